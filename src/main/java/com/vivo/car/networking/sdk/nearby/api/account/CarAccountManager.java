/*
 * Starts account binding through the remote AIDL interface held by ClientHolder, connecting to the
 * service first if needed, and adapts the binder result back to a BindResultCallback. When no live
 * binder exists, bindAccount installs a fresh latch and a ClientHolder ready callback under a
 * class lock, asks ServiceController to connect, then waits up to three seconds outside the lock
 * before checking the binder again. The bind outcome arrives later through the wrapped callback;
 * the boolean return only says whether the request was sent. Subclasses supply account updating
 * and token refresh.
 */
package com.vivo.car.networking.sdk.nearby.api.account;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.nearby.CarNetworkingAidl;
import com.vivo.car.networking.sdk.nearby.ClientHolder;
import com.vivo.car.networking.sdk.nearby.ServiceController;
import com.vivo.car.networking.sdk.util.CarLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 跨设备账户绑定及token无感更新
 */
public abstract class CarAccountManager {

    private static final String TAG = "AccountManager";

    /**
     * 等待服务连接的超时时间（秒）
     */
    private static final long TIMEOUT_SECONDS = 3;

    /**
     * Created anew for each connection attempt and counted down once by the ClientHolder ready
     * callback.
     */
    private CountDownLatch mConnectLatch;

    /**
     * 主动发起账号绑定。
     * 若当前未连接服务，会先发起连接并阻塞等待，因此该方法不能在主线程中调用。
     *
     * @param callback 绑定结果回调
     * @return  true 成功   false 失败。
     */
    public boolean bindAccount(Context context, String ocId, String uid, String appId, String pkg, BindResultCallback callback) throws RemoteException {
        CarNetworkingAidl remoteCallback = ClientHolder.getRemoteCallback();
        // isBinderAlive rejects a stale binder whose remote process has died, which sends the call
        // down the reconnect path.
        if (remoteCallback != null && remoteCallback.asBinder().isBinderAlive()) {
            // 已经连接
            remoteCallback.onResult(ocId, uid, appId, pkg, wrapBindCallback(callback));
            return true;
        } else {
            // 尝试connect
            synchronized (CarAccountManager.class) {
                CarLog.error(TAG, "connecting... ");
                // The latch and the ready callback are set before connect() is called, so a
                // connection that completes quickly still counts down.
                mConnectLatch = new CountDownLatch(1);
                ClientHolder.setCallback(new ClientHolder.CallbackListener() {
                    @Override
                    public void onCallbackReady(CarNetworkingAidl carNetworkingAidl) {
                        mConnectLatch.countDown();
                    }
                });
                ServiceController.getInstance().connect(context);
            }
            try {
                // Returns either on countdown or after the timeout; the boolean it gives is
                // ignored, and an interrupt restores the flag and falls through, so the outcome
                // depends only on the recheck below.
                mConnectLatch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                CarLog.errorWithThrowable(TAG, "mControlCallback e", e);
                Thread.currentThread().interrupt();
            }
            // Read again because the connection may have completed during the wait.
            remoteCallback = ClientHolder.getRemoteCallback();
            if (remoteCallback != null && remoteCallback.asBinder().isBinderAlive()) {
                remoteCallback.onResult(ocId, uid, appId, pkg, wrapBindCallback(callback));
                CarLog.debug(TAG, "count down latch true!");
                return true;
            } else {
                CarLog.debug(TAG, "count down latch false!");
                // Reached when the service did not come up in time; the BindResultCallback is then
                // never invoked.
                return false;
            }
        }
    }

    private com.vivo.car.networking.ResultCallback wrapBindCallback(BindResultCallback bindCallback) {
        return new com.vivo.car.networking.ResultCallback.Stub(){
            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                // Bundle lookups give 0 for a missing code and null for a missing message, and
                // those defaults are passed through unchanged.
                int resultCode = bundle.getInt("ACCOUNT_BIND_RESULT_CODE");
                String resultMsg = bundle.getString("ACCOUNT_BIND_RESULT_MSG");
                bindCallback.onBindResult(resultCode, resultMsg);
            }
        };
    }

    /**
     * 更新账户信息
     */
    public abstract void updateAccount(String ocId, String uid);

    /**
     * 无感token更新
     *
     * @param carInfo 车辆信息
     * @param listener 回调监听
     */
    public abstract void requestAccessToken(AccountCarInfo carInfo, ResultListener listener);

    /**
     * 跨设备账户当前车辆信息
     */
    public interface AccountCarInfo {

        /**
         * 获取当前车型 code
         */
        String getCarTypeCode();

        /**
         * 获取当前车型配置信息
         */
        String getCarStyleDetail();

        /**
         * 获取车型图片地址
         */
        String getImgUrl();

        /**
         * 获取车型
         */
        String getModelName();

        /**
         * 获取当前账号token
         */
        String getAccessToken();
    }

    public interface BindResultCallback {
        void onBindResult(int code, String msg);
    }

    /**
     * Reports whether requestAccessToken succeeded; implementations decide when it is called.
     */
    public interface ResultListener {
        /**
         * token更新结果
         *
         * @param isSuccess true 成功  false 失败
         */
        void onResult(boolean isSuccess);
    }

}
