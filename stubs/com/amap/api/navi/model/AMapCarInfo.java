/*
 * Stand-in for AMap navigation's AMapCarInfo (AMap stand-in): the vehicle routes are planned for.
 */
package com.amap.api.navi.model;

public class AMapCarInfo {
    private String carType;

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarType() {
        return carType;
    }
}
