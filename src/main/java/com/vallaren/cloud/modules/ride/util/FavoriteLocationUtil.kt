/*
 * Keeps a most-recent-first history of up to 10 location search keywords, stored as one
 * comma-joined string under the preference key "locationSearchKey". getSearchKeyWordList reads and
 * splits that string, saveSearchKeyWord puts a keyword at the front, drops its other copies, trims
 * to 10 and writes the string back, and clearSearchKeyWord deletes the key. All three share only
 * that preference entry.
 */
package com.vallaren.cloud.modules.ride.util

import android.content.Context
import android.text.TextUtils

import log.Logger2

import com.vallaren.utils.storage.PreferenceStore

import kotlin.math.min

/**
 * 地点搜索关键字 - 工具类
 */
object FavoriteLocationUtil {

    fun getSearchKeyWordList(context: Context): List<String>? {
        val kwStr = PreferenceStore.getString("locationSearchKey", "")
        Logger2.debug("FavoriteLocationUtil", "getSearchKeyWordList, kwStr = $kwStr")
        // An empty string or a lone comma counts as no saved keywords, so null is returned rather
        // than an empty list.
        if (TextUtils.isEmpty(kwStr) || "," == kwStr) {
            return null
        }
        val kwArray = kwStr.split(",".toRegex())
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("FavoriteLocationUtil", "getSearchKeyWordList, kwArray = $kwArray")
        }
        if (kwArray.isEmpty()) {
            return null
        }
        val searchKeyList: MutableList<String> = ArrayList(10)
        var i = 0
        // Caps the result at 10 entries, so a stored string with 12 entries yields only its first
        // 10.
        val length = min(10, kwArray.size)
        while (i < length) {
            searchKeyList.add(kwArray[i])
            i++
        }
        return searchKeyList
    }

    fun saveSearchKeyWord(context: Context, kw: String): List<String> {
        val saveKeyList = ArrayList<String>()
        val kwStr = PreferenceStore.getString("locationSearchKey", "")
        Logger2.debug("FavoriteLocationUtil", "saveSearchKeyWord, kwStr = $kwStr")
        if (TextUtils.isEmpty(kwStr) || "," == kwStr) {
            // With no usable history, the new keyword alone becomes the stored string.
            PreferenceStore.putString("locationSearchKey", kw)
            saveKeyList.add(kw)
            return saveKeyList
        }
        val kwArray = kwStr.split(",".toRegex())
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("FavoriteLocationUtil", "saveSearchKeyWord, kwArray = $kwArray")
        }
        if (kwArray.isEmpty()) {
            PreferenceStore.putString("locationSearchKey", kw)
            saveKeyList.add(kw)
            return saveKeyList
        }
        // When kw already heads the list, nothing is written and up to the first 10 stored entries
        // are returned as they are.
        if (kw == kwArray[0]) {
            saveKeyList.addAll(kwArray.take(10))
            return saveKeyList
        }
        // kw goes first, then the stored entries in order with any copies of kw skipped, stopping
        // at 10; for example, stored "a,b,c" and kw "b" give [b, a, c].
        saveKeyList.add(kw)
        for (s in kwArray) {
            if (kw != s) {
                saveKeyList.add(s)
            }
            if (saveKeyList.size == 10) {
                break
            }
        }
        val sb = StringBuilder(kwStr.length + kw.length + 1)
        var i = 0
        val length = min(10, saveKeyList.size)
        while (i < length) {
            sb.append(saveKeyList[i])
            sb.append(",")
            i++
        }
        // Removes the comma appended after the last entry, so "b,a,c," is saved as "b,a,c".
        if (sb.isNotEmpty() && sb[sb.length - 1] == ',') {
            sb.deleteCharAt(sb.length - 1)
        }
        Logger2.verbose("FavoriteLocationUtil", "saveSearchKeyWord: $sb")
        val save = sb.toString()
        PreferenceStore.putString("locationSearchKey", save)
        return saveKeyList
    }

    fun clearSearchKeyWord(context: Context) {
        PreferenceStore.remove("locationSearchKey")
    }
}
