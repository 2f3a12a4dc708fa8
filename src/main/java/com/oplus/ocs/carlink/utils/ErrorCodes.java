/*
 * Names numeric error codes after their own values, grouped by leading digits. No constant carries
 * a description, so each code's meaning lies with the code that sends or checks it.
 */
package com.oplus.ocs.carlink.utils;

/** Error Code List. */
public final class ErrorCodes {
    /**
     * 0 is also the default of an unset int field, so a code that was never assigned compares
     * equal to CODE_0.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_400 = 400;
    public static final int CODE_500 = 500;
    public static final int CODE_999 = 999;
    // 10xx系列
    public static final int CODE_1000 = 1000;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1014 = 1014;
    public static final int CODE_1015 = 1015;
    public static final int CODE_1020 = 1020;
    public static final int CODE_1021 = 1021;
    public static final int CODE_1023 = 1023;
    public static final int CODE_1024 = 1024;
    public static final int CODE_1030 = 1030;
    public static final int CODE_1032 = 1032;
    public static final int CODE_1038 = 1038;
    public static final int CODE_1039 = 1039;
    public static final int CODE_1040 = 1040;
    public static final int CODE_1043 = 1043;
    public static final int CODE_1045 = 1045;
    public static final int CODE_1046 = 1046;
    public static final int CODE_1047 = 1047;
    public static final int CODE_1054 = 1054;
    public static final int CODE_1063 = 1063;

    /**
     * The 11xx and 12xx codes have no group comment; 1201 to 1208 form one unbroken run.
     */
    public static final int CODE_1100 = 1100;
    public static final int CODE_1201 = 1201;
    public static final int CODE_1202 = 1202;
    public static final int CODE_1203 = 1203;
    public static final int CODE_1204 = 1204;
    public static final int CODE_1205 = 1205;
    public static final int CODE_1206 = 1206;
    public static final int CODE_1207 = 1207;
    public static final int CODE_1208 = 1208;

    /**
     * Since both constants equal 5200, a switch cannot list them as separate cases, because Java
     * rejects duplicate case labels.
     */
    public static final int CODE_5200_SECONDARY = 5200; // same value as CODE_5200
    // 52xx系列
    public static final int CODE_5200 = 5200;
    public static final int CODE_5201 = 5201;
    // 53xx系列
    public static final int CODE_5300 = 5300;
    // 54xx系列
    public static final int CODE_5400 = 5400;
    // 60xx系列
    public static final int CODE_6001 = 6001;
    /**
     * The highest code defined; the 60xx group holds only 6001 and 6002.
     */
    public static final int CODE_6002 = 6002;
}
