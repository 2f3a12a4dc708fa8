/*
 * Lets Room keep a list of picker Image objects in one column as Gson JSON text and rebuild it
 * when reading.
 */
package com.vallaren.cloud.modules.community.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.nereo.multi_image_selector.bean.Image

object ImageListConverter {
    @TypeConverter
    fun fromJson(json: String): List<Image> {
        // The TypeToken keeps the element type at runtime, so Gson builds Image objects.
        val type = object : TypeToken<List<Image>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun toJson(list: List<Image>): String {
        return Gson().toJson(list)
    }
}
