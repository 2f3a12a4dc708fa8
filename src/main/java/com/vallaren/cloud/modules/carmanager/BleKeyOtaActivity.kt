package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.vallaren.blesdk.ble.lib.BleManager2
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice
import com.vallaren.blesdk.ble.lib.bluetooth.ScanParams
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.BlekeyOtaActivityBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.carmanager.bean.BleKeyOtaInfo
import com.vallaren.cloud.modules.carmanager.util.TelinkOtaHelper
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.HttpManager
import app.toast2.ToastUtils
import log.Logger2
import java.io.File

/**
 * Firmware update of a vehicle's BLE key fobs (up to two). Each key's package is downloaded
 * (DownloadCallback), the key is found by a scan for its MAC (ScanCallback), and the package is
 * sent to it over BLE; then the next key follows.
 */
class BleKeyOtaActivity : BaseActivityNew(), TelinkOtaHelper.OtaCallback {

    companion object {
        const val BLE_KEY_1_TYPE = "ble_key_1"
        const val BLE_KEY_2_TYPE = "ble_key_2"
        private const val TAG = "BleKeyOtaActivityTag"
        private const val EXTRA_OTA_INFO = "ota_info"

        private const val MSG_DOWNLOAD_SUCCESS = 2
        private const val MSG_DOWNLOAD_FAIL = 3

        @JvmStatic
        fun start(context: Context, otaInfo: BleKeyOtaInfo) {
            val intent = NavigationUtils.createIntentForClass(context, BleKeyOtaActivity::class.java)
            intent.putExtra(EXTRA_OTA_INFO, otaInfo)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { BlekeyOtaActivityBinding.inflate(layoutInflater) }

    var otaInfo = BleKeyOtaInfo()
    var bleDevice1: BleDevice? = null
    var bleDevice2: BleDevice? = null
    /** A scan for a key is running; cleared when it ends. */
    var scanStarted = false
    /** This screen stopped the scan itself (no failure is shown then). */
    var scanCancelled = false
    private var upgradingType = ""

    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (isFinishing) return
            when (msg.what) {
                MSG_DOWNLOAD_SUCCESS -> onPackagesReady()
                MSG_DOWNLOAD_FAIL -> onOtaFailed(msg.obj as? String ?: "", getString(R.string.Text_1665_L))
            }
        }
    }

    override fun createContentView(): View = binding.root

    override fun getTitleBarText(): String = getString(R.string.N_67_C_20)

    override fun initViews() {
        super.initViews()
        (intent.getSerializableExtra(EXTRA_OTA_INFO) as? BleKeyOtaInfo)?.let { otaInfo = it }
        binding.updatingProgressBar.visibility = View.GONE
        binding.updatingProgressTv.visibility = View.GONE
        binding.bleKeyOtaStartBtn.setOnClickListener { startOta() }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        if (scanStarted) {
            scanCancelled = true
            BleManager2.getInstance().cancelScan()
        }
        TelinkOtaHelper.instance.setCallback(null)
        super.onDestroy()
    }

    private fun startOta() {
        if (!otaInfo.validate()) {
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        binding.bleKeyOtaStartBtn.isEnabled = false
        binding.updatingProgressBar.visibility = View.VISIBLE
        binding.updatingProgressTv.visibility = View.VISIBLE
        binding.updatingProgressBar.isIndeterminate = true
        showLoadingDialog()
        if (otaInfo.ble1Validate()) download(BLE_KEY_1_TYPE)
        if (otaInfo.ble2Validate()) download(BLE_KEY_2_TYPE)
    }

    private fun download(keyType: String) {
        val item = if (keyType == BLE_KEY_1_TYPE) otaInfo.ota1 else otaInfo.ota2
        val dir = ImageUtils.getStorageDirectory().absolutePath
        val url = item.url
        val fileName = keyType + "_" + url.substring(url.lastIndexOf('/') + 1)
        val file = File(dir, fileName)
        if (keyType == BLE_KEY_1_TYPE) otaInfo.setState1(1) else otaInfo.setState2(1)
        HttpManager.getInstance().downloadFileSimple(url, DownloadCallback(fileName, file, this, keyType, item.size, dir))
    }

    /** A package is ready: once no download is pending, the first ready key is looked for. */
    private fun onPackagesReady() {
        if (otaInfo.getState1() == 1 || otaInfo.getState2() == 1) return
        when {
            otaInfo.getState1() == 2 -> scanTargetDevice(BLE_KEY_1_TYPE, otaInfo.getMac1())
            otaInfo.getState2() == 2 -> scanTargetDevice(BLE_KEY_2_TYPE, otaInfo.getMac2())
            else -> dismissLoading()
        }
    }

    /** Scans for the key with this MAC; ScanCallback starts its upgrade when it is found. */
    fun scanTargetDevice(keyType: String, mac: String) {
        if (scanStarted) return
        scanStarted = true
        scanCancelled = false
        BleManager2.getInstance().scan(ScanParams(), ScanCallback(keyType, this, mac))
    }

    fun startUpgrade(keyType: String) {
        val device = (if (keyType == BLE_KEY_1_TYPE) bleDevice1 else bleDevice2)?.device
        val path = if (keyType == BLE_KEY_1_TYPE) otaInfo.getFilePath1() else otaInfo.getFilePath2()
        if (device == null) {
            onOtaFailed(keyType, getString(R.string.Text_1395_L))
            return
        }
        upgradingType = keyType
        TelinkOtaHelper.instance.init(path) { ok ->
            if (ok != true) {
                onOtaFailed(keyType, getString(R.string.E_55_C_24))
            } else {
                TelinkOtaHelper.instance.setCallbackTag(keyType)
                TelinkOtaHelper.instance.setCallback(this)
                TelinkOtaHelper.instance.start(applicationContext, device)
            }
        }
    }

    fun onOtaFailed(keyType: String, msg: String) {
        Logger2.w(TAG, "onOtaFailed $keyType $msg")
        dismissLoading()
        if (keyType == BLE_KEY_1_TYPE) otaInfo.setState1(4) else if (keyType == BLE_KEY_2_TYPE) otaInfo.setState2(4)
        ToastUtils.show(msg)
        binding.bleKeyOtaStartBtn.isEnabled = true
        binding.updatingProgressBar.visibility = View.GONE
        binding.updatingProgressTv.visibility = View.GONE
    }

    override fun onTelinkOtaStart(callbackTag: String?) {
        dismissLoading()
        binding.updatingProgressBar.isIndeterminate = false
        binding.updatingProgressBar.progress = 0
    }

    override fun onTelinkOtaProgress(progress: Int, callbackTag: String?) {
        binding.updatingProgressBar.progress = progress
        binding.updatingProgressTv.text = "$progress%"
    }

    override fun onTelinkOtaFail(byConnectFail: Boolean, callbackTag: String?) {
        onOtaFailed(callbackTag ?: upgradingType, getString(R.string.E_55_C_24))
    }

    /** A key is updated: the other one follows if its package is ready, else the screen is done. */
    override fun onTelinkOtaSuccess(callbackTag: String?) {
        val keyType = callbackTag ?: upgradingType
        if (keyType == BLE_KEY_1_TYPE) otaInfo.setState1(3) else otaInfo.setState2(3)
        if (keyType == BLE_KEY_1_TYPE && otaInfo.getState2() == 2) {
            showLoadingDialog()
            scanTargetDevice(BLE_KEY_2_TYPE, otaInfo.getMac2())
            return
        }
        ToastUtils.show(R.string.Text_1301_L)
        setResult(RESULT_OK)
        finish()
    }
}
