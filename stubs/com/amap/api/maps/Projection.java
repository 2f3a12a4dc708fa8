/*
 * Stand-in for AMap's Projection (AMap stand-in): turns screen points of the map view into coordinates and back,
 * by Web Mercator about the camera target at the view's centre (bearing and tilt aside).
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double[] c = Mercator.toWorld(camera.target, camera.zoom);
        return Mercator.fromWorld(c[0] + point.x - width / 2.0, c[1] + point.y - height / 2.0, camera.zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        double[] c = Mercator.toWorld(camera.target, camera.zoom);
        double[] p = Mercator.toWorld(latLng, camera.zoom);
        return new Point((int) Math.round(p[0] - c[0] + width / 2.0), (int) Math.round(p[1] - c[1] + height / 2.0));
    }
}
