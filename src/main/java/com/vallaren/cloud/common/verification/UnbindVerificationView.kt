/*
 * Runs the code step of unbinding a device. sendCode asks the server for an "unbind_device" code
 * by phone or email, depending on mode, and starts the resend countdown once the request succeeds.
 * submitCode checks the typed code and passes the returned security_code to VerifyCodeManager. The
 * title, code submission and onVerifyResult only act when action is "unbind". For other actions
 * the title falls back to the base title and nothing is submitted. mode, phoneNumber, email and
 * the bound views come from setVerifyParams and bindViews, which fill the shared base fields.
 */
package com.vallaren.cloud.common.verification

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.vallaren.cloud.AppManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.user.UserCodeParam
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.PasswordInputEditText
import app.common.JsonUtils
import app.toast2.ToastUtils

/**
 * Verification for unbinding a device; code submission and results are handled only for the "unbind" action.
 */
class UnbindVerificationView(activity: BaseActivityNew) : BaseVerificationView(activity) {
    override fun bindViews(
        descTv: TextView,
        inputEt: PasswordInputEditText,
        errorTv: TextView,
        sendBtn: Button,
        confirmBtn: Button
    ) {
        super.bindViews(descTv, inputEt, errorTv, sendBtn, confirmBtn)
        // This view hides the description entirely, while the unsubscribe view fills it with text.
        descTv.visibility = View.GONE
    }

    override val title: String
        get() = if ("unbind" == action) {
            activity.getString(R.string.E_102_C_38)
        } else {
            super.title
        }

    override fun sendCode() {
        // When isAvailable is false, only a toast is shown: there is no loading dialog, no
        // request, and the send button is left as it is.
        if (!JsonUtils.getInstance().isAvailable()) {
            ToastUtils.show(activity.resources.getString(R.string.A2_1_Title_09_20))
            return
        }
        activity.showLoadingDialog()
        val param = UserCodeParam()
        // Only the exact value "phoneNumber" picks the mobile branch; any other mode, including
        // the empty default, sends by email.
        if ("phoneNumber" == mode) {
            // The country code is read from UserSessionStore here, not from the countryCode field,
            // which is what submitCode sends.
            param.countryCode = UserSessionStore.getInstance().getCountrycode()
            param.mobile = phoneNumber
            param.logonMode = "mobile"
        } else {
            param.email = email
            param.logonMode = "mail"
        }
        param.type = "unbind_device"
        UserApi.verifyCode(param, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (activity.isFinishing) return
                activity.dismissLoading()
                // A failure with status 1401 goes only to the callback's onVerificationRequired,
                // with no toast and no button reset.
                if (status == 1401) {
                    callback?.onVerificationRequired()
                    return
                }
                ToastUtils.show(msg)
                // resetSendButton cancels any running countdown and makes the send button
                // clickable again, so the user can ask for another code.
                resetSendButton()
            }

            override fun onResult(result: ResultSupport<String>) {
                if (activity.isFinishing) return
                activity.dismissLoading()
                startCountdown()
            }
        })
    }

    override fun submitCode(verifyCode: String) {
        // The keyboard is hidden before the loading dialog so it does not cover the result.
        DisplayViewUtils.hideSoftInput(inputView)
        activity.showLoadingDialog()
        val verifyCallback = object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (activity.isFinishing) return
                activity.dismissLoading()
                errorView?.visibility = View.VISIBLE
                if (null != errorView) {
                    // errorView was made visible just above, so when present it stays visible
                    // while the message text is set.
                    errorView?.visibility = View.VISIBLE
                }
                errorView?.text = msg
                resetSendButton()
            }

            override fun onResult(result: ResultSupport<String>) {
                if (activity.isFinishing) return
                // The cleared notice is sent before the new code, so listeners drop any old code
                // before they receive this one.
                VerifyCodeManager.Companion.getInstance().notifyCodeCleared()
                val verifiedCode = JsonUtils2.getString(result.data, "security_code")
                VerifyCodeManager.Companion.getInstance().notifyCodeReceived(verifiedCode)
            }
        }
        if ("unbind" == action) {
            // true only when mode is "phoneNumber"; this picks which of the contact fields the
            // server checks.
            val mobileMode: Boolean = if ("phoneNumber" == mode) true else false
            UserApi.verifyAccountCode(
                mobileMode,
                countryCode,
                phoneNumber,
                email,
                verifyCode,
                "unbind_device",
                verifyCallback
            )
        }
    }

    override fun onVerifyResult(success: Boolean) {
        if (action == "unbind") {
            activity.dismissLoading()
            if (success) {
                // On success, SendVerifyCodeActivity is closed through AppManager and the host
                // activity finishes; on failure, sending is enabled again.
                AppManager.finishActivity(SendVerifyCodeActivity::class.java)
                ToastUtils.show(activity.getString(R.string.A_142_L))
                activity.finish()
            } else {
                resetSendButton()
            }
        }
    }
}
