/*
 * Plain serializable holder for one vehicle's parameters: brand, battery type, voltage, tire size
 * and model, all kept as strings. Every field starts as an empty string, so the getters return
 * non-null values unless a setter stored null.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TyCarParam implements Serializable {
    /**
     * The fields are snake_case and the accessors keep that form, e.g. getBattery_type, so bean
     * property names equal these field names.
     */
    private String brand = "";
    private String battery_type = "";
    private String voltage = "";
    private String tire_size = "";
    private String model = "";

    public String getBattery_type() {
        return battery_type;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getTire_size() {
        return tire_size;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setBattery_type(String battery_type) {
        this.battery_type = battery_type;
    }

    public void setBrand(String band) {
        this.brand = band;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTire_size(String tire_size) {
        this.tire_size = tire_size;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    /**
     * The text lists brand, battery_type, voltage and tire_size only; model does not appear in it.
     */
    @Override
    public String toString() {
        return "TyCarParam{" +
                "brand='" + brand + '\'' +
                ", battery_type='" + battery_type + '\'' +
                ", voltage='" + voltage + '\'' +
                ", tire_size='" + tire_size + '\'' +
                '}';
    }



}
