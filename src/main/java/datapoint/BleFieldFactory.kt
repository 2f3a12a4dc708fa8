/*
 * Turns named fields into DataField descriptors. Each descriptor pairs the name with a
 * six-hex-digit code and either a numeric type tag (U8, U16, U32, S8, S16, F32, F64) or a fixed
 * length plus a charset. The private buildField holds the forward table. The two getField
 * overloads call it, either for a read with an empty value or for a write with the caller's text,
 * and they throw on unknown names. findByCode goes the other way for a subset of codes and always
 * yields an empty value. The object keeps no mutable state, so its methods can be called in any
 * order.
 */
package datapoint

import com.vallaren.blesdk.ble.protocol.DataField
import java.util.Locale

object BleFieldFactory {
    /**
     * The *_KEY strings are what buildField matches with exact, case-sensitive equality, and each
     * becomes the name of the DataField that is built for it.
     */
    const val ECU_UTC_KEY = "ecu_utc"

    /**
     * CODE_ constants are short decimal digit strings, not six-hex-digit codes, so findByCode
     * returns null if given one of them, e.g. findByCode(CODE_1).
     */
    const val CODE_1 = "1"

    const val ECU_TIMESTAMP_KEY = "ecu_timestamp"

    const val CODE_3 = "3"

    const val ECU_HEADING_KEY = "ecu_heading"

    const val CODE_5 = "5"

    const val CODE_6 = "6"

    const val ECU_LATITUDE_KEY = "ecu_latitude"

    const val ECU_LONGITUDE_KEY = "ecu_longitude"

    const val ECU_DB_NAVIGATION_RATE_KEY = "ecu_db_navigation_rate"

    const val CODE_9 = "9"

    const val ECU_DB_NAVIGATION_REMAIN_MILEAGE_KEY = "ecu_db_navigation_remain_mileage"

    const val ECU_DB_NAVIGATION_REMAIN_MIN_KEY = "ecu_db_navigation_remain_min"

    const val CODE_19 = "19"

    const val ECU_DB_NAVIGATION_DISTANCE_KEY = "ecu_db_navigation_distance"

    const val ECU_DB_NAVIGATION_TEXT_TURN_INFORMATION_KEY = "ecu_db_navigation_text_turn_information"

    const val CODE_41 = "41"

    const val CODE_42 = "42"

    const val CODE_61 = "61"

    const val CODE_62 = "62"

    /**
     * buildField compares against this exact string, "timstamp" spelling included, so callers
     * should pass the constant rather than type the key themselves.
     */
    const val VCU_FRONT_WHEEL_UPDATE_TIMESTAMP_KEY = "vcu_front_wheel_update_timstamp"

    const val CODE_64 = "64"

    const val VCU_BACK_WHEEL_UPDATE_TIMESTAMP_KEY = "vcu_back_wheel_update_timstamp"

    const val CODE_65 = "65"

    const val CODE_69 = "69"

    const val CODE_70 = "70"

    const val ECU_BLE_CMD_KEY = "ecu_ble_cmd"

    const val ECU_BLE_STATUS_KEY = "ecu_ble_status"

    const val ECU_BLE_APP_RANDOM_NUM_KEY = "ecu_ble_app_random_num"

    const val DB_HARD_VERSION_KEY = "db_hard_version"

    const val DB_SERIAL_NUMBER_KEY = "db_serial_number"

    const val DB_APP_SOFT_VERSION_KEY = "db_app_soft_version"

    /**
     * The FLAG_ constants are Int values whose names give their decimal value, e.g. 0x1000 is 4096
     * and 0x40000 is 262144. Every one is a single bit except FLAG_360448.
     */
    const val FLAG_2A = 0x2

    const val DB_CMD_KEY = "db_cmd"

    const val FLAG_4A = 0x4

    const val DB_CFG_KEY = "db_cfg"

    const val FLAG_8A = 0x8

    const val FLAG_4096A = 0x1000

