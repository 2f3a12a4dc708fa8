/*
 * Maps string keys for device settings, stats and records to protocol descriptors, and defines the
 * ordered entry lists for the device's structured records. Callers pass one of the keys to
 * readField or writeField. Both go through buildField, which matches the key against a fixed chain
 * of branches and asks DataField.createWithValue for a descriptor made of the key, a code string,
 * a length and a format tag; any key without a branch gets null. The list methods build a new
 * ordered BleField list on each call, and the two frame-size helpers convert between digit codes
 * and size labels. Every member is static and every field is a final constant, so the class holds
 * no mutable state.
 */
package app.ble.config;

import com.vallaren.blesdk.ble.protocol.DataField;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 描述：协议字段类
 */
public final class ProtocolFields {

    // region 字段名称

    /**
     * 设备名称
     */
    public static final String DEV_NAME = "cpm_dev_name";

    /**
     * 固件版本号
     */
    public static final String DEV_SW_VERNO = "cpm_dev_sw_verno";

    /**
     * 硬件版本号
     */
    public static final String DEV_HW_VERNO = "cpm_dev_hw_verno";

    /**
     * 存储容量
     */
    public static final String DEV_SPACE = "cpm_dev_space";

    /**
     * 可用存储空间
     */
    public static final String DEV_FREE_SPACE = "cpm_dev_free_space";

    /**
     * 设备型号
     */
    public static final String DEV_MODEL = "cpm_dev_model";

    /**
     * 设备序列号
     */
    public static final String DEV_SN = "cpm_dev_sn";

    /**
     * 设备蓝牙mac地址
     */
    public static final String DEV_MAC = "cpm_dev_mac";

    /**
     * 蓝牙状态
     */
    public static final String SETTINGS_BLE_STATE = "cpm_settings_ble_state";

    /**
     * GPS状态
     */
    public static final String SETTINGS_GPS_STATE = "cpm_settings_gps_state";

    /**
     * 骑行模式
     */
    public static final String SETTINGS_BIKE_MODE = "cpm_settings_bike_mode";

    /**
     * 骑行状态
     */
    public static final String SETTINGS_BIKE_STATE = "cpm_settings_bike_state";

    /**
     * 屏幕亮度
     */
    public static final String SETTINGS_BRIGHTNESS = "cpm_settings_brightness";

    /**
     * 背光
     */
    public static final String SETTINGS_BACKLIGHT = "cpm_settings_backlight";

    /**
     * 颜色模式
     */
    public static final String SETTINGS_COLORMODE = "cpm_settings_colormode";

    /**
     * 提醒声音
     */
    public static final String SETTINGS_ALERT_VOLUME = "cpm_settings_alert_volume";

    /**
     * 按键声音
     */
    public static final String SETTINGS_KEY_VOLUME = "cpm_settings_key_volume";

    /**
     * 数据配置
     */
    public static final String SETTINGS_DATA_CONFIG = "cpm_settings_data_config";

    /**
     * 自动关机
     */
    public static final String SETTINGS_AUTO_POWEROFF = "cpm_settings_auto_poweroff";

    /**
     * 时间格式
     */
    public static final String SETTINGS_TIME_FORMAT = "cpm_settings_time_format";

    /**
     * 语言
     */
    public static final String SETTINGS_LANGUAGE = "cpm_settings_language";

    /**
     * 里程单位
     */
    public static final String SETTINGS_MILEAGE_UNIT = "cpm_settings_mileage_unit";

    /**
     * 温度单位
     */
    public static final String SETTINGS_TEMPERATURE_UNIT = "cpm_settings_temperature_unit";

    /**
     * 重量单位
     */
    public static final String SETTINGS_WEIGHT_UNIT = "cpm_settings_weight_unit";

    /**
     * 绑定的SpeedCadence ID
     */
    public static final String SETTINGS_BOUND_BSC_ID = "cpm_settings_bound_bsc_id";

    /**
     * 绑定的Speed ID
     */
    public static final String SETTINGS_BOUND_BS_ID = "cpm_settings_bound_bs_id";

    /**
     * 绑定的Cadence ID
     */
    public static final String SETTINGS_BOUND_BC_ID = "cpm_settings_bound_bc_id";

    /**
     * 绑定的心率带 ID
     */
    public static final String SETTINGS_BOUND_HRM_ID = "cpm_settings_bound_hrm_id";

    /**
     * 绑定的Power ID
     */
    public static final String SETTINGS_BOUND_BPWR_ID = "cpm_settings_bound_bpwr_id";

    /**
     * 用户名
     */
    public static final String USER_NAME = "cpm_user_name";

    /**
     * 用户性别
     */
    public static final String USER_SEX = "cpm_user_sex";

    /**
     * 用户身高
     */
    public static final String USER_HEIGHT = "cpm_user_height";

    /**
     * 用户体重
     */
    public static final String USER_WEIGHT = "cpm_user_weight";

    /**
     * 用户生日
     */
    public static final String USER_BIRTHDAY = "cpm_user_birthday";

    /**
     * 使用的用户ID
     */
    public static final String USER_CUR_ID = "cpm_user_cur_id";

