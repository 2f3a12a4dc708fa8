/*
 * Maps string field keys to DataField descriptors that BLE reads and writes use. createField holds
 * the one table that pairs each key with a hex code, a length and an encoding type. readField
 * builds the read form of a descriptor with an empty value, and encodeField builds the write form
 * with the caller's value; both throw on a key missing from that table. findFieldByCode goes the
 * other way for five codes and returns typed descriptors with empty values, or null. The four
 * getters expose the private timestamp keys, which the table also resolves.
 */
package com.vallaren.cloud.modules.skate.util

import com.vallaren.blesdk.ble.protocol.DataField
import java.util.Locale

/**
 * Skate 字段协议定义
 * 封装硬件字段的编码/解码逻辑
 */
object SkateFieldProtocol {

    // 字段键值常量 - FOC
    const val FOC_SOFTWARE_VERSION_KEY = "foc_k_s_ver"
    /**
     * Every foc_k_ key resolves in createField to a code that starts with 21. A key added here
     * needs a matching branch there, or readField and encodeField throw for it.
     */
    const val FOC_HARDWARE_VERSION_KEY = "foc_k_h_ver"
    const val FOC_SN_KEY = "foc_k_sn"
    const val FOC_ACCELERATOR_AD_KEY = "foc_k_accelerator_ad"
    const val FOC_BRAKE1_AD_KEY = "foc_k_brake1_ad"
    const val FOC_BRAKE2_AD_KEY = "foc_k_brake2_ad"
    const val FOC_GEARS_KEY = "foc_k_gears"
    const val FOC_LIGHTING_CONTROL_STATUS_KEY = "foc_k_lighting_control_status"
    const val FOC_RT_SPEED_KEY = "foc_k_rt_speed"
    const val FOC_FUNCTION_STATUS1_KEY = "foc_k_function_status1"
    const val FOC_REALTIME_STATUS1_KEY = "foc_k_realtime_status1"
    const val FOC_CMD_KEY = "foc_k_cmd"
    const val FOC_AUTOMATIC_SHUTDOWN_EN_KEY = "foc_k_automatic_shutdown_en"
    const val FOC_MAX_SPEED_KEY = "foc_k_max_speed"
    const val FOC_DEF_MAX_SPEED_KEY = "foc_k_def_max_speed"
    const val FOC_ASSIST_MAX_SPEED_KEY = "foc_k_assist_max_speed"
    const val FOC_ASSIST_DEF_MAX_SPEED_KEY = "foc_k_assist_def_max_speed"
    const val FOC_DECORATIVE_LIGHT_CMD_KEY = "foc_k_decorative_light_cmd"
    const val FOC_DECORATIVE_LIGHT_MODE_KEY = "foc_k_decorative_light_mode"
    const val FOC_THROTTLE_MODE_SET_KEY = "foc_k_throttle_mode_set"
    const val FOC_NO_ZERO_START_KEY = "foc_k_no_zero_start"

