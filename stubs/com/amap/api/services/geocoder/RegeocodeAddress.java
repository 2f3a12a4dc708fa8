/*
 * Stand-in for AMap search's RegeocodeAddress (AMap stand-in): an address found for a point. The stand-in
 * geocoder reaches no server, so it finds none.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private String formatAddress = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String township = "";
    private String neighborhood = "";
    private String building = "";
    private StreetNumber streetNumber = new StreetNumber();
    private List<AoiItem> aois = new ArrayList<>();
    private List<PoiItem> pois = new ArrayList<>();

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getBuilding() {
        return building;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public List<AoiItem> getAois() {
        return aois;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
