/*
 * Shows the current Aero bike's name, ride mode and a row of sensor icons, and drives the bike's
 * BLE sensor connection. refreshAeroInfo is the main entry point: it records the car's product
 * type in the settings cache and starts a server request whose result is copied into the cache and
 * database. Unless BLE is unsupported or firmware is upgrading, it then connects, reconnects or
 * just redraws the icons. updateSensorIcons rebuilds the icon row from BleConnectionManager state
 * after connection changes, Bluetooth switch-off and becoming visible. Attach, detach and
 * setVisibility add and remove the EventBus and BLE listeners, and the isDetached flag makes late
 * server callbacks, events and delayed reconnects return without touching the views.
 */
package com.vallaren.aero.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ble2.BleConnectionManager
import com.vallaren.aero.AeroBleManager
import com.vallaren.aero.bean.AeroSettingsBean
import com.vallaren.aero.db.AeroSettingsInfoPo
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideBikeDataHandler
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.BluetoothStateListener
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.main.BaseMainActivityNew
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.PermissionUtils
import app.config.ThemeManager
import dao.BleDeviceDao
import com.vallaren.aero.event.AeroDeviceFirstSetupEvent
import events.AeroUpgradeFinishEvent
import font.FontUtils
import log.Logger2
import app.event.ActionMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sensor.SensorConnectCallback
import app.toast2.ToastUtils

/**
 * Aero 设备状态状态布局
 */
class AeroBikeInfoAndStatusLayoutNew : FrameLayout, BluetoothStateListener, SensorConnectCallback {

    companion object {
        private val TAG = "AeroBikeInfoAndStatusLayoutNew"
    }

