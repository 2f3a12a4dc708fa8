/*
 * Stand-in for AMap's LocationSource (AMap stand-in): where the map's "my location" comes from; the map activates
 * it when my-location is enabled and takes the locations it hands on.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
