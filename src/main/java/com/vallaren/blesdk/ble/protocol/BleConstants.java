/*
 * Shared protocol constants: six small int values and groups of hex strings, one nested interface
 * each for frame, status, control, query, config, ack, setting and report codes. Every code is a
 * string of hex digits, so it is matched by comparing strings, not numbers.
 */
package com.vallaren.blesdk.ble.protocol;

/**
 * 蓝牙协议常量基类
 */
public interface BleConstants {
    /**
     * VALUE_1 is FieldCmdData's default version, and CmdCodeChecker accepts VALUE_3 through
     * VALUE_6 as the variable-length range.
     */
    int VALUE_1 = 0x01;
    int VALUE_2 = 0x02;
    int VALUE_3 = 0x03;
    int VALUE_4 = 0x04;
    int VALUE_5 = 0x05;
    int VALUE_6 = 0x06;

    /**
     * Values repeat in this group: CODE_00 and CODE_12 are both "04", CODE_03 and CODE_24 are both
     * "01", CODE_06 and CODE_25 are both "02", and CODE_09 and CODE_26 are both "03". A lookup by
     * value cannot tell these apart, and a string switch cannot list both as cases.
     */
    interface FrameCodes {
        String CODE_00 = "04";
        String CODE_01 = "5aa5";
        String CODE_02 = "96";
        String CODE_03 = "01";
        String CODE_04 = "81";
        String CODE_05 = "c1";

        String CODE_06 = "02";
        String CODE_07 = "82";
        String CODE_08 = "c2";
        String CODE_09 = "03";
        String CODE_10 = "83";
        String CODE_11 = "c3";

        String CODE_12 = "04";
        String CODE_13 = "84";
        String CODE_14 = "c4";
        String CODE_15 = "06";
        String CODE_16 = "86";
        String CODE_17 = "c6";

        String CODE_18 = "13";
        String CODE_19 = "93";
        String CODE_20 = "d3";
        String CODE_21 = "0a";
        String CODE_22 = "8a";
        String CODE_23 = "ca";

        String CODE_24 = "01";
        String CODE_25 = "02";
        String CODE_26 = "03";

    }

    /**
     * Lengths differ within this group, from one byte ("02") to two ("010a"), and CODE_04 and
     * CODE_05 equal CODE_07 and CODE_08, so matching must compare whole strings of the expected
     * length.
     */
    interface StatusCodes {
        String CODE_01 = "010a";
        String CODE_02 = "018a";
        String CODE_03 = "01ca";

        String CODE_04 = "02";

        String CODE_05 = "03";

        String CODE_06 = "01";
        String CODE_07 = "02";

        String CODE_08 = "03";
        String CODE_09 = "04";
        String CODE_10 = "05";
    }

    interface ControlCodes {
        String CODE_01 = "011f";
        String CODE_02 = "01bf";
        String CODE_03 = "019f";
        String CODE_04 = "01df";
        String CODE_05 = "01";
    }

    /**
     * Hex letters here are upper case, unlike FrameCodes, StatusCodes and ControlCodes;
     * String.equals is case-sensitive, so "01C500" does not match "01c500".
     */
    interface QueryCodes {
        String CODE_01 = "010500";
        String CODE_02 = "018500";
        String CODE_03 = "01C500";
        String CODE_04 = "0125";
        String CODE_05 = "01A5";
        String CODE_06 = "01E5";
    }

    interface ConfigCodes {
        String CODE_01 = "012301";
        String CODE_02 = "010300";
        String CODE_03 = "01A3";
        String CODE_04 = "0183";
        String CODE_05 = "01C3";
        String CODE_06 = "013401";
        String CODE_07 = "011400";
        String CODE_08 = "01B4";
        String CODE_09 = "0194";
        String CODE_10 = "01D4";
    }

    interface AckCodes {
        String CODE_01 = "0127";
        String CODE_02 = "0107";
        String CODE_03 = "01A7";
        String CODE_04 = "0187";
        String CODE_05 = "01C7";
    }

    interface SettingCodes {
        String CODE_01 = "012F";
        String CODE_02 = "010F";
        String CODE_03 = "01AF";
        String CODE_04 = "018F";
        String CODE_05 = "01EF";
        String CODE_06 = "01CF";
        String CODE_07 = "0130";
        String CODE_08 = "0110";
        String CODE_09 = "01B0";
        String CODE_10 = "0190";
        String CODE_11 = "01F0";
        String CODE_12 = "01D0";
    }

    interface ReportCodes {
        String CODE_01 = "0121";
        String CODE_02 = "0101";
        String CODE_03 = "01A1";
        String CODE_04 = "0181";
        String CODE_05 = "01E1";
        String CODE_06 = "01C1";
        String CODE_07 = "0122";
        String CODE_08 = "0102";
        String CODE_09 = "01A2";
        String CODE_10 = "0182";
        String CODE_11 = "01E2";
        String CODE_12 = "01C2";
    }
}
