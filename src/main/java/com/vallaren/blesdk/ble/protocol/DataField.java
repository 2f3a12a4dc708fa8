/*
 * Immutable description of one data field: its name, field code, value type, byte length and an
 * optional hex value. The constructors validate every part. The static factories either take an
 * explicit length or infer it from a numeric type, and the value defaults to the empty string.
 */
package com.vallaren.blesdk.ble.protocol;

/**
 * 表示一个数据真行的描述和对应的16进制值
 */
public class DataField {

    /**
     * 字段名称
     */
    public final String name;
    /**
     * 字段码
     */
    public final String code;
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

    public DataField(String name, String code, int length, String type) {
        this(name, code, length, type, "");
    }

    /**
     * Maps numeric type names to byte sizes; for example, U16 gives 2 and F64 gives 8. Charset
     * types such as UTF-8 have no fixed size and throw IllegalArgumentException, and a null type
     * throws NullPointerException from the string switch.
     */
    private static int inferLength(String valueType) {
        switch (valueType) {
            case DataTypes.TYPE_F32:
            case DataTypes.TYPE_U32:
                return 4;
            case DataTypes.TYPE_U8:
            case DataTypes.TYPE_S8:
                return 1;
            case DataTypes.TYPE_S16:
            case DataTypes.TYPE_U16:
                return 2;
            case DataTypes.TYPE_F64:
                return 8;
            default:
                throw new IllegalArgumentException("Unable to infer the length of " + valueType);
        }
    }

    /**
     * Checks run in the order name, code, type, length, so the first bad argument decides the
     * message. Length must be at least 1, and a null value is stored as "".
     */
    public DataField(String name, String code, int length, String type, String value) {
        if (name == null || name.length() == 0)
            throw new IllegalArgumentException("Name is null/empty");
        if (code == null || code.length() == 0)
            throw new IllegalArgumentException("Code is null/empty");
        if (type == null || type.length() == 0)
            throw new IllegalArgumentException("Type is null/empty");
        if (length <= 0)
            throw new IllegalArgumentException("Length should not be less than 0");
        if (value == null)
            value = "";

        this.name = name;
        this.code = code;
        this.type = type;
        this.length = length;
        this.value = value;
    }

    public static DataField create(String name, String code, int length, String type) {
        return new DataField(name, code, length, type);
    }

    public static DataField createWithValue(String name, String code, int length, String type, String value) {
        return new DataField(name, code, length, type, value);
    }

    /**
     * Accepts only the seven numeric types, because the length comes from inferLength before the
     * constructor runs.
     */
    public static DataField createTyped(String name, String code, String type) {
        return new DataField(name, code, inferLength(type), type);
    }

    public static DataField createTypedWithValue(String name, String code, String type, String value) {
        return new DataField(name, code, inferLength(type), type, value);
    }

    @Override
    public String toString() {
        return "DataField:{" +
                "name:" + name +
                ", code:" + code +
                ", type:" + type +
                ", length:" + length +
                ", value:" + value +
                "}";
    }
}
