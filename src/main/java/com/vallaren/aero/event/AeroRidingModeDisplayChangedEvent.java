/*
 * Immutable event that carries the new riding display mode bean; the constructor keeps the
 * reference it is given, and the getter returns that same instance.
 */
package com.vallaren.aero.event;

import com.vallaren.aero.bean.AeroRidingDisplayModeBean;

import org.jetbrains.annotations.NotNull;

public final class AeroRidingModeDisplayChangedEvent {

    @NotNull
    private final AeroRidingDisplayModeBean ridingDisplayModeBean;

    public AeroRidingModeDisplayChangedEvent(@NotNull AeroRidingDisplayModeBean ridingDisplayModeBean) {
        this.ridingDisplayModeBean = ridingDisplayModeBean;
    }

    @NotNull
    public AeroRidingDisplayModeBean getRidingDisplayModeBean() {
        return ridingDisplayModeBean;
    }
}
