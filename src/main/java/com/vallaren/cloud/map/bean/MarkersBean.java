package com.vallaren.cloud.map.bean;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * 地图标记点属性: where a marker stands, its icon (a resource, or a bitmap that wins over it),
 * the point of the icon on the position (anchor, 0..1 of its width and height) and its layer.
 */
public class MarkersBean {
    private final double lat;
    private final double lng;
    private final int iconResId;
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;
    private float zIndex;
    private Bitmap iconBmp;

    public MarkersBean(double lat, double lng, int iconResId) {
        this.lat = lat;
        this.lng = lng;
        this.iconResId = iconResId;
    }

    public MarkersBean(double lat, double lng, int iconResId, float zIndex) {
        this(lat, lng, iconResId);
        this.zIndex = zIndex;
    }

    public MarkersBean(float anchorX, float anchorY, double lat, double lng, int iconResId) {
        this(lat, lng, iconResId);
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getIconResId() {
        return iconResId;
    }

    public Bitmap getIconBmp() {
        return iconBmp;
    }

    public void setIconBmp(Bitmap iconBmp) {
        this.iconBmp = iconBmp;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public float getzIndex() {
        return zIndex;
    }

    @NonNull
    @Override
    public String toString() {
        return "MarkersBean{lat=" + lat + ", lng=" + lng + ", iconResId=" + iconResId + ", zIndex=" + zIndex + "}";
    }
}
