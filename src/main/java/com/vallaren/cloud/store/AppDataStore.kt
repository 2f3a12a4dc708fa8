package com.vallaren.cloud.store

import com.vallaren.utils.storage.KeyValueStorage
import java.util.Calendar

/**
 * Data the app keeps per car or per device on this phone: BLE pairing records of the car link,
 * message counts, dismissed tips and similar. Other code may keep its own keys here through
 * getStorage().
 */
object AppDataStore : KeyValueStorage() {

    override val mmkvId: String
        get() = "app_data_share"

    /** How long a refused customer-service request keeps the next one refused. */
    private const val CONTACT_SERVICE_BUSY_MILLIS = 2 * 60 * 1000L

    private const val PAIRED_MACS = "paired_lordazo_macs"
    private const val CONTACT_SERVICE_BUSY_TIME = "contact_service_busy_time"

    @Volatile
    private var ready = false

    @JvmStatic
    fun getInstance(): AppDataStore = this

    @JvmStatic
    fun getStorage(): KeyValueStorage = this

    /** Marks the store as read once by the home screen, so its later requests may use it. */
    @JvmStatic
    fun initialize() {
        ready = true
    }

    @JvmStatic
    fun isReady(): Boolean = ready

    //region car link (BLE) pairing

    @JvmStatic
    fun getPairedLordaZoMac(sn: String): String = getString("paired_mac_$sn", "")

    @JvmStatic
    fun savePairedLordaZoMac(sn: String, mac: String) {
        putString("paired_mac_$sn", mac)
        putString("lordazo_mac_$sn", mac)
        val macs = LinkedHashSet(getStringSet(PAIRED_MACS, emptySet()) ?: emptySet())
        macs.add(mac)
        putStringSet(PAIRED_MACS, macs)
    }

    @JvmStatic
    fun removePairedLordaZoMac(sn: String) {
        val mac = getPairedLordaZoMac(sn)
        remove("paired_mac_$sn")
        if (mac.isNotEmpty()) {
            val macs = LinkedHashSet(getStringSet(PAIRED_MACS, emptySet()) ?: emptySet())
            macs.remove(mac)
            putStringSet(PAIRED_MACS, macs)
        }
    }

    /** The addresses of every car link paired on this phone. */
    @JvmStatic
    fun getPairedLordaZoMacs(): List<String> = ArrayList(getStringSet(PAIRED_MACS, emptySet()) ?: emptySet())

    /** Forgets the pairing of a car: its paired address and pairing code. */
    @JvmStatic
    fun removePairedRecord(sn: String) {
        removePairedLordaZoMac(sn)
        remove("pairing_code_$sn")
    }

    @JvmStatic
    fun getLordaZoPairingCode(sn: String): Int = getInt("pairing_code_$sn", 0)

    @JvmStatic
    fun saveLordaZoPairingCode(sn: String, code: Int) {
        putInt("pairing_code_$sn", code)
    }

    /** The last known BLE address of a car's link, paired or not. */
    @JvmStatic
    fun getLordaZoMac(sn: String): String = getString("lordazo_mac_$sn", "")

    /** What the car link last reported about itself, as JSON text. */
    @JvmStatic
    fun getLordaZoInfo(sn: String): String = getString("lordazo_info_$sn", "")

    /** Keeps the car link's address and what the cloud said of it (see getLordaZoMac/getLordaZoInfo). */
    @JvmStatic
    fun saveLordaZoInfo(sn: String, mac: String, info: String) {
        putString("lordazo_mac_$sn", mac)
        putString("lordazo_info_$sn", info)
    }

    /** The BLE protocol version the car link reported, 0x0A (10) until one is known. */
    @JvmStatic
    fun getBleVersion(sn: String): Short = getInt("ble_version_$sn", 0x0A).toShort()

    @JvmStatic
    fun saveBleVersion(sn: String, version: Short) {
        putInt("ble_version_$sn", version.toInt())
    }

    /** The car link's BLE protocol version as a number, e.g. 21 for V21. */
    @JvmStatic
    fun getDeviceVersionCode(sn: String): Int = getBleVersion(sn).toInt()

    @JvmStatic
    fun saveEmcuFuncList(sn: String, functionFlags: Long) {
        putLong("emcu_func_list_$sn", functionFlags)
    }

    /** The function bits (emcu_func_list) the car link last reported. */
    @JvmStatic
    fun getFunctionFlags(sn: String): Int = getLong("emcu_func_list_$sn", 0).toInt()

    @JvmStatic
    fun getExtraFunctionFlags(sn: String): Int = getLong("emcu_extra_func_list_$sn", 0).toInt()

