/*
 * Receives map camera positions through two methods: one called during a camera change and one
 * called when it finishes.
 */
package com.vallaren.cloud.map.listener;

import com.vallaren.cloud.map.bean.MapCameraPosition;

public interface OnMapCameraChangeListener {

    void onMapCameraChange(MapCameraPosition cameraPosition);

    void onMapCameraChangeFinish(MapCameraPosition cameraPosition);
}
