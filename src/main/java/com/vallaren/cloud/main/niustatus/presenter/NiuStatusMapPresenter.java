/*
 * Keeps the status map's car marker, phone marker, cycling track line and camera in step with the
 * car's position, the phone's position and the riding state. It works in one of two modes held in
 * carLocationMode: in car-location mode the car marker is drawn and the camera follows the car,
 * otherwise the phone marker is shown and the camera follows the phone or centres on the track
 * line. Input arrives from location callbacks, riding-state callbacks, the orientation sensor and
 * three EventBus subscriptions, and delayed work goes through one main-looper SafeHandler so that
 * a pending track-centring message makes car refreshes wait. start() must run before events are
 * received, and onDestroy() unregisters from EventBus and drops all queued messages.
 */
package com.vallaren.cloud.main.niustatus.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.LatLng;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.main.niustatus.NiuStatusManager;
import com.vallaren.cloud.map.BaseLocationService;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.ShowMapPresenter;
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean;
import com.vallaren.cloud.modules.cycling.CyclingTrackManager;
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler;
import com.vallaren.cloud.modules.riding.util.RidingListener;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.utils.FlavorActionExecutorImpl;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.GeoUtil;
import com.vallaren.utils.SafeHandler;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.ThreadUtils;
import com.vallaren.cloud.map.listener.OnMapReadyListener;
import lordazo.DeviceKey;
import log.Logger2;
import track.operation.TrackEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the handler callback, map-ready listener, riding-state listener and sensor listener at
 * once, so these paths share and change the same marker, coordinate and mode fields.
 */
