/*
 * Presenter for the vehicle track screen. It keeps at most one start pin and one end pin, and
 * sends track drawing and teardown to the map interface. Showing a pin removes the earlier pin of
 * the same kind, then stores the marker the map returns. The two-argument constructor always binds
 * itself to the view, and the three-argument one binds only when supportAnimation is true.
 */
package com.vallaren.cloud.map;

import android.support.annotation.NonNull;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.map.bean.MarkersBean;

import java.util.List;

/**
 * 地图逻辑封装
 */

public class MapVehicleTrajectoryPresenter extends ShowMapPresenter implements MapVehicleTrajectoryContract.Presenter {

    protected static final String TAG = "MapVehicleTrajectoryPresenter";
    protected MapVehicleTrajectoryContract.View view;
    /**
     * Replaced on each showStartMarker call and null before the first one.
     */
    protected Marker startMarker;
    /**
     * Replaced on each showEndMarker call; getEndMarker exposes it.
     */
    protected Marker endMarker;
    MapVehicleTrajectoryMapInf<Marker,Circle,MapView> mapInf;


    public MapVehicleTrajectoryPresenter(@NonNull MapVehicleTrajectoryContract.View mapView,
                                         MapVehicleTrajectoryMapInf<Marker,Circle,MapView> mapInf) {
        super(mapView,mapInf);
        this.view = mapView;
        this.mapInf = mapInf;
        view.setPresenter(this);
    }


    public MapVehicleTrajectoryPresenter(@NonNull MapVehicleTrajectoryContract.View mapView,
                                         MapVehicleTrajectoryMapInf<Marker,Circle,MapView> mapInf,
                                         boolean supportAnimation) {
        super(mapView,mapInf,supportAnimation);
        this.view = mapView;
        this.mapInf = mapInf;
        if (supportAnimation) view.setPresenter(this);
    }


    @Override
    public void showStartMarker(MarkersBean markersBean) {
        if (mapInf != null) {
            //删除之前的
            if (startMarker != null) startMarker.remove();
            // May hold whatever the map interface returns; a later call removes it only if it is
            // not null.
            startMarker = mapInf.addMarkerOverlay(markersBean);
        }
    }

    @Override
    public void showEndMarker(MarkersBean markersBean) {
        if (mapInf != null) {
            //删除之前的
            if (endMarker !=null) endMarker.remove();
            endMarker = mapInf.addMarkerOverlay(markersBean);
        }
    }

    @Override
    public void showTrajectory(List<PositionBean> positionList) {
        if (mapInf != null) {
            // Track drawing is left to the map interface, which does nothing for an empty list or
            // an uncreated map.
            mapInf.drawTrajectory(positionList);
        }

    }

    @Override
    public void clear() {
        // Destroys the map through the interface; startMarker and endMarker keep their old
        // references.
        if (mapInf != null) {mapInf.onDestroy();}
    }

    public Marker getEndMarker(){
        // Null until showEndMarker has run with a map interface present.
        return endMarker;
    }
}
