/*
 * Map lifecycle and overlay operations, generic over marker T, circle V and map view M; addMarker
 * and addCircle return the objects that the remove methods take back.
 */
package com.vallaren.cloud.map;

import android.os.Bundle;
import android.view.View;

import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;

public interface BaseMapInf<T,V,M> extends BaseMapCameraUpdate{

    M createMapView(View view, Bundle savedInstanceState);

    void onCreate();

    void onResume();

    V addCircle(CircleBean circle);

    T addMarker(MarkersBean marker);

    void removeMarker(T t);

    void removeCircle(V v);

    void onDestroy();
}
