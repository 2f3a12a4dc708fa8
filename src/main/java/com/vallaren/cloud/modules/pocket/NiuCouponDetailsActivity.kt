/*
 * Shows the details of one coupon whose id comes from the "id" intent extra. refresh() fetches the
 * detail from NiuCareApi, and showCouponDetail stores the bean and fills the views; the long-click
 * copy and the use flow later read that stored bean. onClick returns at once when
 * DisplayViewUtils.checkNetworkState() is true, and otherwise handles back, refund and use. The
 * use path runs through CouponUsageHelper, whose callback calls checkSuitableCars. That method
 * asks the server for matching serial numbers and either shows a message dialog or opens a
 * reservation.
 */
package com.vallaren.cloud.modules.pocket

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.PocketNiucouponDetailsActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.niucare.NiuCareReservationActivity
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean
import com.vallaren.cloud.modules.pocket.view.NiuCouponCallback
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.QRCodeUtils as QrCodeUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.StringUtils
import log.Logger2
import app.toast2.ToastUtils

/**
 * 【优惠券详情】
 */
class NiuCouponDetailsActivity : BaseActivityNew(), View.OnClickListener {
    private val TAG = "NiuCouponDetailsActivityTAG"

    /**
     * Holds "" when the extra is missing, and that value is still sent to both API calls.
     */
    private var couponId = ""

    /**
     * 优惠券详情
     */
    private var couponBean: NiuCouponBean? = null

    /**
     * 使用优惠券的帮助类
     */
    private var useDialog: CouponUsageHelper? = null

    private val binding by lazy {
        PocketNiucouponDetailsActivityBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        // The activity's own title bar is hidden, so the layout is padded by the status bar height
        // to keep its back icon below the status bar.
        binding.rootContentView.setPadding(0, getStatusBarHeight(), 0, 0)
        setTitleBarVisible(false)

        val intent = intent
        //"id" 是优惠券id
        couponId = intent.getStringExtra("id")?:""
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.backIcon.setOnClickListener(this)
        binding.toRefundBtn.setOnClickListener(this)
        binding.toUseBtn.setOnClickListener(this)
        // The long-click listener is removed again in clearEventListener, together with the three
        // click listeners set here.
        binding.tvCouponNumber.setOnLongClickListener { view -> onCouponLongClick(this, view) }
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.backIcon.setOnClickListener(null)
        binding.toRefundBtn.setOnClickListener(null)
        binding.toUseBtn.setOnClickListener(null)
        binding.tvCouponNumber.setOnLongClickListener(null)
    }

    override fun refresh() {
        showLoadingDialog()
        NiuCareApi.getNiuCouponDetail(couponId, object : RequestCallback<NiuCouponBean>() {
            override fun onFailure(msg:String, status:Int) {
                // The failure is logged before the isFinishing check, so it is recorded even when
                // the screen is closing.
                Logger2.error(TAG, "getNiuCouponDetail, onError: $msg")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result:ResultSupport<NiuCouponBean>) {
                Logger2.debug(TAG, "getNiuCouponDetail, onSuccess")
                if (isFinishing) {
                    return
                }
                // 关闭加载中的对话框
                dismissLoading()
                // A response without data counts as a failure: a generic toast is shown and
                // couponBean keeps its previous value.
                when (val bean = result.data) {
                    null -> {
                        // 获取优惠券详情失败
                        ToastUtils.show(R.string.E1_2_Text_03)
                    }

                    else -> {
                        showCouponDetail(bean)
                    }
                }
            }
        })
    }

