package sensor;

/**
 * Told when a bike sensor (speed, cadence, heart rate, power) of the ride computer links up or
 * drops.
 */
public interface SensorConnectCallback {
    void onSensorConnectStateChanged(String mac, boolean connected);
}
