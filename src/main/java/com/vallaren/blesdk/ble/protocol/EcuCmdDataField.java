/*
 * Immutable field of an ECU command, holding a name, a value type, a length and a string value,
 * with no field code.
 */
package com.vallaren.blesdk.ble.protocol;

/**
 * ECU指令字段类
 */
public class EcuCmdDataField {
    /**
     * 字段名称
     */
    public final String name;
    /**
     * 字段值的16进制数据类型
     */
    public final String type;
    /**
     * 字段值16进制长度
     */
    public final int length;
    /**
     * 字段值的16进制字符串
     */
    public final String value;

    /**
     * Rejects a null or empty name or type and any length below 1; a null value is stored as "",
     * so value is never null.
     */
    public EcuCmdDataField(String name, int length, String type, String value) {
        if (name == null || name.length() == 0)
            throw new IllegalArgumentException("Name is null/empty");
        if (type == null || type.length() == 0)
            throw new IllegalArgumentException("Type is null/empty");
        if (length <= 0)
            throw new IllegalArgumentException("Length should not be less than 0");
        if (value == null)
            value = "";

        this.name = name;
        this.type = type;
        this.length = length;
        this.value = value;
    }

    @Override
    public String toString() {
        return "EcuCmdDataField:{" +
                "name:" + name +
                ", type:" + type +
                ", length:" + length +
                ", value:" + value +
                "}";
    }
}
