/*
 * Runs a vehicle status screen and sends everything it learns to the MapView2 view. Its inputs are
 * EventBus events (car list, ownership changes, live status, smart-service payment), tire-pressure
 * listener callbacks, and async requests for each car: ad cards, OTA, BLE info, state cards, ride
 * status, unread messages, details, tire pressure, battery and smart service. selectCar is the
 * single point that changes the current car. It updates the default-car record, the selected flags
 * and the CarShareStore SN, and many handlers compare against that SN to decide whether a change
 * affects the car on screen. Async callbacks check view.isViewFinished() before rendering. start()
 * attaches the tire-pressure listener, and onDestroy detaches it and drops the EventBus
 * registration taken in the constructor.
 */
package com.vallaren.cloud.main.niustatus.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppConfig;
import app.event.CarListEvent;
import app.event.CarManageEvent;
import app.event.CarManageHolder;
import com.vallaren.cloud.event.NiuStatusUpdateEvent;
import app.event.SerialNumber;
import log.Logger2;

import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarStatusDataBean;
import com.vallaren.cloud.bean.CardAdsBean;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.cache.LocalDeviceInfo;
import com.vallaren.cloud.cache.LocalDeviceStatus;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.main.card.StateCardHelper;
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.LaunchAdsManager;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.modules.battery.bean.BatteryBindStateBean;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo;
import com.vallaren.cloud.modules.message.bean.UnreadMessageBean;
import com.vallaren.cloud.modules.smartservice.bean.SmartServiceStatusBean;
import com.vallaren.cloud.modules.tirepressure.TirePressureNotifier;
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean;
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureBean;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NiuStatusPresenter implements NiuStatusContract.View2 {

    private static final String TAG = "a";

    /**
     * Target of all UI output. Callbacks check isViewFinished on it so that responses arriving
     * after the screen has finished are dropped.
     */
    private final NiuStatusContract.MapView2 view;

    /**
     * Added in start and removed in onDestroy. Each callback updates the tire-pressure bean cached
     * on the matching CarManageBean and redraws only when that car is the one CarShareStore
     * currently holds.
     */
    private final TirePressureNotifier.TirePressureListener tirePressureListener = new TirePressureNotifier.TirePressureListener() {

        /**
         * 绑定成功更新胎压数据
         *
         * @param carManageBean 车辆对象
         * @param bindInfo      胎压数据
         */
        @Override
        public void onBindInfoChanged(@NonNull CarManageBean carManageBean, @Nullable BindedTirePressureBean bindInfo) {
            // A null bindInfo means nothing is cached or shown.
            if (view == null || view.isViewFinished() || bindInfo == null) {
                return;
            }
            // The bean is stored on the car only for tire-gauge device types. The view update
            // below is still made for the current car whatever the type.
            if (CarType.isTireGauge(bindInfo.getDeviceTypeValue())) {
                carManageBean.setBindedTirePressureBean(bindInfo);
            }
            // Comparing with the shared current SN means a car that is not on screen only gets its
            // cached data changed.
            if (carManageBean.getSn().equals(CarShareStore.getInstance().getSn())) {
                applyTirePressure(bindInfo, false, carManageBean.getSn());
            }
        }

        @Override
        public void onUnitChanged(@NonNull String carSn, String pressureUnit, String temperatureUnit) {
            if (view == null || view.isViewFinished() || TextUtils.isEmpty(carSn)) {
                return;
            }
            Logger2.i(TAG, "onUnitChanged-- " + carSn);
            CarManageBean carManageBean = CarManager.getInstance().getCarBySn(carSn);
            // 更新数据并刷新UI
            if (carManageBean != null) {
                BindedTirePressureBean bindInfo = null;
                // Units are rewritten on the cached bean in place and flagged for refresh, so the
                // next showCarInfo refetches.
                if (carManageBean.getBindedTirePressureBean() instanceof BindedTirePressureBean) {
                    bindInfo = (BindedTirePressureBean) carManageBean.getBindedTirePressureBean();
                    TirePressureBean frontBean = bindInfo.getFront();
                    if (frontBean != null) {
                        frontBean.setPressure_unit(pressureUnit);
                        frontBean.setTemperature_unit(temperatureUnit);
                    }
                    TirePressureBean rearBean = bindInfo.getRear();
                    if (rearBean != null) {
                        rearBean.setPressure_unit(pressureUnit);
                        rearBean.setTemperature_unit(temperatureUnit);
                    }
                    bindInfo.setRefresh(true);
                }

                // bindInfo stays null when the car had no cached BindedTirePressureBean, so a unit
                // change for such a car shows nothing.
                if (bindInfo != null) {
                    if (carSn.equals(CarShareStore.getInstance().getSn())) {
                        applyTirePressure(bindInfo, false, carSn);
                    }
                }
            }
        }

        /**
         * 绑定成功通知主页实时更新
         * @param carSn sn
         * @param tirePressureId 胎压id
         * @param position 前后轮位置
         */
        @Override
        public void onBound(@NonNull String carSn, @NonNull String tirePressureId, String position) {
            if (view == null || view.isViewFinished()) {
                return;
            }
            Logger2.i(TAG, "onBindSuccess-- " + carSn + "  " + tirePressureId + "  " + position);
            // Blank SN or device id is dropped after logging, before any cache lookup.
            if (TextUtils.isEmpty(carSn) || TextUtils.isEmpty(tirePressureId)) {
                return;
            }
            CarManageBean carManageBean = CarManager.getInstance().getCarBySn(carSn);
            // 更新数据并刷新UI
            if (carManageBean != null) {
                BindedTirePressureBean bindInfo = null;
                if (carManageBean.getBindedTirePressureBean() instanceof BindedTirePressureBean) {
                    bindInfo = (BindedTirePressureBean) carManageBean.getBindedTirePressureBean();
                }

                // 更新缓存数据并刷新页面
                if (bindInfo != null) {
                    // Only the exact strings "front" and "rear" pick a wheel. Any other position
                    // changes no wheel but still sets the refresh flag below.
                    if ("front".equals(position)) {
                        TirePressureBean bean = bindInfo.getFront();
                        if (bean == null) {
                            // A new TirePressureBean is created when the wheel had none, so the
                            // first binding on a wheel still records its device id.
                            bean = new TirePressureBean();
                        }
                        bean.setDeviceid(tirePressureId);
                        bindInfo.setFront(bean);
                    } else if ("rear".equals(position)) {
                        TirePressureBean bean = bindInfo.getRear();
                        if (bean == null) {
                            bean = new TirePressureBean();
                        }
                        bean.setDeviceid(tirePressureId);
                        bindInfo.setRear(bean);
                    }
                    bindInfo.setRefresh(true);
                }

                // 如果当前展示的对象就是此车辆对象，并刷新主页UI
                if (carSn.equals(CarShareStore.getInstance().getSn())) {
                    // checkHasCard is true here. bindInfo can be null when the car had no cached
                    // bean, and applyTirePressure then only updates the view.
                    applyTirePressure(bindInfo, true, carSn);
                } else {
                    // A binding on a car that is not shown selects that car and shows its details,
                    // so the screen moves to the car that was just bound.
                    onCarSwitched(carManageBean);
                }
            }

        }

        @Override
        public void onUnBindSuccess(@NonNull String carSn, @NonNull String deviceId, String position) {
            if (view == null || view.isViewFinished()) {
                return;
            }
            Logger2.i(TAG, "onUnBindSuccess-- " + carSn + "  " + deviceId + "  " + position);
            if (TextUtils.isEmpty(carSn) || TextUtils.isEmpty(deviceId)) {
                return;
            }
            CarManageBean carManageBean = CarManager.getInstance().getCarBySn(carSn);
            if (carManageBean == null) {
                return;
            }

            // Cached tire-pressure bean of the car, cast directly to BindedTirePressureBean.
            BindedTirePressureBean bindInfo = (BindedTirePressureBean) carManageBean.getBindedTirePressureBean();
            if (bindInfo != null) {
                // The front device id is checked first, then the rear. If neither matches, no
                // wheel is cleared but the bean is still flagged for refetch.
                if (deviceId.equals(bindInfo.getFrontDeviceId())) {
                    bindInfo.setFront(null);
                } else if (deviceId.equals(bindInfo.getRearDeviceId())) {
                    bindInfo.setRear(null);
                }
                bindInfo.setRefresh(true);
            }

            if (carSn.equals(CarShareStore.getInstance().getSn())) {
                // 解绑后前后轮均未绑定时按未绑定展示
                boolean isNoBind = bindInfo == null || (bindInfo.getFront() == null && bindInfo.getRear() == null);
                // isNoBind becomes checkHasCard. Example: the front is removed while the rear is
                // already null, so isNoBind is true.
                applyTirePressure(bindInfo, isNoBind, carSn);
            }
        }
    };

    /**
     * Registers on the EventBus at construction. Unregistering happens in onCarUnbound and in
     * onDestroy.
     */
    public NiuStatusPresenter(@NonNull NiuStatusContract.MapView2 niuStatusMapView) {
        this.view = niuStatusMapView;
        EventBus.getDefault().register(this);
    }

    @Override
    public void start() {
        Logger2.d(TAG, "CommonNiuStatusPresenter-start");
        // Starts loading the car list. The tire listener is added on every start call and removed
        // only in onDestroy.
        CarManager.getInstance().initCarList();
        TirePressureNotifier.getInstance().addListener(tirePressureListener);
    }

    /**
     * This method and the two below forward to map hooks only while the view exists and is not
     * finished.
     */
    @Override
    public void onRefreshStart() {
        if (view != null && !view.isViewFinished()) {
            view.onMapRefresh();
        }
    }

    @Override
    public void onRefreshEnd() {
        if (view != null && !view.isViewFinished()) {
            view.onMapDismiss();
        }
    }

    @Override
    public void onBleDisconnected() {
        if (view != null && !view.isViewFinished()) {
            view.onMapReset();
        }
    }

    @Override
    public void onStatusRefreshed() {
        /* 在状态中查询首页广告卡片 */
        Logger2.d(TAG, "requestAdsCardList");
        // Index 0 is sent as latitude and index 1 as longitude for the ad-card request.
        double[] latLng = LocationStore.getInstance().getLatLng();
        LaunchAdsManager.requestCardAds(latLng[0], latLng[1], new RequestCallback<List<CardAdsBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<List<CardAdsBean>> response) {

                Logger2.i(TAG, "requestAdsCardList success");
                if (view.isViewFinished()) {
                    return;
                }
                List<CardAdsBean> cardAdsList = response.getData();
                List<CardAdsBean> validCardList = null;
                // Keeps cards whose current time lies in the closed range from start to end time.
                // Example: start=1000, end=2000: now=2000 is kept, now=2001 is dropped.
                if (cardAdsList != null && cardAdsList.size() > 0) {
                    validCardList = new ArrayList<>(cardAdsList.size());
                    long currentTimeMillis = System.currentTimeMillis();
                    for (CardAdsBean card : cardAdsList) {
                        if (currentTimeMillis >= card.getStartTime() && currentTimeMillis <= card.getEndTime()) {
                            validCardList.add(card);
                        }
                    }
                    // The response list is emptied once its valid cards are copied out.
                    cardAdsList.clear();
                    // The sort uses CardAdsBean's natural ordering.
                    Collections.sort(validCardList);
                }

                // validCardList stays null for a null or empty response, so the view gets null
                // then. If every card has expired, it gets an empty list instead.
                view.showCards(validCardList);
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                Logger2.e(TAG, "requestAdsCardList fail: " + msg);
                if (view.isViewFinished()) {
                    return;
                }
                // On failure the view gets null, the same as an empty response.
                view.showCards(null);
            }
        });
    }

    /**
     * Delivered on the main thread. It picks which car to show after each car-list update and
     * flags cars that were unbound from the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceListEvent(CarListEvent carListEvent) {
        if (view == null || view.isViewFinished()) {
            return;
        }
        boolean isUserRefresh = carListEvent.isByRefresh();
        if (Logger2.isDebug()) {
            Logger2.v(TAG, "onDeviceListEvent, status=" + carListEvent.getStatus() + " byRefresh = " + isUserRefresh);
        }

        int status = carListEvent.getStatus();
        // Any non-zero status turns ride mode off and stops, leaving car details as they were.
        if (status != 0) {
            view.showRideMode(false, isUserRefresh);
            return;
        }

        // With no cars, ride mode and car details are cleared. Non-master cars from the previous
        // list are each reported as unbound.
        if (!CarManager.getInstance().hasCars()) {
            Logger2.e(TAG, "onDeviceListEvent carManageBeanList is empty!!!");
            view.showRideMode(false, isUserRefresh);
            view.showCarDetails(null, false, isUserRefresh);

            // 非车主的旧车辆需要显示车辆被解绑
            List<CarManageBean> carOldList = carListEvent.getOldCarList();
            if (carOldList != null && carOldList.size() > 0) {
                for (CarManageBean bean : carOldList) {
                    if (!bean.isMaster()) {
                        Logger2.w(TAG, "onDeviceListEvent \u8f66\u88ab\u89e3\u7ed1\u4e86");
                        view.showCarState(bean, true);
                    }
                }
            }
            return;
        }

        // Works on a copy so later changes to CarManager's list do not affect the loops. The copy
        // is cleared at the end.
        List<CarManageBean> carManageBeanList = new ArrayList<>(CarManager.getInstance().getCarList());
        int size = carManageBeanList.size();
        String currentCarSn = CarShareStore.getInstance().getSn();
        //体验者 切换
        if (size > 0 && UserSessionStore.getInstance().isExperienceMode()) {
            for (CarManageBean carManageBean : carManageBeanList) {
                carManageBean.setSelected(currentCarSn.equals(carManageBean.getSn()));
            }
        }
        // 手动刷新或蓝牙已连接时优先选中当前车辆
        CarManageBean newDefaultCar = null;
        // The car is chosen in this order: the current SN when the user refreshed or BLE is
        // connected, then the first car flagged selected, then the first car. Example: list [A,B],
        // current B, no refresh, BLE disconnected, A selected: A is chosen.
        if (isUserRefresh || LordaZoManager.getInstance().isConnected()) {
            for (int i = 0; i < size; i++) {
                CarManageBean carManageBean = carManageBeanList.get(i);
                if (currentCarSn.equals(carManageBean.getSn())) {
                    newDefaultCar = carManageBean;
                    break;
                }
            }
        }
        if (newDefaultCar == null) {
            for (int i = 0; i < size; i++) {
                CarManageBean carManageBean = carManageBeanList.get(i);
                if (carManageBean.isSelected()) {
                    newDefaultCar = carManageBean;
                    break;
                }
            }
        }
        if (newDefaultCar == null) {
            newDefaultCar = carManageBeanList.get(0);
        }
        // Selecting before showing means showCarDetails and later SN checks already see the new
        // current car.
        selectCar(newDefaultCar);
        if (Logger2.isDebug()) {
            Logger2.d(TAG, "onDeviceListEvent newDefaultCar=" + newDefaultCar.getSn());
        }

        view.showRideMode(true, isUserRefresh);
        view.showCarDetails(newDefaultCar, false, isUserRefresh);

        int last = size - 1;
        // Scans from the end and stops at the first match, so only the last car waiting for guest
        // acceptance gets the popup.
        for (int i = last; i >= 0; i--) {
            CarManageBean bean = carManageBeanList.get(i);
            //guest 待接收时弹窗
            if (bean.showGuestAccept()) {
                view.showCarState(bean, false);
                break;
            }
        }

        // 非车主且已不在列表中的旧车辆需要显示车辆被解绑
        List<CarManageBean> carOldList = carListEvent.getOldCarList();
        if (carOldList != null && carOldList.size() > 0) {
            for (CarManageBean bean : carOldList) {
                // A non-master old car still present in the new list, as judged by CarManageBean
                // equality, is not reported as unbound.
                if (!bean.isMaster() && !carManageBeanList.contains(bean)) {
                    Logger2.w(TAG, "onDeviceListEvent \u8f66\u88ab\u89e3\u7ed1\u4e86");
                    view.showCarState(bean, true);
                }
            }
        }
        carManageBeanList.clear();
    }

    @Override
    public void onCarSwitched(CarManageBean bean) {
        // Shows the newly selected car with stayPosition false.
        if (view != null) {
            selectCar(bean);

            view.showCarDetails(bean, false, false);
        }
    }

    /**
     * Makes bean the current car. Every path ends by saving bean into CarShareStore, which the
     * other handlers read back through getSn.
     */
    private void selectCar(final CarManageBean bean) {
        // In experience mode the default-car record, the selected flags and the socket location
        // are left untouched. Only CarShareStore is updated.
        if (!UserSessionStore.getInstance().isExperienceMode()) {
            // 设置选中车辆为默认车辆
            String currentSn = CarShareStore.getInstance().getSn();
            // Runs only when there is no current SN or it differs from bean, so choosing the same
            // car again writes nothing to the cache.
            if (TextUtils.isEmpty(currentSn) || !currentSn.equals(bean.getSn())) {
                CarManager.setDefaultCar(null, bean.getSn());
                // 更新车辆状态
                CarManageBean selectedCarBean = CarManager.getInstance().getCarBySn(currentSn);
                if (selectedCarBean != null) {
                    selectedCarBean.setSelected(false);
                    LocalCacheAdapter.INSTANCE.cacheCarManageBean(selectedCarBean, false);
                }

                bean.setSelected(true);
                LocalCacheAdapter.INSTANCE.cacheCarManageBean(bean, false);
            }

            // The socket location is cleared even when the same car is chosen again.
            LocationStore.getInstance().clearSocketLocation();
        }
        // The string argument labels the caller of saveCarInfo.
        CarShareStore.getInstance().saveCarInfo(bean, "CommonNiuStatusPresenter");
    }

    @Override
    public void onCarUpdated(@NonNull CarManageBean carManageBean) {
        // Logged-out users and experience mode get no OTA check.
        if (UserSessionStore.getInstance().isNotLoggedIn() || UserSessionStore.getInstance().isExperienceMode()) {
            return;
        }
        Logger2.d(TAG, "requestBleConnectInfo, sn=" + carManageBean.getSn());
        //查询是否有最新ota
        CarManager.checkOtaUpdate(carManageBean, null, new RequestCallback<OTABean>() {
            @Override
            public void onResult(@NonNull ResultSupport<OTABean> result) {
                if (view.isViewFinished()) {
                    return;
                }
                Logger2.d(TAG, "requestOtaHasNewByCarCallback, success");
                // The lock badge shows an update only when data is present and needs an update. On
                // failure the view is not told anything.
                view.showLockState(carManageBean.getSn(), result.getData() != null && result.getData().isNeedUpdate());
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                Logger2.e(TAG, "requestOtaHasNewByCarCallback fail: " + msg);
            }
        });
    }

    @Override
    public void onSnChanged(String sn) {
        if (UserSessionStore.getInstance().isNotLoggedIn() || UserSessionStore.getInstance().isExperienceMode()) {
            return;
        }
        if (view == null || view.isViewFinished()) {
            return;
        }
        Logger2.d(TAG, "requestBleConnectInfo, sn=" + sn);
        // 优先使用已缓存的蓝牙连接信息
        BleConnectInfo connectInfo = LordaZoManager.getInstance().getConnectInfo(sn);
        if (connectInfo != null) {
            view.showBleInfo(sn, connectInfo);
            return;
        }
        CarManager.fetchBleInfo(sn, new RequestCallback<BleConnectInfo>() {
            @Override
            public void onResult(@NonNull ResultSupport<BleConnectInfo> result) {
                if (view.isViewFinished()) {
                    return;
                }
                Logger2.d(TAG, "requestBleConnectInfo, success");
                // The result data goes to the view even when it is null.
                view.showBleInfo(sn, result.getData());
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                Logger2.e(TAG, "requestBleConnectInfo fail: " + msg);
            }
        });
    }

    @Override
    public void showCarLocked(final String sn, final String productType, final boolean isShowOcupyView) {
        String sn_ = sn;
        Logger2.d(TAG, "requestNiuStateCardList " + sn_);

        StateCardHelper.INSTANCE.fetchCardList(sn_, productType, new RequestCallback<List<NiuStateCardBean2>>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                Logger2.e(TAG, "requestNiuStateCardList onError, " + msg);
                if (!view.isViewFinished()) {
                    // On failure the view gets an empty list, so showStateCards is never given
                    // null from this method.
                    view.showStateCards(sn, new ArrayList<NiuStateCardBean2>(1), isShowOcupyView);
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<List<NiuStateCardBean2>> result) {
                Logger2.i(TAG, "requestNiuStateCardList onSuccess");
                if (view.isViewFinished()) {
                    return;
                }

                List<NiuStateCardBean2> cardList = result.getData();
                if (cardList == null) {
                    cardList = new ArrayList<>(1);
                }

                view.showStateCards(sn, cardList, isShowOcupyView);
            }
        });
    }


    @Override
    public void showRideState(String sn, final boolean isSmartDevice) {
        // On success the status is applied and shown. On failure it either clears the status or
        // falls back to a pending status cached locally.
        CarManager.getCarStatus(sn, new RequestCallback<CarStatusDataBean>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                if (Logger2.isDebug()) {
                    Logger2.e(TAG, "requestCarStatusData, fail, status = " + code + " msg =" + msg);
                }

                /* 数据异常时不要覆盖之前获取的数据
                 */
                if (view.isViewFinished()) {
                    return;
                }

                // Errors that are not network or server errors clear the status. Network or server
                // errors keep earlier data and replay any pending cached status.
                if (!NiuException.isNetOrServerError(code)) {
                    view.showCarStatus(sn, null);
                    return;
                }

                StatusUpdatedBean bean = LocalCacheAdapter.INSTANCE.getPendingStatus();
                if (bean != null) {
                    applyStatus(bean);
                }
            }


            // Updates the estimated-mileage ratio before applyStatusUpdate with byIndexInfo true,
            // so the smart-device location is saved without the region check.
            private void applyStatus(StatusUpdatedBean bean) {
                LocalCacheAdapter.INSTANCE.updateEstimatedMileageRatio(bean.getEstimatedMileageRatio(), true);
                applyStatusUpdate(bean, true, isSmartDevice);
            }

            @Override
            public void onResult(@NonNull ResultSupport<CarStatusDataBean> response) {
                if (view.isViewFinished()) {
                    return;
                }

                Logger2.d(TAG, "requestCarStatusData success");
                CarStatusDataBean dataBean = response.getData();
                if (dataBean == null) {
                    Logger2.d(TAG, "requestCarStatusData success, carStatusDataBean is null");
                    // Null data takes the failure path with code 100, so isNetOrServerError(100)
                    // decides between clearing the status and the cached fallback.
                    onFailure("carStatusDataBean is null", 100);
		            return;
                }

                // The status is applied to the cache and the location store before the raw data is
                // shown.
                applyStatus(dataBean.toStatusUpdatedBean());
                view.showCarStatus(sn, dataBean);

                //设备离线的时候埋点
                if ("0".equals(dataBean.getSs_online_sta())) {
                    CarManageBean carManageBean = CarManager.getInstance().getCarBySn(sn);
                    StatisticReporter.instance.reportDeviceOffline(carManageBean != null ? carManageBean.getSkuName() : "", sn);
                }

                // Only domestic builds report the location, and only when the position lies inside
                // the region that UnitUtils checks.
                if (AppConfig.isDomestic) {
                    double lat = dataBean.getPostion().getLat();
                    double lng = dataBean.getPostion().getLng();
                    if (UnitUtils.isInsideRegion(lat, lng)) {
                        reportCarLocation(lat, lng);
                    }
                }
            }
        });
    }

    /**
     * Skipped when logged out. It sends the coordinates as a single "lat,lng" value, e.g. 31.2 and
     * 121.5 become "31.2,121.5".
     */
    private void reportCarLocation(Double lat, Double lng) {
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            return;
        }
        // 上报车辆位置
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("car_location", lat + "," + lng);
        AccountManager.collectPrivacyEvent("look_car_location", paramsMap);
    }

    /**
     * Syncs bean into the cached car found by the CarShareStore SN, not by any SN inside bean,
     * then updates locations for smart devices and redraws.
     */
    private void applyStatusUpdate(StatusUpdatedBean bean, boolean byIndexInfo, boolean isSmartDevice) {
        CarManageBean carManageBean = CarManager.getInstance().getCarBySn(CarShareStore.getInstance().getSn());
        if (carManageBean != null) {
            carManageBean.syncStatus(bean);
        }

        if (isSmartDevice) {
            double lat = bean.getPositionLat(), lng = bean.getPositionLng();
            // The GPS timestamp is saved for every smart-device update, while the location itself
            // may be skipped below.
            LocationStore.getInstance().saveSocketGpsTimestamp(bean.getGpsTimestamp());

            // Status from showRideState passes byIndexInfo true and is always saved. EventBus
            // updates pass false and are saved only inside the region.
            if (byIndexInfo || UnitUtils.isInsideRegion(lat, lng)) {
                LocationStore.getInstance().saveSocketLocation(lat, lng);
            }
        }


        if (view != null) {
            view.showStatusUpdate(bean);
        }

    }

    @Override
    public void showTrackError(final String sn) {
        if (UserSessionStore.getInstance().isNotLoggedIn() || UserSessionStore.getInstance().isExperienceMode()) {
            return;
        }
        Logger2.d(TAG, "requestCarUnReadMessage, sn=" + sn);
        // Skipped for logged-out users and experience mode. On failure the view is not updated.
        MessageManager.getUnreadInfo(sn, new RequestCallback<UnreadMessageBean>() {
            @Override
            public void onResult(@NonNull ResultSupport<UnreadMessageBean> result) {
                if (view.isViewFinished()) {
                    return;
                }
                Logger2.d(TAG, "requestCarUnReadMessage, success");
                UnreadMessageBean unReadInfo = result.getData();
                if (unReadInfo != null) {
                    // The SN is stamped on the result so the view can tell which car the counts
                    // belong to. Null data is passed through.
                    unReadInfo.setSn(sn);
                }
                view.showUnreadMessage(sn, unReadInfo);
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                Logger2.e(TAG, "requestCarUnReadMessage fail: " + msg);
            }
        });
    }

    @Override
    public void showBleStatus(@NonNull String sn, String qrCode) {
        String sn_ = sn;
        Logger2.d(TAG, "requestScooterDeviceDetails " + sn_);
        boolean updateAll = true;
        // updateAll is always true here. On failure the header is shown with null details but the
        // same qrCode.
        CarManager.fetchScooterDetail(sn_, updateAll, new RequestCallback<CarManageBean>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                Logger2.e(TAG, "requestScooterDeviceDetails onError, " + msg);
                if (!view.isViewFinished()) {
                    view.showCarHeader(null, qrCode);
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<CarManageBean> result) {
                Logger2.i(TAG, "requestScooterDeviceDetails onSuccess");
                if (view.isViewFinished()) {
                    return;
                }

                view.showCarHeader(result.getData(), qrCode);
            }
        });
    }


    /**
     * Delivered on the main thread. The event type sets which list position is selected and
     * whether the view keeps its scroll position. The type is logged before the view check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceOwnerChangedEvent(CarManageEvent carManageEvent) {
        int eventType = carManageEvent.getEventType();
        Logger2.d(TAG, "onDeviceOwnerChangedEvent, event.getEventType = " + eventType);

        if (view == null || view.isViewFinished()) {
            return;
        }

        CarManageBean carManageBean = carManageEvent.getCarManageBean();
        Logger2.v(TAG, "onDeviceOwnerChangedEvent: " + carManageBean.getSn() + " , " + carManageBean.getProductType() + " , " + carManageBean.isSelected());

        List<CarManageBean> carManageBeanList = new ArrayList<>(CarManager.getInstance().getCarList());
        // stayPosition stays true only for types 10, 20, 105 and 106. newPosition defaults to 0,
        // the first car in the snapshot.
        boolean stayPosition = true;
        int newPosition = 0;
        switch (eventType) {
            case 10:
            case 20:
                // Types 10 and 20 leave experience mode. The event car's position is used only if
                // it is flagged selected, otherwise the first car is used.
                if (UserSessionStore.getInstance().isExperienceMode()) {
                    UserSessionStore.getInstance().setExperienceMode(false);
                }

                if (carManageBeanList.size() > 0 && carManageBean.isSelected()) {
                    for (int i = 0; i < carManageBeanList.size(); i++) {
                        CarManageBean bean = carManageBeanList.get(i);
                        if (carManageBean.getSn().equals(bean.getSn())) {
                            newPosition = i;
                            break;
                        }
                    }
                }
                break;
            case 11:
            case 21:
            case 30:
            case 31:
                // 保持展示当前车辆
                stayPosition = false;
                if (carManageBeanList.size() > 0) {
                    String defaultSn = CarShareStore.getInstance().getSn();
                    if (!defaultSn.equals(carManageBean.getSn())) {
                        for (int i = 0; i < carManageBeanList.size(); i++) {
                            CarManageBean bean = carManageBeanList.get(i);
                            if (defaultSn.equals(bean.getSn())) {
                                newPosition = i;
                                break;
                            }
                        }
                    }
                }
                break;
            case 40:
                // The position is searched in the snapshot taken before addCar, so a newly added
                // car is not found and position 0 is used. An existing car only gets its phone
                // holder id copied.
                stayPosition = false;
                CarManageBean newBean = CarManager.getInstance().getCarBySn(carManageBean.getSn());
                for (int i = 0; i < carManageBeanList.size(); i++) {
                    CarManageBean bean = carManageBeanList.get(i);
                    if (carManageBean.getSn().equals(bean.getSn())) {
                        newPosition = i;
                        break;
                    }
                }
                if (newBean == null) {
                    // 相当于添加车辆
                    CarManager.getInstance().addCar(carManageBean);
                } else {
                    newBean.setPhoneHolderId(carManageBean.getPhoneHolderId());
                }
                break;
            case 105:
            case 106:
                // Types 105 and 106 select the event car's position and keep the view's scroll
                // position.
                for (int i = 0; i < carManageBeanList.size(); i++) {
                    CarManageBean bean = carManageBeanList.get(i);
                    if (carManageBean.getSn().equals(bean.getSn())) {
                        newPosition = i;
                        break;
                    }
                }
                break;
            case 41:
                String curCarSn = carManageBean.getSn();
                // Type 41 reloads state cards for the current car only and never reselects.
                // Unknown types are ignored.
                if (CarShareStore.getInstance().getSn().equals(curCarSn)) {
                    showCarLocked(curCarSn, carManageBean.getProductType(), false);
                }
                carManageBeanList.clear();
                return;
            default:
                return;
        }

        Logger2.d(TAG, "onDeviceOwnerChangedEvent, newPosition=" + newPosition);
        // An empty snapshot stops here, including a type 40 that added the first car after the
        // snapshot was taken.
        if (carManageBeanList.isEmpty()) {
            Logger2.e(TAG, "onDeviceOwnerChangedEvent, car list is empty");
            return;
        }

        // Selection is saved first so the details shown below match CarShareStore.
        selectCar(carManageBeanList.get(newPosition));
        view.showCarDetails(carManageBeanList.get(newPosition), stayPosition, false);
        carManageBeanList.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNiuStatusUpdateEvent(NiuStatusUpdateEvent statusUpdateEvent) {
        if (view == null || view.isViewFinished()) {
            return;
        }
        // Types 4 and 6 both apply the carried status as a smart-device update with byIndexInfo
        // false. Other types are only logged.
        switch (statusUpdateEvent.getCurrentEvent()) {
            case 4:
                //车辆连接成功
                Logger2.d(TAG, "\u8fde\u63a5\u6210\u529f");
                StatusUpdatedBean recentUpdate = statusUpdateEvent.getStatusUpdatedBean();
                if (recentUpdate != null) {
                    applyStatusUpdate(recentUpdate, false, true);
                }
                break;
            case 6:
                Logger2.d(TAG, "\u66f4\u65b0");
                StatusUpdatedBean updatedBean = statusUpdateEvent.getStatusUpdatedBean();
                if (updatedBean != null) {
                    applyStatusUpdate(updatedBean, false, true);
                }
                break;
            default:
                Logger2.i(TAG, "unrecognized event");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmartServicePaySuccessEvent(SerialNumber sn) {
        if (view == null || view.isViewFinished()) {
            return;
        }
        Logger2.i(TAG, "onSmartServicePaySuccessEvent, event.sn = " + sn.getSn());

        CarManageBean managerBean = CarManager.getInstance().getCarBySn(sn.getSn());
        if (managerBean == null) {
            return;
        }

        ServiceApi.getSmartServiceStatus(managerBean.getSn(), managerBean.getProductType(), new RequestCallback<SmartServiceStatusBean>() {
            @Override
            public void onFailure(@NonNull String error, int status) {
                Logger2.e(TAG, "onSmartServicePaySuccessEvent.requestCarSmartServiceStatus onError=" + error + ", status=" + status);
            }

            @Override
            public void onResult(@NonNull ResultSupport<SmartServiceStatusBean> result) {
                if (view.isViewFinished()) {
                    return;
                }

                Logger2.i(TAG, "onSmartServicePaySuccessEvent.requestCarSmartServiceStatus success");

                SmartServiceStatusBean smartServiceStatusBean = result.getData();
                if (smartServiceStatusBean != null) {
                    managerBean.setSmartServiceDeadlineAndReamingTime(smartServiceStatusBean.getDeadline(), smartServiceStatusBean.getRemainingTime());
                    // Reposts the updated car as a CarManageHolder so other subscribers see the
                    // new values. A failure only logs.
                    EventBus.getDefault().post(new CarManageHolder(managerBean));
                }
            }
        });
    }

    @Override
    public void showCarInfo(CarManageBean carManageBean) {
        if (UserSessionStore.getInstance().isNotLoggedIn() || UserSessionStore.getInstance().isExperienceMode()) {
            return;
        }

        if (view.isViewFinished()) {
            return;
        }
        final String sn = carManageBean.getSn();

        Logger2.d(TAG, "requestBoundTirePressureStatus, sn=" + sn);
        // 胎压设备信息没有更新的话就不需要重新获取
        if (carManageBean.getBindedTirePressureBean() instanceof BindedTirePressureBean) {
            BindedTirePressureBean cacheBean = (BindedTirePressureBean) carManageBean.getBindedTirePressureBean();
            if (cacheBean.isRefresh()) {
                cacheBean.setRefresh(false);
            } else {
                view.showTirePressure(cacheBean, false);
                return;
            }
        }
        ServiceApi.getTirePressureStatus(sn, new RequestCallback<BindedTirePressureBean>() {
            @Override
            public void onResult(@NonNull ResultSupport<BindedTirePressureBean> result) {
                if (view.isViewFinished()) {
                    return;
                }
                Logger2.d(TAG, "requestBoundTirePressureStatus, onSuccess");
                BindedTirePressureBean bindedTirePressureBean = result.getData();
                // The fetched result replaces the cached bean even when it is null, and
                // applyTirePressure then writes it to the local cache.
                carManageBean.setBindedTirePressureBean(bindedTirePressureBean);
                applyTirePressure(bindedTirePressureBean, false, sn);
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                if (view.isViewFinished()) {
                    return;
                }
                Logger2.e(TAG, "requestBoundTirePressureStatus, onError msg=" + msg);

                // 其它异常均不判断是否绑定
                if (!NiuException.isNetOrServerError(code)) {
                    return;
                }

                // 以下仅针对网络异常判断是否绑定
                LocalCacheAdapter cache = LocalCacheAdapter.INSTANCE;
                LocalDeviceInfo deviceInfo = cache.getDeviceInfo(sn);
                if (deviceInfo == null) {
                    return;
                }
                String front = deviceInfo.getFrontTirePressureId();
                String rear = deviceInfo.getRearTirePressureId();
                // Both ids are assumed non-null strings. If both are empty, nothing is shown.
                if (front.isEmpty() && rear.isEmpty()) {
                    return;
                }

                // The status may be null, in which case the rebuilt wheel beans carry ids, type
                // and unit but no recent readings.
                LocalDeviceStatus deviceStatus = cache.getDeviceStatus(sn);

                // Rebuilds a tire-pressure bean only from locally cached device info.
                BindedTirePressureBean bindedTirePressureBean = new BindedTirePressureBean();
                if (front.length() > 0) {
                    TirePressureBean frontBean = new TirePressureBean();
                    frontBean.setDeviceid(deviceInfo.getFrontTirePressureId());
                    frontBean.setDevicetype(deviceInfo.getTirePressureType());
                    frontBean.setPressure_unit(deviceInfo.getTirePressureUnit());

                    if (deviceStatus != null) {
                        TirePressureBean.RecentData frontData = new TirePressureBean.RecentData();
                        frontData.setTire_pressure(deviceStatus.getFrontTirePressureValue());
                        frontData.setTire_connect(deviceStatus.getFrontTirePressureConnect());
                        frontBean.setRecentData(frontData);
                    }

                    bindedTirePressureBean.setFront(frontBean);
                }

                if (rear.length() > 0) {
                    TirePressureBean rearBean = new TirePressureBean();
                    rearBean.setDeviceid(deviceInfo.getRearTirePressureId());
                    rearBean.setDevicetype(deviceInfo.getTirePressureType());
                    rearBean.setPressure_unit(deviceInfo.getTirePressureUnit());

                    if (deviceStatus != null) {
                        TirePressureBean.RecentData rearData = new TirePressureBean.RecentData();
                        rearData.setTire_pressure(deviceStatus.getRearTirePressureValue());
                        rearData.setTire_connect(deviceStatus.getRearTirePressureConnect());
                        rearBean.setRecentData(rearData);
                    }

                    bindedTirePressureBean.setRear(rearBean);
                }

                // Stored without the refresh flag, so the next showCarInfo shows this rebuilt bean
                // without refetching.
                carManageBean.setBindedTirePressureBean(bindedTirePressureBean);
                // Shown directly rather than through applyTirePressure, so the local cache is not
                // rewritten with the values just read from it.
                view.showTirePressure(bindedTirePressureBean, false);
            }
        });
    }

    @Override
    public void showMessage(final String sn) {
        if (UserSessionStore.getInstance().isNotLoggedIn() || UserSessionStore.getInstance().isExperienceMode()) {
            return;
        }
        if (view == null || view.isViewFinished()) {
            return;
        }
        Logger2.d(TAG, "requestBatteryBindStateByCar, sn=" + sn);
        // Skipped for logged-out users and experience mode. Null data or a failure leaves the
        // battery state unchanged.
        ServiceApi.getBatteryUnbindList(sn, new RequestCallback<ArrayList<BatteryBindStateBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<ArrayList<BatteryBindStateBean>> result) {
                if (view.isViewFinished()) {
                    return;
                }
                Logger2.d(TAG, "requestBatteryBindStateByCar, success");
                if (result.getData() != null) {
                    view.showBatteryState(sn, result.getData());
                }
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                Logger2.e(TAG, "requestBatteryBindStateByCar fail: " + msg);
            }
        });
    }

    @Override
    public void onCarSelected(final CarManageBean carManageBean) {
        // Runs only for domestic builds and smart product types, and never in experience mode.
        if (!AppConfig.isDomesticBuild || !CarType.isSmartCar(carManageBean.getProductType()) || UserSessionStore.getInstance().isExperienceMode()) {
            return;
        }

        final String carSn = carManageBean.getSn();
        // The cached deadline is reused unless the car asks for a refresh or the deadline is
        // empty.
        if (!carManageBean.isNeedRefreshSmartService() && !TextUtils.isEmpty(carManageBean.getSmartServiceDeadline())) {
            Logger2.d(TAG, "requestCarSmartServiceStatus, requested!");
            view.showNotice(carSn, carManageBean.getSmartServiceDeadline(), carManageBean.getSmartServiceRemainingTime());
            return;
        }
        ServiceApi.getSmartServiceStatus(carSn, carManageBean.getProductType(), new RequestCallback<SmartServiceStatusBean>() {
            @Override
            public void onResult(@NonNull ResultSupport<SmartServiceStatusBean> result) {
                if (view.isViewFinished()) {
                    return;
                }
                Logger2.i(TAG, "requestCarSmartServiceStatus success, sn=" + carSn);
                SmartServiceStatusBean statusBean = result.getData();
                if (statusBean == null) {
                    Logger2.e(TAG, "requestCarSmartServiceStatus success, statusBean is null!!!");
                    // A null status or a request failure shows an empty deadline with zero
                    // remaining time, and nothing is stored on the car.
                    view.showNotice(carSn, "", 0);
                    return;
                }
                carManageBean.setSmartServiceDeadlineAndReamingTime(statusBean.getDeadline(), statusBean.getRemainingTime());
                view.showNotice(carSn, statusBean.getDeadline(), statusBean.getRemainingTime());
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                if (view.isViewFinished()) {
                    return;
                }
                Logger2.e(TAG, "requestCarSmartServiceStatus onError=" + msg + ", status=" + code);
                view.showNotice(carSn, "", 0);
            }
        });
    }

    @Override
    public void onNetworkError() {
        ApiClient.getInstance().disconnect();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        TirePressureNotifier.getInstance().removeListener(tirePressureListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showLoading(boolean carChanged) {
        // Reconnects when the car changed or when the client reports no connection.
        if (carChanged || !ApiClient.getInstance().isConnected()) {
            ApiClient.getInstance().reconnect();
        }
    }

    @Override
    public void onCarUnbound() {
        // Drops only the EventBus registration. The isRegistered check in onDestroy then skips a
        // second unregister, and the tire listener stays until onDestroy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Shows bindInfo, then writes its ids, type, unit and readings to the local cache for sn. A
     * null bindInfo only updates the view. A wheel with no recent data is stored as pressure 0.0
     * and disconnected.
     */
    private void applyTirePressure(@Nullable BindedTirePressureBean bindInfo, boolean checkHasCard, String sn) {
        view.showTirePressure(bindInfo, checkHasCard);
        if (bindInfo != null) {
            LocalCacheAdapter cache = LocalCacheAdapter.INSTANCE;
            cache.updateTirePressureInfo(sn, bindInfo.getFrontDeviceId(), bindInfo.getRearDeviceId(), bindInfo.getDeviceTypeValue(), bindInfo.getDevicePressureUnit());

            TirePressureBean.RecentData frontStatus = bindInfo.getFrontRecentData();
            TirePressureBean.RecentData rearStatus = bindInfo.getRearRecentData();
            cache.updateTirePressureStatus(sn,
                    frontStatus != null ? frontStatus.getTire_pressure() : 0.0F,
                    frontStatus != null && frontStatus.isTire_connect(),
                    rearStatus != null ? rearStatus.getTire_pressure() : 0.0F,
                    rearStatus != null && rearStatus.isTire_connect());
        }
    }
}
