/*
 * Presenter that forwards ride-blog map commands to a RideBlogMapView and keeps references to the
 * start and end markers it placed. Every call does nothing when the view reference is null. The
 * two update methods remove the marker they placed last before adding the new one.
 */
package com.vallaren.cloud.modules.rideblog;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.map.ShowMapContract;
import com.vallaren.cloud.map.ShowMapPresenter;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.modules.rideblog.bean.RideBlogTrackBean;

import java.util.List;

public class RideBlogMapPresenter extends ShowMapPresenter implements ShowMapContract.ShowMapView {
    
    private RideBlogMapView mapView3;
    private Marker startMarker;
    private Marker endMarker;
    
    /**
     * The first argument is neither stored nor used. The map view is handed to the superclass and
     * also kept for the calls below.
     */
    public RideBlogMapPresenter(@NonNull ShowMapContract.MapViewBase mapContractView, RideBlogMapView mapViewManager) {
        super(mapViewManager);
        mapView3 = mapViewManager;
    }
    
    public void updateStartMarker(MarkersBean markersBean) {
        if(mapView3 != null) {
            if (startMarker != null) {
                startMarker.remove();
            }
            startMarker = mapView3.addMarker(markersBean);
        }
    }
    
    public void clearMap() {
        if(mapView3 != null) {
            mapView3.clearMap();
        }
    }
    
    public void showTracks(List<List<RideBlogTrackBean>> trackItems) {
        if(mapView3 != null) {
            mapView3.drawTrackPolylines(trackItems);
        }
    }
    
    public void updateEndMarker(MarkersBean markersBean) {
        if(mapView3 != null) {
            if (endMarker != null) {
                endMarker.remove();
            }
            endMarker = mapView3.addMarker(markersBean);
        }
    }
}
