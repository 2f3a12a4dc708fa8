/*
 * Lets the user choose "0" or "1" for an rpm data-record setting, plus a speed one when
 * CarManager.isAeroCar(sn) is true. When that flag is true, values come from the cached
 * AeroSettingsInfoPo, and changes are sent to the server, saved to the database and handed to
 * RideBikeDataHandler. Otherwise only the rpm row is shown, read and written over BLE, and the new
 * value is then logged to the server. Tapping a row opens AeroCommonChooseActivity, and
 * onActivityResult sends the choice down the matching path. rpmDataConfigValue and
 * speedDataConfigValue hold the last confirmed value, which is used to restore the row text when a
 * write fails.
 */
package com.vallaren.aero.setting

import android.content.Intent
import android.view.View
import app.ble.config.ProtocolFields
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.AeroCommonChooseActivity
import com.vallaren.aero.bean.AeroChosenData
import com.vallaren.aero.db.AeroSettingsInfoPo
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideBikeDataHandler
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroCommonSettingDataRecordActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2
import app.toast2.ToastUtils

class AeroSettingDataRecordActivity : AeroBaseActivity(), View.OnClickListener {

    /**
     * Set once in adjustContentLayout; decides both how values are loaded and whether a choice is
     * saved remotely or written over BLE.
     */
    private var supportsDataRecord: Boolean = false
    private val viewBinding  by lazy { AeroCommonSettingDataRecordActivityBinding.inflate(layoutInflater) }
    private lateinit var aeroSettingsInfo: AeroSettingsInfoPo
    private val logTag: String = "AeroSettingDataRecordActivityTag"
    /**
     * Last confirmed value, empty until loaded; marks which chooser entry is preselected and is
     * the rollback text after a failed write.
     */
    var rpmDataConfigValue: String = ""
    var speedDataConfigValue: String = ""

