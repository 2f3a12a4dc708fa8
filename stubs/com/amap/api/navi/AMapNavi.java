/*
 * Stand-in for AMap navigation's AMapNavi (the real engine is served but plans routes on AMap's servers and guides
 * from the device's GPS). A plain stand-in: it tells each listener added that it is ready, and answers route
 * planning, on the main thread, that no route could be planned (AMapCalcRouteResult.ERROR_NO_ROUTE_SERVICE), so
 * navigation never starts; the settings are kept.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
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

    public boolean calculateRideRoute(NaviLatLng to) {
        return calculateRideRoute(null, to);
    }

    public boolean calculateRideRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
        return calculateRideRoute((NaviLatLng) null, (NaviLatLng) null);
    }

    /** The routes planned, by id: none here. */
    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return new HashMap<>();
    }

    public boolean selectRouteId(int routeId) {
        return false;
    }

    /** No route is ever planned here, so navigation cannot start. */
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
