package com.vallaren.cloud.modules.carmanager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.blesdk.ble.BleCommandSender
import com.vallaren.blesdk.ble.NiuBleOtaManager
import callback.Callback2
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.FotaUpdateSettingActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.carmanager.bean.DeviceOtaBean
import com.vallaren.cloud.modules.carmanager.bean.OtaDeviceType
import com.vallaren.cloud.modules.carmanager.dialog.OTAUpdateSuccessDialog
import com.vallaren.cloud.modules.carmanager.util.TelinkOtaHelper
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.config.ThemeManager
import app.toast2.ToastUtils
import java.io.File

/**
 * Firmware update of a FOTA vehicle, module by module (ECU, dashboard, motor controller,
 * battery...). The cloud says which modules have a new version; "update now" first checks that
 * the vehicle may take it (ConditionCallback), then each module in turn is either updated by the
 * cloud over the vehicle's own network (polled until it reports success), or downloaded here
 * (DownloadCallback) and sent to the vehicle over the car link (CustomMtuCallback, then the BLE
 * transfer). The automatic update switch turns the cloud's own updates on or off.
 */
class FotaUpdateActivity : BaseActivityNew(), NiuBleOtaManager.OtaListener, TelinkOtaHelper.OtaCallback {

    companion object {
        private const val TAG = "FotaUpdateActivityTag"
        private const val EXTRA_SN = "sn"
        private const val EXTRA_AUTO_OTA = "auto_ota"

        private const val MSG_DOWNLOAD_PROGRESS = 1
        private const val MSG_DOWNLOAD_SUCCESS = 2
        private const val MSG_DOWNLOAD_FAIL = 3
        private const val MSG_POLL_IOT = 4

        /** How often and how long a cloud update is polled. */
        private const val POLL_INTERVAL = 5000L
        private const val POLL_LIMIT = 600_000L

        @JvmStatic
        fun start(context: Context, sn: String, autoOtaOn: Boolean) {
            context.startActivity(createIntent(context, sn, autoOtaOn))
        }

        @JvmStatic
        fun start(activity: Activity, sn: String, autoOtaOn: Boolean, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, sn, autoOtaOn), requestCode)
        }

        private fun createIntent(context: Context, sn: String, autoOtaOn: Boolean) =
            NavigationUtils.createIntentForClass(context, FotaUpdateActivity::class.java).apply {
                putExtra(EXTRA_SN, sn)
                putExtra(EXTRA_AUTO_OTA, autoOtaOn)
            }
    }

    private val binding by lazy { FotaUpdateSettingActivityBinding.inflate(layoutInflater) }

    private var sn = ""
    private var updateId = ""
    /** The modules with a new version, in update order. */
    private val otaItems = ArrayList<DeviceOtaBean.Item>()
    private var pollStart = 0L

    val isDarkTheme: Boolean = ThemeManager.getInstance().isDarkMode()
    var isUpdating = false
    var currentOtaItem: DeviceOtaBean.Item? = null
    /** True from "update now" until the vehicle passed its first condition check. */
    var isFirstCheck = false
    /** Set when the MTU exchange failed before a BLE transfer, so the transfer keeps small packets. */
    var firstBleTry = false

    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (!isFinishing) onHandlerMessage(msg)
        }
    }

    override fun createContentView(): View = binding.root

    override fun getTitleBarText(): String = getString(R.string.N_67_C_20)

    override fun initViews() {
        super.initViews()
        sn = intent.getStringExtra(EXTRA_SN) ?: ""
        binding.switchAutoUpdate.isChecked = intent.getBooleanExtra(EXTRA_AUTO_OTA, false)
        binding.switchAutoUpdate.setOnClickListener { setAutoOta(binding.switchAutoUpdate.isChecked) }
        binding.updateNowTv.setOnClickListener { onUpdateNowClicked() }
        refreshOtaState()
        loadOtaInfo()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        NiuBleOtaManager.getInstance().setOtaListener(null)
        TelinkOtaHelper.instance.setCallback(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (isUpdating) {
            ToastUtils.show(R.string.Text_1507_L)
            return
        }
        super.onBackPressed()
    }

    private fun setAutoOta(on: Boolean) {
        CarManager.setAutoOta(sn, on, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                binding.switchAutoUpdate.isChecked = !on
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * Asks the cloud for new firmware, with the module versions the car link reports when it is
     * connected.
     */
    private fun loadOtaInfo() {
        showLoadingDialog()
        val car = CarManager.getInstance().getCarBySn(sn)
        val manager = LordaZoManager.getInstance()
        if (car != null && manager.isCarConnected(sn)) {
            BleCommandHelper.readOtaVersions({ versions, _ -> requestOtaInfo(toDeviceTypes(versions)) }, car.productType)
        } else {
            requestOtaInfo(emptyList())
        }
    }

    private fun toDeviceTypes(versions: Map<String, String>): List<OtaDeviceType> {
        val list = ArrayList<OtaDeviceType>()
        versions["ecu_bt_ver"]?.let { if (it.isNotEmpty()) list.add(OtaDeviceType("ECU_BT", it, "")) }
        list.add(OtaDeviceType("DB", versions["db_sw_ver"] ?: "", versions["db_hw_ver"] ?: ""))
        list.add(OtaDeviceType("FOC", versions["foc_s_ver"] ?: "", versions["foc_h_ver"] ?: ""))
        list.add(OtaDeviceType("BMS", versions["bms_s_ver"] ?: "", versions["bms_h_ver"] ?: ""))
        return list
    }

    private fun requestOtaInfo(devices: List<OtaDeviceType>) {
        CarManager.checkDeviceOtaUpdate(sn, devices, object : RequestCallback<DeviceOtaBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<DeviceOtaBean>) {
                if (isFinishing) return
                dismissLoading()
                val bean = result.data
                otaItems.clear()
                updateId = bean?.id ?: ""
                bean?.items?.forEach { if (it.isHasnew && it.validate()) otaItems.add(it) }
                fillVersions(binding.currentVersionLayout, bean?.items ?: emptyList(), true)
                fillVersions(binding.willUpgradeVersionLayout, otaItems, false)
                refreshOtaState()
            }
        })
    }

    private fun onUpdateNowClicked() {
        if (isUpdating || otaItems.isEmpty()) return
        isUpdating = true
        isFirstCheck = true
        currentOtaItem = otaItems.firstOrNull { it.state != 3 || it.isSupportIot } ?: otaItems[0]
        showLoadingDialog()
        CarManager.getOtaUpdateCondition(sn, ConditionCallback(this, true))
    }

    /**
     * The vehicle passed its condition check: the current module's update starts (requestFlag
     * false only refreshes the screen).
     */
    fun requestOtaTask(requestFlag: Boolean) {
        val item = currentOtaItem
        if (!requestFlag || item == null) {
            dismissLoading()
            refreshOtaState()
            return
        }
        refreshOtaState()
        if (item.isSupportIot) {
            startIotUpdate()
        } else {
            dismissLoading()
            downloadPackage(item)
        }
    }

    /** The cloud updates the vehicle over its own network; its status is polled. */
    private fun startIotUpdate() {
        CarManager.startOtaUpdate(object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                onItemFailed(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                updateId = result.data ?: updateId
                pollStart = System.currentTimeMillis()
                binding.updatingProgressBar.isIndeterminate = true
                handler.sendEmptyMessageDelayed(MSG_POLL_IOT, POLL_INTERVAL)
            }
        }, sn)
    }

    private fun pollIotStatus() {
        CarManager.getOtaStatus(object : RequestCallback<Int>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                pollAgainOrFail()
            }

            override fun onResult(result: ResultSupport<Int>) {
                if (isFinishing) return
                when (result.data) {
                    1 -> onAllDone()
                    0, null -> pollAgainOrFail()
                    else -> onItemFailed(getString(R.string.E_55_C_24))
                }
            }
        }, sn, updateId)
    }

    private fun pollAgainOrFail() {
        if (System.currentTimeMillis() - pollStart < POLL_LIMIT) {
            handler.sendEmptyMessageDelayed(MSG_POLL_IOT, POLL_INTERVAL)
        } else {
            onItemFailed(getString(R.string.E_55_C_24))
        }
    }

    private fun downloadPackage(item: DeviceOtaBean.Item) {
        val url = item.url ?: ""
        val dir = ImageUtils.getStorageDirectory()
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        val file = File(dir, fileName)
        if (file.exists() && file.length() == item.size) {
            item.localFilePath = file.absolutePath
            item.state = 3
            handler.obtainMessage(MSG_DOWNLOAD_SUCCESS, item).sendToTarget()
            return
        }
        item.state = 1
        binding.updatingProgressBar.isIndeterminate = false
        HttpManager.getInstance().downloadFileSimple(url, DownloadCallback(fileName, item, this, file, dir.absolutePath))
    }

    private fun onHandlerMessage(msg: Message) {
        when (msg.what) {
            MSG_DOWNLOAD_PROGRESS -> {
                // the download takes the first tenth of the bar
                binding.updatingProgressBar.progress = msg.arg1 / 10
            }
            MSG_DOWNLOAD_SUCCESS -> {
                val item = msg.obj as? DeviceOtaBean.Item ?: return
                sendCustomMtu(item)
            }
            MSG_DOWNLOAD_FAIL -> onItemFailed(getString(R.string.Text_1665_L))
            MSG_POLL_IOT -> pollIotStatus()
        }
    }

    /** The MTU is agreed with the module before its package goes over BLE. */
    private fun sendCustomMtu(item: DeviceOtaBean.Item) {
        val manager = LordaZoManager.getInstance()
        val mac = manager.mac
        if (!manager.isCarConnected(sn)) {
            onItemFailed(getString(R.string.Text_1302_L))
            return
        }
        val address = BleCommandHelper.getDeviceAddressCode(item.devicetype)
        BleCommandSender.sendCustomMtu(mac, address, CustomMtuCallback(mac, manager.bleController, this, item))
    }

    /** Sends a downloaded package to its module over the car link. */
    fun startBleFirmwareTransfer(item: DeviceOtaBean.Item) {
        if (isFinishing) return
        val manager = LordaZoManager.getInstance()
        if ("ECU_BT" == item.devicetype) {
            val device = manager.bluetoothDevice
            if (device == null) {
                onItemFailed(getString(R.string.Text_1302_L))
                return
            }
            TelinkOtaHelper.instance.init(item.localFilePath) { ok ->
                if (ok != true) {
                    onItemFailed(getString(R.string.E_55_C_24))
                } else {
                    TelinkOtaHelper.instance.setUpgrade(true)
                    TelinkOtaHelper.instance.setCallback(this)
                    TelinkOtaHelper.instance.start(applicationContext, device)
                }
            }
            return
        }
        val address = BleCommandHelper.getDeviceAddressCode(item.devicetype)
        val params = NiuBleOtaManager.OtaParams(
            address, item.localFilePath, manager.mac, manager.bleKey,
            BleCommandHelper.getCrcByDeviceAddress(address, manager.isCanProtocol)
        )
        params.bigPacket = !firstBleTry
        val ota = NiuBleOtaManager.getInstance()
        ota.isUpgrading = true
        ota.startUpgrade(params, object : Callback2<Boolean> {
            override fun onResult(arg: Boolean) {
                if (isFinishing) return
                if (!arg) {
                    ota.isUpgrading = false
                    onItemFailed(getString(R.string.E_55_C_24))
                    return
                }
                ota.setOtaListener(this@FotaUpdateActivity)
                ota.start2()
            }
        })
    }

    override fun onOtaStart(deviceAddress: String) {
        binding.updatingProgressBar.isIndeterminate = false
    }

    override fun onOtaProgress(deviceAddress: String, progress: Int) {
        // the transfer takes the rest of the bar (progress in per-mille)
        binding.updatingProgressBar.progress = 100 + progress * 9 / 10
    }

    override fun onOtaFail(deviceAddress: String, e: NiuBleException, reason: Int) {
        NiuBleOtaManager.getInstance().isUpgrading = false
        onItemFailed(BleCommandHelper.getNiuBleExceptionMessage(this, e))
    }

    override fun onOtaSuccess(deviceAddress: String) {
        NiuBleOtaManager.getInstance().isUpgrading = false
        onItemDone()
    }

    override fun onTelinkOtaStart(callbackTag: String?) {
        onOtaStart("ECU_BT")
    }

    override fun onTelinkOtaProgress(progress: Int, callbackTag: String?) {
        binding.updatingProgressBar.progress = 100 + progress * 9
    }

    override fun onTelinkOtaFail(byConnectFail: Boolean, callbackTag: String?) {
        TelinkOtaHelper.instance.setUpgrade(false)
        onItemFailed(getString(if (byConnectFail) R.string.Text_1302_L else R.string.E_55_C_24))
    }

    override fun onTelinkOtaSuccess(callbackTag: String?) {
        TelinkOtaHelper.instance.setUpgrade(false)
        onItemDone()
    }

    /** One module is done: the next one starts, or the update is over. */
    private fun onItemDone() {
        val item = currentOtaItem ?: return
        otaItems.remove(item)
        val next = otaItems.firstOrNull { !it.isSupportIot }
        if (next == null) {
            onAllDone()
        } else {
            currentOtaItem = next
            refreshOtaState()
            downloadPackage(next)
        }
    }

    private fun onAllDone() {
        isUpdating = false
        currentOtaItem = null
        otaItems.clear()
        refreshOtaState()
        setResult(Activity.RESULT_OK)
        val car = CarManager.getInstance().getCarBySn(sn)
        val dialog = OTAUpdateSuccessDialog(this)
        dialog.setCarInfo(car?.deviceVisibleName ?: sn, sn, car?.productType ?: "")
        dialog.show()
    }

    private fun onItemFailed(message: String) {
        currentOtaItem?.state = 4
        isUpdating = false
        currentOtaItem = null
        refreshOtaState()
        val dialog = OneButtonMsgDialog(this)
        dialog.setTitle(getString(R.string.E_55_C_24))
        dialog.setMessage(message)
        if (isDarkTheme) dialog.applyDarkMode(true)
        dialog.show()
    }

    /** Shows the idle, update-offer or updating state from isUpdating, currentOtaItem and the modules found. */
    fun refreshOtaState() {
        val item = currentOtaItem
        if (isUpdating && item != null) {
            binding.newestVersionTitleTv.visibility = View.GONE
            binding.canUpdateLayout.visibility = View.GONE
            binding.updatingLayout.visibility = View.VISIBLE
            binding.updatingTitleTv.text = getString(R.string.Text_2018_L).format(item.deviceTypeName)
        } else if (otaItems.isNotEmpty()) {
            binding.newestVersionTitleTv.visibility = View.GONE
            binding.updatingLayout.visibility = View.GONE
            binding.canUpdateLayout.visibility = View.VISIBLE
            binding.canUpdateCountTv.text = otaItems.size.toString()
            binding.willUpgradeVersionTitle.visibility = View.VISIBLE
            binding.willUpgradeVersionLayout.visibility = View.VISIBLE
        } else {
            binding.otaStateImageView.setImageResource(R.drawable.ic_ota_no_upgrade_svg)
            binding.newestVersionTitleTv.visibility = View.VISIBLE
            binding.canUpdateLayout.visibility = View.GONE
            binding.updatingLayout.visibility = View.GONE
            binding.willUpgradeVersionTitle.visibility = View.GONE
            binding.willUpgradeVersionLayout.visibility = View.GONE
        }
    }

    /** One row a module: its name, the version (current or new) and, for a new one, its notes. */
    private fun fillVersions(layout: LinearLayout, items: List<DeviceOtaBean.Item>, current: Boolean) {
        layout.removeAllViews()
        items.forEachIndexed { i, item ->
            val row = LayoutInflater.from(this).inflate(R.layout.fota_update_version_item_view, layout, false)
            row.findViewById<View>(R.id.itemLine).visibility = if (i == 0) View.INVISIBLE else View.VISIBLE
            row.findViewById<TextView>(R.id.versionNameTv).text = item.deviceTypeName
            row.findViewById<TextView>(R.id.versionValueTv).text = if (current) item.curVersion else item.version
            val desc = row.findViewById<TextView>(R.id.versionDescTv)
            val notes = item.descLabel
            desc.visibility = if (!current && notes.isNotEmpty()) View.VISIBLE else View.GONE
            desc.text = notes
            layout.addView(row)
        }
        layout.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }
}
