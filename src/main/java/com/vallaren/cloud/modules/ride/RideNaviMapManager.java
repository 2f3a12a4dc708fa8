/*
 * Drives the ride screen's AMap map and its AMap ride navigation. On the map it keeps markers for
 * the phone position, the vehicle, a tapped target point, service branches and favorite places,
 * plus one selected marker whose icon it swaps between selected and normal forms. Marker clicks
 * and tapped points change that selection and are reported to a SelectMarkerListener. Navigation
 * runs in a fixed order: set start and end points, build the navi view and engine with
 * initNaviView, the engine's init callback asks for a ride route, and a calculated route starts
 * navigation unless stopRideNavi ran first; progress goes to a NaviCallback. Lifecycle calls pass
 * through to both map views, register the orientation sensor that rotates the phone marker, and
 * switch the shared LocationService to background location when the screen stops.
 */
package com.vallaren.cloud.modules.ride;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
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
import com.amap.api.navi.model.NaviLatLng;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BindHelper;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.FavoriteLocationBean;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.map.LocationService;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.ShowMapContract;
import com.vallaren.cloud.map.ShowMapViewManager;
import com.vallaren.cloud.modules.ride.bean.LocalRideTrackPo;
import com.vallaren.cloud.modules.ride.util.RidingDataHandler;
import com.vallaren.cloud.modules.servicestore.ServiceStoreUtils;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.DeviceSettingsHelper;
import com.vallaren.utils.ThreadUtils;

import mapstyle.MapStyleLoader;

import app.map.listener.MapTouchListener;
import app.map.listener.NaviCallback;

import app.config.AppConfig;
import app.common.LanguageManager;
import log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 骑行地图与骑行导航的管理
 */
