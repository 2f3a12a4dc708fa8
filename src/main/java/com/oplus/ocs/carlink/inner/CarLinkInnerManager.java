/*
 * Process-wide holder for the SDK's connection state, created lazily as a double-checked
 * singleton, plus static feature queries against the car link app's content provider.
 * CarServiceProcessor reads the listener and the scan listener list when it is built. It writes
 * keyStateSender and connected when the service reports MSG_SDK_CONNECT, and clears them along
 * with serviceConnector on disconnect. The feature checks fail closed: an unavailable car link, a
 * missing package, a null provider result or any exception all yield false.
 */
package com.oplus.ocs.carlink.inner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ble.scan.BleScanListener;
import com.oplus.ocs.carlink.CarLinkListener;
import com.oplus.ocs.carlink.CarLinkSupport;
import com.oplus.ocs.carlink.utils.CarLinkLogger;
import com.oplus.ocs.carlink.utils.CarLinkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK初始化上下文
 */
public final class CarLinkInnerManager {

    /**
     * Guards singleton creation and is also taken by CarServiceProcessor.disconnect when it clears
     * serviceConnector.
     */
    static Object instanceLock = new Object();

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully constructed object.
     */
    private static volatile CarLinkInnerManager instance = null;

    public CarLinkServiceConnector serviceConnector;

    public volatile CarKeyStateSender keyStateSender;

    public volatile boolean connected = false;

    public volatile CarLinkListener listener = null;

    /**
     * Shared by reference with every CarServiceProcessor; code that iterates or changes it must
     * hold its monitor, as the processor does.
     */
    public final List<BleScanListener> listeners = new ArrayList<>();

    /**
     * 打印SDK版本
     */
    private CarLinkInnerManager() {
        CarLinkLogger.info(CarLinkConstants.LOG_TAG_PREFIX + "CarLinkInnerManager", "SDK_VERSION = " + CarLinkConstants.SDK_VERSION);
    }

    /**
     * DCL 单例模式
     */
    public static CarLinkInnerManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new CarLinkInnerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询车联是否支持某项功能，内部方法
     *
     * @param context 上下文
     * @param flag 用于判断支持相关的能力
     * @return 返回能力是否支持
     */
    public static boolean isFeatureSupportedByProvider(Context context, int flag) {

        if (!CarLinkSupport.isAvailable()) {
            return false;
        }

        Uri uri = Uri.parse("content://com.heytap.opluscarlink.CarAppProvider/");
        Bundle in = new Bundle();
        String companyId = String.valueOf(CarLinkUtils.getCompanyId());
        in.putString("companyId", companyId);
        in.putInt("flag", flag);
        try {
            // Calls the provider method "isFeatureSupport" with "flag" as its argument string; the
            // answer is the boolean under result_code, which reads as false when the key is
            // absent.
            Bundle out = context.getContentResolver().call(uri, "isFeatureSupport", "flag", in);
            if (out != null) {
                return out.getBoolean(CarLinkConstants.RESULT_CODE_KEY);
            }
        } catch (Exception e) {
            CarLinkLogger.error(CarLinkConstants.LOG_TAG_PREFIX + "CarLinkInnerManager", "error: " + e.getMessage());
        }
        return false;

    }

    /**
     * 判断是否支持某项功能，内部方法
     *
     * @param context 上下文
     * @param feature 功能类型
     * @param companyId 公司Id
     * @return 返回能力是否支持
     */
    public static boolean isFeatureSupported(Context context, int feature, String companyId) {
        if (!CarLinkSupport.isAvailable()) {
            return false;
        }

        // Only feature 1 has a local precondition: all three packages must be installed before the
        // provider is asked. Any other feature value goes straight to the provider.
        boolean result = true;
        if (feature == 1) {
            List<String> pkgArray = new ArrayList<>();
            pkgArray.add(CarLinkConstants.CAR_LINK_PACKAGE);
            pkgArray.add(CarLinkConstants.ACCESSORY_PACKAGE);
            String walletPkgName = CarLinkConstants.COLOROS_WALLET_PACKAGE;
            // Example: on API 28 the list is car link, accessory and com.coloros.wallet; on API 29
            // or later the last entry is com.finshell.wallet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                walletPkgName = CarLinkConstants.FINSHELL_WALLET_PACKAGE;
            }
            pkgArray.add(walletPkgName);

            for (int i = 0; i < pkgArray.size(); i++) {
                String pkgName = pkgArray.get(i);
                if (!isPackageInstalled(context, pkgName)) {
                    result = false;
                    break;
                }
            }
            if (!result) {
                return false;
            }
        }

        Uri uri = Uri.parse("content://com.heytap.opluscarlink.CarAppProvider/");
        Bundle in = new Bundle();
        in.putString("companyId", companyId);
        in.putInt("feature", feature);
        try {
            // Unlike isFeatureSupportedByProvider, the argument string is null, and the caller's
            // companyId and the feature value travel in the extras.
            Bundle out = context.getContentResolver().call(uri, "isFeatureSupport", (String) null, in);
            if (out != null) {
                return out.getBoolean(CarLinkConstants.RESULT_CODE_KEY);
            }
        } catch (Exception e) {
            CarLinkLogger.error(CarLinkConstants.LOG_TAG_PREFIX + "CarLinkInnerManager", "error: " + e.getMessage());
        }
        return false;

    }

    /**
     * 判斷包是否安裝
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 是否安裝
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which is turned
            // into false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            CarLinkLogger.debug(CarLinkConstants.LOG_TAG_PREFIX + "CarLinkInnerManager", packageName + " not installed");
            return false;
        }

        return packageInfo != null;
    }

    /**
     * 查询已注册监听器集合。
     *
     * @return 返回监听器集合
     */
    @NonNull
    public final List<BleScanListener> getListeners() {
        // Returns the live list, not a copy; the lock here covers only the read of the field.
        synchronized (listeners) {
            return listeners;
        }
    }
}
