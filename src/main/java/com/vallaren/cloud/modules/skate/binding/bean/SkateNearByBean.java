/*
 * Describes one nearby scooter found during binding. It combines server fields (serial, image,
 * SKU, BLE MAC, version, product type, bind state) with local Bluetooth state: whether the scooter
 * is connected and the scanned BleDevice. Equality and hashing use only the serial, so two entries
 * with the same serial collapse into one in a set and match each other in list lookups. validate
 * checks the serial and MAC before an entry is used and normalises the MAC in place.
 */
package com.vallaren.cloud.modules.skate.binding.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.util.BleSdkUtils;

import java.util.Locale;
import java.util.Objects;

@Keep
public class SkateNearByBean {

    @NonNull
    @JSONField(name = "sn_id")
    private String sn = "";

    @NonNull
    @JSONField(name = "scooter_img")
    private String scooterImg = "";

    @NonNull
    @JSONField(name = "sku_name")
    private String skuName = "";

    @NonNull
    @JSONField(name = "blemac")
    private String bleMac = "";

    @NonNull
    @JSONField(name = "sku_version_name")
    private String versionName = "";

    @NonNull
    @JSONField(name = "product_type")
    private String productType = "";

    /**
     * isCanBind tests for 1 and isSelfBind for 2; any other value, including the default 0, makes
     * both false.
     */
    @JSONField(name = "can_bind")
    private int canBind;//0-不可绑定 1-可绑定 2-自己绑定的车

    //蓝牙是否已连接
    private boolean connect = false;

    //蓝牙扫描到的对应的设备
    private BleDevice device = null;

    public String getBleMac() {
        return bleMac;
    }

    public int getCanBind() {
        return canBind;
    }

    @Nullable
    public BleDevice getDevice() {
        return device;
    }

    @NonNull
    public String getProductType() {
        return productType;
    }

    @NonNull
    public String getScooterImg() {
        return scooterImg;
    }

    @NonNull
    public String getSkuName() {
        return skuName;
    }

    @NonNull
    public String getSn() {
        return sn;
    }

    @NonNull
    public String getVersionName() {
        return versionName;
    }

    public boolean isCanBind() {
        return canBind == 1;
    }

    public boolean isConnect() {
        return connect;
    }

    public boolean isSelfBind() {
        return canBind == 2;
    }

    public void setBleMac(@NonNull String bleMac) {
        this.bleMac = bleMac;
    }

    public void setCanBind(int canBind) {
        this.canBind = canBind;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public void setDevice(BleDevice device) {
        this.device = device;
    }

    public void setProductType(@NonNull String productType) {
        this.productType = productType;
    }

    public void setScooterImg(@NonNull String scooterImg) {
        this.scooterImg = scooterImg;
    }

    public void setSkuName(@NonNull String skuName) {
        this.skuName = skuName;
    }

    public void setSn(@NonNull String sn) {
        this.sn = sn;
    }

    public void setVersionName(@NonNull String versionName) {
        this.versionName = versionName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SkateNearByBean that = (SkateNearByBean) o;
        return this.sn.equals(that.sn);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps equal objects with equal
        // hash codes.
        return Objects.hash(sn);
    }


    /**
     * Returns false when the serial or MAC is null or empty, and the MAC is left untouched in that
     * case. Otherwise it first upper-cases bleMac and stores it back, then returns the BLE address
     * check on the upper-cased value. For example, a lower-case "aa:bb:cc:dd:ee:ff" is stored as
     * "AA:BB:CC:DD:EE:FF" even if the check then fails. Locale.ENGLISH keeps the case mapping
     * independent of the device locale.
     */
    public boolean validate() {

        return !(null == sn || sn.length() == 0 || null == bleMac || bleMac.length() == 0)
                && BleSdkUtils.checkBluetoothAddress(bleMac = bleMac.toUpperCase(Locale.ENGLISH));
    }


}
