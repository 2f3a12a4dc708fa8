/*
 * Shows and edits the ride settings of the vehicle whose serial arrives in the launch intent,
 * reading state over Bluetooth or HTTP and writing changes back the same way. Two MachineAlignBean
 * instances carry the state: currentBean holds what the switches and slider show, and oldBean
 * holds the last state accepted from the vehicle or the server. A switch tap goes through
 * switchBtnClick into sendFoc, which writes over Bluetooth, falls back to an HTTP write through
 * sendMessage, or shows the save bar and waits. Bluetooth replies come back as raw words (byte1,
 * byte11, byte13), which byteListen decodes into currentBean and mirrors to the server. After a
 * user HTTP write, the screen re-reads every second until the returned bean differs from oldBean;
 * if that takes 15 seconds, it rolls back to oldBean.
 */
package com.vallaren.cloud.modules.carmanager.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.databinding.CarLinkSettingReviseActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.TwoButtonClickHandlers
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.carmanager.CarLinkStateDialog
import com.vallaren.cloud.modules.carmanager.bean.MachineAlignBean
import com.vallaren.cloud.modules.carmanager.model.CarLinkSettingReviseViewModel
import com.vallaren.cloud.modules.carmanager.sos.SosContactsActivity
import com.vallaren.cloud.modules.carmanager.util.CarSettingEvent
import com.vallaren.cloud.store.CarShare
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.NetworkUtils
import com.vallaren.view.SwitchButton
import log.Logger2
import org.greenrobot.eventbus.EventBus

