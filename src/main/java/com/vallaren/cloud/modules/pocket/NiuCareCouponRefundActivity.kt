/*
 * Lets the user request a refund for one coupon, whose id comes from the Intent extra id. initData
 * loads the refund details and reason list, and until that load returns data the reason picker
 * does not open. The reason chosen in RefundReasonDialog fills the reason field; submitting sends
 * couponId, reasonId and a detail text, then replaces this screen with
 * NiuCareRefundSubmitSuccessActivity carrying the same id.
 */
package com.vallaren.cloud.modules.pocket

import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.NiucareCouponRefundActivityBinding
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.pocket.bean.RefundInfoBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import java.util.HashMap
import app.toast2.ToastUtils

class NiuCareCouponRefundActivity : BaseActivityNew(), View.OnClickListener, RefundReasonDialog.ReasonChooseListener {

    /**
     * Sent both to getRefundInfo and to the refund request; empty when the extra is absent.
     */
    var couponId: String = ""

    private val viewBinding: NiucareCouponRefundActivityBinding by lazy {
        NiucareCouponRefundActivityBinding.inflate(layoutInflater)
    }

    /**
     * Stays null if loading fails or returns no data; the reason dialog needs its reason list.
     */
    var refundInfo: RefundInfoBean? = null
    /**
     * Set by onReasonChoose; submitRefund returns without a request while it is null.
     */
    var reasonBean: RefundInfoBean.ReasonInfo? = null

    /**
     * Created on first use and reused, so it keeps the reason list of the refundInfo present at
     * that time.
     */
    var reasonDialog: RefundReasonDialog? = null

    override fun initViews() {
        couponId = intent.getStringExtra("id") ?: ""

        viewBinding.editRefundContents.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Shows the typed length against 140, e.g. 12 characters gives 12/140.
                viewBinding.textRefundWords.text = "${s.length}/140"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun initData() {
        showLoadingDialog()
        NiuCareApi.getRefundInfo(couponId, object : RequestCallback<RefundInfoBean>() {
            override fun onResult(result: ResultSupport<RefundInfoBean>) {
                if (isFinishing) return
                dismissLoading()
                val info = result.getData()
                if (info != null) {
                    refundInfo = info
                    showRefundInfo(refundInfo!!)
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    override fun setEventListener() {
        viewBinding.textRefundReason.setOnClickListener(this)
        viewBinding.btnRefundSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.text_refund_reason -> {
                if (refundInfo == null) return
                if (reasonDialog == null) {
                    reasonDialog = RefundReasonDialog(refundInfo!!.reason, this, this)
                }
                reasonDialog!!.show()
            }
            R.id.btn_refund_submit -> {
                val reason = viewBinding.textRefundReason.text
                // The check reads the displayed reason text, while submitRefund also needs
                // reasonBean; a chosen reason with an empty desc leaves the field empty and is
                // rejected here.
                if (reason.isEmpty()) {
                    ToastUtils.showToast(R.string.E_77_C_40)
                    return
                }
                submitRefund()
            }
        }
    }

    private fun showRefundInfo(refundInfo: RefundInfoBean) {
        // The span covers index 0 to 1, so only the currency sign is set to 14dp; e.g. ¥25 shows
        // the sign at 14dp and 25 at the layout's size.
        val spanStr = SpannableString("\u00a5${refundInfo.price}").apply {
            setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        viewBinding.textRefundMoney.text = spanStr
        viewBinding.textRefundType.text = refundInfo.name
        viewBinding.textRefundDesc.text = refundInfo.skuName
        // The count gets an x prefix, e.g. 2 becomes x2.
        viewBinding.textRefundNumbers.text = "x${refundInfo.count}"
    }

    override fun onReasonChoose(reason: RefundInfoBean.ReasonInfo?) {
        reasonBean = reason
        // A null reason clears the field, since desc is then null.
        viewBinding.textRefundReason.text = reasonBean?.desc
    }

    private fun submitRefund() {
        if (reasonBean == null) return
        showLoadingDialog()
        // The detailReason parameter is the text typed in the edit box, or the chosen reason's desc
        // when the box is empty.
        val reasonInfo = reasonBean!!
        val params = HashMap<String, String>()
        params["couponId"] = couponId
        params["reasonId"] = reasonInfo.id
        // A null Editable becomes an empty string, which counts as blank below.
        val typedDetail = viewBinding.editRefundContents.text?.toString().orEmpty()
        params["detailReason"] = if (typedDetail.isNotBlank()) typedDetail else reasonInfo.desc
        NiuCareApi.refundNiuCoupon(params, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                val intent = Intent(applicationContext, NiuCareRefundSubmitSuccessActivity::class.java)
                intent.putExtra("id", couponId)
                startActivity(intent)
                // Finishing here means going back from the success screen does not return to this
                // form.
                finish()
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                // On failure the form keeps its input so the user can submit again.
                ToastUtils.show(msg)
            }
        })
    }

    override fun createContentView(): View? {
        return viewBinding.root
    }

    override fun getTitleBarText(): String {
        return getString(R.string.E_72_C_24)
    }

}
