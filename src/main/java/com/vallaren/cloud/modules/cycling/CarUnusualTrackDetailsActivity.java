/*
 * Provides the map controller for the abnormal-trip screen and gives its end point a pulsing
 * effect. The nested drawer turns the trip's positions into a dotted red polyline and fits the
 * camera to them. After the base class draws the route, onTrackDrawn starts an endless animation
 * on the end marker's alpha, and finish stops the animation before the base class clears the
 * track.
 */
package com.vallaren.cloud.modules.cycling;

import android.animation.ValueAnimator;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.modules.cycling.track.BaseTrackRouteDrawer;
import com.vallaren.cloud.modules.cycling.track.TrackMapController;
import com.vallaren.cloud.utils.CoordinateValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆异常行驶轨迹
 * */
public class CarUnusualTrackDetailsActivity extends BaseCarUnusualTrackDetailsActivity {
    /**
     * Created only when an end marker exists; finish cancels it so it stops changing the marker.
     */
    private ValueAnimator trackAnimator = null;

    @Override
    public void finish() {
        if (null != trackAnimator) {
            trackAnimator.cancel();
        }
        super.finish();
    }

    @Override
    protected TrackMapController createMapController() {
        // The drawer is attached to this activity, and the controller passes drawRoute calls to
        // it.
        return new TrackMapController(this, new TrackRouteDrawer().attach(this));
    }

    @Override
    protected void onTrackDrawn() {
        if (isFinishing()) {
            return;
        }
        Marker endMarker = trackMapController.getEndMarker();
        if (null != endMarker) {
            // 添加轨迹终点的闪烁动画
            trackAnimator = ValueAnimator.ofFloat(0.3F, 1.0f);
            trackAnimator.setRepeatMode(ValueAnimator.REVERSE);
            trackAnimator.setRepeatCount(ValueAnimator.INFINITE);
            trackAnimator.setDuration(1500);
            trackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                float lastAlpha = 0;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    // Alpha is only pushed to the marker when it has moved by at least 0.03 since
                    // the last push, for example from 0.30 to 0.33, which limits the number of map
                    // updates per cycle.
                    if (Math.abs(lastAlpha - alpha) >= 0.03) {
                        lastAlpha = alpha;
                        endMarker.setAlpha(alpha);
                    }
                }
            });
            trackAnimator.start();
        }
    }

    /**
     * 行驶轨迹绘制类
     * */
    static class TrackRouteDrawer extends BaseTrackRouteDrawer {

        @Override
        public void drawRoute(List<PositionBean> positions){
            if (null == map) {
                return;
            }
            LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();

            int size = positions.size();
            List<LatLng> latLngList = new ArrayList<>(size);
            // Points are walked from last to first, so the polyline lists them in reverse order.
            // Points that fail CoordinateValidator are left out of both the line and the camera
            // bounds.
            for (int i = size - 1; i >= 0; i--) {
                double lng = positions.get(i).getLng();
                double lat = positions.get(i).getLat();
                if (CoordinateValidator.isValid(lat, lng)) {
                    LatLng latLng = new LatLng(lat, lng);
                    boundBuilder.include(latLng);
                    latLngList.add(latLng);
                }
            }
            final PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(latLngList)
                    .setDottedLine(true)
                    .setDottedLineType(1)

                    .color(getContext().getResources().getColor(R.color.red_lipstick))
                    .width(8 * getContext().getResources().getDisplayMetrics().density);

            map.addPolyline(polylineOptions);

            // Fits the camera to the bounds of all valid points, with 200 px padding on the left,
            // right and top and 600 px at the bottom.
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundBuilder.build(), 200, 200, 200, 600));
        }
    }
}
