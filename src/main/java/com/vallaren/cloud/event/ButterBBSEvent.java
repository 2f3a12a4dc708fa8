package com.vallaren.cloud.event;

/**
 * Shows or hides the friends (community) entry of the main tabs: posted when the current vehicle changes.
 */
public class ButterBBSEvent {
    private final boolean show;

    public ButterBBSEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
