package com.vallaren.cloud.store

import android.content.Context
import android.content.SharedPreferences
import com.vallaren.utils.ActivityStack
import java.util.UUID

/**
 * App-wide settings of this phone (not of the account): first launch, language, colour modes,
 * units, upgrade prompts and small caches, kept in the private "app_settings" preferences file.
 */
object AppSettingsStore {
    private const val SHARE_NAME = "app_settings"

    /** A temperature of 100 means none is known yet. */
    private const val NO_TEMPERATURE = 100f
    private const val IGNORE_VERSION_MILLIS = 7L * 24 * 60 * 60 * 1000

    private const val KEY_FIRST_LAUNCH = "firstLaunch"
    private const val KEY_AGREED_LICENCE = "agreedSoftwareLicence"
    private const val KEY_APP_LANGUAGE = "appLanguage"
    private const val KEY_APP_COLOR_MODE = "appColorMode"
    private const val KEY_RIDING_COLOR_MODE = "ridingColorMode"
    private const val KEY_RIDING_TILE_OVERLAY_MODE = "ridingTileOverlayMode"
    private const val KEY_MILEAGE_UNIT_MILES = "mileageUnitMiles"
    private const val KEY_TEMPERATURE = "temperature"
    private const val KEY_LEGACY_MODE = "legacyMode"
    private const val KEY_ALPHA_ENVIRONMENT = "alphaEnvironment"
    private const val KEY_VID = "vid"
    private const val KEY_APP_RANDOM_ID = "appRandomId"
    private const val KEY_DOWNLOAD_APP = "downloadAppEnabled"
    private const val KEY_IGNORE_VERSION = "ignoreVersion"
    private const val KEY_IGNORE_VERSION_TIME = "ignoreVersionTime"
    private const val KEY_SETTING_NOTIFICATION_TIME = "settingNotificationTime"
    private const val KEY_DVR_ACTIVATE_STATE = "dvrActivateState_"
    private const val KEY_PAIR_RECORD_CHECKED = "pairRecordChecked_"
    private const val KEY_MAC_LIST = "macList"
    private const val KEY_TIMED_VALUE = "timedValue_"
    private const val KEY_PUSH_INBOX_ITEMS = "pushInboxItems"

