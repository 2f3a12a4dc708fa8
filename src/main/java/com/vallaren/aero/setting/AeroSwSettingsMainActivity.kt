/*
 * Runs a device settings screen over BLE. loadSettings reads the hardware version, nordic version,
 * GPRS data state and auto power-off code in one read command. It fills the GSM switch and the
 * cached power-off code, then asks the server whether a firmware upgrade exists, which shows or
 * hides the upgrade badge. The GSM switch and the auto power-off choice are written back to the
 * device with write commands. On success each value is also reported to the server. The auto sync
 * switch is stored only in the local database. Whenever the code moves the GSM switch itself, it
 * disables the switch first so that onCheckedChanged ignores the change.
 */
package com.vallaren.aero.setting

import com.vallaren.aero.AeroBleManager
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import app.ble.config.ProtocolFields
import app.toast2.ToastUtils
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.AeroCommonChooseActivity
import com.vallaren.aero.bean.AeroChosenData
import com.vallaren.aero.bean.AeroNordicVersion
import com.vallaren.aero.db.AeroAppSettingPo
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroSettingSwMainActivityBinding
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import ble2.BleConnectionManager
import events.AeroUpgradeFinishEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.MessageFormat

/**
 * Acts as its own click and checked-change listener; setEventListener attaches the menus, switches
 * and EventBus, and clearEventListener detaches the same set.
 */
