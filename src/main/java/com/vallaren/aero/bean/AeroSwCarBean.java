/*
 * Describes one bike by its id, model, suit, geometry, total mileage and an in-use flag;
 * AeroSwCarStoreBean keeps a list of these. Values are stored as given, and toString gives a short
 * id-and-model label.
 */
package com.vallaren.aero.bean;

import java.io.Serializable;

public class AeroSwCarBean implements Serializable {

    private int bike_id = 0;

    private String model = "";

    private int suit = 0;

    /**
     * Geometry defaults equal those in AeroSettingsBean.
     */
    private String frameSize = "2";

    private int wheelSize = 2099;

    private float handleLength = 172.5f;

    private float weight = 8.8f;

    private float total_mileage = 0;

    /**
     * Kept per bike; nothing here stops several bikes in a list from being marked in use at once.
     */
    private boolean inUse = false;

    public int getBike_id() {
        return bike_id;
    }

    public String getFrameSize() {
        return frameSize;
    }

    public float getHandleLength() {
        return handleLength;
    }

    public String getModel() {
        return model;
    }

    public int getSuit() {
        return suit;
    }

    public float getTotal_mileage() {
        return total_mileage;
    }

    public float getWeight() {
        return weight;
    }

    public int getWheelSize() {
        return wheelSize;
    }

    public boolean isInUse() {
        return inUse;
    }

    public void setBike_id(int bike_id) {
        this.bike_id = bike_id;
    }

    public void setFrameSize(String frameSize) {
        this.frameSize = frameSize;
    }

    public void setHandleLength(float handleLength) {
        this.handleLength = handleLength;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSuit(int suit) {
        this.suit = suit;
    }

    public void setTotal_mileage(float total_mileage) {
        this.total_mileage = total_mileage;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
    }

    @Override
    public String toString() {
        // Example: bike_id 3 with model "X" gives "3, X"; a null model prints as "null".
        return this.bike_id + ", " + this.model;
    }
}
