package com.vallaren.cloud.statistic

import android.content.Context
import com.baidu.mobstat.StatService

/**
 * The statistics SDK session: started with the app launch, tagged with the logged-in user,
 * stopped while the user has opted out.
 */
object StatisticHelper {
    var userId: String = ""
        private set
    var started: Boolean = false
        private set

    fun initStat(context: Context) {
        BaiduEventStatistic.initBaiduEvent(context)
        started = true
    }

    fun setUserId(context: Context, uid: String) {
        userId = uid
    }

    fun optOut(context: Context) {
        started = false
    }

    fun start(context: Context) {
        StatService.start(context)
        started = true
    }
}
