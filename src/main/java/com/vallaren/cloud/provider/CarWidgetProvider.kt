/*
 * Refreshes the app's home-screen widgets for the currently selected car: the info widgets (types
 * 1, 2, 3, 6, 7, 8) and the map-only widgets (types 4, 5, 9, 10). updateInfoByCar is the public
 * entry point. It resolves the car bean, then calls updateWidget once per info type and
 * updateMapImage once per map type. Each path first checks that a widget of that type is placed,
 * then draws a fallback state (no car, expired service, no connection) or real data through
 * WidgetViewUpdater. Car pictures load through Glide into bitmapCache, and map pictures come from
 * a saved file or an authenticated download; both redraw the widget asynchronously through
 * CarImageTarget or MapImageCallback. handleWidgetClick turns widget click extras into a delayed
 * WidgetEvent on EventBus.
 */
package com.vallaren.cloud.provider

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vallaren.appwidget.BatteryWidgetRenderer
import com.vallaren.appwidget.WidgetCardPrefs
import com.vallaren.appwidget.WidgetViewUpdater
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
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.StatusUpdatedBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.cache.LocalDeviceStatus
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.ActivityStack
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import app.common.JsonUtils
import app.event.WidgetEvent
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Locale

/**
 * app widget provider
 */
object CarWidgetProvider {
    const val TAG = "WidgetProviderTag"
    /**
     * Car pictures keyed by sn, filled only by CarImageTarget and read by every draw path so a
     * picture is downloaded once per car; entries are never removed here and live as long as the
     * process.
     */
    private val bitmapCache = HashMap<String, Bitmap>()

    /**
     * Draws the map area of one widget type. No car shows the placeholder, ignition on shows the
     * placeholder with a fixed label, and an unchanged location reuses the saved map file.
     * Anything else downloads a new map through loadMapByHttp, whose callback finishes the draw
     * later.
     */
    private fun updateMapImage(
        widgetType: Int = 4,
        noCar: Boolean? = null,
        nickName: String? = null,
        statusUpdatedBean: StatusUpdatedBean? = null,
        snCarManageBean: CarManageBean? = null
    ) {

        if (Logger.isDebug()) Logger.d(TAG, "updateMapImg widgetType=$widgetType$noCar nickName=${nickName}statusUpdatedBean=${statusUpdatedBean != null}")
        // Same guard as updateWidget: a no-car report arriving before JsonUtils is ready draws
        // nothing, leaving the widget as it was.
        if (noCar == true && !JsonUtils.getInstance().ready) {
            return
        }
        val context = ActivityStack.application
        val isWidgetExists = isWidgetExists(context, widgetType)
        if (!isWidgetExists) return
        if (noCar == true) {
            val bitmap = getPlaceholderBitmap(context, widgetType)
            // Combined widgets 3 and 8 get their no-car placeholder from showNoCarState in
            // updateWidget, so only map-only types are drawn here.
            if (widgetType != 3 && widgetType != 8) {
                showMapBitmap(context, widgetType, bitmap, "")
            }
            return
        }
        // Without a status there is neither a timestamp nor a position, so the map is left
        // untouched.
        if (statusUpdatedBean == null) return
        // Relative time label; it stays empty when the timestamp is null, 0, or less than 10
        // minutes old (see getStatusText).
        var timeMap = getStatusText(
            context,
            statusUpdatedBean.infoTimestamp,
            null,
            null,
            0f
        )
        val accOn = statusUpdatedBean.isAccOn()
        // While the ignition is on, the position is neither compared nor stored, so the first
        // update after it turns off compares against the last position stored before that.
        if (accOn) timeMap = context.getString(R.string.B33_Title_01_10)
        if (accOn) {
            updateMapWithBitmap(
                context,
                widgetType,
                timeMap,
                statusUpdatedBean,
                snCarManageBean,
                nickName,
                getPlaceholderBitmap(context, widgetType)
            )
            return
        }

        //reuse the local map picture when the location is unchanged
        val locationChange = isLocationChanged(statusUpdatedBean, widgetType)
        if (Logger.isDebug()) Logger.d(TAG, "updateMapImg locationChange=$locationChange widgetType=$widgetType")
        if (!locationChange) {
            // The file name is sn + "widgetType" + type, the same path loadMapByHttp saves to, so
            // each car and widget type keeps its own map file.
            val mediaPath =
                ImageManager.getMediaImagePath(CarShareStore.getInstance()
                    .getSn() + "widgetType" + widgetType)
            val fileMedia = File(mediaPath)
            if (fileMedia.exists()) {
                val localBitmap = BitmapUtils.decodeFile(mediaPath)
                if (Logger.isDebug()) Logger.d(TAG, "updateMapImg localBitmap=$localBitmap")
                // A file that fails to decode falls through to a fresh download instead of showing
                // nothing.
                if (null != localBitmap) {
                    updateMapWithBitmap(context, widgetType, timeMap, statusUpdatedBean, snCarManageBean, nickName, localBitmap)
                    return
                }
            }
        }

        //load from http
        val urlThumb =
            CarShareStore.getInstance().getSn()
        loadMapByHttp(context, urlThumb, widgetType, timeMap, statusUpdatedBean, snCarManageBean, nickName)
    }

