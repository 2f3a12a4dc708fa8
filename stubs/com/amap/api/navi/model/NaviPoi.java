/*
 * Stand-in for AMap navigation's NaviPoi (AMap stand-in): a named place a route starts or ends at.
 */
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

public class NaviPoi {
    private final LatLng coordinate;

    public NaviPoi(String name, LatLng coordinate, String poiId) {
        this.coordinate = coordinate;
    }

    /** Where the place is, as the navigation engine takes it; null for a place given by name only. */
    public NaviLatLng getCoordinate() {
        return coordinate == null ? null : new NaviLatLng(coordinate.latitude, coordinate.longitude);
    }
}
