package com.vallaren.cloud.main.card.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;

/**
 * Card payload of the battery card: energy and energy used, and the mileage they stand for. Each
 * field defaults to 0 when absent from the JSON.
 */
@Keep
public class NiuStateCardBatteryData implements Serializable {

    private int energy = 0;
    private int energy_use = 0;
    private int energy_mile = 0;
    private int energy_use_mile = 0;

    /**
     * A null payload yields null rather than an all-zero card.
     */
    @Nullable
    public static NiuStateCardBatteryData create(@Nullable JSONObject dataObject) {
        if (dataObject == null) return null;
        return JsonUtils2.n(dataObject, NiuStateCardBatteryData.class);
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getEnergy_use() {
        return energy_use;
    }

    public void setEnergy_use(int energy_use) {
        this.energy_use = energy_use;
    }

    public int getEnergy_mile() {
        return energy_mile;
    }

    public void setEnergy_mile(int energy_mile) {
        this.energy_mile = energy_mile;
    }

    public int getEnergy_use_mile() {
        return energy_use_mile;
    }

    public void setEnergy_use_mile(int energy_use_mile) {
        this.energy_use_mile = energy_use_mile;
    }
}
