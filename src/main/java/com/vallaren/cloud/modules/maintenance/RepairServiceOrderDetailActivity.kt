/*
 * Shows a single repair service order. It reads the order id from the launching intent and fetches
 * the detail from ServiceApiManager. It then redraws the status header, bottom buttons, store
 * card, detail rows, vehicle, remarks and rating from the stored orderBean. The base class calls
 * back into the button handlers with the clicked label text, and each handler dispatches by
 * comparing that text with string resources, so a label set in updateStatusView must match the
 * text checked there. Cancel and confirm requests replace orderBean with the server's copy, or
 * patch orderState locally when the reply has no detail, then set dataLoaded so that leaving the
 * screen posts a ServiceOrderChangedEvent.
 */
package com.vallaren.cloud.modules.maintenance

import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.event.ServiceOrderChangedEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.dialog.MessageDialogs
import com.vallaren.cloud.dialog.SelectItemDialog
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.maintenance.bean.RepairServiceOrderDetailBean
import com.vallaren.cloud.modules.maintenance.bean.ServiceOrderDetailInfo
import com.vallaren.cloud.modules.niucare.BaseServiceOrderDetailActivity
import com.vallaren.cloud.modules.niucare.ServiceOrderCommentActivity
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.StringUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus

/**
 * 服务订单-维修订单
 */
class RepairServiceOrderDetailActivity : BaseServiceOrderDetailActivity() {
    /**
     * Tag used for every Logger2 call in this class.
     */
    private val logTag = "RepairServiceOrderDetai"
    /**
     * Latest order reply, null until a request succeeds; every view-building method reads from
     * this field rather than from arguments, so it must be set before refreshOrderViews runs.
     */
    private var orderBean: RepairServiceOrderDetailBean? = null
    /**
     * Set only after a cancel or confirm call completes on this screen; the initial detail load
     * leaves it false, so opening and closing the screen without acting posts no change event.
     */
    private var dataLoaded = false
    /**
     * Id taken from the intent extra "data" and used by every request and by toServiceProgress.
     */
    private var serviceOrderId = ""

    /**
     * Maps cancel-reason codes to display text; LinkedHashMap keeps insertion order, which fixes
     * the order of entries in the picker, and updateStatusView uses the same keys to turn a stored
     * code back into text.
     */
    private val cancelReasons = LinkedHashMap<String, String>()

    override fun initViews() {
        super.initViews()
        // These visibilities are set again by bindDetailInfo each time data arrives.
        binding.appointmentTimeLayout.visibility = View.GONE
        binding.payTypeLayout.visibility = View.GONE
        binding.submitPersonLayout.visibility = View.VISIBLE

        // Keys "0" to "3" are the codes offered in the picker and matched again when drawing state
        // 5.
        cancelReasons["0"] = getString(R.string.C_74_C_38)
        cancelReasons["1"] = getString(R.string.C_75_C_38)
        cancelReasons["2"] = getString(R.string.C_76_C_38)
        cancelReasons["3"] = getString(R.string.C_77_C_38)

        val  orderId = intent?.getStringExtra("data")
        serviceOrderId = orderId?:""
        // A missing extra and an empty string are treated alike, since both end up as an empty
        // serviceOrderId.
        if (TextUtils.isEmpty(serviceOrderId)) {
            ToastUtils.showToast(R.string.B44_Text_01)
            finish()
        }
    }

    override fun onBackPressed() {
        // The event carries the order number and current state so a list can update its row, and
        // it is posted before super.onBackPressed closes the screen.
        if (dataLoaded) {
            val orderDetail = orderBean?.detail
            if (orderDetail != null) {
                //通知列表有数据变化
                val event = ServiceOrderChangedEvent()
                event.no = orderDetail.no
                event.orderState = orderDetail.orderState
                EventBus.getDefault().post(event)
            }
        }
        super.onBackPressed()
    }

