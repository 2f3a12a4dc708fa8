/*
 * Draws a ride as a speed-coloured gradient polyline above the tile overlay and fits the camera
 * around it. buildPolylineOptions drops points outside the supported region and colours each kept
 * point by its speed relative to the fastest point. It also collects the bounds used by the camera
 * updates. The static buildTrackOverlay works on any AMap, and showPositions replaces the parent's
 * plain line with this track.
 */
package com.vallaren.cloud.modules.cycling.map;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.utils.BleConnectResult;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.DensityUtil;

import com.vallaren.cloud.map.listener.OnMapReadyListener;

import java.util.ArrayList;
import java.util.List;

public class TrackPolylineMap extends CyclingMapManager {


    /**
     * Uses 26dp left and right padding and caller-supplied top and bottom padding. It returns both
     * the polyline and the camera update, so that when animate is false the caller can apply the
     * camera move itself later.
     */
    public static BleConnectResult<Polyline, CameraUpdate> buildTrackOverlay(@NonNull Context context,
                                                                             @NonNull AMap aMap,
                                                                             @NonNull List<PositionBean> positionBeans,
                                                                             boolean animate,
                                                                             int paddingTop, int paddingBottom) {
        BleConnectResult<PolylineOptions, LatLngBounds.Builder> result = buildPolylineOptions(context, positionBeans);
        PolylineOptions lineOptions = result.getFirst();
        LatLngBounds.Builder bounds = result.getSecond();
        Polyline polyline = aMap.addPolyline(lineOptions);
        int padding = DensityUtil.dp2px(context, 26);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), padding, padding, paddingTop, paddingBottom);
        if (animate) {
            aMap.animateCamera(cameraUpdate);
        }
        BleConnectResult<Polyline, CameraUpdate> tResult = new BleConnectResult<>();
        tResult.setFirst(polyline);
        tResult.setSecond(cameraUpdate);
        return tResult;
    }

    /**
     * Colours by the ratio s = speed / maxSpeed: up to 0.3 is yellow, above 0.3 up to 0.7 is
     * orange, and above 0.7 up to 1 is red. With a maximum of 20, speed 10 gives 0.5 (orange) and
     * speed 15 gives 0.75 (red). A maximum of 0 gives yellow for every point.
     */
    private static int speedColor(float speed, float maxSpeed) {
        if (maxSpeed == 0) {
            return Color.parseColor("#EEE746");
        }
        float s = speed / maxSpeed;
        //#EEE746 (238,231,70) 低速
        int color = Color.parseColor("#EEE746");
        if (s <= 0.3f) {
            color = Color.parseColor("#EEE746");
        }
        //FBB451 (251,180,81) 中速
        else if (s > 0.3 && s <= 0.7) {
            color = Color.parseColor("#FBB451");
        }
        //DF001F (223,0,31) 高速
        else if (s <= 1) {
            color = Color.parseColor("#DF001F");
        }
        return color;
    }

    /**
     * Returns 0 for an empty list or when no speed is above 0.
     */
    private static float maxSpeed(List<PositionBean> positionBeans) {
        float max = 0;
        for (PositionBean position : positionBeans) {
            if (max < position.getSpeed()) {
                max = position.getSpeed();
            }
        }
        return max;
    }

    private static BleConnectResult<PolylineOptions, LatLngBounds.Builder> buildPolylineOptions(@NonNull Context context,
                                                                                                @NonNull List<PositionBean> positionBeans) {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();

        List<LatLng> lines = new ArrayList<>(positionBeans.size());
        List<Integer> colors = new ArrayList<>(positionBeans.size());

        // The maximum is taken over every point, including points that the region check drops
        // later.
        float maxSpeed = maxSpeed(positionBeans);

        for (int i = 0; i < positionBeans.size(); i++) {
            PositionBean pos = positionBeans.get(i);
            double lon = pos.getLng();
            double lat = pos.getLat();
            if (UnitUtils.isInsideRegion(lat, lon)) {
                LatLng l = new LatLng(lat, lon);
                bounds.include(l);
                lines.add(l);
                // colors stays the same length as lines and in the same order, one entry per kept
                // point, which the gradient's colorValues needs.
                colors.add(speedColor(pos.getSpeed(), maxSpeed));
            }
        }

        // 页面展示polyline
        PolylineOptions lineOptions = new PolylineOptions();//新建折线(线段点集合)对象
        lineOptions.addAll(lines);//将经纬度生成的点添加进polyLine中
        lineOptions.useGradient(true);
        lineOptions.colorValues(colors);
        lineOptions.width(DensityUtil.dp2pxFloat(context, 8));//设置线宽度
        // One level above baseZIndex, so the track is drawn over the Mars or Moon tiles.
        lineOptions.zIndex(baseZIndex + 1);


        BleConnectResult<PolylineOptions, LatLngBounds.Builder> result = new BleConnectResult<>();
        result.setFirst(lineOptions);
        result.setSecond(bounds);
        return result;
    }

    public void fitTrackBounds(List<PositionBean> positionBeans, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (aMap == null) {
            return;
        }
        BleConnectResult<PolylineOptions, LatLngBounds.Builder> result = buildPolylineOptions(getAppContext(), positionBeans);
        PolylineOptions lineOptions = result.getFirst();
        LatLngBounds.Builder bounds = result.getSecond();
        aMap.addPolyline(lineOptions);
        // newLatLngBoundsRect takes its padding as left, right, top, bottom, so this method's
        // arguments are passed in that order.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), paddingLeft, paddingRight, paddingTop, paddingBottom);
        aMap.animateCamera(cameraUpdate);
    }

    @Override
    public void showPositions(List<PositionBean> positionBeans) {
        if (aMap == null) {
            return;
        }
        // Animates to the track with 26dp side padding, 120dp top padding and 91dp bottom padding.
        // The returned polyline and camera update are not kept.
        buildTrackOverlay(getAppContext(), aMap, positionBeans, true,
                DensityUtil.dp2px(getAppContext(), 110 + 10),
                DensityUtil.dp2px(getAppContext(), 80 + 11));
    }

    /**
     * 设置地图就绪监听器
     *
     * @param mapReadyListener 地图就绪监听器
     */
    @Override
    public TrackPolylineMap setMapReadyListener(final OnMapReadyListener mapReadyListener) {
        super.setMapReadyListener(mapReadyListener);
        return this;
    }
}
