/*
 * Dialog button listener whose right button posts an enableBluetooth ActionMessage on the default
 * EventBus, while the left button does nothing.
 */
package com.vallaren.aero.view

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog
import app.event.ActionMessage
import org.greenrobot.eventbus.EventBus

class EnableBluetoothDialogListener internal constructor() : TwoButtonDialog.ButtonClickListener {
    override fun onLeftBtnClick(leftBtn: View) {
    }

    override fun onRightBtnClick(rightBtn: View) {
        // 通知开启蓝牙
        EventBus.getDefault().post(ActionMessage("enableBluetooth"))
    }
}
