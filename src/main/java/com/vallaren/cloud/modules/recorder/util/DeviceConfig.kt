package com.vallaren.cloud.modules.recorder.util

object DeviceConfig {

    /**
     * The command codes are compile-time constants, inlined into callers at compile time. The
     * device's addresses come from the setting DEVICE_URL_SETTING (a system property holding the
     * device's base URL, e.g. that of the dash-cam stand-in on this machine); unset, the device's
     * own address on its Wi-Fi stands.
     */
    const val LOG_ENABLED = true

    const val DEVICE_URL_SETTING = "recorder.base.url"

    //设备的地址
    val DEVICE_BASE_URL: String
        get() = System.getProperty(DEVICE_URL_SETTING, "http://192.168.1.254/")

    //设备httpServer地址
    val DEVICE_HTTP_URL: String
        get() = android.net.Uri.parse(DEVICE_BASE_URL).let { "http://${it.host}:3333" }

    //设备视频流地址
    val RTSP_STREAM_URL: String
        get() = android.net.Uri.parse(DEVICE_BASE_URL).let { "rtsp://${it.host}/xxx.mov" }

    //设备命令编号
    const val CMD_CODE_3035: String = "3035"

    const val CMD_CODE_3005: String = "3005"

    const val CMD_CODE_3006: String = "3006"

    const val CMD_CODE_3037: String = "3037"

    const val CMD_CODE_3001: String = "3001"

    const val CMD_CODE_2001: String = "2001"

    const val CMD_CODE_2009: String = "2009"

    const val CMD_CODE_3028: String = "3028"

    const val CMD_CODE_3024: String = "3024"

    const val CMD_CODE_3015: String = "3015"

    const val CMD_CODE_3029: String = "3029"

    const val CMD_CODE_4003: String = "4003"

    const val CMD_CODE_2003: String = "2003"

    /**
     * The handler files statuses for 2002, 2003 and 2011 under these keys, so their values must
     * stay equal to those literals.
     */
    const val CMD_CODE_2002: String = "2002"

    const val CMD_CODE_2011: String = "2011"

    const val CMD_CODE_3014: String = "3014"

    const val CMD_CODE_3010: String = "3010"

    const val CMD_CODE_3011: String = "3011"

    const val CMD_CODE_8099: String = "8099"
}
