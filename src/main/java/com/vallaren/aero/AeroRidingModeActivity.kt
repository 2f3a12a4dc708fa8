/*
 * Shows which of three riding modes is current by labelling one of three menu rows, and opens a
 * detail screen for the mode the user taps. adjustContentLayout picks where the mode comes from:
 * the settings cache when CarManager's isAeroCar check passes for the sn, otherwise a BLE read.
 * Either way the code lands in ridingMode and updateRidingModeViews redraws it.
 * RidingModeChangeEvent, delivered on the main thread, keeps the value current after changes
 * elsewhere. setEventListener registers the event bus and click handlers, and onDestroyCleanup
 * removes them.
 */
package com.vallaren.aero

import android.content.Intent
import android.view.View
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroRidingModeActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.DisplayViewUtils
import app.toast2.ToastUtils
import app.ble.config.ProtocolFields
import events.RidingModeChangeEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AeroRidingModeActivity: AeroBaseActivity(), View.OnClickListener {

    private val logTag = "AeroRidingModeActivityTag"
    private val bindingLazy by lazy { AeroRidingModeActivityBinding.inflate(layoutInflater) }
    /**
     * Chooses the source of the mode in adjustContentLayout: the cache when true, a device read
     * when false.
     */
    private var isInUse = false
    // 车辆SN
    private var sn = ""
    // 当前驾驶模式
    private var ridingMode = "0"



    override fun onDestroyCleanup() {
        super.onDestroyCleanup()
        EventBus.getDefault().unregister(this)
        getBinding().highwayMenu.setOnClickListener(null)
        getBinding().mountainMenu.setOnClickListener(null)
        getBinding().cyclingMachineMenu.setOnClickListener(null)
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        //取出车辆SN
        sn = intent.getStringExtra("sn") ?: ""
        Logger2.info(logTag, "--initViews--sn=$sn")
        // Without an SN neither the cache nor the device can be queried, so the screen closes and
        // shows a toast.
        if (sn.isEmpty()) {
            finish()
            ToastUtils.showToast(R.string.B44_Text_01)
            return
        }

        isInUse = CarManager.getInstance().isAeroCar(sn)
        if (isInUse) {
            val aeroSettingsInfoPo = AeroSettingsCache.getOrCreateSettingsInfo(applicationContext, sn)
            ridingMode = aeroSettingsInfoPo.cpm_settings_bike_mode
            updateRidingModeViews()
        } else {
            loadRidingMode()
        }
    }

    /**
     * 加载驾驶模式
     */
    private fun loadRidingMode() {
        // Each guard returns before the loading dialog is shown, so a skipped read never leaves a
        // dialog open; the scanning and busy helpers show their own toast.
        if (isScanningAndToast()) {
            return
        }
        if (!isConnected) {
            toastConnectionFail()
            return
        }
        if (isBusyAndToast()) {
            return
        }
        showLoadingDialog()

        val field = ProtocolFields.readField("cpm_settings_bike_mode")

        postReadCmd("readRidingMode", field, object : BleCommand.ResultCallback {
            override fun onSuccess(response: String) {
                // The reply can arrive after the screen is closing; returning early keeps it from
                // touching dialogs and views.
                if (isFinishing) return
                dismissLoading()
                Logger2.info("AeroSensorInfoActivityTag", "onCmdDataExecuteResponse, $response")
                val jsonObject = RideTrackUtils.parseJsonObject(response)
                // A reply that does not parse leaves ridingMode unchanged and only shows a tip.
                if (jsonObject == null) {
                    showTip()
                } else {
                    ridingMode = jsonObject.getString("cpm_settings_bike_mode")
                    updateRidingModeViews()
                }

            }

            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                Logger2.info("AeroSensorInfoActivityTag", "onCmdDataExecuteFail, $e")
                toastBleException(e)
            }

        })
    }

    /**
     * 更新
     */
    private fun updateRidingModeViews() {
        // Clearing all three rows first leaves at most one row labelled; a code outside "0" to "2"
        // leaves all three blank.
        getBinding().highwayMenu.setRightText("")
        getBinding().mountainMenu.setRightText("")
        getBinding().cyclingMachineMenu.setRightText("")
        when (ridingMode) {
            "0" -> getBinding().highwayMenu.setRightText(R.string.N_44_C_20)
            "1" -> getBinding().mountainMenu.setRightText(R.string.N_44_C_20)
            "2" -> getBinding().cyclingMachineMenu.setRightText(R.string.N_44_C_20)
            else -> {}
        }
    }

    override fun onClick(v: View?) {
        if (DisplayViewUtils.isFastClick()) {
            return
        }
        var ridingModeTitle: String? = null
        var ridingModeValue: String? = null
        when (v?.id) {
            R.id.mountainMenu -> {
                ridingModeTitle = getBinding().mountainMenu.leftTextView.text.toString()
                ridingModeValue = "1"
            }
            R.id.highwayMenu -> {
                ridingModeTitle = getBinding().highwayMenu.leftTextView.text.toString()
                ridingModeValue = "0"

            }
            R.id.cyclingMachineMenu -> {
                ridingModeTitle = getBinding().cyclingMachineMenu.leftTextView.text.toString()
                ridingModeValue = "2"

            }
        }
        // A tap on any other view leaves both values null and does nothing.
        if (ridingModeTitle == null || ridingModeValue == null) {
            return
        }
        val intent = Intent(applicationContext, AeroRidingModeInfoActivity::class.java)
        intent.putExtra("ridingModeTitle", ridingModeTitle)
        intent.putExtra("ridingModeValue", ridingModeValue)
        // Tells the detail screen whether the tapped mode is the current one; for example, tapping
        // the mountain row while ridingMode is "1" sends true.
        intent.putExtra("isInUse", ridingMode == ridingModeValue)
        intent.putExtra("sn", sn)
        startActivity(intent)
    }

    /**
     * 驾驶模式发生变更消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRidingModeChangeEvent(event: RidingModeChangeEvent) {
        Logger2.debug(logTag, "onRidingModeChangeEvent, event = $event")

        if (isFinishing) return
        // Only updateType 1 counts as a completed change, and the rows are redrawn only when the
        // value actually differs.
        val success = event.updateType == 1
        if (success) {
            if (ridingMode != event.updateValue) {
                ridingMode = event.updateValue
                updateRidingModeViews()
            }

        }
    }

    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        getBinding().highwayMenu.setOnClickListener(this)
        getBinding().mountainMenu.setOnClickListener(this)
        getBinding().cyclingMachineMenu.setOnClickListener(this)
    }

    /**
     * A retry repeats the BLE read, not the cache lookup.
     */
    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        loadRidingMode()
    }

    private fun getBinding(): AeroRidingModeActivityBinding {
        return bindingLazy
    }

    override fun getRootView(): View? {
        return getBinding().root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_21_C_20)
    }
}
