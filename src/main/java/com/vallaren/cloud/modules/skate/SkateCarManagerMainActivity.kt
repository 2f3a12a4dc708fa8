/*
 * Drives the vehicle-management screen for one skate, keyed by the serial number passed in the
 * launching intent under "sn". initData reads the cached CarManageBean from CarManager, and each
 * refresh then does two things: it asks the view model for the car detail, and, when Bluetooth is
 * linked, it reads a batch of data points from the car. The feature bits returned by the car are
 * decoded into row texts, written back through CarManager.updateCarSettings, and used to start an
 * OTA version check. Setting rows open sub-screens with request codes whose results patch the rows
 * in onActivityResult.
 */
package com.vallaren.cloud.modules.skate

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.databinding.SkateManagerMainActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.carmanager.UpdateDeviceNameActivity
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler
import com.vallaren.cloud.modules.skate.model.SkateCarManagerMainViewModel
import com.vallaren.cloud.modules.skate.util.SkateFieldProtocol
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import app.config.AppConfig
import app.config.ThemeManager
import app.toast2.ToastUtils
import datapoint.DataPointTable

/**
 * 车辆管理主页面
 */
class SkateCarManagerMainActivity : SkateWithBleStateBaseActivity<SkateManagerMainActivityBinding, SkateCarManagerMainViewModel>(), View.OnClickListener {
    /**
     * Each request code ties one launched sub-screen to its branch in onActivityResult;
     * REQUEST_CODE_UNBIND makes that branch close this screen.
     */
    companion object {
        const val REQUEST_CODE_UPDATE_NAME = 1
        const val REQUEST_CODE_AUTO_OTA = 2
        const val REQUEST_CODE_ENERGY_RECOVER = 3 // 能量回收
        const val REQUEST_CODE_CRUISE = 4 // 定速巡航
        const val REQUEST_CODE_NOT_ZERO_START = 5 // 非零速启动
        const val REQUEST_CODE_SPEED_UNIT = 6 // 速度单位设置
        const val REQUEST_CODE_CUSTOM = 7 //自定义模式
        const val REQUEST_CODE_UNBIND = 8 //解绑界面
        const val REQUEST_CODE_FAST_LOCK = 9 //快速落锁
    }

    // 当前车辆sn
    private var serialNumber: String = ""
    // 车辆管理实体信息
    private var carManager: CarManageBean? = null

    /**
     * Stays false until a successful Bluetooth read sets it from bit 0x0400. While it is true,
     * showLimitWarning stops the fast-lock, cruise, non-zero start and custom-mode rows from
     * opening.
     */
    private var isOverLimit=false// 是否超过时速限速

    /**
     * Read once when the activity is constructed, so a theme switch takes effect only on a fresh
     * instance.
     */
    private val isLightTheme: Boolean = ThemeManager.getInstance().isLightMode()

