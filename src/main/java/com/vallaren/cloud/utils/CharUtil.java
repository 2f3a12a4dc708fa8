package com.vallaren.cloud.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Texts that travel in URLs and headers.
 */
public final class CharUtil {

    private CharUtil() {
    }

    /**
     * Whether a header value holds characters outside printable ASCII, which must be encoded.
     */
    public static boolean needsEncoding(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                return true;
            }
        }
        return false;
    }

    /**
     * A name the server keeps URL-encoded, as the user wrote it; text that is no valid encoding
     * stays as it is.
     */
    public static String decode(String text) {
        if (text == null || text.indexOf('%') < 0) {
            return text;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * A name as typed, without the spaces around it.
     */
    public static String normalizeText(String text) {
        return text == null ? "" : text.trim();
    }
}
