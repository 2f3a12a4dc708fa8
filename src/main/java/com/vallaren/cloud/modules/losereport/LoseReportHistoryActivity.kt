/*
 * Lists the user's theft reports with pull-to-refresh and handles the actions raised from each
 * list row. Each action is cancelling a report, toggling the lock or sharing the vehicle's
 * location. Every server call shows a loading dialog and passes a RequestCallback that returns
 * early when the activity is finishing. Otherwise the callback dismisses the loading dialog and
 * either toasts the error or updates the list. Events posted on EventBus carry an IdIndexPair,
 * which updateReportItem turns into a full reload (codes 1 and 2) or an in-place edit of one row
 * (codes 3 to 5). The subscription is registered in initViews and removed in clearEventListener.
 */
package com.vallaren.cloud.modules.losereport

import android.view.View
import android.view.ViewStub
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarShareLocationBean
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.databinding.LoseReportHistoryActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.losereport.adapter.ReportItemAdapter
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.modules.losereport.dialog.CancelLoseReportDialog
import com.vallaren.cloud.modules.losereport.view.ReportDetailItemView
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.utils.StringUtils
import app.config.AppConfig
import app.toast2.ToastUtils
import app.util.pair.IdIndexPair
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoseReportHistoryActivity : BaseActivityNew(), PullToRefreshLayout.OnRefreshListener,
    ReportDetailItemView.ReportOperationListener {
    private val tag: String = "LoseReportHistoryActivityTAG"
    /**
     * The adapter is built at field initialisation with this activity as context, so it exists
     * before initViews attaches it to the list.
     */
    private val loseReportAdapter: ReportItemAdapter = ReportItemAdapter(this)

    private lateinit var viewBinding: LoseReportHistoryActivityBinding

    private var cancelReportDialog: CancelLoseReportDialog? = null

    /**
     * This is set by toShareCarLocation and read later by handleShareItem, so a share request uses
     * the sn of the row last tapped. Before any tap it stays empty.
     */
    private var shareSn = ""

    override fun getStateViewRoot(): View? {
        return viewBinding.root

    }

    override fun initViews() {
        super.initViews()
        // This registration must be balanced by the unregister in clearEventListener. Otherwise
        // EventBus keeps a reference to the finished activity.
        EventBus.getDefault().register(this)
        showTitleBarDivider(false)
        loseReportAdapter.setReportOperationListener(this)
        viewBinding.pullableListView.setAdapter(loseReportAdapter)
        viewBinding.pullableListView.addFooterView(ViewStub(applicationContext))
        // Load-more is switched off on both the list and the layout, which is why onLoadMore does
        // nothing. Only pull-down refresh reloads data.
        viewBinding.pullableListView.setLoadmoreControl(false)
        viewBinding.pullToRefreshLayout.setOnRefreshListener(this)
        viewBinding.pullToRefreshLayout.setRefreshControl(true)
        viewBinding.pullToRefreshLayout.setLoadmoreControl(false)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        viewBinding.pullToRefreshLayout.setOnRefreshListener(null)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.C8_1_Header_01_12)
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        Logger2.debug(tag, "onRefresh")
        requestReportList()
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
        Logger2.debug(tag, "onLoadMore")
        //nothing to do
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        viewBinding = LoseReportHistoryActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun refresh() {
        // The loading dialog shown here is dismissed by both branches of the request callback.
        showLoadingDialog()
        requestReportList()
    }

    override fun onRefreshList(id: String) {
        // The id is ignored, and the whole list is fetched again.
        requestReportList()
    }

    /**
     * 取消失窃记录
     */
    override fun toCancelReport(loseReportId: String, cancelType: String) {
        // The dialog is created once and reused. The callback is replaced on every call, so the
        // selected reason is always paired with the loseReportId of the latest request.
        if (cancelReportDialog == null) {
            cancelReportDialog = CancelLoseReportDialog(this)
        }
        cancelReportDialog?.setCancelCallback(object : CancelLoseReportDialog.ReasonCallback {
            override fun onReasonSelected(reasonId: String) {
                cancelReport(loseReportId, reasonId)
            }
        })
        cancelReportDialog?.showForCancelType(cancelType)
    }

    private fun cancelReport(reportId: String, reasonId: String) {
        Logger2.debug(tag, "doCancelReport, reportId= $reportId , reasonId= $reasonId")
        val callback: RequestCallback<String> = object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(tag, "doCancelReport, onError: $msg")
                // Callbacks can arrive after the user has left. The early return avoids touching
                // dialogs and toasts of a finishing activity.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                Logger2.debug(tag, "doCancelReport, onSuccess")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.C8_16_Title_06_20)
                // Code 2 makes updateReportItem trigger a full auto-refresh and ignore the id, so
                // passing reasonId here has no effect on which row changes.
                updateReportItem(reasonId, 2)
            }
        }
        showLoadingDialog()
        ServiceApiManager.cancelTheftReport(reportId, reasonId, callback)
    }

    /**
     * 锁车状态变化
     */
    override fun toUpdateCarLockStatus(loseReportId: String, lockCar: Boolean) {
        Logger2.debug(tag, "toUpdateCarLockStatus, id= $loseReportId , lockCar= $lockCar")
        val callback: RequestCallback<String> = object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(tag, "toUpdateCarLockStatus, onError: $msg")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                Logger2.debug(tag, "toUpdateCarLockStatus, onSuccess")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // True maps to update code 3 and false to code 4. updateReportItem turns these
                // into lockProcess 2 or 4 on a car report.
                updateReportItem(loseReportId, if (lockCar) 3 else 4)
            }
        }
        showLoadingDialog()
        ServiceApiManager.setTheftLock(loseReportId, lockCar, callback)
    }

    /**
     * 地图圈车
     */
    override fun toShareCarLocation(loseReportId: String, sn: String) {
        Logger2.debug(tag, "toShareCarLocation, id= $loseReportId , sn= $sn")
        this.shareSn = sn
        showShareDialog()
        // The sn is stored before the share dialog opens, because handleShareItem only receives
        // the chosen platform and params.
        StatisticReporter.reportLoseHistoryShare(sn)
    }

    override fun handleShareItem(shareMedia: SharePlatform, params: Any?) {
        Logger2.debug(tag, "onRequestShareDataBean params = $params")
        val callback: RequestCallback<CarShareLocationBean> =
            object : RequestCallback<CarShareLocationBean>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<CarShareLocationBean>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    val bean = result.getData()
                    // A null bean or an empty url falls through to the end. There, onFailure is
                    // called directly with a fixed message and status 100, which dismisses loading
                    // and shows that message.
                    if (bean != null && bean.url.length > 0) {
                        var platform: SharePlatform? = shareMedia
                        // Copy only puts the url on the clipboard with a confirmation toast and
                        // skips the share call.
                        if (platform == SharePlatform.COPY) {
                            StringUtils.copyToClipboard(bean.url, applicationContext)
                            ToastUtils.show(R.string.C_3_L)
                            return
                        }
                        // A WeChat choice is always sent as a mini-program share. The mini path is
                        // attached only when the server returned a non-empty wx_mini_url.
                        if (SharePlatform.WEIXIN == platform) {
                            platform = SharePlatform.WX_MINI_PROGRAM
                        }
                        val useMiniPath = SharePlatform.WX_MINI_PROGRAM == platform
                                && bean.wx_mini_url.length > 0
                        val shareExtra: ShareActionExtra =
                            ShareActionExtra(platform!!)
                        shareExtra.title = bean.shareTitle
                        shareExtra.webUrl = bean.titleImg
                        shareExtra.description = bean.shareDesc
                        if (useMiniPath) {
                            shareExtra.miniPath = bean.wx_mini_url
                        }
                        shareExtra.imagePath = bean.url
                        doShare(shareExtra)
                        return
                    }
                    val string = applicationContext.resources.getString(R.string.B44_Text_01)
                    onFailure(string, 100)
                }
            }
        showLoadingDialog()
        // A null params becomes an empty string. The "theft" argument and shareSn identify what
        // location setting is requested for this share.
        CarManager.setPositionTimeSetting(params?.toString() ?: "", shareSn, "theft", callback)
    }

    override fun getShareItems(): List<ShareItem> {
        return ShareItem.FACTORY.createShareItems(this)
    }

    private fun updateReportItem(id: String, updateItem: Int) {
        // Codes 1 and 2 reload the entire list through the layout's auto-refresh, whatever the
        // adapter holds.
        if (updateItem == 1 || updateItem == 2) {
            viewBinding.pullToRefreshLayout.autoRefresh()
            return
        }
        if (loseReportAdapter.isEmpty()) return
        // Only codes 3, 4 and 5 patch a row in place. Any other value, or an empty adapter,
        // changes nothing.
        if (updateItem < 3 || updateItem > 5) return
        var bean: LoseReportBean? = null

        // The first adapter item whose id equals the given id is chosen. If none matches, nothing
        // is changed and the adapter is not notified.
        for (lastBean in loseReportAdapter.getItems()) {
            val loseReportBean = lastBean as LoseReportBean
            if (id == loseReportBean.getId()) {
                bean = loseReportBean
                break
            }
        }
        if (bean != null) {
            when (updateItem) {
                // Each code only applies to the matching report kind. Codes 3 and 4 only touch car
                // reports, setting lockProcess to 2 or 4. Code 5 sets process to 3 only on battery
                // reports.
                3 -> {
                    if (bean.isCarLoseReport) {
                        bean.lockProcess = 2
                    }
                }
                4 -> {
                    if (bean.isCarLoseReport) {
                        bean.lockProcess = 4
                    }
                }
                5 -> {
                    if (bean.isBatteryLoseReport) {
                        bean.process = 3
                    }
                }
            }
            loseReportAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新Item选项
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshLoseReportEvent(event: IdIndexPair) {
        // Delivery on the main thread lets this handler edit the adapter and start a refresh
        // directly.
        val updateItem = event.updateItem
        Logger2.debug(tag, "onRefreshLoseReportEvent: updateItem = $updateItem")
        if (isFinishing) {
            return
        }
        updateReportItem(event.id, updateItem)
    }

    private fun requestReportList() {
        Logger2.debug(tag, "requestReportList")
        val callback: RequestCallback<List<LoseReportBean>> =
            object : RequestCallback<List<LoseReportBean>>() {
                override fun onFailure(msg: String, status: Int) {
                    Logger2.warn(tag, "requestReportList, onError: $msg")
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // The pull-to-refresh animation is ended on failure as well as on success, so
                    // the header does not stay stuck spinning.
                    toLoadFinish(viewBinding.pullToRefreshLayout)
                    Logger2.error(tag, "request failed")
                    // A failed reload keeps rows already shown. The empty state appears only when
                    // the adapter has no items.
                    if (loseReportAdapter.count > 0) {
                        hideEmpty()
                    } else {
                        showEmptyState(
                            R.mipmap.icon_record,
                            resources.getString(R.string.C8_16_Text_09)
                        )
                    }
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<List<LoseReportBean>>) {
                    Logger2.debug(tag, "requestReportList, onSuccess")
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    toLoadFinish(viewBinding.pullToRefreshLayout)
                    var beans = result.data
                    // A null payload is treated as an empty list, so the adapter is cleared and
                    // the empty state is shown.
                    if (beans == null) {
                        beans = ArrayList(1)
                    }
                    // Overseas builds keep only car theft reports. For example, a response with
                    // two car reports and one battery report shows two rows. When the filter
                    // leaves nothing, the empty state is shown.
                    if (AppConfig.IS_OVERSEAS && beans.isNotEmpty()) {
                        val carList: MutableList<LoseReportBean> = ArrayList()
                        for (bean in beans) {
                            if (bean.isCarLoseReport) {
                                carList.add(bean);
                            }
                        }
                        loseReportAdapter.setItems(carList)
                    } else {
                        loseReportAdapter.setItems(beans);
                    }
                    if (loseReportAdapter.count > 0) {
                        hideEmpty()
                    } else {
                        showEmptyState(
                            R.mipmap.icon_record,
                            resources.getString(R.string.C8_16_Text_09)
                        )
                    }
                }
            }
        ServiceApiManager.getTheftRecordList(callback)
    }
}
