/*
 * Stand-in for AMap navigation's RouteOverlayOptions (AMap stand-in): how the navigation view draws a route.
 */
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {
    private Bitmap normalRoute;
    private Bitmap passRoute;
    private Bitmap smoothTraffic;
    private Bitmap unknownTraffic;
    private int arrowColor;
    private float lineWidth;

    public void setNormalRoute(Bitmap bitmap) {
        normalRoute = bitmap;
    }

    public void setPassRoute(Bitmap bitmap) {
        passRoute = bitmap;
    }

    public void setSmoothTraffic(Bitmap bitmap) {
        smoothTraffic = bitmap;
    }

    public void setUnknownTraffic(Bitmap bitmap) {
        unknownTraffic = bitmap;
    }

    public void setArrowColor(int color) {
        arrowColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}
