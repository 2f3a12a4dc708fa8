/*
 * Opens standard system settings screens and manufacturer-specific auto-start and background-run
 * screens, and answers simple device questions from Build fields. Both manufacturer-specific entry
 * points lowercase Build.MANUFACTURER, get an ordered list of candidate targets from a private
 * builder, and pass it to startFirstAvailable. That method starts the first target that resolves;
 * if none does, it falls back to this app's details page and then to the main settings page. Brand
 * checks and notch detection read Build properties or call system classes by reflection, and most
 * of them turn failures into false. The object keeps no state, so its methods can be called in any
 * order.
 */
package com.vallaren.utils

import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import log.Logger2
import java.util.Locale

/**
 * 设备设置辅助工具类
 *
 * 提供跨品牌的设备设置跳转功能，包括WiFi、蓝牙、定位等系统设置页面的跳转，
 * 以及各品牌手机的后台运行、自启动管理等特定功能的设置跳转
 *
 */
object DeviceSettingsHelper {

    // ==================== 基本系统设置跳转 ====================

    /**
     * 跳转到 WiFi 设置页面
     */
    fun openWifiSettings(activity: Activity) {
        // The activity is started with no resolve check and no try, so an
        // ActivityNotFoundException reaches the caller.
        activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * 跳转到 蓝牙 设置页面
     */
    fun openBluetoothSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    /**
     * 请求打开蓝牙
     */
    fun requestBluetoothEnable(activity: Activity, requestCode: Int) {
        // The user's answer arrives in the activity's onActivityResult under the given
        // requestCode, and the caller must handle it there.
        activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode)
    }

    /**
     * 跳转到 GPS 设置页面
     */
    fun requestLocationEnable(activity: Activity, requestCode: Int) {
        // This only opens the location settings screen and turns nothing on. Whatever result comes
        // back is delivered to onActivityResult under requestCode.
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
    }

    /**
     * 跳转应用信息
     */
    fun openAppSettings(context: Context): Boolean {
        val intent = Intent()
        // NEW_TASK is needed because the context may not be an Activity, such as an application or
        // service context, and starting an activity from one of those without this flag fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI names this app, so the settings app shows its own details page rather
        // than a list of apps.
        intent.data = Uri.fromParts("package", context.packageName, null)
        try {
            context.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            // This reuses the same intent, so FLAG_ACTIVITY_NEW_TASK is still set; the package
            // data is cleared before the general settings action is tried.
            intent.data = null
            intent.action = Settings.ACTION_SETTINGS

            try {
                context.startActivity(intent)
                return true
            } catch (e2: ActivityNotFoundException) {
                // The method returns false only when neither the details page nor the general
                // settings page can be found. Exceptions other than ActivityNotFoundException are
                // not caught.
                return false
            }
        }
    }

    // ==================== 后台和自启动设置 ====================

