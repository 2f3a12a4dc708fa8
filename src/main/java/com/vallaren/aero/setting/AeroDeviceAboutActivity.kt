package com.vallaren.aero.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import app.ble.config.ProtocolFields
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroCommonSettingAboutActivityBinding
import com.vallaren.cloud.store.CarShareStore
import log.Logger2

/**
 * The watch's "about" page: its name, model, serial number, firmware version, Bluetooth address
 * and storage, read from the device. The name opens the rename screen, and a new name is written
 * back to the device.
 */
class AeroDeviceAboutActivity : AeroBaseActivity(), View.OnClickListener {
    companion object {
        private const val TAG = "AeroDeviceAboutActivityTag"
        private const val REQUEST_RENAME = 0x0A
    }

    private val binding by lazy { AeroCommonSettingAboutActivityBinding.inflate(layoutInflater) }

    override fun getRootView(): View? = binding.root

    override fun getTitleBarText(): String = resources.getString(R.string.aero_about)

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        binding.nameMenu.setLeftText(R.string.aero_device_name)
        binding.modelMenu.setLeftText(R.string.aero_device_model)
        binding.serialNumberMenu.setLeftText(R.string.aero_device_sn)
        binding.versionMenu.setLeftText(R.string.aero_device_version)
        binding.bleMenu.setLeftText(R.string.aero_device_mac)
        binding.totalCapacityMenu.setLeftText(R.string.aero_device_space)
        binding.availableCapacityMenu.setLeftText(R.string.aero_device_free_space)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.nameMenu.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.nameMenu.setOnClickListener(null)
    }

    override fun loadSettings() {
        super.loadSettings()
        if (isScanningAndToast()) return
        if (!isConnected()) {
            toastConnectionFail()
            return
        }
        if (isBusyAndToast()) return
        showLoadingDialog()
        val fields = ArrayList<Any>(7)
        fields.add(ProtocolFields.readField(ProtocolFields.DEV_NAME))
        fields.add(ProtocolFields.readField(ProtocolFields.DEV_MODEL))
        fields.add(ProtocolFields.readField(ProtocolFields.DEV_SN))
        fields.add(ProtocolFields.readField(ProtocolFields.DEV_SW_VERNO))
        fields.add(ProtocolFields.readField(ProtocolFields.DEV_MAC))
        fields.add(ProtocolFields.readField(ProtocolFields.DEV_SPACE))
        fields.add(ProtocolFields.readField(ProtocolFields.DEV_FREE_SPACE))
        postReadCmd("readDeviceInfo", fields, object : BleCommand.ResultCallback {
            override fun onSuccess(response: String) {
                if (isFinishing) return
                dismissLoading()
                Logger2.info(TAG, "readDeviceInfo, $response")
                val json = RideTrackUtils.parseJsonObject(response)
                if (json == null) {
                    showTip()
                    return
                }
                binding.nameMenu.setRightText(json.getString(ProtocolFields.DEV_NAME) ?: "")
                binding.modelMenu.setRightText(json.getString(ProtocolFields.DEV_MODEL) ?: "")
                binding.serialNumberMenu.setRightText(json.getString(ProtocolFields.DEV_SN) ?: "")
                binding.versionMenu.setRightText(json.getString(ProtocolFields.DEV_SW_VERNO) ?: "")
                binding.bleMenu.setRightText(json.getString(ProtocolFields.DEV_MAC) ?: "")
                binding.totalCapacityMenu.setRightText(json.getString(ProtocolFields.DEV_SPACE) ?: "")
                binding.availableCapacityMenu.setRightText(json.getString(ProtocolFields.DEV_FREE_SPACE) ?: "")
            }

            override fun onError(error: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                Logger2.warn(TAG, "readDeviceInfo, $error")
                toastBleException(error)
            }
        })
    }

    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        if ("rename" == retryExtra) {
            renameDevice(pendingName)
        } else {
            loadSettings()
        }
    }

    /**
     * The name picked on the rename screen, kept for a retry after a reconnect.
     */
    private var pendingName = ""

    private fun renameDevice(name: String) {
        pendingName = name
        if (isScanningAndToast()) return
        if (!isConnected()) {
            toastConnectionFail("rename")
            return
        }
        if (isBusyAndToast()) return
        showLoadingDialog()
        postWriteCmd("setDevName", ProtocolFields.writeField(ProtocolFields.DEV_NAME, name),
            object : BleCommand.ResultCallback {
                override fun onSuccess(response: String) {
                    if (isFinishing) return
                    dismissLoading()
                    binding.nameMenu.setRightText(name)
                }

                override fun onError(error: NiuBleException) {
                    if (isFinishing) return
                    dismissLoading()
                    Logger2.warn(TAG, "setDevName, $error")
                    toastBleException(error)
                }
            })
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.nameMenu) {
            val intent = Intent(applicationContext, AeroUpdateDeviceNameActivity::class.java)
            intent.putExtra("name", binding.nameMenu.getRightTextView().text.toString())
            intent.putExtra("sn", CarShareStore.getInstance().sn)
            startActivityForResult(intent, REQUEST_RENAME)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_RENAME && resultCode == Activity.RESULT_OK) {
            val newName = data?.getStringExtra("name") ?: ""
            if (newName.isNotEmpty() && newName != binding.nameMenu.getRightTextView().text.toString()) {
                renameDevice(newName)
            }
        }
    }
}