public class RideNaviMapManager extends ShowMapViewManager implements ShowMapContract.ShowMapView, LocationSource,
        AMapNaviListener, AMapNaviViewListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener,
        SensorEventListener {
    /**
     * Values for mapMode. Only MODE_NAVIGATION is tested in this class: it stops compass rotation
     * and picks the navigation branch of stopBackgroundTracking.
     */
    public static final int MODE_REPLAY = 0;
    public static final int MODE_PREVIEW = 1;
    public static final int MODE_NAVIGATION = 2;
    private static final String TAG = RideNaviMapManager.class.getSimpleName();

    /**
     * Screen context used to decode marker icons, read strings, get the sensor service and build
     * the background-location intent.
     */
    private final Context context;
    private boolean isDayLight = false;// 地图是否是白天模式

    private MapView mapView;// 地图view
    /**
     * Copy of the saved state given to initMapView. initNaviView reuses it so the navi view is
     * created from the same state, and onDestroy drops it.
     */
    private Bundle mapState;

    private AMapNaviView mNaviView;// 导航view
    private AMapNavi mNaviEngine;// 导航逻辑
    /**
     * Route end points read by startRideRoute. They are set through setNaviStartPoint and
     * setNaviEndPoint and zeroed by clearRoute.
     */
    private double startLat, startLng, endLat, endLng;
    private NaviCallback naviListener;
    private MapTouchListener touchListener;

    private Marker riderMarker;// 定位点的Marker
    /**
     * Head image last fetched by refreshHeadMarker, reused when the head marker is recreated.
     * Every updatePhoneMarker call made outside a ride clears it.
     */
    private Bitmap headBitmap;
    /**
     * Marker drawn over the phone position during a ride, showing the user's head image.
     */
    private Marker headMarker;
    private Circle accuracyCir;// 定位精度范围
    private Marker carMarker;// 车辆定位点
    /**
     * Branch markers keyed by branch id, kept in step with branchList. Each marker's bound object
     * is its BranchesListBean.
     */
    private final SparseArray<Marker> branchMarkers = new SparseArray<>();//运营点

    /**
     * Favorite markers keyed by bean id. Each marker's bound object is its FavoriteLocationBean,
     * and clicks and POI matches use it to find the bean.
     */
    private final HashMap<String, Marker> favoriteMarkers = new HashMap<>();//收藏点
    /**
     * 用户点击了不同的Marker后重置上一次的Marker
     */
    private Marker selectedMarker = null;
    /**
     * Marker for the last tapped point. It never goes into selectedMarker and has two icons:
     * position_icon1 after another marker is chosen, and position_marker_target_location when it
     * is created or clicked.
     */
    private Marker targetMarker;

    /**
     * mapMode的几种状态：
     * 0：骑行记录路轨迹回放
     * 1：骑行轨迹预览
     * 2：骑行地图正常导航
     */
    private int mapMode = 0;
    /**
     * Last applied compass angle in whole degrees, after bearing is subtracted. Changes smaller
     * than 2 degrees from it are dropped.
     */
    private int lastRotation;// 上一次指南针方向值
    /**
     * Map bearing set from outside and subtracted from each compass reading, so the marker turns
     * relative to the map.
     */
    private int bearing = 0;
    private float mapZoom = 17f;
    /**
     * Time in ms of the last applied rotation. It is zero until the first rotation, so the first
     * reading is never throttled.
     */
    private long lastSensorTime;

    /**
     * Becomes true once stopBackgroundTracking gets past its checks, so repeated stop calls do
     * nothing. onStart turns background location off and clears it.
     */
    private boolean backgroundEnabled = false;
    private SensorManager sensorManager = null;// 方向传感器，控制自车定位点方向
    private Sensor compassSensor = null;
    /**
     * Holds the mipmap id last used for riderMarker. When a ride starts or ends, a different id
     * shows up here and the marker is recreated.
     */
    private int riderIconType = 0;// 当前定位点图标资源id

    /**
     * Branch beans last shown. Each addBranchesToMap call compares them by id with the incoming
     * list and then replaces them.
     */
    private final List<BranchesListBean> branchList = new ArrayList<>();
    private RidingMapContract.SelectMarkerListener selectListener = null;
    /**
     * Style loaded by setLightMode. applyNaviMapStyle reads it, so the navi view gets the same
     * style even when the view is built later.
     */
    private MapStyleLoader.MapStyleConfig mapStyle;

    /**
     * Set by the engine's init callback and cleared in destroyNavi. startRideRoute sends nothing
     * while it is false.
     */
    private boolean naviReady = false;
    private boolean naviStopped = false;//避免停止导航后路线计算的回调继续开始导航
    /**
     * Cached route length for getNaviTotalLength. -1 means unknown; it is reset whenever a new
     * route is requested or the route is cleared.
     */
    private int naviTotalLength = -1;

    public RideNaviMapManager(Context context) {
        this.context = context;
    }

    /**
     * 创建骑行的地图
     *
     * @param rootView           地图根布局
     * @param savedInstanceState 地图实例
     */
    @Override
    public void initMapView(View rootView, Bundle savedInstanceState) {
        Logger2.trace(TAG, "mapViewLocation");
        // Null on a first start; the navi view's onCreate then receives a null state as well.
        if (savedInstanceState != null) {
            mapState = new Bundle(savedInstanceState);
        }
        mapView = (MapView) findMapView(rootView, savedInstanceState);
        setupMapUi();
        setupEvents();
    }

    @Override
    public void setupMapUi() {
        super.setupMapUi();
        aMap.setMyLocationEnabled(true);
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(4);
        // The built-in location layer refreshes every 1500 ms. The type code above is passed to
        // AMap unchanged.
        style.interval(1500L);
        style.showMyLocation(true);
        aMap.setMyLocationStyle(style);
        // Touches on the plain map go to onTouch, which forwards them to touchListener.
        // initNaviView registers the same handler on the navi map.
        aMap.setOnMapTouchListener(this);
    }

    @Override
    public void setupEvents() {
        if (aMap != null) {
            // With this object as location source, AMap calls activate, which starts the shared
            // LocationService.
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
            // Marker clicks go to onMarkerClick, which drives the selection logic.
            aMap.setOnMarkerClickListener(this);
        }
        super.setupEvents();
    }

    @Override
    public void hideMapViews() {
        // Only visibility changes here; the map keeps its markers and its lifecycle state.
        if (mapView != null) {
            mapView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMapViews() {
        if (mapView != null) {
            mapView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 移动导航地图视角
     *
     * @param latitude
     * @param longitude
     */
    public void moveNaviMap(final double latitude, final double longitude) {
        Logger2.debug(TAG, "moveNaviMap");
        // Acts only when the navi view exists and is visible. It sets the same show mode that
        // initNaviView sets.
        if (mNaviView != null && mNaviView.getVisibility() == View.VISIBLE) {
            Logger2.debug(TAG, "moveNaviMap execute");
            mNaviView.setShowMode(1);
        }
    }

    public void onFinish() {
        Logger2.trace(TAG, "onFinish");
        // Ending the screen requests background tracking the same way onStop does, so an active
        // ride or navigation keeps locating.
        stopBackgroundTracking();
    }

    /**
     * 移动地图视角
     *
     * @param latitude
     * @param longitude
     */
    public void animateCameraTo(final double latitude, final double longitude) {
        if (aMap != null) {
            // Points outside the region accepted by UnitUtils are ignored, and the camera stays
            // where it is.
            if (UnitUtils.isInsideRegion(latitude, longitude)) {
                Logger2.info(TAG, "animateCamera");
                // changeLatLng moves only the center and keeps the current zoom.
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
            }
        }
    }

    /**
     * 计算骑行路线
     */
    public void startRideRoute() {
        // naviStopped is cleared first, so a route requested after stopRideNavi can start
        // navigation again once it is calculated.
        naviStopped = false;
        // Before the engine's init callback this only clears the flag. onInitNaviSuccess calls
        // this method again, and the request goes out then.
        if (naviReady) {
            // Drops the cached length, so getNaviTotalLength reads it from the new path.
            naviTotalLength = -1;
            // The result arrives in onCalculateRouteSuccess or onCalculateRouteFailure.
            mNaviEngine.calculateRideRoute(new NaviLatLng(startLat, startLng), new NaviLatLng(endLat, endLng));
        }
    }

    /**
     * 停止导航并隐藏导航view
     */
    public void stopRideNavi() {
        // Set before anything is stopped, so a route result still in flight is ignored in
        // onCalculateRouteSuccess instead of starting navigation.
        naviStopped = true;
        if (mNaviView != null) {
            // Listeners are detached so the hidden view sends no more view or touch events here.
            // initNaviView attaches them again.
            mNaviView.setAMapNaviViewListener(null);
            mNaviView.getMap().setOnMapTouchListener(null);
            mNaviView.setVisibility(View.GONE);
        }
        if (mNaviEngine != null) {
            // The engine is kept and only the running navigation stops. A later initNaviView and
            // startRideRoute reuse the same engine.
            mNaviEngine.stopNavi();
        }
    }

    /**
     * 旋转定位点Marker
     *
     * @param degree 方向
     */
    public void rotateCarMarker(float degree) {
        // Only riderMarker, the phone position marker, is rotated. Nothing happens before
        // updatePhoneMarker has created it.
        if (riderMarker != null) {
            riderMarker.setRotateAngle(degree);
        }
    }

    /**
     * 添加地图上按下的位置
     * 添加新的点之前删除上一个点
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param poiId     按下位置的POI id
     */
    public void addClickedLatLng(final double latitude, final double longitude, String poiId) {
        Logger2.trace(TAG, "addCurClickedLatLng, lat=" + latitude + " , lng=" + longitude + " ,poiId=" + poiId);
        // Tapping the same coordinates again keeps the existing target marker and selection. Any
        // other tap removes the old target before anything else happens.
        if (targetMarker != null) {
            LatLng lastLatLng = targetMarker.getPosition();
            if (lastLatLng != null) {
                Logger2.trace(TAG, "addCurClickedLatLng, latLng.latitude=" + lastLatLng.latitude + " , latLng.longitude=" + lastLatLng.longitude);
            }
            // Equality is exact, so a tap even slightly off the old position replaces the marker.
            if (lastLatLng != null && lastLatLng.latitude == latitude && lastLatLng.longitude == longitude) {
                return;
            } else {
                targetMarker.remove();
                targetMarker.setObject(null);
                targetMarker = null;
            }
        }
        // A tap on a POI whose id matches a shown favorite's poi id selects that favorite instead
        // of placing a target marker.
        if (poiId != null && poiId.length() > 0) {
            if (favoriteMarkers.size() > 0) {
                for (Map.Entry<String, Marker> entry : favoriteMarkers.entrySet()) {
                    Marker marker = entry.getValue();
                    if (marker.getObject() instanceof FavoriteLocationBean) {
                        FavoriteLocationBean favoriteLocationBean = (FavoriteLocationBean) marker.getObject();
                        if (poiId.equals(favoriteLocationBean.getPoi_id())) {
                            Logger2.info(TAG, "addCurClickedLatLng, 找到同一收藏点");
                            // resetTargetIcon restores the previous selection's icon and clears
                            // selectedMarker before the favorite takes its place.
                            resetTargetIcon();
                            selectedMarker = marker;
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_favorite_marker_selected)));
                            if (selectListener != null) {
                                // Reported with false here, whereas onMarkerClick reports a
                                // clicked favorite with true.
                                selectListener.onFavoriteLocationMarkerSelected(favoriteLocationBean, false);
                            }
                            return;
                        }
                    }

                }
            }
        }
        // The new target carries no bound object, so resetSelectedMarker and onMarkerClick never
        // treat it as a branch or favorite.
        targetMarker = super.addMarker(new MarkersBean(0.5f, 1f, latitude, longitude, R.mipmap.position_marker_target_location));
        if (targetMarker != null) {
            targetMarker.setObject(null);
        }
        // Placing a plain target drops any branch or favorite selection.
        resetSelectedMarker();
        selectedMarker = null;
    }

    /**
     * 添加网点Marker
     *
     */
    public void addBranchesToMap(List<BranchesListBean> addBranchesBeanList) {
        // A null or empty list removes every branch marker and empties branchList. If no branches
        // were shown, nothing happens at all.
        if (addBranchesBeanList == null || addBranchesBeanList.size() == 0) {
            Logger2.trace(TAG, "addServiceStoreToMap branchesListBeanList is empty");
            if (branchList.size() == 0) {
                return;
            }
            removeBranchMarkers(branchList);
            branchList.clear();
            return;
        }
        Logger2.trace(TAG, "addServiceStoreToMap branchesListBeanList.size = " + addBranchesBeanList.size());
        // First fill: every branch is new, so all markers are added and the method returns before
        // the privacy report.
        if (branchList.size() == 0) {
            branchList.addAll(addBranchesBeanList);
            addBranchMarkers(branchList);
            return;
        }
        // Diff by id. Example: shown ids 1,2,3 and new ids 2,3,4 give rmList = [1]. Markers 2 and
        // 3 stay and only get their bean refreshed, marker 1 is removed and marker 4 is created.
        List<BranchesListBean> rmList = new ArrayList<>(branchList.size());
        for (int i = 0; i < branchList.size(); i++) {
            BranchesListBean branchesListBean = branchList.get(i);
            if (indexOfBranch(addBranchesBeanList, branchesListBean.getId()) == -1) {
                rmList.add(branchesListBean);
            }
        }

        Logger2.trace(TAG, "addServiceStoreToMap rmList.size = " + rmList.size());

        // branchList takes the new beans before any marker changes, so addBranchMarkers walks the
        // full new list. Ids that already have markers only get their bound object updated.
        branchList.clear();
        branchList.addAll(addBranchesBeanList);

        removeBranchMarkers(rmList);
        addBranchMarkers(branchList);

        rmList.clear();
        // The caller's list is emptied here, so callers must not rely on its contents after this
        // call. branchList holds its own references to the beans.
        addBranchesBeanList.clear();
        // The phone position is reported only on this diff path, not on first fill, and only when
        // AppConfig.isDomestic is set.
        if (AppConfig.isDomestic) {
            reportUserPrivacy();
        }
    }

    /**
     * 上报查找周边网点时采集的手机位置
     */
    protected void reportUserPrivacy() {
        Logger2.trace(TAG, "updateUserPrivacyCollect");
        // Index 0 is read as latitude and index 1 as longitude, the same order isInsideRegion
        // takes in animateCameraTo.
        double[] locDouble = LocationStore.getInstance().getLatLng();
        // Nothing is sent when the stored position is outside the accepted region.
        if (UnitUtils.isInsideRegion(locDouble[0], locDouble[1])) {
            HashMap<String, Object> params = new HashMap<>();
            // Example: 31.2 and 121.5 are sent as the string "31.2,121.5".
            params.put("phone_location", locDouble[0] + "," + locDouble[1]);
            AccountManager.collectPrivacyEvent("find_surrounding_stores", params);
        }
    }


    /** The angle in whole degrees within [0, 360). */
    private static int normalizeDegree(float degree) {
        // Java's % keeps the sign of the dividend, hence the add and the second modulo. Example:
        // -30 gives -30 + 360 = 330, then 330. 725.7 gives 5.7, then 365.7 % 360 = 5.7, which the
        // cast turns into 5.
        return (int) (((degree % 360f) + 360f) % 360f);
    }

    /**
     * 移除选址点Marker，并重置上一个选中的Marker
     */
    public void clearTargetMarker() {
        // The marker's bound object and the field are cleared along with the map marker, so a
        // later tap at the same spot creates a fresh target.
        if (targetMarker != null) {
            targetMarker.remove();
            targetMarker.setObject(null);
            targetMarker = null;
        }
        // Any selected branch or favorite also goes back to its normal icon.
        resetSelectedMarker();
        selectedMarker = null;
    }


    /**
     * 移除收藏点Marker
     */
    public void removeFavoriteMarker(String id) {
        Logger2.debug(TAG, "removeFavoriteLocationToMap, id = " + id);
        // id must not be null, since id.equals is called on it. Only the first matching entry is
        // removed, and the loop stops right after.
        HashMap<String, Marker> tempMarker = this.favoriteMarkers;
        for (Map.Entry<String, Marker> entry : tempMarker.entrySet()) {
            boolean isNecessary = id.equals(entry.getKey());
            if (isNecessary) {
                Logger2.info(TAG, "removeFavoriteLocationToMap, id = " + id);
                tempMarker.remove(entry.getKey());
                Marker ma = entry.getValue();
                if (ma != null) {
                    ma.remove();
                }
                // A removed favorite that was selected no longer counts as selected, so later
                // resets do not touch a marker that is off the map.
                if (selectedMarker == ma) {
                    selectedMarker = null;
                }
                break;
            }
        }
    }

    /**
     * 添加收藏点
     *
     * @param favoriteLocationBean
     */
    public void addFavoriteLocation(FavoriteLocationBean favoriteLocationBean, boolean click) {
        // With click set, an existing marker for the same bean id is only selected and no marker
        // is added. Without click, or when no match is found, the favorite is added again as
        // selected.
        if (click && favoriteMarkers.size() > 0) {
            for (Map.Entry<String, Marker> entry : favoriteMarkers.entrySet()) {
                Marker marker = entry.getValue();
                if (marker.getObject() instanceof FavoriteLocationBean) {
                    FavoriteLocationBean favoriteLocationBean1 = (FavoriteLocationBean) marker.getObject();
                    if (favoriteLocationBean.getId().equals(favoriteLocationBean1.getId())) {
                        Logger2.info(TAG, "addFavoriteLocationToMap, 找到同一收藏点");
                        resetTargetIcon();
                        selectedMarker = marker;
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_favorite_marker_selected)));
                        return;
                    }
                }
            }
        }
        double latitude = favoriteLocationBean.getLat();
        double longitude = favoriteLocationBean.getLng();
        // A zero latitude or longitude skips the bean entirely, and the target marker is left
        // alone too.
        if (latitude != 0 && longitude != 0) {
            // addFavoriteMarker replaces any marker with the same id and selects the new one.
            addFavoriteMarker(favoriteLocationBean, true);
            // A target at exactly the favorite's coordinates is removed, leaving only the favorite
            // marker at that spot.
            if (targetMarker != null) {
                final LatLng lastLatLng = targetMarker.getPosition();
                if (lastLatLng.latitude == latitude && targetMarker.getPosition().longitude == longitude) {
                    targetMarker.remove();
                    targetMarker.setObject(null);
                    targetMarker = null;
                }
            }
        }

    }

    /**
     * 添加收藏点
     *
     * @param favoriteLocationBeanList
     */
    public void addFavoriteLocations(List<FavoriteLocationBean> favoriteLocationBeanList) {
        // Each bean gets a marker with the normal icon. An id already shown has its old marker
        // replaced, and beans with a zero coordinate are skipped. A null list throws.
        for (FavoriteLocationBean favoriteLocationBean : favoriteLocationBeanList) {
            addFavoriteMarker(favoriteLocationBean, false);
        }
    }


    /**
     * Only one listener is kept. A new call replaces the old one, and onDestroy clears it.
     */
    public void addClickListener(RidingMapContract.SelectMarkerListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * rider定位点
     *
     * @return
     */
    public boolean updatePhoneMarker(double latitude, double longitude) {
        // Whether a ride is running picks the rider icon, and also decides whether the head marker
        // or the accuracy circle is shown.
        boolean isRiding = RidingDataHandler.Companion.getInstance().isInRiding();
        int riderIcon;
        if (isRiding) {
            riderIcon = R.mipmap.riding_marker_phone_location_riding;
        } else {
            // Outside a ride the cached head image is dropped, so the head marker of the next ride
            // fetches it again.
            headBitmap = null;
            riderIcon = R.mipmap.riding_marker_phone_location;
        }
        // When the ride state flips, the icon id differs from riderIconType. riderMarker is then
        // removed and recreated with the new icon, and the head marker is removed with it.
        if (riderIconType != riderIcon) {
            if (riderMarker != null) {
                riderMarker.remove();
                riderMarker = null;
                if (headMarker != null) {
                    headMarker.remove();
                    headMarker = null;
                }
            }
        }
        // When the icon is unchanged, the same marker is just moved.
        if (riderMarker != null) {
            riderMarker.setPosition(new LatLng(latitude, longitude));
        } else {
            riderMarker = super.addMarker(new MarkersBean(latitude, longitude, riderIcon, 1));
        }
        riderIconType = riderIcon;

        // Idle: the head marker is removed, and the accuracy circle is created on the first call
        // and only moved afterwards.
        if (!isRiding) {
            if (headMarker != null) {
                headMarker.remove();
                headMarker = null;
            }
            if (accuracyCir != null) {
                accuracyCir.setCenter(new LatLng(latitude, longitude));
            } else {
                accuracyCir = super.addCircle(new CircleBean(latitude, longitude, R.color.color_330977DE, R.color.color_900977DE, 1, 75));
            }
            // The result is true on every path, so callers cannot learn from it whether anything
            // changed.
            return true;
        }

        // The accuracy circle is not shown while riding.
        if (accuracyCir != null) {
            accuracyCir.remove();
            accuracyCir = null;
        }

        // An existing head marker is only moved, so the head image is fetched once for each head
        // marker created.
        if (headMarker != null) {
            headMarker.setPosition(new LatLng(latitude, longitude));
            return true;
        }
        // The head marker starts with the default head icon, or with the cached bitmap when one
        // was fetched earlier in this ride.
        MarkersBean markersBean = new MarkersBean(latitude, longitude, R.mipmap.user_head_portrait_default_image_go, 2);
        if (headBitmap != null) {
            markersBean.setIconBmp(headBitmap);
        }
        headMarker = addMarker(markersBean);
        if (headMarker == null) {
            return true;
        }

        // The fetch is handed to ThreadUtils.execute. refreshHeadMarker posts the icon change back
        // to the main looper.
        ThreadUtils.execute(() -> refreshHeadMarker());
        return true;
    }

    private void refreshHeadMarker() {
        // Fetches the user's head image sized to 22 dp in pixels. The result replaces headBitmap
        // even when it is null.
        Bitmap bitmap = LoginGuard.downloadUserHead(getAppContext(), DensityUtil.dp2px(getAppContext(), 22));
        Logger2.debug(TAG, "refreshPersonMarker headerBmp=" + bitmap);
        headBitmap = bitmap;
        if (bitmap != null) {
            // The icon is changed on the main looper. If headMarker was removed in the meantime,
            // setHeadIcon does nothing.
            new Handler(Looper.getMainLooper()).post(() -> setHeadIcon(bitmap));
        }
    }

    private void setHeadIcon(Bitmap bitmap) {
        if (headMarker != null) {
            headMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    /**
     * 更新车辆定位点
     *
     * @return 位置未变化时返回false
     */
    public boolean updateCarMarker(double latitude, double longitude) {
        if (carMarker != null) {
            final LatLng lastLatLng = carMarker.getPosition();
            // Equality is exact. An unchanged fix returns false and leaves the marker alone; the
            // first fix always creates the marker and returns true.
            if (lastLatLng.latitude == latitude && lastLatLng.longitude == longitude) {
                return false;
            }
        }
        if (carMarker != null) {
            carMarker.setPosition(new LatLng(latitude, longitude));
        } else {
            carMarker = super.addMarker(new MarkersBean(latitude, longitude, R.mipmap.riding_marker_car_location));
        }
        return true;
    }

    /***
     * 移除车辆定位点
     */
    public void removeCarMarker() {
        // After removal, the next updateCarMarker call creates a new marker.
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
    }


    //重置
    public void resetTargetIcon() {
        // Runs whenever something else becomes selected. The target stays on the map with the
        // position_icon1 icon, and the selected branch or favorite returns to its normal icon.
        if (targetMarker != null) {
            BitmapDescriptor mBitmapDescDefault = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.position_icon1));
            targetMarker.setIcon(mBitmapDescDefault);
        }
        resetSelectedMarker();
        selectedMarker = null;
    }


    /**
     * 设置骑行模式
     * 骑行回放
     * 骑行
     * 导航
     */
    public void setMapMode2(int mapMode) {
        // The mode is mirrored into RidingDataHandler. MODE_NAVIGATION here stops compass rotation
        // of the phone marker.
        this.mapMode = mapMode;
        RidingDataHandler.Companion.getInstance().setMapMode(mapMode);
    }

    /**
     * 获取骑行模式
     */
    public int getMapMode() {
        return mapMode;
    }

    public void stopSensorListening() {
    }

    /**
     * 设置方向
     *
     * @param bearing
     */
    public void setBearing(int bearing) {
        this.bearing = bearing;
    }

    public int getBearing() {
        return bearing;
    }

    /**
     * 设置地图缩放级别
     *
     * @param zoom
     */
    public void setMapZoom(float zoom) {
        // Only stored; the camera is not changed here. The debug log prints the radius that
        // matches the new zoom.
        this.mapZoom = zoom;
        if (Logger2.isDebug()) {
            Logger2.info(TAG, "setMapZoom mapZoom = " + mapZoom + "  "+ getZoomLevelRadius());
        }
    }

    public int getZoomLevelRadius() {
        // The radius shrinks as zoom grows: 18 or more gives 40, 17 up to 18 gives 80, 16 gives
        // 160, 15 gives 320, and below 15 gives 400. Example: the default 17f gives 80.
        if (mapZoom >= 18)
            return 40;
        else if (mapZoom >= 17)
            return 80;
        else if (mapZoom >= 16)
            return 160;
        else if (mapZoom >= 15)
            return 320;
        return 400;
    }


    @Override
    public void start() {
        BindHelper.prepare(this);
    }

    @Override
    public void onResume() {
        // Both map views are resumed; the navi view only once initNaviView has created it.
        if (mapView != null) {
            mapView.onResume();
        }
        if (mNaviView != null) {
            mNaviView.onResume();
        }
        // The sensor service and the orientation sensor are looked up once and reused on later
        // resumes.
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            if (compassSensor == null) {
                compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            }
            if (compassSensor != null) {
                // Registered at UI rate on each resume and unregistered in onPause, so
                // onSensorChanged runs only while the screen is resumed.
                sensorManager.registerListener(this, compassSensor, SensorManager.SENSOR_DELAY_UI);
            } else Logger2.warn(TAG, "----onResume-----不支持方向感器");
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        if (mNaviView != null) {
            mNaviView.onPause();
        }
        // Unregisters only when both objects exist, matching the registration in onResume.
        if (sensorManager != null && compassSensor != null) {
            sensorManager.unregisterListener(this, compassSensor);
        }
    }

    @Override
    public void onStart() {
        Logger2.trace(TAG, "onStart");
        // Back in the foreground, background location is turned off and backgroundEnabled is
        // cleared, so the next stop can enable it again.
        LocationService locationService = RidingDataHandler.Companion.getInstance().getLocationService();
        if (locationService != null) {
            locationService.disableBackgroundLocation(context);
        }
        backgroundEnabled = false;
    }

    @Override
    public void onStop() {
        Logger2.trace(TAG, "onSto, mIsCalledEnableBackground = " + backgroundEnabled);
        stopBackgroundTracking();
    }

    public void stopBackgroundTracking() {
        // Already handled since the last onStart. onStop and onFinish can both reach this method,
        // and only the first call gets past here.
        if (backgroundEnabled) {
            return;
        }
        LocationService locationService = RidingDataHandler.Companion.getInstance().getLocationService();
        if (locationService == null) {
            return;
        }

        // Set before the branches below. Even when neither a ride nor navigation is running, later
        // calls return early until onStart.
        backgroundEnabled = true;

        final LocalRideTrackPo localRideTrackPo = RidingDataHandler.Companion.getInstance().getLocalRideTrackPo();
        // An active ride takes precedence over navigation, and its notification intent carries the
        // ride track's sn.
        if (localRideTrackPo != null && localRideTrackPo.isRiding()) {
            Logger2.debug(TAG, "onStop, riding track sn = " + localRideTrackPo.getSn());
            Intent intent = new Intent(context, RidingActivity.class);
            intent.putExtra("sn", localRideTrackPo.getSn());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent with the
            // same code and target and replaces it. The flags pass through
            // DeviceSettingsHelper.withImmutableFlag.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, DeviceSettingsHelper.INSTANCE.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));

            locationService.enableBackgroundLocation(context, "Example Rider", context.getResources().getString(R.string.Text_2548_L) + "...", pendingIntent);
        } else if (mapMode == RideNaviMapManager.MODE_NAVIGATION) {
            Logger2.debug(TAG, "onStop, in navigation");
            Intent intent = new Intent(context, RidingActivity.class);
            intent.putExtra("sn", CarShareStore.getInstance().getSn());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, DeviceSettingsHelper.INSTANCE.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));

            locationService.enableBackgroundLocation(context, "Example Rider", context.getResources().getString(R.string.Q_2_C_12), pendingIntent);
        }
    }

    @Override
    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the plain map saves its state here. The navi view is created from the copy made in
        // initMapView.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        // clearMap belongs to the base class. The local marker collections are emptied afterwards
        // so no removed markers stay referenced.
        clearMap();
        selectedMarker = null;
        branchMarkers.clear();
        favoriteMarkers.clear();

        if (aMap != null) {
            aMap.setOnMapTouchListener(null);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }

        // destroyNavi also clears naviReady, so a later startRideRoute sends nothing until a new
        // init callback arrives.
        destroyNavi();
        this.mapState = null;
        this.naviListener = null;
        this.selectListener = null;
    }

    /**
     * 方向传感器变化，旋转定位点Marker
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }
        // No marker rotation happens in navigation mode.
        if (mapMode == MODE_NAVIGATION) {
            return;
        }
        long lastTime = lastSensorTime;
        // 300毫秒内只处理一次
        if (lastTime > 0L && lastTime + 300L > System.currentTimeMillis()) {
            return;
        }
        // Example: a reading of 100 with bearing 30 gives 70. If lastRotation is 69, the change of
        // 1 is dropped; otherwise the marker turns to 360 - 70 = 290.
        int degree = normalizeDegree(event.values[0] - bearing);
        // The difference is plain, not circular: going from 359 to 0 counts as a change of 359 and
        // is applied.
        if (Math.abs(degree - lastRotation) < 2.0F) {
            return;
        }
        lastRotation = degree;
        // The throttle time is taken only when a rotation is applied, so dropped readings do not
        // delay the next one.
        lastSensorTime = System.currentTimeMillis();
        rotateCarMarker(360 - degree);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 初始化导航成功
     */
    @Override
    public void onInitNaviSuccess() {
        Logger2.verbose(TAG, "初始化导航成功");
        // The engine is usable only from this point. The route request that startRideRoute skipped
        // earlier is sent now with the stored end points.
        naviReady = true;
        startRideRoute();
    }

    /**
     * 初始化导航失败
     */
    @Override
    public void onInitNaviFailure() {
        Logger2.verbose(TAG, "初始化导航失败");
        // Init failure is reported through the route-failure callback with -2, a code set by this
        // class rather than by the engine.
        if (naviListener != null) {
            naviListener.onNaviCalculateRouteFailure(-2);
        }
    }

    /**
     * AMapNaviListener
     *
     * @param errorInfo
     */
    @Override
    public void onCalculateRouteFailure(final int errorInfo) {
        Logger2.verbose(TAG, "路线计算失败：错误码=" + errorInfo);
        // The engine's error code is forwarded unchanged.
        if (naviListener != null) {
            naviListener.onNaviCalculateRouteFailure(errorInfo);
        }
    }

    /**
     * 路线计算
     *
     * @param aMapCalcRouteResult 计算路线的结果
     */
    @Override
    public void onCalculateRouteFailure(final AMapCalcRouteResult aMapCalcRouteResult) {
        // This overload only logs the result as JSON in debug builds; naviListener is told only in
        // the int overload.
        if (Logger2.isDebug()) {
            Logger2.info(TAG, "路线计算失败 = " + JsonUtils2.toJson(aMapCalcRouteResult));
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }

    /**
     * 骑行路线计算成功，未停止导航时开始导航
     *
     * @param aMapCalcRouteResult 计算路线的结果
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        if (Logger2.isDebug()) {
            Logger2.info(TAG, "路线计算成功, mStopNavi=" + naviStopped + ", CalcRouteType = " + aMapCalcRouteResult.getCalcRouteType());
        }
        // Only startRideRoute clears naviStopped again, so a result arriving after stopRideNavi is
        // dropped here.
        if (naviStopped) {
            return;
        }
        //开始导航
        mNaviEngine.startNavi(1);
    }

    /**
     * 开始导航回调
     *
     * @param i 导航类型
     */
    @Override
    public void onStartNavi(int i) {
        Logger2.verbose(TAG, "开始导航 " + i);
        // The listener hears onNaviStart only after the engine confirms that navigation started,
        // not when the route is calculated.
        if (naviListener != null) {
            naviListener.onNaviStart();
        }
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onTrafficStatusUpdate() {
        Logger2.verbose(TAG, "onTrafficStatusUpdate");
    }

    /**
     * 更新导航状态，回调给导航监听
     *
     * @param naviInfo
     */
    @Override
    public void onNaviInfoUpdate(final NaviInfo naviInfo) {
        // The raw engine icon type is forwarded. getNaviIconRes, getNaviTipText and
        // mapNaviIconType can convert it.
        int iconType = naviInfo.getIconType();
        if (Logger2.isDebug()) {
            Logger2.verbose(TAG, "onNaviInfoUpdate1 导航图标：" + iconType + " , 当前剩余距离：" + naviInfo.getCurStepRetainDistance() + " , " + naviInfo.getCurrentRoadName() + " --> " + naviInfo.getNextRoadName() + " ，剩余总里程 " + naviInfo.getPathRetainDistance());
            // Debug builds only: the path id and the path totals are logged next to the update.
            AMapNaviPath naviPath = mNaviEngine.getNaviPath();
            if (naviPath != null) {
                //路线的唯一标识符
                Logger2.warn(TAG, "onNaviInfoUpdate1 :" + naviInfo.getPathId() + "--" + naviPath.getPathid() + " ," + naviPath.getAllTime() + " , " + naviPath.getAllLength());
            }
        }
        if (naviListener != null) {
            // Five values go out: icon type, distance left in the current step, distance and time
            // left on the path, and the next road name.
            naviListener.onNaviInfoUpdate(iconType, naviInfo.getCurStepRetainDistance(), naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime(), naviInfo.getNextRoadName());
        }
    }

    /**
     * 导航引导信息回调
     *
     * @param s 播报文字
     */
    @Deprecated
    @Override
    public void onGetNavigationText(String s) {
    }

    /**
     * 导航引导信息回调
     *
     * @param type 播报类型
     * @param text 播放文字
     */
    @Override
    public void onGetNavigationText(int type, String text) {
        Logger2.verbose(TAG, "播报类型和播报文字回调: " + type + "-->" + text);
    }

    /**
     * called when a gps status changes.
     *
     * @param open
     */
    @Override
    public void onGpsOpenStatus(boolean open) {
        Logger2.verbose(TAG, "GPS开启的状态: " + open);

    }

    /**
     * called when gps signal is weak
     *
     * @param isWeak
     */
    @Override
    public void onGpsSignalWeak(boolean isWeak) {
        Logger2.verbose(TAG, "手机卫星定位信号强弱: " + isWeak);
    }

    /**
     * 到达目的地
     */
    @Override
    public void onArriveDestination() {
        Logger2.verbose(TAG, "导航结束");
        if (naviListener != null) {
            naviListener.onArriveDestination();
        }
    }

    /**
     * 模拟导航到达终点状态回调
     */
    @Override
    public void onEndEmulatorNavi() {
        Logger2.verbose(TAG, "到达目的地");
        // The end of emulated navigation is reported to the listener the same way as a real
        // arrival.
        if (naviListener != null) {
            naviListener.onArriveDestination();
        }
    }

    /**
     * 偏航后重新计算路线回调
     */
    @Override
    public void onReCalculateRouteForYaw() {
        Logger2.verbose(TAG, "偏航后重新计算路线回调");
    }

    /**
     * 拥堵后重新计算路线回调
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {
        Logger2.verbose(TAG, "拥堵后重新计算路线回调");

    }

    @Override
    public void onArrivedWayPoint(int i) {
        Logger2.verbose(TAG, "onArrivedWayPoint " + i);
    }

    @Override
    public void onPlayRing(int i) {
        Logger2.verbose(TAG, "onPlayRing " + i);
    }

    @Override
    public void onLocationChange(AMapNaviLocation loc) {
    }

    /**
     * 取消导航设置点击回调
     */
    @Override
    public void onNaviCancel() {
        Logger2.info(TAG, "取消导航设置点击回调");
    }

    /**
     * 底部导航设置点击回调
     */
    @Override
    public void onNaviSetting() {
        Logger2.info(TAG, "底部导航设置点击回调");
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    /**
     * 监听地图锁定或解锁事件。
     *
     * @param isLock 是否锁定
     */
    @Override
    public void onLockMap(boolean isLock) {
    }

    @Override
    public void onMapTypeChanged(int mapType) {
        Logger2.info(TAG, "AMapNaviView地图白天黑夜模式切换回调 " + mapType);
    }

    @Override
    public void onNaviMapMode(int isLock) {
        Logger2.info(TAG, "地图的模式: " + isLock);
    }

    @Override
    public void onNaviTurnClick() {
        Logger2.info(TAG, "转弯view的点击回调");
    }

    @Override
    public void onNaviViewLoaded() {
        Logger2.info(TAG, "导航页面加载成功");
    }

    @Override
    public void onNaviViewShowMode(int showMode) {
        Logger2.info(TAG, "onNaviViewShowMode " + showMode);
    }

    @Override
    public void onNextRoadClick() {
        Logger2.info(TAG, "下一个道路View点击回调");
    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click. AMap's default marker handling runs only when false
        // is returned at the end.
        if (marker.equals(selectedMarker)) {
            Logger2.debug(TAG, "点击同一个Marker");
            return true;
        } else if (riderMarker == marker || carMarker == marker) {
            return true;
        } else if (marker.equals(targetMarker)) {
            Logger2.debug(TAG, "点击同一个Marker");
            resetSelectedMarker();
            selectedMarker = null;
            BitmapDescriptor mBitmapDescDefault = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.position_marker_target_location));
            targetMarker.setIcon(mBitmapDescDefault);
            if (selectListener != null) {
                selectListener.onLocationMarkerSelected(targetMarker.getPosition().latitude, targetMarker.getPosition().longitude);
            }
            return true;
        } else {
            // Any other marker becomes the selection after the previous selection and the target
            // icon are reset.
            resetTargetIcon();
            selectedMarker = marker;
            Object obj = marker.getObject();
            if (obj instanceof BranchesListBean) {
                BranchesListBean bean = (BranchesListBean) obj;
                Logger2.info(TAG, "onMarkerClick mBranchesListBean==" + bean.toString());
                String type = bean.getStore_type();
                // A branch with no store type keeps its current icon but is still selected and
                // reported.
                if (type != null && type.length() > 0) {
                    int resId = ServiceStoreUtils.getCarLocationIconRes(type, true);
                    BitmapDescriptor mBitmapDescDefault = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
                    marker.setIcon(mBitmapDescDefault);
                }

                if (selectListener != null) {
                    selectListener.onServiceStoreMarkerSelected(bean);
                }
            } else if (obj instanceof FavoriteLocationBean) {
                FavoriteLocationBean favoriteLocationBean = (FavoriteLocationBean) obj;
                Logger2.info(TAG, "onMarkerClick favoriteLocationBean==" + favoriteLocationBean.getId());
                BitmapDescriptor mBitmapDescDefault = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_favorite_marker_selected));
                marker.setIcon(mBitmapDescDefault);

                if (selectListener != null) {
                    // Favorites selected by a click are reported with true, unlike the POI match
                    // in addClickedLatLng.
                    selectListener.onFavoriteLocationMarkerSelected(favoriteLocationBean, true);
                }
            }
        }
        // Branch, favorite and other markers reach this point and return false, so AMap also
        // applies its default click behavior.
        return false;
    }

    @Override
    public void notifyParallelRoad(int i) {
        // Values 0, 1 and 2 are only logged; any other value is ignored.
        if (i == 0) {
            Logger2.verbose(TAG, "当前在主辅路过渡");
            return;
        }
        if (i == 1) {
            Logger2.verbose(TAG, "当前在主路");
            return;
        }
        if (i == 2) {
            Logger2.verbose(TAG, "当前在辅路");
            return;
        }
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * 地图触摸事件，转发给触摸监听
     *
     * @param motionEvent 触摸事件
     */
    @Override
    public void onTouch(final MotionEvent motionEvent) {
        // Both the plain map and the navi map send touches here once their listeners are set.
        if (touchListener != null) touchListener.onMapTouchEvent(motionEvent);
    }

    /**
     * 激活定位
     *
     * @param onLocationChangedListener
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        Logger2.debug(TAG, "activate");
        // Location comes from the LocationService held by RidingDataHandler; nothing starts when
        // it is absent.
        LocationService locationService = RidingDataHandler.Companion.getInstance().getLocationService();
        if (locationService != null) {
            locationService.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        Logger2.debug(TAG, "deactivate");
    }

    /**
     * 设置地图触摸监听
     */
    public RideNaviMapManager setTouchListener(final MapTouchListener touchListener) {
        // Returns this so the call can be chained.
        this.touchListener = touchListener;
        return this;
    }

    /**
     * 设置导航回调
     */
    public void setNaviListener(final NaviCallback naviListener) {
        // Replaces any earlier callback. After onDestroy sets it to null, navigation events are
        // only logged.
        this.naviListener = naviListener;
    }

    /**
     * @param endLat
     * @param endLng
     */
    public void setNaviEndPoint(double endLat, double endLng) {
        // Only stored; it takes effect at the next startRideRoute. It therefore has to be set
        // before the engine's init callback, or before startRideRoute is called directly.
        this.endLat = endLat;
        this.endLng = endLng;
    }

    /**
     * @param startLat
     * @param startLng
     */
    public void setNaviStartPoint(double startLat, double startLng) {
        this.startLat = startLat;
        // Same rule as for the end point.
        this.startLng = startLng;
    }

    /**
     * 星标的收藏点
     *
     * @param markersBean
     */
    private void addFavoriteMarker(FavoriteLocationBean markersBean, boolean isSelect) {
        double latitude = markersBean.getLat();
        double longitude = markersBean.getLng();
        // A marker is only added when it has valid coordinates. The marker is stored under the
        // bean id, so re-adding the same id replaces the map entry and removes the previous marker
        // from the map.
        if (latitude != 0 && longitude != 0) {
            Marker marker;
            // Selected favorites start with the selected icon. List loads use
            // icon_favorite_middle, which is also the icon resetSelectedMarker restores.
            if (isSelect) {
                marker = super.addMarker(new MarkersBean(latitude, longitude, R.mipmap.icon_favorite_marker_selected));
            } else {
                marker = super.addMarker(new MarkersBean(latitude, longitude, R.mipmap.icon_favorite_middle));
            }
            // If the add fails, any old marker for this id stays in place.
            if (marker != null) {
                marker.setObject(markersBean);
                Logger2.debug(TAG, "addFavoriteLocationToMap, id = " + markersBean.getId());
                Marker oldMarker = favoriteMarkers.put(markersBean.getId(), marker);
                if (oldMarker != null && oldMarker != marker) {
                    oldMarker.remove();
                    if (selectedMarker == oldMarker) {
                        selectedMarker = null;
                    }
                }
            }
            // Selection runs even when addMarker returned null, in which case selectedMarker ends
            // up null after the reset.
            if (isSelect) {
                resetTargetIcon();
                selectedMarker = marker;
            }
        }

    }

    private void destroyNavi() {
        // Cleared first so no route request goes out during teardown.
        naviReady = false;
        if (null != mNaviView) {
            mNaviView.onDestroy();
        }
        if (null != mNaviEngine) {
            mNaviEngine.removeAMapNaviListener(this);
            // The listener is removed before the shared engine is destroyed, so no callbacks reach
            // this object during destruction.
            AMapNavi.destroy();
        }
    }

    /**
     * Asks for the ride route once more when the engine was ready before the route was set
     * (a second navigation on the same engine gets no new init callback).
     */
    public void startNavigation() {
        // Needs all four conditions: engine ready, not stopped, engine present and no path yet;
        // otherwise nothing happens. After stopRideNavi, startRideRoute must be called directly,
        // because naviStopped blocks this path.
        if (naviReady && !naviStopped && mNaviEngine != null && mNaviEngine.getNaviPath() == null) {
            startRideRoute();
        }
    }

    /**
     * Forgets the route of the last navigation: its end points and length.
     */
    public void clearRoute() {
        // naviReady and naviStopped are left as they are; only the route data is reset.
        startLat = 0;
        startLng = 0;
        endLat = 0;
        endLng = 0;
        naviTotalLength = -1;
    }

    /**
     * 创建骑行导航的地图
     *
     * @param fl 视图
     */
    public void initNaviView(final FrameLayout fl) {
        // The navi view is built once and added to fl. Later calls only show it again and reapply
        // the style, whatever fl is passed then.
        if (mNaviView == null) {
            Context context = fl.getContext();
            mNaviView = new AMapNaviView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mNaviView.setLayoutParams(layoutParams);
            fl.addView(mNaviView);

            AppRouter.getInstance().setAMapLanguage(context, mNaviView.getMap());

            AMapNaviViewOptions options = mNaviView.getViewOptions();
            options.setCarBitmap(null);
            options.setFourCornersBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.me_location_directional));
            options.setStartPointBitmap(null);
            options.setEndPointBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.navi_target_location));

            applyNaviMapStyle();

            options.setLayoutVisible(false);

            // Automatic night mode is off. Day and night styles come from setLightMode through
            // applyNaviMapStyle instead.
            options.setAutoNaviViewNightMode(false);
            options.setAutoChangeZoom(true);
            options.setAutoDisplayOverview(false);
            options.setAutoDrawRoute(true);
            options.setNaviArrowVisible(true);
            options.setTrafficLine(true);
            // Sensor rotation in the navi view is off, and the compass code in this class also
            // stops in navigation mode.
            options.setSensorEnable(false);
            options.setTilt(60);

            mNaviView.setViewOptions(options);
            mNaviView.setNaviMode(0);
            // mapState is the copy made in initMapView and may be null.
            mNaviView.onCreate(mapState);

        } else {
            mNaviView.setVisibility(View.VISIBLE);
            applyNaviMapStyle();
        }

        // Resumed on every call, on the first build and on each repeat.
        mNaviView.onResume();

        // Listeners are attached on every call because stopRideNavi detaches them.
        mNaviView.setAMapNaviViewListener(this);
        mNaviView.getMap().setOnMapTouchListener(this);
        mNaviView.setShowMode(1);

        // If getInstance throws, mNaviEngine stays null and the setup that follows is skipped.
        if (mNaviEngine == null) {
            try {
                // The application context is passed, so the engine is not tied to the screen's
                // context.
                mNaviEngine = AMapNavi.getInstance(fl.getContext().getApplicationContext());
            } catch (Exception e) {
                Logger2.logException(e);
                return;
            }
            mNaviEngine.setUseInnerVoice(true, false);
            // From here on, engine callbacks come to this class, starting with onInitNaviSuccess
            // or onInitNaviFailure.
            mNaviEngine.addAMapNaviListener(this);//设置监听器

            mNaviEngine.setEmulatorNaviSpeed(25);  //模拟速度

            AMapCarInfo carInfo = new AMapCarInfo();
            carInfo.setCarType("11");
            mNaviEngine.setCarInfo(carInfo);
        }

    }

    private void applyNaviMapStyle() {
        if (mNaviView == null) return;
        // Needs a style loaded by setLightMode with at least one file; otherwise the navi view
        // keeps its current style.
        if (mapStyle != null && (mapStyle.hasStyleFile || mapStyle.hasStyleExtraFile)) {
            final AMapNaviViewOptions options = mNaviView.getViewOptions();
            // The view options take one path and prefer the main style file over the extra file.
            // The map's custom style below is given both files.
            if (mapStyle.hasStyleFile) {
                options.setCustomMapStylePath(mapStyle.styleFile);
                Logger2.debug(TAG, "navi style = " + mapStyle.styleFile);
            } else if (mapStyle.hasStyleExtraFile) {
                Logger2.debug(TAG, "navi style = " + mapStyle.styleExtraFile);
                options.setCustomMapStylePath(mapStyle.styleExtraFile);
            }
            mNaviView.setViewOptions(options);

            CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
            customMapStyleOptions.setEnable(true);
            if (mapStyle.hasStyleFile) {
                customMapStyleOptions.setStyleDataPath(mapStyle.styleFile);
            }
            if (mapStyle.hasStyleExtraFile) {
                customMapStyleOptions.setStyleExtraPath(mapStyle.styleExtraFile);
            }
            AMap map = mNaviView.getMap();
            map.setCustomMapStyle(customMapStyleOptions);
        }

    }

    /**
     * 设置模式状态：白天 夜晚
     *
     * @param daylight
     */
    @Override
    public void setLightMode(boolean daylight) {
        isDayLight = daylight;

        // Before aMap exists nothing is loaded, so mapStyle and the navi style stay as they were
        // until a later call.
        if (aMap == null) {//地图未创建完毕
            return;
        }
        MapStyleLoader.MapStyleConfig styleConfig = MapStyleLoader.loadStyle(daylight, "amap_style_normal");
        // The result replaces mapStyle even when it has no files. In that case neither map is
        // restyled, and applyNaviMapStyle later does nothing.
        mapStyle = styleConfig;

        Logger2.debug(TAG, "styleFile = " + styleConfig.styleFile);
        Logger2.debug(TAG, "styleExtraFile = " + styleConfig.styleExtraFile);
        if (styleConfig.hasStyleFile || styleConfig.hasStyleExtraFile) {//有文件
            CustomMapStyleOptions options = new CustomMapStyleOptions();
            options.setEnable(true);
            if (styleConfig.hasStyleFile) {
                options.setStyleDataPath(styleConfig.styleFile);
            }
            if (styleConfig.hasStyleExtraFile) {
                options.setStyleExtraPath(styleConfig.styleExtraFile);
            }
            aMap.setCustomMapStyle(options);
            // The navi view, if it has been built, gets the same style.
            applyNaviMapStyle();
        }
    }

    @Override
    public void addMarker2(MarkersBean bean) {
        // Adds through the base class and discards the returned marker, so it is not tracked in
        // any collection here.
        super.addMarker(bean);
    }

    @Override
    public void addCircle2(CircleBean bean) {
        super.addCircle(bean);
    }

    public int getNaviIconRes(int iconType) {
        // Engine icon types become images. Types 2 to 7 use drawable turn icons, most higher types
        // use a mipmap, and anything else, 9 included, gets navi_icon_straight. Several types
        // share one image: 3 and 22 both give navi_icon_right, 2 and 25 navi_icon_left, 8 and 24
        // navi_icon_left_tun_around, 12 and 23 navi_icon_out_roundabout.
        int resId;
        switch (iconType) {
            case 2:
                resId = R.drawable.navi_icon_left;
                break;
            case 3:
                resId = R.drawable.navi_icon_right;
                break;
            case 4:
                resId = R.drawable.navi_icon_left_front;
                break;
            case 5:
                resId = R.drawable.navi_icon_right_front;
                break;
            case 6:
                resId = R.drawable.navi_icon_left_back;
                break;
            case 7:
                resId = R.drawable.navi_icon_right_back;
                break;
            case 8:
                resId = R.mipmap.navi_icon_left_tun_around;
                break;
            case 10:
                resId = R.mipmap.navi_icon_arrived_waypoint;
                break;
            case 11:
                resId = R.mipmap.navi_icon_enter_roundabout;
                break;
            case 12:
                resId = R.mipmap.navi_icon_out_roundabout;
                break;
            case 13:
                resId = R.mipmap.navi_icon_arrived_service_area;
                break;
            case 14:
                resId = R.mipmap.navi_icon_arrived_tollgate;
                break;
            case 15:
                resId = R.mipmap.navi_icon_arrived_destination;
                break;
            case 16:
                resId = R.mipmap.navi_icon_arrived_tunnel;
                break;
            case 17:
                resId = R.mipmap.navi_icon_entry_left_ring;
                break;
            case 18:
                resId = R.mipmap.navi_icon_leave_left_ring;
                break;
            case 19:
                resId = R.mipmap.navi_icon_right_tun_around;
                break;
            case 20:
                resId = R.mipmap.navi_icon_special_continue;
                break;
            case 21:
                resId = R.mipmap.navi_icon_entry_ring_left;
                break;
            case 22:
                resId = R.drawable.navi_icon_right;
                break;
            case 23:
                resId = R.mipmap.navi_icon_out_roundabout;
                break;
            case 24:
                resId = R.mipmap.navi_icon_left_tun_around;
                break;
            case 25:
                resId = R.drawable.navi_icon_left;
                break;
            case 26:
                resId = R.mipmap.navi_icon_entry_left_rigng_right;
                break;
            case 27:
                resId = R.mipmap.navi_icon_leave_left_ring;
                break;
            case 28:
                resId = R.mipmap.navi_icon_right_tun_around;
                break;
            case 29:
                resId = R.mipmap.navi_icon_crosswalk;
                break;
            case 30:
                resId = R.mipmap.navi_icon_overpass;
                break;
            case 31:
                resId = R.mipmap.navi_icon_underpass;
                break;
            default:
                resId = R.drawable.navi_icon_straight;
                break;
        }
        return resId;
    }

    public int getNaviTotalLength() {
        // Only positive lengths are cached. A missing path returns 0 without caching, so the next
        // call asks the engine again.
        if (naviTotalLength > 0) {
            return naviTotalLength;
        }
        // Requires initNaviView to have created the engine.
        AMapNaviPath naviPath = mNaviEngine.getNaviPath();
        if (naviPath != null) {
            naviTotalLength = naviPath.getAllLength();
            return naviTotalLength;
        }
        return 0;
    }

    /**
     * 导航图标对应的提示文字，需要时拼接下一条道路名
     */
    public CharSequence getNaviTipText(Context context, int iconType, int curStepRetainDistance, String nextRoadName) {
        // Type 15 with zero step distance left gives empty text, matching mapNaviIconType, which
        // returns 0 for the same input.
        if (iconType == 15 && curStepRetainDistance == 0) {
            return "";
        }
        String text;
        boolean withRoadName;
        // Turn-like types append the next road name, while types 10 to 18 and 29 to 31 do not.
        // Types without a case, such as 9 and 20, fall to the default text and append the road
        // name.
        switch (iconType) {
            case 2:
                text = context.getResources().getString(R.string.N_338_L);
                withRoadName = true;
                break;
            case 3:
                text = context.getResources().getString(R.string.N_344_L);
                withRoadName = true;
                break;
            case 4:
                text = context.getResources().getString(R.string.N_340_L);
                withRoadName = true;
                break;
            case 5:
                text = context.getResources().getString(R.string.N_346_L);
                withRoadName = true;
                break;
            case 6:
                text = context.getResources().getString(R.string.N_339_L);
                withRoadName = true;
                break;
            case 7:
                text = context.getResources().getString(R.string.N_345_L);
                withRoadName = true;
                break;
            case 8:
                text = context.getResources().getString(R.string.N_341_L);
                withRoadName = true;
                break;
            case 10:
                text = context.getResources().getString(R.string.N_335_L);
                withRoadName = false;
                break;
            case 11:
            case 17:
                text = context.getResources().getString(R.string.N_337_L);
                withRoadName = false;
                break;
            case 12:
            case 18:
                text = context.getResources().getString(R.string.N_342_L);
                withRoadName = false;
                break;
            case 13:
                text = context.getResources().getString(R.string.N_332_L);
                withRoadName = false;
                break;
            case 14:
                text = context.getResources().getString(R.string.N_333_L);
                withRoadName = false;
                break;
            case 15:
                text = context.getResources().getString(R.string.N_331_L);
                withRoadName = false;
                break;
            case 16:
                text = context.getResources().getString(R.string.N_334_L);
                withRoadName = false;
                break;
            case 19:
                text = context.getResources().getString(R.string.Text_1839_L);
                withRoadName = true;
                break;
            case 21:
            case 25:
                text = context.getResources().getString(R.string.Text_1840_L);
                withRoadName = true;
                break;
            case 22:
            case 26:
                text = context.getResources().getString(R.string.Text_1837_L);
                withRoadName = true;
                break;
            case 23:
            case 27:
                text = context.getResources().getString(R.string.Text_1836_L);
                withRoadName = true;
                break;
            case 24:
            case 28:
                text = context.getResources().getString(R.string.Text_1838_L);
                withRoadName = true;
                break;
            case 29:
                text = context.getResources().getString(R.string.N_336_L);
                withRoadName = false;
                break;
            case 30:
                text = context.getResources().getString(R.string.N_347_L);
                withRoadName = false;
                break;
            case 31:
                text = context.getResources().getString(R.string.N_343_L);
                withRoadName = false;
                break;
            default:
                text = context.getResources().getString(R.string.N_348_L);
                withRoadName = true;
                break;
        }
        // Example: type 2 with road "Main St" in a non-Chinese language gives N_338_L followed by
        // Text_1835_L formatted with " Main St". A null or empty road name leaves N_338_L alone.
        if (withRoadName && nextRoadName != null && nextRoadName.length() > 0) {
            // 按语言决定路名前是否加空格
            String roadName = !LanguageManager.isChinese() ? " " + nextRoadName : nextRoadName;
            text = text + String.format(context.getResources().getString(R.string.Text_1835_L), roadName);
        }
        return text;
    }

    /**
     * 转换导航图标类型
     */
    public int mapNaviIconType(int iconType, int curStepRetainDistance) {
        // Renumbers engine icon types into the app's own codes. 2 to 8 and 10 to 16 keep their
        // value, 9 becomes 1, 31 becomes 9, and 17 to 30 are renumbered (17 → 24, 20 → 19, 29 →
        // 17). Unknown types, 0 and 1 included, give 99.
        int type;
        // The zero-distance type 15 case maps to 0, the same case for which getNaviTipText returns
        // empty text.
        if (iconType == 15 && curStepRetainDistance == 0) {
            type = 0;
        } else
            switch (iconType) {
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
                    break;
                case 4:
                    type = 4;
                    break;
                case 5:
                    type = 5;
                    break;
                case 6:
                    type = 6;
                    break;
                case 7:
                    type = 7;
                    break;
                case 8:
                    type = 8;
                    break;
                case 9:
                    type = 1;
                    break;
                case 10:
                    type = 10;
                    break;
                case 11:
                    type = 11;
                    break;
                case 12:
                    type = 12;
                    break;
                case 13:
                    type = 13;
                    break;
                case 14:
                    type = 14;
                    break;
                case 15:
                    type = 15;
                    break;
                case 16:
                    type = 16;
                    break;
                case 17:
                    type = 24;
                    break;
                case 18:
                    type = 25;
                    break;
                case 19:
                    type = 26;
                    break;
                case 20:
                    type = 19;
                    break;
                case 21:
                    type = 20;
                    break;
                case 22:
                    type = 21;
                    break;
                case 23:
                    type = 22;
                    break;
                case 24:
                    type = 23;
                    break;
                case 25:
                    type = 27;
                    break;
                case 26:
                    type = 28;
                    break;
                case 27:
                    type = 29;
                    break;
                case 28:
                    type = 30;
                    break;
                case 29:
                    type = 17;
                    break;
                case 30:
                    type = 18;
                    break;
                case 31:
                    type = 9;
                    break;
                default:
                    type = 99;
                    break;
            }
        return type;
    }

    /**
     * 处理上一个点
     */
    private void resetSelectedMarker() {
        Logger2.debug(TAG, "dealwithPreviousSitePOIMarker:" + selectedMarker);
        if (selectedMarker != null) {
            Marker lastMarker = selectedMarker;
            // Cleared before the icon is restored. Branches get their unselected store-type icon,
            // favorites get icon_favorite_middle, and any other marker keeps its icon.
            selectedMarker = null;
            Object obj = lastMarker.getObject();
            if (obj instanceof BranchesListBean) {
                String type = ((BranchesListBean) obj).getStore_type();
                // A branch with no store type keeps whatever icon it has.
                if (type != null && type.length() > 0) {
                    int resId = ServiceStoreUtils.getCarLocationIconRes(type, false);
                    BitmapDescriptor mBitmapDescDefault = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
                    lastMarker.setIcon(mBitmapDescDefault);
                }
            } else if (obj instanceof FavoriteLocationBean) {
                BitmapDescriptor mBitmapDesc = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_favorite_middle));
                lastMarker.setIcon(mBitmapDesc);
            }
        }
    }

    /**
     * 删除网点Marker
     *
     * @param list
     */
    private void removeBranchMarkers(List<BranchesListBean> list) {
        // Nothing can be removed when no branch markers exist, whatever the list holds.
        if (branchMarkers.size() == 0) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        for (BranchesListBean bean : list) {
            // Lookup is by bean id. Beans that have no marker, such as those skipped for a zero
            // coordinate, are passed over.
            Marker tempMarker = branchMarkers.get(bean.getId());

            if (tempMarker != null) {
                tempMarker.remove();
                // A removed branch that was selected is unselected, so later resets do not touch
                // it.
                if (selectedMarker != null && selectedMarker == tempMarker) {
                    selectedMarker = null;
                }
                branchMarkers.remove(bean.getId());
            }
        }
    }

    /**
     * 添加网点Marker
     *
     * @param branchesList
     * @see #removeBranchMarkers(List)
     */
    private void addBranchMarkers(List<BranchesListBean> branchesList) {
        if (branchesList == null || branchesList.size() == 0) {
            return;
        }
        final int length = branchesList.size();
        // Every bean goes through addBranchMarker unselected, so an existing selection keeps its
        // selected icon.
        for (int i = 0; i < length; i++) {
            BranchesListBean bean = branchesList.get(i);
            addBranchMarker(bean, false);
        }
    }

    /**
     * 移除并重新添加单个网点Marker
     *
     * @param bl
     * @param type 是否选中
     */
    public void refreshBranchMarker(BranchesListBean bl, boolean type) {
        // The loop breaks right after the replacement. Only the first entry with a matching id is
        // replaced with the new bean, so it stays in branchList.
        final int size = branchList.size();
        for (int i = 0; i < size; i++) {
            if (branchList.get(i).getId() == bl.getId()) {
                branchList.set(i, bl);
                break;
            }
        }

        // The marker is always rebuilt rather than updated, so addBranchMarker takes its create
        // path with the new store type and selection.
        Marker tempMarker = branchMarkers.get(bl.getId());
        if (tempMarker != null) {
            tempMarker.remove();
            if (selectedMarker != null && selectedMarker == tempMarker) {
                selectedMarker = null;
            }

            branchMarkers.remove(bl.getId());
        }

        // With type true the new marker is created with the selected icon and becomes
        // selectedMarker. A bean with a zero coordinate ends up with no marker.
        addBranchMarker(bl, type);
    }

    /**
     * 添加网点到地图
     *
     * @param bl
     */
    private void addBranchMarker(BranchesListBean bl, boolean isClick) {
        if (Logger2.isDebug()) {
            Logger2.debug(TAG, "doAddBranchesMarkersToMap=" + bl.toString());
        }
        double lat = bl.getLat();
        double lng = bl.getLng();
        // A zero in either coordinate means the bean is not placed.
        if (lat == 0 || lng == 0) {
            return;
        }

        Marker onMapMarker = branchMarkers.get(bl.getId());
        Logger2.verbose(TAG, "is marker added, onMapMarker=" + onMapMarker);
        // An existing marker keeps its position and icon. Only its bean is refreshed, plus the
        // selection when isClick is set.
        if (onMapMarker != null) {
            onMapMarker.setObject(bl);
            if (isClick) {
                // Already selected, so nothing more is needed.
                if (selectedMarker != null && selectedMarker == onMapMarker) {
                    return;
                }
                // The previous selection returns to its normal icon before this marker takes the
                // selected icon.
                resetSelectedMarker();
                String bl_type = bl.getStore_type();
                int type = ServiceStoreUtils.getCarLocationIconRes(bl_type, true);
                BitmapDescriptor mBitmapDesc = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), type));
                onMapMarker.setIcon(mBitmapDesc);
                selectedMarker = onMapMarker;
            }

        } else {
            String bl_type = bl.getStore_type();
            // The icon follows the store type and isClick, so a new marker can start out selected.
            int type = ServiceStoreUtils.getCarLocationIconRes(bl_type, isClick);

            Marker tempMarker = super.addMarker(new MarkersBean(lat, lng, type));

            if (tempMarker != null) {
                // The entry is only added when the marker was created, so a failed add is tried
                // again on the next branch list.
                branchMarkers.put(bl.getId(), tempMarker);

                tempMarker.setObject(bl);
                if (isClick) {
                    selectedMarker = tempMarker;
                }
            }
        }
    }

    /**
     * 从集合列表中查找索引
     *
     * @param list
     * @param ID
     * @return 未找到时返回-1
     */
    private static int indexOfBranch(List<BranchesListBean> list, int ID) {
        final int length = list.size();
        // Scans from the end, so the last bean with the id wins. Example: ids [4,7,4] and ID 4
        // give 2, while ID 9 runs idx down to -1, the not-found value.
        int idx = length - 1;
        while (idx > -1) {  // 逆序匹配相同的
            BranchesListBean branchesListBean = list.get(idx);
            if (branchesListBean.getId() == ID) {
                break;
            }
            idx--;
        }
        return idx;
    }

}
