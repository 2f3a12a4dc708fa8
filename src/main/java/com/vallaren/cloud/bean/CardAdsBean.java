/*
 * Holds one card advertisement as a Serializable bean with text, image source, link, optional
 * start and end times and an ExtensionData payload. equals judges identity by aid alone, while
 * compareTo sorts by the isStick flag alone.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * 卡片广告条
 */
public class CardAdsBean implements Serializable, Comparable<CardAdsBean> {

    /**
     * Starts as "" rather than null, because equals calls aid.equals on this object.
     */
    String aid = "";
    String name;
    String desc;
    String imgSrc;
    String type;
    boolean isStick;
    String link;
    /**
     * startTime and endTime are boxed Long values, so they stay null until set and their getters
     * can return null.
     */
    Long startTime;
    Long endTime;
    ExtensionData data;

    @Override
    public boolean equals(@Nullable Object obj) {
        // A null argument, or any object that is not a CardAdsBean, fails the instanceof check and
        // returns false. name, link and the other fields play no part in the result.
        if (!(obj instanceof CardAdsBean)) return false;
        return aid.equals(((CardAdsBean) obj).aid);
    }

    @Override
    public int compareTo(@NonNull CardAdsBean another) {
        // Boolean.compare orders false before true, so an ascending sort puts non-stuck ads first
        // and stuck ones last. Two ads with the same isStick return 0 even when their aid differs.
        return Boolean.compare(isStick, another.isStick);
    }

    public String getAid() {
        return aid;
    }

    public ExtensionData getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public boolean isStick() {
        return isStick;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setData(ExtensionData data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStick(boolean stick) {
        isStick = stick;
    }

    public void setType(String type) {
        this.type = type;
    }
    @Keep
    public static class ExtensionData implements Serializable {

        String serviceId;
        String adDesc;
        public String getAdDesc() {
            return adDesc;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setAdDesc(String adDesc) {
            this.adDesc = adDesc;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
        @Override
        public String toString() {
            // For serviceId "s1" and adDesc "d" this gives ExtensionData{serviceId='s1',
            // adDesc='d'}. A null field prints as null.
            return "ExtensionData{" +
                    "serviceId='" + serviceId + '\'' +
                    ", adDesc='" + adDesc + '\'' +
                    '}';
        }
    }
}
