package com.vallaren.cloud.statistic.bean

import com.vallaren.cloud.utils.JsonUtils2

/**
 * How often one car's screen was opened, kept on the phone per serial number: when the month's
 * count started, when the daily event was last sent, the month's count and whether the monthly
 * event went out.
 */
class CarOpenEvent {
    var sn: String = ""
    var startRecordTime: Long = 0
    var reportTimeOfDay: Long = 0
    var countOfMonth: Int = 0
    var reportedOfMonth: Boolean = false

    fun toJsonString(): String = JsonUtils2.toJson(this)

    companion object {
        /** Null for an empty or unreadable text. */
        @JvmStatic
        fun fromJson(json: String?): CarOpenEvent? = JsonUtils2.fromJson(json, CarOpenEvent::class.java)
    }
}
