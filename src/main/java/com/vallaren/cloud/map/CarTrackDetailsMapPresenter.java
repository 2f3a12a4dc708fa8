/*
 * Presenter for the track details map: it places the start and end markers and the route through
 * its CarTrackDetailsMapManager, and registers itself with the view in the constructor. Each
 * marker setter removes its previous marker, so at most one start and one end marker exist.
 */
package com.vallaren.cloud.map;

import android.support.annotation.NonNull;

import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.map.bean.MarkersBean;

import java.util.List;

public class CarTrackDetailsMapPresenter extends ShowMapPresenter implements BaseMapViewContract.Presenter {
    protected static final String TAG = "CarTrackDetailsMapPresenter";

    protected BaseMapViewContract.View trackView;

    CarTrackDetailsMapManager mapManager;

    protected Marker startMarker;
    protected Marker endMarker;

    public CarTrackDetailsMapPresenter(@NonNull BaseMapViewContract.View view,
                                       CarTrackDetailsMapManager mapManager) {
        super(view, mapManager);
        this.trackView = view;
        this.mapManager = mapManager;
        this.trackView.setPresenter(this);
    }

    public void setStartMarker(MarkersBean markersBean) {
        if (mapManager != null) {
            if (startMarker != null) {
                startMarker.remove();
            }
            // Needs the manager's map view to have been created, as the marker goes onto that map.
            startMarker = mapManager.createMarker(markersBean);
        }
    }

    public void setEndMarker(MarkersBean markersBean) {
        if (mapManager != null) {
            if (endMarker != null) {
                endMarker.remove();
            }
            endMarker = mapManager.createMarker(markersBean);
        }
    }

    public void drawTrack(List<PositionBean> mPositionBeens) {

        if (mapManager != null) {
            // The route shows only if the manager's map view was already created; otherwise the
            // manager skips drawing.
            mapManager.drawTrack(mPositionBeens);
        }
    }

    public void destroyMap() {
        if (mapManager != null) {
            mapManager.onDestroy();
        }

    }

    public Marker getEndMarker() {
        // Null until setEndMarker has run with a map manager present.
        return endMarker;
    }
}
