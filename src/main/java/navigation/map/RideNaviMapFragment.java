/*
 * Shows a riding map with one location marker and one accuracy circle, and can lay a full-screen
 * navigation view over it, driven by the navigation engine singleton. showNaviView builds or
 * re-shows that view and obtains the engine, which then calls onInitNaviSuccess; that call
 * requests a ride route between the points given to setStartPoint and setEndPoint, and
 * onCalculateRouteSuccess starts guidance unless stopNavigation ran first. Progress, arrival and
 * failure events are passed to the NaviCallback. onStop and onNaviFinished turn on background
 * location with a notification while the current bike is cycling, and onStart turns it off again.
 * getNaviIconRes and buildTurnText turn an icon type and a distance into a drawable id and
 * coloured instruction text for the caller's turn display.
 */
package navigation.map;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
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
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.vallaren.aero.db.AeroBikeRideTrackPo;
import com.vallaren.aero.ride.AeroRidingBikeActivity;
import com.vallaren.aero.util.RideBikeDataHandler;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BindHelper;
import com.vallaren.cloud.map.LocationService;
import com.vallaren.cloud.map.ShowMapContract;
import com.vallaren.cloud.map.ShowMapViewManager;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.DeviceSettingsHelper;

import mapstyle.MapStyleLoader;

import app.map.listener.MapTouchListener;
import app.map.listener.NaviCallback;

import log.Logger2;

/**
 * 高德骑行导航
 */
public class RideNaviMapFragment extends ShowMapViewManager implements ShowMapContract.ShowMapView,LocationSource, AMapNaviViewListener, AMapNaviListener, AMap.OnMapTouchListener {

    private static final String TAG = "a";

    public static final int STATE_IDLE = 0;
    public static final int STATE_NAVIGATING = 1;
    public static final int STATE_PAUSED = 2;

    //起始经度
    private double startLongitude;
    //起始纬度
    private double startLatitude;
    //结束经度
    private double endLongitude;
    //结束纬度
    private double endLatitude;
    //当前经度
    private double currentLongitude;
    //当前纬度
    private double currentLatitude;

    //地图样式文件
    private MapStyleLoader.MapStyleConfig styleFiles;

    /**
     * Only setMapMode and getMapMode read or write this value.
     */
    private int mapMode = 0;

    /**
     * Receives navigation start, progress, arrival and failure events. onDestroy clears it, so
     * engine callbacks that arrive later reach no one.
     */
    private NaviCallback naviCallback;
    private MapTouchListener touchListener;
    /**
     * Stays null until showNaviView obtains the singleton, and is null again after releaseNavi.
     */
    private AMapNavi naviEngine;
    /**
     * Created by the first showNaviView call and reused after that. stopNavigation hides it with
     * GONE rather than destroying it.
     */
    private AMapNaviView naviView;
    private MapView mapView;
    /**
     * Instance state taken from initMapView or saveState. showNaviView passes it to the navigation
     * view's onCreate, and only the first time it builds the view.
     */
    private Bundle savedState;
    /**
     * Replaced rather than moved: addMarker2 and updateMarkerPosition both remove the old marker
     * before adding a new one.
     */
    private Marker locationMarker;
    private Circle accuracyCircle;
    /**
     * Keeps startRideService from enabling background location more than once between two onStart
     * calls.
     */
    private boolean rideServiceStarted = false;
    /**
     * Set by onInitNaviSuccess and cleared by releaseNavi. While it is false, calculateRoute does
     * nothing, and the route is requested once initialisation succeeds.
     */
    private boolean naviInitialized = false;
    /**
     * Set by stopNavigation and cleared by calculateRoute. onCalculateRouteSuccess checks it, so a
     * route that arrives after a stop does not start guidance.
     */
    private boolean naviStopped = false;

    /**
     * Clears the init flag first so a later calculateRoute() does not call into the destroyed
     * engine. The listener is removed before the engine is destroyed, and the reference is then
     * cleared.
     */
    private void releaseNavi() {
        naviInitialized = false;
        if (naviView != null) {
            naviView.onDestroy();
        }
        if (naviEngine != null) {
            naviEngine.removeAMapNaviListener(this);
            AMapNavi.destroy();
            naviEngine = null;
        }
    }

