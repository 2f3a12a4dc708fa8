/*
 * Persists record strings under composite "sn||id" keys in the store named by mmkvId and reads
 * them back grouped by sn. saveRecord writes entries, loadAll rebuilds per-sn lists, and
 * removeRecords deletes one sn's entries.
 */
package com.vallaren.cloud.modules.skate.util

import com.vallaren.utils.storage.KeyValueStorage
import com.vallaren.utils.storage.PreferenceStore

object SkateRecordCache :KeyValueStorage(){

    override val mmkvId: String get() = "skate_record_cache"

    /**
     * 获取所有的数据
     */
    fun loadAll(): MutableMap<String, ArrayList<String>>? {
        // Stays null, not an empty map, when the store is unavailable or holds no keys.
        var recordsMap: MutableMap<String, ArrayList<String>>? = null
        val cache = PreferenceStore.getMMKV(mmkvId)
        val allKeys = cache?.allKeys()
        if (cache != null && allKeys!=null && allKeys.isNotEmpty()) {
            recordsMap = HashMap()
            for (key in allKeys) {
                val content = cache.getString(key, "")
                if (content == null || content.isEmpty()) {
                    cache.remove(key) //保存的时候key = sn + "||" + id,
                    continue
                }
                // Everything before the first "||" is the sn, so "A1||7" groups under "A1"; a key
                // without the separator groups under the whole key.
                val sn = key.split("||")[0]
                val list = recordsMap[sn] ?: ArrayList()
                list.add(content)
                recordsMap[sn] = list
            }
        }
        return recordsMap
    }
    fun saveRecord(sn:String,id:Int,record:String){
        // Saving again with the same sn and id overwrites the earlier string.
        putString("$sn||${id}",record)
    }

    /**
     * This removes an entry keyed exactly by sn and every entry saved by saveRecord under
     * "sn||id" keys for that sn.
     */
    fun removeRecords(sn:String){
        remove(sn)
        val cache = PreferenceStore.getMMKV(mmkvId)
        cache?.allKeys()?.filter { it.startsWith("$sn||") }?.forEach { cache.remove(it) }
    }
}
