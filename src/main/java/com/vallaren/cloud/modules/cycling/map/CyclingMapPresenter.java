/*
 * Passes map requests to a CyclingMapManager and ignores each call when no manager is set. It also
 * owns two single markers, current and meet, and each one is replaced rather than added to when it
 * is set again.
 */
package com.vallaren.cloud.modules.cycling.map;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.map.ShowMapContract;
import com.vallaren.cloud.map.ShowMapPresenter;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.modules.cycling.bean.CarTrackBrushPastBean;

import java.util.List;

public class CyclingMapPresenter extends ShowMapPresenter implements ShowMapContract.ShowMapView {
    /**
     * The same object given to the base presenter, kept with its cycling type so that cycling-only
     * methods can be called on it.
     */
    CyclingMapManager mapManager;

    protected Marker currentMarker;
    protected Marker meetMarker;

    public CyclingMapPresenter(@NonNull CyclingMapManager managerView) {
        super(managerView);
        mapManager = managerView;
    }

    /**
     * Removes the previous marker before adding the new one. If addMarker returns null, the field
     * becomes null.
     */
    public void setCurrentMarker(MarkersBean markersBean) {
        if (mapManager == null) {
            return;
        }
        if (currentMarker != null) {
            currentMarker.remove();
        }
        currentMarker = mapManager.addMarker(markersBean);
    }

    /**
     * Through clearMap, this also sets the manager's destroyed flag, so pending avatar loads are
     * discarded.
     */
    public void destroyMap() {
        if (mapManager != null) {
            mapManager.clearMap();
        }
    }

    public void clearMarkers() {
        if (mapManager != null) {
            mapManager.clearMarkers();
        }
    }


    public void showPositions(List<PositionBean> positionBeans) {
        if (mapManager != null) {
            mapManager.showPositions(positionBeans);
        }
    }

    public void showMeetMarkers(List<CarTrackBrushPastBean> brushPastBean) {
        if (mapManager != null) {
            mapManager.showMeetMarkers(brushPastBean);
        }
    }

    /**
     * Same replace-then-add rule as setCurrentMarker. The new marker is available from
     * getMeetMarker.
     */
    public void setMeetMarker(MarkersBean markersBean) {
        if (mapManager == null) {
            return;
        }
        if (meetMarker != null) {
            meetMarker.remove();
        }
        meetMarker = mapManager.addMarker(markersBean);
    }

    public Marker getMeetMarker() {
        return meetMarker;
    }
}
