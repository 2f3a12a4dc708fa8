/*
 * Shows the settings page for one e-bike, chosen by the "sn" intent extra. It fills its rows from
 * three sources: a CarManageBean from CarManager, cloud loads pushed through the view model's
 * carManageEvent, and a batch of BLE reads made while the car is connected. After a successful BLE
 * read, a battery or speed value that changed is written back through
 * CarManager.updateCarSettings, and an OTA check starts that reports versions and drives the red
 * dot. Clicks open sub-screens with request codes that onActivityResult handles. The base class's
 * state-dialog hooks only toggle the connect tip and re-run observeViewModel.
 */
package com.vallaren.cloud.modules.ebike

import com.vallaren.blesdk.ble.protocol.DataField
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import app.config.ThemeManager
import app.toast2.ToastUtils
import datapoint.DataPointTable
import log.Logger2

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.EbikeCarManagerMainActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.carmanager.UpdateDeviceNameActivity
import com.vallaren.cloud.modules.ebike.model.EBikeCarManagerMainViewModel
import com.vallaren.cloud.modules.skate.SkateOtaActivity
import com.vallaren.cloud.modules.skate.SkateSpeedUnitActivity
import com.vallaren.cloud.modules.skate.SkateWithBleStateBaseActivity
import com.vallaren.cloud.modules.skate.util.SkateFieldProtocol
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils

/**
 * Requests for the OTA, speed unit and speed limit screens need a live BLE link to this sn; the
 * copy and naming rows do not.
 */
class EBikeCarManagerMainActivity : SkateWithBleStateBaseActivity<EbikeCarManagerMainActivityBinding, EBikeCarManagerMainViewModel>(), View.OnClickListener {

    companion object {

        /**
         * Each code is passed to a sub-screen starter and matched in onActivityResult, so the
         * values must stay distinct.
         */
        const val REQUEST_CODE_UPDATE_NAME = 1
        const val REQUEST_CODE_AUTO_OTA = 2
        const val REQUEST_CODE_SPEED_UNIT = 6
        const val REQUEST_CODE_UNBIND = 8
        const val REQUEST_CODE_SPEED_LIMIT = 9
        private const val TAG = "EBikeCarManagerMainActivityTag"

    }

    /**
     * Empty until initViews reads the "sn" extra, and stays empty if the extra is missing. It is
     * the key for CarManager, LordaZoManager and every view model call.
     */
    private var sn: String = ""
    /**
     * Null when CarManager has no car for sn. Each carManageEvent replaces it, while
     * onActivityResult and readKConfig change fields on the current instance.
     */
    private var carManageBean: CarManageBean? = null

    override fun createViewBinding(): EbikeCarManagerMainActivityBinding {
        return EbikeCarManagerMainActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<EBikeCarManagerMainViewModel> {
        return EBikeCarManagerMainViewModel::class.java
    }

    /**
     * No dialog is shown; the connect tip row stands in for it.
     */
    override fun showStateDialog() {
        updateConnectTipVisibility()
    }

    /**
     * Re-running observeViewModel here means a link that becomes available triggers readKConfig
     * and a fresh cloud load.
     */
    override fun dismissStateDialog() {
        updateConnectTipVisibility()
        observeViewModel()
    }

    /**
     * Clears the same ten views that setEventListener registers, so the two lists must be kept in
     * step.
     */
    override fun clearEventListener() {
        super.clearEventListener()

        binding.backButton.setOnClickListener(null)
        binding.connectedBleCloseImage.setOnClickListener(null)
        binding.carNameButton.setOnClickListener(null)
        binding.otaUpgradeButton.setOnClickListener(null)
        binding.speedUnitButton.setOnClickListener(null)
        binding.speedLimitButton.setOnClickListener(null)
        binding.snValueButton.setOnClickListener(null)
        binding.carFrameValueButton.setOnClickListener(null)
        binding.batteryNumberButton.setOnClickListener(null)
        binding.unbindText.setOnClickListener(null)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        carManageBean = CarManager.getInstance().getCarBySn(sn)
        updateCarInfoViews()
        updateConnectTipVisibility()
    }

    override fun initViews() {
        super.initViews()
        // A missing extra becomes "", so later lookups run with an empty key rather than null.
        sn = intent.getStringExtra("sn") ?: ""
        trans()
        registerBle()
        // Starts with no red dot; only a result from the OTA screen or the version report can set
        // it.
        updateOtaRedDot(false)
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled sub-screen, including the unbind flow, is ignored here, so the page stays
        // open.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_UPDATE_NAME -> binding.carNameButton.setRightText(data?.getStringExtra("name").orEmpty())
            // A null intent or missing extra gives false, which clears the dot.
            REQUEST_CODE_AUTO_OTA -> updateOtaRedDot(data?.getBooleanExtra("needUpdate", false) == true)
            REQUEST_CODE_SPEED_UNIT -> {
                val unitStr = data?.getStringExtra("unit").orEmpty()
                // An empty unit leaves the bean and the view unchanged.
                if (unitStr.isNotEmpty()) {
                    carManageBean?.speedUnit = unitStr
                    updateSpeedUnit(carManageBean?.speedUnit)
                }
            }
            REQUEST_CODE_SPEED_LIMIT -> {
                data?.getStringExtra("data")
            }
            REQUEST_CODE_UNBIND -> finish()
        }
    }