    /**
     * 使用的车架ID
     */
    public static final String BIKE_CUR_ID = "cpm_bike_cur_id";

    /**
     * 总骑行次数
     */
    public static final String TOTAL_CYC_COUNT = "cpm_total_cyc_count";

    /**
     * 左 极限角度
     */
    public static final String CYCLING_MAX_LEFT_ANGLE = "cpm_cycling_max_left_angle";

    /**
     * 右 极限角度
     */
    public static final String CYCLING_MAX_RIGHT_ANGLE = "cpm_cycling_max_right_angle";

    /**
     * 记录起始时间
     */
    public static final String RECORD_START_TIME = "cpm_record_start_time";

    /**
     * 最大骑行里程
     */
    public static final String RECORD_MAX_MILEAGE = "cpm_record_max_mileage";

    /**
     * 最长骑行时长
     */
    public static final String RECORD_MAX_DURATION = "cpm_record_max_duration";

    /**
     * 最快 10 km 用时
     */
    public static final String RECORD_FASTEST_10KM_DURATION = "cpm_record_fastest_10km_duration";

    /**
     * 最大速度
     */
    public static final String RECORD_MAX_V = "cpm_record_max_v";

    /**
     * 最大踏频
     */
    public static final String RECORD_MAX_RPM = "cpm_record_max_rpm";

    /**
     * 最大心率
     */
    public static final String RECORD_MAX_HRM = "cpm_record_max_hrm";

    /**
     * 最大功率
     */
    public static final String RECORD_MAX_BPWR = "cpm_record_max_bpwr";

    /**
     * 极限角度
     */
    public static final String RECORD_MAX_ANGLE = "cpm_record_max_angle";

    /**
     * 最大连续上升距离
     */
    public static final String RECORD_MAX_RISING_DISTANCE = "cpm_record_max_rising_distance";

    /**
     * 最大连续下降距离
     */
    public static final String RECORD_MAX_DECLINE_DISTANCE = "cpm_record_max_decline_distance";

    /**
     * 最大消耗KCAL
     */
    public static final String RECORD_MAX_KCAL = "cpm_record_max_kcal";


    /**
     * 累计骑行仓库开始时间
     */
    public static final String CUMULATIVE_START_TIME = "cpm_cumulative_start_time";

    /**
     * 累计骑行仓库 累计骑行次数
     */
    public static final String CUMULATIVE_TOTAL_CYCLING_COUNTS = "cpm_cumulative_total_cycling_counts";

    /**
     * 累计骑行仓库 累计里程
     */
    public static final String CUMULATIVE_TOTAL_MILEAGE = "cpm_cumulative_total_mileage";

    /**
     * 累计骑行仓库 累计时间
     */
    public static final String CUMULATIVE_TOTAL_DURATION = "cpm_cumulative_total_duration";

    /**
     * 累计骑行仓库 累计上升高度
     */
    public static final String CUMULATIVE_TOTAL_RISING_DISTANCE_KEY = "cpm_cumulative_total_rising_distance";

    /**
     * 累计骑行仓库 累计下降高度
     */
    public static final String CUMULATIVE_TOTAL_DECLINE_DISTANCE = "cpm_cumulative_total_decline_distance";

    /**
     * 累计骑行仓库 KCAL
     */
    public static final String CUMULATIVE_TOTAL_KCAL = "cpm_cumulative_total_kcal";

    /**
     * 时间戳
     */
    public static final String TIMESTAMP = "cpm_timestamp";

    /**
     * B9骑行码表服务器指令
     */
    public static final String B9WATCH_SERVER_CMD = "cpm_b9watch_server_cmd";

    /**
     * ANT设备连接状态
     */
    public static final String ANT_DEV_CONN_STATE = "cpm_ant_dev_conn_state";

    /**
     * nordic版本号
     */
    public static final String NORDIC_VERNO = "cpm_nordic_verno";

    /**
     * 骑行状态
     */
    public static final String CYCLING_STATE = "cpm_cycling_state";

    /**
     * 添加用户
     */
    public static final String ADD_USER = "cpm_add_user";

    /**
     * 添加车架
     */
    public static final String ADD_BIKE = "cpm_add_bike";

    /**
     * 删除车架
     */
    public static final String DELETE_BIKE = "cpm_delete_bike";

    /**
     * 与APP的绑定状态
     */
    public static final String BOUND_APP_STATE = "cpm_bound_app_state";

    /**
     * APP 正在连接的设备名
     */
    public static final String CONN_BLE_NAME = "cpm_conn_ble_name";

    /**
     * gprs模块数据传输状态
     */
    public static final String GPRS_DATA_STATE = "cpm_gprs_data_state";

    /**
     * 自动删除骑行历史数据
     */
    public static final String CYC_HISTORY_AUTO_DELETE = "cpm_cyc_history_auto_delete";

    /**
     * 获取车架列表
     */
    public static final String GET_BIKE_LIST = "cpm_get_bike_list";


    /**
     * 子记录索引
     */
    public static final String SUB_INDEX = "sub_index";

    /**
     * 车架ID
     */
    public static final String BIKE_ID = "bike_id";

