/*
 * Turns battery error codes into dialogs and builds the car picker dialog. Codes 1544, 1545 and
 * 1547 get a dialog with the same title and button texts; any other code falls back to a toast of
 * msg when toastDefault is true and returns null, so callers must handle a null dialog. The
 * two-button variant wraps the caller's listener in ForwardingDialogListener, which also opens
 * customer service with a prepared message carrying the battery serial and msg when the right
 * button is tapped. Every dialog built here is shown before it is returned.
 */
package com.vallaren.cloud.modules.battery

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.dialog.OneButtonDialog
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.dialog.multiple.MultipleItemDialog
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils

object BatteryDialogHelper {

    /**
     * 电池标准错误码弹窗
     */
    fun showOneButtonErrorDialog(
        activity: Activity,
        errCode: Int,
        msg: String,
        toastDefault: Boolean = true,
        oneBtnClickListener: OneButtonDialog.OnButtonClickListener? = null
    ): OneButtonMsgDialog? {
        // Example: errCode 1545 shows a dialog with msg as its body; errCode 0 with toastDefault
        // false shows nothing and returns null.
        when (errCode) {
            1544 -> {
                val title = activity.getString(R.string.A_39_C_20)
                val leftBtn = activity.getString(R.string.BT_17)
                return showOneButtonDialog(activity, title, msg, leftBtn, oneBtnClickListener)
            }
            1545 -> {
                val title = activity.getString(R.string.A_39_C_20)
                val leftBtn = activity.getString(R.string.BT_17)

                return showOneButtonDialog(activity, title, msg, leftBtn, oneBtnClickListener)
            }
            1547 -> {
                val title = activity.getString(R.string.A_39_C_20)
                val leftBtn = activity.getString(R.string.BT_17)
                return showOneButtonDialog(activity, title, msg, leftBtn, oneBtnClickListener)
            }
            else -> {
                if (toastDefault) {
                    ToastUtils.showToast(msg)
                }
                return null
            }
        }
    }

    /**
     * 电池标准错误码弹窗
     */
    fun showTwoButtonErrorDialog(
        activity: Activity,
        errCode: Int,
        msg: String,
        batterySn: String,
        toastDefault: Boolean = true,
        twoBtnClickListener: TwoButtonDialog.ButtonClickListener? = null
    ): TwoButtonMsgDialog? {
        // The three listed codes produce identical dialogs, and the forwarded text uses one
        // template that embeds batterySn and msg, so customer service receives both the serial and
        // the shown message.
        when (errCode) {
            1544 -> {
                val title = activity.getString(R.string.A_39_C_20)
                val leftBtn = activity.getString(R.string.BT_17)
                val rightBtn = activity.getString(R.string.PN_89)
                return showTwoButtonDialog(activity, title, msg, leftBtn, rightBtn,
                    "绑定电池失败，电池编号${batterySn}，提示“${msg}”", twoBtnClickListener)
            }
            1545 -> {
                val title = activity.getString(R.string.A_39_C_20)
                val leftBtn = activity.getString(R.string.BT_17)
                val rightBtn = activity.getString(R.string.PN_89)

                return showTwoButtonDialog(activity, title, msg, leftBtn, rightBtn,
                    "绑定电池失败，电池编号${batterySn}，提示“${msg}”", twoBtnClickListener)
            }
            1547 -> {
                val title = activity.getString(R.string.A_39_C_20)
                val leftBtn = activity.getString(R.string.BT_17)
                val rightBtn = activity.getString(R.string.PN_89)
                return showTwoButtonDialog(activity, title, msg, leftBtn, rightBtn,
                    "绑定电池失败，电池编号${batterySn}，提示“${msg}”", twoBtnClickListener)
            }
            else -> {
                if (toastDefault) {
                    ToastUtils.showToast(msg)
                }
                return null
            }
        }
    }

