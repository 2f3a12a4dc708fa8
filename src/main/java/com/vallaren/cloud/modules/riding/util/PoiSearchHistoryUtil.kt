/*
 * Keeps one mixed search history of typed keywords (type "1") and chosen places (type "2") as a
 * single JSON list in preferences under one key. Each save reads the whole stored list, edits it
 * in memory and writes it back. Keyword saves drop earlier equal keywords and append at the end.
 * Place saves put the new entry first and keep at most 30 entries. Reads parse the same string,
 * and clearing removes the key.
 */
package com.vallaren.cloud.modules.riding.util

import com.vallaren.cloud.R
import com.vallaren.cloud.modules.riding.bean.RidingPoiSearchHistoryBean
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.utils.storage.PreferenceStore
import log.Logger2

object PoiSearchHistoryUtil {
    private const val TAG = "LinkRidingSearchPoiUtil"
    private const val KEY_SEARCH_RECORD = "linkRidingSearchPoiKey"

    /**
     * Removes every stored type "1" entry with the same text and appends the new one last, so a
     * repeated keyword moves to the end; for example stored [A, B, A] plus "A" becomes [B, A]. A
     * null parse result starts from an empty list.
     */
    fun saveSearchKeyword(keyWord: String) {
        val searchRecordsList = JsonUtils2.parseList(
            PreferenceStore.getString(KEY_SEARCH_RECORD, ""),
            RidingPoiSearchHistoryBean::class.java
        )
        (searchRecordsList ?: mutableListOf()).run {
            val sameRecordList =
                this.filter { it.type == "1" && it.keyWord == keyWord }
            if (sameRecordList.isNotEmpty()) {
                removeAll(sameRecordList)
            }
            add(RidingPoiSearchHistoryBean.keyWord(keyWord))
            val json = JsonUtils2.toJson(this)
            if (Logger2.isDebug()) {
                Logger2.debug(TAG, "saveSearchKey: save $json")
            }
            PreferenceStore.putString(KEY_SEARCH_RECORD, json)
        }
    }

    /**
     * Changes the caller's bean by stamping the current time and type "2", then places it first in
     * the new list.
     */
    fun saveSearchPoi(poi: RidingPoiSearchHistoryBean) {
        poi.updateTime = System.currentTimeMillis()
        poi.type = "2"
        val preString = PreferenceStore.getString(KEY_SEARCH_RECORD, "")
        val resultList = mutableListOf<RidingPoiSearchHistoryBean>()
        resultList.add(poi)
        // With nothing stored, parsing is skipped and only the new entry is written.
        if (preString.isNotEmpty()) {
            val searchRecordsList =
                JsonUtils2.parseList(preString, RidingPoiSearchHistoryBean::class.java)
            if (!searchRecordsList.isNullOrEmpty()) {
                // sort() uses the bean's own ordering, so that order decides which older entries
                // fit under the cap.
                searchRecordsList.sort()
                for (item in searchRecordsList) {
                    // contains() uses bean equality, so an older copy equal to the new entry is
                    // dropped and only the fresh copy at the front is kept.
                    if (!resultList.contains(item)) {
                        resultList.add(item)
                    }
                    // 最多保存30条历史记录
                    if (resultList.size == 30) {
                        // The size is checked after each add, so the new entry counts toward the
                        // 30; for example 40 stored unique entries leave the new one plus the
                        // first 29 after sorting.
                        break
                    }
                }
            }
        }

        val resultString = JsonUtils2.toJson(resultList)
        if (Logger2.isDebug()) {
            Logger2.debug(TAG, "saveSearchPoi: save $resultString")
        }
        PreferenceStore.putString(KEY_SEARCH_RECORD, resultString)
    }

    /**
     * Returns the stored list in saved order: keywords in append order and places in the order
     * saveSearchPoi wrote them.
     */
    fun getSearchRecords(): List<RidingPoiSearchHistoryBean>? {
        val searchRecordsList = PreferenceStore.getString(KEY_SEARCH_RECORD, "")
        if (Logger2.isDebug()) {
            Logger2.debug(TAG, "getSearchRecordsList: $searchRecordsList")
        }
        return JsonUtils2.parseList(searchRecordsList, RidingPoiSearchHistoryBean::class.java)
    }

    fun clearAllSearchRecords() {
        Logger2.debug(TAG, "clearAllSearchRecords")
        PreferenceStore.remove(KEY_SEARCH_RECORD)
    }

    /**
     * Codes "1" to "4" each pick a drawable; null and any other code fall back to the same icon as
     * "4".
     */
    fun getFavoriteIconRes(locationType: String?): Int {
        return when (locationType) {
            "1" -> R.drawable.ic_favorite_hourse
            "2" -> R.drawable.ic_favorite_business
            "3" -> R.drawable.ic_favorite_shop
            "4" -> R.drawable.ic_favorite_other
            else -> R.drawable.ic_favorite_other
        }
    }
}
