/*
 * Builds RemoteViews for the car-status widgets and the map-only widgets, then pushes them to
 * every placed instance of the matching provider through AppWidgetManager. updateCarWidget works
 * in a fixed order. It picks a layout and provider from widgetType and applies one of four
 * exclusive state layouts (no car, expired, not connected, normal). It then fills in the map,
 * update time and car details, and wires tap intents before a single updateAppWidget call.
 * updateMapWidget does the same for the map layouts. Each call starts from a fresh RemoteViews, so
 * any field passed as null falls back to the layout's default, not to what was shown before. Taps
 * are broadcasts back to the provider classes, told apart by action, request code and boolean
 * extras, and the power, alarm and lock states that get applied are also written to
 * WidgetCardPrefs.
 */
package com.vallaren.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import log.Logger2 as SdkLog
import com.vallaren.appwidget.widget.AppWidgetInfoAndMap
import com.vallaren.appwidget.widget.AppWidgetInfoAndMapComm
import com.vallaren.appwidget.widget.AppWidgetInfoLarge
import com.vallaren.appwidget.widget.AppWidgetInfoLargeComm
import com.vallaren.appwidget.widget.AppWidgetInfoSmall
import com.vallaren.appwidget.widget.AppWidgetInfoSmallComm
import com.vallaren.appwidget.widget.AppWidgetMapLarge
import com.vallaren.appwidget.widget.AppWidgetMapLargeComm
import com.vallaren.appwidget.widget.AppWidgetMapSmall
import com.vallaren.appwidget.widget.AppWidgetMapSmallComm
import com.vallaren.blecarkey.R
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.DeviceSettingsHelper

/**
 *  桌面小组件 视图更新工具类
 */
object WidgetViewUpdater {
    /**
     * Log tag used by every log call in this object.
     */
    const val TAG = "WidgetProviderClient"

    // -------------------- 视图更新 --------------------

