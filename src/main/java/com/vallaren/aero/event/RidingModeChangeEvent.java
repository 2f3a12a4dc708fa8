/*
 * Immutable riding-mode update event that pairs an int update type with its value as a string;
 * toString joins them as type, " | ", value, so 3 and "eco" give "3 | eco".
 */
package com.vallaren.aero.event;

import org.jetbrains.annotations.NotNull;

/**
 *  骑行模式更新事件
 */
public final class RidingModeChangeEvent {

    private final int updateType;
    @NotNull
    private final String updateValue;

    public RidingModeChangeEvent(int updateType, @NotNull String updateValue) {
        this.updateType = updateType;
        this.updateValue = updateValue;
    }

    public int getUpdateType() {
        return updateType;
    }

    @NotNull
    public String getUpdateValue() {
        return updateValue;
    }

    @NotNull
    @Override
    public String toString() {
        return updateType + " | " + updateValue;
    }
}
