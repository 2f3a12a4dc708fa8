/*
 * Stand-in for AMap's CameraUpdate (AMap stand-in): a change of the camera, made by CameraUpdateFactory and
 * carried out by AMap.moveCamera/animateCamera. Its message's bearing and tilt, when set, override the result's.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    /** The parameters of the change. Float.NaN leaves the camera's value as it is. */
    public static final class Message {
        public LatLng target;
        public float zoom = Float.NaN;
        public float zoomBy = Float.NaN;
        public float bearing = Float.NaN;
        public float tilt = Float.NaN;
        public LatLngBounds bounds;
        public int paddingLeft;
        public int paddingRight;
        public int paddingTop;
        public int paddingBottom;
        public float scrollX;
        public float scrollY;
    }

    private final Message message = new Message();

    CameraUpdate() {
    }

    public Message getCameraUpdateFactoryDelegate() {
        return message;
    }

    CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
        LatLng target = current.target;
        float zoom = current.zoom;
        if (message.bounds != null) {
            LatLngBounds b = message.bounds;
            double[] sw = Mercator.toWorld(b.southwest, 0);
            double[] ne = Mercator.toWorld(b.northeast, 0);
            target = Mercator.fromWorld((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, 0);
            double w = Math.max(1, viewWidth - message.paddingLeft - message.paddingRight);
            double h = Math.max(1, viewHeight - message.paddingTop - message.paddingBottom);
            double dx = Math.max(1e-9, Math.abs(ne[0] - sw[0]));
            double dy = Math.max(1e-9, Math.abs(sw[1] - ne[1]));
            zoom = (float) Math.min(Math.log(w / dx) / Math.log(2), Math.log(h / dy) / Math.log(2));
        }
        if (message.target != null) {
            target = message.target;
        }
        if (!Float.isNaN(message.zoom)) {
            zoom = message.zoom;
        }
        if (!Float.isNaN(message.zoomBy)) {
            zoom += message.zoomBy;
        }
        if (message.scrollX != 0 || message.scrollY != 0) {
            double[] c = Mercator.toWorld(target, zoom);
            target = Mercator.fromWorld(c[0] + message.scrollX, c[1] + message.scrollY, zoom);
        }
        zoom = Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom));
        float bearing = Float.isNaN(message.bearing) ? current.bearing : message.bearing;
        float tilt = Float.isNaN(message.tilt) ? current.tilt : message.tilt;
        return new CameraPosition(target, zoom, tilt, bearing);
    }
}
