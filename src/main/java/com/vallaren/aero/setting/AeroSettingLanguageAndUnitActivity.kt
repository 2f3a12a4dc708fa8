/*
 * Shows and edits four display settings (language, mileage unit, temperature unit and weight unit)
 * for the Aero vehicle whose serial arrives in the "sn" intent extra. During layout it picks one
 * of two paths. For a vehicle CarManager reports as bound, it hides the language row, fills the
 * rows from the cached settings record, and saves each change locally and to the remote profile.
 * For any other vehicle, it reads all four fields from the device over BLE and writes each change
 * back over BLE. Tapping a row opens AeroCommonChooseActivity with request code 10, and the
 * returned choice updates the row and goes down the matching save path.
 */
package com.vallaren.aero.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.AeroCommonChooseActivity
import com.vallaren.aero.bean.AeroChosenData
import com.vallaren.aero.db.AeroSettingsInfoPo
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroCommonSettingLangAndUnitActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2
import app.ble.config.ProtocolFields
import app.toast2.ToastUtils

/**
 * Aero 语言和单位 设置界面
 */
class AeroSettingLanguageAndUnitActivity : AeroBaseActivity(), View.OnClickListener {

    companion object {
        private const val logTag = "AeroSettingLanguageAndUnitActivityTag"

        /**
         * These four keys are the dataType values sent to the chooser as "keyDataType" and read
         * back from its result. Every when-branch in this class uses them to decide which field,
         * row and protocol key a value belongs to.
         */
        const val cmdLanguage = "language"
        const val cmdWeightUnit = "weightUnit"
        const val cmdMileageUnit = "mileageUnit"
        const val cmdTemperatureUnit = "temperatureUnit"
    }

    /**
     * Inflated on first access, which happens through getRootView or the first row access in
     * adjustContentLayout.
     */
    private val viewBinding by lazy { AeroCommonSettingLangAndUnitActivityBinding.inflate(layoutInflater) }

    /**
     * Empty until adjustContentLayout reads the intent. An empty serial closes the screen before
     * any setting is loaded.
     */
    private var sn: String = ""
    /**
     * Set once in adjustContentLayout. onActivityResult uses it to choose between
     * saveSettingToProfile and writeSettingToDevice.
     */
    private var isBound: Boolean = false

    /**
     * These fields hold the last accepted code for each setting, "0" or "1", or "" when unknown.
     * They preselect the chooser's options and restore a row's text after a failed device write.
     * languageValue is only filled on the unbound path.
     */
    var languageValue: String = ""
    var mileageUnitValue: String = ""
    var temperatureUnitValue: String = ""
    var weightUnitValue: String = ""

    /**
     * Assigned in adjustContentLayout on both the bound and unbound branches, before either runs,
     * so saveSettingToProfile always finds it set once the sn check has passed.
     */
    private lateinit var aeroSettingsInfo: AeroSettingsInfoPo

    /**
     * Maps a stored code to its localized label. Only "0" and "1" are recognised, so any other
     * value, including "" from a missing field, returns "" and the row shows blank. Example:
     * (cmdMileageUnit, "1") gives R.string.N_127_C_20, and (cmdWeightUnit, "2") gives "".
     */
    private fun toDisplayText(dataType: String, dataValue: String): String {
        var dataText = ""
        when (dataValue) {
            "0", "1" -> {
                when (dataType) {
                    cmdLanguage -> dataText =
                        if ("0" == dataValue) resources.getString(R.string.simple_chinese) else resources.getString(R.string.traditional_chinese)
                    cmdWeightUnit -> dataText =
                        if ("0" == dataValue) resources.getString(R.string.N_128_C_20) else resources.getString(R.string.N_129_C_20)
                    cmdMileageUnit -> dataText =
                        if ("0" == dataValue) resources.getString(R.string.N_126_C_20) else resources.getString(R.string.N_127_C_20)
                    cmdTemperatureUnit -> dataText =
                        if ("0" == dataValue) resources.getString(R.string.N_231_L) else resources.getString(R.string.N_232_L)
                }
            }
        }
        return dataText
    }