    // 按钮点击事件监听器
    private val buttonClickListener: View.OnClickListener = object : View.OnClickListener {
        // Serves only the setting rows wired in setEventListener. All of these rows change the
        // car, so each click first passes the network check and the Bluetooth check.
        override fun onClick(v: View?) {
            // When DisplayViewUtils.checkNetworkState() returns true, the click is dropped with no
            // feedback here.
            if (DisplayViewUtils.checkNetworkState()) {
                return
            }

            // The connection is looked up by serialNumber, so the car must still be linked at
            // click time, not just when the screen was opened.
            if (!isBleConnected()) {
                ToastUtils.showToast(R.string.Text_1301_L)
                return
            }
            when (v?.id) {
                // 车辆ota升级
                R.id.otaUpgradeBtn -> {
                    SkateOtaActivity.start(this@SkateCarManagerMainActivity, REQUEST_CODE_AUTO_OTA)
                }
                // 能量回收
                R.id.energyRecoveryBtn -> {
                    SkateEBSActivity.start(this@SkateCarManagerMainActivity, serialNumber, REQUEST_CODE_ENERGY_RECOVER)
                }
                //快速落锁
                R.id.fastLockBtn->{
                    // The limit check comes before the launch; on true the warning dialog is
                    // already showing and no sub-screen opens.
                    if (showLimitWarning()) return
                    SkateStateSettingActivity.start(this@SkateCarManagerMainActivity, serialNumber, 2, REQUEST_CODE_FAST_LOCK)
                }
                // 定速巡航
                R.id.cruiseBtn -> {
                    if (showLimitWarning()) return

                    SkateStateSettingActivity.start(this@SkateCarManagerMainActivity, serialNumber, 0, REQUEST_CODE_CRUISE)
                }
                // 非零速启动
                R.id.noZeroStartBtn -> {
                    if (showLimitWarning()) return

                    SkateStateSettingActivity.start(this@SkateCarManagerMainActivity, serialNumber, 1, REQUEST_CODE_NOT_ZERO_START)
                }
                // 速度单位设置
                R.id.speedUnitBtn -> {
                    SkateSpeedUnitActivity.start(this@SkateCarManagerMainActivity, serialNumber, REQUEST_CODE_SPEED_UNIT)
                }
                // 自定义模式
                R.id.customModeBtn -> {
                    if (showLimitWarning()) return
                    SkateCustomActivity.start(this@SkateCarManagerMainActivity, serialNumber, REQUEST_CODE_CUSTOM)
                }
            }
        }
    }
    // 判断是否超速限速
    private fun showLimitWarning(): Boolean {
        // Returns true only after showing the dialog, so a caller can write `if
        // (showLimitWarning()) return`. It does not reset isOverLimit, so every later click on a
        // guarded row shows the dialog again.
        if (isOverLimit) {
            val msgDialog = OneButtonMsgDialog(this)
            msgDialog.setTitleVisibility(View.VISIBLE)
            msgDialog.setTitle(R.string.Text_1366_L)
            val warning = resources.getString(R.string.Text_1661_L)
            // The literal "200" is placed into the string resource's format slot.
            val message = String.format(warning, "200")
            msgDialog.setMessage(message)
            msgDialog.setConfirmText(R.string.Text_1133_L)
            msgDialog.show()
            return true
        }
        return false
    }

    override fun createViewBinding(): SkateManagerMainActivityBinding {
        return SkateManagerMainActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<SkateCarManagerMainViewModel> {
        return SkateCarManagerMainViewModel::class.java
    }

    override fun initData() {
        super.initData()

        // serialNumber must be set before anything calls isBleConnected or looks up the car,
        // because both use it as the key. A missing extra leaves it empty.
        serialNumber = intent.getStringExtra("sn") ?: ""
        carManager = CarManager.getInstance().getCarBySn(serialNumber)

        // These rows are hidden on overseas builds. bindCarInfo can still change the visibility of
        // the cruise, non-zero start, custom-mode and speed-unit rows later, based on the bean's
        // support flags.
        if(AppConfig.isOverseas){
            binding.cruiseBtn.setVisibility(View.GONE)
            binding.noZeroStartBtn.setVisibility(View.GONE)
            binding.customModeBtn.setVisibility(View.GONE)
            binding.speedUnitBtn.setVisibility(View.GONE)
            binding.otaUpgradeBtn.setLeftText(resources.getString(R.string.N_67_C_20))
        }

        // Keeps a long device name on a single line.
        binding.carNameBtn.rightTextView.maxLines = 1 // 一行

        // Pairs with unregisterBle in onDestroy.
        registerBle()
        applyDarkTheme() // 应用暗黑主题
        // A missing cached bean passes 0, so the formatter gets timestamp zero.
        updateLastUpdateTime(carManager?.lastUpdateTime ?: 0) // 更新上次更新时间
        updateBleBanner() // 更新蓝牙横幅
        setUpdateBadge(false) // 设置更新提示
    }

    // 应用暗黑主题
    private fun applyDarkTheme() {
        // Nothing is done in light mode; the layout's default colors apply.
        if (!isLightTheme) {
            var color = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)

            // 背景颜色
            binding.rootContentView.setBackgroundColor(color)
            binding.title.setBackgroundColor(color)

            // 背景
            binding.unbindBtn.setBackgroundResource(R.drawable.rect_303133_r10)

            // Only these three containers get the dark conversion; any other views keep the colors
            // set above.
            val parenLayouts = arrayOf(binding.carInfoLayout, binding.carSettingsLayout, binding.carPropLayout)
            for (layout in parenLayouts) {
                LayoutThemeTrans.applyDarkModeToLayout(layout)
            }
        }
    }