public class NiuStatusMapPresenter extends ShowMapPresenter implements SafeHandler.HandlerCallback,
        StatusMapContract.PresenterView, OnMapReadyListener, RidingListener, SensorEventListener {

    private final String TAG = NiuStatusMapPresenter.class.getSimpleName();

    /**
     * Receives onMapReady when this presenter is told the map is ready.
     */
    private final StatusMapContract.PresenterMapCallback mapView2;
    /**
     * The same object passed to ShowMapPresenter's constructor, kept with its own type for
     * track-line, marker and zoom calls.
     */
    private final TrackMapPresenter viewManager;
    /**
     * Handler message codes: a debounced car refresh and a delayed centring on the track line.
     */
    private final int MSG_REFRESH_CAR_LOCATION = 1;
    private final int MSG_MOVE_TRACK_LINE_CENTER = 2;
    /**
     * Bound to the main looper, so handleMessage and posted runnables run on the UI thread; reInit
     * and onDestroy wipe everything queued here.
     */
    private final SafeHandler mHandler = new SafeHandler(this, Looper.getMainLooper());
    /**
     * Last car coordinate accepted by doRefreshCarLocation or copied from a status update; reInit
     * resets it to 0.
     */
    private double carLat;
    private double carLng;
    /**
     * Last known phone coordinate, filled by location callbacks or ensurePhoneLocation.
     */
    private double phoneLat;
    private double phoneLng;
    /**
     * Point the camera last moved to; both 0 means no reference yet, which makes the next refresh
     * jump straight there instead of waiting for a move of more than 300.
     */
    private double lastRefLat;
    private double lastRefLng;
    /**
     * True while the car marker drives the camera; riding, switchToUserLocation and
     * updateCarLocationMode can clear it.
     */
    private boolean carLocationMode = true;
    /**
     * Person markers are removed before this marker is drawn, and outside riding they are not
     * drawn while it exists.
     */
    private Marker carMarker;
    private Marker personMarker;
    /**
     * Avatar marker stacked on personMarker while riding, added with marker id spareMarkerIdB + 1.
     */
    private Marker personHeadMarker;
    /**
     * Mirrors onResume/onPause; registerSensor does nothing unless it is true.
     */
    private boolean resumed = false;
    /**
     * Cached avatar used as the head marker icon; cleared whenever the avatar is not shown and on
     * destroy.
     */
    private Bitmap headBitmap;
    private SensorManager sensorManager = null;
    private Sensor sensor = null;
    /**
     * firstStart marks the first onStart; ridingFlag holds the last location-permission result
     * seen, so onStart can detect a newly granted permission.
     */
    private boolean firstStart = true;
    private boolean ridingFlag = false;
    /**
     * Last applied azimuth and when it was applied, used to throttle marker rotation in
     * onSensorChanged.
     */
    private int lastAzimuth;
    private long lastSensorTime;
    /**
     * Set by reInit so the next refreshCarStatus runs even if car-status visibility did not
     * change; cleared after each StatusUpdatedBean event.
     */
    private boolean reInitFlag = false;
    /**
     * Id of the drawn track, or empty when none, compared against TrackEvent deletions.
     */
    private String trackId = "";
    /**
     * Set when onMapReady fires; drawTrackLine draws nothing before that.
     */
    private boolean mapReady = false;
    /**
     * Cached car-status visibility; while true the track line is hidden.
     */
    private boolean carStatusFlag = false;

    public NiuStatusMapPresenter(@NonNull StatusMapContract.PresenterMapCallback contractView,
                                 TrackMapPresenter mapViewManager) {
        super(mapViewManager);
        this.mapView2 = contractView;
        this.viewManager = mapViewManager;
        // Registering here is what makes onMapReady run when the map finishes loading.
        mapViewManager.setMapReadyListener(this);
    }

    /**
     * Car-location mode needs both a battery-capable product type for the current car and a valid
     * car coordinate; if either fails the mode is switched off.
     */
    private void updateCarLocationMode() {
        carLocationMode = CarType.isBatteryCapable(CarShareStore.getInstance().getProductType())
                && GeoUtil.isValidCoordinate(carLat, carLng);
    }

    private void scheduleRefreshCarLocation(final double lat, final double lng) {
        // Dropping any pending refresh first debounces it: calls at 0 ms and 300 ms yield a single
        // refresh at 800 ms with the second coordinate.
        mHandler.removeMessages(MSG_REFRESH_CAR_LOCATION);
        final Message msg = mHandler.obtainMessage(MSG_REFRESH_CAR_LOCATION, new LatLng(lat, lng));
        mHandler.sendMessageDelayed(msg, 500);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_REFRESH_CAR_LOCATION) {
            Logger2.info(TAG, "----handleMessage----REFRESH_CAR_LOCATION");
            // Only LatLng payloads are refreshed, and always forced, so an unchanged position
            // still redraws the marker and moves the camera.
            if (msg.obj instanceof LatLng) {
                final LatLng latLng = (LatLng) msg.obj;
                doRefreshCarLocation(latLng.getLat(), latLng.getLng(), true);
            }
        } else if (msg.what == MSG_MOVE_TRACK_LINE_CENTER) {
            Logger2.info(TAG, "----handleMessage----MOVE_TRACK_LINE_CENTER  mCarLocationMode = " + carLocationMode);
            // Centering on the track is skipped in car-location mode, while riding, or when the
            // track line is hidden. The delayed message may arrive after any of these has
            // changed.
            if (!carLocationMode && !LinkRidingDataHandler.Companion.getInstance().isInRiding() && viewManager.isTrackLineVisible()) {
                viewManager.moveToTrackCenter();
            }
        }
    }

    /**
     * Redraws the car marker and, in car-location mode, moves the camera; returns true only when
     * the marker was placed in car-location mode. A forced call or one without a camera reference
     * jumps the camera; otherwise it animates only when the point is more than 300 from the
     * reference, e.g. 120 away keeps the camera still, 450 away animates and makes the new point
     * the reference.
     */
    private boolean doRefreshCarLocation(final double lat, final double lng, boolean force) {
        if (Logger2.isDebug()) {
            Logger2.debug(TAG, "----doRefreshCarLocation---- " + lat + " " + lng +
                    " force=" + force + " mCarLocationMode=" + carLocationMode + " trackLineVisible=" + viewManager.isTrackLineVisible());
        }
        if (!GeoUtil.isValidCoordinate(lat, lng)) {
            return false;
        }
        // Exact double comparison; forced calls from the handler bypass it.
        if (!force && carLat == lat && carLng == lng) {
            return false;
        }
        carLat = lat;
        carLng = lng;
        // While riding the car coordinate is still stored, but the car marker is removed and
        // car-location mode is dropped so the phone marker owns the map.
        if (LinkRidingDataHandler.Companion.getInstance().isInRiding()) {
            carLocationMode = false;
            if (carMarker != null) {
                carMarker.remove();
                carMarker = null;
            }
            return false;
        }

        // Person markers are cleared before the car marker goes up, so the two are not shown
        // together.
        removeMarkers();
        if (carMarker != null) {
            // 位置不变
            if (!force && carMarker.getPosition().latitude == lat && carMarker.getPosition().longitude == lng) {
                return false;
            }
            carMarker.remove();
        }

        carMarker = viewManager.addMarker(new MarkersBean(lat, lng, R.mipmap.riding_marker_car_location, viewManager.spareMarkerIdA));
        // The marker is drawn in either mode, but the camera only follows it in car-location mode.
        if (!carLocationMode) {
            return false;
        }
        if (!force && lastRefLat != 0 && lastRefLng != 0) {
            if (FlavorActionExecutorImpl.distanceBetween(lastRefLat, lastRefLng, lat, lng) > 300) {
                lastRefLat = lat;
                lastRefLng = lng;
                animateCamera(lat, lng);
            }
        } else {
            lastRefLat = lat;
            lastRefLng = lng;
            moveCamera(lat, lng);
        }
        return true;
    }

    /**
     * 获取当前行程中的轨迹点，绘制到地图上
     *
     * @return 画线是否成功
     */
    private boolean drawTrackLine() {
        // Clearing first means a failed lookup leaves no stale line on the map.
        removeTrackLine();
        final CarTrackDetailsBean bean;
        if (CyclingTrackManager.INSTANCE.isAvailable()) {
            bean = CyclingTrackManager.INSTANCE.getCurrentTrack();
        } else {
            bean = null;
        }
        // trackId is recorded even when the map is not ready, so a later deletion event can still
        // match it.
        trackId = bean != null ? bean.trackId : "";
        if (Logger2.isDebug()) {
            Logger2.debug(TAG, "----drawTrackLine---- mMapReady = " + mapReady + " mTrackId=" + trackId);
        }
        if (mapReady && bean != null) {
            final List<PositionBean> trackItems = bean.trackItems;
            if (trackItems != null && !trackItems.isEmpty()) {
                updateCarLocationMode();
                Logger2.debug(TAG, "----drawTrackLine---- mCarLocationMode = " + carLocationMode);
                viewManager.drawTrackLines(trackItems);
                // While this 200 ms centring message is pending, isPointInside defers car
                // refreshes until after it.
                mHandler.sendEmptyMessageDelayed(MSG_MOVE_TRACK_LINE_CENTER, 200);
                // Visibility is applied after drawing, so a line drawn while car status is shown
                // or while riding ends up hidden.
                refreshTrackLineVisible();
                return true;
            }
            Logger2.warn(TAG, "----drawTrackLine---- track empty");
        }
        return false;
    }

    /**
     * Keeps an existing valid phone coordinate; otherwise tries LocationStore, then the system's
     * last known location when any location permission is granted, and returns false only if all
     * of these fail.
     */
    private boolean ensurePhoneLocation() {
        if (!GeoUtil.isValidCoordinate(phoneLat, phoneLng)) {
            final double lat = LocationStore.getInstance().getLat();
            final double lng = LocationStore.getInstance().getLng();
            if (GeoUtil.isValidCoordinate(lat, lng)) {
                phoneLat = lat;
                phoneLng = lng;
                return true;
            }
            final Location location = PermissionUtils.INSTANCE.hasAnyLocationPermission(getAppContext()) ? BaseLocationService.getLastLocation(getAppContext()) : null;
            if (location == null) {
                return false;
            }
            phoneLat = location.getLatitude();
            phoneLng = location.getLongitude();
        }
        return true;
    }

    /**
     * Uses whichever head marker exists when the posted runnable runs; if it was removed meanwhile
     * the bitmap is not applied.
     */
    private void setPersonIcon(final Bitmap bitmap) {
        if (personHeadMarker != null) {
            personHeadMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    /**
     * Runs on a ThreadUtils worker started by drawPersonMarker; the avatar is fetched at 22 dp
     * converted to pixels, cached in headBitmap, and applied through the main-looper handler.
     */
    private void refreshPersonHeadMarker() {
        final Bitmap bmp = LoginGuard.downloadUserHead(getAppContext(), DensityUtil.dp2px(getAppContext(), 22));
        Logger2.debug(TAG, "refreshPersonMarker headerBmp=" + bmp);
        headBitmap = bmp;
        if (bmp != null) {
            mHandler.post(() -> setPersonIcon(bmp));
        }
    }

    /**
     * Draws the phone marker and returns true if it was placed. An unforced call at the marker's
     * current position does nothing, and outside riding an existing car marker wins: the person
     * markers are removed and false is returned.
     */
    private boolean drawPersonMarker(final double lat, final double lng, boolean force) {
        if (personMarker != null) {
            if (!force && personMarker.getPosition().latitude == lat && personMarker.getPosition().longitude == lng) {
                return false;
            }
            removeMarkers();
        }

        boolean drawHeadBmp = false;
        int personRes;
        final boolean inRiding = LinkRidingDataHandler.Companion.getInstance().isInRiding();
        if (!inRiding && carMarker != null) {
            removeMarkers();
            return false;
        }

        // Riding with navigation on a SKU matching CarType.startsWithSqi gets the navigation icon
        // and no avatar; other riding gets the riding icon plus an avatar marker; not riding gets
        // the plain location icon.
        if (inRiding) {
            final boolean supportNaviPhoto = CarType.startsWithSqi(CarShareStore.getInstance().getSkuName()) && LinkRidingDataHandler.Companion.getInstance().isNavigation();
            if (supportNaviPhoto) {
                headBitmap = null;
                personRes = R.mipmap.riding_sqi_navi_icon;
            } else {
                drawHeadBmp = true;
                personRes = R.mipmap.riding_marker_phone_location_riding;
            }
        } else {
            headBitmap = null;
            personRes = R.mipmap.riding_marker_phone_location;
        }
        personMarker = viewManager.addMarker(new MarkersBean(lat, lng, personRes, viewManager.spareMarkerIdB));
        Logger2.debug(TAG, "refreshPersonMarker drawPersonPhoto=" + drawHeadBmp);
        if (drawHeadBmp) {
            // The avatar marker starts with the cached bitmap if there is one, else the default
            // image, and the background download then replaces its icon.
            final MarkersBean markersBean = new MarkersBean(lat, lng, R.mipmap.user_head_portrait_default_image_go, viewManager.spareMarkerIdB + 1);
            if (headBitmap != null) {
                markersBean.setIconBmp(headBitmap);
            }
            personHeadMarker = viewManager.addMarker(markersBean);
            // Without a head marker there is nothing to update, so no download is started.
            if (personHeadMarker == null) {
                return true;
            }
            // 加载最新头像
            ThreadUtils.execute(() -> refreshPersonHeadMarker());
        } else if (personHeadMarker != null) {
            personHeadMarker.remove();
            personHeadMarker = null;
        }
        return true;
    }

    /**
     * Hides the line while car status is visible or a ride is active, and returns whether it ends
     * up visible.
     */
    private boolean refreshTrackLineVisible() {
        final boolean hide = this.carStatusFlag || LinkRidingDataHandler.Companion.getInstance().isInRiding();
        Logger2.warn(TAG, "----refreshTrackLineVisible---- hide=" + hide);
        viewManager.setTrackLineVisible(!hide);
        return !hide;
    }

    /**
     * Resets the map for the given car: clears the car coordinate, pending handler work and the
     * current track, re-queries that car's latest track after 200 ms, then chooses car-location
     * mode from the stored socket position for battery-capable products, or the phone location
     * otherwise.
     */
    public void reInit(CarManageBean carManageBean) {
        Logger2.debug(TAG, "reInit");
        // Needed because carStatusFlag is refreshed just below, which would otherwise make the
        // next refreshCarStatus return early.
        reInitFlag = true;
        carLat = 0;
        carLng = 0;
        carStatusFlag = isCarStatusVisible();
        // Removing every message and runnable leaves no centring pending, so the isPointInside
        // call below refreshes the car at once instead of deferring.
        mHandler.removeCallbacksAndMessages(null);
        removeTrackLine();
        CyclingTrackManager.INSTANCE.clearCurrentTrack();
        if (CyclingTrackManager.INSTANCE.isAvailable()) {
            mHandler.postDelayed(() -> bindTrackSn(carManageBean), 200);
        }
        viewManager.resetZoom();
        if (CarType.isBatteryCapable(carManageBean.getProductType())) {
            final double lat = LocationStore.getInstance().getSocketLat();
            final double lng = LocationStore.getInstance().getSocketLng();
            carLocationMode = GeoUtil.isValidCoordinate(lat, lng);
            if (carLocationMode) {
                isPointInside(lat, lng);
            } else {
                Logger2.debug(TAG, "reInit show user location");
                switchToUserLocation();
            }
        } else {
            Logger2.debug(TAG, "reInit show user location");
            switchToUserLocation();
        }
    }

    private static void bindTrackSn(CarManageBean carManageBean) {
        CyclingTrackManager.INSTANCE.queryLatestTrack(carManageBean.getSn());
    }

    /**
     * Registers the orientation listener only when resumed, not yet registered and riding; a
     * non-null sensor is what marks it as registered.
     */
    private void registerSensor() {
        if (resumed && sensor == null && LinkRidingDataHandler.Companion.getInstance().isInRiding()) {
            Logger2.debug(TAG, "----registerSensor-----SENSOR");
            if (sensorManager == null) {
                sensorManager = (SensorManager) getAppContext().getSystemService(Context.SENSOR_SERVICE);
            }
            if (sensorManager != null) {
                if (sensor == null) {
                    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                }
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                } else {
                    Logger2.warn(TAG, "----registerSensor-----不支持方向感器");
                }
            }
        }
    }

    private void unregisterSensor() {
        Logger2.debug(TAG, "----unRegisterSensor-----SENSOR");
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(this, sensor);
            // Nulling sensor lets registerSensor attach again later.
            sensor = null;
        }
    }

    private void removeMarkers() {
        if (personMarker != null) {
            personMarker.remove();
            personMarker = null;
        }
        if (personHeadMarker != null) {
            personHeadMarker.remove();
            personHeadMarker = null;
        }
    }

    private void removeTrackLine() {
        Logger2.debug(TAG, "----removeTrackLine----");
        this.trackId = "";
        mHandler.removeMessages(MSG_MOVE_TRACK_LINE_CENTER);
        viewManager.removeTrackLine();
    }

    /**
     * Leaves car-location mode: cancels pending car refreshes, removes the car marker and clears
     * the camera reference so the next location fix jumps the camera. With a visible track line
     * the camera is centred on it after 200 ms instead of moving to the phone.
     */
    private void switchToUserLocation() {
        Logger2.debug(TAG, "switchToUserLocation trackLineVisible = " + viewManager.isTrackLineVisible());
        boolean moveCenter = false;
        this.carLocationMode = false;
        this.mHandler.removeMessages(MSG_REFRESH_CAR_LOCATION);
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
        this.lastRefLat = 0;
        this.lastRefLng = 0;
        if (viewManager.isTrackLineVisible()) {
            mHandler.sendEmptyMessageDelayed(MSG_MOVE_TRACK_LINE_CENTER, 200);
        } else {
            moveCenter = true;
        }
        if (ensurePhoneLocation()) {
            if (moveCenter) {
                moveCamera(phoneLat, phoneLng);
            }
            // Forced so the marker is redrawn even at an unchanged position.
            drawPersonMarker(phoneLat, phoneLng, true);
        }
    }

    public void updateTrackSn(final String sn) {
        if (CyclingTrackManager.INSTANCE.isAvailable()) {
            CyclingTrackManager.INSTANCE.queryLatestTrack(sn);
        }
    }

    /**
     * Each camera move made through this class also resets the zoom through the view manager.
     */
    @Override
    public void animateCamera(final double dCurrentLat, final double dCurrentLon) {
        super.animateCamera(dCurrentLat, dCurrentLon);
        viewManager.resetZoom();
    }

    @Override
    public boolean moveCamera(final double dCurrentLat, final double dCurrentLon) {
        final boolean result = super.moveCamera(dCurrentLat, dCurrentLon);
        viewManager.resetZoom();
        return result;
    }

    /**
     * 更新定位Marker的旋转角度
     *
     * @param rotate float
     */
    public void updateMarkerRotation(final float rotate) {
        if (this.personMarker != null) {
            this.personMarker.setRotateAngle(rotate);
        }
    }

    @Override
    public void start() {
        super.start();
        LinkRidingDataHandler.Companion.getInstance().setRidingStateCallback(this);
        // The EventBus registration made here is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued car refreshes, centring and posted runnables so none run after destroy.
        this.mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        headBitmap = null;
    }

    /**
     * Stores the phone fix every time. Riding forces user mode, and in car-location mode nothing
     * more happens. Otherwise the phone marker follows the fix, and unless a track line is showing
     * the camera follows too: the first fix or a missing reference moves it at once, later fixes
     * move it only when more than 300 from the reference, e.g. 200 away leaves it still.
     */
    @Override
    public void onLocationChanged(boolean firstLocate, final Location location) {
        Logger2.debug(TAG, "----onLocationChanged----mCarLocationMode=" + carLocationMode);
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        phoneLat = lat;
        phoneLng = lng;
        if (carLocationMode && LinkRidingDataHandler.Companion.getInstance().isInRiding()) {
            carLocationMode = false;
        }
        if (carLocationMode) {
            // 车辆位置模式
            return;
        }
        if (mapViewManager != null) {
            drawPersonMarker(lat, lng, false);
        }

        // 非车辆位置模式
        if (viewManager.isTrackLineVisible()) {
            // 车辆轨迹线模式
            Logger2.warn(TAG, "----onLocationChanged----trackLineVisible");
            return;
        }

        if (!firstLocate && lastRefLat != 0 && lastRefLng != 0) {
            if (FlavorActionExecutorImpl.distanceBetween(lastRefLat, lastRefLng, lat, lng) > 300) {
                lastRefLat = lat;
                lastRefLng = lng;
                animateCamera(lat, lng);
            }
        } else {
            lastRefLat = lat;
            lastRefLng = lng;
            moveCamera(lat, lng);
        }
    }

    @Override
    public boolean isPointInside(double lat, double lng) {
        Logger2.debug(TAG, "----refreshCarLocation---- ");
        // While track centring is pending, the refresh becomes a forced one 500 ms later so it
        // lands after the 200 ms centring; an invalid coordinate is dropped in that case.
        if (mHandler.hasMessages(MSG_MOVE_TRACK_LINE_CENTER)) {
            if (GeoUtil.isValidCoordinate(lat, lng)) {
                scheduleRefreshCarLocation(lat, lng);
            }
            return false;
        }
        // Here the mode can only be switched on, never off.
        if (!carLocationMode) {
            updateCarLocationMode();
        }
        return doRefreshCarLocation(lat, lng, false);
    }

    @Override
    public void onRidingStateChanged(int type, boolean trackSnConsistent) {
        Logger2.debug(TAG, "onRidingStateChanged state = " + type);
        // Type 1 leaves car-location mode, shows the phone marker, moves the camera there and
        // makes it the reference, hides the track line and starts orientation tracking.
        if (type == 1) {
            carLocationMode = false;
            if (carMarker != null) {
                carMarker.remove();
                carMarker = null;
            }
            drawPersonMarker(phoneLat, phoneLng, true);
            moveCamera(phoneLat, phoneLng);
            this.lastRefLat = phoneLat;
            this.lastRefLng = phoneLng;
            viewManager.setTrackLineVisible(false);
            registerSensor();
        } else if (type == 3) {
            if (Logger2.isDebug()) {
                Logger2.debug(TAG, "onRidingStateChanged isValidTrack = " + trackSnConsistent + " mCarLocationMode = " + carLocationMode);
            }
            unregisterSensor();
            drawPersonMarker(phoneLat, phoneLng, true);
            updateCarLocationMode();
            if (trackSnConsistent) {
                removeTrackLine();
                if (carLocationMode) {
                    scheduleRefreshCarLocation(carLat, carLng);
                } else {
                    moveCamera(phoneLat, phoneLng);
                }
            } else {
                refreshTrackLineVisible();
                if (carLocationMode) {
                    scheduleRefreshCarLocation(carLat, carLng);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_MOVE_TRACK_LINE_CENTER, 200);
                }
            }
            viewManager.resetZoom();
        }
    }

    @Override
    public void onMapReady() {
        Logger2.debug(TAG, "----onMapReady----");
        // Must be set before drawTrackLine, which draws nothing without it.
        this.mapReady = true;
        if (mapView2 != null) {
            mapView2.onMapReady();
        }
        boolean hasTrackLine = false;
        if (CyclingTrackManager.INSTANCE.isAvailable() && CyclingTrackManager.INSTANCE.getCurrentTrack() != null) {
            hasTrackLine = drawTrackLine();
        }
        updateCarLocationMode();
        // A drawn track has queued centring, so the car refresh is deferred; otherwise it runs
        // now.
        if (carLocationMode) {
            if (hasTrackLine) {
                scheduleRefreshCarLocation(carLat, carLng);
            } else {
                isPointInside(carLat, carLng);
            }
        }
    }

    @Override
    public void setMapStyle(boolean light, @Nullable String path) {
        super.setMapStyle(light, path);
    }

    @Override
    public void onPause() {
        this.resumed = false;
        super.onPause();
        unregisterSensor();
    }

    @Override
    public void onResume() {
        // Set before registerSensor, which requires it.
        this.resumed = true;
        super.onResume();
        registerSensor();
        // Re-centres on the track line when the screen returns in user mode with the line visible.
        if (!carLocationMode && !LinkRidingDataHandler.Companion.getInstance().isInRiding() && viewManager.isTrackLineVisible()) {
            mHandler.sendEmptyMessageDelayed(MSG_MOVE_TRACK_LINE_CENTER, 200);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }
        // Rotation updates are throttled to one per 300 ms and need a change of at least 2 from
        // the last applied azimuth; e.g. with 90 applied, 91 is ignored without restarting the
        // timer, while 95 sets the rotation to 265.
        if (personMarker != null && personMarker.isVisible()) {
            if (lastSensorTime > 0 && lastSensorTime + 300 > System.currentTimeMillis()) {
                return;
            }
            final int azimuth = viewManager.getNormalizedBearing(event.values[0]);
            if (Math.abs(azimuth - lastAzimuth) >= 2) {
                lastAzimuth = azimuth;
                lastSensorTime = System.currentTimeMillis();
                updateMarkerRotation(360 - azimuth);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.debug(TAG, "onStart");
        // The first onStart only records the permission; later ones call refreshView when it
        // changes from absent to granted, e.g. false at first start and true after the user grants
        // it.
        if (firstStart) {
            firstStart = false;
            ridingFlag = LinkRidingDataHandler.Companion.getInstance().hasLocationPermission(getAppContext());
        } else {
            final boolean newRidingFlag = LinkRidingDataHandler.Companion.getInstance().hasLocationPermission(getAppContext());
            if (this.ridingFlag != newRidingFlag) {
                this.ridingFlag = newRidingFlag;
                if (newRidingFlag) {
                    refreshView();
                }
            }
        }
    }

    @Override
    public void refreshView() {
        Logger2.debug(TAG, "startLocation");
        ensurePhoneLocation();
        if (!LinkRidingDataHandler.Companion.getInstance().hasLocationPermission(getAppContext())) {
            ridingFlag = false;
            return;
        }
        ridingFlag = true;
        if (LinkRidingDataHandler.Companion.getInstance().isInRiding()) {
            LinkRidingDataHandler.Companion.getInstance().startLocation(getAppContext(), true);
        } else {
            LinkRidingDataHandler.Companion.getInstance().startRidingIfPossible(getAppContext(), 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLordaZoOperateEvent(final DeviceKey event) {
        Logger2.debug(TAG, "onLordaZoOperateEvent");
        // Events for other cars are ignored; types 1 and 2 re-evaluate car status without a new
        // position.
        if (!event.getSn().equals(CarShareStore.getInstance().getSn())) {
            return;
        }
        if (event.getType() == 1 || event.getType() == 2) {
            refreshCarStatus(null);
        }
    }

    private boolean isCarStatusVisible() {
        return NiuStatusManager.shouldShowCarStatus(LocalCacheAdapter.INSTANCE.getPendingStatus(), CarShareStore.getInstance().getProductType());
    }

    /**
     * Applies car-status visibility and returns early when it is unchanged, unless reInit has just
     * run. A status bean replaces the car coordinate; then the camera goes to the phone while
     * riding, to a deferred forced car refresh in car-location mode, to the track line when it is
     * visible, or to the phone otherwise.
     */
    private void refreshCarStatus(@Nullable StatusUpdatedBean statusUpdatedBean) {
        final boolean visible = isCarStatusVisible();
        if (carStatusFlag == visible && !reInitFlag) {
            return;
        }
        carStatusFlag = visible;
        if (statusUpdatedBean != null) {
            carLat = statusUpdatedBean.getPositionLat();
            carLng = statusUpdatedBean.getPositionLng();
        }
        final boolean hasTrack = refreshTrackLineVisible();
        if (LinkRidingDataHandler.Companion.getInstance().isInRiding()) {
            // 骑行中
            moveCamera(phoneLat, phoneLng);
            return;
        }
        updateCarLocationMode();
        if (carLocationMode) {
            scheduleRefreshCarLocation(carLat, carLng);
        } else if (hasTrack) {
            mHandler.sendEmptyMessageDelayed(MSG_MOVE_TRACK_LINE_CENTER, 200);
        } else {
            moveCamera(phoneLat, phoneLng);
        }
    }

    public void onSmartServiceExpired() {
        // Only logs; no map state changes.
        Logger2.info(TAG, "setSmartServiceExpired");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrackHistoryEvent(final TrackEvent event) {
        if (!CyclingTrackManager.INSTANCE.isAvailable()) {
            return;
        }
        Logger2.info(TAG, "onTrackHistoryEvent, opType=" + event.getOpType());
        if (event.getOpType() == 1) {
            if (trackId.equals(event.getTrackId())) {
                this.trackId = "";
                removeTrackLine();
                if (carLocationMode) {
                    doRefreshCarLocation(carLat, carLng, true);
                } else {
                    switchToUserLocation();
                }
            }
        } else if (event.getOpType() == 3) {
            if (drawTrackLine()) {
                mHandler.removeMessages(MSG_REFRESH_CAR_LOCATION);
                updateCarLocationMode();
                if (carLocationMode) {
                    scheduleRefreshCarLocation(carLat, carLng);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusUpdatedBean(final StatusUpdatedBean statusUpdatedBean) {
        Logger2.debug(TAG, "onStatusUpdatedBean");
        refreshCarStatus(statusUpdatedBean);
        // Cleared only after the refresh, so just the first status event after reInit bypasses the
        // unchanged-visibility check.
        this.reInitFlag = false;
    }
}
