/*
 * Shows and edits two beta car settings, navigation and SOS, for the car whose serial arrives in
 * the "sn" extra. It reads and writes them over BLE or over HTTP, depending on the connection.
 * Reads arrive in observers that store the data in mMachineSettingInfo, keep lastSettingInfo as
 * the confirmed baseline, refresh the switches and post change events on EventBus. Switch clicks
 * write at once over BLE; otherwise they only reveal the save bar. Saving over HTTP starts a poll
 * in which an unchanged read schedules another one second later, until new data arrives or the 15
 * s MESSAGE_TIMEOUT reverts the edits.
 */
package com.vallaren.cloud.modules.carmanager.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CarLinkSettingBetaActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.CarLinkStateDialog
import com.vallaren.cloud.modules.carmanager.bean.MachineAlignBean
import com.vallaren.cloud.modules.carmanager.model.CarLinkSettingBetaViewModel
import com.vallaren.cloud.modules.carmanager.sos.SosContactsActivity
import com.vallaren.cloud.modules.carmanager.util.CarSettingEvent
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.MathUtil as MeasureUtils
import com.vallaren.utils.NetworkUtils
import com.vallaren.view.SwitchButton
import log.Logger2
import org.greenrobot.eventbus.EventBus
import app.toast2.ToastUtils

class CarLinkSettingBetaActivity : BaseMVVMBlePermissionActivity<CarLinkSettingBetaActivityBinding, CarLinkSettingBetaViewModel>() {

    companion object{
        var TAG = "CarLinkSettingBetaActivity"

        /**
         * Settings are kept as the strings "1" and "0" in MachineAlignBean, and comparisons
         * against STATE_ON treat any other value as off.
         */
        private const val STATE_ON = "1"
        private const val STATE_OFF = "0"

        //关闭读取中dialog，继续查询扫码查询信息
        private const val MSG_DISMISS_STATE_DIALOG = 1

        //重新请求
        private const val MESSAGE_REQUEST_SETTING = 2

        //操作超时
        private const val MESSAGE_TIMEOUT = 3

        //没有网络，设置失败
        private const val MESSAGE_FAILED = 4

        /**
         * onInitView closes the screen at once if the "sn" extra is missing or empty.
         */
        fun start(context: Context, sn:String){
            val intent = Intent(context,CarLinkSettingBetaActivity::class.java)
            intent.putExtra("sn",sn)
            context.startActivity(intent)
        }
    }

    //离开页面二次确认弹窗
    private var confirmDialog: TwoButtonMsgDialog? = null

    /** The car link state dialog on screen, closed again by MSG_DISMISS_STATE_DIALOG. */
    private var stateDialog: CarLinkStateDialog? = null

    //用户是否尝试退出页面
    private var canExit:Boolean = false
    //上一个状态的信息
    private var lastSettingInfo: MachineAlignBean = MachineAlignBean()
    //设置的最新状态
    private var mMachineSettingInfo: MachineAlignBean = MachineAlignBean()
    //导航
    private var mNavFocSet: Long = 1
    //SOS
    private var mDbCfgStatus: Long = 1
    //页面进入后初始化
    private var firstChange = true

    override fun createViewBinding() = CarLinkSettingBetaActivityBinding.inflate(layoutInflater)

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Defaulting a null extra to "" lets the single emptiness check below cover both a missing
        // extra and an empty one.
        mSn = intent.getStringExtra("sn")?:""

        if(TextUtils.isEmpty(mSn)){
            finish()
            return
        }

        // mSn and mCarManageBean are not declared in this class, and every later choice between
        // BLE and HTTP reads mCarManageBean.
        mCarManageBean = CarManager.getInstance().getCarBySn(mSn)
        val carLinkSettingHelper = CarLinkSettingHelper.instance
        // The screen stays open only if the car is online or BLE is connected; otherwise it shows
        // a toast and closes before any read is issued.
        if(!(carLinkSettingHelper.isCarOnline(mCarManageBean)
                || carLinkSettingHelper.isBleConnected())) {

            ToastUtils.show(getString(R.string.Text_1301_L))
            finish()
            return
        }