    // 更新蓝牙横幅
    private fun updateBleBanner() {
        // Called on start and again from both state-dialog callbacks, so the banner follows
        // connection changes.
        if (isBleConnected()) {
            binding.connectedBleTipsLayout.setVisibility(View.GONE)
        } else {
            binding.connectedBleTipsLayout.setVisibility(View.VISIBLE)
            // A marquee only scrolls when the text view is single-line and selected, which is why
            // those flags are set together.
            binding.connectedBleTipsTv.ellipsize = TextUtils.TruncateAt.MARQUEE
            binding.connectedBleTipsTv.isSingleLine = true
            binding.connectedBleTipsTv.isSelected = true
            binding.connectedBleTipsTv.isFocusable = true
            binding.connectedBleTipsTv.isFocusableInTouchMode = true
        }
    }

    // 更新上次更新时间
    private fun updateLastUpdateTime(lastUpdateTime: Long) {
        // The time is formatted with the pattern "yyyy-MM-dd HH:mm" and placed into the string
        // resource.
        val time = DateUtils.formatTime(lastUpdateTime, "yyyy-MM-dd HH:mm")
        binding.updateTimeTv.text = String.format(getString(R.string.Text_1310_L), time)
    }

    /**
     * Runs for each carManageLiveData emission. Header and time always come from the emitted bean,
     * but the setting rows use the cached bean only while offline; when online, readKConfig fills
     * them instead.
     */
    private fun bindCarInfo(carBean: CarManageBean) {

        updateHeaderInfo(carBean)
        updateLastUpdateTime(carBean.lastUpdateTime)

        // 未连接蓝牙，设置原始值
        if (!isBleConnected()) {
            // The saved flags use 1 for on, so 2 (written by readKConfig for off) and 0 both show
            // as off.
            setEnergyRecoveryText(carManager?.energyRecovery ?: 0)
            setCruiseControlText(carManager?.cruiseControl == 1)
            setNoZeroStartText(carManager?.noZeroStart == 1)
            setCustomModeText(carManager?.customMode == 1)
            applySpeedUnit(carManager?.speedUnit)
            binding.batteryNumberBtn.rightTextView.text = DisplayViewUtils.getOrDash(carManager?.batteryNumber)
            // A null cached bean shows a dash here.
            binding.batteryCyclesBtn.rightTextView.text = DisplayViewUtils.getOrDash(carManager?.batteryCycle?.toString())
        }

        // 其他只读字段
        binding.batteryTypeTitleBtn.rightTextView.text = DisplayViewUtils.getOrDash(carManager?.batterySpecification)

        // 按车支持特性显隐控件
        DisplayViewUtils.setVisibilityIfChanged(binding.cruiseBtn, if (carBean.isSupportCruiseControl) View.VISIBLE else View.GONE)
        // setVisibilityIfChanged receives VISIBLE or GONE from the bean's support flag each time a
        // bean arrives.
        DisplayViewUtils.setVisibilityIfChanged(binding.noZeroStartBtn, if (carBean.isSupportNonZeroStart) View.VISIBLE else View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(binding.customModeBtn, if (carBean.isSupportCustomLaunchSpeed) View.VISIBLE else View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(binding.speedUnitBtn, if (carBean.isSupportSpeedUnitSet) View.VISIBLE else View.GONE)

    }

    // 加载车辆版本信息
    private fun loadVersionInfo(ecuBtVer: String, verMap: Map<String, Any>) {
        // Registers a new observer on each call, then starts the check. The answer reaches
        // setUpdateBadge through this observer.
        viewModel.hasNewOtaLiveData.observe(this) { needUpdate ->
            setUpdateBadge(needUpdate)
        }

        // 检查车辆ota版本
        viewModel.requestOtaCheck(serialNumber, ecuBtVer, verMap)
    }

    /**
     * 检测最新版本
     */
    private fun checkProductVersion(versionMap: Map<String, Any>) {
        // Once SkateHelper reports that an OTA check has already been made, no further checks run,
        // no matter how many reads succeed.
        if (SkateHelper.hasOtaCalled()) return

        // 获取producerCode
        val producerCode = carManager?.productType ?: ""

        // The callback ignores the exception argument and always forwards ecuBtVer together with
        // the version map read from the car.
        SkateHelper.requestOtaCheck(producerCode,BiConsumer2<String, NiuBleException?> { ecuBtVer, e ->

            // 处理版本信息
            loadVersionInfo(ecuBtVer, versionMap)
        })

    }

    /**
     * The Bluetooth read and the view-model load run side by side; whichever finishes later sets
     * the rows it touches last.
     */
    override fun refresh() {
        super.refresh()

        // 先从车辆读取K的设置
        if (isBleConnected()) {
            // readKConfig shows a loading dialog that only its own callbacks dismiss.
            readKConfig()
        }

        // refresh runs again each time dismissStateDialog fires, and each run adds
        // another observer on carManageLiveData.
        viewModel.carManageLiveData.observe(this) { bean ->
            carManager = bean
            // bindCarInfo also reassigns carManager through updateHeaderInfo.
            bindCarInfo(bean)
        }

        // 获取车辆详情
        viewModel.loadCarDetail(serialNumber)
    }

    // 读取车辆K配置
    private fun readKConfig() {
        // 创建通用命令列表（K配置相关）
        showLoadingDialog()

        // All the fields go out in one command, so a single response JSON carries every key read
        // below.
        val cmdList: MutableList<DataField> = ArrayList()
        cmdList.add(SkateFieldProtocol.readField("foc_k_function_status1"))  // 特性K

        cmdList.add(DataPointTable.readDataPoint("bms_sn_id")) // 电池编号
        cmdList.add(DataPointTable.readDataPoint("bms_c_cont")) // 电池循环次数
        cmdList.add(SkateFieldProtocol.readField("db_k_sw_ver"))  // dash sw
        cmdList.add(SkateFieldProtocol.readField("db_k_hw_ver"))  // dash hw
        cmdList.add(SkateFieldProtocol.readField("foc_k_s_ver"))  // cu sw
        cmdList.add(SkateFieldProtocol.readField("foc_k_h_ver"))  // cu hw
        cmdList.add(DataPointTable.readDataPoint("bms_s_ver"))  // bms sw
        cmdList.add(DataPointTable.readDataPoint("bms_h_ver"))  // bms hw

        // The string passed in is a label for this command batch. Both callbacks return early when
        // the activity is finishing, before touching views.
        SkateHelper.sendCommands("carManager.read.KConfig", cmdList, object : BleCommand.ResultCallback {
            override fun onSuccess(responseData: String) {
                // dismissLoading runs before parsing, so the dialog closes even when the response
                // cannot be parsed.
                if (isFinishing) return
                dismissLoading()
                // When parsing gives null, nothing is updated: no rows, no saved settings, no
                // version check, and isOverLimit keeps its old value.
                val json: JSONObject? = JsonUtils2.parseJsonObject(responseData)
                if (null != json) {
                    val iccid = json.getString("bms_sn_id")
                    val cycle = JsonUtils2.getInt(json, "bms_c_cont")

                    binding.batteryNumberBtn.rightTextView.text = DisplayViewUtils.getOrDash(iccid)
                    binding.batteryCyclesBtn.rightTextView.text = cycle.toString()

                    // A battery number read from the car only fills an empty cached value and
                    // never overwrites an existing one.
                    if (!iccid.isNullOrEmpty() && carManager?.batteryNumber?.isNotEmpty() != true) {
                        carManager?.batteryNumber = iccid
                    }

                    // Every flag below is tested in this one value. For example, 0x0C06 reads as
                    // cruise on, non-zero start on, speed limit on and custom mode on, with unit
                    // bit 0x0001 clear meaning km/h.
                    val featureStatus = JsonUtils2.getLong(json, "foc_k_function_status1")
                    val energyRecovery = getEnergyRecoveryValue(featureStatus)
                    setEnergyRecoveryText(energyRecovery)

                    // The fast-lock row appears only when bit 0x8000 is set. Its on/off text then
                    // comes from bit 0x10000.
                    var isFastLock = MathUtil.hasLongFlag(featureStatus, 0x8000) // 第16位-0x8000：是否支持快速落锁

                    if (isFastLock) {
                        setFastLockText(MathUtil.hasLongFlag(featureStatus, 0x10000)) // 第17位-0x10000：开启/关闭
                        DisplayViewUtils.setVisibilityIfChanged(binding.fastLockBtn, View.VISIBLE)
                    }else{
                        DisplayViewUtils.setVisibilityIfChanged(binding.fastLockBtn, View.GONE)
                    }

                    val isCruise = MathUtil.hasLongFlag(featureStatus, 0x0004) // 第3位-0x04：定速巡航（0：关闭；1：开启）
                    setCruiseControlText(isCruise)

                    val isNoZeroStart = MathUtil.hasLongFlag(featureStatus, 0x0002) // 第2位-0x02：非零速启动（0：关闭；1：开启）
                    setNoZeroStartText(isNoZeroStart)

                    //速度单位  第1位-0x01：速度单位(0：km/h；1：mph) -----是否是“公里”对应的显示字符串
                    val isKmh = !MathUtil.hasLongFlag(featureStatus, 0x0001)
                    // 更新速度单位UI
                    applySpeedUnitText(isKmh)

                    // Custom mode uses bit 0x0800 alone; nothing else here affects it.
                    val isCustomMod = MathUtil.hasLongFlag(featureStatus, 0x0800) // 第12位-0x0800：自定义模式（0：关闭；1：开启）

                    setCustomModeText(isCustomMod)
                    //刷新时间
                    updateLastUpdateTime(System.currentTimeMillis())

                    // 存储数据
                    var carManage = carManager
                    // When nothing is cached, a fresh bean is built for saving; serialNumber is
                    // always written into it.
                    if (carManage == null) carManage = CarManageBean()
                    carManage.sn = serialNumber
                    carManage.energyRecovery = energyRecovery
                    // Stored as 1 for on and 2 for off, which matches the `== 1` tests in
                    // bindCarInfo.
                    carManage.cruiseControl = if (isCruise) 1 else 2
                    carManage.noZeroStart = if (isNoZeroStart) 1 else 2
                    carManage.customMode = if (isCustomMod) 1 else 2
                    // Stores the display symbol, not a flag. applySpeedUnit later compares against
                    // this symbol.
                    carManage.speedUnit = UnitUtils.getUnitSymbol("speed", isKmh)
                    // Like the check above, batteryNumber is filled only when the bean has none.
                    if (carManage.batteryNumber.isNullOrEmpty()) carManage.batteryNumber = iccid
                    carManage.batteryCycle = cycle

                    //更新存储控件信息
                    CarManager.updateCarSettings(carManage)

                    // 获取版本信息
                    val verMap = json.getInnerMap()
                    // getInnerMap exposes every response key, so the version fields read above
                    // reach the OTA request.
                    checkProductVersion(verMap)

                    // Set last, so the guarded rows use the limit state from the latest successful
                    // read only.
                    isOverLimit = MathUtil.hasLongFlag(featureStatus, 0x0400) // 第11位-0x0400：有速度限制（0：无限制；1：有限制）
                }
            }

            // On failure the rows keep what they showed before, and isOverLimit is not changed.
            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
            }
        })
    }


    // 更新车辆信息
    private fun updateHeaderInfo(carManager: CarManageBean?) {
        // A null bean leaves the header unchanged. Otherwise the bean becomes the cached one, and
        // an empty name falls back to showing the serial number.
        if (carManager == null) return
        this.carManager = carManager

        // 设备名称
        binding.carNameBtn.setRightText(if (TextUtils.isEmpty(carManager.name)) carManager.sn else carManager.name)
        binding.carTypeBtn.setRightText(DisplayViewUtils.getOrDash(carManager.skuName))
        binding.snValueBtn.setRightText(DisplayViewUtils.getOrDash(carManager.sn))
        binding.carFrameValueBtn.setRightText(DisplayViewUtils.getOrDash(carManager.frameNo))
    }

    /**
     * Bit 0x200 counts 2 and bit 0x100 counts 1. So 0x300 gives 3, 0x200 gives 2, 0x100 gives 1,
     * and neither gives 0, which maps onto the four texts in setEnergyRecoveryText.
     */
    private fun getEnergyRecoveryValue(featureStatus: Long): Int {
        var value = 0 
        if (MathUtil.hasLongFlag(featureStatus, 0x200)) value += 2 // 第10位-0x200：开关
        if (MathUtil.hasLongFlag(featureStatus, 0x100)) value += 1; // 第9位-0x100：开关
        return value
    }

    /**
     * Values outside 0 to 3 match no branch and leave the text unchanged. This happens, for
     * example, with the -1 that onActivityResult uses when the result has no data.
     */
    private fun setEnergyRecoveryText(value: Int) {
        when (value) {
            0 -> {  binding.energyRecoveryBtn.rightTextView.text = getString(R.string.Text_1298_C)}
            1 -> {  binding.energyRecoveryBtn.rightTextView.text = getString(R.string.Text_1287_C)}
            2 -> {  binding.energyRecoveryBtn.rightTextView.text = getString(R.string.B_81_C_10)}
            3 -> {  binding.energyRecoveryBtn.rightTextView.text = getString(R.string.Text_1286_C)}
        }
    }

    /**
     * The fast-lock, non-zero start and custom-mode setters use the same two strings as this one.
     */
    private fun setCruiseControlText(isOpen: Boolean) {
        binding.cruiseBtn.rightTextView.text = if (isOpen) getString(R.string.Text_1297_C) else getString(R.string.Text_1298_C)
    }
    private fun setFastLockText(isOpen: Boolean) {
        binding.fastLockBtn.rightTextView.text = if (isOpen) getString(R.string.Text_1297_C) else getString(R.string.Text_1298_C)
    }


    private fun setNoZeroStartText(isOpen: Boolean) {
        binding.noZeroStartBtn.rightTextView.text = if (isOpen) getString(R.string.Text_1297_C) else getString(R.string.Text_1298_C)
    }

    /**
     * UnitUtils.getUnitSymbol("speed", isKmh) gives the same symbol that readKConfig stores in
     * speedUnit.
     */
    private fun applySpeedUnitText(isKmh: Boolean) {
        binding.speedUnitBtn.rightTextView.text = UnitUtils.getUnitSymbol("speed", isKmh)
    }

    /**
     * Only a unit equal to the symbol for isKmh=false counts as not km/h. Null, empty, or any
     * other string shows the km/h symbol.
     */
    private fun applySpeedUnit(unit: String?) {
        val isKmh = UnitUtils.getUnitSymbol("speed", false) != unit
        applySpeedUnitText(isKmh)
    }

    private fun setCustomModeText(isOpen: Boolean) {
        binding.customModeBtn.rightTextView.text = if (isOpen) getString(R.string.Text_1297_C) else getString(R.string.Text_1298_C)
    }

    //版本升级
    private fun setUpdateBadge(needUpdate: Boolean) {
        // While disconnected, the badge is cleared whatever needUpdate says. initData passes
        // false, so the row starts blank.
        if (!isBleConnected()) {
            binding.otaUpgradeBtn.rightTextView.text = ""
            binding.otaUpgradeBtn.rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            return
        }

        // The row text is cleared in every branch; only the red dot at the end of the text
        // differs.
        if (needUpdate) {
            binding.otaUpgradeBtn.rightTextView.text = ""
            binding.otaUpgradeBtn.rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, DisplayViewUtils.getDrawableCompat(application, R.drawable.round_red), null)
        } else {
            binding.otaUpgradeBtn.rightTextView.text = ""
            binding.otaUpgradeBtn.rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }


    /**
     * Any result other than RESULT_OK is ignored, so canceled sub-screens leave the rows as they
     * were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            // 车辆重命名
            REQUEST_CODE_UPDATE_NAME -> {
                binding.carNameBtn.setRightText(if (data == null) "" else (data.getStringExtra("name") ?: ""))
            }

            REQUEST_CODE_AUTO_OTA -> {
                //ota升级
                val needUpdate = data != null && data.getBooleanExtra("needUpdate", false)
                setUpdateBadge(needUpdate)
            }

            // 能量回收设置
            REQUEST_CODE_ENERGY_RECOVER -> {
                // A missing level becomes -1, which setEnergyRecoveryText ignores.
                val level = if (data == null) -1 else data.getIntExtra("level", -1)
                setEnergyRecoveryText(level)
                if (carManager != null) updateLastUpdateTime(carManager!!.lastUpdateTime)
            }

            //快速落锁状态设置
            REQUEST_CODE_FAST_LOCK ->{
                // The state string from the sub-screen is shown as given. A missing value shows an
                // empty row.
                val state = if (data == null) "" else data.getStringExtra("state") ?: ""
                binding.fastLockBtn.setRightText(state)
            }

            // 定速巡航设置
            REQUEST_CODE_CRUISE -> {
                val state = if (data == null) "" else data.getStringExtra("state") ?: ""
                binding.cruiseBtn.setRightText(state)
                if (carManager != null) updateLastUpdateTime(carManager!!.lastUpdateTime)
            }

            // 非零速启动
            REQUEST_CODE_NOT_ZERO_START -> {
                val state = if (data == null) "" else (data.getStringExtra("state") ?: "")
                binding.noZeroStartBtn.setRightText(state)
                if (carManager != null) updateLastUpdateTime(carManager!!.lastUpdateTime)
            }

            // 速度单位设置
            REQUEST_CODE_SPEED_UNIT -> {
                // An empty or missing unit changes nothing. A valid one updates both the row and
                // the cached bean's speedUnit.
                val unit = if (data == null) null else data.getStringExtra("unit")
                if (!unit.isNullOrEmpty()) {
                    binding.speedUnitBtn.setRightText(unit)
                    carManager?.speedUnit = unit
                    applySpeedUnit(unit)
                    if (carManager != null) updateLastUpdateTime(carManager!!.lastUpdateTime)
                }
            }

            // 自定义模式
            REQUEST_CODE_CUSTOM -> {
                // A missing result counts as off.
                val isOpen = data?.getBooleanExtra("isOn", false) ?: false
                setCustomModeText(isOpen)
                if (carManager != null) updateLastUpdateTime(carManager!!.lastUpdateTime)
            }
            //解绑
            REQUEST_CODE_UNBIND -> {
                // After an unbind this screen closes, whatever data came back.
                finish()
            }
        }
    }

    /**
     * Overrides of the base activity's connection-state dialog hooks; this screen only updates its
     * banner.
     */
    override fun showStateDialog() {
        updateBleBanner()
    }

    /**
     * Closing the state dialog also reloads everything through refresh, so rows filled while
     * offline are read again from the car.
     */
    override fun dismissStateDialog() {
        updateBleBanner()
        // 数据监听,ui回刷车辆相关数据
        refresh()
    }

    /**
     * Two listeners are attached. Setting rows go through buttonClickListener, which needs
     * Bluetooth; the copy, rename, unbind, back and banner views go through this activity's
     * onClick, which does not.
     */
    override fun setEventListener() {
        super.setEventListener()
        binding.otaUpgradeBtn.setOnClickListener(buttonClickListener) // ota
        binding.energyRecoveryBtn.setOnClickListener(buttonClickListener) // 能量回收
        binding.cruiseBtn.setOnClickListener(buttonClickListener) // 定速巡航
        binding.fastLockBtn.setOnClickListener(buttonClickListener) // 快速落锁
        binding.noZeroStartBtn.setOnClickListener(buttonClickListener) // 非零速启动
        binding.customModeBtn.setOnClickListener(buttonClickListener) // 自定义模式
        binding.speedUnitBtn.setOnClickListener(buttonClickListener) // 速度单位

        // The name row uses onClick rather than buttonClickListener, so renaming works without a
        // Bluetooth link.
        binding.carNameBtn.setOnClickListener(this) // 车辆命名
        binding.snValueBtn.setOnClickListener(this) // sn
        binding.batteryNumberBtn.setOnClickListener(this) // 电池编号
        binding.carFrameValueBtn.setOnClickListener(this) // 车架号
        binding.unbindBtn.setOnClickListener(this) // 解绑
        binding.backIv.setOnClickListener(this) // 返回
        binding.connectedBleCloseIv.setOnClickListener(this) // 蓝牙连接提示 关闭
    }

    /**
     * Detaches every listener that setEventListener attached.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.carNameBtn.setOnClickListener(null)
        binding.otaUpgradeBtn.setOnClickListener(null)
        binding.energyRecoveryBtn.setOnClickListener(null)
        binding.fastLockBtn.setOnClickListener(null)
        binding.cruiseBtn.setOnClickListener(null)
        binding.noZeroStartBtn.setOnClickListener(null)
        binding.customModeBtn.setOnClickListener(null)
        binding.speedUnitBtn.setOnClickListener(null)

        binding.snValueBtn.setOnClickListener(null)
        binding.batteryNumberBtn.setOnClickListener(null)
        binding.carFrameValueBtn.setOnClickListener(null)
        binding.unbindBtn.setOnClickListener(null)
        binding.backIv.setOnClickListener(null)
        binding.connectedBleCloseIv.setOnClickListener(null)
    }

    /**
     * Depends on serialNumber, so it reports the state of this screen's car only.
     */
    private fun isBleConnected(): Boolean {
        return LordaZoManager.getInstance().isCarConnected(serialNumber)
    }

    /**
     * Releases what registerBle set up in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterBle()
    }

    /**
     * The same network check as the setting rows applies here, and even the back button is dropped
     * when it returns true.
     */
    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }

