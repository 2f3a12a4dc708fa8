/*
 * Asks the user to confirm ending a ride. When the dialog is dismissed after a confirm, it first
 * stops background track recording for the given type and then passes the result to the optional
 * consumer. The left button confirms, the right button only closes, and show resets the choice.
 */
package com.vallaren.cloud.modules.riding.dialog

import android.content.Context
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler

/**
 * 确认结束行驶弹框
 */
class RidingConfirmStopDialog(context: Context, type: Int, mConfirmCallback: Consumer<Boolean>? = null, onlyRiding: Boolean = true) : TwoButtonMsgDialog(context) {

    private var confirmed = false

    init {
        setAutoDismiss(false)
        // Only type 1 with onlyRiding false uses the alternate title, message and left-button
        // text. Any other combination, such as type 1 with the default onlyRiding true, gets the
        // standard title and message.
        if (type == 1 && !onlyRiding) {
            setTitle(R.string.Text_1796_L)
            setMessage(R.string.Text_1797_L)
            setLeftButtonText(R.string.Text_1796_L)
        } else {
            setTitle(R.string.Text_1823_L)
            setMessage(R.string.Text_1824_L)
        }

        setOnDismissListener {
            // The stop call runs before the consumer is invoked, so callers see true only after
            // stopRidingTrackBackground has been called.
            if (confirmed) {
                LinkRidingDataHandler.instance.stopRidingTrackBackground(type)
            }
            mConfirmCallback?.accept(confirmed)
        }
    }

    /**
     * The left button is the confirming action here.
     */
    override fun onLeftClick(leftBtn: View?) {
        super.onLeftClick(leftBtn)
        confirmed = true
        dismiss()
    }

    override fun onRightClick(rightBtn: View?) {
        super.onRightClick(rightBtn)
        dismiss()
    }

    override fun show() {
        super.show()
        // Cleared after super.show, so a reused dialog starts unconfirmed.
        confirmed = false
    }
}
