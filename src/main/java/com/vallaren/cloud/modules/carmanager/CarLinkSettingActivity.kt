/*
 * Shows and changes one car's smart launch mode, a two-state switch where launch mode 2 means on
 * and 1 means off, and opens the car's other settings pages. The page reads the serial from the
 * intent, loads the cached car bean, shows the switch from its cached mode and hides the feature
 * entries the car lacks. A toggle is written over Bluetooth through the view model when the car is
 * connected, and otherwise over HTTP. Replies come back through four LiveData observers. For the
 * HTTP path, delayed handler messages show a loading dialog, re-query the mode and time out until
 * a sensing-config reply matches the switch. A separate car-key switch is driven by BleKeyManager
 * and refreshed on every resume.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.CarLinkSettingActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.bean.BleSensingConfig
import com.vallaren.cloud.modules.carmanager.model.CarLinkSettingViewModel
import com.vallaren.cloud.modules.carmanager.setting.BaseMVVMBlePermissionActivity
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingAppearanceActivity
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingBetaActivity
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingHelper
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingLockActivity
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingReviseActivity
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingSafetyActivity
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingSoundActivity
import com.vallaren.cloud.modules.carmanager.util.CarSettingEvent
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.PermissionUtils
import com.vallaren.cloud.store.LoginManager
import app.toast2.ToastUtils
import ble.key.BleKeyManager
import ble.key.StateListener
import log.Logger2
import org.greenrobot.eventbus.EventBus

/**
 * 车联智能设置
 */