    override fun onClick(v: View?) {
        // When DisplayViewUtils.checkNetworkState() returns true, every click is dropped,
        // including back.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.backIv -> finish()
            R.id.connectedBleCloseIv -> binding.connectedBleTipsLayout.visibility = View.GONE
            R.id.carNameBtn -> UpdateDeviceNameActivity.start(
                this,
                sn,
                carManageBean?.name.orEmpty(),
                REQUEST_CODE_UPDATE_NAME
            )

            R.id.otaUpgradeBtn -> {
                if (!isLordaZoConnected()) {
                    ToastUtils.show(getString(R.string.Text_1301_L))
                    return
                }
                SkateOtaActivity.start(this, REQUEST_CODE_AUTO_OTA)
            }

            R.id.speedUnitBtn -> {
                if (!isLordaZoConnected()) {
                    ToastUtils.show(getString(R.string.Text_1301_L))
                    return
                }
                SkateSpeedUnitActivity.start(this, sn, REQUEST_CODE_SPEED_UNIT)
            }

            R.id.speedLimitBtn -> {
                if (!isLordaZoConnected()) {
                    ToastUtils.show(getString(R.string.Text_1301_L))
                    return
                }
                // The flag is true only when updateSpeedUnitView last set the tag to "1", that is,
                // km/h.
                EBikeSpeedLimitActivity.launch(this, sn, "1" == binding.speedUnitButton.getTag(), REQUEST_CODE_SPEED_LIMIT)
            }

            R.id.snValueBtn -> {
                // Copies the text shown on the row, which may be the dash placeholder when the
                // value is missing.
                StringUtils.copyToClipboard(binding.snValueButton.getRightTextView().text.toString(), applicationContext)
                showNotifyMessage(
                    getString(R.string.E2_1_Text_01), R.mipmap.pic_notibar_success
                )
            }

            R.id.carFrameValueBtn -> {
                StringUtils.copyToClipboard(
                    binding.carFrameValueButton.getRightTextView().text.toString(),
                    applicationContext
                )
                showNotifyMessage(
                    getString(R.string.E2_1_Text_01), R.mipmap.pic_notibar_success
                )
            }

            R.id.batteryNumberBtn -> {
                StringUtils.copyToClipboard(
                    binding.batteryNumberButton.getRightTextView().text.toString(),
                    applicationContext
                )
                showNotifyMessage(
                    getString(R.string.E2_1_Text_01), R.mipmap.pic_notibar_success
                )
            }

            // carManageBean may be null here when neither CarManager nor the view model has
            // supplied a car.
            R.id.unbindBtn -> NavigationUtils.openCarUnbindNotes(
                this,
                carManageBean,
                null,
                REQUEST_CODE_UNBIND
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerBle in initViews.
        unregisterBle()
    }

    /**
     * BLE reads run only while connected. Each carManageEvent replaces the bean as a whole and
     * redraws every row, so values set on the previous instance by readKConfig are dropped unless
     * the new bean carries them.
     */
    private fun observeViewModel() {
        if (isLordaZoConnected()) {
            readKConfig()
        }
        viewModel.carManageEvent.observe(this) {
            carManageBean = it
            updateCarInfoViews()
        }
        viewModel.loadCarInfo(sn)
    }

    override fun setEventListener() {
        super.setEventListener()

        binding.backButton.setOnClickListener(this)
        binding.connectedBleCloseImage.setOnClickListener(this)
        binding.carNameButton.setOnClickListener(this)
        binding.otaUpgradeButton.setOnClickListener(this)
        binding.speedUnitButton.setOnClickListener(this)
        binding.speedLimitButton.setOnClickListener(this)
        binding.snValueButton.setOnClickListener(this)
        binding.carFrameValueButton.setOnClickListener(this)
        binding.batteryNumberButton.setOnClickListener(this)
        binding.unbindText.setOnClickListener(this)
    }

    private fun updateCarInfoViews() {
        // An empty or null name falls back to the serial number.
        binding.carNameButton.getRightTextView().text =
            if (TextUtils.isEmpty(carManageBean?.name)) carManageBean?.sn else carManageBean?.name
        binding.carTypeButton.getRightTextView().text =
            DisplayViewUtils.getOrDash(carManageBean?.skuName)
        binding.snValueButton.getRightTextView().text =
            DisplayViewUtils.getOrDash(carManageBean?.sn)
        binding.carFrameValueButton.getRightTextView().text =
            DisplayViewUtils.getOrDash(carManageBean?.frameNo)
        binding.batteryNumberButton.getRightTextView().text =
            DisplayViewUtils.getOrDash(carManageBean?.batteryNumber)
        binding.batteryTypeTitleButton.getRightTextView().text =
            DisplayViewUtils.getOrDash(carManageBean?.batterySpecification)
        // A null bean or null cycle shows a dash here.
        binding.batteryCyclesButton.getRightTextView().text =
            DisplayViewUtils.getOrDash(carManageBean?.batteryCycle?.toString())
        updateSpeedUnit(carManageBean?.speedUnit)
        // A null bean or a false flag hides the speed unit row.
        setSpeedUnitVisible(carManageBean?.isSupportSpeedUnitSet == true)
        // A null bean fails the == 0L test and takes the else branch, which formats 0L after the
        // label.
        if (carManageBean?.trackLastUpdate == 0L) {
            binding.syncTimeText.text = getString(R.string.Text_2086_L)
        } else {
            binding.syncTimeText.text = "${getString(R.string.Text_1827_L)} ${
                DateUtils.formatTime(
                    carManageBean?.trackLastUpdate ?: 0L,
                    "yyyy-MM-dd HH:mm"
                )
            }"
        }
    }

