/*
 * Holds two separate series of chart points, each point a pair of ints b and m. The class only
 * stores and returns the lists and has no logic of its own.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class BatteryChartBean {
    private List<Item> items1;
    private List<Item> items2;

    public List<Item> getItems1() {
        return items1;
    }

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
     * Unset values stay at the int default 0, so a point read from input that lacks b or m cannot
     * be told apart from a real 0.
     */
    public static class Item {
        private int b;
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
            // m is printed before b here, the reverse of the field order.
            return "Item{" +
                    "m=" + m +
                    ", b=" + b +
                    '}';
        }
    }
}