    override fun onBlackBtnClick(text: String) {
        super.onBlackBtnClick(text)
        Logger2.i(logTag, "onBlackBtnClick: $text")
        // Dispatch is by label text, so the C_70_C_16 label reaches handleStateAction from either
        // button, and any label not matched here falls through to the E_84_L toast.
        if (text == getString(R.string.C_70_C_16)) {
            //取消预约
            handleStateAction()
        } else if (text == getString(R.string.BT_24)) {
            val order = orderBean?.detail
            // A null detail fails this test and opens the comment screen; when commenting is
            // blocked, the server's reason is shown, or Text_1593_L when that reason is null.
            if (order != null && !order.isCanComment) {
                //当前不可评论
                val reason = order.reason ?: getString(R.string.Text_1593_L)
                ToastUtils.showToast(reason)
            } else {
                //可评论
                toCommentActivity(false);
            }
        } else if (text == getString(R.string.C_71_C_22)) {
            //确认维修完成
            confirmServiceOrder()
        } else {
            ToastUtils.showToast(R.string.E_84_L)
        }
    }

    override fun onWhiteBtnClick(text: String) {
        super.onWhiteBtnClick(text)
        Logger2.i(logTag, "onWhiteBtnClick: $text")
        if (text == getString(R.string.C_70_C_16)) {
            //取消预约
            handleStateAction()
        } else {
            ToastUtils.showToast(R.string.E_84_L)
        }
    }

    private fun handleStateAction() {
        // Does nothing until detail is loaded. States 0 and 1 open the reason picker; any other
        // state that shows the label (2 or 7 in updateStatusView) opens the hotline sheet instead.
        val order = orderBean?.detail ?: return
        if (order.orderState == 0 || order.orderState == 1) {
            //取消预约
            showCancelReasonPicker()
        } else {
            //拨打客服
            showCallDialog()
        }
    }

