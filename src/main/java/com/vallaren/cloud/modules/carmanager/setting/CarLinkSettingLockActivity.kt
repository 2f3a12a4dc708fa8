package com.vallaren.cloud.modules.carmanager.setting

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CarLinkSettingLockActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.model.CarLinkSettingLockViewModel
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import ble.key.BleKeyManager
import lordazo.DeviceKey
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils

/**
 * Car link lock settings of one vehicle: how near the phone must come for the vehicle to unlock
 * (close, middle, far), how long the vehicle stays on after the phone leaves (5, 10 or 15 s), the
 * phone-key row and the pairing reset. With the car link connected the values are read from and
 * written to the vehicle over BLE and then recorded in the cloud; otherwise the cloud sends them.
 */
class CarLinkSettingLockActivity :
    BaseMVVMBlePermissionActivity<CarLinkSettingLockActivityBinding, CarLinkSettingLockViewModel>() {

    companion object {
        private const val EXTRA_SHOW_PHONE_KEY = "show_phone_key"

        /** The unlock distances of the three nodes, in percent of the signal range. */
        private val DISTANCE_PERCENTS = intArrayOf(0, 50, 100)

        /** The power-off delays of the three nodes, in seconds. */
        private val POWER_OFF_SECONDS = intArrayOf(5, 10, 15)

        @JvmStatic
        fun launch(context: Context, sn: String, showPhoneKey: Boolean) {
            val intent = NavigationUtils.createIntentForClass(context, CarLinkSettingLockActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra(EXTRA_SHOW_PHONE_KEY, showPhoneKey)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(activity: Activity, sn: String, showPhoneKey: Boolean) {
            launch(activity, sn, showPhoneKey)
        }
    }

    /** The vehicle's unlock signal threshold (RSSI) and power-off delay as last read. */
    private var currentUnlockRssi = 1000
    private var currentPowerOffSeconds = -1
    private var currentSensingType = ""
    private var curSensingDevice = ""

    override fun getViewModelClass(): Class<CarLinkSettingLockViewModel> = CarLinkSettingLockViewModel::class.java

    override fun createViewBinding(): CarLinkSettingLockActivityBinding =
        CarLinkSettingLockActivityBinding.inflate(layoutInflater)

    override fun getTitleBarText(): String = getString(R.string.Text_1667_L)

    override fun eventBusEnable(): Boolean = true

    private fun isConnected(): Boolean = CarLinkSettingHelper.isCarConnected(mSn, mCarManageBean)

    override fun onInitView(savedInstanceState: android.os.Bundle?) {
        super.onInitView(savedInstanceState)
        val car = mCarManageBean
        binding.carLinkUnlockDistanceToggleBtn.setMaxCount(DISTANCE_PERCENTS.size - 1)
        binding.carLinkUnlockDistanceToggleBtn.max = DISTANCE_PERCENTS.size - 1
        binding.carLinkPowerOffTimeToggleBtn.setMaxCount(POWER_OFF_SECONDS.size - 1)
        binding.carLinkPowerOffTimeToggleBtn.max = POWER_OFF_SECONDS.size - 1
        binding.carLinkPowerOffSettingLayout.visibility =
            if (CarLinkSettingHelper.isSupportShutdownTime(car)) View.VISIBLE else View.GONE
        val showPhoneKey = intent.getBooleanExtra(EXTRA_SHOW_PHONE_KEY, false)
        binding.lockOppoBl.visibility = if (showPhoneKey && car?.isSupportBleKey == true) View.VISIBLE else View.GONE
        if (car != null && car.bleKyeSensingSignalThreshold != 0) {
            showUnlockRssi(car.bleKyeSensingSignalThreshold)
        }
        loadSettings()
    }

    private fun loadSettings() {
        showLoadingDialog()
        if (isConnected()) {
            viewModel.readSensingConfigByBle()
        } else {
            viewModel.loadBleSensingConfig(mSn)
        }
    }

    override fun registerBleCallbacks() {
        super.registerBleCallbacks()
        viewModel.thresholdEvent.observe(this) { (threshold, sensingType) ->
            dismissLoading()
            if (threshold != null) {
                showUnlockRssi(threshold)
            }
            currentSensingType = sensingType ?: ""
            // the power-off delay is kept by the cloud
            viewModel.loadBleSensingConfig(mSn)
        }
        viewModel.sensingConfigEvent.observe(this) { config ->
            dismissLoading()
            if (config != null) {
                currentPowerOffSeconds = config.autoOffDuration
                curSensingDevice = config.curSensingDevice ?: ""
                showPowerOffSeconds(config.autoOffDuration)
            }
        }
        viewModel.signalEvent.observe(this) { response ->
            dismissLoading()
            if (response == null) {
                showUnlockRssi(currentUnlockRssi)
            } else {
                // written to the vehicle: the cloud records it
                viewModel.updateSignalThresholdByHttp(mSn, selectedUnlockRssi(), false)
            }
        }
        viewModel.unlockRssiEvent.observe(this) { (success, rssi) ->
            dismissLoading()
            if (success && rssi != null) {
                currentUnlockRssi = rssi
                CarManager.getInstance().getCarBySn(mSn)?.bleKyeSensingSignalThreshold = rssi
                CarLinkSettingHelper.setPendingFlag(true)
            } else {
                showUnlockRssi(currentUnlockRssi)
            }
        }
        viewModel.saveEvent.observe(this) { success ->
            dismissLoading()
            if (success) {
                currentPowerOffSeconds = selectedPowerOffSeconds()
                ToastUtils.show(R.string.PN_109)
            } else {
                showPowerOffSeconds(currentPowerOffSeconds)
            }
        }
        binding.carLinkUnlockDistanceToggleBtn.setOnSeekBarChangeListener(object : SimpleSeekBarListener() {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                highlight(distanceLabels(), binding.carLinkUnlockDistanceToggleBtn.progress)
                saveUnlockDistance()
            }
        })
        binding.carLinkPowerOffTimeToggleBtn.setOnSeekBarChangeListener(object : SimpleSeekBarListener() {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                highlight(powerOffLabels(), binding.carLinkPowerOffTimeToggleBtn.progress)
                savePowerOffSeconds()
            }
        })
        binding.lockOppoBl.setOnClickListener {
            BleKeyManager.bindCar(mSn, mCarManageBean?.carTypeCode ?: "")
        }
        binding.lockResetPair.setOnClickListener {
            if (LordaZoManager.getInstance().removeHidPair(mSn)) {
                ToastUtils.show(R.string.PN_109)
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        binding.carLinkUnlockDistanceToggleBtn.setOnSeekBarChangeListener(null)
        binding.carLinkPowerOffTimeToggleBtn.setOnSeekBarChangeListener(null)
        binding.lockOppoBl.setOnClickListener(null)
        binding.lockResetPair.setOnClickListener(null)
    }

    private fun saveUnlockDistance() {
        val option = selectedUnlockRssi()
        if (option == currentUnlockRssi) return
        showLoadingDialog()
        if (isConnected()) {
            viewModel.updateUnlockSignal(currentUnlockRssi, option)
        } else {
            viewModel.updateSignalThresholdByHttp(mSn, option)
        }
    }

    private fun savePowerOffSeconds() {
        val option = selectedPowerOffSeconds()
        if (option == currentPowerOffSeconds) return
        showLoadingDialog()
        viewModel.saveBleSensingConfig(
            mSn, option, currentPowerOffSeconds, currentSensingType, curSensingDevice, "", !isConnected()
        )
    }

    private fun selectedUnlockRssi(): Int =
        CarLinkSettingHelper.percentToRssi(DISTANCE_PERCENTS[binding.carLinkUnlockDistanceToggleBtn.progress])

    private fun selectedPowerOffSeconds(): Int = POWER_OFF_SECONDS[binding.carLinkPowerOffTimeToggleBtn.progress]

    /** Puts the distance bar on the node nearest to this threshold. */
    private fun showUnlockRssi(rssi: Int) {
        currentUnlockRssi = rssi
        val percent = CarLinkSettingHelper.rssiToPercent(rssi)
        var node = 0
        for (i in DISTANCE_PERCENTS.indices) {
            if (Math.abs(DISTANCE_PERCENTS[i] - percent) < Math.abs(DISTANCE_PERCENTS[node] - percent)) node = i
        }
        binding.carLinkUnlockDistanceToggleBtn.progress = node
        highlight(distanceLabels(), node)
    }

    private fun showPowerOffSeconds(seconds: Int) {
        val node = POWER_OFF_SECONDS.indexOf(seconds)
        if (node < 0) return
        binding.carLinkPowerOffTimeToggleBtn.progress = node
        highlight(powerOffLabels(), node)
    }

    private fun distanceLabels(): Array<TextView> = arrayOf(
        binding.carLinkAutoUnlockCloseTv, binding.carLinkAutoUnlockMiddleTv, binding.carLinkAutoUnlockFarTv
    )

    private fun powerOffLabels(): Array<TextView> = arrayOf(
        binding.carLinkPowerOffTime5sTv, binding.carLinkPowerOffTime10sTv, binding.carLinkPowerOffTime15sTv
    )

    private fun highlight(labels: Array<TextView>, node: Int) {
        val on = DisplayViewUtils.getColorCompat(this, if (darkModel) R.color.i_white else R.color.l_black)
        val off = DisplayViewUtils.getColorCompat(this, R.color.l_gray)
        labels.forEachIndexed { i, label -> label.setTextColor(if (i == node) on else off) }
    }

    /** The car link of this vehicle connected: the values are read from the vehicle again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLordaZoOperateEvent(event: DeviceKey) {
        if (event.sn != mSn || isFinishing) return
        if (isConnected()) {
            viewModel.readSensingConfigByBle()
        }
    }

    private open class SimpleSeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }
}
