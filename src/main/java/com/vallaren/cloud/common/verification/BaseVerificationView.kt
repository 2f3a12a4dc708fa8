package com.vallaren.cloud.common.verification

import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.view.PasswordInputEditText

/**
 * Base class for verification views. Handles shared concerns:
 * - Code input listening and submission
 * - Resend countdown timer
 * - Verification callback
 */
abstract class BaseVerificationView(var activity: BaseActivityNew) {
    protected var action = ""
    protected var countryCode = ""
    protected var phoneNumber = ""
    protected var email = ""
    protected var mode = ""

    interface VerificationCallback {
        fun onVerificationRequired()
    }

    protected var callback: VerificationCallback? = null
    private var countDownTimer: CountDownTimer? = null

    protected var descView: TextView? = null
    protected var inputView: PasswordInputEditText? = null
    protected var errorView: TextView? = null
    protected var sendButton: Button? = null
    protected var confirmButton: Button? = null
    protected var lastInput: String? = null

    /**
     * The callback is notified when a send request fails with status 1401.
     */
    fun setCallbackRef(callback: VerificationCallback?) {
        this.callback = callback
    }

    open fun setVerifyParams(action: String, countryCode: String, phoneNumber: String, email: String, mode: String) {
        this.action = action
        this.countryCode = countryCode
        this.phoneNumber = phoneNumber
        this.email = email
        this.mode = mode
    }

    open fun bindViews(
        descTv: TextView,
        inputEt: PasswordInputEditText,
        errorTv: TextView,
        sendBtn: Button,
        confirmBtn: Button
    ) {
        this.descView = descTv
        this.inputView = inputEt
        this.errorView = errorTv
        this.sendButton = sendBtn
        this.confirmButton = confirmBtn
    }

    open val title: String
        get() = activity.getString(R.string.C9_4_Text_01)

    /**
     * Call API to request verification code.
     */
    abstract fun sendCode()

    /**
     * Call API to submit verification code.
     */
    abstract fun submitCode(verifyCode: String)

    /**
     * Handles the verification result.
     */
    abstract fun onVerifyResult(success: Boolean)

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onShow() {
    }

    fun release() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Called when user requests to resend the verification code.
     * Default: calls [sendCode].
     */
    open fun resend() {
        sendCode()
    }

    /**
     * Called when input text changes. Subclasses can override to update button states.
     */
    open fun onInputTextChanged(text: String?) {
    }

    /**
     * Submits the trimmed code once it has 6 characters, skipping a repeat of the last submitted input.
     * Otherwise hides the error view.
     */
    open fun onCodeInput(code: String?) {
        // Only an exact length of 6 triggers submission; shorter or longer input just hides the
        // error view.
        if (code != null && code.length == 6) {
            // The untrimmed code is compared and stored, so the same six characters are not
            // submitted twice in a row; a failed submission is not retried until the input
            // changes.
            if (code != lastInput) {
                submitCode(code.trim())
                lastInput = code
            }
        } else {
            errorView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Calling this while a countdown is running replaces the stored timer without cancelling the
     * old one.
     */
    fun startCountdown() {
        sendButton?.apply {
            setBackgroundResource(R.drawable.selector_btn_light_red)
            setClickable(false)
            setText("60")
        }
        // The timer runs 61 s so the first tick lands near 60 s, matching the "60" set above;
        // ticks then count down roughly 59, 58 … to 1 before onFinish.
        countDownTimer = object : CountDownTimer(61000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks and the finish can arrive after the activity starts finishing; touching
                // its views or resources then is skipped.
                if (activity.isFinishing) return
                // Integer division floors the remaining time, e.g. 59 400 ms shows as 59; a
                // negative value is clamped to 0.
                val sec = (millisUntilFinished / 1000).toInt()
                sendButton?.setText((if (sec < 0) 0 else sec).toString())
            }

            override fun onFinish() {
                if (activity.isFinishing) return
                // Cleared only on a normal finish, so resetSendButton after this point has no
                // timer to cancel.
                countDownTimer = null
                sendButton?.apply {
                    setText(activity.getString(R.string.A2_10_Title_02_34))
                    setBackgroundResource(R.drawable.red_btn_selector)
                    setClickable(true)
                }
            }
        }.start()
    }

    fun resetSendButton() {
        // Cancelling stops further ticks, so the countdown cannot overwrite the restored label
        // after the reset.
        countDownTimer?.cancel()
        sendButton?.apply {
            setText(activity.getString(R.string.A2_10_Title_02_34))
            setBackgroundResource(R.drawable.red_btn_selector)
            setClickable(true)
        }
    }
}
