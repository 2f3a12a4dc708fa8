/*
 * Shared constants: string keys, type and code tags, unit labels, request codes and card
 * identifiers that other code compares against or passes along. Members of an interface are
 * implicitly public, static and final, so each one is a compile-time constant that implementing or
 * importing classes read directly. The Java compiler copies such constants into the classes that
 * use them, so a changed value reaches a caller only when that caller is recompiled. Several names
 * hold equal values; changing one leaves its twin untouched.
 */
package app.common;

/**
 * 常量池
 * Constant pool
 */

public interface AppConstants {

    /**
     * Type tags (ALARM, LCU, QC, DCDC, FOC, DB) alternate with the position words (front, non,
     * rear) and file keys, so group them by value rather than by order.
     */
    String ALARM_TYPE = "ALARM";
    String BMS_ID_KEY = "bmsId";
    String LCU_TYPE = "LCU";
    String FILE_DIR_KEY = "file_dir";
    String QC_TYPE = "QC";
    String FILE_NAME_KEY = "file_name";
    String DCDC_TYPE = "DCDC";
    String FRONT_POSITION = "front";
    String FOC_TYPE = "FOC";
    String NON_POSITION = "non";
    String DB_TYPE = "DB";
    String REAR_POSITION = "rear";

    /**
     * Type codes are kept as strings, so they must be compared with equals rather than
     * numerically; "40" and "040" are different values.
     */
    String TYPE_40 = "40", TYPE_43 = "43", TYPE_44 = "44", TYPE_65 = "65";
    String TYPE_10 = "10", TYPE_20 = "20";

    String MAINTENANCE_MODE_KEY = "niu_maintenance";
    String WASH_MODE_KEY = "niu_wash";
    String GOVA_MODE = "GOVA";
    String KQI_MODE = "KQi";

    String TYPE_21 = "21";
    String TYPE_31 = "31";
    String TYPE_32 = "32";
    /**
     * Extensions are upper case, so a case-sensitive endsWith check against them will not match a
     * name ending in ".mp4".
     */
    String MP4_EXTENSION = ".MP4";
    String JPG_EXTENSION = ".JPG";

    /**
     * 1 小时（毫秒）
     */
    long CACHE_DURATION_MS = 3600000L;
    /**
     * The hour above is 60 × 60 × 1000 = 3600000 ms. URL_KEY and URL_KEY_2 are both "url", and
     * SN_KEY and SN_KEY_2 are both "sn", so either name reads the same map or bundle entry.
     */
    String URL_KEY = "url", SN_KEY = "sn";
    String URL_KEY_2 = "url";
    String SN_KEY_2 = "sn";
    String ID_KEY = "id", GLOBAL_SERVICE_EMAIL = "Global-Service@company.example";
    String DATA_KEY = "data";
    String DATE_KEY = "date", NAME_KEY = "name";
    /**
     * Sixteen 'N' characters.
     */
    String PLACEHOLDER_SERIAL = "NNNNNNNNNNNNNNNN";
    String ONLINE_REPAIR_KEY = "online_repair";
    String USER_HOME_KEY = "userhome";
    /**
     * The INDEX and VALUE names share the numbers 0 to 3, so a name shows only what a number is
     * used for, not a different value.
     */
    int THREE_INDEX = 3, TWO_INDEX = 2, ONE_INDEX = 1, ZERO_INDEX = 0, THREE_VALUE = 3, TWO_VALUE = 2, ONE_VALUE = 1, ZERO_VALUE = 0;
    /**
     * The STRING and TEXT families hold the same strings, "0" to "4", so either family gives equal
     * results.
     */
    String FOUR_STRING = "4", THREE_STRING = "3", TWO_STRING = "2", ONE_STRING = "1", ZERO_STRING = "0";
    String FOUR_TEXT = "4", THREE_TEXT = "3", TWO_TEXT = "2", ONE_TEXT = "1", ZERO_TEXT = "0";
    int TWO_NUMBER = 2, ONE_NUMBER = 1;
    /**
     * Any code that reads this entry must use the same literal, spelled exactly as written here.
     */
    String ADD_PICTURE_CONSTANT = "add_picture_constans";

    String CAR_PRODUCT_TYPE_KEY = "CarProductType", ALL_KEY = "all";
    String TYPE_KEY = "type";
    String NUMBER_KEY = "number";
    String INDEX_KEY = "index";
    /**
     * DB_TYPE_TEXT equals DB_TYPE and FOC_TYPE_TEXT equals FOC_TYPE, so checks written with either
     * name behave the same.
     */
    String ECU_BT_TYPE = "ECU_BT";
    String EMCU_TYPE = "EMCU";
    String ECU_EX_APP_TYPE = "ECU_EX_APP";
    String ECU_EX_SYS_TYPE = "ECU_EX_SYS";
    String ECU_BT_BLEKEY1_TYPE = "ECU_BT_BLEKEY1";
    String ECU_BT_BLEKEY2_TYPE = "ECU_BT_BLEKEY2";
    String DB_TYPE_TEXT = "DB";
    String DB_MODULE_NAME = "DB_MODULE";
    String BMS_TYPE_TEXT = "BMS";
    String BMS2_TYPE_TEXT = "BMS2";
    String FOC_TYPE_TEXT = "FOC";
    /**
     * Version keys come in soft/hard pairs for each module: FOC, BMS2 and DB_MODULE.
     */
    String FOC_SOFT_VERSION_KEY = "foc_s_ver";
    String FOC_HARD_VERSION_KEY = "foc_h_ver";
    String BMS2_ID_KEY = "bms2_id";
    String BMS2_SOFT_VERSION_KEY = "bms2_s_ver";
    String BMS2_HARD_VERSION_KEY = "bms2_h_ver";
    String DB_MODULE_SOFT_VERSION_KEY = "db_module_s_ver";
    String DB_MODULE_HARD_VERSION_KEY = "db_module_h_ver";
    String NON_SMART_BATTERY_KEY = "non_smart_batt";

