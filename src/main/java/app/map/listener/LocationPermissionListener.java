package app.map.listener;

/**
 * A map view asks its screen to request the location permission.
 */
public interface LocationPermissionListener {
    void toRequestLocationPermission();
}
