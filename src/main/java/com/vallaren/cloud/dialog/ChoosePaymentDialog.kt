/*
 * Bottom dialog that offers two payment choices, alipay and wechat, as tappable rows in a vertical
 * container that becomes the dialog's content. Each row carries its payment key as its view tag.
 * The dialog handles the click itself, closes, and passes that tag to the OnPaymentChooseListener
 * given at construction. The title is set from a string resource and the subtitle is hidden.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil

/**
 * @Description 选择支付宝或微信支付的dialog
 */
class ChoosePaymentDialog(context: Context,
                          val callback: OnPaymentChooseListener) : BaseBottomDialog(context),
        View.OnClickListener {
    private val paymentContainer: LinearLayout

    init {
        // 设置标题，无副标题
        setTitle(R.string.E_29_C_40)
        getSubTitleView().visibility = View.GONE
        // 构建支付方式选择的container
        paymentContainer = LinearLayout(context)
        paymentContainer.orientation = LinearLayout.VERTICAL
        // Dividers appear only between rows, so the two options get a single line between them.
        paymentContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val padding = DensityUtil.dp2px(context, 15f)
        paymentContainer.setPadding(padding, 0, padding, 0)
        paymentContainer.dividerDrawable =
                ColorDrawable(
                        DisplayViewUtils.getColorCompat(context, R.color.line_color))
        addPaymentOptions()
        setContentWithParams(paymentContainer,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun addPaymentOptions() {
        val dialogHeight = DensityUtil.dp2px(context, 60f)
        val textColor = DisplayViewUtils.getColorCompat(context, R.color.color_292929)
        // Rows are built in list order, so alipay is shown above wechat. Each row is 60dp high
        // with its icon on the left.
        for (payment in listOf("alipay", "wechat")) {
            val paymentOption = AppCompatTextView(context)
            paymentOption.gravity = Gravity.CENTER_VERTICAL
            paymentOption.setTextColor(textColor)
            paymentOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            paymentOption.compoundDrawablePadding = DensityUtil.dp2px(context, 15f)
            bindPaymentOption(payment, paymentOption)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    dialogHeight)
            paymentOption.layoutParams = layoutParams
            paymentContainer.addView(paymentOption, layoutParams)
            paymentOption.tag = payment
            paymentOption.setOnClickListener(this)
        }
    }

    /**
     * A key other than the two handled here leaves the row without text or icon.
     */
    private fun bindPaymentOption(payment: String, textView: AppCompatTextView) {
        if (payment == "alipay") {
            textView.text = context.resources.getString(R.string.E_30_C_30) // 支付宝支付
            textView.setCompoundDrawablesWithIntrinsicBounds(DisplayViewUtils.getDrawableCompat(
                    context,
                    R.mipmap.payment_alipay), null, null, null)
        } else if (payment == "wechat") {
            textView.text = context.resources.getString(R.string.E_31_C_30) // 微信支付
            textView.setCompoundDrawablesWithIntrinsicBounds(DisplayViewUtils.getDrawableCompat(
                    context,
                    R.mipmap.payment_wechat), null, null, null)
        }
    }

    override fun onClick(view: View?) {
        // The choice is acted on only when checkNetworkState() returns false. Otherwise the tap
        // does nothing and the dialog stays open.
        if (!DisplayViewUtils.checkNetworkState()) {
            view?.let {
                // The dialog closes before the tag is read, so it is dismissed even when the tag
                // is missing and no callback follows.
                dismiss()
                val chooseTag = (view.getTag() ?: "").toString()
                if (chooseTag == "") return@let
                callback.onPaymentChoose(chooseTag)
            }
        }
    }

    interface OnPaymentChooseListener {
        fun onPaymentChoose(payment: String)
    }
}
