/*
 * Wraps the account service's verification-code, sign-up and password-reset requests in a lazily
 * created singleton. sendVerifyCode hands its result to the caller's callback. verifyCode,
 * register and resetPassword return nothing and instead post their outcome on the default
 * EventBus, so a subscriber for CheckVerifyCodeEvent or RegisterResultEvent must be registered
 * before calling them. Each request is a POST built from a fresh map.
 */
package com.vallaren.cloud.manager;

import com.vallaren.cloud.bean.RegisterBean;
import com.vallaren.cloud.event.CheckVerifyCodeEvent;
import com.vallaren.cloud.event.RegisterResultEvent;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.OrigDataParser;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterLoginManager {
    /**
     * These values go into the type parameter of sendVerifyCode and verifyCode to tell the server
     * which flow the code belongs to.
     */
    public static final String SIGNUP_TYPE = "signup";//注册
    public static final String RESET_PASSWORD_TYPE = "resetpassword";//重置密码
    public static final String OVERSEAS_TYPE = "overseas";//国际化
    public static final String RESET_MOBILE_TYPE = "resetmobile";//手机绑定
    public static final String TRANSFER_TYPE = "transfer";//转移车辆
    public static final String STOLEN_TYPE = "stolen";

    private static final String TAG = RegisterLoginManager.class.getSimpleName();

    private  RegisterLoginManager() {
    }
    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * creates the single instance at that point.
     */
    private static class RegisterManagerHolder {
        private static RegisterLoginManager INSTANCE = new RegisterLoginManager();
    }

    public static RegisterLoginManager getInstance() {
        return RegisterManagerHolder.INSTANCE;
    }

    /**
     * The callback receives the result as parsed by OrigDataParser; nothing is posted to EventBus
     * here.
     */
    public void sendVerifyCode(String countryCode, String mobile, String type,RequestDataCallback<String> callback) {
        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "sendcode");
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("type",type);
        params.put("countryCode",countryCode);
        Log.d(TAG,"params: " + params.toString());
        OkhttpUtil.getInstance().post(url, params, OrigDataParser.INSTANCE, callback);
    }

    public void verifyCode(String countryCode, String mobile, String code, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("code",code);
        params.put("type",type);
        params.put("countryCode",countryCode);
        String  url = URLApiConstant.concat("https://account.vendor.example/appv2/", "verifycode");
        // 不输出参数值，避免验证码出现在日志中
        Log.d(TAG,"params: " + params.keySet() + ",url: https://account.vendor.example/appv2/verifycode");
        OkhttpUtil.getInstance().post(url, params, OrigDataParser.INSTANCE, new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> resultSupport) {
                // The event carries the server's status and message without checking them, so
                // subscribers decide success themselves; data is null in both branches.
                EventBus.getDefault().post(new CheckVerifyCodeEvent(resultSupport.getStatus(),resultSupport.getMessage(),null));
            }

            @Override
            public void onFailure(String msg,int code) {
                Log.d(TAG,"status: " + code);
                // Failures post the same event type with the failure code and message, so
                // subscribers handle both outcomes from one event.
                EventBus.getDefault().post(new CheckVerifyCodeEvent(code,msg,null));
            }
        });
    }

    /**
     * The response is parsed into a RegisterBean and forwarded as a RegisterResultEvent on both
     * success and failure.
     */
    public void register(String realname , String lastname, String nickname, String password, String mobile, String countryCode, String code) {
        Map<String, String> registerParams = new HashMap<>();
        registerParams.put("mobile", mobile);
        registerParams.put("countryCode", countryCode);
        registerParams.put("password", password);
        registerParams.put("code", code);
        registerParams.put("nickname", nickname);
        registerParams.put("realname", realname);
        registerParams.put("lastname", lastname);
        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "signup");
        // 不输出参数值，避免密码出现在日志中
        Log.d(TAG,"registerParams: " +  registerParams.keySet());
        OkhttpUtil.getInstance().post(url, registerParams, new ObjectParser(RegisterBean.class), new RequestDataCallback<RegisterBean>() {
            @Override
            public void onSuccess(ResultSupport<RegisterBean> result) {
                // The server status is forwarded unchecked together with the parsed bean, so
                // subscribers decide success from the status.
                RegisterResultEvent registerResultEvent = new RegisterResultEvent(result.getStatus(),result.getMessage(),result.getData());
                EventBus.getDefault().post(registerResultEvent);
            }

            @Override
            public void onFailure(String msg, int code) {
                // On failure the event carries the failure code and message with null data.
                RegisterResultEvent registerResultEvent = new RegisterResultEvent(code,msg,null);
                EventBus.getDefault().post(registerResultEvent);
            }
        });
    }

    /**
     * Posts the same RegisterResultEvent type as register, so a subscriber active for both flows
     * receives either result and cannot tell them apart by event type.
     */
    public void resetPassword(String countryCode,String mobile,String password,String code,String token) {
        Map<String,String> params = new HashMap<>();

        params.put("mobile", mobile);
        params.put("countryCode", countryCode);
        params.put("password", password);
        params.put("code", code);
        params.put("token", token);
        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "resetpassword");
        // 不输出参数值，避免密码和token出现在日志中
        Log.d(TAG,"resetParams: " + params.keySet());
        OkhttpUtil.getInstance().post(url, params, new ObjectParser(RegisterBean.class), new RequestDataCallback<RegisterBean>() {
            @Override
            public void onSuccess(ResultSupport<RegisterBean> result) {
                RegisterResultEvent registerResultEvent = new RegisterResultEvent(result.getStatus(),result.getMessage(),result.getData());
                EventBus.getDefault().post(registerResultEvent);
            }

            @Override
            public void onFailure(String msg, int code) {
                RegisterResultEvent registerResultEvent = new RegisterResultEvent(code,msg,null);
                EventBus.getDefault().post(registerResultEvent);
            }
        });
    }
}