        when (v?.id) {
            // 车辆命名
            R.id.carNameBtn -> {
                UpdateDeviceNameActivity.start(this, serialNumber, carManager?.name ?: "", REQUEST_CODE_UPDATE_NAME)
            }
            // 车辆sn
            R.id.snValueBtn -> {
                // Copies the text currently displayed, so a dash placeholder would be copied as
                // is.
                StringUtils.copyToClipboard(binding.snValueBtn.rightTextView.text.toString(), applicationContext)
                showNotifyMessage(this.getString(R.string.E2_1_Text_01), R.mipmap.pic_notibar_success)
            }
            // 电池编号
            R.id.batteryNumberBtn -> {
                StringUtils.copyToClipboard(binding.batteryNumberBtn.rightTextView.text.toString(), applicationContext)
                showNotifyMessage(this.getString(R.string.E2_1_Text_01), R.mipmap.pic_notibar_success)
            }
            // 蓝牙横幅关闭
            R.id.connectedBleCloseIv -> {
                binding.connectedBleTipsLayout.setVisibility(View.GONE)
            }
            // 车架号
            R.id.carFrameValueBtn -> {
                StringUtils.copyToClipboard(binding.carFrameValueBtn.rightTextView.text.toString(), applicationContext)
                showNotifyMessage(this.getString(R.string.E2_1_Text_01), R.mipmap.pic_notibar_success)
            }
            // 解绑
            R.id.unbindBtn -> {
                // The return value tells whether a confirmation dialog was shown. If it was, the
                // unbind notes open only when the user confirms with true.
                val shown = LinkRidingDataHandler.showConfirmStopDialog(this, 3, object : Consumer<Boolean> {
                    override fun accept(t: Boolean) {
                        if (t) {
                            ActivityNavigator.openCarUnbindNotes(this@SkateCarManagerMainActivity, carManager, null, REQUEST_CODE_UNBIND)
                        }
                    }
                })
                // When no dialog was needed, the unbind notes open straight away.
                if (!shown) {
                    ActivityNavigator.openCarUnbindNotes(this, carManager, null, REQUEST_CODE_UNBIND)
                }
            }
            // 返回
            R.id.backIv -> {
                finish()
            }

            else -> {}
        }
    }
}
