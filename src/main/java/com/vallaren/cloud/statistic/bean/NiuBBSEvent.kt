package com.vallaren.cloud.statistic.bean

import com.vallaren.cloud.utils.JsonUtils2

/**
 * The community visits of one user, kept on the phone: when the month's count started, when the
 * daily event was last sent, the last counted visit, the month's count and whether the monthly
 * event went out.
 */
class NiuBBSEvent {
    var uid: String = ""
    var startRecordTime: Long = 0
    var reportTimeOfDay: Long = 0
    var lastVisitTime: Long = 0
    var countOfMonth: Int = 0
    var reportedOfMonth: Boolean = false

    fun toJsonString(): String = JsonUtils2.toJson(this)

    companion object {
        /** Null for an empty or unreadable text. */
        @JvmStatic
        fun fromJson(json: String?): NiuBBSEvent? = JsonUtils2.fromJson(json, NiuBBSEvent::class.java)
    }
}