    // 字段键值常量 - DB
    const val DB_SN_KEY = "db_k_sn"
    /**
     * Every db_k_ key resolves in createField to a code that starts with 11, so the two groups
     * never share a code.
     */
    const val DB_SW_VER_KEY = "db_k_sw_ver"
    const val DB_HW_VER_KEY = "db_k_hw_ver"
    const val DB_REALTIME_STATUS_KEY = "db_k_realtime_status"
    const val DB_FUNCTION_STATUS_KEY = "db_k_function_status"
    const val DB_F_CODE_KEY = "db_k_f_code"
    const val DB_NAVIGATION_RATE_KEY = "db_k_navigation_rate"
    const val DB_NAVIGATION_TEXT_TURN_INFORMATION_KEY = "db_k_navigation_text_turn_information"
    const val DB_NAVIGATION_REMAIN_MILEAGE_KEY = "db_k_navigation_remain_mileage"
    const val DB_NAVIGATION_REMAIN_MIN_KEY = "db_k_navigation_remain_min"
    const val DB_NAVIGATION_DISTANCE_KEY = "db_k_navigation_distance"
    const val DB_NAVIGATION_NAME_KEY = "db_k_navigation_name"
    const val DB_ESTIMATED_MILEAGE_KEY = "db_k_estimated_mileage"
    const val DB_CMD_KEY = "db_k_cmd"
    const val DB_FUNCTION_CFG_KEY = "db_k_function_cfg"
    const val DB_POWER_ON_PWD_1_KEY = "db_k_power_on_pwd_1"
    const val DB_POWER_ON_PWD_2_KEY = "db_k_power_on_pwd_2"
    const val DB_POWER_ON_PWD_3_KEY = "db_k_power_on_pwd_3"
    /**
     * These keys are private, so callers reach them only through the getters at the end of the
     * object, yet createField still resolves them like the public keys.
     */
    private const val PWD1_EXPIRE_TIMESTAMP_KEY = "db_k_pwd1_expire_timestamp"
    private const val PWD2_EXPIRE_TIMESTAMP_KEY = "db_k_pwd2_expire_timestamp"
    private const val PWD3_EXPIRE_TIMESTAMP_KEY = "db_k_pwd3_expire_timestamp"
    private const val TIMESTAMP_KEY = "db_k_timestamp"

    /**
     * Plain Int constants. Several repeat a value, for example FOC_FLAG_G, J, K, M and O are all
     * 1, so a bare value cannot show which constant produced it.
     */
    const val FOC_FLAG_A = 13
    const val FOC_FLAG_B = 16
    const val FOC_FLAG_C = 18
    const val FOC_FLAG_D = 19
    const val FOC_FLAG_E = 30
    const val FOC_FLAG_F = 31
    const val FOC_FLAG_G = 1
    const val FOC_FLAG_H = 2
    const val FOC_FLAG_I = 3
    const val FOC_FLAG_J = 1
    const val FOC_FLAG_K = 1
    const val FOC_FLAG_L = 0
    const val FOC_FLAG_M = 1
    const val FOC_FLAG_N = 2
    const val FOC_FLAG_O = 1
    const val FOC_FLAG_P = 2
    const val FOC_FLAG_Q = 3
    const val FOC_FLAG_R = 4
    const val FOC_FLAG_S = 5
    const val FOC_FLAG_T = 6
    const val FOC_FLAG_U = 7
    const val FOC_FLAG_V = 8
    const val FOC_FLAG_W = 9
    const val FOC_FLAG_X = 10
    const val FOC_FLAG_Y = 11
    const val FOC_FLAG_Z = 12
    /**
     * A0 to F0 are single powers of two, from 64 to 2048, so they can be OR-ed together without
     * overlapping, e.g. A0 or B0 gives 192.
     */
    const val FOC_FLAG_A0 = 64
    const val FOC_FLAG_B0 = 128
    const val FOC_FLAG_C0 = 256
    const val FOC_FLAG_D0 = 512
    const val FOC_FLAG_E0 = 1024
    const val FOC_FLAG_F0 = 2048


    /**
     * B to D are 1, 2 and 4, then the run jumps to 256 and doubles up to N at 131072, skipping 8
     * to 128. O repeats 1, and P and Q repeat H and I.
     */
    const val DB_FLAG_B = 1
    const val DB_FLAG_C = 2
    const val DB_FLAG_D = 4
    const val DB_FLAG_E = 256
    const val DB_FLAG_F = 512
    const val DB_FLAG_G = 1024
    const val DB_FLAG_H = 2048
    const val DB_FLAG_I = 4096
    const val DB_FLAG_J = 8192
    const val DB_FLAG_K = 16384
    const val DB_FLAG_L = 32768
    const val DB_FLAG_M = 65536
    const val DB_FLAG_N = 131072
    const val DB_FLAG_O = 1
    const val DB_FLAG_P = 2048
    const val DB_FLAG_Q = 4096
    /**
     * R to A0 are not powers of two (5, 6 and 7 appear), so they work as distinct values to
     * compare, not as bits to combine.
     */
    const val DB_FLAG_R = 1
    const val DB_FLAG_S = 2
    const val DB_FLAG_T = 5
    const val DB_FLAG_U = 6
    const val DB_FLAG_V = 7
    const val DB_FLAG_W = 8
    const val DB_FLAG_X = 10
    const val DB_FLAG_Y = 11
    const val DB_FLAG_Z = 12
    const val DB_FLAG_A0 = 13


