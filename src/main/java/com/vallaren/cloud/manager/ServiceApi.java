/*
 * Wraps the app's server calls for service orders, car washing, smart-service packages, service
 * stations, ride tracks, favorite locations, batteries and tire gauges as static methods. Each
 * method builds its URL through UrlApiConstant, either on the app API base URL or through
 * buildSrvUrl, fills a parameter map and passes it to the HttpManager singleton with a parser. The
 * parser decides how the reply is decoded: ObjectParser maps it to one bean, ListParser or
 * ListParser2 to a list, FieldParser to one named field, and RawParser returns the text unchanged.
 * The class keeps no state of its own but reads the session token, location, car serial and build
 * flags from shared stores at the moment of each call. A few methods chain others:
 * runStationAndFavoriteTasks joins two loaders through a TaskCoordinator, and getTirePressureData
 * reshapes the statistics reply into TirePressureData items.
 */
package com.vallaren.cloud.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.bean.BranchesCommentsListBean;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.FavoriteLocationBean;
import com.vallaren.cloud.bean.MainDialogItemBean;
import com.vallaren.cloud.bean.OrderPurchaseInfo;
import com.vallaren.cloud.bean.SmartServiceMainBean;
import com.vallaren.cloud.bean.SmartServiceRecordBean;
import com.vallaren.cloud.bean.SmartServiceSKUBean;
import com.vallaren.cloud.bean.StoreIdBean;
import com.vallaren.cloud.bean.StoryShareBean;
import com.vallaren.cloud.bean.TreasurePointBean;
import com.vallaren.cloud.modules.battery.bean.BatteryBindStateBean;
import com.vallaren.cloud.modules.battery.bean.BatteryDetails;
import com.vallaren.cloud.modules.carmanager.bean.TimezoneListBean;
import com.vallaren.cloud.modules.examination.bean.SmartExamineBean;
import com.vallaren.cloud.modules.maintenance.bean.RepairServiceOrderDetailBean;
import com.vallaren.cloud.modules.maintenance.bean.ServiceOrderDetailInfo;
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainReservationData;
import com.vallaren.cloud.modules.niucare.bean.ServiceOrderCommentKeyword;
import com.vallaren.cloud.modules.niucare.bean.ServiceOrderCommentTag;
import com.vallaren.cloud.modules.niucare.bean.ServiceOrderStatusBean;
import com.vallaren.cloud.modules.pocket.bean.NiuCardBean;
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean;
import com.vallaren.cloud.modules.pocket.bean.PocketCardBean;
import com.vallaren.cloud.modules.pocket.bean.PreferredStore;
import com.vallaren.cloud.modules.riding.bean.TrackOssCertificate;
import com.vallaren.cloud.modules.servicestore.bean.ServiceStoreFilterBean;
import com.vallaren.cloud.modules.servicestore.bean.ServiceStoreListItemFilterBean;
import com.vallaren.cloud.modules.smartservice.bean.OrderCreatedOrderBean;
import com.vallaren.cloud.modules.smartservice.bean.OrderPaymentStatusBean;
import com.vallaren.cloud.modules.smartservice.bean.SmartServiceStatusBean;
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean;
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureBean;
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureStatisticsBean;
import com.vallaren.cloud.modules.tirepressure.bean.V2TirePressureData;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureData;
import com.vallaren.cloud.modules.washcar.bean.WashCarDetailBean;
import com.vallaren.cloud.modules.washcar.bean.WashCarServiceBean;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.TaskCoordinator;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.parser.FieldParser;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ListParser2;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.RawParser;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.utils.StringUtils;
import app.config.AppConfig;
import app.common.LanguageManager;
import log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Has no fields, so there is nothing to reset or initialise before use. Because the token,
 * location and flags are read fresh inside each method, a changed login or position takes effect
 * on the very next call.
 */
public final class ServiceApi {
    /**
     * The private constructor stops instances from being created, since every member is static.
     */
    private ServiceApi() {
    }

    /**
     * 创建智能检测
     */
    public static void createIntelligentDetection(RequestCallback<SmartExamineBean> callBack, String sn) {
        // create, cancel and the status query all use this same path. The POSTs are told apart by
        // the "type" form field, while the query is a GET that carries no type.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/intelligent_detection");
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("type", "create");

        // The form fields are posted and ObjectParser maps the reply data to a SmartExamineBean.
        // Nothing is kept here, so any id needed later by cancelIntelligentDetection must be held
        // by the caller.
        HttpManager
                .getInstance()
                .postFormWithResult(url, params, new ObjectParser<>(SmartExamineBean.class), callBack);
    }

    /**
     * 取消智能检测
     */
    public static void cancelIntelligentDetection(RequestCallback<String> callBack, String sn, String id) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/intelligent_detection");
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("id", id);
        // With type "cancel", the server needs both the car's sn and the id of the detection to
        // stop.
        params.put("type", "cancel");