    /**
     * Only an exact match with the non-km/h symbol selects it. Null, empty or any other string
     * selects km/h, so a bean with no unit shows km/h and sets the tag to "1".
     */
    private fun updateSpeedUnit(unit: String?) {
        updateSpeedUnitView(!UnitUtils.getUnitSymbol("speed", false).equals(unit))
    }

    private fun updateSpeedUnitView(isKmH: Boolean) {
        // The tag records the current unit for the speed limit click, which reads it in place of
        // the text.
        binding.speedUnitButton.tag = if (isKmH) "1" else ""
        binding.speedUnitButton.getRightTextView().text = UnitUtils.getUnitSymbol("speed", isKmH)
    }

    private fun setSpeedUnitVisible(visible: Boolean) {
        if (visible) {
            DisplayViewUtils.setVisibilityIfChanged(binding.speedUnitButton, View.VISIBLE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(binding.speedUnitButton, View.GONE)
        }
    }

    private fun updateOtaRedDot(needUpdate: Boolean) {
        // The dot shows only while connected and an update is pending, so a stale true is cleared
        // once the link drops and the method runs again.
        val drawable =
            if (isLordaZoConnected() && needUpdate) DisplayViewUtils.getDrawableCompat(application, R.drawable.round_red) else null
        // The text is blanked so the row's right side shows only the drawable, or nothing.
        binding.otaUpgradeButton.rightTextView.text = ""
        binding.otaUpgradeButton.rightTextView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawable,
            null
        )
    }

