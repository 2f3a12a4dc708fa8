/*
 * Presenter that adds tap and location handling on top of the location map presenter. Both
 * constructors register this object as the map's tap listener, so a tap goes from the map manager
 * through onMapClick to the view's showMapClick. Each location update may centre the camera and
 * drop a position marker, then hands the coordinates, narrowed to float, to ServiceShare and
 * passes them to the view.
 */
package com.vallaren.cloud.map;

import android.support.annotation.NonNull;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.R;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.listener.MapClickListener;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.utils.Log;

/**
 * 地图逻辑封装
 * 处理定位变化和地图点击
 */

public class ClickMapViewPresenter extends LocationMapViewPresenter implements
        ClickMapContract.Presenter, MapClickListener {

    ClickMapInf<Marker,Circle,MapView> mapInf;
    ClickMapContract.View view;

    public ClickMapViewPresenter(@NonNull ClickMapContract.View mapView,
                                 ClickMapInf<Marker,Circle,MapView> mapInf) {
        super(mapView, mapInf);
        this.view = mapView;
        this.mapInf = mapInf;
        // Registering here means taps reach this presenter once the manager installs its own AMap
        // listener on resume.
        mapInf.setMapClickListener(this);
    }

    public ClickMapViewPresenter(@NonNull ClickMapContract.View mapView,
                                 ClickMapInf<Marker,Circle,MapView> mapInf,
                                 boolean supportAnimation) {
        super(mapView,  mapInf, supportAnimation);
        this.view = mapView;
        this.mapInf = mapInf;
        mapInf.setMapClickListener(this);
    }

    @Override
    public void onLocationChanged( double lat, double lng, String country, String city) {
        Log.d("ClickMapViewPresenter", "onLocationChanged");

        // A fix at exactly 0,0 counts as no fix. The camera moves and the marker is added only
        // while both sussMarker and locationMarker are null, so it happens once and later fixes do
        // not recentre the map. Example: (0,0) skips this block, the first (31.2,121.4) enters it,
        // and the next update skips it because locationMarker is set.
        if ((Math.abs(lat) != 0 || Math.abs(lng) !=0) && sussMarker == null && locationMarker == null) {
            mapInf.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));

            // The marker is anchored at its centre (0.5, 0.5), so the icon sits on the coordinate
            // itself.
            locationMarker = mapInf.addMarkerOverlay(new MarkersBean(0.5f, 0.5f,lat,lng, R.mipmap.me_location));
        }

        // Runs on every update, including 0,0. Casting to float keeps about seven significant
        // digits, so the stored values are coarser than the doubles received.
        ServiceShare.a().a((float) lat);
        ServiceShare.a().b((float) lng);
        if (view != null) {
            view.showLocation(lat, lng, country, city);
        }
    }


    @Override
    public void onMapClick(double lat, double lng) {
        if (view!=null) {
            view.showMapClick(lat,lng);
        }
    }

}
