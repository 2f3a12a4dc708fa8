/*
 * Carries the recommend page header: a search hint, a banner list, and a titled card section of
 * shortcut items.
 */
package com.vallaren.cloud.modules.community.recommend.bean

import com.google.gson.annotations.SerializedName

/**
 * The nullable properties let the payload leave out banners or the card section.
 */
data class RecommendTitleBean(
    @SerializedName("top_search")
    val topSearch: String,
    @SerializedName("banner_items")
    val bannerItems: List<BannerBean>?,
    @SerializedName("card_banner_title")
    val cardBannerTitle: String?,
    @SerializedName("card_banner_items")
    val cardBannerItems: List<ShortcutItemBean>?
)
