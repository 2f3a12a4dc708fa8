/*
 * Runs the riding screen's AMap map and an AMapNaviView navigation overlay. It places and updates
 * markers for the rider, the car, service stores and a stored history track, grows a live track
 * line from location points, and forwards navigation SDK callbacks to a NaviCallback. The host
 * calls initMapView first, which finds the MapView and sets up map UI and listeners. showNaviView
 * then builds the navigation view and fetches the shared AMapNavi instance that startNavi,
 * stopNaviSession and the voice and route helpers use. The riding flag from LinkRidingDataHandler
 * and the naviStopped flag decide which rider icon, circle and track layers show, and one suppress
 * flag keeps a marker or polyline tap from also firing the map click.
 */
package com.vallaren.cloud.modules.riding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BindHelper;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.map.ShowMapContract;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.modules.cycling.bean.CarTrackBrushPastBean;
import com.vallaren.cloud.modules.cycling.map.TrackPolylineMap;
import com.vallaren.cloud.modules.cycling.map.CyclingMapManager;
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler;
import com.vallaren.cloud.modules.riding.util.RidingLocationManager;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.ShareSwitchStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.BleConnectResult;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.GeoUtil;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.ThreadUtils;

import app.common.LanguageManager;

import mapstyle.MapStyleLoader;

import com.vallaren.cloud.map.listener.OnMapCameraChangeListener;
import com.vallaren.cloud.map.listener.MapLongClickListener;
import app.map.listener.MapTouchListener;
import app.map.listener.NaviCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行中地图管理
 */

