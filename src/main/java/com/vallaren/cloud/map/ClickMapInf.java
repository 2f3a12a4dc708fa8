/*
 * Location map interface that also accepts a listener for map taps.
 */
package com.vallaren.cloud.map;

import com.vallaren.cloud.map.listener.MapClickListener;

/**
 * 设置地图点击监听器
 */
public interface ClickMapInf<T,V,M> extends LocationMapInf<T,V,M> {

    void setMapClickListener(MapClickListener clickListener);
}
