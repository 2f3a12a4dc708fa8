/*
 * Stores an ArticleDetailBean as one JSON text column in Room and rebuilds it with JsonUtils2 when
 * read.
 */
package com.vallaren.cloud.modules.community.room

import androidx.room.TypeConverter
import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils

object ArticleDetailConverter {
    @TypeConverter
    fun toJson(articleDetailBean: ArticleDetailBean?): String {
        // A null serializer result becomes an empty string.
        return JsonUtils.toJson(articleDetailBean) ?: ""
    }

    @TypeConverter
    fun fromJson(json: String): ArticleDetailBean? {
        return JsonUtils.fromJson(json, ArticleDetailBean::class.java)
    }
}
