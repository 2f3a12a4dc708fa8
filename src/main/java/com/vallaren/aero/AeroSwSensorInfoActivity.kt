/*
 * Shows one sensor's bound id, read from the device over BLE. adjustContentLayout takes the title
 * and type key from the launching intent. readSensorInfo turns the key into a device field and
 * posts a read, and the callback puts the returned value into a menu row. onAeroRetry runs the
 * same read again.
 */
package com.vallaren.aero

import android.view.View
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.databinding.AeroSwSensorInfoActivityBinding
import app.ble.config.ProtocolFields
import log.Logger2

class AeroSwSensorInfoActivity : AeroBaseActivity() {

    /**
     * Set from the intent in adjustContentLayout; if the extra is missing it stays empty, and
     * readSensorInfo then stops at else before showing any dialog.
     */
    var sensorTypeValue : String = ""

    private val binding by lazy {
        AeroSwSensorInfoActivityBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View? = binding.root

    override fun adjustContentLayout() {
        super.adjustContentLayout()

        val sensorTypeName = intent.getStringExtra("sensorTypeName")
        setTitleBarText(sensorTypeName)
        sensorTypeValue = intent.getStringExtra("sensorTypeValue") ?: ""
    }

    override fun readSensorInfo() {
        if (isScanningAndToast()) return
        if (isConnected().not()) {
            toastConnectionFail()
            return
        }
        if (isBusyAndToast()) {
            return
        }

        // Device data field that holds the bound sensor id for the selected sensor type
        val field: String
        when (sensorTypeValue) {
            "speedRpm" -> field = "cpm_settings_bound_bsc_id"
            "speed" -> field = "cpm_settings_bound_bs_id"
            "rpm" -> field = "cpm_settings_bound_bc_id"
            "power" -> field = "cpm_settings_bound_bpwr_id"
            "heart" -> field = "cpm_settings_bound_hrm_id"
            else -> return
        }
        showLoadingDialog()
        val readField = ProtocolFields.readField(field)
        postReadCmd("ReadSensorInfo", readField, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                // Both callbacks return early once the activity is finishing, so a closing
                // screen's views and dialog are left alone; otherwise the loading dialog is
                // dismissed on error and on success alike.
                if (isFinishing) return
                dismissLoading()
                Logger2.writeLog("AeroSensorInfoActivityTag", "onCmdDataExecuteFail, $e")
                toastBleException(e)
            }

            override fun onSuccess(data: String) {
                if (isFinishing) return
                dismissLoading()
                Logger2.writeLog("AeroSensorInfoActivityTag", "onCmdDataExecuteResponse, $data")

                // A parsed object fills rpmSensorIdMenu with its value under the same field that
                // was read, for every sensor type; a null parse result shows a tip instead.
                val `object` = RideTrackUtils.parseJsonObject(data)
                if (`object` != null) {
                    binding.rpmSensorIdMenu.setRightText(`object`.getString(field))
                    return
                }
                showTip()
            }
        })
    }

    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        readSensorInfo()
    }
}
