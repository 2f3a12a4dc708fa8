/*
 * Shows one wash-car service order: it fetches the order by orderId, fills the base detail screen,
 * then fetches the linked service station to show its name. Each refresh, including one triggered
 * by a NiuCareOrderStatusEvent, reloads the order detail and then the station. The order's process
 * code decides the state text, the icon, whether comments show, and the bottom button text. That
 * button text is compared against the same string resources when clicked, to choose between
 * commenting and rescheduling. Rescheduling first asks the server whether the appointment can be
 * changed, and opens booking either directly or through a confirmation dialog.
 */
package com.vallaren.cloud.modules.washcar

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.niucare.BaseServiceOrderDetailActivity
import com.vallaren.cloud.modules.niucare.ServiceOrderCommentActivity
import com.vallaren.cloud.modules.washcar.bean.WashCarDetailBean
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.event.NiuCareOrderStatusEvent
import app.toast2.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WashCarOrderDetailActivity : BaseServiceOrderDetailActivity() {

    /**
     * Built on first use in showChangeAppointmentDialog and reused later; its texts and listener
     * are set again on every show.
     */
    private val updateTipDialog by lazy {
        TwoButtonMsgDialog(this)
    }
    /**
     * Key for every request on this screen; it is saved and restored under "data", and an empty
     * value after restore closes the activity.
     */
    private var orderId: String = ""

    /**
     * Null until the first successful detail result, and set only in bindOrderDetail; the station
     * lookup, comment screen and booking navigation all read it.
     */
    private var washCarDetail: WashCarDetailBean? = null
    /**
     * Set only by a successful station lookup; while null, the comment screen gets empty store
     * type and name.
     */
    private var branchesListBean: BranchesListBean? = null

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("data", orderId)
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        orderId = savedInstanceState.getString("data", "")
        // The restore uses "" as its default, so a missing key lands here; finish() does not
        // return, so the toast still runs.
        if (orderId.isEmpty()){
            finish()
            ToastUtils.show(R.string.N_247_L)
        }
    }

    override fun initViews() {
        super.initViews()
        // Paired with unregister in onDestroy; without this registration
        // onRefreshWashCarOrderStatus never receives events.
        EventBus.getDefault().register(this)
        // Stays hidden until a station lookup succeeds.
        binding.serviceStoreNameLayout.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshWashCarOrderStatus(event: NiuCareOrderStatusEvent) {
        // Every status event reloads the whole detail, whatever the event carries.
        refresh()
    }

    override fun refresh() {
        super.refresh()
        loadOrderDetail()
    }

    /**
     * 加载服务单详情
     */
    private fun loadOrderDetail() {
        showLoadingDialog()
        // Content stays hidden until a detail result binds successfully, so on failure or null
        // data the screen remains blank.
        binding.scrollView.visibility = View.INVISIBLE
        ServiceApi.getWashCarDetail(orderId, object : RequestCallback<WashCarDetailBean>() {
            override fun onFailure(msg: String, code: Int) {
                // Callbacks can arrive after the activity started finishing; skipping them avoids
                // touching a closing UI.
                if (isFinishing) {
                    return
                }
                ToastUtils.showToast(msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<WashCarDetailBean>) {
                if (isFinishing) {
                    return
                }
                if (result.data != null) {
                    binding.scrollView.visibility = View.VISIBLE
                    bindOrderDetail(result.data!!)
                    // Must run after bindOrderDetail, because it reads washCarDetail, which that
                    // call has just set.
                    loadServiceStore(washCarDetail?.serviceStationId)
                    dismissLoading()
                } else {
                    ToastUtils.show(R.string.N_247_L)
                    dismissLoading()
                }
            }

        })
    }

    /**
     * 加载门店信息
     */
    private fun loadServiceStore(serviceStationId: String?) {
        // isEmpty is true for both null and "", so the !! below cannot be reached with null.
        if (TextUtils.isEmpty(serviceStationId)) {
            return
        }
        ServiceApi.getStationDetail(serviceStationId!!, object : RequestCallback<BranchesListBean>() {
            override fun onFailure(msg: String, code: Int) {
                if (isFinishing) {
                    return
                }
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<BranchesListBean>) {
                if (isFinishing) {
                    return
                }
                if (result.data != null) {
                    branchesListBean = result.data
                    setServiceStore(branchesListBean)
                    binding.serviceStoreNameLayout.visibility = View.VISIBLE
                    binding.serviceStoreNameTv.text = result.data?.name ?: ""
                } else {
                    ToastUtils.show(R.string.N_247_L)
                }
                // Runs on both data and no-data results, but not on failure.
                dismissLoading()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun bindOrderDetail(detailBean: WashCarDetailBean) {
        washCarDetail = detailBean
        val serviceData = detailBean.serviceData
        val appointmentTime = detailBean.appointmentTime?: "-"
        val process = detailBean.process
        val updateTime = detailBean.updateTime
        // A non-positive updateTime hides the row; a positive millisecond timestamp is shown in
        // "yyyy-MM-dd HH:mm" form.
        if (updateTime > 0) {
            binding.updateTimeLayout.setVisibility(View.VISIBLE)
            binding.updateTimeTv.setText(DateUtils.formatDate(updateTime, "yyyy-MM-dd HH:mm"))
        } else {
            binding.updateTimeLayout.setVisibility(View.GONE)
        }
        // These three rows are hidden for every order on this screen, whatever its process.
        binding.maintainItemLayout.setVisibility(View.GONE)
        binding.maintainFeeLayout.setVisibility(View.GONE)
        binding.maintainRemarkLayout.setVisibility(View.GONE)
        binding.serviceOrderNumberTv.setText(detailBean.serviceNo?: "")
        binding.commitTimeTv.setText(DateUtils.formatDate(detailBean.createTime, "yyyy-MM-dd HH:mm"))
        binding.serviceTypeTv.setText(detailBean.serviceType?: "")
        binding.appointmentTimeTv.setText(appointmentTime)
        binding.payTypeTv.setText(detailBean.payment?: "")
        val carImgUrl = detailBean.scooterSku?: ""
        val carName = detailBean.scooterName?: ""
        val sn = detailBean.sn
        val displaySn = ""
        setCarInfo(carImgUrl, carName, sn, displaySn)

        // Button text set in each branch is also the action key: onBlackBtnClick matches it
        // against BT_24 and C_107_C_12.
        when (process) {
            0 -> {
                setOrderState(
                    getString(R.string.C_72_C_20),
                    getString(R.string.C_103_C_12) + ": " + appointmentTime
                )
                showComment(false)
                setBottomBth("", "")
                setStateIv(R.mipmap.order_state_cancle)
            }
            1 -> {
                setOrderState(getString(R.string.C3_21_Title_01_10), getString(R.string.C_103_C_12) + ": " + appointmentTime)
                showComment(false)
                // Gives empty text when rescheduling is not allowed.
                val sureText = if (detailBean.isCanUpdateAppointment) getString(R.string.C_107_C_12) else ""
                setBottomBth("", sureText)
                setStateIv(R.mipmap.niucare_clock)
            }
            2 -> {
                setOrderState(getString(R.string.C_67_C_20), getString(R.string.C_80_L))
                showComment(false)
                // A null serviceData or detail counts as false, so no comment button is offered.
                val text = if (serviceData?.detail?.isCanComment == true) getString(R.string.BT_24) else ""
                setBottomBth("", text)
                setStateIv(R.mipmap.niucare_clock)
            }
            3 -> {
                setOrderState(getString(R.string.C_68_C_20), getString(R.string.C_89_L))
                showComment(true)
                setBottomBth("", "")
                val comment = serviceData?.comment
                // With a null comment the comment area is shown but setCommentUI is not called.
                comment?.run {
                    setCommentUI(isCanUpdate, star, text?: "",
                        tags?: arrayListOf(), photos?: arrayListOf(), carQuality, replyComment,
                        addComment, addStar, addPhoto, addTags)
                }
                setStateIv(R.mipmap.order_state_finish)
            }
            4, 5 -> {
                // The outer branch only admits 4 or 5, so the else value is not reached from here.
                val statusDesc = when(process) {
                    4 -> getString(R.string.C_143_C_20)
                    5 -> getString(R.string.C_154_C_20)
                    else -> ""
                }
                setOrderState(statusDesc, getString(R.string.C_103_C_12) + ": " + appointmentTime)
                showComment(false)
                val sureText = if (detailBean.isCanUpdateAppointment) getString(R.string.C_107_C_12) else ""
                setBottomBth("", sureText)
                setStateIv(R.mipmap.niucare_clock)
            }
            else -> {
                setOrderState("", "")
                showComment(false)
                setBottomBth("", "")
                setStateIv(R.mipmap.niucare_clock)
            }
        }
    }

    override fun toCommentActivity(isModify: Boolean) {
        super.toCommentActivity(isModify)
        // Both serviceData and the detail must exist; otherwise it returns silently after the base
        // call.
        val serviceData = washCarDetail?.serviceData ?: return
        val detailBean: WashCarDetailBean = washCarDetail ?:return
        // The existing comment is passed only when editing; a new comment starts from null.
        val commentData = if(isModify) {
            serviceData.comment
        } else {
            null
        }
        ServiceOrderCommentActivity.start(this, detailBean.sn?: "",
            branchesListBean?.store_type?: "",
            branchesListBean?.name?: "",
            serviceData.detail?.no?:"",
            isModify,
            commentData, 1)
    }

    override fun onBlackBtnClick(text: String) {
        super.onBlackBtnClick(text)
        // Text that matches neither action string falls through to the E_84_L toast.
        if (text == getString(R.string.BT_24)) {
            toCommentActivity(false)
        } else if (text == getString(R.string.C_107_C_12)) {
            updateAppointment()
        } else {
            ToastUtils.show(R.string.E_84_L)
        }
    }

    /**
     * 修改预约单
     */
    private fun updateAppointment() {
        showLoadingDialog("", false)
        ServiceApi.checkWashAppointmentUpdatable(orderId, object : RequestCallback<String>() {
            override fun onFailure(msg: String, code: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // Error code 1348 opens a dialog that still lets the user go to booking; any other
                // failure just shows the server message.
                if (code == 1348){
                    showChangeAppointmentDialog()
                } else {
                    ToastUtils.showToast(msg)
                }
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // The returned string is not read; success goes straight to booking, passing
                // fields that may be null if no detail has loaded.
                ActivityNavigator.openWashCarBookingByCoupon(applicationContext,
                    orderId,
                    washCarDetail?.sn,
                    washCarDetail?.couponSkuId,
                    washCarDetail?.serviceNo)
            }
        })
    }

    private fun showChangeAppointmentDialog() {
        updateTipDialog.setTitle(getString(R.string.C_191_C))
        updateTipDialog.setMessage(getString(R.string.C_221_L))
        updateTipDialog.setLeftButtonText(getString(R.string.BT_01))
        updateTipDialog.setRightButtonText(getString(R.string.BT_02))
        // The left button takes the same navigation as the success path in updateAppointment, and
        // the right button only lets the dialog close.
        updateTipDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override
            fun onLeftBtnClick(leftBtn: View?) {
                ActivityNavigator.openWashCarBookingByCoupon(applicationContext,
                    orderId,
                    washCarDetail?.sn,
                    washCarDetail?.couponSkuId,
                    washCarDetail?.serviceNo)
            }

            override
            fun onRightBtnClick(rightBtn: View?) {}
        })
        updateTipDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initViews, so the destroyed activity stops receiving status
        // events.
        EventBus.getDefault().unregister(this)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.PN_86)
    }

    /**
     * Opens the shared progress screen for this order's orderId.
     */
    override fun toServiceProgress() {
        // 洗车订单进度流程
        ActivityNavigator.openNiuCareServiceProgress(this, orderId, 1)
    }
}
