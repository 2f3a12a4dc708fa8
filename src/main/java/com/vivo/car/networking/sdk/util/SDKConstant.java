/*
 * Holds the shared constants the SDK exchanges with its peers: result codes, action and key
 * strings, and small integer codes for connection type, app type, playback, navigation and display
 * states. The strings must match the other side character for character, so their uneven spelling
 * must be kept exactly as it is.
 */
package com.vivo.car.networking.sdk.util;

/**
 * A constant class that defines several important constants used in the SDK.
 * <p>
 * 定义SDK中使用的一些常量的常量类。
 */
public class SDKConstant {
    /**
     * Success is 0 and failures are negative. ERROR_UNKNOWN sits far apart at -1000, and
     * RESULT_TIMEOUT (-3) is declared last, so the values do not follow declaration order.
     */
    public static final int ERROR_UNKNOWN = -1000;
    public static final int RESULT_NOT_FOUND = -2;
    public static final int RESULT_FAILURE = -1;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_TIMEOUT = -3;

    /**
     * Package names of the car launcher app and the networking app.
     */
    public static final String CAR_LAUNCHER_PACKAGE_NAME = "com.vivo.carlauncher";
    public static final String CAR_NETWORKING_PACKAGE_NAME = "com.vivo.car.networking";

    /**
     * Address kinds: home is 1 and company is 2, so 0 matches neither.
     */
    public static final int ADDR_TYPE_HOME = 1;
    public static final int ADDR_TYPE_COMPANY = 2;
    /**
     * Most action names share a dotted package-style prefix, but several below use a short
     * "action_" form instead. Both styles sit side by side, so neither can be assumed from a
     * constant's name.
     */
    public final static String SUPPORT_APPLIST_ACTION = "com.vivo.car.action.get_support_applist";
    public final static String WIFI_DIRECT_ACTION = "com.vivo.car.action.wifi_direct";
    public final static String CAR_BLE_MAC_ACTION = "com.vivo.car.action.car.ble.mac";
    public final static String CAR_DATA_ACTION = "com.vivo.car.action.car.data";
    public final static String DEVICE_FOUND_ACTION = "com.vivo.car.action.device.found";
    public final static String CLICK_HOME_BUTTON_ACTION = "action_click_home_button";
    public final static String GET_ADDR_ACTION = "com.vivo.car.action.get.addr";
    public final static String PHONE_STATUS_ACTION = "com.vivo.car.action.phone_status";
    public final static String CAR_DISCONNECT_ACTION = "com.vivo.car.action.car.disconnect";
    public final static String PERMISSION_ACTION = "com.vivo.car.action.permission";
    public static final String NAV_PKG_ACTION = "com.vivo.car.action.nav.pkg";
    public final static String REQUEST_PERMISSION_ACTION = "com.vivo.car.action.request.permission";
    public final static String SUPPORT_CAR_WAKEUP_ACTION = "com.vivo.car.action.support.car.wakeup";
    public static final String NAVIGATION_ADDRESS_INFO_ACTION = "com.vivo.car.action.navigation.address.info";
    public static final String NAVIGATION_START_ACTION = "com.vivo.car.action.navigation.start";
    public static final String NAVIGATION_STOP_ACTION = "com.vivo.car.action.navigation.stop";
    public static final String NAVIGATION_ONRECEIVE_ACTION = "com.vivo.car.action.navigation.onreceive";
    public static final String NAVIGATION_ONTOUCHEVENT_ACTION = "com.vivo.car.action.navigation.ontouchevent";
    public static final String MUSIC_INFO_ACTION = "com.vivo.car.action.music.info";
    public static final String MUSIC_CONTROL_ACTION = "com.vivo.car.action.music.control";
    public final static String CLOSE_VOICE_ENGINE_ACTION = "com.vivo.car.action.close.voice.engine";
    public final static String CLICK_VOICE_ENGINE_ACTION = "com.vivo.car.action.click.voice.engine";
    public final static String REGISTER_LAUNCHER_CALLBACK_ACTION = "com.vivo.car.action.register.launcher.callback";
    public final static String START_CAR_LAUNCHER_ACTION = "com.vivo.car.action.start.car.launcher";
    public final static String VOICE_MULTI_ROUNDS_START_ACTION = "com.vivo.car.action.voice.multi.rounds.start";
    public final static String VOICE_MULTI_ROUNDS_END_ACTION = "com.vivo.car.action.voice.multi.rounds.end";
    public final static String START_CARLIFE_APP_ACTION = "com.vivo.car.action.start.carlife.app";
    /**
     * These five actions all use the short lower-case "action_" form.
     */
    public final static String GET_VEHICLE_DRIVE_CONDITION_ACTION = "action_get_vehicle_drive_condition";
    public final static String PLAYING_STATE_CHANGED_ACTION = "action_playing_state_changed";
    public final static String NOTIFY_PLAYING_STATE_ACTION = "action_notify_playing_state";
    public final static String NAV_BUTTON_TYPE_ACTION = "action_nav_button_type";
    public final static String QUERY_CURRENT_NAV_STATE_ACTION = "action_query_current_nav_state";
    public final static String NOTIFY_START_APP_ACTION = "action_notify_start_app";
    public final static String QUERY_WHITELIST_STATE_ACTION = "action_query_whitelist_state";
    /**
     * This dotted name lacks the ".action" segment that the other dotted actions carry.
     */
    public final static String AUDIO_MONITOR_ACTION = "com.vivo.car.audio.monitor";
    /**
     * Most key values below start with "key_", though several do not.
     */
    public final static String QUERY_NAV_STATE_KEY = "key_query_nav_state";
    public static final String SUPPORT_CAR_WAKEUP_KEY = "key_support_car_wakeup";
    public static final String SCANRESULT_KEY = "key_scanresult";
    public static final String BT_ADDRESS_KEY = "key_bt_address";
    public static final String BLE_MAC_KEY = "key_ble_mac";
    public static final String TRIGGER_FROM_BT_KEY = "key_trigger_from_bt";
    public static final String TRIGGER_TYPE_KEY = "key_trigger_type";
    /**
     * These three keys carry no "key_" prefix.
     */
    public static final String CLEAR_THRESHOLD_KEY = "clear_threshold";
    public static final String TRIGGER_FRAME_KEY = "trigger_frame";
    public static final String RECOVER_FRAME_KEY = "recover_frame";
    public static final String SCREEN_RATE_KEY = "key_screen_rate";
    public static final String NAVIGATION_SCREEN_WIDTH_KEY = "key_navigation_screen_width";
    public static final String NAVIGATION_SCREEN_HEIGHT_KEY = "key_navigation_screen_height";
    public static final String NAVIGATION_SURFACE_KEY = "key_navigation_surface";
    public static final String NAVIGATION_SURFACE_HASHCODE_KEY = "key_navigation_surface_hashcode";

