/*
 * Bottom dialog that lists four reasons for reporting a wrong store and sends the tapped reason
 * for storeId through ServiceApi.reportStationError. The init block builds a vertical LinearLayout
 * with dividers between rows and fills it with one text row per reason code. Each row keeps its
 * code in its tag. A tap dismisses the dialog, reads that tag and starts the request.
 * ReportResultCallback turns the outcome into a toast.
 */
package com.vallaren.cloud.modules.servicestore.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseBottomDialog
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import log.Logger2

class ReportServiceStoreErrorDialog(context: Context, private val storeId: String) : BaseBottomDialog(context), View.OnClickListener {
    private val container: LinearLayout = LinearLayout(context)

    init {
        setTitle(R.string.C_55_C_40)
        container.orientation = LinearLayout.VERTICAL
        container.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Gives 15dp of padding on the left and right only, so the rows' 50dp minimum height sets
        // the vertical spacing.
        val minPadding = DensityUtil.dp2px(context, 15f)
        container.setPadding(minPadding, 0, minPadding, 0)
        container.dividerDrawable =
            ColorDrawable(DisplayViewUtils.getColorCompat(context, R.color.line_color))
        addErrorOptions()
        setContentWithParams(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    private fun addErrorOptions() {
        val minHeight = DensityUtil.dp2px(context, 50f)
        val textColorPrimary = DisplayViewUtils.getColorCompat(context, R.color.color_292929)
        // Each code is both the tag sent to the server and the key for getErrorText. A new code
        // needs a matching branch there, or its row shows empty text.
        val options = listOf("1", "2", "3", "4")
        for (option in options) {
            val textView = AppCompatTextView(context)
            textView.minHeight = minHeight
            textView.gravity = Gravity.CENTER
            textView.setTextColor(textColorPrimary)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            textView.text = getErrorText(option)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            textView.layoutParams = layoutParams
            container.addView(textView, layoutParams)
            textView.tag = option
            textView.setOnClickListener(this)
        }

    }

    /**
     * Maps a reason code to its label. An unknown code yields "".
     */
    private fun getErrorText(errorType: String): String {
        return when (errorType) {
            "1" -> context.resources.getString(R.string.C_56_C_38)
            "2" -> context.resources.getString(R.string.C_57_C_38)
            "3" -> context.resources.getString(R.string.C_58_C_38)
            "4" -> context.resources.getString(R.string.C_59_C_38)
            else -> ""
        }
    }

    /**
     * The rows are built only in init, so once they are removed here the container holds none
     * until a new dialog is created.
     */
    override fun dismiss() {
        super.dismiss()
        container.removeAllViewsInLayout()
    }

    /**
     * A new instance is made for each request. On failure it logs msg and shows C_54_L. On success
     * it shows C_53_L. The status code is not used.
     */
    class ReportResultCallback : RequestCallback<Any>() {
        override fun onFailure(msg: String, status: Int) {
            Logger2.error("ReportServiceStoreErrorDialog", "onFailure=$msg")
            ToastUtils.show(R.string.C_54_L)
        }

        override fun onResult(result: ResultSupport<Any>) {
            Logger2.debug("ReportServiceStoreErrorDialog", "success")
            ToastUtils.show(R.string.C_53_L)
        }
    }

    override fun onClick(v: View?) {
        if (!DisplayViewUtils.checkNetworkState()) {
            v ?: return
            // Dismissing before the request also clears the option rows.
            dismiss()
            // A row's tag is "1" to "4". A view without a tag becomes "", and the handler returns
            // without sending anything.
            val tag = v.tag ?: ""
            if ("" == tag) return
            ServiceApi.reportStationError(storeId, "$tag", ReportResultCallback())
        }
    }
}