    /**
     * 获取车架列表
     */
    public static final String GET_BIKE_LIST2 = "cpm_get_bike_list2";

    /**
     * 获取车架列表
     */
    public static final String GET_BIKE_LIST3 = "cpm_get_bike_list3";

    /**
     * 获取车架列表
     */
    public static final String GET_BIKE_LIST4 = "cpm_get_bike_list4";

    /**
     * 获取车架列表
     */
    public static final String GET_BIKE_LIST5 = "cpm_get_bike_list5";

    /**
     * APP已读取的骑行记录次数
     */
    public static final String APP_READ_CYC_COUNTS = "cpm_app_read_cyc_counts";

    /**
     * 当前的骑行记录索引
     */
    public static final String CURRENT_CYCLING_INDEX = "cpm_current_cycling_index";

    /**
     * Three custom service UUIDs that are identical except for the first group, which is 4e30,
     * 4e31 and 4e32. Any lookup by service must use the full string, because the other groups are
     * shared by all three.
     */
    public static final String SERVICE_UUID_4E30 = "00004e30-004b-4f39-4242-4d4e5826574a";
    public static final String SERVICE_UUID_4E31 = "00004e31-004b-4f39-4242-4d4e5826574a";
    public static final String SERVICE_UUID_4E32 = "00004e32-004b-4f39-4242-4d4e5826574a";
    /**
     * BLE速度踏频 CSC
     */
    public static final String CSC_SERVICE_UUID = "00001816-0000-1000-8000-00805f9b34fb";
    /**
     * Uses the Bluetooth SIG base UUID with short code 0x2A5B, the CSC Measurement characteristic
     * of the 0x1816 service above. These strings mix upper- and lower-case hex.
     * java.util.UUID.fromString accepts either case, but a plain String.equals against a
     * lower-case form would not match.
     */
    public static final String CSC_MEASUREMENT_UUID = "00002A5B-0000-1000-8000-00805f9b34fb";
    /**
     * BLE心率
     */
    public static final String HEART_RATE_SERVICE_UUID = "0000180D-0000-1000-8000-00805f9b34fb";

    /**
     * Holds exactly the same string as CSC_MEASUREMENT_UUID, so both names refer to one
     * characteristic. Changing one constant alone would make them differ.
     */
    public static final String CSC_MEASUREMENT_UUID_ALT = "00002A5B-0000-1000-8000-00805f9b34fb";

    /**
     * 读取骑行轨迹历史记录命令
     */
    public static final String READ_RIDE_TRACK_CMD = "ReadRideTrack";
    /**
     * 读取车架列表命令
     */
    public static final String GET_BIKE_LIST_CMD = "getBikeList";

    // endregion
    // region DataField

    // 取值常量，按组编号
    public static final String SET1_CODE_0 = "0";
    /**
     * Each SETn group reuses the same digit strings starting at "0". A value such as "1" therefore
     * means something only next to the field it belongs to, and the constants of different groups
     * are interchangeable as strings.
     */
    public static final String SET1_CODE_1 = "1";
    public static final String SET1_CODE_2 = "2";
    public static final String SET1_CODE_3 = "3";

    /**
     * This group has five codes, "0" through "4", the most of any SET group.
     */
    public static final String SET2_CODE_0 = "0";
    public static final String SET2_CODE_1 = "1";
    public static final String SET2_CODE_2 = "2";
    public static final String SET2_CODE_3 = "3";
    public static final String SET2_CODE_4 = "4";

    /**
     * SET3 has three codes, and SET4 through SET13 have only "0" and "1".
     */
    public static final String SET3_CODE_0 = "0";
    public static final String SET3_CODE_1 = "1";
    public static final String SET3_CODE_2 = "2";

    public static final String SET4_CODE_0 = "0";
    public static final String SET4_CODE_1 = "1";

    public static final String SET5_CODE_0 = "0";
    public static final String SET5_CODE_1 = "1";

    public static final String SET6_CODE_0 = "0";
    public static final String SET6_CODE_1 = "1";

    public static final String SET7_CODE_0 = "0";
    public static final String SET7_CODE_1 = "1";
    public static final String SET7_CODE_2 = "2";
    public static final String SET7_CODE_3 = "3";

    public static final String SET8_CODE_0 = "0";
    public static final String SET8_CODE_1 = "1";

    public static final String SET9_CODE_0 = "0";
    public static final String SET9_CODE_1 = "1";

    public static final String SET10_CODE_0 = "0";
    public static final String SET10_CODE_1 = "1";

    public static final String SET11_CODE_0 = "0";
    public static final String SET11_CODE_1 = "1";

    public static final String SET12_CODE_0 = "0";
    public static final String SET12_CODE_1 = "1";

    public static final String SET13_CODE_0 = "0";
    public static final String SET13_CODE_1 = "1";

    /**
     * These are lower-case words rather than digit codes. String.equals is case-sensitive, so
     * "Road" would not match BIKE_TYPE_ROAD.
     */
    public static final String BIKE_TYPE_MOUNTAIN = "mountain";
    public static final String BIKE_TYPE_ROAD = "road";

