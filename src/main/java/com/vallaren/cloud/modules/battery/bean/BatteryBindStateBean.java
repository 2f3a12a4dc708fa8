/*
 * Holds a battery's bind state as parsed by fastjson, which maps the bms_id, bms_sku and is_bind
 * keys onto the fields; img is read under its own name.
 */
package com.vallaren.cloud.modules.battery.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class BatteryBindStateBean implements Serializable {
    /**
     * String fields start empty and isBind starts false, so a response missing a key leaves these
     * defaults rather than null.
     */
    @JSONField(name = "bms_id")
    private String batteryNumber = "";
    @JSONField(name = "bms_sku")
    private String batterySku = "";
    @JSONField(name = "is_bind")
    private boolean isBind = false;
    private String img = "";

    public String getBatteryNumber() {
        return batteryNumber;
    }

    public String getBatterySku() {
        return batterySku;
    }

    public String getImg() {
        return img;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBatteryNumber(String batteryNumber) {
        this.batteryNumber = batteryNumber;
    }

    public void setBatterySku(String batterySku) {
        this.batterySku = batterySku;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
