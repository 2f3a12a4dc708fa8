/*
 * Fetches a vehicle description for a user, parses it as a login-success bean and reports the
 * outcome through a two-method callback.
 */
package com.vallaren.cloud.manager;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.bean.SocketIOLoginSuccessBean;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestCallback;

public class InitManager {
    private static final String TAG = "InitManager";

    private InitManager() {}

    /**
     * Every failure path, whether a request failure, a null bean, an unaccepted status or a parse
     * exception, reports -100, so callers cannot tell them apart by code.
     */
    public static void initLogin(String userId, final InitCallback<SocketIOLoginSuccessBean> callback) {

        Log.i(TAG, "getTemporaryVehicleDes");
        CarManager.getTemporaryVehicleDes(userId, new RequestCallback() {
            @Override
            public void onFailure(Object o, String msg) {
                Log.i(TAG, "onFailure=" + msg);
                if (callback != null) {
                    callback.onFailure(-100);
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "getTemporaryVehicleDes=" + result);
                try {
                    SocketIOLoginSuccessBean data = JSON.parseObject(result, SocketIOLoginSuccessBean.class);
                    // Status 0 and status 200 are both accepted as success.
                    if (data != null && (data.getStatus() == 0 || data.getStatus() == 200)) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        } else {
                            // With a null callback, a successful result is only logged.
                            Log.i(TAG, "initCallbacks is null");
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(-100);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(-100);
                    }
                }
                // Runs after the callback on every path, so the raw result is logged even after a
                // failure report.
                Log.i(TAG, "getVehicleDes=" + result);
            }
        });

    }

    public interface InitCallback<T> {
        void onSuccess(T o);
        void onFailure(int errcode);
    }
}
