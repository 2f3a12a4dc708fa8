package com.vallaren.cloud.modules.message

import androidx.annotation.Keep

/**
 * Kept so its name and fields survive code shrinking.
 */
@Keep
class AppMessageEvent(
    /*消息类型*/
    val msgType: Int,
    /*其它对象*/
    val extraValue: Any? = null
) {
    companion object {

        /**
         * Values 1 to 4 identify msgType; each must stay distinct.
         */
        const val newMsg = 1

        const val activityMsg = 2

        /*车辆数据*/
        const val carMsg = 3

        /*IM 的 cmd 消息*/
        const val im = 4
    }
}
