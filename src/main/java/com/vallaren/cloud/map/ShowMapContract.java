/*
 * Groups the show-map contracts. MapViewBase only restates the finished check it inherits.
 * ShowMapView lists what ShowMapPresenter offers a screen: map setup, camera moves, a single
 * marker and circle, visibility, style and state saving.
 */
package com.vallaren.cloud.map;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallaren.cloud.base.BasePresenter;
import com.vallaren.cloud.base.ViewFinishedCheck;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;

public class ShowMapContract {

    public interface MapViewBase extends ViewFinishedCheck {
        @Override
        boolean isViewFinished();
    }

    public interface ShowMapView extends BasePresenter {

        void initMapView(View rootView, Bundle savedInstanceState);

        void animateCamera(double latitude, double longitude);

        boolean moveCamera(double latitude, double longitude);

        /**
         * In ShowMapPresenter each add replaces the previous marker or circle.
         */
        void addMarker2(MarkersBean markersBean);

        void addCircle2(CircleBean circleBean);

        void hideMapViews();

        void onSaveInstanceState(Bundle outState);

        void showMapViews();

        void setLightMode(boolean lightMode);

        void setMapStyle(boolean lightMode, @Nullable String mapTheme);
    }
}