    const val DB_STATE_RT_KEY = "db_state_rt"

    const val FLAG_1024 = 0x400

    const val DB_FUNC_LIST_KEY = "db_func_list"

    const val DB_NAVIGATION_NAME_KEY = "db_navigation_name"

    /**
     * FLAG_2B holds 0x2, the same as FLAG_2A. Likewise FLAG_4B and FLAG_8B equal FLAG_4A and
     * FLAG_8A, so the A and B forms compare equal.
     */
    const val FLAG_2B = 0x2

    const val DB_CALL_NAME_KEY = "db_call_name"

    const val FLAG_4B = 0x4

    const val DB_CALL_NUMBER_KEY = "db_call_number"

    const val FLAG_8B = 0x8

    const val DB_WIFI_PROJECTION_INFO_KEY = "db_wifi_projection_info"

    const val DB_LAP_GROUP_INDEX_KEY = "db_lap_group_index"

    const val FLAG_16 = 0x10

    const val DB_LAP_TRIP_TIME_KEY = "db_lap_trip_time"

    const val DB_LAP_TRIP_MILEAGE_KEY = "db_lap_trip_mileage"

    const val DB_TRACK_MARK_INDEX_KEY = "db_track_mark_index"

    const val DB_TRACK_MARK_TIMESTAMP_KEY = "db_track_mark_timestamp"

    const val FLAG_256 = 0x100

    /**
     * The one key without a device prefix. buildField gives it code "010028" and type U8, sharing
     * the 01 group with the ecu_ keys.
     */
    const val SHAKING_VALUE_KEY = "shaking_value"

    const val FLAG_262144 = 0x40000

    /**
     * Equal to FLAG_4096A (0x1000), just as FLAG_16384B equals FLAG_16384A (0x4000).
     */
    const val FLAG_4096B = 0x1000

    const val BLE_BLEKEY_SIGNAL_THRESHOLD_KEY = "ble_blekey_signal_threshold"

    const val BLE_APP_SIGNAL_THRESHOLD_KEY = "ble_app_signal_threshold"

    const val BLE_VOLUME_LEVEL_KEY = "ble_volume_level"

    const val FLAG_8192 = 0x2000

    const val BLE_VOLUME_LEVEL_MAX_KEY = "ble_volume_level_max"

    const val FLAG_16384A = 0x4000

    const val BLE_PARAMETER_KEY = "ble_parameter"

    const val BLE_CFG_KEY = "ble_cfg"

    const val FLAG_16384B = 0x4000

    const val BLE_CMD_KEY = "ble_cmd"

    const val BLE_STATUS_KEY = "ble_status"

    const val BLE_FRONT_WHEEL_MAC_KEY = "ble_front_wheel_mac"

    const val FLAG_268435456 = 0x10000000

    const val BLE_BACK_WHEEL_MAC_KEY = "ble_back_wheel_mac"

    const val BLE_APP_SOFT_VERSION_KEY = "ble_app_soft_version"

    const val BLE_HARD_VERSION_KEY = "ble_hard_version"

    const val BLE_SERIAL_NUMBER_KEY = "ble_serial_number"

    const val FLAG_536870912 = 0x20000000

    const val BLE_GLOBAL_STATE_KEY = "ble_global_state"

    const val VCU_CAR_PARAMETER_KEY = "vcu_car_parameter"

    const val VCU_CAR_STATE_KEY = "vcu_car_state"

    const val VCU_DB_STATUS_KEY = "vcu_db_status"

    const val VCU_DB_STATUS2_KEY = "vcu_db_status2"

    const val VCU_DB_F_CODE_KEY = "vcu_db_f_code"

    const val VCU_DB_SPEED_KEY = "vcu_db_speed"

    const val VCU_DB_FULL_C_T_KEY = "vcu_db_full_c_t"

    const val VCU_DB_BAT_SOC_KEY = "vcu_db_bat_soc"

