/*
 * Caches per-device OTA and link data in a key-value store: firmware versions, FOTA task ids, a
 * BLE-OTA flag, BLE keys, battery, signal, and several timestamps. Most keys are a text prefix
 * followed by the serial number. removeOta drops every key whose text contains the sn. Some
 * removals happen on save: an empty version or task id and a false BLE-OTA flag delete their key.
 */
package com.vallaren.cloud.store

import com.vallaren.utils.storage.KeyValueStorage

/**
 * OTA相关的本地缓存
 */
object OtaCache : KeyValueStorage() {

    override val mmkvId: String
        get() = "ota_share"

    fun getVersion(sn: String, deviceType: String): String {
        // This key has no prefix: sn "A1" with type "B" gives "A1B".
        return getString(sn + deviceType, "")
    }

    fun saveVersion(sn: String, deviceType: String, version: String) {
        if (version.isEmpty()) {
            remove(sn + deviceType)
        } else {
            putString(sn + deviceType, version)
        }
    }

    fun saveFotaTaskId(sn: String, taskId: String) {
        if (taskId.isEmpty()) {
            remove("fotaTaskId$sn")
        } else {
            putString("fotaTaskId$sn", taskId)
        }
    }

    fun getFotaTaskId(sn: String): String {
        return getString("fotaTaskId$sn", "")
    }

    fun saveBleOta(sn: String, bleOta: Boolean) {
        // Only true is stored. False deletes the key, and isBleOta's false default then gives the
        // same answer.
        if (bleOta) {
            putBoolean("bleOta$sn", bleOta)
        } else {
            remove("bleOta$sn")
        }
    }

    fun isBleOta(sn: String): Boolean {
        return getBoolean("bleOta$sn", false)
    }

    fun removeOta(sn: String) {
        // BLE keys are keyed by MAC rather than sn, so they are cleared here only when the MAC
        // text contains the sn.
        removeKeysContaining(sn)
    }

    fun getBleKey(bleKeyMac: String): String {
        // An empty MAC returns empty without reading storage.
        if (bleKeyMac.isEmpty()) {
            return ""
        }
        return getString("bleKey$bleKeyMac", "")
    }

    fun saveBleKey(bleKeyMac: String, version: String) {
        putString("bleKey$bleKeyMac", version)
    }

    fun saveBattery(sn: String, battery: Int) {
        putInt("BATTERY$sn", battery)
    }

    fun getBattery(sn: String): Int {
        // Returns 60 when no battery value was saved for this sn.
        return getInt("BATTERY$sn", 60)
    }

    fun saveCsq(sn: String, cqs: Int) {
        putInt("CSQ$sn", cqs)
    }

    fun getCsq(sn: String): Int {
        // Returns 5 when no value was saved for this sn.
        return getInt("CSQ$sn", 5)
    }

    fun getLastUpdateTime(sn: String): Long {
        // 0 means no time was recorded.
        return getLong("last_update_time$sn", 0)
    }

    fun saveLastUpdateTime(sn: String, time: Long) {
        putLong("last_update_time$sn", time)
    }

    fun getNoNetworkTime(sn: String): Long {
        return getLong("no_network_time$sn", 0)
    }

    fun saveNoNetworkTime(sn: String, time: Long) {
        // This uses concatenation instead of a template, but it builds the same key that
        // getNoNetworkTime reads.
        putLong("no_network_time" + sn, time)
    }

    fun getOtaUpdateId(sn: String): String {
        return getString("OTAUPDATEID_" + sn, "")
    }

    fun saveOtaUpdateId(sn: String, id: String) {
        putString("OTAUPDATEID_" + sn, id)
    }

    fun getOtaUpdateTime(sn: String): Long {
        return getLong("otaUpdateTime$sn", 0)
    }

    fun saveOtaUpdateTime(sn: String, time: Long) {
        putLong("otaUpdateTime$sn", time)
    }

}