    /**
     * FLAG_0 is zero, so it stands for "no bits set" and can't be tested with a bitwise AND. The
     * other three are single bits that can be OR-ed together: FLAG_1 | FLAG_4 is 5.
     */
    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 0b1;
    public static final int FLAG_2 = 0b10;
    public static final int FLAG_4 = 0b100;

    /**
     * SET14 and SET15 come after the FLAG block but use the same digit-string scheme as the
     * earlier SET groups.
     */
    public static final String SET14_CODE_0 = "0";
    public static final String SET14_CODE_1 = "1";
    public static final String SET14_CODE_2 = "2";

    public static final String SET15_CODE_0 = "0";
    public static final String SET15_CODE_1 = "1";
    public static final String SET15_CODE_2 = "2";
    public static final String SET15_CODE_3 = "3";

    // 位标志
    public static final int BIT_FLAG_0 = 0b1;
    /**
     * Each BIT_FLAG_n equals 1 << n: BIT_FLAG_3 is 8 and BIT_FLAG_14 is 16384. All fifteen flags
     * fit in the low 15 bits of an int, so OR-ing all of them gives 32767.
     */
    public static final int BIT_FLAG_1 = 0b10;
    public static final int BIT_FLAG_2 = 0b100;
    public static final int BIT_FLAG_3 = 0b1000;
    public static final int BIT_FLAG_4 = 0b10000;
    public static final int BIT_FLAG_5 = 0b100000;
    public static final int BIT_FLAG_6 = 0b1000000;
    public static final int BIT_FLAG_7 = 0b10000000;
    public static final int BIT_FLAG_8 = 0b100000000;
    public static final int BIT_FLAG_9 = 0b1000000000;
    public static final int BIT_FLAG_10 = 0b10000000000;
    public static final int BIT_FLAG_11 = 0b100000000000;
    public static final int BIT_FLAG_12 = 0b1000000000000;
    public static final int BIT_FLAG_13 = 0b10000000000000;
    public static final int BIT_FLAG_14 = 0b100000000000000;

    /**
     * TYPE_3 is the OR of TYPE_1 and TYPE_2 (1 | 2 = 3). A value of TYPE_3 therefore also passes
     * an AND test for either single-bit type.
     */
    public static final int TYPE_1 = 0b1;
    public static final int TYPE_2 = 0b10;
    public static final int TYPE_3 = 0b11;

    /**
     * Both constants are 64 (0b1000000).
     */
    public static final int SIZE_64_FIRST = 0b1000000;
    public static final int SIZE_64_SECOND = 0b1000000;

    // endregion
    public static DataField readField(String dataField) {
        // Builds a read descriptor. The value is always the empty string, so the result carries
        // only the key, code, length and format. Keys without a branch in buildField give null;
        // this includes SUB_INDEX and BIKE_ID, which have constants but no branch.
        return buildField(dataField, true, "");
    }

    /**
     * Builds a write descriptor that carries dataValue as its text, with null replaced by ""
     * inside buildField. There is no range or format check here. For example,
     * writeField(SETTINGS_BRIGHTNESS, "5") passes "5" straight to DataField with the U8 tag.
     */
    public static DataField writeField(String dataField, String dataValue) {
        return buildField(dataField, false, dataValue);
    }

