package com.vallaren.blesdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public final class MD5Util {

    private MD5Util() {
    }

    /**
     * MD5 of the text's UTF-8 bytes.
     */
    public static String getMD5String(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return HexUtil.formatBytesToString(digest.digest(text.getBytes(SecurityUtil.charsetUtf8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The password as the account API takes it.
     */
    public static String encrypByMd5(String text) {
        return getMD5String(text);
    }
}
