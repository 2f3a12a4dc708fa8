/*
 * Stand-in for AMap's PolylineOptions (AMap stand-in): what a line is made with.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    public enum LineJoinType { LineJoinBevel, LineJoinMiter, LineJoinRound }

    final List<LatLng> points = new ArrayList<>();
    List<Integer> colorValues;
    int color = 0xff000000;
    float width = 10f;
    float zIndex;
    boolean gradient;
    boolean dotted;
    int dottedType;
    boolean visible = true;
    BitmapDescriptor customTexture;
    LineJoinType lineJoinType = LineJoinType.LineJoinBevel;

    public PolylineOptions add(LatLng... points) {
        for (LatLng p : points) {
            this.points.add(p);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) {
            this.points.add(p);
        }
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colors) {
        this.colorValues = colors;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions useGradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dotted) {
        this.dotted = dotted;
        return this;
    }

    public PolylineOptions setDottedLineType(int type) {
        this.dottedType = type;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
        return this;
    }

    public PolylineOptions lineJoinType(LineJoinType type) {
        this.lineJoinType = type;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
