/*
 * Lets the user view and change two volume settings, alert and key, on a connected device over
 * BLE. loadSettings reads both protocol fields in one command, stores the raw strings in
 * alertVolumeValue and keyVolumeValue, and shows their labels on the two menu rows. Tapping a row
 * opens AeroCommonChooseActivity with request code 10, and the choice comes back through
 * onActivityResult. There the row label changes at once and saveVolumeSetting writes the field. A
 * successful write updates the cached value and passes it to AeroApi.setProfileLogged, while a
 * failed write restores the label from the unchanged cache.
 */
package com.vallaren.aero.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.AeroCommonChooseActivity
import com.vallaren.aero.bean.AeroChosenData
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroCommonSettingVolumeActivityBinding
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import app.ble.config.ProtocolFields
import log.Logger2

class AeroSettingVolumeActivity : AeroBaseActivity(), View.OnClickListener {
    companion object {
        private const val TAG = "AeroSettingVolumeActivityTag"
        /**
         * These type strings go to the chooser as keyDataType, come back in onActivityResult and
         * drive the branches in saveVolumeSetting. They also end the write command name, so all
         * these uses must share the same text.
         */
        const val cmdAlertVolume = "alertVolume" // 报警音量设置
        const val cmdKeyVolume = "keyVolume" // 按键音量设置
    }

    /**
     * Raw field value as last read or successfully written. It stays empty until loadSettings
     * succeeds or when the response lacks the field. It is not changed while a write is pending,
     * so onError can restore the label from it.
     */
    var alertVolumeValue = "" // 报警音量设置
    var keyVolumeValue = "" // 按键音量设置

    private val binding: AeroCommonSettingVolumeActivityBinding by lazy {
        AeroCommonSettingVolumeActivityBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View? {
        return binding.root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_71_C_32)
    }

    /**
     * Only "0" and "1" map to strings. Any other value, including the empty default, gives an
     * empty label, so the row shows no text.
     */
    private fun alertVolumeLabel(alertVolumeValue: String): String {
        val label = when (alertVolumeValue) {
            "0" -> {
                resources.getString(R.string.N_51_C_32)
            }
            "1" -> {
                resources.getString(R.string.N_52_C_32)
            }
            else -> {
                ""
            }
        }
        return label
    }

    /**
     * Same mapping as alertVolumeLabel, applied to the key volume row.
     */
    private fun keyVolumeLabel(keyVolumeValue: String): String {
        val label = when (keyVolumeValue) {
            "0" -> {
                resources.getString(R.string.N_51_C_32)
            }
            "1" -> {
                resources.getString(R.string.N_52_C_32)
            }
            else -> {
                ""
            }
        }
        return label
    }

    /**
     * The checks run in the order scanning, connection, busy, and each one can stop the write.
     * When not connected, it registers a retry listener that repeats this call with the same type
     * and value.
     */
    private fun saveVolumeSetting(type: String, value: String) {
        if (isScanningAndToast()) {
            return
        }
        if (!isConnected()) {
            setRetryListener(object : AeroBaseActivity.RetryListener {
                override fun onRetry(retryExtra: String) {
                    saveVolumeSetting(type, value)
                }
            })
            return
        }
        if (isBusyAndToast()) {
            return
        }
        Logger2.info(TAG, "setAeroSetting")
        showLoadingDialog()
        // A type matching neither constant adds nothing, so the command is then posted with an
        // empty field list.
        val writeFieldList: MutableList<Any> = ArrayList(1)
        when (type) {
            cmdAlertVolume -> {
                writeFieldList.add(ProtocolFields.writeField("cpm_settings_alert_volume", value))
            }
            cmdKeyVolume -> {
                writeFieldList.add(ProtocolFields.writeField("cpm_settings_key_volume", value))
            }
        }
        // The name carries the type, for example setAeroSetting.alertVolume, and it appears in
        // both log lines.
        val nextCmd = "setAeroSetting.$type"
        postWriteCmd(nextCmd, writeFieldList, object : BleCommand.ResultCallback {
            override fun onSuccess(response: String) {
                // Once the activity is finishing, a late callback skips all UI work and neither
                // dismisses the dialog nor touches the views.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.info(TAG, "$nextCmd.onCmdDataExecuteResponse, ${response}")
                when (type) {
                    cmdAlertVolume -> {
                        // The cache changes only after the device accepts the write. The row label
                        // was already changed in onActivityResult.
                        alertVolumeValue = value
                        AeroApi.setProfileLogged(CarShareStore.getInstance().sn, false, "cpm_settings_alert_volume", value)
                    }
                    cmdKeyVolume -> {
                        keyVolumeValue = value
                        AeroApi.setProfileLogged(CarShareStore.getInstance().sn, false, "cpm_settings_key_volume", value)
                    }
                }
            }

            override fun onError(error: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.error(TAG, "$nextCmd.onCmdDataExecuteFail, $error")
                toastBleException(error)

                // Reverts the label set early in onActivityResult, because the cache still holds
                // the old value. For example, with alertVolumeValue "0" and a failed write of "1",
                // the row shows the label for "0" again.
                when (type) {
                    cmdAlertVolume -> {
                        binding.alertVolumeMenu.setRightText(alertVolumeLabel(alertVolumeValue))
                    }
                    cmdKeyVolume -> {
                        binding.keyVolumeMenu.setRightText(keyVolumeLabel(keyVolumeValue))
                    }
                }
            }
        })
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.alertVolumeMenu.setOnClickListener(this)
        binding.keyVolumeMenu.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.alertVolumeMenu.setOnClickListener(null)
        binding.keyVolumeMenu.setOnClickListener(null)
    }

