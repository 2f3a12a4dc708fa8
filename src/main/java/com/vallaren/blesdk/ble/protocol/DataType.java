/*
 * String tags for value encodings; the US_ASCII and UTF8 values match standard Java charset names.
 */
package com.vallaren.blesdk.ble.protocol;

public interface DataType {
    String S8 = "S8";
    String U8 = "U8";
    String S16 = "S16";
    String U16 = "U16";
    String U32 = "U32";

    String F32 = "F32";
    String F64 = "F64";
    String US_ASCII = "US-ASCII";
    String US_ASCII_HEX = "US-ASCII_HEX";

    String UTF8 = "UTF-8";
}