    /**
     * Copies the style chosen by applyCustomStyle into the navigation view. It takes a single
     * path, so the main style file wins over the extra file when both exist.
     */
    private void applyMapStyle() {
        if (naviView == null) {
            return;
        }
        // styleFiles stays null until applyCustomStyle has run at least once.
        if (styleFiles == null || (!styleFiles.hasStyleFile && !styleFiles.hasStyleExtraFile)) {
            return;
        }
        AMapNaviViewOptions options = naviView.getViewOptions();
        if (styleFiles.hasStyleFile) {
            options.setCustomMapStylePath(styleFiles.styleFile);
        } else if (styleFiles.hasStyleExtraFile) {
            options.setCustomMapStylePath(styleFiles.styleExtraFile);
        }
        naviView.setViewOptions(options);
    }

    @Override
    public void start() {
        BindHelper.prepare(this);
    }

    @Override
    public void initMapView(View view, Bundle savedInstanceState) {
        Logger2.verbose(TAG, "mapViewLocation");
        if (savedInstanceState != null) {
            // The copy is kept so that showNaviView can later create the navigation view from the
            // same state.
            savedState = new Bundle(savedInstanceState);
        }
        mapView = (MapView) findMapView(view, savedInstanceState);
        // The map UI is configured before the event listeners are attached.
        setupMapUi();
        setupEvents();
    }