    /**
     * Two-character codes are strings. TYPE_10_B equals TYPE_10, and TYPE_12_B equals TYPE_12
     * further down, so a switch on the value cannot tell those twins apart.
     */
    String TYPE_02 = "02";
    String TYPE_05 = "05";
    String TYPE_07 = "07";
    String TYPE_0F = "0F";
    String TYPE_10_B = "10";
    String TYPE_11 = "11";
    String TYPE_12_B = "12";
    String TYPE_14 = "14";

    String FLAG_KEY = "flag";
    /**
     * Holds the same string as TYPE_11.
     */
    String VERSION_TYPE_11 = "11";
    String TYPE_12 = "12";
    String EXTRA_RESOURCE_KEY = "extra_resource";
    String EXTRA_MODE_KEY = "extra_mode";
    String TYPE_50 = "50";
    String TYPE_70 = "70";
    String TYPE_25 = "25";
    String TYPE_35 = "35";
    /**
     * FLAG_ONE_ALT and FLAG_TWO_ALT equal FLAG_ONE and FLAG_TWO.
     */
    int FLAG_ONE = 1, FLAG_TWO = 2, FLAG_FOUR = 4, FLAG_FIVE = 5, FLAG_SIX = 6;
    int FLAG_ONE_ALT = 1, FLAG_TWO_ALT = 2;
    /**
     * Keys that share the extra_ prefix; the reader of an entry must use the same key string as
     * the writer.
     */
    String EXTRA_LATITUDE_KEY = "extra_latitude";
    String EXTRA_LONGITUDE_KEY = "extra_longitude";
    String EXTRA_LOCATION_KEY = "extra_location";
    String EXTRA_PHONE_KEY = "extra_phone";
    String EXTRA_EMAIL_KEY = "extra_email";
    String EXTRA_LIST_KEY = "extra_list";
    String SUPPORT_PHONE = "400 000 0000";
    String SUPPORT_EMAIL = "questions@company.example";
    String TECH_EMAIL = "tech@partner.example";

    /**
     * The value of each code equals the suffix of its name. The numbers skip some values, so a
     * code's neighbours do not tell what it is.
     */
    String CODE_NC001 = "NC001",
            CODE_NC002 = "NC002",
            CODE_NC003 = "NC003",
            CODE_NC004 = "NC004",
            CODE_NC006 = "NC006",
            CODE_NC007 = "NC007",
            CODE_NC008 = "NC008",
            CODE_NC009 = "NC009",
            CODE_NC010 = "NC010",
            CODE_NC011 = "NC011";
            
    String CODE_NC012 = "NC012",
            CODE_NC013 = "NC013",
            CODE_NC014 = "NC014",
            CODE_NC015 = "NC015",
            CODE_NC016 = "NC016",
            CODE_NC017 = "NC017",
            CODE_NC018 = "NC018",
            CODE_NC019 = "NC019",
            CODE_NC020 = "NC020",
            CODE_NC021 = "NC021",
            CODE_NC022 = "NC022",
            CODE_NC023 = "NC023",
            CODE_NC031 = "NC031";
            
            
    String CODE_NC034 = "NC034",
            CODE_NC035 = "NC035",
            CODE_NC036 = "NC036",
            CODE_NC037 = "NC037",
            CODE_NC038 = "NC038",
            CODE_NC039 = "NC039",
            CODE_NC040 = "NC040",
            CODE_NC041 = "NC041",
            CODE_NC044 = "NC044",
            CODE_NC045 = "NC045",
            CODE_NC046 = "NC046",
            CODE_NC048 = "NC048",
            CODE_NC051 = "NC051";
            
            
    String CODE_NC052 = "NC052",
            CODE_NC053 = "NC053",
            CODE_NC054 = "NC054",
            CODE_NC055 = "NC055",
            CODE_NC056 = "NC056",
            CODE_NC057 = "NC057",
            CODE_NC058 = "NC058",
            CODE_NC059 = "NC059",
            CODE_NC060 = "NC060",
            CODE_NC061 = "NC061",
            CODE_NC062 = "NC062",
            CODE_NC063 = "NC063",
            CODE_NC065 = "NC065",
            CODE_NC066 = "NC066",
            CODE_NC069 = "NC069";
            
            
            