    private fun showCouponDetail(niuCouponBean: NiuCouponBean) {
        couponBean = niuCouponBean
        binding.couponNameTv.text = niuCouponBean.name
        // equals on a nullable String yields false for a null feature, so such coupons take the
        // plain-text branch; "niu_activity" coupons get a 130 dp square QR code generated from
        // couponId.
        if (couponBean?.feature.equals("niu_activity")) {
            binding.llCouponNumber.visibility = View.GONE
            binding.llBarCoder.visibility = View.VISIBLE
            val size = DensityUtil.dp2px(this, 130f)
            binding.ivBarCode.setImageBitmap(QrCodeUtils.createQrCode(niuCouponBean.couponId, size, size))
            // tvCouponNumber holds the number whose long click copies couponBean.couponId to the
            // clipboard.
            binding.tvCouponNumber.text = niuCouponBean.couponId
        } else {
            binding.llBarCoder.visibility = View.GONE
            binding.llCouponNumber.visibility = View.VISIBLE
            binding.couponIdTv.text = niuCouponBean.couponId
        }
        // Each optional section below is hidden when its text is null or empty, because
        // TextUtils.isEmpty is true for both.
        if (TextUtils.isEmpty(niuCouponBean.support)) {
            binding.llCanUseCarType.visibility = View.GONE
        } else {
            binding.llCanUseCarType.visibility = View.VISIBLE
            binding.canUseCarTypeTv.text = niuCouponBean.support
        }
        if (TextUtils.isEmpty(niuCouponBean.serviceType)) {
            binding.llServiceType.visibility = View.GONE
        } else {
            binding.llServiceType.visibility = View.VISIBLE
            binding.serviceTypeTv.text = niuCouponBean.serviceType
        }
        if (TextUtils.isEmpty(niuCouponBean.expiryDate)) {
            binding.llValidTime.visibility = View.GONE
        } else {
            binding.llValidTime.visibility = View.VISIBLE
            binding.validTimeTv.text = niuCouponBean.expiryDate
        }
        // The refund button follows the bean's isCanRefund flag on every load.
        if (niuCouponBean.isCanRefund) {
            binding.toRefundBtn.visibility = View.VISIBLE
        } else {
            binding.toRefundBtn.visibility = View.GONE
        }
        if (TextUtils.isEmpty(niuCouponBean.desc)) {
            binding.llCouponDetail.visibility = View.GONE
        } else {
            binding.llCouponDetail.visibility = View.VISIBLE
            binding.tvCouponDetail.text = niuCouponBean.desc
        }
        if (TextUtils.isEmpty(niuCouponBean.instructions)) {
            binding.llInstruction.visibility = View.GONE
        } else {
            binding.llInstruction.visibility = View.VISIBLE
            binding.useInstructions.text = niuCouponBean.instructions
        }

        // The use button is hidden on every successful load, whatever the bean contains.
        binding.toUseBtn.visibility = View.GONE
    }

    /**
     * Copies only once a bean has been loaded; returning false reports the long click as not
     * consumed.
     */
    private fun onCouponLongClick(activity: NiuCouponDetailsActivity, view: View):Boolean {
        val couponBean = activity.couponBean
        couponBean?.let {
            StringUtils.copyToClipboard(it.couponId, activity.applicationContext)
            ToastUtils.show(activity.getString(R.string.E2_1_Text_01))
        }
        return false
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true, no button action runs.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        val viewId = v?.id
        if (viewId == R.id.backIcon) {
            // 关闭当前界面
            finish()
        } else if (viewId == R.id.toRefundBtn) {
            // 跳转到退款界面
            val intent = Intent(applicationContext, NiuCareCouponRefundActivity::class.java)
            // The refund screen receives the id from the intent, not the loaded bean's couponId.
            intent.putExtra("id", couponId)
            startActivity(intent)
        } else if (viewId == R.id.toUseBtn) {
            // 显示优惠券使用对话框
            if (useDialog == null) {
                useDialog = CouponUsageHelper()
            }
            // couponBean may still be null here if the detail request has not returned data.
            useDialog?.useCoupon(this, couponBean, object : NiuCouponCallback {
                override fun useNiuCoupon(couponBean: Any) {
                    checkSuitableCars()
                }
            })
        }
    }
    
    private fun checkSuitableCars() {
        showLoadingDialog()
        // The check uses the intent's couponId.
        NiuCareApi.checkSkuSupportSn(couponId, object : RequestCallback<String?>() {
            override fun onFailure(msg:String, status:Int) {
                Logger2.error(TAG, "getCarSuitableForNiuCoupon, onError: $msg")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result:ResultSupport<String?>) {
                Logger2.debug(TAG, "getCarSuitableForNiuCoupon, onSuccess")
                if (isFinishing) {
                    return
                }
                // 关闭加载中的对话框
                dismissLoading()
                when (val sns = result.data){
                    // Both a null and an empty result mean no suitable vehicle, and both show the
                    // same one-button message.
                    null, "" -> {
                        // 没有适配车
                        val dialog = OneButtonMsgDialog(this@NiuCouponDetailsActivity)
                        dialog.setMessageText(R.string.E_25_L)
                        dialog.show()
                    }

                    else -> {
                        // Any non-empty result string is passed unchanged as the serial numbers,
                        // together with the coupon id.
                        NiuCareReservationActivity.startWithSn(this@NiuCouponDetailsActivity, sns, couponId)
                    }
                }
            }
        })
    }
}
