/*
 * Holds Bluetooth LE connection details (MAC, password and AES key) that fastjson fills from the
 * JSON keys bleMac, blePassword and bleAes; callers check verify() before using them.
 */
package com.vallaren.cloud.modules.smartkey.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class BleConnectInfo {
    @JSONField(name = "bleMac")
    private String mac = "";
    @JSONField(name = "blePassword")
    private String secret = "";
    @JSONField(name = "bleAes")
    private String aesSecret = "";

    public BleConnectInfo() {

    }

    /**
     * 获取用于AES加解密的KEY
     */
    public String getAesSecret() {
        return aesSecret;
    }

    /**
     * mac地址
     */

    public String getMac() {
        return mac;
    }

    /**
     * flag嵌钥
     */
    public String getSecret() {
        return secret;
    }

    /**
     * 用于AES加解密的KEY
     */
    public void setAesSecret(String aesSecret) {
        this.aesSecret = aesSecret;
    }

    /**
     * mac地址
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * flag嵌钥
     */
    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * 返回true 表示数据正确  返回false 表示数据错误
     */
    public boolean verify() {
        // Checks run in field order and stop at the first null or empty value; the setters accept
        // null, so null is handled here.
        if (mac == null || mac.length() <= 0) {
            return false;
        }

        if (secret == null || secret.length() <= 0) {
            return false;
        }
        if (aesSecret == null || aesSecret.length() <= 0) {
            return false;
        }
        return true;
    }

}
