/*
 * Shows one recorded ride: its statistics, speed and altitude charts, start and end addresses, and
 * the route drawn on a map, and it can build a shareable screenshot of the whole page. Track data
 * comes from the "data" intent extra when it parses to a LocalRideTrackBean; otherwise it is
 * fetched from the server by "id" and "sn", and a successful fetch also ends in bindRideTrack. The
 * map is drawn only after two flags are both set: isMapReady, set by onMapReady, and isTrackReady,
 * set after binding. Whichever flag arrives second lets refreshIfReady run centerMap and
 * refreshUI. Sharing captures the map and the page layouts, merges them, saves the result on a
 * worker thread, and then continues through handler messages 9 (timeout), 10 (failure) and 11
 * (image ready).
 */
package com.vallaren.cloud.modules.ride

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.bean.GeoCodeInfo
import com.vallaren.cloud.bean.PositionBean
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.databinding.RidingLocalRidingTrackDetailsActivityBinding
import com.vallaren.cloud.db.LocationCacheUtils
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.map.ShowMapContract
import com.vallaren.cloud.map.bean.MarkersBean
import com.vallaren.cloud.modules.cycling.map.CyclingMapManager
import com.vallaren.cloud.modules.cycling.map.CyclingMapPresenter
import com.vallaren.cloud.modules.ride.bean.LocalRideTrackBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.StringUtils
import com.vallaren.utils.ThreadUtils
import app.config.AppConfig
import font.FontUtils
import geo.GeoCodeCallback
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.map.listener.OnMapReadyListener as MapReadyListener
import listener.MapScreenShotListener
import log.Logger2
import app.toast2.ToastUtils
import java.text.MessageFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Acts as its own map-ready listener, map view base and map-screenshot listener, so the map
 * presenter and screenshot helper call back directly into this activity.
 */
