/*
 * Wraps the vehicle-binding and vehicle-parameter HTTP endpoints as static calls. Each call builds
 * a parameter map, joins a fixed base address with an endpoint path through URLApiConstant.concat,
 * and hands the request to the shared OkhttpUtil instance with a parser that shapes the result
 * passed to the callback. Reads go through getWithNonce with Object-valued maps, while changes go
 * through postForm with String-valued maps. Most methods read the session token from LoginShare at
 * call time, so a user must be logged in; applyBind takes the token from its caller, and
 * fetchCarParameters sends the caller's map unchanged. Several paths are shared between a read and
 * a write, told apart by the HTTP method and a type parameter.
 */
package com.vallaren.cloud.manager;

import com.vallaren.cloud.bean.BindBlackUserBean;
import com.vallaren.cloud.bean.BindRequestBean;
import com.vallaren.cloud.modules.bind.bean.BinderOfCar;
import com.vallaren.cloud.bean.TyCarListItemBean;
import com.vallaren.cloud.bean.TyCarParam;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.ItemsListParser;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.ObtainValueParser;
import com.vallaren.cloud.utils.http.parser.OrigDataParser;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarBindingRelateManager {
    /**
     * Log tag used by the debug lines in the binding methods below.
     */
    static final String TAG = "CarBindingRelateManager";

    private CarBindingRelateManager() {
    }

    /**
     * Returns the instance held by the nested holder class; the JVM creates it when the holder is
     * first initialised, on the first call here, and class initialisation makes that creation
     * happen once even when several threads call at the same time.
     */
    public static CarBindingRelateManager getInstance() {
        return CarParamsJsonParserHolder.instance;
    }

    private static class CarParamsJsonParserHolder {
        static CarBindingRelateManager instance = new CarBindingRelateManager();
    }

    /**
     * 拉取车辆的参数
     * @param params    请求参数
     * @param callBack
     */
    public static void fetchCarParameters(Map<String, String> params, RequestDataCallback<String> callBack){
        // Same path as fetchCarParamBySn, but sent as a form POST with only the keys the caller
        // supplies, so params must already contain the token and any vehicle identifier; the
        // response goes through OrigDataParser to a String callback.
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "v3/motor_data/nct_parameter");
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callBack);
    }

    /**获取车辆品牌列表*/
    public static void fetchBrandList(RequestDataCallback<List<TyCarListItemBean>> callBack){
        String url= URLApiConstant.concat("https://app-api.vendor.example/", "v3/motor_data/nct_parameter/brands");

        Map<String, Object> params = new HashMap<String, Object>();
        // The token is the only parameter, so this request names no vehicle.
        params.put("token", LoginShare.getInstance().getToken());

        OkhttpUtil.getInstance().getWithNonce(url, params, new ListParser<TyCarListItemBean>(
                TyCarListItemBean.class), callBack);
    }

    /**申请绑车*/
    public static void applyBind(String token, String sn, String type, RequestDataCallback<String> callBack){
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "userinfo/bindsn/apply_bind");

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("sn", sn);
        // The caller's type argument is sent under the desc key, not under type.
        params.put("desc", type);

        // The parser is set up with the key id and the type String, matching the callback's String
        // result.
        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser("id", String.class), callBack);
    }

    /**获得car parameters*/
    public static void fetchCarParamBySn(String currentCarSn, RequestDataCallback<TyCarParam> callBack) {
            String url= URLApiConstant.concat("https://app-api.vendor.example/", "v3/motor_data/nct_parameter");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("token", LoginShare.getInstance().getToken());
            params.put("sn", currentCarSn);

            // A GET to the same path that fetchCarParameters posts to, this time with the token
            // and serial number, and ObjectParser is set up to build a TyCarParam for the
            // callback.
            OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser<TyCarParam>(TyCarParam.class), callBack);
    }

    public static final String TRACK = "track";
    public static final String DAILY_STATS = "dailyStats";

    /**** 车辆绑定获取用户列表 **/
    public static void getBindUserList(String sn, RequestDataCallback<List<BinderOfCar>> callback) {
        String token = LoginShare.getInstance().getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("sn", sn);
        Log.d(TAG, "getBindUserList:" + sn);
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "userinfo/bindlist");
        // A raw ListParser of BinderOfCar elements is used, so the element type is not checked at
        // compile time.
        OkhttpUtil.getInstance().postForm(url, map, new ListParser(BinderOfCar.class), callback);
    }

    /**获得车辆绑定验证的方式等信息表**/
    public static void getBindVerification(String sn, RequestDataCallback<String> callback) {
        String token = LoginShare.getInstance().getToken();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("sn", sn);
        Log.d(TAG, "getBindVerification:" + sn);
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "userinfo/bindsn/setting");
        // This GET shares its path with setBindVerification's POST; the parser is set up with the
        // key bindSetting and String, so the callback receives that single value rather than the
        // whole response.
        ObtainValueParser parser = new ObtainValueParser("bindSetting", String.class);
        OkhttpUtil.getInstance().getWithNonce(url, map, parser, callback);
    }

    /**设置绑定验证方式**/
    public static void setBindVerification(String sn, String verificationType, RequestDataCallback callback) {
        String token = LoginShare.getInstance().getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("sn", sn);
        // The chosen verification type is sent under the value key; getBindVerification reads from
        // the same path.
        map.put("value", verificationType);
        Log.d(TAG, "setBindVerification:" + sn + ", " + verificationType);
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "userinfo/bindsn/setting");
        OkhttpUtil.getInstance().postForm(url, map, OrigDataParser.INSTANCE, callback);
    }

    /**获得绑定用户请求列表**/
    public static void getBindRequestList(String sn, String type, RequestDataCallback<List<BindRequestBean>> callback) {
        String token = LoginShare.getInstance().getToken();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("sn", sn);
        map.put("type", type);
        Log.d(TAG, "getBindRequestList:" + sn + ", " + type);
        // Same path as applyBind: this GET with a type filter lists requests, while applyBind's
        // POST creates one.
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "userinfo/bindsn/apply_bind");
        // As with the raw ListParser above, ItemsListParser is raw here, so the BindRequestBean
        // element type is not checked at compile time.
        OkhttpUtil.getInstance().getWithNonce(url, map, new ItemsListParser(BindRequestBean.class), callback);
    }

