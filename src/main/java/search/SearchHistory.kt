/*
 * Keeps a most-recent-first list of search strings, capped at 20, stored as one JSON string under
 * a single key in its own key-value store. Each add reads the stored list, reorders or trims it,
 * writes it back and returns it.
 */
package search

import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.utils.storage.KeyValueStorage

object SearchHistory:KeyValueStorage() {
    private const val SEARCH_NAME = "Niu-Search"
    private const val HISTORY_KEY = "key_search_his"
    private const val MAX_SIZE = 20

    override val mmkvId: String
        get() = SEARCH_NAME

    fun addHistory(searchStr: String): MutableList<String> {
        val list = getHistory()
        // A repeated search is moved to the front instead of being stored twice.
        if (list.contains(searchStr)) {
            list.remove(searchStr)
            list.add(0, searchStr)
            saveHistory(list)
            return list
        }
        if (list.size >= MAX_SIZE) {
            // With 20 stored entries this removes only index 19, so after the insert the list is
            // back to 20.
            for (i in list.size - 1 downTo (MAX_SIZE - 1)) {
                list.removeAt(i)
            }
        }
        list.add(0, searchStr)
        saveHistory(list)
        return list
    }

    fun clearHistory() {
        remove(HISTORY_KEY)
    }

    fun getHistory(): MutableList<String> {
        var histrory = getString(HISTORY_KEY, "")
        if (histrory.isNullOrEmpty()) {
            return ArrayList<String>()
        }
        return JsonUtils.fromJson<MutableList<String>>(histrory, ArrayList::class.java)!!
    }

    private fun saveHistory(historyList: MutableList<String>) {
        var historyStr = JsonUtils.toJson(historyList)
        putString(HISTORY_KEY, historyStr ?: "")
    }


}
