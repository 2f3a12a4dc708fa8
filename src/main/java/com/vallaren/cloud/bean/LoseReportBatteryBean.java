/*
 * Describes one battery that can be reported lost: its BMS id, sku, first and last use dates, the
 * vehicle sku and sn it belongs to, and whether it is already reported. Fields start as "" or 0L
 * so getters do not return null by default, and the date setters map null to 0. isChecked holds
 * selection state and is excluded from fastjson output.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LoseReportBatteryBean {
    private String bmsId = ""; //电池bms_id
    private String sku = ""; //电池sku
    private Long firstUseDate = 0L; //首次使用日期
    private Long lastUseDate = 0L; //最后使用日期
    private String belongScootorSku = ""; //所属车sku
    private String belongSn = ""; //所属sn

    /**
     * Fixes the JSON key as isReported. Otherwise fastjson would name the property after
     * isReported()/setReported as "reported".
     */
    @JSONField(name = "isReported")
    private boolean isReported; //是否已上报丢失

    @JSONField(serialize = false)
    public transient boolean isChecked;

    public String getBelongScootorSku() { return belongScootorSku; }

    public String getBelongSn() { return belongSn; }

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

    public void setBelongSn(String belongSn) { this.belongSn = belongSn; }

    public void setBmsId(String bmsId) {
        this.bmsId = bmsId;
    }

    public void setFirstUseDate(Long firstUseDate) {
        // A null date becomes 0, so getFirstUseDate keeps returning a non-null Long.
        // setLastUseDate follows the same rule.
        this.firstUseDate = firstUseDate == null ? 0 : firstUseDate;
    }

    public void setLastUseDate(Long lastUseDate) {
        this.lastUseDate = lastUseDate == null ? 0 : lastUseDate;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
