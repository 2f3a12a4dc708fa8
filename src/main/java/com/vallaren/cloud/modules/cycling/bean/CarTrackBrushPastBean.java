/*
 * Describes another vehicle owner met during a ride. It is mapped from JSON with snake_case keys
 * for the id, nickname, image, signature and meet count, and also holds a coordinate pair;
 * formatTimes turns the count into a short badge.
 */
package com.vallaren.cloud.modules.cycling.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 骑行中遇见的车主信息
 */
@Keep
public class CarTrackBrushPastBean {

    /**
     * Each JSON key differs from its Java name, so a field can be renamed without breaking the
     * binding.
     */
    @JSONField(name = "user_id")
    private String uid;

    @JSONField(name = "nick_name")
    private String nickName;

    @JSONField(name = "head_img")
    private String image;

    /** 个性签名 */
    @JSONField(name = "sign")
    private String signature;

    /** 遇见次数 */
    @JSONField(name = "count")
    private int times;

    /** 经纬度 */
    private double lat;
    /**
     * lat and lng carry no annotation, so they bind to keys with their own names.
     */
    private double lng;

    public CarTrackBrushPastBean() {
    }

    /**
     * Leaves times, lat and lng at 0.
     */
    public CarTrackBrushPastBean(String uid, String nickName, String image, String signature) {
        this.uid = uid;
        this.nickName = nickName;
        this.image = image;
        this.signature = signature;
    }


    /**
     * Caps the badge at nine: 5 gives "x5", 9 gives "x9", 12 gives "x9+", and 0 gives "x0".
     */
    public String formatTimes(){
        return times > 9 ? "x9+" : "x" + times;
    }


    public String getImage() {
        return image;
    }


    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }


    public String getNickName() {
        return nickName;
    }


    public String getSignature() {
        return signature;
    }

    public int getTimes() {
        return times;
    }

    public String getUid() {
        return uid;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
