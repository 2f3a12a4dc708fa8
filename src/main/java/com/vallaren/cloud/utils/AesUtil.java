package com.vallaren.cloud.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The family password codes travel to the cloud AES-encrypted, as Base64 text. The key is the
 * setting {@link #KEY_SETTING} (a Java system property); without a key the code passes through
 * unchanged, as the BLE frames do in NiuBleProtocolUtil.
 */
public final class AesUtil {

    public static final String KEY_SETTING = "family.code.key";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AesUtil() {
    }

    public static String encrypt(String text) {
        SecretKeySpec key = key();
        if (key == null) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            throw new IllegalStateException("family code not encrypted", e);
        }
    }

    public static String decrypt(String text) {
        SecretKeySpec key = key();
        if (key == null || text == null || text.isEmpty()) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("family code not decrypted", e);
        }
    }

    private static SecretKeySpec key() {
        String key = System.getProperty(KEY_SETTING);
        return key == null || key.isEmpty() ? null : new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
