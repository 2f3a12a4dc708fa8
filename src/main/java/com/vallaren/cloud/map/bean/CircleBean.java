package com.vallaren.cloud.map.bean;

/**
 * 地图圆圈属性: centre, radius in metres, fill and stroke colours (resources) and stroke width.
 */
public class CircleBean {
    private final double lat;
    private final double lng;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private final double circleRadius;
    private float zIndex;

    public CircleBean(double lat, double lng, int fillColor, int strokeColor, float strokeWidth, double circleRadius) {
        this.lat = lat;
        this.lng = lng;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.circleRadius = circleRadius;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public double getCircleRadius() {
        return circleRadius;
    }

    public float getzIndex() {
        return zIndex;
    }

    public void setzIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
