/*
 * Describes an OTA update response: an update id plus a list of firmware entries, one Item per
 * device type. Each Item holds the firmware's server details and two fields set locally for
 * download state and file path. Its transType code decides which upgrade paths the entry reports:
 * codes 2 and 4 allow Bluetooth, 1, 3 and 4 allow IoT, and only code 2 counts as Bluetooth-only.
 * validate() accepts an entry only when it has a positive size and a url that ImageUtils.isFotaUrl
 * accepts.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.manager.ImageUtils;

import app.config.AppConfig;

import app.common.LanguageManager;

import java.io.Serializable;
import java.util.List;

/**
 *  设备OTA信息
 *
 * */
@Keep
public class DeviceOtaBean {

    @Keep
    public static class Item implements Serializable {
        private String devicetype = "";
        private boolean hasnew;// 是否有可升级固件
        private String version = ""; // 固件版本
        private long size;// 固件大小
        private String url;// 固件地址
        @JSONField(name = "date")
        private long updateDate = 0; // 更新时间，毫秒时间戳
        private String desc = ""; // 固件描述
        private String desc_en = "";// 固件描述英文
        @JSONField(name = "devicetype_name")
        private String deviceTypeName = "";//  设备类型名称
        @JSONField(name = "soft_version")
        private String curVersion= "";//当前版本
        @JSONField(name = "trans_encryption")
        private int transType;
        @JSONField(name = "project_id")
        private String projectId;

        // 当前描述文本,根据当前语言来选择对应的描述文本内容
        public String getDescLabel(){
            // The domestic build or a Chinese UI prefers desc and falls back to desc_en when desc
            // is empty. Every other case prefers desc_en and falls back to desc. When both are
            // empty, the empty string is returned.
            if(AppConfig.isDomestic || LanguageManager.isChinese()){
                return !TextUtils.isEmpty(desc) ? desc : desc_en;
            }else{
                return !TextUtils.isEmpty(desc_en) ? desc_en : desc;
            }
        }

        /**
         * Copies every server field from the given item but leaves state and localFilePath alone,
         * so download progress survives a metadata refresh.
         */
        public void copy(Item item) {
            this.devicetype = item.devicetype;
            this.hasnew = item.hasnew;
            this.version = item.version;
            this.size = item.size;
            this.url = item.url;
            this.updateDate = item.updateDate;
            this.desc = item.desc;
            this.desc_en = item.desc_en;
            this.deviceTypeName = item.deviceTypeName;
            this.curVersion = item.curVersion;
            this.transType = item.transType;
            this.projectId = item.projectId;
        }

        /**
         * 仅支持蓝牙升级
         */
        public boolean isOnlySupportBle() {
            return this.transType == 2;
        }

        /**
         * 支持蓝牙模块的升级
         */
        public boolean isSupportBle() {
            // For example, code 4 makes both this method and isSupportIot return true, while
            // isOnlySupportBle returns false.
            return  transType == 2 || transType == 4;
        }

        /**
         * 支持IOT升级
         */
        public boolean isSupportIot() {
            return transType == 1 || transType == 3 || transType == 4;
        }

        /**
         * 支持IOT升级
         */
        public void setSupportIot() {
            // Overwrites the code with 1, so isSupportBle then returns false even when the code
            // was 4 before.
            this.transType = 1;
        }


        /**
         * 支持蓝牙升级
         */
        public void setSupportBle() {
            // Overwrites the code with 2, so isSupportIot then returns false and isOnlySupportBle
            // returns true.
            this.transType = 2;
        }

        /**
         * Public and not annotated. copy() leaves this field and localFilePath unchanged.
         */
        public int state = 0;// 下载的状态
        public String localFilePath = ""; // 下载文件地址

        public Item() {
        }

        public String getCurVersion() {
            return curVersion;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesc_en() {
            return desc_en;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public String getProjectId() {
            return projectId;
        }

        public long getSize() {
            return size;
        }

        public int getTransType() {
            return transType;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public boolean isHasnew() {
            return hasnew;
        }

        public void setCurVersion(String curVersion) {
            this.curVersion = curVersion;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDesc_en(String desc_en) {
            this.desc_en = desc_en;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }

        public void setHasnew(boolean hasnew) {
            this.hasnew = hasnew;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setTransType(int transType) {
            this.transType = transType;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Marked not to serialize, so this check is not written out as a property.
         */
        @JSONField(serialize = false)
        public boolean validate() {
            // A size of 0 or below, a null url or an empty url fails before the URL pattern is
            // even checked.
            if (size <= 0 || url == null || url.length() <= 0) {
                return false;
            }

           return  ImageUtils.isFotaUrl(url);
        }

        public String toShortString() {
            // Gives a one-line summary of the type, the update flag, the download state and the
            // transport code.
            return devicetype + " hasnew=" + hasnew + " state=" + state + " transType=" + transType;
        }
    }

    /**
     * Read from the JSON key "updateid" and defaults to an empty string.
     */
    @JSONField(name = "updateid")
    private String id = "";

    /**
     * Has no default, so it stays null when the response has no entries.
     */
    private List<Item> items;

    public DeviceOtaBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