    /**
     * Save path for bound vehicles. The matching field in aeroSettingsInfo and the in-memory value
     * are updated and written to the local database first. Then the single key/value pair is sent
     * with AeroApi.setProfileByPairs. Neither callback touches the local copy, so after a failed
     * request the local value stays changed while the toast shows the error text.
     */
    private fun saveSettingToProfile(dataType: String, dataValue: String) {
        showLoadingDialog()
        when (dataType) {
            cmdWeightUnit -> {
                aeroSettingsInfo.cpm_settings_weight_unit = dataValue
                weightUnitValue = dataValue
                AeroDbDao.saveSettingsInfo(applicationContext, aeroSettingsInfo)
                // The trailing arguments are one profile key followed by its value. The callbacks
                // only close the loading dialog, log, and toast on failure.
                AeroApi.setProfileByPairs(sn, true, object : RequestCallback<String>() {
                    override fun onFailure(msg: String, status: Int) {
                        // The response can arrive after the user has left the screen. The
                        // isFinishing check skips dialog and toast work on a closing activity.
                        if (isFinishing) {
                            return
                        }
                        dismissLoading()
                        Logger2.error(logTag, "setAeroProfile fail: $msg")
                        ToastUtils.show(msg)
                    }

                    override fun onResult(result: ResultSupport<String>) {
                        if (isFinishing) {
                            return
                        }
                        dismissLoading()
                        Logger2.debug(logTag, "setAeroProfile success")
                    }
                },
                    "cpm_settings_weight_unit", dataValue
                )
            }
            cmdMileageUnit -> {
                aeroSettingsInfo.cpm_settings_mileage_unit = dataValue
                mileageUnitValue = dataValue
                AeroDbDao.saveSettingsInfo(applicationContext, aeroSettingsInfo)
                AeroApi.setProfileByPairs(sn, true, object : RequestCallback<String>() {
                    override fun onFailure(msg: String, status: Int) {
                        if (isFinishing) {
                            return
                        }
                        dismissLoading()
                        Logger2.error(logTag, "setAeroProfile fail: $msg")
                        ToastUtils.show(msg)
                    }

                    override fun onResult(result: ResultSupport<String>) {
                        if (isFinishing) {
                            return
                        }
                        dismissLoading()
                        Logger2.debug(logTag, "setAeroProfile success")
                    }
                },
                    "cpm_settings_mileage_unit", dataValue
                )
            }
            cmdTemperatureUnit -> {
                aeroSettingsInfo.cpm_settings_temperature_unit = dataValue
                temperatureUnitValue = dataValue
                AeroDbDao.saveSettingsInfo(applicationContext, aeroSettingsInfo)
                AeroApi.setProfileByPairs(sn, true, object : RequestCallback<String>() {
                    override fun onFailure(msg: String, status: Int) {
                        if (isFinishing) {
                            return
                        }
                        dismissLoading()
                        Logger2.error(logTag, "setAeroProfile fail: $msg")
                        ToastUtils.show(msg)
                    }

                    override fun onResult(result: ResultSupport<String>) {
                        if (isFinishing) {
                            return
                        }
                        dismissLoading()
                        Logger2.debug(logTag, "setAeroProfile success")
                    }
                },
                    "cpm_settings_temperature_unit", dataValue
                )
            }
            else -> return
        }
    }

