/*
 * Holds one entry of the car loss report list as mapped by fastjson, with snake-case keys sn_id,
 * mototype, no_reported_reson and access_reported mapped onto camel-case fields. It carries the
 * car details, the reported, lockable and app-reportable flags, the reason text shown when
 * reporting is not allowed, a linked battery id with use dates and owner, and the carried
 * batteries. Strings and the list stay null when absent; booleans default to false and the use
 * dates to 0. The check flag and each Batteries entry's isChecked hold selection state; unlike the
 * other beans, neither is marked transient or excluded from serialization.
 */
package com.vallaren.cloud.modules.losereport.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 车的挂失列表返回的数据
 */
@Keep
public class LoseReportListBean {
    //车辆sn
    @JSONField(name = "sn_id")
    private String snId;

    /**
     * The JSON key is all lower case, so without this mapping the field would not be filled.
     */
    @JSONField(name = "mototype")
    private String motoType;

    private String name;

    private String img;

    private String color;

    private String version;

    private String sku;

    //是否挂失
    private boolean isReported;

    //是否可以选中进行车辆挂失
    private boolean canLock;

    //是否被选中
    private boolean check = false;

    private String bmsId;//关联的电池id

    /**
     * Primitive longs here, unlike the Long dates in the other battery beans, so a missing date is
     * simply 0 and needs no null check.
     */
    private long firstUseDate;

    private long lastUseDate;

    private String belongSn;

    private String belongScootorSku;

    /**
     * The field keeps the key's spelling; renaming it would need the JSONField name left
     * unchanged.
     */
    @JSONField(name = "no_reported_reson")
    private String noReportedReson;//不可挂失原因文案

    //是否允许APP挂失
    @JSONField(name = "access_reported")
    private boolean accessReported;

    /**
     * Null when absent, so iterating it needs a null check.
     */
    private List<Batteries> batteriesList;

    public List<Batteries> getBatteriesList() {
        return batteriesList;
    }

    public String getBelongScootorSku() {
        return belongScootorSku;
    }

    public String getBelongSn() {
        return belongSn;
    }

    public String getBmsId() {
        return bmsId;
    }


    public String getColor() {
        return color;
    }

    public long getFirstUseDate() {
        return firstUseDate;
    }

    public String getImg() {
        return img;
    }

    public long getLastUseDate() {
        return lastUseDate;
    }

    public String getMotoType() {
        return motoType;
    }

    public String getName() {
        return name;
    }

    public String getNoReportedReson() {
        return noReportedReson;
    }

    public String getSku() {
        return sku;
    }

    public String getSnId() {
        return snId;
    }

    public String getVersion() {
        return version;
    }

    public boolean isAccessReported() {
        return accessReported;
    }

    public boolean isCanLock() {
        return canLock;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isReported() {
        return isReported;
    }

    public void setAccessReported(boolean accessReported) {
        this.accessReported = accessReported;
    }

    public void setBatteriesList(List<Batteries> batteriesList) {
        this.batteriesList = batteriesList;
    }

    public void setBelongScootorSku(String belongScootorSku) {
        this.belongScootorSku = belongScootorSku;
    }

    public void setBelongSn(String belongSn) {
        this.belongSn = belongSn;
    }

    public void setBmsId(String bmsId) {
        this.bmsId = bmsId;
    }

    public void setCanLock(boolean canLock) {
        this.canLock = canLock;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }


    public void setColor(String color) {
        this.color = color;
    }

    public void setFirstUseDate(long firstUseDate) {
        this.firstUseDate = firstUseDate;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLastUseDate(long lastUseDate) {
        this.lastUseDate = lastUseDate;
    }

    public void setMotoType(String motoType) {
        this.motoType = motoType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoReportedReson(String noReportedReson) {
        this.noReportedReson = noReportedReson;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSnId(String snId) {
        this.snId = snId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One battery carried by the listed car, with its id mapped from bms_id and its SKU starting
     * as "", so a missing id reads as empty.
     */
    @Keep
    public static class Batteries {
        @JSONField(name = "bms_id")
        private String bmsId = "";

        private String sku = "";

        private long firstUseDate;

        private long lastUseDate;

        /**
         * Defaults to false; being a private field with accessors, it goes through the same JSON
         * handling as the other properties.
         */
        private boolean isChecked = false;

        public String getBmsId() {
            return bmsId;
        }

        public long getFirstUseDate() {
            return firstUseDate;
        }

        public long getLastUseDate() {
            return lastUseDate;
        }

        public String getSku() {
            return sku;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setBmsId(String bmsId) {
            this.bmsId = bmsId;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setFirstUseDate(long firstUseDate) {
            this.firstUseDate = firstUseDate;
        }

        public void setLastUseDate(long lastUseDate) {
            this.lastUseDate = lastUseDate;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }
}