    /**
     * 更新小组件视图
     * @param context 上下文
     * @param widgetType 小组件类型 1小尺寸 2大尺寸 3信息和地图 6、7、8为对应的通用类型
     * @param isNoCar 无车
     * @param isExpire 过期
     * @param isNoConn 未连接
     * @param hintName 标题显示内容
     * @param nickName 车辆昵称
     * @param carBitmap 车辆图片
     * @param batteryType 电池类型 0：隐藏电池图标 2：同时显示第二块电池
     *
     * @param showBatteryPercent 是否显示电量百分比
     * @param batteryPercent 电量百分比
     * @param batteryImg1 电池图片1
     * @param batteryImg2 电池图片2
     *
     * @param showMileage 是否显示里程
     * @param mileage 里程
     * @param mileageUnit 里程单位
     *
     * @param supportPower 是否支持电源操作
     * @param supportAlarm 是否支持寻车操作
     * @param supportCons cons 选项（仅记录日志）
     *
     * @param isPowerOpen 是否开电
     * @param isAlarmOpen 是否开启寻车
     *
     * @param isSK 是否显示锁按钮
     * @param isLock 是否上锁
     *
     * @param showBottomHint 是否显示底部提示
     * @param bottomHint 底部提示内容
     * @param mapBitmap 地图图片
     * @param updateTime 更新时间
     */
    fun updateCarWidget(
        context: Context,
        widgetType: Int = 1,
        // 车辆状态
        isNoCar: Boolean? = false,
        isExpire: Boolean? = false,
        isNoConn: Boolean? = false,

        // 基本信息
        hintName: String? = null,
        nickName: String? = null,
        carBitmap: Bitmap? = null,
        // 电池
        batteryType: Int? = null,
        showBatteryPercent: Boolean? = null,
        batteryPercent: Int? = null,
        batteryImg1: Bitmap? = null,
        batteryImg2: Bitmap? = null,
        // 里程
        showMileage: Boolean? = null,
        mileage: String? = null,
        mileageUnit: String? = null,
        // 支持的操作
        supportPower: Boolean? = null,
        supportAlarm: Boolean? = null,
        supportCons: Boolean? = null,
        // 电源状态 寻车状态
        isPowerOpen: Boolean? = null,
        isAlarmOpen: Boolean? = null,
        // 锁
        isSK: Boolean? = null,
        isLock: Boolean? = null,

        showBottomHint: Boolean? = null,
        bottomHint: String? = null,

        mapBitmap: Bitmap? = null,
        updateTime: String? = null,

        // 登录状态
        isLoginIn: Boolean? = null,
    ) {
        // The guard keeps the long multi-line message from being built when logging is off.
        if (SdkLog.isLoggable()) {
            SdkLog.info(
                TAG,
                "widgetType=$widgetType " +
                        "isNoCar=$isNoCar isExpire=$isExpire isNoConn=$isNoConn " +
                        "\nhintName=$hintName nickName=$nickName carBitmap=$carBitmap " +
                        "\nbatteryType=$batteryType showBatteryPercent=$showBatteryPercent batteryPercent=$batteryPercent" +
                        "\nbatteryImg1=$batteryImg1 batteryImg2=$batteryImg2" +
                        "\nshowMileage=$showMileage mileage=$mileage mileageUnit=$mileageUnit " +
                        "\nsupportPower=$supportPower supportAlarm=$supportAlarm supportCons=$supportCons" +
                        "\nisPowerOpen=$isPowerOpen isAlarmOpen=$isAlarmOpen " +
                        "\nisSK=$isSK isLock=$isLock showBottomHint=$showBottomHint bottomHint=$bottomHint" +
                        "\nmapBitmap=$mapBitmap updateTime=$updateTime isLoginIn=$isLoginIn"
            )
        }
        // The tablet check only affects types 1, 2 and 3; the common types 6, 7 and 8 use one
        // layout on every device.
        val isTablet = BatteryWidgetRenderer.isTablet(context)
        // The small info layout and provider are the defaults, so type 1 and any value not matched
        // below (for example 0 or 4) render as the small info widget.
        var views: RemoteViews = RemoteViews(
            context.packageName,
            if (isTablet) R.layout.app_widget_info_small_pad else R.layout.app_widget_info_small
        )
        var widgetName: ComponentName = ComponentName(context, AppWidgetInfoSmall::class.java)
        when (widgetType) {
            2 -> {
                views = RemoteViews(
                    context.packageName,
                    if (isTablet) R.layout.app_widget_info_large_pad else R.layout.app_widget_info_large
                )
                widgetName = ComponentName(context, AppWidgetInfoLarge::class.java)
            }

            3 -> {
                views = RemoteViews(
                    context.packageName,
                    if (isTablet) R.layout.app_widget_info_and_map_pad else R.layout.app_widget_info_and_map
                )
                widgetName = ComponentName(context, AppWidgetInfoAndMap::class.java)
            }

            6 -> {
                views = RemoteViews(
                    context.packageName, R.layout.app_widget_info_small_comm
                )
                widgetName = ComponentName(context, AppWidgetInfoSmallComm::class.java)
            }

            7 -> {
                views = RemoteViews(
                    context.packageName, R.layout.app_widget_info_large_comm
                )
                widgetName = ComponentName(context, AppWidgetInfoLargeComm::class.java)
            }

            8 -> {
                views = RemoteViews(
                    context.packageName, R.layout.app_widget_info_and_map_comm
                )
                widgetName = ComponentName(context, AppWidgetInfoAndMapComm::class.java)
            }
        }

        // The login prompt needs both no car and an explicit false login flag; a null isLoginIn
        // hides it, as does having a car.
        if (isNoCar == true && isLoginIn == false) {
            views.setViewVisibility(R.id.tvLogin, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.tvLogin, View.GONE)
        }

        // The states are checked in priority order: no car wins over expired, and expired wins
        // over not connected. A null flag counts as false. The small types 1 and 6 never touch
        // llOpt in any state, so there it keeps its layout visibility.
        if (isNoCar == true) {
            //无车
            showNoCarLayout(views)
            // 非小尺寸 隐藏选项按钮
            if (widgetType != 1 && widgetType != 6) {
                views.setViewVisibility(R.id.llOpt, View.GONE)
            }
        } else {
            //有车
            if (isExpire == true) {
                // 过期
                showExpireLayout(views)
                // 非小尺寸 隐藏选项按钮
                if (widgetType != 1 && widgetType != 6) {
                    views.setViewVisibility(R.id.llOpt, View.GONE)
                }
            } else {
                if (isNoConn == true) {
                    // 未连接
                    showNoConnLayout(views)
                    // 非小尺寸 隐藏选项按钮
                    if (widgetType != 1 && widgetType != 6) {
                        views.setViewVisibility(R.id.llOpt, View.GONE)
                    }
                } else {
                    // 正常
                    showInfoLayout(views)
                    // 非小尺寸 更新选项按钮
                    if (widgetType != 1 && widgetType != 6) {
                        // Only the normal state on a non-small type shows the option row;
                        // updateOptionButtons makes llOpt visible itself before applying each
                        // non-null flag.
                        updateOptionButtons(
                            views,
                            supportPower,
                            supportAlarm,
                            supportCons,
                            isPowerOpen,
                            isAlarmOpen,
                            isSK,
                            isLock
                        )
                    }
                }
            }
        }

        // Only the info-and-map types 3 and 8 carry a map and update time; a null mapBitmap leaves
        // ivMap with its layout image.
        if (widgetType == 3 || widgetType == 8) {
            // 地图背景
            if (mapBitmap != null) {
                // Inside this branch widgetType > 5 holds only for type 8, so only the common
                // variant has its map clipped to 12 dp corners before scaling down. The 12 dp are
                // converted to pixels for the current screen density.
                if (widgetType > 5) {
                    val roundBitmap = BatteryWidgetRenderer.roundCornersClipped(
                        mapBitmap, DensityUtil.dp2pxFloat(context, 12f), true
                    )
                    views.setImageViewBitmap(R.id.ivMap, BitmapScaler.scaleDownBitmap(roundBitmap))
                } else {
                    // Type 3 uses the map bitmap as given, only scaled down.
                    views.setImageViewBitmap(R.id.ivMap, BitmapScaler.scaleDownBitmap(mapBitmap))
                }
            }
            // 更新时间
            if (updateTime != null) {
                // A null updateTime leaves tvUpdateTime as the layout sets it, an empty string
                // hides it, and any other text shows it.
                if (TextUtils.isEmpty(updateTime)) {
                    views.setViewVisibility(R.id.tvUpdateTime, View.GONE)
                } else {
                    views.setViewVisibility(R.id.tvUpdateTime, View.VISIBLE)
                    views.setTextViewText(R.id.tvUpdateTime, updateTime)
                }
            }
        }

        // 车辆信息
        refreshCarInfo(
            views,
            nickName,
            hintName,
            carBitmap,
            batteryType,
            showBatteryPercent,
            batteryPercent,
            batteryImg1,
            batteryImg2,
            showMileage,
            mileage,
            mileageUnit,
            showBottomHint,
            bottomHint,
            isLoginIn
        )
        // 设置点击事件
        setClickIntents(context, views, widgetType)
        // 更新小组件
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // The ComponentName form updates all placed instances of this provider at once, replacing
        // their whole view tree with these RemoteViews.
        appWidgetManager.updateAppWidget(widgetName, views)
    }

