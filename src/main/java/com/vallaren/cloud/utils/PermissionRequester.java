/*
 * Requests runtime permissions through the AndPermission library and turns the outcome into three
 * results: granted, denied, or denied in a way that points the user to system settings. The
 * context and callback are held weakly, so once either is collected the methods do nothing, except
 * that checkPermissionGroups reports failure when only the context is gone. Library results arrive
 * through the PermissionListener methods or the REQUEST_CODE-annotated methods. All of them
 * re-check the actual permission state in checkPermissionResult rather than trusting which path
 * fired. checkPermissionGroups only checks the current state, while requestPermissionGroups starts
 * a request and forwards rationale prompts to the callback.
 */
package com.vallaren.cloud.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.permissionmanage.AndPermission;
import com.android.permissionmanage.PermissionListener;
import com.android.permissionmanage.PermissionNo;
import com.android.permissionmanage.PermissionYes;
import com.android.permissionmanage.Rationale;
import com.android.permissionmanage.RationaleListener;

import log.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PermissionRequester implements PermissionListener {

    /**
     * startSetting on results from checkPermissionGroups echoes the caller's argument. From
     * checkPermissionResult, failure carries true only for an always-denied permission, and
     * success always carries false.
     */
    public interface PermissionCallback {

        void grantedPermissionSuccess(boolean startSetting);

        void grantedPermissionFailed(boolean startSetting);

        void showRequestPermissionRationale(Rationale rationale);
    }
    private static final String TAG = "b";

    public static final int REQUEST_CODE = 500;
    private WeakReference<Context> contextRef;
    private WeakReference<PermissionCallback> callbackRef;
    public PermissionRequester(Context context, PermissionCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * Both listener results go through the same re-check, so the reported outcome is whatever the
     * current permission state gives, not which callback fired.
     */
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        checkPermissionResult(grantPermissions);
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            checkPermissionResult(deniedPermissions);
    }

    /**
     * 检测权限 结果
     */
    private void checkPermissionResult(@NonNull List<String> granetedPermisssions){
        Context context = contextRef.get();
        if(context != null){
            boolean hasPermissionSuccess = AndPermission.hasPermission(context, granetedPermisssions);
            if(hasPermissionSuccess){
                Logger2.debug(TAG, "---------hasPermissionYES--------------");
                if(callbackRef != null){
                    PermissionCallback callback = callbackRef.get();
                    if(callback != null){
                        callback.grantedPermissionSuccess(false);
                    }
                }
                return ;
            }else{
                boolean hasPermissionDenied = AndPermission.hasAlwaysDeniedPermission(context, granetedPermisssions);
                if(hasPermissionDenied){
                    Logger2.debug(TAG, "---------hasPermissionDenied--------------");
                    if(callbackRef != null){
                        PermissionCallback callback = callbackRef.get();
                        if(callback != null){
                            callback.grantedPermissionFailed(true);
                        }
                    }
                    return;
                }
            }

            Logger2.debug(TAG, "---------hasPermissionNo--------------");

            // Ordinary denial reports false, so the caller can request the permission again
            // instead of sending the user to system settings.
            if(callbackRef != null){
                PermissionCallback callback = callbackRef.get();
                if(callback != null){
                    callback.grantedPermissionFailed(false);
                }
            }
        }
    }

    /**
     * 检测权限组是否通过
     */
    public void checkPermissionsList(boolean startSetting, ArrayList<String[]> grantedPermissions){
        // toArray fills the pre-sized array in list order. An empty list gives zero groups, so
        // hasPermission stays true and success is reported.
        String[][] permissionGroups = new String[grantedPermissions.size()][];
        grantedPermissions.toArray(permissionGroups);
        checkPermissionGroups(startSetting, permissionGroups);
    }

    /**
     * 检测权限组是否通过
     */
    public void checkPermissionGroups(boolean startSetting,@NonNull String[]...grantedPermisssions){
        Context context = contextRef.get();
        if(context != null){
            boolean hasPermission = true;
            // Every group is checked without stopping early, logging the first permission of each
            // missing group, and one missing group is enough for failure. Example: {CAMERA}
            // granted and {ACCESS_FINE_LOCATION} missing gives
            // grantedPermissionFailed(startSetting).
            for (String[] permisssions : grantedPermisssions) {
                boolean hasPermissionGroups = AndPermission.hasPermission(context, permisssions);
                if(!hasPermissionGroups){
                    Logger2.debug(TAG, "cc: " + permisssions[0]);
                    hasPermission = false;
                }
            }
            if (hasPermission) {
                Logger2.debug(TAG, "---------hasPermissionYES--------------");
                if (callbackRef != null) {
                    PermissionCallback callback = callbackRef.get();
                    if (callback != null) {
                        callback.grantedPermissionSuccess(startSetting);
                    }
                }
            } else{
                Logger2.debug(TAG, "---------noPermission@YES--------------");
                if (callbackRef != null) {
                    PermissionCallback callback = callbackRef.get();
                    if (callback != null) {
                        callback.grantedPermissionFailed(startSetting);
                    }
                }
            }
        }else{
            // With the context collected the check can't run, so failure is reported with the
            // caller's startSetting.
            if(callbackRef != null){
                PermissionCallback callback = callbackRef.get();
                if(callback != null){
                    callback.grantedPermissionFailed(startSetting);
                }
            }
        }

    }

    /**
     * Tagged with REQUEST_CODE so the library can deliver denials by annotation; like onFailed, it
     * ends in checkPermissionResult.
     */
    @PermissionNo(REQUEST_CODE)
    public void onPermissionDenied(@NonNull List<String> grantedPermisssions) {
        Logger2.debug(TAG, "------------permissionFailed-----------: " + grantedPermisssions.toString());
        checkPermissionResult(grantedPermisssions);
    }

    /**
     * The annotated counterpart for grants, also ending in checkPermissionResult.
     */
    @PermissionYes(REQUEST_CODE)
    public void onPermissionGranted(@NonNull List<String> grantedPermisssions) {
        Logger2.debug(TAG, "------------permissionSuccess-----------: " + grantedPermisssions.toString());
        checkPermissionResult(grantedPermisssions);
    }

    /**
     * 根据权限组申请权限
     */
    public void requestPermissionList(ArrayList<String[]> grantedPermissions){
        String[][] permissionGroups = new String[grantedPermissions.size()][];
        grantedPermissions.toArray(permissionGroups);
        requestPermissionGroups(permissionGroups);
    }

    public void requestPermissionGroups(String[]... grantedPermissions){
        Context context = contextRef.get();
        if(context != null){
            // Builds and starts one request for all the groups, with this object as the result
            // listener. The rationale hook passes the library's Rationale on to the callback so
            // the caller can decide how to proceed.
            AndPermission.with(context)
                    .requestCode(REQUEST_CODE)
                    .permission(grantedPermissions)
                    .callback(this)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            Logger2.debug(getTag(), "---------------rationalDialog------------");
                            if (callbackRef != null) {
                                PermissionCallback callback = callbackRef.get();
                                if (callback != null) {
                                    callback.showRequestPermissionRationale(rationale);
                                }
                            }
                        }
                    } )
                    .start();
        }
    }

    /**
     * Gives the anonymous rationale listener the shared log tag.
     */
    static String getTag() {
        return TAG;
    }
}
