/*
 * Describes a vehicle that can be reported lost: its sn, sku, name, thumbnail, whether it can be
 * locked, whether it is already reported, and the batteries it carries that go into the report
 * with it. CarryBattery mirrors the standalone battery record without the owner fields and uses
 * the key bms_id rather than bmsId. In CarryBattery the date setters turn null into 0, and
 * isChecked holds selection state left out of fastjson output.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LoseReportCarBean {
    /**
     * Only sn_id starts as ""; sku, name and img stay null until set.
     */
    private String sn_id = ""; //车辆sn_id
    private String sku; //车辆sku
    private boolean canLock; //是否可上锁 true可上锁 false不可上锁

    private String name; //车辆名称
    private String img; //车辆略缩图

    /**
     * Fixes the JSON key as isReported, because fastjson would otherwise name the boolean property
     * "reported" after isReported().
     */
    @JSONField(name = "isReported")
    private boolean isReported; //是否上报过丢失

    /**
     * Not initialised, so getBatteriesList returns null when no list was set, not an empty list.
     */
    private List<CarryBattery> batteriesList; //需同时上报的携带电池

    public List<CarryBattery> getBatteriesList() {
        return batteriesList;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public String getSn_id() {
        return sn_id;
    }

    public boolean isCanLock() {
        return canLock;
    }

    public boolean isReported() {
        return isReported;
    }

    public void setBatteriesList(List<CarryBattery> batteriesList) {
        this.batteriesList = batteriesList;
    }

    public void setCanLock(boolean canLock) {
        this.canLock = canLock;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSn_id(String sn_id) {
        this.sn_id = sn_id;
    }

    public static class CarryBattery {
        private String bms_id = ""; //电池bms_id
        private String sku = ""; //电池sku
        private Long firstUseDate = 0L; //首次使用日期
        private Long lastUseDate = 0L; //最后使用日期

        /**
         * Marked both transient and serialize=false, so a selection made in a list is never
         * written out with the battery.
         */
        @JSONField(serialize = false)
        public transient boolean isChecked;

        public String getBms_id() {
            return bms_id;
        }

        public Long getFirstUseDate() {
            return firstUseDate;
        }

        public Long getLastUseDate() {
            return lastUseDate;
        }

        public String getSku() {
            return sku;
        }

        public void setBms_id(String bms_id) {
            this.bms_id = bms_id;
        }

        public void setFirstUseDate(Long firstUseDate) {
            // A null Long becomes 0, so getFirstUseDate stays non-null; setLastUseDate below does
            // the same.
            this.firstUseDate = firstUseDate == null ? 0 : firstUseDate;
        }

        public void setLastUseDate(Long lastUseDate) {
            this.lastUseDate = lastUseDate == null ? 0 : lastUseDate;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }

}