    /**
     *  更新地图 小组件视图
     * @param context 上下文
     * @param widgetType 小组件类型 4:小尺寸地图 5:大尺寸地图 9、10为对应的通用类型
     * @param mapBitmap     地图图片
     * @param updateTime    更新时间
     * @param isLoginIn 是否登录
     */
    fun updateMapWidget(
        context: Context,
        widgetType: Int = 4,
        mapBitmap: Bitmap? = null,
        updateTime: String? = null,
        isLoginIn: Boolean? = null
    ) {
        if (SdkLog.isLoggable()) {
            SdkLog.info(
                TAG, "widgetType=$widgetType updateTime=$updateTime mapBitmap=$mapBitmap $isLoginIn"
            )
        }
        // The small map layout and provider are the defaults; only 5, 9 and 10 override them, so 4
        // or any unknown value stays small. Unlike updateCarWidget, no tablet layout is chosen
        // here.
        var widgetName = ComponentName(context, AppWidgetMapSmall::class.java)
        var views = RemoteViews(context.packageName, R.layout.app_widget_map_small)
        when (widgetType) {
            5 -> {
                widgetName = ComponentName(context, AppWidgetMapLarge::class.java)
                views = RemoteViews(context.packageName, R.layout.app_widget_map_large)
            }

            9 -> {
                widgetName = ComponentName(context, AppWidgetMapSmallComm::class.java)
                views = RemoteViews(context.packageName, R.layout.app_widget_map_small_comm)
            }

            10 -> {
                widgetName = ComponentName(context, AppWidgetMapLargeComm::class.java)
                views = RemoteViews(context.packageName, R.layout.app_widget_map_large_comm)
            }

        }
        // Here the prompt depends on the login flag alone: only an explicit false shows it, while
        // true or null hide it.
        if (isLoginIn == false) {
            views.setViewVisibility(R.id.tvLogin, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.tvLogin, View.GONE)
        }
        // 地图背景
        if (mapBitmap != null) {
            // widgetType > 5 picks out the common types 9 and 10. Their map gets 12 dp rounded
            // corners through roundCorners, not the clipped variant used for type 8.
            if (widgetType > 5) {
                val roundBitmap =
                    BatteryWidgetRenderer.roundCorners(mapBitmap, DensityUtil.dp2pxFloat(context, 12f))
                views.setImageViewBitmap(R.id.ivMap, BitmapScaler.scaleDownBitmap(roundBitmap))
            } else {
                views.setImageViewBitmap(R.id.ivMap, BitmapScaler.scaleDownBitmap(mapBitmap))
            }
        }
        // 更新时间
        if (updateTime != null) {
            // Same three-way rule as the info-and-map widget: null keeps the layout state, empty
            // hides, text shows.
            if (TextUtils.isEmpty(updateTime)) {
                views.setViewVisibility(R.id.tvUpdateTime, View.GONE)
            } else {
                views.setViewVisibility(R.id.tvUpdateTime, View.VISIBLE)
                views.setTextViewText(R.id.tvUpdateTime, updateTime)
            }
        }
        // 设置点击事件
        setMapClickIntent(context, views, widgetType)
        // 更新小组件
        AppWidgetManager.getInstance(context).updateAppWidget(widgetName, views)
    }