    /**
     * Routes a finished map bitmap. Combined types 3 and 8 redraw the whole car view with the
     * cached car picture and the map, which requires a non-null status bean. Every other type only
     * swaps the map picture and label.
     */
    private fun updateMapWithBitmap(context: Context, widgetType: Int = 4, timeMap: String? = null, statusUpdatedBean: StatusUpdatedBean? = null, snCarManageBean: CarManageBean? = null, nickName: String? = null, bitmap: Bitmap? = null) {
        if (Logger.isDebug()) Logger.d(TAG, "updateMapWithBitmap widgetType=$widgetType timeMap=$timeMap bitmap=$bitmap nickName=$nickName")
        when (widgetType) {
            3, 8 -> {
                val carBitmap = bitmapCache[snCarManageBean?.sn]
                updateRemoteView(context, widgetType, nickName, statusUpdatedBean!!, snCarManageBean, carBitmap, bitmap, timeMap)
            }
            else -> {
                showMapBitmap(context, widgetType, bitmap, timeMap)
            }
        }
    }

    /**
     * Builds every value the info widget shows from the status and car bean, then hands them to
     * WidgetViewUpdater.updateCarWidget in one call. Later blocks deliberately override earlier
     * ones: product-type rules come after display-type rules, and the Gova rule runs last, so it
     * wins over all of them.
     */
    internal fun updateRemoteView(
        context: Context, 
        widgetType: Int = 1, 
        nickName: String?, 
        statusUpdatedBean: StatusUpdatedBean,
        snCarManageBean: CarManageBean? = null, 
        carBitmap: Bitmap? = null, 
        mapBitmap: Bitmap? = null, 
        updateTime: String? = null
    ) {
        
        var displayType = getWidgetDisplayType(snCarManageBean)
        // Charging while reachable by BLE or online clears the display type, so none of the
        // type-specific branches below apply and the charging indicator is not hidden by type "4".
        if ((statusUpdatedBean.byBle() || statusUpdatedBean.isOnline) && statusUpdatedBean.isCharging()) {
            displayType = ""
        }
        //ecu battery not show
        if (!statusUpdatedBean.isBatteryConnect && snCarManageBean != null && snCarManageBean.isShowEcuBattery && !CarType.isBleKickScooterType(snCarManageBean.productType)) {
            displayType = ""
        }

        //battery level
        var batteryA = statusUpdatedBean.batteryA?.batteryCharging?.toInt() ?: -1
        var batteryB = statusUpdatedBean.batteryB?.batteryCharging?.toInt() ?: -1

        //mileage
        var mileage = statusUpdatedBean.estimatedMileage
        var mileageUnit = UnitUtils.getUnitSymbol("mileage", true)
        var time = getStatusText(
            context,
            statusUpdatedBean.infoTimestamp,
            null,
            null,
            0f
        )
        // display type "2": show the charging left time
        if (displayType == "2") {
            // leftTime is parsed as hours; getStatusText converts it to minutes, so "1.5" gives 90
            // minutes.
            val leftTime = StringUtils.parseFloat(statusUpdatedBean.leftTime)
            time = getStatusText(
                context,
                null,
                null,
                true,
                leftTime
            )
        }
        if (displayType == "3") {
            batteryA = statusUpdatedBean.centreCtrlBattery
            time = getStatusText(
                context,
                null,
                true,
                null,
                0F
            )
        }
        // For BLE or EBike V2 products the level comes from battery_level and the time text is
        // cleared, overriding whatever the display-type branches set.
        if (CarType.isBleOrEBikeV2(snCarManageBean?.productType)) {
            batteryA = statusUpdatedBean.battery_level
            time = ""
        }
        // Mileage is converted from km and re-formatted to one decimal; the unit symbol is
        // switched to match.
        if (AppSettingsStore.isMileageUnitMiles()) {
            mileageUnit = UnitUtils.getUnitSymbol("mileage", false)
            mileage =  StringUtils.formatFloatOneDecimal(MathUtil.kmToMile(StringUtils.parseFloat(mileage)))
        }
        // The icon is rendered from battery A's own level before any averaging, so with two
        // batteries the icon and the number shown can differ.
        var bitmapBatteryA:Bitmap? = BatteryWidgetRenderer.renderBatteryIcon(context, displayType, progress = batteryA, batteryRangeRule = snCarManageBean?.batteryRangeRule)
        var bitmapBatteryB:Bitmap? = null
        var bitmapHashBatteryB = 1

        // With a second battery both icons are drawn and batteryA becomes the integer average,
        // e.g. 81 and 60 give 141 / 2 = 70. bitmapHashBatteryB is 1 by default, 2 here, and 0 in
        // the type "5" and Gova branches.
        if (batteryB != -1 && displayType != "3") {
            bitmapBatteryB = BatteryWidgetRenderer.renderBatteryIcon(context, displayType, progress = batteryB, batteryRangeRule = snCarManageBean?.batteryRangeRule)
            batteryA = ((batteryA + batteryB) / 2)
            bitmapHashBatteryB = 2
        }
        // Types 1 and 6 map to AppWidgetInfoSmall and AppWidgetInfoSmallComm in isWidgetExists;
        // those two never show the charging indicator, and neither does display type "4".
        var showCharging = widgetType != 1 && widgetType != 6 && displayType != "4"
        if (displayType == "3") showCharging = true
        var showKm = displayType != "3"
        // Always three flags in the fixed order O, A, C; they are read by index in the call below.
        val switchList = getFunctionSwitches(snCarManageBean)
        val accOn = statusUpdatedBean.isAccOn()
        val alarmSoundOn = statusUpdatedBean.isAlarmSoundOn
        var bleKickScooter = false
        var settingAlarm: Boolean? = null
        // The alarm setting is passed only for BLE kick scooters and stays null otherwise.
        if (CarType.isBleKickScooterType(snCarManageBean?.productType)) {
            bleKickScooter = true
            settingAlarm = alarmSoundOn
        }
        // Display type "5" zeroes the battery value, drops the second icon and hides charging and
        // km; statusVisible below also hides the status line.
        if (displayType == "5") {
            batteryA = 0
            bitmapHashBatteryB = 0
            showCharging = false
            showKm = false
        }

        val statusVisible = displayType != "5"

        // Gova products show no battery icon, time, charging or km, whatever the display type was.
        if (CarType.isGova(snCarManageBean?.productType)) {
            time = ""
            showCharging = false
            showKm = false
            bitmapHashBatteryB = 0
            bitmapBatteryA = null
        }
        Logger.v(TAG, "updateRemoteView=============")
        // Arguments are positional, so their order must match updateCarWidget exactly; the leading
        // nulls are the slots the fallback-state calls fill instead.
        WidgetViewUpdater.updateCarWidget(context, widgetType, null, null, null, null, nickName, carBitmap, bitmapHashBatteryB, showCharging, batteryA, bitmapBatteryA, bitmapBatteryB, showKm, mileage, mileageUnit,
            switchList[0], switchList[1],  switchList[2], accOn, alarmSoundOn, bleKickScooter, settingAlarm,
            statusVisible, time, mapBitmap, updateTime, null)
    }