    private val prefs: SharedPreferences
        get() = ActivityStack.application.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE)

    private fun string(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    private fun put(key: String, value: String?) = prefs.edit().putString(key, value ?: "").apply()

    /** A value made once on this phone and kept after. */
    private fun randomId(key: String): String {
        var id = string(key)
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString()
            put(key, id)
        }
        return id
    }

    @JvmStatic
    fun isFirstLaunch(): Boolean = prefs.getBoolean(KEY_FIRST_LAUNCH, true)

    @JvmStatic
    fun setFirstLaunch(firstLaunch: Boolean) = prefs.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply()

    @JvmStatic
    fun setAgreedSoftwareLicence(versionId: String?) = put(KEY_AGREED_LICENCE, versionId)

    /**
     * The user has agreed to the privacy and licence terms: on the first launch's dialog or
     * with a licence version on registration.
     */
    @JvmStatic
    fun isLicenseNotDeclined(): Boolean = !isFirstLaunch() || string(KEY_AGREED_LICENCE).isNotEmpty()

    /** The language the user chose, e.g. "en"; "" follows the phone. */
    @JvmStatic
    fun getAppLanguage(): String = string(KEY_APP_LANGUAGE)

    @JvmStatic
    fun setAppLanguage(language: String?) = put(KEY_APP_LANGUAGE, language)

    @JvmStatic
    fun getAppColorMode(): String = string(KEY_APP_COLOR_MODE)

    @JvmStatic
    fun setAppColorMode(colorMode: String?) = put(KEY_APP_COLOR_MODE, colorMode)

    /** "1" light, "2" dark, "" as the app. */
    @JvmStatic
    fun getRidingColorMode(): String = string(KEY_RIDING_COLOR_MODE)

    @JvmStatic
    fun setRidingColorMode(colorMode: String?) = put(KEY_RIDING_COLOR_MODE, colorMode)

    @JvmStatic
    fun getRidingTileOverlayMode(): String = string(KEY_RIDING_TILE_OVERLAY_MODE)

    @JvmStatic
    fun setRidingTileOverlayMode(mode: String?) = put(KEY_RIDING_TILE_OVERLAY_MODE, mode)

    /** Distances show in miles; kilometres unless set. */
    @get:JvmName("mileageUnitMiles")
    val isMileageUnitMiles: Boolean
        get() = prefs.getBoolean(KEY_MILEAGE_UNIT_MILES, false)

    @JvmStatic
    fun isMileageUnitMiles(): Boolean = isMileageUnitMiles

    /** The inbox notification switches as JSON, as the notification settings last had them. */
    @JvmStatic
    fun getPushInboxItems(): String = string(KEY_PUSH_INBOX_ITEMS)

    @JvmStatic
    fun setPushInboxItems(json: String?) = put(KEY_PUSH_INBOX_ITEMS, json)

    /** Kept by the settings' mileage unit page. */
    @JvmStatic
    fun setMileageUnitMiles(miles: Boolean) = prefs.edit().putBoolean(KEY_MILEAGE_UNIT_MILES, miles).apply()

    @get:JvmName("mileageUnitKilometers")
    val isMileageUnitKilometers: Boolean
        get() = !isMileageUnitMiles

    @JvmStatic
    fun isMileageUnitKilometers(): Boolean = isMileageUnitKilometers

    @JvmStatic
    fun getIsMileageUnitKilometers(): Boolean = isMileageUnitKilometers

    @JvmStatic
    fun isMetric(): Boolean = isMileageUnitKilometers

    @JvmStatic
    fun isMetricUnit(): Boolean = isMileageUnitKilometers

    /** The last outdoor temperature in °C; 100 when none is known. */
    @JvmStatic
    fun getTemperature(): Float = prefs.getFloat(KEY_TEMPERATURE, NO_TEMPERATURE)

    @JvmStatic
    fun setTemperature(temperature: Float) = prefs.edit().putFloat(KEY_TEMPERATURE, temperature).apply()

    @JvmStatic
    fun isLegacyMode(): Boolean = prefs.getBoolean(KEY_LEGACY_MODE, false)

    @JvmStatic
    fun isAlphaEnvironment(): Boolean = prefs.getBoolean(KEY_ALPHA_ENVIRONMENT, false)

    @JvmStatic
    fun getVid(): String = randomId(KEY_VID)

    @JvmStatic
    fun getAppRandomId(): String = randomId(KEY_APP_RANDOM_ID)

    // The same settings under the names the community and push code call them by.

    @JvmStatic
    fun isAlphaEnv(): Boolean = isAlphaEnvironment()

    /** Distances from the server (kilometres) are converted before they show. */
    @JvmStatic
    fun needsMileageConversion(): Boolean = isMileageUnitMiles()

    @JvmStatic
    fun d(): String = getVid()

    @JvmStatic
    fun isDownloadAppEnabled(): Boolean = prefs.getBoolean(KEY_DOWNLOAD_APP, false)

    @JvmStatic
    fun setDownloadAppEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_DOWNLOAD_APP, enabled).apply()

    @JvmStatic
    fun getIgnoreVersion(): String = string(KEY_IGNORE_VERSION)

    /** The version the user chose to skip; its prompt stays away for a week. */
    @JvmStatic
    fun setIgnoreVersion(version: String?) = prefs.edit()
        .putString(KEY_IGNORE_VERSION, version ?: "")
        .putLong(KEY_IGNORE_VERSION_TIME, if (version.isNullOrEmpty()) 0 else System.currentTimeMillis())
        .apply()

    @JvmStatic
    fun isIgnoreVersionActive(): Boolean {
        val time = prefs.getLong(KEY_IGNORE_VERSION_TIME, 0)
        return getIgnoreVersion().isNotEmpty() && System.currentTimeMillis() - time < IGNORE_VERSION_MILLIS
    }

    /** Forgets the skipped version and the pending download. */
    @JvmStatic
    fun resetUpdateState() = prefs.edit()
        .remove(KEY_IGNORE_VERSION).remove(KEY_IGNORE_VERSION_TIME).remove(KEY_DOWNLOAD_APP)
        .apply()

    @JvmStatic
    fun getSettingNotificationTime(): Long = prefs.getLong(KEY_SETTING_NOTIFICATION_TIME, 0)

    @JvmStatic
    fun setSettingNotificationTime(time: Long) = prefs.edit().putLong(KEY_SETTING_NOTIFICATION_TIME, time).apply()

    /** The dash cam's activation state of a car: "" unknown, "0", "1" or "2" as the server says. */
    @JvmStatic
    fun getDvrActivateState(sn: String): String = string(KEY_DVR_ACTIVATE_STATE + sn)

    @JvmStatic
    fun setDvrActivateState(sn: String, state: String?) = put(KEY_DVR_ACTIVATE_STATE + sn, state)

    @JvmStatic
    fun isPairRecordChecked(sn: String): Boolean = prefs.getBoolean(KEY_PAIR_RECORD_CHECKED + sn, false)

    @JvmStatic
    fun setPairRecordChecked(sn: String, checked: Boolean) =
        prefs.edit().putBoolean(KEY_PAIR_RECORD_CHECKED + sn, checked).apply()

    @JvmStatic
    fun isMacInList(mac: String?): Boolean =
        !mac.isNullOrEmpty() && prefs.getStringSet(KEY_MAC_LIST, emptySet())!!.contains(mac)

    @JvmStatic
    fun addMacToList(mac: String?) {
        if (mac.isNullOrEmpty()) return
        val macs = HashSet(prefs.getStringSet(KEY_MAC_LIST, emptySet())!!)
        macs.add(mac)
        prefs.edit().putStringSet(KEY_MAC_LIST, macs).apply()
    }

    /** A value kept across starts under its own key, such as a host's last address. */
    @JvmStatic
    fun saveTimedValue(key: String, value: String?) = put(KEY_TIMED_VALUE + key, value)

    @JvmStatic
    fun getTimedValue(key: String): String = string(KEY_TIMED_VALUE + key)
}