    /**
     * No-car state: hides the car image, bottom hint and info row, and shows the logo, nickname
     * and hint. Like the other three state methods it only sets visibility; the texts are filled
     * in afterwards by refreshCarInfo.
     */
    private fun showNoCarLayout(remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.ivCar, View.GONE)
        remoteViews.setViewVisibility(R.id.ivLogo, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tvNickName, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tvHint, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tvBottomHint, View.GONE)
        remoteViews.setViewVisibility(R.id.llInfo, View.GONE)
    }

    /**
     * Expired state: car, nickname and hint are shown; logo, bottom hint and info row are hidden.
     */
    private fun showExpireLayout(remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.ivCar, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.ivLogo, View.GONE)
        remoteViews.setViewVisibility(R.id.tvNickName, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tvHint, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tvBottomHint, View.GONE)
        remoteViews.setViewVisibility(R.id.llInfo, View.GONE)
    }

    /**
     * The not-connected state matches the expired one except that the hint text is hidden as well.
     */
    private fun showNoConnLayout(remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.ivCar, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.ivLogo, View.GONE)
        remoteViews.setViewVisibility(R.id.tvNickName, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tvHint, View.GONE)
        remoteViews.setViewVisibility(R.id.tvBottomHint, View.GONE)
        remoteViews.setViewVisibility(R.id.llInfo, View.GONE)
    }

    /**
     * Normal state: shows the car, nickname, info row and bottom hint. refreshCarInfo runs after
     * this and overrides tvBottomHint whenever showBottomHint is non-null.
     */
    private fun showInfoLayout(remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.ivCar, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.ivLogo, View.GONE)
        remoteViews.setViewVisibility(R.id.tvNickName, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tvHint, View.GONE)
        remoteViews.setViewVisibility(R.id.llInfo, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tvBottomHint, View.VISIBLE)
    }

    /**
     * Called only for non-small types in the normal state. Each null flag leaves its view at the
     * layout default. The power, alarm and lock values that are applied are saved to
     * WidgetCardPrefs, so that store mirrors what the widget last showed. supportCons is only
     * logged.
     */
    private fun updateOptionButtons(
        remoteViews: RemoteViews,
        supportPower: Boolean?,
        supportAlarm: Boolean?,
        supportCons: Boolean?,
        isPowerOpen: Boolean?,
        isAlarmOpen: Boolean?,
        isSK: Boolean? = null,
        isLock: Boolean? = null,
    ) {
        remoteViews.setViewVisibility(R.id.llOpt, View.VISIBLE)
        if (SdkLog.isLoggable()) {
            SdkLog.debug(
                TAG,
                "supportPower=$supportPower supportAlarm=$supportAlarm supportCons=$supportCons"
            )
        }
        if (supportPower != null) {
            remoteViews.setViewVisibility(
                R.id.ivPower, if (supportPower) View.VISIBLE else View.GONE
            )
        }
        if (supportAlarm != null) {
            remoteViews.setViewVisibility(
                R.id.ivAlarm, if (supportAlarm) View.VISIBLE else View.GONE
            )
        }
        if (SdkLog.isLoggable()) {
            SdkLog.debug(TAG, "isPowerOpen=$isPowerOpen isAlarmOpen=$isAlarmOpen")
        }
        if (isPowerOpen != null) {
            remoteViews.setImageViewResource(
                R.id.ivPower, if (isPowerOpen) {
                    R.drawable.icon_app_widget_opt_power_open
                } else {
                    R.drawable.icon_app_widget_opt_power_close
                }
            )
            // Saved only when a value was passed, so a null isPowerOpen keeps the earlier stored
            // value; the alarm state below follows the same rule.
            WidgetCardPrefs.isOpenPower = isPowerOpen
        }
        if (isAlarmOpen != null) {
            remoteViews.setImageViewResource(
                R.id.ivAlarm, if (isAlarmOpen) {
                    R.drawable.icon_app_widget_opt_alarm_close
                } else {
                    R.drawable.icon_app_widget_opt_alarm_open
                }
            )
            WidgetCardPrefs.isOpenAlarm = isAlarmOpen
        }

        // Lock handling hangs on isSK: when it is null nothing here runs, even if isLock is set.
        // When isSK is false the icon is hidden but its image is still set. A null isLock counts
        // as unlocked, both for the icon and for the stored WidgetCardPrefs.isLock.
        if (isSK != null) {
            remoteViews.setViewVisibility(R.id.ivLock, if (isSK) View.VISIBLE else View.GONE)
            remoteViews.setImageViewResource(
                R.id.ivLock, if (isLock == true) {
                    R.drawable.icon_app_widget_opt_lock_close
                } else {
                    R.drawable.icon_app_widget_opt_lock_open
                }
            )
            WidgetCardPrefs.isLock = isLock == true
        }
    }

    /**
     * Fills in the texts, car image, battery, mileage and bottom hint for every car state,
     * including no-car, even where the state method has hidden the enclosing views. A null show
     * flag, or a null or empty name, leaves the layout default in place.
     */
    private fun refreshCarInfo(
        remoteViews: RemoteViews,
        nickName: String?,
        hintName: String?,
        carBitmap: Bitmap?,
        batteryType: Int? = null,
        showBatteryPercent: Boolean? = null,
        batteryPercent: Int? = null,
        batteryImg1: Bitmap?,
        batteryImg2: Bitmap?,
        showMileage: Boolean? = null,
        mileage: String?,
        mileageUnit: String?,
        showBottomHint: Boolean? = null,
        bottomHint: String? = null,
        isLoginIn: Boolean? = null,
    ) {
        if (!nickName.isNullOrEmpty()) {
            remoteViews.setTextViewText(R.id.tvNickName, nickName)
        }
        // Runs after the nickname is set, so a logged-out widget always ends with an empty
        // nickname, whatever nickName was passed.
        if (isLoginIn == false) {
            remoteViews.setTextViewText(R.id.tvNickName, "")
        }
        if (!hintName.isNullOrEmpty()) {
            remoteViews.setTextViewText(R.id.tvHint, hintName)
        }
        // Every bitmap placed into RemoteViews in this object goes through
        // BitmapScaler.scaleDownBitmap first.
        if ((carBitmap != null)) {
            remoteViews.setImageViewBitmap(R.id.ivCar, BitmapScaler.scaleDownBitmap(carBitmap))
        }
        // One flag toggles both the number and its unit. The text is written even when hidden and
        // gets a trailing space, so 85 becomes "85 ".
        if (showBatteryPercent != null) {
            val visibility = if (showBatteryPercent) View.VISIBLE else View.GONE
            remoteViews.setViewVisibility(R.id.tvBatteryCount, visibility)
            remoteViews.setViewVisibility(R.id.tvBatteryCountUnit, visibility)
            remoteViews.setTextViewText(R.id.tvBatteryCount, "$batteryPercent ")
            SdkLog.info(TAG, "refreshCarInfo batteryPercent=$batteryPercent")
        }
        // Same pattern as the battery: both mileage views follow showMileage, and the value and
        // the unit each get a trailing space.
        if (showMileage != null) {
            val visibility = if (showMileage) View.VISIBLE else View.GONE
            remoteViews.setViewVisibility(R.id.tvMileage, visibility)
            remoteViews.setViewVisibility(R.id.tvMileageUnit, visibility)
            remoteViews.setTextViewText(R.id.tvMileage, "$mileage ")
            remoteViews.setTextViewText(R.id.tvMileageUnit, "$mileageUnit ")
            SdkLog.info(TAG, "refreshCarInfo mileage=$mileage")
        }
        // This sets tvBottomHint's visibility regardless of what the state layout chose earlier,
        // because it runs last.
        if (showBottomHint != null) {
            val visibility = if (showBottomHint) View.VISIBLE else View.GONE
            remoteViews.setViewVisibility(R.id.tvBottomHint, visibility)
            remoteViews.setTextViewText(R.id.tvBottomHint, bottomHint)
            SdkLog.info(TAG, "refreshCarInfo bottomHint=$bottomHint")
        }
        // batteryType sets the base visibility: 0 hides both icons, 2 shows both, and any other
        // value (e.g. 1) shows only the first. A non-null image then forces its icon visible, so
        // batteryType 0 with batteryImg1 present still shows ivBattery1. When batteryType is null,
        // both images are ignored.
        if (batteryType != null) {
            SdkLog.info(TAG, "refreshCarInfo batteryType=$batteryType")
            val visibility1 = if (batteryType == 0) View.GONE else View.VISIBLE
            val visibility2 = if (batteryType == 2) View.VISIBLE else View.GONE
            remoteViews.setViewVisibility(R.id.ivBattery1, visibility1)
            remoteViews.setViewVisibility(R.id.ivBattery2, visibility2)

            // 电池图标
            if ((batteryImg1 != null)) {
                remoteViews.setViewVisibility(R.id.ivBattery1, View.VISIBLE)
                remoteViews.setImageViewBitmap(
                    R.id.ivBattery1, BitmapScaler.scaleDownBitmap(batteryImg1)
                )
            }
            if ((batteryImg2 != null)) {
                remoteViews.setViewVisibility(R.id.ivBattery2, View.VISIBLE)
                remoteViews.setImageViewBitmap(
                    R.id.ivBattery2, BitmapScaler.scaleDownBitmap(batteryImg2)
                )
            }
        }
    }

    /**
     * Wires taps for the info widgets. The action names the widget family (small, large or
     * info-and-map) and is shared by a type and its common variant. The receiving class still
     * comes from widgetType inside createPendingIntent.
     */
    fun setClickIntents(context: Context?, views: RemoteViews, widgetType: Int) {
        val action = when (widgetType) {
            2 -> "niu.widget.INFO_LARGE"
            7 -> "niu.widget.INFO_LARGE"

            3 -> "niu.widget.INFO_AND_MAP"
            8 -> "niu.widget.INFO_AND_MAP"

            else -> "niu.widget.INFO_SMALL"
        }

        // The background tap carries no option extra, only the formWidget flag.
        views.setOnClickPendingIntent(
            R.id.ivBg, createPendingIntent(context, widgetType, action, 30001, null, null, null, null, null)
        )

        // Power, alarm and lock taps are wired only on non-small types. Each uses its own request
        // code because PendingIntents that differ only in extras count as the same one. With a
        // shared code, FLAG_UPDATE_CURRENT would overwrite the earlier button's extras.
        if (widgetType != 1 && widgetType != 6) {
            views.setOnClickPendingIntent(
                R.id.ivPower, createPendingIntent(context, widgetType, action, 30002, true, null, null, null, null)
            )
            views.setOnClickPendingIntent(
                R.id.ivAlarm, createPendingIntent(context, widgetType, action, 30003, null, true, null, null, null)
            )
            views.setOnClickPendingIntent(
                R.id.ivLock, createPendingIntent(context, widgetType, action, 30005, null, null, null, true, null)
            )
        }

        // Map tap for types 3 and 8, with request code 30006 and the opt_map extra.
        // setMapClickIntent uses the same code for the map widgets, whose intents name different
        // classes.
        if (widgetType == 3 || widgetType == 8) {
            views.setOnClickPendingIntent(
                R.id.ivMap, createPendingIntent(context, widgetType, action, 30006, null, null, null, null,true)
            )
        }
    }

    /**
     * Builds an explicit broadcast to the provider class for widgetType; an unmatched type falls
     * back to AppWidgetInfoSmall. Only non-null option flags become extras, so each tap's bundle
     * holds formWidget plus at most the one key its caller set.
     */
    private fun createPendingIntent(
        context: Context?,
        widgetType: Int,
        action: String,
        requestCode: Int,
        opt_power: Boolean? = null,
        opt_alarm: Boolean? = null,
        opt_cons: Boolean? = null,
        opt_lock: Boolean? = null,
        opt_map: Boolean? = null
    ): PendingIntent {
        // Flags start from FLAG_UPDATE_CURRENT and pass through
        // DeviceSettingsHelper.withImmutableFlag before use.
        val flags = DeviceSettingsHelper.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        var intent = Intent(context, AppWidgetInfoSmall::class.java)
        when (widgetType) {
            1 -> {
                intent = Intent(context, AppWidgetInfoSmall::class.java)
            }

            2 -> {
                intent = Intent(context, AppWidgetInfoLarge::class.java)
            }

            3 -> {
                intent = Intent(context, AppWidgetInfoAndMap::class.java)
            }

            4 -> {
                intent = Intent(context, AppWidgetMapSmall::class.java)
            }

            5 -> {
                intent = Intent(context, AppWidgetMapLarge::class.java)
            }

            6 -> {
                intent = Intent(context, AppWidgetInfoSmallComm::class.java)
            }

            7 -> {
                intent = Intent(context, AppWidgetInfoLargeComm::class.java)
            }

            8 -> {
                intent = Intent(context, AppWidgetInfoAndMapComm::class.java)
            }

            9 -> {
                intent = Intent(context, AppWidgetMapSmallComm::class.java)
            }

            10 -> {
                intent = Intent(context, AppWidgetMapLargeComm::class.java)
            }
        }
        intent.action = action
        val bundle = Bundle()
        bundle.putBoolean("formWidget", true)
        if (opt_power != null) {
            bundle.putBoolean("opt_power", opt_power)
        }
        if (opt_alarm != null) {
            bundle.putBoolean("opt_alarm", opt_alarm)
        }
        if (opt_cons != null) {
            bundle.putBoolean("opt_cons", opt_cons)
        }
        if (opt_lock != null) {
            bundle.putBoolean("opt_lock", opt_lock)
        }
        if (opt_map != null) {
            bundle.putBoolean("opt_map", opt_map)
        }
        intent.putExtras(bundle)
        // With the same request code, class and action, a later call reuses and refreshes the
        // existing PendingIntent rather than adding a new one.
        return PendingIntent.getBroadcast(context, requestCode, intent, flags)
    }

    /**
     * Map widgets expose a single tap target, ivMap. Types 5 and 10 send MAP_LARGE; everything
     * else, including the default 4, sends MAP_SMALL.
     */
    fun setMapClickIntent(context: Context?, views: RemoteViews, widgetType: Int = 4) {
        val action = when (widgetType) {
            5 -> "niu.widget.MAP_LARGE"
            10 -> "niu.widget.MAP_LARGE"
            else -> "niu.widget.MAP_SMALL"
        }
        views.setOnClickPendingIntent(
            R.id.ivMap, createPendingIntent(context, widgetType, action, 30006, null, null, null, null,true)
        )
    }
}
