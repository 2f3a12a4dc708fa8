package com.vallaren.cloud.storage

import com.vallaren.utils.storage.KeyValueStorage

/**
 * Settings of a car kept on the phone.
 */
object CarSettingStore : KeyValueStorage() {

    override val mmkvId: String
        get() = "car_setting_share"

    /** When the predicted range's inputs were last saved for this car, 0 if never. */
    @JvmStatic
    fun getPredictMileSetTime(sn: String): Long = getLong("predict_mile_set_time_$sn", 0L)

    @JvmStatic
    fun setPredictMileSetTime(sn: String, time: Long) {
        putLong("predict_mile_set_time_$sn", time)
    }
}
