/*
 * Keeps per-device strings (card list, device info, device status) and the serial-number list in a
 * key-value store, and keys each device entry as a fixed prefix followed by the serial number. In
 * experience mode, card lists are never read or written: reads return empty and writes are
 * dropped. Saving an empty info or status string deletes its key instead of storing it.
 */
package com.vallaren.cloud.store

import com.vallaren.utils.storage.KeyValueStorage

/**
 * 设备本地缓存
 */
object DeviceLocalCache : KeyValueStorage() {

    /** The cache as its callers name it. */
    @JvmField
    val instance: DeviceLocalCache = this

    override val mmkvId: String
        get() = "device_local_cache_share"

    fun getCardInfoList(sn: String): String {
        val session = UserSessionStore.getInstance()
        // In experience mode no stored value is read, so callers get the same empty string as when
        // nothing was ever saved.
        return if (session.isExperienceMode()) {
            ""
        } else {
            // The key is the prefix plus the sn, e.g. sn "A1" gives "card_info_listA1".
            getString("card_info_list$sn", "")
        }
    }

    fun saveCardInfoList(sn: String, cardList: String) {
        val session = UserSessionStore.getInstance()
        // The write is dropped in experience mode, so a list fetched then never reaches the cache.
        if (session.isExperienceMode()) {
            return
        }
        putString("card_info_list$sn", cardList)
    }

    fun saveDeviceInfo(sn: String, localDeviceInfo: String) {
        // An empty string removes the key, and getDeviceInfo then falls back to its empty default.
        if (localDeviceInfo.isEmpty()) {
            remove("device_info$sn")
        } else {
            putString("device_info$sn", localDeviceInfo)
        }
    }

    fun saveDeviceStatus(sn: String, localDeviceStatus: String) {
        if (localDeviceStatus.isEmpty()) {
            remove("device_status$sn")
        } else {
            putString("device_status$sn", localDeviceStatus)
        }
    }

    fun saveDeviceSnList(snArray: String) {
        putString("device_sn_list", snArray)
    }

    fun getDeviceInfo(sn: String): String {
        return getString("device_info$sn", "")
    }

    fun getDeviceSnList(): String {
        return getString("device_sn_list", "")
    }
    
    fun getDeviceStatus(sn: String): String {
        return getString("device_status$sn", "")
    }

    /**
     * Removes every entry whose key holds the serial number, which covers the per-device keys
     * built as prefix plus sn.
     */
    fun removeDeviceCache(sn: String) {
        removeKeysContaining(sn)
    }

}