    /**
     * Shared builder for reads and writes. isRead decides whether dataValue is kept. The key is
     * compared with case-sensitive equals against each constant in turn, and the matching branch
     * fixes the code, length and format. A new protocol field needs both a constant and a branch
     * here; otherwise readField and writeField return null for it.
     */
    private static DataField buildField(String dataField, boolean isRead, String dataValue) {
        // A read drops any value, and a null write value becomes "". As a result, this method
        // never passes null as the value to createWithValue.
        String fieldValue = (isRead || dataValue == null) ? "" : dataValue;
        // Each test calls equals on the constant, not on the argument. A null dataField therefore
        // fails every test and reaches the final null return without throwing.
        if (DEV_NAME.equals(dataField)) {
            // Text fields pair a character-set tag (UTF-8 or US-ASCII) with a larger length.
            // Numeric fields pair U8 with 1, U16 with 2, and U32 or F32 with 4. Keep that pairing
            // when adding a branch.
            return DataField.createWithValue(dataField, "420000", 32, "UTF-8", fieldValue);
        }
        if (DEV_SW_VERNO.equals(dataField)) {
            return DataField.createWithValue(dataField, "420001", 32, "US-ASCII", fieldValue);
        }
        if (DEV_HW_VERNO.equals(dataField)) {
            return DataField.createWithValue(dataField, "420002", 32, "US-ASCII", fieldValue);
        }
        if (DEV_SPACE.equals(dataField)) {
            // Both storage entries, total and free, use U32 with length 4.
            return DataField.createWithValue(dataField, "420003", 4, "U32", fieldValue);
        }
        if (DEV_FREE_SPACE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420004", 4, "U32", fieldValue);
        }
        if (DEV_MODEL.equals(dataField)) {
            return DataField.createWithValue(dataField, "420005", 32, "US-ASCII", fieldValue);
        }
        if (DEV_SN.equals(dataField)) {
            return DataField.createWithValue(dataField, "420006", 16, "US-ASCII", fieldValue);
        }
        if (DEV_MAC.equals(dataField)) {
            // DEV_MAC uses the US-ASCII_HEX tag with length 8, not the plain US-ASCII tag of the
            // other device strings. ADD_USER and ADD_BIKE below use the same tag with length 64.
            return DataField.createWithValue(dataField, "420007", 8, "US-ASCII_HEX", fieldValue);
        }
        if (SETTINGS_BLE_STATE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420008", 1, "U8", fieldValue);
        }
        if (SETTINGS_GPS_STATE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420009", 1, "U8", fieldValue);
        }
        if (SETTINGS_BIKE_MODE.equals(dataField)) {
            return DataField.createWithValue(dataField, "42000A", 1, "U8", fieldValue);
        }
        if (SETTINGS_BIKE_STATE.equals(dataField)) {
            // SETTINGS_BIKE_STATE is the only settings entry with U16 and length 2. Every other
            // settings branch from 420008 to 420017 is U8 with length 1.
            return DataField.createWithValue(dataField, "42000B", 2, "U16", fieldValue);
        }
        if (SETTINGS_BRIGHTNESS.equals(dataField)) {
            return DataField.createWithValue(dataField, "42000C", 1, "U8", fieldValue);
        }
        if (SETTINGS_BACKLIGHT.equals(dataField)) {
            return DataField.createWithValue(dataField, "42000D", 1, "U8", fieldValue);
        }
        if (SETTINGS_COLORMODE.equals(dataField)) {
            return DataField.createWithValue(dataField, "42000E", 1, "U8", fieldValue);
        }
        if (SETTINGS_ALERT_VOLUME.equals(dataField)) {
            return DataField.createWithValue(dataField, "42000F", 1, "U8", fieldValue);
        }
        if (SETTINGS_KEY_VOLUME.equals(dataField)) {
            return DataField.createWithValue(dataField, "420010", 1, "U8", fieldValue);
        }
        if (SETTINGS_DATA_CONFIG.equals(dataField)) {
            return DataField.createWithValue(dataField, "420011", 1, "U8", fieldValue);
        }
        if (SETTINGS_AUTO_POWEROFF.equals(dataField)) {
            return DataField.createWithValue(dataField, "420012", 1, "U8", fieldValue);
        }
        if (SETTINGS_TIME_FORMAT.equals(dataField)) {
            return DataField.createWithValue(dataField, "420013", 1, "U8", fieldValue);
        }
        if (SETTINGS_LANGUAGE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420014", 1, "U8", fieldValue);
        }
        if (SETTINGS_MILEAGE_UNIT.equals(dataField)) {
            return DataField.createWithValue(dataField, "420015", 1, "U8", fieldValue);
        }
        if (SETTINGS_TEMPERATURE_UNIT.equals(dataField)) {
            return DataField.createWithValue(dataField, "420016", 1, "U8", fieldValue);
        }
        if (SETTINGS_WEIGHT_UNIT.equals(dataField)) {
            return DataField.createWithValue(dataField, "420017", 1, "U8", fieldValue);
        }
        if (SETTINGS_BOUND_BSC_ID.equals(dataField)) {
            // The five bound-sensor IDs all use U32 with length 4, with codes running in order
            // from 420018 to 42001C.
            return DataField.createWithValue(dataField, "420018", 4, "U32", fieldValue);
        }
        if (SETTINGS_BOUND_BS_ID.equals(dataField)) {
            return DataField.createWithValue(dataField, "420019", 4, "U32", fieldValue);
        }
        if (SETTINGS_BOUND_BC_ID.equals(dataField)) {
            return DataField.createWithValue(dataField, "42001A", 4, "U32", fieldValue);
        }
        if (SETTINGS_BOUND_HRM_ID.equals(dataField)) {
            return DataField.createWithValue(dataField, "42001B", 4, "U32", fieldValue);
        }
        if (SETTINGS_BOUND_BPWR_ID.equals(dataField)) {
            return DataField.createWithValue(dataField, "42001C", 4, "U32", fieldValue);
        }
        if (USER_NAME.equals(dataField)) {
            // USER_NAME uses UTF-8 with length 32, like DEV_NAME and CONN_BLE_NAME. These three
            // are the only UTF-8 fields in the chain; the other text fields use US-ASCII tags.
            return DataField.createWithValue(dataField, "42001D", 32, "UTF-8", fieldValue);
        }
        if (USER_SEX.equals(dataField)) {
            return DataField.createWithValue(dataField, "42001E", 1, "U8", fieldValue);
        }
        if (USER_HEIGHT.equals(dataField)) {
            return DataField.createWithValue(dataField, "42001F", 1, "U8", fieldValue);
        }
        if (USER_WEIGHT.equals(dataField)) {
            // USER_WEIGHT is the only user entry tagged F32. USER_HEIGHT right above it stays U8
            // with length 1.
            return DataField.createWithValue(dataField, "420020", 4, "F32", fieldValue);
        }
        if (USER_BIRTHDAY.equals(dataField)) {
            return DataField.createWithValue(dataField, "420021", 4, "U32", fieldValue);
        }
        if (USER_CUR_ID.equals(dataField)) {
            return DataField.createWithValue(dataField, "420022", 4, "U32", fieldValue);
        }
        if (BIKE_CUR_ID.equals(dataField)) {
            // The codes are not contiguous: BIKE_CUR_ID uses 420024 right after USER_CUR_ID's
            // 420022, and TOTAL_CYC_COUNT jumps to 42002F. Don't derive a code from its neighbour.
            return DataField.createWithValue(dataField, "420024", 4, "U32", fieldValue);
        }
        if (TOTAL_CYC_COUNT.equals(dataField)) {
            return DataField.createWithValue(dataField, "42002F", 4, "U32", fieldValue);
        }
        if (CYCLING_MAX_LEFT_ANGLE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420046", 1, "U8", fieldValue);
        }
        if (CYCLING_MAX_RIGHT_ANGLE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420047", 1, "U8", fieldValue);
        }
        if (RECORD_START_TIME.equals(dataField)) {
            // In the RECORD_ and CUMULATIVE_ runs, start times, counts and durations use U32,
            // while mileage, speed, power, distances and kcal use F32. The exceptions are
            // RECORD_MAX_RPM (U16) and RECORD_MAX_HRM and RECORD_MAX_ANGLE (U8).
            return DataField.createWithValue(dataField, "420051", 4, "U32", fieldValue);
        }
        if (RECORD_MAX_MILEAGE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420052", 4, "F32", fieldValue);
        }
        if (RECORD_MAX_DURATION.equals(dataField)) {
            return DataField.createWithValue(dataField, "420053", 4, "U32", fieldValue);
        }
        if (RECORD_FASTEST_10KM_DURATION.equals(dataField)) {
            return DataField.createWithValue(dataField, "420054", 4, "U32", fieldValue);
        }
        if (RECORD_MAX_V.equals(dataField)) {
            return DataField.createWithValue(dataField, "420055", 4, "F32", fieldValue);
        }
        if (RECORD_MAX_RPM.equals(dataField)) {
            return DataField.createWithValue(dataField, "420056", 2, "U16", fieldValue);
        }
        if (RECORD_MAX_HRM.equals(dataField)) {
            return DataField.createWithValue(dataField, "420057", 1, "U8", fieldValue);
        }
        if (RECORD_MAX_BPWR.equals(dataField)) {
            return DataField.createWithValue(dataField, "420058", 4, "F32", fieldValue);
        }
        if (RECORD_MAX_ANGLE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420059", 1, "U8", fieldValue);
        }
        if (RECORD_MAX_RISING_DISTANCE.equals(dataField)) {
            return DataField.createWithValue(dataField, "42005A", 4, "F32", fieldValue);
        }
        if (RECORD_MAX_DECLINE_DISTANCE.equals(dataField)) {
            return DataField.createWithValue(dataField, "42005B", 4, "F32", fieldValue);
        }
        if (RECORD_MAX_KCAL.equals(dataField)) {
            return DataField.createWithValue(dataField, "42005C", 4, "F32", fieldValue);
        }
        if (CUMULATIVE_START_TIME.equals(dataField)) {
            return DataField.createWithValue(dataField, "42005D", 4, "U32", fieldValue);
        }
        if (CUMULATIVE_TOTAL_CYCLING_COUNTS.equals(dataField)) {
            return DataField.createWithValue(dataField, "42005E", 4, "U32", fieldValue);
        }
        if (CUMULATIVE_TOTAL_MILEAGE.equals(dataField)) {
            return DataField.createWithValue(dataField, "42005F", 4, "F32", fieldValue);
        }
        if (CUMULATIVE_TOTAL_DURATION.equals(dataField)) {
            return DataField.createWithValue(dataField, "420060", 4, "U32", fieldValue);
        }
        if (CUMULATIVE_TOTAL_RISING_DISTANCE_KEY.equals(dataField)) {
            return DataField.createWithValue(dataField, "420061", 4, "F32", fieldValue);
        }
        if (CUMULATIVE_TOTAL_DECLINE_DISTANCE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420062", 4, "F32", fieldValue);
        }
        if (CUMULATIVE_TOTAL_KCAL.equals(dataField)) {
            return DataField.createWithValue(dataField, "420063", 4, "F32", fieldValue);
        }
        if (TIMESTAMP.equals(dataField)) {
            return DataField.createWithValue(dataField, "420064", 4, "U32", fieldValue);
        }
        if (B9WATCH_SERVER_CMD.equals(dataField)) {
            return DataField.createWithValue(dataField, "420065", 4, "U32", fieldValue);
        }
        if (ANT_DEV_CONN_STATE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420066", 2, "U16", fieldValue);
        }
        if (NORDIC_VERNO.equals(dataField)) {
            // NORDIC_VERNO is a US-ASCII text field with length 4. DEV_SW_VERNO and DEV_HW_VERNO,
            // the other version strings, use length 32.
            return DataField.createWithValue(dataField, "420067", 4, "US-ASCII", fieldValue);
        }
        if (CYCLING_STATE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420068", 1, "U8", fieldValue);
        }
        if (ADD_USER.equals(dataField)) {
            // ADD_USER and ADD_BIKE both use length 64 with the US-ASCII_HEX tag. Their codes are
            // 420069 and 42006B; no branch uses 42006A.
            return DataField.createWithValue(dataField, "420069", 64, "US-ASCII_HEX", fieldValue);
        }
        if (ADD_BIKE.equals(dataField)) {
            return DataField.createWithValue(dataField, "42006B", 64, "US-ASCII_HEX", fieldValue);
        }
        if (DELETE_BIKE.equals(dataField)) {
            // DELETE_BIKE takes a single U32 with length 4, the same format as the bike_id entry
            // in bikeInfoFields.
            return DataField.createWithValue(dataField, "42006C", 4, "U32", fieldValue);
        }
        if (BOUND_APP_STATE.equals(dataField)) {
            return DataField.createWithValue(dataField, "42006D", 1, "U8", fieldValue);
        }
        if (CONN_BLE_NAME.equals(dataField)) {
            return DataField.createWithValue(dataField, "42006E", 32, "UTF-8", fieldValue);
        }
        if (GPRS_DATA_STATE.equals(dataField)) {
            return DataField.createWithValue(dataField, "42006F", 1, "U8", fieldValue);
        }
        if (CYC_HISTORY_AUTO_DELETE.equals(dataField)) {
            return DataField.createWithValue(dataField, "420071", 1, "U8", fieldValue);
        }
        if (GET_BIKE_LIST.equals(dataField)) {
            // GET_BIKE_LIST uses 420072, but GET_BIKE_LIST2 through GET_BIKE_LIST5 use 420077 to
            // 42007A, so the five list keys don't form one run. All five share length 64 and
            // US-ASCII.
            return DataField.createWithValue(dataField, "420072", 64, "US-ASCII", fieldValue);
        }
        if (GET_BIKE_LIST2.equals(dataField)) {
            return DataField.createWithValue(dataField, "420077", 64, "US-ASCII", fieldValue);
        }
        if (GET_BIKE_LIST3.equals(dataField)) {
            return DataField.createWithValue(dataField, "420078", 64, "US-ASCII", fieldValue);
        }
        if (GET_BIKE_LIST4.equals(dataField)) {
            return DataField.createWithValue(dataField, "420079", 64, "US-ASCII", fieldValue);
        }
        if (GET_BIKE_LIST5.equals(dataField)) {
            return DataField.createWithValue(dataField, "42007A", 64, "US-ASCII", fieldValue);
        }
        if (APP_READ_CYC_COUNTS.equals(dataField)) {
            // APP_READ_CYC_COUNTS (420075) and CURRENT_CYCLING_INDEX (420076) come after the list
            // branches although their codes are lower. Branch order has no effect, because every
            // constant tested here is a distinct string and a key can match at most one branch.
            return DataField.createWithValue(dataField, "420075", 4, "U32", fieldValue);
        }
        if (CURRENT_CYCLING_INDEX.equals(dataField)) {
            return DataField.createWithValue(dataField, "420076", 4, "U32", fieldValue);
        }
        // Reached for null keys, unknown or differently-cased keys, and constants without a branch
        // (SUB_INDEX, BIKE_ID, the UUIDs and the two command names). Callers of readField and
        // writeField must handle null.
        return null;
    }