    /**
     * B0 is 100 and stands outside the power-of-two run from C0 (1) to O0 (4096) that follows it.
     */
    const val DB_FLAG_B0 = 100
    const val DB_FLAG_C0 = 1
    const val DB_FLAG_D0 = 2
    const val DB_FLAG_E0 = 4
    const val DB_FLAG_F0 = 8
    const val DB_FLAG_G0 = 16
    const val DB_FLAG_H0 = 32
    const val DB_FLAG_I0 = 64
    const val DB_FLAG_J0 = 128
    const val DB_FLAG_K0 = 256
    const val DB_FLAG_L0 = 512
    const val DB_FLAG_M0 = 1024
    const val DB_FLAG_N0 = 2048
    const val DB_FLAG_O0 = 4096
    /**
     * P0 to T0 and U0 to Z0 each restart at 1, so their values overlap with each other and with C0
     * onward.
     */
    const val DB_FLAG_P0 = 1
    const val DB_FLAG_Q0 = 2
    const val DB_FLAG_R0 = 8
    const val DB_FLAG_S0 = 16
    const val DB_FLAG_T0 = 32
    const val DB_FLAG_U0 = 1
    const val DB_FLAG_V0 = 2
    const val DB_FLAG_W0 = 4
    const val DB_FLAG_X0 = 8
    const val DB_FLAG_Y0 = 16
    const val DB_FLAG_Z0 = 32

