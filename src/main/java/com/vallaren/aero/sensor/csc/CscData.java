/*
 * Holds one decoded cycling speed and cadence measurement: flags for whether wheel and crank
 * results were filled in, plus crank cadence, speed and three distance values. CscDataParser
 * creates a new instance per packet, fills it through the setters and passes it to onMeasurement.
 * Any field it does not set keeps its default of false or zero.
 */
package com.vallaren.aero.sensor.csc;

public class CscData {
    /**
     * Set true only when a previous wheel sample exists, so the first packet after creation or
     * reset reports false even if it carried wheel data.
     */
    private boolean wheelRevPresent = false;
    private boolean crankRevPresent = false;

    private int crankCadence;// 曲柄转速
    private float speed;// 行驶速度
    private float totalDistance;// 总路程距离
    private float distanceDifference;// 差值路程距离
    /**
     * Metres travelled since the parser's first wheel sample, whereas totalDistance is derived
     * from the sensor's own cumulative revolution count.
     */
    private float distance;// 总路程距离（首次数据发现值位0）

    public int getCrankCadence() {
        return crankCadence;
    }

    public float getDistance() {
        return distance;
    }

    public float getDistanceDifference() {
        return distanceDifference;
    }

    public float getSpeed() {
        return speed;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public boolean isCrankRevPresent() {
        return crankRevPresent;
    }

    public boolean isWheelRevPresent() {
        return wheelRevPresent;
    }

    public void setCrankCadence(int crankCadence) {
        this.crankCadence = crankCadence;
    }

    public void setCrankRevPresent(boolean crankRevPresent) {
        this.crankRevPresent = crankRevPresent;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDistanceDifference(float distanceDifference) {
        this.distanceDifference = distanceDifference;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setWheelRevPresent(boolean wheelRevPresent) {
        this.wheelRevPresent = wheelRevPresent;
    }
}