    /**
     * Passes the current login state along with the map picture and time label for map-only
     * widgets.
     */
    private fun showMapBitmap(context: Context, widgetType: Int, bitmap: Bitmap?, timeMap: String?) {
        val hasLogin = UserSessionStore.getInstance().isLoggedIn()
        WidgetViewUpdater.updateMapWidget(context, widgetType, bitmap, timeMap, hasLogin)
    }

    /**
     * Maps a widget type code to its provider class and reports whether at least one instance is
     * placed, e.g. 9 checks AppWidgetMapSmallComm. Unknown codes return false, so a caller given
     * one draws nothing.
     */
    private fun isWidgetExists(context: Context, widgetType: Int): Boolean {
        val componentName = when (widgetType) {
            1 -> ComponentName(context, AppWidgetInfoSmall::class.java)
            2 -> ComponentName(context, AppWidgetInfoLarge::class.java)
            3 -> ComponentName(context, AppWidgetInfoAndMap::class.java)
            4 -> ComponentName(context, AppWidgetMapSmall::class.java)
            5 -> ComponentName(context, AppWidgetMapLarge::class.java)
            6 -> ComponentName(context, AppWidgetInfoSmallComm::class.java)
            7 -> ComponentName(context, AppWidgetInfoLargeComm::class.java)
            8 -> ComponentName(context, AppWidgetInfoAndMapComm::class.java)
            9 -> ComponentName(context, AppWidgetMapSmallComm::class.java)
            10 -> ComponentName(context, AppWidgetMapLargeComm::class.java)
            else -> null
        }
        componentName ?: return false
        val manager = AppWidgetManager.getInstance(context)
        val idArr = manager?.getAppWidgetIds(componentName)
        val isWidgetExit = idArr?.isNotEmpty() == true
        Logger.i(TAG, "widgetType=$widgetType isWidgetExit=$isWidgetExit")
        return isWidgetExit
    }

