/*
 * Holds one state card's cycling figures: the current trip's mileage, the total mileage and the
 * travel time. create turns a fastjson object into an instance through JsonUtils2.n. equals and
 * hashCode compare all three fields by value, so two cards with the same figures count as the
 * same.
 */
package com.vallaren.cloud.main.card.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;

@Keep
public class NiuStateCardCyclingData implements Serializable {

    //本次行程累计里程
    private float mileage = 0;
    //骑行总里程
    private float mileage_total = 0;
    //出行时间
    private long time = 0;

    /**
     * Returns null for a null input, so callers must check the result; otherwise it returns
     * whatever JsonUtils2.n produces for this class.
     */
    @Nullable
    public static NiuStateCardCyclingData create(@Nullable JSONObject dataObject) {
        if (dataObject == null) return null;
        return JsonUtils2.n(dataObject, NiuStateCardCyclingData.class);
    }

    public float getMileage() {
        return mileage;
    }

    public float getMileage_total() {
        return mileage_total;
    }

    public long getTime() {
        return time;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    public void setMileage_total(float mileage_total) {
        this.mileage_total = mileage_total;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NiuStateCardCyclingData data = (NiuStateCardCyclingData) o;

        // Float.compare is used instead of == so that NaN equals NaN and -0.0 differs from +0.0.
        if(Float.compare(data.mileage, mileage) != 0) return false;

        if(Float.compare(data.mileage_total, mileage_total) != 0) return false;

        return time == data.time;
    }

    @Override
    public int hashCode() {
        // Both zeros hash to 0, because -0.0f != +0.0f is false; equals still tells them apart, so
        // they only share a hash bucket.
        int result = (mileage != +0.0f ? Float.floatToIntBits(mileage) : 0);
        result = 31 * result + (mileage_total != +0.0f ? Float.floatToIntBits(mileage_total) : 0);
        // Folds the long into an int by XORing its high half into its low half, e.g. time = 2^32 +
        // 5 gives 1 ^ 5 = 4.
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

}
