/*
 * Wraps the dialogs of the account-cancellation flow for one activity. showStep1Dialog builds and
 * shows a new CancelAccountStep1Dialog on each call and forwards the stored click listener to that
 * dialog's left button. showConfirmDialog shows a message dialog whose buttons have no action
 * here. The step-one dialog inflates its own content, shows the second explanation only in
 * domestic builds, and switches two texts to the dark text color in dark mode.
 */
package com.vallaren.cloud.system

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.utils.DisplayViewUtils
import app.config.AppConfig
import app.config.ThemeManager

class CancelAccountDialog(
    private val activity: Activity,
    /**第一步骤确定点击监听器*/
    private val clickListener: View.OnClickListener
) {
    fun showStep1Dialog() {
        CancelAccountStep1Dialog(activity, clickListener).show()
    }

    fun showConfirmDialog() {
        // Both buttons get an EmptyButtonListener, so tapping either one has no effect from this
        // class.
        val dialog = TwoButtonMsgDialog(activity)
        dialog.setTitle(R.string.E5_18_Title_01_32)
        dialog.setMessage(R.string.E5_19_Text_01)
        dialog.setLeftButtonText(R.string.E5_18_Title_02_14)
        dialog.setRightButtonText(R.string.BT_02)
        dialog.setButtonClickListener(EmptyButtonListener())
        dialog.show()
    }

    class CancelAccountStep1Dialog(
        context: Context,
        clickListener: View.OnClickListener
    ) :
        TwoButtonDialog(context) {
        /**
         * Left-button callback; the account-security screen passes one that opens the
         * verification-code step.
         */
        private val confirmListener: View.OnClickListener = clickListener

        init {
            // Runs during construction, so the content, title, button texts and listener are all
            // in place before show() is called.
            setupViews()
        }

        private fun setupViews() {
            val view =
                LayoutInflater.from(context).inflate(R.layout.cancel_account_dialog, null, false)
            val titleTv1 = view.findViewById<TextView>(R.id.titleTv1)
            val descIcon2 = view.findViewById<View>(R.id.descIcon2)
            val decs2Tv = view.findViewById<View>(R.id.decs2Tv)
            val decs4Tv = view.findViewById<TextView>(R.id.decs4Tv)
            // The second explanation line and its icon are only switched to visible here; in other
            // builds they keep the layout's visibility.
            if (AppConfig.isDomestic) {
                //国内版显示第二条说明
                DisplayViewUtils.setVisibilityIfChanged(descIcon2, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(decs2Tv, View.VISIBLE)
            }

            //暗黑模式下修改文字颜色为dark_text_color
            if (ThemeManager.getInstance().isDarkMode()) {
                titleTv1.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.dark_text_color))
                decs4Tv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.dark_text_color))
            }
            //设置View
            replaceContent(view)
            //标题
            setTitle(R.string.E5_18_Title_01_32)
            //左边按钮文案
            setLeftButtonText(R.string.E5_18_Title_02_14)
            //右边按钮文案
            setRightButtonText(R.string.BT_02)
            // Only the left button is wired to the confirm listener; the right button's handler is
            // empty.
            setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                    //注销账号
                    confirmListener.onClick(leftBtn)
                }

                override fun onRightBtnClick(rightBtn: View?) {

                }
            })
        }
    }

    /**
     * Implements both callbacks as no-ops, for use by showConfirmDialog.
     */
    internal class EmptyButtonListener : TwoButtonDialog.ButtonClickListener {
        override fun onLeftBtnClick(leftBtn: View?) {
        }

        override fun onRightBtnClick(rightBtn: View?) {
        }
    }
}
