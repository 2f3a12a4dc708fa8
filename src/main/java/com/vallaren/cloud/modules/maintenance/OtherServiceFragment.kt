/*
 * Shows one pull-to-refresh list that merges a user's transfer records, loss and theft reports and
 * car wash services. Each reload runs three named tasks through TaskCoordinator, and
 * mergeTaskResults puts their combined results into the adapter. A reload is started by the pull
 * gesture, by the first time the page is visible, by retry, or by EventBus events. Report item
 * actions (cancel, lock, share location) call ServiceApiManager or CarManager, then either reload
 * the whole list or change the matching bean in place. initViews must run before initListeners and
 * before any reload, because both lateinit fields are set there.
 */
package com.vallaren.cloud.modules.maintenance

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseShareViewPagerFragment
import com.vallaren.cloud.bean.CarShareLocationBean
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.databinding.ServiceOtherFragmentBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.modules.losereport.dialog.CancelLoseReportDialog
import com.vallaren.cloud.modules.losereport.view.ReportDetailItemView
import com.vallaren.cloud.modules.maintenance.adapter.OtherServiceAdapter
import com.vallaren.cloud.modules.washcar.bean.WashCarServiceBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.TaskCoordinator
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.utils.StringUtils
import app.config.AppConfig
import app.event.NiuCareOrderStatusEvent
import app.event.ServiceOrderChangedEvent
import log.Logger2
import com.vallaren.cloud.store.LoginManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.pair.IdIndexPair
import app.toast2.ToastUtils

