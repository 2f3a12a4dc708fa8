/*
 * Data holder for a coupon from a partner brand: ids, dates, instructions, brand image and name, a
 * rank string, a link, a name, an image, a status and a canReceive flag. No field carries
 * @JSONField, so JSON keys must match the property names. @Keep stops code shrinking from renaming
 * them.
 */
package com.vallaren.cloud.modules.pocket.bean;

import androidx.annotation.Keep;

/**
 * 优惠券条目信息
 */
@Keep
public class PartnerCouponBean {

    /**
     * couponId and couponSkuId default to an empty string. Every other string starts as null.
     */
    private String
            couponId = "", couponSkuId = "", expiryDate, deadline, instructions,
            brandImg, brandName, timeRank, url, name, img, status;
    /**
     * Set explicitly to false, so a coupon reads as not receivable until canReceive is set.
     */
    private boolean canReceive = false;

    public String getBrandImg() {
        return brandImg;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponSkuId() {
        return couponSkuId;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getImg() {
        return img;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeRank() {
        return timeRank;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The getter carries an is prefix, so the bean property is canReceive.
     */
    public boolean isCanReceive() {
        return canReceive;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCanReceive(boolean canReceive) {
        this.canReceive = canReceive;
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

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeRank(String timeRank) {
        this.timeRank = timeRank;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
