package com.vallaren.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.lang.reflect.Method

/**
 * 描述 Utils of PermissionManager
 */
object PermissionUtils {
    /** The standing request of ensureNetworkRequested, made once per process. */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Asks the system once to keep an internet-capable network up (the ride uploads go on while
     * the phone talks to a sensor); needs CHANGE_NETWORK_STATE.
     */
    fun ensureNetworkRequested(context: Context) {
        if (networkCallback != null || !hasPermission(context, Manifest.permission.CHANGE_NETWORK_STATE)) return
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val callback = object : ConnectivityManager.NetworkCallback() {}
        cm.requestNetwork(NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), callback)
        networkCallback = callback
    }

    /**
     * 描述 has gps provider
     * @param context the context
     * @return has gps provider
     */
    fun hasGpsProvider(context: Context): Boolean {
        val locationManager: LocationManager? = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager == null) {
            return false
        }
        // Lists providers whether enabled or not; isGpsEnabled checks whether GPS is switched on.
        val providers: List<String> = locationManager.getAllProviders()
        return providers.contains(LocationManager.GPS_PROVIDER)
    }

    /**
     * 描述 is android Q or later
     *
     * @return is android Q or later
     */
    fun isAndroidQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * 描述 is android R or later
     *
     * @return is android R or later
     */
    fun isAndroidROrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    /**
     * 描述 is android T or later
     *
     * @return is android T or later
     */
    fun isAndroidTOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * 描述 has background location permission
     * @param context the context
     * @return has background location permission
     */
    fun hasBackgroundLocationPermission(context: Context): Boolean {
        // 后台定位权限  允许始终访问权限（后台应用位置信息）
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 判断操作系统是否是 Android Q ，如果小于 Android Q 的版本
            return true
        }
        // Before Q there is no separate background location permission, so this reports granted.
        return hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    /**
     * 描述 has bluetooth permissions
     * @param context the context
     * @return has bluetooth permissions
     */
    fun hasBluetoothPermissions(context: Context): Boolean {
        // 蓝牙权限  允许访问蓝牙设置
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31; up to
            // R this reports granted.
            return true
        }
        // 判断操作系统是否是 Android S ，如果不小于 Android S 的版本
        return (hasPermission(context, Manifest.permission.BLUETOOTH_SCAN)
            && hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT))
    }

    /**
     * 描述 has camera permission
     * @param context the context
     * @return has camera permission
     */
    fun hasCameraPermission(context: Context): Boolean {
        // 摄像头权限  拍摄照片和视频
        return hasPermission(context, Manifest.permission.CAMERA)
    }

    /**
     * 描述 has coarse location permission
     * @param context the context
     * @return has coarse location permission
     */
    fun hasCoarseLocationPermission(context: Context): Boolean {
        // 粗略定位权限
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * 描述 has fine location permission
     * @param context the context
     * @return has fine location permission
     */
    fun hasFineLocationPermission(context: Context): Boolean {
        // 精确定位权限
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * 描述 has any location permission
     * @param context the context
     * @return has any location permission
     */
    fun hasAnyLocationPermission(context: Context): Boolean {
        // 判断操作系统是否是 Android M ，如果小于 Android M 的版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // 精确定位权限或 粗略定位权限，都会存在定位
        return (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            || hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * 描述 has all location permissions
     * @param context the context
     * @return has all location permissions
     */
    fun hasAllLocationPermissions(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // Requires both fine and coarse, unlike hasAnyLocationPermission, which accepts either.
        return (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            && hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * 描述 has media images and video permissions
     * @param context the context
     * @return has media images and video permissions
     */
    fun hasMediaImagesAndVideoPermissions(context: Context): Boolean {
        // 图片和视频权限  选择照片和视频
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below API 33 the READ_MEDIA permissions do not exist, so storage read and write both
            // stand in for them.
            return hasStoragePermissions(context)
        }
        return (hasPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
            && hasPermission(context, Manifest.permission.READ_MEDIA_VIDEO))
    }

    /**
     * 描述 has media images permission
     * @param context the context
     * @return has media images permission
     */
    fun hasMediaImagesPermission(context: Context): Boolean {
        // 图片权限  选择照片
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return hasStoragePermissions(context)
        }
        return hasPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
    }

    /**
     * 方法描述：检测是否拥有特定权限
     *
     * @param context 上下文
     * @param permission 权限
     * @return 是否拥有权限
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        // Below M permissions are granted at install, so every check reports true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 方法描述：检测是否拥有权限组里的所有的权限
     *
     * @param context 上下文
     * @param permissions 权限组
     * @return 是否拥有权限
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // An empty array returns true; the loop stops at the first permission not granted.
        for (permission in permissions) {
            val checkSelfPermission = ContextCompat.checkSelfPermission(
                context, permission)
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * 描述 has storage permissions
     * @param context the context
     * @return has storage permissions
     */
    fun hasStoragePermissions(context: Context): Boolean {
        //  存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 判断操作系统是否是 Android M ，如果小于 Android M 的版本
            return true
        }
        return (hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            && hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    /**
     * 描述 is package installed
     * @param context the context
     * @param packageName the package name
     * @return is package installed
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // An empty package name returns false without querying.
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        try {
            // Flags 0 fetches only the basic info; NameNotFoundException is the not-installed
            // answer.
            context.getPackageManager().getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * 描述 vibrate pattern
     * @param context the context
     */
    fun vibratePattern(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (vibrator != null && vibrator.hasVibrator()) {
            // The first value is a delay: wait 50, vibrate 100, pause 50, vibrate 100, about 300
            // ms in total. A repeat index of -1 plays it once.
            val pattern = longArrayOf(50, 100, 50, 100)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
            } else {
                vibrator.vibrate(pattern, -1)
            }
        }
    }

    /**
     * 描述 is ignoring battery optimizations
     * @param context the context
     * @return is ignoring battery optimizations
     */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // A missing PowerManager counts as not exempt.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName())
    }

    /**
     * 描述 are notifications enabled
     * @param context the context
     * @return are notifications enabled
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * 描述 is gps enabled
     * @param context the context
     * @return is gps enabled
     */
    fun isGpsEnabled(context: Context): Boolean {
        val locationManager: LocationManager? = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 描述 request ignore battery optimizations
     * @param context the context
     * @return request ignore battery optimizations
     */
    @SuppressLint("BatteryLife")
    fun requestIgnoreBatteryOptimizations(context: Context): Boolean {
        // 忽略电池优化  允许程序不受电量管理优化
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        try {
            // True means the system dialog was launched, not that the exemption was granted.
            // NEW_TASK lets a non-Activity context start it.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            val uri = Uri.parse("package:" + context.getPackageName())
            intent.setData(uri)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 描述 vibrate once
     * @param context the context
     * @param milliseconds the duration
     */
    fun vibrateOnce(context: Context, milliseconds: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // -1 is the default amplitude; createOneShot rejects a duration that is zero or
                // negative.
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, -1))
            } else {
                vibrator.vibrate(milliseconds)
            }
        }
    }

    /**
     * 描述 vibrate short
     * @param context the context
     */
    fun vibrateShort(context: Context) {
        // A fixed 50 ms single pulse.
        vibrateOnce(context, 50)
    }

    /**
     * 描述 get battery level (Android 5.0+)
     * @param context the context
     * @return the battery level
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun getBatteryLevel(context: Context): Int {
        try {
            val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
            if (batteryManager != null) {
                // Battery percentage 0–100; the method returns -1 when the service is missing or
                // the call throws.
                return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            }
        } catch (e: Exception) {
            // Fallback
        }
        return -1
    }

    /**
     * 描述 get current process name
     * @return the current process name
     */
    fun getCurrentProcessName(): String? {
        var currentProcessName: String? = null
        try {
            // Hidden ActivityThread.currentProcessName is read by reflection; any failure leaves
            // the result null. The false flag loads the class without initializing it.
            @SuppressLint("PrivateApi") val cls: Class<*> = Class.forName("android.app.ActivityThread", false, Application::class.java.getClassLoader())
            val declaredMethod: Method = cls.getDeclaredMethod("currentProcessName")
            declaredMethod.setAccessible(true)
            val invoke: Any? = declaredMethod.invoke(null)
            if (invoke is String) {
                currentProcessName = invoke
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        return currentProcessName
    }

    /**
     * 方法描述： aPi28以下通过获取当前进程号找到相对应的进程名称而获取
     * 及时远在aPi28也可以使用下面方法获取进程名称，反射也能获取，但是获取ActiveThread对象而已，前提Application也给你
     * 所以直接使用简单方便的Application.getProcessName()也可以，而且还不用进行反射了
     *
     * @param context 上下文
     * @return 当前进程的名称
     */
    fun getProcessName(context: Context): String {
        // 使用Build.VERSION判断当前Api版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the public call replaces the reflection and pid lookup.
            val processName: String = Application.getProcessName()
            return processName
        } else {
            // 当aPi小于28，我们进行以前方法进行获取
            var processName = getCurrentProcessName()
            // An empty name counts as not found, so the pid lookup runs instead.
            if (processName != null && processName.length > 0) {
                return processName
            }
            // 获取ActivityManager
            try {
                val manager: ActivityManager? = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                // 判断ActivityManager是否为空
                if (manager == null) {
                    return ""
                }
                // 循环所有进程的信息
                for (processInfo in manager.getRunningAppProcesses()) {
                    // 判断进程id是否一样，一致则返回当前进程名称
                    if (processInfo.pid == Process.myPid()) {
                        processName = processInfo.processName
                        return processName
                    }
                }
                // No running process matched this pid.
                return ""
            } catch (exception: Exception) {
                // A null list from getRunningAppProcesses fails the loop and ends up here, so
                // every failure path yields an empty string, never null.
                return ""
            }
        }
    }
}