class LocalRidingTrackDetailsActivity :
    BaseRequestPermissionActivity(),
    MapReadyListener,
    ShowMapContract.MapViewBase,
    MapScreenShotListener {
    private lateinit var viewBinding: RidingLocalRidingTrackDetailsActivityBinding

    /** 地图加载完成 **/
    private var isMapReady: Boolean = false
    /**
     * Stays null until initValue creates it, so every use goes through a null check.
     */
    private var mapController: CyclingMapPresenter? = null

    /** 轨迹加载完成 **/
    private var isTrackReady: Boolean = false
    private val logTag = "LocalRidingTrackDetailsActivityTag"
    /**
     * Holds an empty bean until bindRideTrack replaces it; the share button checks its sn so that
     * a share tap is ignored before any track has loaded.
     */
    private var rideTrack: LocalRideTrackBean = LocalRideTrackBean()

    /** 创建地图视图并负责地图截图 **/
    private val screenshotHelper = CyclingMapManager()

    /** 用于获取视图在屏幕中的坐标 **/
    private val locationOnScreen = IntArray(2)
    /**
     * An empty value means no share image has been saved yet; saveShareImage sets it from a worker
     * thread, and handleShareItem reuses it to skip capturing again.
     */
    private var screenshotPath: String = ""

    /**
     * Detaches the screenshot callback so that onMapScreenShot is no longer routed to this
     * activity once listeners are cleared.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        screenshotHelper.setMapListener(null)
    }


    override fun createContentView(): View? {
        translucentStatusBar()
        viewBinding = RidingLocalRidingTrackDetailsActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * The status bar is made translucent in createContentView, so content would sit under it
     * unless pushed down here.
     */
    override fun initViews() {
        super.initViews()
        applyStatusBarStyle()

        // 下调列表布局，添加状态栏高度
        val mlp = viewBinding.contentScrollView.layoutParams as ViewGroup.MarginLayoutParams
        // Adds the status bar height to the margin already set in the layout, whereas the
        // screenshot title layout below gets exactly the status bar height.
        mlp.topMargin += getStatusBarHeight()

        // 下调截图标题布局
        (viewBinding.screenshotTitleLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            getStatusBarHeight()

        // Both address fields show a placeholder until the region checks or the geocoding in
        // addStartMarker and addEndMarker replace it.
        viewBinding.startAddress.text = getString(R.string.PN_146)
        viewBinding.endAddress.text = getString(R.string.PN_146)

        getTitleBarView()?.let {
            it.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.color_141D26))
        }
        setTitleBarRightIcon(R.mipmap.icon_share_white)
        setTitleBarLeftIcon(R.mipmap.icon_close_white)

        initTitleBar()
        // Registers for onMapScreenShot; clearEventListener removes this registration.
        screenshotHelper.setMapListener(this)
    }

    override fun getShareItems(): List<ShareItem> {
        return ShareItem.createList(this)
    }

    /**
     * onMapReady and a delayed handler task can both call this, and the two readiness flags may
     * arrive in either order, so it is synchronized and does nothing until both flags are true and
     * the activity is not finishing.
     */
    @Synchronized
    private fun refreshIfReady() {
        if (isFinishing || !isMapReady || !isTrackReady) return
        centerMap()
        refreshUI()
    }

    /**
     * A track without an sn cannot be shared. The screenshot is written to storage, so without
     * permission the permission flow runs first and onPermissionGranted opens the dialog
     * afterwards; the statistic is reported in both cases.
     */
    override fun onTitleBarRightIconClick(view: View?) {
        super.onTitleBarRightIconClick(view)
        if (TextUtils.isEmpty(rideTrack.sn)) {
            return
        }
        if (PermissionUtils.hasStoragePermissions(applicationContext)) {
            showShareDialog()
        } else {
            initPermissionHelper()
            showPermissionDialog(createDefaultStorageParams())
        }
        // 统计
        StatisticReporter.reportGoTrackShare(rideTrack.sn)
    }

    /**
     * The map view is created and attached to mapLayout before any data is bound, so the presenter
     * exists when the readiness flags later trigger drawing.
     */
    @SuppressLint("SetTextI18n")
    override fun initValue(savedInstanceState: Bundle?) {
        /**
         * 创建地图并显示在地图布局中
         */
        mapController = CyclingMapPresenter(screenshotHelper.createMapView(this))
        mapController?.initMapView(viewBinding.mapLayout, savedInstanceState)

        /**
         * 提取数据
         */
        val trackJsonString = intent.getStringExtra("data")
        val json = JsonUtils.parseJsonObject(trackJsonString)
        // Only a parsed LocalRideTrackBean is used directly; a null result or any other type falls
        // back to the server request.
        if (json != null && json is LocalRideTrackBean) {
            // Passing true makes bindRideTrack delay setting isTrackReady instead of setting it at
            // once.
            bindRideTrack(json, true)
        } else {
            loadTrackFromServer()
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.info(logTag, "mLocalRideTrackBean = ${JSON.toJSON(rideTrack)}")
        }
    }

    /**
     * Picks a camera centre through a fallback chain: the start point, then the last point, then
     * the coordinates held by LocationStore. A missing start point gives (0.0, 0.0), which still
     * goes through the region check.
     */
    private fun centerMap() {
        var lat = rideTrack.startPoint?.lat ?: 0.0
        var lng = rideTrack.startPoint?.lng ?: 0.0
        if (!UnitUtils.isInsideRegion(lat, lng)) {
            rideTrack.lastPoint?.let {
                lat = it.lat
                lng = it.lng
            }

            // When lastPoint is null, lat and lng still hold the start values, so this check tests
            // them again and falls through to the stored location.
            if (!UnitUtils.isInsideRegion(lat, lng)) {
                val ds = LocationStore.getInstance().getLatLng()
                lat = ds[0]
                lng = ds[1]
            }
        }
        mapController?.moveCamera(lat, lng)
    }

    /**
     * While a finger is on the map, the scroll view is told not to intercept, so map drags are not
     * taken over by scrolling; ACTION_UP always releases this. Raw screen coordinates are used to
     * match getLocationOnScreen in isTouchInView.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }
        val action = ev.action
        if (action == MotionEvent.ACTION_UP) {
            viewBinding.contentScrollView.requestDisallowInterceptTouchEvent(false)
        } else if (isTouchInView(viewBinding.mapLayout, ev.rawX.toInt(), ev.rawY.toInt())) {
            viewBinding.contentScrollView.requestDisallowInterceptTouchEvent(true)
        } else {
            viewBinding.contentScrollView.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("SetTextI18n")
    private fun bindRideTrack(
        localRideTrackBean: LocalRideTrackBean?,
        loadLocalCache: Boolean = false,
    ) {
        // A null bean leaves isTrackReady false, so the route is never drawn on the map.
        if (localRideTrackBean == null) {
            ToastUtils.showToast(R.string.N_247_L)
            return
        }
        this.rideTrack = localRideTrackBean

        // 字体
        val typeface = FontUtils.getTypeface(this)
        viewBinding.ridingDistanceTv.typeface = typeface
        viewBinding.ridingDurationTv.typeface = typeface
        viewBinding.maxDipAngleTv.typeface = typeface
        viewBinding.maxSlopTv.typeface = typeface

        val mileageIsKm = !AppSettingsStore.isMileageUnitMiles()
        viewBinding.speedDataChartView.setChartType(0x01, false, mileageIsKm)
        viewBinding.speedDataChartView.setRidingDataTitleColor(DisplayViewUtils.getColorCompat(this, R.color.black))
        viewBinding.altitudeDataChartView.setChartType(0x03, false, mileageIsKm)
        viewBinding.altitudeDataChartView.setRidingDataTitleColor(DisplayViewUtils.getColorCompat(this, R.color.black))

        // Values of at least 10^12 are treated as milliseconds and used as they are; smaller
        // values are treated as seconds and multiplied by 1000. A 10-digit seconds value therefore
        // becomes 13 digits, while a 13-digit value passes through unchanged.
        val startTime =
            if (rideTrack.start_time >= 1000000000000L) rideTrack.start_time else rideTrack.start_time * 1000
        val stopTime =
            if (rideTrack.stop_time >= 1000000000000L) rideTrack.stop_time else rideTrack.stop_time * 1000
        viewBinding.traceDateTv.text =
            DateUtils.formatDate(startTime, resources.getString(R.string.date_pattern_yyyyMdHHmm)) + "-" +
                    DateUtils.formatDate(stopTime, "HH:mm")

        // Mileage is treated as kilometres and converted with kmToMile only when the unit setting
        // is miles, then formatted to two decimals with the matching unit symbol appended.
        viewBinding.ridingDistanceTv.text =
            StringUtils.formatFloatTwoDecimals(if (mileageIsKm) {
                rideTrack.mileage
            } else {
                MathUtil.kmToMile(rideTrack.mileage)
            }) + UnitUtils.getUnitSymbol("mileage", mileageIsKm)

        viewBinding.ridingDurationTv.text = DateUtils.formatDuration(rideTrack.duration.toInt())
        // Average and maximum speed use the same km-to-mile switch, with one decimal.
        viewBinding.speedDataChartView.setValues(
            StringUtils.formatFloatOneDecimal(
                if (mileageIsKm) {
                    rideTrack.v_ave
                } else {
                    MathUtil.kmToMile(rideTrack.v_ave)
                }
            ),
            StringUtils.formatFloatOneDecimal(
                if (mileageIsKm) {
                    rideTrack.v_max
                } else {
                    MathUtil.kmToMile(rideTrack.v_max)
                }
            )
        )
        // Climb and descent are converted from metres to feet under the same mileage setting, so
        // the altitude unit follows the distance unit.
        viewBinding.altitudeDataChartView.setValues(
            StringUtils.formatFloatOneDecimal(
                if (mileageIsKm) {
                    rideTrack.rising_distance
                } else {
                    MathUtil.mToFt(rideTrack.rising_distance)
                }
            ),
            StringUtils.formatFloatOneDecimal(
                if (mileageIsKm) {
                    rideTrack.decline_distance
                } else {
                    MathUtil.mToFt(rideTrack.decline_distance)
                }
            )
        )

        // Appends the suffix to whatever the label currently reads, so the result depends on the
        // layout's initial label text.
        viewBinding.maxDipAngleLabelTv.text = viewBinding.maxDipAngleLabelTv.text.toString() + "·°"
        viewBinding.maxDipAngleTv.text = rideTrack.maxDipAngle.toString()
        viewBinding.maxSlopLabelTv.text = viewBinding.maxSlopLabelTv.text.toString() + "·°"
        viewBinding.maxSlopTv.text = rideTrack.max_slope.toString()
        val startPoint = rideTrack.startPoint
        // An endpoint that is missing or outside the region gets the fallback text here;
        // addStartMarker and addEndMarker make the same check again when the markers are drawn.
        if (startPoint == null || !UnitUtils.isInsideRegion(startPoint.lat, startPoint.lng)) {
            viewBinding.startAddress.setText(R.string.B33_Title_02_44)
        }
        val lastPoint = rideTrack.lastPoint
        if (lastPoint == null || !UnitUtils.isInsideRegion(lastPoint.lat, lastPoint.lng)) {
            viewBinding.endAddress.setText(R.string.B33_Title_02_44)
        }

        // 延迟绘制曲线图
        rideTrack.curve?.let {
            if (it.isNotEmpty()) {
                handler.postDelayed({
                    viewBinding.speedDataChartView.setCurveData(it)
                    viewBinding.altitudeDataChartView.setCurveData(it)
                }, 300)
            }
        }
        // 延迟设置此标识
        if (loadLocalCache) {
            handler.postDelayed({
                isTrackReady = true
                refreshIfReady()
            }, if (AppConfig.isSlowDevice) {
                500
            } else {
                200
            })
        } else {
            isTrackReady = true
            refreshIfReady()
        }
        loadAvatar()
    }

    /**
     * Requests the avatar resized to 60 or 64 dp in pixels, depending on the compact-layout
     * setting; an empty URL shows the default portrait, which also serves as the loading
     * placeholder.
     */
    private fun loadAvatar() {
        val headImgUrl = UserSessionStore.getInstance().getHeadImg()
        headImgUrl.let {
            if (!TextUtils.isEmpty(it)) {
                val size = DensityUtil.dp2px(
                    this, if (AppConfig.isCompactLayout) {
                        60f
                    } else {
                        64f
                    }
                )
                ImageLoader.getInstance().loadImage(
                    this,
                    ImageUtils.buildResizedImageUrl(it, 100, size, size),
                    viewBinding.userHeaderImg,
                    R.mipmap.user_head_portrait_default_image_light
                )
            } else {
                viewBinding.userHeaderImg.setImageResource(R.mipmap.user_head_portrait_default_image_light)
            }
        }
    }

    /**
     * Forwards the lifecycle to the map presenter, which owns the map view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapController?.onDestroy()
    }

    /**
     * The map is destroyed before the activity finishes, in addition to the presenter's onDestroy
     * in onDestroy.
     */
    override fun finish() {
        mapController?.destroyMap()
        super.finish()
    }

    override fun onRationaleCancelled(reqCode: Int) {
        Logger2.warn(logTag, "---onRequestPermissionCancel----$reqCode")
    }

    /**
     * This is one of the two signals that refreshIfReady waits for.
     */
    override fun onMapReady() {
        Logger2.debug(logTag, "---onMapReady")
        isMapReady = true
        refreshIfReady()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapController?.onSaveInstanceState(outState)
    }

    override fun onPermissionGranted(reqCode: Int) {
        showShareDialog()
    }

    /**
     * Every message first dismisses the loading dialog that the share flow opened.
     */
    override fun handleMessage(msg: Message) {
        // 关闭等待框
        dismissLoading()
        when (msg.what) {
            // 地图截图超时
            9 -> {
                Logger2.warn(logTag, "---地图截图超时")
                // A timeout is handled as a null screenshot, which in turn sends message 10.
                onMapScreenShot(null)
            }
            // 保存截屏失败
            10 -> {
                // The failure text depends on whether the target was saving to the album or
                // sharing to a platform.
                if (sharePlatform == SharePlatform.SAVE_ALBUM) {
                    ToastUtils.show(R.string.E2_1_Text_03)
                } else {
                    ToastUtils.show(R.string.B2_8_Text_02)
                }
            }

            11 -> {
                // For album saves, the image is already in the media store from saveShareImage, so
                // only a toast is needed; other platforms share the saved file path. This relies
                // on sharePlatform having been set by the share flow before message 11 arrives.
                if (sharePlatform == SharePlatform.SAVE_ALBUM) {
                    ToastUtils.show(R.string.E2_1_Text_02)
                } else {
                    val share = ShareActionExtra(sharePlatform!!)
                    share.imagePath = screenshotPath
                    doShare(share, handler)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mapController?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapController?.onResume()
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Q_6_C_24)
    }

    /**
     * Without both id and sn there is nothing to request, so the screen closes. A successful
     * response with no data only shows a toast, and the screen stays with its placeholders.
     */
    private fun loadTrackFromServer() {
        val id = intent.getStringExtra("id")
        val sn = intent.getStringExtra("sn")
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(sn)) {
            ToastUtils.showToast(R.string.N_247_L)
            finish()
            return
        }

        showLoadingDialog()
        CarManager.getLocalRideTrack(sn, id, object : RequestCallback<LocalRideTrackBean>() {
            override fun onFailure(msg: String, status: Int) {
                // The response can arrive after the user has left, so views are not touched once
                // the activity is finishing.
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<LocalRideTrackBean>) {
                if (isFinishing) return
                dismissLoading()
                val trackInfo = result.getData()
                if (trackInfo == null) {
                    ToastUtils.showToast(R.string.N_247_L)
                } else {
                    bindRideTrack(trackInfo)
                }
            }
        })
    }

    /**
     * Lets the map contract check whether it should still update this view.
     */
    override fun isViewFinished(): Boolean {
        return isFinishing
    }

    /**
     * 判断此坐标点是否在指定视图{v}的显示范围内
     *
     * @param v
     * 指定的视图
     * @param x
     * 坐标值
     * @param y
     * 坐标值
     */
    private fun isTouchInView(v: View?, x: Int, y: Int): Boolean {
        if (v == null) {
            return false
        }
        v.getLocationOnScreen(locationOnScreen)
        val left = locationOnScreen[0]
        val top = locationOnScreen[1]
        val right = left + v.measuredWidth
        val bottom = top + v.measuredHeight
        // All four edges are inclusive and the size comes from the measured dimensions. For
        // example, a view at left 0 and top 400 measuring 1080 by 600 accepts y from 400 to 1000
        // and x from 0 to 1080.
        return y in top..bottom && x >= left && x <= right
    }

    /**
     * 发起截屏请求
     */
    private fun captureScreenDelayed(activity: LocalRidingTrackDetailsActivity) {
        //绘图缓存
        activity.viewBinding.screenshotTitleLayout.drawingCache
        // Requests the map bitmap and arms a 10-second timeout as message 9; onMapScreenShot
        // cancels that timeout when the bitmap arrives.
        activity.screenshotHelper.requestMapScreenshot()
        activity.handler.sendEmptyMessageDelayed(9, 10000)
    }

    /**
     * A cached image goes straight to message 11. Otherwise an empty user name means the header
     * has not been filled yet, so it is bound first and the capture waits 300 ms; when the header
     * is already filled, the capture starts at once. Both capture paths arm the same timeout.
     */
    override fun handleShareItem(shareMedia: SharePlatform, params: Any?) {
        Logger2.debug(logTag, "handleShareItem, screenshotPath = $screenshotPath")
        if (TextUtils.isEmpty(screenshotPath)) {
            showLoadingDialog(getString(R.string.C4_8_Text_01), false)
            if (TextUtils.isEmpty(viewBinding.userNameTv.text)) {
                // 绘图缓存
                viewBinding.scrollContentLayout.drawingCache
                bindRideHeader()
                // 延迟截图
                handler.postDelayed({
                    captureScreenDelayed(
                        this@LocalRidingTrackDetailsActivity
                    )
                }, 300)
            } else {
                screenshotHelper.requestMapScreenshot()
                handler.sendEmptyMessageDelayed(9, 10000)
            }
        } else {
            handler.sendEmptyMessage(11)
        }
    }

    /**
     * Nothing is drawn when there are no points or no presenter. The markers prefer the bean's
     * start and last points and fall back to the first and last list entries.
     */
    internal fun refreshUI() {
        val lineList = rideTrack.points
        Logger2.info(logTag, "refreshUI: " + JsonUtils2.toJson(lineList))
        if (lineList.isNullOrEmpty()) {
            return
        }
        if (mapController == null) {
            return
        }
        //画起始点
        val startLat: Double
        val startLng: Double
        if (rideTrack.startPoint != null) {
            startLat = rideTrack.startPoint.lat
            startLng = rideTrack.startPoint.lng
        } else {
            startLat = lineList[0].latitude
            startLng = lineList[0].longitude
        }
        val endLat: Double
        val endLng: Double
        if (rideTrack.lastPoint != null) {
            endLat = rideTrack.lastPoint.lat
            endLng = rideTrack.lastPoint.lng
        } else {
            endLat = lineList[lineList.size - 1].latitude
            endLng = lineList[lineList.size - 1].longitude
        }
        // The start and end markers are placed even if their coordinates lie outside the region;
        // only the polyline points are filtered below.
        addStartMarker(startLat, startLng, R.mipmap.ic_line_start_blue_new)
        addEndMarker(endLat, endLng, R.mipmap.ic_line_stop_red_new)
        // 画轨迹线
        val mapPointList = ArrayList<PositionBean>(lineList.size)
        for (p in lineList) {
            if (!UnitUtils.isInsideRegion(p.latitude, p.longitude)) {
                continue
            }
            val positionBean = PositionBean()
            positionBean.setLat(p.latitude)
            positionBean.setLng(p.longitude)
            mapPointList.add(positionBean)
        }
        // Points outside the region are skipped, so the drawn line can be shorter than the point
        // list, or even empty.
        mapController!!.showPositions(mapPointList)
    }

    override fun onMapScreenShot(bitmap: Bitmap?) {
        Logger2.debug(logTag, "onMapScreenShot");
        // The timeout is removed first, so a late message 9 cannot report a second, null
        // screenshot after this one.
        handler.removeMessages(9)
        // 处理截屏出错
        if (bitmap == null) {
            // 保存截屏失败
            handler.sendEmptyMessage(10)
            return
        }
        // 合并图片
        mergeScreenshot(bitmap)
    }

    /**
     * 合并截图
     * mapBitmap 地图Bitmap
     */
    private fun mergeScreenshot(mapBitmap: Bitmap) {
        //第一步 生成布局的Bitmap
        Logger2.debug(logTag, "screenShootLayoutBmp");
        val screenShootLayoutBmp = ScreenShotUtils.captureView(viewBinding.scrollContentLayout)
        Logger2.debug(logTag, "screenShootLayoutBmp end");
        if (screenShootLayoutBmp == null) {
            // 保存截屏失败
            handler.sendEmptyMessage(10)
            return
        }
        //第二步 创建画布Canvas并关联图片
        val cv = Canvas(screenShootLayoutBmp)
        // 两个图片合并
        cv.drawBitmap(mapBitmap, viewBinding.mapLayout.left.toFloat(), viewBinding.mapLayout.top.toFloat(), null)
        Logger2.debug(logTag, "merge map bmp end");
        val screenShootTitleBmp = ScreenShotUtils.captureView(viewBinding.screenshotTitleLayout)
            ?: handler.sendEmptyMessage(10).let {
                return
            }
        screenShootLayoutBmp.let {
            // 合并顶部 截屏标题控件
            val merge = ScreenShotUtils.mergeBitmaps(screenShootTitleBmp, screenShootLayoutBmp)
            Logger2.debug(logTag, "merge title bmp end");
            ThreadUtils.execute {
                saveShareImage(merge, this@LocalRidingTrackDetailsActivity)
            }
        }
    }

    /**
     * Runs off the main thread. The file name includes the current time, so each share produces a
     * new file. The image is written both to a file path and to the system media store before
     * message 11 is posted, so handleMessage handles the share.
     */
    private fun saveShareImage(merge: Bitmap, activity: LocalRidingTrackDetailsActivity) {
        //第七步 保存本地图片
        val fileName = "aero_riding_share_img_" + System.currentTimeMillis()
        val screenShootImagePath =  ImageUtils.getPicturePath(fileName)
        BitmapUtils.saveBitmap(merge, screenShootImagePath)
        //第八步 系统图片库中保存图片
        ImageUtils.insertBitmapToMediaStore(activity.applicationContext, merge, fileName, "")
        // 保存地址
        activity.screenshotPath = screenShootImagePath
        Logger2.debug(logTag, "---save success")

        handler.sendEmptyMessage(11)
    }

    /**
     * 结束标志点
     *
     * @param lat
     * LAT
     * @param lng
     * LNG
     */
    private fun addEndMarker(lat: Double, lng: Double, resId: Int) {
        // The marker anchor (0.5, 1.0) puts the icon's bottom centre on the coordinate. After
        // that, the address comes from the local cache when present; otherwise it comes from
        // reverse geocoding, and a non-empty result is cached for later lookups.
        if (mapController != null) {
            Logger2.trace(logTag, "addEndMarkersToMap")
            mapController?.setMeetMarker(MarkersBean(0.5f, 1.0f, lat, lng, resId));
        }
        if (!UnitUtils.isInsideRegion(lat, lng)) {
            viewBinding.endAddress.setText(R.string.B33_Title_02_44)
            return
        }

        val cacheAddress = LocationCacheUtils.getCachedAddress(applicationContext, lat, lng)
        if (!TextUtils.isEmpty(cacheAddress)) {
            viewBinding.endAddress.text = cacheAddress
        } else {
            AddressSearchHelper.reverseGeocode(lat, lng, object : GeoCodeCallback {
                override fun onGeoCodeResult(geoCodeInfo: GeoCodeInfo?) {
                    // The geocode callback may arrive after the user has left, so the view is not
                    // updated once the activity is finishing.
                    if (isFinishing) return
                    val address = geoCodeInfo?.address
                    if (TextUtils.isEmpty(address)) {
                        viewBinding.endAddress.setText(R.string.B33_Title_02_44)
                    } else {
                        viewBinding.endAddress.text = address

                        // 缓存
                        LocationCacheUtils.saveLocationWithoutName(applicationContext, lat, lng, address)
                    }
                }
            })
        }
    }

    /**
     * 开始标志点
     *
     * @param lat
     * LAT
     * @param lng
     * LNG
     */
    private fun addStartMarker(lat: Double, lng: Double, resId: Int) {
        // Mirrors addEndMarker, but uses the presenter's current-marker slot and fills
        // startAddress.
        if (mapController != null) {
            Logger2.trace(logTag, "addStartMarkersToMap")
            mapController?.setCurrentMarker(MarkersBean(0.5f, 1.0f, lat, lng, resId));
        }

        if (!UnitUtils.isInsideRegion(lat, lng)) {
            viewBinding.startAddress.setText(R.string.B33_Title_02_44)
            return
        }

        val cacheAddress = LocationCacheUtils.getCachedAddress(applicationContext, lat, lng)
        if (!TextUtils.isEmpty(cacheAddress)) {
            viewBinding.startAddress.text = cacheAddress
        } else {
            AddressSearchHelper.reverseGeocode(lat, lng, object : GeoCodeCallback {
                override fun onGeoCodeResult(geoCodeInfo: GeoCodeInfo?) {
                    if (isFinishing) return
                    val address = geoCodeInfo?.address
                    if (TextUtils.isEmpty(address)) {
                        viewBinding.startAddress.setText(R.string.B33_Title_02_44)
                    } else {
                        viewBinding.startAddress.text = address

                        // 缓存
                        LocationCacheUtils.saveLocationWithoutName(applicationContext, lat, lng, address)
                    }
                }
            })
        }
    }

    /**
     * 初始化数据(布局上方的用户信息)
     */
    @SuppressLint("StringFormatMatches")
    private fun bindRideHeader() {
        // Fills the user header shown in the share image. The name falls back from nickname to
        // mobile to email.
        loadAvatar()

        // 用户名
        val userSession = UserSessionStore.getInstance()
        var name = userSession.getNickname()
        if (TextUtils.isEmpty(name)) {
            name = userSession.getMobile()
        }
        if (TextUtils.isEmpty(name)) {
            name = userSession.getEmail()
        }
        viewBinding.userNameTv.text = name

        // 日期
        val calendar = Calendar.getInstance()
        // Uses the same 10^12 seconds-or-milliseconds threshold as bindRideTrack, with the
        // branches written in reverse order.
        calendar.timeInMillis =
            if (rideTrack.start_time < 1000000000000L) {
                rideTrack.start_time * 1000
            } else {
                rideTrack.start_time
            }
        // Calendar months are zero-based, hence the +1. The year is passed as a string because
        // MessageFormat would apply locale grouping to a number, turning 1234 into "1,234".
        viewBinding.getDateTv.text = MessageFormat.format(
            getResources().getString(R.string.Q_7_C_40),
            calendar.get(Calendar.YEAR).toString(),
            calendar.get(Calendar.MONTH).plus(1),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }
}
