/*
 * Shows the first usable fix once on a map run by NiuStatesMapViewManager. It saves every fix and
 * tells the view to refresh, and passes the manager's ready signal on to the view.
 */
package com.vallaren.cloud.map;

import android.support.annotation.NonNull;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.vallaren.cloud.R;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.listener.OnMapReadyListener;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.utils.Log;

/**
 * 接口层
 *
 */
public class NiuStatesMapViewPresenter extends LocationMapViewPresenter implements NiuStatesMapContract.Presenter, OnMapReadyListener {
    NiuStatesMapContract.View statesView;
    NiuStatesMapViewManager mapManager;
    public NiuStatesMapViewPresenter(@NonNull NiuStatesMapContract.View view, NiuStatesMapViewManager map) {
        super(view, map);
        this.statesView = view;
        this.mapManager = map;
        map.setMapReadyListener(this);
    }

    public NiuStatesMapViewPresenter(@NonNull NiuStatesMapContract.View view, NiuStatesMapViewManager map,boolean isRefresh) {
        super(view, map,isRefresh);
        this.statesView = view;
        this.mapManager = map;
        map.setMapReadyListener(this);
    }

    @Override
    public void onLocationChanged(double lat,double lng,String city, String location) {
        Log.d("NiuStatesMapViewPresenter", "onLocationChanged");
        // The camera move and marker happen only for a nonzero coordinate while neither marker nor
        // locationMarker exists: 0,0 is skipped, while 0,120 on the first fix centers and marks.
        // super is not called, so the inherited latitude and longitude stay unchanged.
        if ((Math.abs(lat) != 0 || Math.abs(lng) != 0) && marker == null && locationMarker == null) {
            mapManager.updateCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
            locationMarker = mapManager.createMarker(new MarkersBean(0.5f, 0.5f, lat, lng, R.mipmap.me_location));
        }
        // Saved and refreshed on every fix, including 0,0 and fixes that add no marker.
        ServiceShare.getInstance().saveLocation(lat, lng, city, location);//定位刷新后保存地点
        if (statesView != null) {
            statesView.refreshLocation();
        }

    }

    @Override
    public void onMapReady() {
        if(statesView!=null){
            statesView.showMapReady();
        }
    }
}
