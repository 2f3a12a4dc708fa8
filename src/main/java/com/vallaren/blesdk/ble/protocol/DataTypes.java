/*
 * Type names for field values: three character encodings, of which US-ASCII and UTF-8 match
 * standard Java charset names, and seven numeric types sized by DataField.inferLength.
 */
package com.vallaren.blesdk.ble.protocol;

/**
 * 数据类型常量类
 */

public interface DataTypes {
    //字符数据类型
    String CHARSET_ASCII = "US-ASCII";
    String CHARSET_ASCII_HEX = "US-ASCII_HEX";
    String CHARSET_UTF8 = "UTF-8";
    //数字数据类型

    String TYPE_U32 = "U32";
    String TYPE_U16 = "U16";
    String TYPE_U8 = "U8";
    String TYPE_S16 = "S16";
    String TYPE_S8 = "S8";
    String TYPE_F64 = "F64";
    String TYPE_F32 = "F32";
}
