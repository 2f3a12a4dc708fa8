/*
 * Single hook through which presenters and managers move the map camera.
 */
package com.vallaren.cloud.map;

import com.amap.api.maps.CameraUpdate;

public interface BaseMapCameraUpdate {

    void updateCamera(CameraUpdate update);
}
