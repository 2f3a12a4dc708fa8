/*
 * Holds the start and end colors of a gradient background, read by fastjson from the start_color
 * and end_color keys.
 */
package com.vallaren.cloud.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 背景渐变色
 */

public class ScooterDeviceBackground implements Serializable {
    @JSONField(name = "start_color")
    private String startColor;
    @JSONField(name = "end_color")
    private String endColor;

    public String getEndColor() {
        return endColor;
    }

    public String getStartColor() {
        return startColor;
    }

    /**
     * Returns true when at least one color is present, and TextUtils.isEmpty treats null and ""
     * alike. For example, a null start with end "#FFFFFF" gives true, while both empty gives
     * false.
     */
    public boolean hasAssent() {
        return !TextUtils.isEmpty(startColor) || !TextUtils.isEmpty(endColor);
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }
}
