/*
 * Holds notification switches and per-feature safeguard states as public fields, along with
 * accessors for fastjson. Every switch starts true, so a key missing from the data leaves that
 * switch on. The safeguard field and its four SafeguardItem members are created when the object is
 * built. On a fresh instance, reading safeguard.shock.isOpen therefore gives true instead of
 * throwing, unless a setter or parsed JSON replaces one with null.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 推送及开关属性，得控状态状态解析bean类
 */
public class PushSettingsBean {
    /**
     * 车辆故障推送：1表示开启，0表示关闭
     */
    public boolean fault =true;
    /**
     * 防盗检测推送：1表示开启，0表示关闭
     */
    public boolean antiTheft =true;
    /**
     * 一般通知:系统消息、优惠券、爱车动态
     */
    public boolean genericNotification = true;
    /**
     * 收藏关注:1表示开启，0表示关闭
     */
    public boolean concern =true;
    /**
     * 服务进度:1表示开启，0表示关闭
     */
    public boolean serviceProgress =true;
    /**
     * 反馈故障:1表示开启，0表示关闭
     */
    public boolean feedback = true;
    /**
     * 活动提醒:1表示开启，0表示关闭
     */
    public boolean activity = true;
    /**
     * 推送总开关/手机推送:1表示开启，0表示关闭
     */
    public boolean mainSwitch = true;



    /**
     * 四个得控功能开启且是否存在
     */
    public Safeguard safeguard=new Safeguard();

    /**
     * Groups four SafeguardItem entries, named shock, tipper, gyro and umd. Each is a new
     * SafeguardItem per instance, so two settings objects never share item state.
     */
    public static class Safeguard{
        public SafeguardItem shock=new SafeguardItem();
        public SafeguardItem tipper=new SafeguardItem();
        public SafeguardItem gyro=new SafeguardItem();
        public SafeguardItem umd=new SafeguardItem();

        public SafeguardItem getGyro() {
            return gyro;
        }

        public SafeguardItem getShock() {
            return shock;
        }

        public SafeguardItem getTipper() {
            return tipper;
        }

        public SafeguardItem getUmd() {
            return umd;
        }

        public void setGyro(SafeguardItem gyro) {
            this.gyro = gyro;
        }

        public void setShock(SafeguardItem shock) {
            this.shock = shock;
        }

        public void setTipper(SafeguardItem tipper) {
            this.tipper = tipper;
        }

        public void setUmd(SafeguardItem umd) {
            this.umd = umd;
        }
    }

    /**
     * 单个得控功能解析
     */
    public static class SafeguardItem{
        /**
         * 得控是否开启
         */
        public boolean isOpen=true;
        /**
         * 当前车辆是否有得控功能
         */
        public String support ="";

        /**
         * Starts false while isOpen starts true, so a new item reads as open but not shown.
         */
        public boolean isShow = false;

        /**
         * Returns an empty string by default, not null.
         */
        public String getSupport() {
            return support;
        }
        /**
         * Without the explicit name, fastjson would derive the property open from the is-getter.
         * The annotation here and on setOpen keeps the key isOpen for both writing and reading.
         */
        @JSONField(name = "isOpen")
        public boolean isOpen() {
            return isOpen;
        }
        /**
         * Same is-prefix mapping for isShow; paired with the annotation on setShow.
         */
        @JSONField(name = "isShow")
        public boolean isShow() {
            return isShow;
        }
        @JSONField(name = "isOpen")
        public void setOpen(boolean open) {
            isOpen = open;
        }
        @JSONField(name = "isShow")
        public void setShow(boolean show) {
            isShow = show;
        }

        public void setSupport(String support) {
            this.support = support;
        }
    }

    public boolean isFault() {
        return fault;
    }

    public boolean isAntiTheft() {
        return antiTheft;
    }

    public boolean isGenericNotification() {
        return genericNotification;
    }

    public boolean isConcern() {
        return concern;
    }

    public boolean isServiceProgress() {
        return serviceProgress;
    }

    public boolean isFeedback() {
        return feedback;
    }

    public boolean isActivity() {
        return activity;
    }

    public boolean isMainSwitch() {
        return mainSwitch;
    }

    public Safeguard getSafeguard() {
        return safeguard;
    }

    public void setFault(boolean fault) {
        this.fault = fault;
    }

    public void setAntiTheft(boolean antiTheft) {
        this.antiTheft = antiTheft;
    }

    public void setGenericNotification(boolean genericNotification) {
        this.genericNotification = genericNotification;
    }

    public void setConcern(boolean concern) {
        this.concern = concern;
    }

    public void setServiceProgress(boolean serviceProgress) {
        this.serviceProgress = serviceProgress;
    }

    public void setFeedback(boolean feedback) {
        this.feedback = feedback;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public void setMainSwitch(boolean mainSwitch) {
        this.mainSwitch = mainSwitch;
    }

    /**
     * Replaces the default Safeguard built at construction; passing null makes getSafeguard return
     * null.
     */
    public void setSafeguard(Safeguard safeguard) {
        this.safeguard = safeguard;
    }
}
