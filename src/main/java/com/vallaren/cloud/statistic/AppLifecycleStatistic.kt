package com.vallaren.cloud.statistic

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

/**
 * Times how long the community page is in sight: from when it shows until it is hidden or the app
 * goes to the background, reported in seconds (StatisticReporter.reportDuration).
 */
object AppLifecycleStatistic : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0
    private var pageVisible = false
    private var visibleSince = 0L

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    @JvmStatic
    fun onPageHiddenChanged(hidden: Boolean) {
        pageVisible = !hidden
        if (hidden) {
            stopTiming()
        } else {
            startTiming()
        }
    }

    private fun startTiming() {
        if (visibleSince == 0L) {
            visibleSince = SystemClock.elapsedRealtime()
        }
    }

    private fun stopTiming() {
        if (visibleSince == 0L) {
            return
        }
        val seconds = ((SystemClock.elapsedRealtime() - visibleSince) / 1000).toInt()
        visibleSince = 0L
        if (seconds > 0) {
            StatisticReporter.reportDuration(seconds)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0 && pageVisible) {
            startTiming()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) {
            stopTiming()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
