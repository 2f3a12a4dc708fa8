/*
 * Screen where the user types a verification code. The action, country code, phone number, email
 * and mode come from restoreState, and ensurePresenter chooses a BaseVerificationView subtype by
 * action. The activity passes button clicks, text changes, finished input and business results
 * from VerifyCodeManager on to that presenter. When the presenter asks for verification,
 * startVerify runs on the current account, and on success the presenter sends the code.
 * setEventListener registers the listeners and starts the countdown; clearEventListener detaches
 * them and releases the presenter.
 */
package com.vallaren.cloud.common.verification

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.InputVerifyCodeActivityBinding
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.view.PasswordInputEditText
import com.vallaren.utils.keyboard.KeyboardHelper

/**
 * 输入验证码页面
 */
class InputVerifyCodeActivity : BehaviorVerificationActivity(), VerifyCodeManager.VerifyBusinessCallback,
    PasswordInputEditText.OnInputOverListener, View.OnClickListener {

    /**
     * Action values choose the presenter type; mode values choose whether the phone number or the
     * email is the account checked.
     */
    companion object {
        const val ACTION_UNBIND: String = "unbind"
        const val ACTION_CANCEL_ACCOUNT: String = "cancel_account"

        const val MODE_PHONE_NUMBER: String = "phoneNumber"
        const val MODE_EMAIL: String = "email"
    }

    private var countDownTimer: CountDownTimer? = null

    private val viewBindingLazy: Lazy<InputVerifyCodeActivityBinding> = lazy {
        InputVerifyCodeActivityBinding.inflate(layoutInflater)
    }

    private var action: String = ""
    private var countryCode: String = ""
    private var phoneNumber: String = ""
    private var email: String = ""
    private var mode: String = ""

    private var presenter: BaseVerificationView? = null

    private val presenterListener = object : BaseVerificationView.VerificationCallback {
        override fun onVerificationRequired() {
            verifyCurrentAccount()
        }
    }

    private fun verifyCurrentAccount() {
        // Any mode other than MODE_PHONE_NUMBER, including an empty one, falls back to the email.
        val account = if (mode == MODE_PHONE_NUMBER) phoneNumber else email
        startVerify(account)
    }

    /**
     * Called from both getTitleBarText and initViews, so whichever runs first creates the
     * presenter and later calls reuse the same instance.
     */
    private fun ensurePresenter() {
        if (presenter == null) {
            // Any action other than ACTION_CANCEL_ACCOUNT, including an empty string, gets
            // UnbindVerificationView.
            presenter = when (action) {
                ACTION_CANCEL_ACCOUNT -> {
                    UnsubscribeVerificationView(this)
                }

                else -> {
                    UnbindVerificationView(this)
                }
            }
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.sendBtn.setOnClickListener(null)
        viewBinding.confirmBtn.setOnClickListener(null)
        viewBinding.inputEt.setOnInputOverListener(null)
        // The manager is a singleton, so its reference to this activity is dropped once listeners
        // are removed.
        VerifyCodeManager.getInstance().businessCallback = null
        // The callback is detached before release so the released presenter cannot call back into
        // this activity.
        presenter?.setCallbackRef(null)
        presenter?.release()
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return viewBinding.getRoot()
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("phoneNumber", phoneNumber)
        bundle.putString("email", email)
        bundle.putString("countryCode", countryCode)
        bundle.putString("action", action)
        bundle.putString("mode", mode)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        action = bundle.getString("action", "")
        countryCode = bundle.getString("countryCode", "")
        email = bundle.getString("email", "")
        phoneNumber = bundle.getString("phoneNumber", "")
        // A missing mode defaults to phone verification; the other values default to empty
        // strings.
        mode = bundle.getString("mode", MODE_PHONE_NUMBER)
    }

    override fun getTitleBarText(): String {
        ensurePresenter()
        // Returns an empty title if no presenter exists.
        return presenter?.title.orEmpty()
    }

    private val viewBinding: InputVerifyCodeActivityBinding
        get() = viewBindingLazy.value

    override fun initViews() {
        super.initViews()
        ensurePresenter()
        viewBinding.titleBar.getRoot()
            .setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.actionbar_bg_dark))

        KeyboardHelper.hideKeyboard(this)
        //初始化输入框
        viewBinding.inputEt.apply {
            this.setDstColor(DisplayViewUtils.getColorCompat(this@InputVerifyCodeActivity, R.color.app_bg_light))
            this.requestFocus()
        }
        presenter?.apply {
            // The restored parameters are handed over first, then the presenter takes the views it
            // updates.
            setVerifyParams(action, countryCode, phoneNumber, email, mode)
            if (presenter != null) {
                bindViews(
                    viewBinding.descTv, viewBinding.inputEt,
                    viewBinding.errorTv, viewBinding.sendBtn, viewBinding.confirmBtn
                )
            }
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.sendBtn.setOnClickListener(this)
        viewBinding.confirmBtn.setOnClickListener(this)
        viewBinding.inputEt.setOnInputOverListener(this)
        // businessCallback is a single field, so this replaces any callback registered earlier.
        VerifyCodeManager.getInstance().businessCallback = this
        // The countdown starts together with listener registration, and the presenter callback is
        // attached after it.
        presenter?.startCountdown()
        presenter?.setCallbackRef(presenterListener)
    }

    override fun onBehaviorVerificationSuccess() {
        // Ignores a verification result that arrives while the activity is closing.
        if (isFinishing) return
        presenter?.sendCode()
    }

    override fun onTextChange(text: String?) {
        presenter?.onInputTextChanged(text)
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // Send asks the presenter to resend; confirm calls onShow.
        when (v?.id) {
            R.id.sendBtn -> {
                presenter?.resend()
            }
            R.id.confirmBtn -> {
                presenter?.onShow()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * 输入完成
     */
    override fun onInputOver(text: String?) {
        presenter?.onCodeInput(text)
    }

    /**
     * Reached through VerifyCodeManager.notifyBusinessFinish.
     */
    override fun onVerifyBusinessFinish(success: Boolean) {
        presenter?.onVerifyResult(success)
    }
}
