/*
 * Holds range-simulation data for one vehicle. It has identifying strings, a Params block with the
 * offered values of four input factors and a DefaultParam choice, and esResult, a list of
 * precomputed results. According to the field comments, each result key joins one load, battery
 * SOC, gear and temperature value with underscores. For values L, S, G and T, a matching entry
 * would carry the key L_S_G_T. No such lookup or joining is done in this class; it only stores and
 * prints the data. All nested classes are static, with plain accessors.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class PredictMilesBean
{
    /**
     *  车辆SKU
     */
    private String motorSku;
    /**
     * 车辆燃油能源：gas、ev
     */
    private String mototype;
    /**
     * 车辆型号，如Robust、Cyprus
     */
    private String motorVersion;
    /**
     * 续航模拟因子参数范围
     */
    private Params params;
    /**
     * 续航模拟结果
     */
    private List<EsMileageKey> esResult;


    /**
     * One default value for each of the four factors. All four are strings, the same type as the
     * entries of the Params lists they come from.
     */
    public static class DefaultParam {
        private String load;

        /**
         * 电池SOC，{@link EsMileageKey#esMileageKey}
         */
        private String batteryCapacity;
        private String gear;
        private String temperature;

        public String getBatteryCapacity() {
            return batteryCapacity;
        }

        public String getGear() {
            return gear;
        }

        public String getLoad() {
            return load;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setBatteryCapacity(String batteryCapacity) {
            this.batteryCapacity = batteryCapacity;
        }

        public void setGear(String gear) {
            this.gear = gear;
        }

        public void setLoad(String load) {
            this.load = load;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        /**
         * The output is labelled DefaultParams, not the class name DefaultParam, so logs show it
         * under that label.
         */
        @Override
        public String toString() {
            return "DefaultParams{" +
                    "load='" + load + '\'' +
                    ", batteryCapacity='" + batteryCapacity + '\'' +
                    ", gear='" + gear + '\'' +
                    ", temperature='" + temperature + '\'' +
                    '}';
        }
    }

    /**
     * Each list holds the offered values of one factor. Nothing here checks that the defaultParams
     * values appear in those lists or that the lists are non-empty.
     */
    public static class Params{
        /**
         * 载重区间，{@link EsMileageKey#esMileageKey}
         */
        private List<String> load;
        /**
         * 电池SOC，{@link EsMileageKey#esMileageKey}
         */
        private List<String> batteryCapacity;

        /**
         * 档位
         */
        private List<String> gear;

        /**
         * 环境温度
         */
        private List<String> temperature;
        /**
         * The field is named defaultParams while its type is DefaultParam. It is null if the data
         * omits it.
         */
        private DefaultParam defaultParams;

        public List<String> getBatteryCapacity() {
            return batteryCapacity;
        }

        public DefaultParam getDefaultParams() {
            return defaultParams;
        }

        public List<String> getGear() {
            return gear;
        }

        public List<String> getLoad() {
            return load;
        }

        public List<String> getTemperature() {
            return temperature;
        }

        public void setBatteryCapacity(List<String> batteryCapacity) {
            this.batteryCapacity = batteryCapacity;
        }

        public void setDefaultParams(DefaultParam defaultParams) {
            this.defaultParams = defaultParams;
        }

        public void setGear(List<String> gear) {
            this.gear = gear;
        }

        public void setLoad(List<String> load) {
            this.load = load;
        }

        public void setTemperature(List<String> temperature) {
            this.temperature = temperature;
        }

        /**
         * Prints the lists with their own toString and nests DefaultParam's output at the end.
         */
        @Override
        public String toString() {
            return "Params{" +
                    "load=" + load +
                    ", batteryCapacity=" + batteryCapacity +
                    ", gear=" + gear +
                    ", temperature=" + temperature +
                    ", defaultParams=" + defaultParams +
                    '}';
        }
    }

    /**
     * One simulation result: despite the class name, it holds both the key and the value. The
     * value is a string, so any arithmetic needs the caller to parse it first.
     */
    public static class EsMileageKey
    {
        /**
         * 续航模拟结果
         */
        private String esMileageValue;
        /**
         * 格式：载重，电池SOC，档位，环境温度（使用_拼接）
         */
        private String esMileageKey;


        public String getEsMileageKey() {
            return esMileageKey;
        }

        public String getEsMileageValue() {
            return esMileageValue;
        }

        public void setEsMileageKey(String esMileageKey) {
            this.esMileageKey = esMileageKey;
        }

        public void setEsMileageValue(String esMileageValue) {
            this.esMileageValue = esMileageValue;
        }

        @Override
        public String toString() {
            return "EsMileageKey{" +
                    "esMileageKey='" + esMileageKey + '\'' +
                    ", esMileageValue='" + esMileageValue + '\'' +
                    '}';
        }
    }

    public List<EsMileageKey> getEsResult() {
        return esResult;
    }

    public String getMotorSku() {
        return motorSku;
    }

    public String getMotorVersion() {
        return motorVersion;
    }

    /**
     * Spelled mototype, matching the field and so the JSON property, unlike motorSku and
     * motorVersion.
     */
    public String getMototype() {
        return mototype;
    }


    public Params getParams() {
        return params;
    }

    public void setEsResult(List<EsMileageKey> esResult) {
        this.esResult = esResult;
    }

    public void setMotorSku(String motorSku) {
        this.motorSku = motorSku;
    }

    public void setMotorVersion(String motorVersion) {
        this.motorVersion = motorVersion;
    }

    public void setMototype(String mototype) {
        this.mototype = mototype;
    }

    public void setParams(Params params) {
        this.params = params;
    }





    /**
     * Prints params and esResult through their own toString methods, so a long esResult list
     * produces a long log line.
     */
    @Override
    public String toString() {
        return "PredictMilesBean{" +
                "motorSku='" + motorSku + '\'' +
                ", mototype='" + mototype + '\'' +
                ", motorVersion='" + motorVersion + '\'' +
                ", params=" + params +
                ", esResult=" + esResult +
                '}';
    }
}
