/*
 * Models the battery health response: one BatteryInformation holds compartments A and B, each a
 * Battery with its id, grade, connection flag, fault list and health record list. The nested types
 * use public fields with no accessors, so JSON binding writes them directly and callers read them
 * the same way.
 */
package com.vallaren.cloud.modules.battery.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BatteryHealthBean {

    /**
     * Null when the response has no batteries entry; check it before reaching a compartment.
     */
    private BatteryInformation batteries;

    public BatteryInformation getBatteries() {
        return batteries;
    }

    public void setBatteries(BatteryInformation batteries) {
        this.batteries = batteries;
    }

    @Override
    public String toString() {
        return "BatteryHealthBean{" +
                "batterys=" + batteries +
                '}';
    }

    @Keep
    public static class BatteryInformation {
        public Battery compartmentA;
        public Battery compartmentB;

        @Override
        public String toString() {
            return "BatteryInformation{" +
                    "compartmentA=" + compartmentA +
                    ", compartmentB=" + compartmentB +
                    '}';
        }
    }

    @Keep
    public static class Battery {
        public String bmsId;
        /**
         * gradeBattery is a float here, while the Battery in BatteryInfoBean keeps it as a String.
         */
        public float gradeBattery;
        public boolean isConnected;
        /**
         * Either list is null when absent; nothing here defaults them to empty.
         */
        public List<Faults> faults;
        public List<HealthRecords> healthRecords;

        @Override
        public String toString() {
            return "Battery{" +
                    "bmsId='" + bmsId + '\'' +
                    ", gradeBattery='" + gradeBattery + '\'' +
                    ", isConnected=" + isConnected +
                    ", faults=" + faults +
                    ", healthRecords=" + healthRecords +
                    '}';
        }
    }

    @Keep
    public static class Faults {
        public String name;
        public String result;
        public String color;

        @Override
        public String toString() {
            return "Faults{" +
                    "name='" + name + '\'' +
                    ", result='" + result + '\'' +
                    ", color='" + color + '\'' +
                    '}';
        }
    }

    @Keep
    public static class HealthRecords {
        public String name;
        public String result;
        public long time;//时间戳
        public String color;

        @Override
        public String toString() {
            return "HealthRecords{" +
                    "name='" + name + '\'' +
                    ", result='" + result + '\'' +
                    ", time='" + time + '\'' +
                    ", color='" + color + '\'' +
                    '}';
        }
    }
}