    private var deviceSn: String = ""

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_72_C_32)
    }

    override fun getRootView(): View? {
        return viewBinding.root
    }

    /**
     * Any value other than "0" or "1", including the empty string before loading, yields empty
     * text, so the row shows no right-hand label.
     */
    private fun toDisplayText(dataConfigValue: String): String {
        return when (dataConfigValue) {
            "0" -> {
                resources.getString(R.string.N_113_C_20)
            }

            "1" -> {
                resources.getString(R.string.N_114_C_20)
            }

            else -> {
                ""
            }
        }
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        // Without an sn nothing can be loaded or saved, so the screen closes; the return keeps the
        // lateinit aeroSettingsInfo from being set or touched.
        deviceSn = intent.getStringExtra("sn").orEmpty()
        Logger2.info(logTag, "--initViews--sn=$deviceSn")
        if (deviceSn.isEmpty()) {
            finish()
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        supportsDataRecord = CarManager.getInstance().isAeroCar(deviceSn)
        // Fetched in both branches, but only the first branch reads values from it here; the BLE
        // branch reads them from the device instead.
        aeroSettingsInfo = AeroSettingsCache.getOrCreateSettingsInfo(applicationContext, deviceSn)
        if (supportsDataRecord) {
            rpmDataConfigValue = aeroSettingsInfo.cpm_settings_bike_data_record_rpm_zero_value
            speedDataConfigValue = aeroSettingsInfo.cpm_settings_bike_data_record_speed_zero_value
            binding.rpmMenu.setRightText(toDisplayText(rpmDataConfigValue))
            binding.speedMenu.visibility = View.VISIBLE
            binding.speedMenuLine.visibility = View.VISIBLE
            binding.speedMenu.setRightText(toDisplayText(speedDataConfigValue))
        } else {
            binding.speedMenu.visibility = View.GONE
            binding.speedMenuLine.visibility = View.GONE
            requestCommonSettings()
        }
    }

    private fun saveRecordSettingRemote(
        dataType: String,
        value: String
    ) {
        showLoadingDialog()
        // Any dataType other than "rpmDataRecord", including an empty one, is treated as the speed
        // setting.
        val settingKey: String = if ("rpmDataRecord" == dataType) {
            "cpm_settings_bike_data_record_rpm_zero_value"
        } else {
            "cpm_settings_bike_data_record_speed_zero_value"
        }
        // The row shows the new value before the request finishes; the field stays unchanged until
        // onResult, so onFailure can restore the old text from it.
        if ("rpmDataRecord" == dataType) {
            binding.rpmMenu.setRightText(toDisplayText(value))
        } else {
            binding.speedMenu.setRightText(toDisplayText(value))
        }
        AeroApi.setProfileByPairs(
            deviceSn,
            true,
            object : RequestCallback<String?>() {
                // Only here are the field and the cached record updated, then the record is
                // persisted and the handler told about the change.
                override fun onResult(result: ResultSupport<String?>) {
                    // A finishing activity skips all view work and state updates, so a late reply
                    // changes nothing on a closing screen.
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger2.debug(logTag, "setAeroProfile success")
                    if ("rpmDataRecord" == dataType) {
                        rpmDataConfigValue = value
                        aeroSettingsInfo.cpm_settings_bike_data_record_rpm_zero_value = value
                    } else {
                        speedDataConfigValue = value
                        aeroSettingsInfo.cpm_settings_bike_data_record_speed_zero_value = value
                    }
                    AeroDbDao.saveSettingsInfo(applicationContext, aeroSettingsInfo)
                    RideBikeDataHandler.getInstance().onDataRecordSettingChanged(aeroSettingsInfo)
                }

                override fun onFailure(
                    msg: String,
                    status: Int
                ) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger2.error(logTag, "setAeroProfile fail: $msg")
                    ToastUtils.showToast(msg)
                    if ("rpmDataRecord" == dataType) {
                        binding.rpmMenu.setRightText(toDisplayText(rpmDataConfigValue))
                    } else {
                        binding.speedMenu.setRightText(toDisplayText(speedDataConfigValue))
                    }
                }
            },
            settingKey,
            value
        )
    }

    /**
     * 查询通用设置
     */
    private fun requestCommonSettings() {
        // Checks run in order: scanning, connection, then busy. Each toasts and returns before the
        // loading dialog opens, so no dialog is left showing.
        if (isScanningAndToast()) {
            return
        }
        if (!isConnected()) {
            toastConnectionFail()
            return
        }
        if (isBusyAndToast()) return
        showLoadingDialog()
        val dataField = ProtocolFields.readField("cpm_settings_data_config")
        postReadCmd(
            "readCommonSettingsInfo", dataField,
            object : BleCommand.ResultCallback {
                override fun onSuccess(response: String) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger2.info(
                        logTag,
                        "readCommonSettingsInfo" + ".onCmdDataExecuteResponse, " + response
                    )
                    // Loading is already dismissed here, so a reply that can't be parsed only
                    // shows a tip and leaves the rpm value empty.
                    val jsonObject = RideTrackUtils.parseJsonObject(response)
                    if (jsonObject == null) {
                        showTip()
                        return
                    }
                    // Only the rpm row is filled; the speed row is hidden in this branch.
                    rpmDataConfigValue = jsonObject.getString("cpm_settings_data_config").orEmpty()
                    binding.rpmMenu.setRightText(toDisplayText(rpmDataConfigValue))
                }

                override fun onError(requestError: NiuBleException) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger2.error(
                        logTag,
                        "readCommonSettingsInfo" + ".onCmdDataExecuteFail, " + requestError
                    )
                    toastBleException(requestError)
                }
            }
        )
    }

    /**
     * 转速数据记录设置
     */
    private fun setDataRecordConfig(
        value: String
    ) {
        if (isScanningAndToast()) {
            return
        }
        if (!isConnected()) {
            // Unlike the read path, a missing connection stores a retry listener that repeats this
            // call with the same value, and the display is left unchanged.
            setRetryListener(object : AeroBaseActivity.RetryListener {
                override fun onRetry(retryExtra: String) {
                    setDataRecordConfig(value)
                }
            }
            )
            return
        }
        if (isBusyAndToast()) return
        // Optimistic display update; onError puts back the text for rpmDataConfigValue, which only
        // changes on success.
        binding.rpmMenu.setRightText(toDisplayText(value))
        Logger2.info(logTag, "setAeroSetting")
        showLoadingDialog()
        val dataField = ProtocolFields.writeField("cpm_settings_data_config", value)
        postWriteCmd(
            "setAeroSetting.rpmDataRecordConfig",
            dataField,
            object : BleCommand.ResultCallback {
                override fun onSuccess(response: String) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger2.info(
                        logTag,
                        "setAeroSetting.rpmDataRecordConfig" + ".onCmdDataExecuteResponse, " + response
                    )
                    // After the device accepts the value, it becomes the confirmed value and is
                    // mirrored to the server; nothing is saved to the database on this path.
                    rpmDataConfigValue = value
                    AeroApi.setProfileLogged(
                        deviceSn, false,
                        "cpm_settings_data_config", value
                    )
                }

                override fun onError(requestError: NiuBleException) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger2.error(
                        logTag,
                        "setAeroSetting.rpmDataRecordConfig" + ".onCmdDataExecuteFail, " + requestError
                    )
                    toastBleException(requestError)
                    binding.rpmMenu.setRightText(toDisplayText(rpmDataConfigValue))
                }
            }
        )
    }

    /**
     * Detaches the listeners set in setEventListener so the rows no longer call back into this
     * activity.
     */
    override fun unbindViews() {
        super.unbindViews()
        binding.rpmMenu.setOnClickListener(null)
        binding.speedMenu.setOnClickListener(null)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.rpmMenu.setOnClickListener(this)
        binding.speedMenu.setOnClickListener(this)
    }

    /**
     * Alias so the code can use binding while the lazy viewBinding inflates the layout on first
     * access.
     */
    private val binding get() = viewBinding

    /**
     * A retry from the base activity rereads the settings over BLE rather than repeating a write.
     */
    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        requestCommonSettings()
    }

    override fun onClick(v: View?) {
        // The click is ignored whenever checkNetworkState() returns true or there is no view.
        if (DisplayViewUtils.checkNetworkState() || v == null) {
            return
        }
        // The chooser gets two entries, with the one equal to the current value marked as
        // selected. For example, rpmDataConfigValue "1" preselects the second entry, and an empty
        // value preselects none. keyDataType comes back in the result to identify the row.
        if (v.id == R.id.rpmMenu) {
            val intent = Intent(applicationContext, AeroCommonChooseActivity::class.java)
            val list: ArrayList<AeroChosenData> = ArrayList()
            list.add(
                AeroChosenData(
                    resources.getString(R.string.N_113_C_20), "0",
                    rpmDataConfigValue == "0"
                )
            )
            list.add(
                AeroChosenData(
                    resources.getString(R.string.N_114_C_20), "1",
                    rpmDataConfigValue == "1"
                )
            )
            intent.putExtra("dataTitle", resources.getString(R.string.N_112_C_20))
            intent.putExtra("keyDataType", "rpmDataRecord")
            intent.putExtra("dataList", list)
            // Both rows use request code 10; onActivityResult tells them apart only by the
            // returned keyDataType.
            startActivityForResult(intent, 10)
        } else if (v.id == R.id.speedMenu) {
            val intent = Intent(applicationContext, AeroCommonChooseActivity::class.java)
            val list: ArrayList<AeroChosenData> = ArrayList()
            list.add(
                AeroChosenData(
                    resources.getString(R.string.N_113_C_20), "0",
                    speedDataConfigValue == "0"
                )
            )
            list.add(
                AeroChosenData(
                    resources.getString(R.string.N_114_C_20), "1",
                    speedDataConfigValue == "1"
                )
            )
            intent.putExtra("dataTitle", resources.getString(R.string.N_145_C_32))
            intent.putExtra("keyDataType", "speedDataRecord")
            intent.putExtra("dataList", list)
            startActivityForResult(intent, 10)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(logTag, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")
        // A cancelled chooser, another request code or a null intent leaves every setting
        // untouched.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (data != null) {
                val dataType = data.getStringExtra("keyDataType").orEmpty()
                val dataValue = data.getStringExtra("keyDataValue").orEmpty()
                Logger2.debug(logTag, "onActivityResult, dataType=$dataType , dataValue=$dataValue")
                // Uses the same flag that chose how the values were loaded, so each setting is
                // saved the way it was read.
                if (supportsDataRecord) {
                    saveRecordSettingRemote(dataType, dataValue)
                } else {
                    // dataType is not passed on; in this branch only the rpm row is visible, so
                    // every choice is written as the rpm data config.
                    setDataRecordConfig(dataValue)
                }
            }
        }
    }
}
