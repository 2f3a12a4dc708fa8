package com.vallaren.cloud.event;

/**
 * Shows or hides the main functions of the main screen.
 */
public class ShowFuctionEvent {
    private final boolean show;

    public ShowFuctionEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