        // RawParser hands the reply to the callback as a plain String, with no mapping to a bean.
        HttpManager
                .getInstance()
                .postFormWithResult(url, params, RawParser.INSTANCE, callBack);
    }

    /**
     * 查询智能检测状态
     */
    public static void getIntelligentDetection(RequestCallback<SmartExamineBean> callBack, String sn) {
        // This is the same URL as create and cancel, read with a GET. It sends only sn, with no
        // type field.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/intelligent_detection");
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);

        HttpManager
                .getInstance()
                .getNoCacheResult(url, params, new ObjectParser<>(SmartExamineBean.class), callBack);
    }


    /**
     * 获取智能评分
     */
    public static void getIntelligentDetectionScore(RequestCallback<Integer> callBack, String sn) {
        // This reads the same endpoint as getIntelligentDetection.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/intelligent_detection");
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);

        // FieldParser takes only the "score" field of the reply as an Integer, so a caller that
        // needs just the score does not have to handle the full SmartExamineBean.
        HttpManager.getInstance()
                .getNoCacheResult(url, params, new FieldParser<>("score", Integer.class), callBack);
    }

    public static void getServiceStatus(RequestCallback<List<ServiceOrderStatusBean>> requestCallBack, String serviceNo) {
        // Service-order endpoints use buildSrvUrl rather than the app API base. Unlike the
        // buildUrl calls in this class, they put the session token into the request themselves.
        String url = UrlApiConstant.buildSrvUrl("app/serve/status");

        String token = UserSessionStore.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("no", serviceNo);

        // ListParser2 decodes the list for this srv endpoint. The same bean type is read with
        // ListParser in getWashServiceProcess.
        ListParser2<ServiceOrderStatusBean> parser = new ListParser2<>(ServiceOrderStatusBean.class);

        HttpManager.getInstance().postFormWithResult(url, params, parser, requestCallBack);
    }

    /**
     * 提交服务单
     *
     * @param params
     */
    public static void submitServiceOrder(Map<String, String> params, RequestCallback<ServiceOrderDetailInfo> requestCallBack) {
        // The caller's map is changed in place because the token is added to it. The map must
        // therefore be mutable, and any "token" key already in it is overwritten.
        String url = UrlApiConstant.buildSrvUrl("app/serve/submit");

        String token = UserSessionStore.getInstance().getToken();
        params.put("token", token);

        // Only the "detail" field of the reply is decoded into ServiceOrderDetailInfo, so any
        // other fields in the reply are not passed on to the callback.
        HttpManager.getInstance().postFormWithResult(url,
                params,
                new FieldParser<>("detail", ServiceOrderDetailInfo.class),
                requestCallBack);
    }

    /**
     * 取消服务单
     */
    public static void cancelRepairService(String mServiceNo, String desc, RequestCallback<RepairServiceOrderDetailBean> callback) {
        // The cancel is sent as form fields: token, service number under "no", and the free-text
        // reason under "desc". The reply is mapped to the updated order detail.
        String url = UrlApiConstant.buildSrvUrl("app/serve/cancel");
        HashMap<String, String> formBody = new HashMap<>();
        formBody.put("token", UserSessionStore.getInstance().getToken());
        formBody.put("no", mServiceNo);
        formBody.put("desc", desc);

        ObjectParser<RepairServiceOrderDetailBean> parser = new ObjectParser<>(RepairServiceOrderDetailBean.class);

        HttpManager.getInstance().postFormWithResult(url, formBody, parser, callback);
    }

    /**
     * 获取保修站ID
     */
    public static void getWarrantyStoreId(String url, String sn,
                                          RequestCallback<StoreIdBean> requestCallback) {

        // The parameter called url is not where the request goes. It is sent as the body field
        // "url", and the request itself goes to url_service.
        String url_service = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl,
                "v5/warranty_card/get_store_id");

        Map<String, Object> param = new HashMap<>();
        param.put("url", url);
        param.put("sn", sn);

        // postJsonMap sends the map as a JSON body rather than as form fields.
        HttpManager.getInstance().postJsonMap(url_service, param,
                new ObjectParser<>(StoreIdBean.class), requestCallback);
    }

    /**
     * 保存保修站ID
     */
    public static void saveWarrantyStore(String sn, PreferredStore preferredStore,
                                         RequestCallback<String> requestCallback) {

        String url_service = UrlApiConstant
                .buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/warranty_card/save_store");

        // preferredStore must not be null, since each field is read from it. Its id goes out under
        // "store_id", and lat, lng and qr_scanned are sent as the store returns them.
        Map<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        param.put("store_id", preferredStore.getId());
        param.put("name", preferredStore.getName());
        param.put("address", preferredStore.getAddress());
        param.put("contact_number", preferredStore.getContactNumber());
        param.put("lat", preferredStore.getLat());
        param.put("lng", preferredStore.getLng());
        param.put("qr_scanned", preferredStore.getQrScanned());

        // ObjectParser with String.class turns the reply data into a String.
        HttpManager.getInstance().postJsonMap(url_service, param, new ObjectParser<>(String.class),
                requestCallback);
    }

    /**
     * 洗车服务提交信息
     */
    public static void submitWashReservation(String sn, String type, String couponSkuId,
                                             String serviceId, final RequestCallback<NiuCareMaintainReservationData> callback) {

        // Although the name says submit, this goes out through getNoCacheResult. The four values
        // therefore travel as request parameters, not as a body.
        String url_service = UrlApiConstant
                .buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_wash/submitInfo");
        HashMap<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        // The coupon sku id goes out under the lower-case key "couponskuid", and the service id
        // under "serviceid".
        param.put("couponskuid", couponSkuId);
        param.put("type", type);
        param.put("serviceid", serviceId);

        HttpManager
                .getInstance()
                .getNoCacheResult(url_service, param, new ObjectParser<>(NiuCareMaintainReservationData.class), callback);
    }

    /**
     * 获取保修站筛选条件数据
     */
    public static void getStationFilter(RequestCallback<ServiceStoreFilterBean> callback) {
        // This call has no filter arguments. The empty map is passed only because getNoCacheResult
        // takes one.
        HashMap<String, Object> param = new HashMap<>();

        String url = UrlApiConstant.buildSrvUrl("v2/api/station/screen");

        HttpManager
                .getInstance()
                .getNoCacheResult(url,
                        param,
                        new ObjectParser<>(ServiceStoreFilterBean.class),
                        callback);
    }

    /**
     * 获取服务单商家列表筛选条件数据
     *
     * @param callback 回调
     */
    public static void getStationListFilter(RequestCallback<List<ServiceStoreListItemFilterBean>> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // This returns a list through ListParser2, while getStationFilter returns one
        // ServiceStoreFilterBean.
        String url = UrlApiConstant.buildSrvUrl("v2/api/station/list/screen");
        HttpManager
                .getInstance()
                .getNoCacheResult(url,
                        param,
                        new ListParser2<>(ServiceStoreListItemFilterBean.class),
                        callback);
    }

    /**
     * 发送评论
     */
    public static void addRepairComment(HashMap<String, String> param,
                                        RequestCallback<RepairServiceOrderDetailBean> callback) {
        // The caller's map is posted unchanged. Nothing adds a token here, unlike
        // getServiceStatus, so the map must already carry every field the endpoint needs.
        String url = UrlApiConstant.buildSrvUrl("v2/api/serve/add/comment");
        ObjectParser<RepairServiceOrderDetailBean> parser = new ObjectParser<>(RepairServiceOrderDetailBean.class);
        HttpManager
                .getInstance()
                .postFormWithResult(url, param, parser, callback);
    }

    /**
     * 发送新版评论
     */
    public static void addRepairNewComment(HashMap<String, String> param,
                                           RequestCallback<RepairServiceOrderDetailBean> callback) {
        // This has the same shape as addRepairComment but a different path. The two are picked by
        // which comment form the caller builds.
        String url = UrlApiConstant.buildSrvUrl("v2/api/serve/newcomment");
        HttpManager
                .getInstance()
                .postFormWithResult(url, param, new ObjectParser<>(RepairServiceOrderDetailBean.class), callback);
    }

    /**
     * 预约时间
     */
    public static void updateWashCar(HashMap<String, String> map, final RequestCallback<WashCarDetailBean> callback) {
        // updateWashCar and submitWashCar differ only in their path. Both post the caller's map as
        // form fields and map the reply to a WashCarDetailBean.
        String url = UrlApiConstant
                .buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_wash/update");
        HttpManager.getInstance()
                .postFormWithResult(url,
                        map,
                        new ObjectParser<>(WashCarDetailBean.class),
                        callback);
    }

    /**
     * 预约洗车
     */
    public static void submitWashCar(HashMap<String, String> map, final RequestCallback<WashCarDetailBean> callback) {
        String url = UrlApiConstant
                .buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_wash/submit");
        HttpManager.getInstance()
                .postFormWithResult(url,
                        map,
                        new ObjectParser<>(WashCarDetailBean.class),
                        callback);
    }

    /**
     * 获取洗车券
     */
    public static void getWashCarCoupons(String couponId, String sn, final RequestCallback<List<NiuCouponBean>> callback) {
        // Both arguments are optional.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl,
                "v3/service/niu_wash/coupon");
        HashMap<String, Object> param = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so neither kind of value is ever sent.
        // For example, sn "" with couponId "c1" sends only couponskuid=c1, and two empty arguments
        // send no parameters at all.
        if (!TextUtils.isEmpty(sn)) {
            param.put("sn", sn);
        }
        if (!TextUtils.isEmpty(couponId)) {
            param.put("couponskuid", couponId);
        }
        HttpManager
                .getInstance()
                .getNoCacheResult(url, param, new ListParser<>(NiuCouponBean.class), callback);
    }

    /**
     * 获取洗车服务列表
     */
    public static void getWashCarServices(RequestCallback<List<WashCarServiceBean>> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl,
                "v3/service/niu_wash/list");
        // The service list takes no arguments.
        HashMap<String, Object> param = new HashMap<>();

        HttpManager
                .getInstance()
                .getNoCacheResult(url, param, new ListParser<>(WashCarServiceBean.class), callback);
    }

    /**
     * 获取洗车服务详情
     */
    public static void getWashCarDetail(@NonNull String orderId,
                                        @NonNull RequestCallback<WashCarDetailBean> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // orderId is marked @NonNull and is sent under "id".
        param.put("id", orderId);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl,
                "v3/service/niu_wash/detail");
        HttpManager
                .getInstance()
                .getNoCacheResult(url, param, new ObjectParser<>(WashCarDetailBean.class), callback);
    }

    /**
     * 获取工单服务进度列表
     */
    public static void getWashServiceProcess(String id,
                                             RequestCallback<List<ServiceOrderStatusBean>> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // The progress steps come back as ServiceOrderStatusBean, the same type that
        // getServiceStatus returns for repair orders.
        param.put("id", id);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl,
                "v3/service/niu_wash/service_process");
        HttpManager
                .getInstance()
                .getNoCacheResult(url, param, new ListParser<>(ServiceOrderStatusBean.class), callback);
    }

    /**
     * 上传图片
     */
    public static void postTheftPictures(List<String> pictureLists,
                                         RequestCallback<List<String>> requestCallback) {
        String url = UrlApiConstant
                .buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/theft/post_file");

        // The one extra field is the fixed value "niuapp" under "id", passed to postMoreFile next
        // to the list of pictures.
        HashMap<String, String> headParams = new HashMap<>();
        headParams.put("id", "niuapp");
        // postMoreFile gets the picture list as strings. The reply is read as a list of strings
        // through ListParser.
        HttpManager.getInstance().postMoreFile(url,
                headParams,
                pictureLists,
                new ListParser<>(String.class),
                requestCallback);
    }

    public static void getSmartServicePayment(String orderId, String payment, final RequestCallback<OrderPurchaseInfo> callBack) {
        // This posts the order id together with the chosen payment string. The reply is mapped to
        // OrderPurchaseInfo for the purchase step.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/smart_service/payment");
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("payment", payment);
        HttpManager.getInstance().postFormWithResult(url, param, new ObjectParser<>(OrderPurchaseInfo.class), callBack);
    }

    /** The smart-service page of one car: its package, deadline, remaining days and features. */
    public static void getSmartServiceMain(String sn, final RequestCallback<SmartServiceMainBean> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/smart_service/main");
        Map<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        HttpManager.getInstance().getNoCacheResult(url, param, new ObjectParser<>(SmartServiceMainBean.class), callback);
    }

    /** The smart-service packages on sale for one car, with the agreement link. */
    public static void requestSmartServiceSku(String sn, final RequestCallback<SmartServiceSKUBean> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/smart_service/sku");
        Map<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        HttpManager.getInstance().getNoCacheResult(url, param, new ObjectParser<>(SmartServiceSKUBean.class), callback);
    }

    /** One page of a car's smart-service records; an empty indexId asks for the first page. */
    public static void getSmartServiceRecord(String sn, String indexId, final RequestCallback<List<SmartServiceRecordBean>> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/smart_service/record");
        Map<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        // indexId is put into the map exactly as given, including null or empty.
        param.put("indexId", indexId);
        HttpManager.getInstance().getNoCacheResult(url, param, new ListParser<>(SmartServiceRecordBean.class), callback);
    }

    public static void getSmartServiceStatus(String sn, String deviceType, final RequestCallback<SmartServiceStatusBean> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/smart_service/status");
        Map<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        // The device type goes out under the lower-case key "devicetype", next to sn.
        param.put("devicetype", deviceType);
        HttpManager.getInstance().getNoCacheResult(url, param, new ObjectParser<>(SmartServiceStatusBean.class), callback);
    }

    public static void createSmartServiceOrder(String skuId, String sn, final RequestCallback<OrderCreatedOrderBean> callBack) {
        // createSmartServiceOrder posts skuId and sn to this path, while getSmartServiceOrder
        // reads the same path with a GET.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/smart_service/order");
        Map<String, String> param = new HashMap<>();
        param.put("skuId", skuId);
        param.put("sn", sn);

        HttpManager.getInstance().postFormWithResult(url, param, new ObjectParser<>(OrderCreatedOrderBean.class), callBack);
    }

    public static void getSmartServiceOrder(String orderId, final RequestCallback<OrderPaymentStatusBean> callBack) {
        // This GET on the order path takes only the orderId. Nothing in this class stores that id,
        // so callers carry it between createSmartServiceOrder, getSmartServicePayment and this
        // call.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/smart_service/order");
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);

        HttpManager.getInstance().getNoCacheResult(url, param, new ObjectParser<>(OrderPaymentStatusBean.class), callBack);
    }

    /**
     * 兑换智能服务
     */
    public static void exchangeSmartService(
            @NonNull String couponNo, @NonNull String sn,
            @NonNull RequestCallback<String> requestCallback) {
        String url = UrlApiConstant
                .buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/smart_service/exchange");
        Map<String, Object> param = new HashMap<>();
        // The coupon number goes out under the key "coupon_id". The reply comes back as raw text.
        param.put("coupon_id", couponNo);
        param.put("sn", sn);
        HttpManager.getInstance().postJsonMap(url, param, RawParser.INSTANCE, requestCallback);
    }

    public static void getPocketCard(RequestCallback<PocketCardBean> callback) {
        // The three wallet-card calls send no parameters. They differ in path and in whether the
        // reply becomes one bean or a list.
        HashMap<String, Object> param = new HashMap<>();
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/user_wallet/niu_card");
        HttpManager.getInstance().getNoCacheResult(url, param, new ObjectParser<>(PocketCardBean.class), callback);
    }

    public static void getNiuCardDetail(RequestCallback<NiuCardBean> callback) {
        HashMap<String, Object> param = new HashMap<>();
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/user_wallet/niu_card/detail");
        HttpManager.getInstance().getNoCacheResult(url, param, new ObjectParser<>(NiuCardBean.class), callback);
    }

    public static void getNiuCardList(RequestCallback<List<NiuCardBean>> callback) {
        HashMap<String, Object> param = new HashMap<>();
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/user_wallet/niu_card/list");
        HttpManager.getInstance().getNoCacheResult(url, param, new ListParser<>(NiuCardBean.class), callback);
    }

    /**
     * This runs as one task of the TaskCoordinator made in runStationAndFavoriteTasks. It reports
     * its outcome through completeTask under its own name.
     */
    private static void loadNearbyStationsTask(String taskName, final TaskCoordinator coordinator) {
        Logger2.info("ServiceManager", "exec task " + taskName);
        // Index 0 of the stored coordinates is latitude and index 1 is longitude. The favorites
        // task and getFeaturesSwitch read them the same way.
        double[] latLng = LocationStore.getInstance().getLatLng();
        // String concatenation uses Double.toString, so very small or very large values come out
        // in exponent form. For example, 0.0001 becomes "1.0E-4".
        String latitude = "" + latLng[0];
        String longitude = "" + latLng[1];

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("lat", latitude);
        paramMap.put("lng", longitude);
        // Only the first page is asked for, with up to 100 collected stations.
        paramMap.put("page", 1);
        paramMap.put("page_size", 100);

        // fetchCollectedStations adds intl, token and version to this same map. In debug mode it
        // may also replace lat and lng with the test location.
        fetchCollectedStations(paramMap, new RequestCallback<List<BranchesListBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<List<BranchesListBean>> result) {
                // On success the list is passed on, and on failure the error message string is
                // passed under the same task name. The complete callback must therefore check
                // which kind of value it received.
                coordinator.completeTask(taskName, result.getData());
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                coordinator.completeTask(taskName, msg);
            }
        });
    }

    private static void loadFavoriteTask(String taskName, final TaskCoordinator coordinator) {
        Logger2.info("ServiceManager", "exec task " + taskName);
        // This loads the user's saved favorite locations through getFavoriteLocations and takes no
        // location or paging input.
        getFavoriteLocations(new RequestCallback<List<FavoriteLocationBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<List<FavoriteLocationBean>> result) {
                // As in the station task, the result is either the data from the reply or, from
                // onFailure, the message String.
                coordinator.completeTask(taskName, result.getData());
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                coordinator.completeTask(taskName, msg);
            }
        });
    }

    public static void runStationAndFavoriteTasks(String favoriteTaskName, String stationTaskName,
                                                  TaskCoordinator.CompleteCallback completeCallback) {
        // A new coordinator is made for each call, so two runs share no task state.
        TaskCoordinator coordinator = new TaskCoordinator();
        // Each lambda gets the coordinator as its task argument and passes it on. Each loader
        // reports under the name it was added with, so the complete callback can tell the two
        // results apart only by these names.
        coordinator.addTask(favoriteTaskName, task -> loadFavoriteTask(favoriteTaskName, task));
        coordinator.addTask(stationTaskName, task -> loadNearbyStationsTask(stationTaskName, task));
        // The complete callback is set before startAll. That way it is already in place if a task
        // finishes while startAll is still running.
        coordinator.setCompleteCallback(completeCallback);
        coordinator.startAll();
    }

    public static void getMainDialogItems(String sn, RequestCallback<List<MainDialogItemBean>> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/index/dialog_box");
        // AndroidX ArrayMap is used here instead of HashMap. Both are Maps, so the call to
        // HttpManager is the same.
        Map<String, Object> param = new ArrayMap<>();
        param.put("sn", sn);
        // share_story is always sent as the fixed string form of 7.
        param.put("share_story", String.valueOf(7));
        HttpManager.getInstance()
                .getNoCacheResult(url, param, new ListParser<>(MainDialogItemBean.class), callback);
    }


    public static void postStoryLikeDialog(String itemId, int operType, RequestCallback<String> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/index/like_dialog_box");
        Map<String, Object> param = new ArrayMap<>();
        param.put("story_id", itemId);
        // operType goes out as the number under "action", and the item id under "story_id".
        param.put("action", operType);
        HttpManager.getInstance()
                .postJsonMap(url, param, RawParser.INSTANCE, callback);
    }

    public static void getStoryShareInfo(String storyId, RequestCallback<StoryShareBean> callback) {
        // The story id is placed into the path. For example, "42" gives
        // v5/index/share_story/42/info, and a null id gives "null" in the path.
        String format = String.format("v5/index/share_story/%s/info", storyId);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, format);
        // getWithResult takes no parameter map, so everything the server needs is in the path.
        HttpManager.getInstance()
                .getWithResult(url, new ObjectParser<>(StoryShareBean.class), callback);
    }

    /**
     * 问卷小tips拒绝
     */
    public static void postSurveyReject(int type,String storyId, boolean showStoryShare, RequestCallback<String> requestCallback) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("dialog_box_type", type);
        param.put("story_id", storyId);
        // click_result is "share" when showStoryShare is true and "reject" otherwise. The same
        // endpoint therefore records both answers to the dialog.
        param.put("click_result", showStoryShare?"share":"reject");
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/survey/reject");
        HttpManager.getInstance().postJsonMap(url, param, RawParser.INSTANCE, requestCallback);
    }

    public static void rejectSurvey(String sn, int type) {
        // This posts to the same survey reject path as postSurveyReject, but sends sn and the
        // dialog type with no story or click result.
        Map<String, Object> param = new ArrayMap<>();
        param.put("sn", sn);
        param.put("dialog_box_type", type);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/survey/reject");
        // null is passed as the callback, so nothing here sees whether the request worked.
        HttpManager.getInstance().postJsonMap(url, param, RawParser.INSTANCE, null);
    }

    /**
     * The caller's map is changed in place. It must be mutable, and the intl, token and version
     * keys are always overwritten.
     */
    public static void fetchCollectedStations(Map<String, Object> paramMap, RequestCallback<List<BranchesListBean>> callBack) {
        if (Logger2.isDebugMode()) {
            double[] latLng = LocationStore.getInstance().getTestLatLng();
            // The test coordinates replace the caller's lat and lng only when debug mode is on and
            // isInsideRegion accepts them. In every other case the caller's own values are sent.
            if (UnitUtils.isInsideRegion(latLng[0], latLng[1])) {
                paramMap.put("lat", "" + latLng[0]);
                paramMap.put("lng", "" + latLng[1]);
            }
        }

        // intl is 1 when AppConfig.isDomestic is false and 0 when it is true. addStationCollected
        // and removeStationCollected read AppConfig.isOverseas instead.
        paramMap.put("intl", !AppConfig.isDomestic ? 1 : 0);
        paramMap.put("token", UserSessionStore.getInstance().getToken());
        paramMap.put("version", DisplayViewUtils.getVersionName());

        String url = UrlApiConstant.buildSrvUrl("v2/api/station/collection/collected");

        HttpManager
                .getInstance()
                .getNoCacheResult(url,
                        paramMap,
                        new ListParser<BranchesListBean>(BranchesListBean.class),
                        callBack);
    }

    public static void sortStations(int[] ids, RequestCallback<String> requestCallback) {
        Map<String, Object> param = new HashMap<>();
        // The int array is put into the JSON body as given. The order of ids is the order sent to
        // the server.
        param.put("ids", ids);
        String url = UrlApiConstant.buildSrvUrl("v2/api/station/collection/sort");
        HttpManager.getInstance().postJsonMap(url, param, RawParser.INSTANCE, requestCallback);
    }

    public static void getStationDetail(String id, RequestCallback<BranchesListBean> callBack) {
        Map<String, Object> paramMap = new HashMap<>();
        // StringUtils.parseInt turns the string id into a number before it is sent.
        paramMap.put("id", StringUtils.parseInt(id));
        double[] latLng = LocationStore.getInstance().getLatLng();
        // Here lat and lng go as doubles taken straight from LocationStore. fetchCollectedStations
        // and searchStations send them as strings, and this method never uses the debug test
        // location.
        paramMap.put("lat", latLng[0]);
        paramMap.put("lng", latLng[1]);
        paramMap.put("token", UserSessionStore.getInstance().getToken());
        paramMap.put("intl", !AppConfig.isDomestic ? 1 : 0);  //国内版为0 海外版为1
        paramMap.put("version", DisplayViewUtils.getVersionName());
        String url = UrlApiConstant.buildSrvUrl("v2/api/station/domestic/detail");
        HttpManager
                .getInstance()
                .getNoCacheResult(url,
                        paramMap,
                        new ObjectParser<>(BranchesListBean.class),
                        callBack);
    }

    public static void getStationComments(String id, int page, int pageSize, int order, String isAuto, RequestCallback<BranchesCommentsListBean> callBack) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", StringUtils.parseInt(id));
        paramMap.put("page", page);
        paramMap.put("page_size", pageSize);
        paramMap.put("order", order);
        // isAuto must not be null, because isEmpty is called on it directly. An empty string
        // leaves out is_auto completely, while any other value is sent as given.
        if (!isAuto.isEmpty())
            paramMap.put("is_auto", isAuto);

        String url = UrlApiConstant.buildSrvUrl("v2/api/station/collection/comment");

        HttpManager
                .getInstance()
                .getNoCacheResult(url,
                        paramMap,
                        new ObjectParser<>(BranchesCommentsListBean.class),
                        callBack);
    }

    public static void addStationCollected(String id, final RequestCallback<String> requestCallback) {
        String url = UrlApiConstant.buildSrvUrl("v2/api/station/collection/addCollected");

        Map<String, Object> param = new HashMap<>();
        param.put("token", UserSessionStore.getInstance().getToken());
        // The station id is parsed to a number and sent as "sid" in the JSON body, together with
        // the token.
        param.put("sid", StringUtils.parseInt(id));

        // intl here follows AppConfig.isOverseas: 1 when true, 0 otherwise.
        if (AppConfig.isOverseas) {
            param.put("intl", 1);
        } else {
            param.put("intl", 0);
        }
        HttpManager.getInstance().postJsonMap(url, param, RawParser.INSTANCE, requestCallback);
    }

    public static void removeStationCollected(String id, final RequestCallback<String> requestCallback) {
        String url = UrlApiConstant.buildSrvUrl("v2/api/station/collection/deleteCollected");

        Map<String, Object> param = new HashMap<>();
        param.put("token", UserSessionStore.getInstance().getToken());
        param.put("sid", StringUtils.parseInt(id));
        if (AppConfig.isOverseas) {
            param.put("intl", 1);
        } else {
            param.put("intl", 0);
        }
        // The same token, sid and intl values as in addStationCollected are sent, but through
        // getNoCacheResult rather than as a JSON body.
        HttpManager.getInstance().getNoCacheResult(url, param, RawParser.INSTANCE, requestCallback);
    }

    public static void searchStations(Map<String, Object> params, RequestCallback<List<BranchesListBean>> callBack) {
        String url = UrlApiConstant.buildSrvUrl("v2/api/station/domestic/search");
        // The caller's map must be mutable, because intl, version and, in debug mode, lat and lng
        // are written into it. No token is added here, unlike fetchCollectedStations.
        params.put("intl", !AppConfig.isDomestic ? 1 : 0);  //国内版为0 海外版为1

        if (Logger2.isDebugMode()) {
            double[] latLng = LocationStore.getInstance().getTestLatLng();
            if (UnitUtils.isInsideRegion(latLng[0], latLng[1])) {
                params.put("lat", "" + latLng[0]);
                params.put("lng", "" + latLng[1]);
            }
        }

        params.put("version", DisplayViewUtils.getVersionName());

        HttpManager
                .getInstance()
                .getNoCacheResult(url,
                        params,
                        new ListParser<>(BranchesListBean.class),
                        callBack);
    }

    public static void postKnowledgeFeedback(Map<String, String> param, RequestCallback<String> requestCallBack) {
        // The current car's sn from CarShareStore is written into the caller's map. This replaces
        // any sn already there, so the map must be mutable.
        param.put("sn", CarShareStore.getInstance().getSn());
        String url = UrlApiConstant.buildSrvUrl("support/knowledge/feedback");
        HttpManager.getInstance().postFormWithResult(url, param, RawParser.INSTANCE, requestCallBack);
    }

    public static void uploadTrackGo(String sn, String trackId, String timezone, RequestCallback<String> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/track/go/upload");
        Map<String, Object> param = new ArrayMap<>();
        param.put("sn", sn);
        param.put("track_id", trackId);
        // The track id goes out as "track_id" with the time zone string as given.
        param.put("timezone", timezone);
        HttpManager.getInstance()
                .postJsonMap(url, param, RawParser.INSTANCE, callback);
    }

    public static void uploadTrackFile(String sn, File trackFile, RequestCallback<String> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/cycling_mode/upload_track");
        Map<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        // The File object goes into the multipart map next to sn. HttpManager.postMultipart builds
        // the parts from it.
        param.put("file", trackFile);
        HttpManager.getInstance()
                .postMultipart(url, param, false, RawParser.INSTANCE, callback);
    }

    public static void uploadTrackData(String sn, String trackData, RequestCallback<String> callback) {
        // This uses the same path as uploadTrackFile.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/cycling_mode/upload_track");
        Map<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        // sn is added to the query string through HttpManager.buildUrl, and trackData is posted as
        // the raw JSON body text.
        HttpManager.getInstance()
                .postJson(HttpManager.buildUrl(url, param).toString(), trackData, RawParser.INSTANCE, callback);
    }

    public static void getTrackOssCertificate(String sn, @NotNull RequestCallback<TrackOssCertificate> requestDataCallback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/track/oss/certificate");
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // The reply is mapped to TrackOssCertificate for this car's sn.
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(TrackOssCertificate.class), requestDataCallback);
    }

    public static void reportStationError(String siteid, String error_type, RequestCallback requestCallback) {
        String url = UrlApiConstant.buildSrvUrl("v2/api/station/domestic/report");

        Map<String, Object> param = new HashMap<>();
        param.put("token", UserSessionStore.getInstance().getToken());
        // Both the site id and the error type are parsed to numbers. The reporter's name and
        // mobile are taken from the current session and sent with them.
        param.put("site_id", StringUtils.parseInt(siteid));
        param.put("error_type", StringUtils.parseInt(error_type));
        param.put("uname", UserSessionStore.getInstance().getRealname());
        param.put("mobile", UserSessionStore.getInstance().getMobile());

        HttpManager.getInstance().postJsonMap(url, param, RawParser.INSTANCE, requestCallback);
    }

    public static void getTimezoneList(RequestCallback<TimezoneListBean> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // The full time-zone list needs no parameters.
        HttpManager.getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/timezone/get_list"), param, new ObjectParser<>(TimezoneListBean.class), callback);
    }

    public static void searchTimezones(String contextName, RequestCallback<List<TimezoneListBean.TimezoneBean>> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("context_name", contextName);
        HttpManager.getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/timezone/search_list"),
                        param, new ListParser<>(TimezoneListBean.TimezoneBean.class, "timezone_list"), callback);
    }

    public static void getBatteryInfo(String bmsId, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        HttpManager.getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/battery_bind/battery_info/" + bmsId), param, new FieldParser<>("bms_sku", String.class), callback);
    }

    public static void checkQrcodeBinded(String qrCode, RequestCallback<Boolean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("qrcode", qrCode);
        HttpManager.getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/aero/qrcode/binded"), params, new FieldParser<>("isBinded", Boolean.class), callback);
    }

    public static void getBatteryUnbindList(String sn, RequestCallback<ArrayList<BatteryBindStateBean>> callback) {
        HashMap<String, Object> param = new HashMap<>();
        HttpManager
                .getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/battery_bind/unbind_list/" + sn), param, new ListParser<BatteryBindStateBean>(BatteryBindStateBean.class), callback);
    }

    public static void bindBattery(String bmsId, String sn, String nickName, String skuName, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        param.put("nick_name", nickName);
        param.put("bms_id", bmsId);
        // The skuName argument goes out under the key "type".
        param.put("type", skuName);
        HttpManager.getInstance()
                .postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/battery_bind/bind"), param, RawParser.INSTANCE, callback);
    }

    public static void getBatteryDetail(String bmsId, RequestCallback<BatteryDetails> callback) {
        HashMap<String, Object> param = new HashMap<>();
        HttpManager.getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/battery_bind/battery_detail/" + bmsId), param, new ObjectParser<>(BatteryDetails.class), callback);
    }

    public static void unbindBattery(String bmsId, String code, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("bms_id", bmsId);
        param.put("verify_code", code);
        // verify_type is always "unbind_device". The code the user entered goes out as
        // verify_code.
        param.put("verify_type", "unbind_device");

        HttpManager.getInstance()
                .postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/battery_bind/unbind_battery"), param, RawParser.INSTANCE, callback);
    }

    public static void checkWashAppointmentUpdatable(String orderId, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", orderId);
        // The reply is returned raw, and the caller reads from it whether the appointment can
        // still be changed.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_wash/whether_can_update_appointment");

        HttpManager.getInstance()
                .getNoCacheResult(url, param, RawParser.INSTANCE, callback);
    }

    public static void getFavoriteLocationByPoi(String poiId, RequestCallback<FavoriteLocationBean> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("poi_id", poiId);
        // Only the "record" field of the reply is mapped to a FavoriteLocationBean.
        HttpManager.getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/cycling_mode/favorite_location_by_op"), param, new FieldParser<>("record", FavoriteLocationBean.class), callback);
    }

    public static void saveFavoriteLocation(FavoriteLocationBean locationBean, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("lat", locationBean.getLat());
        param.put("lng", locationBean.getLng());
        // poi_id is made by locationBean.createPoiId() at call time and is not read from a stored
        // field. getFavoriteLocationByPoi looks a location up by this key.
        param.put("poi_id", locationBean.createPoiId());
        param.put("location_type", locationBean.getLocationType());
        param.put("addr_name", locationBean.getName());
        param.put("addr", locationBean.getAddress());

        // The "id" field of the reply is returned as a String. removeFavoriteLocation takes that
        // id.
        HttpManager.getInstance()
                .postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/cycling_mode/favorite_location"), param, new FieldParser<>("id", String.class), callback);
    }

    public static void removeFavoriteLocation(String locationId, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", locationId);
        HttpManager.getInstance()
                .postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/cycling_mode/remove_favorite_location"), param, RawParser.INSTANCE, callback);
    }

    public static void getFavoriteLocations(RequestCallback<List<FavoriteLocationBean>> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // loadFavoriteTask also uses this list call when it runs inside
        // runStationAndFavoriteTasks.
        HttpManager.getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/cycling_mode/favorite_location"), param, new ListParser<>(FavoriteLocationBean.class), callback);
    }

    /** Uploads a ride the phone recorded, as its track file, for the vehicle it was ridden on. */
    public static void uploadLocalRideTrackFile(String sn, File trackFile, RequestCallback<String> callback) {
        Map<String, Object> parts = new HashMap<>();
        parts.put("sn", sn);
        parts.put("file", trackFile);
        // This goes to upload_track_file, a different path from uploadTrackFile, though both send
        // sn and the File as multipart parts.
        HttpManager.getInstance()
                .postMultipart(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/cycling_mode/upload_track_file"), parts, false, RawParser.INSTANCE, callback);
    }

    /** Uploads a ride the phone recorded, as the track's JSON text when no file could be kept. */
    public static void uploadLocalRideTrackData(String sn, String trackData, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        // The track text is one string field, "data", inside a JSON body. uploadTrackData instead
        // posts the text itself as the body.
        param.put("data", trackData);
        HttpManager.getInstance()
                .postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/cycling_mode/upload_track_data"), param, RawParser.INSTANCE, callback);
    }

    /** Tells the server which of its tracks a linked ride became, with the phone's time zone. */
    public static void uploadTrackId(String sn, String trackId, String timeZone, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        // The key here is the camel-case "trackId". uploadTrackGo sends "track_id" to a different
        // path.
        param.put("trackId", trackId);
        param.put("timezone", timeZone);
        HttpManager.getInstance()
                .postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/cycling_mode/track_id"), param, RawParser.INSTANCE, callback);
    }

    public static void sortFavoriteLocations(String[] ids, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // The string array goes into the JSON body in the order given, which is the new order of
        // the saved locations.
        param.put("ids", ids);
        HttpManager.getInstance()
                .postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/cycling_mode/favorite_location_sort"), param, RawParser.INSTANCE, callback);
    }

    public static void getTirePressureRealtime(String sn, RequestCallback<V2TirePressureData> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        // The current gauge readings for the car are mapped to V2TirePressureData.
        HttpManager.getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/tire_gauge/realtime"), param, new ObjectParser<>(V2TirePressureData.class), callback);
    }

    public static void getTirePressureStatus(String sn, RequestCallback<BindedTirePressureBean> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        // The reply to this call is mapped to a BindedTirePressureBean for the car's sn.
        HttpManager.getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/tire_gauge/status"), param, new ObjectParser<>(BindedTirePressureBean.class), callback);
    }

    public static void bindTirePressure(String sn, String deviceId, boolean exchange, String postion, int method, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        param.put("device_id", deviceId);
        // exchange goes out as a JSON boolean and method as a number, while the other fields are
        // strings.
        param.put("exchange", exchange);
        param.put("postion", postion);
        param.put("method", method);

        HttpManager.getInstance()
                .postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/tire_gauge/bind"), param, RawParser.INSTANCE, callback);
    }

    public static void unbindTirePressure(String sn, String deviceId, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        // Both sn and device_id are needed to unbind a tire gauge.
        param.put("device_id", deviceId);

        HttpManager.getInstance()
                .postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/tire_gauge/unbind"), param, RawParser.INSTANCE, callback);
    }

    public static void getTirePressureBindStatus(String deviceId, RequestCallback<TirePressureBean> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // This is asked with the device id alone, with no car sn.
        param.put("device_id", deviceId);
        HttpManager.getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/tire_gauge/isbind"), param, new ObjectParser<>(TirePressureBean.class), callback);
    }

    public static void getTirePressureStatistics(String sn, String position, String sortBy, String itemId, String pageSize, RequestCallback<ArrayList<TirePressureStatisticsBean>> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        param.put("position", position);
        param.put("sortby", sortBy);
        param.put("item_id", itemId);
        // All five values, including the page size, are sent as strings, and ListParser2 decodes
        // the list. getTirePressureData calls this with sortby fixed to "3".
        param.put("pagesize", pageSize);
        HttpManager.getInstance()
                .getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/tire_gauge/statistics"), param, new ListParser2<>(TirePressureStatisticsBean.class), callback);
    }

    public static void bindTirePressureResult(String sn, String position, String target, boolean bind, RequestCallback<Boolean> callback) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("sn", sn);
        param.put("position", position);
        param.put("target", target);
        // A bind is reported as type "1" and an unbind as type "2". The reply is read from the
        // "isok" field as a Boolean.
        param.put("type", bind ? "1" : "2");
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/tire_gauge/bind_res");
        HttpManager.getInstance().postJsonMap(url, param, new FieldParser<>("isok", Boolean.class), callback);
    }

    public static void getTirePressureData(String sn, String position, String itemId, String pageSize,
                                           final RequestCallback<ArrayList<TirePressureData>> callback) {
        // This reads the statistics with sortBy fixed to "3" and turns each
        // TirePressureStatisticsBean into a TirePressureData.
        getTirePressureStatistics(sn, position, "3", itemId, pageSize, new RequestCallback<ArrayList<TirePressureStatisticsBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<ArrayList<TirePressureStatisticsBean>> s) {
                // A new result is built for the other item type. Only desc, and data when there
                // are items, are set on it.
                ResultSupport<ArrayList<TirePressureData>> result = new ResultSupport<>();
                result.setDesc(s.getDesc());
                ArrayList<TirePressureStatisticsBean> statisticsList = s.getData();
                // A null or empty list still goes through onResult, not onFailure. The result then
                // has the upstream desc and no data set.
                if (statisticsList == null || statisticsList.isEmpty()) {
                    deliverResult(callback, result);
                    return;
                }

                ArrayList<TirePressureData> list = new ArrayList<>(statisticsList.size());
                // Pressure, temperature, timestamp and the connected flag are copied one item at a
                // time, keeping the reply's order. For example, three statistics give a list of
                // three readings in the same order.
                for (TirePressureStatisticsBean b : statisticsList) {
                    TirePressureData data = new TirePressureData();
                    data.setPressure(b.getPressure());
                    data.setTemperature(b.getTemperature());
                    data.setTimestamp(b.getTimestamp());
                    data.setConnected(b.isTireConnect());
                    list.add(data);
                }
                result.setData(list);
                deliverResult(callback, result);
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                // Failures are passed to the caller unchanged, with the same message and code.
                callback.onFailure(msg, code);
            }
        });
    }

    /**
     * Raw types let a ResultSupport of one item type be passed to the callback without a generic
     * check, so the caller must expect the item type that was built.
     */
    private static void deliverResult(RequestCallback callback, ResultSupport result) {
        callback.onResult(result);
    }

    public static void postTirePressure(TirePressureData data, RequestCallback<String> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/tire_gauge/post");
        // The body is built by hand with fastjson in the form {"sn":…,"data":[{device_id,
        // tire_pressure, temperature, timestamp}]}, carrying one reading per call.
        JSONObject json = new JSONObject();
        json.put("sn", data.getSn());

        // The 2 only sets the array's starting capacity. The array then receives exactly one
        // object.
        JSONArray array = new JSONArray(2);
        JSONObject dataJson = new JSONObject();
        dataJson.put("device_id", data.getDeviceId());
        dataJson.put("tire_pressure", data.getPressure());
        dataJson.put("temperature", data.getTemperature());
        dataJson.put("timestamp", data.getTimestamp());
        array.add(dataJson);
        json.put("data", array);

        HttpManager.getInstance()
                .postJson(url, json.toJSONString(), RawParser.INSTANCE, callback);
    }

    public static void setTirePressureUnits(String sn, String tPUnit, String tTUnit, float tPMax, float tPMin, boolean all, RequestCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sn", sn);
        param.put("pressure_unit", tPUnit);
        param.put("temperature_unit", tTUnit);
        param.put("pressure_max", tPMax);
        param.put("pressure_min", tPMin);
        // all true sends db_cmd_type "2", and false sends "1". The pressure limits go out as
        // floats.
        param.put("db_cmd_type", all ? "2" : "1");
        HttpManager.getInstance()
                .postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/tire_gauge/set_units"), param, RawParser.INSTANCE, callback);
    }

    public static void getFeaturesSwitch(RequestCallback<String> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/features_switch");
        HashMap<String, Object> param = new HashMap<>();
        // The switches are asked for by region, using the current stored location. Index 1 is
        // longitude and index 0 is latitude.
        double[] latLng = LocationStore.getInstance().getLatLng();
        //地区参数
        param.put("lng", "" + latLng[1]);
        param.put("lat", "" + latLng[0]);

        HttpManager.getInstance()
                .getNoCacheResult(url, param, RawParser.INSTANCE, callback);
    }

    public static void getTreasurePoint(String uid, String sn, double lat, double lng, final RequestCallback<TreasurePointBean> callback) {
        // The coordinates come from the caller, not from LocationStore, and are sent as doubles
        // along with user_id and sn.
        String url = UrlApiConstant.buildSrvUrl("v2/api/treasure/hunt/app/range/point");
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", uid);
        param.put("sn", sn);
        param.put("lat", lat);
        param.put("lng", lng);

        HttpManager
                .getInstance()
                .getNoCacheResult(url, param, new ObjectParser<>(TreasurePointBean.class), callback);
    }

    public static void getCommentKeywords(RequestCallback<List<ServiceOrderCommentKeyword>> callBack) {
        HashMap<String, Object> param = new HashMap<>();
        // Keywords come from the srv base and are decoded with ListParser2, with no parameters.
        String url = UrlApiConstant.buildSrvUrl("v2/api/serve/keyword");
        HttpManager.getInstance().getNoCacheResult(url,
                param,
                new ListParser2<>(ServiceOrderCommentKeyword.class),
                callBack);
    }

    public static void getCommentTags(String type, RequestCallback<ServiceOrderCommentTag> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The tag type is part of the path. For example, "repair" gives v5/survey/info/repair.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl,
                "v5/survey/info/" + type);
        HttpManager.getInstance()
                .getNoCacheResult(url,
                        params,
                        new ObjectParser<>(ServiceOrderCommentTag.class),
                        callback);
    }

    public static void getShareStoryReward(RequestCallback<String> callback) {
        // buildCompatUrl builds this address from the app base and a community path.
        String url = UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "community/api/v4/sharestory_reward");
        // An empty string is posted as the JSON body.
        HttpManager.getInstance()
                .postJson(url, "", RawParser.INSTANCE, callback);
    }

    public static void updateServiceAppConfig() {
        // On builds that are not domestic, the method returns at once and sends no request.
        if (!AppConfig.isDomestic) return;

        Map<String, Object> params = new HashMap<>();
        // Only the part before the first underscore is sent. For example, "zh_CN" gives "zh", and
        // a value with no underscore is sent whole.
        params.put("lang", LanguageManager.getCurrentLanguage().split("_")[0]);

        // The base URL goes through normalizeAppDomain before the path is added.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.normalizeAppDomain(UrlApiConstant.currentAppApiBaseUrl),
                "v5/service_appconfig");

        Logger2.debug("service_appconfig", "url = " + url);

        RequestCallback<String> callback = new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                Logger2.debug("service_appconfig", "onSuccess = ");
                // Non-null reply text is passed to UrlApiConstant.saveAppDomain. A null reply
                // leaves it uncalled.
                if (result.getData() != null) {
                    UrlApiConstant.saveAppDomain(result.getData());
                }
            }

            @Override
            public void onFailure(@NonNull String errMsg, int code) {
                // A failure is only logged. Nothing retries or changes stored state here, so the
                // next call to this method is the next attempt.
                Logger2.debug("service_appconfig", "onError");
            }
        };

        HttpManager
                .getInstance()
                .getNoCacheResult(url, params, RawParser.INSTANCE, callback);
    }

}
