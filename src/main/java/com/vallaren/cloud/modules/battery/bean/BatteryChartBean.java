/*
 * Carries two lists of chart items; either may be absent, so callers must handle null from both
 * getters.
 */
package com.vallaren.cloud.modules.battery.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public class BatteryChartBean {
    private List<Item> items1;
    private List<Item> items2;

    @Nullable
    public List<Item> getItems1() {
        return items1;
    }

    @Nullable
    public List<Item> getItems2() {
        return items2;
    }

    public void setItems1(List<Item> items1) {
        this.items1 = items1;
    }

    public void setItems2(List<Item> items2) {
        this.items2 = items2;
    }

    @Override
    public String toString() {
        return "BatteryChartBean{" +
                "items1=" + items1 +
                ", items2=" + items2 +
                '}';
    }

    /**
     * One chart sample. BatteryLinesAdapter plots b, clamped to at least 1, as the y value, and
     * reads m from the newest item to switch the marker flashing.
     */
    @Keep
    public static class Item {
        // 电量，字段名即 JSON 键
        private int b;
        // 里程，字段名即 JSON 键
        private int m;

        public int getB() {
            return b;
        }

        public int getM() {
            return m;
        }

        public void setB(int b) {
            this.b = b;
        }

        public void setM(int m) {
            this.m = m;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "m=" + m +
                    ", b=" + b +
                    '}';
        }
    }
}
