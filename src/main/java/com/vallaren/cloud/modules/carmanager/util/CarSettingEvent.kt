/*
 * Holds one car setting as a string key and a string value, and maps the known keys to localized
 * titles. The Boolean constructor and isEnabled convert between the stored string and an on/off
 * flag. The companion's key constants serve as the shared vocabulary for getTitle and isKnownKey.
 * Neither lookup throws on an unknown key: getTitle returns "" and isKnownKey returns false.
 */
package com.vallaren.cloud.modules.carmanager.util

import android.content.Context
import com.vallaren.cloud.R

class CarSettingEvent {
    val key: String
    val value: String

    /**
     * Because && binds tighter than ||, this is true for "1" and for any other value that is
     * neither "0" nor empty. For example, "1" and "2" give true, while "0" and "" give false.
     */
    val isEnabled: Boolean
        get() = "1" == value || "0" != value && "" != value


    @JvmOverloads
    constructor(key: String, value: String = "") {
        this.key = key
        this.value = value
    }

    /**
     * A disabled setting is stored as "" rather than "0". Both read back as false from isEnabled,
     * but the value strings themselves differ.
     */
    constructor(key: String, enabled: Boolean) {
        this.key = key
        this.value = if (enabled) ON else ""
    }

    companion object{

        /**
         * This is the value the Boolean constructor writes for an enabled setting.
         */
        const val ON = "1"

        const val LINK_UNLOCK = "niu_link_unlock" //互联解锁
        const val BT_VOICE_BOX = "bt_voice_box" // 蓝牙语音盒
        const val FOC_EBS = "foc_ebs"               //FOC制动辅助系统
        const val FOC_TEMPLE = "foc_temple"         //FOC制动蔓电流开关
        const val FOC_TEMPLE_START = "foc_temple_start" //FOC蔓电流强度
        const val ELE_TAP_LOCK = "ele_tap_lock"    //车辆上电自动上锁
        const val AUTO_HEADLIGHTS = "auto_headlights"   //自动开关车灯
        const val FOC_GEAR_MEMORY = "foc_gear_memory" //关机记忆功能
        const val FOC_REVERSE_SWITCH = "foc_reverse_switch" //倒车感应
        const val POWER_CART = "power_cart"         //电动代步车
        const val AUTO_CRUISE_CTRL = "auto_cruise_ctrl" //定速巡航
        const val AUTO_PARKING = "auto_parking" // 自动泊车功能
        const val LIMIT_SPEED = "limit_speed"   //限速设置
        const val CRASH_FUNC = "crash_func"     //碰撞检测功能
        const val AMBIENCE_LAMP = "ambience_lamp" //车身灯带的开关
        const val DIURNAL_LIGHT = "diurnal_light" //日间行车灯设置
        const val ZERO_START = "zero_start"          //零速启动
        const val CHARGING_LIMIT = "charging_limit"          //充电限制
        const val DYNAMIC_MODE = "dynamic_mode"          //动力模式
        const val MODE_CONSTRAINT = "mode_constraint"
        const val NOTICE_SAFE = "notice_safe"          //安全邮箱通知设置
        const val NOTICE_THEFT = "notice_theft"          //盗窃邮箱通知设置
        const val NOTICE_STATE = "notice_state"          //状态邮箱通知设置


        /**
         * Looks the title up through the Context's resources, so the result follows the app's
         * current string resources. Any key outside this when, including one that differs only in
         * letter case, yields "" instead of throwing.
         */
        fun getTitle(context: Context, key: String): String {
            val resources = context.resources
            return when (key) {
                LINK_UNLOCK -> resources.getString(R.string.Text_1691_L)
                BT_VOICE_BOX -> resources.getString(R.string.Text_2025_L)
                FOC_EBS -> resources.getString(R.string.Text_1888_L)
                FOC_TEMPLE -> resources.getString(R.string.Text_2484_L)
                FOC_TEMPLE_START -> resources.getString(R.string.Text_2253_L)
                ELE_TAP_LOCK -> resources.getString(R.string.Text_2027_L)
                AUTO_HEADLIGHTS -> resources.getString(R.string.Text_2485_L)
                FOC_GEAR_MEMORY -> resources.getString(R.string.Text_1894_L)
                FOC_REVERSE_SWITCH -> resources.getString(R.string.Text_1896_L)
                POWER_CART -> resources.getString(R.string.Text_2330_L)
                AUTO_CRUISE_CTRL -> resources.getString(R.string.Text_2191_L)
                AUTO_PARKING -> resources.getString(R.string.Text_2262_L)
                LIMIT_SPEED -> resources.getString(R.string.Text_2437_L)
                CRASH_FUNC -> resources.getString(R.string.Text_2483_L)
                AMBIENCE_LAMP -> resources.getString(R.string.Text_2453_L)
                DIURNAL_LIGHT -> resources.getString(R.string.E_291_C_20)
                ZERO_START -> resources.getString(R.string.Text_2605_L)
                CHARGING_LIMIT -> resources.getString(R.string.Text_2606_L)
                DYNAMIC_MODE -> resources.getString(R.string.E_214_C_10)
                MODE_CONSTRAINT -> resources.getString(R.string.Text_2623_L)
                NOTICE_SAFE -> resources.getString(R.string.Text_1904_L)
                NOTICE_THEFT -> resources.getString(R.string.Text_1906_L)
                NOTICE_STATE -> resources.getString(R.string.Text_2305_L)
                else -> ""
            }
        }


        /**
         * Does an exact, case-sensitive match against 19 of the keys. ZERO_START, CHARGING_LIMIT,
         * DYNAMIC_MODE and MODE_CONSTRAINT are not in this list, so they return false here even
         * though getTitle has titles for them.
         */
        fun isKnownKey(key: String): Boolean {
            return LINK_UNLOCK == key || BT_VOICE_BOX == key || FOC_EBS == key ||
                    FOC_TEMPLE == key || FOC_TEMPLE_START == key || ELE_TAP_LOCK == key ||
                    AUTO_HEADLIGHTS == key || FOC_GEAR_MEMORY == key || FOC_REVERSE_SWITCH == key ||
                    POWER_CART == key || AUTO_CRUISE_CTRL == key || AUTO_PARKING == key ||
                    LIMIT_SPEED == key || CRASH_FUNC == key ||
                    AMBIENCE_LAMP == key || DIURNAL_LIGHT == key ||
                    NOTICE_SAFE == key || NOTICE_THEFT == key || NOTICE_STATE == key
        }

    }

}
