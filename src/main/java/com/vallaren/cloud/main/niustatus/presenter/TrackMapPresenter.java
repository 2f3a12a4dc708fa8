/*
 * Draws a ride track on a map as a polyline with start and end markers, and manages the camera
 * around it. drawTrackLines gets the line and a camera update that frames it from
 * TrackPolylineMap.buildTrackOverlay, then adds the markers. moveToTrackCenter applies that update
 * and sets zoom 13. setTrackLineVisible shows or hides the line and both markers together, and
 * removeTrackLine deletes them. currentZoom is shared by resetZoom, moveToTrackCenter and
 * setupMapUi's starting zoom so that repeated zoom moves are skipped. Camera methods do nothing
 * while aMap is null.
 */
package com.vallaren.cloud.main.niustatus.presenter;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.modules.cycling.map.CyclingMapManager;
import com.vallaren.cloud.modules.cycling.map.TrackPolylineMap;
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler;
import com.vallaren.cloud.utils.BleConnectResult;
import com.vallaren.utils.DensityUtil;

import log.Logger2;

import java.util.List;

public class TrackMapPresenter extends TrackPolylineMap {
    private static final String TAG5 = "d";

    /**
     * Marker ids sit just above the base z index, so the start and end markers draw over lower
     * layers; the home map's car marker takes A and its phone marker B (the user photo B + 1).
     */
    final int startMarkerId = CyclingMapManager.baseZIndex + 3;
    final int endMarkerId = CyclingMapManager.baseZIndex + 4;
    final int spareMarkerIdA = CyclingMapManager.baseZIndex + 5;
    final int spareMarkerIdB = CyclingMapManager.baseZIndex + 7;

    private final int defaultZoom = 13;
    /**
     * Null until drawTrackLines runs and again after removeTrackLine; hasTrackCameraUpdate reports
     * this state.
     */
    private CameraUpdate trackCameraUpdate;
    private Polyline trackLine;
    /**
     * Holds the last zoom this class applied; zoom set outside this class is not tracked here.
     */
    private float currentZoom = defaultZoom;
    private Marker startMarker, endMarker;

    public TrackMapPresenter() {
    }

    public void resetZoom() {
        if (aMap != null) {
            Logger2.info(TAG5, "resetZoom");
            float targetZoom;
            // A linked ride zooms closer, to 14.8 instead of 13.
            if (LinkRidingDataHandler.Companion.getInstance().isInRiding()) {
                targetZoom = 14.8f;
            } else {
                targetZoom = defaultZoom;
            }
            // Example: outside a ride, a second call finds currentZoom already 13 and returns
            // without moving the camera.
            if (currentZoom == targetZoom) {
                Logger2.warn(TAG5, "resetZoom  same");
                return;
            } else {
                currentZoom = targetZoom;
            }
            aMap.moveCamera(CameraUpdateFactory.zoomTo(targetZoom));
            Logger2.warn(TAG5, "resetZoom  do targetZoom=" + targetZoom);
        }
    }

    /*.--------------------------- 轨迹操作 --------------------------------*/

    public void moveToTrackCenter() {
        if (Logger2.isDebug()) {
            Logger2.debug(TAG5, "moveTrackCenter mTrackCameraUpdate =" + trackCameraUpdate);
            Logger2.debug(TAG5, "moveTrackCenter mAMap=" + aMap);
        }
        // The zoomTo that follows replaces the zoom chosen by the framing update. Syncing
        // currentZoom lets resetZoom see that the camera is at 13.
        if (trackCameraUpdate != null && aMap != null) {
            aMap.moveCamera(trackCameraUpdate);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(defaultZoom));
            currentZoom = defaultZoom;
        }
    }

    public void setTrackLineVisible(boolean visible) {
        Logger2.debug(TAG5, "setTrackLineVisible visible = " + visible);
        // Each overlay changes only if its state differs. A null overlay, before drawing or after
        // removal, is skipped.
        if (trackLine != null && trackLine.isVisible() != visible) {
            trackLine.setVisible(visible);
        }
        if (startMarker != null && startMarker.isVisible() != visible) {
            startMarker.setVisible(visible);
        }
        if (endMarker != null && endMarker.isVisible() != visible) {
            endMarker.setVisible(visible);
        }
    }

    public boolean hasTrackCameraUpdate() {
        return trackCameraUpdate != null;
    }

    public boolean isTrackLineVisible() {
        // Reflects the polyline only, not the markers.
        return trackLine != null && trackLine.isVisible();
    }

    @Override
    public void setupMapUi() {
        super.setupMapUi();
        if (aMap != null) {
            final UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);

            // With scroll and zoom gestures off, the camera moves only through calls on this
            // class.
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            // Matches currentZoom's starting value of 13.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(defaultZoom));
        }
    }


    public void drawTrackLines(List<PositionBean> list) {
        Logger2.debug(TAG5, "moveTrackCenter drawTrackLines");
        // The same 80 dp value goes in for both padding arguments. The camera is not moved here;
        // moveToTrackCenter applies the update later.
        BleConnectResult<Polyline, CameraUpdate> result = TrackPolylineMap.buildTrackOverlay(getAppContext(), aMap, list, false,
                DensityUtil.dp2px(getAppContext(), 80.0F), DensityUtil.dp2px(getAppContext(), 80.0F));
        trackLine = result.getFirst();
        trackCameraUpdate = result.getSecond();

        // The list must be non-empty, since get(0) throws otherwise. A one-point list puts both
        // markers on the same spot.
        PositionBean startPos = list.get(0);
        PositionBean endPos = list.get(list.size() - 1);

        Marker startMark = addMarker(new MarkersBean(startPos.getLat(), startPos.getLng(), R.mipmap.ic_track_start_point, startMarkerId));
        if (startMark != null) {
            // The marker is tagged trackStart, and the end marker trackStop. If addMarker returns
            // null, the field is still assigned and stays null.
            startMark.setObject("trackStart");
        }
        startMarker = startMark;

        Marker endMark = addMarker(new MarkersBean(endPos.getLat(), endPos.getLng(), R.mipmap.ic_track_end_point, endMarkerId));
        if (endMark != null) {
            endMark.setObject("trackStop");
        }
        endMarker = endMark;
    }

    public void removeTrackLine() {
        Logger2.debug(TAG5, "removeTrackLine");
        // Clearing the update turns moveToTrackCenter into a no-op until the next draw.
        trackCameraUpdate = null;
        if (trackLine != null) {
            trackLine.remove();
            // Fields are nulled after removal so later visibility or removal calls skip these
            // overlays.
            trackLine = null;
        }
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }

        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
    }
}
