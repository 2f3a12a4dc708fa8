/*
 * Main screen for loss reports: it lists the user's existing reports from StolenReportViewModel
 * and offers entry points to file a car or battery loss report. LiveData from the view model
 * drives the screen: the report list replaces the adapter contents, a report id removes matching
 * rows, and a lock-progress pair updates one row. Row actions from the adapter go back to the view
 * model for cancelling, locking or sharing, while a dialog collects the cancel reason. An EventBus
 * event reloads the whole list.
 */
package com.vallaren.cloud.modules.losereport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.StolenReportActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.losereport.adapter.StolenAdapter
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.modules.losereport.dialog.CancelLoseReportDialog
import com.vallaren.cloud.modules.losereport.model.StolenReportViewModel
import com.vallaren.cloud.modules.losereport.view.ReportDetailItemView
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.view.recyclerview.SpaceItemDecoration
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.DensityUtil

import app.common.LanguageManager
import app.config.AppConfig
import app.util.pair.IdIndexPair

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * C8-1 车辆挂失首页
 */
class StolenReportActivity : BaseMVVMActivity<StolenReportActivityBinding, StolenReportViewModel>() {
    /**
     * Optional serial number taken from the launching intent and passed on to the car report
     * screen only when it is non-empty.
     */
    private var serialNumber: String? = ""
    private lateinit var adapter: StolenAdapter
    private var cancelDialog: CancelLoseReportDialog? = null

    /**
     * Set when a row asks to share its location; handleShareItem reads it later, once the user has
     * picked a platform.
     */
    private var shareSn = ""

    /**
     * Turns on EventBus, which onRefreshLoseReportEvent needs in order to receive refresh events.
     */
    override fun eventBusEnable(): Boolean {
        return true
    }

    override fun initViews() {
        super.initViews()
        setImmersiveMode(true)
        adapter = StolenAdapter()
        super.initViews()
        binding.stolenReportStatusBar.setBgColorRes(R.color.status_bar_dark)

        // For languages other than Chinese and Korean, the guide link is moved 30dp down, pinned
        // to the left edge of the hint background and has its right constraint cleared.
        if (!LanguageManager.isChineseOrKorean()) {
            val layoutParams = binding.stolenReportGuide.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = DensityUtil.dp2px(this, 30f)
            layoutParams.leftToLeft = R.id.stolen_report_hint_bg
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
        }

        // The battery report entry is shown only when AppConfig.isDomestic is true.
        DisplayViewUtils.setVisibilityIfChanged(binding.stolenReportBattery,
            if (AppConfig.isDomestic) View.VISIBLE else View.GONE)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.stolenReportRecyclerView.layoutManager = linearLayoutManager
        binding.stolenReportRecyclerView.adapter = adapter
        //ItemDecoration
        binding.stolenReportRecyclerView.addItemDecoration(SpaceItemDecoration(
            DensityUtil.dp2px(this, 10f), 0))
        adapter.setReportOperationListener(object : ReportDetailItemView.ReportOperationListener {
            override fun toCancelReport(loseReportId: String, cancelType: String) {
                // The dialog is created once and reused, but its callback is replaced on every
                // request so the chosen reason is sent for the report that was tapped most
                // recently.
                if (cancelDialog == null) {
                    cancelDialog = CancelLoseReportDialog(this@StolenReportActivity)
                }
                cancelDialog!!.setCancelCallback(CancelReasonListener(
                    this@StolenReportActivity, loseReportId))
                cancelDialog!!.showForCancelType(cancelType)
            }

            override fun toUpdateCarLockStatus(loseReportId: String, lock: Boolean) {
                viewModel.changeReportState(loseReportId, lock)
            }

            // The row id is sent through the view model's LiveData, and the reportIdEvent observer
            // then removes the row.
            override fun onRefreshList(id: String) {
                viewModel.reportIdEvent.value = id
            }

            override fun toShareCarLocation(id: String, sn: String) {
                shareSn = sn
                showShareDialog()
                StatisticReporter.reportLoseMainShare(sn)
            }
        })
    }

