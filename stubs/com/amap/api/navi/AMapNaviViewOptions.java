/*
 * Stand-in for AMap navigation's AMapNaviViewOptions (AMap stand-in): how the navigation view looks. The stand-in
 * view draws no navigation, so the options have nothing to change.
 */
package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.RouteOverlayOptions;

public class AMapNaviViewOptions {
    public void setAfterRouteAutoGray(boolean on) {
    }

    public void setAutoChangeZoom(boolean on) {
    }

    public void setAutoDisplayOverview(boolean on) {
    }

    public void setAutoDrawRoute(boolean on) {
    }

    public void setAutoNaviViewNightMode(boolean on) {
    }

    public void setCompassEnabled(boolean on) {
    }

    public void setLayoutVisible(boolean visible) {
    }

    public void setNaviArrowVisible(boolean visible) {
    }

    public void setSensorEnable(boolean on) {
    }

    public void setTrafficLine(boolean on) {
    }

    public void setTilt(int tilt) {
    }

    public void setPointToCenter(double x, double y) {
    }

    public void setCarBitmap(Bitmap bitmap) {
    }

    public void setStartPointBitmap(Bitmap bitmap) {
    }

    public void setEndPointBitmap(Bitmap bitmap) {
    }

    public void setFourCornersBitmap(Bitmap bitmap) {
    }

    public void setCustomMapStylePath(String path) {
    }

    public void setMapStyle(MapStyle style, String stylePath) {
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
    }
}
