/*
 * Adds long-press handling to the location presenter: it registers itself on the LongClickMapInf,
 * relays each press to the LongClickMapContract view, and can recenter the camera on the last
 * known position.
 */
package com.vallaren.cloud.map;

import android.support.annotation.NonNull;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.map.listener.MapLongClickListener;

/**
 * 长按监听地图接口层
 *
 */
public class LongClickMapViewPresenter extends LocationMapViewPresenter implements LongClickMapContract.Presenter, MapLongClickListener {

    LongClickMapContract.View longClickView;
    LongClickMapInf longClickMapInf;

    public LongClickMapViewPresenter(@NonNull LongClickMapContract.View view, LongClickMapInf<Marker, Circle, MapView> mapInf) {
        super(view, mapInf);
        this.longClickView = view;
        this.longClickMapInf = mapInf;
        // Registers this presenter so map long presses reach longClickView.
        mapInf.setMapLongClickListener(this);
    }

    public LongClickMapViewPresenter(@NonNull LongClickMapContract.View view, LongClickMapInf<Marker, Circle, MapView> mapInf,boolean isRefresh) {
        super(view, mapInf,isRefresh);
        this.longClickView = view;
        this.longClickMapInf = mapInf;
        mapInf.setMapLongClickListener(this);
    }
    @Override
    public void onMapLongClick(double lat, double lng) {
        // longClickView comes from the @NonNull constructor argument, so no null check is made
        // here.
        longClickView.onMapLongClick(lat, lng);
    }

    @Override
    public void centerOnLocation() {
        // Uses the inherited latitude and longitude, so before any fix this centers on 0,0;
        // changeLatLng moves only the center, leaving the zoom level as it is.
        longClickMapInf.updateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
    }

}