class OtherServiceFragment : BaseShareViewPagerFragment(),
    PullToRefreshLayout.OnRefreshListener, ReportDetailItemView.ReportOperationListener {

    /**
     * Holds the merged list shown on screen; it is lateinit and assigned in initViews, so touching
     * it earlier throws.
     */
    private lateinit var adapter: OtherServiceAdapter
    private lateinit var viewBinding: ServiceOtherFragmentBinding
    /**
     * Created on first use and then reused; toCancelReport replaces its callback each time, so the
     * chosen reason goes to the most recently tapped report.
     */
    private var cancelDialog: CancelLoseReportDialog? = null
    private val logTag: String = "OtherServiceFragment"
    /**
     * The sn captured when the share dialog opens; handleShareItem reads it later, so it always
     * holds the sn of the last report shared.
     */
    private var shareSn: String? = ""

    /**
     * Sends the cancel request with the reason picked in the dialog; on success it shows a toast
     * and reloads the list. Both callbacks return early once the fragment is detached, so no
     * dialog or view is touched after that.
     */
    private fun cancelLoseReport(reportId: String, reasonId: String) {
        Logger2.debug(logTag, "doCancelReport, reportId= $reportId , reasonId= $reasonId")
        showLoadingDialog()
        ServiceApiManager.cancelTheftReport(reportId, reasonId, object :
            RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                Logger2.debug(logTag, "doCancelReport, onSuccess")
                if (!isAdded) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.C8_16_Title_06_20)
                // Code 2 only starts an auto refresh and never reads the id argument, so the value
                // passed here does not change the result.
                updateLoseReportItem(reasonId, 2)
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.error(logTag, "doCancelReport, onError: $msg")
                if (!isAdded) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * Registers three tasks under keys that mergeTaskResults reads back by the same strings; a key
     * changed in only one place makes that source silently disappear. The complete callback is set
     * before startAll, so it is in place when the tasks report back.
     */
    private fun loadTasks(callBack: TaskCoordinator.CompleteCallback) {
        val taskCoordinator = TaskCoordinator()
        taskCoordinator.addTask("TRANSFER_HISTORY") { task ->
            runTransferHistoryTask(task)
        }
        taskCoordinator.addTask("STOLEN_HISTORY") { task ->
            runStolenHistoryTask(task)
        }
        taskCoordinator.addTask("WASH_CAR_HISTORY") { task ->
            runWashCarHistoryTask(task)
        }
        taskCoordinator.setCompleteCallback(callBack)
        taskCoordinator.startAll()
    }

    /**
     * The coordinator is handed to the callback object, so the response can be reported back under
     * this task's key.
     */
    private fun runTransferHistoryTask(coordinator: TaskCoordinator) {
        Logger2.info("ServiceManager", "exec task TRANSFER_HISTORY")
        ServiceApiManager.getTransferList(TransferHistoryCallback(coordinator))
    }

    private fun runStolenHistoryTask(coordinator: TaskCoordinator) {
        Logger2.info("ServiceManager", "exec task STOLEN_HISTORY")
        ServiceApiManager.getTheftRecordList(StolenHistoryCallback(coordinator))
    }

    private fun runWashCarHistoryTask(coordinator: TaskCoordinator) {
        ServiceApi.getWashCarServices(WashCarHistoryCallback(coordinator))
    }

    /**
     * 更新失车举报数据
     */
    private fun updateLoseReportItem(id: String, updateItem: Int) {
        // Update codes: 1 and 2 reload the whole list, and 3, 4 and 5 edit one loaded report in
        // place. For example, locking a car sends 3, which sets lockProcess to 2 on that car
        // report without any network reload.
        when (updateItem) {
            1 -> {
                viewBinding.pullToRefreshLayout.autoRefresh()
            }
            2 -> {
                viewBinding.pullToRefreshLayout.autoRefresh()
            }
            else -> {
                // Codes 3 to 5 need loaded items to search; with an empty adapter nothing happens.
                // Any code outside 1 to 5 also ends here with no effect.
                if (adapter.isEmpty) {
                    return
                }
                if (updateItem in 3..5) {
                    var bean: LoseReportBean? = null
                    // The first LoseReportBean with an equal id wins; when none matches, bean
                    // stays null and the adapter is not notified.
                    for (t in adapter.items) {
                        if (t is LoseReportBean && id == t.id) {
                            bean = t
                            break
                        }
                    }
                    bean?.let {
                        when (updateItem) {
                            3 -> {
                                if (it.isCarLoseReport) {
                                    it.lockProcess = 2
                                }
                            }
                            // Code 4 sets lockProcess to 4 only on car reports, and code 5 sets
                            // process to 3 only on battery reports. When the type check fails, the
                            // adapter is still notified, with unchanged data.
                            4 -> if (it.isCarLoseReport) {
                                it.lockProcess = 4
                            }
                            5 -> {
                                if (it.isBatteryLoseReport) {
                                    it.process = 3
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Every reload path (pull, first visibility, retry, order events) funnels through here.
     */
    private fun requestData() {
        Logger2.info(logTag, "request")
        // When logged out, refresh and load-more are still finished (the layout goes back to
        // idle), so the pull-to-refresh never stays stuck and the empty view is shown.
        if (!LoginManager.getInstance().isLoggedIn()) {
            finishRefresh(viewBinding.pullToRefreshLayout)
            updateEmptyState()
            return
        }
        // On success, merging must come before updateEmptyState, because that method decides
        // content or empty view from the adapter's count.
        loadTasks(object : TaskCoordinator.CompleteCallback {
            override fun onSuccess(taskResults: Map<String, Any>) {
                if (!isAdded) {
                    return
                }
                Logger2.info(
                    logTag,
                    "do tasks success things"
                )
                finishRefresh(viewBinding.pullToRefreshLayout)
                mergeTaskResults(taskResults)
                updateEmptyState()
            }

            // On error the previous items stay in the adapter, so the empty view appears only if
            // nothing was loaded before.
            override fun onError() {
                Logger2.error(logTag, "request error")
                if (!isAdded) {
                    return
                }
                updateEmptyState()
                finishRefresh(viewBinding.pullToRefreshLayout)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Emptying the cache on view destruction stops findCachedView from returning views of a
     * destroyed hierarchy.
     */
    override fun clearViews() {
        viewCache45.clear()
    }

    @JvmField
    val viewCache45: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Looks in the cache first, then in the fragment's current view. Only non-null results are
     * stored, so an id that is not found is searched again on every call. It returns null while
     * the fragment has no view.
     */
    override fun findCachedView(forId: Int): View? {
        var view = viewCache45[forId]
        if (view == null) {
            view = getView()?.findViewById(forId)
            if (view != null) {
                viewCache45[forId] = view
            }
        }
        return view
    }

    override fun getStateTargetView(view: View): View? {
        return view.findViewById(R.id.rootContentView)
    }

    override fun getLayoutId(): Int {
        return R.layout.service_other_fragment
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setUseValidTime(true)
        viewBinding = ServiceOtherFragmentBinding.bind(view)
        adapter = OtherServiceAdapter(mActivity)
        // A ViewStub is invisible and takes no space, so this footer adds nothing visible; it is
        // attached before setAdapter.
        val headView = ViewStub(applicationContext)
        viewBinding.pullableListView.addFooterView(headView)
        viewBinding.pullableListView.setAdapter(adapter)
        // Refresh is enabled and load-more disabled on both the list and the layout, which is why
        // onLoadMore does nothing but log.
        viewBinding.pullableListView.setRefreshControl(true)
        viewBinding.pullableListView.setLoadmoreControl(false)
        viewBinding.pullToRefreshLayout.setRefreshControl(true)
        viewBinding.pullToRefreshLayout.setLoadmoreControl(false)
    }

    override fun initListeners() {
        // Paired with the unregister in onClearViews. EventBus rejects registering the same
        // subscriber twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this)
        viewBinding.pullToRefreshLayout.setOnRefreshListener(this)
        adapter.setReportOperationListener(this)
    }

    override fun onClearViews() {
        super.onClearViews()
        EventBus.getDefault().unregister(this)
        viewBinding.pullToRefreshLayout.setOnRefreshListener(null)
        adapter.setReportOperationListener(null)
    }

    /**
     * Builds the list in fixed order: wash services, then reports, then transfers. Wash services
     * are added only in domestic builds, and overseas builds keep only car loss reports. Example:
     * overseas, with reports [car report, battery report] and two transfers, the result is [car
     * report, transfer, transfer].
     */
    fun mergeTaskResults(taskResults: Map<String, Any>) {
        val allService = ArrayList<Any?>()

        // The safe cast turns a missing key or a non-list value into null, so a failed task just
        // adds nothing.
        val transferList = taskResults["TRANSFER_HISTORY"] as? List<*>
        val stolenList = taskResults["STOLEN_HISTORY"] as? List<*>
        val serviceList = taskResults["WASH_CAR_HISTORY"] as? List<*>

        if (serviceList != null && serviceList.isNotEmpty() && AppConfig.isDomestic) {
            allService.addAll(serviceList)
        }
        if (!stolenList.isNullOrEmpty()) {
            if (AppConfig.isOverseas) {
                stolenList.forEach {
                    if (it is LoseReportBean && it.isCarLoseReport) {
                        allService.add(it)
                    }
                }
            } else allService.addAll(stolenList)
        }
        if (!transferList.isNullOrEmpty()) {
            allService.addAll(transferList)
        }
        // When all three sources are empty or missing, the adapter is given the empty list, so
        // a refresh that returns nothing leaves no old records visible.
        adapter.setItems(allService)
    }

    override fun getShareItems(): List<ShareItem> {
        return ShareItem.getLinkShareList(mActivity)
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        Logger2.info(logTag, "----onRefresh----")
        requestData()
    }

    /**
     * Load-more is disabled in initViews, so this is only a log point.
     */
    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
        Logger2.info(logTag, "----onLoadMore----")
    }

    /**
     * The first load happens here rather than in initViews, through the same path as a pull to
     * refresh.
     */
    override fun onFirstUserVisible() {
        onRefresh(viewBinding.pullToRefreshLayout)
    }


    /**
     * Only the first WashCarServiceBean in the list is compared. When its order id matches and the
     * process differs, it is updated in place without a reload. A null item list or no wash bean
     * ends the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServiceOrderChangedEvent(event: ServiceOrderChangedEvent) {
        Logger2.info(logTag, "工单状态变化")
        if (isAdded && !TextUtils.isEmpty(event.serviceOrderId)) {
            val washCarService =
                (adapter.items ?: return).filterIsInstance<WashCarServiceBean>().getOrNull(0)
                    ?: return
            if (event.serviceOrderId == washCarService.serviceOrderId && washCarService.process != event.process) {
                washCarService.process = event.process
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Asks for share data using the chosen params (an empty string when params is null), shareSn
     * and the "theft" type. COPY only copies the link and stops. WEIXIN is switched to the mini
     * program platform, and miniPath is set only when a mini program url is present.
     */
    override fun handleShareItem(shareMedia: SharePlatform, params: Any?) {
        Logger2.debug(logTag, "onRequestShareDataBean params = $params")
        showLoadingDialog()
        CarManager.setPositionTimeSetting(
            params?.toString() ?: "",
            shareSn,
            "theft",
            object : RequestCallback<CarShareLocationBean>() {
                override fun onResult(result: ResultSupport<CarShareLocationBean>) {
                    if (!isAdded) {
                        return
                    }
                    dismissLoading()
                    result.data?.let { data ->
                        if (data.url.isNotEmpty()) {
                            var media = shareMedia
                            // 如果是复制链接到剪贴板,调用复制工具类。
                            if (media == SharePlatform.COPY) {
                                StringUtils.copyToClipboard(data.getUrl(), applicationContext)
                                ToastUtils.show(R.string.C_3_L)
                                return
                            }
                            //  分享给微信好友,替换为分享小程序。
                            if (media == SharePlatform.WEIXIN) {
                                media = SharePlatform.WX_MINI_PROGRAM
                            }
                            var isMini = false
                            if (media == SharePlatform.WX_MINI_PROGRAM) {
                                isMini = data.wx_mini_url.isNotEmpty()
                            }
                            val shareBean = ShareActionExtra(media)
                            shareBean.title = data.getShareTitle()
                            shareBean.webUrl = data.getTitleImg()
                            shareBean.description = data.getShareDesc()
                            if (isMini) {
                                shareBean.miniPath = data.wx_mini_url
                            }
                            shareBean.imagePath = data.getUrl()
                            handleShareData(shareBean)
                            return
                        }
                    }
                    // Reached when data is null or its url is empty; it goes through onFailure
                    // with a fixed message, so loading is dismissed and a toast shown. Status 100
                    // is only passed along.
                    onFailure(applicationContext.resources.getString(R.string.B44_Text_01), 100)
                }

                override fun onFailure(msg: String, status: Int) {
                    if (!isAdded) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

            })
    }

    /**
     * The dialog reports only the chosen reason id, so the report id is captured in the callback
     * here.
     */
    override fun toCancelReport(loseReportId: String, cancelType: String) {
        if (cancelDialog == null) {
            cancelDialog = CancelLoseReportDialog(mActivity)
        }
        cancelDialog!!.setCancelCallback(object : CancelLoseReportDialog.ReasonCallback {
            override fun onReasonSelected(reasonId: String) {
                cancelLoseReport(loseReportId, reasonId)
            }
        })
        cancelDialog!!.showForCancelType(cancelType)
    }

    /**
     * shareSn must be stored before the dialog opens, because the platform choice later reaches
     * handleShareItem, which reads it.
     */
    override fun toShareCarLocation(loseReportId: String, sn: String) {
        Logger2.debug(logTag, "toShareCarLocation, id= $loseReportId , sn= $sn")
        shareSn = sn
        showShareDialog()
        StatisticReporter.reportOtherServiceShare(sn)
    }

    /**
     * On success lockCar true maps to code 3 (lockProcess 2) and false to code 4 (lockProcess 4),
     * so the list updates locally instead of reloading.
     */
    override fun toUpdateCarLockStatus(loseReportId: String, lockCar: Boolean) {
        Logger2.debug(logTag, "toUpdateCarLockStatus, id= $loseReportId , lockCar= $lockCar")
        showLoadingDialog()
        ServiceApiManager.setTheftLock(loseReportId, lockCar, object :
            RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                Logger2.debug(logTag, "toUpdateCarLockStatus, onSuccess")
                if (!isAdded) {
                    return
                }
                dismissLoading()
                val updateTag = if (lockCar) 3 else 4
                updateLoseReportItem(loseReportId, updateTag)
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.error(logTag, "toUpdateCarLockStatus, onError: $msg")
                if (!isAdded) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * Code 1 makes any item's refresh request reload the whole list, whatever the id.
     */
    override fun onRefreshList(id: String) {
        updateLoseReportItem(id, 1)
    }

    /**
     * Delegates to the default body in ReportDetailItemView.ReportOperationListener.
     */
    override fun onFindCar(loseReportId: String, sn: String) {
        super<ReportDetailItemView.ReportOperationListener>.onFindCar(loseReportId, sn)
    }

    /**
     * Any status event reloads every source, whatever the event holds; the isAdded checks happen
     * in requestData's callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshWashCarOrderStatus(event: NiuCareOrderStatusEvent) {
        requestData()
    }

    override fun onRetry() {
        requestData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshLoseReportEvent(event: IdIndexPair) {
        Logger2.debug(
            logTag,
            "onRefreshLoseReportEvent: updateItem = " + event.updateItem
        )
        if (!isAdded) {
            return
        }
        updateLoseReportItem(event.id, event.updateItem)
    }

    /**
     * Must run after the adapter is updated, since it decides between content and empty view by
     * the current item count.
     */
    fun updateEmptyState() {
        if (adapter.getCount() > 0) {
            showContentState()
        } else {
            showEmptyIconWithMsg(R.mipmap.icon_record, resources.getString(R.string.C10_1_Text_01))
        }
    }
}
