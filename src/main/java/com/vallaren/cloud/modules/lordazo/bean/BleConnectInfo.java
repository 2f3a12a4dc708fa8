/*
 * Holds the Bluetooth pairing data of one vehicle. fastjson fills it from the bleName, bleMac,
 * blePassword, bleAes and bleSign keys, or setBleInfo fills it from a comma-separated string.
 * verify decides whether the record is usable: it needs a well-formed MAC plus either both secrets
 * or a first-connection key.
 */
package com.vallaren.cloud.modules.lordazo.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.blesdk.util.BleSdkUtils;

import java.util.Locale;

/**
 * Bluetooth connection data for one vehicle. Equality and hash use only mac (mac
 * case-insensitively), secret and aesSecret; bleName and firstKey are ignored, and hashCode uses
 * the upper-cased mac, so two macs differing only in case are equal and hash the same.
 */
@Keep
public class BleConnectInfo {
    //设备名
    @JSONField(name = "bleName")
    private String bleName;
    //MAC地址
    @JSONField(name = "bleMac")
    private String mac = "";
    //密钥
    @JSONField(name = "blePassword")
    private String secret = "";
    //AES加密秘钥
    @JSONField(name = "bleAes")
    private String aesSecret = "";
    //首次连接的长密钥
    @JSONField(name = "bleSign")
    private String firstKey = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BleConnectInfo info = (BleConnectInfo) o;
        if (!mac.equalsIgnoreCase(info.mac)) return false;
        if (!secret.equals(info.secret)) return false;
        return aesSecret.equals(info.aesSecret);
    }

    @Override
    public int hashCode() {
        int result = mac.toUpperCase(Locale.ENGLISH).hashCode();
        result = 31 * result + secret.hashCode();
        result = 31 * result + aesSecret.hashCode();
        return result;
    }

    /**
     * Splits on commas and takes the first three parts as mac, secret and aesSecret. Extra parts
     * are ignored, and bleName and firstKey are left untouched. Fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setBleInfo(String content) {
        String[] infoArray = content.split(",");
        mac = infoArray[0];
        secret = infoArray[1];
        aesSecret = infoArray[2];
    }

    public boolean verify() {
        // verifyMac upper-cases mac in place when it is 17 characters long, so calling verify can
        // change the stored value.
        if (!verifyMac()) {
            return false;
        }
        // For example, secret "a" with an empty aesSecret fails here, and the record then passes
        // only if firstKey is non-empty.
        if (!TextUtils.isEmpty(secret) && secret.length() > 0
                && !TextUtils.isEmpty(aesSecret) && aesSecret.length() > 0) {
            return true;
        }
        if (!TextUtils.isEmpty(firstKey) && firstKey.length() > 0) {
            return true;
        }
        return false;
    }

    public boolean verifyMac() {
        // Six two-digit hex groups joined by five separators give 6×2+5 = 17 characters. The value
        // is upper-cased before the BleSdkUtils check.
        if (!TextUtils.isEmpty(mac) && mac.length() == 17) {
            mac = mac.toUpperCase(Locale.ENGLISH);
            return BleSdkUtils.checkBluetoothAddress(mac);
        }
        return false;
    }

    public String getAesSecret() {
        return aesSecret;
    }

    public String getBleName() {
        return bleName;
    }

    public String getFirstKey() {
        return firstKey;
    }

    public String getMac() {
        return mac;
    }

    public String getSecret() {
        return secret;
    }

    public void setAesSecret(String aesSecret) {
        this.aesSecret = aesSecret;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public void setFirstKey(String firstKey) {
        this.firstKey = firstKey;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    @Override
    public String toString() {
        // Joins four fields, so passing the output to setBleInfo restores mac, secret and
        // aesSecret but not firstKey. A null field prints as "null".
        return  mac + ',' + secret + ',' + aesSecret+ ',' + firstKey;
    }
}
