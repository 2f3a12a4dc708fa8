package com.vallaren.cloud.modules.cycling.track;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.vallaren.cloud.bean.PositionBean;

import java.util.List;

/**
 * Draws a track's route on the map that a TrackMapController hands it once the map is ready;
 * subclasses choose the line's look.
 */
public abstract class BaseTrackRouteDrawer {

    @Nullable
    protected AMap map;
    private Context context;

    /**
     * Ties the drawer to the screen whose resources it draws with; returns itself.
     */
    public BaseTrackRouteDrawer attach(Activity activity) {
        this.context = activity;
        return this;
    }

    void setMap(@Nullable AMap map) {
        this.map = map;
    }

    protected Context getContext() {
        return context;
    }

    public abstract void drawRoute(List<PositionBean> positions);
}
