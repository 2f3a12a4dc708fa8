/*
 * Holds one battery in the loss report module as mapped by fastjson, with a reported flag, the
 * battery id, SKU, first and last use dates, and the car it belongs to. Strings start as "" and
 * the dates start as 0.
 */
package com.vallaren.cloud.modules.losereport.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 挂失模块的电池信息
 */
@Keep
public class LoseReportBatteryBean {
    /**
     * Pins the key to isReported; the isReported()/setReported accessors alone would map to
     * reported.
     */
    @JSONField(name = "isReported")
    private boolean isReported;//是否挂失

    /**
     * Kept out of JSON both by transient and by serialize = false, so it only carries selection
     * state on the device.
     */
    @JSONField(serialize = false)
    public transient boolean isChecked;//是否选中

    private String bmsId = "";

    private String sku = "";

    private Long firstUseDate = 0L;

    private Long lastUseDate = 0L;

    private String belongSn = "";
    private String belongScootorSku="";

    public String getBelongScootorSku() {
        return belongScootorSku;
    }

    public String getBelongSn() {
        return belongSn;
    }

    public String getBmsId() {
        return bmsId;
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

    public boolean isReported() {
        return isReported;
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

    public void setFirstUseDate(Long firstUseDate) {
        // A null date becomes 0, so getFirstUseDate never returns null after being set this way;
        // the same holds for setLastUseDate.
        this.firstUseDate = firstUseDate != null ? firstUseDate : 0;
    }

    public void setLastUseDate(Long lastUseDate) {
        this.lastUseDate = lastUseDate != null ? lastUseDate : 0;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

}