    /**
     * battery display type of the car widget: "1", "4" or "5"
     */
    private fun getWidgetDisplayType(snCarManageBean: CarManageBean?): String {
        // Gova: "4" when BLE is connected with isBleV20, else "5". Non-Gova products that are not
        // Gova types: "1". Other Gova types: "4" when BLE is ready or isSupportShowBattery is
        // true, else "5".
        val bleReady = LordaZoManager.getInstance().isConnected() && LordaZoManager.getInstance().isBleV20
        if (CarType.isGova(snCarManageBean?.productType)) {
            if (bleReady) return "4"
        } else {
            if (!CarType.isGovaType(snCarManageBean?.productType)) {
                snCarManageBean?.isDoubleBattery
                return "1"
            }
            if (bleReady || snCarManageBean?.isSupportShowBattery == true) return "4"
        }
        return "5"
    }

    /**
     * Decodes a fresh bitmap on every call: the small map drawable by default, the large one for
     * types 5 and 10, the info-and-map one for 3 and 8. The small drawable is decoded even when it
     * is then replaced.
     */
    private fun getPlaceholderBitmap(context: Context, widgetType: Int): Bitmap {
        val placeholderImg = context.resources
        var bitmap = BitmapFactory.decodeResource(placeholderImg, R.drawable.icon_app_widget_map_small)
        when (widgetType) {
            5, 10 -> {
                bitmap = BitmapFactory.decodeResource(placeholderImg, R.drawable.icon_app_widget_map_large)
            }
            3, 8 -> {
                bitmap = BitmapFactory.decodeResource(placeholderImg, R.drawable.icon_app_widget_map_info_map)
            }
        }
        return bitmap

    }

    /**
     * Checks cases in a fixed order: charging with a positive left time, then the battery-display
     * flag, then the relative age of infoTimestamp. Left time is in hours, e.g. 1.5 gives 90
     * minutes, passed as 1 and 30. A null or 0 timestamp, or one under 10 minutes old (including a
     * future one, whose age is negative), returns an empty string.
     */
    private fun getStatusText(
        context: Context,
        infoTimestamp: Long? = null,
        batteryDis: Boolean? = null,
        isCharging: Boolean? = null,
        chargingLeftTime: Float = 0f,
    ): String {
        // charging status
        val minutes: Int
        if (isCharging == true && chargingLeftTime > 0) {
            // show left time
            minutes = (chargingLeftTime * 60).toInt()
            return String.format(
                "",
                minutes / 60,
                minutes % 60
            )
        }
        if (batteryDis == true) return context.resources.getString(R.string.Text_1668_L)
        var timeAgo = ""
        if (infoTimestamp == null || infoTimestamp == 0L) return timeAgo
        //show info timestamp
        val agoMin = (System.currentTimeMillis() - infoTimestamp) / 1000 / 60
        if (agoMin < 10) return timeAgo
        timeAgo = DateUtils.formatRelativeTime(
            infoTimestamp,
            System.currentTimeMillis(),
            context
        )
        Logger.i(TAG, "infoTimestamp=$infoTimestamp min=$timeAgo")
        return timeAgo
    }

    /**
     * not login or not bind car
     * @param isNoCar check if the car exists
     */
    private fun showNoCarState(context: Context, widgetType: Int, sn: String?, isNoCar: Boolean?): Boolean {
        val hasLogin = UserSessionStore.getInstance().isLoggedIn()
        // Any of an empty sn, an explicit no-car flag or a logged-out user draws the no-car view
        // with the placeholder map; returning true tells updateWidget to stop there.
        if (TextUtils.isEmpty(sn) || (isNoCar == true) || !hasLogin) {
            val title = context.getString(R.string.E6_1_Title_05_30)
            Logger.v(TAG, "")
            val bitmapMap = getPlaceholderBitmap(context, widgetType)
            val time = context.getString(R.string.Text_2013_L)
            WidgetViewUpdater.updateCarWidget(context,
                widgetType, true, null,
                null, title, time, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, bitmapMap, "", hasLogin
            )
            return true
        }
        return false
    }

    /**
     * @param isNoConn show error when no car conn
     */
    private fun showNoConnState(context: Context,widgetType: Int = 1, sn: String?, nickName: String?, indexScooterImg: String?, isNoConn: Boolean?): Boolean {
        // Draws the no-connection view with the cached car picture, possibly null. When the
        // picture is missing it starts a load with isNoConn true, so CarImageTarget redraws this
        // same state once the picture arrives.
        if (isNoConn == true) {
            Logger.v(TAG, "hasNoConn================")
            val bitmap = bitmapCache[sn]
            WidgetViewUpdater.updateCarWidget(context, widgetType, null, null, true, null,
                nickName, bitmap, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null)
            if (null == bitmap) loadCarImage(context,
                sn, widgetType, indexScooterImg, false, true, nickName, null, null, null)
            return true
        }
        return false
    }