    const val VCU_DB_BAT2_SOC_KEY = "vcu_db_bat2_soc"

    const val VCU_DB_GEARS_KEY = "vcu_db_gears"

    const val VCU_LOCK_STA_KEY = "vcu_lock_sta"

    const val VCU_CFG_KEY = "vcu_cfg"

    const val VCU_CMD_KEY = "vcu_cmd"

    const val VCU_FRONT_WHEEL_PRESSURE_KEY = "vcu_front_wheel_pressure"

    const val VCU_FRONT_WHEEL_TEMPERATURE_KEY = "vcu_front_wheel_temperature"

    const val VCU_FRONT_WHEEL_STATUS_KEY = "vcu_front_wheel_status"

    const val VCU_BACK_WHEEL_PRESSURE_KEY = "vcu_back_wheel_pressure"

    const val VCU_BACK_WHEEL_TEMPERATURE_KEY = "vcu_back_wheel_temperature"

    const val VCU_BACK_WHEEL_STATUS_KEY = "vcu_back_wheel_status"

    /**
     * The _H and _L pressure keys are separate U16 fields with codes 040083 to 040086. These
     * differ from the plain pressure keys, which use 040079 and 04007E.
     */
    const val VCU_FRONT_WHEEL_PRESSURE_H_KEY = "vcu_front_wheel_pressure_h"

    const val VCU_FRONT_WHEEL_PRESSURE_L_KEY = "vcu_front_wheel_pressure_l"

    const val VCU_BACK_WHEEL_PRESSURE_H_KEY = "vcu_back_wheel_pressure_h"

    const val VCU_BACK_WHEEL_PRESSURE_L_KEY = "vcu_back_wheel_pressure_l"

    const val FOC_HARD_VERSION_KEY = "foc_hard_version"

    const val FOC_APP_SOFT_VERSION_KEY = "foc_app_soft_version"

    const val FOC_SERIAL_NUMBER_KEY = "foc_serial_number"

    const val FLAG_1 = 0x1

    const val BMS_A_HARD_VERSION_KEY = "bms_a_hard_version"

    const val BMS_A_APP_SOFT_VERSION_KEY = "bms_a_app_soft_version"

    const val BMS_A_SERIAL_NUMBER_KEY = "bms_a_serial_number"

    const val BMS_A_PACK_CYCLE_KEY = "bms_a_pack_cycle"

    const val FLAG_1073741824 = 0x40000000

    const val BMS_B_APP_SOFT_VERSION_KEY = "bms_b_app_soft_version"

    const val BMS_B_HARD_VERSION_KEY = "bms_b_hard_version"

    const val BMS_B_SERIAL_NUMBER_KEY = "bms_b_serial_number"

    const val FLAG_134217728 = 0x8000000

    const val BMS_B_PACK_CYCLE_KEY = "bms_b_pack_cycle"

    /**
     * 0x58000 is the bitwise OR of 0x40000 (the value of FLAG_262144), 0x10000 and 0x8000, which
     * is 262144 + 65536 + 32768 = 360448.
     */
    const val FLAG_360448 = 0x58000

