/*
 * Immutable payload for a user-defined command: a device address and a command code as hex
 * strings, plus the expected reply's type and length. EcuEncoder passes it, together with the
 * encoder name, to the same custom formatter for both requests and replies.
 */
package com.vallaren.blesdk.ble.protocol;

/**
 * 自定义蓝牙值
 */
public class CustomBleValue extends CmdData {
    /**
     * 设备地址的16进制字符串
     */
    public final String deviceAddressHex;
    /**
     * 指令码的16进制字符串
     */
    public final String cmdCodeHex;
    /**
     * 返回的数据值类型的16进制字符串
     */
    public final String respDataType;
    /**
     * 返回的数据的长度
     */
    public final int respDataLength;

    /**
     * Stores the arguments as given, without checks, so nulls and negative lengths are accepted.
     */
    public CustomBleValue(String deviceAddressHex, String cmdCodeHex, String respDataType, int respDataLength) {
        this.deviceAddressHex = deviceAddressHex;
        this.cmdCodeHex = cmdCodeHex;
        this.respDataType = respDataType;
        this.respDataLength = respDataLength;
    }

    @Override
    public String toString() {
        return "CustomBleValue:{" +
                "deviceAddressHex:" + deviceAddressHex +
                ", cmdCodeHex:" + cmdCodeHex +
                ", respDataType:" + respDataType +
                ", respDataLength:" + respDataLength +
                "}";
    }
}