    private fun showOneButtonDialog(
        activity: Activity,
        title: String,
        msg: String,
        opt: String,
        oneBtnClickListener: OneButtonDialog.OnButtonClickListener? = null
    ): OneButtonMsgDialog {
        val typeErrDialog = OneButtonMsgDialog(activity)
        typeErrDialog.setTitle(title)
        typeErrDialog.setMessage(msg)
        typeErrDialog.setConfirmText(opt)
        // The lambda forwards the click only when a listener was given; with null the tap does
        // nothing beyond the dialog's own handling.
        typeErrDialog.setOnButtonClickListener { v -> notifyOneButtonClick(oneBtnClickListener, v) }
        typeErrDialog.show()
        return typeErrDialog
    }

    private fun notifyOneButtonClick(oneBtnClickListener: OneButtonDialog.OnButtonClickListener?, v: View) {
        if (oneBtnClickListener != null) {
            oneBtnClickListener.onClick2(v)
        }
    }

    private fun showTwoButtonDialog(
        activity: Activity,
        title: String,
        msg: String,
        leftOpt: String,
        rightOpt: String,
        data: String,
        twoBtnClickListener: TwoButtonDialog.ButtonClickListener? = null
    ): TwoButtonMsgDialog {
        val typeErrDialog = TwoButtonMsgDialog(activity)
        typeErrDialog.setTitle(title)
        typeErrDialog.setMessage(msg)
        typeErrDialog.setLeftText(leftOpt)
        typeErrDialog.setRightText(rightOpt)
        // With a caller listener the dialog stays open after a button tap, so closing it is left
        // to that listener.
        typeErrDialog.setAutoDismiss(twoBtnClickListener == null)
        // data is never displayed in the dialog; it only reaches customer service through the
        // right button.
        typeErrDialog.setOnButtonClickListener(ForwardingDialogListener(twoBtnClickListener, activity, data))
        typeErrDialog.show()
        return typeErrDialog
    }

    /**
     * 车辆选择弹窗
     */
    fun showCarDialog(
        data: List<CarManageBean>,
        context: Activity,
        position: Int,
        confirmListener: MultipleItemDialog.OnItemClickListener,
        enableConfirm: Boolean = false
    ): MultipleItemDialog {
        // Rows show the car name, or its sn when the name is empty, with skuName as the
        // description; the row count follows data.size.
        val dialog = object : MultipleItemDialog(context) {

            override fun getDataCount(): Int {
                return data.size
            }

            override fun bindItem(position: Int, viewHolder: Companion.ViewHolder) {
                val item = data[position]
                viewHolder.titleTv.text = if (TextUtils.isEmpty(item.name)) item.sn else item.name
                viewHolder.descTv.text = item.skuName
            }
        }
        // With enableConfirm false the starting position is also recorded as the original
        // selection; with true only the current selection is set.
        if (!enableConfirm) {
            dialog.setOriginalSelectPosition(position)
        }
        dialog.setSelectedPosition(position)
        dialog.setOnItemClickListener(confirmListener)
        dialog.setTitleColor(DisplayViewUtils.getColorCompat(context, R.color.light_text_color))
        dialog.setDescColor(DisplayViewUtils.getColorCompat(context, R.color.d_gray_100))
        dialog.setTitleSize(15f)
        dialog.setTitle(R.string.A_162_C)
        dialog.setConfirmText(context.getString(R.string.A_163_L))
        dialog.show()
        return dialog
    }

    /**
     * Adapts the caller's optional listener: both buttons forward to it when present, and the
     * right button then opens customer service with forwardContent even when no listener was
     * passed.
     */
    private class ForwardingDialogListener(
        private val listener: TwoButtonDialog.ButtonClickListener?,
        private val activity: Activity,
        private val forwardContent: String
    ) :
        TwoButtonDialog.ButtonClickListener {

        override fun onRightBtnClick(rightBtn: View?) {
            listener?.onRightBtnClick(rightBtn)

            // This runs after the caller's handler, so the caller sees the tap before the
            // customer-service screen is opened.
            AppRouter.getInstance().openCustomerServiceWithMessage(activity, forwardContent)
        }

        override fun onLeftBtnClick(leftBtn: View?) {
            listener?.onLeftBtnClick(leftBtn)
        }
    }
}
