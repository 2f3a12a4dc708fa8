/*
 * Holds the mutable state of one ride: progress counters, on-screen toggles, position and vehicle
 * status. All fields are public vars set by callers. reset() puts every field back to its declared
 * initial value so the same object can serve the next ride. supportNet and isConnected() are
 * read-only views of bleOnlyCar and online.
 */
package com.vallaren.cloud.modules.riding.util

class RidingState {
    /**
     * 骑行步数
     */
    var stepCount = 0

    /**
     * 轨迹点
     */
    var pointCount = 0

    /**
     * 骑行是否开始
     */
    var started = false

    /**
     * 骑行是否暂停
     */
    var paused = false

    /**
     * 骑行错误代码
     */
    var errorCode: Int? = null

    /**
     * 结束骑行上传
     */
    var uploading = false
    /**
     * 是否处于导航模式
     */
    var navigating = false

    /**
     * 时速
     */
    var speed = 0

    /**
     * 轨迹概述
     */
    var trackSummary = ""

    /**
     * 是否锁车
     */
    var locked = false

    /**
     * 播放语音
     */
    var voiceEnabled = false

    /**
     * 显示地图
     */
    var mapVisible = true

    /**
     * 相机是否跟随
     */
    var cameraFollowing = true

    /**
     *  是否正在录屏
     */
    var recording = false

    /**
     * 纬度
     */
    var latitude = 0.0

    /**
     * 经度
     */
    var longitude = 0.0

    /**
     * 骑行是否结束
     */
    var finished = false

    /**
     * 车辆状态：导航中、ACC、电池、联网、仅蓝牙车、支持蓝牙、GPS关闭、双电池、信号、电量、蓝牙车速
     */
    var navigation = false
    var accOn = false
    var batteryConnected = false
    var online = false
    /**
     * Drives supportNet; after reset it is false, so supportNet reads true.
     */
    var bleOnlyCar = false
    var supportBle = false
    var gpsOff = false
    var doubleBattery = false
    var gsm = 0
    var gps = 0
    var batterySoc = 0
    /**
     * Null until a BLE speed is set and again after reset, unlike speed, which resets to 0.
     */
    var bleSpeed: Int? = null

    /** A vehicle that is not BLE-only reports over the network. */
    val supportNet: Boolean
        get() = !bleOnlyCar

    /** The vehicle is reachable over the network. */
    fun isConnected(): Boolean = online

    /**
     * Mirrors each declaration's initial value, including mapVisible and cameraFollowing going
     * back to true; a new field needs a matching line here or it will carry over between rides.
     */
    fun reset() {
        stepCount = 0
        pointCount = 0
        started = false
        paused = false
        errorCode = null
        uploading = false
        navigating = false
        speed = 0
        trackSummary = ""
        locked = false
        voiceEnabled = false
        mapVisible = true
        cameraFollowing = true
        recording = false
        latitude = 0.0
        longitude = 0.0
        finished = false
        navigation = false
        accOn = false
        batteryConnected = false
        online = false
        bleOnlyCar = false
        supportBle = false
        gpsOff = false
        doubleBattery = false
        gsm = 0
        gps = 0
        batterySoc = 0
        bleSpeed = null
    }

}
