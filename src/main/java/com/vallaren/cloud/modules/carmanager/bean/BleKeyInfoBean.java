/*
 * Carries the Bluetooth address and software version for each of two key slots, read through
 * fastjson under the names in the annotations. validate() reports whether at least one slot is
 * usable. A slot is usable only when its version is non-empty and its address is 17 characters
 * long and passes BleSdkUtils.checkBluetoothAddress. Checking a slot also upper-cases its stored
 * address in place.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.blesdk.util.BleSdkUtils;

import java.util.Locale;

/**
 *  蓝牙钥匙信息
 */
@Keep
public class BleKeyInfoBean {

    /**
     * Each field starts as an empty string, so a missing JSON key gives "" rather than null.
     */
    @JSONField(name = "blemac")
    private String mac1 = "";
    @JSONField(name = "blekey_soft_version")
    private String version1 = "";

    @JSONField(name = "blemac2")
    private String mac2 = "";
    @JSONField(name = "blekey_soft_version2")
    private String version2 = "";

    public BleKeyInfoBean() {
        super();
    }

    public String getMac1() {
        return mac1;
    }

    public String getVersion1() {
        return version1;
    }

    public String getMac2() {
        return mac2;
    }

    public String getVersion2() {
        return version2;
    }

    public void setMac1(String mac1) {
        this.mac1 = mac1;
    }

    public void setMac2(String mac2) {
        this.mac2 = mac2;
    }

    public void setVersion1(String version1) {
        this.version1 = version1;
    }

    public void setVersion2(String version2) {
        this.version2 = version2;
    }

    /**
     * Marked not to serialize, so this check never appears as a property when the bean is written
     * out as JSON.
     */
    @JSONField(serialize = false)
    public boolean validate() {
        // Uses short-circuit OR, so when slot 1 passes, slot 2 is never checked and its address
        // keeps its original case.
        return ble1Validate() || ble2Validate();
    }

    @JSONField(serialize = false)
    public boolean ble1Validate() {
        if (version1 == null || version1.length() == 0) {
            return false;
        }
        // The 17-character length matches the "XX:XX:XX:XX:XX:XX" form. An address such as
        // "aa:bb:cc:dd:ee:ff" passes this check and becomes "AA:BB:CC:DD:EE:FF" before the address
        // check.
        if (mac1 == null || mac1.length() != 17) {
            return false;
        }
        // Upper-casing with a fixed English locale keeps the result the same whatever the device's
        // language. It happens before the address check, so the check sees upper-case hex.
        mac1 = mac1.toUpperCase(Locale.ENGLISH);
        if (!BleSdkUtils.checkBluetoothAddress(mac1)) {
            return false;
        }
        return true;
    }

    @JSONField(serialize = false)
    public boolean ble2Validate() {
        if (version2 == null || version2.length() == 0) {
            return false;
        }
        if (mac2 == null || mac2.length() != 17) {
            return false;
        }
        mac2 = mac2.toUpperCase(Locale.ENGLISH);
        if (!BleSdkUtils.checkBluetoothAddress(mac2)) {
            return false;
        }
        return true;
    }

}
