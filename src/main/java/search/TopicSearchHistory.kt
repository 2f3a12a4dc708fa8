/*
 * Keeps up to six TopicBean entries, newest first, serialized as a JSON list under one key.
 * Adding, removing and reading all go through getHistory, so every change starts from the stored
 * copy and writes the whole list back.
 */
package search

import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.utils.storage.KeyValueStorage

object TopicSearchHistory: KeyValueStorage() {
    private const val SEARCH_NAME = "Niu-Search-Topic"
    private const val HISTORY_KEY = "key_search_topic_his"
    private const val MAX_SIZE = 6

    override val mmkvId: String
        get() = SEARCH_NAME

    fun addHistory(searchStr: TopicBean): MutableList<TopicBean> {
        val list = getHistory()
        // contains and remove use TopicBean's equals, so matching depends on how that type defines
        // equality.
        if (list.contains(searchStr)) {
            list.remove(searchStr)
            list.add(0, searchStr)
            saveHistory(list)
            return list
        }
        if (list.size >= MAX_SIZE) {
            // With six stored topics only index 5 is dropped, leaving room for the new one at the
            // front.
            for (i in list.size - 1 downTo (MAX_SIZE - 1)) {
                list.removeAt(i)
            }
        }
        list.add(0, searchStr)
        saveHistory(list)
        return list
    }


    fun getHistory(): MutableList<TopicBean> {
        var history = getString(HISTORY_KEY, "")
        if (history.isNullOrEmpty()) {
            return ArrayList()
        }
        var list = JsonUtils.parseList(history, TopicBean::class.java)
        // When parsing yields null or an empty list, the key is removed and an empty list is
        // returned.
        if (list.isNullOrEmpty()) {
            clearHistory()
        }
        return list?: ArrayList()
    }

    fun removeHistory(searchStr: TopicBean): Boolean {
        var list = getHistory()
        if (list.contains(searchStr)) {
            list.remove(searchStr)
            saveHistory(list)
        }
        // Returns true whether or not the topic was present.
        return true
    }

    private fun saveHistory(historyList: MutableList<TopicBean>) {
        var historyStr = JsonUtils.toJson(historyList)
        putString(HISTORY_KEY, historyStr ?: "")
    }

    fun clearHistory() {
        remove(HISTORY_KEY)
    }

}