    String CODE_NC070 = "NC070",
            CODE_NC071 = "NC071",
            CODE_NC072 = "NC072",
            CODE_NC073 = "NC073",
            CODE_NC074 = "NC074",
            CODE_NC075 = "NC075",
            CODE_NC082 = "NC082",
            CODE_NC083 = "NC083",
            CODE_NC084 = "NC084",
            CODE_NC085 = "NC085",
            CODE_NC086 = "NC086",
            CODE_NC087 = "NC087",
            CODE_NC088 = "NC088",
            CODE_NC089 = "NC089",
            CODE_NC090 = "NC090";
            
            
            
    String CODE_NC091 = "NC091",
            CODE_NC092 = "NC092",
            CODE_NC093 = "NC093",
            CODE_NC094 = "NC094",
            CODE_NC095 = "NC095",
            CODE_NC103 = "NC103",
            CODE_NC105 = "NC105",
            CODE_NC106 = "NC106",
            CODE_NC107 = "NC107",
            CODE_NC108 = "NC108",
            CODE_NC109 = "NC109",
            CODE_NC110 = "NC110",
            CODE_NC111 = "NC111",
            CODE_NC125 = "NC125",
            CODE_NC126 = "NC126";
            
            
    String CODE_NC127 = "NC127",
            CODE_NC129 = "NC129",
            CODE_NC130 = "NC130",
            CODE_NC131 = "NC131",
            CODE_NC132 = "NC132",
            CODE_NC133 = "NC133",
            CODE_NC134 = "NC134",
            CODE_NC138 = "NC138",
            CODE_NC139 = "NC139",
            CODE_NC141 = "NC141",
            CODE_NC142 = "NC142",
            CODE_NC143 = "NC143",
            CODE_NC144 = "NC144",
            CODE_NC145 = "NC145",
            CODE_NC147 = "NC147";
            
            
    String CODE_NC148 = "NC148",
            CODE_NC150 = "NC150",
            CODE_NC151 = "NC151",
            CODE_NC152 = "NC152",
            CODE_NC153 = "NC153",
            CODE_NC154 = "NC154",
            CODE_NC156 = "NC156",
            CODE_NC157 = "NC157",
            CODE_NC159 = "NC159",
            CODE_NC160 = "NC160",
            CODE_NC161 = "NC161",
            CODE_NC162 = "NC162",
            CODE_NC163 = "NC163",
            CODE_NC164 = "NC164",
            CODE_NC165 = "NC165";
           
           
    String CODE_NC166 = "NC166",
            CODE_NC167 = "NC167",
            CODE_NC168 = "NC168",
            CODE_NC169 = "NC169";
            

    /**
     * The _ALT shorts repeat 1 and 2.
     */
    short SHORT_ONE = 1, SHORT_TWO = 2, SHORT_ONE_ALT = 1, SHORT_TWO_ALT = 2, SHORT_THREE = 3;
    /**
     * CELSIUS_UNIT and FLAG_F_UNIT are the lower-case letters "c" and "f". The degree symbols on
     * the next lines are separate strings, so they will not match these letters.
     */
    String BAR_UNIT = "bar", PSI_UNIT = "psi", KPA_UNIT = "kPa", CELSIUS_UNIT = "c";
    String FLAG_F_UNIT = "f";
    String CELSIUS_SYMBOL = "℃", FAHRENHEIT_SYMBOL = "℉";
    String NIU_CARE_KEY = "niu_care";
    String TIRE_PRESSURE_KEY = "tireg";
    String BATTERY_KEY = "batt";
    String BUNDLE_KEY = "bundle";
    /**
     * These six request codes are distinct ints. A new code equal to one of them cannot be told
     * apart from it by value.
     */
    int REQUEST_CODE_100 = 100;
    int REQUEST_CODE_101 = 101;
    int REQUEST_CODE_200 = 200;
    int REQUEST_CODE_201 = 201;
    int REQUEST_CODE_332 = 332;
    int REQUEST_CODE_333 = 333;

    int DEFAULT_SIZE = 160;
    String FROM_KEY = "from";
    String TITLE_KEY = "title";

    /**
     * The value of each card identifier equals its name; the numbers skip 0014 and 0015.
     */
    String CARD_0001 = "CARD_0001",
            CARD_0002 = "CARD_0002",
            CARD_0003 = "CARD_0003",
            CARD_0004 = "CARD_0004",
            CARD_0005 = "CARD_0005",
            CARD_0006 = "CARD_0006";
            
            
    String CARD_0007 = "CARD_0007",
            CARD_0008 = "CARD_0008",
            CARD_0009 = "CARD_0009",
            CARD_0010 = "CARD_0010",
            CARD_0011 = "CARD_0011",
            CARD_0012 = "CARD_0012";
            
            
    String CARD_0013 = "CARD_0013",
            CARD_0016 = "CARD_0016",
            CARD_0017 = "CARD_0017",
            CARD_0018 = "CARD_0018",
            CARD_0019 = "CARD_0019",
            CARD_0020 = "CARD_0020";
}
