/*
 * Holds one activity read from JSON: JSONField maps server keys such as is_progress and img onto
 * fields with other Java names, and Keep stops code shrinking from renaming or removing them.
 */
package com.vallaren.cloud.modules.message.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class ActivityBean {
    @JSONField(name = "id")
    private String aid;


    /**
     * Read from is_progress; the getter is isGoing() and the setter setGoing, so the property name
     * differs from the field name.
     */
    @JSONField(name = "is_progress")
    private boolean isGoing;

    /**
     * Start and end times stay strings exactly as received; nothing here parses or compares them.
     */
    @JSONField(name = "end_time")
    private String activityEndTime;

    @JSONField(name = "title")
    private String activityTitle;

    @JSONField(name = "desc")
    private String activityDesc;

    @JSONField(name = "start_time")
    private String activityStartTime;

    @JSONField(name = "link")
    private String linkStr;

    @JSONField(name = "img")
    private String activityImg;


    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getAid() {
        return aid;
    }

    public String getLinkStr() {
        return linkStr;
    }

    public boolean isGoing() {
        return isGoing;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setGoing(boolean going) {
        isGoing = going;
    }

    public void setLinkStr(String linkStr) {
        this.linkStr = linkStr;
    }
}
