/*
 * Static wrappers for theft-report endpoints on the app-api host: listing the user's theft
 * history, fetching one report's detail, cancelling a vehicle or battery alarm, and fetching theft
 * records. Each method except loadTheftRecords builds its own form with the login token from
 * LoginShare. It posts that form with OkhttpUtil.postForm and parses the reply into the bean type
 * its callback expects.
 */
package com.vallaren.cloud.manager;

import com.vallaren.cloud.bean.LoseDetailBean;
import com.vallaren.cloud.bean.OtherItemBean;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.OrigDataParser;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.util.HashMap;
import java.util.List;

/**
 * 电动车被盗的管理
 *
 */
public class TheftServiceManager {
    /**
     * Public log tag used by every method here except loadTheftRecords.
     */
    public final static String theftApiTag = "TheftServiceApi";


    /**
     * 获取被盗历史记录
     */
    public static void loadTheftHistory(RequestDataCallback<List<OtherItemBean>> callback) {
        // ServiceManager.loadOtherServiceHistory calls this and forwards the list, without
        // conversion, into its STOLEN_HISTORY task.
        Log.i(theftApiTag, "theftReportHistory ");
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "theft/lists");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", LoginShare.getInstance().getToken());
        OkhttpUtil.getInstance().postForm(url, params, new ListParser(OtherItemBean.class), callback);
    }


    /**
     * 被盗条目的详情
     *
     * @Params : [no, callback]
     * @return : void
     */
    public static void loadTheftDetail(String no, RequestDataCallback<LoseDetailBean> callback) {
        Log.i(theftApiTag, "vehicleStolenDetail no: " + no);
        // Sends the token and the report number; the reply is parsed into a LoseDetailBean.
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "theft/detail");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("no", no);
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(LoseDetailBean.class), callback);
    }


    /**
     * 被盗订单界面的车辆报警点击取消
     *
     * @Params : [no, callback]
     * @return : void
     */
    public static void cancelVehicleTheftReport(String no, RequestDataCallback<OtherItemBean> callback) {
        Log.i(theftApiTag, "cancelVehicleStolenReport no: " + no);
        // Uses the same undoReport path and the same form as cancelBatteryTheftReport. The two
        // methods differ only in their log text.
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "theft/undoReport");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("no", no);
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(OtherItemBean.class), callback);
    }


    /**
     * 被盗订单界面的电池报警点击取消
     *
     * @Params : [no, callback]
     * @return : void
     */
    public static void cancelBatteryTheftReport(String no, RequestDataCallback<OtherItemBean> callback){
        Log.i(theftApiTag, "cancelBatteryStolenReport no: " + no);
        // Same token-and-no form sent to theft/undoReport as in cancelVehicleTheftReport, parsed
        // into an OtherItemBean.
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "theft/undoReport");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("no", no);
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(OtherItemBean.class), callback);
    }


    /**
     * Posts the caller's map unchanged with no token added, and passes the reply through
     * OrigDataParser rather than a bean parser.
     */
    public static void loadTheftRecords(HashMap<String, String> params, RequestDataCallback callback){
        String url = URLApiConstant.concat("https://app-api.vendor.example/","theft/theftRecord");
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }


}
