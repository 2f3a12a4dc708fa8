package com.vallaren.cloud.statistic

/**
 * The statistics calls of the bind, launch-setting, community and service screens, each handed
 * to the StatisticReporter event it stands for. tracker and bindStats are the names the bind
 * screens reach it by.
 */
object StatisticsTracker {

    @JvmField
    val tracker: StatisticsTracker = this

    @JvmField
    val bindStats: StatisticsTracker = this

    fun report(e: Throwable) = StatisticReporter.recordException2(e)

    fun trackCallOnlineService() = StatisticReporter.reportToOnlineService()

    fun trackAvatarClick() = StatisticReporter.reportAvatarClick()

    fun trackRideBlogLike(id: Any?, praised: Boolean) = StatisticReporter.reportBlogFavor(id.toString(), praised)

    fun trackArticleShare(id: Any?, articleType: String) = StatisticReporter.reportArticleShare(id.toString(), articleType)

    fun onArticleShare(id: Any?, articleType: String) = trackArticleShare(id, articleType)

    fun trackZoneShare(id: Any?, articleType: String) = trackArticleShare(id, articleType)

    fun rideBlogShareEvent(id: Any?, articleType: String) = trackArticleShare(id, articleType)

    fun trackBindVerification(bindValue: Any?) = StatisticReporter.reportBindSettingUpdate(bindValue.toString())

    fun trackHandle(action: Any?) = StatisticReporter.reportBindRequestResult(action.toString())

    fun trackBlackListClick() = StatisticReporter.reportBlackListClick()

    fun trackRequestClick() = StatisticReporter.reportHandleBindRecord()

    fun trackBleSensingType(sensingType: Any?, sn: String?) =
        StatisticReporter.reportBleSensingType(sensingType?.toString().orEmpty(), sn.orEmpty())

    fun trackSensingType(sensingType: Any?, sn: String?) = trackBleSensingType(sensingType, sn)

    fun trackSensingTypeChanged(sensingType: Any?, sn: String?) = trackBleSensingType(sensingType, sn)

    fun trackLaunchSetting(sensingDevice: Any?, launchMode: Number, autoPowerOffTime: Number, sn: String?) =
        StatisticReporter.reportLaunchSettings(
            sensingDevice?.toString().orEmpty(), launchMode.toShort(), autoPowerOffTime.toInt(), sn.orEmpty()
        )

    fun trackLaunchModeSaved(sensingDevice: Any?, launchMode: Number, autoPowerOffTime: Number, sn: String?) =
        trackLaunchSetting(sensingDevice, launchMode, autoPowerOffTime, sn)

    fun trackPowerOff(sensingDevice: Any?, launchMode: Number, autoPowerOffTime: Number, sn: String?) =
        trackLaunchSetting(sensingDevice, launchMode, autoPowerOffTime, sn)

    fun trackSmartModeChange(sensingDevice: Any?, launchMode: Number, autoPowerOffTime: Number, sn: String?) =
        trackLaunchSetting(sensingDevice, launchMode, autoPowerOffTime, sn)
}
