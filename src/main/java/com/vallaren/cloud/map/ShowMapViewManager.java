/*
 * Wraps one AMap instance, taken from the layout's car_map view, and turns the app's beans and
 * listeners into AMap calls. findMapView must run first: it passes onCreate to the view, gets the
 * AMap, and registers the camera, click and polyline callbacks for listeners already set. While no
 * map has been found, the camera, marker, circle, style and screenshot methods do nothing, return
 * false or null, or report null. setupMapUi and setupEvents then configure gestures and fire the
 * map-ready listener, and createMapView runs all three steps when the class is used as a
 * BaseMapInf. Camera callbacks become MapCameraPosition objects built from the previous one.
 */
package com.vallaren.cloud.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.BaseMapView;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.vallaren.cloud.R;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MapCameraPosition;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.bean.PolylineBean;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.ActivityStack;
import com.vallaren.cloud.map.listener.OnMapCameraChangeListener;
import com.vallaren.cloud.map.listener.MapClickListener;
import com.vallaren.cloud.map.listener.OnMapReadyListener;
import listener.MapScreenShotListener;
import app.map.listener.PolylineClickListener;
import mapstyle.MapStyleLoader;

import java.util.List;

public class ShowMapViewManager implements MapContract<Marker, Circle, BaseMapView>, BaseMapInf<Marker, Circle, MapView>,
        AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnPolylineClickListener {
    private static final String TAG = "l";

    /**
     * Null until findMapView finds a MapView or TextureMapView; the subclasses shown check it for
     * null before each use.
     */
    protected AMap aMap;
    private WindowManager windowManager;
    /**
     * The last value handed to the camera listener. toMapCameraPosition clones it, so fields it
     * does not set carry over from one callback to the next.
     */
    private MapCameraPosition lastCameraPosition;

    private OnMapCameraChangeListener cameraChangeListener;
    private MapClickListener mapClickListener;
    private OnMapReadyListener mapReadyListener;

    private MapScreenShotListener screenShotListener;

    protected PolylineClickListener polylineClickListener;

    @Override
    public void setupMapUi() {
        log.Logger2.info(TAG, "settingMapUi");
        if (aMap != null) {
            // Subclasses call this first and may change the zoom afterwards, as LocationMarkerMap
            // does with 16.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoBottomMargin(-100);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
        }
    }

    @Override
    public void scrollCameraBy(float xPixel, float yPixel) {
        log.Logger2.debug(TAG, "scrollCameraBy: " + xPixel + " ," + yPixel);
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.scrollBy(xPixel, yPixel));
        }
    }

    @Nullable
    @Override
    public Circle addCircle(CircleBean circleBean) {
        // The colours in the bean are resource ids, resolved through the app context rather than
        // used as ARGB values. Returns null when no map has been found.
        if (aMap != null) {
            log.Logger2.info(TAG, "addCircle");

            LatLng latlng = new LatLng(circleBean.getLat(), circleBean.getLng());
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(latlng)
                    .fillColor(getAppContext().getResources().getColor(circleBean.getFillColor()))
                    .strokeColor(getAppContext().getResources().getColor(circleBean.getStrokeColor()))
                    .strokeWidth(circleBean.getStrokeWidth())
                    .radius(circleBean.getCircleRadius())
                    .zIndex(circleBean.getzIndex());
            return aMap.addCircle(circleOptions);
        }
        return null;
    }

    @Nullable
    @Override
    public Marker addMarker(MarkersBean markersBean) {
        if (aMap != null) {
            if (log.Logger2.isDebug()) {
                log.Logger2.debug(TAG, "addMarkers=" + markersBean.toString());
            }
            Marker marker = null;
            try {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.anchor(markersBean.getAnchorX(), markersBean.getAnchorY());
                markerOptions.visible(true);
                // A ready bitmap takes precedence over a resource id. With neither (an id of 0) no
                // icon is set and AMap draws its default marker.
                Bitmap bitmap = markersBean.getIconBmp();
                if (bitmap != null) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } else if (markersBean.getIconResId() != 0) {
                    bitmap = BitmapFactory.decodeResource(getAppContext().getResources(), markersBean.getIconResId());
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
                markerOptions.position(new LatLng(markersBean.getLat(), markersBean.getLng()));
                markerOptions.zIndex(markersBean.getzIndex());
                marker = aMap.addMarker(markerOptions);
                return marker;
            } catch (Exception e) {
                e.printStackTrace();
                return marker;
            }
        }
        return null;
    }


    protected MapCameraPosition toMapCameraPosition(CameraPosition cameraPosition) {
        // Example: a last position of (30, 120, zoom 15) and a camera at (31, 121, zoom 16,
        // bearing 45) give a clone with latitude 31, longitude 121, zoom 16 and bearing 45,
        // keeping whatever else the clone carries. That result becomes the new last position.
        MapCameraPosition mapCameraPosition = null;
        if (lastCameraPosition != null) {
            mapCameraPosition = lastCameraPosition.clone();
            mapCameraPosition.latitude = cameraPosition.target.latitude;
            mapCameraPosition.longitude = cameraPosition.target.longitude;
            mapCameraPosition.zoom = cameraPosition.zoom;
        } else {
            mapCameraPosition = new MapCameraPosition(cameraPosition.target.latitude,
                    cameraPosition.target.longitude, cameraPosition.zoom);
        }
        mapCameraPosition.bearing = cameraPosition.bearing;
        lastCameraPosition = mapCameraPosition;
        return mapCameraPosition;
    }

    public BaseMapView findMapView(View rootView, Bundle savedInstanceState) {
        // The view must have the id car_map; if it is missing, null is returned and no AMap or
        // listener is set up.
        BaseMapView carMap = rootView.findViewById(R.id.car_map);
        log.Logger2.info(TAG, "findMapView");
        if (carMap != null) {
            if (carMap instanceof MapView) {
                ((MapView) carMap).onCreate(savedInstanceState);
                aMap = ((MapView) carMap).getMap();
            } else if (carMap instanceof TextureMapView) {
                ((TextureMapView) carMap).onCreate(savedInstanceState);
                aMap = ((TextureMapView) carMap).getMap();
            }
            AppRouter.getInstance().setAMapLanguage(rootView.getContext(), aMap);
            // Callbacks are registered only for listeners set before this call; a listener set
            // later is not registered until findMapView runs again.
            if (cameraChangeListener != null) {
                aMap.setOnCameraChangeListener(this);
            }
            if (mapClickListener != null) {
                aMap.setOnMapClickListener(this);
            }
            if (polylineClickListener != null) {
                aMap.setOnPolylineClickListener(this);
            }
        }
        return carMap;
    }

    /**
     * Returns the camera target in the app's own LatLng type, or null when there is no map or
     * camera position.
     */
    public com.vallaren.cloud.bean.LatLng getCenter() {
        if (aMap != null) {
            CameraPosition cameraPosition = aMap.getCameraPosition();
            if (cameraPosition != null) {
                return new com.vallaren.cloud.bean.LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        }
        return null;
    }

    public void takeScreenShot() {
        // With no listener nothing happens; with no map the listener gets null at once. Only the
        // one-argument AMap callback reaches the listener.
        if (screenShotListener == null) return;
        if (aMap == null) {
            screenShotListener.onMapScreenShot(null);
            return;
        }

        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                screenShotListener.onMapScreenShot(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });
    }

    /**
     * The WindowManager is looked up once and kept. Returns the display rotation in degrees, with
     * 270 reported as -90, so the result is one of -90, 0, 90 or 180; it is 0 when no window
     * manager or display is available.
     */
    public int getScreenRotation() {
        if (windowManager == null) {
            windowManager = (WindowManager) getAppContext().getSystemService(
                    Context.WINDOW_SERVICE);
        }
        if (windowManager == null) return 0;
        Display display = windowManager.getDefaultDisplay();
        if (display == null) return 0;
        int rotation = display.getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = -90;
                break;
            case Surface.ROTATION_0:
            default:
                degrees = 0;
                break;
        }
        return degrees;
    }

    /**
     * <p>
     * 用各点及其关于中心点的对称点构造矩形范围，并移动镜头使该范围在屏幕内完整可见
     * </p>
     */
    public void zoomToFitPoints(LatLng center, List<LatLng> edges) {
        // edges is read without a null check, so callers must pass a list.
        if (aMap == null || center == null) return;
        //构造LatLngBounds
        LatLngBounds.Builder builder = LatLngBounds.builder();

        if (center != null) {
            for (int i = 0; i < edges.size(); i++) {
                LatLng latLng = edges.get(i);
                //计算中心点对称点坐标
                LatLng latLng2 = new LatLng(center.latitude * 2 - latLng.latitude, center.longitude * 2 - latLng.longitude);

                // Each edge point and its mirror through center are included. For example, center
                // (30, 120) and edge (30.01, 120.02) give the mirror (29.99, 119.98), so the
                // bounds are symmetric and center stays in their middle.
                builder.include(latLng);
                builder.include(latLng2);
            }
        }
        // The bounds are fitted with 32 dp of padding, converted to pixels, and the camera jumps
        // there without animation.
        LatLngBounds build = builder.build();
        //设置更新边界（根据传入的边界获取适配整个屏幕的可视区域）
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(build, DensityUtil.dp2px(getAppContext(), 32)));
    }

    @Override
    public void animateCamera(double latitude, double longitude) {
        if (aMap != null) {
            log.Logger2.info(TAG, "animateCamera");
            // Animates to the new target and keeps the current zoom, while moveCamera below jumps.
            // Neither method checks that the point is in range.
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
        }
    }

    @Override
    public boolean moveCamera(double latitude, double longitude) {
        if (aMap != null) {
            log.Logger2.info(TAG, "moveCamera");
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setMapStyle(boolean lightMode, @Nullable String styleKey) {
        if (aMap == null) return;

        // A null key becomes empty before MapStyleLoader picks the style files. If the loader
        // reports neither a style file nor an extra file, the current style is left as it is.
        MapStyleLoader.MapStyleConfig config = MapStyleLoader.loadStyle(lightMode, styleKey == null ? "" : styleKey);
        log.Logger2.verbose(TAG, "styleFile = " + config.styleFile);
        log.Logger2.verbose(TAG, "styleExtraFile = " + config.styleExtraFile);
        if (!config.hasStyleFile && !config.hasStyleExtraFile) return;
        if (aMap != null) {
            log.Logger2.info(TAG, "do setCustomMapStyle");
            CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
            mapStyleOptions.setEnable(true);
            // Each path is set only when the loader reports that file, so a style can come with
            // just one of the two.
            if (config.hasStyleFile) {
                mapStyleOptions.setStyleDataPath(config.styleFile);
            }
            if (config.hasStyleExtraFile) {
                mapStyleOptions.setStyleExtraPath(config.styleExtraFile);
            }
            aMap.setCustomMapStyle(mapStyleOptions);
        }
    }

    /**
     * Called repeatedly while the camera moves. When a listener is set, each call, like the finish
     * call, also updates lastCameraPosition.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        log.Logger2.debug(TAG, "onCameraChange");
        if (cameraChangeListener != null) {
            cameraChangeListener.onMapCameraChange(toMapCameraPosition(cameraPosition));
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        log.Logger2.debug(TAG, "onCameraChangeFinish");
        if (cameraChangeListener != null) {
            cameraChangeListener.onMapCameraChangeFinish(toMapCameraPosition(cameraPosition));
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * Only the polyline's id is passed on, wrapped in a PolylineBean.
     */
    @Override
    public void onPolylineClick(Polyline polyline) {
        if (polylineClickListener != null) {
            PolylineBean polylineBean = new PolylineBean(polyline.getId());
            polylineClickListener.onMapPolylineClick(polylineBean);
        }
    }

    /**
     * Returns this for chaining. The camera, click and polyline setters must run before
     * findMapView, and the map-ready setter before setupEvents.
     */
    public ShowMapViewManager setCameraChangeListener(OnMapCameraChangeListener cameraChangeListener) {
        this.cameraChangeListener = cameraChangeListener;
        return this;
    }

    public ShowMapViewManager setMapClickListener(MapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
        return this;
    }

    public ShowMapViewManager setPolylineClickListener(PolylineClickListener polylineClickListener) {
        this.polylineClickListener = polylineClickListener;
        return this;
    }

    public ShowMapViewManager setMapReadyListener(OnMapReadyListener mapReadyListener) {
        this.mapReadyListener = mapReadyListener;
        return this;
    }

    public void setScreenShotListener(MapScreenShotListener screenShotListener) {
        this.screenShotListener = screenShotListener;
    }

    /**
     * Only fires the map-ready listener. LocationMapView calls this last, after its location
     * setup, while LocationLongClickMap and LocationMarkerMap call their parent first and then add
     * their own AMap listeners.
     */
    @Override
    public void setupEvents() {
        log.Logger2.info(TAG, "settingEvent");
        log.Logger2.debug(TAG, "onMapReady");
        if (mapReadyListener != null) {
            mapReadyListener.onMapReady();
        }
    }

    /**
     * The MapView that createMapView found, for the screens that drive this manager as a BaseMapInf
     * (through LocationMapViewManager and the presenters on it); null for a TextureMapView.
     */
    private MapView baseMapView;

    @Override
    public MapView createMapView(View view, Bundle savedInstanceState) {
        // Runs findMapView, setupMapUi and setupEvents in that order and returns the MapView, or
        // null for a TextureMapView. Only a MapView gets the onResume and onDestroy calls below.
        BaseMapView carMap = findMapView(view, savedInstanceState);
        baseMapView = carMap instanceof MapView ? (MapView) carMap : null;
        setupMapUi();
        setupEvents();
        return baseMapView;
    }

    /**
     * findMapView has already passed onCreate to the view.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        if (baseMapView != null) {
            baseMapView.onResume();
        }
    }

    @Override
    public void removeMarker(Marker marker) {
        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public void removeCircle(Circle circle) {
        if (circle != null) {
            circle.remove();
        }
    }

    @Override
    public void onDestroy() {
        if (baseMapView != null) {
            baseMapView.onDestroy();
        }
    }

    /**
     * Animates rather than jumps, so ShowMapPresenter.moveTo animates in the BaseMapInf mode.
     */
    @Override
    public void updateCamera(CameraUpdate update) {
        if (aMap != null) {
            aMap.animateCamera(update);
        }
    }

    /**
     * Removes all overlays from the map, including any marker and circle that ShowMapPresenter
     * still holds.
     */
    @Override
    public void clearMap() {
        if (aMap != null) {
            aMap.clear();
        }
    }

    protected Context getAppContext() {
        return ActivityStack.INSTANCE.getContext();
    }

    /**
     * 加上屏幕旋转角度，并将方向角规整到（-180，180）范围内
     */
    public int getNormalizedBearing(float bearing) {
        // Java's % keeps the sign of the left side, so the sum stays strictly between -360 and 360
        // before folding. Examples: 350 with rotation 90 gives 440 % 360 = 80; 200 with rotation 0
        // gives -160; -170 with rotation -90 gives -260, then 100. The int cast truncates toward
        // zero, so 80.7 becomes 80, and exactly 180 stays 180.
        bearing = (bearing + getScreenRotation()) % 360;
        if (bearing > 180) {
            bearing = bearing - 360;
        } else if (bearing < -180) {
            bearing = bearing + 360;
        }
        return (int) bearing;
    }
}