    // region 自定义结构体

    // 车架信息结构体
    public static List<BleField> bikeInfoFields(boolean hasData) {
        // The capacity of 9 matches the nine entries appended. Entries are added in a fixed order
        // and callers get them in that order, so inserting or moving one shifts every entry after
        // it.
        List<BleField> fields = new ArrayList<>(9);
        fields.add(new BleField("size", "U8", 1));
        fields.add(new BleField("suit", "U8", 1));
        fields.add(new BleField("frameSize", "U16", 2));
        // hasData changes only the wheelSize entry. True gives the four-argument form with 4 and
        // 2, and false gives the three-argument form with 2. The other eight entries are the same
        // either way.
        if (hasData) {
            fields.add(new BleField("wheelSize", "U16", 4, 2));
        } else {
            fields.add(new BleField("wheelSize", "U16", 2));
        }
        fields.add(new BleField("bike_id", "U32", 4));
        fields.add(new BleField("handleLength", "F32", 4));
        fields.add(new BleField("weight", "F32", 4));
        fields.add(new BleField("total_mileage", "F32", 4));
        // model is the only text entry and comes last, as UTF-8 with length 32, the same format
        // and length as the USER_NAME and DEV_NAME branches in buildField.
        fields.add(new BleField("model", "UTF-8", 32));
        return fields;
    }