    /**
     * The list is requested before the observers are attached, and null LiveData values are
     * ignored by each observer.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        serialNumber = intent.getStringExtra("sn")
        viewModel.loadLoseReports()

        viewModel.reportListEvent.observe(this) {
            it?.let { setReportList(it) }
        }

        viewModel.reportIdEvent.observe(this) {
            it?.let { removeItemById(it) }
        }

        viewModel.stateEvent.observe(this) {
            it?.let { updateLockProcess(it) }
        }

        viewModel.shareEvent.observe(this) {
            it?.let { handleShareResult(it) }
        }
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        StatisticReporter.reportLoseHistoryClick()
        AppRouter.getInstance().openLoseReportHistory(this)
    }

    private fun setReportList(reportList: List<LoseReportBean>) {
        adapter.setList(reportList)
    }

    private fun startCarLoseReport(v: View?) {
        // Stops here, and a dialog is shown, when no master car passes the supported-type check.
        if (!checkMasterCarSupported(true)) {
            return
        }
        StatisticReporter.reportCarLose()
        val intent = Intent(applicationContext, CarLoseReportActivity::class.java)
        // A null or empty serial number is left out of the intent.
        if (serialNumber?.isNotEmpty()?: false) {
            intent.putExtra("sn", serialNumber)
        }
        startActivity(intent)
    }

    private fun startBatteryLoseReport(v: View?) {
        if (!checkMasterCarSupported(false)) {
            return
        }
        StatisticReporter.reportBatteryLose()
        startActivity(Intent(applicationContext, BatteryLoseReportActivity::class.java))
    }

    private fun openGuideDoc(v: View) {
        var title = resources.getString(R.string.Text_1111_L)
        val url = UrlApiConstant.getDocumentUrl("LoseReportGuideDoc")
        // Drops the final character of the resource text before using it as the page title, so the
        // string must hold at least one character.
        title = title.substring(0, title.length - 1)
        ActivityNavigator.openLicenceUrl(this, url, title)
    }

    /**
     * Returns true if at least one master car has a supported product type. For an empty car list
     * or no matching car, it shows a one-button dialog without a title whose message depends on
     * lostCar, then returns false.
     */
    private fun checkMasterCarSupported(lostCar: Boolean): Boolean {
        //本地校验车型是否支持挂失
        val carManager = CarManager.getInstance()
        var isSupportCar = false

        for (car in carManager.carList) {
            if (car.isMaster) {
                if (isSupportedCarType(car.productType)) {
                    isSupportCar = true
                }
            }
        }

        if (!isSupportCar) {
            //设置弹框显示内容
            val omd = OneButtonMsgDialog(this)
            (if (lostCar) R.string.Text_1219_L else R.string.Text_1220_L).let {
                omd.setMessageText(it)
            }
            omd.setTitleVisibility(View.GONE)
            omd.show()
            return false
        }
        return true
    }

    /**
     * Rebuilds the list without every entry whose id matches, so duplicates all go; for example,
     * ids [a, b, a] with a removed become [b].
     */
    private fun removeItemById(id: String) {
        val data = ArrayList<LoseReportBean>()
        for (obj in adapter.data) {
            val bean = obj
            if (bean.id != id) {
                data.add(bean)
            }
        }
        adapter.setList(data)
    }

    private fun isSupportedCarType(productType: String): Boolean {
        return CarType.isNative(productType) || CarType.isSmartGova(productType)
    }

    /**
     * Expects the report id at index 0 and the progress as an integer string at index 1. Fewer
     * entries or a non-numeric value will throw an exception.
     */
    private fun updateLockProcess(messageLists: ArrayList<String>) {
        val id = messageLists[0]
        val process = messageLists[1].toInt()
        var itemBean: LoseReportBean? = null
        adapter.data.let {
            for (obj in it) {
                val bean = obj
                if (bean.id == id) {
                    itemBean = bean
                    break
                }
            }
        }
        // When no row matches, nothing changes, but the whole list is still redrawn.
        itemBean?.lockProcess = process
        adapter.notifyDataSetChanged()
    }

    override fun setEventListener() {
        binding.stolenReportCar.setOnClickListener { startCarLoseReport(it) }
        binding.stolenReportBattery.setOnClickListener { startBatteryLoseReport(it) }
        binding.stolenReportGuide.setOnClickListener { openGuideDoc(it) }
    }

    override fun createViewBinding(): StolenReportActivityBinding {
        return StolenReportActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarRightText(): String {
        return getString(R.string.C8_1_Header_01_12)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.PN_99)
    }


    override fun getShareItems(): List<ShareItem> = ShareItem.FACTORY.createShareItems(this);

    override fun handleShareItem(shareMedia: SharePlatform, param: Any?) {
        viewModel.shareReport(shareMedia, param, shareSn)
    }

    override fun getViewModelClass(): Class<StolenReportViewModel> {
        return StolenReportViewModel::class.java
    }

    /**
     * Runs on the main thread and reloads the full list whatever id or index the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshLoseReportEvent(idIndexPair: IdIndexPair) {
        viewModel.loadLoseReports()
    }

    private fun handleShareResult(action: ShareActionExtra) {
        doShare(action)
    }

    /**
     * Connects a reason picked in the cancel dialog to the report id captured when the dialog was
     * opened, and submits both to the view model.
     */
    private class CancelReasonListener internal constructor(
        private val activity: StolenReportActivity, private val reportId: String) : CancelLoseReportDialog.ReasonCallback {
        override fun onReasonSelected(reasonId: String) {
            activity.viewModel.submitLoseReport(reportId, reasonId)
        }
    }

    companion object {

        /**
         * The serial number is added to the intent even when it is null; onInitView reads it back
         * under the key "sn".
         */
        fun start(context: Context, serialNumber: String?) {
            val intent = Intent(context, StolenReportActivity::class.java)
            intent.putExtra("sn", serialNumber)
            ActivityNavigator.addTaskFlagIfNeeded(context, intent)
            context.startActivity(intent)
        }

    }
}
