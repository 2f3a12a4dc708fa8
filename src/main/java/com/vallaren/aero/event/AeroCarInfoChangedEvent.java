/*
 * Immutable event that carries the changed vehicle bean; the constructor stores the reference it
 * gets, and the getter returns that same object.
 */
package com.vallaren.aero.event;

import com.vallaren.aero.bean.AeroSwCarBean;

import org.jetbrains.annotations.NotNull;

/**
 * 车辆信息修改事件
 */
public final class AeroCarInfoChangedEvent {

    @NotNull
    private final AeroSwCarBean bike;

    public AeroCarInfoChangedEvent(@NotNull AeroSwCarBean bike) {
        this.bike = bike;
    }


    @NotNull
    public AeroSwCarBean getBike() {
        return bike;
    }
}
