/*
 * Tire sensor status that carries only a low-power flag. isConnected and isPaired always return
 * true and are kept out of JSON output, and toString returns the JSON text from JsonUtils2.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;

@Keep
public class TirePressureStatus implements Serializable {
    private boolean power_low;

    @JSONField(serialize = false)
    public boolean isConnected() {
        return true;
    }

    @JSONField(serialize = false)
    public boolean isPaired() {
        return true;
    }

    public boolean isPower_low() {
        return power_low;
    }

    public void setPower_low(boolean power_low) {
        this.power_low = power_low;
    }

    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }
}