class CarLinkSettingReviseActivity :
    BaseMVVMBlePermissionActivity<CarLinkSettingReviseActivityBinding, CarLinkSettingReviseViewModel>(),
    View.OnClickListener {
    override fun getViewModelClass(): Class<CarLinkSettingReviseViewModel> {
        return CarLinkSettingReviseViewModel::class.java
    }

    companion object {
        /**
         * Every sup* capability flag and every switch value is compared with or written as these
         * two strings; any value other than "1" counts as unsupported or off.
         */
        private const val ON_VALUE = "1"
        private const val OFF_VALUE = "0"
        /**
         * Assist levels stored in ebsLevelValue. startProgress and updateEnergyView map "0", "3",
         * "5", "7" and "10" onto slider nodes 0 to 4 below.
         */
        private const val LEVEL_0 = "0"
        private const val LEVEL_3 = "3"
        private const val LEVEL_5 = "5"
        private const val LEVEL_7 = "7"
        private const val LEVEL_10 = "10"
        private const val PROGRESS_0 = 0
        private const val PROGRESS_1 = 1
        private const val PROGRESS_2 = 2
        private const val PROGRESS_3 = 3
        private const val PROGRESS_4 = 4

        fun getTag(): String {
            return TAG
        }

        /**
         * The serial number travels as the "sn" extra; onInitView closes the screen at once if it
         * arrives empty.
         */
        fun start(context: Context, sn: String) {
            val intent = Intent(context, CarLinkSettingReviseActivity::class.java)
            intent.putExtra("sn", sn)
            context.startActivity(intent)
        }

        private val TAG: String = CarLinkSettingReviseActivity::class.java.simpleName
    }

    /**
     * The power hint dialog is created lazily in pwrHint and then reused; the other three dialogs
     * are built in initDialog.
     */
    private var powerHintDialog: OneButtonMsgDialog? = null
    private var quit: TwoButtonMsgDialog? = null
    private var failureDialog: OneButtonMsgDialog? = null
    private var retryDialog: TwoButtonMsgDialog? = null
    /**
     * Set when the user chooses save in the quit dialog. The HTTP write callback then closes the
     * screen instead of starting the refresh poll.
     */
    private var isQuit = false
    /**
     * Marks a head-lock change being saved over HTTP, so the next accepted HTTP read shows the
     * power-on hint. It is cleared there, or in save when ACC is off.
     */
    private var isHeadLock = false
    /**
     * Last state accepted from the vehicle or the server. Comparing it with currentBean decides
     * whether the save bar shows and which analytics events post; resetData restores it.
     */
    private var oldBean: MachineAlignBean = MachineAlignBean()
    /**
     * State currently shown in the UI. Switch taps and the slider write into it before anything is
     * sent.
     */
    private var currentBean: MachineAlignBean = MachineAlignBean()
    /**
     * Raw setting words last reported by the vehicle, starting at 1 until a Bluetooth read or a
     * setting reply replaces them. Bit-style switch taps send byte1 with one mask changed, and
     * byteListen decodes all three words back into currentBean.
     */
    private var byte1: Long = 1
    private var byte11: Long = 1
    private var byte13: Long = 1

    /**
     * Last slider node reported while dragging; it is applied only when the touch ends. It is
     * initialised through startProgress from currentBean at construction.
     */
    private var progress: Int = startProgress()
    /**
     * The first HTTP read is applied even when it matches oldBean. Later reads are applied only
     * when they differ; otherwise polling continues.
     */
    private var isFirst = true

    /**
     * Builds the quit, failure and retry dialogs. It is called at the end of initViews, after
     * trans, so the quit dialog picks up darkModel.
     */
    private fun initDialog() {
        quit = TwoButtonMsgDialog(this)
        quit?.setTitle(getString(R.string.Text_1915_L))
        quit?.setMessage(getString(R.string.Text_1204_L))
        quit?.setRightText(getString(R.string.BT_25))
        quit?.applyDarkMode(darkModel)
        quit?.setOnButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            // The left button discards unsaved edits and leaves without writing anything.
            override fun onLeftBtnClick(leftBtn: View?) {
                TwoButtonClickHandlers.onLeftButtonClick(this, leftBtn)
                finish()
            }

            // The right button saves over HTTP. The screen closes only when the success callback
            // sees isQuit.
            override fun onRightBtnClick(rightBtn: View?) {
                TwoButtonClickHandlers.onRightButtonClick(this, rightBtn)
                isQuit = true
                sendMessage(true)
            }
        })

        failureDialog = OneButtonMsgDialog(this)
        // The failure dialog cannot be dismissed by back or by an outside touch; only its button
        // closes it.
        failureDialog?.setCancelable(false)
        failureDialog?.setCanceledOnTouchOutside(false)
        failureDialog?.setTitle(getString(R.string.E_61_L))
        failureDialog?.setMessage(getString(R.string.Text_1911_L))
        failureDialog?.setOnButtonClickListener {
            failureDialog?.dismiss()
        }

        retryDialog = TwoButtonMsgDialog(this)
        // Auto-dismiss is off, so each button handler below dismisses the dialog itself.
        retryDialog?.setAutoDismiss(false)
        retryDialog?.setTitle(getString(R.string.Text_1898_L))
        retryDialog?.setMessage(getString(R.string.Text_1899_L))
        retryDialog?.setLeftText(R.string.Text_1912_L)
        retryDialog?.setRightText(R.string.BT_02)
        retryDialog?.setOnButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onRightBtnClick(rightBtn: View) {
                retryDialog?.dismiss()
            }

            // The retry path dismisses the dialog and resends the configuration through sendAgain.
            override fun onLeftBtnClick(leftBtn: View) {
                retryDialog?.dismiss()
                sendAgain()
            }
        })
    }

    /**
     * ACC state comes from the shared pending status and is trusted only when this car is the one
     * current in CarShare. For any other car it reports off, so head-lock changes are refused.
     */
    private fun isAccOn(): Boolean {
        return if (TextUtils.equals(CarShare.getInstance().getSn(), mCarManageBean?.sn)) {
            LocalCacheAdapter.getPendingStatus()?.isAccOn() == true
        } else false
    }

    /**
     * A null or empty key posts nothing; a null value is posted as an empty string.
     */
    private fun event(eventKey: String?, eventValue: String?) {
        if (!eventKey.isNullOrEmpty()) {
            EventBus.getDefault().post(CarSettingEvent(eventKey, eventValue ?: ""))
        }
    }

    /**
     * Posts one CarSettingEvent for each supported feature whose value differs between currentBean
     * and the given previous bean; unsupported features post nothing even when changed. Example:
     * with supTemple "1" and templeValue going from "0" to "1", it posts foc_temple with "1".
     */
    private fun eventCollection(oldBean: MachineAlignBean) {
        if (currentBean.supEbsLevel == ON_VALUE) {
            if (currentBean.ebsLevelValue != oldBean.ebsLevelValue) {
                // The assist level is reported as a boolean: true for any level other than "0", so
                // "7" posts true.
                EventBus.getDefault().post(CarSettingEvent("foc_ebs", "0" != currentBean.ebsLevelValue))
            }
        }
        if (currentBean.supTemple == ON_VALUE) {
            if (currentBean.templeValue != oldBean.templeValue) {
                event("foc_temple", currentBean.templeValue)
            }
        }
        if (currentBean.supFocHeadLock == ON_VALUE) {
            if (currentBean.headLockValue != oldBean.headLockValue) {
                event("ele_tap_lock", currentBean.headLockValue)
            }
        }
        if (currentBean.supLowLed == ON_VALUE) {
            if (currentBean.lowLedValue != oldBean.lowLedValue) {
                event("auto_headlights", currentBean.lowLedValue)
            }
        }
        if (currentBean.supGearMemory == ON_VALUE) {
            if (currentBean.gearMemoryValue != oldBean.gearMemoryValue) {
                event("foc_gear_memory", currentBean.gearMemoryValue)
            }
        }
        if (currentBean.supFocReverseSwitch == ON_VALUE) {
            if (currentBean.reverseSwitchValue != oldBean.reverseSwitchValue) {
                event("foc_reverse_switch", currentBean.reverseSwitchValue)
            }
        }
        if (currentBean.supFocNav == ON_VALUE) {
            if (currentBean.navValue != oldBean.navValue) {
                event("auto_cruise_ctrl", currentBean.navValue)
            }
        }
        if (currentBean.supLimitSpeed == ON_VALUE) {
            if (currentBean.limitSpeedSwitch != oldBean.limitSpeedSwitch) {
                event("limit_speed", currentBean.limitSpeedSwitch)
            }
        }
        if (currentBean.supFocTempleStart == ON_VALUE) {
            if (currentBean.focTempleStartValue != oldBean.focTempleStartValue) {
                event("foc_temple_start", currentBean.focTempleStartValue)
            }
        }
        if (currentBean.supAutoParking == ON_VALUE) {
            if (currentBean.autoParkingValue != oldBean.autoParkingValue) {
                event("auto_parking", currentBean.autoParkingValue)
            }
        }
        if (currentBean.supPowerCart == ON_VALUE) {
            if (currentBean.powerCartValue != oldBean.powerCartValue) {
                event("power_cart", currentBean.powerCartValue)
            }
        }
        if (currentBean.supCrashFunc == ON_VALUE) {
            if (currentBean.crashFuncValue != oldBean.crashFuncValue) {
                event("crash_func", currentBean.crashFuncValue)
            }
        }
        if (currentBean.supAmbienceLamp == ON_VALUE) {
            if (currentBean.ambienceLampValue != oldBean.ambienceLampValue) {
                event("ambience_lamp", currentBean.ambienceLampValue)
            }
        }
        if (currentBean.supLowLed == ON_VALUE) {
            if (currentBean.lowLedValue != oldBean.lowLedValue) {
                event("diurnal_light", currentBean.lowLedValue)
            }
        }
    }

    /**
     * 显示模块
     */
    private fun shouldShow(machineAlignBean: MachineAlignBean) {
        // Row visibility follows the sup* flags of the given bean and is set only from an accepted
        // HTTP read. The navigation and collision rows also need their beta flag to be 0.
        Logger2.d(TAG, "refreshUiCardSup==$machineAlignBean")

        // 电子助力
        binding.reviseEnergyCl.visibility =
            if (machineAlignBean.supEbsLevel == ON_VALUE) View.VISIBLE else View.GONE

        // 观察侧支撑
        binding.reviseSideStandCl.visibility =
            if (machineAlignBean.supTemple == ON_VALUE) View.VISIBLE else View.GONE

        // 观察档位记忆
        binding.reviseRememberCl.visibility =
            if (machineAlignBean.supGearMemory == ON_VALUE) View.VISIBLE else View.GONE

        // 倒拨开关
        binding.reviseBackCl.visibility =
            if (machineAlignBean.supFocReverseSwitch == ON_VALUE) View.VISIBLE else View.GONE

        // 锁头
        binding.reviseHeadLockCl.visibility =
            if (machineAlignBean.supFocHeadLock == ON_VALUE) View.VISIBLE else View.GONE

        // 导航模式
        binding.reviseNavCl.visibility =
            if (machineAlignBean.supFocNav == ON_VALUE && machineAlignBean.betaAutoNav == 0) View.VISIBLE else View.GONE

        // 低速灯
        binding.reviseLedCl.visibility =
            if (machineAlignBean.supLowLed == ON_VALUE) View.VISIBLE else View.GONE

        // 限速
        binding.reviseSpeedLimitLL.visibility =
            if (machineAlignBean.supLimitSpeed == ON_VALUE) View.VISIBLE else View.GONE

        // 侧支撑起步
        binding.reviseSideStartCl.visibility =
            if (machineAlignBean.supFocTempleStart == ON_VALUE) View.VISIBLE else View.GONE

        // 自动泊车
        binding.reviseAutoParkCl.visibility =
            if (machineAlignBean.supAutoParking == ON_VALUE) View.VISIBLE else View.GONE

        // 电瓶车辅助功能
        binding.reviseBackAssistCl.visibility =
            if (machineAlignBean.supPowerCart == ON_VALUE) View.VISIBLE else View.GONE

        // sos碰撞报警
        binding.reviseSosLl.visibility =
            if (machineAlignBean.supCrashFunc == ON_VALUE && machineAlignBean.betaCrashFunc == 0) View.VISIBLE else View.GONE

        // led 氛围灯
        binding.reviseLedAtmosphereCl.visibility =
            if (machineAlignBean.supAmbienceLamp == ON_VALUE) View.VISIBLE else View.GONE
    }

    /**
     * Pushes currentBean onto every switch and onto the slider. The slider goes through
     * startProgress and updateEnergyView, which write the level back, so an unlisted level such as
     * "4" becomes "5".
     */
    private fun changeUiSwButtonChecked() {
        //电子助力

        updateEnergyView(startProgress())
        // 观察侧支撑
        binding.reviseSideStandCl.getSbBtn().isChecked = currentBean.templeValue == ON_VALUE
        // 观察档位记忆
        binding.reviseRememberCl.getSbBtn().isChecked = currentBean.gearMemoryValue == ON_VALUE
        // 倒拨开关
        binding.reviseBackCl.getSbBtn().isChecked = currentBean.reverseSwitchValue == ON_VALUE
        // 锁头
        binding.reviseHeadLockCl.getSbBtn().isChecked = currentBean.headLockValue == ON_VALUE
        // 导航模式
        binding.reviseNavCl.getSbBtn().isChecked = currentBean.navValue == ON_VALUE
        // 低速灯
        binding.reviseLedCl.getSbBtn().isChecked = currentBean.lowLedValue == ON_VALUE
        // 限速
        binding.reviseSpeedLimitCl.getSbBtn().isChecked = currentBean.limitSpeedSwitch == ON_VALUE

        // The speed-limit settings link shows only while its switch is on; the SOS contacts link
        // below follows the same rule.
        binding.reviseSpeedLimitTv.visibility =
            if (currentBean.limitSpeedSwitch == ON_VALUE) View.VISIBLE else View.GONE

        // 侧支撑起步
        binding.reviseSideStartCl.getSbBtn().isChecked = currentBean.focTempleStartValue == ON_VALUE
        // 自动泊车
        binding.reviseAutoParkCl.getSbBtn().isChecked = currentBean.autoParkingValue == ON_VALUE
        // 电瓶车辅助功能
        binding.reviseBackAssistCl.getSbBtn().isChecked = currentBean.powerCartValue == ON_VALUE

        // sos报警
        binding.reviseSosCl.getSbBtn().isChecked = currentBean.crashFuncValue == ON_VALUE
        binding.reviseSosTv.visibility =
            if (currentBean.crashFuncValue == ON_VALUE) View.VISIBLE else View.GONE

        // led 氛围灯
        binding.reviseLedAtmosphereCl.getSbBtn().isChecked = currentBean.ambienceLampValue == ON_VALUE
    }

    /**
     * Decodes the three raw words into currentBean, then mirrors the result to the server without
     * a spinner. Head lock and low-speed light are inverted: if byte11 contains mask 8388608,
     * headLockValue becomes "0".
     */
    private fun byteListen() {
        // 模块开关
        val switchBtn11 = MathUtil.hasLongFlag(byte1, 8)
        // 记档
        val switchBtn12 = MathUtil.hasLongFlag(byte1, 16)
        // 倒拨开
        val switchBtn13 = MathUtil.hasLongFlag(byte1, 128)
        // 导航开关
        val switchBtn14 = MathUtil.hasLongFlag(byte1, 512)
        // 锁头
        val switchBtn2 = !MathUtil.hasLongFlag(byte11, 8388608)
        // 低速灯
        val switchBtn3 = !MathUtil.hasLongFlag(byte11, 16777216)
        // 电瓶车辅助功能
        val switchBtn11ch = MathUtil.hasLongFlag(byte1, 2048)
        // 自动泊车
        val switchBtn12ch = MathUtil.hasLongFlag(byte1, 1024)
        // 限速开
        val switchBtn13ch = MathUtil.hasLongFlag(byte1, 4096)
        // 侧支撑起步
        val switchBtn14ch = MathUtil.hasLongFlag(byte11, 33554432)
        // 碰撞开关
        val switchBtn15Sos = MathUtil.hasLongFlag(byte13, 1024)
        // The log string is built only when debug logging is on.
        if(Logger2.isDebugEnabled()) {
            val string = "response revise ${byte1} $switchBtn11 $switchBtn12 $switchBtn13 $switchBtn14 $switchBtn11ch $switchBtn12ch $switchBtn13ch $switchBtn14ch $byte13 $switchBtn15Sos"
            Logger2.d(TAG, string)
        }
        // 模块开关
        currentBean.templeValue = if (switchBtn11) ON_VALUE else OFF_VALUE
        // 记档
        currentBean.gearMemoryValue = if (switchBtn12) ON_VALUE else OFF_VALUE
        // 倒拨开
        currentBean.reverseSwitchValue = if (switchBtn13) ON_VALUE else OFF_VALUE
        //导航开关
        currentBean.navValue = if (switchBtn14) ON_VALUE else OFF_VALUE
        // 碰撞开关
        currentBean.crashFuncValue = if (switchBtn15Sos) ON_VALUE else OFF_VALUE

        // 锁头
        currentBean.headLockValue = if (switchBtn2) ON_VALUE else OFF_VALUE
        // 低速灯
        currentBean.lowLedValue = if (switchBtn3) ON_VALUE else OFF_VALUE
        // 电瓶车辅助功能
        currentBean.powerCartValue = if (switchBtn11ch) ON_VALUE else OFF_VALUE
        // 自动泊车
        currentBean.autoParkingValue = if (switchBtn12ch) ON_VALUE else OFF_VALUE
        // 限速开
        currentBean.limitSpeedSwitch = if (switchBtn13ch) ON_VALUE else OFF_VALUE
        // 侧支撑起步
        currentBean.focTempleStartValue = if (switchBtn14ch) ON_VALUE else OFF_VALUE
        currentBean.crashFuncValue = if (!switchBtn15Sos) OFF_VALUE else ON_VALUE
        // 发送设置
        sendMessage(false)
        // The decoded state becomes the new baseline, so values the vehicle reported itself do not
        // show as unsaved edits or post analytics.
        oldBean = MachineAlignBean.copy(currentBean)
    }

    /**
     * Discards edits by restoring currentBean from oldBean and re-syncing the switches. It runs
     * after a refused, offline or timed-out write.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun resetData() {
        // 数据重置
        currentBean = MachineAlignBean.copy(oldBean)
        // ui层同步开关状态
        changeUiSwButtonChecked()
    }


    /**
     * Resends the vehicle configuration. It goes over Bluetooth when connected and the car is not
     * on the bus protocol; otherwise it uses the HTTP reset call with a spinner.
     */
    private fun sendAgain() {
        oldBean = currentBean
        val isConnected = CarLinkSettingHelper.isBleConnected()
        val isBusProtocol = CarLinkSettingHelper.isBusProtocol(mCarManageBean)
        if (isConnected && !isBusProtocol) {
            viewModel.writeMachineByBle("foc_cmd2", "")
        } else {
            // 走网络
            showLoadingDialog()
            viewModel.resetFactoryByHttp(mSn, true)
        }
        CarLinkSettingHelper.setPendingFlag(true)
    }

    /**
     * The save bar action. A head-lock change needs ACC on; with ACC off it shows the off hint,
     * hides the bar and restores oldBean without writing. Otherwise all edits go out in one HTTP
     * write and the bar hides.
     */
    private fun save() {
        if (currentBean.headLockValue != oldBean.headLockValue) {
            // 头盔锁开关打开成功后也是发送统一指令， 故而利用状态 isHeadLock 来区分走什么交互
            isHeadLock = true
            if(!isAccOn()){
                isHeadLock = false
                pwrHint(false)
                changeLayout(false)
                resetData()
                return
            }
            // isHeadLock stays set, so the next accepted HTTP read shows the power-on hint.
            sendMessage(true)
            changeLayout(false)
        } else {
            sendMessage(true)
            changeLayout(false)
        }
        CarLinkSettingHelper.setPendingFlag(true)
    }

    /**
     * Routes one setting change. Bluetooth is used when connected, provided the car is not on the
     * bus protocol or the change is foc_temple. Otherwise the change waits for the save bar.
     */
    private fun sendFoc(
        busCmdStr: String,
        value: String,
        eventKey: String?,
        eventValue: String?
    ) {
        val isBleConnected = CarLinkSettingHelper.isBleConnected()
        val isBusProtocol = CarLinkSettingHelper.isBusProtocol(mCarManageBean)
        // 模块开关（观察侧支撑）走蓝牙
        if (isBleConnected && (!isBusProtocol || "foc_temple" == eventKey)) {
            // 蓝牙处于连接状态时使用蓝牙发送数据
            val isSend = CarLinkSettingHelper.isBleSessionReady()
            // 发送头盔锁
            if ("ecu_cmd2" == busCmdStr && "ele_tap_lock" == eventKey && currentBean.headLockValue != oldBean.headLockValue) {
                // 车是否开机了
                val isPowerHint = isAccOn()
                // A hint shows either way: the power-on text when ACC is on, and the off text
                // followed by a rollback when it is off.
                pwrHint(isPowerHint)
                if(!isPowerHint){
                    resetData()
                    return
                }
                // Without a ready Bluetooth session, a head-lock change goes straight to the HTTP
                // write.
                if(!isSend){
                    sendMessage(true)
                    return
                }
            }
            // 低速灯
            if("lcu_cmd" == busCmdStr){
                // The low-speed light follows the same rule: with no ready session it is written
                // over HTTP instead.
                if(!isSend){
                    sendMessage(true)
                    return
                }
            }
            //氛围灯
            if("ambience_lamp" == eventKey){
                sendMessage(true)
                return
            }
            // Only the assist-level command carries an extra word: byte1 with mask 1 set for a
            // non-zero level and cleared for "0". Every other command passes an empty string.
            val byte13Carried = if ("ecu_foc_ebs_level_set" == busCmdStr) {
                MathUtil.setLongFlag(
                    byte1,
                    1,
                    currentBean.ebsLevelValue.toInt() != 0
                ).toString()
            } else {
                ""
            }
            viewModel.writeMachineByBle(
                busCmdStr,
                value,
                isSend,
                isSend,
                byte13Carried,
                eventKey ?: "",
                eventValue ?: ""
            )
        } else {
            // Nothing is sent now. The bar appears only if the edit really differs from oldBean;
            // toggling a switch on and back off leaves it hidden.
            changeLayout(true)
        }
    }

    /**
     * Writes currentBean to the server. With isByHttp the user waits on a spinner, and
     * setMachineHttpEvent then starts polling. Without it the write is a silent mirror, and
     * oldBean moves at once. With no network, a user write posts message 4 (toast and rollback),
     * and a mirror is dropped.
     */
    @SuppressLint("MissingPermission")
    private fun sendMessage(isByHttp: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (isByHttp) handler?.sendEmptyMessage(4)
            return
        }

        if (isByHttp) {
            // An offline car gets the link-state dialog, and the edit is rolled back instead of
            // written.
            if(CarLinkSettingHelper.isCarOnline(mCarManageBean)) {
                showLoadingDialog()
                viewModel.writeMachineByHttp(true ,mSn, currentBean, oldBean)
            }else{
                val linkStateDialog = CarLinkStateDialog(this, "3")
                linkStateDialog.show()
                resetData()
            }
        } else {
            viewModel.writeMachineByHttp(false, mSn, currentBean, oldBean)
            // The silent mirror does not wait for a reply before moving the baseline.
            oldBean = MachineAlignBean.copy(currentBean)
        }
        // Reached on both branches whenever the network is available.
        CarLinkSettingHelper.setPendingFlag(true)
    }

    /**
     * Detaches the slider listener and the switch and link click listeners listed here, so these
     * views no longer call back into this screen.
     */
    override fun onRelease() {
        super.onRelease()
        binding.reviseEnergyLevel.setOnSeekBarChangeListener(null)
        binding.reviseSideStandCl.getSbBtn().setOnClickListener(null)
        binding.reviseRememberCl.getSbBtn().setOnClickListener(null)
        binding.reviseBackCl.getSbBtn().setOnClickListener(null)
        binding.reviseHeadLockCl.getSbBtn().setOnClickListener(null)
        binding.reviseNavCl.getSbBtn().setOnClickListener(null)
        binding.reviseLedCl.getSbBtn().setOnClickListener(null)
        binding.reviseSpeedLimitCl.getSbBtn().setOnClickListener(null)
        binding.reviseSpeedLimitTv.setOnClickListener(null)
        binding.reviseSideStartCl.getSbBtn().setOnClickListener(null)
        binding.reviseAutoParkCl.getSbBtn().setOnClickListener(null)
        binding.reviseBackAssistCl.getSbBtn().setOnClickListener(null)
        binding.reviseSosCl.getSbBtn().setOnClickListener(null)
        binding.reviseSosTv.setOnClickListener(null)
    }

    /**
     * With true, the bar shows only if currentBean differs from oldBean; with false, the default,
     * it always hides. The scroll view gets 94dp of bottom padding while the bar shows, and none
     * otherwise.
     */
    fun changeLayout(isChange: Boolean = false) {
        val i = if (isChange){
            currentBean.isChanged(oldBean)
        }else{
            isChange
        }
        binding.carLinkSaveRl.visibility = if (i) View.VISIBLE else View.GONE
        val save /*px*/ = if (i) DensityUtil.dp2px(
            this,
            94f
        ) else 0
        binding.reviseSv.setPadding(0, 0, 0, save /*px*/)
    }

    /**
     * Refresh path for messages 1 and 2. A connected car not on the bus protocol is read over
     * Bluetooth, plus HTTP when the head-lock or low-speed light row is visible. Every other case
     * reads over HTTP only.
     */
    private fun loadMachineInfo() {
        if (CarLinkSettingHelper.isBleConnected() && !CarLinkSettingHelper.isBusProtocol(mCarManageBean)) {
            viewModel.readMachineInfoByBle()
            val headLockVisible = binding.reviseHeadLockCl.visibility == View.VISIBLE
            val ledVisible = binding.reviseLedCl.visibility == View.VISIBLE
            // 头盔锁或低速灯显示时同时走网络获取
            if (headLockVisible || ledVisible) {
                viewModel.fetchMachineInfoByHttp(mSn)
            }
        } else {
            viewModel.fetchMachineInfoByHttp(mSn)
        }
    }

    /**
     * Message codes: 1 reloads 3 s after a reset or configuration reply, 2 is the 1 s poll after
     * an unchanged HTTP read, 3 is the 15 s write timeout, and 4 means no network for a user
     * write.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            1 -> {
                dismissLoading()
                loadMachineInfo()
            }

            2 -> {
                // 延时加载
                loadMachineInfo()
            }
            // Timeout: the write was never confirmed, so edits roll back and any queued poll is
            // dropped.
            3 -> {

                dismissLoading()
                ToastUtils.showToast(R.string.PN_110)
                resetData()
                Logger2.d(TAG, "OPT_TIMEOUT")
                if (handler.hasMessages(2)) {
                    //如果有延时加载，移除掉,因为已经超时了
                    handler.removeMessages(2)
                }
            }
            // There was no network for a user write; nothing was sent, so it only shows a toast
            // and rolls back.
            4 -> {
                Logger2.w(TAG,getString(R.string.A2_1_Title_09_20))
                ToastUtils.showToast(R.string.PN_110)
                resetData()
            }
        }
    }

    /**
     * Reads the serial from the launch intent and closes the screen if it is empty. The HTTP read
     * always starts; a Bluetooth read runs alongside only when connected and the car is not on the
     * bus protocol.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        val stringExtra = intent.getStringExtra("sn")
        mSn = stringExtra ?: ""
        if (TextUtils.isEmpty(mSn)) {
            finish()
            return
        }
        mCarManageBean = CarManager.getInstance().getCarBySn(mSn)
        viewModel.fetchMachineInfoByHttp(mSn)
        val bleConnected = CarLinkSettingHelper.isBleConnected()
        val busProtocol = CarLinkSettingHelper.isBusProtocol(mCarManageBean)
        if (bleConnected && !busProtocol) {
            viewModel.readMachineInfoByBle()
        }
    }

    override fun initViews() {
        // ================================ 配置=========================================
        applyStatusBarStyle()
        initTitleBar()

        super.initViews()
        initData()
        // ================================ ui=========================================
        trans()
        // The quit dialog applies darkModel when built here.
        initDialog()
    }

    override fun onBackPressed() {
        // isQuit is set only when the quit dialog saves.
        // The save bar being visible is the marker for unsaved changes.
        if (binding.carLinkSaveRl.visibility == View.GONE) {
            finish()
        } else {
            // With the save bar visible, the quit dialog offers discard (leave now) or save (HTTP
            // write, leave on success).
            quit?.show()
        }
    }

    /**
     * Handles the two link rows. When DisplayViewUtils.checkNetworkState() returns true, the click
     * is ignored.
     */
    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) return
        // 限速设置
        when (v?.id) {
            R.id.reviseSpeedLimitTv -> {
                // Falls back to the serial current in CarShare when mSn is empty.
                CarLinkSettingSpeedLimitActivity.start(this, mSn.ifEmpty { CarShare.getInstance().getSn() })
            }

            R.id.reviseSosTv -> {
                SosContactsActivity.start(this, mSn)
            }
        }
    }

    /**
     * Wires every switch to switchBtnClick with its command type, plus the slider, the save button
     * and all view-model observers. ecu_foc_func_set marks settings sent as a changed byte1.
     * ecu_cmd2 covers head lock and side-stand start, lcu_cmd the low-speed light, db_dbcmd SOS,
     * and an empty type the ambience light.
     */
    override fun registerBleCallbacks() {
        super.registerBleCallbacks()
        binding.reviseSideStandCl.getSbBtn().setOnClickListener {
            switchBtnClick(
                "ecu_foc_func_set",
                binding.reviseSideStandCl.getSbBtn()
            )
        }
        binding.reviseRememberCl.getSbBtn().setOnClickListener {
            switchBtnClick(
                "ecu_foc_func_set",
                binding.reviseRememberCl.getSbBtn()
            )
        }
        binding.reviseBackCl.getSbBtn().setOnClickListener {
            switchBtnClick(
                "ecu_foc_func_set",
                binding.reviseBackCl.getSbBtn()
            )
        }
        binding.reviseHeadLockCl.getSbBtn().setOnClickListener {
            switchBtnClick(
                "ecu_cmd2",
                binding.reviseHeadLockCl.getSbBtn()
            )
        }
        binding.reviseNavCl.getSbBtn().setOnClickListener {
            switchBtnClick(
                "ecu_foc_func_set",
                binding.reviseNavCl.getSbBtn()
            )
        }
        binding.reviseLedCl.getSbBtn().setOnClickListener {
            switchBtnClick(
                "lcu_cmd",
                binding.reviseLedCl.getSbBtn()
            )
        }
        binding.reviseSpeedLimitCl.getSbBtn().setOnClickListener {
            switchBtnClick(
                "ecu_foc_func_set",
                binding.reviseSpeedLimitCl.getSbBtn()
            )
        }
        binding.reviseSideStartCl.getSbBtn().setOnClickListener {
            switchBtnClick(
                "ecu_cmd2",
                binding.reviseSideStartCl.getSbBtn()
            )
        }
        binding.reviseAutoParkCl.getSbBtn().setOnClickListener {
            switchBtnClick(
                "ecu_foc_func_set",
                binding.reviseAutoParkCl.getSbBtn()
            )
        }
        binding.reviseBackAssistCl.getSbBtn().setOnClickListener {
            switchBtnClick(
                "ecu_foc_func_set",
                binding.reviseBackAssistCl.getSbBtn()
            )
        }

        // sos
        binding.reviseSosCl.getSbBtn().setOnClickListener {
            switchBtnClick(
                "db_dbcmd",
                binding.reviseSosCl.getSbBtn()
            )
        }

        // 氛围灯
        binding.reviseLedAtmosphereCl.getSbBtn().setOnClickListener {
            // The empty type is never sent. sendFoc routes the ambience light by its event key,
            // either to HTTP or to the save bar.
            switchBtnClick(
                "",
                binding.reviseLedAtmosphereCl.getSbBtn()
            )
        }

        // 跳转速度界面
        binding.reviseSpeedLimitTv.setOnClickListener(this)
        binding.reviseSosTv.setOnClickListener(this)

        binding.reviseEnergyLevel.setDrawCenter(true)
        binding.reviseEnergyLevel.setMaxCount(4)

        binding.reviseEnergyLevel.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Logger2.d(TAG, "onProgressChanged: $progress")
                // The node is only recorded here; nothing is sent while dragging.
                this@CarLinkSettingReviseActivity.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Logger2.d(TAG, "onStartTrackingTouch: ")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Logger2.d(TAG, "onStopTrackingTouch: ")
                // On release, the node becomes ebsLevelValue (node 3 gives "7") and is sent. The
                // event value is "1" for any non-zero level and empty for off.
                updateEnergyView(progress)
                sendFoc("ecu_foc_ebs_level_set", currentBean.ebsLevelValue, "foc_ebs", if(LEVEL_0 != currentBean.ebsLevelValue) ON_VALUE else "")
                CarLinkSettingHelper.setPendingFlag(true)
            }

        })

        binding.carLinkSaveTv.setOnClickListener {
            save()
        }
        viewModel.machineInfoHttpEvent.observe(this) { machineAlignBean ->
            if (machineAlignBean == null) return@observe

            // The fetched bean is compared with the baseline, not with currentBean.
            val initChanged = oldBean.isChanged(machineAlignBean)
            Logger2.d(TAG,"handleMachineInfoByHttp isFirst=" + isFirst + " changed=" + initChanged)
            if (isFirst || initChanged) {

                isFirst = false

                dismissLoading()

                if (isHeadLock) {
                    // 头盔锁第一次发送成功后走，调用接口返回，再次发送指令
                    isHeadLock = false
                    pwrHint(true)
                }
                // An accepted read confirms the write, so the 15 s timeout and any queued poll are
                // cancelled.
                if (handler.hasMessages(3)) {
                    handler.removeMessages(3)
                }
                if (handler.hasMessages(2)) {
                    handler.removeMessages(2)
                }
                // The fetched bean replaces currentBean. Analytics then compare it with the old
                // baseline before the baseline moves to a copy of it.
                currentBean = machineAlignBean
                // 事件统计
                eventCollection(oldBean)

                oldBean = MachineAlignBean.copy(currentBean)
                changeUiSwButtonChecked()
                shouldShow(machineAlignBean)
            } else {
                // The server still returns the old state, so poll again in 1 s through message 2,
                // until a change arrives or message 3 times out.
                handler.sendEmptyMessageDelayed(2, 1000)
            }
        }

        // 发送配置 http 回调
        viewModel.setMachineHttpEvent.observe(this) { status ->
            if (status ?: false) {
                // 点击取消按钮时候，发送配置接口要是走成功回调再退出页面
                // 而且是等到发送配置接口调通了才走的，故而如果isQuit 为true且发送配置接口走了回调，直接返回后退出
                if (isQuit) {
                    // Quit-and-save: leave as soon as the write is confirmed, without refreshing.
                    isQuit = false
                    finish()
                    return@observe
                }
                // Otherwise re-read and arm a 15 s timeout; the read observer cancels it once the
                // change shows up.
                viewModel.fetchMachineInfoByHttp(mSn)


                handler?.sendEmptyMessageDelayed(3, 15000)
                Logger2.d(TAG, "handleMachineSetByHttp timeout start")
            } else {
                // Failed write: only the spinner closes; the edits and the save bar stay as they
                // were.
                dismissLoading()
            }
        }
        // 恢复出厂设置
        viewModel.resetFactoryEvent.observe(this) {
            // Reset acknowledged: hide the save bar and reload after 3 s through message 1.
            changeLayout(false)
            handler?.sendEmptyMessageDelayed(1, 3000)
        }
        //发送配置给出的response
        viewModel.machineSettingEvent.observe(this) { res ->
            Logger2.d(TAG, "response revise set $res")

            if (res != null) {
                // A setting reply updates the raw word its command belongs to: assist level and
                // function bits share byte1, low-speed light is byte11, SOS is byte13. Other types
                // change no word but are still mirrored.
                if (res.type == "ecu_foc_ebs_level_set" || res.type == "ecu_foc_func_set") {
                    byte1 = res.value.toLong()
                } else if (res.type == "lcu_cmd") {
                    byte11 = res.value.toLong()
                } else if (res.type == "db_dbcmd") {
                    byte13 = res.value.toLong()
                }
                // Mirrors currentBean to the server silently and moves the baseline.
                sendMessage(false)
                event(res.eventKey, res.eventValue)
                //设备限速
                binding.reviseSpeedLimitTv.visibility =
                    if (currentBean.limitSpeedSwitch == ON_VALUE) View.VISIBLE else View.GONE
                // sos
                binding.reviseSosTv.visibility =
                    if (currentBean.crashFuncValue == ON_VALUE) View.VISIBLE else View.GONE

            } else {
                // A null reply re-derives currentBean from the stored words.
                byteListen()
            }
        }
        // After a configuration command reply, request the HTTP reset if online, then show a
        // spinner and reload after 3 s through message 1.
        viewModel.focCmdResponseEvent.observe(this) { result ->
                if (result != null) {
                    if(NetworkUtils.isNetworkAvailable(this@CarLinkSettingReviseActivity)){
                        viewModel.resetFactoryByHttp(mSn, false)
                    }
                    showLoadingDialog()
                    handler.sendEmptyMessageDelayed(1, 3000)
                }
        }
        viewModel.machineInfoBleEvent.observe(this) { resData ->
            if (resData == null) return@observe
            // As used here, first is a map of raw words and third is a parsed bean. A missing
            // third drops the reply.
            val highLevel = resData.first ?: emptyMap()
            val lowLevel = resData.third ?: return@observe
            // On a CAN bus car only the side-stand value is taken, and the raw words are left
            // alone.
            if (LordaZoManager.getInstance().isCanBus) {
                currentBean.templeValue = lowLevel.templeValue
                oldBean = MachineAlignBean.copy(currentBean)
                changeUiSwButtonChecked()
            } else {
                // 获取 蓝牙发送给出的指令
                byte1 = highLevel["ecu_foc_func_set"] as? Long ?: return@observe
                byte11 = highLevel["ecu_cfg2"] as? Long ?: return@observe
                byte13 = highLevel["db_cfg_status"] as? Long ?: return@observe

                // 蓝牙发送给出来的状态
                currentBean.ebsLevelValue = lowLevel.ebsLevelValue
                currentBean.templeValue = lowLevel.templeValue
                currentBean.gearMemoryValue = lowLevel.gearMemoryValue
                currentBean.reverseSwitchValue = lowLevel.reverseSwitchValue
                currentBean.navValue = lowLevel.navValue
                currentBean.lowLedValue = lowLevel.lowLedValue
                currentBean.headLockValue = lowLevel.headLockValue
                currentBean.powerCartValue = lowLevel.powerCartValue
                currentBean.autoParkingValue = lowLevel.autoParkingValue
                currentBean.limitSpeedSwitch = lowLevel.limitSpeedSwitch
                currentBean.focTempleStartValue = lowLevel.focTempleStartValue
                currentBean.crashFuncValue = lowLevel.crashFuncValue
                // The baseline is taken from the parsed bean. byteListen then re-decodes the raw
                // words over the switch fields, so the words win where the two disagree, and
                // mirrors the result to the server.
                oldBean = MachineAlignBean.copy(currentBean)
                byteListen()
                changeUiSwButtonChecked()

            }

        }
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_1885_L)
    }

    override fun createViewBinding(): CarLinkSettingReviseActivityBinding {
        return CarLinkSettingReviseActivityBinding.inflate(layoutInflater)
    }

    /**
     * The toolbar back icon takes the same path as system back, so unsaved edits prompt the quit
     * dialog.
     */
    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    /**
     * Applies colours for darkModel. The light branch only sets the root and the title and leaves
     * the rows as they are.
     */
    private fun trans() {
        applyStatusBarStyle(darkModel)
        if (this.darkModel) {
            val k00 = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val k33 = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            val right = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_right_dark)
            // setCompoundDrawables uses the drawable's own bounds, so the arrow is given its
            // minimum size first.
            right?.setBounds(
                0,
                0,
                right.getMinimumWidth(),
                right.getMinimumHeight()
            )

            // 根布局
            binding.rootView.setBackgroundColor(k00)
            // marker:title0
            binding.titleLayout.titleBarLayout.setBackgroundColor(k00)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleLayout.titleText.setTextColor(k33)
            // marker:save
            binding.carLinkSaveTv.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.carLinkSaveRl.setCardBackgroundColor(k00)

            // 电子助力
            binding.reviseEnergyCl.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.reviseEnergyTop.applyDarkTheme(darkModel)
            // 侧支撑休眠模式
            binding.reviseSideStandCl.applyDarkTheme(darkModel)
            // 倒拨开关
            binding.reviseBackCl.applyDarkTheme(darkModel)
            // 记档
            binding.reviseRememberCl.applyDarkTheme(darkModel)
            // 导航开关
            binding.reviseNavCl.applyDarkTheme(darkModel)
            // 低速灯大灯常亮
            binding.reviseLedCl.applyDarkTheme(darkModel)
            // 头盔锁开关
            binding.reviseHeadLockCl.applyDarkTheme(darkModel)
            // 限速开关
            binding.reviseSpeedLimitLL.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.reviseSpeedLimitCl.applyDarkTheme(darkModel)
            binding.reviseSpeedLimitTv.setTextColor(k33)
            binding.reviseSpeedLimitTv.setCompoundDrawables(null, null, right, null)

            // 侧支撑起步
            binding.reviseSideStartCl.applyDarkTheme(darkModel)
            // 自动泊车
            binding.reviseAutoParkCl.applyDarkTheme(darkModel)
            // 电瓶车辅助功能
            binding.reviseBackAssistCl.applyDarkTheme(darkModel)

            // sos
            binding.reviseSosLl.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.reviseSosCl.applyDarkTheme(darkModel)
            binding.reviseSosTv.setTextColor(k33)
            binding.reviseSosTv.setCompoundDrawables(null, null, right, null)
            // led 氛围灯
            binding.reviseLedAtmosphereCl.applyDarkTheme(darkModel)
        } else {
            val k00 = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val k33 = DisplayViewUtils.getColorCompat(this, R.color.l_black)

            // 根布局
            binding.rootView.setBackgroundColor(k00)
            // marker:title
            binding.titleLayout.titleBarLayout.setBackgroundColor(k00)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(k33)
        }

    }

    /**
     * Reuses one dialog: true shows the power-on text, and false shows the ACC-off text.
     */
    private fun pwrHint(isPwr: Boolean = true) {
        if (null == powerHintDialog) {
            powerHintDialog = OneButtonMsgDialog(this)
            powerHintDialog?.setConfirmText(getString(R.string.BT_01))
            powerHintDialog?.setOnButtonClickListener {
                powerHintDialog?.dismiss()
            }
        }
        var title = getString(R.string.Text_1904_L)
        var message = getString(R.string.Text_2236_L)
        if (!isPwr) {
            title = getString(R.string.E_61_L)
            message = getString(R.string.Text_2442_L)
        }

        powerHintDialog?.setTitle(title)
        powerHintDialog?.setMessage(message)
        powerHintDialog?.show()
    }

    /**
     * Shared switch handler. It blocks the tapped switch briefly against repeat taps, copies its
     * checked state into currentBean, builds the value for sendFoc and marks a pending change.
     * Bit-style settings send byte1 with one mask changed; the others send a fixed code chosen by
     * the checked state.
     */
    private fun switchBtnClick(busCmdStr: String, view: SwitchButton) {
        Logger2.d(TAG, "switchBtnClick  type=$busCmdStr $currentBean")
        val helper = CarLinkSettingHelper
        helper.disableClickTemporarily(view)
        var type = busCmdStr
        // Side stand: with helper.isBleReady() the type becomes vcu_cmd and a fixed code is sent.
        // Otherwise it sends byte1 with mask 8, like the other function bits.
        if (view === binding.reviseSideStandCl.getSbBtn()) {
            currentBean.templeValue = if (view.isChecked) ON_VALUE else OFF_VALUE
            var value: String
            if (helper.isBleReady()) {
                value = if (view.isChecked) "69" else "70"
                type = "vcu_cmd"
            } else {
                value = MathUtil.setLongFlag(byte1, 8, view.isChecked).toString()
            }
            sendFoc(type, value, "foc_temple", if(view.isChecked) ON_VALUE else "")
        } else if (view === binding.reviseRememberCl.getSbBtn()) {
            // byte1 bit4 档位记忆
            currentBean.gearMemoryValue = if (view.isChecked) ON_VALUE else OFF_VALUE
            sendFoc(
                type,
                MathUtil.setLongFlag(byte1, 16, view.isChecked).toString(),
                "foc_gear_memory",
                if(view.isChecked) ON_VALUE else ""
            )
        } else if (view === binding.reviseBackCl.getSbBtn()) {
            // byte1 bit7 倒拨开关
            currentBean.reverseSwitchValue = if (view.isChecked) ON_VALUE else OFF_VALUE
            sendFoc(
                type,
                MathUtil.setLongFlag(byte1, 128, view.isChecked).toString(),
                "foc_reverse_switch",
                if(view.isChecked) ON_VALUE else ""
            )
        } else if (view === binding.reviseHeadLockCl.getSbBtn()) {
            // 头盔锁开关
            currentBean.headLockValue = if (view.isChecked) ON_VALUE else OFF_VALUE
            // Head lock, side-stand start, low-speed light and SOS send fixed codes instead of
            // byte1. sendFoc treats head lock and low-speed light specially by their type.
            sendFoc(
                type,
                if (view.isChecked) "35" else "36",
                "ele_tap_lock",
                if(view.isChecked) ON_VALUE else ""
            )
        } else if (view === binding.reviseNavCl.getSbBtn()) {
            // byte1 bit9 导航开关
            currentBean.navValue = if (view.isChecked) ON_VALUE else OFF_VALUE
            sendFoc(
                type,
                MathUtil.setLongFlag(byte1, 512, view.isChecked).toString(),
                "auto_cruise_ctrl",
                if(view.isChecked) ON_VALUE else ""
            )
        } else if (view === binding.reviseLedCl.getSbBtn()) {
            // 低速灯
            currentBean.lowLedValue = if (view.isChecked) ON_VALUE else OFF_VALUE
            sendFoc(
                type,
                if (view.isChecked) "2" else "4",
                "auto_headlights",
                if(view.isChecked) ON_VALUE else ""
            )
        } else if (view === binding.reviseSpeedLimitCl.getSbBtn()) {
            // byte1 bit12 限速开关
            currentBean.limitSpeedSwitch = if (view.isChecked) ON_VALUE else OFF_VALUE
            sendFoc(
                type,
                MathUtil.setLongFlag(byte1, 4096, view.isChecked).toString(),
                "limit_speed",
                if(view.isChecked) ON_VALUE else ""
            )
        } else if (view === binding.reviseSideStartCl.getSbBtn()) {
            // 侧支撑起步
            currentBean.focTempleStartValue = if (view.isChecked) ON_VALUE else OFF_VALUE
            sendFoc(
                type,
                if (view.isChecked) "37" else "38",
                "foc_temple_start",
                if(view.isChecked) ON_VALUE else ""
            )
        } else if (view === binding.reviseAutoParkCl.getSbBtn()) {
            // 自动泊车
            currentBean.autoParkingValue = if (view.isChecked) ON_VALUE else OFF_VALUE
            sendFoc(
                type,
                MathUtil.setLongFlag(byte1, 1024, view.isChecked).toString(),
                "auto_parking",
                if(view.isChecked) ON_VALUE else ""
            )

        } else if (view === binding.reviseBackAssistCl.getSbBtn()) {
            // 电瓶车辅助功能
            currentBean.powerCartValue = if (view.isChecked) ON_VALUE else OFF_VALUE
            sendFoc(
                type,
                MathUtil.setLongFlag(byte1, 2048, view.isChecked).toString(),
                "power_cart",
                if(view.isChecked) ON_VALUE else ""
            )
        } else if (view === binding.reviseSosCl.getSbBtn()) {
            // sos
            currentBean.crashFuncValue = if (view.isChecked) ON_VALUE else OFF_VALUE
            sendFoc(type,
                if (view.isChecked) "62" else "63",
                "crash_func",
                if(view.isChecked) ON_VALUE else "")
        } else if (view === binding.reviseLedAtmosphereCl.getSbBtn()) {
            // 氛围灯
            currentBean.ambienceLampValue = if (view.isChecked) ON_VALUE else OFF_VALUE
            // The ambience light sends no value; sendFoc routes it by its event key.
            sendFoc(type, "", "ambience_lamp", if(view.isChecked) ON_VALUE else "")
        }
        // The pending flag is set even when sendFoc rolled the change back.
        helper.setPendingFlag(true)
    }

    /**
     * Moves the slider to a node and writes the matching level into currentBean. Only nodes 0, 2
     * and 4 highlight a label; 1 and 3 leave all three grey. A value outside 0 to 4 changes
     * nothing.
     */
    private fun updateEnergyView(currentNode: Int) {
        val selectColor = if (this.darkModel) {
            DisplayViewUtils.getColorCompat(this, R.color.i_white)
        } else {
            DisplayViewUtils.getColorCompat(this, R.color.l_black)
        }
        val defaultColor = DisplayViewUtils.getColorCompat(this, R.color.l_gray)
        when (currentNode) {
            PROGRESS_0 -> {
                // 0 关
                binding.reviseLowTv.setTextColor(selectColor)
                binding.reviseMiddleTv.setTextColor(defaultColor)
                binding.reviseHighTv.setTextColor(defaultColor)
                binding.reviseEnergyLevel.progress = currentNode
                currentBean.ebsLevelValue = LEVEL_0
            }

            PROGRESS_1 -> {
                // 1
                binding.reviseLowTv.setTextColor(defaultColor)
                binding.reviseMiddleTv.setTextColor(defaultColor)
                binding.reviseHighTv.setTextColor(defaultColor)
                currentBean.ebsLevelValue = LEVEL_3
                binding.reviseEnergyLevel.progress = currentNode
            }

            PROGRESS_2 -> {
                // 2 中
                binding.reviseLowTv.setTextColor(defaultColor)
                binding.reviseMiddleTv.setTextColor(selectColor)
                binding.reviseHighTv.setTextColor(defaultColor)
                binding.reviseEnergyLevel.progress = currentNode
                currentBean.ebsLevelValue = LEVEL_5
            }

            PROGRESS_3 -> {
                // 3
                binding.reviseLowTv.setTextColor(defaultColor)
                binding.reviseMiddleTv.setTextColor(defaultColor)
                binding.reviseHighTv.setTextColor(defaultColor)
                currentBean.ebsLevelValue = LEVEL_7
                binding.reviseEnergyLevel.progress = currentNode
            }

            PROGRESS_4 -> {
                // 4 强
                binding.reviseLowTv.setTextColor(defaultColor)
                binding.reviseMiddleTv.setTextColor(defaultColor)
                binding.reviseHighTv.setTextColor(selectColor)
                binding.reviseEnergyLevel.progress = currentNode
                currentBean.ebsLevelValue = LEVEL_10
            }
        }
    }

    // 电子助力等级 -> 进度条节点
    private fun startProgress(): Int {
        // The inverse of updateEnergyView: "3" gives node 1, and any unlisted level, including "5"
        // and the empty string, falls to node 2.
        return when (currentBean.ebsLevelValue) {
            LEVEL_0 -> PROGRESS_0
            LEVEL_3 -> PROGRESS_1
            LEVEL_7 -> PROGRESS_3
            LEVEL_10 -> PROGRESS_4
            else -> PROGRESS_2
        }
    }

}
