/*
 * Stand-in for AMap search's Tip (AMap stand-in): one place suggested for what the user typed. The app also keeps
 * tips in its own cache as JSON.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private String poiID;
    private String name;
    private String address;
    private String district;
    private LatLonPoint point;

    public Tip() {
    }

    Tip(String poiID, String name, String address, LatLonPoint point) {
        this.poiID = poiID;
        this.name = name;
        this.address = address;
        this.point = point;
    }

    public String getPoiID() {
        return poiID;
    }


    public String getName() {
        return name;
    }


    public String getAddress() {
        return address;
    }


    public String getDistrict() {
        return district;
    }

    public LatLonPoint getPoint() {
        return point;
    }

}