    /**
     * Reads the cached device status for sn; an expired smart service shows a message built with
     * Locale.ENGLISH from two string resources. It follows the same cache-then-load pattern as
     * showNoConnState, with isExpire true.
     */
    private fun showExpiredState(sn: String, context: Context, indexScooterImg: String?, widgetType: Int = 1, nickName: String?): Boolean {
        //no vip
        val deviceStatus: LocalDeviceStatus? = LocalCacheAdapter.getDeviceStatus(sn)
        if (null != deviceStatus && deviceStatus.smartServiceExpired) {
            val expired: String = String.format(Locale.ENGLISH, context.getString(R.string.Text_1442_L), context.getString(R.string.PN_202))
            Logger.v(TAG, "hasNoVip====================")
            val bitmap = bitmapCache[sn]
            val mapBitmap = getPlaceholderBitmap(context, widgetType)
            WidgetViewUpdater.updateCarWidget(context, widgetType,
                null, true, null, expired, nickName, bitmap,
                null, null, null, null,
                null, null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                mapBitmap, "", null)
            if (null == bitmap) loadCarImage(context,sn, widgetType, indexScooterImg, true, false, nickName, expired, null, null)
            return true

        }
        return false
    }

    /**
     * Decides whether the info view must be redrawn and keeps a JSON snapshot of the last drawn
     * status per widget type. With the same sn, no forced change and an existing snapshot, it
     * compares against the snapshot and stores only on change; a null status then counts as
     * unchanged. Otherwise it stores the snapshot and forces a redraw.
     */
    private fun isCarStateChanged(widgetType: Int = 1, isChange: Boolean? = null, statusUpdatedBean: StatusUpdatedBean? = null, doubleBattery: Boolean): Boolean {
        // switch to other car
        val currentSn = CarShareStore.getInstance().getSn()
        val widgetSn = WidgetCardPrefs.sn
        if (Logger.isDebug()) Logger.d(TAG, "isCarStateChange ==widgetType=$widgetType currentSn=$currentSn widgetSn=$widgetSn isChange=$isChange")

        val cardStateBean = JsonUtils2.fromJson(WidgetCardPrefs.getCardStateBean(widgetType), StatusUpdatedBean::class.java)
        if (currentSn == widgetSn && isChange != true && cardStateBean != null) {
            val changed = statusUpdatedBean?.isChanged(cardStateBean, doubleBattery)
            if (changed == true) {
                val bdStr = JsonUtils2.toJson(statusUpdatedBean)
                WidgetCardPrefs.setCardStateBean(bdStr, widgetType)
            }
            return changed == true
        }
        val bdStr = JsonUtils2.toJson(statusUpdatedBean)
        WidgetCardPrefs.setCardStateBean(bdStr, widgetType)
        return true
    }

    /**
     * Compares the stored position for this widget type with the new one as strings and stores the
     * new one when they differ. Null coordinates become "null", so two null reports in a row count
     * as unchanged.
     */
    private fun isLocationChanged(statusUpdatedBean: StatusUpdatedBean?, widgetType: Int): Boolean {
        Logger.d(TAG, "isLocationChange widgetType=$widgetType")
        val locationLat = WidgetCardPrefs.getCarLocationLat(widgetType)
        val locationLng = WidgetCardPrefs.getCarLocationLng(widgetType)
        Logger.i(TAG, "locationLat=$locationLat locationLng=$locationLng")
        val positionLat = statusUpdatedBean?.positionLat
        val positionLng = statusUpdatedBean?.positionLng
        Logger.i(TAG, "positionLat=$positionLat positionLng=$positionLng")
        if (locationLat == positionLat.toString()) {
            if (locationLng == positionLng.toString()) return false
        }
        WidgetCardPrefs.setCarLocationLat(positionLat.toString(), widgetType)
        WidgetCardPrefs.setCarLocationLng(positionLng.toString(), widgetType)
        return true
    }

