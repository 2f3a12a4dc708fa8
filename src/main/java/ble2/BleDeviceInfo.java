/*
 * Holds one Bluetooth sensor's identity and secrets for display, built from a database record by
 * fromLocalPo. Equality and hashing use only the mac, so instances with the same mac collapse into
 * one entry in hash-based collections.
 */
package ble2;

import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;

/**
 * 蓝牙类
 */
public class BleDeviceInfo {
    /**
     * String fields default to empty rather than null, except refSn, which stays null until it is
     * set.
     */
    private String type = "";         // 设备的类型
    private String sensorId = "";     // 设备的ID
    private String mac = "";         // 设备蓝牙mac
    private String secret = "";         // 蓝牙secret
    private String aeSecret = "";     // 加密的secret
    private String name = "";     // 蓝牙名称
    /**
     * Transient, so Java serialization skips the SDK object; it is only set through setBleDevice.
     */
    private transient BleDevice bleDevice;   // 依赖包的BLE对象
    //关联的Ref设备的SN
    private String refSn;

    //将数据库对象转化为显示对象
    public BleDeviceInfo fromLocalPo(LocalBleDevicePo devicePo) {
        // The stored fields come from the database object; the live BLE object is read back from this
        // fresh instance, so it keeps its default value.
        BleDeviceInfo usercarBleDevice = new BleDeviceInfo();
        // The object the method is called on is ignored and a new one is returned; the record's
        // aesSecret is copied into aeSecret.
        usercarBleDevice.setType(devicePo.getType());
        usercarBleDevice.setMac(devicePo.getMac());
        usercarBleDevice.setSecret(devicePo.getSecret());
        usercarBleDevice.setAeSecret(devicePo.getAesSecret());
        usercarBleDevice.setSensorId(devicePo.getSensorId());
        usercarBleDevice.setName(devicePo.getName());
        usercarBleDevice.setRefSn(devicePo.getRefSn());
        usercarBleDevice.setBleDevice(usercarBleDevice.getBleDevice());
        return usercarBleDevice;
    }

    @Override
    public boolean equals(Object obj) {
        // Also returns false for null, because instanceof fails on null.
        if (!(obj instanceof BleDeviceInfo)) {
            return false;
        }

        BleDeviceInfo refBleDevice = (BleDeviceInfo) obj;

        // Compares only mac; a null mac on this object throws here, and hashCode must stay
        // consistent with this choice.
        return this.mac.equals(refBleDevice.mac);
    }

    public String getAeSecret() {
        return aeSecret;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public String getRefSn() {
        return refSn;
    }

    public String getSecret() {
        return secret;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the mac, so objects that are equal by mac land in the
        // same bucket.
        return mac.hashCode();
    }

    public void setAeSecret(String aeSecret) {
        this.aeSecret = aeSecret;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setRefSn(String refSn) {
        this.refSn = refSn;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return mac + " | " + name;
    }
}
