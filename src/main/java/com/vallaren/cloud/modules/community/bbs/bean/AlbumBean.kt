/*
 * Describes one album and its article entries, parsed by Gson, and can serve as an item in a
 * multi-type list adapter.
 */
package com.vallaren.cloud.modules.community.bbs.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * itemType is a var with a default of 1, so callers can change which view type the album uses.
 */
data class AlbumBean(
    @SerializedName("album_id")
    val albumId: Int,
    @SerializedName("album_title")
    val albumTitle: String,
    @SerializedName("album_index")
    val albumIndex: Int,
    val total: Int,
    val articles: List<AlbumItemBean>,
    @SerializedName("album_cover_img")
    val albumCoverImg: String,
    override var itemType: Int = 1
) : MultiItemEntity
