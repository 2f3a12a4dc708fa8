package com.vallaren.cloud.store;

/**
 * The phone's last location as the older service screens ask for it; it reads and writes the
 * phone's fix in LocationStore.
 */
public class ServiceShare {
    private static final ServiceShare instance = new ServiceShare();

    private ServiceShare() {
    }

    public static ServiceShare getInstance() {
        return instance;
    }

    public static ServiceShare a() {
        return instance;
    }

    /**
     * The place name and address are kept as the fix's poi name and address.
     */
    public void saveLocation(double lat, double lng, String city, String location) {
        LocationStore store = LocationStore.getInstance();
        store.saveLocationWithPoi(lat, lng, city, store.getLocationProvince(), location, location);
    }

    public double getLatitude() {
        return LocationStore.getInstance().getLat();
    }

    public double getLongitude() {
        return LocationStore.getInstance().getLng();
    }

    /**
     * Sets the latitude alone.
     */
    public void a(float lat) {
        LocationStore.getInstance().saveLocation(lat, getLongitude());
    }

    /**
     * Sets the longitude alone.
     */
    public void b(float lng) {
        LocationStore.getInstance().saveLocation(getLatitude(), lng);
    }
}
