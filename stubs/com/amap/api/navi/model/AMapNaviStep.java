/*
 * Stand-in for AMap navigation's AMapNaviStep (AMap stand-in): one step of a planned route.
 */
package com.amap.api.navi.model;

public class AMapNaviStep {
    private final int trafficLightNumber;

    public AMapNaviStep(int trafficLightNumber) {
        this.trafficLightNumber = trafficLightNumber;
    }

    public int getTrafficLightNumber() {
        return trafficLightNumber;
    }
}
