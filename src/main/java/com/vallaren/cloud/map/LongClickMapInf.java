package com.vallaren.cloud.map;

import com.vallaren.cloud.map.listener.MapLongClickListener;

/**
 * 长按地图接口
 *
 */
public interface LongClickMapInf<T, V, M> extends LocationMapInf<T, V, M> {
    /**
     * 设置地图长按监听
     */
    void setMapLongClickListener(MapLongClickListener mapLongClickListener);
}
