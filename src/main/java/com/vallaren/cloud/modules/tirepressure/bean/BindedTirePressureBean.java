/*
 * Pairs the front and rear tire sensors bound to a vehicle, either of which may be null. Only
 * front and rear are serialized: the refresh flag and every derived getter are marked
 * serialize=false, so they never appear as JSON keys. The derived getters read the front sensor
 * first and fall back to the rear.
 */
package com.vallaren.cloud.modules.tirepressure.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class BindedTirePressureBean implements Serializable {

    private TirePressureBean front;

    private TirePressureBean rear;

    @JSONField(serialize = false)
    private boolean refresh = false;


    @JSONField(serialize = false)
    @Nullable
    public String getDevicePressureUnit() {
        // The rear unit is used when the front sensor is missing or its unit is null or empty.
        // Example: front "" and rear "kPa" give "kPa". The result is null when both sensors are
        // null.
        String pressureunit = front != null ? front.getPressure_unit() : null;
        if (TextUtils.isEmpty(pressureunit)) {
            pressureunit = rear != null ? rear.getPressure_unit() : null;
        }
        return pressureunit;
    }

    @JSONField(serialize = false)
    @Nullable
    public String getDeviceTemperatureUnit() {
        // Same front-then-rear fallback as the pressure unit, with the same null result when both
        // sensors are missing.
        String temperaturetunit = front != null ? front.getTemperature_unit() : null;
        if (TextUtils.isEmpty(temperaturetunit)) {
            temperaturetunit = rear != null ? rear.getTemperature_unit() : null;
        }
        return temperaturetunit;
    }

    @Nullable
    public TirePressureBean getFront() {
        return front;
    }

    @Nullable
    public TirePressureBean getRear() {
        return rear;
    }

    public void setFront(TirePressureBean front) {
        this.front = front;
    }

    public void setRear(TirePressureBean rear) {
        this.rear = rear;
    }

    @JSONField(serialize = false)
    public boolean isRefresh() {
        return refresh;
    }

    @JSONField(serialize = false)
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @JSONField(serialize = false)
    @Nullable
    public String getFrontDeviceId() {
        return front != null ? front.getDeviceid() : null;
    }

    @JSONField(serialize = false)
    @Nullable
    public String getRearDeviceId() {
        return rear != null ? rear.getDeviceid() : null;
    }

    @JSONField(serialize = false)
    @Nullable
    public TirePressureBean.RecentData getFrontRecentData() {
        return front != null ? front.getRecentData() : null;
    }

    @JSONField(serialize = false)
    @Nullable
    public TirePressureBean.RecentData getRearRecentData() {
        return rear != null ? rear.getRecentData() : null;
    }

    @JSONField(serialize = false)
    public String getDeviceTypeValue() {
        // Unlike the unit getters, a present front sensor wins even when its value is empty; "" is
        // returned only when both sensors are null.
        if (null != front) {
            return front.getDevicetypevalue();
        }
        if (null != rear)
            return rear.getDevicetypevalue();
        return "";
    }
}
