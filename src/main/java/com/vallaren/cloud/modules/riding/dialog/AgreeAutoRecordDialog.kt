/*
 * Shows a non-cancelable two-button dialog with a message and an underlined link that opens the
 * user agreement, and reports the user's choice to mAgreeCallback when the dialog is dismissed.
 * The primary button sets agreed to true and the secondary button sets it to false; both then
 * dismiss. The dismiss listener registered in onViewsBound passes the current agreed value on.
 * show registers this dialog as the button listener and resets agreed, so each showing counts as a
 * refusal unless the primary button is pressed.
 */
package com.vallaren.cloud.modules.riding.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.config.AppConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.dialog.SimpleCallback
import com.vallaren.cloud.dialog.VerticalTwoBtnDialog
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils

/**
 * 开启自动记录行驶的同意弹框
 */
class AgreeAutoRecordDialog(context: Context, private val mAgreeCallback: Consumer<Boolean>)
    : VerticalTwoBtnDialog(context), SimpleCallback {

    /**
     * Kept so applyDarkMode can recolor the link after it is built; null until onViewsBound runs.
     */
    private var linkView: TextView? = null
    /**
     * Read by the dismiss listener; false unless onPrimary has run since the last show.
     */
    private var agreed = false//是否同意

    override fun onViewsBound() {
        super.onViewsBound()
        setAutoDismiss(false)
        // Back presses and outside touches cannot close the dialog, so a dismissal normally comes
        // from a button handler that has just set agreed.
        setCancelable(false)
        setTitle(R.string.Text_1768_L)

        optTopTv.setText(R.string.C_115_C)
        optBottomTv.setText(R.string.Text_1770_L)

        // The message is added to contentLayout before the link, so it sits above it.
        TextView(context).let { contentView ->
            contentView.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.main_grey_txt_color))
            contentView.textSize = 16f
            contentView.setText(R.string.Text_1769_L)
            contentView.gravity = Gravity.CENTER_HORIZONTAL
            contentView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            contentLayout.addView(contentView)
        }

        //用户协议链接
        TextView(context).let { linkView ->
            this.linkView = linkView
            linkView.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.main_grey_txt_color))
            linkView.textSize = 14f
            // Domestic builds wrap the agreement title in Chinese book-title marks and others in
            // angle brackets, each with its own string resource.
            if (AppConfig.isDomestic) {
                linkView.text = "《${context.resources.getString(R.string.A_177_C)}》"
            } else {
                linkView.text = "<${context.resources.getString(R.string.E_97_C_48)}>"
            }
            linkView.gravity = Gravity.CENTER_HORIZONTAL
            // Assigning flags replaces every existing paint flag with underline alone, so
            // anti-aliasing has to be switched back on in the next line.
            linkView.paint.flags = Paint.UNDERLINE_TEXT_FLAG//下划线
            linkView.paint.isAntiAlias = true//抗锯齿
            val linkParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            // An 8 dp gap, converted to pixels for this screen, separates the link from the
            // message.
            linkParams.topMargin = DensityUtils.dp2px(context, 8f)
            linkView.layoutParams = linkParams
            contentLayout.addView(linkView)
            linkView.setOnClickListener {
                if (AppConfig.isDomestic) {
                    NavigationUtils.openUserAgreement(context.applicationContext)
                } else {
                    NavigationUtils.openUserAgreement(context.applicationContext)
                }
            }
        }
        // The result is reported here rather than in the button handlers, so the consumer gets one
        // value per dismissal: whatever the last button set.
        setOnDismissListener {
            mAgreeCallback.accept(agreed)
        }
    }

    override fun onPrimary() {
        agreed = true
        dismiss()
    }

    override fun onSecondary() {
        agreed = false
        dismiss()
    }

    override fun show() {
        super.show()
        setListener(this)
        // Reset after super.show, so a reused instance does not carry over an earlier agreement.
        agreed = false
    }

    override fun applyDarkMode(darkMode: Boolean) {
        super.applyDarkMode(darkMode)
        // Dark mode shows the link in white. Light mode uses light_text_color, not the
        // main_grey_txt_color applied when the link was built.
        linkView?.setTextColor(if (darkMode) Color.WHITE else DisplayViewUtils.getColorCompat(context, R.color.light_text_color))
    }
}