    private fun showCallDialog() {
        val dropDialog =  Dialog(this, R.style.my_dialog)
        val view = View.inflate(this, R.layout.dialog_drop, null)
        dropDialog.setContentView(view)
        dropDialog.show()
        val window = dropDialog.window!!
        val window_lp = window.attributes
        // Width set to the display width plus bottom gravity makes the dialog a full-width sheet
        // at the bottom of the screen.
        window_lp.width = DensityUtil.getDisplayWidth(this)
        window.setGravity(Gravity.BOTTOM)
        window.setAttributes(window_lp)

        val tv_call = view.findViewById<TextView>(R.id.tv_drop_ok)
        tv_call.text = getString(R.string.C3_21_Title_04_30)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_drop_cancel)
        tv_cancel.text = getString(R.string.BT_02)
        tv_call.setOnClickListener { callHotline(dropDialog, this, it) }
        tv_cancel.setOnClickListener { closeDialog(dropDialog, it) }
    }

    private fun callHotline(dropDialog: Dialog, activity: RepairServiceOrderDetailActivity, it: View) {
        // When DisplayViewUtils.checkNetworkState() returns true the sheet stays open and nothing
        // else happens; otherwise the sheet is dismissed before the confirm dialog with the
        // hotline number appears.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        dropDialog.dismiss()
        MessageDialogs.showConfirmDialog(activity, "400 555 0100", activity.getString(R.string.PN_94), activity.getString(R.string.C1_2_Text_01_64))
    }

    private fun closeDialog(dropDialog: Dialog, it: View) {
        // Uses the same check, so the cancel button also leaves the sheet open when
        // checkNetworkState() returns true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        dropDialog.dismiss()
    }

    private fun showCancelReasonPicker() {
        // Capacity 4 matches the four reasons added in initViews.
        val items = ArrayList<SelectItemDialog.Item>(4)
        for (entry in cancelReasons) {
            items.add(SelectItemDialog.Item(entry.key, entry.value))
        }

        val title = resources.getString(R.string.C_73_C_40)
        SelectItemDialog(this, title, items, object : SelectItemDialog.Listener {
            override fun onItemSelected(extra: Any) {
                Logger2.d(logTag, "onItemDataSelected, extra=$extra")
                // The extra of the chosen item is converted with toString() and sent as the desc
                // argument of cancelRepairService.
                requestRepair(extra.toString())
            }
        }).show()
    }

    private fun requestRepair(desc: String) {
        showLoadingDialog("", false)
        ServiceApi.cancelRepairService(serviceOrderId, desc, object : RequestCallback<RepairServiceOrderDetailBean>() {
            override fun onFailure(msg: String, status: Int) {
                // Replies can arrive after the user has left; when the activity is finishing, no
                // view or field is touched.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<RepairServiceOrderDetailBean>) {
                if (isFinishing) {
                    return
                } else {
                    dismissLoading()
                    //设置列表页面数据有变化
                    val resultBean = result.data
                    // A full reply replaces the cached order; a reply without detail instead marks
                    // the cached order as state 5 so the closed layout is drawn without a refetch.
                    // Either way dataLoaded becomes true so back navigation reports the change.
                    if (resultBean != null && resultBean.detail != null) {
                        dataLoaded = true

                        orderBean = resultBean

                        //显示信息，操作框
                        refreshOrderViews()
                    } else {
                        //用本地数据更新
                        orderBean?.detail?.orderState = 5
                        dataLoaded = true
                        refreshOrderViews()
                    }
                }
            }
        })
    }

    private fun confirmServiceOrder() {
        showLoadingDialog("", false)
        ServiceApiManager.acceptService(serviceOrderId, object : RequestCallback<RepairServiceOrderDetailBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.showToast(msg)
            }
            override fun onResult(result: ResultSupport<RepairServiceOrderDetailBean>) {
                if (isFinishing) return
                dismissLoading()
                val resultBean = result.data
                // Same pattern as requestRepair, but the local fallback sets state 4, which makes
                // refreshOrderViews show the rating section.
                if (resultBean != null && resultBean.detail != null) {
                    orderBean = resultBean
                    dataLoaded = true
                    refreshOrderViews()
                } else {
                    //用本地数据更新
                    orderBean?.detail?.orderState = 4
                    dataLoaded = true
                    refreshOrderViews()
                }
            }
        })
    }

    override fun refresh() {
        // Each refresh reloads the detail from the server after the base class's own refresh.
        super.refresh()
        loadOrderDetail()
    }

    override fun getTitleBarText(): String {
        return getString(R.string.PN_86)
    }

    override fun onTitleBarRightTitleClick(view: TextView?) {
        // Routes through onBackPressed so leaving via the title bar also posts the change event.
        onBackPressed()
    }

    /**
     * 获取预约详情
     */
    private fun loadOrderDetail() {
        showLoadingDialog()
        // Content stays hidden until a successful reply; on failure only a toast appears and the
        // scroll view remains invisible.
        binding.scrollView.visibility = View.INVISIBLE
        ServiceApiManager.getServiceRecordDetail(serviceOrderId, object : RequestCallback<RepairServiceOrderDetailBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (this@RepairServiceOrderDetailActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<RepairServiceOrderDetailBean>) {
                if (this@RepairServiceOrderDetailActivity.isFinishing) {
                    return
                }
                dismissLoading()
                binding.scrollView.visibility = View.VISIBLE

                // orderBean is replaced even when data is null, which drops any earlier order;
                // views are redrawn only when detail is present.
                orderBean = result.data

                if (orderBean?.detail != null) {
                    refreshOrderViews()
                }
            }
        })
    }

    private fun refreshOrderViews() {
        val resultBean = orderBean ?: return
        val orderDetail = resultBean.detail ?: return
        val orderComment = resultBean.comment
        // A comment with star 0 or below counts as no rating; for example star 3 gives true.
        val hasStarComment = orderComment != null && orderComment.star > 0

        //订单状态和操作
        updateStatusView()

        //服务网点
        val store = BranchesListBean()
        // Copies the preferred site fields into the bean expected by setServiceStore; a missing
        // distance or coordinate is parsed from "0".
        store.address = orderDetail.preferSiteAddr
        store.store_type = orderDetail.preferSiteStoreType
        store.tags = orderDetail.tags?.toTypedArray()
        store.serveTag = orderDetail.serveTag?.toTypedArray()
        store.name = orderDetail.preferSiteName
        store.star = orderDetail.preferSiteStar
        store.serviceQualityStar = orderDetail.serviceQualityStar
        // A null quantity is passed to the parser as an empty string.
        store.servicequantity = StringUtils.parseInt(orderDetail.preferSiteServicequantity ?: "")
        store.distance = StringUtils.parseFloat(orderDetail.preferSiteDistance?:"0")
        store.contact_number = orderDetail.preferSiteTel
        val position = orderDetail.preferSitePosition
        store.lat = StringUtils.parseFloat(position?.lat?:"0").toDouble()
        store.lng = StringUtils.parseFloat(position?.lng?:"0").toDouble()
        store.gold = orderDetail.isGold
        store.starLevelTag = orderDetail.preferSiteStarLevelTag
        store.views = orderDetail.views
        setServiceStore(store)

        //预约详情
        bindDetailInfo(orderDetail)

        //车辆信息
        setCarInfo(orderDetail.model, orderDetail.vehicleName, orderDetail.sn, "")

        //备注信息
        setExtraInfo(orderDetail.desc, orderDetail.photos)

        // 已完成显示评分
        if (orderDetail.orderState == 4) {
            // Rating views are bound only in state 4, and isCanAppend comes from the order detail
            // rather than from the comment; every other state hides the section.
            showComment(hasStarComment)
            val comment = orderBean?.comment
            if (comment != null) {
                setCommentUI(orderDetail.isCanAppend, comment.star, comment.text, comment.tags, comment.photos, comment.carQuality, comment.replyComment,
                    comment.addComment, comment.addStar, comment.addPhoto, comment.addTags)
            }
        } else {
            showComment(false)
        }
    }

    private fun bindDetailInfo(orderDetail: ServiceOrderDetailInfo) {
        binding.serviceOrderNumberTv.text = orderDetail.billNo
        binding.commitTimeTv.text = DateUtils.formatDateTime(orderDetail.createTime, "yyyy-MM-dd HH:mm")
        binding.serviceTypeTv.text = getServiceType(orderDetail.type)

        binding.updateTimeLayout.visibility = View.GONE
        binding.serviceStoreNameTv.text = orderDetail.preferSiteName
        binding.submitPersonLayout.visibility = View.VISIBLE

        // A null or empty name both give an empty text.
        if (TextUtils.isEmpty(orderDetail.name)) {
            binding.submitPersonTv.text = ""
        } else {
            binding.submitPersonTv.text = orderDetail.name
        }

        binding.appointmentTimeLayout.visibility = View.GONE

        //完成时间
        if (orderDetail.orderState == 3 || orderDetail.orderState == 4) {
            binding.finishTimeLayout.visibility = View.VISIBLE
            binding.finishTimeTv.text = DateUtils.formatDateTimeString(orderDetail.repairTime?:"", "yyyy-MM-dd HH:mm")
        } else {
            binding.finishTimeLayout.visibility = View.GONE
        }

        //已关闭
        if (orderDetail.orderState == 5) {
            // The row becomes visible in state 5 even without a cancel record, in which case the
            // text keeps whatever it held before; a cancelTime of zero or less leaves it blank.
            binding.cancelTimeLayout.visibility = View.VISIBLE
            val cancel = orderBean?.cancel
            if (cancel != null) {
                if (cancel.cancelTime > 0) {
                    binding.cancelTimeTv.text = DateUtils.formatDate(cancel.cancelTime, "yyyy-MM-dd HH:mm")
                } else {
                    binding.cancelTimeTv.text = ""
                }
            }
        } else {
            binding.cancelTimeLayout.visibility = View.GONE
        }

        //已撤销
        if (orderDetail.orderState == 6) {
            // Same rule as the cancel row, applied to state 6 and revokeTime.
            binding.revokeTimeLayout.visibility = View.VISIBLE
            val revoke = orderBean?.revoke
            if (revoke != null) {
                if (revoke.revokeTime > 0) {
                    binding.revokeTimeTv.text = DateUtils.formatDate(revoke.revokeTime, "yyyy-MM-dd HH:mm")
                } else {
                    binding.revokeTimeTv.text = ""
                }
            }
        } else {
            binding.revokeTimeLayout.visibility = View.GONE
        }
    }

    private fun updateStatusView() {
        val orderDetail = orderBean?.detail ?: return
        // statusText from the server is the title; the second argument of each setOrderState call
        // is a subtitle chosen per state.
        val orderStatus = orderDetail.statusText
        val state = orderDetail.orderState
        when (state) {
            0, 1 -> {
                setOrderState(orderStatus, getString(R.string.C3_17_Text_01) )
                //取消预约
                val left = if(orderDetail.isRepairOrder) getString(R.string.C_70_C_16) else ""
                setBottomBth("", left)
                setStateIv(R.mipmap.niucare_clock)
            }
            2 -> {
                setOrderState(orderStatus, getString(R.string.C_24_L))
                //取消预约
                val left = if(orderDetail.isRepairOrder) getString(R.string.C_70_C_16) else ""
                setBottomBth("", left)
                setStateIv(R.mipmap.niucare_clock)
            }
            3 -> {
                //待评论
                val canComment = orderDetail.isCanComment
                // When commenting is blocked, the server's reason becomes the subtitle and the
                // comment button is dimmed with l_black_alpha40, yet it stays shown, so a tap
                // reaches onBlackBtnClick and toasts that reason.
                setOrderState(orderStatus, if (canComment) getString(R.string.C_80_L) else orderDetail.reason)
                //评论
                if (orderDetail.isRepairOrder){
                    setBottomBth("", getString(R.string.BT_24))
                    if(!canComment) binding.blackBtn.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.l_black_alpha40))
                } else {
                    setBottomBth("", "")
                }
                setStateIv(R.mipmap.niucare_clock)
            }
            4 -> {
                //已完成
                setOrderState(orderStatus, getString(R.string.C_89_L))
                setBottomBth("", "")
                setStateIv(R.mipmap.order_state_finish)
            }
            5 -> {
                //已关闭
                //取消原因filter
                val reason = orderBean?.cancel?.reason?:""
                val cancel_reason: String
                if (cancelReasons.containsKey(reason)) {
                    cancel_reason = cancelReasons[reason] ?: ""
                } else {
                    cancel_reason = orderBean?.cancel?.reason?:""
                }
                setOrderState(orderStatus, getString(R.string.C_78_C_20) + "：" + cancel_reason)
                setBottomBth("", "")
                setStateIv(R.mipmap.order_state_cancle)
            }
            6 -> {
                //已撤销
                setOrderState(orderStatus, getString(R.string.Text_1088_L))
                setBottomBth("", "")
                setStateIv(R.mipmap.order_state_cancle)
            }
            7 -> {
                //待确认
                setOrderState(orderStatus, getString(R.string.Text_1087_L))
                //确认完成
                val left = getString(R.string.C_70_C_16)
                val right = if(orderDetail.isRepairOrder) getString(R.string.C_71_C_22) else ""
                setBottomBth(left, right)
                setStateIv(R.mipmap.niucare_clock)
            }
            else -> {
            }
        }
    }

    override fun toCommentActivity(isModify: Boolean) {
        super.toCommentActivity(isModify)
        // An existing comment is passed only when editing. Missing detail fields become empty
        // strings, while isGold and starLevelTag may stay null.
        val comment = if(isModify) orderBean?.comment else null
        val detail = orderBean?.detail
        val sn = detail?.sn ?: ""
        val storetype = detail?.preferSiteStoreType ?: ""
        val storename = detail?.preferSiteName ?: ""
        val billno = detail?.no ?: ""
        val isGold = detail?.isGold
        val starLevelTag = detail?.preferSiteStarLevelTag

        ServiceOrderCommentActivity.startActivity(this, sn, storetype, storename, billno, isModify, comment, 2, isGold, starLevelTag)
    }

    override fun toServiceProgress() {
        // Opens the progress screen for the same id, passing the same constant 2 that
        // toCommentActivity passes to ServiceOrderCommentActivity.
        NavigationUtils.openNiuCareServiceProgress(this, serviceOrderId, 2)
    }
}
