package com.vallaren.cloud.map;

import com.vallaren.cloud.map.listener.MarkerClickListener;

/**
 * 标记监听地图接口
 *
 */
public interface MarkerClickMapInf<T, V, M> extends LocationMapInf<T, V, M> {
    /**
     * 设置标记点击
     */
    void setMarkerClickListener(MarkerClickListener listener);
}
