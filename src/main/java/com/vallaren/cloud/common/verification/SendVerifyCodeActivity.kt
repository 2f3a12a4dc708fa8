/*
 * Screen that lets the current user pick phone or email and asks the server to send a verification
 * code. Country code, phone and email are read from UserSessionStore when the activity is built;
 * only action goes into the saved bundle. sendVerifyCode builds a UserCodeParam from the chosen
 * channel and the action. Status 1401 starts behavior verification, and its success calls
 * sendVerifyCode again. After a successful send, a dialog shows where the code went, and its
 * button opens the input screen with the same parameters and mode.
 */
package com.vallaren.cloud.common.verification

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.user.UserCodeParam
import com.vallaren.cloud.common.verification.InputVerifyCodeActivity.Companion.ACTION_CANCEL_ACCOUNT
import com.vallaren.cloud.common.verification.InputVerifyCodeActivity.Companion.ACTION_UNBIND
import com.vallaren.cloud.databinding.VerifyCodeActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.PhoneNoUtils as PhoneUtils
import app.common.JsonUtils
import app.config.AppConfig
import app.toast2.ToastUtils

class SendVerifyCodeActivity : BehaviorVerificationActivity(), View.OnClickListener {

    private val viewBindingLazy: Lazy<VerifyCodeActivityBinding> = lazy {
        VerifyCodeActivityBinding.inflate(layoutInflater)
    }
    private var action: String = ""
    /**
     * Read once when the activity object is created, not saved to the bundle, so they are read
     * again from the store after recreation.
     */
    private var countryCode = UserSessionStore.getInstance().countrycode
    private var phoneNumber = UserSessionStore.getInstance().mobile
    private var email = UserSessionStore.getInstance().email
    /**
     * True sends to the phone and false to the email; initViews overwrites this default.
     */
    private var usePhone: Boolean = true

    private fun startVerifyWithCurrentAccount() {
        // Uses the channel selected when the request failed.
        val account = if (usePhone) phoneNumber else email
        startVerify(account)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.switchTv.setOnClickListener(null)
        viewBinding.sendVerifyCodeTv.setOnClickListener(null)
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return viewBinding.getRoot()
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("action", action)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        action = bundle.getString("action", "")
    }

    override fun getTitleBarText(): String {
        // Empty or unknown actions get the default title.
        return when (action) {
            ACTION_UNBIND -> {
                getString(R.string.E_102_C_38)
            }
            ACTION_CANCEL_ACCOUNT -> {
                getString(R.string.E5_1_Title_08_38)
            }
            else -> {
                getString(R.string.C9_4_Text_01)
            }
        }
    }

    private val viewBinding: VerifyCodeActivityBinding
        get() = viewBindingLazy.value

    override fun initViews() {
        super.initViews()

        //海外版，有邮箱默认邮箱验证；国内版，有手机默认手机验证
        usePhone = if (AppConfig.isOverseas) {
            TextUtils.isEmpty(email)
        } else {
            !TextUtils.isEmpty(phoneNumber)
        }

        setUsePhone(usePhone)

        // Only cancel-account changes the action title; other actions keep the layout's text.
        when (action) {
            ACTION_CANCEL_ACCOUNT -> {
                viewBinding.actionTitleTv.setText(getString(R.string.E_414_L))
            }
        }

    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.switchTv.setOnClickListener(this)
        viewBinding.sendVerifyCodeTv.setOnClickListener(this)
    }

    override fun onBehaviorVerificationSuccess() {
        if (isFinishing) return
        sendVerifyCode()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.switchTv -> {
                setUsePhone(!usePhone)
            }
            R.id.sendVerifyCodeTv -> {
                sendVerifyCode()
            }
        }
    }

    /**
     * 发送验证码
     */
    private fun sendVerifyCode() {
        // Returns before the loading dialog is shown, so nothing needs dismissing on this path.
        if (!JsonUtils.getInstance().isAvailable()) {
            ToastUtils.showToast(R.string.A2_1_Title_09_20)
            return
        }
        showLoadingDialog()

        //获取验证码
        val codeParams: UserCodeParam = UserCodeParam()
        // Phone requests carry country code, mobile and logonMode "mobile"; email requests carry
        // only email and logonMode "mail".
        if (usePhone) {
            codeParams.countryCode = countryCode
            codeParams.mobile = phoneNumber
            codeParams.logonMode = "mobile"
        } else {
            codeParams.email = email
            codeParams.logonMode = "mail"
        }

        // Unknown actions send an empty type.
        when (action) {
            ACTION_UNBIND -> codeParams.type = "unbind_device"
            ACTION_CANCEL_ACCOUNT -> codeParams.type = "unsubscribe"
            else -> codeParams.type = ""
        }

        UserApi.verifyCode(codeParams, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // When the activity is finishing, it returns before dismissing the loading dialog.
                if (isFinishing) return
                dismissLoading()
                // 需要先完成行为验证
                if (status == 1401) {
                    startVerifyWithCurrentAccount()
                    return
                }
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                // The sent dialog appears only after the loading dialog is dismissed.
                showSentDialog()
            }
        })
    }

    private fun showSentDialog() {
        val content: String
        if (usePhone) {
            // The message is the prompt, a newline, then the number formatted by
            // PhoneUtils.formatPhone.
            content = getString(R.string.A2_20_Text_01) + "\n" + PhoneUtils.formatPhone(
                countryCode,
                phoneNumber
            )
        } else {
            content = getString(R.string.A2_18_Text_01) + "\n" + email
        }

        val dialog: OneButtonMsgDialog = OneButtonMsgDialog(this)
        dialog.setTitleVisibility(View.GONE)
        // The back key and outside touches cannot dismiss it, so the button is the only way
        // forward.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setMessage(content)
        dialog.setOnButtonClickListener {
            // Mode is read when the button is clicked, from the channel that was used to send.
            val mode: String = if (usePhone) {
                InputVerifyCodeActivity.MODE_PHONE_NUMBER
            } else {
                InputVerifyCodeActivity.MODE_EMAIL
            }
            // Phone, country code and email are all passed whatever the mode; the mode tells the
            // next screen which one to use.
            ActivityNavigator.openInputVerifyCode(baseContext, action, phoneNumber, countryCode, email, mode)
        }
        dialog.show()
    }

    /**
     * 设置发送邮箱还手机号
     */
    private fun setUsePhone(isPhone: Boolean) {
        usePhone = isPhone
        if (isPhone) {
            viewBinding.sendToTv.setText(getString(R.string.E5_10_Title_01))
            // For example, country code "1" and number "5550100" show "+1 5550100".
            viewBinding.phoneNumberTv.setText("+" + countryCode + " " + phoneNumber)
            // The switch link appears only when the other channel has a value; otherwise the user
            // cannot switch.
            if (!TextUtils.isEmpty(email)) {
                viewBinding.switchTv.setVisibility(View.VISIBLE)
                viewBinding.switchTv.setText(getString(R.string.E_285_C))
            } else {
                viewBinding.switchTv.setVisibility(View.GONE)
            }
        } else {
            viewBinding.sendToTv.setText(getString(R.string.E5_16_Title_01))
            viewBinding.phoneNumberTv.setText(email)
            if (!TextUtils.isEmpty(phoneNumber)) {
                viewBinding.switchTv.setVisibility(View.VISIBLE)
                viewBinding.switchTv.setText(getString(R.string.E_286_C))
            } else {
                viewBinding.switchTv.setVisibility(View.GONE)
            }
        }
    }
}
