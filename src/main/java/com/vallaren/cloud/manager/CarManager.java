package com.vallaren.cloud.manager;

import android.content.Context;
import android.content.Intent;

import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.BatteryHealthBean;
import com.vallaren.cloud.bean.BatteryInfoBean;
import com.vallaren.cloud.bean.BatteryTipBean;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarStatusDataBean;
import com.vallaren.cloud.bean.CarTrackDetailsBean;
import com.vallaren.cloud.bean.CyclingItemBean;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.bean.OTAUpdateInfoBean;
import com.vallaren.cloud.bean.OverallTallyData;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.bean.PredictMilesBean;
import com.vallaren.cloud.bean.QRCodeBean;
import com.vallaren.cloud.bean.RankingItemBean;
import com.vallaren.cloud.bean.TyCarParam;
import com.vallaren.cloud.bean.UserRank;
import com.vallaren.cloud.event.CarListEvent;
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
     * Eagerly created singleton; the constructor is private, so every caller shares this one
     * instance and its car list.
     */
    private final static CarManager INSTANCE = new CarManager();

    /**
     * 车辆列表.
     */
    private final List<CarManageBean> carList = new ArrayList<>();

    /**
     * Private so that getInstance is the only way to reach the shared car list.
     */
    private CarManager() {
    }

    public static CarManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取车辆列表信息.
     */
    public void loadCarList(final boolean byRefresh) {
        // masterOnly is sent as 0 here, so the list is requested without that filter.
        CarManager.getMotorList(0, new RequestDataCallback<List<CarManageBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<CarManageBean>> resultSupport) {
                List<CarManageBean> carManageBeans = resultSupport.getData();

                // Lock on carList so that clear, addAll and findCarBySn never observe a
                // half-replaced list.
                synchronized (carList) {
                    // The list is cleared even when the server returns null or empty data, so an
                    // empty response leaves no cars cached.
                    carList.clear();
                    if (carManageBeans != null && carManageBeans.size() > 0) {

                        // 转换车辆名称
                        for (CarManageBean carManageBean : carManageBeans) {
                            // Names are decoded in place with CharUtil before caching, so every
                            // reader of getCarList sees decoded names.
                            String name = carManageBean.getName();
                            carManageBean.setName(CharUtil.decode(name));
                        }

                        carList.addAll(carManageBeans);
                        // The response list is emptied after copying, so callers must not rely on
                        // resultSupport.getData() still holding the cars.
                        carManageBeans.clear();
                    }
                }

                // Status 0 with an empty message marks success for CarListEvent subscribers.
                CarListEvent event = new CarListEvent(0, "", byRefresh);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(String errorMsg, int status) {
                Log.e(TAG, "initCarList onError: status=" + status + " , byRefresh=" + byRefresh);
                // A refresh failure is always reported as an event and never navigates away.
                if (byRefresh) {
                    CarListEvent event = new CarListEvent(status, errorMsg, byRefresh);
                    EventBus.getDefault().post(event);

                } else {
                    // On a non-refresh load, status 1313 clears cached car data and opens the scan
                    // screen instead of posting an event, so no CarListEvent is sent in that case.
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
     * 获取车辆列表数据.
     */
    public List<CarManageBean> getCarList() {
        // Returns the live list, not a copy; iterating it without synchronizing on it can race
        // with loadCarList.
        return carList;
    }

    /**
     * 清空车辆列表信息.
     */
    public void clearCarList() {
        // Same lock as loadCarList and findCarBySn.
        synchronized (carList) {
            carList.clear();
        }
    }


    /**
     * 根据SN码查找车辆列表.
     */
    public CarManageBean findCarBySn(String sn) {
        // A null or empty sn returns null without searching.
        if (sn == null || sn.length() == 0) return null;

        synchronized (carList) {
            for (CarManageBean carManageBean : carList) {
                String carManageBeanSn = carManageBean.getSn();
                // carManageBeanSn is dereferenced, so every cached car must have a non-null sn.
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
        // Socket and vehicle description caches are cleared together with the car cache, so no
        // state from the old car survives.
        SocketShare.getInstance().clearAll();
        VehicleDesShare.getInstance().clearAll();

        //  跳转到扫描车辆二维码
        ActivityListUtils.getInstance().finishAll();
        // All activities are finished before this start, so the scan screen becomes the only
        // screen.
        Intent intent = new Intent(context, CaptureSNActivity.class);
        // NEW_TASK is needed because the context may be the application context, for example
        // MyApplication.mContext from loadCarList.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否绑定有多辆车.
     */
    public boolean hasMultipleCars() {
        // Reads size without the carList lock, so the result may be stale while a load is running.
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
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // getWithNonce requests send only sn; unlike the postForm calls, no token is added here.
        OkhttpUtil.getInstance().getWithNonce(URLApiConstant.concat("https://app-api.scooter.example/", "v3/motor_data/index_info"),
                params, new ObjectParser<>(CarStatusDataBean.class), callback);
    }

    /**
     * 获取默认车辆信息.
     *
     * @param callback 获取默认车辆信息回调.
     */
    public static void getDefaultCar(RequestDataCallback<CarManageBean> callback) {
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
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/list");
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        // The int is turned into a form string, for example 0 becomes "0".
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
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("token", token);
        // isActive is sent only when it equals 1; any other value leaves the key out completely.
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
        // Only whether the token is null is logged; the token value is masked as "***".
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
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "cmd/detail");
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The callback receives just the "status" field of the response, read as a String.
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObtainValueParser<String>("status", String.class), callback);

    }

    /**
     * 创建车辆命令.
     *
     * @param type     车辆命令名称，详见命令类型常量.
     * @param callback 获取创建车辆命令回调.
     */
    public static void createCmd(String type, RequestDataCallback<String> callback) {
        // The path is spelled "creat"; it must match the server route as it stands.
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "cmd/creat");
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        // The target car is always the one stored in CarShare, not one passed by the caller.
        params.put("sn", CarShare.getInstance().getSn());
        params.put("type", type);

        // The callback receives the created command's "id", which getCmdDetailStatus takes as its
        // input.
        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser<String>("id", String.class), callback);
    }

    /**
     * 创建车辆带参数的命令.
     *
     * @param params   请求参数键值对.
     * @param callback 获取创建车辆命令回调.
     */
    public static void createCmdWithParams(Map<String, String> params, RequestDataCallback<String> callback) {
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "cmd/creat");
        // The caller must supply every field, including token, sn and type, because nothing is
        // added here.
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
        String token = LoginShare.getInstance().getToken();
        String sn = CarShare.getInstance().getSn();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        // For example, size 20 is sent as pagesize "20"; index is passed through as given.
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
        String token = LoginShare.getInstance().getToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);

        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/getindexinfo");
        // Uses the older request path with a raw RequestCallback instead of a parser.
        OkhttpUtil.getInstance().request(url, params, callback);
    }

    /**
     * 获取电池信息(V3接口).
     *
     * @param sn       车辆的SN码.
     * @param callback 获取电池信息回调.
     */
    public static void getBatteryInfo(String sn, RequestDataCallback<BatteryInfoBean> callback) {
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
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/batteryinfo/tips");
        String token = LoginShare.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Reads the list from the "tips" field of the response.
        OkhttpUtil.getInstance().postForm(url, params, new ItemsListParser(BatteryTipBean.class, "tips"), callback);
    }

    /**
     * 获取电池健康信息（V3接口）.
     *
     * @param sn       车辆的SN码.
     * @param callback 获取电池健康信息回调.
     */
    public static void getBatteryHealth(String sn, RequestDataCallback<BatteryHealthBean> callback) {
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
        String token = LoginShare.getInstance().getToken();
        String sn = CarShare.getInstance().getSn();
        Log.d(TAG, "token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        // Always asks for the first page of at most 30 rides; no paging is exposed.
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
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "v3/motor_data/nct_parameter");
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        // This getWithNonce call, unlike the others, also includes the token.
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
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", sn);
        params.put("featureName", "gpsSwitch");
        // The boolean becomes "on" or "off" for the feature named gpsSwitch.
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
        String token = LoginShare.getInstance().getToken();
        Log.d(TAG, "token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motorota/updatemotor");
        // Returns the update "id", which getOtaStatus takes as its id parameter.
        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser<String>("id", String.class), callback);
    }

    /**
     * 获取该车的OTA更新信息.
     *
     * @param callback 获取该车的OTA更新信息回调.
     * @param sn       车辆SN码.
     */
    public static void getOtaUpdateInfo(RequestDataCallback callback, String sn) {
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
        String token = LoginShare.getInstance().getToken();
        Log.d(TAG, "token===" + (token == null ? "null" : "***"));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        params.put("id", id);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motorota/getotastatus");
        // The status is parsed as an Integer, unlike getCmdDetailStatus, which reads it as a
        // String.
        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser<Integer>("status", Integer.class), callback);
    }

    /**
     * 获取预测里程信息.
     *
     * @param callback 获取预测里程信息回调.
     * @param sn       车辆SN码.
     */
    public static void getPredictMiles(RequestDataCallback<PredictMilesBean> callback, String sn) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // Uses the same path as calculatePredictMiles; this call reads with GET, while that one
        // posts with POST.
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
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("load", load);
        params.put("batteryCapacity", batteryCapacity);
        params.put("gear", gear);
        params.put("temperature", temperature);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "motoinfo/es_mileage");
        // No token is sent; the form carries only sn and the four prediction inputs.
        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser<Integer>("status", Integer.class), callback);
    }

    /**
     * 获取二维码.
     *
     * @param callback 获取二维码回调.
     * @param content  二维码内容.
     */
    public static void getQrCode(String content, RequestDataCallback<QRCodeBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "v3/qrcode");
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser<>(QRCodeBean.class), callback);
    }
}
