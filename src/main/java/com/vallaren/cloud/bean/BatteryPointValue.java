package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * One entry of a battery's power table (BatteryDescBean.items, BatteryInfoBean's items): x is the
 * point's place on the time axis, y the charge in percent, and z the kind of stretch it belongs
 * to (1 is drawn filled, 2 is not drawn).
 */
public class BatteryPointValue implements Serializable {
    private float x;
    private float y;
    private int z;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(int z) {
        this.z = z;
    }
}