    private fun trans() {
        StatusBarUtils.applyThemeStatusBar(this, binding.statusBarView)
        // Only dark mode changes colours; light mode keeps the layout's own styling.
        if (ThemeManager.getInstance().isDarkMode()) {
            binding.connectedBleTipsText.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.color_222222
                )
            )
            binding.connectedBleTipsText.setTextColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.white
                )
            )
            binding.unbindText.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.syncTimeText.setBackgroundResource(R.drawable.rect_2c2d2e_r10)
            LayoutThemeTrans.applyDarkModeToLayout(binding.carInfoLayout)
            LayoutThemeTrans.applyDarkModeToLayout(binding.carSettingsLayout)
            LayoutThemeTrans.applyDarkModeToLayout(binding.carPropLayout)
        }
    }

    private fun queryOtaVersion(
        ecuBtVer: String?, verMap: Map<String, Any?>
    ) {
        // Observes hasNewEvent before reporting so the result of reportDeviceVersions reaches
        // updateOtaRedDot. Each call registers this observer again.
        viewModel.hasNewEvent.observe(this, ::updateOtaRedDot)
        // A null controller version is sent as "".
        viewModel.reportDeviceVersions(sn, ecuBtVer ?: "", verMap)
    }

    private fun readKConfig() {
        // Both callbacks dismiss the loading dialog unless the activity is finishing.
        showLoadingDialog()
        val commands = mutableListOf<DataField>()
        // All nine reads go in one batch. The status, battery ID and cycle keys are read back
        // below, and the whole response map, version fields included, goes to the OTA report.
        commands.add(SkateFieldProtocol.readField("foc_k_function_status1"))



        commands.add(DataPointTable.readDataPoint("bms_sn_id"))
        commands.add(DataPointTable.readDataPoint("bms_c_cont"))
        commands.add(SkateFieldProtocol.readField("db_k_sw_ver"))
        commands.add(SkateFieldProtocol.readField("db_k_hw_ver"))
        commands.add(SkateFieldProtocol.readField("foc_k_s_ver"))
        commands.add(SkateFieldProtocol.readField("foc_k_h_ver"))
        commands.add(DataPointTable.readDataPoint("bms_s_ver_n"))
        commands.add(DataPointTable.readDataPoint("bms_h_ver_n"))
        SkateHelper.sendCommands("carManager.read.KConfig", commands, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                // Once the activity is finishing, results are dropped so no view or toast is
                // touched.
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) return
                dismissLoading()
                // A response that fails to parse gives null, and the apply block then skips every
                // update.
                val responseObj = JsonUtils2.parseJsonObject(responseData)
                if (Logger2.isEnabled()) {
                    "responseObj $responseObj".let { Logger2.debug(TAG, it) }
                }
                responseObj?.apply {
                    // This local sn shadows the activity field, which is why the bean's serial is
                    // set through this@EBikeCarManagerMainActivity below.
                    val sn = getString("bms_sn_id")
                    val cycle = JsonUtils2.getInt(this, "bms_c_cont")
                    binding.batteryNumberButton.rightTextView.text =
                        DisplayViewUtils.getOrDash(sn)
                    binding.batteryCyclesButton.rightTextView.text = cycle.toString()
                    // A battery number read over BLE fills the bean only when the bean has none,
                    // so an existing cloud value is not replaced here. carBean below likewise
                    // receives the read value only when it has no battery number.
                    if (!sn.isNullOrEmpty() && carManageBean?.batteryNumber.isNullOrEmpty()) {
                        carManageBean?.batteryNumber = sn
                    }
                    // speed
                    val funcFlag1 = JsonUtils2.getLong(this, "foc_k_function_status1")
                    // Bit 1 (mask 2) of the status word picks the unit. For example, 2 has the bit
                    // set, so unit is false and the non-km/h symbol is used; 0 gives true, which
                    // is km/h.
                    val unit = !MathUtil.hasLongFlag(funcFlag1, 1 shl 1)
                    updateSpeedUnitView(unit)

                    // With no bean, a fresh one is built and saved through CarManager, but
                    // carManageBean stays null.
                    val carBean = carManageBean ?: CarManageBean()
                    carBean.sn = this@EBikeCarManagerMainActivity.sn
                    carBean.speedUnit = UnitUtils.getUnitSymbol("speed", unit)
                    if (carBean.batteryNumber.isNullOrEmpty()) carBean.batteryNumber = sn
                    // The cycle count from the car always overwrites the bean's value, unlike the
                    // battery number.
                    carBean.batteryCycle = cycle
                    CarManager.updateCarSettings(carBean)

                    // innerMap holds every field from the response and is passed unchanged to the
                    // version report.
                    val b = innerMap
                    connectAndQueryOta(b)
                }
            }
        })
    }

    private fun connectAndQueryOta(b: Map<String, Any?>) {
        // When SkateHelper.hasOtaCalled() is true, no check or version report is made, so the red
        // dot keeps its last state.
        if (SkateHelper.hasOtaCalled()) {
            return
        }
        SkateHelper.requestOtaCheck(CarType.E_BIKE.typeKey, object : BiConsumer2<String, NiuBleException?> {
            // The error argument is not examined, so the version report runs with whatever
            // ecuBtVer arrives.
            override fun accept(ecuBtVer: String, error: NiuBleException?) {
                queryOtaVersion(ecuBtVer, b)
            }
        })
    }

    private fun isLordaZoConnected(): Boolean {
        // Connection is checked for this sn only, so a link to another car counts as disconnected.
        return LordaZoManager.getInstance().isCarConnected(sn)
    }

    private fun updateConnectTipVisibility() {
        // The tip is shown whenever this car is not connected. Its close button hides it only
        // until the next state change.
        binding.connectedBleTipsLayout.visibility = if (isLordaZoConnected()) View.GONE else View.VISIBLE
    }
}
