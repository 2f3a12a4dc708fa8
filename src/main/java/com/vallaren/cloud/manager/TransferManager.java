/*
 * Static wrappers for vehicle transfer endpoints on the app-api host: listing transfers, fetching
 * one transfer, cancelling, applying and confirming. Each request posts a form with
 * OkhttpUtil.postForm. Most build that form from the login token plus a few fields, while the
 * JSONObject overloads first copy the screen's form fields into server parameter names. The Map
 * overload of confirmTransfer posts the caller's map as-is. The Bundle overload of
 * submitTransferApply turns a Bundle into a JSONObject and hands it to the JSONObject overload.
 */
package com.vallaren.cloud.manager;

import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.OrigDataParser;
import com.vallaren.cloud.webapi.URLApiConstant;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * 车辆转移的接口管理
 *
 */
public class TransferManager {
    /**
     * Public log tag used by the detail, cancel and JSONObject-based apply and confirm calls.
     */
    public final static String transferTag = "TransferManager";

    /**
     * Private constructor: all members are static.
     */
    private TransferManager() {
    }

    /**
     * 服务历史中的转移列表
     */
    public static void loadTransferList(final RequestDataCallback<List<TransferBean>> callback) {
        // ServiceManager.loadOtherServiceHistory relies on this list and copies each TransferBean
        // into an OtherItemBean.
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "transfer/lists");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", LoginShare.getInstance().getToken());
        OkhttpUtil.getInstance().postForm(url, params, new ListParser(TransferBean.class), callback);
    }

    /**
     * 转移条目的详情
     */
    public static void loadTransferDetail(String no, RequestDataCallback<TransferBean> callback) {
        Log.i(transferTag, "transferDetail no: " + no);
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "transfer/item");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("no", no);
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(TransferBean.class), callback);
    }


    /**
     * 用于原车主取消与新车主的转移操作，需要原车主的登录校验
     */
    public static void cancelTransfer(String no, RequestDataCallback<String> callback) {
        Log.i(transferTag, "cancelTransfer no: " + no);

        String url = URLApiConstant.concat("https://app-api.vendor.example/", "transfer/undo");
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the login token and the transfer number are sent; the reply goes through
        // OrigDataParser.
        params.put("token", LoginShare.getInstance().getToken());
        params.put("no", no);
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }

    /**
     * 接收转移,等待新车主验证码操作
     */
    public static void confirmTransfer(JSONObject formData, RequestDataCallback<String> callback) {
        Log.i(transferTag, "confirmTransfer");

        String url = URLApiConstant.concat("https://app-api.vendor.example/", "transfer/confirm");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", LoginShare.getInstance().getToken());
        // Screen keys are renamed for the server: phone becomes receiverTel, code becomes
        // verifyCode and mSn becomes sn. A key missing from formData yields a null value here,
        // since fastjson's getString returns null for absent keys.
        params.put("receiverTel", formData.getString("phone"));
        params.put("verifyCode", formData.getString("code"));
        params.put("verifyToken", formData.getString("verifyToken"));
        params.put("sn", formData.getString("mSn"));
        params.put("serviceNo", formData.getString("serviceNo"));

        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }

    /**
     * 提交转移申请
     */
    public static void submitTransferApply(JSONObject formData, RequestDataCallback<TransferBean> callback) {
        Log.i(transferTag, "submitApply");

        String url = URLApiConstant.concat("https://app-api.vendor.example/", "transfer/apply");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", LoginShare.getInstance().getToken());
        // Eight fields are copied under their own names. Any other keys in formData are not sent.
        params.put("model", formData.getString("model"));
        params.put("sn", formData.getString("sn"));
        params.put("ownerName", formData.getString("ownerName"));
        params.put("ownerTel", formData.getString("ownerTel"));
        params.put("verifyCode", formData.getString("verifyCode"));
        params.put("verifyToken", formData.getString("verifyToken"));
        params.put("receiverName", formData.getString("receiverName"));
        params.put("receiverTel", formData.getString("receiverTel"));
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(TransferBean.class), callback);
    }

    /** The current confirm screen's form already carries the server's field names (receiverTel, verifyCode, sn). */
    public static void confirmTransfer(Map<String, String> formData, RequestDataCallback<String> callback) {
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "transfer/confirm");
        // No token is added here, unlike in the JSONObject overload, so the form holds only the
        // caller's entries.
        OkhttpUtil.getInstance().postForm(url, formData, OrigDataParser.INSTANCE, callback);
    }

    /**
     * Adapts a Bundle to the JSONObject overload. Only the eight keys that overload reads reach
     * the server, so other Bundle entries are dropped.
     */
    public static void submitTransferApply(Bundle formData, RequestDataCallback<TransferBean> callback) {
        JSONObject json = new JSONObject();
        for (String key : formData.keySet()) {
            Object value = formData.get(key);
            // Each non-null value becomes its string form, so an Integer 3 becomes "3", while a
            // null value stays null.
            json.put(key, value == null ? null : String.valueOf(value));
        }
        submitTransferApply(json, callback);
    }
}
