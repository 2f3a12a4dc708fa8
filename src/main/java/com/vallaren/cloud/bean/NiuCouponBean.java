/*
 * Describes one coupon as exchanged through fastjson. The @Keep annotation stops code shrinking
 * from removing or renaming the members that reflection-based parsing needs. The four
 * COUPON_FEATURE_ constants are string values for the feature field. The server-supplied flags
 * canUse, canRefund, defaultUse and isShowUse set how the coupon is offered. isChecked is a
 * client-side selection flag that is left out of serialized JSON. Apart from accessors, the only
 * code is a toString that prints a subset of the fields.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 优惠券
 */
@Keep
public class NiuCouponBean {

    /**
     * 运维服务前置条件检查：顺延、虚拟宝箱、牛服服务
     */
    public static final String COUPON_FEATURE_SMART_SERVICE = "niu_smart_service";

    /**
     * 洗车券 niu_wash
     */
    public static final String COUPON_FEATURE_NIU_WASH_CAR = "niu_wash";
    /**
     * NiuCare
     */
    public static final String COUPON_FEATURE_NIU_CARE = "niu_care";

    /**
     * niu 积分兑换券
     */
    public static final String COUPON_FEATURE_NIU_ACTIVITY = "niu_activity";


    /**
     * 优惠券ID(类型ID)，用户领取优惠券后最终会生成一个可用的优惠券对应的数量)
     */
    private String couponId = "";

    /**
     * Has no initializer, so it stays null when the key is missing, unlike couponId, which starts
     * as an empty string.
     */
    private String couponSkuId;

    /**
     * Kept alongside deadline as a separate raw string; neither date is parsed or compared in this
     * class.
     */
    private String expiryDate;

    /**
     * 优惠券名称
     */
    private String name;

    /**
     * 子标题
     */
    private String subName;

    /**
     * 券描述，即券的适用车型
     */
    private String skuName;

    /**
     * 有效期
     */
    private String deadline;

    /**
     * 券的状态，用于前端判断，如可使用、已使用、已失效
     */
    private String status;

    /**
     * 优惠券状态可使用：可以选择使用，点击【确定】之后，会有一个绿色的确认描述文案
     * 优惠券状态不可使用：禁用，此时会提示 reason 的文案
     */
    private boolean canUse;

    /**
     * 滑动进行退款，true 表示可以滑动，文本显示【滑动退款】，否则文本显示【不可退款】
     */
    private boolean canRefund;

    /**
     * 优惠券确认使用状态，true 已选择
     */
    @JSONField(serialize = false)
    public transient boolean isChecked;

    /**
     * 默认选择
     */
    private boolean defaultUse = false;

    /**
     * The key is all lower case, isshowuse. Without this name, the isShowUse()/setShowUse() pair
     * would map to showUse. The field defaults to true, so data without the key leaves the coupon
     * marked as shown.
     */
    @JSONField(name = "isshowuse")
    private boolean isShowUse = true;

    /**
     * 功能特性，用来区分洗车券、运维服务 see {@link #COUPON_FEATURE_SMART_SERVICE} {@link #COUPON_FEATURE_NIU_WASH_CAR}
     */
    private String feature;

    /**
     * 不可使用原因描述
     */
    private String reason;

    /**
     * 备注说明
     */
    private String instructions;

    /**
     * Passed through unchanged and distinct from instructions and reason; toString does not print
     * it.
     */
    private String desc;

    /**
     * 券的使用渠道支持
     */
    private String support;

    /**
     * 券的二级类型（囤货券：PILE_UP        标准券：STANDARD    纯服务券：SERVICE_ONLY）
     */
    private String serviceType;

    /**
     * Returns an empty string rather than null unless setCouponId or parsed data stores null.
     */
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

    /**
     * The output is labelled CouponItem and even the booleans are quoted, for example
     * canUse='true'. The fields feature, status, reason and couponSkuId are not printed, so log
     * lines made from it do not show them.
     */
    @Override
    public String toString() {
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