    /**
     * Runs the path selection described above. The serial must be present before anything else,
     * because the bound check and the settings cache are both keyed by it.
     */
    override fun adjustContentLayout() {
        super.adjustContentLayout()
        sn = intent.getStringExtra("sn") ?: ""
        Logger2.info(logTag, "--initViews--sn=$sn")
        // finish() is called before the toast, and the return stops this method here, so no cache
        // lookup or device read starts for a missing serial.
        if (sn.isEmpty()) {
            finish()
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        isBound = CarManager.getInstance().isAeroCar(sn)
        aeroSettingsInfo = AeroSettingsCache.getOrCreateSettingsInfo(applicationContext, sn)
        // A bound vehicle takes its values from the cached record rather than the device. The
        // language row and its divider are hidden, so cmdLanguage cannot be chosen on this path.
        if (isBound) {
            viewBinding.languageMenu.visibility = View.GONE
            viewBinding.languageMenuLine.visibility = View.GONE
            setTitleBarText(resources.getString(R.string.N_299_C_32))
            mileageUnitValue = aeroSettingsInfo.cpm_settings_mileage_unit
            temperatureUnitValue = aeroSettingsInfo.cpm_settings_temperature_unit
            weightUnitValue = aeroSettingsInfo.cpm_settings_weight_unit
            viewBinding.mileageUnitMenu.setRightText(toDisplayText(cmdMileageUnit, mileageUnitValue))
            viewBinding.temperatureUnitMenu.setRightText(toDisplayText(cmdTemperatureUnit, temperatureUnitValue))
            viewBinding.weightUnitMenu.setRightText(toDisplayText(cmdWeightUnit, weightUnitValue))
        } else {
            setTitleBarText(resources.getString(R.string.N_75_C_32))
            loadSettingsFromDevice()
        }
    }

    /**
     * 未绑定的车辆，从设备端读取显示和单位设置项
     */
    private fun loadSettingsFromDevice() {
        // The checks run in a fixed order: scanning, then connection, then a busy command channel.
        // Each one returns before showLoadingDialog, so a refused read never leaves the dialog
        // open. onAeroRetry also calls this method to reload every field.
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
        // All four fields go out in one read command. The response is expected to be a JSON object
        // whose keys match the protocol field names used here.
        val keys = ArrayList<Any>(4)
        keys.add(ProtocolFields.readField("cpm_settings_language"))
        keys.add(ProtocolFields.readField("cpm_settings_mileage_unit"))
        keys.add(ProtocolFields.readField("cpm_settings_temperature_unit"))
        keys.add(ProtocolFields.readField("cpm_settings_weight_unit"))
        postReadCmd("readLanguageAndUnit", keys, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.error(logTag, "readLanguageAndUnit.onCmdDataExecuteFail, $e")
                toastBleException(e)
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.info(logTag, "readLanguageAndUnit.onCmdDataExecuteResponse, $responseData")
                // If the payload cannot be parsed as a JSON object, only a tip is shown. The
                // stored values and the rows keep whatever they held before.
                val dataJson = RideTrackUtils.parseJsonObject(responseData)
                if (null == dataJson) {
                    showTip()
                    return
                }

                // A field missing from the response becomes "". toDisplayText then renders that
                // row blank, and the chooser opens with neither option preselected.
                languageValue = dataJson.getString("cpm_settings_language") ?: ""
                mileageUnitValue = dataJson.getString("cpm_settings_mileage_unit") ?: ""
                temperatureUnitValue =
                    dataJson.getString("cpm_settings_temperature_unit") ?: ""
                weightUnitValue = dataJson.getString("cpm_settings_weight_unit") ?: ""
                viewBinding.languageMenu.setRightText(toDisplayText(cmdLanguage, languageValue))
                viewBinding.mileageUnitMenu.setRightText(toDisplayText(cmdMileageUnit, mileageUnitValue))
                viewBinding.temperatureUnitMenu.setRightText(toDisplayText(cmdTemperatureUnit, temperatureUnitValue))
                viewBinding.weightUnitMenu.setRightText(toDisplayText(cmdWeightUnit, weightUnitValue))
            }
        })
    }

    /**
     * 未绑定的车辆，写入单个显示和单位设置项到设备端
     */
    private fun writeSettingToDevice(dataType: String, dataValue: String) {
        // Write path for unbound vehicles, one field per call. The row text has already been set
        // optimistically by onActivityResult. The matching *Value field is only replaced in
        // onSuccess, so it still holds the previous code while the write is in flight.
        if (isScanningAndToast()) {
            return
        }
        if (!isConnected()) {
            // When disconnected, no dialog is shown. Instead, a retry listener is registered that
            // calls this method again with the same type and value.
            setRetryListener(object : AeroBaseActivity.RetryListener {
                override fun onRetry(retryExtra: String) {
                    writeSettingToDevice(dataType, dataValue)
                }
            })
            return
        }
        if (isBusyAndToast()) {
            return
        }
        Logger2.info(logTag, "setAeroSetting")
        showLoadingDialog()
        // Only one field is written per command. The capacity of 1 matches the single add made by
        // the when below.
        val values = ArrayList<Any>(1)
        when (dataType) {
            cmdLanguage -> values.add(ProtocolFields.writeField("cpm_settings_language", dataValue))
            cmdWeightUnit -> values.add(ProtocolFields.writeField("cpm_settings_weight_unit", dataValue))
            cmdMileageUnit -> values.add(ProtocolFields.writeField("cpm_settings_mileage_unit", dataValue))
            cmdTemperatureUnit -> values.add(ProtocolFields.writeField("cpm_settings_temperature_unit", dataValue))
        }
        // The name carries the setting type, for example "setAeroSetting.weightUnit". It is used
        // both to post the command and in the log lines of both callbacks.
        val cmd = "setAeroSetting.$dataType"
        postWriteCmd(cmd, values, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.error(logTag, "$cmd.onCmdDataExecuteFail, $e")
                toastBleException(e)
                // Puts the row back to the previous code, which is still in the *Value field. This
                // undoes the text that onActivityResult set before the write began.
                when (dataType) {
                    cmdLanguage -> viewBinding.languageMenu.setRightText(
                        toDisplayText(
                            dataType,
                            languageValue
                        )
                    )
                    cmdWeightUnit -> viewBinding.weightUnitMenu.setRightText(
                        toDisplayText(
                            dataType,
                            weightUnitValue
                        )
                    )
                    cmdMileageUnit -> viewBinding.mileageUnitMenu.setRightText(
                        toDisplayText(
                            dataType,
                            mileageUnitValue
                        )
                    )
                    cmdTemperatureUnit -> viewBinding.temperatureUnitMenu.setRightText(
                        toDisplayText(
                            dataType,
                            temperatureUnitValue
                        )
                    )
                }
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.info(logTag, "$cmd.onCmdDataExecuteResponse, $responseData")
                // Only a confirmed write commits the new code to memory. The change is then
                // reported to the profile through setProfileLogged, which receives the same key
                // name used for the BLE field.
                when (dataType) {
                    cmdLanguage -> {
                        languageValue = dataValue
                        AeroApi.setProfileLogged(
                            sn,
                            false,
                            "cpm_settings_language",
                            dataValue
                        )
                    }
                    cmdWeightUnit -> {
                        weightUnitValue = dataValue
                        AeroApi.setProfileLogged(
                            sn,
                            false,
                            "cpm_settings_weight_unit",
                            dataValue
                        )
                    }
                    cmdMileageUnit -> {
                        mileageUnitValue = dataValue
                        AeroApi.setProfileLogged(
                            sn,
                            false,
                            "cpm_settings_mileage_unit",
                            dataValue
                        )
                    }
                    cmdTemperatureUnit -> {
                        temperatureUnitValue = dataValue
                        AeroApi.setProfileLogged(
                            sn,
                            false,
                            "cpm_settings_temperature_unit",
                            dataValue
                        )
                    }
                }
            }
        })
    }

    /**
     * Detaches exactly the four rows that setEventListener attaches, after the base class clears
     * its own listeners.
     */
    override fun clearEventListeners() {
        super.clearEventListeners()
        viewBinding.languageMenu.setOnClickListener(null)
        viewBinding.mileageUnitMenu.setOnClickListener(null)
        viewBinding.temperatureUnitMenu.setOnClickListener(null)
        viewBinding.weightUnitMenu.setOnClickListener(null)
    }

    /**
     * The activity is the single click handler for all four rows. onClick tells them apart by view
     * id.
     */
    override fun setEventListener() {
        super.setEventListener()
        viewBinding.languageMenu.setOnClickListener(this)
        viewBinding.mileageUnitMenu.setOnClickListener(this)
        viewBinding.temperatureUnitMenu.setOnClickListener(this)
        viewBinding.weightUnitMenu.setOnClickListener(this)
    }

    /**
     * Any retry from the base class reloads all four fields from the device, whatever retryExtra
     * contains.
     */
    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        loadSettingsFromDevice()
    }

    /**
     * Provides the binding root as the content view. Calling it performs the lazy inflation.
     */
    override fun getRootView(): View {
        return viewBinding.root
    }

    //<editor-fold desc="onActivityResult">
    /**
     * Receive result from [AeroCommonChooseActivity]
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(logTag, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")
        // Only the chooser's request code 10 is accepted, and only with RESULT_OK and a non-null
        // intent. A cancelled chooser changes nothing.
        if (10 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            val dataType = data.getStringExtra("keyDataType") ?: ""
            val dataValue = data.getStringExtra("keyDataValue") ?: ""
            Logger2.debug(logTag, "onActivityResult, dataType=$dataType , dataValue=$dataValue")
            // The row text is updated before the save starts. Example: the result
            // "mileageUnit"/"0" shows R.string.N_126_C_20 at once, then goes to
            // saveSettingToProfile when bound, or to writeSettingToDevice otherwise. Only the
            // device path restores the old text on failure.
            when (dataType) {
                cmdLanguage -> viewBinding.languageMenu.setRightText(toDisplayText(dataType, dataValue))
                cmdWeightUnit -> viewBinding.weightUnitMenu.setRightText(toDisplayText(dataType, dataValue))
                cmdMileageUnit -> viewBinding.mileageUnitMenu.setRightText(toDisplayText(dataType, dataValue))
                cmdTemperatureUnit -> viewBinding.temperatureUnitMenu.setRightText(toDisplayText(dataType, dataValue))
            }
            if (isBound) {
                saveSettingToProfile(dataType, dataValue)
            } else {
                writeSettingToDevice(dataType, dataValue)
            }
        }
    }
    //</editor-fold>

    override fun onClick(v: View?) {
        // When DisplayViewUtils.checkNetworkState() returns true, the tap is ignored and no
        // chooser opens.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        val intent = Intent(applicationContext, AeroCommonChooseActivity::class.java)
        var dataTitle = ""
        var dataType = ""
        val dataList = ArrayList<AeroChosenData>()
        // Each row offers the same two codes, "0" and "1", and marks as selected the one equal to
        // the current value. If the current value is "" or any other code, nothing is preselected.
        // Taps from unknown views return before an intent is sent.
        when (v?.id) {
            R.id.languageMenu -> {
                dataTitle = resources.getString(R.string.N_122_C_20)
                dataType = cmdLanguage
                dataList.add(AeroChosenData(resources.getString(R.string.simple_chinese), "0", languageValue == "0"))
                dataList.add(AeroChosenData(resources.getString(R.string.traditional_chinese), "1", languageValue == "1"))
            }
            R.id.mileageUnitMenu -> {
                dataTitle = resources.getString(R.string.N_123_C_20)
                dataType = cmdMileageUnit
                dataList.add(AeroChosenData(resources.getString(R.string.N_126_C_20), "0", mileageUnitValue == "0"))
                dataList.add(AeroChosenData(resources.getString(R.string.N_127_C_20), "1", mileageUnitValue == "1"))
            }
            R.id.temperatureUnitMenu -> {
                dataTitle = resources.getString(R.string.N_124_C_20)
                dataType = cmdTemperatureUnit
                dataList.add(AeroChosenData(resources.getString(R.string.N_231_L), "0", temperatureUnitValue == "0"))
                dataList.add(AeroChosenData(resources.getString(R.string.N_232_L), "1", temperatureUnitValue == "1"))
            }
            R.id.weightUnitMenu -> {
                dataTitle = resources.getString(R.string.N_125_C_20)
                dataType = cmdWeightUnit
                dataList.add(AeroChosenData(resources.getString(R.string.N_128_C_20), "0", weightUnitValue == "0"))
                dataList.add(AeroChosenData(resources.getString(R.string.N_129_C_20), "1", weightUnitValue == "1"))
            }
            else -> return
        }
        // "keyDataType" is returned unchanged by the chooser, and that is how onActivityResult
        // knows which setting the chosen "keyDataValue" belongs to.
        intent.putExtra("dataTitle", dataTitle)
        intent.putExtra("keyDataType", dataType)
        intent.putExtra("dataList", dataList)
        // Request code 10 must match the check in onActivityResult, or the chosen value is
        // dropped.
        startActivityForResult(intent, 10)
    }
}
