/*
 * Value object for a sub-device entry, holding its image, name and type from the device_image,
 * device_name and device_type keys. Equality and the hash code cover all three fields, so two
 * entries differ if any one field differs.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ScooterDeviceSubDevice implements Serializable {

    @JSONField(name = "device_image")
    private String deviceImage = "";
    @JSONField(name = "device_name")
    private String deviceName = "";
    @JSONField(name = "device_type")
    private String deviceType = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScooterDeviceSubDevice that = (ScooterDeviceSubDevice) o;

        // Each field must be non-null here. The "" defaults keep that true unless a setter or JSON
        // supplies null.
        if (!deviceImage.equals(that.deviceImage)) return false;
        if (!deviceName.equals(that.deviceName)) return false;
        return deviceType.equals(that.deviceType);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals uses with the usual multiplier of 31, so
        // equal objects get equal hashes.
        int result = deviceImage.hashCode();
        result = 31 * result + deviceName.hashCode();
        result = 31 * result + deviceType.hashCode();
        return result;
    }

    public ScooterDeviceSubDevice() {
    }

    /**
     * The parameters come in the order name, image, type, which differs from the order the fields
     * are declared.
     */
    public ScooterDeviceSubDevice(String deviceName, String deviceImage, String deviceType) {
        this.deviceName = deviceName;
        this.deviceImage = deviceImage;
        this.deviceType = deviceType;
    }

    public String getDeviceImage() {
        return deviceImage;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceImage(String deviceImage) {
        this.deviceImage = deviceImage;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
