/*
 * Plain mutable settings holder with two UUIDs, a byte payload, a packet size and a timeout in
 * milliseconds. Callers fill it through the setters and read it back through the getters, with no
 * checks on any value.
 */
package ota;

import java.util.UUID;

public class OtaConfig {
    private UUID deviceId;
    /**
     * The packet size defaults to 8 and the timeout to 300000 ms (five minutes) until the matching
     * setter runs. The UUIDs and the data stay null until they are set.
     */
    private int packetSize = 8;
    private int timeoutMillis = 300000;
    private UUID serviceId;
    private byte[] data;

    public UUID getServiceId() {
        return serviceId;
    }

    public byte[] getData() {
        return data;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getPacketSize() {
        return packetSize;
    }

    public UUID getDeviceId() {
        return deviceId;
    }

    public void setServiceId(UUID serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * The array reference is stored as passed, without copying, so later changes the caller makes
     * to it show through getData.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setPacketSize(int packetSize) {
        this.packetSize = packetSize;
    }

    public void setDeviceId(UUID deviceId) {
        this.deviceId = deviceId;
    }
}
