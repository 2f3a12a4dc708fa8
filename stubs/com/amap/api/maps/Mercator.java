/*
 * Part of the AMap stand-in: the Web Mercator projection the stand-in map places points with (the world is
 * 256 * 2^zoom pixels wide).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

final class Mercator {
    private Mercator() {
    }

    static double worldSize(double zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double[] toWorld(LatLng p, double zoom) {
        double size = worldSize(zoom);
        double lat = Math.max(-85.05112878, Math.min(85.05112878, p.latitude));
        double sin = Math.sin(Math.toRadians(lat));
        double x = (p.longitude + 180) / 360 * size;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    static LatLng fromWorld(double x, double y, double zoom) {
        double size = worldSize(zoom);
        double lng = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
