/*
 * Manages one non-smart battery, identified by the bmsId extra. initViews finds the car whose sn
 * matches belongSn to decide master status, and it hides the permission and unbind sections for
 * other accounts. refresh loads BatteryDetails, and refreshBatteryInfo redraws the rows from it.
 * Clicks do nothing until details exist. Unbinding goes through a confirm dialog, then either a
 * direct call or a verify-code screen whose code comes back through the shared VerifyCodeManager
 * callback. Changing the owning car goes through a picker that may first reload SKU names once.
 */
package com.vallaren.cloud.modules.battery

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.verification.VerifyCodeManager
import com.vallaren.cloud.databinding.BatteryManagerMainNormalActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.dialog.multiple.MultipleItemDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.battery.bean.BatteryDetails
import com.vallaren.cloud.modules.carmanager.UpdateDeviceNameActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import app.config.AppConfig
import app.config.ThemeManager
import app.toast2.ToastUtils
import log.Logger2

class NormalBatteryManagerMainActivity : BaseActivityNew(), View.OnClickListener {
    /**
     * Inflated on first use; createContentView and initViews read the same instance, so they share
     * one view tree.
     */
    private val binding: BatteryManagerMainNormalActivityBinding by lazy { BatteryManagerMainNormalActivityBinding.inflate(layoutInflater) }
    /**
     * An empty value means no battery, and refresh then skips the detail request.
     */
    private var bmsId = ""// 电池ID
    /**
     * Stays null until refresh's request succeeds. While null, onClick and updateBelongCar return
     * early and refreshBatteryInfo only hides the after-sale layout.
     */
    private var batteryDetails: BatteryDetails? = null

    /**
     * Set in initViews from the car matching belongSn; false when no car matches.
     */
    private var isMasterCar = false// 是否是主账号

    /**
     * Receives the code after requestUnbind opens the verify-code screen, and passes it straight
     * to unbindNormalBattery.
     */
    private val verifyCodeListener: VerifyCodeManager.VerifyCodeCallback = object : VerifyCodeManager.VerifyCodeCallback {
        override fun onCodeReceived(code: String) {
            unbindNormalBattery(code)
        }
    }

    override fun getTitleBarText(): String {
        return getString(R.string.E_98_C_24)
    }

    override fun onTitleBarBackIconClick(view: View) {
        onBackPressed()
    }

