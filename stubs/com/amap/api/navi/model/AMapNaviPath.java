/*
 * Stand-in for AMap navigation's AMapNaviPath (AMap stand-in): a planned route.
 */
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final long pathId;
    private final List<NaviLatLng> coordList;
    private final int allLength;
    private final int allTime;
    private final LatLngBounds bounds;
    private final List<AMapNaviStep> steps = new ArrayList<>();

    public AMapNaviPath(long pathId, List<NaviLatLng> coordList, int allLength, int allTime, LatLngBounds bounds) {
        this.pathId = pathId;
        this.coordList = coordList;
        this.allLength = allLength;
        this.allTime = allTime;
        this.bounds = bounds;
    }

    public long getPathid() {
        return pathId;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public NaviLatLng getStartPoint() {
        return coordList.isEmpty() ? null : coordList.get(0);
    }

    public NaviLatLng getEndPoint() {
        return coordList.isEmpty() ? null : coordList.get(coordList.size() - 1);
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public LatLngBounds getBoundsForPath() {
        return bounds;
    }

    /** The route's steps; the stand-in engine plans a straight line, without turns, so a path holds the steps added to it. */
    public List<AMapNaviStep> getSteps() {
        return steps;
    }
}
