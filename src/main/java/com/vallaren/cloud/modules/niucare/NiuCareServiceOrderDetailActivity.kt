/*
 * Shows one service order's details, its station and its action buttons. refresh starts the
 * order-detail and station requests together, and each fills shared state when it returns:
 * orderDetails feeds bindOrderDetails and the click handlers, and branchInfo feeds the comment
 * page and the reservation page. bindOrderDetails uses process to choose the state text, the icon
 * and the texts of the two bottom buttons. The click handlers then match a button's text against
 * the same string resources to pick an action. EventBus order-status events reload the details
 * while the page is open.
 */
package com.vallaren.cloud.modules.niucare

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.event.NiuCareOrderStatusEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainOrderDetails
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 小牛服务-我的服务单
 */
class NiuCareServiceOrderDetailActivity : BaseServiceOrderDetailActivity() {
    /**
     * Set by bindOrderDetails; null until the first detail response with data, so the click
     * handlers check it before acting.
     */
    private var orderDetails: NiuCareMaintainOrderDetails? = null
    /**
     * Filled by loadBranch; while it is null, the comment and reservation pages get empty or null
     * store fields instead.
     */
    private var branchInfo: BranchesListBean? = null

    /**
     * Both ids come from the intent extras "id" and "serviceStationId", and each becomes "" if its
     * extra is missing.
     */
    private var orderId = ""
    private var stationId = ""

    //确认弹框
    private val messageDialog by lazy { TwoButtonMsgDialog(this) }

    /**
     * 订单详情
     */
    private fun loadOrderDetail() {
        // The scroll view stays hidden until a response carries data, so a failure or a null data
        // result leaves the page blank behind the toast.
        showLoadingDialog()
        binding.scrollView.visibility = View.INVISIBLE
        NiuCareApi.getNiuCareOrderDetail(orderId, object :
            RequestCallback<NiuCareMaintainOrderDetails>() {
            override fun onFailure(msg: String, status: Int) {
                // Callbacks can return after the activity has begun finishing; the check stops
                // them touching its views or dialogs.
                if (isFinishing) return
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<NiuCareMaintainOrderDetails>) {
                if (isFinishing) return
                dismissLoading()
                // An empty data result only dismisses the loading dialog and does nothing else.
                result.getData()?.let {
                    binding.scrollView.visibility = View.VISIBLE
                    bindOrderDetails(it)
                }
            }
        })
    }

