/*
 * Immutable event for a sensor data update that carries a local BLE device record with an int
 * operation code; toString shows only the device record, not the code.
 */
package com.vallaren.aero.event;

import com.vallaren.cloud.ble.db.LocalBleDevicePo;

import org.jetbrains.annotations.NotNull;

/**
 * 传感器数据更新事件
 */
public final class AeroBikeSensorUpdateEvent {

    /**
     * No values are checked here, so the meaning of opType is set by whoever posts the event.
     */
    private final int opType;
    @NotNull
    private final LocalBleDevicePo aeroBleDevicePo;

    public AeroBikeSensorUpdateEvent(int opType, @NotNull LocalBleDevicePo aeroBleDevicePo) {
        this.opType = opType;
        this.aeroBleDevicePo = aeroBleDevicePo;
    }

    @NotNull
    public LocalBleDevicePo getAeroBleDevicePo() {
        return aeroBleDevicePo;
    }

    public int getOpType() {
        return opType;
    }


    @NotNull
    @Override
    public String toString() {
        return "AeroBikeSensorUpdateEvent:" + this.aeroBleDevicePo;
    }
}
