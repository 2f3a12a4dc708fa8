/*
 * Keeps one shared instance that stores externally supplied cast-screen, control, account and BLE
 * detector objects, and answers questions about the car networking service app by reading its
 * manifest metadata through PackageManager. The control, BLE and account objects are write-once
 * through the init methods, while the two cast-screen fields can be replaced through setters; each
 * getter returns null until its field is set. supportsDisplay and getControlVersion first require
 * the service app to be a system or updated system app, whereas getCastVersion depends instead on
 * the launcher package having a non-zero version.
 */
package car.networking.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenControl;
import com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenManager;
import com.vivo.car.networking.sdk.nearby.api.account.CarAccountManager;
import com.vivo.car.networking.sdk.nearby.api.ble.AbsBleDetector;
import com.vivo.car.networking.sdk.nearby.api.control.AbsControlManager;
import com.vivo.car.networking.sdk.util.CarLog;

/**
 * 单例管理全局的管理实例
 */
public class CarManagerProvider {
    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly constructed object.
     */
    private static volatile CarManagerProvider instance;

    /**
     * Log tag shared by every CarLog call in this class.
     */
    private static final String TAG = "CarLinkSDK";
    /**
     * 车联网服务应用包名
     */
    private static final String CAR_NETWORKING_PACKAGE = "com.vivo.car.networking";
    /**
     * 车机是否支持大屏功能的Meta Data Key
     */
    private static final String DISPLAY_SUPPORT_KEY = "car.support.display";

    /**
     * 获取投屏SDK版本号的Meta Data Key
     */
    private static final String CAST_VERSION_KEY = "vivo.car.cast.version";

    /**
     * 获取Control SDK版本号的Meta Data Key
     */
    private static final String CONTROL_VERSION_KEY = "vivo.car.control.version";

    /**
     * 车机Launcher
     */
    private static final String LAUNCHER_PACKAGE = "com.vivo.carlauncher";

    /**
     * Replaceable at any time through setCastScreenManager, and null until first set.
     */
    private CastScreenControl castScreenManager;
    private CastScreenManager castScreenCallback;
    /**
     * Write-once: initControlManager keeps the first non-null value it receives.
     */
    private AbsControlManager controlManager;
    private CarAccountManager accountController;
    private AbsBleDetector bleDetector;

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private CarManagerProvider() {
    }

