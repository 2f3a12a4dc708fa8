package datapoint

import com.vallaren.blesdk.ble.protocol.DataField

/**
 * The controllers' data points that the app reads and writes by name over BLE: each name gives a
 * DataField with its wire code (device address byte, then a 2-byte index), value type and byte length.
 *
 * The first commit holds no code table for these names. Names that BleFieldFactory already knows keep
 * its codes; the others are numbered here from index 0100 under the address bytes BleFieldFactory uses
 * (ecu 01, emcu 04, db 05, foc 10, bms 11), with nfc 13, lcu 14 and alarm 15 added, and types and
 * lengths as their callers read and write them.
 */
object DataPointTable {

    private class Entry(val code: String, val type: String, val length: Int)

    private val table: Map<String, Entry> = mapOf(
        "timestamp" to Entry("010007", "U32", 4),
        "shaking_value" to Entry("010028", "U8", 1),
        "ecu_state" to Entry("010100", "U32", 4),
        "ecu_cfg2" to Entry("010101", "U32", 4),
        "ecu_cmd2" to Entry("010102", "U32", 4),
        "ecu_bt_cmd" to Entry("010103", "U32", 4),
        "ecu_bt_status" to Entry("010104", "U32", 4),
        "ecu_bt_ver" to Entry("010105", "US-ASCII", 8),
        "ecu_app_random_num" to Entry("010106", "U32", 4),
        "ecu_bt_blekey_signal_threshold" to Entry("010107", "S16", 2),
        "ecu_bt_slave_mac_1" to Entry("010108", "US-ASCII_HEX", 8),
        "ecu_bt_slave_mac_2" to Entry("010109", "US-ASCII_HEX", 8),
        "ecu_foc_func_set" to Entry("01010A", "U32", 4),
        "ecu_foc_ebs_level_set" to Entry("01010B", "U8", 1),
        "ecu_foc_low_speed_ratio" to Entry("01010C", "U8", 1),
        "ecu_foc_mid_speed_ratio" to Entry("01010D", "U8", 1),
        "ecu_foc_high_speed_ratio" to Entry("01010E", "U8", 1),
        "emcu_cmd" to Entry("040100", "U32", 4),
        "emcu_func_list" to Entry("040101", "U32", 4),
        "emcu_exdevice_state" to Entry("040102", "U32", 4),
        "emcu_bms_end_soc_set" to Entry("040103", "U8", 1),
        "emcu_front_wheel_pressure_h" to Entry("040104", "U16", 2),
        "emcu_front_wheel_pressure_l" to Entry("040105", "U16", 2),
        "emcu_back_wheel_pressure_h" to Entry("040106", "U16", 2),
        "emcu_back_wheel_pressure_l" to Entry("040107", "U16", 2),
        "db_status" to Entry("050100", "U32", 4),
        "db_status2" to Entry("050101", "U32", 4),
        "db_cfg_status" to Entry("050102", "U32", 4),
        "db_func_conf" to Entry("050103", "U32", 4),
        "db_dbcmd" to Entry("050104", "U32", 4),
        "db_speed" to Entry("050105", "U16", 2),
        "db_bat_soc" to Entry("050106", "U16", 2),
        "db_bat2_soc" to Entry("050107", "U16", 2),
        "db_full_c_t" to Entry("050108", "U16", 2),
        "db_sw_ver" to Entry("050109", "US-ASCII", 8),
        "db_volume_level" to Entry("05010A", "U8", 1),
        "db_volume_level_max" to Entry("05010B", "U8", 1),
        "db_power_on_pwd" to Entry("05010C", "U32", 4),
        "db_power_on_pwd_2" to Entry("05010D", "U32", 4),
        "db_power_on_pwd_3" to Entry("05010E", "U32", 4),
        "db_power_on_pwd_expire_timestamp" to Entry("05010F", "U32", 4),
        "db_power_on_pwd2_expire_timestamp" to Entry("050110", "U32", 4),
        "db_power_on_pwd3_expire_timestamp" to Entry("050111", "U32", 4),
        "db_navigation_name" to Entry("050112", "UTF-8", 32),
        "db_navigation_distance" to Entry("050113", "U16", 2),
        "db_navigation_rate" to Entry("050114", "S8", 1),
        "db_navigation_remain_mileage" to Entry("050115", "U16", 2),
        "db_navigation_remain_min" to Entry("050116", "U16", 2),
        "db_navigation_text_turn_information" to Entry("050117", "U16", 2),
        "db_usrdef_voice1" to Entry("050118", "US-ASCII_HEX", 4),
        "db_usrdef_voice2" to Entry("050119", "US-ASCII_HEX", 4),
        "db_usrdef_voice3" to Entry("05011A", "US-ASCII_HEX", 4),
        "db_usrdef_voice4" to Entry("05011B", "US-ASCII_HEX", 4),
        "db_usrdef_voice5" to Entry("05011C", "US-ASCII_HEX", 4),
        "db_usrdef_voice6" to Entry("05011D", "US-ASCII_HEX", 4),
        "db_usrdef_voice7" to Entry("05011E", "US-ASCII_HEX", 4),
        "db_usrdef_voice8" to Entry("05011F", "US-ASCII_HEX", 4),
        "db_usrdef_voice9" to Entry("050120", "US-ASCII_HEX", 4),
        "db_usrdef_voice10" to Entry("050121", "US-ASCII_HEX", 4),
        "db_usrdef_voice11" to Entry("050122", "US-ASCII_HEX", 4),
        "db_usrdef_voice12" to Entry("050123", "US-ASCII_HEX", 4),
        "db_usrdef_voice13" to Entry("050124", "US-ASCII_HEX", 4),
        "db_usrdef_voice14" to Entry("050125", "US-ASCII_HEX", 4),
        "db_usrdef_voice15" to Entry("050126", "US-ASCII_HEX", 4),
        "foc_cmd2" to Entry("100100", "U32", 4),
        "foc_func_list" to Entry("100101", "U32", 4),
        "foc_mode" to Entry("100102", "U8", 1),
        "foc_sn" to Entry("100103", "US-ASCII", 16),
        "foc_reverse_switch" to Entry("100104", "U8", 1),
        "foc_gear_memory" to Entry("100105", "U8", 1),
        "foc_ebs" to Entry("100106", "U8", 1),
        "foc_k_automatic_shutdown_en" to Entry("100107", "U8", 1),
        "foc_temple" to Entry("100108", "U8", 1),
        "bms_sn_id" to Entry("110100", "US-ASCII", 16),
        "bms_c_cont" to Entry("110101", "U16", 2),
        "bms_s_ver" to Entry("110102", "US-ASCII", 8),
        "bms_h_ver" to Entry("110103", "US-ASCII", 8),
        "bms_s_ver_n" to Entry("110104", "US-ASCII", 8),
        "bms_h_ver_n" to Entry("110105", "US-ASCII", 8),
        "bms_soc_rt" to Entry("110106", "U16", 2),
        "bms_bat_sta_rt" to Entry("110107", "U32", 4),
        "bms_dc_fl_t_rt" to Entry("110108", "U16", 2),
        "nfc_cmd" to Entry("130100", "U32", 4),
        "nfc_cfg" to Entry("130101", "U32", 4),
        "nfc_state" to Entry("130102", "U32", 4),
        "nfc_child_bond_state" to Entry("130103", "U32", 4),
        "nfc_card_id_1" to Entry("130104", "U32", 4),
        "nfc_card_id_2" to Entry("130105", "U32", 4),
        "nfc_card_id_3" to Entry("130106", "U32", 4),
        "nfc_card_id_4" to Entry("130107", "U32", 4),
        "nfc_card_id_5" to Entry("130108", "U32", 4),
        "lcu_cmd" to Entry("140100", "U32", 4),
        "alarm_cmd" to Entry("150100", "U32", 4)
    )

    /**
     * A read request of the data point.
     *
     * @throws IllegalArgumentException for a name the table does not hold
     */
    fun readDataPoint(name: String): DataField = field(name, "")

    /**
     * A write of the value to the data point; null is sent as "".
     */
    fun writeDataPoint(name: String, value: String?): DataField = field(name, value ?: "")

    fun createUpdateValue(name: String, value: String?): DataField = writeDataPoint(name, value)

    /** The read descriptor of the data point with the given wire code, or null for a code the table does not hold. */
    fun findFieldByCode(code: String): DataField? =
        table.entries.firstOrNull { it.value.code.equals(code, ignoreCase = true) }?.let { readDataPoint(it.key) }

    private fun field(name: String, value: String): DataField {
        val entry = table[name] ?: throw IllegalArgumentException("Unknown data point: $name")
        return DataField.createWithValue(name, entry.code, entry.length, entry.type, value)
    }
}
