/*
 * A single no-argument callback that carries no data and signals that the map is ready.
 */
package com.vallaren.cloud.map.listener;

public interface OnMapReadyListener {

    /**
     * 初始化完成
     */
    void onMapReady();
}