    /**
     * The unlocked first check lets later calls skip synchronization; the second check inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static CarManagerProvider getInstance() {
        if (instance == null) {
            synchronized (CarManagerProvider.class) {
                if (instance == null) {
                    instance = new CarManagerProvider();
                }
            }
        }

        return instance;
    }

    /**
     * 判断车联网服务应用是否为系统应用
     */
    private static boolean isSystemApp(Context context) {
        // A null context yields false, so callers treat the service app as not a system app.
        if (context == null) {
            CarLog.debug(TAG, "context is null");
            return false;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(CAR_NETWORKING_PACKAGE, 0);
            // Either flag is enough: FLAG_UPDATED_SYSTEM_APP marks a preinstalled system app that
            // has since been updated.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                CarLog.debug(TAG, CAR_NETWORKING_PACKAGE + " is system app");
                return true;
            }
        } catch (PackageManager.NameNotFoundException exception) {
            // A package that is not installed is logged and falls through to false.
            CarLog.errorWithThrowable(TAG, "get application fail:", exception);
        }
        return false;
    }

    /**
     * 获取指定包名应用的版本号，未找到时返回0
     */
    private static long getVersionCode(Context context, String packageName) {
        // Stays 0 when the package is not installed, which getCastVersion treats as a missing
        // launcher.
        long version = 0;

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // getLongVersionCode exists from API 28 (P); older releases only offer the int
            // versionCode field, widened here to long.
            version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }
        return version;
    }

    public CastScreenControl getCastScreenManager() {
        return castScreenManager;
    }

    public CarAccountManager getAccountController() {
        return accountController;
    }

    public AbsBleDetector getBleDetector() {
        return bleDetector;
    }

    public CastScreenManager getCastScreenCallback() {
        return castScreenCallback;
    }

    public AbsControlManager getControlManager() {
        return controlManager;
    }

    /**
     * Unlike the init methods, both setters overwrite any earlier value and accept null.
     */
    public void setCastScreenCallback(CastScreenManager castScreenCallback) {
        this.castScreenCallback = castScreenCallback;
    }

    public void setCastScreenManager(CastScreenControl manager) {
        this.castScreenManager = manager;
    }

    public final void initControlManager(AbsControlManager manager) {
        // Null arguments are ignored, and once a manager is stored, later calls change nothing.
        if (manager == null || controlManager != null) {
            return;
        }
        CarLog.debug(TAG, "initControlManager");
        this.controlManager = manager;
    }

    /**
     * 初始化蓝牙设备检测对象，仅在尚未设置时生效
     *
     * @param detector 蓝牙设备控制对象
     */
    public final void initBleDetector(AbsBleDetector detector) {
        if (detector == null || bleDetector != null) {
            return;
        }
        CarLog.debug(TAG, "initBleDetector");
        this.bleDetector = detector;
    }

    /**
     * 由外部初始化账号管理对象，仅在尚未设置时生效
     *
     * @param accountController 账号管理对象
     */
    public final void initAccountManager(CarAccountManager accountController) {
        if (accountController == null || this.accountController != null) {
            return;
        }
        CarLog.debug(TAG, "initAccountManager");
        this.accountController = accountController;
    }

    /**
     * 判断车机是否支持大屏功能，通过获取车联网服务应用的Metadata来判断
     *
     * @param context 应用上下文
     * @return 返回当前车机是否支持大屏功能，如果支持大屏，则返回{@code true}
     */
    public boolean supportsDisplay(Context context) {
        // 校验车联网服务应用是否为系统应用
        if (!isSystemApp(context)) {
            CarLog.debug(TAG, "CarNetworking is not system app");
            return false;
        }

        // Stays false when the metadata bundle or the key is absent.
        boolean supportsDisplay = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA is required; without it applicationInfo.metaData is not filled in and
            // the flag could never be read.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(CAR_NETWORKING_PACKAGE, PackageManager.GET_META_DATA);
            if (null != applicationInfo) {
                Bundle metaData = applicationInfo.metaData;
                if (metaData != null) {
                    supportsDisplay = metaData.getBoolean(DISPLAY_SUPPORT_KEY, false);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves the result false.
            CarLog.debug(TAG, "package NameNotFoundException");
        }

        return supportsDisplay;
    }

    /**
     * 获取投屏SDK版本号
     */
    public int getCastVersion(Context context) {
        // No system-app check is made here, unlike supportsDisplay and getControlVersion.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(CAR_NETWORKING_PACKAGE, PackageManager.GET_META_DATA);
            if (null == applicationInfo) {
                return 0;
            }

            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return versionCode;
            }

            // A missing key gives 0.
            versionCode = metaData.getInt(CAST_VERSION_KEY, 0);
            // Negative values are returned as they are, without consulting the launcher.
            if (versionCode < 0) {
                return versionCode;
            }

            // 车机Launcher版本号为0时返回0
            if (getVersionCode(context, LAUNCHER_PACKAGE) == 0) {
                return 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            CarLog.debug(TAG, "package NameNotFoundException");
        }

        // Reached with the metadata value when the launcher has a non-zero version, e.g. metadata
        // 3 with launcher version 100 gives 3; the same metadata with the launcher not installed
        // gives 0 above.
        return versionCode;
    }

    /**
     * 获取控车SDK版本号
     */
    public int getControlVersion(Context context) {
        // 校验车联网服务应用是否为系统应用
        if (!isSystemApp(context)) {
            CarLog.debug(TAG, "CarNetworking is not system app");
            return 0;
        }

        // Falls back to 0 when the metadata or the key is missing, which is also the value
        // returned for a non-system app, so callers cannot tell these cases apart.
        int control_vesion = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(CAR_NETWORKING_PACKAGE, PackageManager.GET_META_DATA);
            if (null != applicationInfo) {
                Bundle metaData = applicationInfo.metaData;
                if (metaData != null) {
                    control_vesion = metaData.getInt(CONTROL_VERSION_KEY, 0);
                }
            }
        } catch (PackageManager.NameNotFoundException exception) {
            CarLog.debug(TAG, "package NameNotFoundException");
        }
        return control_vesion;
    }
}
