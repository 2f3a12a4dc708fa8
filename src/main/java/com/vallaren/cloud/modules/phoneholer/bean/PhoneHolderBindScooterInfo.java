/*
 * Serializable data holder for one scooter: its SN, display name, type name, an image and a reason
 * string. fastjson maps the snake_case JSON keys onto the camel-case fields through @JSONField,
 * and plain getters and setters read and replace each value.
 */
package com.vallaren.cloud.modules.phoneholer.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PhoneHolderBindScooterInfo implements Serializable {

    /**
     * 车辆SN
     */
    private String sn = "";

    /**
     * 车辆名称
     */
    @JSONField(name = "nick_name")
    private String nickName = "";

    /**
     * 车辆类型
     */
    @JSONField(name = "sku_name")
    private String skuName = "";

    /**
     * Read from and written to the JSON key index_scooter_img. Unlike sn, nickName and skuName, it
     * has no empty-string default, so it stays null when the key is absent.
     */
    @JSONField(name = "index_scooter_img")
    private String scooterImg;

    /**
     * The field name is the JSON key. It is null until set.
     */
    private String reason;

    public String getNickName() {
        return nickName;
    }

    public String getReason() {
        return reason;
    }

    public String getScooterImg() {
        return scooterImg;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSn() {
        return sn;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setScooterImg(String scooterImg) {
        this.scooterImg = scooterImg;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