    // 车架尺寸
    // 0-XS,1-S,2-M,3-L,4-XL
    public static String frameSizeLabel(String data) {
        // Maps the digit codes "0" to "4" to XS, S, M, L and XL by exact string match. Any other
        // input, including null, "5" or " 2" with a leading space, returns "M", so the result is
        // never null.
        if ("0".equals(data)) {
            return "XS";
        } else if ("1".equals(data)) {
            return "S";
        } else if ("2".equals(data)) {
            return "M";
        } else if ("3".equals(data)) {
            return "L";
        } else if ("4".equals(data)) {
            return "XL";
        } else {
            return "M";
        }
    }

    public static String frameSizeValue(String data) {
        // Reverses frameSizeLabel for its five labels. Null or empty input returns "2", the code
        // that frameSizeLabel turns into "M".
        if (data == null || data.length() == 0) {
            return "2";
        } else {
            // Upper-cases with Locale.ENGLISH so the match ignores case and doesn't depend on the
            // default locale: "xl" becomes "XL" and returns "4". Any other text returns "5", which
            // frameSizeLabel maps back to "M".
            String lowerCase = data.toUpperCase(Locale.ENGLISH);
            if ("XS".equals(lowerCase)) {
                return "0";
            } else if ("S".equals(lowerCase)) {
                return "1";
            } else if ("M".equals(lowerCase)) {
                return "2";
            } else if ("L".equals(lowerCase)) {
                return "3";
            } else if ("XL".equals(lowerCase)) {
                return "4";
            } else {
                return "5";
            }
        }
    }

