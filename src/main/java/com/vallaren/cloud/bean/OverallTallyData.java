/*
 * Holds two totals, a day count and a mileage, with plain accessors.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.JSON;

public class OverallTallyData {

    /**
     * 绑定天数
     */
    private int bindDaysCount;

    /**
     * 总里程
     */
    private double totalMileage;

    public int getBindDaysCount() {
        return bindDaysCount;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public void setBindDaysCount(int bindDaysCount) {
        this.bindDaysCount = bindDaysCount;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    /**
     * Serializes through fastjson, so the output is a JSON object such as
     * {"bindDaysCount":3,"totalMileage":12.5}.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
