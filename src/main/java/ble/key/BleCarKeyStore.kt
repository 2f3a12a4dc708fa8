/*
 * Persists, in the key-value storage named by mmkvId, the set of bound car serial numbers and a
 * power flag and an alarm flag for each serial. Set edits read the whole stored set, change it and
 * write it back under the single keyName entry. Each flag is stored under a fixed prefix joined to
 * the serial, so flags outlive removal from the set, and a flag never written reads as false.
 */
package ble.key

import com.vallaren.utils.storage.KeyValueStorage

object BleCarKeyStore : KeyValueStorage() {
    private const val keyName = "key_ble_car"
    override val mmkvId: String
        get() = "CarLinkShare"

    fun getKeySet(): Set<String>? {
        return getStringSet(keyName, emptySet())
    }

    fun removeKey(sn: String) {
        val set = getKeySet()
        // Writes only when the serial is present, so removing an unknown serial leaves storage
        // untouched; the returned set is edited in place and then stored again.
        if (set?.contains(sn) == true) {
            val keyList = set as MutableSet<String>
            keyList.remove(sn)
            putStringSet(keyName, keyList)
        }
    }

    fun addKey(sn: String) {
        val set = getKeySet()
        val destKeySet: MutableSet<String> = LinkedHashSet()
        // destKeySet holds the serial only when it is not already stored, e.g. stored {A} plus A
        // unions with {} and stays {A}, while plus B becomes {A, B} with insertion order kept.
        if (set?.contains(sn) != true) {
            destKeySet.add(sn)
        }
        val keyList = set?.union(destKeySet)
        // When getKeySet returns null, the union is null too and an empty set is written.
        putStringSet(keyName, keyList ?: emptySet())
    }

    fun clearKeys() {
        remove(keyName)
    }

    /**
     * 设置电门开关状态
     */
    fun setPowerOpen(sn: String, isOpenPower: Boolean) {
        putBoolean("BLE_CAR_POWER$sn", isOpenPower)
    }

    /**
     * 设置防盗开关状态
     */
    fun setAlarmOpen(sn: String, isOpenAlarm: Boolean) {
        putBoolean("BLE_CAR_ALARM$sn", isOpenAlarm)
    }

    /**
     * 查询电门开关状态
     */
    fun isPowerOpen(sn: String): Boolean {
        return getBoolean("BLE_CAR_POWER$sn", false)
    }

    /**
     * 查询防盗开关状态
     */
    fun isAlarmOpen(sn: String): Boolean {
        return getBoolean("BLE_CAR_ALARM$sn", false)
    }

    /**
     * 车钥匙是否已绑定
     */
    fun isKeyBound(sn: String): Boolean {
        val set = getKeySet()
        // A null stored set counts as not bound.
        return set?.contains(sn) ?: false
    }

}
