/*
 * Holds a carSn string together with pressure and temperature unit strings. The constructor sets
 * all three, and each can be changed later through its setter. A receiver therefore sees whatever
 * values are current at the moment it reads them.
 */
package com.vallaren.cloud.event;

public class TireUnitChangedEvent {

    private String carSn;

    private String pressUnit;

    private String temperatureUnit;

    /**
     * Nothing is validated, so null or empty strings are stored exactly as given.
     */
    public TireUnitChangedEvent(String carSn, String pressUnit, String temperatureUnit) {
        this.carSn = carSn;
        this.pressUnit = pressUnit;
        this.temperatureUnit = temperatureUnit;
    }

    public String getCarSn() {
        return carSn;
    }

    public String getPressUnit() {
        return pressUnit;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public void setPressUnit(String pressUnit) {
        this.pressUnit = pressUnit;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }
}