    // A read request carries an empty value.
    private fun buildField(fieldName: String, forRead: Boolean, value: String?): DataField? {
        // A write with a null value also gets "", so the text is non-empty only when forRead is
        // false and value is non-null. For example, (false, "5") keeps "5" while (true, "5") gives
        // "".
        val stringValue: String = if (forRead || value == null) "" else value
        // Names are tested in sequence and the first equal one returns. No key appears in two
        // branches, so the order affects only lookup cost. In every branch the code's first two
        // hex digits follow the key prefix: 01 for ecu_, 04 for vcu_, 05 for db_, 07 for ble_, 10
        // for foc_, 11 for bms_a_ and 12 for bms_b_.
        if (fieldName == BLE_BLEKEY_SIGNAL_THRESHOLD_KEY) return DataField.createTypedWithValue(BLE_BLEKEY_SIGNAL_THRESHOLD_KEY, "070018", "S16", stringValue)
        if (fieldName == BLE_APP_SIGNAL_THRESHOLD_KEY) return DataField.createTypedWithValue(BLE_APP_SIGNAL_THRESHOLD_KEY, "070019", "S16", stringValue)
        if (fieldName == BLE_PARAMETER_KEY) return DataField.createTypedWithValue(BLE_PARAMETER_KEY, "070008", "U32", stringValue)
        if (fieldName == DB_CFG_KEY) return DataField.createTypedWithValue(DB_CFG_KEY, "050010", "U32", stringValue)
        if (fieldName == BLE_CFG_KEY) return DataField.createTypedWithValue(BLE_CFG_KEY, "07000D", "U32", stringValue)
        if (fieldName == DB_LAP_TRIP_MILEAGE_KEY) return DataField.createTypedWithValue(DB_LAP_TRIP_MILEAGE_KEY, "050031", "U16", stringValue)
        if (fieldName == BLE_VOLUME_LEVEL_KEY) return DataField.createTypedWithValue(BLE_VOLUME_LEVEL_KEY, "07001A", "U8", stringValue)
        if (fieldName == BLE_CMD_KEY) return DataField.createTypedWithValue(BLE_CMD_KEY, "07000F", "U32", stringValue)
        if (fieldName == ECU_BLE_CMD_KEY) return DataField.createTypedWithValue(ECU_BLE_CMD_KEY, "010083", "U32", stringValue)
        if (fieldName == ECU_BLE_STATUS_KEY) return DataField.createTypedWithValue(ECU_BLE_STATUS_KEY, "010085", "U32", stringValue)
        if (fieldName == ECU_BLE_APP_RANDOM_NUM_KEY) return DataField.createTypedWithValue(ECU_BLE_APP_RANDOM_NUM_KEY, "01089E", "U32", stringValue)
        if (fieldName == VCU_DB_STATUS_KEY) return DataField.createTypedWithValue(VCU_DB_STATUS_KEY, "040043", "U32", stringValue)
        if (fieldName == VCU_DB_STATUS2_KEY) return DataField.createTypedWithValue(VCU_DB_STATUS2_KEY, "040044", "U32", stringValue)
        if (fieldName == VCU_DB_BAT2_SOC_KEY) return DataField.createTypedWithValue(VCU_DB_BAT2_SOC_KEY, "040049", "U16", stringValue)
        if (fieldName == VCU_DB_GEARS_KEY) return DataField.createTypedWithValue(VCU_DB_GEARS_KEY, "04004B", "S8", stringValue)
        // String fields use createWithValue, which takes a length and a charset in place of a type
        // tag. This one has length 8; the DB serial number, call name and call number use 16, the
        // navigation name 32 and the Wi-Fi projection info 40.
        if (fieldName == BMS_A_SERIAL_NUMBER_KEY) return DataField.createWithValue(BMS_A_SERIAL_NUMBER_KEY, "110005", 8, "US-ASCII", stringValue)
        if (fieldName == VCU_FRONT_WHEEL_TEMPERATURE_KEY) return DataField.createTypedWithValue(VCU_FRONT_WHEEL_TEMPERATURE_KEY, "04007A", "S8", stringValue)
        if (fieldName == BMS_B_PACK_CYCLE_KEY) return DataField.createTypedWithValue(BMS_B_PACK_CYCLE_KEY, "12009A", "U16", stringValue)
        if (fieldName == VCU_CAR_STATE_KEY) return DataField.createTypedWithValue(VCU_CAR_STATE_KEY, "04002F", "U32", stringValue)
        if (fieldName == DB_STATE_RT_KEY) return DataField.createTypedWithValue(DB_STATE_RT_KEY, "05001B", "U32", stringValue)
        // Despite "text" in its name, this key is a U16 typed number, not a string field.
        if (fieldName == ECU_DB_NAVIGATION_TEXT_TURN_INFORMATION_KEY) return DataField.createTypedWithValue(ECU_DB_NAVIGATION_TEXT_TURN_INFORMATION_KEY, "010081", "U16", stringValue)
        if (fieldName == DB_SERIAL_NUMBER_KEY) return DataField.createWithValue(DB_SERIAL_NUMBER_KEY, "050005", 16, "US-ASCII", stringValue)
        if (fieldName == VCU_DB_SPEED_KEY) return DataField.createTypedWithValue(VCU_DB_SPEED_KEY, "040045", "U16", stringValue)
        if (fieldName == BMS_A_HARD_VERSION_KEY) return DataField.createWithValue(BMS_A_HARD_VERSION_KEY, "110004", 8, "US-ASCII", stringValue)
        if (fieldName == VCU_DB_FULL_C_T_KEY) return DataField.createTypedWithValue(VCU_DB_FULL_C_T_KEY, "040047", "U16", stringValue)
        if (fieldName == VCU_LOCK_STA_KEY) return DataField.createTypedWithValue(VCU_LOCK_STA_KEY, "04006C", "U32", stringValue)
        if (fieldName == BMS_B_HARD_VERSION_KEY) return DataField.createWithValue(BMS_B_HARD_VERSION_KEY, "120004", 8, "US-ASCII", stringValue)
        if (fieldName == VCU_DB_BAT_SOC_KEY) return DataField.createTypedWithValue(VCU_DB_BAT_SOC_KEY, "040048", "U16", stringValue)
        if (fieldName == ECU_DB_NAVIGATION_DISTANCE_KEY) return DataField.createTypedWithValue(ECU_DB_NAVIGATION_DISTANCE_KEY, "010078", "U16", stringValue)
        // The back wheel update timestamp is "040088", next to the front wheel's "040087".
        if (fieldName == VCU_BACK_WHEEL_UPDATE_TIMESTAMP_KEY) return DataField.createTypedWithValue(VCU_BACK_WHEEL_UPDATE_TIMESTAMP_KEY, "040088", "U32", stringValue)
        if (fieldName == VCU_FRONT_WHEEL_PRESSURE_H_KEY) return DataField.createTypedWithValue(VCU_FRONT_WHEEL_PRESSURE_H_KEY, "040083", "U16", stringValue)
        if (fieldName == BLE_VOLUME_LEVEL_MAX_KEY) return DataField.createTypedWithValue(BLE_VOLUME_LEVEL_MAX_KEY, "07002C", "U8", stringValue)
        if (fieldName == DB_APP_SOFT_VERSION_KEY) return DataField.createWithValue(DB_APP_SOFT_VERSION_KEY, "050002", 8, "US-ASCII", stringValue)
        if (fieldName == VCU_CAR_PARAMETER_KEY) return DataField.createTypedWithValue(VCU_CAR_PARAMETER_KEY, "04000C", "U32", stringValue)
        if (fieldName == ECU_DB_NAVIGATION_REMAIN_MIN_KEY) return DataField.createTypedWithValue(ECU_DB_NAVIGATION_REMAIN_MIN_KEY, "010077", "U16", stringValue)
        if (fieldName == VCU_CFG_KEY) return DataField.createTypedWithValue(VCU_CFG_KEY, "04006E", "U32", stringValue)
        if (fieldName == BMS_A_PACK_CYCLE_KEY) return DataField.createTypedWithValue(BMS_A_PACK_CYCLE_KEY, "11009A", "U16", stringValue)
        if (fieldName == DB_FUNC_LIST_KEY) return DataField.createTypedWithValue(DB_FUNC_LIST_KEY, "05000E", "U32", stringValue)
        if (fieldName == SHAKING_VALUE_KEY) return DataField.createTypedWithValue(SHAKING_VALUE_KEY, "010028", "U8", stringValue)
        if (fieldName == ECU_DB_NAVIGATION_REMAIN_MILEAGE_KEY) return DataField.createTypedWithValue(ECU_DB_NAVIGATION_REMAIN_MILEAGE_KEY, "010076", "U16", stringValue)
        if (fieldName == DB_TRACK_MARK_INDEX_KEY) return DataField.createTypedWithValue(DB_TRACK_MARK_INDEX_KEY, "050033", "U16", stringValue)
        if (fieldName == VCU_FRONT_WHEEL_STATUS_KEY) return DataField.createTypedWithValue(VCU_FRONT_WHEEL_STATUS_KEY, "04007B", "U16", stringValue)
        if (fieldName == VCU_FRONT_WHEEL_PRESSURE_KEY) return DataField.createTypedWithValue(VCU_FRONT_WHEEL_PRESSURE_KEY, "040079", "U16", stringValue)
        if (fieldName == DB_TRACK_MARK_TIMESTAMP_KEY) return DataField.createTypedWithValue(DB_TRACK_MARK_TIMESTAMP_KEY, "050035", "U32", stringValue)
        if (fieldName == ECU_TIMESTAMP_KEY) return DataField.createTypedWithValue(ECU_TIMESTAMP_KEY, "010007", "U32", stringValue)
        // The wheel MAC and Wi-Fi projection fields use the US-ASCII_HEX charset tag rather than
        // the plain US-ASCII used for versions and serial numbers.
        if (fieldName == BLE_FRONT_WHEEL_MAC_KEY) return DataField.createWithValue(BLE_FRONT_WHEEL_MAC_KEY, "070032", 8, "US-ASCII_HEX", stringValue)
        if (fieldName == DB_WIFI_PROJECTION_INFO_KEY) return DataField.createWithValue(DB_WIFI_PROJECTION_INFO_KEY, "05002F", 40, "US-ASCII_HEX", stringValue)
        // Typed S16, so the field's type admits negative values, unlike the unsigned timestamp at
        // "010007".
        if (fieldName == ECU_UTC_KEY) return DataField.createTypedWithValue(ECU_UTC_KEY, "010006", "S16", stringValue)
        if (fieldName == VCU_BACK_WHEEL_PRESSURE_KEY) return DataField.createTypedWithValue(VCU_BACK_WHEEL_PRESSURE_KEY, "04007E", "U16", stringValue)
        if (fieldName == FOC_HARD_VERSION_KEY) return DataField.createWithValue(FOC_HARD_VERSION_KEY, "100004", 8, "US-ASCII", stringValue)
        if (fieldName == DB_HARD_VERSION_KEY) return DataField.createWithValue(DB_HARD_VERSION_KEY, "050004", 8, "US-ASCII", stringValue)
        if (fieldName == BMS_B_SERIAL_NUMBER_KEY) return DataField.createWithValue(BMS_B_SERIAL_NUMBER_KEY, "120005", 8, "US-ASCII", stringValue)
        if (fieldName == DB_CMD_KEY) return DataField.createTypedWithValue(DB_CMD_KEY, "05000B", "U32", stringValue)
        if (fieldName == VCU_BACK_WHEEL_STATUS_KEY) return DataField.createTypedWithValue(VCU_BACK_WHEEL_STATUS_KEY, "040080", "U16", stringValue)
        if (fieldName == BLE_SERIAL_NUMBER_KEY) return DataField.createWithValue(BLE_SERIAL_NUMBER_KEY, "070005", 8, "US-ASCII", stringValue)
        // Latitude and longitude are F64, while the heading in the next branch is F32.
        if (fieldName == ECU_LATITUDE_KEY) return DataField.createTypedWithValue(ECU_LATITUDE_KEY, "010051", "F64", stringValue)
        if (fieldName == ECU_HEADING_KEY) return DataField.createTypedWithValue(ECU_HEADING_KEY, "010057", "F32", stringValue)
        if (fieldName == FOC_APP_SOFT_VERSION_KEY) return DataField.createWithValue(FOC_APP_SOFT_VERSION_KEY, "100002", 8, "US-ASCII", stringValue)
        if (fieldName == DB_CALL_NUMBER_KEY) return DataField.createWithValue(DB_CALL_NUMBER_KEY, "05002E", 16, "US-ASCII", stringValue)
        if (fieldName == VCU_BACK_WHEEL_PRESSURE_L_KEY) return DataField.createTypedWithValue(VCU_BACK_WHEEL_PRESSURE_L_KEY, "040086", "U16", stringValue)
        if (fieldName == FOC_SERIAL_NUMBER_KEY) return DataField.createWithValue(FOC_SERIAL_NUMBER_KEY, "100005", 8, "US-ASCII", stringValue)
        if (fieldName == BLE_GLOBAL_STATE_KEY) return DataField.createTypedWithValue(BLE_GLOBAL_STATE_KEY, "070006", "U32", stringValue)
        if (fieldName == BLE_HARD_VERSION_KEY) return DataField.createWithValue(BLE_HARD_VERSION_KEY, "070004", 8, "US-ASCII", stringValue)
        if (fieldName == BMS_B_APP_SOFT_VERSION_KEY) return DataField.createWithValue(BMS_B_APP_SOFT_VERSION_KEY, "120002", 8, "US-ASCII", stringValue)
        if (fieldName == BMS_A_APP_SOFT_VERSION_KEY) return DataField.createWithValue(BMS_A_APP_SOFT_VERSION_KEY, "110002", 8, "US-ASCII", stringValue)
        // This command key is U16, whereas the BLE, DB and ECU command keys above all use U32.
        if (fieldName == VCU_CMD_KEY) return DataField.createTypedWithValue(VCU_CMD_KEY, "040072", "U16", stringValue)
        if (fieldName == ECU_LONGITUDE_KEY) return DataField.createTypedWithValue(ECU_LONGITUDE_KEY, "010050", "F64", stringValue)
        if (fieldName == ECU_DB_NAVIGATION_RATE_KEY) return DataField.createTypedWithValue(ECU_DB_NAVIGATION_RATE_KEY, "01007E", "S8", stringValue)
        if (fieldName == VCU_FRONT_WHEEL_PRESSURE_L_KEY) return DataField.createTypedWithValue(VCU_FRONT_WHEEL_PRESSURE_L_KEY, "040084", "U16", stringValue)
        if (fieldName == VCU_FRONT_WHEEL_UPDATE_TIMESTAMP_KEY) return DataField.createTypedWithValue(VCU_FRONT_WHEEL_UPDATE_TIMESTAMP_KEY, "040087", "U32", stringValue)
        if (fieldName == VCU_BACK_WHEEL_TEMPERATURE_KEY) return DataField.createTypedWithValue(VCU_BACK_WHEEL_TEMPERATURE_KEY, "04007F", "S8", stringValue)
        if (fieldName == DB_CALL_NAME_KEY) return DataField.createWithValue(DB_CALL_NAME_KEY, "05002D", 16, "US-ASCII", stringValue)
        if (fieldName == DB_LAP_GROUP_INDEX_KEY) return DataField.createTypedWithValue(DB_LAP_GROUP_INDEX_KEY, "050030", "U16", stringValue)
        if (fieldName == BLE_BACK_WHEEL_MAC_KEY) return DataField.createWithValue(BLE_BACK_WHEEL_MAC_KEY, "070033", 8, "US-ASCII_HEX", stringValue)
        if (fieldName == VCU_DB_F_CODE_KEY) return DataField.createTypedWithValue(VCU_DB_F_CODE_KEY, "040042", "U32", stringValue)
        if (fieldName == DB_LAP_TRIP_TIME_KEY) return DataField.createTypedWithValue(DB_LAP_TRIP_TIME_KEY, "050032", "U32", stringValue)
        if (fieldName == VCU_BACK_WHEEL_PRESSURE_H_KEY) return DataField.createTypedWithValue(VCU_BACK_WHEEL_PRESSURE_H_KEY, "040085", "U16", stringValue)
        // The only UTF-8 field, with length 32, so its text is not limited to ASCII characters.
        if (fieldName == DB_NAVIGATION_NAME_KEY) return DataField.createWithValue(DB_NAVIGATION_NAME_KEY, "050025", 32, "UTF-8", stringValue)
        if (fieldName == BLE_APP_SOFT_VERSION_KEY) return DataField.createWithValue(BLE_APP_SOFT_VERSION_KEY, "070002", 8, "US-ASCII", stringValue)
        if (fieldName == BLE_STATUS_KEY) return DataField.createTypedWithValue(BLE_STATUS_KEY, "070010", "U32", stringValue)
        // An unknown name falls through to null. Both getField overloads turn that into a
        // NullPointerException through !!, while findByCode uses its own table and never calls
        // this.
        return null
    }