    /**
     * A missing connection only shows a toast here and registers no retry listener. onAeroRetry
     * calls this method again.
     */
    override fun loadSettings() {
        super.loadSettings()
        if (isScanningAndToast()) {
            return
        }
        if (!isConnected()) {
            toastConnectionFail()
            return
        }
        if (isBusyAndToast()) {
            return
        }

        showLoadingDialog()

        // Both fields go in one read, so a single response fills both rows.
        val readFieldList = ArrayList<Any?>(2)
        readFieldList.add(ProtocolFields.readField("cpm_settings_alert_volume"))
        readFieldList.add(ProtocolFields.readField("cpm_settings_key_volume"))
        val nextCmd = "readVolume"
        postReadCmd(nextCmd, readFieldList, object : BleCommand.ResultCallback {
            override fun onSuccess(response: String) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.info(TAG, "readCommonSettingsInfo.onCmdDataExecuteResponse, ${response}")
                // A missing field falls back to an empty string and so an empty label. An
                // unparsable response shows a tip and leaves the cache and labels as they were.
                val settingsObject = RideTrackUtils.parseJsonObject(response)
                if (settingsObject != null) {
                    alertVolumeValue = settingsObject.getString("cpm_settings_alert_volume") ?: ""
                    keyVolumeValue = settingsObject.getString("cpm_settings_key_volume") ?: ""
                    //设置菜单item文字
                    binding.alertVolumeMenu.setRightText(alertVolumeLabel(alertVolumeValue))
                    binding.keyVolumeMenu.setRightText(keyVolumeLabel(keyVolumeValue))
                } else {
                    showTip()
                }
            }

            override fun onError(error: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.error(TAG, "readCommonSettingsInfo.onCmdDataExecuteFail, $error")

                toastBleException(error)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(TAG, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")
        // Only an OK result with request code 10, the code used in onClick, and a non-null intent
        // is handled. Any other result leaves the labels and cache unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    10 -> {
                        if (data != null) {
                            val dataType = data.getStringExtra("keyDataType") ?: ""
                            val dataValue = data.getStringExtra("keyDataValue") ?: ""
                            Logger2.debug(TAG, "onActivityResult, dataType=$dataType , dataValue=$dataValue")

                            // 更新菜单item文字
                            when (dataType) {
                                cmdAlertVolume -> {
                                    binding.alertVolumeMenu.setRightText(alertVolumeLabel(dataValue))
                                }
                                cmdKeyVolume -> {
                                    binding.keyVolumeMenu.setRightText(keyVolumeLabel(dataValue))
                                }
                            }

                            // Writes the chosen value even when it equals the cached one. A
                            // dataType matching neither constant updates no label but still
                            // reaches saveVolumeSetting.
                            saveVolumeSetting(dataType, dataValue)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any retry re-runs the full read of both settings.
     */
    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        loadSettings()
    }

    override fun onClick(v: View?) {
        // When checkNetworkState() returns true, the click is ignored and no chooser opens.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        val intent = Intent(applicationContext, AeroCommonChooseActivity::class.java)
        var title = ""
        val list = ArrayList<AeroChosenData>()
        var value = ""
        // Each row sends a title, its type and two options valued "0" and "1". An option is marked
        // selected when it equals the cached value, so with an empty cache neither is marked.
        // Clicks from any other view return without opening the chooser.
        when (v?.id) {
            R.id.alertVolumeMenu -> {
                title = resources.getString(R.string.N_106_C_20)
                value = cmdAlertVolume
                list.add(AeroChosenData(resources.getString(R.string.N_51_C_32), "0", alertVolumeValue == "0"))
                list.add(AeroChosenData(resources.getString(R.string.N_52_C_32), "1", alertVolumeValue == "1"))
            }
            R.id.keyVolumeMenu -> {
                title = resources.getString(R.string.N_107_C_20)
                value = cmdKeyVolume
                list.add(AeroChosenData(resources.getString(R.string.N_51_C_32), "0", keyVolumeValue == "0"))
                list.add(AeroChosenData(resources.getString(R.string.N_52_C_32), "1", keyVolumeValue == "1"))
            }
            else -> {
                return
            }
        }

        intent.putExtra("dataTitle", title)
        intent.putExtra("keyDataType", value)
        intent.putExtra("dataList", list)
        // The same request code 10 is matched in onActivityResult. The type sent as keyDataType is
        // read back from the result to pick the row.
        startActivityForResult(intent, 10)
    }
}
