/*
 * Stand-in for AMap search's RegeocodeQuery (AMap stand-in): a point to find the address of.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;
    private String extensions = GeocodeSearch.EXTENSIONS_BASE;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }
}
