/*
 * Contracts for a map screen that reacts to taps and shows the current location. The view gets tap
 * coordinates and a location with country and city, and the presenter adds nothing to the base map
 * presenter.
 */
package com.vallaren.cloud.map;

public class ClickMapContract {

    public interface View<T extends BaseMapViewContract.Presenter> extends BaseMapViewContract.View<T> {

        /**
         * 地图点击
         */
        void showMapClick(double latitude, double longitude);

        /**
         * 显示当前位置
         */
        void showLocation( double latitude, double longitude, String country, String city);

    }


    public interface Presenter extends BaseMapViewContract.Presenter {

    }
}
