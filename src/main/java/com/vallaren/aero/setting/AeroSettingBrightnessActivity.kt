/*
 * Shows and changes three display settings (brightness, backlight and color mode) for the vehicle
 * whose serial arrives as the "sn" extra. When CarManager reports an Aero car, the screen shows
 * only a backlight switch and a color menu, filled from the cached AeroSettingsInfoPo; changes go
 * to the cloud through AeroApi.setProfileByPairs and are then written to the local database.
 * Otherwise the three values are read over BLE, and each choice is written over BLE and then
 * logged to the cloud. Every menu opens AeroCommonChooseActivity with request code 10, and
 * onActivityResult sends the picked value to the save path for the current mode.
 */
package com.vallaren.aero.setting

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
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
import com.vallaren.cloud.databinding.AeroCommonSettingBrightnessActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2
import app.ble.config.ProtocolFields
import app.toast2.ToastUtils
import java.text.MessageFormat

/**
 * 亮度设置
 */
class AeroSettingBrightnessActivity : AeroBaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Log tag for every Logger2 call in this screen.
         */
        private val TAG = "AeroSettingBrightnessActivityTag"

        /**
         * These three keys go to the chooser as "keyDataType" and are matched when the result
         * returns, so they decide which menu and which save path handle a result.
         */
        const val cmdBrightness = "brightness"
        const val cmdBacklight = "backlight"
        const val cmdColorMode = "colorMode"
    }

    private val binding: AeroCommonSettingBrightnessActivityBinding by lazy { AeroCommonSettingBrightnessActivityBinding.inflate(layoutInflater) }

    /**
     * Serial taken from the intent; an empty value closes the screen before any other field is
     * set.
     */
    private var mSn = ""
    /**
     * True when CarManager.isAeroCar(mSn) holds; it picks the cached/cloud branch over the BLE
     * read/write branch.
     */
    private var isBleMode = false
    /**
     * These hold the last value read or saved successfully. They set which chooser option is
     * pre-selected, and the failure handlers use them to restore the menu text.
     */
    var brightnessValue = ""
    var backlightValue = ""
    var colorModeValue = ""

    /**
     * Assigned only after the serial check passes, so handlers that use it must not run on a
     * screen that finished early.
     */
    private lateinit var aeroSettingsInfo: AeroSettingsInfoPo

    override fun getRootView(): View? =
        binding.root

    /**
     * Shows one of two layouts. In the Aero branch the switch is on only when the cached backlight
     * is "4", and the color text comes from the cache. The other branch starts a BLE read, and its
     * callback fills the menus.
     */
    override fun adjustContentLayout() {
        super.adjustContentLayout()
        mSn = intent.getStringExtra("sn") ?: ""
        Logger2.info(TAG, "--initViews--sn=$mSn")
        // With no serial there is nothing to load, so the screen finishes and shows a toast
        // instead of touching the cache.
        if (mSn.isEmpty()) {
            finish()
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        isBleMode = CarManager.getInstance().isAeroCar(mSn)
        aeroSettingsInfo = AeroSettingsCache.getOrCreateSettingsInfo(applicationContext, mSn)

        if (isBleMode) {
            setTitleBarText(resources.getString(R.string.N_298_C_32))
            binding.brightnessMenu.visibility = View.GONE
            binding.backlightMenu.visibility = View.GONE
            binding.backlightMenuLine.visibility = View.GONE
            binding.bikeBacklightLayout.visibility = View.VISIBLE
            // setCheckedImmediately runs here, before setEventListener registers the listener, so
            // this initial state should not trigger a save.
            binding.bikeLightKeepBtn.setCheckedImmediately("4" == aeroSettingsInfo.cpm_settings_backlight)
            colorModeValue = aeroSettingsInfo.cpm_settings_colormode
            binding.colorMenu.setRightText(colorModeText(colorModeValue))
        } else {
            binding.brightnessMenu.visibility = View.VISIBLE
            binding.backlightMenu.visibility = View.VISIBLE
            binding.backlightMenuLine.visibility = View.VISIBLE
            binding.bikeBacklightLayout.visibility = View.GONE
            setTitleBarText(resources.getString(R.string.N_70_C_32))
            readAeroSettings()
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.brightnessMenu.setOnClickListener(this)
        binding.backlightMenu.setOnClickListener(this)
        binding.colorMenu.setOnClickListener(this)
        binding.bikeLightKeepBtn.setOnCheckedChangeListener(this)
    }

    /**
     * Clears every listener that setEventListener set, so the two methods must stay in step when a
     * view is added.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.brightnessMenu.setOnClickListener(null)
        binding.backlightMenu.setOnClickListener(null)
        binding.colorMenu.setOnClickListener(null)
        binding.bikeLightKeepBtn.setOnCheckedChangeListener(null)
    }

    /**
     * Builds the option list for the tapped menu, marks the option equal to the current value as
     * selected, and opens the chooser for request code 10. It returns early when
     * DisplayViewUtils.checkNetworkState() is true or the view is not a known menu.
     */
    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) return
        val intent = Intent(applicationContext, AeroCommonChooseActivity::class.java)
        val title: String
        val dataType: String
        val list = ArrayList<AeroChosenData>()
        when (v?.id) {
            R.id.brightnessMenu -> {
                title = resources.getString(R.string.N_91_C_20)
                intent.putExtra("dataTitle", title)
                list.add(AeroChosenData(resources.getString(R.string.N_94_C_20), "0", brightnessValue == "0"))
                list.add(AeroChosenData(resources.getString(R.string.N_95_C_20), "1", brightnessValue == "1"))
                list.add(AeroChosenData(resources.getString(R.string.N_96_C_20), "2", brightnessValue == "2"))
                list.add(AeroChosenData(resources.getString(R.string.N_97_C_20), "3", brightnessValue == "3"))
                dataType = cmdBrightness
                intent.putExtra("keyDataType", dataType)
            }
            R.id.backlightMenu -> {
                title = resources.getString(R.string.N_92_C_20)
                intent.putExtra("dataTitle", title)
                list.add(AeroChosenData(resources.getString(R.string.N_98_C_20), "0", backlightValue == "0"))
                // Three backlight options share one format string with different numbers. For
                // example, value "2" fills the placeholder with "70". backlightText must use the
                // same mapping so the menu text matches.
                list.add(AeroChosenData(MessageFormat.format(resources.getString(R.string.N_99_C_20), "15"), "1", backlightValue == "1"))
                list.add(AeroChosenData(MessageFormat.format(resources.getString(R.string.N_99_C_20), "70"), "2", backlightValue == "2"))
                list.add(AeroChosenData(MessageFormat.format(resources.getString(R.string.N_99_C_20), "120"), "3", backlightValue == "3"))
                list.add(AeroChosenData(resources.getString(R.string.N_102_C_20), "4", backlightValue == "4"))
                dataType = cmdBacklight
                intent.putExtra("keyDataType", dataType)
            }
            R.id.colorMenu -> {
                title = resources.getString(R.string.N_93_C_20)
                intent.putExtra("dataTitle", title)
                list.add(AeroChosenData(resources.getString(R.string.N_94_C_20), "0", colorModeValue == "0"))
                list.add(AeroChosenData(resources.getString(R.string.N_103_C_20), "1", colorModeValue == "1"))
                list.add(AeroChosenData(resources.getString(R.string.N_104_C_20), "2", colorModeValue == "2"))
                // Only the color chooser receives an extra description.
                intent.putExtra("dataDesc", resources.getString(R.string.N_105_L))
                dataType = cmdColorMode
                intent.putExtra("keyDataType", dataType)
            }
            else -> return
        }
        intent.putExtra("dataList", list)
        startActivityForResult(intent, 10)
    }

    /**
     * Converts a stored brightness code to its label; any code outside "0".."3", including "",
     * gives an empty label.
     */
    private fun brightnessText(value: String): String {
        return when (value) {
            "0" -> resources.getString(R.string.N_94_C_20)
            "1" -> resources.getString(R.string.N_95_C_20)
            "2" -> resources.getString(R.string.N_96_C_20)
            "3" -> resources.getString(R.string.N_97_C_20)
            else -> ""
        }
    }

    private fun backlightText(value: String): String {
        return when (value) {
            "0" -> resources.getString(R.string.N_98_C_20)
            "1" -> MessageFormat.format(resources.getString(R.string.N_99_C_20), "15")
            "2" -> MessageFormat.format(resources.getString(R.string.N_99_C_20), "70")
            "3" -> MessageFormat.format(resources.getString(R.string.N_99_C_20), "120")
            "4" -> resources.getString(R.string.N_102_C_20)
            else -> ""
        }
    }

    /**
     * Unlike the other two converters, an unknown or empty color code falls back to the same label
     * as "0".
     */
    private fun colorModeText(value: String): String {
        return when (value) {
            "0" -> resources.getString(R.string.N_94_C_20)
            "1" -> resources.getString(R.string.N_103_C_20)
            "2" -> resources.getString(R.string.N_104_C_20)
            else -> resources.getString(R.string.N_94_C_20)
        }
    }

    /**
     * Sets the menu text at once, before the save finishes; on failure the save callbacks put back
     * the text for the last confirmed value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(TAG, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            val dataType = data.getStringExtra("keyDataType") ?: ""
            val dataValue = data.getStringExtra("keyDataValue") ?: ""
            Logger2.debug(TAG, "onActivityResult, dataType=$dataType , dataValue=$dataValue")
            when (dataType) {
                cmdBrightness -> binding.brightnessMenu.setRightText(brightnessText(dataValue))
                cmdBacklight -> binding.backlightMenu.setRightText(backlightText(dataValue))
                cmdColorMode -> binding.colorMenu.setRightText(colorModeText(dataValue))
            }

            // In the Aero branch, results for brightness or backlight are not saved, since their
            // menus are hidden there; backlight changes come only from the switch.
            if (isBleMode) {
                if (dataType == cmdColorMode) {
                    saveAeroProfile(dataType, dataValue)
                }
            } else {
                saveAeroSetting(dataType, dataValue)
            }
        }
    }

    /**
     * Sends a cloud update only when the switch differs from the cached backlight. Cached "4" and
     * unchecked gives true != false, so "0" is sent. Cached "1" and checked gives false != true,
     * so "4" is sent. Cached "0" and unchecked matches, so nothing is sent.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (DisplayViewUtils.checkNetworkState()) return

        val backlight = aeroSettingsInfo.cpm_settings_backlight
        if (("4" == backlight) != isChecked) {
            saveAeroProfile(cmdBacklight, if (!isChecked) "0" else "4")
        }
    }

    /**
     * Checks run in order: an ongoing scan, no connection (toast), then a busy link. Only after
     * all three does the loading dialog appear.
     */
    private fun readAeroSettings() {
        if (isScanningAndToast) return

        if (!isConnected) {
            toastConnectionFail()
            return
        }

        if (isBusyAndToast) return

        showLoadingDialog()
        // All three fields go out in one read command, so one response fills every menu.
        val cmdList = ArrayList<Any>(3)
        cmdList.add(ProtocolFields.readField("cpm_settings_brightness"))
        cmdList.add(ProtocolFields.readField("cpm_settings_backlight"))
        cmdList.add(ProtocolFields.readField("cpm_settings_colormode"))
        postReadCmd("readBrightness", cmdList, object : BleCommand.ResultCallback {
            override fun onSuccess(responseData: String) {
                // Callbacks can arrive after the user leaves, so each one stops when the activity
                // is finishing.
                if (isFinishing) return
                dismissLoading()
                Logger2.info(TAG, "readBrightness.onCmdDataExecuteResponse, $responseData")
                val jsonObject = RideTrackUtils.parseJsonObject(responseData)
                if (jsonObject != null) {
                    // A key missing from the response becomes "", which brightnessText and
                    // backlightText show as blank and colorModeText shows as the "0" label.
                    brightnessValue = jsonObject.getString("cpm_settings_brightness") ?: ""
                    backlightValue = jsonObject.getString("cpm_settings_backlight") ?: ""
                    colorModeValue = jsonObject.getString("cpm_settings_colormode") ?: ""
                    binding.brightnessMenu.setRightText(brightnessText(brightnessValue))
                    binding.backlightMenu.setRightText(backlightText(backlightValue))
                    binding.colorMenu.setRightText(colorModeText(colorModeValue))
                } else {
                    // A response that does not parse as JSON leaves the values unchanged and only
                    // shows a tip.
                    showTip()
                }
            }

            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                Logger2.error(TAG, "readBrightness.onCmdDataExecuteFail, $e")
                toastBleException(e)
            }
        })
    }

    /**
     * Cloud save for the Aero branch. Any key other than color mode is treated as backlight.
     * Memory, cache and database change only in onResult, so a failure leaves the last confirmed
     * value in place.
     */
    private fun saveAeroProfile(key: String, value: String) {
        showLoadingDialog()
        val cmdName = if (key == cmdColorMode) "cpm_settings_colormode" else "cpm_settings_backlight"
        AeroApi.setProfileByPairs(mSn, true, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                Logger2.debug(TAG, "setAeroProfile $cmdName success")

                if (key == cmdColorMode) {
                    colorModeValue = value
                    aeroSettingsInfo.cpm_settings_colormode = value
                } else {
                    backlightValue = value
                    aeroSettingsInfo.cpm_settings_backlight = value
                }

                // Saves the changed settings object so later visits to this screen start from the
                // new value.
                AeroDbDao.saveSettingsInfo(applicationContext, aeroSettingsInfo)
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                Logger2.error(TAG, "setAeroProfile $cmdName fail: $msg")
                ToastUtils.show(msg)

                // Restores the menu text to the last confirmed value, which onActivityResult
                // replaced before the request.
                when (key) {
                    cmdBacklight -> binding.backlightMenu.setRightText(backlightText(backlightValue))
                    cmdColorMode -> binding.colorMenu.setRightText(colorModeText(colorModeValue))
                }
            }
        }, cmdName, value)
    }

    /**
     * BLE write for the other branch. If the link is down, it registers a retry listener that
     * repeats this call with the same arguments and returns without a dialog. A scan in progress
     * or a busy link ends the call with a toast.
     */
    private fun saveAeroSetting(settingName: String, value: String) {
        if (isScanningAndToast) return
        if (!isConnected) {
            setRetryListener(object : AeroBaseActivity.RetryListener {
                override fun onRetry(retryExtra: String) {
                    saveAeroSetting(settingName, value)
                }
            })
            return
        }

        if (isBusyAndToast) return

        Logger2.info(TAG, "setAeroSetting")
        showLoadingDialog()
        val cmdList = ArrayList<Any>(1)
        when (settingName) {
            cmdBrightness -> cmdList.add(ProtocolFields.writeField("cpm_settings_brightness", value))
            cmdBacklight -> cmdList.add(ProtocolFields.writeField("cpm_settings_backlight", value))
            cmdColorMode -> cmdList.add(ProtocolFields.writeField("cpm_settings_colormode", value))
        }
        // The setting name is added to the command label so logs can tell the three writes apart.
        val cmdName = "setAeroSetting.$settingName"
        postWriteCmd(cmdName, cmdList, object : BleCommand.ResultCallback {
            override fun onSuccess(responseData: String) {
                if (isFinishing) return
                dismissLoading()
                Logger2.info(TAG, "$cmdName.onCmdDataExecuteResponse, $responseData")

                // After the device accepts the write, the confirmed value is stored and the change
                // is also sent to AeroApi.setProfileLogged with false as the second argument.
                when (settingName) {
                    cmdBacklight -> {
                        backlightValue = value
                        AeroApi.setProfileLogged(mSn, false, "cpm_settings_backlight", value)
                    }
                    cmdColorMode -> {
                        colorModeValue = value
                        AeroApi.setProfileLogged(mSn, false, "cpm_settings_colormode", value)
                    }
                    cmdBrightness -> {
                        brightnessValue = value
                        AeroApi.setProfileLogged(mSn, false, "cpm_settings_brightness", value)
                    }
                }
            }

            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                Logger2.error(TAG, "$cmdName.onCmdDataExecuteFail, $e")
                toastBleException(e)

                // On a BLE error the menu goes back to the text for the last confirmed value,
                // because the field was not updated.
                when (settingName) {
                    cmdBacklight -> binding.backlightMenu.setRightText(backlightText(backlightValue))
                    cmdColorMode -> binding.colorMenu.setRightText(colorModeText(colorModeValue))
                    cmdBrightness -> binding.brightnessMenu.setRightText(brightnessText(brightnessValue))
                }
            }
        })
    }

    /**
     * After the base class handles a retry, the settings are read again from the device so the
     * menus match its state.
     */
    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        readAeroSettings()
    }
}
