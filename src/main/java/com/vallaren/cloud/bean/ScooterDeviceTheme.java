/*
 * Colour and background settings for a scooter display, mapped from the circle_color,
 * scooter_text_color and background keys. hasAssent reports whether any of them carries content
 * and delegates the nested background check to that object's own hasAssent.
 */
package com.vallaren.cloud.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ScooterDeviceTheme implements Serializable {
    @JSONField(name = "circle_color")
    private String circleColor;
    @JSONField(name = "scooter_text_color")
    private String                  scooterTextColor;
    @JSONField(name = "background")
    private ScooterDeviceBackground background;

    /**
     * True if either colour string is non-empty or a non-null background reports content. For
     * example, all fields null gives false, and a circleColor alone gives true.
     */
    public boolean hasAssent() {
        return !TextUtils.isEmpty(circleColor) || !TextUtils.isEmpty(scooterTextColor) ||
                (background != null && background.hasAssent());
    }

    public ScooterDeviceBackground getBackground() {
        return background;
    }

    public String getCircleColor() {
        return circleColor;
    }

    public String getScooterTextColor() {
        return scooterTextColor;
    }

    public void setBackground(ScooterDeviceBackground background) {
        this.background = background;
    }

    public void setCircleColor(String circleColor) {
        this.circleColor = circleColor;
    }

    public void setScooterTextColor(String scooterTextColor) {
        this.scooterTextColor = scooterTextColor;
    }
}
