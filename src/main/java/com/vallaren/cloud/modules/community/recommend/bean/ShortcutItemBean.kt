/*
 * Describes one shortcut tile with a title, image and link, shared by ShortcutBean and the card
 * banner list.
 */
package com.vallaren.cloud.modules.community.recommend.bean

import com.google.gson.annotations.SerializedName

data class ShortcutItemBean(
    val title: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("link_url")
    val linkUrl: String

)