    /**
     * 根据字段键值创建DataField对象，读取模式下值为空
     */
    private fun createField(fieldName: String, read: Boolean, inputValue: String?): DataField? {
        // In read mode the caller's value is ignored. In write mode a null value becomes an empty
        // string, so encodeField(FOC_GEARS_KEY, null) passes the same value as
        // readField(FOC_GEARS_KEY).
        val fieldValue = if (read) "" else inputValue ?: ""
        return when (fieldName) {
            // FOC字段
            FOC_SOFTWARE_VERSION_KEY -> DataField.createWithValue(
                fieldName, "210002", 8, "UTF-8", fieldValue
            )
            // Text entries pair UTF-8 with lengths of 8, 16 or 32, and every numeric entry pairs
            // U8, U16 or U32 with a length of 1, 2 or 4.
            FOC_HARDWARE_VERSION_KEY -> DataField.createWithValue(
                fieldName, "210003", 8, "UTF-8", fieldValue
            )
            FOC_SN_KEY -> DataField.createWithValue(
                fieldName, "210004", 16, "UTF-8", fieldValue
            )
            FOC_ACCELERATOR_AD_KEY -> DataField.createWithValue(
                fieldName, "210006", 2, "U16", fieldValue
            )
            FOC_BRAKE1_AD_KEY -> DataField.createWithValue(
                fieldName, "210007", 2, "U16", fieldValue
            )
            FOC_BRAKE2_AD_KEY -> DataField.createWithValue(
                fieldName, "210008", 2, "U16", fieldValue
            )
            FOC_GEARS_KEY -> DataField.createWithValue(
                fieldName, "210009", 1, "U8", fieldValue
            )
            FOC_LIGHTING_CONTROL_STATUS_KEY -> DataField.createWithValue(
                fieldName, "21000A", 4, "U32", fieldValue
            )
            FOC_RT_SPEED_KEY -> DataField.createWithValue(
                fieldName, "21000B", 2, "U16", fieldValue
            )
            FOC_FUNCTION_STATUS1_KEY -> DataField.createWithValue(
                fieldName, "21000F", 4, "U32", fieldValue
            )
            FOC_REALTIME_STATUS1_KEY -> DataField.createWithValue(
                fieldName, "210010", 4, "U32", fieldValue
            )
            FOC_CMD_KEY -> DataField.createWithValue(
                fieldName, "210016", 2, "U16", fieldValue
            )
            FOC_AUTOMATIC_SHUTDOWN_EN_KEY -> DataField.createWithValue(
                fieldName, "21002C", 1, "U8", fieldValue
            )
            FOC_MAX_SPEED_KEY -> DataField.createWithValue(
                fieldName, "21003B", 2, "U16", fieldValue
            )
            FOC_DEF_MAX_SPEED_KEY -> DataField.createWithValue(
                fieldName, "21003C", 2, "U16", fieldValue
            )
            FOC_ASSIST_MAX_SPEED_KEY -> DataField.createWithValue(
                fieldName, "21003D", 2, "U16", fieldValue
            )
            FOC_ASSIST_DEF_MAX_SPEED_KEY -> DataField.createWithValue(
                fieldName, "21003E", 2, "U16", fieldValue
            )
            // This entry uses the US-ASCII_HEX type with length 6, and its code 210013 comes after
            // the mode's 210012. The order of when branches has no effect because all keys are
            // distinct.
            FOC_DECORATIVE_LIGHT_CMD_KEY -> DataField.createWithValue(
                fieldName, "210013", 6, "US-ASCII_HEX", fieldValue
            )
            FOC_DECORATIVE_LIGHT_MODE_KEY -> DataField.createWithValue(
                fieldName, "210012", 1, "U8", fieldValue
            )
            FOC_THROTTLE_MODE_SET_KEY -> DataField.createWithValue(
                fieldName, "210029", 1, "U8", fieldValue
            )
            FOC_NO_ZERO_START_KEY -> DataField.createWithValue(
                fieldName, "21002B", 2, "U16", fieldValue
            )

            // DB字段
            DB_SN_KEY -> DataField.createWithValue(
                fieldName, "110001", 16, "UTF-8", fieldValue
            )
            DB_SW_VER_KEY -> DataField.createWithValue(
                fieldName, "110002", 8, "UTF-8", fieldValue
            )
            DB_HW_VER_KEY -> DataField.createWithValue(
                fieldName, "110003", 8, "UTF-8", fieldValue
            )
            // Like the 110005 and 11001B entries, this one uses createTypedWithValue and passes no
            // explicit length, unlike the createWithValue entries.
            DB_REALTIME_STATUS_KEY -> DataField.createTypedWithValue(
                fieldName, "110004", "U32", fieldValue
            )
            DB_FUNCTION_STATUS_KEY -> DataField.createTypedWithValue(
                fieldName, "110005", "U32", fieldValue
            )
            DB_F_CODE_KEY -> DataField.createWithValue(
                fieldName, "110006", 1, "U8", fieldValue
            )
            DB_NAVIGATION_RATE_KEY -> DataField.createWithValue(
                fieldName, "110007", 1, "U8", fieldValue
            )
            DB_NAVIGATION_TEXT_TURN_INFORMATION_KEY -> DataField.createWithValue(
                fieldName, "110008", 2, "U16", fieldValue
            )
            DB_NAVIGATION_REMAIN_MILEAGE_KEY -> DataField.createWithValue(
                fieldName, "110009", 2, "U16", fieldValue
            )
            DB_NAVIGATION_REMAIN_MIN_KEY -> DataField.createWithValue(
                fieldName, "11000A", 2, "U16", fieldValue
            )
            DB_NAVIGATION_DISTANCE_KEY -> DataField.createWithValue(
                fieldName, "11000B", 2, "U16", fieldValue
            )
            // This is the widest field in the table at length 32.
            DB_NAVIGATION_NAME_KEY -> DataField.createWithValue(
                fieldName, "11000C", 32, "UTF-8", fieldValue
            )
            DB_ESTIMATED_MILEAGE_KEY -> DataField.createWithValue(
                fieldName, "11000D", 2, "U16", fieldValue
            )
            DB_FUNCTION_CFG_KEY -> DataField.createWithValue(
                fieldName, "11000E", 4, "U32", fieldValue
            )
            DB_CMD_KEY -> DataField.createWithValue(
                fieldName, "11000F", 1, "U8", fieldValue
            )
            // Codes run without gaps from 110015 to 11001B across the three passwords, the three
            // expire timestamps and the timestamp.
            DB_POWER_ON_PWD_1_KEY -> DataField.createWithValue(
                fieldName, "110015", 4, "U32", fieldValue
            )
            DB_POWER_ON_PWD_2_KEY -> DataField.createWithValue(
                fieldName, "110016", 4, "U32", fieldValue
            )
            DB_POWER_ON_PWD_3_KEY -> DataField.createWithValue(
                fieldName, "110017", 4, "U32", fieldValue
            )
            // The expire timestamps use US-ASCII_HEX with length 4, while TIMESTAMP_KEY uses the
            // typed U32 form, so these similarly named fields are encoded differently.
            PWD1_EXPIRE_TIMESTAMP_KEY -> DataField.createWithValue(
                fieldName, "110018", 4, "US-ASCII_HEX", fieldValue
            )
            PWD2_EXPIRE_TIMESTAMP_KEY -> DataField.createWithValue(
                fieldName, "110019", 4, "US-ASCII_HEX", fieldValue
            )
            PWD3_EXPIRE_TIMESTAMP_KEY -> DataField.createWithValue(
                fieldName, "11001A", 4, "US-ASCII_HEX", fieldValue
            )
            TIMESTAMP_KEY -> DataField.createTypedWithValue(
                fieldName, "11001B", "U32", fieldValue
            )

            else -> null
        }
    }