    /**
     * The value ends in "densitydpi", which differs from the constant's own name.
     */
    public static final String NAVIGATION_SCREEN_DENSITY_KEY = "key_navigation_screen_densitydpi";
    public static final String NAVIGATION_ONRECEIVE_FUNC_KEY = "key_navigation_onreceive_func_key";
    public static final String NAVIGATION_ONRECEIVE_PARAMS_KEY = "key_navigation_onreceive_params_key";
    public static final String NAVIGATION_ONTOUCH_EVENT_KEY = "key_navigation_ontouch_event";
    public static final String NAVIGATION_ADDRESS_INFO_KEY = "key_navigation_address_info";
    public static final String APPLIST_KEY = "key_applist";
    public static final String PACKAGE_NAME_KEY = "key_package_name";
    public static final String APP_TYPE_KEY = "key_app_type";
    public static final String MUSIC_INFO_KEY = "key_music_info";
    public static final String MUSIC_CONTROL_KEY = "key_music_control";
    public static final String CURRENT_BT_ADDRESS_KEY = "key_current_bt_address";
    public static final String UCAR_CONNECT_TYPE_KEY = "key_ucar_connect_type";
    public static final String PINCODE_KEY = "key_pincode";
    public static final String PERMISSION_KEY = "key_permission";
    /**
     * Another key without a prefix: its value is plain "pageid".
     */
    public static final String PAGE_ID_KEY = "pageid";
    public static final String CHANNEL_ID_KEY = "key_channel_id";
    public static final String LAUNCHER_BINDER_KEY = "key_launcher_binder";
    public static final String CARLIFE_FOCUS_STATE_KEY = "carlife_focus_state";
    public static final String CONNECT_TYPE_KEY = "key_connect_type";
    public static final String REASON_KEY = "key_reason";
    public static final String PLAYING_STATE_KEY = "key_playing_state";
    public static final String CURRENT_PLAYER_KEY = "key_current_player";
    public static final String ADDR_TYPE_KEY = "key_addr_type";
    public static final String BY_WHO_KEY = "key_by_who";
    public static final String DOWNLOAD_STATE_KEY = "key_download_state";
    public static final String BAIDU_MAP_FG_KEY = "key_baidu_map_fg";
    public static final String NAV_BUTTON_TYPE_KEY = "key_nav_button_type";
    public static final String VEHICLE_STATE_KEY = "key_vehicle_state";
    public static final String CAR_CONFIG_KEY = "key_car_config";
    public static final String PHONE_STATUS_KEY = "key_phone_status";
    public static final String WIRELESS_DEVICE_TYPE_KEY = "key_wireless_device_type";
    public static final String WIRELESS_DEVICE_NAME_KEY = "key_wireless_device_name";
    public static final String WIRELESS_CAST_IS_AUTO_CONNECT_KEY = "key_wireless_cast_is_auto_connect";

