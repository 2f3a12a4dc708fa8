package com.vallaren.cloud.niustatus.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;

import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarStatusDataBean;
import com.vallaren.cloud.bean.CardItemBean;
import com.vallaren.cloud.bean.DataServiceBean;
import com.vallaren.cloud.bean.LatLng;
import com.vallaren.cloud.bean.NiuyouDataBean;
import com.vallaren.cloud.bean.UserRank;
import com.vallaren.cloud.bean.WeatherBean;
import com.vallaren.cloud.event.CarSwitchEvent;
import com.vallaren.cloud.event.NiuStatusUpdateEvent;
import com.vallaren.cloud.event.UpdateCarPropEvent;
import com.vallaren.cloud.event.WeatherEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.manager.WeatherApi;
import com.vallaren.cloud.map.LocationMapViewManager;
import com.vallaren.cloud.map.NiuStatesMapContract;
import com.vallaren.cloud.map.NiuStatesMapViewManager;
import com.vallaren.cloud.map.NiuStatesMapViewPresenter;
import com.vallaren.cloud.map.ShowMapViewManager;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.modules.message.bean.CarMessageBean;
import com.vallaren.cloud.niustatus.dao.CardMessageDao;
import com.vallaren.cloud.niustatus.view.MapCardView;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.CardSettingShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.WeatherUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.greendao.bean.CardMessageBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.event.CarListEvent;

/**
 * Presenter of the older vehicle page: the car list and the selected car (CarManager, CarShare),
 * status, honour roll and commands (CarManager's requests), the reminder and weather cards
 * (ServiceManager, WeatherApi, the stored card messages) and the map card (NiuStatesMapViewPresenter).
 */