        //首次进入通过wifi获取设置数据
        viewModel.readMachineInfoByHttp(mSn)
        //如果连接到车辆并且不满足仪表通过cloud同步策略-蓝牙请求
        if(carLinkSettingHelper.isBleConnected() && carLinkSettingHelper.isBusProtocol(mCarManageBean).not()) {
            // When BLE applies, both reads run, and each result reaches its own observer
            // (httpMachineInfo or bleInfo).
            viewModel.readMachineInfoByBle()
        }
    }

    /**
     * canExit is set before the dialog shows, so that saving from the dialog makes the next
     * httpWriteResult close the screen instead of starting the poll. The save bar's visibility,
     * set by changeLayout, marks edit mode.
     */
    override fun onBackPressed() {
        canExit = true
        if(binding.carLinkSaveRl.visibility == View.GONE){
            //不是编辑模式则直接退出页面
            finish()
        }else{
            //如果是编辑模式，提示用户是否保存数据
            confirmDialog?.show()
        }
    }

    /**
     * onBackPressed calls show on confirmDialog through a safe call, so a back press before
     * initConfirmDialog has run shows no dialog.
     */
    override fun initViews() {
        initTitleBar()
        applyStatusBarStyle()
        super.initViews()
        trans()
        initConfirmDialog()
    }

    override fun onTitleBarBackIconClick(item: View?) {
        onBackPressed()
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_2311_L)
    }

    private fun dismissCarLinkStateDialog() {
        stateDialog?.dismiss()
        stateDialog = null
    }

    /**
     * MESSAGE_REQUEST_SETTING drives the poll. MESSAGE_TIMEOUT ends it by dropping any queued
     * re-read and reverting. MESSAGE_FAILED reverts without touching the queue.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            MSG_DISMISS_STATE_DIALOG -> {
                dismissCarLinkStateDialog()
                requestSetting()
            }
            MESSAGE_REQUEST_SETTING -> {
                requestSetting()
            }
            MESSAGE_TIMEOUT -> {
                dismissLoading()
                ToastUtils.show(R.string.PN_110)
                revertChanges()
                Logger2.info(TAG, "OPT_TIMEOUT")
                // Dropping the queued re-read here ends the poll after a timeout.
                if(handler.hasMessages(MESSAGE_REQUEST_SETTING)){
                    handler.removeMessages(MESSAGE_REQUEST_SETTING)
                }
            }
            MESSAGE_FAILED -> {
                Logger2.warn(TAG, getString(R.string.A2_1_Title_09_20))
                ToastUtils.show(R.string.PN_110)
                revertChanges()
            }
        }
    }

    /**
     * 重新查询设置信息，蓝牙连接时走ble，否则走http
     */
    private fun requestSetting() {
        // This uses the same routing rule as onInitView and sendSetting: BLE only when it is
        // connected and the car does not use the bus protocol, HTTP otherwise.
        val carLinkSettingHelper = CarLinkSettingHelper.instance
        if(carLinkSettingHelper.isBleConnected() && !carLinkSettingHelper.isBusProtocol(mCarManageBean)) {
            viewModel.readMachineInfoByBle()
        } else {
            viewModel.readMachineInfoByHttp(mSn)
        }
    }


    /**
     * 注册点击事件和数据监听.
     */
    override fun registerBleCallbacks() {
        // onRelease clears both switch listeners set here.
        super.registerBleCallbacks()
        binding.betaNavCl.getSbBtn().setOnClickListener {
            onSwitchClick("ecu_foc_func_set",binding.betaNavCl.getSbBtn())
        }
        // Saving first hides the save bar and removes its padding, then sends the edited bean over
        // HTTP.
        binding.carLinkSaveTv.setOnClickListener {
            changeLayout(false)
            handleMachineSet(true)
        }
        binding.betaSosTv.setOnClickListener {
            SosContactsActivity.start(this, mSn)
        }
        binding.betaSosCl.getSbBtn().setOnClickListener {
            onSwitchClick("db_dbcmd",binding.betaSosCl.getSbBtn())
        }
        initObservers()
    }

    /**
     * 监听获取&返回的数据
     */
    @SuppressLint("MissingPermission")
    private fun initObservers(){
        //监听http获取数据并处理数据
        viewModel.httpMachineInfo.observe(this){
            // A null result neither updates the screen nor schedules a re-read.
            if(it == null) return@observe
            // firstChange makes the first result count even if isChanged reports no difference
            // from the default baseline bean.
            if(firstChange || lastSettingInfo.isChanged(it)){//如果是第一次进入或数据发生了改变，则停止请求car info
                firstChange = false
                if(handler.hasMessages(MESSAGE_TIMEOUT)){
                    handler.removeMessages(MESSAGE_TIMEOUT)
                }
                if(handler.hasMessages(MESSAGE_REQUEST_SETTING)){
                    handler.removeMessages(MESSAGE_REQUEST_SETTING)
                }
                dismissLoading()
                mMachineSettingInfo = it
                // This must run before lastSettingInfo is replaced, because it compares the new
                // values with the previous baseline; in the other order every comparison would
                // match and no event would be posted.
                postSettingChanges(lastSettingInfo)
                // The baseline is rebuilt with MachineAlignBean.copy, and revertChanges copies it
                // back the other way.
                lastSettingInfo = MachineAlignBean.copy(mMachineSettingInfo)
                refreshSwitches()
                updateControlVisibility(it)
            }else{//数据没有变化，1秒后重新请求
                // Unchanged data schedules another read in 1 s while MESSAGE_TIMEOUT is pending,
                // so a read still in flight when the timeout fires does not restart the loop.
                if(handler.hasMessages(MESSAGE_TIMEOUT)){
                    handler.sendEmptyMessageDelayed(MESSAGE_REQUEST_SETTING,1000)
                }
            }
        }
        //监听http设置返回，开始轮询并计时
        viewModel.httpWriteResult.observe(this){
            // When the save came from the leave dialog, the screen closes on the write result and
            // no poll is started.
            if(canExit) {
                canExit = false
                finish()
                return@observe
            }
            viewModel.readMachineInfoByHttp(mSn)
            // Example: the write result arrives at t=0 and a read at 0.4 s is unchanged, so
            // another read is queued for 1.4 s; this repeats until a changed read clears this
            // timeout or the timeout fires at 15 s and reverts.
            handler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT,15000)
            Logger2.info(TAG,"handleMachineSetByHttp timeout start")
        }
        //监听ble信息返回-更改button信息
        viewModel.bleWriteResult.observe(this){
            Logger2.info(TAG,"response revise set $it")
            if(it != null){
                // Only a navigation write updates mNavFocSet from the result; an SOS write leaves
                // mDbCfgStatus as it was.
                if(it.type == "ecu_foc_func_set"){
                    mNavFocSet = it.value.toLong()
                }
                // The BLE branch of handleMachineSet saves the current bean and makes it the new
                // baseline at once.
                handleMachineSet(false)
                postEvent(it.eventKey,it.eventValue)
                binding.betaSosTv.visibility = if(mMachineSettingInfo.crashFuncValue == STATE_ON) View.VISIBLE else View.GONE
            }else{
                // A null write result rebuilds the bean from the stored flag values; through
                // handleMachineSet(false) this also saves over BLE when network is available.
                syncFlagsToBean()
            }

        }
        //监听ble获取机器信息返回
        viewModel.bleInfo.observe(this){
            parseSettingsResponse(it)
        }
    }

    /**
     * 根据解析数据返回的machine info,改变button状态
     */
    private fun refreshSwitches(){
        // The switches mirror only the bean, so callers must update mMachineSettingInfo before
        // calling this.
        binding.betaNavCl.getSbBtn().isChecked = mMachineSettingInfo.navValue == STATE_ON
        binding.betaSosCl.getSbBtn().isChecked = mMachineSettingInfo.crashFuncValue == STATE_ON
        binding.betaSosTv.visibility = if(STATE_ON == mMachineSettingInfo.crashFuncValue) View.VISIBLE else View.GONE
    }

    /**
     * 同步标志到bean类中
     */
    private fun syncFlagsToBean(){
        // Navigation is read from mNavFocSet with mask 512, the same mask sendBitFlag writes, and
        // SOS from mDbCfgStatus with mask 1024.
        val navFocOpen = MeasureUtils.hasLongFlag(mNavFocSet,512)
        val crashOpen = MeasureUtils.hasLongFlag(mDbCfgStatus,1024)
        Logger2.info(TAG, "response revise $mNavFocSet $navFocOpen $mDbCfgStatus $crashOpen")
        mMachineSettingInfo.navValue = if(navFocOpen) STATE_ON else STATE_OFF
        mMachineSettingInfo.crashFuncValue = if(crashOpen) STATE_ON else STATE_OFF
        handleMachineSet(false)
        lastSettingInfo = MachineAlignBean.copy(mMachineSettingInfo)
    }

    /**
     * 根据接收到的数据改变设置的页面
     */
    private fun parseSettingsResponse(response: String?) {
        // A null or empty response is ignored, and so is one that parses to null, which leaves the
        // flags and switches as they were.
        if (TextUtils.isEmpty(response)) return
        val data = JsonUtils2.parseJsonObject(response)
        if(data!=null){
            mNavFocSet = data.getLongValue("ecu_foc_func_set")
            mDbCfgStatus = data.getLongValue("db_cfg_status")
            // syncFlagsToBean runs before refreshSwitches so that the switches show the values
            // just decoded from the flags.
            syncFlagsToBean()
            refreshSwitches()
        }
    }

    /**
     * 保存用户修改的设置，byHttp为true时通过http，否则通过ble
     */
    @SuppressLint("MissingPermission")
    private fun handleMachineSet(byHttp:Boolean){
        // Without network an HTTP save reports failure and reverts, while a BLE save silently
        // returns and leaves the pending flag untouched.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if(byHttp) {
                handler?.sendEmptyMessage(MESSAGE_FAILED)
            }
            return  //没网络
        }
        if(byHttp){
            //通过wifi修改
            if(CarLinkSettingHelper.instance.isCarOnline(mCarManageBean)){//如果车辆是在线状态则走http请求
                showLoadingDialog()
                viewModel.saveMachineAlign(true,mSn,mMachineSettingInfo)
            }else{//如果车辆是离线状态则弹框提示-连接蓝牙或者上线
                // If the car is offline, the edits are reverted at once and the state dialog is
                // kept in stateDialog so that dismissCarLinkStateDialog can close it.
                stateDialog = CarLinkStateDialog(this,"3").also { it.show() }
                revertChanges()
            }
        }else{
            viewModel.saveMachineAlign(false,mSn,mMachineSettingInfo)
            // Over BLE the edited bean becomes the baseline without waiting for a read to confirm
            // it.
            lastSettingInfo = MachineAlignBean.copy(mMachineSettingInfo)
        }
        // This line is reached on both branches whenever network is available, including the
        // offline revert path.
        CarLinkSettingHelper.setPendingFlag(true)
    }

    /**
     * 判断数据是否改变
     */
    fun changeLayout(shouldChange: Boolean=false) {
        // changeLayout(false) always hides the bar. changeLayout(true) shows it only while the
        // edited bean differs from the baseline, so switching a setting back to its old value
        // hides the bar again.
        var visible = shouldChange
        if(visible){
            visible = mMachineSettingInfo.isChanged(lastSettingInfo)
        }
        binding.carLinkSaveRl.visibility = if (visible) View.VISIBLE else View.GONE
        // The 94 dp bottom padding keeps the scroll content clear of the save bar while the bar is
        // shown.
        val hh = if (visible) DensityUtils.dp2px(this,94f) else 0
        binding.betaSv.setPadding(0, 0, 0, hh)
    }

    /**
     * 恢复为上一个状态并刷新ui.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun revertChanges() {
        mMachineSettingInfo = MachineAlignBean.copy(lastSettingInfo)
        refreshSwitches()
    }

    /**
     * 按钮点击之类的监听.
     */
    private fun onSwitchClick(controlType: String, view: SwitchButton) {
        CarLinkSettingHelper.disableClickTemporarily(view)
        when (view) {
            binding.betaNavCl.getSbBtn() -> {
                // The bean is updated before sending, so both a BLE write and a later HTTP save
                // carry the new value.
                mMachineSettingInfo.navValue = if (view.isChecked) STATE_ON else STATE_OFF
                sendBitFlag(controlType, view, 512, "auto_cruise_ctrl")
            }
            binding.betaSosCl.getSbBtn() -> {
                mMachineSettingInfo.crashFuncValue = if(view.isChecked) STATE_ON else STATE_OFF
                // The SOS write sends one of two fixed codes, chosen by the switch state, instead
                // of a bit mask.
                sendCrashSetting(controlType, view, if (view.isChecked) "62" else "63", "crash_func")
            }
        }
    }

    /**
     * 导航，bit 控制.
     */
    private fun sendBitFlag(controlType: String, view: SwitchButton, filed: Int, eventKey: String) {
        // Only the returned value changes here; mNavFocSet itself is updated when the BLE write
        // result comes back.
        val cmd = MeasureUtils.setLongFlag(mNavFocSet, filed, view.isChecked)
        sendSetting(controlType,cmd.toString(), eventKey, switchValueOf(view))
    }

    /**
     * sos的开关.
     */
    private fun sendCrashSetting(controlType: String, view: SwitchButton, value: String, eventKey: String) {
        sendSetting(controlType, value, eventKey, switchValueOf(view))
    }

    /**
     * 确定接口调用,ble or http.
     */
    private fun sendSetting(controlType: String, value: String, eventKey: String, eventValue: String) {
        val carLinkSettingHelper = CarLinkSettingHelper.instance
        // Without a usable BLE link nothing is written; the change waits in the bean until the
        // user saves over HTTP.
        if(carLinkSettingHelper.isBleConnected() && !carLinkSettingHelper.isBusProtocol(mCarManageBean)) {
            viewModel.writeMachine(controlType, value, eventKey, eventValue)
        } else {
            changeLayout(true)
        }
    }


    /**
     * 发送设置变化的事件.
     */
    private fun postEvent(event: String?, value: String?){
        // Null or empty keys post nothing, and a null value is posted as "".
        if (event != null && event != "") {
            EventBus.getDefault().post(CarSettingEvent(event, value ?: ""))
        }
    }

    /**
     * 判断数据是否改变
     */
    private fun postSettingChanges(lastSettingInfo:MachineAlignBean) {
        sendSettingChangeEvent(mMachineSettingInfo.supFocNav, mMachineSettingInfo.navValue, lastSettingInfo.navValue, "auto_cruise_ctrl")
        sendSettingChangeEvent(mMachineSettingInfo.supCrashFunc, mMachineSettingInfo.crashFuncValue, lastSettingInfo.crashFuncValue, "crash_func")
    }

    private fun sendSettingChangeEvent(sup:String,currentValue:String,oldValue:String,optionValue:String){
        // Only supported features whose value changed post an event. Example: supFocNav "1", old
        // navValue "0" and new "1" post CarSettingEvent("auto_cruise_ctrl", "1").
        if(sup == STATE_ON && currentValue != oldValue){
            val event = CarSettingEvent(optionValue,currentValue)
            EventBus.getDefault().post(event)
        }
    }

    /**
     * 初始化二次确认弹窗
     */
    private fun initConfirmDialog(){
        confirmDialog = TwoButtonMsgDialog(this)
        confirmDialog?.setTitle(getString(R.string.Text_1915_L))
        confirmDialog?.setMessage(getString(R.string.Text_1204_L))
        confirmDialog?.setRightText(getString(R.string.BT_25))
        confirmDialog?.setDarkMode(darkModel)
        confirmDialog?.setButtonClickListener(object: TwoButtonDialog.ButtonClickListener {
            // The left button leaves without saving, so the edits are dropped with the screen.
            override fun onLeftBtnClick(v: View?) {
                super.onLeftBtnClick(v)
                finish()
            }

            override fun onRightBtnClick(v: View?) {
                super.onRightBtnClick(v)
                // The right button saves over HTTP; canExit is already true, so the write result
                // closes the screen.
                handleMachineSet(true)
            }

        })
    }

    private fun updateControlVisibility(it: MachineAlignBean) {
        // A row is shown only when its support flag is "1" and its beta flag is 1.
        binding.betaNavCl.visibility = if(it.supFocNav == STATE_ON && it.betaAutoNav == 1) View.VISIBLE else View.GONE
        binding.betaSosLl.visibility = if(it.supCrashFunc == STATE_ON && it.betaCrashFunc == 1) View.VISIBLE else View.GONE
    }


    override fun onRelease() {
        super.onRelease()
        binding.betaNavCl.getSbBtn().setOnClickListener(null)
        binding.betaSosCl.getSbBtn().setOnClickListener(null)
    }

    private fun switchValueOf(s: SwitchButton): String {
        // Off is sent as "" rather than "0".
        return if (s.isChecked) "1" else ""
    }

    private fun trans() {
        applyStatusBarStyle(darkModel)
        // Only the dark branch styles the save bar, hint, rows and SOS link; the light branch sets
        // just the background and title colors.
        if (darkModel) {
            //黑夜模式
            val viewBg = DisplayViewUtils.getColor(this, R.color.app_bg_dark)
            val textColor = DisplayViewUtils.getColor(this, R.color.i_white)
            val rightIcon = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_right_dark)
            rightIcon?.setBounds(0, 0, rightIcon.minimumWidth, rightIcon.minimumHeight)

            binding.rootView.setBackgroundColor(viewBg)
            binding.titleLayout.titleBarLayout.setBackgroundColor(viewBg)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleLayout.titleText.setTextColor(textColor)

            binding.carLinkSaveTv.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.carLinkSaveRl.setCardBackgroundColor(viewBg)

            binding.tvHint.setBackgroundResource(R.drawable.rect_1a1b1c_r10)
            binding.betaNavCl.applyDarkTheme(darkModel)

            binding.betaSosLl.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.betaSosCl.applyDarkTheme(darkModel)

            binding.betaSosTv.setTextColor(textColor)
            binding.betaSosTv.setCompoundDrawables(null, null, rightIcon, null)
        } else {
            //白天模式
            val viewBg = DisplayViewUtils.getColor(this, R.color.app_bg_light)
            val textColor = DisplayViewUtils.getColor(this, R.color.l_black)

            binding.rootView.setBackgroundColor(viewBg)
            binding.titleLayout.titleBarLayout.setBackgroundColor(viewBg)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(textColor)
        }
    }

    override fun getViewModelClass(): Class<CarLinkSettingBetaViewModel> {
        return CarLinkSettingBetaViewModel::class.java
    }
}
