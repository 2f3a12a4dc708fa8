/*
 * Converts between big-endian byte arrays and Java primitives, computes bitwise CRC-16 and CRC-32
 * checksums, and shifts every byte of an array by a fixed amount in place. The get methods read
 * from a caller-supplied offset, while the put methods allocate a fresh array sized to the type.
 * Every method is static and keeps no state, so calls need no order.
 */
package com.vallaren.blesdk.util;

import java.math.BigDecimal;

/**
 * byte util
 */
public final class ByteUtil {
    public static int getUnsignedByte(byte value) {
        // Masking after the sign-extending widening gives 0 to 255, so (byte) 0xF0, which is -16,
        // becomes 240.
        return value & 0xFF;
    }

    public static int getUnsignedShort(short value) {
        return value & 0xFFFF;
    }

    public static int crc16(int polynomialValue, byte data[]) {
        // Seeds the register with 0xFFFF and covers the whole array; the full overload masks the
        // polynomial to its low 16 bits.
        return crc16(65535, polynomialValue, data, data.length);
    }

    /**
     * crc16 validation
     *
     * @param initial         padding value
     * @param polynomialValue polynomial
     * @param data            data
     * @param dataLength      data len
     * @return validation value
     */
    public static int crc16(int initial, int polynomialValue, byte[] data, int dataLength) {
        // Bits are processed least significant first with no final XOR, so the raw register is
        // returned; initial is not masked like the polynomial.
        int crc = initial;
        int polynomial = getUnsignedShort((short) polynomialValue);
        byte[] bytes = data;
        for (int i = 0; i < dataLength; i++) {
            // Folds the unsigned byte into the low eight bits of the register.
            crc ^= bytes[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x1) > 0) {
                    // Shift binds tighter than XOR, so this is polynomial ^ (crc >> 1): when the
                    // dropped bit was 1 the shifted register is XORed with the polynomial.
                    crc = polynomial ^ crc >> 1;
                    continue;
                }
                crc >>= 1;
            }
        }
        return crc;
    }

    public static long crc32(long polynomial, byte[] data) {
        // Starts the register at 0 over the whole array and applies no final inversion, so a
        // pre-inverted CRC needs the four-argument form.
        return crc32(0L, polynomial, data, data.length);
    }

    public static long crc32(long crc, long polynomial, byte[] data, int dataLength) {
        byte[] bytes = data;
        for (int i = 0; i < dataLength; i++) {
            crc ^= 0xFF & bytes[i];
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x1L) == 1L) {
                    crc = polynomial ^ crc >> 1L;
                    continue;
                }
                crc >>= 1L;
            }
        }
        return crc;
    }

    public static char getChar(byte[] bytes, int offset) {
        int high = bytes[offset];
        int low = bytes[(offset + 1)];
        // Combines two bytes big-endian, so {0x12, 0x34} gives 0x1234.
        return (char) ((high & 0xFF) << 8 | low & 0xFF);
    }

    public static String getDouble(byte[] bytes, int offset) {
        double d = Double.longBitsToDouble(getLong(bytes, offset));
        // new BigDecimal(double) keeps the exact binary value and throws NumberFormatException for
        // NaN or infinity; rounding half-up to 10 places makes 1.5 read as "1.5000000000".
        BigDecimal bigDecimal = new BigDecimal(d);
        return bigDecimal.setScale(10, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String getFloat(byte[] bytes, int offset) {
        // Reads 4 big-endian bytes from offset; the array must hold offset+4 bytes.
        int bits = getInt(bytes, offset);
        // String concatenation uses Float.toString, so bits 0x3FC00000 give "1.5".
        return "" + Float.intBitsToFloat(bits);
    }

    public static int getInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 24 | (bytes[(offset + 1)] & 0xFF) << 16 | (bytes[(offset + 2)] & 0xFF) << 8 | bytes[(offset + 3)] & 0xFF;
    }

    public static long getLong(byte[] bytes, int offset) {
        // Each byte is widened with 0xFFL before shifting so a negative byte does not sign-extend
        // into the higher bytes.
        return (bytes[offset] & 0xFFL) << 56 | (bytes[(offset + 1)] & 0xFFL) << 48 | (bytes[(offset + 2)] & 0xFFL) << 40 | (bytes[(offset + 3)] & 0xFFL) << 32 | (bytes[(offset + 4)] & 0xFFL) << 24 | (bytes[(offset + 5)] & 0xFFL) << 16 | (bytes[(offset + 6)] & 0xFFL) << 8 | bytes[(offset + 7)] & 0xFFL;
    }

    public static short getShort(byte[] bytes, int offset) {
        int high = bytes[offset];
        int low = bytes[(offset + 1)];
        // Bytes {0xFF, 0xFE} give 0xFFFE, which the cast turns into -2.
        return (short) ((high & 0xFF) << 8 | low & 0xFF);
    }

    public static byte[] putChar(char value, int offset) {
        return new byte[]{(byte) ((65280 & value) >> 8), (byte) (value & 0xFF)};
    }

    public static byte[] putDouble(double value, int offset) {
        return putLong(Double.doubleToLongBits(value), offset);
    }

    public static byte[] putFloat(float value, int offset) {
        return putInt(Float.floatToIntBits(value), offset);
    }

    public static byte[] putInt(int value, int offset) {
        byte[] bytes = new byte[4];
        // Stores the most significant byte first, so 0x01020304 becomes {1, 2, 3, 4}.
        bytes[offset] = ((byte) (value >> 24 & 0xFF));
        bytes[(offset + 1)] = ((byte) (value >> 16 & 0xFF));
        bytes[(offset + 2)] = ((byte) (value >> 8 & 0xFF));
        bytes[(offset + 3)] = ((byte) (0xFF & value >> 0));
        return bytes;
    }

    public static byte[] putLong(long value, int offset) {
        byte[] bytes = new byte[8];
        bytes[offset] = ((byte) (int) (value >> 56 & 0xFF));
        bytes[(offset + 1)] = ((byte) (int) (value >> 48 & 0xFF));
        bytes[(offset + 2)] = ((byte) (int) (value >> 40 & 0xFF));
        bytes[(offset + 3)] = ((byte) (int) (value >> 32 & 0xFF));
        bytes[(offset + 4)] = ((byte) (int) (value >> 24 & 0xFF));
        bytes[(offset + 5)] = ((byte) (int) (value >> 16 & 0xFF));
        bytes[(offset + 6)] = ((byte) (int) (value >> 8 & 0xFF));
        bytes[(offset + 7)] = ((byte) (int) (0xFF & value >> 0L));
        return bytes;
    }

    public static byte[] putShort(short value, int offset) {
        byte[] bytes = new byte[2];
        bytes[offset] = ((byte) (value >> 8 & 0xFF));
        bytes[(offset + 1)] = ((byte) (0xFF & value >> 0));
        return bytes;
    }

    public static void bytesAddOffset(byte[] data, int offset) {
        int length = data.length;
        for (int i = 0; i < length; i++) {
            byte[] bytes = data;
            // Adds in place and wraps modulo 256, so 0xFF plus 1 becomes 0x00; bytesMinusOffset
            // with the same offset restores the original.
            bytes[i] = ((byte) (bytes[i] + offset));
        }
    }

    public static void bytesMinusOffset(byte[] data, int offset) {
        int length = data.length;
        for (int i = 0; i < length; i++) {
            byte[] bytes = data;
            int index = i;
            // Subtraction also wraps, so 0x00 minus 1 becomes 0xFF.
            bytes[index] = ((byte) (bytes[index] - offset));
        }
    }
}