    /**
     * 跳转自启动页面
     */
    fun openAutoStartSettings(context: Context): Boolean {
        // Lowercasing with Locale.ENGLISH gives the same result under every default locale, so an
        // uppercase manufacturer string still matches the lowercase keys in the builder's when.
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ENGLISH)
        val components = getAutoStartComponents(manufacturer)
        // An empty candidate list skips the loop in startFirstAvailable and goes straight to its
        // fallbacks.
        return startFirstAvailable(context, components)
    }

    /**
     * 获取不同品牌的自启动活动组件列表
     *
     * @param brand 手机品牌名称（小写）
     * @return 自启动活动组件列表
     */
    private fun getAutoStartComponents(brand: String): List<String> {
        // Entries are tried first to last, and the first one that resolves wins. That is why
        // specific activities come before bare package names, which startFirstAvailable sends as
        // package-only intents.
        val components = ArrayList<String>()

        // Keys must match the whole lowercase manufacturer string. A value that only contains a
        // key falls into else and gets an empty list.
        when (brand) {
            "xiaomi" -> {
                components.add("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity")
                components.add("com.miui.securitycenter") // 作为最后的备选
            }

            "samsung" -> {
                // A class name that starts with '.' is taken relative to the package before the
                // slash. For example, "pkg/.a.B" means class pkg.a.B in package pkg.
                components.add("com.samsung.android.sm_cn/.autorun.ui.AutoRunActivity")
                components.add("com.samsung.android.sm_cn/com.samsung.android.sm.ui.ram.AutoRunActivity")
                components.add("com.samsung.android.sm_cn/com.samsung.android.sm.ui.appmanagement.AppManagementActivity")
                components.add("com.samsung.android.sm_cn/com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity")
                components.add("com.samsung.android.sm_cn/.ui.ram.RamActivity")
                components.add("com.samsung.android.sm_cn/.app.dashboard.SmartManagerDashBoardActivity")

                // This second package's entries are reached only after every entry for the package
                // above has failed to resolve.
                components.add("com.samsung.android.sm/.autorun.ui.AutoRunActivity")
                components.add("com.samsung.android.sm/com.samsung.android.sm.ui.ram.AutoRunActivity")
                components.add("com.samsung.android.sm/com.samsung.android.sm.ui.appmanagement.AppManagementActivity")
                components.add("com.samsung.android.sm/com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity")
                components.add("com.samsung.android.sm/.ui.ram.RamActivity")
                components.add("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity")

                components.add("com.samsung.android.lool/com.samsung.android.sm.ui.battery.BatteryActivity")

                // 最后的备选方案
                components.add("com.samsung.android.sm_cn")
                components.add("com.samsung.android.sm")
            }

            "huawei" -> {
                components.add("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity")
                components.add("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity")
                components.add("com.huawei.systemmanager/.mainscreen.MainScreenActivity")
                components.add("com.huawei.systemmanager")
            }

            "vivo" -> {
                components.add("com.iqoo.secure/.ui.phoneoptimize.BgStartUpManager")
                components.add("com.iqoo.secure/.safeguard.PurviewTabActivity")
                components.add("com.vivo.permissionmanager/.activity.BgStartUpManagerActivity")
                components.add("com.vivo.permissionmanager/.activity.PurviewTabActivity")
                components.add("com.iqoo.secure")
                components.add("com.vivo.permissionmanager")
            }

            "oppo" -> {
                components.add("com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerControlActivity")
                components.add("com.coloros.safecenter/.startupapp.StartupAppListActivity")
                components.add("com.coloros.safecenter/.permission.startup.StartupAppListActivity")
                components.add("com.oppo.safe/.permission.startup.StartupAppListActivity")
                components.add("com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerUsageModelActivity")
                components.add("com.coloros.safecenter/com.coloros.privacypermissionsentry.PermissionTopActivity")
                components.add("com.coloros.phonemanager")
                components.add("com.coloros.safecenter")
                components.add("com.oppo.safe")
                components.add("com.coloros.oppoguardelf")
            }

            "oneplus" -> {
                components.add("com.oneplus.security/.chainlaunch.view.ChainLaunchAppListActivity")
                components.add("com.oneplus.security")
            }

            "meizu" -> {
                components.add("com.meizu.safe/.permission.SmartBGActivity")
                components.add("com.meizu.safe/.permission.PermissionMainActivity")
                components.add("com.meizu.safe")
            }

            else -> {
                // 兜底方案会在调用方处理
            }
        }

        return components
    }

    /**
     * 跳转后台运行页面
     */
    fun openBackgroundSettings(context: Context): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ENGLISH)
        val components = getBackgroundComponents(manufacturer)
        return startFirstAvailable(context, components)
    }

    /**
     * 获取不同品牌的后台运行活动组件列表
     *
     * @param brand 手机品牌名称（小写）
     * @return 后台运行活动组件列表
     */
    private fun getBackgroundComponents(brand: String): List<String> {
        // Only two manufacturers have entries here. Every other manufacturer gets an empty list,
        // so openBackgroundSettings ends up on the app details page or the settings home.
        val components = ArrayList<String>()

        when (brand) {
            "huawei" -> {
                components.add("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity")
                // The dollar sign is escaped so Kotlin does not read it as a string template. It
                // marks a nested class name inside the component string.
                components.add("com.android.settings/.Settings\$AppAndNotificationDashboardActivity")
                components.add("com.huawei.systemmanager/.mainscreen.MainScreenActivity")
            }

            "vivo" -> {
                components.add("com.iqoo.powersaving/.PowerSavingManagerActivity")
            }

            else -> {
                // 兜底方案会在调用方处理
            }
        }

        return components
    }

    /**
     * 尝试启动组件列表中的第一个可用Activity
     */
    private fun startFirstAvailable(context: Context, components: List<String>): Boolean {
        // launched records whether any step has succeeded. Each later fallback runs only while it
        // is still false.
        var launched = false

        for (componentName in components) {
            try {
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                // A slash means the entry is a full component. An entry without one is used only
                // to restrict the intent to that package.
                if (componentName.contains("/")) {
                    intent.component = ComponentName.unflattenFromString(componentName)
                } else {
                    intent.setPackage(componentName)
                }

                // Resolving before starting means vendor apps that are not installed are skipped
                // quietly. A null result moves on to the next candidate.
                if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent)
                    launched = true
                    // The break makes sure at most one candidate screen is opened.
                    break
                }
            } catch (ignore: Exception) {
                // ignore
            }
        }

        // 终极兜底：使用通用的应用详情页面
        if (!launched) {
            try {
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // This is the same app-details target that openAppSettings tries first.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                launched = true
            } catch (e: Exception) {
                // Failures here are logged and are not rethrown, so the settings-home fallback
                // still runs.
                Logger2.logError(e)
            }
        }

        // 最后的最后：打开系统设置主页
        if (!launched) {
            try {
                val intent = Intent(Settings.ACTION_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                launched = true
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }

        // The method returns false only when every candidate and both fallbacks have failed.
        return launched
    }

    /**
     * 判断是否是华为手机
     *
     * @return true：是华为
     */
    fun isHuawei(): Boolean {
        try {
            // contains is used, so any brand or manufacturer string that includes the word
            // matches. Both fields are checked because they can differ.
            return Build.BRAND.lowercase(Locale.ENGLISH).contains("huawei") ||
                    Build.MANUFACTURER.lowercase(Locale.ENGLISH).contains("huawei")
        } catch (ignore: Throwable) {
            // ignore
        }
        return false
    }

    /**
     * 判断是否是小米手机
     *
     * @return true：是小米
     */
    fun isXiaomi(): Boolean {
        try {
            // Unlike isHuawei, this needs an exact match on either field.
            return Build.BRAND.lowercase(Locale.ENGLISH) == "xiaomi" ||
                    Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "xiaomi"
        } catch (ignore: Throwable) {
            // ignore
        }
        return false
    }

    /**
     * 判断是否是魅族手机
     *
     * @return true：是魅族（Flyme）
     */
    fun isFlyme(): Boolean {
        try {
            // This reads the build display ID, not the brand or the manufacturer.
            return Build.DISPLAY.lowercase(Locale.ENGLISH).contains("flyme")
        } catch (ignore: Throwable) {
            // ignore
        }
        return false
    }

    /**
     * 判断是否是vivo或iQOO手机
     *
     * @return true：是vivo或iQOO手机
     */
    fun isVivo(): Boolean {
        try {
            // Only BRAND is checked, and a substring match on either word is enough.
            return Build.BRAND.lowercase(Locale.ENGLISH).let { brand ->
                brand.contains("vivo") || brand.contains("bbk")
            }
        } catch (ignore: Throwable) {
            // ignore
        }
        return false
    }

    /**
     * 判断是否是 OPPO/realme/OnePlus/oplus/MAXWELL 品牌手机
     *
     * @return true：属于这些品牌
     */
    fun isColorOsFamily(): Boolean {
        val brand = Build.BRAND
        // Each name is compared to the whole brand, ignoring case. A brand that only contains one
        // of these names does not match.
        return "OPPO".equals(brand, ignoreCase = true) ||
                "realme".equals(brand, ignoreCase = true) ||
                "oneplus".equals(brand, ignoreCase = true) ||
                "oplus".equals(brand, ignoreCase = true) ||
                "MAXWELL".equals(brand, ignoreCase = true)
    }

    /**
     * 是荣耀
     */
    fun isHonor(): Boolean {
        try {
            return Build.BRAND.lowercase(Locale.ENGLISH).contains("honor") ||
                    Build.MANUFACTURER.lowercase(Locale.ENGLISH).contains("honor")
        } catch (ignore: Throwable) {
            // ignore
        }
        return false
    }

    // ==================== 刘海屏适配功能 ====================

    /**
     * 设置页面是否有刘海、水滴屏
     *
     * @param activity 目标页面
     * @return 是否有刘海、水滴屏
     */
    fun hasNotch(activity: Activity): Boolean {
        // 9.0 及以上系统直接返回 true
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // On API 28 and above this returns true without looking at the screen, so callers get
            // true on every such device.
            return true
        }

        val manufacturer = Build.MANUFACTURER
        // A null or empty manufacturer returns false.
        if (!manufacturer.isNullOrEmpty()) {
            return when {
                // These are exact, case-insensitive comparisons on the manufacturer, so sub-brands
                // that report a different manufacturer fall into else.
                manufacturer.equals("HUAWEI", ignoreCase = true) -> hasHuaweiNotch(activity)
                manufacturer.equals("xiaomi", ignoreCase = true) -> hasMiuiNotch(activity)
                manufacturer.equals("oppo", ignoreCase = true) -> hasOppoNotch(activity)
                manufacturer.equals("vivo", ignoreCase = true) -> isFtFeatureSupported()
                else -> false
            }
        }
        return false
    }

    /**
     * 华为刘海屏判断
     */
    private fun hasHuaweiNotch(activity: Activity): Boolean {
        var hasNotch = false
        try {
            val classLoader = activity.classLoader
            // The class is loaded through the activity's class loader. On devices that lack it,
            // the exception is caught and the method returns false.
            val hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val getNotchSize = hwNotchSizeUtil.getMethod("hasNotchInScreen")
            // The method is static, so the receiver passed to invoke is ignored, and the result is
            // cast to Boolean.
            hasNotch = getNotchSize.invoke(hwNotchSizeUtil) as Boolean
        } catch (ignore: Exception) {
            // ignore
        }
        return hasNotch
    }

    /**
     * 判断 vivo 是否有刘海屏
     */
    private fun isFtFeatureSupported(): Boolean {
        var hasNotch = false
        try {
            val ftFeatureUtil = Class.forName("android.util.FtFeature")
            val isFeatureSupport = ftFeatureUtil.getMethod(
                "isFeatureSupport",
                Int::class.javaPrimitiveType
            )
            // The int constant 0x00000020 is passed as the only argument, and the method returns
            // whatever the system call returns.
            hasNotch = isFeatureSupport.invoke(ftFeatureUtil, 0x00000020) as Boolean
        } catch (e: Exception) {
            // Unlike the reflection path above, failures here are logged before false is returned.
            Logger2.logError(e)
        }
        return hasNotch
    }

    /**
     * 小米刘海屏判断
     */
    private fun hasMiuiNotch(activity: Activity): Boolean {
        var ret = 0
        try {
            val classLoader = activity.classLoader
            val systemProperties = classLoader.loadClass("android.os.SystemProperties")
            //参数类型
            val paramTypes = arrayOfNulls<Class<*>>(2)
            paramTypes[0] = String::class.java
            // Using the primitive int type lets the lookup find getInt(String, int) and not a
            // method taking Integer.
            paramTypes[1] = Int::class.javaPrimitiveType
            val getInt = systemProperties.getMethod("getInt", *paramTypes)
            //参数
            val params = arrayOfNulls<Any>(2)
            params[0] = "ro.miui.notch"
            // The default of 0 is returned when the property is not set, so a device without it
            // reports no notch.
            params[1] = 0
            ret = getInt.invoke(systemProperties, *params) as Int
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        // Only a property value of exactly 1 counts as having a notch.
        return ret == 1
    }

    /**
     * OPPO刘海屏判断
     */
    private fun hasOppoNotch(activity: Activity): Boolean {
        // This is a plain feature-flag query with no reflection, so nothing here is caught.
        return activity.packageManager
            .hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    // ==================== 工具方法 ====================

    /**
     * 在 API 23 及以上为 PendingIntent 标志追加 FLAG_IMMUTABLE
     */
    fun withImmutableFlag(flag: Int): Int {
        // OR-ing keeps the caller's flags. For example, FLAG_UPDATE_CURRENT becomes
        // FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE on API 23 and above, and is returned unchanged
        // below that.
        return flag or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
    }
}
