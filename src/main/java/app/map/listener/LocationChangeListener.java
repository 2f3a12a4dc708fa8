package app.map.listener;

import android.location.Location;

/**
 * A new position of the phone; first is true for the first fix after locating starts.
 */
public interface LocationChangeListener {
    void onLocationChanged(boolean first, Location location);
}
