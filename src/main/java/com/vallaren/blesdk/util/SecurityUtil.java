package com.vallaren.blesdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wraps Android Base64 text coding and AES encryption and decryption with a raw key. The short
 * encrypt and decrypt overloads read the shared cipherAlgorithm field at call time, so it must be
 * set before they are used, and a change affects every caller.
 */
public class SecurityUtil {

    /**
     * sdk encode charset
     */
    public static final Charset charsetUtf8 = Charset.forName("UTF-8");
    /**
     * aes use algorithm
     */
    public static String cipherAlgorithm = "";

    public static String base64Decode(String text) {
        // Flag 0 is Base64.DEFAULT; the decoded bytes are then read as UTF-8.
        return new String(Base64.decode(text, 0), charsetUtf8);
    }

    public static String base64Decode(String text, Charset charset) {
        return new String(Base64.decode(text, 0), charset);
    }


    public static String base64Encode(String text) {
        // With flag 0 the output gets a line break every 76 characters and a trailing newline.
        return Base64.encodeToString(text.getBytes(charsetUtf8), 0);
    }


    public static String base64Encode(String text, Charset charset) {
        return Base64.encodeToString(text.getBytes(charset), 0);
    }

    public static byte[] decrypt(String key, byte[] data) throws Exception {
        // The key is the UTF-8 bytes of the string, so a 16-character ASCII key yields a 16-byte
        // AES-128 key.
        return decrypt(key.getBytes(charsetUtf8), data, cipherAlgorithm);
    }


    public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        return decrypt(key, data, cipherAlgorithm);
    }

    public static byte[] decrypt(byte[] key, byte[] data, String algorithm) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(algorithm);
        // Mode 2 is Cipher.DECRYPT_MODE; init throws InvalidKeyException unless the key is 16, 24
        // or 32 bytes.
        cipher.init(2, keySpec);
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(String key, byte[] data) throws Exception {
        return encrypt(key.getBytes(charsetUtf8), data, cipherAlgorithm);
    }


    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        return encrypt(key, data, cipherAlgorithm);
    }

    /**
     * aes encrypt
     *
     * @param key       secret key bytes
     * @param data      need encrypt data
     * @param algorithm algorithm
     * @return encrypt data
     * @throws Exception if encryption fails
     */
    public static byte[] encrypt(byte[] key, byte[] data, String algorithm) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(algorithm);
        // Mode 1 is Cipher.ENCRYPT_MODE; block mode and padding come entirely from the algorithm
        // string.
        cipher.init(1, keySpec);
        return cipher.doFinal(data);
    }
}
