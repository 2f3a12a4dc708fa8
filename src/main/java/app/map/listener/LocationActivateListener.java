package app.map.listener;

/**
 * Locating on the map was switched on; tells whether the app holds the location permission.
 */
public interface LocationActivateListener {
    void onLocationActivate(boolean hasLocationPermission);
}