    /**
     * Base size is 160x160 dp. Types 5 and 10 widen it to 320 dp, and types 3 and 8 use 320x205
     * dp. The request asks for 75% of the pixel size, e.g. 480 px gives long=360. The download is
     * saved to the path updateMapImage later checks, and MapImageCallback draws the result.
     */
    private fun loadMapByHttp(
        context: Context,
        sn: String?,
        widgetType: Int = 4,
        timeMap: String? = null,
        statusUpdatedBean: StatusUpdatedBean? = null,
        snCarManageBean: CarManageBean? = null,
        nickName: String? = null
    ) {
        Logger.i(TAG, "loadMapByHttp widgetType=$widgetType${sn} timeMap=$timeMap")
        var width = DensityUtil.dp2px(context, 160f)
        var height = DensityUtil.dp2px(context, 160f)

        when (widgetType) {
            5, 10 -> {
                width = DensityUtil.dp2px(context, 320f)
            }
            3, 8  -> {
                width = DensityUtil.dp2px(context, 320f)
                height = DensityUtil.dp2px(context, 205f)
            }
        }
        val long = (width * 0.75f).toInt()
        val wide = (height * 0.75f).toInt()
        val mapUrl =
            UrlApiConstant.buildUrl(UrlApiConstant.defaultHost, "v5/point/thumb_pic") + "" +
                    sn + "&long=" + long + "&wide=" + wide + "&zoom=16"
        val mediaPath =
            ImageManager.getMediaImagePath(sn + "widgetType" + widgetType)
        val builder = ImageManager.DownloadBuilder().setUrl(mapUrl).setSavePath(mediaPath)
        val mapCallback = MapImageCallback(
            context, widgetType, timeMap, statusUpdatedBean, snCarManageBean, nickName)
        ImageManager.downloadWithAuth(context, builder.setCallback(mapCallback))
    }

    /**
     * Returns the O, A and C switch flags. All three are false for no-data, NctV1OrV3 and
     * no-status types, lite cars, expired service and BLE kick scooters. Otherwise they come from
     * the bean: when features is present they are saved per sn, and when it is null the values
     * last saved for that sn are used.
     */
    private fun getFunctionSwitches(snCarManageBean: CarManageBean?): List<Boolean> {
        val switches = ArrayList<Boolean>()
        val sn = snCarManageBean?.sn
        val productType = snCarManageBean?.productType
        var supportO = false
        var supportA = false
        var supportC = false
        if (CarType.isNoDataType(productType) || CarType.isNctV1OrV3(productType) || CarType.isNoStatusType(productType)) {
            //switches not show
        } else if (snCarManageBean?.isLite == true) {
            //not show
        } else if (LocalCacheAdapter.getDeviceStatus(sn ?: "")?.smartServiceExpired == true) {
            //not show
        } else if (CarType.isBleKickScooterType(productType)) {
            //not show
        } else {
            supportO = snCarManageBean?.isShowAccSwitch ?: false
            supportA = snCarManageBean?.isShowFortification ?: false
            supportC = snCarManageBean?.isShowCushionLock ?: false
            if (snCarManageBean?.features != null) {
                WidgetCardPrefs.setSnSupportO(sn ?: "", supportO)
                WidgetCardPrefs.setSnSupportA(sn ?: "", supportA)
                WidgetCardPrefs.setSnSupportC(sn ?: "", supportC)
            } else {
                supportO = WidgetCardPrefs.isSnSupportO(sn ?: "")
                supportA = WidgetCardPrefs.isSnSupportA(sn ?: "")
                supportC = WidgetCardPrefs.isSnSupportC(sn ?: "")
            }
        }
        switches.add(supportO)
        switches.add(supportA)
        switches.add(supportC)
        return switches
    }

    /**
     * Uses the given picture URL, or the one last saved for this sn, and saves it back. Glide
     * loads it at 300 dp into a CarImageTarget, which caches it and redraws the state named by
     * isExpire, isNoConn or the status bean.
     */
    private fun loadCarImage(
        context: Context,
        sn: String?,
        widgetType: Int = 1,
        indexScooterImg: String?,
        isExpire: Boolean? = false,
        isNoConn: Boolean? = false,
        nickName: String? = null,
        hintName: String? = null,
        statusUpdatedBean: StatusUpdatedBean? = null,
        snCarManageBean: CarManageBean? = null
    ) {
        if (Logger.isDebug()) Logger.d(
            TAG,
            "updateCarImg sn=$sn widgetType=$widgetType img=$indexScooterImg" +
                    "\n isExpire=$isExpire$isNoConn nickName=${nickName} hintName=$hintName"
        )
        var imgUrl = indexScooterImg
        if (TextUtils.isEmpty(indexScooterImg)){
            // fall back to the picture saved for this sn
            imgUrl = WidgetCardPrefs.getSnImg(sn ?: "")
        }
        if (Logger.isDebug()) Logger.d(TAG, "imgUrl=$imgUrl")
        // With no URL at all no request is made, and the widget keeps its current view without a
        // car picture.
        if (!TextUtils.isEmpty(imgUrl)) {
            WidgetCardPrefs.setSnImg(sn ?: "", imgUrl ?: "")
            val width = DensityUtil.dp2px(context, 300f)
            //load car pic
            Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .override(width)
                .into(
                    CarImageTarget(
                        sn, isExpire, context, widgetType, hintName,
                            nickName, isNoConn, statusUpdatedBean, snCarManageBean)
                )
        }
    }


