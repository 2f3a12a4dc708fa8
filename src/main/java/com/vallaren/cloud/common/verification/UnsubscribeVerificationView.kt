/*
 * Runs the code step of unsubscribing an account, in two stages. sendCode asks for an
 * "unsubscribe" code and starts the countdown. A six-character entry is checked by submitCode.
 * When that succeeds, the returned security_code is kept in verifiedCode and the confirm button
 * replaces the send button. onShow then calls UserApi.unsubscribe with the stored code. Typing
 * back below six characters swaps the buttons again.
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
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.PasswordInputEditText
import app.common.JsonUtils
import app.toast2.ToastUtils

class UnsubscribeVerificationView(activity: BaseActivityNew) : BaseVerificationView(activity) {
    /**
     * Set only by a successful submitCode response and never cleared in this class, so a later
     * onShow reuses the last verified code.
     */
    private var verifiedCode = ""

    override fun onShow() {
        super.onShow()
        // Runs on the confirm tap; verifiedCode stays empty until a submission succeeds, and no
        // request goes out without it.
        if (verifiedCode.isEmpty()) return
        // The boolean argument is true only for mode "phoneNumber". The onResult callback clears
        // the VerifyCodeManager code without checking whether the activity is finishing.
        UserApi.unsubscribe(
            verifiedCode, phoneNumber, countryCode, email, "phoneNumber" == mode,
            object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (activity.isFinishing) return
                    activity.dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    VerifyCodeManager.Companion.getInstance().notifyCodeCleared()
                }
            })
    }

    override fun bindViews(
        descTv: TextView,
        inputEt: PasswordInputEditText,
        errorTv: TextView,
        sendBtn: Button,
        confirmBtn: Button
    ) {
        super.bindViews(descTv, inputEt, errorTv, sendBtn, confirmBtn)
        // The description gets a fixed string, unlike the unbind view, which hides it.
        descTv.text = activity.getString(R.string.E_414_L)
    }

    override val title: String
        get() = activity.getString(R.string.E5_1_Title_08_38)

    override fun sendCode() {
        if (!JsonUtils.getInstance().isAvailable()) {
            ToastUtils.show(activity.resources.getString(R.string.A2_1_Title_09_20))
            return
        }
        activity.showLoadingDialog()
        val param = UserCodeParam()
        if ("phoneNumber" == mode) {
            // As in the unbind view, the country code comes from the session store, not from the
            // countryCode field.
            param.countryCode = UserSessionStore.getInstance().getCountrycode()
            param.logonMode = "mobile"
            param.mobile = phoneNumber
        } else {
            param.email = email
            param.logonMode = "mail"
        }
        param.type = "unsubscribe"
        UserApi.verifyCode(param, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (activity.isFinishing) return
                activity.dismissLoading()
                // Status 1401 is passed to the callback instead of being shown, and the send
                // button keeps its countdown state.
                if (status == 1401) {
                    callback?.onVerificationRequired()
                    return
                }
                ToastUtils.show(msg)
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
        DisplayViewUtils.hideSoftInput(inputView)
        activity.showLoadingDialog()
        val verifyCallback = object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (activity.isFinishing) return
                activity.dismissLoading()
                errorView?.visibility = View.VISIBLE
                if (null != errorView) {
                    // The error text hides itself 2000 ms later. The lambda checks errorView again
                    // when it runs, because the field may have changed by then.
                    errorView?.postDelayed({ if (null != errorView) errorView?.visibility = View.INVISIBLE }, 2000)
                }
                errorView?.text = msg
                resetSendButton()
            }

            override fun onResult(result: ResultSupport<String>) {
                if (activity.isFinishing) return
                activity.dismissLoading()
                // The code is stored even when the button swap below is skipped, for example if
                // the input was edited while the request was running.
                verifiedCode = JsonUtils2.getString(result.data, "security_code")
                updateButtonsComplete()
            }
        }
        // The same mode test as in sendCode decides whether the phone or the email fields are
        // checked.
        val mobileMode: Boolean = if ("phoneNumber" == mode) true else false
        UserApi.verifyAccountCode(
            mobileMode,
            countryCode,
            phoneNumber,
            email,
            verifyCode,
            "unsubscribe",
            verifyCallback
        )
    }

    override fun onVerifyResult(success: Boolean) {
        activity.dismissLoading()
        if (success) {
            // On success, the code screen is closed, the main tab opens, and this activity
            // finishes, in that order.
            AppManager.finishActivity(SendVerifyCodeActivity::class.java)
            ToastUtils.show(activity.getString(R.string.E5_19_Text_02))
                ActivityNavigator.openMainTabDefault(activity)
                activity.finish()
        } else {
            resetSendButton()
        }
    }

    /**
     * Unlike the base class, this override never compares with lastInput. Each six-character code
     * is submitted, so receiving "123456" twice sends two verification requests.
     */
    override fun onCodeInput(code: String?) {
        if (code != null && code.length == 6) {
            submitCode(code.trim())
            lastInput = code
        } else {
            errorView?.visibility = View.INVISIBLE
        }
    }

    override fun onInputTextChanged(text: String?) {
        super.onInputTextChanged(text)
        // The length is measured after trimming, so "12345 " counts as 5 and restores the send
        // button. Null text changes nothing.
        if (text != null && text.trim().length < 6) {
            updateButtonsIncomplete()
        }
    }

    private fun updateButtonsComplete() {
        // With no inputView, the expression becomes the string "null" (length 4), so the buttons
        // stay unchanged.
        if (inputView?.getInputText().toString().trim().length == 6) {
            confirmButton?.visibility = View.VISIBLE
            sendButton?.visibility = View.GONE
        }
    }

    private fun updateButtonsIncomplete() {
        // This early return matters: without it, the string "null" has length 4, which is less
        // than 6, and would trigger the swap.
        if (inputView == null) return
        if (inputView?.getInputText().toString().trim().length < 6) {
            sendButton?.visibility = View.VISIBLE
            confirmButton?.visibility = View.GONE
        }
    }
}