    /**
     * 12,300 milliseconds, that is 12.3 seconds, held as a long.
     */
    public final static long CONNECT_TIMEOUT_MS = 12300;

    /**
     * Connection types run from 0 to 4. NONE is 0, so an int field that is never assigned equals
     * CONNECT_TYPE_NONE through Java's default value.
     */
    public static final int CONNECT_TYPE_NONE = 0;
    public static final int CONNECT_TYPE_BT = 1;
    public static final int CONNECT_TYPE_WIFI = 2;
    public static final int CONNECT_TYPE_USB = 3;
    public static final int CONNECT_TYPE_BLE = 4;

    /**
     * App types start at 1, so 0 matches none of them.
     */
    public static final int APP_TYPE_NATIVE = 1;
    public static final int APP_TYPE_THIRD_PARTY = 2;
    public static final int APP_TYPE_WEB = 3;
    public static final int APP_TYPE_OTHER = 4;


    public static final int CHANNEL_TYPE_PRIMARY = 1;
    public static final int CHANNEL_TYPE_SECONDARY = 2;

    /**
     * Playback states run from 0 to 4, with 0 meaning idle.
     */
    public static final int PLAYING_STATE_IDLE = 0;
    public static final int PLAYING_STATE_ACTIVE = 1;
    public static final int PLAYING_STATE_PAUSED = 2;
    public static final int PLAYING_STATE_BUFFERING = 3;
    public static final int PLAYING_STATE_ERROR = 4;

    public static final int SCREEN_MODE_LANDSCAPE = 1;  // 横屏
    public static final int SCREEN_MODE_PORTRAIT = 2;   //竖屏
    public static final int SCREEN_MODE_SPLIT = 3;   //分屏

    public static final int FUNC_KEY_NONE = 0;
    public static final int FUNC_KEY_SEARCH = 1;
    public static final int FUNC_KEY_ROUTE = 2;
    public static final int FUNC_KEY_CANCEL = 3;
    public static final int FUNC_KEY_REFRESH = 4;
    public static final int FUNC_KEY_CLOSE = 5;