class AeroSwSettingsMainActivity : AeroBaseActivity() , View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private val logTag = "AeroSwSettingsMainActivityTag"
    /**
     * Inflated lazily on first access, so getRootView and every later binding use share one
     * instance.
     */
    private val binding by lazy { AeroSettingSwMainActivityBinding.inflate(layoutInflater) }
    /**
     * Set only when the server answers that a newer version exists; otherwise it stays null and is
     * passed to the upgrade screen as null.
     */
    var nordicVersion: AeroNordicVersion? = null
    /**
     * Holds the last nordic version read from the device, even an empty one, for the upgrade
     * screen extra.
     */
    var currentVersion = ""
    /**
     * Null when no row exists for the current sn; onCheckedChanged then creates one on the first
     * auto sync toggle.
     */
    var aeroAppSetting : AeroAppSettingPo? = null
    /**
     * Cached power-off option code, one of "0" to "3" once read or written. It marks the selected
     * picker row and lets onActivityResult skip writing an unchanged value.
     */
    var cpm_settings_auto_poweroff = "0"


    /**
     * Stores the version before the empty check, so the upgrade screen receives whatever was read
     * even when no server query is made.
     */
    private fun requestNordicVersion(nordicVerNo : String, hwVerNo : String){
        Logger2.info(logTag, "requestNordicVerNo, $nordicVerNo $hwVerNo")
        currentVersion = nordicVerNo
        // If either version is empty there is no request, and the badge keeps its previous
        // visibility.
        if(nordicVerNo.isEmpty() || hwVerNo.isEmpty()) return
        AeroApi.getSwOtaVersion(CarShareStore.getInstance().getSn(), nordicVerNo,hwVerNo, object : RequestCallback<AeroNordicVersion>(){
            override fun onFailure(msg: String, status: Int) {
                Logger2.error(logTag, "getNordicVerNo.onError, $msg")
                // Callbacks can arrive after the activity starts finishing; returning early avoids
                // touching a closing UI.
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
                binding.hasUpgradeImg.visibility = View.INVISIBLE
            }

            override fun onResult(result: ResultSupport<AeroNordicVersion>) {
                Logger2.info(logTag, "getNordicVerNo.onSuccess")
                if (isFinishing) return
                dismissLoading()
                // The badge shows only when data is present and isHasnew is true; a null body or
                // no new version hides it and leaves nordicVersion unchanged.
                if(result.data != null && result.data!!.isHasnew) {
                    binding.hasUpgradeImg.visibility = View.VISIBLE
                    nordicVersion = result.data
                }else{
                    binding.hasUpgradeImg.visibility = View.INVISIBLE
                }
            }

        })

    }

    override fun getRootView(): View? {
        return binding.root
    }

    override fun getTitleBarText(): String{
        return resources.getString(R.string.N_23_C_20)
    }

    /**
     * The checks run in a fixed order: scanning, then connection, then busy. When not connected,
     * it registers a retry listener that calls this method again with the same value, then returns
     * without writing.
     */
    private fun setAutoPowerOff(value : String){
        if(isScanningAndToast()) return

        if (!isConnected()) {
            setRetryListener(object : AeroBaseActivity.RetryListener {
                override fun onRetry(retryExtra: String) {
                    setAutoPowerOff(value)
                }
            })
            return
        }

        if (isBusyAndToast()) return

        Logger2.info(logTag, "setAeroAutoPower")
        showLoadingDialog()
        val cmdList = ArrayList<Any>(1)
        cmdList.add(ProtocolFields.writeField("cpm_settings_auto_poweroff", value))
        postWriteCmd("setAeroAutoPower", cmdList, object : BleCommand.ResultCallback{
            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                Logger2.error(logTag, "setAeroAutoPower.onCmdDataExecuteFail, $e")
                toastBleException(e)
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) return
                dismissLoading()
                // The cache changes only after the device confirms, so a failed write leaves the
                // picker marking the old option.
                cpm_settings_auto_poweroff = value
                Logger2.info(logTag, "setAeroAutoPower.onCmdDataExecuteResponse, $responseData")
                AeroApi.setProfileLogged(CarShareStore.getInstance().getSn(), false,
                    "cpm_settings_auto_poweroff", value)
            }

        })

    }

    /**
     * Every early exit and the error path flip the switch back to !isOpen while it is disabled.
     * Example: the user turns it on while busy, so the switch is set to off while disabled.
     * onCheckedChanged then sees isEnabled false and does not call this method again.
     */
    private fun setGsmOpen(isOpen : Boolean){
        if(isScanningAndToast()){
            binding.gsmOpenSwitchBtn.isEnabled = false
            binding.gsmOpenSwitchBtn.setCheckedImmediately(!isOpen)
            binding.gsmOpenSwitchBtn.isEnabled = true
            return
        }

        // The retry listener calls this method again with the original isOpen, while the switch is
        // shown reverted until then.
        if (!isConnected()) {
            setRetryListener(object : AeroBaseActivity.RetryListener {
                override fun onRetry(retryExtra: String) {
                    setGsmOpen(isOpen)
                }
            })
            binding.gsmOpenSwitchBtn.isEnabled = false
            binding.gsmOpenSwitchBtn.setCheckedImmediately(!isOpen)
            binding.gsmOpenSwitchBtn.isEnabled = true
            return
        }

        if (isBusyAndToast()){
            binding.gsmOpenSwitchBtn.isEnabled = false
            binding.gsmOpenSwitchBtn.setCheckedImmediately(!isOpen)
            binding.gsmOpenSwitchBtn.isEnabled = true
            return
        }

        Logger2.info(logTag, "setAeroGsmOpen")
        showLoadingDialog()
        // The device field takes "1" for on and "0" for off, the same encoding loadSettings
        // compares against.
        val value = if(isOpen) "1" else "0"
        val cmdList = ArrayList<Any>(1)
        cmdList.add(ProtocolFields.writeField("cpm_gprs_data_state", value))
        postWriteCmd("setAeroGsmOpen", cmdList, object : BleCommand.ResultCallback{
            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                Logger2.error(logTag, "setAeroGsmOpen.onCmdDataExecuteFail, $e")
                toastBleException(e)
                // Reverts the switch so it matches the device state that the failed write left
                // unchanged.
                binding.gsmOpenSwitchBtn.isEnabled = false
                binding.gsmOpenSwitchBtn.setCheckedImmediately(!isOpen)
                binding.gsmOpenSwitchBtn.isEnabled = true
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) return
                dismissLoading()
                // Uses the same flag index 2 that loadSettings writes, so both keep the cached GSM
                // state in step.
                AeroSettingsCache.setFeatureFlag( 2 ,isOpen)
                Logger2.info(logTag, "setAeroGsmOpen.onCmdDataExecuteResponse, $responseData")
                AeroApi.setProfileLogged(CarShareStore.getInstance().getSn(), false,
                    "cpm_gprs_data_state", value)
            }

        })

    }

    /**
     * When no stored setting exists for the sn, auto sync is shown as on by default.
     */
    override fun initViews() {
        super.initViews()
        aeroAppSetting = AeroDbDao.getAppSettingBySn(this.applicationContext, CarShareStore.getInstance().getSn())
        Logger2.info(logTag, "initView aeroAppSetting = $aeroAppSetting")
        binding.autoSyncSwitchBtn.setCheckedImmediately(aeroAppSetting?.isSwAutoSyncRidingData ?: true)
    }

    /**
     * Undoes everything setEventListener attached, including the EventBus registration, so the two
     * must stay paired.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        binding.aboutMenu.setOnClickListener(null)
        binding.upgradeMenu.setOnClickListener(null)
        binding.displayAndBrightnessMenu.setOnClickListener(null)
        binding.voiceMenu.setOnClickListener(null)
        binding.dataRecordMenu.setOnClickListener(null)
        binding.autoShutdownMenu.setOnClickListener(null)
        binding.dateMenu.setOnClickListener(null)
        binding.languageAndUnitMenu.setOnClickListener(null)
        binding.resetMenu.setOnClickListener(null)
        binding.autoSyncSwitchBtn.setOnCheckedChangeListener(null)
        binding.gsmOpenSwitchBtn.setOnCheckedChangeListener(null)
    }

    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        binding.aboutMenu.setOnClickListener(this)
        binding.upgradeMenu.setOnClickListener(this)
        binding.displayAndBrightnessMenu.setOnClickListener(this)
        binding.voiceMenu.setOnClickListener(this)
        binding.dataRecordMenu.setOnClickListener(this)
        binding.autoShutdownMenu.setOnClickListener(this)
        binding.dateMenu.setOnClickListener(this)
        binding.languageAndUnitMenu.setOnClickListener(this)
        binding.resetMenu.setOnClickListener(this)
        binding.autoSyncSwitchBtn.setOnCheckedChangeListener(this)
        binding.gsmOpenSwitchBtn.setOnCheckedChangeListener(this)
    }

    /**
     * A retry reloads the whole settings read rather than repeating a single write.
     */
    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        loadSettings()
    }

    /**
     * Unlike the write methods, a missing connection only shows a toast here and registers no
     * retry listener.
     */
    override fun loadSettings() {
        super.loadSettings()
        if (isScanningAndToast()){
            return
        }
        if (!isConnected()){
            toastConnectionFail()
            return
        }

        if (isBusyAndToast()) return

        showLoadingDialog()
        // All four fields go in one read command, so a single response carries every value the
        // screen needs.
        val cmdList = ArrayList<Any>(4)
        cmdList.add(ProtocolFields.readField("cpm_dev_hw_verno"))
        cmdList.add(ProtocolFields.readField("cpm_nordic_verno"))
        cmdList.add(ProtocolFields.readField("cpm_gprs_data_state"))
        cmdList.add(ProtocolFields.readField("cpm_settings_auto_poweroff"))

        postReadCmd("readCommonSettingsInfo", cmdList, object : BleCommand.ResultCallback{
            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                Logger2.error(logTag, "readCommonSettingsInfo.onCmdDataExecuteFail, $e")
                toastBleException(e)
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) return
                dismissLoading()
                Logger2.info(logTag, "readCommonSettingsInfo.onCmdDataExecuteResponse, $responseData")
                // A response that does not parse as a JSON object shows a tip, and the switch and
                // cached values are left unchanged.
                val jsonObj = RideTrackUtils.parseJsonObject(responseData)
                if (jsonObj != null) {
                    // Missing version fields become empty strings, which makes
                    // requestNordicVersion skip the server query.
                    requestNordicVersion(nordicVerNo = jsonObj.getString("cpm_nordic_verno").orEmpty(),
                        hwVerNo = jsonObj.getString("cpm_dev_hw_verno").orEmpty())
                    // Disabling the switch around setCheckedImmediately stops onCheckedChanged
                    // from sending the value just read back to the device.
                    binding.gsmOpenSwitchBtn.isEnabled = false
                    // Any value other than "1", including a missing one, is treated as off.
                    val isGsmOn = "1" == jsonObj.getString("cpm_gprs_data_state")
                    AeroSettingsCache.setFeatureFlag( 2 ,isGsmOn)
                    binding.gsmOpenSwitchBtn.setCheckedImmediately(isGsmOn)
                    binding.gsmOpenSwitchBtn.isEnabled = true
                    // A missing field becomes "", which matches no picker option, so nothing is
                    // preselected and any choice counts as a change.
                    cpm_settings_auto_poweroff = jsonObj.getString("cpm_settings_auto_poweroff").orEmpty()
                } else {
                    showTip()
                }
            }

        })

    }

    /**
     * When DisplayViewUtils.checkNetworkState() returns true, no menu click is handled at all.
     */
    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when(v?.id){
            R.id.languageAndUnitMenu ->{
                val intent = Intent(this.applicationContext,
                    AeroSettingLanguageAndUnitActivity::class.java)
                // Most setting screens receive the current sn as the "sn" extra. The volume, time,
                // reset and about screens are started without it.
                intent.putExtra("sn", CarShareStore.getInstance().getSn())
                startActivity(intent)
            }
            R.id.dataRecordMenu ->{
                val intent = Intent(this.applicationContext,
                    AeroSettingDataRecordActivity::class.java)
                intent.putExtra("sn", CarShareStore.getInstance().getSn())
                startActivity(intent)
            }
            R.id.voiceMenu ->{
                val intent = Intent(this.applicationContext,
                    AeroSettingVolumeActivity::class.java)
                startActivity(intent)
            }
            R.id.displayAndBrightnessMenu ->{
                val intent = Intent(this.applicationContext,
                    AeroSettingBrightnessActivity::class.java)
                intent.putExtra("sn", CarShareStore.getInstance().getSn())
                startActivity(intent)
            }
            // Builds four options with codes "0" to "3". Codes "1", "2" and "3" format 3, 5 and 10
            // into the same string resource. Each option is marked selected when its code equals
            // the cached value, and the result returns under request code 10.
            R.id.autoShutdownMenu ->{
                val intent = Intent(this.applicationContext,
                    AeroCommonChooseActivity::class.java)
                val list = ArrayList<AeroChosenData>()
                list.add(AeroChosenData(resources.getString(R.string.N_51_C_32), "0", "0" == cpm_settings_auto_poweroff))
                list.add(AeroChosenData(MessageFormat.format(resources.getString(R.string.N_115_C_20),
                    "3"), "1", "1" == cpm_settings_auto_poweroff))
                list.add(AeroChosenData(MessageFormat.format(resources.getString(R.string.N_115_C_20),
                    "5"), "2", "2" == cpm_settings_auto_poweroff))
                list.add(AeroChosenData(MessageFormat.format(resources.getString(R.string.N_115_C_20),
                    "10"), "3", "3" == cpm_settings_auto_poweroff))
                intent.putExtra("dataTitle", resources.getString(R.string.N_73_C_32))
                intent.putExtra("keyDataType", "autoPowerOff")
                intent.putExtra("dataList", list)
                startActivityForResult(intent, 10)
            }
            R.id.dateMenu ->{
                val intent = Intent(this.applicationContext,
                    AeroSettingTimeActivity::class.java)
                startActivity(intent)
            }
            R.id.upgradeMenu ->{
                // When no device is found for the sensor sn, an empty mac is passed.
                val bleDevice = BleConnectionManager.getInstance().getFirstDevice(AeroBleManager.getInstance().getSensorSn())
                val intent = Intent(this.applicationContext,
                    AeroNordicUpgradeActivity::class.java)
                // Holds null unless the server reported a newer version.
                intent.putExtra("nordicVersion", nordicVersion)
                intent.putExtra("currentVersion", currentVersion)
                intent.putExtra("bleMac", bleDevice?.mac ?: "")
                intent.putExtra("bleDeviceType", "1")
                startActivity(intent)
            }
            R.id.resetMenu ->{
                val intent = Intent(this.applicationContext,
                    AeroDeviceResetActivity::class.java)
                startActivity(intent)
            }
            R.id.aboutMenu -> {
                val intent = Intent(this.applicationContext,
                    AeroDeviceAboutActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(logTag, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")
        // Only a successful result from the power-off picker, with request code 10 and data
        // present, is acted on.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            val keyType = data.getStringExtra("keyDataType") ?: ""
            // Missing extras become "", which still differs from a read value and would be written
            // to the device.
            val keyData = data.getStringExtra("keyDataValue") ?: ""
            Logger2.debug(logTag, "onActivityResult, dataType=$keyType , dataValue=$keyData")
            // Example: the cached value is "2" and the user picks "2" again, so no command is
            // sent.
            if(keyData == cpm_settings_auto_poweroff) return
            setAutoPowerOff(keyData)
        }
    }

    /**
     * Registered through EventBus in setEventListener and delivered on the main thread. Only a
     * successful upgrade hides the badge; a failed one leaves it as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAeroUpgradeFinishEvent(event: AeroUpgradeFinishEvent) {
        Logger2.info(logTag, "onAeroUpgradeFinishEvent， $event")
        if (isFinishing) return
        if(event.success){
            binding.hasUpgradeImg.visibility = View.INVISIBLE
        }
    }

    /**
     * Runs for both user and programmatic changes. Programmatic GSM changes are filtered by the
     * isEnabled check, and a true result from checkNetworkState drops the change without sending
     * anything.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when(buttonView?.id){
           R.id.autoSyncSwitchBtn ->{
               // Creates the record on first use, keyed by the current sn, so the save has a row
               // to write.
               if (aeroAppSetting == null) {
                   aeroAppSetting = AeroAppSettingPo()
                   aeroAppSetting!!.sn = CarShareStore.getInstance().getSn()
               }
               // This switch is saved only to the local database; no BLE command or server call is
               // made.
               aeroAppSetting!!.isSwAutoSyncRidingData = isChecked
               AeroDbDao.saveAppSetting(applicationContext, aeroAppSetting)
           }
            R.id.gsmOpenSwitchBtn ->{
                // A disabled switch means the code itself moved it, so only user toggles reach
                // setGsmOpen.
                if(binding.gsmOpenSwitchBtn.isEnabled)
                    setGsmOpen(isChecked)
            }
        }
    }
}
