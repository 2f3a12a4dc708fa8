/*
 * Shows the connection state of a Bluetooth watch for the current vehicle and the sensors bound to
 * it, and drives connecting, data sync and sensor reads. A connection starts from refresh() or a
 * tap on the connect button, passes connectDevice()'s permission and settings checks, and ends in
 * AeroBleManager.connectSw; results come back through onConnectStateChanged and
 * onBluetoothStateChanged. Once connected, scheduleReadStatus() posts this view as a Runnable two
 * seconds ahead, and run() reads five sensor-binding fields whose reply feeds updateSensorIcons().
 * Button and text modes are kept in view tags, and flags such as autoSyncRidingStarted and
 * isSyncDataFromDeviceSuccess let one-time steps run once per connection until a disconnect resets
 * them.
 */
package com.vallaren.aero.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ble.config.ProtocolFields
import app.config.ThemeManager
import app.event.ActionMessage
import app.toast2.ToastUtils
import ble2.BleConnectionManager
import com.vallaren.aero.event.AeroDeviceFirstSetupEvent
import events.AeroUpgradeFinishEvent
import com.vallaren.aero.AeroBleManager
import com.vallaren.aero.bean.AeroDeviceStatusInfo
import com.vallaren.aero.bean.SwBleConnectInfo
import com.vallaren.aero.db.AeroSettingsInfoPo
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroBikeCommands
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.CyclingRideSync
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.BluetoothStateListener
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.ble.db.LocalBleDevicePo
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.main.BaseMainActivityNew
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.PermissionUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.ShapeDrawableFactory
import font.FontUtils
import java.util.ArrayList

/**
 * Acts as its own click listener, Bluetooth listener, connection callback and Runnable. Every
 * postDelayed(this) and removeCallbacks(this) therefore schedules or cancels the delayed sensor
 * read in run(). The listeners are added only by setVisibility(VISIBLE). They are removed by any
 * other visibility or by detaching.
 */
