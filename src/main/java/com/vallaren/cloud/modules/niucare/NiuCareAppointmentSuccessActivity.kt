/*
 * Shows the confirmation page after a care or wash booking is made or changed. initValue reads the
 * "from" code, the order details and a store id from the intent, sets the title and tip, reports a
 * statistic and, when the id is non-empty, starts the store lookup. bindAppointmentData runs only
 * from that lookup's success callback, so with an empty id the page keeps its layout defaults.
 * mOrderBean is filled before the request so the callback can read it. mBranchBean is written by
 * the callback and read by onClick, where store actions do nothing until it is set.
 */
package com.vallaren.cloud.modules.niucare

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.databinding.NiucareAppointmentSuccessActivityBinding
import com.vallaren.cloud.dialog.PhoneDialog
import com.vallaren.cloud.dialog.RoutePlanningDialog
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainOrderDetails
import com.vallaren.cloud.modules.servicestore.ServiceStoreUtils
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils
import log.Logger2
import java.text.MessageFormat

class NiuCareAppointmentSuccessActivity : BaseActivityNew(), View.OnClickListener {

    /**
     * Codes for the "from" extra. The two change codes (0 and 1) pick the changed title and show
     * the update time row. Code 4 also swaps the tip text and shows a toast. Any other value falls
     * into the new-booking branches.
     */
    companion object {
        const val FROM_CHANGE_NIU_CARE_BOOKING = 0
        const val FROM_CHANGE_WASH_CAR_BOOKING = 1
        const val FROM_NIU_CARE_BOOKING = 3
        const val FROM_WASH_CAR_BOOKING = 4
    }

    private val logTag = "NiuCareAppointmentSuccessActivityTAG"

    /**
     * Set once in initValue and read again in bindAppointmentData when the lookup returns. It
     * falls back to FROM_NIU_CARE_BOOKING when the extra is missing.
     */
    private var fromSource = FROM_NIU_CARE_BOOKING

    /**
     * Not null once initValue has run, because a missing or wrong-typed extra is replaced by an
     * empty instance.
     */
    var mOrderBean: NiuCareMaintainOrderDetails? = null

    /**
     * Stays null until a lookup succeeds, and it can also be set to null when the result carries
     * no data.
     */
    var mBranchBean: BranchesListBean? = null

    /**
     * Inflated on first access in createContentView; every later getViewBinding call returns this
     * same instance.
     */
    private val binding: NiucareAppointmentSuccessActivityBinding by lazy {
        NiucareAppointmentSuccessActivityBinding.inflate(layoutInflater)
    }

