/*
 * Holds two totals, days bound and total mileage, each bound by field name.
 */
package com.vallaren.cloud.modules.cycling.bean;

import androidx.annotation.Keep;

import com.vallaren.cloud.utils.JsonUtils2;

/**
 * 总计数据
 */
@Keep
public class OverallTallyData {
    /** 用户绑定天数 */
    private int bindDaysCount;
    /** 骑行总里程数 */
    private float totalMileage;

    public int getBindDaysCount() {
        return bindDaysCount;
    }

    public float getTotalMileage() {
        return totalMileage;
    }

    public void setBindDaysCount(int bindDaysCount) {
        this.bindDaysCount = bindDaysCount;
    }

    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }
    /**
     * Returns the JsonUtils2 JSON form of the object.
     */
    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }
}