class AeroSwStatusLayoutNew : LinearLayout, View.OnClickListener, BluetoothStateListener,
    ConnectStateCallback, Runnable {

    companion object {
        private const val TAG = "AeroSwStatusLayoutNew"
    }

    /**
     * Shows the device name. Its tag ("aero" or "normal") records which name style is applied, so
     * setAeroDeviceNameTvTypeface() can skip repeat work.
     */
    private lateinit var deviceNameTv: TextView

    /**
     * Shows status text. Its tag holds the last message shown, so showDeviceMessage() can skip an
     * identical update, and it is cleared to "" when the connected or disconnected look is
     * applied.
     */
    private lateinit var deviceMessageTv: TextView

    /**
     * Its tag ("connect" or "cancelSync") selects both its look in setConnectBackground() and what
     * onClick() does with a tap.
     */
    private lateinit var connectBtn: TextView

    /**
     * Holds the sensor icons. Each icon is placed by its left margin rather than by stacking.
     */
    private lateinit var sensorLayout: FrameLayout

    /**
     * Each sensor icon field is null while that sensor is not shown. updateSensorIcons() creates
     * it on demand and removes it again, and disconnect() clears all four at once.
     */
    private var powerSensorView: ImageView? = null

    private var heartSensorView: ImageView? = null

    private var rpmSensorView: ImageView? = null

    private var speedSensorView: ImageView? = null

    /**
     * Created on first use and reused for every later Bluetooth prompt.
     */
    private var twoButtonDialog: TwoButtonMsgDialog? = null

    /**
     * Supplied by the host through setDeviceImageView(). While it is null, the connected and
     * disconnected looks skip the alpha change.
     */
    private var deviceImageView: ImageView? = null

    /**
     * Set on attach and detach. Network and BLE callbacks check it so that they stop touching the
     * view once it has been taken off the window.
     */
    private var isDetached: Boolean = false

    /**
     * Shared by setVisibility(), onHiddenChanged() and onFinishInflate(). Sensor reads are
     * scheduled and executed only while it is true.
     */
    private var isVisibleState: Boolean = false

    /**
     * Stops syncDataFromDevice() from running again after a success. Disconnect, connect state 6
     * and Bluetooth turning off reset it to false.
     */
    private var isSyncDataFromDeviceSuccess: Boolean = false

    /**
     * Built once in refresh() and reused. Each refresh() cancels it first, so repeated refreshes
     * leave at most one pending reconnect.
     */
    private var refreshRunnable: Runnable? = null

    /**
     * Makes checkAutoSyncRidingData() start its check once per connection. It is reset in the same
     * places as isSyncDataFromDeviceSuccess.
     */
    private var autoSyncRidingStarted: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The child views are looked up here, so every other method that touches deviceNameTv,
     * deviceMessageTv, connectBtn or sensorLayout depends on inflation having finished. The view
     * is marked visible from the start, so a sensor read can be scheduled before any
     * setVisibility() call.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        deviceNameTv = findViewById(R.id.aeroDeviceNameTv)
        deviceMessageTv = findViewById(R.id.aeroDeviceMessageTv)
        connectBtn = findViewById(R.id.aeroConnectBtn)
        sensorLayout = findViewById(R.id.aeroSensorLayout)
        setAeroDeviceNameTvTypeface(true)
        isVisibleState = true
        onVisibilityChanged(this, View.VISIBLE)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        connectBtn.setOnClickListener(this)
        isDetached = false
        EventBus.getDefault().register(this)
        val darkMode = ThemeManager.getInstance().isDarkMode()
        if (darkMode) {
            setColorMode(false)
        }
    }

    /**
     * Undoes the click listener and EventBus registration. When BLE is supported, it also cancels
     * a pending sensor read and drops the BLE listeners, so no callback reaches a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        connectBtn.setOnClickListener(null)
        isDetached = true
        EventBus.getDefault().unregister(this)
        val isSupportBle = BleSdkUtils.isSupportBle(context)
        if (isSupportBle) {
            removeCallbacks(this)
            AeroBleManager.getInstance().removeListener(this)
            BleConnectionManager.getInstance().removeBluetoothListener(this)
        }
    }

    /**
     * Builds a 24dp square icon with zero margins and adds it to sensorLayout. The params are
     * margin-capable, so updateSensorIcons() can later cast them to MarginLayoutParams to move the
     * icon.
     */
    private fun createSensorIcon(): ImageView {
        val iconSize = DensityUtil.dp2px(context, 24F)
        val layoutParams = LayoutParams(iconSize, iconSize)
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.layoutParams = layoutParams
        sensorLayout.addView(imageView, layoutParams)
        return imageView
    }

    /**
     * Runs after every sensor read, whether it succeeds or fails. The flag lets only the first one
     * after a connection call RideTrackUtils. The flag is set before the call, so a later read
     * does not start the check again.
     */
    private fun checkAutoSyncRidingData() {
        Logger2.debug(TAG, "checkAutoSyncRidingData")
        if (!AeroBleManager.getInstance().isConnected) {
            return
        }
        if (autoSyncRidingStarted) {
            return
        }
        autoSyncRidingStarted = true
        RideTrackUtils.checkAutoSyncRidingData(context)
    }

    /**
     * Pushes stored user and bike settings to the watch, but only when the record is flagged
     * isSetToSmartWatch. Missing values are filled with defaults first: a wheel size of 0 or less
     * becomes 2099, a bike weight of 0 or less becomes 8.8, and an empty frame size becomes "2".
     */
    private fun checkSetupUser(userConfigInfo: AeroSettingsInfoPo?) {
        if (userConfigInfo == null) {
            Logger2.warn(TAG, "checkSetupUser userConfigInfo is null")
            return
        }
        if (userConfigInfo.isSetToSmartWatch) {
            Logger2.info(TAG, "checkSetupUser，设置配置的用户和车辆")
            if (userConfigInfo.getWheelSize() <= 0) {
                userConfigInfo.setWheelSize(2099)
            }
            if (userConfigInfo.getBikeWeight() <= 0F) {
                userConfigInfo.setBikeWeight(8.8F)
            }
            if (TextUtils.isEmpty(userConfigInfo.getFrameSize())) {
                userConfigInfo.setFrameSize("2")
            }
            // On success, feature flag 1 is set and the stored settings for this sn are deleted.
            // An error is only logged and the record is kept.
            AeroBikeCommands.createUserAndBikeConfig(userConfigInfo, object : BleCommand.ResultCallback {
                override fun onSuccess(responseData: String) {
                    Logger2.debug(
                        TAG,
                        "crateUserAndBikeConfigInfo.onCmdDataExecuteResponse, responseData=$responseData"
                    )
                    AeroSettingsCache.setFeatureFlag(1, true)
                    AeroDbDao.deleteSettingsInfoBySn(context, userConfigInfo.getSn())
                }

                override fun onError(e: NiuBleException) {
                    Logger2.warn(TAG, "crateUserAndBikeConfigInfo.onCmdDataExecuteFail, fail: $e")
                }

            })
        } else {
            Logger2.info(TAG, "checkSetupUser，不设置配置的用户和车辆")
        }
    }

    /**
     * Stops at the first unmet condition, in a fixed order: BLE support, Bluetooth permission,
     * Bluetooth switched on, fine-location permission, GPS. Each stop either shows a toast or
     * dialog or posts an ActionMessage for the host to handle. The user acts on that and a later
     * tap or refresh starts again from the top. Only after all checks pass does it connect, either
     * from the stored device or from connection info fetched over the network.
     */
    private fun connectDevice() {
        Logger2.info(TAG, "connectDevice")
        if (isDetached) {
            return
        }
        if (!BleSdkUtils.isSupportBle(context)) {
            ToastUtils.show(R.string.Text_2549_L)
            return
        }
        val hasNuBlePermission = PermissionUtils.hasBluetoothPermissions(context)
        if (!hasNuBlePermission) {
            val msg = ActionMessage("getBlePermission")
            EventBus.getDefault().post(msg)
            return
        }
        if (!BleSdkUtils.isBlueEnable()) {
            showBluetoothDialog()
            return
        }
        val hasLocationPermission = PermissionUtils.hasFineLocationPermission(context)
        if (!hasLocationPermission) {
            val msg = ActionMessage("getLocationPermissionForBle")
            EventBus.getDefault().post(msg)
            return
        }
        val gpsEnabled = PermissionUtils.isGpsEnabled(context)
        if (!gpsEnabled) {
            val msg = ActionMessage("enableGps")
            EventBus.getDefault().post(msg)
            return
        }
        val sn = CarShareStore.getInstance().sn
        val po = BleConnectionManager.getInstance().getFirstDevice(sn)
        // a stored device of type "1" already has the watch's connection data
        if (po != null && "1" == po.type) {
            AeroBleManager.getInstance().connectSw(sn, po)
            return
        }
        Logger2.info(TAG, "getSwDeviceInfo")
        // A loading dialog is shown only when the top activity is a BaseMainActivityNew. Every
        // callback path below dismisses it, including the early return after detaching.
        val activity = ActivityStack.getTopActivity()
        val loadingActivity = if (activity is BaseMainActivityNew) {
            activity
        } else {
            null
        }
        loadingActivity?.showLoadingDialog("", false)
        AeroApi.getSwConnectInfo(sn, object : RequestCallback<SwBleConnectInfo>() {
            override fun onResult(result: ResultSupport<SwBleConnectInfo>) {
                if (isDetached) {
                    loadingActivity?.dismissLoading()
                    return
                }
                loadingActivity?.dismissLoading()
                Logger2.info(TAG, "getSwDeviceInfo, success")
                // The vehicle may have been switched while the request was running. Comparing
                // against the sn captured before the request drops a reply meant for the old
                // vehicle.
                val currentSn = CarShareStore.getInstance().sn
                if (sn != currentSn) {
                    Logger2.warn(TAG, "getSwDeviceInfo, success, 切换到了其它车辆")
                    return
                }
                val info = result.data
                // A missing body, an empty MAC or an empty secret all produce the same error
                // toast, and no connection is attempted.
                if (info == null || TextUtils.isEmpty(info.getMac()) || TextUtils.isEmpty(info.getSecret())) {
                    ToastUtils.show(R.string.B44_Text_01)
                } else {
                    // The fetched info is stored with type "1". The next connectDevice() for this
                    // sn then takes the stored-device branch above without another request.
                    val blePo = LocalBleDevicePo()
                    blePo.setMac(info.getMac())
                    blePo.setSecret(info.getSecret())
                    blePo.type = "1"
                    BleConnectionManager.getInstance().addDevice(sn, blePo)
                    AeroBleManager.getInstance().connectSw(sn, blePo)
                }
            }

            override fun onFailure(msg: String, errorCode: Int) {
                if (isDetached) {
                    loadingActivity?.dismissLoading()
                    return
                }
                loadingActivity?.dismissLoading()
                Logger2.warn(TAG, "getSwDeviceInfo, onError, msg = $msg")
                val currentSn = CarShareStore.getInstance().sn
                if (sn != currentSn) {
                    Logger2.warn(TAG, "getSwDeviceInfo, fail, 已切换到了其它车辆")
                    return
                }
                ToastUtils.show(msg)
            }

        })
    }

    /**
     * Cancels any pending read, calls readCommand with the same key that run() uses, and posts
     * run() two seconds later. run() does not post itself again, so each call leads to one read.
     */
    private fun scheduleReadStatus() {
        Logger2.debug(TAG, "readAeroSensorStatus")
        removeCallbacks(this)
        AeroBleManager.getInstance().readCommand("readAeroSensorStatus", true)
        postDelayed(this, 2000)
    }

    /**
     * A null status means disconnected: every icon is dropped and the disconnected look is shown.
     * Otherwise each bound sensor gets an icon, placed at slot index × 39dp, where index counts
     * the icons already shown to its left. For example, with no power sensor, a heart-rate sensor
     * and a bsc sensor, the heart icon sits at 0, the rpm icon at 39dp and the speed icon at 78dp,
     * because bsc turns on both rpm and speed.
     */
    private fun updateSensorIcons(statusInfo: AeroDeviceStatusInfo?) {
        if (statusInfo == null) {
            sensorLayout.removeAllViews()
            powerSensorView = null
            heartSensorView = null
            rpmSensorView = null
            speedSensorView = null
            showDisconnectedState()
            return
        }
        showConnectedState()
        // Dark themes tint the black icon images white with SRC_IN, the same tint
        // setColorMode(false) applies.
        val isLightMode = ThemeManager.getInstance().isLightMode()
        var leftMargin: Int

        var index = 0
        if (statusInfo.cpm_settings_bound_bpwr_id != 0) {
            // The power icon is always first, so it keeps the zero margin it was created with.
            powerSensorView = powerSensorView ?: createSensorIcon()
            DisplayViewUtils.setVisibilityIfChanged(powerSensorView, View.VISIBLE)
            powerSensorView!!.setImageResource(R.mipmap.aero_power_sensor_black)
            if (!isLightMode) {
                powerSensorView!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            index++
        } else {
            if (powerSensorView != null) {
                sensorLayout.removeView(powerSensorView)
                powerSensorView = null
            }
        }

        // each further icon is shifted right by one slot
        leftMargin = DensityUtil.dp2px(context, 39F)
        if (statusInfo.cpm_settings_bound_hrm_id != 0) {
            heartSensorView = heartSensorView ?: createSensorIcon()
            var layoutParams = heartSensorView!!.layoutParams
            var marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            var currentLeftMargin = marginLayoutParams.leftMargin
            var targetLeftMargin = index * leftMargin
            // Layout params are touched only when the slot actually moved. A hidden icon gets
            // relaid out by being made visible, and a visible one by reassigning its params.
            if (currentLeftMargin != targetLeftMargin) {
                marginLayoutParams.leftMargin = targetLeftMargin
                if (heartSensorView!!.visibility != View.VISIBLE) {
                    heartSensorView!!.visibility = View.VISIBLE
                } else {
                    heartSensorView!!.layoutParams = marginLayoutParams
                }
            } else {
                DisplayViewUtils.setVisibilityIfChanged(heartSensorView, View.VISIBLE)
            }

            heartSensorView!!.setImageResource(R.mipmap.aero_heart_sensor_black)
            if (!isLightMode) {
                heartSensorView!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            index++
        } else {
            if (heartSensorView != null) {
                sensorLayout.removeView(heartSensorView)
                heartSensorView = null
            }
        }

        // The rpm icon is shown when either the bc or the bsc field is non-zero.
        if (statusInfo.cpm_settings_bound_bc_id != 0 || statusInfo.cpm_settings_bound_bsc_id != 0) {
            rpmSensorView = rpmSensorView ?: createSensorIcon()
            var layoutParams = rpmSensorView!!.layoutParams
            var marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            var currentLeftMargin = marginLayoutParams.leftMargin
            var targetLeftMargin = index * leftMargin
            if (currentLeftMargin != targetLeftMargin) {
                marginLayoutParams.leftMargin = targetLeftMargin
                if (rpmSensorView!!.visibility != View.VISIBLE) {
                    rpmSensorView!!.visibility = View.VISIBLE
                } else {
                    rpmSensorView!!.layoutParams = marginLayoutParams
                }
            } else {
                DisplayViewUtils.setVisibilityIfChanged(rpmSensorView, View.VISIBLE)
            }
            rpmSensorView!!.setImageResource(R.mipmap.aero_rpm_sensor_black)
            if (!isLightMode) {
                rpmSensorView!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            index++
        } else {
            if (rpmSensorView != null) {
                sensorLayout.removeView(rpmSensorView)
                rpmSensorView = null
            }
        }

        // The speed icon is shown when either the bs or the bsc field is non-zero. It is the last
        // slot, so index is not advanced.
        if (statusInfo.cpm_settings_bound_bs_id != 0 || statusInfo.cpm_settings_bound_bsc_id != 0) {
            speedSensorView = speedSensorView ?: createSensorIcon()
            var layoutParams = speedSensorView!!.layoutParams
            var marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            var currentLeftMargin = marginLayoutParams.leftMargin
            var targetLeftMargin = index * leftMargin
            if (currentLeftMargin != targetLeftMargin) {
                marginLayoutParams.leftMargin = targetLeftMargin
                if (speedSensorView!!.visibility != View.VISIBLE) {
                    speedSensorView!!.visibility = View.VISIBLE
                } else {
                    speedSensorView!!.layoutParams = marginLayoutParams
                }
            } else {
                DisplayViewUtils.setVisibilityIfChanged(speedSensorView, View.VISIBLE)
            }
            speedSensorView!!.setImageResource(R.mipmap.aero_speed_sensor_black)
            if (!isLightMode) {
                speedSensorView!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
        } else {
            if (speedSensorView != null) {
                sensorLayout.removeView(speedSensorView)
                speedSensorView = null
            }
        }
    }

    /**
     * The view tag guards the switch, so calling this on every status change does not reset the
     * text or typeface each time. Only the "aero" style sets the name text. The "normal" style
     * leaves the text to the caller, and showDeviceMessage() sets it right after.
     */
    private fun setAeroDeviceNameTvTypeface(aeroType: Boolean) {
        if (aeroType) {
            if (!"aero".equals(deviceNameTv.tag)) {
                deviceNameTv.text = "NIU AERO"
                deviceNameTv.tag = "aero"
                val typeface = FontUtils.getTypeface(context)
                if (typeface != null) {
                    deviceNameTv.typeface = typeface
                }
            }
        } else {
            if (!"normal".equals(deviceNameTv.tag)) {
                deviceNameTv.tag = "normal"
                deviceNameTv.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * The tag written here is what onClick() reads. "cancelSync" makes a tap cancel the ride sync,
     * and "connect" makes it start connectDevice(). The button is rebuilt only when the mode
     * actually changes.
     */
    private fun setConnectBackground(inSyncData: Boolean) {
        if (inSyncData) {
            if (!"cancelSync".equals(connectBtn.tag)) {
                connectBtn.tag = "cancelSync"
                connectBtn.text = resources.getString(R.string.BT_02)
                val bgColor = DisplayViewUtils.getColorCompat(context, R.color.niu_dark_btn_color)
                connectBtn.background = ShapeDrawableFactory.createCornerDrawable(
                    DensityUtil.dp2pxFloat(context, 30f), bgColor
                )
            }
        } else {
            if (!"connect".equals(connectBtn.tag)) {
                connectBtn.tag = "connect"
                connectBtn.text = resources.getString(R.string.N_192_C)
                connectBtn.setBackgroundResource(R.drawable.aero_connect_sw_btn_selector)
            }
        }
    }

    /**
     * Leaves the connect button enabled in "connect" mode so a tap can retry. Clearing the message
     * tag lets the next showDeviceMessage() with any text go through.
     */
    private fun showDisconnectedState() {
        // the device image is dimmed while disconnected
        if (deviceImageView != null) {
            val alpha = 26
            if (deviceImageView!!.imageAlpha != alpha) {
                deviceImageView!!.imageAlpha = alpha
            }
        }
        setAeroDeviceNameTvTypeface(true)

        DisplayViewUtils.setVisibilityIfChanged(deviceMessageTv, View.GONE)

        DisplayViewUtils.setVisibilityIfChanged(connectBtn, View.VISIBLE)
        connectBtn.isEnabled = true
        setConnectBackground(false)
        deviceMessageTv.tag = ""
    }

    /**
     * Hides both the message and the button. The button comes back only through
     * showDeviceMessage() or the disconnected look.
     */
    private fun showConnectedState() {
        if (deviceImageView != null) {
            val alpha = 255
            if (deviceImageView!!.imageAlpha != alpha) {
                deviceImageView!!.imageAlpha = alpha
            }
        }
        setAeroDeviceNameTvTypeface(true)
        DisplayViewUtils.setVisibilityIfChanged(deviceMessageTv, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(connectBtn, View.GONE)
        deviceMessageTv.tag = ""
    }

    /**
     * Tags the confirm button "open" so that onBluetoothStateChanged() can recognise this dialog
     * and dismiss it when Bluetooth turns on. Title, message and listener are reset on each show
     * because the dialog instance is reused.
     */
    private fun showBluetoothDialog() {
        if (twoButtonDialog == null) {
            twoButtonDialog = TwoButtonMsgDialog(context)
            twoButtonDialog!!.initDefaultStyle()
            twoButtonDialog!!.setCancelableFlag(false)
            twoButtonDialog!!.swapButtonTexts() // turning Bluetooth on is the right button: cancel on the left
        }
        twoButtonDialog!!.setTitle(R.string.N_238_C)
        twoButtonDialog!!.setMessage(R.string.N_242_L)
        twoButtonDialog!!.setConfirmText(R.string.BT_01)
        twoButtonDialog!!.setButtonClickListener(EnableBluetoothDialogListener())
        twoButtonDialog!!.getConfirmButton().tag = "open"
        twoButtonDialog!!.show()
    }

    /**
     * Starts a device data sync only while no earlier one has succeeded on this connection. A
     * failure leaves the flag false, so the next state-8 callback or refresh() tries again.
     */
    private fun syncDataFromDevice() {
        Logger2.info(TAG, "syncDataFromDevice, isSyncDataFromDeviceSuccess = $isSyncDataFromDeviceSuccess")
        if (isSyncDataFromDeviceSuccess) {
            return
        }
        // This is a safe cast, so any other top activity type gives null and no loading dialog.
        val loadingActivity = ActivityStack.getTopActivity() as? BaseActivityNew
        loadingActivity?.showLoadingDialog("", false)
        RideTrackUtils.syncDataFromDevice(object : BleCommand.ResultCallback {
            override fun onSuccess(responseData: String) {
                Logger2.debug(TAG, "syncDataFromDevice.onCmdDataExecuteResponse")
                isSyncDataFromDeviceSuccess = true
                loadingActivity?.dismissLoading()
            }

            override fun onError(e: NiuBleException) {
                isSyncDataFromDeviceSuccess = false
                loadingActivity?.dismissLoading()
                e.printStackTrace()
                Logger2.warn(TAG, "syncDataFromDevice.onCmdDataExecuteFail, fail: $e")
            }

        })
    }

    /**
     * Outside sync mode, a message equal to the last one (kept in the tag) is ignored. In sync
     * mode the update always runs. Sync mode shortens the device name at the first full-width
     * comma, or failing that at the first period. For example, "Sync，wait" becomes "Sync...", and
     * "Sync.wait" also becomes "Sync...". The button switches to cancel mode. When not syncing, a
     * connecting message shows a disabled connect button, and any other message hides it.
     */
    private fun showDeviceMessage(msg: String, isConnecting: Boolean, inSyncData: Boolean) {
        if (!inSyncData) {
            if (msg == deviceMessageTv.tag) {
                return
            }
        }
        DisplayViewUtils.setVisibilityIfChanged(deviceMessageTv, View.VISIBLE)
        deviceMessageTv.text = msg
        deviceMessageTv.tag = msg
        if (inSyncData) {
            setAeroDeviceNameTvTypeface(false)

            var deviceName = context.resources.getString(R.string.N_202_C_20)
            if (deviceName.contains("，")) {
                deviceName = deviceName.substring(0, deviceName.indexOf("，")) + "..."
            } else if (deviceName.contains(".")) {
                deviceName = deviceName.substring(0, deviceName.indexOf(".")) + "..."
            }
            deviceNameTv.text = deviceName
            DisplayViewUtils.setVisibilityIfChanged(connectBtn, View.VISIBLE)
            setConnectBackground(true)
            connectBtn.isEnabled = true
        } else {
            setAeroDeviceNameTvTypeface(true)
            if (isConnecting) {
                DisplayViewUtils.setVisibilityIfChanged(connectBtn, View.VISIBLE)
                connectBtn.isEnabled = false
                setConnectBackground(false)
            } else {
                DisplayViewUtils.setVisibilityIfChanged(connectBtn, View.GONE)
            }
        }
    }

    /**
     * Public reset, for example when the watch must be released. It clears both
     * once-per-connection flags and every sensor icon, but it does not change the status text or
     * button.
     */
    fun disconnect() {
        Logger2.debug(TAG, "disconnect")
        autoSyncRidingStarted = false
        isSyncDataFromDeviceSuccess = false
        val isSupportBle = BleSdkUtils.isSupportBle(context)
        if (isSupportBle) {
            removeCallbacks(this)
            AeroBleManager.getInstance().disconnect()
        }
        sensorLayout.removeAllViews()
        powerSensorView = null
        heartSensorView = null
        rpmSensorView = null
        speedSensorView = null
    }

    /**
     * Does nothing when the visibility is unchanged. It cancels the pending read and calls
     * readCommand in both directions, and schedules a fresh read only when the view becomes
     * visible.
     */
    fun onHiddenChanged(isVisible: Boolean) {
        Logger2.info(TAG, "---onHiddenChanged---isVisible = $isVisible")
        if (isVisibleState == isVisible) {
            return
        }
        isVisibleState = isVisible
        val isSupportBle = BleSdkUtils.isSupportBle(context)
        if (!isSupportBle) {
            return
        }
        removeCallbacks(this)
        AeroBleManager.getInstance().readCommand("readAeroSensorStatus", true)
        if (isVisible) {
            scheduleReadStatus()
        }
    }

    /**
     * Refreshes only while attached and only for a product type with smart-watch support.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAeroDeviceFirstSetupEvent(event: AeroDeviceFirstSetupEvent) {
        Logger2.info(TAG, "onAeroDeviceFirstSetupEvent")
        if (isDetached) {
            return
        }
        val isSupportSmartWatch = CarType.isSmartWatchEnabled(CarShareStore.getInstance().productType)
        if (isSupportSmartWatch) {
            refresh()
        }
    }

    /**
     * Same guard as the setup event: attached, and a product type with smart-watch support.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAeroUpgradeFinishEvent(event: AeroUpgradeFinishEvent) {
        Logger2.info(TAG, "onAeroUpgradeFinishEvent，event=$event")
        if (isDetached) {
            return
        }
        val isSupportSmartWatch = CarType.isSmartWatchEnabled(CarShareStore.getInstance().productType)
        if (isSupportSmartWatch) {
            refresh()
        }
    }

    /**
     * Bluetooth turning on closes the enable prompt if it is still open and reconnects for
     * supported product types. Turning off resets the once-per-connection flags, cancels the
     * pending read and shows the disconnected look.
     */
    override fun onBluetoothStateChanged() {
        val isSupportBle = BleSdkUtils.isSupportBle(context)
        // Returns when BLE is unsupported or the view is detached.
        if (!isSupportBle || isDetached) {
            return
        }
        val isOpen = BleSdkUtils.isBlueEnable()
        Logger2.info(TAG, "onBluetoothStatusChanged, isOpen=$isOpen")
        if (isOpen) {
            if (twoButtonDialog != null && twoButtonDialog!!.isShowing && "open" == twoButtonDialog!!.getConfirmButton().tag) {
                twoButtonDialog!!.dismiss()
            }

            val isSupportSmartWatch =
                CarType.isSmartWatchEnabled(CarShareStore.getInstance().productType)
            if (isSupportSmartWatch) {
                connectDevice()
            }
        } else {
            autoSyncRidingStarted = false
            isSyncDataFromDeviceSuccess = false
            removeCallbacks(this)
            updateSensorIcons(null)
        }
    }

    /**
     * Taps are ignored whenever DisplayViewUtils.checkNetworkState() returns true, and also while
     * the button is disabled, which is the case during connecting. In cancel mode the look
     * afterwards follows the real connection state. A cancel tap when no sync is running changes
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v.id) {
            R.id.aeroConnectBtn -> {
                if (connectBtn.isEnabled) {
                    if ("cancelSync" == connectBtn.tag) {
                        val cyclingRideSync = CyclingRideSync.instance
                        if (cyclingRideSync.isSyncing) {
                            cyclingRideSync.cancel()
                            if (AeroBleManager.getInstance().isConnected) {
                                showConnectedState()
                            } else {
                                showDisconnectedState()
                            }
                        }
                    } else if ("connect" == connectBtn.tag) {
                        connectDevice()
                    }
                }
            }
        }
    }

    /**
     * Only states 6 and 8 have their own branches. Every other state shows the connecting message
     * with a disabled button.
     */
    override fun onConnectStateChanged(
        mac: String,
        newState: Short,
        oldState: Short,
        reason: Short
    ) {
        Logger2.info(TAG, "onConnectStateChanged, state=${newState.toInt()}")
        val isSupportBle = BleSdkUtils.isSupportBle(context)
        if (!isSupportBle || isDetached) {
            return
        }
        when (newState.toInt()) {
            // Same reset as Bluetooth turning off, so the next connection syncs and checks riding
            // data again.
            6 -> {
                autoSyncRidingStarted = false
                isSyncDataFromDeviceSuccess = false
                removeCallbacks(this)
                updateSensorIcons(null)
            }

            // Only state 8 pushes data to the watch. The push uses the sensor's own sn rather than
            // the selected vehicle's, and an empty name when that car is unknown. A sensor read is
            // scheduled only while the view is visible.
            8 -> {
                showConnectedState()
                syncDataFromDevice()
                val carSn = AeroBleManager.getInstance().getSensorSn()
                Logger2.info(TAG, "onConnectStateChanged, curSn=$carSn")
                if (carSn != null && carSn.isNotEmpty()) {
                    val configInfo = AeroDbDao.getSettingsInfoBySn(context, carSn)
                    val car = CarManager.getInstance().getCarBySn(carSn)
                    val carName = if (car != null) car.getName() else ""
                    RideTrackUtils.syncDataToSmartWatch(context, carSn, carName)
                    checkSetupUser(configInfo)
                }
                if (isVisibleState) {
                    scheduleReadStatus()
                }
            }

            else -> {
                val msg = resources.getString(R.string.A_124_C_24)
                showDeviceMessage(msg, true, false)
            }
        }
    }

    /**
     * Shows the disconnected look but keeps the once-per-connection flags as they are.
     */
    override fun onConnectErrorStateCallback(
        mac: String,
        errorCode: Short,
        e: NiuBleException?
    ) {
        Logger2.warn(TAG, "onConnectErrorStateCallback, errorState=${errorCode.toInt()}")
        updateSensorIcons(null)
    }

    /**
     * Main entry point from the host. It does nothing during a firmware upgrade or while feature
     * flag 4 is set. If the watch is tied to another vehicle's sn, it disconnects and reconnects
     * 500 ms later. If the watch is idle, it connects. Otherwise it syncs data and schedules a
     * sensor read.
     */
    fun refresh() {
        Logger2.info(TAG, "refresh")
        val isSupportBle = BleSdkUtils.isSupportBle(context)
        if (!isSupportBle) {
            return
        }

        // Cancels any reconnect posted by an earlier refresh() before deciding again.
        if (refreshRunnable != null) {
            removeCallbacks(refreshRunnable)
        }

        if (AeroSettingsCache.isUpgrading()) {
            Logger2.warn(TAG, "refresh 固件升级中")
            return
        }
        if (AeroSettingsCache.hasFeatureFlag(4)) {
            Logger2.warn(TAG, "refresh, 正在配置新绑定的码表")
            return
        }
        val sn = CarShareStore.getInstance().sn
        val curSn = AeroBleManager.getInstance().getSensorSn()
        Logger2.info(TAG, "refresh, sn=$sn ,curSn=$curSn")
        // the watch is linked to another vehicle: disconnect first, then reconnect shortly after
        if (curSn != null && curSn.isNotEmpty() &&
            (AeroBleManager.getInstance().isConnected() || AeroBleManager.getInstance().isConnecting()) &&
            sn != curSn
        ) {
            AeroBleManager.getInstance().disconnect()
            updateSensorIcons(null)
            // The 500 ms gap lets the disconnect settle before connectDevice() reads the current
            // vehicle's sn again.
            if (refreshRunnable == null) {
                refreshRunnable = object : Runnable {
                    override fun run() {
                        connectDevice()
                    }
                }
            }
            postDelayed(refreshRunnable, 500)
            return
        }
        // Neither connecting nor connected means a fresh connection. Otherwise the existing
        // connection is reused.
        if (!AeroBleManager.getInstance().isConnecting &&
            !AeroBleManager.getInstance().isConnected
        ) {
            updateSensorIcons(null)
            connectDevice()
        } else {
            syncDataFromDevice()
            scheduleReadStatus()
        }
    }

    /**
     * Runs once per scheduleReadStatus(). While disconnected, upgrading, ride-syncing or hidden,
     * it skips the read and does not reschedule. A later scheduleReadStatus() is needed to read
     * again.
     */
    override fun run() {
        if (!AeroBleManager.getInstance().isConnected) {
            Logger2.warn(TAG, "readAeroSensorStatus 不能读写状态")
            return
        } else if (AeroSettingsCache.isUpgrading()) {
            Logger2.warn(TAG, "readAeroSensorStatus 固件升级中")
        } else if (CyclingRideSync.instance.isSyncing) {
            Logger2.warn(TAG, "readAeroSensorStatus 同步骑行记录中")
        } else {
            Logger2.debug(TAG, "readAeroSensorStatus.run isVisible=$isVisibleState")
            if (!isVisibleState) {
                return
            }
            // Requests the five binding ids that updateSensorIcons() checks. The reply is expected
            // as JSON with matching field names.
            val requestParams: MutableList<DataField> =
                ArrayList<DataField>(5)
            requestParams.add(ProtocolFields.readField("cpm_settings_bound_bpwr_id"))
            requestParams.add(ProtocolFields.readField("cpm_settings_bound_hrm_id"))
            requestParams.add(ProtocolFields.readField("cpm_settings_bound_bsc_id"))
            requestParams.add(ProtocolFields.readField("cpm_settings_bound_bc_id"))
            requestParams.add(ProtocolFields.readField("cpm_settings_bound_bs_id"))
            AeroBleManager.getInstance()
                .readCommand("readAeroSensorStatus", true)
            AeroBleManager.getInstance().sendCommandWithFirstFlag(
                true, "readAeroSensorStatus", requestParams,
                object : BleCommand.ResultCallback {
                    override fun onSuccess(responseData: String) {
                        Logger2.debug(
                            TAG,
                            "readAeroSensorStatus.onCmdDataExecuteResponse, responseData=$responseData"
                        )
                        // If parsing yields null, a default-constructed info is used instead of
                        // null. That keeps the connected look instead of falling into the
                        // disconnected branch.
                        val atatusInfo =
                            JsonUtils2.fromJson(
                                responseData,
                                AeroDeviceStatusInfo::class.java
                            ) ?: AeroDeviceStatusInfo()
                        updateSensorIcons(atatusInfo)
                        checkAutoSyncRidingData()
                    }

                    // On a failed read, the look follows the live connection state and the sensor
                    // icons are left as they were.
                    override fun onError(e: NiuBleException) {
                        e.printStackTrace()
                        Logger2.warn(TAG, "readAeroSensorStatus.onCmdDataExecuteFail, fail: $e")
                        checkAutoSyncRidingData()
                        if (AeroBleManager.getInstance().isConnected) {
                            showConnectedState()
                        } else {
                            showDisconnectedState()
                        }
                    }

                }
            )
        }
    }

    /**
     * Lets the host hand over the device image. Alpha changes apply only from then on.
     */
    fun setDeviceImageView(imageView: ImageView) {
        this.deviceImageView = imageView
    }

    /**
     * Recolours the text, the cancel-mode button background and any sensor icons that exist. Icons
     * created later pick up their tint in updateSensorIcons() from the theme instead.
     */
    fun setColorMode(isLightTheme: Boolean) {
        if (isLightTheme) {
            val textColor = DisplayViewUtils.getColorCompat(context, R.color.main_color_v2_label)
            deviceNameTv.setTextColor(textColor)
            deviceMessageTv.setTextColor(textColor)
        } else {
            deviceNameTv.setTextColor(Color.WHITE)
            deviceMessageTv.setTextColor(Color.WHITE)
        }

        if ("cancelSync" == connectBtn.tag) {
            val btnBgColor = DisplayViewUtils.getColorCompat(context, R.color.niu_dark_btn_color)
            connectBtn.background = ShapeDrawableFactory.createCornerDrawable(
                DensityUtil.dp2pxFloat(context, 30f), btnBgColor
            )
        }
        if (isLightTheme) {
            powerSensorView?.clearColorFilter()
            heartSensorView?.clearColorFilter()
            rpmSensorView?.clearColorFilter()
            speedSensorView?.clearColorFilter()
        } else {
            powerSensorView?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            heartSensorView?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            rpmSensorView?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            speedSensorView?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Also updates isVisibleState, so a following onHiddenChanged() with the same visibility
     * returns early. Listeners are registered only on VISIBLE, so a view that never gets
     * setVisibility(VISIBLE) receives no BLE callbacks.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        isVisibleState = (visibility == View.VISIBLE)
        Logger2.debug(TAG, "---setVisibility---isVisible = $isVisibleState")
        if (BleSdkUtils.isSupportBle(context)) {
            if (visibility == View.VISIBLE) {
                AeroBleManager.getInstance().addListener(this)
                BleConnectionManager.getInstance().addBluetoothListener(this)
            } else {
                AeroBleManager.getInstance().removeListener(this)
                BleConnectionManager.getInstance().removeBluetoothListener(this)
            }
        }
    }

}
