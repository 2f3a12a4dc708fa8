/*
 * Static handlers for map interactions that all take a StatusMapContract.PresenterView. None of
 * them touch the view or use the coordinates and beans, so a caller routing events here changes
 * nothing on the map.
 */
package com.vallaren.cloud.main.niustatus.presenter;

import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;

public final class MapPresenterDefaults {

    public static boolean consumeMapClick(
            final StatusMapContract.PresenterView view,
            final double lat,
            final double lng) {
        // Returning false reports the click as not consumed, so the caller's own handling still
        // runs.
        return false;
    }

    public static void animateCamera(
            final StatusMapContract.PresenterView view,
            final double lat,
            final double lng) {
    }

    public static void handleMapLongPress(
            final StatusMapContract.PresenterView view,
            final double lat,
            final double lng) {
    }

    public static void handleMarkerClick(
            final StatusMapContract.PresenterView view,
            final MarkersBean markersBean) {
    }

    public static void handleCircleClick(
            final StatusMapContract.PresenterView view,
            final CircleBean bean) {
    }
}
