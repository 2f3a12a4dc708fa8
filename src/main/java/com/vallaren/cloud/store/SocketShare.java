package com.vallaren.cloud.store;

/**
 * The current car's last position from the status socket as the older screens ask for it; it
 * reads and writes the car's position in LocationStore.
 */
public class SocketShare {
    private static final SocketShare instance = new SocketShare();

    private SocketShare() {
    }

    public static SocketShare getInstance() {
        return instance;
    }

    public double getLatitude() {
        return LocationStore.getInstance().getSocketLat();
    }

    public double getLongitude() {
        return LocationStore.getInstance().getSocketLng();
    }

    public void saveLat(float lat) {
        LocationStore.getInstance().saveSocketLocation(lat, getLongitude());
    }

    public void saveLng(float lng) {
        LocationStore.getInstance().saveSocketLocation(getLatitude(), lng);
    }

    /**
     * When the car's position was taken, as the socket gave it.
     */
    public void setLocationTime(long time) {
        LocationStore.getInstance().saveSocketLocationTime(time);
    }

    public void clearAll() {
        LocationStore.getInstance().clearSocketLocation();
    }
}
