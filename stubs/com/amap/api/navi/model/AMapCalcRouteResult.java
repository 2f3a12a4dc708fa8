/*
 * Stand-in for AMap navigation's AMapCalcRouteResult (AMap stand-in): the outcome of planning a route.
 */
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    /** Route planning needs AMap's routing server, which is not here. */
    public static final int ERROR_NO_ROUTE_SERVICE = 2;

    private final int errorCode;
    private final int calcRouteType;
    private final String errorDescription;
    private final int[] routeIds;

    public AMapCalcRouteResult(int errorCode, int calcRouteType, String errorDescription) {
        this(errorCode, calcRouteType, errorDescription, new int[0]);
    }

    /** A plan's outcome with the ids of the routes it planned. */
    public AMapCalcRouteResult(int errorCode, int calcRouteType, String errorDescription, int[] routeIds) {
        this.errorCode = errorCode;
        this.calcRouteType = calcRouteType;
        this.errorDescription = errorDescription;
        this.routeIds = routeIds;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getCalcRouteType() {
        return calcRouteType;
    }

    public int[] getRouteid() {
        return routeIds;
    }
}