public class RidingMapController extends TrackPolylineMap implements ShowMapContract.ShowMapView, LocationSource,
        AMapNaviViewListener, AMapNaviListener, AMap.OnMapTouchListener //地图触摸
        , AMap.OnMapLongClickListener //地图长按
        , AMap.OnMarkerClickListener //Marker点击
        , SensorEventListener //方向传感器
{
    /**
     * Values for mapMode. onStop and onSensorChanged compare mapMode with the literal 1, the same
     * value as MAP_MODE_NAVI.
     */
    public static final int MAP_MODE_NORMAL = 0;
    public static final int MAP_MODE_NAVI = 1;

    private static final String TAG10 = RidingMapController.class.getSimpleName();

    /**
     * Z-order offsets above CyclingMapManager.baseZIndex, set in the constructor: stores +2, track
     * line and start +3, track end +4, rider circle +5, rider and photo markers +6, car +7, so the
     * car marker draws above everything else placed here.
     */
    private final int branchZIndex; //门店Marker
    private final int trackStartZIndex; //轨迹起点
    private final int trackEndZIndex; //轨迹终点
    private final int personZIndex; //我的位置
    private final int carZIndex; //车的位置

    /**
     * Used for resources, the sensor service and the location permission check.
     */
    private final Context context;

    /**
     * Bearing in degrees written into every update made by moveCamera and animateCamera, and
     * subtracted from the phone heading in onSensorChanged; changed only through setBearing.
     */
    private int mapBearing = 0;//地图旋转角度
    /**
     * Last zoom reported through setMapZoom, read only by getScaleMeters; starts at the same 14.8
     * that setupMapUi uses for the first camera.
     */
    private float mapZoom = 14.8f; //zoom

    /**
     * Style files loaded by setLightMode; applyNaviMapStyle reuses them, so a style chosen before
     * showNaviView still reaches the navigation view when it is built.
     */
    private MapStyleLoader.MapStyleConfig mapStyleConfig;
    private boolean isDayLight = false; //false 表示地图处于黑夜模式

    /**
     * Both are created by showNaviView and released in onDestroy; stopNaviSession only hides the
     * view and stops navigation.
     */
    private AMapNaviView naviView;
    private AMapNavi navi;
    /**
     * Keyed by branch id. addBranchMarker looks here to update a marker instead of adding a second
     * one, and removeBranchMarkers deletes entries as their markers leave the map.
     */
    private final SparseArray<Marker> branchMarkers = new SparseArray<>(); //添加到地图上的Marker
    /**
     * At most one store marker shows the selected icon; it is reset when another store is selected
     * and cleared when its marker is removed.
     */
    private Marker selectedBranchMarker = null;   //选中点Marker

    private NaviCallback naviEventListener; //导航回调
    private MapTouchListener mapTouchListener;
    /**
     * Set by onMarkerClick and onPolylineClick and cleared by the next onMapClick, which is then
     * skipped.
     */
    private boolean suppressMapClick = false; //是否屏蔽onMapClick点击事件回调
    private int mapMode = 0; //当前地图模式

    private SensorManager sensorManager = null;    //管理类
    private Sensor orientationSensor = null; //方向Sensor

    /**
     * When refreshPersonMarker picks a different icon than this one, the rider marker is removed
     * and added again with the new icon rather than changed in place.
     */
    private int personIconRes = 0; //当前人的Marker Icon
    /**
     * Holds the last non-empty list passed to addServiceStores.
     */
    private final List<BranchesListBean> branchesList = new ArrayList<>(); //服务门店数据 【用于对比门店数据，新的更新不在门店数据里面的删掉】

    /**
     * trackPolyline is the stored history route from drawTrack; trackOptions collects the growing
     * point list of the live route, which is drawn as realTimeTrackLine.
     */
    private Polyline trackPolyline; // 历史轨迹线路
    private PolylineOptions trackOptions;

    private Marker trackStartMarker;  // 轨迹起点
    private Marker trackEndMarker;   // 轨迹终点

    private Marker personMarker;// 我的位置
    private Circle personCircle; // 我的位置Circle
    /**
     * Photo marker drawn over the rider marker at the same z-index while riding, unless the Sqi
     * navigation icon is in use.
     */
    private Marker headerMarker; //代表用户头像Marker
    private Polyline realTimeTrackLine;// 定位轨迹
    /**
     * Shown only while not riding; see refreshCarMarker.
     */
    private Marker carMarker;// 车的位置

    private Bundle savedMapState; //地图保存状态
    private OnMapCameraChangeListener mapCameraListener; //摄像机移动回调

    private MapLongClickListener mapLongClickListener; //地图长按回调

    private Bitmap headerBitmap; //头像

    /**
     * Camera update framing the drawn track, returned by buildTrackOverlay; animateToRouteOverview
     * replays it and clearTrack drops it.
     */
    private CameraUpdate routeCameraUpdate;

    /**
     * clearRealTimeTrackLine resets both to zero together with the live line.
     */
    private double lastLat = 0.d, lastLng = 0.d; //上一次坐标点【用于过滤重复点】

    /**
     * Cached total length of the navigation path, where -1 means not yet read. startNavi resets
     * it, and getRouteLength fills it from the path or with 0 when there is none.
     */
    private int routeLength = -1;
    private boolean naviStopped = false; //是否停止导航

    /**
     * Mirrors the navigation view show mode: true means show mode 1 and false means show mode 2
     * (see setNaviLockMode). showNaviView and moveNaviMapTo set it back to true.
     */
    private boolean lockMode = true;

    /**
     * Throttle state for onSensorChanged: the last relative heading applied and the time in
     * milliseconds at which it was applied.
     */
    private int lastBearingAngle;
    private long lastSensorTime; //最近传感器更新时间

    private MapView mapView;
    /**
     * Receives taps on the rider, car and store markers from onMarkerClick.
     */
    private RidingControlPresenter.RidingView ridingView = null;

    /**
     * Returns this so the setters can be chained; onTouch passes raw map touch events to this
     * listener.
     */
    public RidingMapController setMapTouchListener(MapTouchListener mapTouchListener) {
        this.mapTouchListener = mapTouchListener;
        return this;
    }

    public void setNaviListener(NaviCallback naviEventListener) {
        this.naviEventListener = naviEventListener;
    }

    public void setMarkerListener(RidingControlPresenter.RidingView listener) {
        this.ridingView = listener;
    }


    /**
     * Rotates the rider marker, not carMarker, to the given angle in degrees. It is a no-op until
     * refreshPersonMarker has created the marker, and onSensorChanged is its caller in this class.
     */
    public void setCarRotate(float rotate) {
        if (personMarker != null) {
            personMarker.setRotateAngle(rotate);
        }
    }

    /**
     * Acts only once navi exists. It switches the SDK's built-in voice and stores the choice as
     * share switch flag 32768, which startNavi reads back; before showNaviView the call changes
     * nothing, not even the stored flag.
     */
    public void setInnerVoiceEnabled(boolean enabled) {
        if (navi != null) {
            navi.setUseInnerVoice(enabled, false);
            ShareSwitchStore.getInstance().setFlag(32768, enabled);
        }
    }

    /**
     * Returns true only when the SDK already holds a computed path. It then clears the cached
     * route length so getRouteLength reads the new path, applies the stored voice preference and
     * starts navigation.
     */
    public boolean startNavi() {
        // navi is set by showNaviView; while it could not be fetched no navigation starts.
        if (navi == null) {
            return false;
        }
        log.Logger2.info(TAG10, "startNav NaviPath" + navi.getNaviPath());


        // Cleared even when no path exists yet, so shouldUseNaviIcon becomes true as soon as a
        // path is present.
        naviStopped = false;

        if (navi.getNaviPath() != null) {
            routeLength = -1;
            navi.setUseInnerVoice(ShareSwitchStore.getInstance().isFlagSet(32768), false);
            // The SDK reports the start later through onStartNavi, which forwards it to
            // naviEventListener.
            navi.startNavi(1);

            return true;
        }


        return false;
    }

    /** The Sqi navigation arrow replaces the rider's photo while a navigation session runs. */
    private boolean shouldUseNaviIcon() {
        // True only while a path exists and stopNaviSession has not run since the last startNavi;
        // refreshPersonMarker uses it to choose the Sqi navigation icon.
        return navi != null && !naviStopped && navi.getNaviPath() != null;
    }

    /**
     * Sets naviStopped first so refreshPersonMarker stops choosing the navigation icon. It then
     * detaches the view and touch listeners and hides the navigation view without destroying it,
     * so showNaviView can show it again, and finally stops SDK navigation.
     */
    public void stopNaviSession() {
        naviStopped = true;

        if (naviView != null) {
            naviView.setAMapNaviViewListener(null);
            naviView.getMap().setOnMapTouchListener(null);
            naviView.setVisibility(View.GONE);
        }

        if (navi != null) {
            navi.stopNavi();
        }
    }

    /**
     * Flips the navigation view between mode 0 and mode 1; any mode other than 0 becomes 0.
     */
    public void toggleNaviMode() {
        if (naviView.getNaviMode() == 0) {
            naviView.setNaviMode(1);
        } else {
            naviView.setNaviMode(0);
        }
    }


    /**
     * After the base class changes the tile overlay, Sqi SKUs get the rider marker redrawn at its
     * current position with forceRefresh. This makes refreshPersonMarker re-evaluate the icon and
     * layers even though the coordinates have not changed.
     */
    @Override
    protected void onTileOverlayChanged() {
        super.onTileOverlayChanged();
        if (personMarker != null) {
            if (CarType.startsWithSqi(CarShareStore.getInstance().getSkuName())) {
                LatLng latLng = personMarker.getPosition();
                refreshPersonMarker(latLng.latitude, latLng.longitude, true);
            }
        }
    }

    /**
     * Only stores the context and computes z-indexes; no map exists until initMapView runs.
     */
    public RidingMapController(Context context) {
        this.context = context;

        this.branchZIndex = CyclingMapManager.baseZIndex + 2;

        this.trackStartZIndex = CyclingMapManager.baseZIndex + 3; // 轨迹起点

        this.trackEndZIndex = CyclingMapManager.baseZIndex + 4; // 轨迹终点

        this.personZIndex = CyclingMapManager.baseZIndex + 5; // 我的位置

        this.carZIndex = CyclingMapManager.baseZIndex + 7; // 车的位置
    }

    /**
     * 初始化地图
     *
     * @param parent
     * @param savedInstanceState
     */
    @Override
    public void initMapView(View parent, Bundle savedInstanceState) {
        log.Logger2.notice(TAG10, "mapViewLocation");
        // The bundle is copied so showNaviView can later pass it to naviView.onCreate.
        if (savedInstanceState != null) {
            this.savedMapState = new Bundle(savedInstanceState);
        }

        // The map view is looked up first because setupMapUi and setupEvents both work on aMap.
        mapView = (MapView) findMapView(parent, savedInstanceState);

        setupMapUi();
        setupEvents();

    }

    @Override
    public void setupMapUi() {
        super.setupMapUi();

        // Matches the mapZoom default of 14.8.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14.8f));

        aMap.setMyLocationEnabled(true); //定位蓝点 请勿关闭(关闭定位图层就接收不到定位信息了)
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(4);
        // Asks the built-in location layer for an update every 1500 ms.
        myLocationStyle.interval(1500);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);


        // Touches go to onTouch, which passes them to mapTouchListener, and long presses go to
        // onMapLongClick, which passes them to mapLongClickListener.
        aMap.setOnMapTouchListener(this);
        aMap.setOnMapLongClickListener(this);
    }

    @Override
    public void setupEvents() {
        // Registers this class as the LocationSource, so AMap calls activate and deactivate, and
        // as the marker click handler; the base class then adds its own events.
        if (aMap != null) {
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true); //定位
            aMap.setOnMarkerClickListener(this); //Marker 点击事件
            aMap.setMyLocationType(1);
        }

        super.setupEvents();
    }

    /**
     * Appends a location to the live track. Invalid coordinates and an exact repeat of the last
     * point are dropped, and nothing is kept while ensureTrackOptions reports flag bit 524288 off.
     * Example: points A, A, B add A then B, and the line first appears with B because a line needs
     * two points.
     */
    public void addTrackPoint(double lat, double lng) {
        if(!GeoUtil.isValidCoordinate(lat, lng)) {
            return;
        }
        if (Double.compare(lastLat, lat) == 0 && Double.compare(lastLng, lng) == 0) {
            return;
        }

        if (!ensureTrackOptions()) {
            return;
        }

        // The last point is stored only after the options exist, so a point rejected by the switch
        // is not remembered as a duplicate.
        lastLat = lat;
        lastLng = lng;

        trackOptions.add(new LatLng(lat, lng));

        updateTrackLine();

    }


    //====================================================================
    //======================== 添加和删除 门店的Marker =======================
    //====================================================================
    public void addServiceStores(List<BranchesListBean> loadList) {
        {
            // Keeps the store markers in step with a new list. A null or empty list removes every
            // current marker, the first non-empty list adds all of its stores, and a later list
            // removes markers whose id is missing, then updates or creates the rest by id.
            if (loadList == null || loadList.size() == 0) {
                log.Logger2.notice(TAG10, "addServiceStoreToMap branchesListBeanList is empty");

                if (branchesList.size() == 0) {
                    return;
                }

                removeBranchMarkers(branchesList);
                branchesList.clear();
                return;
            }

            log.Logger2.notice(TAG10, "addServiceStoreToMap branchesListBeanList.size = " + loadList.size());

            if (branchesList.size() == 0) {
                branchesList.addAll(loadList);
                addBranchMarkers(branchesList);
                return;
            }

            // Example: current ids {1,2,3} and new ids {2,3,4}. Id 1 goes to rmList and its marker
            // is removed; addBranchMarkers then updates 2 and 3 in place and creates 4.
            List<BranchesListBean> rmList = new ArrayList<>(branchesList.size());
            for (int i = 0; i < branchesList.size(); i++) {
                BranchesListBean areadyAdd = branchesList.get(i);

                int index = findBranchIndex(loadList, areadyAdd.getId());
                if (index == -1) {
                    rmList.add(areadyAdd);
                }
            }

            log.Logger2.notice(TAG10, "addServiceStoreToMap rmList.size = " + rmList.size());
            // branchesList is replaced before any markers change, so it always holds the latest
            // list.
            branchesList.clear();
            branchesList.addAll(loadList);

            removeBranchMarkers(rmList);

            addBranchMarkers(branchesList);

            rmList.clear();
            // On this path only, the caller's list is emptied after its contents have been copied
            // into branchesList; a caller that keeps the reference sees an empty list.
            loadList.clear();

        }


    }

    /**
     * Scans from the end and returns the last index whose id matches, or -1 once the loop passes
     * index 0 without a match. Example: ids [5,7,5] with id 5 give 2, and id 9 gives -1.
     */
    private static int findBranchIndex(List<BranchesListBean> loadList, int id) {
        int index = loadList.size() - 1;
        for (; index > -1; index--) {
            BranchesListBean item = loadList.get(index);
            if (item.getId() == id) {
                break;
            }
        }
        return index;
    }

    /**
     * Removes the map marker and the branchMarkers entry for each given branch, and also clears
     * the selection if it pointed at a removed marker; branches without a marker are skipped.
     */
    private void removeBranchMarkers(List<BranchesListBean> objectList) {

        if (branchMarkers.size() == 0 || objectList == null || objectList.isEmpty()) {
            return;
        }

        for (BranchesListBean branch : objectList) {
            Marker marker = branchMarkers.get(branch.getId());
            if (marker != null) {
                marker.remove();

                if (selectedBranchMarker != null && selectedBranchMarker == marker) {
                    selectedBranchMarker = null;
                }

                branchMarkers.remove(branch.getId());
            }
        }
    }

    /**
     * Adds every branch unselected, so existing markers keep their current icon and only receive
     * the new branch object.
     */
    private void addBranchMarkers(List<BranchesListBean> branchesListArray) {

        if (branchesListArray == null || branchesListArray.size() == 0) {
            return;
        }

        int size = branchesListArray.size();
        for (int index = 0; index < size; index++) {
            addBranchMarker(branchesListArray.get(index), false);
        }

    }

    /**
     * Creates or updates one store marker keyed by id, skipping branches whose latitude or
     * longitude is exactly 0. An existing marker gets the new branch object and, when selected is
     * set, takes the selected icon after the previous selection is reset. A new marker is created
     * with the icon for the selected flag and registered in branchMarkers.
     */
    private void addBranchMarker(final BranchesListBean item, boolean selected) {
        if (log.Logger2.isLoggable()) {
            log.Logger2.debug(TAG10, "doAddBranchesMarkersToMap=" + item.toString());
        }

        double lat = item.getLat();
        double lng = item.getLng();

        if (lat == 0.0 || lng == 0.0) {
            return;
        }

        Marker onMapMarker = branchMarkers.get(item.getId());
        log.Logger2.warn(TAG10, "is marker added, onMapMarker=" + onMapMarker);
        if (onMapMarker != null) {
            onMapMarker.setObject(item);

            if (selected) {
                // This marker is already the selection, so there is nothing to swap.
                if (selectedBranchMarker != null && selectedBranchMarker == onMapMarker) {
                    return;
                }

                resetSelectedBranchMarker();

                int iconRes = getBranchIconRes(item.getStore_type(), true);
                onMapMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), iconRes)));
                selectedBranchMarker = onMapMarker;
            }
            return;
        }

        int iconRes = getBranchIconRes(item.getStore_type(), selected);
        // When addMarker returns null nothing is stored, so the branch can be added again by a
        // later call.
        onMapMarker = super.addMarker(new MarkersBean(lat, lng, iconRes, branchZIndex));
        if (onMapMarker != null) {
            //存储已添加的Marker
            branchMarkers.put(item.getId(), onMapMarker);

            onMapMarker.setObject(item);

            if (selected) {
                selectedBranchMarker = onMapMarker;
            }
        }
    }

    /**
     * The selection is cleared before the normal icon is restored; a branch with a null or empty
     * store type keeps its current icon, but the selection is still cleared.
     */
    private void resetSelectedBranchMarker() {
        log.Logger2.debug(TAG10, "dealwithPreviousSitePOIMarker:" + selectedBranchMarker);
        if (selectedBranchMarker != null) {
            Marker marker = selectedBranchMarker;
            selectedBranchMarker = null;

            Object object = marker.getObject();
            if (object instanceof BranchesListBean) {
                BranchesListBean branchesListBean = (BranchesListBean) object;
                final String sotreType = branchesListBean.getStore_type();
                if (sotreType == null || sotreType.length() <= 0) {
                    return;
                }

                int iconRes = getBranchIconRes(sotreType, false);

                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), iconRes)));
            }
        }
    }

    /**
     * 显示导航地图
     *
     * @param naviViewId
     */
    public void showNaviView(FrameLayout naviViewId) {

        // The first call builds the navigation view inside the given container, styles it and
        // calls onCreate with the saved state; later calls only make it visible and reapply the
        // map style. Every call resumes the view, reattaches its listeners, locks the camera in
        // show mode 1 and installs a fresh camera listener.
        Context context = naviViewId.getContext();
        if (naviView == null) {

            naviView = new AMapNaviView(context);
            FrameLayout.LayoutParams naviViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // These 120 dp top and 100 dp bottom margins also feed the car-point calculation
            // further down.
            int topMargin = DensityUtil.dp2px(context, 120);
            int bottomMargin = DensityUtil.dp2px(context, 100);
            naviViewParams.topMargin = topMargin;
            naviViewParams.bottomMargin = bottomMargin;
            naviView.setLayoutParams(naviViewParams);
            naviViewId.addView(naviView);
            AppRouter.getInstance().setAMapLanguage(context, naviView.getMap());

            AMapNaviViewOptions options = naviView.getViewOptions();

            //设置自车图标
            options.setCarBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.riding_marker_phone_location_riding));
            // 四角图标使用透明位图
            Bitmap bitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0); // 使用完全透明的颜色
            options.setFourCornersBitmap(bitmap);
            //设置起点位图
            options.setStartPointBitmap(null);
            //设置终点位图
            options.setEndPointBitmap(null);

            // Applies any style already loaded by setLightMode and does nothing when none has been
            // loaded.
            applyNaviMapStyle();

            options.setLayoutVisible(false);
            //关闭自动夜间模式
            options.setAutoNaviViewNightMode(false);
            //设置自动改变显示比例。true自动改变显示比例，false不自动改变显示比例。
            options.setAutoChangeZoom(false);
            //设置路线全览自动。true自动展示全览，false自动不展示全览。
            options.setAutoDisplayOverview(false);
            // 设置导航状态下是否自动画路
            options.setAutoDrawRoute(true);
            //设置导航界面转向箭头是否显示
            options.setNaviArrowVisible(true);
            //设置导航界面路线是否显示路况
            options.setTrafficLine(false);
            //设置是否使用传感器
            options.setSensorEnable(true);
            //设置导航界面指南针是否显示。true指南针，false不显示指南针。
            options.setCompassEnabled(false);
            //设置走过的路线是否置灰
            options.setAfterRouteAutoGray(true);
            // 路线覆盖物样式
            RouteOverlayOptions routeOverlayOptions=new RouteOverlayOptions();
            // A 5×5 bitmap filled with the app blue is the texture for normal, unknown and smooth
            // traffic, so all three states draw the same way.
            Bitmap normal = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(normal);
            canvas1.drawColor(DisplayViewUtils.getColorCompat(context, R.color.i_blue));
            //路线  蓝色
            routeOverlayOptions.setNormalRoute(normal);
            //未知 蓝色
            routeOverlayOptions.setUnknownTraffic(normal);
            // 畅通 蓝色
            routeOverlayOptions.setSmoothTraffic(normal);
            // 设置线路宽度
            routeOverlayOptions.setLineWidth(DensityUtil.dp2pxFloat(context, 10f));
            // 设置箭头颜色
            routeOverlayOptions.setArrowColor(Color.TRANSPARENT);
            // 设置已走过路线颜色
            Bitmap passRoute = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(passRoute);
            canvas2.drawColor(Color.parseColor("#B5B6B5"));
            routeOverlayOptions.setPassRoute(passRoute);

            options.setRouteOverlayOptions(routeOverlayOptions);
            // 根据顶部和底部留白计算自车点位置
            float scnHeight = DensityUtil.getDisplayHeight(context) * 1.f;
            float viewHeight = (scnHeight - topMargin - bottomMargin);
            float pointYValue = viewHeight - (DisplayViewUtils.getDimensionPixels(context, R.dimen.linkRidingRealTimesCardMinHeight) - bottomMargin) - DensityUtil.dp2pxFloat(context, 40);
            options.setPointToCenter(0.5, pointYValue / viewHeight);

            naviView.setViewOptions(options);

            //设置地图模式
            naviView.setNaviMode(0);

            // onCreate runs only once, with the state copied in initMapView, which is null on a
            // fresh start.
            naviView.onCreate(savedMapState);

        } else {
            naviView.setVisibility(View.VISIBLE);
            applyNaviMapStyle();
        }
        // Resumed and rebound on every call because stopNaviSession removes both listeners and
        // hides the view.
        naviView.onResume();
        naviView.setAMapNaviViewListener(this);
        naviView.getMap().setOnMapTouchListener(this);

        // navi is a shared instance, fetched once. If getInstance throws, navi stays null, its
        // setup is skipped and the next showNaviView tries again.
        if (navi == null) {
            try {
                navi = AMapNavi.getInstance(context.getApplicationContext());
            } catch (Exception e) {
                log.Logger2.logException(e);
            }
            // Setup runs only on the call that first obtains an instance, so this class is added
            // as a navigation listener once; onDestroy removes it.
            if (navi != null) {
                navi.setUseInnerVoice(true, false);
                navi.addAMapNaviListener(this);
                navi.setEmulatorNaviSpeed(30);
                AMapCarInfo carInfo = new AMapCarInfo();
                carInfo.setCarType("11");
                navi.setCarInfo(carInfo);
            }
        }
        // Every show starts locked in show mode 1, which matches lockMode being true in
        // setNaviLockMode.
        lockMode = true;
        naviView.setShowMode(1);
        // Camera moves on the navigation map are converted and forwarded to mapCameraListener; the
        // finish callback does nothing.
        naviView.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (mapCameraListener != null) {
                    mapCameraListener.onMapCameraChange(toMapCameraPosition(cameraPosition));
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });


    }

    /**
     * The store type is not used; only the selected flag chooses between the two store icons.
     */
    @DrawableRes
    private static int getBranchIconRes(final String sotreType, boolean selected) {
        return selected ? R.mipmap.riding_marker_service_store_selected : R.mipmap.riding_marker_service_store;
    }

    /**
     * 将导航图标类型转换为本地图标类型
     */
    public int toNaviIconType(int iType, int segmentRemainDistance) {

        // Maps SDK icon types to local icon codes. Type 15 with zero remaining distance returns 0
        // before the switch. Types 2–8 and 10–16 pass through unchanged; 9 becomes 1, 17–19 become
        // 24–26, 20–24 become 19–23, 25–28 become 27–30, 29–30 become 17–18 and 31 becomes 9. Any
        // other type gives 99.
        if (iType == 15 && segmentRemainDistance == 0) {
            return 0;
        }

        switch (iType) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 1;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            case 16:
                return 16;
            case 17:
                return 24;
            case 18:
                return 25;
            case 19:
                return 26;
            case 20:
                return 19;
            case 21:
                return 20;
            case 22:
                return 21;
            case 23:
                return 22;
            case 24:
                return 23;
            case 25:
                return 27;
            case 26:
                return 28;
            case 27:
                return 29;
            case 28:
                return 30;
            case 29:
                return 17;
            case 30:
                return 18;
            case 31:
                return 9;
            default:
                break;
        }
        return 99; //未处理

    }

    @Override
    public void onScanViewButtonClick() {
    }

    public boolean isUseInnerVoice() {
        return navi.getIsUseInnerVoice();
    }

    /**
     * 计算路线返回
     *
     * @param aMapCalcRouteResult
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        // Only logs; navigation does not start here, so startNavi must still be called.
        if (log.Logger2.isLoggable()) {
            log.Logger2.info(TAG10, "路线计算成功, mStopNavi=" + naviStopped + ", CalcRouteType = " + aMapCalcRouteResult.getCalcRouteType());
        }

    }

    /**
     * 启动导航
     *
     * @param i
     */
    @Override
    public void onStartNavi(int i) {
        log.Logger2.warn(TAG10, "开始导航 " + i);
        if (naviEventListener != null) {
            naviEventListener.onNaviStart();
        }
    }

    /**
     * 语音播报回调
     */
    @Override
    public void onPlayRing(int i) {
        log.Logger2.warn(TAG10, "onPlayRing " + i);

    }

    /**
     * 导航过程中的信息更新，请看NaviInfo的具体说明
     *
     * @param naviInfo
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

        // Distances and time are cast from the SDK values to int. The listener receives icon type,
        // step distance, total distance, remaining time and next road name in that order, and the
        // raw icon type is passed without toNaviIconType.
        int Type = naviInfo.getIconType();
        //下一个路口距离
        int nextDis = (int) naviInfo.getCurStepRetainDistance();
        //总剩余距离
        int naviDis = (int) naviInfo.getPathRetainDistance();


        int naviTime = (int) naviInfo.getPathRetainTime(); //剩余时间

        String nextName = naviInfo.getNextRoadName();//为下一个路名
        if (log.Logger2.isLoggable()) {
            log.Logger2.warn(TAG10, "onNaviInfoUpdate1" + " 导航图标：" + Type + " , 当前剩余距离：" + nextDis + " , " + naviInfo.getCurrentRoadName() + " --> " + naviInfo.getNextRoadName() + " ，剩余总里程 " + naviDis);
        }
        if (naviEventListener != null) {
            naviEventListener.onNaviInfoUpdate(Type, nextDis, naviDis, naviTime, nextName);
        }

    }


    /**
     * 更新电子眼信息
     *
     * @param aMapNaviCameraInfos
     */
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }


    /**
     * 交通设施信息
     *
     * @param aMapNaviTrafficFacilityInfos
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    /**
     * 交通设施信息 单个
     *
     * @param aMapNaviTrafficFacilityInfo
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    /**
     * 到达目的地
     */
    @Override
    public void onArriveDestination() {
        log.Logger2.warn(TAG10, "导航结束");
        if (naviEventListener != null) {
            naviEventListener.onArriveDestination();
        }

    }

    /**
     * 路线计算失败
     *
     * @param i
     */
    @Override
    public void onCalculateRouteFailure(int i) {
        log.Logger2.warn(TAG10, "路线计算失败：错误码=" + i);
        if (naviEventListener != null) {
            naviEventListener.onNaviCalculateRouteFailure(i);
        }

    }

    /**
     * 当前的AMapNaviLocation
     *
     * @param aMapNaviLocation 定位信息
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    /**
     * 模拟导航到达目的地
     */
    @Override
    public void onEndEmulatorNavi() {
        // Emulated arrival calls the same listener method as real arrival, so the listener cannot
        // tell the two apart.
        log.Logger2.warn(TAG10, "到达目的地");
        if (naviEventListener != null) {
            naviEventListener.onArriveDestination();
        }

    }

    /**
     * 初始化导航失败
     */
    @Override
    public void onInitNaviFailure() {
        log.Logger2.warn(TAG10, "初始化导航失败");
        if (naviEventListener != null) {
            // An initialisation failure is reported as a route calculation failure with code -2,
            // so the listener handles both through one method.
            naviEventListener.onNaviCalculateRouteFailure(-2);
        }

    }

    /**
     * 初始化导航成功
     */
    @Override
    public void onInitNaviSuccess() {
        log.Logger2.warn(TAG10, "初始化导航成功");

    }

    /**
     * 播报类型和播报文字回调
     */
    @Override
    public void onGetNavigationText(int i, String s) {
        log.Logger2.warn(TAG10, "播报类型和播报文字回调: " + i + "-->" + s);

    }

    /**
     * 播报文字回调
     *
     * @param s
     */
    @Override
    public void onGetNavigationText(String s) {

    }

    /**
     * 偏航后重新计算路线
     */
    @Override
    public void onReCalculateRouteForYaw() {
        log.Logger2.warn(TAG10, "偏航后重新计算路线回调");
    }

    /**
     * 路线拥堵后重新计算路线回调
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {
        log.Logger2.warn(TAG10, "拥堵后重新计算路线回调");
    }

    /**
     * 到达途经点
     */
    @Override
    public void onArrivedWayPoint(int i) {
        log.Logger2.warn(TAG10, "onArrivedWayPoint " + i);
    }

    /**
     * GPS开关状态回调
     */
    @Override
    public void onGpsOpenStatus(boolean b) {
        log.Logger2.warn(TAG10, "GPS开启的状态: " + b);
    }

    /**
     * 底部导航设置点击
     */
    @Override
    public void onNaviSetting() {
        log.Logger2.info(TAG10, "底部导航设置点击回调");
    }

    /**
     * 返回按钮点击
     */

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int isLock) {
        log.Logger2.info(TAG10, "地图的模式: " + isLock);
    }

    /**
     * 取消导航
     */
    @Override
    public void onNaviCancel() {
        log.Logger2.info(TAG10, "取消导航设置点击回调");
    }

    /**
     * 转弯view的点击回调
     */
    @Override
    public void onNaviTurnClick() {
        log.Logger2.info(TAG10, "转弯view的点击回调");
    }


    /**
     * 路线计算成功
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {


    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    /**
     * 巡航模式拥堵信息
     *
     * @param aimLessModeCongestionInfo
     */
    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    /**
     * 巡航模式显示统计信息
     *
     * @param aimLessModeStat
     */
    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /**
     * 路线通知回调
     *
     * @param aMapNaviRouteNotifyData
     */
    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    /**
     * 当GPS状态为弱的回调方法
     */
    @Override
    public void onGpsSignalWeak(boolean b) {
        log.Logger2.warn(TAG10, "手机卫星定位信号强弱: " + b);
    }

    /**
     * 下一个道路View点击回调
     */
    @Override
    public void onNextRoadClick() {
        log.Logger2.info(TAG10, "下一个道路View点击回调");
    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    /**
     * 导航视图显示模式变化回调
     *
     * @param showMode
     */
    @Override
    public void onNaviViewShowMode(int showMode) {
        log.Logger2.info(TAG10, "onNaviViewShowMode " + showMode);
    }

    /**
     * AMapServiceAreaInfo 数组
     *
     * @param aMapServiceAreaInfos
     */
    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onTrafficStatusUpdate() {
        log.Logger2.warn(TAG10, "onTrafficStatusUpdate");
    }

    @Override
    public void onNaviViewLoaded() {
        log.Logger2.info(TAG10, "导航页面加载成功");

    }

    @Override
    public void onMapTypeChanged(int mapType) {
        log.Logger2.info(TAG10, "AMapNaviView地图白天黑夜模式切换回调 " + mapType);
    }

    /**
     * Copies the loaded style onto the navigation view in two ways: as the view option map style,
     * and as a custom style on its map using whichever files exist. It is a no-op without a
     * navigation view or without any style file.
     */
    private void applyNaviMapStyle() {
        if (naviView == null) {
            return;
        }
        if (mapStyleConfig != null && (mapStyleConfig.hasStyleFile || mapStyleConfig.hasStyleExtraFile)) {
            AMapNaviViewOptions options = naviView.getViewOptions();
            if (mapStyleConfig.hasStyleFile) {
                // For the view option the main style file wins over the extra file, while the
                // custom style below takes both files.
                options.setMapStyle(MapStyle.CUSTOM, mapStyleConfig.styleFile);
                log.Logger2.debug(TAG10, "navi style = " + mapStyleConfig.styleFile);
            } else if (mapStyleConfig.hasStyleExtraFile) {
                log.Logger2.debug(TAG10, "navi style = " + mapStyleConfig.styleExtraFile);
                options.setMapStyle(MapStyle.CUSTOM, mapStyleConfig.styleExtraFile);
            }
            naviView.setViewOptions(options);

            CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
            customMapStyleOptions.setEnable(true);

            if (mapStyleConfig.hasStyleFile) {
                customMapStyleOptions.setStyleDataPath(mapStyleConfig.styleFile);
            }

            if (mapStyleConfig.hasStyleExtraFile) {
                customMapStyleOptions.setStyleExtraPath(mapStyleConfig.styleExtraFile);
            }

            naviView.getMap().setCustomMapStyle(customMapStyleOptions);
        }
    }

    /**
     * Records the day or night flag even before the map exists, but loads and applies a style only
     * when aMap is set. If neither style file is found, both maps keep their previous custom style
     * while mapStyleConfig still holds the empty result, so later applyNaviMapStyle calls skip.
     */
    @Override
    public void setLightMode(boolean isLightMode) {
        this.isDayLight = isLightMode;

        if (aMap == null) {
            return;
        }

        // Loads the day or night variant of the "amap_style_normal" style set; the result is
        // stored before it is checked.
        mapStyleConfig = MapStyleLoader.load(isLightMode, "amap_style_normal");
        log.Logger2.debug(TAG10, "styleFile = " + mapStyleConfig.styleFile);
        log.Logger2.debug(TAG10, "styleExtraFile = " + mapStyleConfig.styleExtraFile);

        if (!mapStyleConfig.hasStyleFile && !mapStyleConfig.hasStyleExtraFile) {
            return;
        }

        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        customMapStyleOptions.setEnable(true);

        if (mapStyleConfig.hasStyleFile) {
            customMapStyleOptions.setStyleDataPath(mapStyleConfig.styleFile);
        }
        if (mapStyleConfig.hasStyleExtraFile) {
            customMapStyleOptions.setStyleExtraPath(mapStyleConfig.styleExtraFile);
        }
        aMap.setCustomMapStyle(customMapStyleOptions);
        applyNaviMapStyle();

    }

    /**
     * 移动地图到指定位置
     *
     * @param lat
     * @param lng
     * @return
     */
    @Override
    public boolean moveCamera(double lat, double lng) {
        // Moves only when the map exists and UnitUtils.isInsideRegion accepts the point. The
        // current mapBearing is written into the update so the jump keeps the map rotation, and
        // the result tells whether a move happened.
        if (aMap != null && UnitUtils.isInsideRegion(lat, lng)) {
            log.Logger2.info(TAG10, "moveCamera");
            CameraUpdate update = CameraUpdateFactory.changeLatLng(new LatLng(lat, lng));
            update.getCameraUpdateFactoryDelegate().bearing = mapBearing;
            aMap.moveCamera(update);
            return true;
        }

        return false;
    }

    /**
     * 地图移动动画
     */
    @Override
    public void animateCamera(double lat, double lng) {
        // Uses the same checks and bearing as moveCamera but animates the move and returns no
        // result.
        if (aMap != null && UnitUtils.isInsideRegion(lat, lng)) {
            log.Logger2.info(TAG10, "animateCamera");
            CameraUpdate update = CameraUpdateFactory.changeLatLng(new LatLng(lat, lng));
            update.getCameraUpdateFactoryDelegate().bearing = mapBearing;
            aMap.animateCamera(update);
        }

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // AMap calls this once the location layer is enabled. Without any location permission
        // nothing starts; otherwise LinkRidingDataHandler begins locating. deactivate only logs,
        // so it does not stop the location started here.
        log.Logger2.debug(TAG10, "activate");

        if (!PermissionUtils.INSTANCE.hasAnyLocationPermission(context)) {
            log.Logger2.error(TAG10, "activate no location permission");
            return;
        }

        LinkRidingDataHandler.Companion.getInstance().startLocation(context, true);
    }

    @Override
    public void deactivate() {
        log.Logger2.debug(TAG10, "deactivate");

    }

    public void refreshTrackVisibility() {
        // The stored track line, its end markers and the base class markers are visible only when
        // not riding and the car is not ready for riding, and visibility is written only when it
        // differs. The method ends by dropping the live track when riding has stopped or the track
        // switch is off.
        LinkRidingDataHandler dataHandle = LinkRidingDataHandler.Companion.getInstance();
        boolean inRiding = dataHandle.isInRiding();
        boolean trackVisible = !inRiding && !dataHandle.isCarReadyForRiding();
        log.Logger2.debug(TAG10, "removeRealTimesTrackLine isInRiding=" + inRiding);

        if (trackPolyline != null) {
            if (trackVisible != trackPolyline.isVisible()) {
                trackPolyline.setVisible(trackVisible);
            }
        }

        setMarkersVisible(trackVisible);

        if (trackStartMarker != null) {
            if (trackVisible != trackStartMarker.isVisible()) {
                trackStartMarker.setVisible(trackVisible);
            }
        }

        if (trackEndMarker != null) {
            if (trackVisible != trackEndMarker.isVisible()) {
                trackEndMarker.setVisible(trackVisible);
            }
        }

        clearTrackIfIdle();
    }

    /**
     * While riding, the car marker is removed and false is returned. Otherwise an unchanged
     * position returns false, and a new position moves or creates the marker and returns true.
     */
    public boolean refreshCarMarker(double lat, double lng) {
        if (LinkRidingDataHandler.Companion.getInstance().isInRiding()) {
            if (carMarker != null) {
                carMarker.remove();
                carMarker = null;
            }
            return false;
        }

        if (carMarker != null) {
            final LatLng position = carMarker.getPosition();
            if (position.latitude == lat && position.longitude == lng) {
                return false;
            }

        }

        if (carMarker != null) {
            carMarker.setPosition(new LatLng(lat, lng));
        } else {
            carMarker = super.addMarker(new MarkersBean(lat, lng, R.mipmap.riding_marker_car_location, carZIndex));
        }

        return true;

    }

    /**
     * Updates the rider marker, its circle and the photo marker. Unless forceRefresh is set, an
     * unchanged position returns false; past that check the method returns true. When not riding,
     * the plain phone icon is used with a blue circle and no photo. While riding, the Sqi
     * navigation arrow is used when the SKU matches and shouldUseNaviIcon holds; otherwise the
     * riding icon is used with the user photo on top.
     */
    public boolean refreshPersonMarker(double lat, double lng, boolean forceRefresh) {

        if (personMarker != null && !forceRefresh) {
            final LatLng position = personMarker.getPosition();
            if (position.latitude == lat && position.longitude == lng) {
                return false;
            }

        }

        // The riding state is read on every call, so the icon can change between updates without
        // any other trigger.
        boolean inRiding = LinkRidingDataHandler.Companion.getInstance().isInRiding();
        boolean drawPersonPhoto;
        int iconRes;
        if (inRiding) {
            if (CarType.startsWithSqi(CarShareStore.getInstance().getSkuName()) && shouldUseNaviIcon()) {
                drawPersonPhoto = false;
                iconRes = R.mipmap.riding_sqi_navi_icon;
                headerBitmap = null;
            } else {
                iconRes = R.mipmap.riding_marker_phone_location_riding;
                drawPersonPhoto = true;
            }
        } else {
            drawPersonPhoto = false;
            iconRes = R.mipmap.riding_marker_phone_location;
            headerBitmap = null;
        }

        // A changed icon removes the rider and photo markers, so both are rebuilt below with the
        // new look.
        if (personIconRes != iconRes) {
            if (personMarker != null) {
                personMarker.remove();
                personMarker = null;

                if (headerMarker != null) {
                    headerMarker.remove();
                    headerMarker = null;
                }
            }
        }

        if (personMarker != null) {
            personMarker.setPosition(new LatLng(lat, lng));
        } else {
            personMarker = super.addMarker(new MarkersBean(lat, lng, iconRes, personZIndex + 1));
        }

        if (personMarker != null) {
            // The rider marker is clickable except while the photo covers it; onMarkerClick
            // reports taps on it to ridingView.
            personMarker.setClickable(!drawPersonPhoto);
        }
        personIconRes = iconRes;

        // The circle exists only outside riding; entering a ride removes it, and leaving one
        // creates it again at the current position.
        if (!inRiding) {
            if (personCircle != null) {
                personCircle.setCenter(new LatLng(lat, lng));
            } else {
                CircleBean status3 = new CircleBean(lat, lng, R.color.i_blue_20, R.color.transparent, 0, 44);
                status3.setzIndex(personZIndex);
                personCircle = super.addCircle(status3);
            }
        } else {
            if (personCircle != null) {
                personCircle.remove();
                personCircle = null;
            }
        }

        log.Logger2.debug(TAG10, "refreshPersonMarker drawPersonPhoto=" + drawPersonPhoto);
        if (drawPersonPhoto) {

            if (headerMarker != null) {
                headerMarker.setPosition(new LatLng(lat, lng));

            } else {
                MarkersBean status1 = new MarkersBean(lat, lng, R.mipmap.user_head_portrait_default_image_go, personZIndex + 1);

                if (headerBitmap != null) {
                    status1.setIconBmp(headerBitmap);
                }
                // A photo from an earlier download is reused for the new photo marker, yet a fresh
                // download still starts each time the photo marker is created.
                headerMarker = addMarker(status1);

                if (headerMarker == null) {
                    return true;
                }
                // The download runs off the main thread, and refreshHeaderBitmap posts the icon
                // change back to the main looper.
                ThreadUtils.execute(this::refreshHeaderBitmap);
            }
        } else {
            if (headerMarker != null) {
                headerMarker.remove();
                headerMarker = null;
            }
        }


        return true;
    }

    /**
     * Returns false while flag bit 524288 is off, so no live track is collected. Otherwise it
     * creates the options once, with a 20 dp textured line at the track-start z-index, and reuses
     * them afterwards.
     */
    private boolean ensureTrackOptions() {
        if (!ShareSwitchStore.getInstance().isFlagBit524288Set()) {
            return false;
        }
        if (trackOptions != null) {
            return true;
        }
        trackOptions = new PolylineOptions();
        trackOptions.width(DensityUtil.dp2pxFloat(context, 20));
        trackOptions.zIndex(trackStartZIndex);
        trackOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.link_riding_relaltimes_track_line));

        return true;
    }

    /**
     * Runs on a worker thread. It downloads the user photo at 22 dp, stores the result for later
     * photo markers and, only for a non-null bitmap, posts setHeaderIcon to the main thread.
     */
    private void refreshHeaderBitmap() {
        Bitmap headerBmp = LoginGuard.downloadUserHead(getAppContext(), DensityUtil.dp2px(getAppContext(), 22));

        log.Logger2.debug(TAG10, "refreshPersonMarker headerBmp=" + headerBmp);
        headerBitmap = headerBmp;
        if (headerBmp != null) {
            new Handler(Looper.getMainLooper()).post(() -> setHeaderIcon(headerBmp));
        }
    }

    /**
     * Runs on the main thread. If the photo marker was removed during the download, the bitmap is
     * only kept in headerBitmap.
     */
    private void setHeaderIcon(final Bitmap headerBitmap) {
        if (headerMarker != null) {
            headerMarker.setIcon(BitmapDescriptorFactory.fromBitmap(headerBitmap));
            headerMarker.setClickable(false);
        }
    }


    /**
     * A line needs at least two points, so the polyline is created on the second point and
     * afterwards receives the full point list on each update.
     */
    private void updateTrackLine() {
        if (trackOptions.getPoints().size() > 1) {
            if (realTimeTrackLine != null) {

                realTimeTrackLine.setPoints(trackOptions.getPoints());

            } else {
                realTimeTrackLine = aMap.addPolyline(trackOptions);
            }
        }
    }

    /**
     * Removes the live line, drops the collected points and resets the duplicate filter, so the
     * next addTrackPoint starts a new line.
     */
    private void clearRealTimeTrackLine() {
        log.Logger2.debug(TAG10, "removeRealTimesTrackLine");

        if (realTimeTrackLine != null) {

            realTimeTrackLine.remove();

            realTimeTrackLine = null;
        }
        if (trackOptions != null) {

            trackOptions = null;
        }
        lastLat = lastLng = 0;
    }

    /**
     * The coordinates are not used. When the navigation view is visible, the call only sets show
     * mode 1 and sets lockMode back to true.
     */
    public void moveNaviMapTo(double lat, double lng) {
        log.Logger2.debug(TAG10, "moveNaviMap");
        if (naviView != null && naviView.getVisibility() == View.VISIBLE) {
            log.Logger2.debug(TAG10, "moveNaviMap execute");
            naviView.setShowMode(1);
            lockMode = true;
        }
    }

    /**
     * Returns false when no track has been drawn since the last clearTrack.
     */
    public boolean animateToRouteOverview() {

        if (routeCameraUpdate != null) {
            aMap.animateCamera(routeCameraUpdate);
            return true;
        }
        return false;
    }


    /**
     * Turns background location off through RidingLocationManager.
     */
    public void exitTracking() {

        log.Logger2.notice(TAG10, "onFinish");

        RidingLocationManager.INSTANCE.enableBackgroundLocation(false);

    }

    /**
     * Restores the selected store's normal icon and clears the selection.
     */
    public void clearSelectedBranch() {
        resetSelectedBranchMarker();

        selectedBranchMarker = null;
    }

    /**
     * Drops the live track when not riding or when the track switch is off.
     */
    private void clearTrackIfIdle() {
        if (!LinkRidingDataHandler.Companion.getInstance().isInRiding() || !ShareSwitchStore.getInstance().isFlagBit524288Set()) {
            clearRealTimeTrackLine();
        }
    }

    /**
     * Acts only when a navigation view exists and the value really changes; true selects show mode
     * 1 and false show mode 2.
     */
    public void setNaviLockMode(boolean lockMode) {
        if (naviView != null) {
            if (this.lockMode != lockMode) {
                this.lockMode = lockMode;
                naviView.setShowMode(this.lockMode ? 1 : 2);
            }
        }
    }

    public boolean isLockMode() {
        return lockMode;
    }

    /**
     * 驾车路线规划失败回调
     *
     * @param aMapCalcRouteResult aMapCalcRouteResult.getErrorCode()
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        if (log.Logger2.isLoggable()) {
            log.Logger2.info(TAG10, "路线计算失败 = " + JsonUtils2.toJson(aMapCalcRouteResult));
        }
    }

    public int getBearing() {

        return mapBearing;
    }

    public void setBearing(int bearing) {
        this.mapBearing = bearing;
    }

    /**
     * Scale length in metres for the current zoom, using whole-level thresholds: 18 and up gives
     * 40, 17 gives 80, 16 gives 160, 15 gives 320 and anything below 15 gives 400. Example: the
     * default 14.8 gives 400, and 16.5 gives 160.
     */
    public int getScaleMeters() {
        if (mapZoom >= 18) {
            return 40;
        } else if (mapZoom >= 17) {
            return 80;
        } else if (mapZoom >= 16) {
            return 160;
        } else if (mapZoom >= 15) {
            return 320;
        } else {
            return 400;
        }
    }


    /**
     * Only stored for getScaleMeters; the camera is not changed.
     */
    public void setMapZoom(float mapZoom) {
        this.mapZoom = mapZoom;
        if (log.Logger2.isLoggable()) {
            log.Logger2.info(TAG10, "setMapZoom mapZoom = " + mapZoom + "  " + getScaleMeters());
        }

    }

    /**
     * Sets the suppress flag before the base handler runs, so the map click that follows the
     * polyline tap is swallowed once.
     */
    @Override
    public void onPolylineClick(Polyline polyline) {
        suppressMapClick = true;
        super.onPolylineClick(polyline);
    }

    /**
     * Skips exactly one click after a marker or polyline tap and clears the flag; otherwise the
     * base class handles the click.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        log.Logger2.debug(TAG10, "onMapClick");
        if (suppressMapClick) {
            suppressMapClick = false;
            return;
        }
        super.onMapClick(latLng);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        log.Logger2.debug(TAG10, "onMapLongClick");
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * Checks run in this order: a tap on the selected store is consumed, a tap on the rider or car
     * goes to ridingView with a flag marking the car, and a track attachment opens its zone page.
     * Any other marker becomes the new selection. Returning true consumes the tap, while the
     * selection path returns false so AMap also applies its default marker behaviour.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // Set first so a map click that follows any marker tap is skipped.
        suppressMapClick = true;


        if (marker.equals(selectedBranchMarker)) {
            log.Logger2.debug(TAG10, "点击同一个Marker");

            return true;
        }

        if (personMarker == marker || carMarker == marker) {
            //点击了自己或车的位置图标

            LatLng latLng = marker.getPosition();
            if (latLng != null && ridingView != null) {
                ridingView.onMarkerClicked(latLng.latitude, latLng.longitude, carMarker == marker);
            }

            return true;
        }

        Object object = marker.getObject();
        // Markers that carry a CarTrackBrushPastBean open NavigationUtils.openNiutronZoneMain for
        // its uid and consume the tap.
        if (object instanceof CarTrackBrushPastBean) {
            CarTrackBrushPastBean trackAttach = (CarTrackBrushPastBean) object;

            NavigationUtils.openNiutronZoneMain(context, trackAttach.getUid());
            return true;
        }

        //1.先处理上一个点的样式。
        clearSelectedBranch();
        //2.处理现在选中点的项
        selectedBranchMarker = marker;
        // The marker becomes the selection even without a branch object; only a branch with a
        // non-empty store type gets the selected icon and is reported to ridingView.
        object = marker.getObject();
        if (object instanceof BranchesListBean) {
            BranchesListBean mBranchesListBean = (BranchesListBean) object;
            log.Logger2.info(TAG10, "onMarkerClick mBranchesListBean==" + mBranchesListBean.toString());
            final String sotreType = mBranchesListBean.getStore_type();
            if (sotreType != null && sotreType.length() > 0) {
                int iconRes = getBranchIconRes(sotreType, true);

                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), iconRes)));
            }

            if (ridingView != null) {
                ridingView.onServiceStoreMarkerSelected(mBranchesListBean);
            }
        }


        return false;
    }

    /**
     * Mode 1 stops sensor rotation of the rider marker and keeps background location on in onStop.
     */
    public void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    /* 当前地图模式 */
    public int getMapMode() {
        return mapMode;
    }

    /**
     * Maps a local icon code to a drawable and defaults to the straight icon for codes not listed,
     * such as 1 and 9; several codes share an icon, for example 3 and 22.
     */
    public int getNaviIconRes(int type) {
        int icon = R.drawable.navi_icon_straight;
        switch (type) {
            case 2:
                icon = R.drawable.navi_icon_left;
                break;
            case 3:
                icon = R.drawable.navi_icon_right;
                break;
            case 4:
                icon = R.drawable.navi_icon_left_front;
                break;
            case 5:
                icon = R.drawable.navi_icon_right_front;
                break;
            case 6:
                icon = R.drawable.navi_icon_left_back;
                break;
            case 7:
                icon = R.drawable.navi_icon_right_back;
                break;
            case 8:
                icon = R.mipmap.navi_icon_left_tun_around;
                break;
            case 10:
                icon = R.mipmap.navi_icon_arrived_waypoint;
                break;
            case 11:
                icon = R.mipmap.navi_icon_enter_roundabout;
                break;
            case 12:
                icon = R.mipmap.navi_icon_out_roundabout;
                break;
            case 13:
                icon = R.mipmap.navi_icon_arrived_service_area;
                break;
            case 14:
                icon = R.mipmap.navi_icon_arrived_tollgate;
                break;
            case 15:
                icon = R.mipmap.navi_icon_arrived_destination;
                break;
            case 16:
                icon = R.mipmap.navi_icon_arrived_tunnel;
                break;
            case 17:
                icon = R.mipmap.navi_icon_entry_left_ring;
                break;
            case 18:
                icon = R.mipmap.navi_icon_leave_left_ring;
                break;
            case 19:
                icon = R.mipmap.navi_icon_right_tun_around;
                break;
            case 20:
                icon = R.mipmap.navi_icon_special_continue;
                break;
            case 21:
                icon = R.mipmap.navi_icon_entry_ring_left;
                break;
            case 22:
                icon = R.drawable.navi_icon_right;
                break;
            case 23:
                icon = R.mipmap.navi_icon_out_roundabout;
                break;
            case 24:
                icon = R.mipmap.navi_icon_left_tun_around;
                break;
            case 25:
                icon = R.drawable.navi_icon_left;
                break;
            case 26:
                icon = R.mipmap.navi_icon_entry_left_rigng_right;
                break;
            case 27:
                icon = R.mipmap.navi_icon_leave_left_ring;
                break;
            case 28:
                icon = R.mipmap.navi_icon_right_tun_around;
                break;
            case 29:
                icon = R.mipmap.navi_icon_crosswalk;
                break;
            case 30:
                icon = R.mipmap.navi_icon_overpass;
                break;
            case 31:
                icon = R.mipmap.navi_icon_underpass;
                break;
            default:
                break;
        }

        return icon;
    }


    /**
     * 主辅路状态回调
     *
     * @param i
     */

    @Override
    public void notifyParallelRoad(int i) {
        // Logs only; values other than 0, 1 and 2 are ignored.
        if (i == 0) {
            log.Logger2.warn(TAG10, "当前在主辅路过渡");
        } else if (i == 1) {
            log.Logger2.warn(TAG10, "当前在主路");
        } else if (i == 2) {
            log.Logger2.warn(TAG10, "当前在辅路");
        }
    }

    /**
     * Delegates to the base class and discards the returned marker, so markers added this way are
     * not tracked by this class.
     */
    @Override
    public void addMarker2(MarkersBean bean) {
        super.addMarker(bean);
    }

    @Override
    public void addCircle2(CircleBean addCircle2) {
        super.addCircle(addCircle2);
    }

    /**
     * Builds the instruction text. Type 15 with zero distance yields an empty string, and distance
     * is used only for that check. Each listed type picks a string resource and any other type
     * gets a default. Types 10–18 and 29–31 return the bare instruction; the rest append the next
     * road name formatted by Text_1835_L when one is given.
     */
    public CharSequence getNaviIconText(final Context context, int iType, int distance, String nextName) {

        if (iType == 15 && distance == 0) {
            return "";
        }

        String ins = null;
        boolean hasNext = true;
        switch (iType) {
            case 2:
                ins = context.getResources().getString(R.string.N_338_L);
                break;
            case 3:
                ins = context.getResources().getString(R.string.N_344_L);
                break;
            case 4:
                ins = context.getResources().getString(R.string.N_340_L);
                break;
            case 5:
                ins = context.getResources().getString(R.string.N_346_L);
                break;
            case 6:
                ins = context.getResources().getString(R.string.N_339_L);
                break;
            case 7:
                ins = context.getResources().getString(R.string.N_345_L);
                break;
            case 8:
                ins = context.getResources().getString(R.string.N_341_L);
                break;
            case 10:
                ins = context.getResources().getString(R.string.N_335_L);
                hasNext = false;
                break;
            case 11:
            case 17:
                ins = context.getResources().getString(R.string.N_337_L);
                hasNext = false;
                break;
            case 12:
            case 18:
                ins = context.getResources().getString(R.string.N_342_L);
                hasNext = false;
                break;
            case 13:
                ins = context.getResources().getString(R.string.N_332_L);
                hasNext = false;
                break;
            case 14:
                ins = context.getResources().getString(R.string.N_333_L);
                hasNext = false;
                break;
            case 15:
                ins = context.getResources().getString(R.string.N_331_L);
                hasNext = false;
                break;
            case 16:
                ins = context.getResources().getString(R.string.N_334_L);
                hasNext = false;
                break;
            case 19:
                ins = context.getResources().getString(R.string.Text_1839_L);
                break;
            case 21:
                ins = context.getResources().getString(R.string.Text_1840_L);
                break;
            case 22:
                ins = context.getResources().getString(R.string.Text_1837_L);
                break;
            case 23:
                ins = context.getResources().getString(R.string.Text_1836_L);
                break;
            case 24:
                ins = context.getResources().getString(R.string.Text_1838_L);
                break;
            case 25:
                ins = context.getResources().getString(R.string.Text_1840_L);
                break;
            case 26:
                ins = context.getResources().getString(R.string.Text_1837_L);
                break;
            case 27:
                ins = context.getResources().getString(R.string.Text_1836_L);
                break;
            case 28:
                ins = context.getResources().getString(R.string.Text_1838_L);
                break;
            case 29:
                ins = context.getResources().getString(R.string.N_336_L);
                hasNext = false;
                break;
            case 30:
                ins = context.getResources().getString(R.string.N_347_L);
                hasNext = false;
                break;
            case 31:
                ins = context.getResources().getString(R.string.N_343_L);
                hasNext = false;
                break;
            default:
                ins = context.getResources().getString(R.string.N_348_L);
                break;
        }
        if (hasNext && (nextName != null && nextName.length() > 0)) {
            // Chinese and Korean join the name without a space, while other languages get a space
            // before the road name.
            if (!LanguageManager.isChineseOrKorean()) {
                nextName = " " + nextName;
            }
            final String format = String.format(context.getResources().getString(R.string.Text_1835_L), nextName);
            ins = ins + format;
        }

        return ins;
    }

    /**
     * False when no track is drawn or while refreshTrackVisibility keeps it hidden.
     */
    public boolean isTrackVisible() {

        return trackPolyline != null && trackPolyline.isVisible();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (mapTouchListener != null) {
            mapTouchListener.onMapTouchEvent(motionEvent);
        }
    }

    /**
     * Resumes both map views and registers this class for orientation updates at UI rate, creating
     * the manager and the sensor only once; onPause unregisters so no sensor events arrive while
     * paused.
     */
    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }

        if (naviView != null) {
            naviView.onResume();
        }

        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        if (sensorManager != null) {
            if (orientationSensor == null) {
                orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION); //方向传感器
            }


            if (orientationSensor != null) {
                sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
            } else {
                log.Logger2.error(TAG10, "----onResume-----不支持方向感器");
            }
        }
    }

    /**
     * Pauses both views and unregisters only when a sensor was found in onResume.
     */
    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }

        if (naviView != null) {
            naviView.onPause();
        }

        if (sensorManager != null && orientationSensor != null) {
            sensorManager.unregisterListener(this, orientationSensor);
        }
    }

    @Override
    public void onStart() {
        log.Logger2.notice(TAG10, "onStart");

        RidingLocationManager.INSTANCE.stopBackgroundLocation();
    }

    /**
     * Keeps background location on after the screen stops only in mode 1; onStart turns it off
     * again when the screen returns.
     */
    @Override
    public void onStop() {
        log.Logger2.notice(TAG10, "onStop");
        RidingLocationManager.INSTANCE.enableBackgroundLocation(mapMode == 1);
    }

    @Override
    public void start() {
        BindHelper.bind(this);
    }

    /**
     * Turns the phone heading into a rotation of the rider marker, only outside mode 1 and only
     * while riding.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent == null) {
            return;
        }

        if (mapMode != 1) {
//其中 event.values[0] 代表方向感应器提供的绕 Z 轴旋转的角度，取值在 0～360 范围内。以正北为 0 方向

            if (LinkRidingDataHandler.Companion.getInstance().isInRiding()) {
                // The first event is never throttled because lastSensorTime starts at 0;
                // afterwards at most one change is applied every 300 ms, and the time is updated
                // only when a change is applied.
                if (lastSensorTime > 0 && (lastSensorTime + 300) > System.currentTimeMillis()) {
                    return;
                }
                // The heading is taken relative to the map bearing before normalising, so a
                // rotated map still points the marker the right way.
                int angle = getNormalizedBearing(sensorEvent.values[0] - mapBearing);

                if (Math.abs(angle - lastBearingAngle) < 2) {
                    return;
                }

                lastBearingAngle = angle;
                lastSensorTime = System.currentTimeMillis();
                // Inverted because the marker angle turns the other way; example: if
                // getNormalizedBearing returns 70, the marker is set to 290.
                angle = 360 - angle;
                setCarRotate(angle);
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Only the map view state is saved; initMapView later copies this bundle and showNaviView
     * passes it to the navigation view's onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }

    }

    @Override
    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }

    }

    /**
     * Tears down in order: map contents and store state, the map listeners, both views, then the
     * shared navigation with its listener removed first, and finally the callbacks, tracks and
     * photo bitmap.
     */
    @Override
    public void onDestroy() {
        clearMap();
        selectedBranchMarker = null;
        branchMarkers.clear();
        if (aMap != null) {
            aMap.setOnMapTouchListener(null);
            aMap.setOnMapLongClickListener(null);
        }

        if (mapView != null) {
            mapView.onDestroy();
        }

        if (naviView != null) {
            naviView.onDestroy();
        }

        if (navi != null) {
            // The listener is removed before the shared navi instance is destroyed.
            navi.removeAMapNaviListener(this);
            AMapNavi.destroy();
        }

        savedMapState = null;
        naviEventListener = null;
        ridingView = null;

        clearTrack();
        clearRealTimeTrackLine();

        headerBitmap = null;
    }

    /**
     * VISIBLE and INVISIBLE toggle only the base map; INVISIBLE keeps its layout space.
     */
    @Override
    public void showMapViews() {
        if (mapView != null) {
            mapView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideMapViews() {
        if (mapView != null) {
            mapView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the stored track. It clears the old one, then builds the polyline and its framing
     * camera update through buildTrackOverlay with a 180 dp edge inset and a 309 dp height.
     */
    public void drawTrack(List<PositionBean> allPoints, boolean moveToTrack) {
        if (aMap == null) {
            return;
        }
        clearTrack();
        int pEdgeInsert = DensityUtil.dp2px(getAppContext(), 180);
        int height = DensityUtil.dp2px(getAppContext(), 309);
        final BleConnectResult<Polyline, CameraUpdate> polylineBleConnectResult = TrackPolylineMap.buildTrackOverlay(getAppContext(), aMap, allPoints, moveToTrack, pEdgeInsert, height);
        trackPolyline = polylineBleConnectResult.getFirst();
        routeCameraUpdate = polylineBleConnectResult.getSecond();

        // Non-clickable start and end markers go on the first and last points, tagged "trackStart"
        // and "trackStop"; refreshTrackVisibility then hides them and the line while riding.
        PositionBean topPoint = allPoints.get(0);
        PositionBean bottomPoint = allPoints.get(allPoints.size() - 1);

        // 添加起点
        Marker startMarker = addMarker(new MarkersBean(topPoint.getLat(), topPoint.getLng(), R.mipmap.ic_track_start_point, trackStartZIndex));
        if (startMarker != null) {
            startMarker.setClickable(false);
            startMarker.setObject("trackStart");
        }
        trackStartMarker = startMarker;
        // 添加终点
        Marker endMarker = addMarker(new MarkersBean(bottomPoint.getLat(), bottomPoint.getLng(), R.mipmap.ic_track_end_point, trackEndZIndex));
        if (endMarker != null) {
            endMarker.setClickable(false);
            endMarker.setObject("trackStop");
        }
        trackEndMarker = endMarker;

        refreshTrackVisibility();
    }

    /**
     * Removes the stored track line and its end markers, forgets the overview camera and clears
     * the base class markers.
     */
    public void clearTrack() {
        if (trackPolyline != null) {
            trackPolyline.remove();
            trackPolyline = null;
        }

        if (trackStartMarker != null) {
            trackStartMarker.remove();
        }

        if (trackEndMarker != null) {
            trackEndMarker.remove();
        }

        routeCameraUpdate = null;

        clearMarkers();
    }


    /**
     * Caches the path's total length on first use after startNavi. With no path it stores 0, and
     * because only positive values count as cached, the path is read again on the next call.
     */
    public int getRouteLength() {
        if (routeLength > 0) {
            return routeLength;
        } else {
            final AMapNaviPath naviPath = navi.getNaviPath();
            if (naviPath != null) {
                routeLength = naviPath.getAllLength();
            } else {
                routeLength = 0;
            }
        }

        return routeLength;
    }

    /**
     * Receives camera changes from the navigation map only; showNaviView registers the forwarding
     * listener.
     */
    public void setCameraChangeListener2(OnMapCameraChangeListener mapCameraListener) {
        this.mapCameraListener = mapCameraListener;
    }

    public RidingMapController setMapLongClickListener(MapLongClickListener mapLongClickListener) {
        this.mapLongClickListener = mapLongClickListener;
        return this;
    }

}
