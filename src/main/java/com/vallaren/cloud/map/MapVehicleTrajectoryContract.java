/*
 * Contract for a screen that shows a vehicle track. The presenter places a start pin and an end
 * pin, draws a line through a list of positions and releases the map. The view adds nothing to the
 * base map view.
 */
package com.vallaren.cloud.map;

import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.map.bean.MarkersBean;

import java.util.List;

/**
 * 显示车辆轨迹
 */

public class MapVehicleTrajectoryContract {

    public interface View<T extends Presenter> extends BaseMapViewContract.View<T> {

    }


    public interface Presenter extends BaseMapViewContract.Presenter {


        /**
         * 显示图钉
         */
        void showStartMarker(MarkersBean markersBean);

        void showEndMarker(MarkersBean markersBean);
        /**
         * 显示线
         */
        void showTrajectory(List<PositionBean> positionList);

        /**
         * 释放地图
         */
        void clear();


    }
}
