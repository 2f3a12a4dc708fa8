/*
 * Declares the map operations a map manager provides, generic over its marker type T, circle type
 * V and map view type M. ShowMapViewManager implements it with AMap's Marker, Circle and
 * BaseMapView.
 */
package com.vallaren.cloud.map;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;

public interface MapContract<T, V, M> {

    M findMapView(View rootView, Bundle savedInstanceState);

    void setupMapUi();

    void scrollCameraBy(float xPixel, float yPixel);

    void animateCamera(double latitude, double longitude);

    boolean moveCamera(double latitude, double longitude);

    T addMarker(MarkersBean markersBean);

    V addCircle(CircleBean circleBean);

    void setupEvents();

    void clearMap();

    void setMapStyle(boolean lightMode, @Nullable String styleKey);
}
