/*
 * Keeps the in-memory list of the user's bound vehicles and wraps the app API requests that read
 * and change vehicles, their settings, accessories, tracks and firmware. loadCarList (through
 * initCarList or refreshCarList) and requestCarList fill the list from the server, decode each
 * car's name and post a CarListEvent. findCarBySn, addCar, removeCar and the filtered getters read
 * or edit the list while holding the lock on the list object itself. One set of request methods
 * builds full URLs and sends form posts or nonce GETs through OkhttpUtil to a RequestDataCallback.
 * The other set goes through the private get and post helpers, which send uncached GETs and JSON
 * bodies through HttpManager to a RequestCallback, and adapt bridges the two callback kinds.
 * carListRequest and initTaskRunning tie a running first load to cancelInitCarList, so an answer
 * that arrives after the account changed is dropped.
 */
package com.vallaren.cloud.manager;

import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.modules.bind.model.BindSelectBean;
import com.vallaren.cloud.bean.BindDeviceResult;
import com.vallaren.cloud.bean.CarShareLocationBean;
import com.vallaren.cloud.bean.CarSkuInfo;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceBean;
import com.vallaren.cloud.modules.battery.bean.BatteryChartBean;
import com.vallaren.cloud.modules.carmanager.bean.CarSettingsInoBean;
import com.vallaren.cloud.modules.carmanager.bean.DashBoardSkinBean;
import com.vallaren.cloud.modules.carmanager.bean.DeviceMsgNotificationSettingBean;
import com.vallaren.cloud.modules.carmanager.bean.DeviceOtaBean;
import com.vallaren.cloud.modules.carmanager.bean.InstallDeviceTypeBean;
import com.vallaren.cloud.modules.carmanager.bean.LampStatusBean;
import com.vallaren.cloud.modules.carmanager.bean.MachineAlignBean;
import com.vallaren.cloud.modules.carmanager.bean.NctBindSuccessBean;
import com.vallaren.cloud.modules.carmanager.bean.NoviceCourseBean;
import com.vallaren.cloud.modules.carmanager.bean.OTAAutoUpdateBean;
import com.vallaren.cloud.modules.carmanager.bean.OTAUpdateConditionBean;
import com.vallaren.cloud.modules.carmanager.bean.OTAUpdateHistoryBean;
import com.vallaren.cloud.modules.carmanager.bean.OtaDeviceType;
import com.vallaren.cloud.modules.carmanager.bean.PersonalitySoundInfoBean;
import com.vallaren.cloud.modules.carmanager.bean.PushSettingSafetyBean;
import com.vallaren.cloud.modules.carmanager.bean.RemoteLockControlStatus;
import com.vallaren.cloud.modules.carmanager.bean.SetTimezoneBean;
import com.vallaren.cloud.modules.carmanager.bean.SosContactListBean;
import com.vallaren.cloud.modules.carmanager.bean.SoundListBean;
import com.vallaren.cloud.modules.carmanager.bean.SpeedLimitBean;
import com.vallaren.cloud.modules.carmanager.bean.SpeedWarningSoundBean;
import com.vallaren.cloud.modules.carmanager.bean.VehicleIDInfoBean;
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo;
import com.vallaren.cloud.modules.skate.bean.SkateOtaLog;
import com.vallaren.cloud.modules.skate.binding.bean.SkateNearByBean;
import com.vallaren.cloud.modules.recorder.bean.DvrInfoBean;
import com.vallaren.cloud.modules.cycling.bean.UserRankNew;
import com.vallaren.cloud.modules.cycling.bean.CarRideStatistics;
import com.vallaren.cloud.modules.cycling.bean.CyclingCarTrackListBean;
import com.vallaren.cloud.modules.lordazo.bean.BleSensingConfig;
import com.vallaren.cloud.modules.phoneholer.bean.PhoneHolderBindScooterInfo;
import com.vallaren.cloud.modules.riding.bean.SmartPhoneHolderDetail;
import com.vallaren.cloud.store.AppDataStore;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.parser.FieldParser;
import com.vallaren.cloud.utils.http.parser.RawParser;
import com.vallaren.cloud.webapi.UrlApiConstant;

import app.event.CarManageEvent;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.BatteryDescBean;
import com.vallaren.cloud.bean.BatteryHealthBean;
import com.vallaren.cloud.bean.BatteryInfoBean;
import com.vallaren.cloud.modules.battery.bean.BatteryTipBean;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarStatusDataBean;
import com.vallaren.cloud.bean.CarTrackDetailsBean;
import com.vallaren.cloud.modules.cycling.bean.CyclingItemBean;
import com.vallaren.cloud.bean.OTAUpdateInfoBean;
import com.vallaren.cloud.bean.OverallTallyData;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.bean.PredictMilesBean;
import com.vallaren.cloud.bean.QRCodeBean;
import com.vallaren.cloud.bean.RankingItemBean;
import com.vallaren.cloud.bean.TyCarParam;
import com.vallaren.cloud.bean.UserRank;
import app.event.CarListEvent;
import com.vallaren.cloud.modules.bind.CaptureSNActivity;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.store.VehicleDesShare;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.cloud.utils.CharUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.ItemsListParser;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.ObtainValueParser;
import com.vallaren.cloud.utils.http.parser.OrigDataParser;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 车辆管理.<br><br>
 */
public final class CarManager {
    /**
     * 日志打印TAG.
     */
    final static String TAG = "CarManager";

    /**
     * 车辆命令类型.
     */
    public static final String CMD_LOCK = "lock";
    public static final String CMD_UNLOCK = "unlock";
    public static final String CMD_ACC_ON = "acc_on";
    public static final String CMD_ACC_OFF = "acc_off";
    public static final String CMD_RING = "ring";
    public static final String CMD_FORTIFICATION_ON = "fortification_on";
    public static final String CMD_FORTIFICATION_OFF = "fortification_off";
    public static final String CMD_CALIBRATION_GSENSOR = "calibration_gsensor";

    public static final String KEY_URL = "url";
    public static final String KEY_SN = "sn";
    public static final String KEY_TOAST = "toast";

    /**
     * Created when the class loads, so getInstance needs no locking. The static request methods
     * reach the cached list through this same object.
     */
    private final static CarManager INSTANCE = new CarManager();

    /**
     * 车辆列表.
     */
    private final List<CarManageBean> carList = new ArrayList<>();

    /** Counts cancellations; a load whose count is stale drops its answer. */
    private volatile int carListRequest;

    /** True from initCarList until its answer arrives. */
    private volatile boolean initTaskRunning;

    private CarManager() {
    }

