/*
 * Declares a map view that adds refreshLocation and showMapReady callbacks to
 * BaseMapViewContract.View, and a presenter that adds nothing to the base presenter.
 */
package com.vallaren.cloud.map;

/**
 * 状态地图
 *
 */
public class NiuStatesMapContract {

    public interface View<T extends BaseMapViewContract.Presenter> extends BaseMapViewContract.View<T> {
        /**
         * 定位信息
         */
        void refreshLocation();

        void showMapReady();
    }

    /**
     * mvp中为Presenter接口，此层为大管家逻辑层
     *
     */
    public interface Presenter extends BaseMapViewContract.Presenter {

    }

}
