/*
 * An article summary; Gson maps cover_image and publish_time to camelCase properties, and
 * publishTime is a Long.
 */
package com.vallaren.cloud.modules.community.bean

import com.google.gson.annotations.SerializedName

data class RecommendArticle(val id: Int, val title: String, @SerializedName("cover_image")val coverImage: String,@SerializedName("publish_time") val publishTime: Long)
