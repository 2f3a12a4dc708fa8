/*
 * Holds a map viewpoint as public, mutable latitude, longitude, zoom and bearing values. clone
 * copies every field through Object.clone, which is a full copy here because all four fields are
 * primitives. The copy constructor takes only latitude, longitude and zoom. toString prints only
 * those same three values.
 */
package com.vallaren.cloud.map.bean;

/**
 * 地图视角
 */

public class MapCameraPosition implements Cloneable {

    public double latitude;
    public double longitude;
    public float zoom;//缩放
    public float bearing;

    public MapCameraPosition(double latitude, double longitude, float zoom) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }

    @Override
    public MapCameraPosition clone() {
        try {
            return (MapCameraPosition) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            return new MapCameraPosition(this);
        }
    }

    public MapCameraPosition(MapCameraPosition mapCameraPosition) {
        this(mapCameraPosition.latitude, mapCameraPosition.longitude, mapCameraPosition.zoom);
    }

    @Override
    public String toString() {
        return "latitude=" + latitude + " , longitude=" + longitude + " , zoom=" + zoom;
    }
}