    public static CarManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取车辆列表信息.
     */
    public void loadCarList(final boolean byRefresh) {
        // Takes a snapshot of the cancel counter before the request goes out. cancelInitCarList
        // raises the counter, so comparing it in each callback shows whether the account changed
        // while the request was running. Example: the snapshot is 3 and a logout makes the counter
        // 4; the answer then returns without touching the list and without posting an event.
        final int request = carListRequest;
        // Sends masterOnly 0, the same value requestCarList sends. The answer is parsed as a list
        // of CarManageBean.
        CarManager.getMotorList(0, new RequestDataCallback<List<CarManageBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<CarManageBean>> resultSupport) {
                if (request != carListRequest) {
                    return; // cancelled (logout or a new login) while the request ran
                }
                // Cleared on every answer that is not stale, whether or not it holds any cars, so
                // isInitTaskRunning turns false once the first load has been answered.
                initTaskRunning = false;
                List<CarManageBean> carManageBeans = resultSupport.getData();

                // The whole clear-and-fill runs under the list's lock, so findCarBySn and the
                // other readers never see a half-filled list. A null or empty answer leaves the
                // cache empty, and the success event below is still posted.
                synchronized (carList) {
                    carList.clear();
                    if (carManageBeans != null && carManageBeans.size() > 0) {

                        // 转换车辆名称
                        for (CarManageBean carManageBean : carManageBeans) {
                            String name = carManageBean.getName();
                            // Names arrive encoded and are stored decoded, so every later reader
                            // of the cache gets the display form without decoding again.
                            carManageBean.setName(CharUtil.decode(name));
                        }

                        carList.addAll(carManageBeans);
                        // The list that getData returned is emptied after its beans are copied
                        // into the cache. The bean objects themselves are now held only by the
                        // cache.
                        carManageBeans.clear();
                    }
                }

                // A status of 0 with an empty message marks success. byRefresh tells subscribers
                // whether this was a refresh or the first load.
                CarListEvent event = new CarListEvent(0, "", byRefresh);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(String errorMsg, int status) {
                // Logged before the stale check, so even a dropped answer leaves a trace in the
                // log.
                Log.e(TAG, "initCarList onError: status=" + status + " , byRefresh=" + byRefresh);
                if (request != carListRequest) {
                    return;
                }
                initTaskRunning = false;
                // A failed refresh is only reported through the event. Nothing here clears the
                // cache, so the cars from the previous load stay in it.
                if (byRefresh) {
                    CarListEvent event = new CarListEvent(status, errorMsg, byRefresh);
                    EventBus.getDefault().post(event);

                } else {
                    // Only on a first load, status 1313 clears the stored car data and restarts
                    // the app at the SN scan screen, and no event is posted. Any other status on a
                    // first load is reported the same way as a refresh failure.
                    if (status == 1313) {
                        resetAndOpenCaptureSn(MyApplication.mContext);

                    } else {
                        CarListEvent event = new CarListEvent(status, errorMsg, byRefresh);
                        EventBus.getDefault().post(event);
                    }
                }
            }
        });
    }

    /**
     * The first load of the car list after start or login; the main screen waits for its
     * CarListEvent.
     */
    public void initCarList() {
        // Set before the request starts, so a startInitCarList call made while this load is
        // running does not start a second load.
        initTaskRunning = true;
        loadCarList(false);
    }

    /**
     * Starts the first load ahead of the main screen, unless one is already running.
     */
    public void startInitCarList() {
        // Prevents a second first load from starting alongside the first. Once the answer or
        // cancelInitCarList clears the flag, a new call loads again.
        if (!initTaskRunning) {
            initCarList();
        }
    }

    /**
     * Drops the answer of a load still running (the account changed meanwhile).
     */
    public void cancelInitCarList() {
        // Makes the snapshot of any running loadCarList stale. The request itself keeps running
        // and only its answer is ignored. Resetting the flag lets the next startInitCarList start
        // a fresh load at once.
        carListRequest++;
        initTaskRunning = false;
    }

    public boolean isInitTaskRunning() {
        return initTaskRunning;
    }

    public boolean hasCars() {
        // Reads the list under its lock, so the result does not depend on a load that is halfway
        // through filling it.
        synchronized (carList) {
            return !carList.isEmpty();
        }
    }

    public void clearCars() {
        clearCarList();
    }

    /**
     * Forgets every car of the account that logs out: the list and the cached car, socket and
     * vehicle description data.
     */
    public void clearAllCarData(Context context) {
        // Clears the in-memory list first, then the same three stores that resetAndOpenCaptureSn
        // clears.
        clearCarList();
        CarShare.getInstance().clearAll();
        SocketShare.getInstance().clearAll();
        VehicleDesShare.getInstance().clearAll();
    }

    /**
     * 获取车辆列表数据.
     */
    public List<CarManageBean> getCarList() {
        // Returns the live list, not a copy. Loads clear and refill this same object, so a caller
        // that iterates over it should hold its lock, as the methods in this class do.
        return carList;
    }

    /**
     * 清空车辆列表信息.
     */
    public void clearCarList() {
        synchronized (carList) {
            carList.clear();
        }
    }


    /**
     * True when the car of this sn in the list is a bike with the bike computer.
     */
    public boolean isAeroCar(String sn) {
        CarManageBean car = findCarBySn(sn);
        // The product type match ignores case. An SN with no cached car gives false.
        return car != null && CarType.BIKE.typeKey.equalsIgnoreCase(car.getProductType());
    }

    /**
     * 根据SN码查找车辆列表.
     */
    public CarManageBean findCarBySn(String sn) {
        // A null or empty SN returns null straight away, so an empty SN never matches a cached
        // car.
        if (sn == null || sn.length() == 0) return null;

        synchronized (carList) {
            for (CarManageBean carManageBean : carList) {
                String carManageBeanSn = carManageBean.getSn();
                // The match is exact and case-sensitive. When more than one car matches, the first
                // one in list order is returned.
                if (carManageBeanSn.equals(sn)) {
                    return carManageBean;
                }
            }
        }

        return null;
    }


    /**
     * 清除车辆缓存并跳转到"扫描二维码"界面.
     */
    public static void resetAndOpenCaptureSn(Context context) {
        //  清除Car缓存
        CarShare.getInstance().clearAll();
        // These are the same stores that clearAllCarData clears. The in-memory car list is left as
        // it is.
        SocketShare.getInstance().clearAll();
        VehicleDesShare.getInstance().clearAll();

        //  跳转到扫描车辆二维码
        ActivityListUtils.getInstance().finishAll();
        // Every open activity is finished first, so the scan screen becomes the only screen.
        // FLAG_ACTIVITY_NEW_TASK is needed because loadCarList passes the application context, and
        // Android starts an activity from a non-activity context only in a new task.
        Intent intent = new Intent(context, CaptureSNActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否绑定有多辆车.
     */
    public boolean hasMultipleCars() {
        // Two or more cached cars give true, whatever their product type or ownership.
        if (carList.size() >= 2)
            return true;

        return false;
    }

    /**
     * 获取车辆状态接口(v3接口).
     *
     * @param sn       车辆的SN码.
     * @param callback 获取车辆状态回调.
     */
    public static void getCarStatus(String sn, RequestDataCallback<CarStatusDataBean> callback) {
        // Sends sn as the only parameter of a nonce GET; no token is added. The answer is parsed
        // into CarStatusDataBean. The RequestCallback overload further down reads the same path
        // through the shared get helper.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        OkhttpUtil.getInstance().getWithNonce(URLApiConstant.concat("https://app-api.scooter.example/", "v3/motor_data/index_info"),
                params, new ObjectParser<>(CarStatusDataBean.class), callback);
    }

    /**
     * 获取默认车辆信息.
     *
     * @param callback 获取默认车辆信息回调.
     */
    public static void getDefaultCar(RequestDataCallback<CarManageBean> callback) {
        // Posts only the token, so the server decides which car is the default. getDefaultCarInfo
        // below sends the same request to a callback with no type parameter.
        String token = LoginShare.getInstance().getToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "userinfo/defaultsn");
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser<>(CarManageBean.class), callback);

    }

    /**
     * 获取车辆列表
     *
     * @param masterOnly masterOnly请求参数.
     * @param callback   获取车辆列表回调.
     */
    public static void getMotorList(int masterOnly, RequestDataCallback<List<CarManageBean>> callback) {
        // masterOnly is sent as its decimal text, e.g. 0 becomes "0".
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/list");
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("masterOnly", "" + masterOnly);

        OkhttpUtil.getInstance().postForm(url, params, new ListParser<>(CarManageBean.class), callback);
    }

    /**
     * 绑定车辆
     *
     * @param token    用户token
     * @param sn       车辆SN码
     * @param isActive 为1时才上传该参数
     * @param callback 绑定车辆回调.
     */
    public static void bindCar(String token, String sn, int isActive, RequestDataCallback<CarManageBean> callback) {
        // isActive is sent only when it is 1. Any other value leaves the parameter out, e.g.
        // isActive 0 posts only sn and token.
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("token", token);
        if (isActive == 1) {
            params.put("isActive", "" + isActive);
        }
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "userinfo/bindsn");
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser<>(CarManageBean.class), callback);
    }

    /**
     * 为车辆设置名称
     *
     * @param name     车辆自定义名称
     * @param sn       车辆SN码
     * @param callback 为车辆设置名称回调.
     */
    public static void setCarName(String name, String sn, RequestDataCallback callback) {
        // OrigDataParser passes the answer on as it came, without mapping it to a bean. This
        // method does not change the name of the cached bean.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("sn", sn);
        params.put("token", LoginShare.getInstance().getToken());
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/setsnname");
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }

    /**
     * 设置默认车辆
     *
     * @param callback 设置默认车辆回调.
     */
    public static void setDefaultCar(RequestDataCallback callback, String sn) {
        String token = LoginShare.getInstance().getToken();
        // Logs only whether a token exists and masks its value.
        Log.d(TAG, "token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "userinfo/setdefault");
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }

    /**
     * 获取默认车辆信息.
     *
     * @param callback 获取默认车辆信息回调.
     */
    public static void getDefaultCarInfo(RequestDataCallback callback) {
        // The same request and parser as getDefaultCar, for callers whose callback has no type
        // parameter.
        String token = LoginShare.getInstance().getToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "userinfo/defaultsn");
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser<>(CarManageBean.class), callback);
    }

    /**
     * 获取车辆命令状态.
     *
     * @param id       command命令ID.
     * @param callback 获取车辆命令状态回调.
     */
    public static void getCmdDetailStatus(String id, RequestDataCallback<String> callback) {
        // Only the answer's status field, read as a String, reaches the callback.
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "cmd/detail");
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObtainValueParser<String>("status", String.class), callback);

    }

    /**
     * 创建车辆命令.
     *
     * @param type     车辆命令名称，详见命令类型常量.
     * @param callback 获取创建车辆命令回调.
     */
    public static void createCmd(String type, RequestDataCallback<String> callback) {
        // The command always goes to the current car stored in CarShare, because no SN is taken as
        // an argument. type is meant to be one of the CMD_ constants. Only the answer's id field
        // reaches the callback.
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "cmd/creat");
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", CarShare.getInstance().getSn());
        params.put("type", type);

        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser<String>("id", String.class), callback);
    }

    /**
     * 创建车辆带参数的命令.
     *
     * @param params   请求参数键值对.
     * @param callback 获取创建车辆命令回调.
     */
    public static void createCmdWithParams(Map<String, String> params, RequestDataCallback<String> callback) {
        // The caller builds the whole form, including token and sn; nothing is added here.
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "cmd/creat");
        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser<>("id", String.class), callback);
    }

    /**
     * 获取轨迹详情.
     *
     * @param trackId  轨迹ID.
     * @param date     日期.
     * @param callback 获取轨迹详情回调.
     */
    public static void getTrackDetail(String trackId, String date, RequestDataCallback<CarTrackDetailsBean> callback) {
        // Token and SN are read from the stores, so the track is looked up on the current car.
        String token = LoginShare.getInstance().getToken();
        String sn = CarShare.getInstance().getSn();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        params.put("trackId", trackId);
        params.put("date", date);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/track/detail");
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser<>(CarTrackDetailsBean.class), callback);
    }

    /**
     * 获取轨迹列表.
     *
     * @param callback 获取轨迹列表回调.
     * @param index    分页索引.
     * @param size     每页的数量.
     */
    public static void getTrackList(RequestDataCallback<List<CarTrackDetailsBean>> callback, String index, int size) {
        // index is the paging position as text and size is the page length; both go out as form
        // fields.
        String token = LoginShare.getInstance().getToken();
        String sn = CarShare.getInstance().getSn();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        params.put("pagesize", "" + size);
        params.put("index", index);

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "v3/motor_data/track");
        OkhttpUtil.getInstance().postForm(url, params, new ListParser<>(CarTrackDetailsBean.class), callback);
    }


    /**
     * 获取车辆信息.
     *
     * @param sn       车辆的SN码.
     * @param callback 获取车辆信息回调.
     */
    @Deprecated
    public static void getCarIndexInfo(String sn, RequestCallback callback) {
        // Sends a plain request with no parser, so the callback gets the answer without typed
        // data.
        String token = LoginShare.getInstance().getToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/getindexinfo");
        OkhttpUtil.getInstance().request(url, params, callback);
    }

    /**
     * 获取电池信息(V3接口).
     *
     * @param sn       车辆的SN码.
     * @param callback 获取电池信息回调.
     */
    public static void getBatteryInfo(String sn, RequestDataCallback<BatteryInfoBean> callback) {
        // A nonce GET with sn alone, parsed into the BatteryInfoBean of the bean package.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "v3/motor_data/battery_info");
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser<>(BatteryInfoBean.class), callback);
    }

    /**
     * 获取电池提示.
     *
     * @param callback 获取电池提示回调.
     */
    public static void getBatteryTips(RequestDataCallback<List<BatteryTipBean>> callback) {
        // ItemsListParser reads the list stored under the answer's tips key. The token is the only
        // parameter.
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/batteryinfo/tips");
        String token = LoginShare.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OkhttpUtil.getInstance().postForm(url, params, new ItemsListParser(BatteryTipBean.class, "tips"), callback);
    }

    /**
     * 获取电池详情: charge, mileage, consumption and the day's power table of the older battery page.
     *
     * @param sn       车辆的SN码.
     * @param callback 获取电池详情回调.
     */
    public static void requestBatteryDesc(String sn, RequestDataCallback<BatteryDescBean> callback) {
        // A form post with token and sn, parsed into BatteryDescBean.
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/batteryinfo");
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser<>(BatteryDescBean.class), callback);
    }

    /**
     * 获取电池健康信息（V3接口）.
     *
     * @param sn       车辆的SN码.
     * @param callback 获取电池健康信息回调.
     */
    public static void getBatteryHealth(String sn, RequestDataCallback<BatteryHealthBean> callback) {
        // A nonce GET with sn alone, like getBatteryInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "v3/motor_data/battery_info/health");
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser<>(BatteryHealthBean.class), callback);
    }

    /**
     * 获取用户行车数据.
     *
     * @param sortBy   排序方式.
     * @param callback 获取用户行车数据回调.
     */
    public static void getCyclingList(String sortBy, RequestDataCallback<List<CyclingItemBean>> callback) {
        // Always asks for the first 30 rides (offset 0, pagesize 30) of the current car in
        // CarShare; only the sort order comes from the caller.
        String token = LoginShare.getInstance().getToken();
        String sn = CarShare.getInstance().getSn();
        Log.d(TAG, "token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        params.put("offset", "0");
        params.put("pagesize", "30");
        params.put("sortby", sortBy);

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/travelstatus/v2");
        OkhttpUtil.getInstance().postForm(url, params, new ItemsListParser(CyclingItemBean.class), callback);
    }

    /**
     * 获取历史骑行统计.
     *
     * @param callback 获取历史骑行统计信息回调.
     */
    public static void getOverallTally(RequestDataCallback<OverallTallyData> callback) {
        // Totals of the current car: the token and the SN come from the stores.
        String token = LoginShare.getInstance().getToken();
        String sn = CarShare.getInstance().getSn();
        Log.d(TAG, "token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/overallTally");
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser<>(OverallTallyData.class), callback);
    }


    /**
     * 获取排行榜
     *
     * @param sn       车辆的SN码.
     * @param callback 获取排行榜回调.
     */
    public static void getRankingList(String sn, RequestDataCallback<List<RankingItemBean>> callback) {
        // ItemsListParser is given no key here, unlike the one in getBatteryTips.
        String token = LoginShare.getInstance().getToken();

        Log.d(TAG, "token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);

        String requestUrl = URLApiConstant.concat("https://app-api.scooter.example/", "niuyou/billboard");
        OkhttpUtil.getInstance().postForm(requestUrl, params, new ItemsListParser(RankingItemBean.class), callback);
    }

    /**
     * 获取用户排名.
     *
     * @param callback 获取用户排名回调.
     * @param sn       车辆的SN码.
     */
    public static void getUserRank(RequestDataCallback<UserRank> callback, String sn) {
        // Parsed into UserRank; the log line masks the token.
        String token = LoginShare.getInstance().getToken();
        Log.d(TAG, "getUserRank=token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "niuyou/userRank");
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser<UserRank>(UserRank.class), callback);
    }

    /**
     * 获取摩托车当前位置.
     *
     * @param sn       车辆的SN码.
     * @param callback 获取摩托车当前位置回调.
     */
    public static void getCurrentPosition(String sn, RequestDataCallback<PositionBean> callback) {
        // A form post with token and sn, parsed into PositionBean.
        String token = LoginShare.getInstance().getToken();

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/currentpos");
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser<PositionBean>(PositionBean.class), callback);
    }

    /**
     * 获取车辆参数(V3接口).
     *
     * @param sn       车辆的SN码.
     * @param callback 获取车辆参数回调.
     */
    public static void getTyCarParam(String sn, RequestDataCallback<TyCarParam> callback) {
        // Unlike the other nonce GETs in this class, this one also carries the token as a query
        // parameter.
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "v3/motor_data/nct_parameter");
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser<>(TyCarParam.class), callback);
    }

    /**
     * 设置切换GPS开关状态.
     *
     * @param sn         车辆的SN码.
     * @param isToSwitch 开关状态值.
     * @param callback   设置切换GPS开关状态回调.
     */
    public static void setGpsSwitch(String sn, boolean isToSwitch, RequestDataCallback callback) {
        // The boolean is sent as the text "on" or "off". The RequestCallback overload reaches the
        // same endpoint through featureSwitch.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        params.put("featureName", "gpsSwitch");
        params.put("value", isToSwitch ? "on" : "off");

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "v3/motor_data/feature_switch");
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }

    /**
     * 获取该车当前的固件版本信息.
     *
     * @param callback 获取该车当前的固件版本信息回调.
     * @param sn       车辆SN码.
     */
    public static void getFirmwareVersion(RequestDataCallback<OTABean> callback, String sn) {
        // A form post with token and sn, parsed into OTABean.
        String token = LoginShare.getInstance().getToken();
        Log.d(TAG, "token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motorota/getfirmwareversion");
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser<>(OTABean.class), callback);
    }

    /**
     * 开始该车的OTA升级.
     *
     * @param callback 开始OTA升级回调.
     * @param sn       车辆SN码.
     */
    public static void startOtaUpdate(RequestDataCallback callback, String sn) {
        // Only the answer's id field, read as a String, reaches the callback.
        String token = LoginShare.getInstance().getToken();
        Log.d(TAG, "token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motorota/updatemotor");
        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser<String>("id", String.class), callback);
    }

    /**
     * 获取该车的OTA更新信息.
     *
     * @param callback 获取该车的OTA更新信息回调.
     * @param sn       车辆SN码.
     */
    public static void getOtaUpdateInfo(RequestDataCallback callback, String sn) {
        // Parsed into OTAUpdateInfoBean, although the callback has no type parameter.
        String token = LoginShare.getInstance().getToken();
        Log.d(TAG, "token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motorota/getupdateinfo");
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser<>(OTAUpdateInfoBean.class), callback);
    }

    /**
     * 获取该车OTA状态.
     *
     * @param callback 获取该车OTA状态回调.
     * @param sn       车辆SN码.
     */
    public static void getOtaStatus(RequestDataCallback callback, String sn, String id) {
        // Sends token, sn and the given id; the answer's status field is read as an Integer.
        String token = LoginShare.getInstance().getToken();
        Log.d(TAG, "token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        params.put("id", id);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motorota/getotastatus");
        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser<Integer>("status", Integer.class), callback);
    }

    /**
     * 获取预测里程信息.
     *
     * @param callback 获取预测里程信息回调.
     * @param sn       车辆SN码.
     */
    public static void getPredictMiles(RequestDataCallback<PredictMilesBean> callback, String sn) {
        // Reads the estimate with a nonce GET that carries only sn.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/es_mileage");
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser<>(PredictMilesBean.class), callback);
    }

    /**
     * 上传计算预测里程所需的数据.
     *
     * @param callback        获取预测里程信息回调.
     * @param batteryCapacity 电池容量.
     * @param load            车辆负载.
     * @param temperature     环境温度.
     * @param gear            档位.
     * @param sn              车辆的SN码.
     */
    public static void calculatePredictMiles(RequestDataCallback callback,
                                             String sn, String load, String batteryCapacity, String gear, String temperature) {
        // Posts to the same path that getPredictMiles reads, but as a form. All four inputs go out
        // as text, and the callback gets the answer's status field as an Integer.
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("load", load);
        params.put("batteryCapacity", batteryCapacity);
        params.put("gear", gear);
        params.put("temperature", temperature);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/es_mileage");
        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser<Integer>("status", Integer.class), callback);
    }

    /**
     * 获取二维码.
     *
     * @param callback 获取二维码回调.
     * @param content  二维码内容.
     */
    public static void getQrCode(String content, RequestCallback<QRCodeBean> callback) {
        // content goes in the query of an uncached GET through the shared helper.
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        get("v3/qrcode", params, new ObjectParser<>(QRCodeBean.class), callback);
    }

    // ---------------------------------------------------------------------------------------
    // Vehicle management (the car manager screens): the cached car list, the vehicle's
    // settings, its accessories and its firmware. Reads are GETs on the app API, changes are
    // JSON POSTs; every answer goes to a RequestCallback. Callers that hand a RequestDataCallback
    // (an HttpCallback) get it through adapt().
    // ---------------------------------------------------------------------------------------

    /**
     * The cached car with this SN, or null (an empty SN gives null).
     */
    @Nullable
    public CarManageBean getCarBySn(String sn) {
        // The same lookup as findCarBySn, with the null result marked for callers.
        return findCarBySn(sn);
    }

    /**
     * The cached cars that the user owns; withGuests adds the cars shared with the user.
     */
    @NonNull
    public List<CarManageBean> getOnlyMasterCarBeanList(boolean withGuests) {
        // Builds a new list, so callers may change it; the beans in it are still the cached ones.
        // withGuests true copies every car, false keeps only the cars whose isMaster returns true.
        List<CarManageBean> list = new ArrayList<>();
        synchronized (carList) {
            for (CarManageBean car : carList) {
                if (withGuests || car.isMaster()) {
                    list.add(car);
                }
            }
        }
        return list;
    }

    /**
     * The cached vehicles alone: not the accessories bound as cars (batteries, tire gauges, phone
     * shelf, watch) nor the bike of the bike computer.
     */
    @NonNull
    public List<CarManageBean> getOnlyCarBeanList() {
        // Keeps a car only when neither CarType.isNoDataType nor CarType.isAero is true for its
        // product type. The result is a new list.
        List<CarManageBean> list = new ArrayList<>();
        synchronized (carList) {
            for (CarManageBean car : carList) {
                String type = car.getProductType();
                if (!CarType.isNoDataType(type) && !CarType.isAero(type)) {
                    list.add(car);
                }
            }
        }
        return list;
    }

    /** Whether a kick scooter is among the cached cars. */
    public boolean hasSkateCar() {
        // Returns true at the first match; an empty cache gives false.
        synchronized (carList) {
            for (CarManageBean car : carList) {
                if (CarType.isBleKickScooterType(car.getProductType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds a newly bound car to the cache; false when a car with its SN is already there.
     */
    public boolean addCar(CarManageBean car) {
        // A null car is rejected. The lookup and the add run under one lock, and Java locks are
        // reentrant, so findCarBySn takes the same lock again without blocking. Two threads adding
        // the same SN therefore cannot both succeed. A car with an empty SN never matches in
        // findCarBySn, so it is always added.
        if (car == null) return false;
        synchronized (carList) {
            if (findCarBySn(car.getSn()) != null) {
                return false;
            }
            carList.add(car);
        }
        return true;
    }

    /**
     * Takes a car (or a device bound in its place) out of the cache and tells the screens with a
     * CarManageEvent of the given type (11 vehicle unbound, 21 bike computer unbound, 101 battery
     * unbound, 102 battery moved). When it was the current car, another cached car takes its
     * place.
     */
    public void removeCar(Context context, CarManageBean car, int eventType) {
        // The SN must not be null, because its length is read below. The car is removed by SN, so
        // a different bean object with the same SN is removed as well.
        String sn = car.getSn();
        synchronized (carList) {
            CarManageBean cached = findCarBySn(sn);
            if (cached != null) {
                carList.remove(cached);
            }
            // Only a non-empty SN equal to the stored current SN switches the current car.
            // clearAll wipes all stored car data, and then only the SN of the first remaining
            // cached car is set. When the list is empty, no car is current afterwards.
            if (sn.length() > 0 && sn.equals(CarShare.getInstance().getSn())) {
                CarShare.getInstance().clearAll();
                if (!carList.isEmpty()) {
                    CarShare.getInstance().setSn(carList.get(0).getSn());
                }
            }
        }
        // Posted after the lock is released, and also when no cached car had the SN, so
        // subscribers hear of every call.
        EventBus.getDefault().post(new CarManageEvent(eventType, car));
    }

    /**
     * Loads the car list again; subscribers hear of it by a CarListEvent.
     */
    public void refreshCarList() {
        // A refresh: a failure is reported through the event and never opens the scan screen.
        loadCarList(true);
    }

    /**
     * Loads the car list, refreshes the cache with it and hands it to the callback.
     */
    public static void requestCarList(final boolean byRefresh, final RequestCallback<List<CarManageBean>> callback) {
        // Unlike loadCarList, this load ignores the cancel counter and initTaskRunning. It uses
        // the same token and masterOnly "0" form.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("masterOnly", "0");
        HttpManager.getInstance().postFormWithResult(appApi("motoinfo/list"), params,
                new ListParser<>(CarManageBean.class), new RequestCallback<List<CarManageBean>>() {
                    @Override
                    public void onResult(@NonNull ResultSupport<List<CarManageBean>> result) {
                        List<CarManageBean> cars = result.getData();
                        List<CarManageBean> cache = INSTANCE.carList;
                        // The cache is always replaced. Null data leaves it empty, and the success
                        // event is still posted.
                        synchronized (cache) {
                            cache.clear();
                            if (cars != null) {
                                for (CarManageBean car : cars) {
                                    car.setName(CharUtil.decode(car.getName()));
                                }
                                cache.addAll(cars);
                            }
                        }
                        // The event is posted before the callback, so both subscribers and the
                        // caller see the refreshed cache.
                        EventBus.getDefault().post(new CarListEvent(0, "", byRefresh));
                        if (callback != null) callback.onResult(result);
                    }

                    @Override
                    public void onFailure(@NonNull String msg, int status) {
                        // On failure the cache is left as it was and no event is posted.
                        if (callback != null) callback.onFailure(msg, status);
                    }
                });
    }

    /**
     * The full details of one car (features, permissions, themes); with updateCache the cached
     * bean of that SN is replaced by them.
     */
    public static void fetchScooterDetail(String sn, final boolean updateCache, final RequestCallback<CarManageBean> callback) {
        // The SN is the only query parameter of an uncached GET.
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/scooter/detail", params, new ObjectParser<>(CarManageBean.class), new RequestCallback<CarManageBean>() {
            @Override
            public void onResult(@NonNull ResultSupport<CarManageBean> result) {
                CarManageBean car = result.getData();
                if (updateCache && car != null) {
                    List<CarManageBean> cache = INSTANCE.carList;
                    synchronized (cache) {
                        // indexOf depends on CarManageBean.equals. A detail bean equal to a cached
                        // one replaces it at the same position, so the order is kept; otherwise
                        // the bean is appended as a new car. Example: with cache [A, B] and a
                        // detail equal to B, the cache becomes [A, B'].
                        int index = cache.indexOf(car);
                        if (index >= 0) {
                            cache.set(index, car);
                        } else {
                            cache.add(car);
                        }
                    }
                }
                // The callback runs after the cache update, so it already sees the new bean in the
                // cache.
                if (callback != null) callback.onResult(result);
            }

            @Override
            public void onFailure(@NonNull String msg, int status) {
                if (callback != null) callback.onFailure(msg, status);
            }
        });
    }

    public static void getCarDetail(String sn, RequestCallback<CarManageBean> callback) {
        // Always updates the cache with the details.
        fetchScooterDetail(sn, true, callback);
    }

    /**
     * Speed unit, battery number and cycles that a screen read from the vehicle itself, kept in
     * the cached bean of that SN.
     */
    public static void updateCarSettings(CarManageBean car) {
        // Copies only speed unit, battery number and battery cycle. Nothing changes when no car
        // has that SN or when the argument is the cached bean itself. Nothing is sent to the
        // server.
        CarManageBean cached = INSTANCE.findCarBySn(car.getSn());
        if (cached != null && cached != car) {
            cached.setSpeedUnit(car.getSpeedUnit());
            cached.setBatteryNumber(car.getBatteryNumber());
            cached.setBatteryCycle(car.getBatteryCycle());
        }
    }

    /**
     * Firmware versions and other values read from the vehicle over BLE, reported to the cloud.
     */
    public static void updateCarConfig(String sn, Map<String, ?> config) {
        // config is copied, so the caller's map is left unchanged. sn is put last and wins over
        // any sn key in config. The null callback means no one hears the answer.
        HashMap<String, Object> params = new HashMap<>(config);
        params.put("sn", sn);
        post("v5/scooter/config/update", params, RawParser.INSTANCE, null);
    }

    /**
     * The battery number a screen read from the vehicle itself: kept in the cached bean of that SN
     * and reported to the cloud with the vehicle's other values.
     */
    public static void setBatteryNumber(String sn, String batteryNumber) {
        // Updates the cache first and then the server. When no car has the SN, only the local step
        // is skipped.
        CarManageBean cached = INSTANCE.findCarBySn(sn);
        if (cached != null) {
            cached.setBatteryNumber(batteryNumber);
        }
        Map<String, Object> config = new HashMap<>();
        config.put("battery_number", batteryNumber);
        updateCarConfig(sn, config);
    }

    /**
     * An uncached GET with no parameters; the answer is parsed as a list of MyDeviceBean.
     */
    public static void getMyDevices(RequestCallback<List<MyDeviceBean>> callback) {
        get("v5/scooter/my_devices", new HashMap<String, Object>(), new ListParser<>(MyDeviceBean.class), callback);
    }

    public static void getCarStatus(String sn, RequestCallback<CarStatusDataBean> callback) {
        // Same path as the nonce overload above, but sent through the shared get helper.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v3/motor_data/index_info", params, new ObjectParser<>(CarStatusDataBean.class), callback);
    }

    /** Where the car's base station places it (the debug view of the car location screen). */
    public static void getBaseStationInfo(String sn, RequestCallback<com.vallaren.cloud.main.carlocation.BaseStationInfo> callback) {
        // sn is the only parameter; the answer is parsed into BaseStationInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v3/motor_data/base_station", params, new ObjectParser<>(com.vallaren.cloud.main.carlocation.BaseStationInfo.class), callback);
    }

    public static void setCarName(String name, String sn, RequestCallback<String> callback) {
        // A form post with the token through HttpManager, not a JSON body. RawParser passes the
        // answer on as it came.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("sn", sn);
        params.put("token", LoginShare.getInstance().getToken());
        HttpManager.getInstance().postFormWithResult(appApi("motoinfo/setsnname"), params, RawParser.INSTANCE, callback);
    }

    /**
     * Unbinds a car: type 2 is the owner giving it up, 1 a shared user leaving it.
     */
    public static void unbindSn(String sn, int type, String uid, final RequestCallback<String> callback) {
        // Bridges in the opposite direction from adapt: the RequestDataCallback answer from
        // CarBindingRelateManager is passed on to a RequestCallback. The cache is not changed
        // here; removeCar does that.
        CarBindingRelateManager.unbindCar(sn, type, uid, new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> resultSupport) {
                if (callback != null) callback.onResult(resultSupport);
            }

            @Override
            public void onError(String desc, int code) {
                // onFailure takes a non-null message, so a null description becomes an empty
                // string.
                if (callback != null) callback.onFailure(desc == null ? "" : desc, code);
            }
        });
    }

    /**
     * Sends a remote operation (restart_ecu, reset_factory_setting...) to the vehicle.
     */
    /**
     * Tells the cloud that the guest has seen the invitation to this shared car, so that it counts
     * as accessed.
     */
    public static void markAccessed(String sn, @Nullable RequestCallback<String> callback) {
        // A JSON post with sn alone; the callback may be null.
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        post("v5/users_bind/guest_access", params, RawParser.INSTANCE, callback);
    }

    /**
     * The status the car reports for its last command of this kind; the command executor polls it
     * until it matches the command.
     */
    public static void getMotorCmdStatus(String sn, String cmd, RequestCallback<Integer> callback) {
        // Only the answer's status field, read as an Integer, reaches the callback.
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("cmd", cmd);
        get("v5/scooter/opt_cmd/status", params, new FieldParser<>("status", Integer.class), callback);
    }

    public static void carOptCmd(String sn, String cmd, RequestCallback<String> callback) {
        // cmd is passed on as given, and the answer is returned as it came.
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("cmd", cmd);
        post("v5/scooter/opt_cmd", params, RawParser.INSTANCE, callback);
    }

    public static void getVehicleArchives(String sn, RequestCallback<VehicleIDInfoBean> callback) {
        // sn is the only parameter; the answer is parsed into VehicleIDInfoBean.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/scooter/archives", params, new ObjectParser<>(VehicleIDInfoBean.class), callback);
    }

    public static void setMeetPermission(String sn, boolean on, RequestCallback<String> callback) {
        // Goes through featureSwitch with the feature name meet_permission.
        featureSwitch(sn, "meet_permission", on, callback);
    }

    public static void setGpsSwitch(String sn, boolean on, RequestCallback<String> callback) {
        featureSwitch(sn, "gpsSwitch", on, callback);
    }

    /**
     * Shared by setMeetPermission, setGpsSwitch and setAutoOta. It sends a form with the token
     * rather than a JSON body like the post helper, and the boolean becomes "on" or "off".
     */
    private static void featureSwitch(String sn, String featureName, boolean on, RequestCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        params.put("featureName", featureName);
        params.put("value", on ? "on" : "off");
        HttpManager.getInstance().postFormWithResult(appApi("v3/motor_data/feature_switch"), params, RawParser.INSTANCE, callback);
    }

    // --- timezone ---

    public static void getMotorTimezone(String sn, RequestCallback<SetTimezoneBean> callback) {
        // sn is the only parameter; the answer is parsed into SetTimezoneBean.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/timezone/scooter", params, new ObjectParser<>(SetTimezoneBean.class), callback);
    }

    public static void setAutoTimezone(String sn, boolean enable, RequestCallback<SetTimezoneBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // is_opened is sent as a JSON boolean, not as text. The answer comes back as the updated
        // SetTimezoneBean.
        params.put("is_opened", enable);
        post("v5/timezone/auto", params, new ObjectParser<>(SetTimezoneBean.class), callback);
    }

    public static void setTimezoneCity(String sn, String cityName, RequestCallback<SetTimezoneBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // The city name is sent as given; the answer is parsed into SetTimezoneBean.
        params.put("timezone_city", cityName);
        post("v5/timezone/set_city", params, new ObjectParser<>(SetTimezoneBean.class), callback);
    }

    // --- settings of the vehicle ---

    /**
     * Alarm sensitivity, level 1 (least) to 5 (most).
     */
    public static void setAlarmSensitivity(int level, String sn, RequestDataCallback<String> callback) {
        // level is sent as a JSON number, and adapt hands the answer to the RequestDataCallback.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("level", level);
        post("v5/scooter/alarm_sensitivity", params, RawParser.INSTANCE, adapt(callback));
    }

    /**
     * Shaking value of the alarm; onlySync records a value the vehicle already has (set over
     * BLE) without sending it to the vehicle.
     */
    public static void setShakingValue(boolean onlySync, int shakingValue, String sn, RequestCallback<?> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("shaking_value", shakingValue);
        // only_sync is sent as the text "1" or "0", unlike the JSON boolean used for is_opened.
        params.put("only_sync", onlySync ? "1" : "0");
        post("v5/scooter/shaking_value", params, RawParser.INSTANCE, callback);
    }

    public static void getCarSetting(String carId, RequestDataCallback<CarSettingsInoBean> callback) {
        // carId is sent under the sn key.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", carId);
        get("v5/scooter/setting", params, new ObjectParser<>(CarSettingsInoBean.class), adapt(callback));
    }

    public static void setCarSetting(String carId, String type, String value, RequestDataCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        // type and value are passed on as given under the same sn key.
        params.put("sn", carId);
        params.put("type", type);
        params.put("value", value);
        post("v5/scooter/setting/update", params, RawParser.INSTANCE, adapt(callback));
    }

    /**
     * One setting of the vehicle by its type (the ride mode screen sends an empty type with the
     * mode in value).
     */
    public static void updateSetting(String sn, String type, Object value, RequestDataCallback<String> callback) {
        // Every type goes to the same ride-mode endpoint. type and value are passed on as given,
        // and value may be any object that can be turned into JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("type", type);
        params.put("value", value);
        post("v5/scooter/ride_mode", params, RawParser.INSTANCE, adapt(callback));
    }

    public static void getLampStatus(String sn, RequestDataCallback<List<LampStatusBean>> callback) {
        // sn is the only parameter; the answer is parsed as a list of LampStatusBean.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/scooter/lamp", params, new ListParser<>(LampStatusBean.class), adapt(callback));
    }

    public static void updateLampStatus(String sn, List<LampStatusBean> lamps, RequestDataCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // JSON.toJSON turns the list into a JSON array, so it is nested in the body under items.
        params.put("items", com.alibaba.fastjson.JSON.toJSON(lamps));
        post("v5/scooter/lamp/update", params, RawParser.INSTANCE, adapt(callback));
    }

    public static void fetchSoundList(String sn, RequestDataCallback<List<SpeedWarningSoundBean>> callback) {
        // sn is the only parameter; the answer is parsed as a list of SpeedWarningSoundBean.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/scooter/overspeed_ring", params, new ListParser<>(SpeedWarningSoundBean.class), adapt(callback));
    }

    public static void setOverspeedRing(String sn, String soundId, RequestDataCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // The chosen sound's id is sent under the id key.
        params.put("id", soundId);
        post("v5/scooter/overspeed_ring/update", params, RawParser.INSTANCE, adapt(callback));
    }

    /**
     * Length unit of the dashboard (the option's value).
     */
    public static void setDashboardLengthUnit(String sn, int unit, RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // unit is sent as a JSON number.
        params.put("unit", unit);
        post("v5/scooter/dashboard/length_unit", params, RawParser.INSTANCE, callback);
    }

    public static void getDashboardSkins(String sn, RequestCallback<List<DashBoardSkinBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        // sn is the only parameter; the answer is parsed as a list of DashBoardSkinBean.
        params.put("sn", sn);
        get("v5/scooter/dashboard/skins", params, new ListParser<>(DashBoardSkinBean.class), callback);
    }

    public static void setDashboardSkin(String sn, int skinId, RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // skin_id is sent as a JSON number.
        params.put("skin_id", skinId);
        post("v5/scooter/dashboard/skin", params, RawParser.INSTANCE, callback);
    }

    public static void getPushSettingList(String sn, RequestCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        // The parser builds a list of DeviceMsgNotificationSettingBean, while the callback sees it
        // as an Object.
        params.put("sn", sn);
        get("v5/scooter/push_setting/list", params, new ListParser<>(DeviceMsgNotificationSettingBean.class), callback);
    }

    public static void setDevicePushSetting(String sn, String msgType, boolean on, RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("msg_type", msgType);
        // The switch is sent as the text "1" or "0".
        params.put("value", on ? "1" : "0");
        post("v5/scooter/push_setting/update", params, RawParser.INSTANCE, callback);
    }

    /**
     * The three safety pushes (safety, theft and status monitor reminders).
     */
    public static void getPushSetting(String sn, RequestCallback<PushSettingSafetyBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // sn is the only parameter; the answer is parsed into PushSettingSafetyBean.
        params.put("sn", sn);
        get("v5/scooter/push_setting/safety", params, new ObjectParser<>(PushSettingSafetyBean.class), callback);
    }

    public static void updatePushSetting(String sn, String type, boolean value, RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("type", type);
        // Unlike setDevicePushSetting, value is sent here as a JSON boolean.
        params.put("value", value);
        post("v5/scooter/push_setting/safety/update", params, RawParser.INSTANCE, callback);
    }

    public static void getRemoteLockStatus(String sn, RequestDataCallback<RemoteLockControlStatus> callback) {
        Map<String, Object> params = new HashMap<>();
        // sn is the only parameter; the answer is parsed into RemoteLockControlStatus.
        params.put("sn", sn);
        get("v5/scooter/remote_lock", params, new ObjectParser<>(RemoteLockControlStatus.class), adapt(callback));
    }

    /**
     * Locks ("lock") or unlocks ("unlock") the vehicle from afar; the state stays pending until
     * the vehicle answers.
     */
    public static void sendRemoteLockCommand(String sn, String type, RequestDataCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // type is passed on as given; the answer is returned as it came through adapt.
        params.put("type", type);
        post("v5/scooter/remote_lock/cmd", params, RawParser.INSTANCE, adapt(callback));
    }

    public static void getSpeedLimit(String sn, RequestCallback<SpeedLimitBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // sn is the only parameter; the answer is parsed into SpeedLimitBean.
        params.put("sn", sn);
        get("v5/scooter/speed_limit", params, new ObjectParser<>(SpeedLimitBean.class), callback);
    }

    /**
     * Speed ratios of the high and middle gears (an empty one is left as it is); confirmFlag
     * tells that the user confirmed a limit below the legal one.
     */
    public static void setSpeedRatio(String sn, String highSpeedRatio, String midSpeedRatio, String confirmFlag, RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // Each ratio is sent only when it is non-empty; confirm is always put, even when it is
        // null. Example: high "80" and mid "" send sn, high_speed_ratio "80" and confirm.
        putIfNotEmpty(params, "high_speed_ratio", highSpeedRatio);
        putIfNotEmpty(params, "mid_speed_ratio", midSpeedRatio);
        params.put("confirm", confirmFlag);
        post("v5/scooter/speed_limit/update", params, RawParser.INSTANCE, callback);
    }

    public static void getSoundTheme(String sn, RequestCallback<SoundListBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // sn is the only parameter; the answer is parsed into SoundListBean.
        params.put("sn", sn);
        get("v5/scooter/sound_theme", params, new ObjectParser<>(SoundListBean.class), callback);
    }

    /**
     * Sound theme, volume and amplifier; byHttp "1" sends them to the vehicle, "0" records what
     * was set over BLE.
     */
    public static void setSoundTheme(String byHttp, String sn, String soundType, String soundVolume, String soundBox, RequestCallback<?> callback) {
        Map<String, Object> params = new HashMap<>();
        // by_http is always sent. The three sound values are sent only when non-empty, so a caller
        // can change the volume alone, e.g. soundVolume "5" with an empty type and box.
        params.put("by_http", byHttp);
        params.put("sn", sn);
        putIfNotEmpty(params, "sound_type", soundType);
        putIfNotEmpty(params, "sound_volume", soundVolume);
        putIfNotEmpty(params, "sound_box", soundBox);
        post("v5/scooter/sound_theme/update", params, RawParser.INSTANCE, callback);
    }

    // --- settings aligned between the vehicle and the cloud ---

    public static void getMachineAlign(String sn, RequestCallback<MachineAlignBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // sn is the only parameter; the answer is parsed into MachineAlignBean.
        params.put("sn", sn);
        get("v5/scooter/machine_align", params, new ObjectParser<>(MachineAlignBean.class), callback);
    }

    /**
     * The changed values (by their MachineAlignBean keys); byHttp "1" has the cloud send them to
     * the vehicle, "0" records what was written over BLE.
     */
    public static void setAlignWithMap(String byHttp, String sn, Map<String, ?> values, RequestCallback<?> callback) {
        // values are copied first and by_http and sn are put afterwards, so these two override any
        // keys of the same name in values.
        Map<String, Object> params = new HashMap<>(values);
        params.put("by_http", byHttp);
        params.put("sn", sn);
        post("v5/scooter/machine_align/update", params, RawParser.INSTANCE, callback);
    }

    /**
     * setAlignWithMap with the values in positions; an empty value is not sent.
     */
    public static void setAlignParams(String byHttp, String sn, String ebsLevel, String temple, String gearMemory,
                                      String reverseSwitch, String headLock, String nav, String lowLed,
                                      String limitSpeedSwitch, String templeStart, String autoParking,
                                      String powerCart, String crashFunc, String ambienceLamp, RequestCallback<?> callback) {
        // Each argument maps to its fixed key and is skipped when empty. Example: only headLock
        // "1" gives a body of ele_tap_lock_value "1", by_http and sn.
        Map<String, Object> values = new HashMap<>();
        putIfNotEmpty(values, "foc_ebs_level_value", ebsLevel);
        putIfNotEmpty(values, "foc_temple_value", temple);
        putIfNotEmpty(values, "foc_gear_memory_value", gearMemory);
        putIfNotEmpty(values, "foc_reverse_switch_value", reverseSwitch);
        putIfNotEmpty(values, "ele_tap_lock_value", headLock);
        putIfNotEmpty(values, "auto_cruise_ctrl_on", nav);
        putIfNotEmpty(values, "auto_headlights_on", lowLed);
        putIfNotEmpty(values, "limit_speed_switch", limitSpeedSwitch);
        putIfNotEmpty(values, "foc_temple_start_value", templeStart);
        putIfNotEmpty(values, "auto_parking_value", autoParking);
        putIfNotEmpty(values, "power_cart_value", powerCart);
        putIfNotEmpty(values, "crash_func_switch", crashFunc);
        putIfNotEmpty(values, "ambience_lamp_value", ambienceLamp);
        setAlignWithMap(byHttp, sn, values, callback);
    }

    public static void resetFactorySetting(String sn, String byHttp, RequestCallback<?> callback) {
        // by_http is passed on as given, like the by_http of the align update.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("by_http", byHttp);
        post("v5/scooter/reset_factory_setting", params, RawParser.INSTANCE, callback);
    }

    // --- BLE key, sensing and start-up ---

    /**
     * The car link's BLE address and keys; the address and the answer are kept for the car (see
     * AppDataStore.getLordaZoMac/getLordaZoInfo).
     */
    public static void fetchBleInfo(final String sn, @Nullable final RequestCallback<BleConnectInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/scooter/ble/info", params, new ObjectParser<>(BleConnectInfo.class), new RequestCallback<BleConnectInfo>() {
            @Override
            public void onResult(@NonNull ResultSupport<BleConnectInfo> result) {
                BleConnectInfo info = result.getData();
                if (info != null) {
                    // Saved before the callback runs, so the callback can already read the result
                    // through getBleConnectInfoCache. When the answer has no data, nothing is
                    // saved.
                    AppDataStore.saveLordaZoInfo(sn, info.getMac(), com.alibaba.fastjson.JSON.toJSONString(info));
                }
                if (callback != null) callback.onResult(result);
            }

            @Override
            public void onFailure(@NonNull String msg, int status) {
                if (callback != null) callback.onFailure(msg, status);
            }
        });
    }

    /** The BLE info that fetchBleInfo kept for the car, or null when none was fetched yet. */
    @Nullable
    public static BleConnectInfo getBleConnectInfoCache(String sn) {
        // An empty stored text yields null. Otherwise the JSON that fetchBleInfo saved is parsed
        // back into a BleConnectInfo.
        String info = AppDataStore.getLordaZoInfo(sn);
        if (info.length() == 0) {
            return null;
        }
        return com.alibaba.fastjson.JSON.parseObject(info, BleConnectInfo.class);
    }

    /** The BLE info of a device found nearby and not bound yet, asked for by its address. */
    public static void getBleConnectInfo(String mac, RequestCallback<BleConnectInfo> callback) {
        // Same endpoint as fetchBleInfo but keyed by mac, and nothing is saved.
        Map<String, Object> params = new HashMap<>();
        params.put("mac", mac);
        get("v5/scooter/ble/info", params, new ObjectParser<>(BleConnectInfo.class), callback);
    }

    public static void updateBleKeySignal(String sn, int signal, RequestDataCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // signal is sent as a JSON number.
        params.put("signal", signal);
        post("v5/scooter/ble_key/signal", params, RawParser.INSTANCE, adapt(callback));
    }

    public static void updateBleKeyType(String sn, String keyType, RequestDataCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // The key type text is sent under bt_key_type.
        params.put("bt_key_type", keyType);
        post("v5/scooter/ble_key/type", params, RawParser.INSTANCE, adapt(callback));
    }

    public static void getBleSensingConfig(String sn, RequestCallback<BleSensingConfig> callback) {
        // sn is the only parameter; the answer is parsed into BleSensingConfig.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/scooter/sensing_config", params, new ObjectParser<>(BleSensingConfig.class), callback);
    }

    public static void getBleSensingConfig(String sn, RequestDataCallback<BleSensingConfig> callback) {
        // Wraps the RequestDataCallback with adapt and calls the RequestCallback overload.
        getBleSensingConfig(sn, adapt(callback));
    }

    /**
     * Start-up (sensing) mode and its parameters; the map holds sn, cur_select_mode_id and the
     * mode's own values.
     */
    public static void setBleSensingConfig(Map<String, ?> params, RequestDataCallback<String> callback) {
        // The map is copied into a Map of String to Object because post takes that type. The
        // caller's map has to hold sn itself, since nothing is added here.
        post("v5/scooter/sensing_config/update", new HashMap<String, Object>(params), RawParser.INSTANCE, adapt(callback));
    }

    public static void updateSensingConfig(Map<String, ?> params, RequestDataCallback<String> callback) {
        // Sends the same request as setBleSensingConfig.
        setBleSensingConfig(params, callback);
    }

    public static void saveCarLaunchSettings(Map<String, ?> params, RequestDataCallback<String> callback) {
        // Sends the same request as setBleSensingConfig.
        setBleSensingConfig(params, callback);
    }

    public static void setSmartKeyConfig(Map<String, ?> params, RequestCallback<String> callback) {
        // The map is copied and sent as it is; sn has to be among its keys.
        post("v5/scooter/smart_key/config", new HashMap<String, Object>(params), RawParser.INSTANCE, callback);
    }

    public static void setSmartKeyRange(String sn, int unlockRssi, RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // unlock_rssi is sent as a JSON number.
        params.put("unlock_rssi", unlockRssi);
        post("v5/scooter/smart_key/range", params, RawParser.INSTANCE, callback);
    }

    // --- personalised sounds ---

    public static void getPersonalitySoundList(String sn, RequestCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        // The parser builds a list of PersonalitySoundBean, while the callback sees it as an
        // Object.
        params.put("sn", sn);
        get("v5/scooter/personality_sound/list", params,
                new ListParser<>(PersonalitySoundInfoBean.PersonalitySoundBean.class), callback);
    }

    public static void getPersonalitySound(String sn, RequestCallback<PersonalitySoundInfoBean> callback) {
        // sn is the only parameter; the answer is parsed into PersonalitySoundInfoBean.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/scooter/personality_sound", params, new ObjectParser<>(PersonalitySoundInfoBean.class), callback);
    }

    /**
     * Adds (index -1) or changes one personalised sound; -1 and null values are not sent.
     */
    public static void setUserSoundPersonality(String sn, String soundCfgName, int soundCfgIndex, int soundIndex,
                                               String soundName, int soundMode, int soundSet, String soundTime,
                                               String[] soundWeek, String byHttp, RequestCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("by_http", byHttp);
        putIfNotEmpty(params, "sound_cfg_name", soundCfgName);
        // putIfSet leaves out -1. Example: adding a sound with soundCfgIndex -1 sends no
        // sound_cfg_index, while an index of 2 is sent.
        putIfSet(params, "sound_cfg_index", soundCfgIndex);
        putIfSet(params, "sound_index", soundIndex);
        putIfNotEmpty(params, "sound_name", soundName);
        putIfSet(params, "sound_mode", soundMode);
        putIfSet(params, "sound_set", soundSet);
        putIfNotEmpty(params, "sound_time", soundTime);
        if (soundWeek != null) {
            // Arrays.asList makes the week array a list, so it is sent as a JSON array; a null
            // array leaves the key out.
            params.put("sound_week", java.util.Arrays.asList(soundWeek));
        }
        post("v5/scooter/personality_sound/update", params, RawParser.INSTANCE, callback);
    }

    public static void setFestivalSound(String sn, boolean open, String byHttp, RequestCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // festival_sound is sent as a JSON boolean.
        params.put("festival_sound", open);
        params.put("by_http", byHttp);
        post("v5/scooter/personality_sound/festival", params, RawParser.INSTANCE, callback);
    }

    public static void deleteSoundPersonality(String sn, int soundCfgIndex, String byHttp, RequestCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // The index is always sent, -1 included; putIfSet is not used here.
        params.put("sound_cfg_index", soundCfgIndex);
        params.put("by_http", byHttp);
        post("v5/scooter/personality_sound/delete", params, RawParser.INSTANCE, callback);
    }

    // --- SOS contacts: the owner (master) and up to five emergency contacts ---

    public static void getSosContactList(String sn, RequestCallback<SosContactListBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // sn is the only parameter; the answer is parsed into SosContactListBean.
        params.put("sn", sn);
        get("v5/scooter/sos/list", params, new ObjectParser<>(SosContactListBean.class), callback);
    }

    public static void upsertCarMaster(String sn, String userName, String userPhone, RequestCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        // Name and phone are sent as given for the owner's contact.
        params.put("sn", sn);
        params.put("user_name", userName);
        params.put("user_phone", userPhone);
        post("v5/scooter/sos/master", params, RawParser.INSTANCE, callback);
    }

    /**
     * Drops the owner's contact together with the emergency contacts.
     */
    public static void deleteCarMaster(String sn, RequestCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        // sn is the only parameter.
        params.put("sn", sn);
        post("v5/scooter/sos/master/delete", params, RawParser.INSTANCE, callback);
    }

    public static void addEmergencyContact(String sn, String name, String phone, RequestCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        // Name and phone go under the contact_ keys.
        params.put("sn", sn);
        params.put("contact_name", name);
        params.put("contact_phone", phone);
        post("v5/scooter/sos/add", params, RawParser.INSTANCE, callback);
    }

    public static void updateEmergencyContact(String sn, String name, String phone, String index, RequestCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("contact_name", name);
        params.put("contact_phone", phone);
        // index is sent as text and picks the contact to change.
        params.put("index", index);
        post("v5/scooter/sos/update", params, RawParser.INSTANCE, callback);
    }

    public static void deleteEmergencyContact(String sn, String index, RequestCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // index picks the contact to delete.
        params.put("index", index);
        post("v5/scooter/sos/delete", params, RawParser.INSTANCE, callback);
    }

    // --- novice course ---

    public static void getNoviceCourse(String sn, RequestCallback<NoviceCourseBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // sn is the only parameter; the answer is parsed into NoviceCourseBean.
        params.put("sn", sn);
        get("v3/newbie_tutorial", params, new ObjectParser<>(NoviceCourseBean.class), callback);
    }

    public static void getNoviceCourse(String sn, RequestDataCallback<NoviceCourseBean> callback) {
        // Wraps the RequestDataCallback with adapt and calls the RequestCallback overload.
        getNoviceCourse(sn, adapt(callback));
    }

    /**
     * A step of the novice course that the rider has done (with the sensing type it checked).
     */
    public static void submitNoviceCheck(String sn, short step, String sensingType, RequestDataCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // step is a short and is sent as a JSON number.
        params.put("step", step);
        params.put("sensing_type", sensingType);
        post("v3/newbie_tutorial/check", params, RawParser.INSTANCE, adapt(callback));
    }

    // --- aftermarket kits (NCT), their parameters and sensor ---

    public static void getInstallDeviceTypeList(RequestDataCallback<InstallDeviceTypeBean> callback) {
        // Calls getNctBindTypes with the callback wrapped by adapt.
        getNctBindTypes(adapt(callback));
    }

    public static void getNctBindTypes(RequestCallback<InstallDeviceTypeBean> callback) {
        get("v3/motor_data/nct_bind_types", new HashMap<String, Object>(), new ObjectParser<>(InstallDeviceTypeBean.class), callback);
    }

    /** Checks a kit's id (scanned from its code) before the vehicle it is fitted to is chosen. */
    public static void checkNct(String deviceId, RequestCallback<String> callback) {
        // The kit id is sent under the eid key.
        Map<String, Object> params = new HashMap<>();
        params.put("eid", deviceId);
        get("v3/motor_data/nct_check", params, RawParser.INSTANCE, callback);
    }

    /**
     * Binds a kit by its id and number code, with the parameters of the vehicle it is fitted to.
     */
    public static void bindNct(String deviceId, String numPwd, String batteryType, String voltage, String tireSize,
                               String brand, String deviceType, RequestCallback<NctBindSuccessBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // Sends the kit id and code together with the vehicle's battery type, voltage, tire size,
        // brand and device type.
        params.put("eid", deviceId);
        params.put("code", numPwd);
        params.put("battery_type", batteryType);
        params.put("voltage", voltage);
        params.put("tire_size", tireSize);
        params.put("brand", brand);
        params.put("device_type", deviceType);
        post("v3/motor_data/nct_bind", params, new ObjectParser<>(NctBindSuccessBean.class), callback);
    }

    /**
     * Binds a kit to a vehicle that the user already has (belongSn).
     */
    public static void bindNctGova(String deviceId, String belongSn, String deviceType, RequestCallback<NctBindSuccessBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // Same endpoint as bindNct, but it sends belong_sn in place of the code and the vehicle
        // parameters.
        params.put("eid", deviceId);
        params.put("belong_sn", belongSn);
        params.put("device_type", deviceType);
        post("v3/motor_data/nct_bind", params, new ObjectParser<>(NctBindSuccessBean.class), callback);
    }

    public static void unbindNct(String deviceId, RequestCallback<String> callback) {
        // Passes an empty belongSn, which putIfNotEmpty drops, so only eid is sent.
        unbindNctGova(deviceId, "", callback);
    }

    public static void unbindNctGova(String deviceId, String belongSn, RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("eid", deviceId);
        // belong_sn is sent only when it is non-empty.
        putIfNotEmpty(params, "belong_sn", belongSn);
        post("v3/motor_data/nct_unbind", params, RawParser.INSTANCE, callback);
    }

    public static void getNctParameter(String deviceId, RequestCallback<TyCarParam> callback) {
        Map<String, Object> params = new HashMap<>();
        // The device id is sent under the sn key.
        params.put("sn", deviceId);
        get("v3/motor_data/nct_parameter", params,
                new ObjectParser<>(TyCarParam.class), callback);
    }

    public static void setNctParameter(Map<String, ?> params, RequestCallback<String> callback) {
        // Posts to the path that getNctParameter reads; the map is copied and sent as it is.
        post("v3/motor_data/nct_parameter", new HashMap<String, Object>(params), RawParser.INSTANCE, callback);
    }

    public static void saveTyCarParam(Map<String, ?> params, RequestDataCallback<String> callback) {
        // Calls setNctParameter with the callback wrapped by adapt.
        setNctParameter(params, adapt(callback));
    }

    /**
     * Starts calibrating the kit's sensor; the result shows in the car's details (nctSensorStatus).
     */
    public static void calibrateNct(String eid, String sn, RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        // Sends both the kit id and the car SN; the answer is returned as it came.
        params.put("eid", eid);
        params.put("sn", sn);
        post("v3/motor_data/nct_calibrate", params, RawParser.INSTANCE, callback);
    }

    // --- phone holder ---

    public static void getPhoneHolderScooterList(RequestCallback<List<?>> callback) {
        get("v5/phone_holder/scooter_list", new HashMap<String, Object>(),
                new ListParser<>(PhoneHolderBindScooterInfo.class), callback);
    }

    public static void bindSmartPhoneHolder(String sn, String phoneHolderId, RequestCallback<String> callback) {
        // Binding and unbinding send the same two keys, sn and phone_holder_id.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("phone_holder_id", phoneHolderId);
        post("v5/phone_holder/bind", params, RawParser.INSTANCE, callback);
    }

    public static void unbindSmartPhoneHolder(String sn, String phoneHolderId, RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("phone_holder_id", phoneHolderId);
        post("v5/phone_holder/unbind", params, RawParser.INSTANCE, callback);
    }

    public static void getSmartPhoneHolderDetail(String phoneHolderId, RequestCallback<SmartPhoneHolderDetail> callback) {
        // phone_holder_id is the only parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("phone_holder_id", phoneHolderId);
        get("v5/phone_holder/detail", params, new ObjectParser<>(SmartPhoneHolderDetail.class), callback);
    }

    // --- battery ---

    public static void getBatteryInfo(String sn, RequestCallback<com.vallaren.cloud.modules.battery.bean.BatteryInfoBean> callback) {
        // Parses into the BatteryInfoBean of the battery module, not the bean-package class used
        // by the nonce overload.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v3/motor_data/battery_info", params,
                new ObjectParser<>(com.vallaren.cloud.modules.battery.bean.BatteryInfoBean.class), callback);
    }

    public static void getBatteryHealth(String sn, RequestCallback<com.vallaren.cloud.modules.battery.bean.BatteryHealthBean> callback) {
        // Parses into the BatteryHealthBean of the battery module.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v3/motor_data/battery_info/health", params,
                new ObjectParser<>(com.vallaren.cloud.modules.battery.bean.BatteryHealthBean.class), callback);
    }

    /**
     * One page of the battery's charge curve (position "A"/"B" of two batteries, "3" both).
     */
    public static void getBatteryChart(String sn, String productCode, int page, String batteryPosition, int pageLength,
                                       RequestCallback<BatteryChartBean> callback) {
        // page and page_length are sent as JSON numbers; position is passed on as given.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("product_code", productCode);
        params.put("page", page);
        params.put("position", batteryPosition);
        params.put("page_length", pageLength);
        get("v3/motor_data/battery_info/chart", params, new ObjectParser<>(BatteryChartBean.class), callback);
    }

    // --- firmware (OTA) ---

    public static void getFirmwareVersion(RequestCallback<OTABean> callback, String sn) {
        // A form post with the token through HttpManager, parsed into OTABean.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        HttpManager.getInstance().postFormWithResult(appApi("motorota/getfirmwareversion"), params, new ObjectParser<>(OTABean.class), callback);
    }

    /**
     * getFirmwareVersion with the versions the app read from the vehicle over BLE (null: none).
     */
    public static void checkOtaUpdate(CarManageBean car, @Nullable Map<String, String> otaVersions, RequestCallback<OTABean> callback) {
        // The BLE versions are put first, so token and sn always override keys of the same name. A
        // null map sends only token and sn, the same request as getFirmwareVersion.
        HashMap<String, String> params = new HashMap<>();
        if (otaVersions != null) {
            params.putAll(otaVersions);
        }
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", car.getSn());
        HttpManager.getInstance().postFormWithResult(appApi("motorota/getfirmwareversion"), params, new ObjectParser<>(OTABean.class), callback);
    }

    public static void startOtaUpdate(RequestCallback<String> callback, String sn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        // Only the answer's id field, read as a String, reaches the callback.
        HttpManager.getInstance().postFormWithResult(appApi("motorota/updatemotor"), params, new FieldParser<>("id", String.class), callback);
    }

    public static void getOtaUpdateInfo(RequestCallback<OTAUpdateInfoBean> callback, String sn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        // A form post with token and sn, parsed into OTAUpdateInfoBean.
        HttpManager.getInstance().postFormWithResult(appApi("motorota/getupdateinfo"), params, new ObjectParser<>(OTAUpdateInfoBean.class), callback);
    }

    public static void getOtaStatus(RequestCallback<Integer> callback, String sn, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        params.put("id", id);
        // Only the answer's status field, read as an Integer, reaches the callback.
        HttpManager.getInstance().postFormWithResult(appApi("motorota/getotastatus"), params, new FieldParser<>("status", Integer.class), callback);
    }

    /**
     * Whether the vehicle's firmware can take the settings the screen offers.
     */
    public static void checkOtaSupport(String sn, RequestDataCallback<Boolean> callback) {
        // Only the answer's support field, read as a Boolean, reaches the callback through adapt.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("motorota/support", params, new FieldParser<>("support", Boolean.class), adapt(callback));
    }

    /**
     * Whether the vehicle may take an update now: signal, battery, online (null callback: the
     * answer only refreshes the cloud's view).
     */
    public static void getOtaUpdateCondition(String sn, @Nullable RequestCallback<OTAUpdateConditionBean> callback) {
        // The callback may be null, in which case nobody hears the answer.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("motorota/update_condition", params, new ObjectParser<>(OTAUpdateConditionBean.class), callback);
    }

    /**
     * The automatic update settings screen's check: what would be updated, and whether it runs.
     */
    public static void checkAutoOta(String sn, String hardVersion, String currentVersion, RequestCallback<OTAAutoUpdateBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("hard_version", hardVersion);
        // currentVersion is sent under soft_version.
        params.put("soft_version", currentVersion);
        get("motorota/auto_ota", params, new ObjectParser<>(OTAAutoUpdateBean.class), callback);
    }

    public static void setAutoOta(String sn, boolean on, RequestCallback<String> callback) {
        // Goes through featureSwitch with the feature name ota.
        featureSwitch(sn, "ota", on, callback);
    }

    /**
     * Updates every module that has a new version at once.
     */
    public static void startMultiVersionOta(String sn, RequestCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        // Same endpoint as startOtaUpdate with multi_version "1" added; the id field comes back
        // the same way.
        params.put("multi_version", "1");
        HttpManager.getInstance().postFormWithResult(appApi("motorota/updatemotor"), params, new FieldParser<>("id", String.class), callback);
    }

    public static void getOtaLogs(String sn, int pageIndex, int pageSize, RequestCallback<List<OTAUpdateHistoryBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // page and page_size are sent as JSON numbers.
        params.put("page", pageIndex);
        params.put("page_size", pageSize);
        get("motorota/logs", params, new ListParser<>(OTAUpdateHistoryBean.class), callback);
    }

    /**
     * New firmware of each module (device type, version) the app read over BLE, with the update
     * id for the downloads.
     */
    public static void checkDeviceOtaUpdate(String sn, List<OtaDeviceType> devices, RequestCallback<DeviceOtaBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // JSON.toJSON turns the module list into a JSON array nested under ldt_firmware_desc.
        params.put("ldt_firmware_desc", com.alibaba.fastjson.JSON.toJSON(devices));
        post("motorota/device_ota", params, new ObjectParser<>(DeviceOtaBean.class), callback);
    }

    /**
     * The SKU (model, image, status support) of the device with the given SN; the binding screens
     * poll it until the device reports it is online.
     */
    public static void getCarSkuInfo(String sn, RequestCallback<CarSkuInfo> callback) {
        // sn is the only parameter; the answer is parsed into CarSkuInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/scooter/sku_info", params, new ObjectParser<>(CarSkuInfo.class), callback);
    }

    /**
     * Binds the device with the given SN to the user; isActive asks the server to activate it too.
     */
    public static void bindDevice(String sn, boolean isActive, RequestCallback<BindDeviceResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        if (isActive) {
            // is_active is the number 1 when isActive is true and is left out otherwise. bindCar
            // instead sends the text "1" under isActive.
            params.put("is_active", 1);
        }
        post("v5/scooter/bind", params, new ObjectParser<>(BindDeviceResult.class), callback);
    }

    /**
     * The texts that describe the two ways of binding (BLE search and code scan) on the bind choice
     * screen.
     */
    public static void getBindDescriptions(RequestCallback<BindSelectBean> callback) {
        get("v5/scooter/bind_descriptions", new HashMap<String, Object>(), new ObjectParser<>(BindSelectBean.class), callback);
    }

    /**
     * The user's vehicles that the tire gauge with the given device id can be installed on.
     */
    public static void getTireGaugeScooterList(String deviceId, RequestCallback<List<InstallDeviceTypeBean.Device>> callback) {
        Map<String, Object> params = new HashMap<>();
        // device_id is the only parameter; the answer is a list of InstallDeviceTypeBean.Device.
        params.put("device_id", deviceId);
        get("v5/tire_gauge/scooter_list", params, new ListParser<>(InstallDeviceTypeBean.Device.class), callback);
    }

    /**
     * One page of a vehicle's tracks, newest first; index is the id of the last track already
     * shown ("0" for the first page).
     */
    public static void getTrackListV2(String sn, String index, int pageSize, RequestCallback<CyclingCarTrackListBean> callback) {
        get("v5/track/list", trackPageParams(sn, index, pageSize), new ObjectParser<>(CyclingCarTrackListBean.class), callback);
    }

    /** The same page with each track's category (domestic builds). */
    public static void getTrackListV3(String sn, String index, int pageSize, RequestCallback<CyclingCarTrackListBean> callback) {
        get("v6/track/list", trackPageParams(sn, index, pageSize), new ObjectParser<>(CyclingCarTrackListBean.class), callback);
    }

    /** The same page for e-bikes and kick scooters, whose rides the phone records. */
    public static void getCyclingTrackList(String sn, String index, int pageSize, RequestCallback<CyclingCarTrackListBean> callback) {
        get("v5/cycling/track/list", trackPageParams(sn, index, pageSize), new ObjectParser<>(CyclingCarTrackListBean.class), callback);
    }

    /** The rides the phone recorded for this account, one page. */
    public static void getLocalTrackList(String index, int pageSize, RequestCallback<CyclingCarTrackListBean> callback) {
        get("v5/riding/track/list", trackPageParams(null, index, pageSize), new ObjectParser<>(CyclingCarTrackListBean.class), callback);
    }

    /**
     * A null sn leaves the key out, which getLocalTrackList relies on. The page length is sent as
     * pagesize here, while other paged calls in this class use page_size.
     */
    private static Map<String, Object> trackPageParams(@Nullable String sn, String index, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        if (sn != null) {
            params.put("sn", sn);
        }
        params.put("index", index);
        params.put("pagesize", pageSize);
        return params;
    }

    public static void removeTrackList(String sn, String trackId, String startTime, String trackType, RequestCallback<String> callback) {
        // Sends the track id together with its start time and track type.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("trackId", trackId);
        params.put("startTime", startTime);
        params.put("trackType", trackType);
        post("v5/track/delete", params, RawParser.INSTANCE, callback);
    }

    /** Totals of the vehicle's rides (mileage, time, count) for the track history header. */
    /**
     * The rides of one car (at most 30, in the given order), as the statistics page lists them.
     */
    public static void getCyclingStatistics(String sn, String productType, String sortBy, RequestCallback<List<CyclingItemBean>> callback) {
        // A form post with the token, limited to the first 30 rides (offset 0, pagesize 30) of the
        // given car and product type.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        params.put("product_type", productType);
        params.put("offset", "0");
        params.put("pagesize", "30");
        params.put("sortby", sortBy);
        HttpManager.getInstance().postFormWithResult(appApi("motoinfo/travelstatus/v2"), params,
                new ListParser<>(CyclingItemBean.class), callback);
    }

    /**
     * The link that shares the car's position: type "location" for the car's place, "theft" for a
     * stolen car's track; setting is what the share screen chose (a time span or a report id).
     */
    public static void setPositionTimeSetting(String setting, String sn, String type, RequestCallback<CarShareLocationBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // setting is passed on as the share screen gives it; the answer is parsed into
        // CarShareLocationBean.
        params.put("sn", sn);
        params.put("type", type);
        params.put("setting", setting);
        post("v5/scooter/share/position", params, new ObjectParser<>(CarShareLocationBean.class), callback);
    }

    public static void getRideStatistics(String sn, RequestCallback<CarRideStatistics> callback) {
        // sn is the only parameter; the answer is parsed into CarRideStatistics.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/track/statistics", params, new ObjectParser<>(CarRideStatistics.class), callback);
    }

    /** One page of this week's ranking of the given type (1 mileage, 2 ...), as the tabs ask. */
    public static void getWeekRankList(@Nullable String sn, int rankType, int page, int pageSize, RequestCallback<List<com.vallaren.cloud.modules.cycling.bean.RankingItemBean>> callback) {
        // A null sn leaves the key out. type, page and page_size are sent as JSON numbers.
        Map<String, Object> params = new HashMap<>();
        if (sn != null) {
            params.put("sn", sn);
        }
        params.put("type", rankType);
        params.put("page", page);
        params.put("page_size", pageSize);
        get("v5/ranking/week", params, new ListParser<>(com.vallaren.cloud.modules.cycling.bean.RankingItemBean.class), callback);
    }

    /** The user's own places in the rankings for this vehicle. */
    public static void getNiuyouSnRank(String sn, RequestCallback<UserRankNew> callback) {
        // sn is the only parameter; the answer is parsed into UserRankNew.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/ranking/user", params, new ObjectParser<>(UserRankNew.class), callback);
    }

    /** The dash-cam's Wi-Fi name and password that the server keeps for the vehicle. */
    public static void getDashCamWifiInfo(String sn, RequestCallback<DvrInfoBean> callback) {
        // sn is the only parameter; the answer is parsed into DvrInfoBean.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/dvr/wifi_info", params, new ObjectParser<>(DvrInfoBean.class), callback);
    }

    /** Marks the scooter's novice course as done. */
    public static void setGetStartedProcess(String sn) {
        // The callback is null, so nobody hears the answer.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        post("v5/scooter/get_started", params, RawParser.INSTANCE, null);
    }

    /** Which of the scanned BLE addresses (comma separated) are scooters, and whether each may be bound. */
    public static void getSkateNearByByMac(String macList, RequestCallback<List<SkateNearByBean>> callback) {
        // The comma-separated addresses go out as one macs parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("macs", macList);
        get("v5/scooter/nearby", params, new ListParser<>(SkateNearByBean.class), callback);
    }

    /** The scooter's BLE firmware update history. */
    public static void getSkateOtaLogs(String sn, RequestCallback<List<SkateOtaLog>> callback) {
        // sn is the only parameter; the answer is a list of SkateOtaLog.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        get("v5/scooter/ota/logs", params, new ListParser<>(SkateOtaLog.class), callback);
    }

    /** Uploads a ride record a scooter kept (its JSON as read over BLE). */
    public static void uploadTracks(String sn, com.alibaba.fastjson.JSONObject record, @Nullable RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        // The record is nested as a JSON object under record.
        params.put("sn", sn);
        params.put("record", record);
        post("v5/scooter/ride_record", params, RawParser.INSTANCE, callback);
    }

    /** Uploads again the ride records (JSON texts) whose first upload failed. */
    public static void uploadTrackRecords(String sn, List<String> records, @Nullable RequestCallback<String> callback) {
        // Each text is parsed before anything is sent, so the body holds an array of JSON values
        // rather than strings. A parse failure stops the whole batch before the post.
        List<Object> list = new ArrayList<>(records.size());
        for (String record : records) {
            list.add(com.alibaba.fastjson.JSON.parse(record));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("records", list);
        post("v5/scooter/ride_records", params, RawParser.INSTANCE, callback);
    }

    /** Uploads a battery fault record a scooter kept. */
    public static void uploadBatteryErrLogs(String sn, com.alibaba.fastjson.JSONObject record, @Nullable RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        // The record is nested as a JSON object under record.
        params.put("sn", sn);
        params.put("record", record);
        post("v5/scooter/battery_fault", params, RawParser.INSTANCE, callback);
    }

    /** Reports a BLE frame the app could not read (message, frame hex, device address). */
    public static void uploadBleErrLog(String sn, Map<String, String> log, @Nullable RequestCallback<String> callback) {
        // The log map is copied, and sn is put last, so it overrides a key of the same name.
        Map<String, Object> params = new HashMap<>(log);
        params.put("sn", sn);
        post("v5/scooter/ble_error", params, RawParser.INSTANCE, callback);
    }

    /** One of the vehicle's tracks with its points, for the track detail map. */
    public static void getTrackDetail(String trackId, String date, String sn, RequestCallback<com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean> callback) {
        // Passes a null track type, so trackType is not sent.
        getTrackDetailWithCategory(trackId, date, sn, null, callback);
    }

    /** The same, for a track of the given category (domestic builds keep tracks by category). */
    public static void getTrackDetailWithCategory(String trackId, String date, String sn, @Nullable String trackType,
                                                  RequestCallback<com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("trackId", trackId);
        params.put("date", date);
        // trackType is sent only when it is not null.
        if (trackType != null) {
            params.put("trackType", trackType);
        }
        get("v5/track/detail", params, new ObjectParser<>(com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean.class), callback);
    }

    /** One ride the phone recorded, with its points, as the server keeps it. */
    public static void getLocalRideTrack(String sn, String id, RequestCallback<com.vallaren.cloud.modules.ride.bean.LocalRideTrackBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // sn and id are the query parameters; the answer is parsed into LocalRideTrackBean.
        params.put("sn", sn);
        params.put("id", id);
        get("v5/riding/track/detail", params, new ObjectParser<>(com.vallaren.cloud.modules.ride.bean.LocalRideTrackBean.class), callback);
    }

    /**
     * Turns one permission (track, dailyStats, remote_start) of a bound user on ("1") or off ("0").
     */
    public static void setUserPermission(String sn, String permissionType, String uid, String value, RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        // value is sent as given, "1" or "0", under the permission type given in type.
        params.put("sn", sn);
        params.put("uid", uid);
        params.put("type", permissionType);
        params.put("value", value);
        post("v5/users_bind/permission", params, RawParser.INSTANCE, callback);
    }

    /**
     * Saves the vehicle's start-up mode (1 key, 2 smart) on the server; syncDevice asks the server to
     * pass it on to the vehicle too (false when the vehicle itself reported the change).
     */
    public static void setLaunchMode(String sn, int mode, boolean syncDevice, @Nullable RequestCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("launch_mode", mode);
        // sync_device is sent as the number 1 or 0.
        params.put("sync_device", syncDevice ? 1 : 0);
        post("v5/scooter/launch_mode", params, RawParser.INSTANCE, callback);
    }

    /** Records a finished scooter firmware update (module and its new version) in the OTA history. */
    public static void uploadSkateOtaLog(String sn, com.vallaren.cloud.modules.skate.util.SkateRecord device) {
        // The record's name goes out as devicetype and its value as soft_version. The callback is
        // null, so nobody hears the answer.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("devicetype", device.getName());
        params.put("soft_version", device.getValue());
        post("v5/scooter/ota/log", params, RawParser.INSTANCE, null);
    }

    // --- helpers ---

    private static String appApi(String path) {
        // Every path sent by get and post, and by the HttpManager form posts, is turned into a
        // full URL here.
        return UrlApiConstant.buildAppApiUrl(path);
    }

    private static void get(String path, Map<String, Object> params, com.vallaren.cloud.utils.http.ResultParser<?> parser,
                            @Nullable RequestCallback<?> callback) {
        // An uncached GET: params go in the query, and the parser's result is handed to the
        // callback, which may be null.
        HttpManager.getInstance().getNoCacheResult(appApi(path), params, parser, callback);
    }

    private static void post(String path, Map<String, Object> params, com.vallaren.cloud.utils.http.ResultParser<?> parser,
                             @Nullable RequestCallback<?> callback) {
        // A POST with params as a JSON body, so numbers, booleans, lists and nested objects keep
        // their JSON types.
        HttpManager.getInstance().postJsonMap(appApi(path), params, parser, callback);
    }

    private static void putIfNotEmpty(Map<String, Object> params, String key, @Nullable String value) {
        // Null and empty strings are both skipped. Example: null and "" leave the key out, while
        // "0" is sent.
        if (value != null && value.length() > 0) {
            params.put(key, value);
        }
    }

    private static void putIfSet(Map<String, Object> params, String key, int value) {
        // -1 is the only value skipped; 0 and every other value are sent.
        if (value != -1) {
            params.put(key, value);
        }
    }

    /**
     * A RequestCallback that hands the answer on to a RequestDataCallback (an HttpCallback).
     */
    private static <T> RequestCallback<T> adapt(@Nullable final RequestDataCallback<T> callback) {
        // A null callback yields an adapter that ignores both outcomes, so callers may pass null.
        return new RequestCallback<T>() {
            @Override
            public void onResult(@NonNull ResultSupport<T> result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailure(@NonNull String msg, int status) {
                if (callback != null) callback.onError(msg, status);
            }
        };
    }
}
