/*
 * Shows the dialogs of the scooter scanning and binding flow and sends the user to customer
 * service. The check methods gate scanning: when Bluetooth or location is off, each opens a prompt
 * and returns false, and the caller then stops. The binding dialog builds a contact message from
 * the serial number and passes it to contactCustomerService. That method opens either an email
 * chooser or the in-app service page, depending on AppConfig.isOverseas. The only state shared
 * between calls is the in-memory time of the last rate-limited email, which works together with a
 * busy flag persisted in AppDataStore.
 */
package com.vallaren.cloud.modules.skate.binding.utils

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.view.View
import app.config.AppConfig
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.dialog.OneButtonDialog
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.utils.PermissionUtils
import log.Logger2
import app.toast2.ToastUtils

/**
 * 扫描/添加车辆相关弹窗
 */
object ScooterBindDialogs {

    /**
     * Request code passed to startActivityForResult when asking the system to turn Bluetooth on;
     * the calling activity receives the user's answer in its own result callback under this code.
     */
    private const val REQUEST_ENABLE_BLUETOOTH = 1

    /**
     * Epoch millis of the last rate-limited email request, held only in memory on this singleton;
     * because it starts at 0, the first request after process start always passes the two-minute
     * check.
     */
    private var lastCustomerEmailTime = 0L

    /**
     * Shared base for the settings prompts: default styling and no dismissal by tapping outside,
     * so the user has to pick a button.
     */
    private fun createTwoButtonDialog(context: Activity): TwoButtonMsgDialog =
        TwoButtonMsgDialog(context).apply {
            initDefaultStyle()
            setDismissOnTouchOutside(false)
        }

    /**
     * Returns true when Bluetooth is on; otherwise it shows the enable prompt and returns false at
     * once without waiting for the user, so callers must check again later.
     */
    fun checkBluetoothEnabled(activity: Activity): Boolean {
        if (!BleSdkUtils.isBlueEnable()) {
            showBluetoothEnableDialog(activity)
            return false
        }
        return true
    }


