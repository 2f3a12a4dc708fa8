/*
 * Holds the keys, package names, actions, permissions and message codes used on both sides of the
 * car link exchange. It also holds a table mapping each code to a readable name for logs, and the
 * reply holder returned by MessengerSender. Request and notification codes are small non-negative
 * ints; reply codes are derived from them so they can share one switch and one waiter table
 * without clashing.
 */
package com.oplus.ocs.carlink.inner;

import android.util.SparseArray;

/**
 * 内部通讯常量
 */
public class CarLinkConstants {
    public static final String SCAN_RESULT_KEY = "scan_result";
    public static final String BLUETOOTH_KEY_KEY = "bluetooth_key";

    public static final int RESULT_FAILED = 0;

    public static final int RESULT_SUCCEEDED = 1;

    public static final String CAR_VERIFICATION_RESULT_CODE_KEY = "car_verification_result_code";

    public static final String RETURN_BOOLEAN_VALUE_KEY = "return_boolean_value_key";

    /**
     * Logged once when the CarLinkInnerManager singleton is created.
     */
    public static final String SDK_VERSION = "1.4.4";

    /**
     * 任务ID的key
     */
    public static final String KEY_TASK_ID_KEY = "keyTaskId";

    /**
     * 任务超时时间的key
     */
    public static final String KEY_TASK_TIMEOUT_KEY = "keyTaskTimeout";

    /**
     * 任务自动关闭时间的key
     */
    public static final String KEY_TASK_AUTO_CLOSE_TIME_KEY = "keyTaskAutoCloseTime";

    public static final String KEY_TASK_AUTO_CONNECT_TYPE_KEY = "keyTaskAutoConnectType";

    public static final int CONNECT_TYPE_DEFAULT = 1;

    public static final int CONNECT_TYPE_ALTERNATE = 2;

    /**
     * 日志前缀
     */
    public static final String LOG_TAG_PREFIX = "CarLinkSdk_";

    /**
     * Target package of the service intent built in CarLinkServiceConnector, the first package
     * checked for feature 1, and the package whose version code CarLinkVersionChecker compares.
     */
    public static final String CAR_LINK_PACKAGE = "com.heytap.opluscarlink";

    public static final String ACCESSORY_PACKAGE = "com.heytap.accessory";

    /**
     * CarLinkInnerManager checks this wallet below Android Q and the Finshell one from Q up.
     */
    public static final String COLOROS_WALLET_PACKAGE = "com.coloros.wallet";

    public static final String FINSHELL_WALLET_PACKAGE = "com.finshell.wallet";

    /**
     * 服务绑定ACTION
     */
    public static final String SDK_SERVICE_ACTION = "oppo.intent.action.opluscarlink.OPLUS_SDK_SERVICE";

    public static final String BLUETOOTH_SAFE_PERMISSION = "com.oplus.permission.safe.BLUETOOTH";

    public static final String OPPO_BLUETOOTH_SAFE_PERMISSION = "com.oppo.permission.safe.BLUETOOTH";

    public static final int MSG_SDK_CONNECT = 0;

    public static final int MSG_BIND_BLUETOOTH_KEY_REQUEST = 1;

    public static final int MSG_BIND_BLUETOOTH_KEY_RESULT = 2;

    public static final int MSG_UNBIND_BLUETOOTH_KEY_REQUEST = 3;

    public static final int MSG_BLUETOOTH_KEY_NOTIFY_CAR_FOUND = 4;

    /**
     * Sent by CarKeyStateSender with company id, car id, state type and state value in a Bundle as
     * msg.obj.
     */
    public static final int MSG_BLUETOOTH_KEY_NOTIFY_STATE_CHANGE = 5;

    public static final int MSG_BLUETOOTH_KEY_REQUEST_STATE = 6;

    public static final int MSG_USER_CONFIRM_UNLOCK_BLUETOOTH_KEY = 7;

    public static final int MSG_CAR_VERIFICATION_RESULT = 8;

    public static final int MSG_IS_BLUETOOTH_KEY_EXIST = 9;

    public static final int MSG_UNBIND_ALL_BLUETOOTH_KEY_REQUEST = 11;

