/*
 * Holds one device entry that fastjson fills from the JSON keys named in the @JSONField
 * annotations, together with client-side fields marked serialize = false that are left out of
 * serialized output. Each nested Device listed in devicesArray can be turned into its own
 * MyDeviceBean through createAttachDevice. That method flags the copy as attached, links it to its
 * owner through belongSn and copies the owner's smart-service remaining time and deadline.
 * getDisplayName gives a label that falls back from name to snId.
 */
package com.vallaren.cloud.main.myinfo.mydevice;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

@Keep
public class MyDeviceBean {

    @JSONField(name = "sn_id")
    private String snId = "";
    @JSONField(name = "index_scooter_img")
    private String img ="";
    @JSONField(name = "circle_color")
    private String circleColor = "";
    @JSONField(name = "scooter_name")
    private String name = "";
    @JSONField(name = "sku_name")
    private String skuName = "";
    @JSONField(name = "product_type")
    private String productType = "";
    /**
     * There is no default here, so this stays null when the JSON has no devices_array key.
     */
    @JSONField(name = "devices_array")
    private List<Device> devicesArray;

    // 智能服务剩余时间
    @JSONField(serialize = false)
    private int smartServiceRemainingTime;
    // 智能服务截至时间
    @JSONField(serialize = false)
    private String smartServiceDeadline = "";
    // 是否需要刷新智能服务
    @JSONField(serialize = false)
    public boolean needRefreshSmartService = true;
    // 是否为主车
    @JSONField(serialize = false)
    private boolean isMaster = false;
    // 是否为附加设备
    @JSONField(serialize = false)
    private boolean isAttachDevice = false;
    // 所属主车sn
    @JSONField(serialize = false)
    private String belongSn = "";

    /**
     * 创建附加设备，继承所属主车的智能服务信息
     */
    public static MyDeviceBean createAttachDevice(Device device, MyDeviceBean belongDevice) {
        // Both arguments must be non-null. Fields not set below keep their defaults: isMaster
        // stays false, circleColor and skuName stay "", and devicesArray stays null.
        MyDeviceBean myDeviceBean = new MyDeviceBean();
        myDeviceBean.snId = device.deviceId;
        myDeviceBean.img = device.deviceImage;
        myDeviceBean.productType = device.deviceType;
        // TextUtils.isEmpty treats null as empty. For example, nickName "" with deviceSku "X1"
        // gives the name "X1".
        myDeviceBean.name = TextUtils.isEmpty(device.nickName) ? device.deviceSku : device.nickName;
        myDeviceBean.isAttachDevice = true;
        myDeviceBean.belongSn = belongDevice.snId;
        // These are values copied at this moment. Later changes to the owner's smart-service
        // fields do not reach the attached bean.
        myDeviceBean.smartServiceRemainingTime = belongDevice.smartServiceRemainingTime;
        myDeviceBean.smartServiceDeadline = belongDevice.smartServiceDeadline;
        return myDeviceBean;
    }

    /**
     * fastjson treats getters as properties, so serialize = false keeps a derived displayName key
     * out of the output.
     */
    @JSONField(serialize = false)
    public String getDisplayName() {
        // Checks go name first, then snId, so the result is never null. For example, a null name
        // with snId "A1" returns "A1".
        if(!TextUtils.isEmpty(name))
            return name;
        if(!TextUtils.isEmpty(snId))
            return snId;
        return "";
    }

    public String getBelongSn() {
        return belongSn;
    }

    public String getCircleColor() {
        return circleColor;
    }

    /**
     * Returns null when the JSON lacked the key or setDevicesArray was given null.
     */
    @Nullable
    public List<Device> getDevicesArray() {
        return devicesArray;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getProductType() {
        return productType;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSmartServiceDeadline() {
        return smartServiceDeadline;
    }

    public int getSmartServiceRemainingTime() {
        return smartServiceRemainingTime;
    }

    public String getSnId() {
        return snId;
    }

    public boolean isAttachDevice() {
        return isAttachDevice;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setAttachDevice(boolean attachDevice) {
        isAttachDevice = attachDevice;
    }

    public void setCircleColor(String circleColor) {
        this.circleColor = circleColor;
    }

    public void setDevicesArray(List<Device> devicesArray) {
        this.devicesArray = devicesArray;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductType(String prodoctType) {
        this.productType = prodoctType;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSmartServiceDeadline(String smartServiceDeadline) {
        this.smartServiceDeadline = smartServiceDeadline;
    }

    public void setSmartServiceRemainingTime(int smartServiceRemainingTime) {
        this.smartServiceRemainingTime = smartServiceRemainingTime;
    }

    public void setSnId(String snId) {
        this.snId = snId;
    }

//----------------------------- Device --------------------------------

    @Keep
    public static class Device implements Serializable {
        /**
         * Each field falls back to "" when its key is missing. Note that deviceSku is read from
         * the "device_name" key.
         */
        @JSONField(name = "device_id")
        private String deviceId = "";
        @JSONField(name = "device_name")
        private String deviceSku = "";
        @JSONField(name = "device_image")
        private String deviceImage = "";
        @JSONField(name = "device_type")
        private String deviceType = "";
        @JSONField(name = "nick_name")
        private String nickName = "";

        public Device() {
        }

        /**
         * deviceName is stored as deviceSku, while deviceId and nickName stay "".
         */
        public Device(String deviceName, String deviceImage, String deviceType) {
            this.deviceSku = deviceName;
            this.deviceImage = deviceImage;
            this.deviceType = deviceType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceImage() {
            return deviceImage;
        }

        public String getDeviceSku() {
            return deviceSku;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceImage(String deviceImage) {
            this.deviceImage = deviceImage;
        }

        public void setDeviceSku(String deviceSku) {
            this.deviceSku = deviceSku;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