    /**
     * Asks the server whether the appointment can be changed before opening the reservation page;
     * the loading dialog is shown with a false second argument.
     */
    private fun requestCancel() {
        showLoadingDialog("", false)
        NiuCareApi.canUpdateAppointment(orderId, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                // Status 1348 opens the confirmation dialog, whose left button still leads to the
                // reservation page; any other failure only shows its message.
                if (status == 1348) {
                    showChangeAppointmentDialog()
                } else {
                    ToastUtils.showToast(msg)
                }
            }

            // A successful check goes straight to the reservation page; the returned string is not
            // read.
            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                navigateToReservation()
            }
        })
    }

    /**
     * 绑定订单数据
     */
    private fun bindOrderDetails(data: NiuCareMaintainOrderDetails) {
        // Stored first so the click handlers and toCommentActivity read the same order that is
        // shown.
        orderDetails = data

        //订单进度
        val process = data.process

        //预约时间
        val appointment = data.appointmentTime ?: "-"

        val serviceData = data.serviceData

        //更新时间
        val commentTime = data.updateTime
        // Any updateTime above zero is shown, formatted as "yyyy-MM-dd HH:mm"; zero or a negative
        // value hides the row.
        if (commentTime > 0) {
            binding.updateTimeLayout.visibility = View.VISIBLE
            binding.updateTimeTv.text = DateUtils.formatTime(commentTime, "yyyy-MM-dd HH:mm")
        } else {
            binding.updateTimeLayout.visibility = View.GONE
        }

        //其他信息不显示
        binding.maintainFeeLayout.visibility = View.GONE
        // Fee, remark and item rows are always hidden for this order type, whatever the data
        // holds.
        binding.maintainRemarkLayout.visibility = View.GONE
        binding.maintainItemLayout.visibility = View.GONE

        //订单编号
        binding.serviceOrderNumberTv.text = data.serviceNo ?: ""
        //下单时间
        binding.commitTimeTv.text = DateUtils.formatTime(data.createTime, "yyyy-MM-dd HH:mm")
        //预约类型
        binding.serviceTypeTv.text = data.serviceType
        //预约时间
        binding.appointmentTimeTv.text = appointment
        // Null text fields are shown as empty strings, but a missing appointment time is shown as
        // "-".
        binding.payTypeTv.text = data.payment ?: ""
        //车型信息
        setCarInfo(
            data.scooterSku ?: "",
            data.scooterName ?: "",
            data.sn,
            data.mileage ?: ""
        )

        // Process values 0, 1, 4 and 5 share one layout and differ only in the title string:
        // appointment text under the title, no comment section, clock icon, and only a right
        // button with the C_107_C_12 text, which starts requestCancel when clicked.
        when (process) {
            0 -> {
                setOrderState(
                    getString(R.string.C_72_C_20),
                    getString(R.string.C_103_C_12) + ": " + appointment
                )
                showComment(false)
                val right = getString(R.string.C_107_C_12)
                setBottomBth("", right)
                setStateIv(R.mipmap.niucare_clock)
            }
            1 -> {
                setOrderState(
                    getString(R.string.C_108_C_20),
                    getString(R.string.C_103_C_12) + ": " + appointment
                )
                showComment(false)
                val right = getString(R.string.C_107_C_12)
                setBottomBth("", right)
                setStateIv(R.mipmap.niucare_clock)
            }
            4 -> {
                setOrderState(
                    getString(R.string.C_143_C_20),
                    getString(R.string.C_103_C_12) + ": " + appointment
                )
                showComment(false)
                val right = getString(R.string.C_107_C_12)
                setBottomBth("", right)
                setStateIv(R.mipmap.niucare_clock)
            }
            5 -> {
                setOrderState(
                    getString(R.string.C_154_C_20),
                    getString(R.string.C_103_C_12) + ": " + appointment
                )
                showComment(false)
                val right = getString(R.string.C_107_C_12)
                setBottomBth("", right)
                setStateIv(R.mipmap.niucare_clock)

            }
            // For process 2, comment permission and report presence choose the buttons. Both
            // present gives left BT_24 and right C_106_C_12; only comment gives right BT_24; only
            // report gives right C_106_C_12; neither leaves both texts empty.
            2 -> {
                setOrderState(
                    getString(R.string.C_67_C_20),
                    getString(R.string.C_80_L)
                )
                showComment(false)
                // A missing serviceData or detail counts as not allowed to comment.
                val isCanComment = serviceData?.detail?.isCanComment ?: false
                val hasReport = !TextUtils.isEmpty(data.reportId)
                var left = ""
                var right = ""
                if (isCanComment && hasReport) {
                    //显示评价 维修报告
                    left = getString(R.string.BT_24)
                    right = getString(R.string.C_106_C_12)
                } else if (isCanComment) {
                    //显示评价
                    right = getString(R.string.BT_24)
                } else if (hasReport) {
                    //显示报告
                    left = ""
                    right = getString(R.string.C_106_C_12)
                }
                setBottomBth(left, right)
                setStateIv(R.mipmap.niucare_clock)
            }
            // Process 3 shows the comment section and a report button only when reportId is
            // non-empty; the comment widgets are filled only when serviceData holds a comment.
            3 -> {
                setOrderState(getString(R.string.C_68_C_20), getString(R.string.C_89_L))
                // 服务评价信息
                showComment(true)
                val reportId = data.reportId
                val left = ""
                val right = if (TextUtils.isEmpty(reportId)) {
                    ""
                } else {
                    getString(R.string.C_106_C_12)
                }
                setBottomBth(left, right)
                //服务评论
                val comment = serviceData?.comment
                comment?.apply {
                    // Null text, tag and photo fields become an empty string or empty lists; the
                    // other fields are passed on as they are.
                    setCommentUI(
                        isCanUpdate, star, text ?: "", tags ?: arrayListOf(), photos ?: arrayListOf(),
                        carQuality, replyComment, addComment, addStar, addPhoto, addTags
                    )
                }
                setStateIv(R.mipmap.order_state_finish)
            }
            else -> {
                // Any other process value clears both texts and both buttons and shows the clock
                // icon.
                setOrderState("", "")
                showComment(false)
                setBottomBth("", "")
                setStateIv(R.mipmap.niucare_clock)
            }
        }
    }

    override fun registerEventBus() {
        super.registerEventBus()
        // Paired with unregisterEventBus below so that onNiuCareServiceOrderStatusUpdateEvent
        // receives events while registered.
        EventBus.getDefault().register(this)
    }

    override fun readIntentExtras(savedInstanceState: Bundle?) {
        orderId = intent.getStringExtra("id") ?: ""
        stationId = intent.getStringExtra("serviceStationId") ?: ""
        Logger2.info("NiuCareServiceOrderDetailsActivity", "niuCareOrderId = $orderId ,  serviceStationId = $stationId")
    }

    override fun initViews() {
        super.initViews()
        showComment(false)

    }

    /**
     * Runs on the main thread, so loadOrderDetail can show its loading dialog and change views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNiuCareServiceOrderStatusUpdateEvent(event: NiuCareOrderStatusEvent) {
        Logger2.debug("onNiuCareServiceOrderStatusUpdateEvent", "--onNiuCareAppointmentTimeEvent--")
        if (isFinishing) {
            return
        }
        loadOrderDetail()

    }

    /**
     * Actions are chosen by the button's shown text, so every text set in bindOrderDetails needs a
     * case here; any other text shows the E_84_L toast.
     */
    override fun onBlackBtnClick(text: String) {
        super.onBlackBtnClick(text)
        when (text) {
            getString(R.string.C_107_C_12) -> {
                //修改预约时间
                if (orderDetails == null) return
                requestCancel()
            }
            getString(R.string.BT_24) -> {
                //评论
                toCommentActivity(false)
            }
            getString(R.string.C_106_C_12) -> {
                //维修报告
                val intent = Intent(applicationContext, NiuCareMaintainReportActivity::class.java)
                intent.putExtra("id", orderId)
                startActivity(intent)
            }
            else -> {
                ToastUtils.show(R.string.E_84_L)
            }
        }
    }

    /**
     * Only the BT_24 text has an action here; any other text shows the E_84_L toast.
     */
    override fun onWhiteBtnClick(text: String) {
        super.onWhiteBtnClick(text)
        when (text) {
            getString(R.string.BT_24) -> {
                //评论
                toCommentActivity(false)
            }
            else -> {
                ToastUtils.show(R.string.E_84_L)
            }
        }
    }

    /**
     * 修改预约提示弹窗, 左键跳转预约修改页面
     */
    fun showChangeAppointmentDialog() {
        // The dialog is created lazily once and reused, so each call sets its texts and listener
        // again before showing it.
        messageDialog.run {
            setTitle(getString(R.string.C_191_C))
            setMessage(getString(R.string.C_192_L))
            setLeftBtnText(getString(R.string.BT_01))
            setRightBtnText(getString(R.string.BT_02))
            setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                    navigateToReservation()
                }

                // The right button adds no action of its own.
                override fun onRightBtnClick(rightBtn: View?) {
                }
            })
            show()
        }
    }

    override fun refresh() {
        super.refresh()
        // The two requests run in parallel with no set order, so either orderDetails or branchInfo
        // may be filled first.
        loadOrderDetail()
        loadBranch()
    }

    /**
     * 跳转评价
     *
     * @param isModify  是否编辑评价
     */
    override fun toCommentActivity(isModify: Boolean) {
        super.toCommentActivity(isModify)
        // Returns without doing anything when details or their serviceData are not loaded yet.
        val serviceData = orderDetails?.serviceData ?: return
        orderDetails?.let {
            //编辑旧评价
            val comment = if (isModify) serviceData.comment else null
            ServiceOrderCommentActivity.start(
                this@NiuCareServiceOrderDetailActivity,
                it.sn ?: "",
                branchInfo?.store_type ?: "",
                branchInfo?.name ?: "",
                serviceData.detail?.no ?: "",
                isModify,
                comment,
                0
            )
        }
    }

    override fun unregisterEventBus() {
        super.unregisterEventBus()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Failures show their message but leave the store rows unchanged; no loading dialog is used
     * for this request.
     */
    private fun loadBranch() {
        ServiceApi.getStationDetail(stationId, object : RequestCallback<BranchesListBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<BranchesListBean>) {
                if (isFinishing) return
                result.getData()?.let {
                    branchInfo = it
                    //设置店铺信息
                    setServiceStore(it)

                    binding.serviceStoreNameLayout.visibility = View.VISIBLE
                    binding.serviceStoreNameTv.text = it.name ?: ""
                }
            }
        })
    }

    /**
     * 跳转小牛售后预约更改页面
     */
    private fun navigateToReservation() {
        // Reached only through requestCancel, which the click handler starts only after checking
        // that orderDetails is set.
        NiuCareReservationActivity.startUpdate(
            this, orderId, orderDetails!!.sn, stationId, branchInfo?.name
        )
    }

    override fun getTitleBarText(): String {
        return getString(R.string.PN_86)
    }

    /**
     * Opens the progress page with FROM_NIU_CARE, so that page uses the NiuCareApi progress
     * request.
     */
    override fun toServiceProgress() {
        NavigationUtils.openNiuCareServiceProgress(this, orderId, NiuCareServiceProgressActivity.FROM_NIU_CARE)
    }
}