    /**
     * Draws one info widget type, checking in order: readiness, placement, no car, missing bean,
     * expired service, no connection, missing status. The first check that draws a fallback ends
     * the call. Only after all of them does it compare state and draw real data, loading the car
     * picture if it is not yet cached.
     */
    private fun updateWidget(widgetType: Int = 1, isNoCar: Boolean? = false, isNoConn: Boolean? = false, isChange: Boolean? = null, statusUpdatedBean: StatusUpdatedBean? = null, snCarManageBean: CarManageBean? = null) {
        if (isNoCar == true && !JsonUtils.getInstance().ready) {
            return
        }
        val context = ActivityStack.application
        val isWidgetExists = isWidgetExists(context, widgetType)
        if (!isWidgetExists) return
        val sn = CarShareStore.getInstance().getSn()
        if (showNoCarState(context, widgetType, sn, isNoCar)) return

        // A missing bean is treated as no car even when isNoCar was false.
        if (snCarManageBean == null) {
            showNoCarState(context, widgetType, sn, true)
            return
        }
        //save the car info when the selected car changes
        if (WidgetCardPrefs.sn != sn) {
            WidgetCardPrefs.sn = sn
            val bdStr = JsonUtils2.toJson(snCarManageBean)
            WidgetCardPrefs.carDetailBean = bdStr
        }

        // The nickname falls back to the sn when the car has no name.
        val nickName = if (TextUtils.isEmpty(snCarManageBean.name)) snCarManageBean.sn else snCarManageBean.name
        val indexScooterImg = snCarManageBean.indexScooterImg
        if (showExpiredState(sn, context, indexScooterImg, widgetType, nickName)) return
        if (showNoConnState(context, widgetType, sn, nickName, indexScooterImg, isNoConn)) return
        if (statusUpdatedBean == null) return
        Logger.d(TAG, "updateMapImg widgetType=$widgetType")
        // The combined widgets refresh their map before the state check, so a new position updates
        // the map even when isCarStateChanged reports no change.
        if (widgetType == 3 || widgetType == 8) {
            updateMapImage(widgetType, null, nickName, statusUpdatedBean, snCarManageBean)
        }

        val stateChange =
            isCarStateChanged(
                widgetType,
                isChange,
                statusUpdatedBean,
                snCarManageBean.isDoubleBattery
            )
        if (!stateChange) return
        // The first draw may have no car picture; loadCarImage then triggers a second draw from
        // CarImageTarget once it loads.
        val carBitmap: Bitmap? = bitmapCache[sn]
        updateRemoteView(context, widgetType, nickName, statusUpdatedBean, snCarManageBean, carBitmap)
        if (null == carBitmap)
            loadCarImage(
                context,
                sn,
                widgetType,
                indexScooterImg,
                false,
                false,
                nickName,
                null,
                statusUpdatedBean,
                snCarManageBean
            )
    }

    /**
     * Public entry point. It marks the car widget as in use, takes the bean from CarManager or the
     * saved JSON, and treats a missing bean or a no-data or no-status product as no car. The
     * map-only types also count expired service as no car and get neither bean nor nickname, so
     * only their map picture changes.
     */
    fun updateInfoByCar(widgetType: Int = 1, isNoCar: Boolean? = false, isNoConn: Boolean? = false, isChange: Boolean? = null, statusUpdatedBean: StatusUpdatedBean? = null) {
        WidgetCardPrefs.setCarWidget(true)
        Logger.i(TAG, "updateInfoByCarInfo")
        val sn = CarShareStore.getInstance().getSn()
        var snCarManageBean: CarManageBean? =
            CarManager.getInstance().getCarBySn(sn)
        if (snCarManageBean == null)
            snCarManageBean = JsonUtils2.fromJson(
                WidgetCardPrefs.carDetailBean,
                CarManageBean::class.java
            )
        val isNoCarFinal = if (snCarManageBean == null) true else isNoCar
        var isNoCarBool = isNoCarFinal
        if (CarType.isNoDataType(snCarManageBean?.productType) || CarType.isNoStatusType(snCarManageBean?.productType))
            isNoCarBool = true
        //app widget
        updateWidget(1, isNoCarBool, isNoConn, isChange, statusUpdatedBean, snCarManageBean)
        updateWidget(2, isNoCarBool, isNoConn, isChange, statusUpdatedBean, snCarManageBean)
        updateWidget(3, isNoCarBool, isNoConn, isChange, statusUpdatedBean, snCarManageBean)

        updateWidget(6, isNoCarBool, isNoConn, isChange, statusUpdatedBean, snCarManageBean)
        updateWidget(7, isNoCarBool, isNoConn, isChange, statusUpdatedBean, snCarManageBean)
        updateWidget(8, isNoCarBool, isNoConn, isChange, statusUpdatedBean, snCarManageBean)
        //bike no vip
        val serviceExpired = LocalCacheAdapter.getDeviceStatus(sn)?.smartServiceExpired ?: false
        val mapNoCar = if (isNoCarBool == true || serviceExpired) true else false
        //map
        updateMapImage(4, mapNoCar, null, statusUpdatedBean, null)
        updateMapImage(5, mapNoCar, null, statusUpdatedBean, null)
        updateMapImage(9, mapNoCar, null, statusUpdatedBean, null)
        updateMapImage(10, mapNoCar, null, statusUpdatedBean, null)
    }

