/*
 * Base activity for screens that need a live Bluetooth connection through LordaZoManager.
 * Subclasses call registerBle to receive connection changes, and onDestroy always removes the
 * listener. A disconnect opens a non-cancelable one-button dialog, and dismissing that dialog
 * finishes the activity. A reconnect dismisses the dialog after first removing its dismiss
 * listener, so the screen stays open.
 */
package com.vallaren.cloud.modules.skate

import android.app.Dialog
import android.view.View
import androidx.viewbinding.ViewBinding
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import app.toast2.ToastUtils

/**
 *
 * 描述:
 *      滑板与电池板Activity扩展，配合[com.vallaren.cloud.modules.lordazo.LordaZoManager]使用
 *
 */
abstract class SkateWithBleStateBaseActivity<T : ViewBinding, VM : BaseViewModel> : BaseMVVMActivity<T, VM>(), ConnectStateCallback {

    /**
     * Holds the last dialog shown, so a repeated disconnect while it is still visible does not
     * open a second one.
     */
    private var stateDialog: Dialog? = null

    protected open fun dismissStateDialog() {
        stateDialog?.let {
            // Removing the listener first keeps a dismissal made by code from finishing the
            // activity.
            it.setOnDismissListener(null)
            it.dismiss()
        }
    }

    protected open fun showStateDialog() {
        // Repeated disconnect events reuse the dialog that is already open instead of stacking new
        // ones.
        if (stateDialog?.isShowing == true) return
        stateDialog = OneButtonMsgDialog(this).apply {
            setTitleVisibility(View.GONE)
            setMessageText(R.string.Text_1302_L)
            setConfirmText(R.string.BT_01)
            setCancelable(false)
            setOnDismissListener {
                // Any dismissal the user makes, such as pressing confirm, closes the screen.
                finish()
            }
            show()
        }
    }

    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        // 8: 已连接
        if (state.toInt() == 8) {
            dismissStateDialog()
        } else if (state.toInt() == 6) { // 蓝牙处于断开状态时
            showStateDialog()
        }
    }

    override fun onConnectErrorStateCallback(mac: String, errorState: Short, e: NiuBleException?) {}

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters when the activity is destroyed.
        unregisterBle()
    }

    protected fun showBleError(e: NiuBleException) {
        // The toast text comes from BleCommandHelper's mapping of the exception.
        ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
    }

    protected fun registerBle() {
        LordaZoManager.getInstance().addConnectListener(this)
    }

    protected fun showConnectToast() {
        ToastUtils.show(R.string.N_247_L)
    }

    protected fun unregisterBle() {
        LordaZoManager.getInstance().removeConnectListener(this)
    }

}
