/*
 * Stores a list of TopicBean in one Room column as Gson JSON text and rebuilds the typed list when
 * reading.
 */
package com.vallaren.cloud.modules.community.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallaren.cloud.modules.community.bean.TopicBean

object TopicListConverter {
    @TypeConverter
    fun fromJson(json: String): List<TopicBean> {
        // A TypeToken keeps the generic element type, so Gson returns TopicBean items.
        val type = object : TypeToken<List<TopicBean>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun toJson(list: List<TopicBean>): String {
        return Gson().toJson(list)
    }
}
