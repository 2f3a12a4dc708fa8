/*
 * One article entry inside an album, with its cover read from the cover_image key.
 */
package com.vallaren.cloud.modules.community.bbs.bean

import com.google.gson.annotations.SerializedName

data class AlbumItemBean(
    val title: String,
    @SerializedName("cover_image")
    val coverImg: String,
    val id: Int
)
