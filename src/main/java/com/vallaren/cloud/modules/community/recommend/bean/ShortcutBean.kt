/*
 * Groups shortcut items under one title; with no annotations, JSON keys must equal property names.
 */
package com.vallaren.cloud.modules.community.recommend.bean

data class ShortcutBean(
    val title: String,
    val items: List<ShortcutItemBean>
)
