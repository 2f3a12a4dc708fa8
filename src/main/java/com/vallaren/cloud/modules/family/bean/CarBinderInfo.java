/*
 * Holds one member bound to a car, filled by fastjson, with JSON keys such as id, userid,
 * nickname, country_code, create_time, expire_time, date and image mapped onto differently named
 * fields. String fields start as "" so they read as empty rather than null unless the JSON or a
 * setter supplies null. @Keep keeps the class and its accessors through code shrinking, which the
 * reflection-based mapping relies on. Equality and hash use userId alone, so entries for the same
 * user match in lists and sets even when their bindId or permissions differ.
 */
package com.vallaren.cloud.modules.family.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.bean.CarPermissionBean;

/**
 * 绑定成员的信息
 */
@Keep
public class CarBinderInfo {
    @JSONField(name = "id")
    private String bindId= "";//绑定的id

    /**
     * Has no JSONField, so it maps under its own property name; it stays null when the response
     * omits it.
     */
    private CarPermissionBean permission;//成员的权限信息

    @JSONField(name = "userid")
    private String userId= "";

    @JSONField(name = "nickname")
    private String nickName= "";

    @JSONField(name = "country_code")
    private String countryCode= "";

    private String tel= "";
    private String email= "";

    private String avatar= "";

    /**
     * A plain int separate from expireTime, 0 when absent.
     */
    private int expire = 0;

    @JSONField(name = "create_time")
    private long createTime;

    @JSONField(name = "expire_time")
    private long expireTime;

    @JSONField(name = "date")
    private String addTime;//加入的日期

    @JSONField(name = "image")
    private String shareImg= "";//共享的二维码

    public String getAddTime() {
        return addTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBindId() {
        return bindId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public int getExpire() {
        return expire;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getNickName() {
        return nickName;
    }

    public CarPermissionBean getPermission() {
        return permission;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getTel() {
        return tel;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPermission(CarPermissionBean permission) {
        this.permission = permission;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Compares userId only, treating two null ids as equal; a subclass never equals this class
     * because getClass() must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CarBinderInfo that = (CarBinderInfo) o;
        return userId != null ? userId.equals(that.userId) : that.userId == null;
    }

    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }
}
