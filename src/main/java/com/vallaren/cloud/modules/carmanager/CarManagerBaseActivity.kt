/*
 * Asks the user to confirm a car operation command. If the left button confirms, it shows a
 * loading dialog and sends the command through CarManager. The send time goes to a
 * CarOptResultCallback, which uses it to keep that dialog up for a minimum time.
 */
package com.vallaren.cloud.modules.carmanager

import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.dialog.TwoButtonClickHandlers
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager

abstract class CarManagerBaseActivity : BaseRequestPermissionActivity() {

    /**
     * 二次确认.
     * @param cmd restart_ecu(重启ECU), reset_factory_setting(恢复出厂设置)
     */
    fun carOptConfirm(sn: String, cmd: String) {
        val confirmDialog = TwoButtonMsgDialog(this)
        confirmDialog.applyDefaultStyle()
        // Only these two cmd values build a dialog. Any other value returns before show(), so
        // nothing is displayed or sent.
        if (cmd == "restart_ecu") {
            confirmDialog.setTitle(R.string.Text_2527_L)
            confirmDialog.setMessageText(R.string.Text_2526_L)
            confirmDialog.setConfirmButtonText(R.string.Text_2527_L)
        } else if (cmd == "reset_factory_setting") {
            confirmDialog.setTitle(R.string.Text_1634_L)
            confirmDialog.setMessageText(R.string.Text_2528_L)
            confirmDialog.setConfirmButtonText(R.string.Text_1912_L)
        } else {
            return
        }
        confirmDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                // Confirmation is on the left button. The right button only runs the shared
                // dismiss handling, and no command is sent.
                TwoButtonClickHandlers.onLeftButtonClick(this, leftBtn)
                showLoadingDialog()
                // This time is taken just after the loading dialog appears. CarOptResultCallback
                // uses it to measure how long that dialog has been visible.
                val stamp = System.currentTimeMillis()
                CarManager.carOptCmd(sn, cmd, CarOptResultCallback(this@CarManagerBaseActivity, stamp))
            }

            override fun onRightBtnClick(rightBtn: View?) {
                TwoButtonClickHandlers.onRightButtonClick(this, rightBtn)
            }
        })
        confirmDialog.show()
    }
}
