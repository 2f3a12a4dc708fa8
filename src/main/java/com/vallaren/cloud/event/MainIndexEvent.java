/*
 * Mutable event holding a main index and a rearrangement flag; both start at 0 and false until
 * set, and nothing ties them together.
 */
package com.vallaren.cloud.event;

public class MainIndexEvent {

    private int mainIndex;
    private boolean isRearrangementSoket;
    public void setMainIndex(int mainIndex) {
        this.mainIndex = mainIndex;
    }

    public int getMainIndex() {
        return mainIndex;
    }

    public boolean isRearrangementSoket() {
        return isRearrangementSoket;
    }

    public void setIsRearrangementSoket(boolean isRearrangementSoket) {
        this.isRearrangementSoket = isRearrangementSoket;
    }
}
