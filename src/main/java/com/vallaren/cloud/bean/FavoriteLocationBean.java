package com.vallaren.cloud.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Locale;

/**
 * A favourite place of the riding screens (v5/cycling_mode/favorite_location): the server's
 * record, or a picked point that is not saved yet (empty id). tag holds what the row stands for
 * when it is not a saved place, e.g. a favourite service store.
 */
@Keep
public class FavoriteLocationBean implements Serializable {

    private String id = "";
    private double lat;
    private double lng;
    @JSONField(name = "poi_id")
    private String poi_id = "";
    /**
     * "1" home, "2" company, "3" shop, "4" other.
     */
    @JSONField(name = "location_type")
    private String locationType = "";
    @JSONField(name = "addr_name")
    private String name = "";
    @JSONField(name = "addr")
    private String address = "";
    @JSONField(serialize = false, deserialize = false)
    private transient Object tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id == null ? "" : poi_id;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType == null ? "" : locationType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    @JSONField(serialize = false, deserialize = false)
    public Object getTag() {
        return tag;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * The point as text, to tell whether two beans stand for the same place.
     */
    public String latLngToString() {
        return lat + "," + lng;
    }

    /**
     * The POI id the server files this place under: the map's own POI id when there is one, else
     * one made from the coordinates, so that the same picked point always gives the same id.
     */
    public String createPoiId() {
        if (!TextUtils.isEmpty(poi_id)) {
            return poi_id;
        }
        return String.format(Locale.US, "%.6f_%.6f", lat, lng);
    }
}
