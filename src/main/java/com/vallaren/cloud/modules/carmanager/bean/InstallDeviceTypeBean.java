/*
 * Describes which vehicle types need device installation, split into three lists: needList,
 * notNeed and other. Each entry is a DeviceTypeBean with a type name, a flag for whether a scooter
 * must be bound, a list of candidate Device entries and a set of default parameters. Device
 * carries a device's type, serial number and whether it can be bound, plus a reason, and it also
 * keeps a local selected flag for choosing devices. Nested names are mapped from snake_case keys
 * through fastjson annotations.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 *  安装设备类型
 * */
@Keep
public class InstallDeviceTypeBean {
    /**
     * One vehicle type, built from the "name", "bind_scooter", "scooter_list" and "default_param"
     * keys.
     */
    @Keep
    public static class DeviceTypeBean {

        @JSONField(name = "name")
        private String carTypeName;
        @JSONField(name = "bind_scooter")
        private boolean bindScooter;
        @JSONField(name = "scooter_list")
        private List<Device> deviceList;
        /**
         * Has no default, so it stays null when the response has no "default_param" object.
         */
        @JSONField(name = "default_param")
        private DeviceParam carParam;

        public DeviceTypeBean() {
            super();
        }

        public DeviceParam getCarParam() {
            return carParam;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public List<Device> getDeviceList() {
            return deviceList;
        }

        public boolean isBindScooter() {
            return bindScooter;
        }

        public void setBindScooter(boolean bindScooter) {
            this.bindScooter = bindScooter;
        }

        public void setCarParam(DeviceParam carParam) {
            this.carParam = carParam;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public void setDeviceList(List<Device> deviceList) {
            this.deviceList = deviceList;
        }
    }

    @Keep
    public static class Device implements Serializable {

        @JSONField(name = "device_type")
        private String deviceType;
        /**
         * A boxed Boolean, so a missing "can_bind" key stays null instead of becoming false.
         * Callers must tell null apart from false before unboxing it.
         */
        @JSONField(name = "can_bind")
        private Boolean canBind;
        private String name;
        private String sn;
        private String reason;
        /**
         * Has no annotation and starts as false. It records a local choice of device.
         */
        private boolean selected = false;


        public Device() {
            super();
        }

        public Boolean getCanBind() {
            return canBind;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getName() {
            return name;
        }

        public String getReason() {
            return reason;
        }

        public String getSn() {
            return sn;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setCanBind(Boolean canBind) {
            this.canBind = canBind;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }

    @Keep
    public static class DeviceParam {
        @JSONField(name = "battery_type")
        private String batteryType;
        @JSONField(name = "tire_size")
        private String tireSize;
        private String voltage;

        public DeviceParam() {
            super();
        }

        public String getBatteryType() {
            return batteryType;
        }

        public String getTireSize() {
            return tireSize;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setBatteryType(String batteryType) {
            this.batteryType = batteryType;
        }

        public void setTireSize(String tireSize) {
            this.tireSize = tireSize;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }
    }

    /**
     * These three lists have no annotation, so they bind under fastjson's default names, and each
     * stays null when its key is missing.
     */
    private List<DeviceTypeBean> needList;

    private List<DeviceTypeBean> notNeed;

    private List<DeviceTypeBean> other;

    public InstallDeviceTypeBean() {
    }

    public List<DeviceTypeBean> getNeedList() {
        return needList;
    }

    public List<DeviceTypeBean> getNotNeed() {
        return notNeed;
    }

    public List<DeviceTypeBean> getOther() {
        return other;
    }

    public void setNeedList(List<DeviceTypeBean> needList) {
        this.needList = needList;
    }

    public void setNotNeed(List<DeviceTypeBean> notNeed) {
        this.notNeed = notNeed;
    }

    public void setOther(List<DeviceTypeBean> other) {
        this.other = other;
    }
}