    /** The MTU agreed with a device, 0 when none was. */
    @JvmStatic
    fun getBleMtuVer(mac: String): Int = getInt("ble_mtu_$mac", 0)

    @JvmStatic
    fun saveBleMtu(mac: String, mtu: Int, version: Short) {
        putInt("ble_mtu_$mac", mtu)
        putInt("ble_mtu_version_$mac", version.toInt())
    }
    //endregion

    //region messages, switches and tips

    @JvmStatic
    fun getCarMessageCount(sn: String): Int = getInt("car_message_count_$sn", 0)

    @JvmStatic
    fun saveCarMessageCount(sn: String, count: Int) {
        putInt("car_message_count_$sn", count)
    }

    @JvmStatic
    fun getBindRequestCount(sn: String): Int = getInt("bind_request_count_$sn", 0)

    @JvmStatic
    fun saveBindRequestCount(sn: String, count: Int) {
        putInt("bind_request_count_$sn", count)
    }

    /** Whether the track list still offers the "brush past" tip for a car; on until closed. */
    @JvmStatic
    fun isSwitch2Enabled(sn: String): Boolean = getBoolean("switch2_$sn", true)

    @JvmStatic
    fun setSwitch2Enabled(sn: String, enabled: Boolean) {
        putBoolean("switch2_$sn", enabled)
    }

    /** Whether the car location screen shows the whole GPS tip for a car; on until closed. */
    @JvmStatic
    fun isSwitch4Enabled(sn: String): Boolean = getBoolean("switch4_$sn", true)

    @JvmStatic
    fun setSwitch4Enabled(sn: String, enabled: Boolean) {
        putBoolean("switch4_$sn", enabled)
    }

    /** A tip closed today stays closed until tomorrow. */
    private fun closedToday(key: String): Boolean {
        val closeTime = getLong(key, 0)
        if (closeTime <= 0) return false
        val closed = Calendar.getInstance().apply { timeInMillis = closeTime }
        val now = Calendar.getInstance()
        return closed.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && closed.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun shouldShowOtaNewVersionTip(sn: String): Boolean = !closedToday("ota_new_version_close_$sn")

    @JvmStatic
    fun saveOtaNewVersionCloseTime(sn: String) {
        putLong("ota_new_version_close_$sn", System.currentTimeMillis())
    }

    @JvmStatic
    fun shouldShowBatteryBindTip(sn: String): Boolean = !closedToday("battery_bind_tip_close_$sn")

    @JvmStatic
    fun saveBatteryBindTipCloseTime(sn: String) {
        putLong("battery_bind_tip_close_$sn", System.currentTimeMillis())
    }

    @JvmStatic
    fun getSmartServiceExpiredTipCloseDate(sn: String): Long = getLong("smart_service_expired_close_$sn", 0)

    @JvmStatic
    fun saveSmartServiceExpiredTipCloseDate(sn: String, time: Long) {
        putLong("smart_service_expired_close_$sn", time)
    }

    @JvmStatic
    fun isContactServiceBusy(): Boolean =
        System.currentTimeMillis() - getLong(CONTACT_SERVICE_BUSY_TIME, 0) <= CONTACT_SERVICE_BUSY_MILLIS

    @JvmStatic
    fun saveContactServiceBusyTime(time: Long) {
        putLong(CONTACT_SERVICE_BUSY_TIME, time)
    }
    //endregion

    //region devices

    /** When the radar sensor of a device started its levelling, 0 when none is running. */
    @JvmStatic
    fun getVerifyTime(eid: String): Long = getLong("verify_time_$eid", 0)

    @JvmStatic
    fun saveVerifyTime(eid: String, time: Long) {
        putLong("verify_time_$eid", time)
    }

    fun getDvrWifiInfo(sn: String): String = getString("dvr_wifi_info_$sn", "")

    fun setDvrWifiInfo(sn: String, info: String) {
        putString("dvr_wifi_info_$sn", info)
    }

    fun getEBikeEstimatedMileageRatio(sn: String): Float = getFloat("ebike_mileage_ratio_$sn", 0f)

    fun setEBikeEstimatedMileageRatio(sn: String, ratio: Float) {
        putFloat("ebike_mileage_ratio_$sn", ratio)
    }
    //endregion

    /** On logout: the account's message and request counts go. */
    @JvmStatic
    fun clearSessionData() {
        removeKeysWithPrefix("car_message_count_")
        removeKeysWithPrefix("bind_request_count_")
        ready = false
    }

    /** On an active logout: everything kept here goes. */
    @JvmStatic
    fun resetAll() {
        clearAll()
        ready = false
    }
}
