/*
 * Shared constants for the IM package: the string keys data, event, type, sessionType and
 * sessionId, plus small int and string values that the code compares against.
 */
package com.vallaren.cloud.im;

public class ImConstants {
    public static final String KEY_DATA = "data";
    public static final String KEY_EVENT = "event";
    public static final String KEY_TYPE = "type";

    public static final String KEY_SESSION_TYPE = "sessionType";
    public static final String KEY_SESSION_ID = "sessionId";

    public static final int TYPE_ONE = 1;

    public static final int STATUS_NONE = 0;
    public static final int STATUS_ONE = 1;

    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
}