    /**
     * These are bound in onFinishInflate; setRideModeUi and setColorMode read them, so calling
     * either before inflation finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var aeroDeviceNameTv: TextView
    private lateinit var aeroBikeRideTypeTv: TextView
    private lateinit var aeroSensorDisconnectTv: TextView

    // 传感器连接状态图标（按添加顺序排列：功率计→心率带→踏频→速度）
    private var powerSensorIv: ImageView? = null
    private var heartSensorIv: ImageView? = null
    private var rpmSensorIv: ImageView? = null
    private var speedSensorIv: ImageView? = null

    /**
     * Built on the first Bluetooth prompt and then reused; its texts and click listener are set
     * again on every show.
     */
    private var bikeDialog: TwoButtonMsgDialog? = null
    /**
     * Set by the attach and detach callbacks; async server callbacks, EventBus handlers, Bluetooth
     * callbacks and connectDevice check it before doing anything.
     */
    var isDetached = false
        internal set
    /**
     * Written by both setVisibility and onHiddenChanged; onHiddenChanged compares against it so
     * repeated calls with the same value do no work.
     */
    var isVisible = false
        internal set
    /**
     * Built once and posted with a 500 ms delay when refreshAeroInfo finds the sensor tied to a
     * different bike.
     */
    private var refreshRunnable: Runnable? = null
    private var deviceImageView: ImageView? = null
    /**
     * Horizontal step between icons, 39 dp converted to pixels on the first updateSensorIcons
     * call; the n-th shown icon (from 0) gets a left margin of n times this value.
     */
    private var iconMargin = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 动态创建传感器图标
     */
    private fun createSensorIcon(): ImageView {
        // Creates a 24 dp square icon at this FrameLayout's top-left. Because the params are
        // FrameLayout.LayoutParams, the later casts to MarginLayoutParams in updateSensorIcons
        // succeed.
        val size = DensityUtil.dp2px(context, 24f)
        val params = LayoutParams(size, size)
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            layoutParams = params
        }.also { addView(it, params) }
    }

    /**
     * Each check that fails stops the connection. The first failure either posts an ActionMessage
     * for the host to handle or shows the Bluetooth dialog, in this order: Bluetooth permission,
     * Bluetooth switched on, fine location permission, GPS enabled. Nothing here retries
     * afterwards.
     */
    private fun connectWithPermissions(sn: String) {
        if (!PermissionUtils.hasBluetoothPermissions(context)) {
            EventBus.getDefault().post(ActionMessage("getBlePermission"))
            return
        }
        if (!BleSdkUtils.isBlueEnable()) {
            showBluetoothDialog()
            return
        }
        if (!PermissionUtils.hasFineLocationPermission(context)) {
            EventBus.getDefault().post(ActionMessage("getLocationPermissionForBle"))
            return
        }
        if (!PermissionUtils.isGpsEnabled(context)) {
            EventBus.getDefault().post(ActionMessage("enableGps"))
            return
        }
        AeroBleManager.getInstance().connectBikeSensor(sn)
    }

    /**
     * Connects to the bike in CarShareStore, not one passed in, so a delayed call picks up
     * whichever car is current when it runs.
     */
    private fun connectDevice() {
        Logger2.info(TAG, "connectDevice")
        if (isDetached) return
        if (!BleSdkUtils.isSupportBle(context)) {
            ToastUtils.show(R.string.Text_2549_L)
            return
        }

        val sn = CarShareStore.getInstance().getSn()
        // Any non-null cached list counts, even an empty one, and skips the database lookup.
        if (BleConnectionManager.getInstance().getDeviceList(sn) != null) {
            connectWithPermissions(sn)
            return
        }

        Logger2.info(TAG, "getAeroBikeDevicList")
        // On a cache miss the saved devices are loaded from the database and put into the
        // manager's cache so later calls take the fast path; with no saved devices nothing
        // connects.
        val bleDeviceList = BleDeviceDao.queryDevices(context, sn)
        if (bleDeviceList != null && bleDeviceList.size > 0) {
            BleConnectionManager.getInstance().putDeviceList(sn, bleDeviceList)
            connectWithPermissions(sn)
        } else {
            Logger2.warn(TAG, "getAeroBikeDevicList bleDeviceList is empty")
        }
    }

    /**
     * Copies the server settings into the cached record field by field; the bike frame, wheel,
     * handle and weight values map to differently named fields, and sn and productType are left
     * untouched.
     */
    private fun copySettings(po: AeroSettingsInfoPo, bean: AeroSettingsBean) {
        po.cpm_settings_brightness = bean.cpm_settings_brightness
        po.cpm_settings_backlight = bean.cpm_settings_backlight
        po.cpm_settings_colormode = bean.cpm_settings_colormode
        po.cpm_settings_bike_data_record_rpm_zero_value = bean.cpm_settings_bike_data_record_rpm_zero_value
        po.cpm_settings_bike_data_record_speed_zero_value = bean.cpm_settings_bike_data_record_speed_zero_value
        po.cpm_settings_mileage_unit = bean.cpm_settings_mileage_unit
        po.cpm_settings_temperature_unit = bean.cpm_settings_temperature_unit
        po.cpm_settings_weight_unit = bean.cpm_settings_weight_unit
        po.cpm_settings_bike_mode = bean.cpm_settings_bike_mode
        po.cpm_settings_bike_mode_road_auto_circle = bean.cpm_settings_bike_mode_road_auto_circle
        po.cpm_settings_bike_mode_mountain_auto_circle = bean.cpm_settings_bike_mode_mountain_auto_circle
        po.cpm_settings_bike_skuId = bean.cpm_settings_bike_skuId
        po.cpm_settings_bike_skuName = bean.cpm_settings_bike_skuName
        po.cpm_settings_bike_skuType = bean.cpm_settings_bike_skuType
        po.frameSize = bean.cpm_bike_frame_Size
        po.wheelSize = bean.cpm_bike_wheelSize
        po.handleLength = bean.cpm_bike_handleLength
        po.bikeWeight = bean.cpm_bike_weight
    }

    /**
     * 更新传感器连接状态图标
     *
     * 图标按添加顺序排列：功率计 → 心率带 → 踏频 → 速度
     */
    private fun updateSensorIcons() {
        // 获取连接状态
        BleConnectionManager.getInstance().isAeroSensorConnected(context)
        // Dark mode is decided once per pass; new icons get a white SRC_IN tint here, matching
        // what setColorMode applies to existing ones.
        val isLight = ThemeManager.getInstance().isLightMode()

        if (iconMargin == 0) {
            iconMargin = DensityUtil.dp2px(context, 39f)
        }

        // 动态布局计算：按添加顺序排列传感器图标
        var count = 0

        // 功率计
        if (BleConnectionManager.getInstance().isPowerConnected()) {
            // The power icon is always first, so it keeps the zero margin it was created with.
            val iv = powerSensorIv ?: createSensorIcon().also { powerSensorIv = it }
            DisplayViewUtils.setVisibilityIfChanged(iv, VISIBLE)
            iv.setImageResource(R.mipmap.aero_power_sensor_black)
            if (!isLight) iv.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            count++
        } else {
            DisplayViewUtils.setVisibilityIfChanged(powerSensorIv, INVISIBLE)
        }

        // 心率带
        if (BleConnectionManager.getInstance().isHeartRateConnected()) {
            val iv = heartSensorIv ?: createSensorIcon().also { heartSensorIv = it }
            val layoutParams = iv.layoutParams as ViewGroup.MarginLayoutParams
            // The margin only changes when an earlier sensor appears or drops out. A visible icon
            // gets its params reassigned so a new layout is requested; a hidden icon keeps the
            // edited params and is only made visible.
            if (layoutParams.leftMargin != iconMargin * count) {
                layoutParams.leftMargin = iconMargin * count
                if (iv.visibility != VISIBLE) {
                    iv.visibility = VISIBLE
                } else {
                    iv.layoutParams = layoutParams
                }
            } else {
                DisplayViewUtils.setVisibilityIfChanged(iv, VISIBLE)
            }
            iv.setImageResource(R.mipmap.aero_heart_sensor_black)
            if (!isLight) iv.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            count++
        } else {
            DisplayViewUtils.setVisibilityIfChanged(heartSensorIv, INVISIBLE)
        }

        // 踏频速度一体传感器同时点亮踏频和速度图标
        val speedCadenceConnected = BleConnectionManager.getInstance().isType4Connected()

        // 踏频
        val hasCadence = speedCadenceConnected || BleConnectionManager.getInstance().isCadenceConnected()
        // A combined speed/cadence sensor lights this icon even when no separate cadence sensor is
        // connected.
        if (hasCadence) {
            val iv = rpmSensorIv ?: createSensorIcon().also { rpmSensorIv = it }
            val layoutParams = iv.layoutParams as ViewGroup.MarginLayoutParams
            if (layoutParams.leftMargin != iconMargin * count) {
                layoutParams.leftMargin = iconMargin * count
                if (iv.visibility != VISIBLE) {
                    iv.visibility = VISIBLE
                } else {
                    iv.layoutParams = layoutParams
                }
            } else {
                DisplayViewUtils.setVisibilityIfChanged(iv, VISIBLE)
            }
            iv.setImageResource(R.mipmap.aero_rpm_sensor_black)
            if (!isLight) iv.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            count++
        } else {
            DisplayViewUtils.setVisibilityIfChanged(rpmSensorIv, INVISIBLE)
        }

        // 速度
        val hasSpeed = speedCadenceConnected || BleConnectionManager.getInstance().isSpeedConnected()
        if (hasSpeed) {
            // The speed icon takes the next slot but does not raise count, so with only a speed
            // sensor connected the icon shows while the disconnect text stays visible and the bike
            // image stays dimmed.
            val iv = speedSensorIv ?: createSensorIcon().also { speedSensorIv = it }
            val layoutParams = iv.layoutParams as ViewGroup.MarginLayoutParams
            if (layoutParams.leftMargin != iconMargin * count) {
                layoutParams.leftMargin = iconMargin * count
                if (iv.visibility != VISIBLE) {
                    iv.visibility = VISIBLE
                } else {
                    iv.layoutParams = layoutParams
                }
            } else {
                DisplayViewUtils.setVisibilityIfChanged(iv, VISIBLE)
            }
            iv.setImageResource(R.mipmap.aero_speed_sensor_black)
            if (!isLight) iv.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            // 速度图标不计入count，提示文字只由前面的传感器决定
        } else {
            DisplayViewUtils.setVisibilityIfChanged(speedSensorIv, INVISIBLE)
        }

        // 提示 / 图片透明度
        if (count == 0) {
            DisplayViewUtils.setVisibilityIfChanged(aeroSensorDisconnectTv, VISIBLE)
            deviceImageView?.let {
                // 26 out of 255 dims the bike image to about 10% opacity while no counted sensor
                // is connected; 255 restores it to fully opaque.
                if (it.imageAlpha != 26) it.imageAlpha = 26
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(aeroSensorDisconnectTv, INVISIBLE)
            deviceImageView?.let {
                if (it.imageAlpha != 255) it.imageAlpha = 255
            }
        }
    }

    private fun showBluetoothDialog() {
        // Touches outside the dialog do not close it, so the user has to pick one of the two
        // buttons.
        if (bikeDialog == null) {
            bikeDialog = TwoButtonMsgDialog(context).apply {
                applyDefaultStyle()
                setCancelOnTouchOutside(false)
            }
        }
        bikeDialog?.apply {
            setTitle(R.string.N_238_C)
            setMessage(R.string.N_242_L)
            setLeftButtonText(R.string.BT_02)
            setRightButtonText(R.string.BT_01)
            setOnButtonClickListener(EnableBluetoothDialogListener())
            show()
        }
    }

    private fun setRideModeUi(po: AeroSettingsInfoPo) {
        aeroDeviceNameTv.text = po.cpm_settings_bike_skuName
        val modeStatus = po.cpm_settings_bike_mode
        // The label comes from RideTrackUtils for the stored mode value, so an unknown mode shows
        // whatever that helper returns.
        aeroBikeRideTypeTv.text = RideTrackUtils.getRideModeName(context, modeStatus)
    }

    /**
     * 释放资源
     */
    fun release() {
        // Disconnects the sensor and releases the ride data handler only where BLE is supported.
        // The icons are hidden but kept, and the listeners stay registered until detach or
        // setVisibility removes them.
        if (BleSdkUtils.isSupportBle(context)) {
            AeroBleManager.getInstance().disconnect()
            RideBikeDataHandler.getInstance().release()
        }
        DisplayViewUtils.setVisibilityIfChanged(powerSensorIv, INVISIBLE)
        DisplayViewUtils.setVisibilityIfChanged(heartSensorIv, INVISIBLE)
        DisplayViewUtils.setVisibilityIfChanged(rpmSensorIv, INVISIBLE)
        DisplayViewUtils.setVisibilityIfChanged(speedSensorIv, INVISIBLE)
    }

    fun onHiddenChanged(isVisible: Boolean) {
        Logger2.info(TAG, "---onHiddenChanged---isVisible = $isVisible")

        if (isVisible) {
            // The Bluetooth listener is added on every visible call, even a repeated one, before
            // the duplicate check below.
            BleConnectionManager.getInstance().addBluetoothListener(this)
        }
        // Only a real change continues. Becoming hidden just stores the flag; becoming visible
        // redraws the icons and reloads the name and ride mode from the settings cache.
        if (this.isVisible == isVisible) {
            return
        }
        this.isVisible = isVisible

        if (!BleSdkUtils.isSupportBle(context)) {
            return
        }
        if (this.isVisible) {
            updateSensorIcons()
            val po = AeroSettingsCache.getOrCreateSettingsInfo(context, CarShareStore.getInstance().getSn())
            setRideModeUi(po)
        }
    }

    /**
     * 刷新骑行模式，并连接设备
     */
    fun refreshAeroInfo(carManageBean: CarManageBean) {
        val sn = carManageBean.sn
        var po = AeroSettingsCache.getCachedSettingsInfo(context, sn)

        // There is no cached record, or the stored product type is empty or differs from the
        // car's. For example, a cached "A" against a car reporting "A" means no database write.
        val productTypeChanged: Boolean
        if (po == null) {
            productTypeChanged = true
            po = AeroSettingsInfoPo()
            po.sn = sn
        } else {
            productTypeChanged = TextUtils.isEmpty(po.productType) || po.productType != carManageBean.productType
        }
        po.productType = carManageBean.productType
        // The cache is updated every time, but the database only when the product type changed;
        // server settings arrive later through onResult.
        AeroSettingsCache.setCachedSettingsInfo(po)
        if (productTypeChanged) {
            AeroDbDao.saveSettingsInfo(context, po)
        }
        setRideModeUi(po)

        // 从服务器同步AERO设置
        val activity = ActivityStack.getTopActivity()
        val mainActivity = if (activity is BaseMainActivityNew) activity else null
        // The loading dialog appears only when the top activity is the main activity; both
        // callbacks dismiss it before any other check.
        mainActivity?.showLoadingDialog("", false)
        AeroApi.getAeroSettings(sn, object : RequestCallback<AeroSettingsBean>() {

            override fun onFailure(msg: String, status: Int) {
                // The callback may arrive after the view left the window; the loading dialog is
                // dismissed before returning early.
                mainActivity?.dismissLoading()
                // After the bike switches, the failure is only logged and the views keep what
                // setRideModeUi already showed.
                if (isDetached) {
                    return
                }
                Logger2.warn(TAG, "getAeroSettings, onError, msg = $msg")
                if (sn != CarShareStore.getInstance().getSn()) {
                    Logger2.warn(TAG, "getAeroSettings, fail, 已切换到了其它车辆")
                    return
                }
            }

            override fun onResult(result: ResultSupport<AeroSettingsBean>) {
                mainActivity?.dismissLoading()
                if (isDetached) {
                    return
                }
                Logger2.info(TAG, "getAeroSettings, success")
                // Drops a response for a car the user has switched away from, so its settings
                // never overwrite the current car's record.
                if (sn != CarShareStore.getInstance().getSn()) {
                    Logger2.warn(TAG, "getAeroSettings, fail, 已切换到了其它车辆")
                    return
                }
                result.getData()?.let { bean ->
                    val settingsInfo = AeroSettingsCache.getOrCreateSettingsInfo(context, sn)
                    copySettings(settingsInfo, bean)
                    AeroDbDao.saveSettingsInfo(context, settingsInfo)
                    setRideModeUi(settingsInfo)
                }
            }
        })

        Logger2.info(TAG, "refresh")
        // This part runs right after the request is sent, without waiting for the server.
        if (!BleSdkUtils.isSupportBle(context)) {
            return
        }
        // No connection is started during a firmware upgrade; onAeroUpgradeFinishEvent reconnects
        // when it ends.
        if (AeroSettingsCache.isUpgrading()) {
            Logger2.warn(TAG, "refresh 固件升级中")
            return
        }

        val curSn = AeroBleManager.getInstance().getSensorSn()

        RideBikeDataHandler.getInstance().initTrack(context, sn)
        Logger2.info(TAG, "refresh, sn=$sn ,curSn=$curSn")
        // The sensor is busy with a known bike. A different bike is disconnected and connected
        // again 500 ms later; the same bike is left alone.
        if (curSn != null && curSn.isNotEmpty() && (AeroBleManager.getInstance().isConnected() || AeroBleManager.getInstance().isConnecting())) {
            if (sn != curSn) {
                AeroBleManager.getInstance().disconnect()
                updateSensorIcons()
                if (refreshRunnable == null) {
                    refreshRunnable = object : Runnable {
                        override fun run() {
                            connectDevice()
                        }
                    }
                }
                postDelayed(refreshRunnable, 500)
            }
        } else {
            // The sensor has no sn or is idle; if it still reports a connection only the icons are
            // redrawn, otherwise a connection is started.
            if (AeroBleManager.getInstance().isConnected()) {
                updateSensorIcons()
            } else {
                updateSensorIcons()
                connectDevice()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAeroDeviceFirstSetupEvent(event: AeroDeviceFirstSetupEvent) {
        Logger2.info(TAG, "onAeroDeviceFirstSetupEvent" )
        if (isDetached) {
            return
        }
        // Acts only for scooter-type selections whose car is found and has bike support, and then
        // reruns the whole refresh for that car.
        if (CarShareStore.getInstance().isScooterType()) {
            val carManageBean = CarManager.getInstance().getCarBySn(CarShareStore.getInstance().getSn())
            if (carManageBean == null || !CarType.isBikeEnabled(carManageBean.productType)) {
                return
            }
            refreshAeroInfo(carManageBean)
        }
    }

    /**
     * 固件升级完成监听，收到后重新连接AERO
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAeroUpgradeFinishEvent(event: AeroUpgradeFinishEvent) {
        Logger2.info(TAG, "onAeroUpgradeFinishEvent，event=$event")
        if (isDetached) {
            return
        }
        // Reconnects after the upgrade that refreshAeroInfo waited for; only for scooter-type
        // selections.
        if (CarShareStore.getInstance().isScooterType()) {
            connectDevice()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetached = false
        // EventBus throws on double registration, so this must stay paired with the unregister in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this)
        // The sensor listener is added only while visible; the Bluetooth listener comes from
        // setVisibility or onHiddenChanged.
        if (BleSdkUtils.isSupportBle(context) && visibility == View.VISIBLE) {
            BleConnectionManager.getInstance().addListener(this)
        }

        // Only dark mode is applied here; in light mode the inflated text colours stay as they
        // are.
        if (ThemeManager.getInstance().isDarkMode()) {
            setColorMode(false)
        }
    }

    /**
     * 蓝牙开关,调用此回调
     */
    override fun onBluetoothStateChanged() {
        // Returns when BLE is unsupported or the view is detached.
        if(!BleSdkUtils.isSupportBle(context) || isDetached){
            return
        }
        val isOpen = BleSdkUtils.isBlueEnable()
        Logger2.info(TAG, "onBluetoothStatusChanged, isOpen=$isOpen")
        if (isOpen) {
            // With Bluetooth back on, a connection is only attempted for scooter-type selections
            // while the main activity is on top.
            if(CarShareStore.getInstance().isScooterType() && ActivityStack.getTopActivity() is BaseMainActivityNew) {
                connectDevice()
            }
        } else {
            // With Bluetooth off, the icons are redrawn from the manager state.
            updateSensorIcons()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Late server callbacks, events and the delayed reconnect check this flag; if the
        // reconnect runs after detach, connectDevice returns at its first check.
        isDetached = true
        EventBus.getDefault().unregister(this)

        if (BleSdkUtils.isSupportBle(context)) {
            BleConnectionManager.getInstance().removeBluetoothListener(this)
            BleConnectionManager.getInstance().removeListener(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds the lateinit views; methods that read them rely on this having run.
        aeroDeviceNameTv = findViewById(R.id.aeroDeviceNameTv)
        aeroBikeRideTypeTv = findViewById(R.id.aeroBikeRideTypeTv)
        aeroSensorDisconnectTv = findViewById(R.id.aeroSensorDisconnectTv)

        val typeface = FontUtils.getTypeface(context)
        if (typeface != null) {
            aeroDeviceNameTv.typeface = typeface
        }
        // 0 is View.VISIBLE, so this passes a visible state to the base visibility hook once the
        // children exist.
        onVisibilityChanged(this, 0)
    }

    // SensorConnectCallback 实现

    override fun onSensorConnectStateChanged(mac: String, connected: Boolean) {
        // The mac and state are only logged; the icons are always rebuilt from the manager's full
        // state.
        Logger2.info(TAG, "onSensorConnectStateChanged, mac=$mac, connected=$connected")
        updateSensorIcons()
    }

    /**
     * 设置主题
     */
    fun setColorMode(isLight: Boolean) {
        if (isLight) {
            val colorLabel = DisplayViewUtils.getColorCompat(context, R.color.main_color_v2_label)
            aeroDeviceNameTv.setTextColor(colorLabel)
            aeroBikeRideTypeTv.setTextColor(colorLabel)
        } else {
            aeroDeviceNameTv.setTextColor(Color.WHITE)
            aeroBikeRideTypeTv.setTextColor(Color.WHITE)
        }
        if (isLight) {
            powerSensorIv?.clearColorFilter()
            heartSensorIv?.clearColorFilter()
            rpmSensorIv?.clearColorFilter()
            speedSensorIv?.clearColorFilter()
        } else {
            powerSensorIv?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            heartSensorIv?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            rpmSensorIv?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            speedSensorIv?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // isVisible is shared with onHiddenChanged, so a later onHiddenChanged with the same value
        // does nothing.
        isVisible = visibility == View.VISIBLE
        Logger2.info(TAG, "---setVisibility---isVisible = $isVisible")
        // Both BLE listeners follow this view's own visibility; hiding removes them, so no icon
        // updates arrive while hidden.
        if (BleSdkUtils.isSupportBle(context)) {
            if (visibility == View.VISIBLE) {
                BleConnectionManager.getInstance().addBluetoothListener(this)
                BleConnectionManager.getInstance().addListener(this)
            } else {
                BleConnectionManager.getInstance().removeListener(this)
                BleConnectionManager.getInstance().removeBluetoothListener(this)
            }
        }
    }

    /**
     * Sets the external bike image whose alpha updateSensorIcons dims or restores; until it is set
     * that step is skipped.
     */
    fun setDeviceImageView(imageView: ImageView) {
        deviceImageView = imageView
    }
}
