/*
 * Stand-in for AMap navigation's NaviPoi (AMap stand-in): a named place a route starts or ends at.
 */
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

public class NaviPoi {
    public NaviPoi(String name, LatLng coordinate, String poiId) {
    }
}
