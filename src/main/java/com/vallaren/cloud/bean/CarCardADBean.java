package com.vallaren.cloud.bean;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An ad card of the older vehicle page, read from the ads list's JSON (the same keys as CardAdsBean). Ads
 * sort by their stick flag, so stuck ads come last in an ascending list; level is the slot the page gives it.
 */
public class CarCardADBean implements Serializable, Comparable<CarCardADBean> {
    private String aid = "";
    private String name;
    private String desc;
    private String imgSrc;
    private String type;
    private boolean isStick;
    private String link;
    private long startTime;
    private long endTime;
    private String level = "";
    private ExtensionData data;

    public CarCardADBean() {
    }

    public CarCardADBean(JSONObject json) {
        aid = json.optString("aid");
        name = json.optString("name");
        desc = json.optString("desc");
        imgSrc = json.optString("imgSrc");
        type = json.optString("type");
        isStick = json.optBoolean("isStick");
        link = json.optString("link");
        startTime = json.optLong("startTime");
        endTime = json.optLong("endTime");
        JSONObject extension = json.optJSONObject("data");
        data = extension != null ? new ExtensionData(extension) : null;
    }

    @Override
    public int compareTo(@NonNull CarCardADBean another) {
        return Boolean.compare(isStick, another.isStick);
    }

    public String getAid() {
        return aid;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getType() {
        return type;
    }

    public boolean isStick() {
        return isStick;
    }

    public String getLink() {
        return link;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public ExtensionData getData() {
        return data;
    }
}
