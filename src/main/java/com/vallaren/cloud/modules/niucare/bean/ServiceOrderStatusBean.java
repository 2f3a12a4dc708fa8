package com.vallaren.cloud.modules.niucare.bean;

import androidx.annotation.Keep;

/**
 * One step of a service order's progress: its name (or title), a description and the time it was
 * reached, in milliseconds.
 */
@Keep
public class ServiceOrderStatusBean {
    private String name;
    private String title;
    private String desc;
    private long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
