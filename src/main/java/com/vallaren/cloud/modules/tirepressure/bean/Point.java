/*
 * Holds one reading: a long date, a float value and a disconnect flag, plus a showDate display
 * flag that starts false and changes only through its setter. It is Serializable, and @Keep stops
 * code shrinkers from removing or renaming it.
 */
package com.vallaren.cloud.modules.tirepressure.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Point implements Serializable {
    private long date;
    private float value;
    private boolean isDisconnect;
    private boolean showDate = false;

    public Point(long date, float value, boolean isDisconnect) {
        this.date = date;
        this.value = value;
        this.isDisconnect = isDisconnect;
    }

    /**
     * Leaves date and value at 0 and both flags false, so the setters must fill it.
     */
    public Point() {
    }

    public long getDate() {
        return date;
    }

    public float getValue() {
        return value;
    }

    public boolean isDisconnect() {
        return isDisconnect;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDisconnect(boolean disconnect) {
        isDisconnect = disconnect;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
