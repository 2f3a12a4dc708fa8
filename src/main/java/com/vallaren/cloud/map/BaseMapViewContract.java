/*
 * Groups the View and Presenter interfaces for map screens, which screen-specific contracts such
 * as the car location one extend. The Presenter carries the lifecycle hooks, map view creation,
 * camera moves and overlay additions. View adds nothing to BaseView beyond binding its presenter
 * type.
 */
package com.vallaren.cloud.map;

import android.os.Bundle;

import com.vallaren.cloud.base.BasePresenter;
import com.vallaren.cloud.base.BaseView;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;

public class BaseMapViewContract {

    public interface View<T extends Presenter> extends BaseView<T> {
    }

    public interface Presenter extends BasePresenter {

        void onStart2();

        /**
         * 初始化
         *
         * @param savedInstanceState 缓存
         */
        void onCreate(Bundle savedInstanceState);

        /**
         * 获得地图界面
         *
         * @param view 上一个界面视图
         * @param savedInstanceState 缓存
         */
        void createView(android.view.View view,Bundle savedInstanceState);

        /**
         * 更新摄像头
         *
         * @param latitude  纬度
         * @param longitude 经度
         */
        void moveTo( double latitude, double longitude);

        void release();

        void addCircle(CircleBean circle);

        void addMarker(MarkersBean marker);

    }
}