    @Override
    public void setupEvents() {
        if (aMap != null) {
            // Registering this class as the LocationSource makes the map call activate() when the
            // location layer starts.
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);// 显示定位层并且可以触发定位,默认是flase
        }
        super.setupEvents();
    }

    @Override
    public void setupMapUi() {
        super.setupMapUi();
        //默认定位蓝点
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(4);
        myLocationStyle.interval(1500); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.showMyLocation(true);       //设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。
        aMap.setMyLocationStyle(myLocationStyle);

        // Touches on the base map arrive in onTouch and are passed on to touchListener.
        aMap.setOnMapTouchListener(this);
    }


    @Override
    public void hideMapViews() {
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

    @Override
    public void setMapStyle(boolean isLight, @Nullable String mapSkin) {
        // Both arguments are ignored. This method and setLightMode load the same fixed style
        // through applyCustomStyle.
        applyCustomStyle();
    }

    @Override
    public void setLightMode(boolean isLight) {
        applyCustomStyle();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) { // 激活定位
        // The listener passed in is not kept. This call only starts the shared LocationService
        // when one exists.
        Logger2.debug(TAG, "activate");
        LocationService locationService = RideBikeDataHandler.Companion.getInstance().getLocationService();
        if (locationService != null) {
            locationService.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Only logs; the LocationService started in activate keeps running.
        Logger2.debug(TAG, "deactivate");
    }

    @Override
    public void addMarker2(MarkersBean bean) {
        // Removing the old marker first keeps at most one location marker on the map.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        Logger2.verbose(TAG, "addMarkersToMap");
        locationMarker = addMarker(bean);

    }

    @Override
    public void addCircle2(CircleBean bean) {
        // Likewise, at most one accuracy circle is kept on the map.
        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }
        Logger2.verbose(TAG, "addMarkersToMap");
        accuracyCircle = super.addCircle(bean);
    }

    /**
     * Loads the fixed normal style and turns it on for the base map, with both the data path and
     * the extra path when present. It then repeats the style on the navigation view through
     * applyMapStyle. When neither file exists, the map style is left as it was, but styleFiles is
     * still updated.
     */
    public void applyCustomStyle() {
        if (aMap != null) {
            styleFiles = MapStyleLoader.loadStyle(false, "amap_style_normal");
            Logger2.debug(TAG, "styleFile = " + styleFiles.styleFile);
            Logger2.debug(TAG, "styleExtraFile = " + styleFiles.styleExtraFile);
            if (styleFiles.hasStyleFile || styleFiles.hasStyleExtraFile) {
                CustomMapStyleOptions options = new CustomMapStyleOptions();
                options.setEnable(true);
                if (styleFiles.hasStyleFile) {
                    options.setStyleDataPath(styleFiles.styleFile);
                }
                if (styleFiles.hasStyleExtraFile) {
                    options.setStyleExtraPath(styleFiles.styleExtraFile);
                }
                aMap.setCustomMapStyle(options);
                applyMapStyle();
            }
        }
    }

    public void animateCameraTo(double latitude, double longitude) {
        // Points that UnitUtils.isInsideRegion rejects are skipped, and the camera stays where it
        // is.
        if (aMap != null && UnitUtils.isInsideRegion(latitude, longitude)) {
            Logger2.info(TAG, "animateCamera");
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));

        }
    }


    /**
     * Returns false only when a marker already sits at exactly these coordinates. The comparison
     * is exact on doubles, so 30.0000001 against 30.0 counts as a move. Otherwise the marker is
     * replaced with the directional icon and true is returned. The new marker does not get the old
     * one's rotation here, so callers apply setMarkerRotation again.
     */
    public boolean updateMarkerPosition(double latitude, double longitude) {
        if (locationMarker != null) {
            LatLng markerLatLng = locationMarker.getPosition();
            if (markerLatLng.latitude != latitude || markerLatLng.longitude != longitude) {
                locationMarker.remove();
            } else {
                return false;
            }
        }
        locationMarker = addMarker(new MarkersBean(latitude, longitude, R.mipmap.me_location_directional));
        return true;
    }

    public void setMarkerRotation(float angle) {
        if (locationMarker != null) {
            locationMarker.setRotateAngle(angle);
        }
    }

    /**
     * Called from onStop and onNaviFinished. The guard flag is set before the bike check, so if no
     * track is cycling, later calls still return early until onStart resets the flag.
     */
    public void startRideService() {

        if (rideServiceStarted) {
            return;
        }
        rideServiceStarted = true;
        // Looks up the ride track for the serial number of the current bike.
        AeroBikeRideTrackPo bike = RideBikeDataHandler.Companion.getInstance().findTrack(CarShareStore.getInstance().getSn());
        if (bike == null || !bike.isBikeCycling()) {
            return;
        }
        LocationService locationService = RideBikeDataHandler.Companion.getInstance().getLocationService();
        if (locationService != null) {
            Context context = ActivityStack.INSTANCE.getAppContext();
            Intent notificationIntent = new Intent(context, AeroRidingBikeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an activity.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With request code 0 and FLAG_CANCEL_CURRENT, each call cancels the matching earlier
            // PendingIntent and replaces it.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                    DeviceSettingsHelper.INSTANCE.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));
            // Supplies the notification title, the text with "..." appended, and the tap action
            // for background location.
            locationService.enableBackgroundLocation(context, "Example Ride",
                    context.getResources().getString(R.string.Text_2548_L) + "...", pendingIntent);
        }
    }

    @Override
    public void onResume() {
        // Both map views need the host's lifecycle forwarded to them. The navigation view is
        // included only once showNaviView has created it.
        if (mapView != null) {
            mapView.onResume();
        }
        if (naviView != null) {
            naviView.onResume();
        }
    }

    @Override
    public void onStart() {
        // Turns off background location when the screen comes back, and clears the guard so the
        // next onStop can turn it on again.
        LocationService locationService = RideBikeDataHandler.Companion.getInstance().getLocationService();
        if (locationService != null) {
            locationService.disableBackgroundLocation(ActivityStack.INSTANCE.getAppContext());
        }
        rideServiceStarted = false;
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        if (naviView != null) {
            naviView.onPause();
        }
    }

    @Override
    public void onStop() {
        startRideService();

    }

    @Override
    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            // Only the base map's state is saved here; the navigation view's state is not written
            // to outState.
            mapView.onSaveInstanceState(outState);
        }
    }

    /** Keeps the map's current state, from which the navigation view is restored. */
    public void saveState() {
        if (mapView != null) {
            Bundle state = new Bundle();
            mapView.onSaveInstanceState(state);
            savedState = state;
        }
    }

    @Override
    public void onDestroy() {
        // The touch listener is detached before the map is destroyed. releaseNavi then tears down
        // the navigation view and the engine.
        if (aMap != null) {
            aMap.setOnMapTouchListener(null);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        releaseNavi();
        savedState = null;
        naviCallback = null;
    }

    public RideNaviMapFragment setTouchListener(MapTouchListener listener) {
        touchListener = listener;
        return this;
    }


    /**
     * The first call builds a full-size navigation view inside container, sets its options and
     * calls onCreate with savedState. Later calls only make it visible again. Every call then
     * resumes the view and attaches this class as its listener. The engine is obtained and set up
     * only while naviEngine is null. Its initialisation callback, onInitNaviSuccess, triggers the
     * first route request.
     */
    public void showNaviView(FrameLayout container) {
        if (naviView == null) {
            Context context = container.getContext();
            naviView = new AMapNaviView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            naviView.setLayoutParams(params);
            container.addView(naviView);
            AppRouter.getInstance().setAMapLanguage(context, naviView.getMap());
            AMapNaviViewOptions options = naviView.getViewOptions();
            options.setCarBitmap(null);
            options.setFourCornersBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.me_location_directional));
            options.setStartPointBitmap(null);
            options.setEndPointBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.navi_target_location));
            // Applies any custom style loaded earlier; applyMapStyle reads and writes the view
            // options itself.
            applyMapStyle();
            options.setLayoutVisible(false);
            options.setAutoNaviViewNightMode(false);     //关闭地图自动夜间模式
            options.setAutoChangeZoom(true);
            options.setAutoDisplayOverview(false);       //关闭回到全程状态
            options.setAutoDrawRoute(true);
            options.setNaviArrowVisible(true);           //显示前路况导引箭头
            options.setTrafficLine(true);               //路线上显示交通情况
            options.setSensorEnable(false);
            options.setTilt(60);
            naviView.setViewOptions(options);
            naviView.setNaviMode(0);
            naviView.setViewOptions(options);
            naviView.setNaviMode(0);
            naviView.setShowMode(1);
            // onCreate runs after the options are set. savedState may be null when nothing was
            // saved.
            naviView.onCreate(savedState);
        } else {
            naviView.setVisibility(View.VISIBLE);
        }
        // Runs on every call, including after stopNavigation has hidden the view with GONE.
        naviView.onResume();
        naviView.setAMapNaviViewListener(this);
        if (naviEngine == null) {
            try {
                // Uses the application context, so the engine singleton holds that context rather
                // than the container's.
                naviEngine = AMapNavi.getInstance(container.getContext().getApplicationContext());
            } catch (Exception e) {
                // The try only logs a failure to obtain the engine; if getInstance throws,
                // naviEngine stays null and the setup below is skipped.
                Logger2.error(e);
                return;
            }
            naviEngine.setUseInnerVoice(true, false);
            // Registered once per engine instance and removed again in releaseNavi.
            naviEngine.addAMapNaviListener(this);
            naviEngine.setEmulatorNaviSpeed(25);
        }
    }

    public void setStartPoint(double latitude, double longitude) {
        this.startLatitude = latitude;
        this.startLongitude = longitude;
    }

    public void setEndPoint(double latitude, double longitude) {
        this.endLatitude = latitude;
        this.endLongitude = longitude;
    }

    /**
     * Clears naviStopped first, so a stop before this new request does not block guidance. The
     * start and end points must be set before the request is made; if the engine is not yet
     * initialised, the request waits for onInitNaviSuccess.
     */
    public void calculateRoute() {
        naviStopped = false;
        if (naviInitialized) {
            //开始规划路线
            naviEngine.calculateRideRoute(new NaviLatLng(startLatitude, startLongitude), new NaviLatLng(endLatitude, endLongitude));
        }
    }

    /**
     * The flag is set first, so a route result that arrives later is ignored. The engine is
     * stopped but kept, and naviInitialized stays true, so showNaviView followed by calculateRoute
     * can plan again without a new initialisation.
     */
    public void stopNavigation() {
        naviStopped = true;
        if (naviView != null) {
            naviView.setAMapNaviViewListener(null);
            naviView.getMap().setOnMapTouchListener(null);
            naviView.setVisibility(View.GONE);
        }
        if (naviEngine != null) {
            naviEngine.stopNavi();
        }
    }

    public void recenterNaviView(double latitude, double longitude) {
        Logger2.debug(TAG, "moveNaviMap");
        // Acts only while the navigation view is visible, putting it back into show mode 1.
        if (naviView != null && naviView.getVisibility() == View.VISIBLE) {
            naviView.setShowMode(1);
        }

    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Passes base-map touches to the listener set through setTouchListener.
        if (touchListener != null) {
            touchListener.onMapTouchEvent(motionEvent);
        }
    }

    @Override
    public void onInitNaviFailure() {
        Logger2.warn(TAG, "初始化导航失败");
        if (naviCallback != null) {
            // Initialisation failure goes through the same callback as a route failure, with code
            // -2.
            naviCallback.onNaviCalculateRouteFailure(-2);
        }
    }

    @Override
    public void onInitNaviSuccess() {
        Logger2.warn(TAG, "初始化导航成功");
        // The flag must be set before calculateRoute, which does nothing while it is false.
        naviInitialized = true;
        calculateRoute();
    }

    @Override
    public void onStartNavi(int type) {
        Logger2.warn(TAG, "开始导航 " + type);
        if (naviCallback != null) {
            naviCallback.onNaviStart();
        }
    }

    @Override
    public void onTrafficStatusUpdate() {
        Logger2.warn(TAG, "onTrafficStatusUpdate");

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        // Only stores and logs the latest engine position.
        currentLongitude = aMapNaviLocation.getCoord().getLongitude();
        currentLatitude = aMapNaviLocation.getCoord().getLatitude();
        if (Logger2.isDebugEnabled()) {
            Logger2.warn(TAG, "当前实时位置的经/纬度:" + currentLongitude + "," + currentLatitude);
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        Logger2.warn(TAG, "播报类型和播报文字回调: " + type + "-->" + text);
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {
        Logger2.warn(TAG, "到达目的地");
        // Simulated arrival and real arrival (below) reach the caller through the same callback.
        if (naviCallback != null) {
            naviCallback.onArriveDestination();
        }
    }

    @Override
    public void onArriveDestination() {
        Logger2.warn(TAG, "导航结束");
        if (naviCallback != null) {
            naviCallback.onArriveDestination();
        }

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // This overload only logs. The overload that takes AMapCalcRouteResult reports the failure
        // to naviCallback.
        Logger2.warn(TAG, "路线计算失败：错误码=" + errorInfo);
    }

    @Override
    public void notifyParallelRoad(int type) {
        // Logs types 0, 1 and 2; any other value is ignored.
        if (type == 0) {
            Logger2.warn(TAG, "当前在主辅路过渡");
            return;
        }
        if (type == 1) {
            Logger2.warn(TAG, "当前在主路");
            return;
        }
        if (type == 2) {
            Logger2.warn(TAG, "当前在辅路");
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        Logger2.info(TAG, "路线计算成功, mStopNavi=" + naviStopped);
        // Drops a route that was computed after stopNavigation, so guidance does not restart on
        // its own.
        if (naviStopped) {
            return;
        }
        naviEngine.startNavi(1);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        Logger2.info(TAG, "路线计算失败");
        if (naviCallback != null) {
            naviCallback.onNaviCalculateRouteFailure(aMapCalcRouteResult.getErrorCode());
        }

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        int iconType = naviInfo.getIconType();
        Logger2.warn(TAG, "导航图标：" + iconType + " , 剩余距离：" + naviInfo.getCurStepRetainDistance() + " ," + naviInfo.getCurrentRoadName());
        if (naviCallback != null) {
            // Passes on the step distance, the remaining path distance and the remaining time. The
            // road name is logged only, and an empty string is passed in its place.
            naviCallback.onNaviInfoUpdate(iconType, naviInfo.getCurStepRetainDistance(),
                    naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime(),
                    "");
        }
    }

    /**
     * This and the camera, service-area, cross, lane and traffic-facility callbacks after it have
     * empty bodies, so none of their data reaches naviCallback.
     */
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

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
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    public void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    public int getMapMode() {
        return mapMode;
    }

    /**
     * Maps icon types 2 to 16 one to one, and 29, 30 and 31 to the _17, _18 and _19 drawables.
     * When isLightMode is true, the names without the _light suffix are chosen; otherwise the
     * _light names are chosen. Any other type, such as 1 or 20, returns 0, which is not a valid
     * resource id.
     */
    public int getNaviIconRes(int iconType, boolean isLightMode) {
        if (isLightMode) {
            switch (iconType) {
                case 2:
                    return R.mipmap.aero_navi_icon_type_2;
                case 3:
                    return R.mipmap.aero_navi_icon_type_3;
                case 4:
                    return R.mipmap.aero_navi_icon_type_4;
                case 5:
                    return R.mipmap.aero_navi_icon_type_5;
                case 6:
                    return R.mipmap.aero_navi_icon_type_6;
                case 7:
                    return R.mipmap.aero_navi_icon_type_7;
                case 8:
                    return R.mipmap.aero_navi_icon_type_8;
                case 9:
                    return R.mipmap.aero_navi_icon_type_9;
                case 10:
                    return R.mipmap.aero_navi_icon_type_10;
                case 11:
                    return R.mipmap.aero_navi_icon_type_11;
                case 12:
                    return R.mipmap.aero_navi_icon_type_12;
                case 13:
                    return R.mipmap.aero_navi_icon_type_13;
                case 14:
                    return R.mipmap.aero_navi_icon_type_14;
                case 15:
                    return R.mipmap.aero_navi_icon_type_15;
                case 16:
                    return R.mipmap.aero_navi_icon_type_16;
                case 29:
                    return R.mipmap.aero_navi_icon_type_17;
                case 30:
                    return R.mipmap.aero_navi_icon_type_18;
                case 31:
                    return R.mipmap.aero_navi_icon_type_19;
            }
        } else {
            switch (iconType) {
                case 2:
                    return R.mipmap.aero_navi_icon_type_2_light;
                case 3:
                    return R.mipmap.aero_navi_icon_type_3_light;
                case 4:
                    return R.mipmap.aero_navi_icon_type_4_light;
                case 5:
                    return R.mipmap.aero_navi_icon_type_5_light;
                case 6:
                    return R.mipmap.aero_navi_icon_type_6_light;
                case 7:
                    return R.mipmap.aero_navi_icon_type_7_light;
                case 8:
                    return R.mipmap.aero_navi_icon_type_8_light;
                case 9:
                    return R.mipmap.aero_navi_icon_type_9_light;
                case 10:
                    return R.mipmap.aero_navi_icon_type_10_light;
                case 11:
                    return R.mipmap.aero_navi_icon_type_11_light;
                case 12:
                    return R.mipmap.aero_navi_icon_type_12_light;
                case 13:
                    return R.mipmap.aero_navi_icon_type_13_light;
                case 14:
                    return R.mipmap.aero_navi_icon_type_14_light;
                case 15:
                    return R.mipmap.aero_navi_icon_type_15_light;
                case 16:
                    return R.mipmap.aero_navi_icon_type_16_light;
                case 29:
                    return R.mipmap.aero_navi_icon_type_17_light;
                case 30:
                    return R.mipmap.aero_navi_icon_type_18_light;
                case 31:
                    return R.mipmap.aero_navi_icon_type_19_light;
            }
        }
        return 0;
    }

    /**
     * Builds "prefix trailing" and colours either the distance prefix or the trailing part. Types
     * 2 to 8, 10 to 16 and 29 to 31 use a fixed action string after the distance prefix. Any other
     * type, including 9, which does have an icon, falls to the generic form: for example, distance
     * 120 gives the N_348_L text, a space, then "120" followed by N_349_L, with the latter part
     * coloured.
     */
    public CharSequence buildTurnText(Context context, int iconType, int distance, boolean isLightMode) {
        // Type 15 at distance 0 returns the same N_331_L text that type 15 uses as its trailing
        // part, with no distance and no colour.
        if (iconType == 15 && distance == 0) {
            return context.getResources().getString(R.string.N_331_L);
        }
        // The distance goes into the {0} placeholder. If the string has no placeholder, the prefix
        // carries no distance.
        String prefixText = context.getResources().getString(R.string.N_350_L).replace("{0}", distance + "");
        String trailingText;
        // true: the colored part is the distance prefix; false: the colored part is the trailing text
        boolean isDistance;
        switch (iconType) {
            case 2:
                trailingText = context.getResources().getString(R.string.N_338_L);
                isDistance = true;
                break;
            case 3:
                trailingText = context.getResources().getString(R.string.N_344_L);
                isDistance = true;
                break;
            case 4:
                trailingText = context.getResources().getString(R.string.N_340_L);
                isDistance = true;
                break;
            case 5:
                trailingText = context.getResources().getString(R.string.N_346_L);
                isDistance = true;
                break;
            case 6:
                trailingText = context.getResources().getString(R.string.N_339_L);
                isDistance = true;
                break;
            case 7:
                trailingText = context.getResources().getString(R.string.N_345_L);
                isDistance = true;
                break;
            case 8:
                trailingText = context.getResources().getString(R.string.N_341_L);
                isDistance = true;
                break;
            default:
                // The nested switches behave like one flat switch over all handled types. Each
                // level's default falls through to the next group.
                switch (iconType) {
                    case 10:
                        trailingText = context.getResources().getString(R.string.N_335_L);
                        isDistance = true;
                        break;
                    case 11:
                        trailingText = context.getResources().getString(R.string.N_337_L);
                        isDistance = true;
                        break;
                    case 12:
                        trailingText = context.getResources().getString(R.string.N_342_L);
                        isDistance = true;
                        break;
                    case 13:
                        trailingText = context.getResources().getString(R.string.N_332_L);
                        isDistance = true;
                        break;
                    case 14:
                        trailingText = context.getResources().getString(R.string.N_333_L);
                        isDistance = true;
                        break;
                    case 15:
                        trailingText = context.getResources().getString(R.string.N_331_L);
                        isDistance = true;
                        break;
                    case 16:
                        trailingText = context.getResources().getString(R.string.N_334_L);
                        isDistance = true;
                        break;
                    default:
                        switch (iconType) {
                            case 29:
                                trailingText = context.getResources().getString(R.string.N_336_L);
                                isDistance = true;
                                break;
                            case 30:
                                trailingText = context.getResources().getString(R.string.N_347_L);
                                isDistance = true;
                                break;
                            case 31:
                                trailingText = context.getResources().getString(R.string.N_343_L);
                                isDistance = true;
                                break;
                            default:
                                trailingText = distance + context.getResources().getString(R.string.N_349_L);
                                prefixText = context.getResources().getString(R.string.N_348_L);
                                isDistance = false;
                                break;
                        }
                        break;
                }
        }
        // The single space between prefix and trailing text is counted in the span offsets below.
        SpannableString spannableString = new SpannableString(prefixText + " " + trailingText);

        if (isDistance) {
            // Non-light mode uses color_A4A9AD and light mode uses color_5C6670. For example, a
            // prefix of length 6 colours characters 0 to 5, leaving the space and the action text
            // uncoloured.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(!isLightMode ? R.color.color_A4A9AD : R.color.color_5C6670)), 0, prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The span starts at the joining space and covers it plus trailingText, e.g. prefix length
            // 5 and trailingText length 8 colour characters 5 to 14.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(!isLightMode ? R.color.color_A4A9AD : R.color.color_5C6670)), prefixText.length(), prefixText.length() + trailingText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Converts the screen pixel to a map position through the current projection, then recentres
     * on it without changing the zoom.
     */
    public void moveCameraToPoint(int x, int y) {
        if (aMap != null) {
            LatLng latLng = aMap.getProjection().fromScreenLocation(new Point(x, y));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    @Override
    public void onArrivedWayPoint(int index) {
        Logger2.warn(TAG, "onArrivedWayPoint " + index);

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
        Logger2.warn(TAG, "GPS开启的状态: " + enabled);

    }

    @Override
    public void onNaviSetting() {
        Logger2.info(TAG, "底部导航设置点击回调");

    }

    @Override
    public void onNaviCancel() {
        Logger2.info(TAG, "取消导航设置点击回调");
    }

    @Override
    public boolean onNaviBackClick() {
        // Returns false without any other handling.
        return false;
    }

    @Override
    public void onNaviMapMode(int mode) {
        Logger2.info(TAG, "地图的模式: " + mode);

    }

    @Override
    public void onNaviTurnClick() {
        Logger2.info(TAG, "转弯view的点击回调");
    }

    @Override
    public void onNextRoadClick() {
        Logger2.info(TAG, "下一个道路View点击回调");
    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {
        Logger2.info(TAG, "导航页面加载成功");
    }

    @Override
    public void onMapTypeChanged(int mapType) {
        Logger2.info(TAG, "AMapNaviView地图白天黑夜模式切换回调 " + mapType);
    }

    @Override
    public void onNaviViewShowMode(int i) {
    }

    @Override
    public void onGpsSignalWeak(boolean isWeak) {
        Logger2.warn(TAG, "手机卫星定位信号强弱: " + isWeak);

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int type) {
        Logger2.warn(TAG, "onPlayRing " + type);

    }

    @Override
    public void onReCalculateRouteForYaw() {
        Logger2.warn(TAG, "偏航后重新计算路线回调");

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        Logger2.warn(TAG, "拥堵后重新计算路线回调");
    }

    /**
     * The callback stays until onDestroy clears it or this method replaces it.
     */
    public void setNaviCallback(NaviCallback callback) {
        this.naviCallback = callback;
    }

    /**
     * The owner calls this when navigation ends. It enables background location just as onStop
     * does, subject to the same once-only guard.
     */
    public void onNaviFinished() {
        Logger2.verbose(TAG, "onFinish");
        startRideService();
    }


}
