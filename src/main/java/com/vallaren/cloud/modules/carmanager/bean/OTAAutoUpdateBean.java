/*
 * Holds the server's description of automatic firmware updates: a list of plain version strings, a
 * list of detailed firmware entries, whether an update is running, its estimated time, and an
 * is_new flag. fastjson binds the snake_case JSON keys to the camelCase fields through @JSONField.
 * The nested OTAVersion type describes one firmware package. Both classes carry @Keep so shrinking
 * tools leave their members in place for reflective JSON binding. Scalar fields start at false or
 * 0 when a key is absent, while both lists stay null.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class OTAAutoUpdateBean {
    @JSONField(name = "ota_versions")
    private List<String> otaVersions;
    @JSONField(name = "update_versions")
    private List<OTAVersion> updateVersions;
    @JSONField(name = "is_updating")
    private boolean isUpdating = false; // 是否在自动升级中
    @JSONField(name = "estimate_time")
    private long updateTime = 0;        // 预估的升级时间
    @JSONField(name = "is_new")
    private boolean isNew = false;      // 升级确认页面是否已经查看过 true-未查看，false-已查看

    public List<String> getOtaVersions() {
        return otaVersions;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public List<OTAVersion> getUpdateVersions() {
        return updateVersions;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setOtaVersions(List<String> otaVersions) {
        this.otaVersions = otaVersions;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateVersions(List<OTAVersion> updateVersions) {
        this.updateVersions = updateVersions;
    }

    public void setUpdating(boolean updating) {
        isUpdating = updating;
    }

    @Keep
    public static class OTAVersion {
        private String _id = "";
        private String name = "";
        private String type = "";
        @JSONField(name = "hard_version")
        private String hardVersion = "";
        private String version = "";
        /**
         * Kept as a String, so any size arithmetic must parse it first.
         */
        @JSONField(name = "bytesize")
        private String bytesize = "";                       // ota升级固件包大小，单位：Byte
        @JSONField(name = "support_version")
        private String supportVersion = "";                 // 当前固件所支持升级的版本
        /**
         * Plain int with default 0 when the key is absent; its meaning is not used anywhere in
         * this class.
         */
        private int count = 0;
        private String path = "";
        private String desc = "";                   // 固件版本的描述
        private String firmwareCate = "";           // 固件大的版本号
        @JSONField(name = "timestamp")
        private long timestamp = 0;                 // 升级日期

        public String getBytesize() {
            return bytesize;
        }

        public int getCount() {
            return count;
        }

        public String getDesc() {
            return desc;
        }

        public String getFirmwareCate() {
            return firmwareCate;
        }

        public String getHardVersion() {
            return hardVersion;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getSupportVersion() {
            return supportVersion;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        /**
         * The accessor keeps the underscore so it pairs with the _id field as written.
         */
        public String get_id() {
            return _id;
        }

        public void setBytesize(String bytesize) {
            this.bytesize = bytesize;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFirmwareCate(String firmwareCate) {
            this.firmwareCate = firmwareCate;
        }

        public void setHardVersion(String hardVersion) {
            this.hardVersion = hardVersion;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSupportVersion(String supportVersion) {
            this.supportVersion = supportVersion;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
