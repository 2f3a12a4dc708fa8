/*
 * Models a battery health report as a tree: the outer bean holds one BatteryInformation, which
 * holds a Battery for compartment A and one for compartment B. Each Battery carries its own lists
 * of Faults and HealthRecords. The nested classes expose public fields that callers read and write
 * directly. Each toString delegates to the toString of the nested objects, so printing the outer
 * bean prints the whole tree.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class BatteryHealthBean {
    private BatteryInformation batteries;

    public BatteryInformation getBatteries() {
        return batteries;
    }

    public void setBatteries(BatteryInformation batteries) {
        this.batteries = batteries;
    }

    @Override
    public String toString() {
        // The output key is the literal "batterys", not the field name, so text matched against
        // this output must use that key.
        return "BatteryHealthBean{" +
                "batterys=" + batteries +
                '}';
    }

    /**
     * Either compartment may be null, for example on a single-battery vehicle, and then prints as
     * null.
     */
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


    public static class Battery {
        public String bmsId;
        public float gradeBattery;
        public boolean isConnected;
        public List<Faults> faults;
        public List<HealthRecords> healthRecords;

        @Override
        public String toString() {
            // gradeBattery is a float but is printed inside quotes, so 85.5 shows as
            // gradeBattery='85.5'. The lists print through List.toString, and a null list prints
            // as null.
            return "Battery{" +
                    "bmsId='" + bmsId + '\'' +
                    ", gradeBattery='" + gradeBattery + '\'' +
                    ", isConnected=" + isConnected +
                    ", faults=" + faults +
                    ", healthRecords=" + healthRecords +
                    '}';
        }
    }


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


    public static class HealthRecords {
        public String name;
        public String result;
        /**
         * A long with the default 0 when unset; toString prints it inside quotes, for example
         * time='0'.
         */
        public long time;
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