    /**
     * Base for reply codes: adding a request code to Integer.MIN_VALUE gives a large negative
     * number that no request code can equal.
     */
    private static final int MSG_NONE = Integer.MIN_VALUE;

    /**
     * Integer.MIN_VALUE + 2 = -2147483646; the handler matches this value against the waiter
     * stored by MessengerSender.
     */
    public static final int MSG_BIND_BLUETOOTH_KEY_RESULT_REPLY = MSG_NONE + MSG_BIND_BLUETOOTH_KEY_RESULT;

    public static final int MSG_BLUETOOTH_KEY_REQUEST_STATE_REPLY = MSG_NONE + MSG_BLUETOOTH_KEY_REQUEST_STATE;

    public static final int MSG_IS_BLUETOOTH_KEY_EXIST_REPLY = MSG_NONE + MSG_IS_BLUETOOTH_KEY_EXIST;

    public static final String INIT_SDK_ACTION = "oppo.intent.action.opluscarlink.INIT_OPLUS_SDK";

    public static final String STATE_TYPE_KEY = "state_type";

    public static final String STATE_VALUE_KEY = "state_value";

    public static final String RESULT_CODE_KEY = "result_code";

    /**
     * Double-brace initialisation: an anonymous SparseArray subclass is filled in its instance
     * initialiser, and lookups use get(what, "undefined") so unknown codes still log.
     */
    public static final SparseArray<String> MESSAGE_NAMES = new SparseArray<String>() {{
            put(MSG_SDK_CONNECT, "MSG_SDK_CONNECT");
            put(MSG_BIND_BLUETOOTH_KEY_REQUEST, "MSG_BIND_BLUETOOTH_KEY_REQUEST");
            put(MSG_BIND_BLUETOOTH_KEY_RESULT, "MSG_BIND_BLUETOOTH_KEY_RESULT");
            put(MSG_UNBIND_BLUETOOTH_KEY_REQUEST, "MSG_UNBIND_BLUETOOTH_KEY_REQUEST");
            put(MSG_BLUETOOTH_KEY_NOTIFY_CAR_FOUND, "MSG_BLUETOOTH_KEY_NOTIFY_CAR_FOUND");
            put(MSG_BLUETOOTH_KEY_NOTIFY_STATE_CHANGE, "MSG_BLUETOOTH_KEY_NOTIFY_STATE_CHANGE");
            put(MSG_BLUETOOTH_KEY_REQUEST_STATE, "MSG_BLUETOOTH_KEY_REQUEST_STATE");
            put(MSG_USER_CONFIRM_UNLOCK_BLUETOOTH_KEY, "MSG_USER_CONFIRM_UNLOCK_BLUETOOTH_KEY");
            put(MSG_CAR_VERIFICATION_RESULT, "MSG_FROM_CAR_LINK_SDK_NOTIFY_CAR_VERIFICATION_RESULT");
            put(MSG_IS_BLUETOOTH_KEY_EXIST, "MSG_FROM_CAR_LINK_SDK_IS_BLUETOOTH_KEY_EXIST");
            put(MSG_UNBIND_ALL_BLUETOOTH_KEY_REQUEST, "MSG_UNBIND_ALL_BLUETOOTH_KEY_REQUEST");

            put(MSG_BIND_BLUETOOTH_KEY_RESULT_REPLY, "MSG_BIND_BLUETOOTH_KEY_RESULT_REPLY");
            put(MSG_BLUETOOTH_KEY_REQUEST_STATE_REPLY, "MSG_BLUETOOTH_KEY_REQUEST_STATE_REPLY");
            put(MSG_IS_BLUETOOTH_KEY_EXIST_REPLY, "MSG_FROM_CAR_LINK_SDK_IS_BLUETOOTH_KEY_EXIST_REPLY");
    }};

    /**
     * 发送请求消息后的应答
     */
    public static final class MessageReply {
        /**
         * 回复消息状态，包含错误等信息
         */
        public int status;

        /**
         * The reply's msg.obj as taken from the response table. It stays null when status is 1 or
         * 2, which MessengerSender sets for a failed send and a timed-out wait; 0 means a reply
         * arrived.
         */
        public Object payload;
    }

}
