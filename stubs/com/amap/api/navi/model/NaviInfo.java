/*
 * Stand-in for AMap navigation's NaviInfo (AMap stand-in): the state of a running navigation. The stand-in engine
 * runs none, so it makes none.
 */
package com.amap.api.navi.model;

public class NaviInfo {
    private long pathId;
    private int iconType;
    private String currentRoadName = "";
    private String nextRoadName = "";
    private int curStepRetainDistance;
    private int pathRetainDistance;
    private int pathRetainTime;

    public long getPathId() {
        return pathId;
    }

    public int getIconType() {
        return iconType;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }
}