    /**
     * Builds a read descriptor with an empty value. For example, getField(BLE_CFG_KEY) gives name
     * "ble_cfg", code "07000D", type U32 and value "".
     */
    fun getField(fieldName: String): DataField = buildField(fieldName, true, "")!!

    /**
     * Builds a write descriptor carrying fieldValue as text. For example, ("ble_volume_level",
     * "3") gives code "07001A", type U8 and value "3". A null value becomes "", which yields the
     * same field as the one-argument overload.
     */
    fun getField(fieldName: String, fieldValue: String?): DataField = buildField(fieldName, false, fieldValue ?: "")!!

    /**
     * Reverse lookup from a code to an empty-valued field. It covers only 15 of the codes
     * buildField knows, so any other code, such as "07000D", returns null. Each entry's type or
     * length matches buildField's entry for the same key, so an edit to one table needs the same
     * edit in the other.
     */
    fun findByCode(code: String): DataField? {
        // Uppercasing with Locale.ENGLISH makes the match case-insensitive and independent of the
        // default locale. The field still keeps the caller's spelling, so "04006e" hits the
        // VCU_CFG_KEY branch and the DataField's code stays "04006e".
        return when (code.uppercase(Locale.ENGLISH)) {
            "040043" -> DataField.createTypedWithValue(VCU_DB_STATUS_KEY, code, "U32", "")
            "040042" -> DataField.createTypedWithValue(VCU_DB_F_CODE_KEY, code, "U32", "")
            "04002F" -> DataField.createTypedWithValue(VCU_CAR_STATE_KEY, code, "U32", "")
            "040045" -> DataField.createTypedWithValue(VCU_DB_SPEED_KEY, code, "U16", "")
            "040048" -> DataField.createTypedWithValue(VCU_DB_BAT_SOC_KEY, code, "U16", "")
            "040049" -> DataField.createTypedWithValue(VCU_DB_BAT2_SOC_KEY, code, "U16", "")
            "04004B" -> DataField.createTypedWithValue(VCU_DB_GEARS_KEY, code, "S8", "")
            "040047" -> DataField.createTypedWithValue(VCU_DB_FULL_C_T_KEY, code, "U16", "")
            "04006C" -> DataField.createTypedWithValue(VCU_LOCK_STA_KEY, code, "U32", "")
            "050033" -> DataField.createTypedWithValue(DB_TRACK_MARK_INDEX_KEY, code, "U16", "")
            "050035" -> DataField.createTypedWithValue(DB_TRACK_MARK_TIMESTAMP_KEY, code, "U32", "")
            "05002F" -> DataField.createWithValue(DB_WIFI_PROJECTION_INFO_KEY, code, 40, "US-ASCII_HEX", "")
            "040044" -> DataField.createTypedWithValue(VCU_DB_STATUS2_KEY, code, "U32", "")
            "070010" -> DataField.createTypedWithValue(BLE_STATUS_KEY, code, "U32", "")
            "04006E" -> DataField.createTypedWithValue(VCU_CFG_KEY, code, "U32", "")
            else -> null
        }
    }
}
