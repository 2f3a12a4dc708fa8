/*
 * Reads parts of a frame given as a hex string of two characters per byte: the byte at index 4, 6
 * or 7, or bytes 2 and 3 as a number. The byte extractors return "" when the frame is too short.
 */
package com.vallaren.blesdk.ble.protocol;

public final class FrameParser {

    public static String extractCmdByte(String frame) {
        if (frame.length() < 10) {
            return "";
        }
        return frame.substring(8, 10);
    }

    public static String extractSubByte(String frame) {
        if (frame.length() < 14) {
            return "";
        }
        return frame.substring(12, 14);
    }

    public static String extractErrorByte(String frame) {
        if (frame.length() < 16) {
            return "";
        }
        // Takes both hex characters of byte 7, a whole byte.
        return frame.substring(14, 16);
    }

    /**
     * Has no length check, so a frame under 8 characters throws StringIndexOutOfBoundsException;
     * if characters 4 to 8 are "0010", the result is 16.
     */
    public static int parseLength(String frame) {
        return Integer.parseInt(frame.substring(4, 8), 16);
    }
}
