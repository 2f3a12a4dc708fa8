/*
 * Map interface that adds drawing a track line from position records to the base map operations.
 */
package com.vallaren.cloud.map;

import com.vallaren.cloud.bean.PositionBean;

import java.util.List;

public interface MapVehicleTrajectoryMapInf<T,V,M> extends BaseMapInf<T,V,M> {

    /**
     * 画地图线
     */
    void drawTrajectory(List<PositionBean> positionList);
}
