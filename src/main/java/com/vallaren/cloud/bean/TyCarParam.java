/*
 * Serializable set of vehicle specification strings: brand, model, battery type, voltage and tire
 * size, each held as text with no parsing or checks.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * 车辆性能
 */
public class TyCarParam implements Serializable {

    String brand;
    String model;
    String battery_type;
    String voltage;
    String tire_size;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBattery_type() {
        return battery_type;
    }

    public void setBattery_type(String battery_type) {
        this.battery_type = battery_type;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getTire_size() {
        return tire_size;
    }

    public void setTire_size(String tire_size) {
        this.tire_size = tire_size;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        // model is left out of this text, so two objects that differ only in model print the same.
        return "TyCarParam{" +
                "brand='" + brand + '\'' +
                ", battery_type='" + battery_type + '\'' +
                ", voltage='" + voltage + '\'' +
                ", tire_size='" + tire_size + '\'' +
                '}';
    }
}
