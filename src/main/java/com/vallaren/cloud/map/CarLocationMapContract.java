package com.vallaren.cloud.map;

import com.vallaren.cloud.bean.BranchesListBean;

import java.util.List;

/**
 * Contract for the car location map, which shows the user, the vehicle and nearby service
 * branches.
 */
public class CarLocationMapContract {

    public interface View<T extends Presenter> extends BaseMapViewContract.View<T> {

        /**
         * 配置网点主数据
         *
         * @param data 网点主信息
         */
        void setNetworkNearbyData(List<BranchesListBean> data);

        /**
         * 选择Marker
         *
         * @param data Marker数据
         */
        void selectMarks(BranchesListBean data);


    }

    /**
     * Overlay methods replace any earlier overlay of the same kind rather than stacking copies.
     */
    public interface Presenter extends BaseMapViewContract.Presenter {

        /**
         * 在地图上标记网点
         *
         * @param dataSet 数据集
         */
        void showBranchMarkers(List<BranchesListBean> dataSet);

        /**
         * 显示当前位置
         */
        void showLocationMarker();

        /**
         * 显示位置半径圈
         */
        void showLocationCircle();

        /**
         * 显示我的车位置
         *
         * @param latitude  纬度
         * @param longitude 经度
         */
        void showNiuMarker(double latitude, double longitude);

        /**
         * 显示零点漂移圈 - 红色
         *
         * @param latitude  纬度
         * @param longitude 经度
         */
        void showAlarmCircle(double latitude, double longitude);

        /**
         * 销毁地图
         */
        void destroyMap();

        /**
         * 清除选中Marker的图标状态
         *
         * @param needReset 是否同时清空选中的Marker
         */
        void clearSelection(boolean needReset);

        /**
         * Moves the camera to the last known user location.
         */
        void moveToLocation();
    }

}
