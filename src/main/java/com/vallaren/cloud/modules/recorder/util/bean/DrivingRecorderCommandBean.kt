/*
 * Carries one recorder command with an optional description and two optional arguments.
 */
package com.vallaren.cloud.modules.recorder.util.bean

data class DrivingRecorderCommandBean(
    val command: String,
    val commandDesc: String? = "",
    val par: Int = -1,
    val str: String = ""
)
