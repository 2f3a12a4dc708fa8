/*
 * Declares the two interfaces a status map presenter works through. PresenterView extends
 * ShowMapView with refreshView and a point-inside test. PresenterMapCallback adds onMapReady to
 * MapViewBase.
 */
package com.vallaren.cloud.main.niustatus.presenter;

import com.vallaren.cloud.map.ShowMapContract;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;

public interface StatusMapContract {

    interface PresenterView extends ShowMapContract.ShowMapView {

        void refreshView();

        boolean isPointInside(double lat, double lng);

        @Override
        void animateCamera(double lat, double lng);

        @Override
        boolean moveCamera(double lat, double lng);

        @Override
        void addMarker2(MarkersBean markersBean);

        @Override
        void addCircle2(CircleBean circleBean);
    }

    interface PresenterMapCallback extends ShowMapContract.MapViewBase {

        void onMapReady();
    }
}