    private fun showBluetoothEnableDialog(activity: Activity) {
        val dialog = createTwoButtonDialog(activity).apply {
            setTitle(R.string.N_238_C)
            setMessageRes(R.string.N_242_L)
            setLeftBtnText(R.string.BT_02)
            setRightBtnText(R.string.BT_01)
            setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View) {
                }

                // Asks the system to show its own enable-Bluetooth request; the outcome is
                // delivered to the activity, not to this object.
                override fun onRightBtnClick(rightBtn: View) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH)
                }
            })
        }
        // show() can throw when the activity window is no longer usable; the failure is only
        // logged and no prompt appears.
        try {
            dialog.show()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Same pattern as checkBluetoothEnabled, but keyed on whether GPS is on, and the prompt leads
     * to the location settings screen.
     */
    fun checkLocationEnabled(activity: Activity): Boolean {
        if (!PermissionUtils.isGpsEnabled(activity)) {
            showOpenSettingsDialog(activity)
            return false
        }
        return true
    }

    private fun showOpenSettingsDialog(activity: Activity) {
        val dialog = createTwoButtonDialog(activity).apply {
            setTitle(R.string.A_194_C_20)
            setMessageRes(R.string.A_202_L)
            setLeftBtnText(R.string.BT_02)
            setRightBtnText(R.string.BT_01)
            setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View) {
                }

                override fun onRightBtnClick(rightBtn: View) {
                    ActivityNavigator.openLocationSettings(activity)
                }
            })
        }
        dialog.show()
    }

    /**
     * 提示弹窗 OneButtonMsgDialog
     */
    fun showNoticeDialog(context: Activity, finishAfterDismissDialog: Boolean = true): Dialog? {
        // Returns null without showing anything when the activity is already finishing; otherwise
        // it returns the dialog, even if show() failed and was logged.
        if (context.isFinishing) return null
        val dialog = OneButtonMsgDialog(context).apply {
            setMessageText(R.string.Text_1302_L)
            setTitleVisibility(View.GONE)
        }
        try {
            dialog.show()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        // The listener is attached after show(), so when the flag is true, any later dismissal of
        // this dialog finishes the activity.
        if (finishAfterDismissDialog) dialog.setOnDismissListener {
            context.finish()
        }
        return dialog
    }

    /** A one-button dialog with the help text of the scanning page. */
    fun showHelpDialog(context: Activity, message: String) {
        // Skips the dialog when the activity is already finishing.
        if (context.isFinishing) return
        val dialog = OneButtonMsgDialog(context).apply {
            setTitleVisibility(View.GONE)
            setMessage(message)
        }
        try {
            dialog.show()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun showBindingDialog(
        context: Activity,
        dialogMsg: String,
        sn: String,
        productType: String,
        byOther: Boolean
    ) {
        // E-bikes get only an informational dialog whose button dismisses it; no contact message
        // is built, and the method returns here.
        if (CarType.isEBike(productType)) {
            val dialog = OneButtonMsgDialog(context).apply {
                setTitle(R.string.A_39_C_20)
                setConfirmText(R.string.Text_1133_L)
                setMessage(dialogMsg)
            }
            try {
                dialog.show()
            } catch (e: Exception) {
                Logger2.logException(e)
            }
            dialog.setOnButtonClickListener(object : OneButtonDialog.OnButtonClickListener {
                override fun onBtnClick(rightBtn: View?) {
                    dialog.dismiss()
                }
            })
            return
        }
        // Overseas builds use a fixed English template filled with the serial number only. Other
        // builds format a resource string with two arguments, the serial number then the dialog
        // message, so that resource must keep two placeholders in that order.
        val contactMsg: String = if (AppConfig.isOverseas) {
            String.format(
                "Dear Nordwind：      \nI have bought a Nordwind kick scooter, and the Serial number is %s.  \nHere is my purchase certificate.",
                sn
            )
        } else {
            val contactMsgFormat = context.getString(R.string.Text_1333_L)
            String.format(contactMsgFormat, sn, dialogMsg)
        }
        val dialog = TwoButtonMsgDialog(context).apply {
            setTitle(R.string.A_39_C_20)
            setLeftBtnText(R.string.BT_17)
            setRightBtnText(R.string.PN_89)
            setMessage(dialogMsg)
        }
        try {
            dialog.show()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        // Only the right button is wired here; it passes byOther through, so the rate limit in
        // contactCustomerService applies whenever the caller set byOther.
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onRightBtnClick(rightBtn: View?) {
                contactCustomerService(context, contactMsg, byOther, "Bind the scooter to Nordwind App")
            }
        })

    }

    /**
     * @param byOther 为 true 时限制发送频率（只针对海外）
     */
    fun contactCustomerService(
        context: Activity, customerMsg: String, byOther: Boolean = false, emailSubject: String = ""
    ) {
        // Non-overseas builds skip both the rate limit and the email and open the in-app customer
        // service page directly.
        if (AppConfig.isOverseas) {
            if (byOther) {
                val currentTime = System.currentTimeMillis()
                // The busy flag persisted in AppDataStore is checked first; while it reports busy,
                // the request is refused with a toast.
                if (AppDataStore.isContactServiceBusy()) {
                    ToastUtils.show(R.string.Text_2024_L)
                    return
                }
                Logger2.debug("showCustomer", "t=" + (currentTime - lastCustomerEmailTime))
                // Two-minute window: with the last email at t=0 and a new request at t=90,000 ms,
                // 90,000 <= 120,000, so the request is refused and the current time is saved as
                // busy. At t=130,000 it passes and becomes the new last time.
                if (currentTime - lastCustomerEmailTime <= 2 * 60 * 1000) {
                    AppDataStore.saveContactServiceBusyTime(currentTime)
                    ToastUtils.show(R.string.Text_2024_L)
                    return
                }
                lastCustomerEmailTime = currentTime
            }
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email; the
            // recipient, body and optional subject go in extras.
            val email = Intent(Intent.ACTION_SENDTO)
            email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            email.data = Uri.parse("mailto:Global-Service@nordwind.example")
            email.putExtra(Intent.EXTRA_EMAIL, arrayOf("Global-Service@nordwind.example"))
            email.putExtra(Intent.EXTRA_TEXT, customerMsg)
            if (emailSubject.isNotEmpty()) {
                email.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            }

            // The chooser is started from the application context, which is not an activity and
            // therefore needs FLAG_ACTIVITY_NEW_TASK.
            val emailMsg = Intent.createChooser(email, null)
            emailMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If starting the chooser throws, the exception is logged and the in-app customer
            // service page opens with the same message instead.
            try {
                context.applicationContext.startActivity(emailMsg)
            } catch (e: Exception) {
                Logger2.logException(e)
                AppRouter.getInstance().startCustomerService(context, customerMsg)
            }
        } else {
            AppRouter.getInstance().startCustomerService(context, customerMsg)
        }
    }
}