public class ProxyNiuStatusPresenter implements NiuStatusContract.Presenter,
        NiuStatesMapContract.View<NiuStatesMapViewPresenter> {
    private static final String TAG = "ProxyNiuStatusPresenter";
    /** Push codes of the security reminder cards, shown for two hours. */
    private static final List<String> SECURITY_CODES = Arrays.asList("NC020", "NC051", "NC052", "NC053", "NC055");

    private final NiuStatusContract.View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CardItemBean> cards = new ArrayList<>();
    private NiuStatesMapViewPresenter mapPresenter;
    private NiuStatesMapViewManager mapManager;
    private Marker carMarker;
    private Circle carCircle;
    private String currentSn;

    public ProxyNiuStatusPresenter(NiuStatusContract.View view) {
        this.view = view;
        EventBus.getDefault().register(this);
        view.setPresenter(this);
    }

    private String uid() {
        return LoginShare.getInstance().getUid();
    }

    @Override
    public void start() {
        CarManager.getInstance().loadCarList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarListEvent(CarListEvent event) {
        if (!view.isFragmentAttached()) {
            return;
        }
        List<CarManageBean> cars = CarManager.getInstance().getCarList();
        boolean success = event.getStatus() == 0;
        if (success && !cars.isEmpty()) {
            CarManageBean car = CarManager.getInstance().getCarBySn(CarShare.getInstance().getSn());
            car = car != null ? car : cars.get(0);
            CarShare.getInstance().applyCarInfo(car, TAG);
            view.showCarInfo(car);
        }
        view.onCarListRequestFinish(success, event.isByRefresh());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNiuStatusUpdateEvent(NiuStatusUpdateEvent event) {
        if (view.isFragmentAttached() && event.getStatusUpdatedBean() != null) {
            view.handleStatusDataUpdated(event.getStatusUpdatedBean());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCarPropEvent(UpdateCarPropEvent event) {
        if (view.isFragmentAttached()) {
            view.onCarPropUpdated(event);
        }
    }

    @Override
    public void setCurrentSn(String sn) {
        currentSn = sn;
    }

    @Override
    public void switchCar(CarManageBean car, int position) {
        CarShare.getInstance().applyCarInfo(car, TAG);
        CarManager.setDefaultCar(null, car.getSn());
        view.showCarInfo(car);
        EventBus.getDefault().post(new CarSwitchEvent());
    }

    @Override
    public void loadCarStatusData(final String sn, final int loadCardFlag) {
        CarManager.getCarStatus(sn, new RequestDataCallback<CarStatusDataBean>() {
            @Override
            public void onSuccess(ResultSupport<CarStatusDataBean> result) {
                CarStatusDataBean bean = result.getData();
                if (!view.isFragmentAttached()) {
                    return;
                }
                if (bean != null && sn.equals(currentSn)) {
                    view.handleStatusDataUpdated(bean.toStatusUpdatedBean());
                    LatLng position = bean.getPostion();
                    if (position.getLat() != 0 || position.getLng() != 0) {
                        view.showLocationMarker(position.getLat(), position.getLng());
                    }
                }
                view.onCarStatusData(sn, bean, loadCardFlag);
                view.onRefreshDone();
            }

            @Override
            public void onError(String msg, int status) {
                if (view.isFragmentAttached()) {
                    view.onCarStatusData(sn, null, loadCardFlag);
                    view.onRefreshDone();
                }
            }
        });
    }

    @Override
    public void loadUserRank(final String sn) {
        CarManager.getUserRank(new RequestDataCallback<UserRank>() {
            @Override
            public void onSuccess(ResultSupport<UserRank> result) {
                UserRank rank = result.getData();
                if (rank != null) {
                    rank.sn = sn;
                }
                if (view.isFragmentAttached()) {
                    view.refreshRankingCard(rank);
                }
            }

            @Override
            public void onError(String msg, int status) {
                if (view.isFragmentAttached()) {
                    view.refreshRankingCard(null);
                }
            }
        }, sn);
    }

    /**
     * Creates the command for the car (CarShare's sn, which showCarInfo keeps on the shown car),
     * counts down ten seconds and asks for its state every third second until it is complete or
     * timed out.
     */
    @Override
    public void sendCommand(final CarManageBean car, final String command) {
        final String sn = car.getSn();
        CarManager.createCmd(command, new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> result) {
                pollCommand(sn, command, result.getData(), 10);
            }

            @Override
            public void onError(String msg, int status) {
                view.onCommandResult(sn, command, false);
            }
        });
    }

    private void pollCommand(final String sn, final String command, final String id, final int left) {
        if (!view.isFragmentAttached()) {
            return;
        }
        if (left == 0) {
            view.onCommandResult(sn, command, false);
            return;
        }
        view.onCommandCountdown(sn, String.valueOf(left));
        if (left % 3 == 0 && !TextUtils.isEmpty(id)) {
            CarManager.getCmdDetailStatus(id, new RequestDataCallback<String>() {
                @Override
                public void onSuccess(ResultSupport<String> result) {
                    if ("complete".equals(result.getData()) || "timeout".equals(result.getData())) {
                        handler.removeCallbacksAndMessages(command);
                        view.onCommandResult(sn, command, "complete".equals(result.getData()));
                    }
                }
            });
        }
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                pollCommand(sn, command, id, left - 1);
            }
        }, command, android.os.SystemClock.uptimeMillis() + 1000);
    }

    @Override
    public void loadWeatherCard() {
        WeatherApi.searchWeatherData(ServiceShare.getInstance().getLatitude(), ServiceShare.getInstance().getLongitude(),
                new RequestCallback<WeatherBean>() {
                    @Override
                    public void onResult(ResultSupport<WeatherBean> result) {
                        WeatherBean bean = result.getData();
                        if (bean != null && view.isFragmentAttached()) {
                            view.refreshWeatherCard(Arrays.asList(
                                    weather(bean, bean.getTodayWeather(), bean.getLiveTemperature(), bean.getUpdateTime()),
                                    weather(bean, bean.getTomorrowWeather(), bean.getTomorrowMinTemperature() + "~"
                                            + bean.getTomorrowMaxTemperature(), bean.getUpdateTime() + TimeUnit.DAYS.toMillis(1))));
                        }
                    }
                });
    }

    private static WeatherEvent weather(WeatherBean bean, String weather, String temperature, long time) {
        WeatherEvent event = new WeatherEvent();
        event.setCity(bean.getCity());
        event.setWeather(weather);
        event.setTemperature(temperature);
        event.setDateString(time);
        event.setmImgWeatherId(WeatherUtils.getWeatherIconResource(weather, 0));
        return event;
    }

    /**
     * The security reminders stored from the pushes (CardMessageDao), each for two hours.
     */
    @Override
    public void loadSecurityReminderCard() {
        if (!CardSettingShare.getInstance().isEnabled("SECURITY_REMINDER" + uid())) {
            return;
        }
        for (CardMessageBean bean : CardMessageDao.loadAll2()) {
            if (SECURITY_CODES.contains(bean.getMsgNo()) && "show".equals(bean.getShow())
                    && DateUtils.isWithinHours(bean.getTime(), System.currentTimeMillis(), 2)) {
                putCard(new CardItemBean(bean.getSn(), bean.getMsgNo(), bean));
            }
        }
        view.refreshMessageCards();
    }

    /**
     * The insurance reminders of the cars the user is master of (frame numbers joined by commas).
     */
    @Override
    public void loadButterRemindCard() {
        if (!CardSettingShare.getInstance().isEnabled("BUTTER_DUE_TO_REMIND" + uid())) {
            return;
        }
        List<String> frames = new ArrayList<>();
        for (CarManageBean car : CarManager.getInstance().getCarList()) {
            if (car.isMaster() && !TextUtils.isEmpty(car.getFrameNo())) {
                frames.add(car.getFrameNo());
            }
        }
        if (frames.isEmpty()) {
            return;
        }
        ServiceManager.loadInsuranceValidity(TextUtils.join(",", frames), new RequestDataCallback<List<NiuyouDataBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<NiuyouDataBean>> result) {
                if (result.getData() != null && view.isFragmentAttached()) {
                    for (NiuyouDataBean bean : result.getData()) {
                        putCard(new CardItemBean(bean.getSn(), "NC0998", bean));
                    }
                    view.refreshMessageCards();
                }
            }
        });
    }

    @Override
    public void loadIntelligentServiceCard() {
        if (!CardSettingShare.getInstance().isEnabled("INTELLIGENT_SERVICE_DUE_TO_REMIND" + uid())) {
            return;
        }
        for (CarManageBean car : CarManager.getInstance().getCarList()) {
            ServiceManager.loadServiceDeadline(car.getSn(), car.getFrameNo(), new RequestDataCallback<DataServiceBean>() {
                @Override
                public void onSuccess(ResultSupport<DataServiceBean> result) {
                    if (result.getData() != null && view.isFragmentAttached()) {
                        putCard(new CardItemBean(result.getData().getSn(), "NC0999", result.getData()));
                        view.refreshMessageCards();
                    }
                }
            });
        }
    }

    private synchronized void putCard(CardItemBean card) {
        removeCard(card.getSn(), card.getMsgNo());
        cards.add(0, card);
    }

    private synchronized boolean removeCard(String sn, String msgNo) {
        for (Iterator<CardItemBean> it = cards.iterator(); it.hasNext(); ) {
            CardItemBean card = it.next();
            if (TextUtils.equals(sn, card.getSn()) && TextUtils.equals(msgNo, card.getMsgNo())) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Type 1 is the weather card, which the page itself holds; 2 to 4 drop the cards of that kind.
     */
    @Override
    public synchronized void hideCard(int type) {
        Class<?> kind = type == 2 ? CardMessageBean.class : type == 3 ? NiuyouDataBean.class
                : type == 4 ? DataServiceBean.class : null;
        if (kind == null) {
            return;
        }
        for (Iterator<CardItemBean> it = cards.iterator(); it.hasNext(); ) {
            if (kind.isInstance(it.next().getObject())) {
                it.remove();
            }
        }
        view.refreshMessageCards();
    }

    @Override
    public synchronized List getMessageCards() {
        return new ArrayList<>(cards);
    }

    /**
     * A card message from a push is stored (CardMessageDao) and shown as a card.
     */
    @Override
    public void addCardMessage(CarMessageBean message) {
        CardMessageBean bean = new CardMessageBean(null, message.getMsgNo(), message.getMotorName(), message.getMotorType(),
                message.getTitle(), message.getSn(), "C1-1", message.getDate(), "show", null);
        CardMessageDao.saveCardMessage(bean);
        putCard(new CardItemBean(bean.getSn(), bean.getMsgNo(), bean));
        view.refreshMessageCards();
    }

    @Override
    public void removeCardMessage(String sn, String msgNo) {
        removeCard(sn, msgNo);
        for (CardMessageBean bean : CardMessageDao.loadAll2()) {
            if (TextUtils.equals(sn, bean.getSn()) && TextUtils.equals(msgNo, bean.getMsgNo())) {
                CardMessageDao.deleteCardMessage(bean);
            }
        }
    }

    /* The map card. */

    @Override
    public void initMap(MapCardView mapCardView, Bundle savedInstanceState) {
        if (mapCardView != null) {
            mapManager = new NiuStatesMapViewManager(new LocationMapViewManager(new ShowMapViewManager()));
            new NiuStatesMapViewPresenter(this, mapManager);
            mapPresenter.createView(mapCardView, savedInstanceState);
            mapPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void setPresenter(NiuStatesMapViewPresenter presenter) {
        mapPresenter = presenter;
    }

    @Override
    public boolean isViewFinished() {
        return !view.isFragmentAttached();
    }

    @Override
    public void showMapReady() {
        view.onMapReady();
    }

    /**
     * The phone's position changed: the car's last position is asked for again.
     */
    @Override
    public void refreshLocation() {
        if (currentSn != null && view.isRefreshed()) {
            loadCarStatusData(currentSn, 0);
        }
    }

    @Override
    public void addMarker(MarkersBean marker) {
        if (mapManager != null) {
            clearCarLocation();
            carMarker = mapManager.createMarker(marker);
        }
    }

    @Override
    public void addCircle(CircleBean circle) {
        if (mapManager != null) {
            carCircle = mapManager.createCircle(circle);
        }
    }

    @Override
    public void moveToLocation(double lat, double lng) {
        if (mapPresenter != null) {
            mapPresenter.moveTo(lat, lng);
        }
    }

    @Override
    public void clearCarLocation() {
        if (carMarker != null) {
            mapManager.removeMarker(carMarker);
            carMarker = null;
        }
        if (carCircle != null) {
            mapManager.removeCircle(carCircle);
            carCircle = null;
        }
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        if (mapPresenter != null) {
            mapPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onFragmentShown() {
        onResume();
    }

    @Override
    public void onFragmentHidden() {
        onPause();
    }

    @Override
    public void onResume() {
        if (mapPresenter != null) {
            mapPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapPresenter != null) {
            mapPresenter.onPause();
        }
    }

    @Override
    public void stopTasks() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public synchronized void clearData() {
        cards.clear();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mapPresenter != null) {
            mapPresenter.onDestroy();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLowMemory() {
        if (mapPresenter != null) {
            mapPresenter.onLowMemory();
        }
    }
}