    /**
     * 根据字段键值获取DataField对象
     */
    fun readField(fieldName: String): DataField {
        // The third argument is ignored because read is true. The !! throws NullPointerException
        // for any key that createField does not list, so only the key constants above are valid
        // input.
        return createField(fieldName, true, "")!!
    }

    /**
     * 根据字段键值和值编码，获取DataField对象
     */
    fun encodeField(fieldName: String, fieldValue: String?): DataField {
        // A null fieldValue is accepted and becomes an empty value. An unknown fieldName throws
        // NullPointerException through the !!, just as readField does.
        return createField(fieldName, false, fieldValue)!!
    }

    /**
     * 根据字段编码查找对应的DataField对象
     */
    fun findFieldByCode(code: String): DataField? {
        // The input is uppercased with a fixed Locale.ENGLISH, so the match does not depend on the
        // device locale. The returned DataField keeps the caller's original string, so
        // findFieldByCode("21000b") matches the 21000B branch but carries code "21000b". Codes
        // that createField knows but this list lacks, such as 210002, return null.
        return when (code.uppercase(Locale.ENGLISH)) {
            "210009" -> DataField.createTypedWithValue(
                FOC_GEARS_KEY, code, "U8", ""
            )
            "21000B" -> DataField.createTypedWithValue(
                FOC_RT_SPEED_KEY, code, "U16", ""
            )
            "110004" -> DataField.createTypedWithValue(
                DB_REALTIME_STATUS_KEY, code, "U32", ""
            )
            "110005" -> DataField.createTypedWithValue(
                DB_FUNCTION_STATUS_KEY, code, "U32", ""
            )
            "110006" -> DataField.createTypedWithValue(
                DB_F_CODE_KEY, code, "U8", ""
            )
            else -> null
        }
    }

    /**
     * The getters give callers the private keys, and passing their results to readField or
     * encodeField resolves through the matching createField branches.
     */
    fun getPwd1ExpireTimestampKey(): String {
        return PWD1_EXPIRE_TIMESTAMP_KEY
    }

    fun getPwd2ExpireTimestampKey(): String {
        return PWD2_EXPIRE_TIMESTAMP_KEY
    }

    fun getPwd3ExpireTimestampKey(): String {
        return PWD3_EXPIRE_TIMESTAMP_KEY
    }

    fun getTimestampKey(): String {
        return TIMESTAMP_KEY
    }
}
