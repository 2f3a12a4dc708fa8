/*
 * Stand-in for AMap's Circle (AMap stand-in): a circle the map keeps.
 */
package com.amap.api.maps.model;

public final class Circle {
    private final String id;
    private final Runnable onRemove;
    private LatLng center;
    private double radius;
    private final int fillColor;
    private boolean visible;
    private boolean removed;

    public Circle(String id, CircleOptions options, Runnable onRemove) {
        this.id = id;
        this.onRemove = onRemove;
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        visible = options.visible;
    }

    public String getId() {
        return id;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            onRemove.run();
        }
    }
}
