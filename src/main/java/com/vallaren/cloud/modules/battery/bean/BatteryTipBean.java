package com.vallaren.cloud.modules.battery.bean;

/**
 * One tip of the battery tips list (motoinfo/batteryinfo/tips, under "tips").
 */
public class BatteryTipBean {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
