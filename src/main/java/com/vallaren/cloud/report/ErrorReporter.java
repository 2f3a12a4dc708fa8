package com.vallaren.cloud.report;

import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.statistic.StatisticReporter;

/**
 * The statistics calls of the examination, theft-report, binding, range-estimate, push-setting
 * and anti-theft screens under the names those screens use, each handed to the EventStatistic
 * event it stands for; exceptions go to StatisticReporter.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable e) {
        StatisticReporter.instance.recordException2(e);
    }

    // Diagnosis areas of the vehicle picture: 1 rear top, 2 rear bottom, 3 middle top,
    // 4 middle bottom, 5 front top, 6 front bottom.

    public static void carLocation1Event() {
        EventStatistic.statisticsAfterUp();
    }

    public static void carLocation2Event() {
        EventStatistic.statisticsAfterDown();
    }

    public static void carLocation3Event() {
        EventStatistic.statisticsCentreUp();
    }

    public static void carLocation4Event() {
        EventStatistic.statisticsCentreDown();
    }

    public static void carLocation5Event() {
        EventStatistic.statisticsBeforeUp();
    }

    public static void carLocation6Event() {
        EventStatistic.statisticsBeforeDown();
    }

    public static void searchKnowledgeClickEvent() {
        EventStatistic.statisticsSearch();
    }

    public static void referAllClickEvent() {
        EventStatistic.statisticsRefer();
    }

    public static void onLoseReportRightTitleClick() {
        EventStatistic.reportLoseToTheftReportHistory();
    }

    public static void onCarLoseReportClick() {
        EventStatistic.reportLoseToCar();
    }

    public static void onBatteryLoseReportClick() {
        EventStatistic.reportLoseToBattery();
    }

    public static void recordFirstBind() {
        EventStatistic.vehicleBoundFist();
    }

    // Range estimate set from the battery page.

    public static void reportBatterySetting() {
        EventStatistic.batteryToPredictMileBattery();
    }

    public static void reportLoadSetting() {
        EventStatistic.batteryToPredictMileWeight();
    }

    public static void reportGearSetting() {
        EventStatistic.batteryToPredictMileMode();
    }

    public static void reportTemperatureSetting() {
        EventStatistic.batteryToPredictMileTemperature();
    }

    // Range estimate set right after binding.

    public static void reportInitialBatterySetting() {
        EventStatistic.bindToPredictMileBattery();
    }

    public static void reportInitialLoadSetting() {
        EventStatistic.bindToPredictMileWeight();
    }

    public static void reportInitialGearSetting() {
        EventStatistic.bindToPredictMileMode();
    }

    public static void reportInitialTemperatureSetting() {
        EventStatistic.bindToPredictMileTemperature();
    }

    // Push settings switches.

    public static void reportMainSwitch(boolean isOn) {
        EventStatistic.PushSettingsToSwitchPushStatus(isOn);
    }

    public static void reportFault(boolean isOn) {
        EventStatistic.PushSettingsToSwitchFault(isOn);
    }

    public static void reportAntiTheft(boolean isOn) {
        EventStatistic.PushSettingsToSwitchAntiTheft(isOn);
    }

    public static void reportConcern(boolean isOn) {
        EventStatistic.PushSettingsToSwitchConcern(isOn);
    }

    public static void reportGenericNotification(boolean isOn) {
        EventStatistic.PushSettingsToSwitchGenericNotification(isOn);
    }

    public static void reportServiceProgress(boolean isOn) {
        EventStatistic.PushSettingsToSwitchServiceProgress(isOn);
    }

    public static void reportFeedback(boolean isOn) {
        EventStatistic.PushSettingsToSwitchFeedback(isOn);
    }

    public static void reportActivity(boolean isOn) {
        EventStatistic.PushSettingsToSwitchActivity(isOn);
    }

    // Anti-theft settings switches.

    public static void antiTheftSwitchEvent(boolean isOn) {
        EventStatistic.PushSettingsToSwitchAntiTheft(isOn);
    }

    public static void shockSwitchEvent(boolean isOn) {
        EventStatistic.PushSettingsToSwitchShock(isOn);
    }

    public static void tipperSwitchEvent(boolean isOn) {
        EventStatistic.PushSettingsToSwitchTipper(isOn);
    }

    public static void gyroSwitchEvent(boolean isOn) {
        EventStatistic.PushSettingsToSwitchGyro(isOn);
    }

    public static void umdSwitchEvent(boolean isOn) {
        EventStatistic.PushSettingsToSwitchUmd(isOn);
    }
}