    /**
     * The first set flag wins: power 1, alarm 2, lock 4, map 5, otherwise 0. The event is posted
     * only when "formWidget" is true, on the main looper after delayTime or 2000 ms by default;
     * null extras do nothing.
     */
    fun handleWidgetClick(extras: Bundle?, delayTime: Long? = null) {
        if (extras != null) {
            val showPower = extras.getBoolean("opt_power")
            val showAlarm = extras.getBoolean("opt_alarm")
            val showLock = extras.getBoolean("opt_lock")
            val optMap = extras.getBoolean("opt_map")
            val fromWidget = extras.getBoolean("formWidget")
            Logger.d(TAG,"$showPower$showAlarm$showLock$optMap")
            val optCode = if (showPower) {
                1
            } else if (showAlarm) {
                2
            } else if (showLock) {
                4
            } else if (optMap) {
                5
            } else {
                0
            }
            if (!fromWidget) return
            Handler(Looper.getMainLooper()).postDelayed({ postOptEvent(optCode) }, delayTime ?: 2000L)
        }
    }

    /**
     * A null intent gives null extras, so nothing is posted; the default delay of 2000 ms applies.
     */
    fun handleIntent(intent: Intent?) {
        handleWidgetClick(intent?.extras, null)

    }

    /**
     * Posts on the default EventBus, so any subscriber for WidgetEvent registered there receives
     * the code.
     */
    private fun postOptEvent(optCode: Int) {
        EventBus.getDefault().post(WidgetEvent(optCode))
    }

    /**
     * Returns the live map itself, so callers that change it change what later widget draws find
     * cached.
     */
    fun getBitmapCache(): HashMap<String, Bitmap> {
        return bitmapCache
    }

    /**
     * Shows the downloaded map picture of a car on the widget; a failed download shows the
     * placeholder.
     */
    private class MapImageCallback(
        private val context: Context,
        private val widgetType: Int,
        private val timeMap: String?,
        private val statusUpdatedBean: StatusUpdatedBean?,
        private val snCarManageBean: CarManageBean?,
        private val nickName: String?
    ) : ImageManager.DownloadCallback {
        /**
         * A saved file that fails to decode falls back to the placeholder, so the widget still
         * gets its time label.
         */
        override fun onSuccess(savePath: String, imgUrl: String) {
            val bitmap = BitmapUtils.decodeFile(savePath) ?: getPlaceholderBitmap(context, widgetType)
            updateMapWithBitmap(context, widgetType, timeMap, statusUpdatedBean, snCarManageBean, nickName, bitmap)
        }

        /**
         * A failed download shows the placeholder with the same label instead of leaving the old
         * map.
         */
        override fun onError() {
            updateMapWithBitmap(context, widgetType, timeMap, statusUpdatedBean, snCarManageBean, nickName,
                getPlaceholderBitmap(context, widgetType))
        }
    }

    /**
     * Keeps a loaded car picture for its sn and draws the widget state that asked for it again.
     */
    private class CarImageTarget(
        private val sn: String?,
        private val isExpire: Boolean?,
        private val context: Context,
        private val widgetType: Int,
        private val hintName: String?,
        private val nickName: String?,
        private val isNoConn: Boolean?,
        private val statusUpdatedBean: StatusUpdatedBean?,
        private val snCarManageBean: CarManageBean?
    ) : CustomTarget<Bitmap>() {
        /**
         * A null sn drops the picture without caching or redrawing. The picture is cached before
         * the redraw, so showExpiredState and showNoConnState find it and do not start another
         * load. Only one state is redrawn, checked in the order expired, no connection, status.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            if (sn == null) return
            bitmapCache[sn] = resource
            when {
                isExpire == true -> showExpiredState(sn, context, null, widgetType, nickName)
                isNoConn == true -> showNoConnState(context, widgetType, sn, nickName, null, true)
                statusUpdatedBean != null ->
                    updateRemoteView(context, widgetType, nickName, statusUpdatedBean, snCarManageBean, resource)
            }
        }

        /**
         * Nothing to release here; the bitmap stays referenced by bitmapCache after the request is
         * cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
