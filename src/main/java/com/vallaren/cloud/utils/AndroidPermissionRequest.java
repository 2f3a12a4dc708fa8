/*
 * Wraps one AndPermission request for a screen and turns its outcome into callback calls: granted,
 * denied, or a rationale to show. requestPermissions starts the request with this object as the
 * result target. The library then calls onPermissionGranted or onPermissionDenied, which it finds
 * through REQUEST_CODE, and both feed checkPermissionResult. notifyPermissionStatus reports the
 * current state without asking the user. Context and callback are held weakly, so a destroyed
 * screen simply gets no callbacks.
 */
package com.vallaren.cloud.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.permissionmanage.AndPermission;
import com.android.permissionmanage.PermissionNo;
import com.android.permissionmanage.PermissionYes;
import com.android.permissionmanage.Rationale;
import com.android.permissionmanage.RationaleListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 权限获取结果监听管理类
 */
public class AndroidPermissionRequest {
    /**
     * The two result annotations below read this constant, so changing it changes the request and
     * its handlers together.
     */
    public static final int REQUEST_CODE = 500;
    private static final String TAG = AndroidPermissionRequest.class.getSimpleName();

    /**
     * Weak references keep this helper from holding the screen alive. Each use re-reads them and
     * does nothing once they are cleared.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<PermissionCallback> callbackRef;

    public AndroidPermissionRequest(Context context, PermissionCallback callback) {
        super();
        contextRef = new WeakReference<>(context);
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * 动态申请权限
     */
    public void requestPermissions(String[]... permissionList) {
        Context context = contextRef.get();
        if (context != null) {
            // Nothing is requested when the context is gone. Each String[] in permissionList is
            // one permission group passed straight to the library.
            AndPermission.with(context)
                    .requestCode(REQUEST_CODE)
                    .permission(permissionList)
                    .callback(this)
                    .rationale(new RationaleListener() {
                        // Called by the library when a rationale should be shown. The Rationale
                        // object goes to the callback unchanged.
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            Log.i(TAG, "---------------rationalDialog------------");
                            if (callbackRef != null) {
                                PermissionCallback callback = callbackRef.get();
                                if (callback != null){
                                    callback.showRequestPermissionRationale(rationale);
                                }
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * 请求权限成功
     */
    @PermissionYes(REQUEST_CODE)
    public void onPermissionGranted(@NonNull List<String> grantedPermissions) {
        Log.i(TAG, "------------permissionSuccess-----------: " + grantedPermissions.toString());
        // The granted path and the denied path re-check the same list, so the callback gets the
        // state the context reports rather than which library method fired.
        checkPermissionResult(grantedPermissions);
    }

    /**
     * 请求权限失败
     */
    @PermissionNo(REQUEST_CODE)
    public void onPermissionDenied(@NonNull List<String> deniedPermissions) {
        Log.i(TAG, "------------permissionFailed-----------: " + deniedPermissions.toString());
        // Denied results take the same route as granted ones; checkPermissionResult decides which
        // callback runs.
        checkPermissionResult(deniedPermissions);
    }

    private void checkPermissionResult(@NonNull List<String> permissionlist) {

        Context context = contextRef.get();
        if (context != null) {
            // Success needs every listed permission to be held. One missing permission sends
            // control to the denial branch.
            if (AndPermission.hasPermission(context, permissionlist)) {
                // 有权限
                Log.i(TAG, "---------hasPermissionYES--------------");
                if (callbackRef != null) {
                    PermissionCallback callback = callbackRef.get();
                    if (callback != null){
                        // The true passed here means the result came from a request, not a status
                        // check.
                        callback.grantedPermissionSuccess(true);
                    }
                }
            } else {
                // 权限被拒绝
                if (AndPermission.hasAlwaysDeniedPermission(context, permissionlist)) {
                    Log.i(TAG, "---------hasPermissionDenied--------------");
                    if (callbackRef != null) {
                        PermissionCallback callback = callbackRef.get();
                        if (callback != null){
                            callback.grantedPermissionFailed(true);
                        }
                    }
                } else {
                    Log.i(TAG, "---------hasPermissionNo--------------");
                    if (callbackRef != null) {
                        PermissionCallback callback = callbackRef.get();
                        if (callback != null){
                            callback.grantedPermissionFailed(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks status without asking the user, and succeeds only if every group is fully held. For
     * example, with groups {A} and {B, C} where only A and B are granted, the second group fails,
     * so grantedPermissionFailed(fromRequest) is called. A lost context is reported as a failure
     * too.
     */
    public void notifyPermissionStatus(boolean fromRequest, @NonNull String[]... permissionlist) {
        Context context = contextRef.get();
        if (context != null) {
            boolean allNotifyPermission = true;
            List<String> needPermissionList = new ArrayList<>();
            for (String[] permission : permissionlist) {
                if (!AndPermission.hasPermission(context, permission)){
                    // Only the first name of a failing group is logged.
                    Log.i(TAG, "cc: " + permission[0]);
                    allNotifyPermission = false;
                }
            }
            if (allNotifyPermission) {
                Log.i(TAG, "---------hasPermissionYES--------------");
                if (callbackRef != null) {
                    PermissionCallback callback = callbackRef.get();
                    if (callback != null) {
                        callback.grantedPermissionSuccess(fromRequest);
                    }
                }
            } else {
                Log.i(TAG, "---------noPermission@YES--------------");
                if (callbackRef != null) {
                    PermissionCallback callback = callbackRef.get();
                    if (callback != null) {
                        callback.grantedPermissionFailed(fromRequest);
                    }
                }
            }
        }else {
            if (callbackRef != null) {
                PermissionCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.grantedPermissionFailed(fromRequest);
                }
            }
        }
    }


    /**
     * Implemented by the screen. What the boolean means depends on the caller, as
     * checkPermissionResult and notifyPermissionStatus show.
     */
    public interface PermissionCallback {
        /**
         * 请求权限失败
         */
        void grantedPermissionFailed(boolean isAlwaysDenied);

        /**
         * 请求权限成功
         */
        void grantedPermissionSuccess(boolean isRequest);

        void showRequestPermissionRationale(Rationale rationale);
    }
}
