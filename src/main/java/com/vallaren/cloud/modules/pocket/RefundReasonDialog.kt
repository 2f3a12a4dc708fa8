package com.vallaren.cloud.modules.pocket

import android.content.Context
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.SelectItemDialog
import com.vallaren.cloud.modules.pocket.bean.RefundInfoBean

/**
 * The refund reasons that the server gave for a coupon, in a bottom list; the one picked goes to
 * the listener. Each show builds the list again (the list dialog drops its rows on dismiss).
 */
class RefundReasonDialog(
    private val reasons: List<RefundInfoBean.ReasonInfo>?,
    private val context: Context,
    private val listener: ReasonChooseListener
) {

    interface ReasonChooseListener {
        fun onReasonChoose(reason: RefundInfoBean.ReasonInfo?)
    }

    fun show() {
        val items = reasons.orEmpty().map { SelectItemDialog.Item(it, it.desc ?: "") }
        SelectItemDialog(context, context.getString(R.string.E_77_C_40), items, object : SelectItemDialog.Listener {
            override fun onItemSelected(extra: Any) {
                listener.onReasonChoose(extra as RefundInfoBean.ReasonInfo)
            }
        }).show()
    }
}