    override fun initViews() {
        super.initViews()
        getRootContainer()?.background = null
        // With a translucent status bar, the root is padded by the bar's height so content starts
        // below it.
        if (isStatusTranslucent) {
            binding.rootContentView.setPadding(0, getStatusBarHeight(), 0, 0)
        }
        // A missing extra becomes an empty string, which turns off the request in refresh.
        bmsId = intent.getStringExtra("bmsId") ?: ""
        val belongSn = intent.getStringExtra("belongSn") ?: ""
        intent.getStringExtra("imgUrl")

        val carBean = CarManager.getInstance().getCarBySn(belongSn)
        // An unknown car counts as non-master.
        isMasterCar = carBean?.isMaster ?: false

        binding.bmsIdValueBtn.setRightText(DisplayViewUtils.getOrDash(bmsId))
        binding.carNameBtn.getRightTextView().maxLines = 1

        // Only masters can tap the ID row to copy it.
        if (isMasterCar) {
            binding.bmsIdValueBtn.setOnClickListener(this)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(binding.permissionLayout, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(binding.unbindBtn, View.GONE)
        }
        // With no details loaded yet, this only hides the after-sale layout.
        refreshBatteryInfo()

        // Dark backgrounds are applied once, from the theme in force when initViews runs.
        if (ThemeManager.getInstance().isDarkMode()) {
            val darkBg = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            binding.rootContentView.setBackgroundColor(darkBg)
            binding.carManagerBg.setBackgroundColor(darkBg)
            binding.unbindBtn.setBackgroundResource(R.drawable.rect_303133_r10)

            LayoutThemeTrans.applyDarkModeToLayout(binding.carInfoLayout)
            LayoutThemeTrans.applyDarkModeToLayout(binding.afterSaleLayout)
            LayoutThemeTrans.applyDarkModeToLayout(binding.permissionLayout)
            LayoutThemeTrans.applyDarkModeToLayout(binding.carPropLayout)
        }
    }

    override fun refresh() {
        super.refresh()
        if (isFinishing) return
        // The loading dialog opens before the request, and each callback dismisses it.
        if (bmsId.isNotEmpty()) {
            showLoadingDialog()
            ServiceApi.getBatteryDetail(bmsId, object : RequestCallback<BatteryDetails>() {
                override fun onFailure(error: String, errorCode: Int) {
                    Logger2.error(TAG, "getBatteryDetails onError=$error, status=$errorCode")
                    dismissLoading()
                    ToastUtils.show(error)
                }

                override fun onResult(body: ResultSupport<BatteryDetails>) {
                    Logger2.info(TAG, "getBatteryDetails success")
                    if (isFinishing) return
                    dismissLoading()
                    // Empty data keeps the previous details and leaves the rows unchanged.
                    val result = body.getData() ?: return
                    this@NormalBatteryManagerMainActivity.batteryDetails = result
                    refreshBatteryInfo()
                }
            })
        }
    }

    /**
     * carNameBtn and bmsIdValueBtn are absent here because initViews and refreshBatteryInfo attach
     * them only under conditions.
     */
    override fun setEventListener() {
        super.setEventListener()
        binding.warrantyCoverBtn.setOnClickListener(this)
        binding.belongToCarBtn.setOnClickListener(this)
        binding.carIdBtn.setOnClickListener(this)
        binding.unbindBtn.setOnClickListener(this)
        // The verify-code callback is shared and outlives this screen, so it is removed in
        // clearEventListener to stop a closed screen from unbinding.
        VerifyCodeManager.getInstance().addCallback(verifyCodeListener)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        // Clears all six rows, including the conditionally attached ones, since clearing an unset
        // listener is harmless.
        binding.carNameBtn.setOnClickListener(null)
        binding.warrantyCoverBtn.setOnClickListener(null)
        binding.belongToCarBtn.setOnClickListener(null)
        binding.carIdBtn.setOnClickListener(null)
        binding.bmsIdValueBtn.setOnClickListener(null)
        binding.unbindBtn.setOnClickListener(null)
        VerifyCodeManager.getInstance().removeCallback(verifyCodeListener)
    }

    override fun createContentView(): View {
        translucentStatusBar()
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with data is handled; an empty name leaves the row as it was.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_CODE_UPDATE_NAME -> {
                val newName = data.getStringExtra("name") ?: ""
                if (newName.isNotEmpty()) {
                    // Only the row text changes; batteryDetails keeps its old nickName.
                    binding.carNameBtn.setRightText(newName)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        // Returns without acting whenever checkNetworkState() returns true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        val details = batteryDetails ?: return
        when (v.id) {
            R.id.carIdBtn -> {
                ActivityNavigator.openBatteryIdInfoForBattery(this, details)
            }

            R.id.carNameBtn -> {
                val sn = details.belongSn ?: ""
                val name = details.nickName ?: ""
                // The request code lets onActivityResult pick up the new name.
                UpdateDeviceNameActivity.startWithDevice(this, sn, name, bmsId, "non_smart_battery", REQUEST_CODE_UPDATE_NAME)
            }

            R.id.bmsIdValueBtn -> {
                // Copies the bmsId field from the intent, not details.bmsId.
                StringUtils.copyToClipboard(bmsId, applicationContext)
                ToastUtils.show(getString(R.string.E2_1_Text_01))
            }

            R.id.belongToCarBtn -> {
                // true allows one reload of SKU names before the picker opens.
                showBelongCarPicker(true)
            }

            R.id.unbindBtn -> {
                showUnbindConfirm()
                // The click is reported as soon as the dialog shows, whatever the user then picks.
                StatisticReporter.reportUnbindClick()
            }

            R.id.warrantyCoverBtn -> {
                ActivityNavigator.openHomeWeb(applicationContext)
            }
        }

    }

    /**
     * Lists the master cars. If any car lacks a skuName and needRefreshSku is true, it reloads the
     * car list and calls itself with false, so it reloads at most once. For example, with three
     * cars and one empty skuName, the first call requests; the second goes straight to the picker
     * even if that name is still empty.
     */
    private fun showBelongCarPicker(needRefreshSku: Boolean) {
        val courseManager = CarManager.getInstance()
        val carList = courseManager.getOnlyMasterCarBeanList(false)
        var needGetCarList = false
        // Has no break; a single empty skuName is enough to set the flag.
        for (car in carList) {
            if (TextUtils.isEmpty(car.skuName)) {
                needGetCarList = true
            }
        }
        if (needGetCarList && needRefreshSku) {
            showLoadingDialog()
            CarManager.requestCarList(true, object : RequestCallback<List<CarManageBean>>() {
                override fun onFailure(msg: String, errorCode: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<List<CarManageBean>>) {
                    if (isFinishing) return
                    val data = result.getData()
                    if (data != null) {
                        // Copies skuName into the carList items by matching sn, so the recursive
                        // call reads the updated names.
                        for (bean in data) {
                            for (local in carList) {
                                if (bean.sn == local.sn) {
                                    local.skuName = bean.skuName
                                }
                            }
                        }
                        showBelongCarPicker(false)
                        dismissLoading()
                    }
                }
            })
        } else {
            // With no master cars, a toast appears and no dialog opens.
            if (carList.isEmpty()) {
                ToastUtils.show(R.string.C8_3_Text_01)
                return
            }
            // Selection defaults to row 0. If the current car appears, its index is preselected,
            // and a later duplicate sn overrides an earlier one.
            var index = 0
            val belongSn = batteryDetails?.belongSn ?: ""
            if (belongSn.isNotEmpty()) {
                for ((i, car) in carList.withIndex()) {
                    if (car.sn.equals(belongSn)) {
                        index = i
                    }
                }
            }
            // The listener gets the same list and the current sn, so it can map a row back to its
            // car and ignore a re-pick of the current one.
            BatteryDialogHelper.showCarDialog(carList, this, index, BelongCarItemClickListener(carList, belongSn, this))

        }
    }

    private fun showUnbindConfirm() {
        val unbindDialog = TwoButtonMsgDialog(this)
        unbindDialog.setTitle(R.string.E2_2_Title_01_24)
        unbindDialog.setMessage(R.string.E_109_L)
        unbindDialog.setOnButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            // The left button confirms; the right button's handler is empty.
            override fun onLeftBtnClick(leftBtn: View) {
                StatisticReporter.reportUnbindChoose()
                requestUnbind()
            }

            override fun onRightBtnClick(rightBtn: View) {

            }
        })
        unbindDialog.show()
    }

    /**
     * Shows the new name, or the skuName when the name is empty, before the request returns. On
     * failure it restores the text from details; on success it writes sn, sku and name into
     * details so later redraws and pickers use them.
     */
    private fun updateBelongCar(sn: String, skuName: String, name: String) {
        val details = batteryDetails ?: return
        showLoadingDialog(getString(R.string.C4_8_Text_01), true)
        binding.belongToCarBtn.setRightText(if (TextUtils.isEmpty(name)) skuName else name)
        // Sends the existing bmsId and nickName with the "change" mode, so only the owning car
        // differs.
        ServiceApi.bindBattery(details.bmsId, sn, details.nickName, "change", object : RequestCallback<String>() {
            override fun onFailure(msg: String, errorCode: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(getString(R.string.E_163_L))
                binding.belongToCarBtn.setRightText( if (TextUtils.isEmpty(details.belongName)) details.belongSku else details.belongName)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(getString(R.string.E_162_L))
                details.belongSn = sn
                details.belongSku = skuName
                details.belongName = name

                CarManager.getInstance().removeCar(applicationContext, CarManageBean(), 102)
            }
        })
    }

    /**
     * Redraws every row from batteryDetails. If warrantyStartTime is 0, after-sale is hidden.
     * Otherwise it shows the start date and chooses the cover row: the extended deadline if
     * non-zero, else the buy option if allowed, else the row is hidden.
     */
    private fun refreshBatteryInfo() {
        val details = batteryDetails ?: run {
            DisplayViewUtils.setVisibilityIfChanged(binding.afterSaleLayout, View.GONE)
            return
        }
        // The name row is clickable only for masters whose presentedWarrantyDeadline is 0 or less.
        if (isMasterCar) {
            if (details.presentedWarrantyDeadline <= 0) {
                binding.carNameBtn.setOnClickListener(this)
            }
        }

        // An empty nickName falls back to the battery ID.
        binding.carNameBtn.setRightText(if (TextUtils.isEmpty(details.nickName)) details.bmsId else details.nickName)
        binding.carTypeBtn.setRightText(DisplayViewUtils.getOrDash(details.bmsSku))
        if (details.warrantyStartTime == 0L) { //warrantyStartTime==0 表示：没有保修时间
            DisplayViewUtils.setVisibilityIfChanged(binding.afterSaleLayout, View.GONE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(binding.afterSaleLayout, View.VISIBLE)
            binding.warrantyDeadLineValueBtn.setRightText(DateUtils.formatDate(details.warrantyStartTime, "yyyy-MM-dd"))
            if (details.extendWarrantyDeadline != 0L) { // 显示保修截至时间
                DisplayViewUtils.setVisibilityIfChanged(binding.warrantyCoverBtn, View.VISIBLE)
                binding.warrantyDeadLineValueBtn.setLeftText(R.string.Text_1753_L)
                binding.warrantyCoverBtn.setLeftText(R.string.E_282_C_20)
                binding.warrantyCoverBtn.setRightText(DateUtils.formatDate(details.extendWarrantyDeadline, "yyyy-MM-dd"))

            } else {//未拥有延保
                if (details.isCanBuyExtendWarranty) {
                    DisplayViewUtils.setVisibilityIfChanged(binding.warrantyCoverBtn, View.VISIBLE)
                    binding.warrantyDeadLineValueBtn.setLeftText(R.string.Text_1753_L)
                    binding.warrantyCoverBtn.setLeftText(R.string.PN_147)
                    binding.warrantyCoverBtn.setRightText(R.string.BT_35)
                } else {
                    binding.warrantyDeadLineValueBtn.setLeftText(R.string.Text_1753_L)
                    DisplayViewUtils.setVisibilityIfChanged(binding.warrantyCoverBtn, View.GONE)
                }
            }
            // Checked only when a warranty start exists, so with warrantyStartTime 0 a presented
            // deadline neither hides unbind nor shows its row.
            if (details.presentedWarrantyDeadline > 0) {//存在赠送保修期
                DisplayViewUtils.setVisibilityIfChanged(binding.unbindBtn, View.GONE)
                DisplayViewUtils.setVisibilityIfChanged(binding.presentedWarrantyDeadlineValueBtn, View.VISIBLE)
                binding.presentedWarrantyDeadlineValueBtn.setRightText(DateUtils.formatDate(details.presentedWarrantyDeadline, "yyyy-MM-dd"))
            }
        }

        // An empty belongName falls back to belongSku; updateBelongCar uses the same rule.
        binding.belongToCarBtn.setRightText(if (TextUtils.isEmpty(details.belongName)) details.belongSku else details.belongName)
    }

    /**
     * Overseas builds unbind at once with an empty code. Others open the verify screen, and the
     * code returns through verifyCodeListener.
     */
    private fun requestUnbind() {
        if (AppConfig.isOverseas) {
            unbindNormalBattery("")
        } else {
            ActivityNavigator.openSendVerifyCode(this, "unbind")
        }
    }

    private fun unbindNormalBattery(code: String) {
        // Uses the intent's bmsId, so it works even if details never loaded.
        ServiceApi.unbindBattery(bmsId, code, object : RequestCallback<String>() {
            override fun onFailure(msg: String, errorCode: Int) {
                Logger2.error(TAG, "requestUnbindNormalBattery, fail")
                if (isFinishing) return
                // Reports the outcome back to VerifyCodeManager so the verify flow can finish.
                VerifyCodeManager.getInstance().notifyBusinessFinish(false)
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                Logger2.info(TAG, "requestUnbindNormalBattery, success")
                if (isFinishing) return
                // Reads from batteryDetails; if nothing has loaded, both values are empty strings.
                StatisticReporter.reportUnbindStats(
                    batteryDetails?.bmsSku ?: "",
                    batteryDetails?.bmsId ?: ""
                )
                VerifyCodeManager.getInstance().notifyBusinessFinish(true)

                val carManageBean = CarManageBean()
                // Removes a bean whose sn is the battery ID, with code 101, then closes the
                // screen.
                carManageBean.sn = bmsId
                CarManager.getInstance().removeCar(applicationContext, carManageBean, 101)
                finish()
            }
        })
    }

    companion object {
        private const val TAG = "NormalBatteryManagerMainActivityTag"
        /**
         * Must match the branch in onActivityResult.
         */
        private const val REQUEST_CODE_UPDATE_NAME = 1
    }

    /**
     * Maps a picked row back to its car. Picking the car whose sn equals belongSn (the current car
     * when the dialog opened) does nothing; any other row calls updateBelongCar with that row's
     * sn, skuName and name.
     */
    class BelongCarItemClickListener(
        private val courseList: List<CarManageBean>,
        private val belongSn: String,
        private val activity: NormalBatteryManagerMainActivity,
    ) : MultipleItemDialog.OnItemClickListener {
        override fun onItemClick(v: View, position: Int) {
            val sn = courseList[position].sn
            if (sn != belongSn) {
                val skuName = courseList[position].skuName
                val deviceName = courseList[position].name
                activity.updateBelongCar(sn, skuName, deviceName)
            }
        }
    }
}