    /**
     * Route preferences start at 1 and have no 0 value.
     */
    public static final int ROUTE_TYPE_FAST = 1;
    public static final int ROUTE_TYPE_SHORT = 2;
    public static final int ROUTE_TYPE_ECONOMIC = 3;

    /**
     * Nav button states: 0 means no state, 1 show, 2 hide.
     */
    public static final int NAV_BUTTON_NONE = 0;
    public static final int NAV_BUTTON_SHOW = 1;
    public static final int NAV_BUTTON_HIDE = 2;

    /**
     * DONE is declared before NONE, but the values are 1 for done and 0 for none.
     */
    public static final int DOWNLOAD_STATE_DONE = 1;
    public static final int DOWNLOAD_STATE_NONE = 0;

    /**
     * Whitelist state: 1 inside and 0 outside, again declared in that order.
     */
    public static final int WHITELIST_STATE_IN = 1;
    public static final int WHITELIST_STATE_OUT = 0;

    /**
     * Car wake-up support: 0 unsupported, 1 supported.
     */
    public static final int CAR_WAKEUP_UNSUPPORTED = 0;
    public static final int CAR_WAKEUP_SUPPORTED = 1;

    /**
     * These values start with "sp_key_", a naming family separate from the "key_" values.
     */
    public final static String SP_CASTING_MAP_APP_INDEX_KEY = "sp_key_casting_map_app_index";
    public final static String SP_CASTING_MUSIC_APP_INDEX_KEY = "sp_key_casting_music_app_index";
    public final static String SP_CONNECT_MANUFACTURER_KEY = "sp_key_connect_manufacturer";
    public final static String SP_MOTOR_CAST_DIALOG_NO_TIP_KEY = "sp_key_motor_cast_dialog_is_no_tip";

    /**
     * Focus states: 0 off, 1 on.
     */
    public static final int FOCUS_STATE_OFF = 0;
    public static final int FOCUS_STATE_ON = 1;
    public static final String FOCUS_STATE_MAP_SURFACE_ON_CLICK_KEY = "focus_state_map_surface_on_click";

    public final static String MANUFACTURER_KEY = "key_manufacturer";

    public final static String RESULT_KEY = "key_result";

    public final static String WIFI_P2P_INFO_KEY = "key_wifi_p2p_info";
    /**
     * This value is upper case, "KEY_WIFI_P2P_IP", while the keys around it are lower case.
     */
    public final static String WIFI_P2P_IP_KEY = "KEY_WIFI_P2P_IP";
    public final static String WIFI_P2P_ADDR_KEY = "key_wifi_p2p_addr";
    public final static String WIFI_P2P_BUNDLE_KEY = "key_wifi_p2p_bundle";
    public final static String RECORD_WIFI_P2P_NAME_KEY = "key_record_wifi_p2p_name";
    public final static String RECORD_WIFI_P2P_ACTION_KEY = "key_record_wifi_p2p_action";
    public final static String RECORD_WIFI_P2P_MAC_KEY = "key_record_wifi_p2p_mac";
    /**
     * This value mixes case as "KEY_white_list_INFO".
     */
    public final static String WHITE_LIST_INFO_KEY = "KEY_white_list_INFO";

    /**
     * The value is plain "from", with no prefix.
     */
    public static final String FROM_KEY = "from";

    /**
     * 204,800,000 bytes, about 195.3 MiB, which fits within int's maximum of 2,147,483,647.
     */
    public static final int MAX_CACHE_SIZE_BYTES = 204800000;

    public static final String CAR_TYPE_KEY = "key_car_type";

    public static final String CONNECT_INFO_KEY = "key_connect_info";
    /**
     * 0x7f is 127, the same as Byte.MAX_VALUE, the largest positive byte.
     */
    public static final byte BYTE_MAX_FLAG = 0x7f;


    /**
     * Display modes written in hex: single is 1 and dual is 2.
     */
    public static final int DISPLAY_MODE_SINGLE = 0x01;
    public static final int DISPLAY_MODE_DUAL = 0x02;
}