/**更新绑定用户请求**/
    public static void updateBindRequest(String id, String type, String permission, RequestDataCallback callback) {
        String token = LoginShare.getInstance().getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("type", type);
        map.put("permission", permission);
        Log.d(TAG, "updateBindRequest:" + id + ", " + type + ", " + permission);
        // Answering a request uses its own path, keyed by the request id rather than by the
        // vehicle serial number.
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "userinfo/bindsn/update_apply_bind");
        OkhttpUtil.getInstance().postForm(url, map, OrigDataParser.INSTANCE, callback);
    }

    /**将用户拉黑加入黑名单列表**/
    public static void addBindBlackList(String uid, RequestDataCallback callback) {
        String token = LoginShare.getInstance().getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // The fixed type add is what separates this call from removeBindBlackList, which posts to
        // the same path with remove; neither call sends a vehicle serial number, only the uid.
        map.put("type", "add");
        map.put("uid", uid);
        Log.d(TAG, "removeBindBlackList:" + uid);
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "userinfo/black_list");
        OkhttpUtil.getInstance().postForm(url, map, OrigDataParser.INSTANCE, callback);
    }

    /** Takes a user off the vehicle's black list (the black list screen's remove button). */
    public static void removeBindBlackList(String uid, RequestDataCallback<String> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginShare.getInstance().getToken());
        map.put("type", "remove");
        map.put("uid", uid);
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "userinfo/black_list");
        OkhttpUtil.getInstance().postForm(url, map, OrigDataParser.INSTANCE, callback);
    }

    /**获取黑名单列表**/
    public static void getBindBlackList(String sn, RequestDataCallback<List<BindBlackUserBean>> callback) {
        String token = LoginShare.getInstance().getToken();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("sn", sn);
        Log.d(TAG, "getBindBlacktList:" + sn);
        // A GET to the black-list path with the serial number lists entries, while the add and
        // remove POSTs to the same path carry a uid instead.
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "userinfo/black_list");
        OkhttpUtil.getInstance().getWithNonce(url, map, new ItemsListParser(BindBlackUserBean.class), callback);
    }

    /**解绑车辆**/
    public static void unbindCar(String carSN, int mode, String targetSN, RequestDataCallback callBack){
        Map<String, String> params = new HashMap<String, String>();
        params.put("sn", carSN);
        params.put("token", LoginShare.getInstance().getToken());
        // The int mode is sent as its decimal text, for example mode 2 becomes "2"; targetSN is
        // sent under the unBindId key.
        params.put("type", "" + mode);
        params.put("unBindId", targetSN);

        OkhttpUtil.getInstance().postForm(URLApiConstant.concat("https://app-api.vendor.example/", "userinfo/unbindsn"), params, OrigDataParser.INSTANCE, callBack);
    }

    /**绑定车辆设置权限**/
    public static void setBindPermission(String carSN, String action, String targetUID, String value, RequestDataCallback callBack){
        Map<String, String> params = new HashMap<String, String>();
        params.put("sn", carSN);
        params.put("token", LoginShare.getInstance().getToken());
        // action goes under type and targetUID under userId, while value is passed through as
        // given.
        params.put("type", action);
        params.put("userId", targetUID);
        params.put("value", value);

        // The only binding call under the v3/users_bind path; every other binding call here posts
        // to or reads from a userinfo path.
        String  url = URLApiConstant.concat("https://app-api.vendor.example/", "v3/users_bind/permission");
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callBack);
    }

}
