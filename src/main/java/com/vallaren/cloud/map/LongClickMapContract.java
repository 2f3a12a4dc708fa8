/*
 * Declares a map view that receives long-press coordinates and a presenter that can recenter the
 * map and save its state.
 */
package com.vallaren.cloud.map;

/**
 * 长按地图
 *
 */
public class LongClickMapContract {

    public interface View<T extends Presenter> extends BaseMapViewContract.View<T> {
        /**
         * 地图长按回调
         */
        void onMapLongClick(double lat, double lng);

    }

    /**
     * mvp中为Presenter接口，此层为大管家逻辑层
     *
     */
    public interface Presenter extends BaseMapViewContract.Presenter {
        void centerOnLocation();

        void onSaveInstanceState(android.os.Bundle outState);
    }

}