    public static List<BleField> cyclingRecordFields() {
        // The capacity of 23 matches the entries appended. hrm_max (2, 1) and rpm_max (4, 2) use
        // the four-argument form, as wheelSize does in bikeInfoFields; every other entry uses the
        // three-argument form.
        List<BleField> fields = new ArrayList<>(23);
        fields.add(new BleField("file_version", "U8", 1));
        fields.add(new BleField("is_upload", "U8", 1));
        // This entry name is the same string as the SUB_INDEX constant. Renaming either one breaks
        // any lookup that uses the constant to find this entry.
        fields.add(new BleField("sub_index", "U8", 1));
        fields.add(new BleField("left_angle_max", "U8", 1));
        fields.add(new BleField("right_angle_max", "U8", 1));
        fields.add(new BleField("hrm", "U8", 1));
        fields.add(new BleField("hrm_max", "U8", 2, 1));
        fields.add(new BleField("rpm_max", "U16", 4, 2));
        fields.add(new BleField("hrm_ave", "F32", 4));
        fields.add(new BleField("rpm_ave", "F32", 4));
        fields.add(new BleField("v_ave", "F32", 4));
        fields.add(new BleField("v_max", "F32", 4));
        fields.add(new BleField("bpwr", "F32", 4));
        fields.add(new BleField("bpwr_ave", "F32", 4));
        fields.add(new BleField("bpwr_max", "F32", 4));
        fields.add(new BleField("duration", "U32", 4));
        fields.add(new BleField("start_time", "U32", 4));
        fields.add(new BleField("stop_time", "U32", 4));
        fields.add(new BleField("total_coast_time", "U32", 4));
        // This entry name is the same string as the CURRENT_CYCLING_INDEX constant, so the same
        // caution about renaming applies here.
        fields.add(new BleField("cpm_current_cycling_index", "U32", 4));
        fields.add(new BleField("temperature", "F32", 4));
        fields.add(new BleField("rising_distance", "F32", 4));
        fields.add(new BleField("decline_distance", "F32", 4));
        return fields;
    }

    public static List<BleField> subRecordFields() {
        // Four entries, each with length 4: two U32 times followed by two F32 values, in a new
        // list on each call.
        List<BleField> fields = new ArrayList<>(4);
        fields.add(new BleField("sub_start_time", "U32", 4));
        fields.add(new BleField("sub_end_time", "U32", 4));
        fields.add(new BleField("sub_ave_v", "F32", 4));
        fields.add(new BleField("sub_mileage", "F32", 4));
        return fields;
    }

    public static List<BleField> trackPointFields() {
        // Seven entries. Only rpm uses the four-argument form (4, 2); the other six are F32 with
        // length 4.
        List<BleField> fields = new ArrayList<>(7);
        fields.add(new BleField("rpm", "U16", 4, 2));
        fields.add(new BleField("v", "F32", 4));
        fields.add(new BleField("mileage", "F32", 4));
        fields.add(new BleField("kcal", "F32", 4));
        fields.add(new BleField("elevation", "F32", 4));
        fields.add(new BleField("latitude", "F32", 4));
        fields.add(new BleField("longitude", "F32", 4));
        return fields;
    }

    public static List<BleField> userFields() {
        // Six entries. height uses the four-argument form with 3 and 2. user_name comes last as
        // UTF-8 with length 32, the same as the USER_NAME branch in buildField.
        List<BleField> fields = new ArrayList<>(6);
        fields.add(new BleField("is_male", "U8", 1));
        fields.add(new BleField("height", "U8", 3, 2));
        fields.add(new BleField("weight", "F32", 4));
        fields.add(new BleField("user_id", "U32", 4));
        fields.add(new BleField("birthday", "U32", 4));
        fields.add(new BleField("user_name", "UTF-8", 32));
        return fields;
    }

    public static List<BleField> defaultBikeFields() {
        // Same as bikeInfoFields(false), so wheelSize gets the three-argument form with length 2.
        // Each call returns a new list, so a caller that changes it doesn't affect other callers.
        return bikeInfoFields(false);
    }
    // endregion

}
