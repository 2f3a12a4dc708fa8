/*
 * Groups the string keys of the nearby interface: action names, Bundle extra keys and result keys.
 * The values are plain strings, so both sides must use identical text.
 */
package com.vivo.car.networking.sdk.nearby;

/**
 * 常量统一管理类。
 */
public final class NearbyConstants {

    /**
     * The ten values match, one for one, the literal cases ActionRouter switches on. Changing a
     * value here does not change that routing, which compares literals.
     */
    public static final class ActionNames {
        public static final String SDK_VERSION = "SDK_VERSION";
        public static final String ACTION_CAR_NEARBY_CONTROL = "ACTION_CAR_NEARBY_CONTROL";
        public static final String ACTION_UPDATE_STATUS = "ACTION_UPDATE_STATUS";
        public static final String ACTION_CAR_NEARBY_TOKEN = "ACTION_CAR_NEARBY_TOKEN";
        public static final String ACTION_START_OWNER_VERIFY = "ACTION_START_OWNER_VERIFY";
        public static final String ACTION_CAR_CTRL_DEEPLINK = "ACTION_CAR_CTRL_DEEPLINK";
        public static final String ACTION_BLE_KEY_DEEPLINK = "ACTION_BLE_KEY_DEEPLINK";
        public static final String ACTION_BLE_KEY_CTRL = "ACTION_BLE_KEY_CTRL";
        public static final String ACTION_CTRL_CARD_INVISIBLE = "ACTION_CTRL_CARD_INVISIBLE";
        public static final String ACTION_CTRL_CARD_VISIBLE = "ACTION_CTRL_CARD_VISIBLE";
    }

    /**
     * Several values differ from the constant name in case or spelling, so always use the constant
     * rather than its name. For example, CAR_TYPE_CODE is "carTypeCode" and SCAN_FILTER is
     * "scanfilter".
     */
    public static final class ExtraKeys {
        public static final String UUID = "UUID";
        public static final String MAC = "MAC";
        public static final String RSSI = "RSSI";
        public static final String CUSTOM = "CUSTOM";
        public static final String CAR_TYPE_CODE = "carTypeCode";
        public static final String CAR_STATUS = "carStatus";
        public static final String UPDATE_TIME = "updateTime";
        public static final String SCAN_FILTER = "scanfilter";
        public static final String AUTHORIZATION_STATUS = "authorization_status";
        public static final String APP_NAME = "appName";
        public static final String PKG_NAME = "pkgName";
        public static final String OPERATION_TYPE = "operationType";
        public static final String ORDER_NUM = "orderNum";
        public static final String URL = "url";
        public static final String CAR_UUID = "carUUID";
        public static final String BLEKEY_BINDING_STATUS = "BLEKEY_BINDING_STATUS";
        public static final String SHAKE_SWITCH = "SHAKE_SWITCH";
        public static final String AUTO_OPEN_SWITCH = "AUTO_OPEN_SWITCH";
        public static final String ADDR = "addr";
    }

    /**
     * CAR_TYPE_CODE here is "CAR_TYPE_CODE", unlike the ExtraKeys constant of the same name, so
     * pick the class that matches whether the value is an extra or a result.
     */
    public static final class ResultKeys {
        public static final String SDK_VERSION_CODE = "SDK_VERSION_CODE";
        public static final String SDK_VERSION_NAME = "SDK_VERSION_NAME";
        public static final String CARUUID = "CARUUID";
        public static final String CAR_TYPE_CODE = "CAR_TYPE_CODE";
        public static final String OPERATION_CODE = "OPERATION_CODE";
        public static final String RESULT_CODE = "RESULT_CODE";
        public static final String TOAST = "TOAST";
        public static final String TTS = "TTS";
        public static final String RESULT = "RESULT";
        public static final String ACCOUNT_BIND_RESULT_CODE = "ACCOUNT_BIND_RESULT_CODE";
        public static final String ACCOUNT_BIND_RESULT_MSG = "ACCOUNT_BIND_RESULT_MSG";
        public static final String TOKEN_ACCESS = "TOKEN_ACCESS";
        public static final String TOKEN_REFRESH = "TOKEN_REFRESH";
        public static final String OWNER_VERIFICATION_ARGS = "OWNER_VERIFICATION_ARGS";
        /**
         * BLEKEY_BINDING_STATUS, SHAKE_SWITCH, AUTO_OPEN_SWITCH and MAC have the same text as in
         * ExtraKeys. In a single Bundle, a write under one overwrites the other.
         */
        public static final String BLEKEY_BINDING_STATUS = "BLEKEY_BINDING_STATUS";
        public static final String SHAKE_SWITCH = "SHAKE_SWITCH";
        public static final String AUTO_OPEN_SWITCH = "AUTO_OPEN_SWITCH";
        public static final String DEEPLINK = "DEEPLINK";
        public static final String MAC = "MAC";
        public static final String TYPE = "TYPE";
    }
}
