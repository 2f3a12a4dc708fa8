package app.map.listener;

/**
 * Events of a navigation: start, guidance updates (the turn icon, metres to the next turn and to the end,
 * seconds left, the next road), arrival, and a route that could not be planned.
 */
public interface NaviCallback {
    void onNaviStart();

    void onNaviInfoUpdate(int iconType, int curStepRetainDistance, int pathRetainDistance, int pathRetainTime,
                          String nextRoadName);

    void onArriveDestination();

    void onNaviCalculateRouteFailure(int errorInfo);
}
