/*
 * Plain holder for each push vendor's ids, keys and secrets. Every field is public and also has a
 * getter and setter that only assign or return it. There is no validation, default or copying, so
 * any field never set stays null. Nothing here checks the values or picks which vendor is used.
 */
package com.vallaren.cloud.im.push;

/**
 * 第三方厂商推送配置类
 */
public class PushConfig {
    //华为
    public String huaweiPushBussinessId;
    /**
     * Holds a class name string rather than an id or key, unlike its neighbours.
     */
    public String huaweiBadgeClassName;
    //魅族：AppId/AppKey/BussinessId
    public String meizuPushBussinessId;
    /**
     * Three separate strings for this vendor; setting one does not fill the others.
     */
    public String meizuPushAppId;
    public String meizuPushAppKey;
    //OPPO：BussinessId/AppKey/AppSecret
    public String oppoPushBussinessId;
    /**
     * Key and secret are independent fields; setting one leaves the other null until it is
     * assigned.
     */
    public String oppoPushAppKey;
    public String oppoPushAppSecret;
    //小米：BussinessId/AppId/AppKey
    public String xiaomiPushBussinessId;
    public String xiaomiPushAppId;
    public String xiaomiPushAppKey;
    //vivo
    public String vivoPushBussinessId;
    //FCM google推送
    public String fcmPushBussinessId;
    //荣耀
    public String honorPushBussinessId;

    /**
     * Setters only assign, so writing the public field directly has the same effect, and null is
     * accepted.
     */
    public void setXiaomiPushAppKey(String xiaomiPushAppKey) {
        this.xiaomiPushAppKey = xiaomiPushAppKey;
    }

    public void setXiaomiPushBussinessId(String xiaomiPushBussinessId) {
        this.xiaomiPushBussinessId = xiaomiPushBussinessId;
    }

    /**
     * Getters return the field as last assigned, or null if it was never set.
     */
    public String getFcmPushBussinessId() {
        return fcmPushBussinessId;
    }

    public String getHonorPushBussinessId() {
        return honorPushBussinessId;
    }

    public String getHuaweiBadgeClassName() {
        return huaweiBadgeClassName;
    }

    public String getHuaweiPushBussinessId() {
        return huaweiPushBussinessId;
    }

    public String getMeizuPushAppId() {
        return meizuPushAppId;
    }

    public String getMeizuPushAppKey() {
        return meizuPushAppKey;
    }

    public String getMeizuPushBussinessId() {
        return meizuPushBussinessId;
    }

    public String getOppoPushAppKey() {
        return oppoPushAppKey;
    }

    /**
     * Returns the stored string as it is; no masking or decoding happens here.
     */
    public String getOppoPushAppSecret() {
        return oppoPushAppSecret;
    }

    public String getOppoPushBussinessId() {
        return oppoPushBussinessId;
    }

    public String getVivoPushBussinessId() {
        return vivoPushBussinessId;
    }

    public String getXiaomiPushAppId() {
        return xiaomiPushAppId;
    }

    public String getXiaomiPushAppKey() {
        return xiaomiPushAppKey;
    }

    public String getXiaomiPushBussinessId() {
        return xiaomiPushBussinessId;
    }

    /**
     * No setter rejects empty strings; an empty id is stored as given.
     */
    public void setFcmPushBussinessId(String fcmPushBussinessId) {
        this.fcmPushBussinessId = fcmPushBussinessId;
    }

    public void setHonorPushBussinessId(String honorPushBussinessId) {
        this.honorPushBussinessId = honorPushBussinessId;
    }

    public void setHuaweiBadgeClassName(String huaweiBadgeClassName) {
        this.huaweiBadgeClassName = huaweiBadgeClassName;
    }

    public void setHuaweiPushBussinessId(String huaweiPushBussinessId) {
        this.huaweiPushBussinessId = huaweiPushBussinessId;
    }

    public void setMeizuPushAppId(String meizuPushAppId) {
        this.meizuPushAppId = meizuPushAppId;
    }

    public void setMeizuPushAppKey(String meizuPushAppKey) {
        this.meizuPushAppKey = meizuPushAppKey;
    }

    public void setMeizuPushBussinessId(String meizuPushBussinessId) {
        this.meizuPushBussinessId = meizuPushBussinessId;
    }

    public void setOppoPushAppKey(String oppoPushAppKey) {
        this.oppoPushAppKey = oppoPushAppKey;
    }

    public void setOppoPushAppSecret(String oppoPushAppSecret) {
        this.oppoPushAppSecret = oppoPushAppSecret;
    }

    public void setOppoPushBussinessId(String oppoPushBussinessId) {
        this.oppoPushBussinessId = oppoPushBussinessId;
    }

    public void setVivoPushBussinessId(String vivoPushBussinessId) {
        this.vivoPushBussinessId = vivoPushBussinessId;
    }

    public void setXiaomiPushAppId(String xiaomiPushAppId) {
        this.xiaomiPushAppId = xiaomiPushAppId;
    }
}
