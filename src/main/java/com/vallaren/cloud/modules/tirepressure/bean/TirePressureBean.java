/*
 * Describes one tire-pressure sensor as read from JSON: identity (device id, type, a version read
 * under the key device_version, and MAC), pressure and temperature units with their min and max
 * limits, a bind flag, and a list of readings. getRecentData and setRecentData treat the first
 * list element as the current reading and are kept out of serialization, so only data is written.
 * Every string starts empty and every limit at 0, so a key absent from the JSON leaves those
 * defaults rather than null.
 */
package com.vallaren.cloud.modules.tirepressure.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

@Keep
public class TirePressureBean implements Serializable {

    private String deviceid = "";
    private String devicetype = "";

    @JSONField(name = "device_version")
    private String devicetypevalue = "";
    private String mac="";
    private String pressure_unit = "";
    private String temperature_unit = "";
    private float pressure_max = 0f;
    private float pressure_min = 0f;
    private float temperature_min = 0f;
    private float temperature_max = 0f;
    /**
     * Stays null until set or parsed; getRecentData handles both a null and an empty list.
     */
    private List<RecentData> data;

    @JSONField(name = "isbind")
    private boolean isbind = false;

    /**
     * Normalises the MAC in place: null becomes "" and every colon is removed, so "AA:BB:CC"
     * becomes "AABBCC". The field itself is rewritten, not just the returned value, so later reads
     * see the stripped form.
     */
    public String getMac() {
        if(mac == null) mac = "";
        if(mac.contains(":")){
            mac = mac.replace(":", "");
        }
        return mac;
    }

    @JSONField(serialize = false)
    @Nullable
    public TirePressureBean.RecentData getRecentData() {
        // Returns the first reading, or null when the list is null or empty.
        if (null!=data && data.size() > 0) {
            return data.get(0);
        }
        return null;
    }
    public List<RecentData> getData() {
        return data;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getDevicetypevalue() {
        return devicetypevalue;
    }

    public float getPressure_max() {
        return pressure_max;
    }

    public float getPressure_min() {
        return pressure_min;
    }

    public String getPressure_unit() {
        return pressure_unit;
    }

    public float getTemperature_max() {
        return temperature_max;
    }

    public float getTemperature_min() {
        return temperature_min;
    }

    public String getTemperature_unit() {
        return temperature_unit;
    }

    public boolean isIsbind() {
        return isbind;
    }

    public void setData(List<RecentData> data) {
        this.data = data;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setDevicetypevalue(String devicetypevalue) {
        this.devicetypevalue = devicetypevalue;
    }

    public void setIsbind(boolean isbind) {
        this.isbind = isbind;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPressure_max(float pressure_max) {
        this.pressure_max = pressure_max;
    }

    public void setPressure_min(float pressure_min) {
        this.pressure_min = pressure_min;
    }

    public void setPressure_unit(String pressure_unit) {
        this.pressure_unit = pressure_unit;
    }

    @JSONField(serialize = false)
    public void setRecentData(TirePressureBean.RecentData recentData) {
        // Replaces the whole list with an immutable one-element list, so calling add or remove on
        // the list returned by getData afterwards throws UnsupportedOperationException. Passing
        // null stores a list holding null, which getRecentData then returns as null.
        this.data = Collections.singletonList(recentData);
    }

    public void setTemperature_max(float temperature_max) {
        this.temperature_max = temperature_max;
    }

    public void setTemperature_min(float temperature_min) {
        this.temperature_min = temperature_min;
    }

    public void setTemperature_unit(String temperature_unit) {
        this.temperature_unit = temperature_unit;
    }

    /**
     * One sensor reading: pressure, temperature, a timestamp and whether the tire sensor reported
     * as connected. All four default to zero or false.
     */
    @Keep
    public static class RecentData implements Serializable {
        private float tire_pressure;
        private float tire_temp;
        private long time_stamps;
        private boolean tire_connect;
        public long getTime_stamps() {
            return time_stamps;
        }

        public float getTire_pressure() {
            return tire_pressure;
        }

        public float getTire_temp() {
            return tire_temp;
        }

        public boolean isTire_connect() {
            return tire_connect;
        }

        public void setTime_stamps(long time_stamps) {
            this.time_stamps = time_stamps;
        }

        public void setTire_connect(boolean tire_connect) {
            this.tire_connect = tire_connect;
        }

        public void setTire_pressure(float tire_pressure) {
            this.tire_pressure = tire_pressure;
        }

        public void setTire_temp(float tire_temp) {
            this.tire_temp = tire_temp;
        }
    }
}
