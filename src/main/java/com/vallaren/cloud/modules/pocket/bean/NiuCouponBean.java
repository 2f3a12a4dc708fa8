/*
 * Data holder for one coupon: ids, names, dates, descriptive text, status strings, and flags for
 * refund, use, default use and whether use is shown. fastjson fills the fields. isshowuse is the
 * JSON key for isShowUse. The public isChecked field is left out of both JSON output and Java
 * serialization, so it exists only in memory.
 */
package com.vallaren.cloud.modules.pocket.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class NiuCouponBean {

    /**
     * Only couponId has a default, an empty string. Every other string starts as null and stays
     * null if its key is absent.
     */
    private String
            couponId = "", couponSkuId, deadline, desc, expiryDate, feature,
            instructions, name, reason, serviceType, skuName,
            status, subName, support;
    /**
     * Both are false until set.
     */
    private boolean canRefund, canUse;
    /**
     * Set explicitly to false, the same as the default for a boolean field.
     */
    private boolean defaultUse = false;

    /**
     * Defaults to true, so isShowUse() returns true when the response has no isshowuse key.
     */
    @JSONField(name = "isshowuse")
    private boolean isShowUse = true;

    /**
     * serialize = false keeps it out of fastjson output, and transient keeps it out of Java
     * serialization. It is public, so it is read and written directly with no accessor.
     */
    @JSONField(serialize = false)
    public transient boolean isChecked;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponSkuId() {
        return couponSkuId;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getDesc() {
        return desc;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFeature() {
        return feature;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getStatus() {
        return status;
    }

    public String getSubName() {
        return subName;
    }

    public String getSupport() {
        return support;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public boolean isDefaultUse() {
        return defaultUse;
    }

    public boolean isShowUse() {
        return isShowUse;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponSkuId(String couponSkuId) {
        this.couponSkuId = couponSkuId;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDefaultUse(boolean defaultUse) {
        this.defaultUse = defaultUse;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Writes the isShowUse field. The setter name drops the leading is, matching the getter
     * isShowUse.
     */
    public void setShowUse(boolean showUse) {
        isShowUse = showUse;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    @Override
    public String toString() {
        // Labels itself CouponItem and prints six fields: couponId, name, skuName, deadline,
        // canUse and defaultUse. The two flags are wrapped in quotes like the strings. The other
        // fields are left out.
        return "CouponItem{" +
                "couponId='" + couponId + '\'' +
                ", name='" + name + '\'' +
                ", skuName='" + skuName + '\'' +
                ", deadline='" + deadline + '\'' +
                ", canUse='" + canUse + '\'' +
                ", defaultUse='" + defaultUse + '\'' +
                '}';
    }
}
