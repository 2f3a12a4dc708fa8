/*
 * Stand-in for AMap search's AoiItem (AMap stand-in): the area an address lies in.
 */
package com.amap.api.services.geocoder;

public class AoiItem {
    private String aoiName = "";

    public String getAoiName() {
        return aoiName;
    }
}
