/*
 * Holds a car that can be reported lost, with its lock and reported flags, name, SKU, image and
 * the batteries it carries. sn_id starts as "" while name, sku, img and batteriesList stay null
 * when absent. CarryBattery mirrors the battery bean: dates passed as null through its setters
 * become 0, and its isChecked flag is kept out of JSON.
 */
package com.vallaren.cloud.modules.losereport.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class LoseReportCarBean {
    private boolean canLock;
    /**
     * Pins the key to isReported; without it the accessors would map the flag as reported.
     */
    @JSONField(name = "isReported")
    private boolean isReported;

    private String sn_id = "";
    private String name;

    private String sku;

    private String img;

    /**
     * Null when the response has no batteries, so callers must handle null as well as an empty
     * list.
     */
    private List<CarryBattery> batteriesList;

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

    @Keep
    public static class CarryBattery {
        /**
         * transient and serialize = false together keep this selection flag local and out of JSON
         * output.
         */
        @JSONField(serialize = false)
        public transient boolean isChecked;//是否选中

        private String bms_id = "";

        private String sku = "";

        private Long firstUseDate = 0L;

        private Long lastUseDate = 0L;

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
            // A null date is turned into 0 so the Long getter does not return null when set this
            // way; setLastUseDate does the same.
            this.firstUseDate = firstUseDate != null ? firstUseDate : 0;
        }

        public void setLastUseDate(Long lastUseDate) {
            this.lastUseDate = lastUseDate != null ? lastUseDate : 0;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }
}
