/*
 * Holds per-gear speed-limit thresholds in percent and an electric-vehicle flag. isDataUpdate
 * compares the high and mid thresholds with another bean, treating -1 as "not set".
 * tranProgressBarRatio maps a 0–100 bar position onto the lowSpeedRatio–100 range, and
 * tranSpeedRatio maps a ratio in that range back to a fraction rounded to two decimals.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SpeedLimitBean {

    @JSONField(name = "ecu_foc_high_speed_ratio")
    private int highSpeedRatio = 0;         //高速挡阀值，范围：40-100，单位%
    @JSONField(name = "ecu_foc_mid_speed_ratio")
    private int midSpeedRatio = 0;          //中速挡阀值，范围：40-100，单位%
    @JSONField(name = "ecu_foc_low_speed_ratio")
    private int lowSpeedRatio = 0;          //低速挡阀值，范围：40-100，单位%
    @JSONField(name = "electric_car")
    private boolean electricCar = false;    //是否电动车

    /**
     * Returns true only when every ratio of this bean that is not -1 equals the matching ratio in
     * bean; lowSpeedRatio is never compared. If both are -1, the result is false. For example,
     * high 80 and mid -1 against a bean with high 80 gives true. Defaults are 0, not -1, so a
     * fresh bean compares both values. A null bean throws once a comparison is reached.
     */
    public boolean isDataUpdate(SpeedLimitBean bean) {
        if (highSpeedRatio != -1 && midSpeedRatio != -1) {
            return highSpeedRatio == bean.highSpeedRatio && midSpeedRatio == bean.midSpeedRatio;
        }
        if (highSpeedRatio != -1) {
            return highSpeedRatio == bean.highSpeedRatio;
        }
        if (midSpeedRatio != -1) {
            return midSpeedRatio == bean.midSpeedRatio;
        }
        return false;
    }

    public float tranSpeedRatio(int tranProgressBarRatio) {
        // With lowSpeedRatio 40, a value of 70 gives (70-40)/(100-40) = 0.5, then round(50)/100 =
        // 0.5. The result is a 0–1 fraction, not a 0–100 bar value.
        return Math.round(((tranProgressBarRatio - lowSpeedRatio) / (100f - lowSpeedRatio)) * 100) / 100f;
    }

    public int getHighSpeedRatio() {
        return highSpeedRatio;
    }

    public int getLowSpeedRatio() {
        return lowSpeedRatio;
    }

    public int getMidSpeedRatio() {
        return midSpeedRatio;
    }

    public boolean isElectricCar() {
        return electricCar;
    }

    public void setElectricCar(boolean electricCar) {
        this.electricCar = electricCar;
    }

    public void setHighSpeedRatio(int highSpeedRatio) {
        this.highSpeedRatio = highSpeedRatio;
    }

    public void setLowSpeedRatio(int lowSpeedRatio) {
        this.lowSpeedRatio = lowSpeedRatio;
    }

    public void setMidSpeedRatio(int midSpeedRatio) {
        this.midSpeedRatio = midSpeedRatio;
    }

    @Override
    public String toString() {
        // Lists only the three ratios; electricCar is left out.
        return "SpeedLimitBean{" +
                "highSpeedRatio='" + highSpeedRatio + '\'' +
                ", midSpeedRatio='" + midSpeedRatio + '\'' +
                ", lowSpeedRatio='" + lowSpeedRatio + '\'' +
                '}';
    }

    public int tranProgressBarRatio(int tranProgressBarRatio) {
        // The int cast truncates. With lowSpeedRatio 40, an input of 50 gives 0.5*60+40 = 70, and
        // an input of 33 gives 0.33*60+40 ≈ 59.8, which becomes 59.
        return (int)((tranProgressBarRatio / 100f * (100f - lowSpeedRatio)) + lowSpeedRatio);
    }
}
