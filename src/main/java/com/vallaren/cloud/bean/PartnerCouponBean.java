/*
 * Holds one partner coupon offer as string fields plus a canReceive flag, with getters and setters
 * and no other logic. couponId and couponSkuId start as empty strings, canReceive starts false and
 * every other field starts null. The expiryDate field is declared among the getters, but field
 * order does not affect how it is read or set.
 */
package com.vallaren.cloud.bean;

/**
 * 合作商家优惠券
 */
public class PartnerCouponBean {

    /**优惠券ID*/
    private String couponId = "";
    
    /**优惠券SKU ID*/
    private String couponSkuId = "";

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 品牌LOGO
     */
    private String brandImg;

    /**
     * 优惠券名称
     */
    private String name;

    /**
     * 优惠券图片
     */
    private String img;

    /**
     * 适用品牌和车型
     */
    private String instructions;

    /**
     * 有效期
     */
    private String deadline;

    /**
     * 优惠券状态（可领取、去积分兑换）
     */
    private String status;

    /**
     * 用户是否可以领取
     * true 可以领取
     * false 已领取
     * */
    private boolean canReceive = false;

    /**
     * Held only as a string; nothing in this class sorts or compares by it.
     */
    private String timeRank;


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

    /**
     * Reads the expiryDate field that is declared further down; Java field access does not depend
     * on declaration order.
     */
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

    /**
     * Per the field comment, true means the coupon can still be received and false means it
     * already was; the value is false until set.
     */
    public boolean isCanReceive() {
        return canReceive;
    }

    /**
     * 券过期时间
     */
    private String expiryDate;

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
}