    /**
     * Shows the loading dialog before the request. Each callback closes it only while the activity
     * is not finishing.
     */
    private fun loadBranch(webId: String?) {
        showLoadingDialog()
        ServiceApi.getStationDetail(webId, object : RequestCallback<BranchesListBean>() {
            override fun onResult(result: ResultSupport<BranchesListBean>) {
                // A lookup that returns a result with null data still closes the loading dialog
                // and binds the page with its defaults. Results arriving after the screen starts
                // finishing are ignored so no views are touched.
                if (!isFinishing) {

                    // 关闭弹窗
                    dismissLoading()

                    // May be null; bindAppointmentData then fills store fields with defaults, such
                    // as an empty name and a 5.0 rating.
                    mBranchBean = result.data

                    bindAppointmentData()
                }
            }

            override fun onFailure(msg: String, status: Int) {
                // On failure the page stays unbound and mBranchBean keeps its old value; only the
                // message is shown.
                if (isFinishing) return

                // 关闭弹窗
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        })
    }

    private fun getViewBinding(): NiucareAppointmentSuccessActivityBinding {
        return binding
    }

    override fun createContentView(): View? {
        return getViewBinding().root
    }

    override fun initValue(savedInstanceState: Bundle?) {

        fromSource = intent.getIntExtra("from", FROM_NIU_CARE_BOOKING)

        if (fromSource == FROM_CHANGE_NIU_CARE_BOOKING || fromSource == FROM_CHANGE_WASH_CAR_BOOKING) {
            setTitleBarText(getString(R.string.C_141_C_24))
        } else {
            setTitleBarText(getString(R.string.C_95_C_24))
        }
        if (fromSource == FROM_WASH_CAR_BOOKING) {
            getViewBinding().txtAppointmentTip.text = getString(R.string.C_137_L)
            ToastUtils.showTitledToast(R.string.C_95_C_24, R.string.C_223_L_24)
        }
        // The flag is true only for a changed care booking, so a changed wash booking reports
        // false.
        StatisticReporter.reportNiuCareReservationSuccess(applicationContext, fromSource == FROM_CHANGE_NIU_CARE_BOOKING)

        val webId = intent.getStringExtra("serviceStore")
        // Anything that is not a NiuCareMaintainOrderDetails, including a missing extra, takes the
        // else branch below.
        val extraOrderBean = intent.getSerializableExtra("niuCareOrder")


        if (extraOrderBean is NiuCareMaintainOrderDetails) {
            mOrderBean = extraOrderBean
        } else {
            mOrderBean = NiuCareMaintainOrderDetails()
            // 日志记录
            Logger2.log(logTag, "extraOrderBean is null")
        }

        if (!TextUtils.isEmpty(webId)) {
            loadBranch(webId)
        }
    }

    override fun initViews() {
        setTitleBarLeftIconVisibility(View.INVISIBLE)
        setTitleBarRightIcon(R.mipmap.icon_close_white)
    }

    private fun bindAppointmentData() {
        if (fromSource == FROM_CHANGE_NIU_CARE_BOOKING || fromSource == FROM_CHANGE_WASH_CAR_BOOKING) {
            getViewBinding().txtAppointmentTitle.text = getString(R.string.C_141_C_24)
            getViewBinding().itemServiceOrderinfo.run {
                updateTimeLayout.visibility = View.VISIBLE
                // A missing update time is passed on as 0L rather than skipped.
                updateTimeText.text = DateUtils.formatTime(
                    mOrderBean?.updateTime ?: 0L,
                    "yyyy-MM-dd, HH:mm"
                )
            }
        } else {
            getViewBinding().txtAppointmentTitle.text = getString(R.string.C_95_C_24)
        }

        // If the order has no appointment time, "-" is used here, in the span below and in the
        // order info row.
        val appoitTime = mOrderBean?.appointmentTime ?: "-"
        val appointmentStr = "${getResources().getString(R.string.C_103_C_12)}: $appoitTime"
        val content = SpannableString(appointmentStr)
        // The colour covers only the time at the end of the string. For example, a 4-character
        // label with "09:30" gives "label: 09:30", which is 11 characters. The span then runs from
        // 11-5=6 to 11, so the label and ": " keep their default colour.
        content.setSpan(
            ForegroundColorSpan(
                DisplayViewUtils.getColor(
                    applicationContext,
                    R.color.color_292929
                )
            ),
            appointmentStr.length - appoitTime.length,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        getViewBinding().txtAppointmentTime.text = content

        getViewBinding().itemServiceWebdot.appointmentIcon.setBackgroundResource(
            ServiceStoreUtils.getPlaceIconRes(
                mBranchBean?.getStore_type()
            )
        )
        getViewBinding().itemServiceWebdot.titleText.text = mBranchBean?.getName() ?: ""
        // With no store, the bar shows 5.0, not an empty rating.
        getViewBinding().itemServiceWebdot.scoreBar.rating =
            mBranchBean?.getValidStarScore() ?: 5.0F
        getViewBinding().itemServiceWebdot.scoreText.text = mBranchBean?.getStarShow()
        getViewBinding().itemServiceWebdot.numsText.text = MessageFormat.format(
            getString(R.string.PN_79),
            mBranchBean?.getServicequantity()
        )
        // The distance is always cleared on this page.
        getViewBinding().itemServiceWebdot.distanceText.text = ""
        getViewBinding().itemServiceWebdot.positionText.text = mBranchBean?.getAddress() ?: ""
        // With no store or no tags, setTags receives null.
        getViewBinding().itemServiceWebdot.tagCloud.setTags(mBranchBean?.getTags()?.toList())
        getViewBinding().itemServiceWebdot.phoneImage.setImageResource(R.mipmap.phone_cell)
        getViewBinding().itemServiceWebdot.chooseText.setText(R.string.BT_33)

        getViewBinding().itemServiceOrderinfo.serviceNumText.text = mOrderBean?.serviceNo ?: ""
        getViewBinding().itemServiceOrderinfo.submitTimeText.text = DateUtils.formatTime(
            mOrderBean?.createTime ?: 0L,
            "yyyy-MM-dd, HH:mm"
        )
        getViewBinding().itemServiceOrderinfo.serviceTypeText.text = mOrderBean?.serviceType ?: ""
        getViewBinding().itemServiceOrderinfo.serviceAddressText.text = mBranchBean?.getName() ?: ""
        getViewBinding().itemServiceOrderinfo.timeIntervalText.text = appoitTime
        getViewBinding().itemServiceOrderinfo.payTypeText.text = mOrderBean?.payment ?: ""
        getViewBinding().itemServiceOrderinfo.carTypeText.text =
            DisplayViewUtils.getOrDash(mOrderBean?.scooterSku)
        getViewBinding().itemServiceOrderinfo.carNameText.text =
            DisplayViewUtils.getOrDash(mOrderBean?.scooterName)
        getViewBinding().itemServiceOrderinfo.snText.text =
            DisplayViewUtils.getOrDash(mOrderBean?.sn)
        getViewBinding().itemServiceOrderinfo.milesText.text =
            if (TextUtils.isEmpty(mOrderBean?.mileage)) "-" else mOrderBean?.mileage
    }

    /**
     * Registers the same three views that clearEventListener unregisters. Any view added here must
     * also be cleared there.
     */
    override fun setEventListener() {
        super.setEventListener()
        getViewBinding().itemServiceWebdot.chooseServiceLayout.setOnClickListener(this)
        getViewBinding().itemServiceWebdot.positionText.setOnClickListener(this)
        getViewBinding().itemServiceWebdot.imgLocation.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        getViewBinding().itemServiceWebdot.chooseServiceLayout.setOnClickListener(null)
        getViewBinding().itemServiceWebdot.positionText.setOnClickListener(null)
        getViewBinding().itemServiceWebdot.imgLocation.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any dialog is opened.
        if (DisplayViewUtils.isFastClick()) {
            return
        }

        val id = v?.id
        // Reading the field into a local once means the null check and the later use see the same
        // store.
        val bean = mBranchBean

        when (id) {
            // Opens route planning with the store's coordinates. Nothing happens until the lookup
            // has set a store.
            R.id.text_placeadapter_position -> {
                // 启动导航
                if (bean != null) {
                    RoutePlanningDialog(this, bean.getLat(), bean.getLng())
                        .show()
                }
            }
            R.id.choose_service -> {
                // 点击拨打电话
                if (bean != null && !TextUtils.isEmpty(bean.getContact_number())) {
                    PhoneDialog.getInstance().showCallDialog(
                        this,
                        bean.getContact_number(),
                        this.resources.getString(R.string.PN_94),
                        this.resources.getString(R.string.C11_9_Text_01_64)
                    )
                }
            }

        }
    }

    override fun onTitleBarBackIconClick(view: View?) {
        super.onTitleBarBackIconClick(view)
        // After the base handling runs, the activity always finishes.
        finish()
    }
}
