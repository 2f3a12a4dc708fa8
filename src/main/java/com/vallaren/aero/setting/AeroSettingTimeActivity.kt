/*
 * Reads the time format setting from the connected device over BLE, lets the user pick a new value
 * on a chooser screen, and writes it back. loadSettings fills timeFormatValue and the menu label.
 * onClick opens AeroCommonChooseActivity for request 10, and onActivityResult passes the picked
 * value to saveTimeFormat, which keeps timeFormatValue as the last confirmed value to fall back
 * on. The auto sync switch is kept only in the local database, in an AeroAppSettingPo keyed by the
 * CarShareStore serial number. Listeners are attached in setEventListener and removed again in
 * clearEventListener.
 */
package com.vallaren.aero.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import app.ble.config.ProtocolFields
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.AeroCommonChooseActivity
import com.vallaren.aero.bean.AeroChosenData
import com.vallaren.aero.db.AeroAppSettingPo
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroCommonSettingTimeActivityBinding
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import java.text.MessageFormat

class AeroSettingTimeActivity : AeroBaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private val binding by lazy { AeroCommonSettingTimeActivityBinding.inflate(layoutInflater) }

    override fun getRootView(): View {
        return binding.root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_74_C_32)
    }

    private val logTag = "AeroSettingTimeActivityTag"
    /**
     * Last value read from the device or confirmed by a successful write, either "0" or "1" when
     * known. It marks the selected chooser option and is the label restored after a failed write.
     */
    private var timeFormatValue = ""

    /**
     * Formats the same resource string with "12" for "0" and with "24" for "1". Any other value,
     * including the empty string left by a missing field, gives an empty label.
     */
    private fun formatTimeFormatLabel(timeFormatValue: String): String {
        return if (timeFormatValue == "0") {
            MessageFormat.format(resources.getString(R.string.N_120_C_20), "12")
        } else if (timeFormatValue == "1") {
            MessageFormat.format(resources.getString(R.string.N_120_C_20), "24")
        } else {
            ""
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()

        binding.timeFormatMenu.setOnClickListener(null)
        binding.autoSyncTimeBtn.setOnCheckedChangeListener(null)
    }

    /**
     * Stays null until a stored record exists or the switch is first toggled. onCheckedChanged
     * then creates it with the current serial number.
     */
    private var aeroAppSetting: AeroAppSettingPo? = null

    override fun adjustContentLayout() {
        super.adjustContentLayout()

        aeroAppSetting = AeroDbDao.getAppSettingBySn(applicationContext, CarShareStore.getInstance().sn)
        log.Logger2.i(logTag, "initView aeroAppSetting = $aeroAppSetting")

        // With no stored record for this serial number, the switch starts checked.
        binding.autoSyncTimeBtn.setCheckedImmediately(aeroAppSetting?.isSwAutoSyncTime ?: true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        log.Logger2.d(logTag, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")

        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // dataType is only logged; only dataValue decides what is written.
                val dataType = data.getStringExtra("keyDataType") ?: ""
                val dataValue = data.getStringExtra("keyDataValue") ?: ""
                log.Logger2.d(logTag, "onActivityResult, dataType=$dataType , dataValue=$dataValue")

                // The label changes once the write is sent, before it is confirmed; if the write
                // fails, onError puts back the label for the last confirmed value.
                saveTimeFormat(dataValue)
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }

       when (buttonView?.id) {
            R.id.autoSyncTimeBtn -> {
                // Creates the record lazily, so the first toggle both inserts it and stores the
                // flag.
                if (aeroAppSetting == null) {
                    aeroAppSetting = AeroAppSettingPo()
                    aeroAppSetting!!.sn = CarShareStore.getInstance().sn
                }

                aeroAppSetting!!.isSwAutoSyncTime = isChecked
                AeroDbDao.saveAppSetting(applicationContext, aeroAppSetting)
            }
        }
    }

    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }

        when (v?.id) {
            R.id.timeFormatMenu -> {
                val intent = Intent(applicationContext, AeroCommonChooseActivity::class.java)

                // Option values "0" and "1" must match those checked in formatTimeFormatLabel. The
                // option equal to timeFormatValue is marked as chosen.
                val dataList = ArrayList<AeroChosenData>()
                dataList.add(
                    AeroChosenData(
                        MessageFormat.format(resources.getString(R.string.N_120_C_20), "12"),
                        "0",
                        timeFormatValue == "0"
                    )
                )
                dataList.add(
                    AeroChosenData(
                        MessageFormat.format(resources.getString(R.string.N_120_C_20), "24"),
                        "1",
                        timeFormatValue == "1"
                    )
                )

                intent.putExtra("dataTitle", resources.getString(R.string.N_118_C_20))
                intent.putExtra("keyDataType", "timeFormat")
                intent.putExtra("dataList", dataList)
                // Request code 10 must match the check in onActivityResult, or the picked value is
                // ignored.
                startActivityForResult(intent, 10)
            }
        }
    }

    override fun loadSettings() {
        super.loadSettings()

        // The guards run in order: scanning, then connection, then busy. Each one returns before
        // the loading dialog is shown, so no dialog is left open.
        if (isScanningAndToast()) {
            return
        }

        if (isConnected().not()) {
            toastConnectionFail()
            return
        }

        if (isBusyAndToast()) {
            return
        }

        showLoadingDialog()

        val dataFields = ArrayList<DataField>(1)
        // Reads only the one field. Its key is also the JSON key parsed in onSuccess.
        dataFields.add(ProtocolFields.readField("cpm_settings_time_format"))

        postReadCmd("readCommonSettingsInfo", dataFields, object : BleCommand.ResultCallback {
            override fun onSuccess(responseData: String) {
                // Once the activity is finishing, the callback touches no views and does not
                // dismiss the dialog.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                log.Logger2.i(logTag, "readCommonSettingsInfo.onCmdDataExecuteResponse, $responseData")

                val resultJson = RideTrackUtils.parseJsonObject(responseData)
                if (resultJson != null) {
                    // A response without the key sets "", which shows an empty label.
                    timeFormatValue = resultJson.getString("cpm_settings_time_format") ?: ""
                    binding.timeFormatMenu.setRightText(formatTimeFormatLabel(timeFormatValue))
                } else {
                    // A response that cannot be parsed keeps the previous value and label.
                    showTip()
                }
            }

            override fun onError(e: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                log.Logger2.e(logTag, "readCommonSettingsInfo.onCmdDataExecuteFail, $e")
                toastBleException(e)
            }
        })
    }

    override fun setEventListener() {
        super.setEventListener()

        binding.timeFormatMenu.setOnClickListener(this)
        binding.autoSyncTimeBtn.setOnCheckedChangeListener(this)
    }

    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        // A retry runs the full read again, guards included.
        loadSettings()
    }

    private fun saveTimeFormat(timeFormat: String) {
        if (isScanningAndToast()) {
            return
        }

        if (isConnected().not()) {
            // When disconnected, no write is sent. Instead, a retry listener is stored that calls
            // this method again with the same value.
            setRetryListener(object : AeroBaseActivity.RetryListener {
                override fun onRetry(retryExtra: String) {
                    saveTimeFormat(timeFormat)
                }
            })
            return
        }

        if (isBusyAndToast()) {
            return
        }

        log.Logger2.i(logTag, "setAeroSetting")
        // The label changes before the write and the loading dialog. timeFormatValue still holds
        // the previous value until onSuccess.
        binding.timeFormatMenu.setRightText(formatTimeFormatLabel(timeFormat))
        showLoadingDialog()

        val dataField = ProtocolFields.writeField("cpm_settings_time_format", timeFormat)
        postWriteCmd("setAeroSetting.timeFormat", dataField, object :
            BleCommand.ResultCallback {
            override fun onSuccess(responseData: String) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                log.Logger2.i(logTag, "setAeroSetting.timeFormat.onCmdDataExecuteResponse, $responseData")

                // Only here does the confirmed value advance. For example, switching from "0" to
                // "1" leaves timeFormatValue at "0" until this line runs.
                timeFormatValue = timeFormat
                // Passes the serial number, false, the field key and the new value to AeroApi
                // after each confirmed write.
                AeroApi.setProfileLogged(
                    CarShareStore.getInstance().sn,
                    false,
                    "cpm_settings_time_format",
                    timeFormat
                )
            }

            override fun onError(e: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                log.Logger2.e(logTag, "setAeroSetting.timeFormat.onCmdDataExecuteFail, $e")
                toastBleException(e)

                // 设置时间格式失败，恢复显示原来的值
                binding.timeFormatMenu.setRightText(formatTimeFormatLabel(timeFormatValue))
            }

        })
    }

}
