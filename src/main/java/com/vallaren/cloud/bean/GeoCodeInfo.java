package com.vallaren.cloud.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The result of turning a position into an address: province, city, the address line and the
 * nearest area (AOI) or point of interest.
 */
public class GeoCodeInfo implements Serializable {
    private String province = "";
    private String city = "";
    private String address = "";
    private String aoiName = "";
    private String poiName = "";
    private String poiId = "";

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    /**
     * The area's name, else the point of interest's.
     */
    public String getAoiOrPoiName() {
        return TextUtils.isEmpty(aoiName) ? poiName : aoiName;
    }

    /**
     * What a screen shows for the place: the area or point of interest, else the address line.
     */
    public String getVisibleLabel() {
        String name = getAoiOrPoiName();
        return TextUtils.isEmpty(name) ? address : name;
    }
}
