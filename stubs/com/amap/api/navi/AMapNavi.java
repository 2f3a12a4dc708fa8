/*
 * Stand-in for AMap navigation's AMapNavi (the real engine is served but plans routes on AMap's servers and guides
 * from the device's GPS). A plain stand-in: it tells each listener added that it is ready; with no road data here it
 * plans a ride between two given places as the straight line between them (one route, its length the distance, its
 * time at a riding speed of 15 km/h), answered on the main thread; with an end only it answers that no route could
 * be planned (AMapCalcRouteResult.ERROR_NO_ROUTE_SERVICE). Guidance follows the device's GPS, so navigation never
 * starts; the settings are kept.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The riding speed a planned route's time is reckoned at, in metres a second (15 km/h). */
    private static final float RIDE_SPEED = 15 / 3.6f;

    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private boolean useInnerVoice;
    private int emulatorSpeed;
    private AMapCarInfo carInfo;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.listeners.clear();
            instance.handler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public Context getApplicationContext() {
        return context;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            handler.post(listener::onInitNaviSuccess);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        paths.clear();
        if (from == null || to == null) {
            AMapCalcRouteResult result = new AMapCalcRouteResult(AMapCalcRouteResult.ERROR_NO_ROUTE_SERVICE, 0,
                    "no route planning service here");
            handler.post(() -> {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteFailure(result.getErrorCode());
                    l.onCalculateRouteFailure(result);
                }
            });
            return true;
        }
        LatLng start = new LatLng(from.getLatitude(), from.getLongitude());
        LatLng end = new LatLng(to.getLatitude(), to.getLongitude());
        int length = Math.round(AMapUtils.calculateLineDistance(start, end));
        paths.put(1, new AMapNaviPath(1, Arrays.asList(from, to), length, Math.round(length / RIDE_SPEED),
                LatLngBounds.builder().include(start).include(end).build()));
        int[] routeIds = {1};
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onCalculateRouteSuccess(routeIds);
                l.onCalculateRouteSuccess(new AMapCalcRouteResult(0, 0, "", routeIds));
            }
        });
        return true;
    }

    public boolean calculateRideRoute(NaviLatLng to) {
        return calculateRideRoute(null, to);
    }

    public boolean calculateRideRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
        return calculateRideRoute(from == null ? null : from.getCoordinate(), to == null ? null : to.getCoordinate());
    }

    /** The routes of the last plan, by id. */
    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return new HashMap<>(paths);
    }

    public boolean selectRouteId(int routeId) {
        return false;
    }

    /** Guidance follows the device's GPS, which is not here, so navigation cannot start. */
    public boolean startNavi(int type) {
        return false;
    }

    public void stopNavi() {
    }

    public AMapNaviPath getNaviPath() {
        return null;
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void setUseInnerVoice(boolean use) {
        useInnerVoice = use;
    }

    public void setUseInnerVoice(boolean use, boolean callbackText) {
        useInnerVoice = use;
    }

    public boolean getIsUseInnerVoice() {
        return useInnerVoice;
    }

    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }
}
