/*
 * Stand-in for AMap navigation's AMapNaviLocation (AMap stand-in): where navigation places the rider.
 */
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;

    public AMapNaviLocation(NaviLatLng coord) {
        this.coord = coord;
    }

    public NaviLatLng getCoord() {
        return coord;
    }
}
