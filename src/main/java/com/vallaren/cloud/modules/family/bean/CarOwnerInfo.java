/*
 * Holds the owner of a car as mapped by fastjson, with userid, nickname, sn_id and name keys
 * feeding userId, nickName, sn and carNickName. Every field starts as "", so an omitted key reads
 * as empty rather than null.
 */
package com.vallaren.cloud.modules.family.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 车主的信息
 */
@Keep
public class CarOwnerInfo {
    @JSONField(name = "userid")
    private String userId= "";

    @JSONField(name = "nickname")
    private String nickName= "";

    private String avatar= "";
    @JSONField(name = "sn_id")
    private String sn= "";//车辆序列号

    /**
     * No JSONField, so this maps under its own name bindSetting as a string.
     */
    private String bindSetting= "";//绑定后的默认设置

    /**
     * The JSON key name belongs to the car, not the owner; the owner's name comes from nickname.
     */
    @JSONField(name = "name")
    private String carNickName= "";//车辆别名


    public String getAvatar() {
        return avatar;
    }

    public String getBindSetting() {
        return bindSetting;
    }

    public String getCarNickName() {
        return carNickName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSn() {
        return sn;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindSetting(String bindSetting) {
        this.bindSetting = bindSetting;
    }

    public void setCarNickName(String carNickName) {
        this.carNickName = carNickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