class CarLinkSettingActivity : BaseMVVMBlePermissionActivity<CarLinkSettingActivityBinding, CarLinkSettingViewModel>(),
        View.OnClickListener {
    /**
     * launch() stores the serial under the "sn" extra, which initViews reads back; the MSG_ codes
     * are only posted and handled inside this activity.
     */
    companion object {
        /**
         * 打开当前页面
         */
        fun launch(context: Context, sn: String) {
            val intent = NavigationUtils.createIntentForClass(context, CarLinkSettingActivity::class.java)
            intent.putExtra("sn", sn)
            context.startActivity(intent)
        }

        const val TAG = "CarLinkSettingActivityTag"

        /**
         * 显示加载框
         */
        private const val MSG_SHOW_LOADING = 10

        /**
         * 重新查询智能模式状态
         */
        private const val MSG_RETRY_QUERY = 11

        /**
         * 设置超时
         */
        private const val MSG_TIMEOUT = 12

        /**
         * 未登录时设置失败
         */
        private const val MSG_SEND_FAILED = 13
    }

    /** 车联智联开启状态 */
    private var carLinkEnabled = false
    /**
     * Stays true until the first sensing-config reply is accepted. While it is true, a reply is
     * taken as it is, even if it disagrees with the switch.
     */
    private var firstLoad = true


    override fun getViewModelClass(): Class<CarLinkSettingViewModel> {
        return CarLinkSettingViewModel::class.java
    }

    override fun createViewBinding(): CarLinkSettingActivityBinding {
        return CarLinkSettingActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_1667_L)
    }

    override fun onTitleBack(view: View?) {
        onBackPressed()
    }

    /**
     * The switch starts from the cached launch mode. A bean with mode 1, or no bean at all, gives
     * false, so the switch starts off and the lock entry is hidden.
     */
    override fun onInitView(savedInstanceState: Bundle?) {

        initData()
        scheduleConnectionCheck()

        // 读取车辆信息
        mCarManageBean = CarManager.getInstance().getCarBySn(mSn)

        // 使用缓存的启动模式初始化开关
        carLinkEnabled = mCarManageBean?.carLaunchMode?.toInt() == 2
        updateLaunchSwitchUI(carLinkEnabled)

        // 功能项显示逻辑
        updateFeatureVisibility(mCarManageBean)

        // 车主才查询车联设置
        if (mCarManageBean?.isMaster == true) {
            // Only the owner queries the current mode, and syncCarLinkSupport may close the page
            // if the car does not support it.
            syncCarLinkSupport()
        }
        // The car-link card needs both owner status and Bluetooth key support; a null bean hides
        // it.
        binding.carLinkCardLl.visibility = if (mCarManageBean?.isMaster == true &&
                mCarManageBean?.isSupportBleKey() == true) View.VISIBLE else View.GONE
    }

    /**
     * 延迟检查蓝牙连接
     */
    private fun scheduleConnectionCheck() {
        // The check runs 500 ms later on the activity handler. If the handler is null, nothing is
        // posted.
        handler?.postDelayed({ checkBleConnection() }, 500)
    }

    /**
     * 判断蓝牙是否连接
     */
    private fun checkBleConnection() {
        // The delayed check can fire after the page has started finishing, so it stops here
        // instead of touching the connection.
        if (isFinishing) {
            Logger2.warn(TAG, "page is finishing")
            return
        }
        isLordaZoConnected(false, true)
    }

    /**
     * 不支持车联设置时提示并关闭页面，否则查询智能模式状态
     */
    private fun syncCarLinkSupport() {
        // A null bean is not treated as unsupported and falls through to the query. A connected
        // car is queried over Bluetooth. Otherwise, HTTP is used only for bus-protocol or
        // smart-key cars, and any other car is not queried.
        val carManageBean = mCarManageBean
        if (carManageBean != null && !carManageBean.isSupportCarLinkSetting) {
            ToastUtils.show(R.string.Text_1452_L)
            finish()
        } else {
            val sn = mSn
            val manager = CarLinkSettingHelper
            if (manager.isCarConnected(sn, mCarManageBean)) {
                viewModel.fetchLockByBle()
            } else {
                if (manager.isBusProtocol(mCarManageBean) || manager.isSmartKeySupported(mCarManageBean)) {
                    viewModel.fetchLockByHttp(mSn, mCarManageBean)
                }
                return
            }
        }
    }

    /**
     * Each LiveData is bound to this activity's lifecycle. This runs from registerBleCallbacks, so
     * replies are only handled after the click listeners are set.
     */
    private fun initObserve() {
        viewModel.saveResult.observe(this, ::handleUnlockResponse)
        viewModel.lockState.observe(this, ::handleLaunchModeResponse)
        viewModel.httpSaveResult.observe(this, ::handleSaveByHttp)
        viewModel.sensingConfig.observe(this, ::handleSensingConfig)
    }


    /**
     * 处理查询到的智能模式状态
     */
    private fun handleLaunchModeResponse(response: Pair<Boolean, Boolean>?) {
        // A reply counts only when its first value is true; the second value is the on/off state.
        // For example, (true, true) while the switch is off sets mode 2, saves it, checks the
        // switch and reports 2 to the server. The report uses byHttp = false, so a logged-out user
        // gets no failure message.
        if (response?.first == true) {
            val enable = response.second
            val mode = (if (enable) 2 else 1).toShort()
            if (carLinkEnabled != enable) {
                carLinkEnabled = enable
                mCarManageBean?.let {
                    it.setCarLaunchMode(mode)
                    LordaZoManager.getInstance().saveLaunchMode(it.sn, mode)
                }

                updateLaunchSwitchUI(enable)

                sendLaunchMode(false, mode, mSn)
            }

            val bean = mCarManageBean
            // Persist the mode locally only when the cached bean still differs; the branch above
            // may already have set and saved the bean, in which case nothing is saved here.
            if (bean != null && bean.carLaunchMode.toInt() != mode.toInt()) {
                bean.setCarLaunchMode(mode)
                LordaZoManager.getInstance().saveLaunchMode(bean.sn, mode)
            }
        }
    }


    /**
     * 处理开机配置
     */
    private fun handleSensingConfig(date: BleSensingConfig?) {
        // A null config is ignored. curModeId 2 means on.
        if (date == null) {
            return
        }
        val needCarLink = (date.curModeId.toInt() == 2)
        // 状态与开关不一致时稍后重新查询
        if (!firstLoad and (needCarLink != carLinkEnabled)) {
            // If the delayed retry runs after the page is gone, handler may be null and nothing
            // happens. A reply that arrives after MSG_TIMEOUT schedules no retry.
            if (handler?.hasMessages(MSG_TIMEOUT) == true) {
                // After the first load, a reply that still disagrees with the switch schedules
                // another query 1 s later. This only happens while the 15 s timeout is pending,
                // which bounds the retry loop.
                handler?.sendEmptyMessageDelayed(MSG_RETRY_QUERY, 1000)
            }
        } else {
            // Accepting a reply ends the HTTP wait: the loading dialog and its pending message are
            // cleared, the timeout is cancelled and the bean takes the reported mode.
            firstLoad = false
            dismissLoading()
            mCarManageBean?.setCarLaunchMode(date.curModeId)
            handler?.removeMessages(MSG_TIMEOUT)
            handler?.removeMessages(MSG_SHOW_LOADING)

            // The event carries carLinkEnabled, while the switch follows the reply. On first load
            // with the switch off and curModeId 2, the event sends false and the switch turns on.
            EventBus.getDefault().post(CarSettingEvent("niu_link_unlock", carLinkEnabled))
            updateLaunchSwitchUI(needCarLink)
        }
    }


    /**
     * 蓝牙设置结果处理
     */
    private fun handleUnlockResponse(response: String?) {
        // A null Bluetooth result puts the switch back to the bean's cached mode.
        if (response == null) {
            restoreSwitchState()
            return
        }

        // carLinkEnabled already holds the value the user just chose, so this is the mode just
        // written, not the older one. For example, switching on gives 2.
        val previousMode = if (carLinkEnabled) 2 else 1
        // 蓝牙回复正常，同步UI状态，上报后台
        updateLaunchSwitchUI(carLinkEnabled)
        mCarManageBean?.let {
            it.setCarLaunchMode((if (carLinkEnabled) 2 else 1).toShort())
            LordaZoManager.getInstance().saveLaunchMode(mSn, it.carLaunchMode) // 保存最新配置到本地
        }

        // 神策打点上传
        StatisticReporter.reportLaunchSettings("0", previousMode.toShort(), 0, mSn)
        // byHttp is false, so a logged-out user silently skips the server report after a
        // successful Bluetooth write.
        sendLaunchMode(false, previousMode.toShort(), mSn) // 上报服务

        // Clears the flag that onSmartModeSwitchClicked set when the toggle started.
        userOption = false
        EventBus.getDefault().post(CarSettingEvent("niu_link_unlock", carLinkEnabled))
    }

    /**
     * 网络设置结果处理
     */
    private fun handleSaveByHttp(it: String?) {
        // A non-null HTTP reply does not confirm the change. The switch is only confirmed when
        // handleSensingConfig sees a matching mode. Until then: loading appears at 300 ms, a
        // re-query runs at 3 s, and the timeout fires at 15 s unless cleared.
        if (it != null) {
            Logger2.info(TAG, "handleSaveLockByHttp")

            updateLaunchSwitchUI(carLinkEnabled)
            // 延迟显示加载框
            handler?.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 300)
            // 三秒后查询一次
            handler?.sendEmptyMessageDelayed(MSG_RETRY_QUERY, 3000)
            // 15秒超时
            handler?.sendEmptyMessageDelayed(MSG_TIMEOUT, 15000)
            Logger2.info(TAG, "handleSaveLockByHttp timeout start")
        } else {
            // A failed HTTP save cancels the pending loading dialog and the timeout, then reverts
            // the switch to the cached mode.
            dismissLoading()
            handler.removeMessages(MSG_SHOW_LOADING)     // 取消显示加载框
            handler.removeMessages(MSG_TIMEOUT)          // 取消超时
            restoreSwitchState()
        }
    }

    override fun initViews() {
        // A missing or empty serial closes the page before initLordaZo and super.initViews run, so
        // no Bluetooth or view setup happens for it.
        mSn = intent.getStringExtra("sn") ?: ""

        if (mSn.isEmpty()) {
            Logger2.error(TAG, "sn is empty")
            finish()
            return
        }
        initLordaZo()
        super.initViews()

        // Colours are applied after the base view setup, so they override whatever that setup set.
        trans()
    }

    /**
     * Every listener set here is cleared again in onRelease.
     */
    override fun registerBleCallbacks() {
        super.registerBleCallbacks()
        binding.carLinkSmartModeLaunchMenuSwitchBtn.setOnClickListener(this)
        binding.bleCarKeySb.setOnClickListener(this)
        binding.carLinkSettingHelpTv.setOnClickListener(this)

        binding.settingLockBl.setOnClickListener(this)
        binding.settingSoundCl.setOnClickListener(this)
        binding.settingReviseCl.setOnClickListener(this)
        binding.settingAppearanceCl.setOnClickListener(this)
        binding.settingSafetyCl.setOnClickListener(this)
        binding.settingBetaCl.setOnClickListener(this)

        initObserve()
    }

    override fun onRelease() {
        super.onRelease()
        binding.carLinkSmartModeLaunchMenuSwitchBtn.setOnClickListener(null)
        binding.bleCarKeySb.setOnClickListener(null)
        binding.carLinkSettingHelpTv.setOnClickListener(null)

        binding.settingLockBl.setOnClickListener(null)
        binding.settingSoundCl.setOnClickListener(null)
        binding.settingReviseCl.setOnClickListener(null)
        binding.settingAppearanceCl.setOnClickListener(null)
        binding.settingSafetyCl.setOnClickListener(null)
        binding.settingBetaCl.setOnClickListener(null)
    }

    /**
     * MSG_RETRY_QUERY sends a fresh HTTP query for the mode.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            MSG_SHOW_LOADING -> showLoadingDialog()
            MSG_RETRY_QUERY -> viewModel.fetchLockByHttp(mSn, mCarManageBean)
            // The timeout removes any queued retry. Because handleSensingConfig only retries while
            // a timeout is pending, late replies cannot restart the loop. The switch then reverts
            // to the cached mode.
            MSG_TIMEOUT -> {
                handler?.removeMessages(MSG_RETRY_QUERY)
                dismissLoading()
                ToastUtils.showLong(R.string.PN_110)
                restoreSwitchState()
                Logger2.info(TAG, "TIMEOUT")
            }

            // Posted by sendLaunchMode when an HTTP-triggered save is attempted while logged out.
            MSG_SEND_FAILED -> {
                Logger2.warn(TAG, getString(R.string.A2_1_Title_09_20))
                ToastUtils.showLong(R.string.PN_110)
                restoreSwitchState()
            }
        }
    }


    override fun onClick(v: View?) {
        // No click is handled when DisplayViewUtils.checkNetworkState() returns true.
        if (v == null || DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v.id) {
            R.id.carLinkSmartModeLaunchMenuSwitchBtn -> {
                onSmartModeSwitchClicked()
                // The pending flag is set even when onSmartModeSwitchClicked returned early and
                // reverted the switch.
                CarLinkSettingHelper.setPendingFlag(true)
            }

            R.id.bleCarKeySb -> onCarKeyClicked() // 智能钥匙点击事件
            R.id.settingLockBl -> CarLinkSettingLockActivity.launch(this, mSn, true)
            R.id.settingBetaCl -> CarLinkSettingBetaActivity.start(this, mSn)
            R.id.settingSoundCl -> CarLinkSettingSoundActivity.start(this, mSn)
            R.id.settingReviseCl -> CarLinkSettingReviseActivity.start(this, mSn)
            R.id.settingAppearanceCl -> CarLinkSettingAppearanceActivity.start(this, mSn)
            R.id.settingSafetyCl -> CarLinkSettingSafetyActivity.start(this, mSn)
            R.id.carLinkSettingHelpTv -> {
                val url = UrlApiConstant.getDocumentUrl("VehicleMachineInterconnectionHelp")
                NavigationUtils.openLicenceUrl(this, url, "")
            }
        }
    }

    /**
     * 智能模式开关点击处理
     */
    private fun onSmartModeSwitchClicked() {
        // The click has already toggled the switch, so isChecked holds the requested state. Cars
        // with a Bluetooth dashboard must be connected to this same serial first; otherwise the
        // switch reverts. The result arrives through saveResult for Bluetooth or httpSaveResult
        // for HTTP.
        val switchBtn: View = binding.carLinkSmartModeLaunchMenuSwitchBtn

        // 防止重复点击
        disableClickTemporarily(switchBtn)
        userOption = true

        val helper = CarLinkSettingHelper
        // 支持蓝牙仪表的车型需先校验蓝牙连接
        if (helper.isDashboardBleSupported(mCarManageBean)) {
            // 当前连接的不是该车辆
            if (!helper.isCurrentSn(mSn)) {
                ToastUtils.showToast(getString(R.string.PN_110))
                restoreSwitchState()
                return
            }
            // 蓝牙未连接时还原开关
            if (!isLordaZoConnected()) {
                // When the bean exists, restoreSwitchState then overrides this with the cached
                // mode. When it is null, this call is the one that stays.
                updateLaunchSwitchUI(carLinkEnabled)

                // 还原数据到未操作开关值
                restoreSwitchState()
                return
            }
        }

        // 记录新状态
        carLinkEnabled = binding.carLinkSmartModeLaunchMenuSwitchBtn.isChecked
        Logger2.info(TAG, "smartModeLaunchMenuSwitchBtn checked $carLinkEnabled")

        if (helper.isCarConnected(mSn, mCarManageBean)) {
            // 已连接时通过蓝牙设置
            viewModel.saveLockByBle(carLinkEnabled)
        } else {
            // 否则通过网络设置，开启为2，关闭为1
            val mode = (if (carLinkEnabled) 2 else 1).toShort()
            // byHttp is true here, so a logged-out user gets MSG_SEND_FAILED, which shows a toast
            // and reverts the switch.
            sendLaunchMode(true, mode, mSn)
        }
    }

    /**
     * 根据深浅色模式设置页面颜色
     */
    private fun trans() {
        // The dark branch also restyles the cards and setting entries. The light branch only sets
        // the page and title-bar colours and leaves the cards as laid out.
        applyStatusBarStyle()
        applyStatusBarStyle(darkModel)
        if (!darkModel) {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.rootView.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(textColor)
        } else {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootView.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleLayout.titleText.setTextColor(textColor)

            // 车联卡片适配深色模式
            binding.bleCarKeyRl.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.carLinkCardLl.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.smartModeLabelTv.setTextColor(textColor)
            binding.bleCarKeyTv.setTextColor(textColor)
            binding.settingLockBl.setLightMode(false)

            // 设置卡片适配深色
            binding.settingSoundCl.applyDarkTheme(true)
            binding.settingReviseCl.applyDarkTheme(true)
            binding.settingAppearanceCl.applyDarkTheme(true)
            binding.settingSafetyCl.applyDarkTheme(true)
            binding.settingBetaCl.applyDarkTheme(true)
        }
    }


    /**
     * 显示功能项
     *
     */
    private fun updateFeatureVisibility(mCarManageBean: CarManageBean?) {
        // Each entry needs its own support flag. A null bean hides all five.
        binding.settingSoundCl.setVisibility(if (mCarManageBean?.isSupportSetSoundTheme == true) View.VISIBLE else View.GONE) // 声音主题
        binding.settingReviseCl.setVisibility(if (mCarManageBean?.isSupportSetMachineAlign == true) View.VISIBLE else View.GONE) // 整车校准
        binding.settingAppearanceCl.setVisibility(if (mCarManageBean?.isSupportDbSkinSetting == true) View.VISIBLE else View.GONE) // 仪表主题
        binding.settingSafetyCl.setVisibility(if (mCarManageBean?.isSupportSettingSafety == true) View.VISIBLE else View.GONE) // 安全设置
        binding.settingBetaCl.setVisibility(if (mCarManageBean?.isSupportBetaItem == true) View.VISIBLE else View.GONE) // 测试菜单
    }

    /**
     * 按车辆缓存的启动模式还原开关
     */
    private fun restoreSwitchState() {
        // Reverts only the view and the lock entry. carLinkEnabled keeps its value, and with no
        // bean nothing changes.
        mCarManageBean?.let { bean ->
            updateLaunchSwitchUI(bean.carLaunchMode.toInt() == 2)
        }
    }

    /**
     * @param byHttp 是否由网络设置触发，未登录时提示失败
     */
    private fun sendLaunchMode(byHttp: Boolean = true, mode: Short, mSn: String) {
        // The mSn parameter shadows the field of the same name. When logged out, only
        // HTTP-triggered calls report failure; follow-up reports are dropped.
        if ((!LoginManager.getInstance().isLoggedIn())) {
            if (byHttp) {
                handler.sendEmptyMessage(MSG_SEND_FAILED)
            }
            return
        }
        viewModel.saveLockByHttp(byHttp, mode, mSn)
    }


    /**
     * 智能钥匙开关点击
     */
    private fun onCarKeyClicked() {
        // The MAC comes from the live manager first, then from the per-serial store. If both are
        // empty, vehicle Bluetooth info is fetched and the click does nothing more, leaving the
        // switch as the user set it.
        var mac: String = LordaZoManager.getInstance().mac
        if (TextUtils.isEmpty(mac)) {
            mac = AppDataStore.getLordaZoMac(mSn)
            if (TextUtils.isEmpty(mac)) {
                CarManager.fetchBleInfo(mSn, null)
                return
            }
        }
        val carType = mCarManageBean?.carTypeCode ?: ""
        if (binding.bleCarKeySb.isChecked) {
            // 开关打开时重新连接车钥匙
            BleKeyManager.disconnect()
            // The key is disconnected before connecting again. The listener may run off the main
            // thread, so it updates the switch through runOnUiThread.
            BleKeyManager.connect(mac, LordaZoManager.getServiceUuid(), mSn, carType, object : StateListener {
                override fun onStateChanged(isOpen: Boolean) {
                    runOnUiThread { binding.bleCarKeySb.isChecked = isOpen }
                }
            })
        } else {
            // 应用内标记解绑
            BleKeyManager.bindCar(mSn, carType)
        }
    }

    override fun onResume() {
        super.onResume()
        // The car-key section is re-checked on every resume, so it picks up permission or channel
        // changes made while the page was hidden.
        refreshCarKeySection()
    }

    /**
     * 清除监听
     */
    override fun onDestroy() {
        // BleKeyManager.initVivo is called with this activity before the base teardown runs.
        BleKeyManager.initVivo(this)
        super.onDestroy()
    }


    /**
     * 判断是否需要显示 VIVO 车钥匙模块
     */
    private fun refreshCarKeySection() {
        // VIVO 渠道且有车型编码时才显示
        val isVivoEnabled = BleKeyManager.isChannelActive("CHANNEL_TYPE_VIVO")
        // The car-key row shows only when the channel is active and the car has a type code. When
        // it shows, the key state is verified, a state callback is registered, and the permission
        // dialog opens if Bluetooth permissions are missing.
        val isServiceUuidAvailable: Boolean = !TextUtils.isEmpty(mCarManageBean?.carTypeCode)
        val shouldShowOppo = isVivoEnabled && isServiceUuidAvailable

        binding.bleCarKeyRl.visibility = if (shouldShowOppo) View.VISIBLE else View.GONE

        if (shouldShowOppo) {
            // 获取VIVO密钥信息
            val carType = mCarManageBean?.carTypeCode ?: ""
            BleKeyManager.verifyKey(mSn, carType, object : StateListener {
                override fun onStateChanged(isOpen: Boolean) {
                    runOnUiThread { binding.bleCarKeySb.isChecked = isOpen }
                }
            })
            // 初始化状态监听
            BleKeyManager.registerStateCallback(this, object : StateListener {
                override fun onStateChanged(isOpen: Boolean) {
                    runOnUiThread { binding.bleCarKeySb.isChecked = isOpen }
                }
            })

            if (!PermissionUtils.hasBluetoothPermissions(this)) {
                // 缺少权限时申请权限
                initPermissionHelper()
                showPermissionDialog(createBlePermissionParams())
            }
        }
    }

    /**
     * The switch ignores clicks for 300 ms. The re-enable is posted on the view itself, not on the
     * activity handler.
     */
    private fun disableClickTemporarily(switchBtn: View) {
        // Disable for 0.3 seconds
        switchBtn.isClickable = false
        switchBtn.postDelayed({ enableClickAfterDelay(switchBtn) }, 300)
    }

    private fun enableClickAfterDelay(switchBtn: View) {
        switchBtn.isClickable = true
    }


    /**
     * 更改车联智能开关状态
     */
    private fun updateLaunchSwitchUI(isSwitch: Boolean) {
        // This is the one place where the switch and the lock-settings entry change together: the
        // lock entry is visible only while the switch is on.
        Logger2.info(TAG, "switchCarLinkStateUI $isSwitch")
        binding.carLinkSmartModeLaunchMenuSwitchBtn.isChecked = isSwitch
        binding.settingLockBl.visibility = if (isSwitch) View.VISIBLE else View.GONE
    }
}
