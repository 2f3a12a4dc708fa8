/*
 * Stand-in for AMap's CameraUpdateFactory (AMap stand-in): makes camera changes.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        CameraUpdate u = new CameraUpdate();
        u.getCameraUpdateFactoryDelegate().target = target;
        return u;
    }


    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        CameraUpdate u = changeLatLng(target);
        u.getCameraUpdateFactoryDelegate().zoom = zoom;
        return u;
    }


    public static CameraUpdate zoomTo(float zoom) {
        CameraUpdate u = new CameraUpdate();
        u.getCameraUpdateFactoryDelegate().zoom = zoom;
        return u;
    }





    /** Moves the view by the given pixels (right and down are positive). */
    public static CameraUpdate scrollBy(float x, float y) {
        CameraUpdate u = new CameraUpdate();
        u.getCameraUpdateFactoryDelegate().scrollX = x;
        u.getCameraUpdateFactoryDelegate().scrollY = y;
        return u;
    }

    /** Shows the whole box, keeping padding pixels free on every side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        CameraUpdate u = new CameraUpdate();
        CameraUpdate.Message m = u.getCameraUpdateFactoryDelegate();
        m.bounds = bounds;
        m.paddingLeft = left;
        m.paddingRight = right;
        m.paddingTop = top;
        m.paddingBottom = bottom;
        return u;
    }
}
