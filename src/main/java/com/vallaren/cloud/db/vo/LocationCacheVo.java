package com.vallaren.cloud.db.vo;

/**
 * A geocoded address kept for a point (lat and lng as text) in one language.
 */
public class LocationCacheVo {
    private Long id;
    private String lat;
    private String lng;
    private String address;
    private String language;
    private String name;
    private long updateTime;

    public LocationCacheVo() {
    }

    public LocationCacheVo(Long id, String lat, String lng, String address, String language, String name, long updateTime) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.language = language;
        this.name = name;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
