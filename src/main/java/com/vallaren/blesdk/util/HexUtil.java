package com.vallaren.blesdk.util;

/**
 * Hex string helpers of the BLE protocol: bytes are written as lower-case hex, two digits a byte,
 * numbers big-endian.
 */
public final class HexUtil {

    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();
    private static final char[] DIGITS_UPPER = "0123456789ABCDEF".toCharArray();

    private HexUtil() {
    }

    public static String formatBytesToString(byte[] data) {
        return formatBytesToString(data, false);
    }

    /**
     * @param addSpace put a space between the bytes (for logs)
     */
    public static String formatBytesToString(byte[] data, boolean addSpace) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (addSpace && i > 0) {
                sb.append(' ');
            }
            sb.append(DIGITS_LOWER[(data[i] >> 4) & 0x0F]).append(DIGITS_LOWER[data[i] & 0x0F]);
        }
        return sb.toString();
    }

    public static String formatHexString(byte[] data) {
        return formatBytesToString(data, false);
    }

    public static String encodeHexStr(byte[] data, boolean toLowerCase) {
        if (data == null) {
            return null;
        }
        char[] digits = toLowerCase ? DIGITS_LOWER : DIGITS_UPPER;
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = digits[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = digits[data[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Two hex digits a byte; an odd last digit is dropped, null gives an empty array.
     */
    public static byte[] formatStringToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /**
     * The value as hex, left-padded with zeros to length digits; a longer value keeps its low
     * length digits.
     */
    public static String formatIntToHexStr(int value, int length) {
        return fitHex(Integer.toHexString(value), length);
    }

    /**
     * The value as hex with an even number of digits (at least one byte).
     */
    public static String formatIntToHexStr(int value) {
        String hex = Integer.toHexString(value);
        return fitHex(hex, hex.length() + (hex.length() & 1));
    }

    public static String formatLongToHexStr(long value, int length) {
        return fitHex(Long.toHexString(value), length);
    }

    /**
     * One byte: the low eight bits of the value as two hex digits.
     */
    public static String formatCharToHexStr(int value) {
        return fitHex(Integer.toHexString(value & 0xFF), 2);
    }

    public static String formatFloatToHexStr(float value) {
        return formatIntToHexStr(Float.floatToIntBits(value), 8);
    }

    public static String formatDoubleToHexStr(double value) {
        return formatLongToHexStr(Double.doubleToLongBits(value), 16);
    }

    /**
     * Unsigned value of up to eight hex digits, as an int.
     */
    public static int formatHexStrToInt(String hex) {
        return (int) Long.parseLong(hex, 16);
    }

    public static long formatHexStrToLong(String hex) {
        return Long.parseUnsignedLong(hex, 16);
    }

    /**
     * Two's complement value of the width the hex gives: "ff" is -1, "00ff" is 255.
     */
    public static int formatSignedInt(String hex) {
        long value = Long.parseLong(hex, 16);
        int bits = hex.length() * 4;
        if (bits < 64 && (value & (1L << (bits - 1))) != 0) {
            value -= 1L << bits;
        }
        return (int) value;
    }

    public static float formatHexStrToFloat(String hex) {
        return Float.intBitsToFloat((int) Long.parseLong(hex, 16));
    }

    public static double formatHexStrToDouble(String hex) {
        return Double.longBitsToDouble(Long.parseUnsignedLong(hex, 16));
    }

    /**
     * Adds offset to every byte of the hex, wrapping at 256.
     */
    public static String hexAddOffset(String hex, int offset) {
        byte[] bytes = formatStringToBytes(hex);
        ByteUtil.bytesAddOffset(bytes, offset);
        return formatBytesToString(bytes);
    }

    public static String hexMinusOffset(String hex, int offset) {
        byte[] bytes = formatStringToBytes(hex);
        ByteUtil.bytesMinusOffset(bytes, offset);
        return formatBytesToString(bytes);
    }

    /**
     * The bytes of the hex in reverse order, e.g. "11223344" gives "44332211".
     */
    public static String reverseData(String hex) {
        if (hex == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(hex.length());
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    private static String fitHex(String hex, int length) {
        if (hex.length() > length) {
            return hex.substring(hex.length() - length);
        }
        StringBuilder sb = new StringBuilder(length);
        for (int i = hex.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(hex).toString();
    }
}
