package com.vallaren.lib.danmaku

/**
 * One bullet message of the medal page's message strip: its text, text size in px, an optional
 * text colour (null keeps the view's own), its background colour, the writer's avatar and whether
 * the user picked it.
 */
data class Danmaku(
    val text: String?,
    val textSize: Int,
    val textColor: Int?,
    val backgroundColor: Int,
    val avatar: String?,
    val selected: Boolean
)
