/*
 * Binds an account to either a phone number or an email address, using one shared input field and
 * the bindPhone flag to switch between the two modes. Clicks and text watchers feed a few helpers:
 * resetInputs and switchInputMode reconfigure the field, while setSendCodeEnabled and
 * updateSubmitButton restyle the two buttons. Each send-code press calls
 * AccountManager.verifyCode. A 1401 failure hands off to the behavior verifier, whose success
 * callback sends the code again, and a successful send starts a countdown for the current mode.
 * The final bind goes through the ViewModel, and its loginEvent observer closes the login pages
 * one second later.
 */
package com.vallaren.cloud.launch

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.user.UserCodeParam
import com.vallaren.cloud.common.countrycode.CountryActivity
import com.vallaren.cloud.common.verification.ActivityBehaviorVerifier
import com.vallaren.cloud.common.verification.VerificationController
import com.vallaren.cloud.common.verification.VerificationListener
import com.vallaren.cloud.databinding.LoginAccountBindActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.launch.model.LoginAccountBindViewModel
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DensityUtil
import app.country.CountryCodeHelper
import app.country.CountryInfo
import log.Logger2
import ui.ShapeDrawableFactory

/**
 * 绑定账号：支持手机号和邮箱两种绑定方式。
 */
class LoginAccountBindActivity :
    BaseMVVMActivity<LoginAccountBindActivityBinding, LoginAccountBindViewModel>(),
    View.OnClickListener, VerificationListener {

    // 手机号验证码倒计时
    private var phoneCountDownTimer: CountDownTimer? = null

    // 邮箱验证码倒计时
    private var emailCountDownTimer: CountDownTimer? = null
    /**
     * Created in onCreate; it takes the account to check and reports back through this activity's
     * VerificationListener callbacks.
     */
    private lateinit var behaviorVerification: VerificationController

    /**
     * Read from the isOneLogin extra; after a successful bind it decides whether OneKeyLoginHelper
     * closes its auth page or LoginActivity is finished.
     */
    private var isOneLogin = false
    /**
     * Country behind the dial code label, the bind and send-code requests and the CN length rule;
     * set in initViews and replaced when the picker returns.
     */
    private lateinit var countryInfo: CountryInfo

    // true=当前是手机号绑定模式；false=邮箱绑定模式
    private var bindPhone = true
    /**
     * Read once when the activity object is constructed, so trans and every button style keep this
     * value for the activity's lifetime.
     */
    private val isDarkTheme: Boolean = ThemeManager.getInstance().isDarkMode()

    // 绑定请求携带的 sessionCode
    private var sessionCode: String = ""

    public override fun createViewBinding(): LoginAccountBindActivityBinding =
        LoginAccountBindActivityBinding.inflate(layoutInflater)

    public override fun getViewModelClass(): Class<LoginAccountBindViewModel> =
        LoginAccountBindViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit field is already set for anything the
        // base setup runs; setEventListener, clearEventListener and onConfigurationChanged all
        // dereference it.
        behaviorVerification = ActivityBehaviorVerifier(this)
        super.onCreate(savedInstanceState)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.flagLayout.setOnClickListener(this)
        binding.sendMobileVerificationCodeTv.setOnClickListener(this)
        binding.sendEmailVerificationCodeTv.setOnClickListener(this)
        binding.doLoginBtn.setOnClickListener(this)
        binding.switchLoginMode.setOnClickListener(this)
        // 监听输入变化，控制按钮启用状态
        binding.phoneNumberEt.addTextChangedListener(
            InputWatcher(binding.phoneNumberEt)
        )
        binding.verificationCodeEt.addTextChangedListener(
            InputWatcher(binding.verificationCodeEt)
        )
        // Routes verifier results to onBehaviorVerificationSuccess and onBehaviorVerificationFail;
        // clearEventListener sets it back to null.
        behaviorVerification.setListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.flagLayout.setOnClickListener(null)
        binding.sendMobileVerificationCodeTv.setOnClickListener(null)
        binding.sendEmailVerificationCodeTv.setOnClickListener(null)
        binding.doLoginBtn.setOnClickListener(null)
        binding.switchLoginMode.setOnClickListener(null)
        behaviorVerification.setListener(null)
    }

    override fun initViews() {
        super.initViews()
        // Order matters: trans styles the views first, countryInfo must exist before
        // setCountryCode reads its phoneCode, and resetInputs then configures the field for the
        // starting phone mode.
        trans()
        // A missing extra leaves an empty session code, which bindAccount still sends as
        // sessionToken.
        sessionCode = intent.getStringExtra("session_code") ?: ""
        isOneLogin = intent.getBooleanExtra("isOneLogin", false)
        countryInfo = CountryCodeHelper.detectCountry(this)
        setCountryCode(countryInfo.countryCode)
        setSubmitEnabled(false)
        resetInputs()
        initObserver()
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true the click is dropped entirely, including the focus
        // move at the end of this method.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.flagLayout -> {
                // 打开国家码选择页
                DisplayViewUtils.hideSoftInput(v)
                val intent = Intent(applicationContext, CountryActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_COUNTRY)
            }

            R.id.sendMobileVerificationCodeTv -> {
                // An empty field ignores the click without any message, while the email branch
                // below shows a toast; both read the same shared field.
                if (binding.phoneNumberEt.text.toString().isEmpty()) return
                sendVerificationCode()
            }

            R.id.sendEmailVerificationCodeTv -> {
                if (binding.phoneNumberEt.text.toString().isEmpty()) {
                    ToastUtils.show(R.string.A2_14_Text_01)
                    return
                }
                sendVerificationCode()
            }

            R.id.doLoginBtn -> {
                DisplayViewUtils.hideKeyboardForActivity(this)
                bindAccount()
            }

            R.id.switchLoginMode -> {
                // Flips the mode and clears the shared field; that setText fires InputWatcher with
                // the new mode already set, and resetInputs then rebuilds the labels, the input
                // type and the button states.
                bindPhone = !bindPhone
                binding.phoneNumberEt.setText("")
                resetInputs()
            }

            else -> {}
        }
        // Reached only when no branch returned early; moves focus onto the clicked view and away
        // from the edit texts.
        v?.setFocusableInTouchMode(true)
        v?.requestFocus()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the country picker's OK result is handled; anything else goes straight to the base
        // class.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == RESULT_OK) {
            // 返回获取到的国家码
            val countryCode = data?.getStringExtra("countryCode")
            if (!TextUtils.isEmpty(countryCode)) {
                // countryInfo is replaced before setCountryCode because that method builds the
                // label from countryInfo.phoneCode, not from its argument.
                countryInfo = CountryCodeHelper.findCountryByCode(applicationContext, countryCode)
                setCountryCode(countryCode)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        behaviorVerification.onConfigurationChanged(newConfig)
    }

    /** 绑定账号请求 */
    private fun bindAccount() {
        // The same trimmed text goes out as both mobile and email, with bindPhone passed
        // alongside; the code is sent trimmed.
        val phoneNumber = binding.phoneNumberEt.text.toString().trim()
        val verificationCode = binding.verificationCodeEt.text.toString().trim()
        viewModel.bindAccount(
            bindPhone = bindPhone,
            mobile = phoneNumber,
            countryCode = countryInfo.phoneCode,
            email = phoneNumber,
            code = verificationCode,
            sessionToken = sessionCode
        )
    }

    /** 根据输入内容更新绑定按钮的样式与可用状态 */
    private fun updateSubmitButton() {
        val phoneNumber = binding.phoneNumberEt.text.toString().trim()
        // Both modes use one rule: a non-empty trimmed account and at least six code characters.
        // For example, a code of 12345 keeps the button disabled and 123456 enables it.
        if (bindPhone) {
            val numberValid = phoneNumber.isNotEmpty()
            val codeValid = binding.verificationCodeEt.length() >= 6
            setSubmitEnabled(numberValid && codeValid)
        } else {
            // 邮箱：不校验格式，只校验非空 + codeValid
            val emailNotEmpty = phoneNumber.isNotEmpty()
            val codeValid = binding.verificationCodeEt.length() >= 6
            setSubmitEnabled(emailNotEmpty && codeValid)
        }
    }

    /**
     * A null code changes nothing, not even the label.
     */
    private fun setCountryCode(countryCode: String?) {
        if (countryCode == null) return
        // The label always comes from countryInfo, so callers must update countryInfo before
        // calling this.
        binding.countryCodeTv.text = "+${countryInfo.phoneCode}"
        // 中国号码最多 11 位
        if (countryCode == "CN") {
            // For CN the field holds at most 11 characters, so a pasted 13-digit string is cut to
            // 11; any other country removes all filters.
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
            binding.phoneNumberEt.filters = filters
        } else {
            binding.phoneNumberEt.filters = arrayOf()
        }
    }

    /** 切换按钮可点/不可点样式 */
    private fun setSubmitEnabled(enable: Boolean) {
        // Enabled uses a theme-dependent drawable resource; disabled builds a grey shape with 10
        // dp corners in code. isEnabled follows the look, so a grey button does not reach onClick.
        if (enable) {
            val doLoginBg = if (isDarkTheme) R.drawable.rect_fff_r10 else R.drawable.rect_2c2d2e_r10
            binding.doLoginBtn.background = DisplayViewUtils.getDrawableCompat(this, doLoginBg)
            binding.doLoginBtn.isEnabled = true
        } else {
            val disabledBg = ShapeDrawableFactory.createCornerDrawable(
                DensityUtil.dp2pxFloat(this, 10f),
                DisplayViewUtils.getColorCompat(this, R.color.color_919191)
            )
            binding.doLoginBtn.background = disabledBg
            binding.doLoginBtn.isEnabled = false
        }
    }

    /** 根据 bindPhone 状态切换输入区：手机号显示国家码，邮箱隐藏 */
    private fun switchInputMode(useMobile: Boolean) {
        if (useMobile) {
            // The tag records the mode already applied, so repeat calls do nothing; the first call
            // finds no tag and always applies. Going back to phone mode reapplies the country
            // length filter that email mode removed.
            if (binding.phoneNumberEt.tag != "phone") {
                binding.phoneNumberEt.tag = "phone"
                binding.flagLayout.visibility = View.VISIBLE
                binding.phoneNumberEt.inputType = InputType.TYPE_CLASS_PHONE
                binding.phoneNumberEt.hint = getString(R.string.A3_1_Title_02_44)
                setCountryCode(countryInfo.countryCode)
            }
        } else {
            if (binding.phoneNumberEt.tag != "email") {
                binding.phoneNumberEt.tag = "email"
                binding.flagLayout.visibility = View.GONE
                binding.phoneNumberEt.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.phoneNumberEt.hint = getString(R.string.Text_2003_L)
                // Email addresses are not held to the CN 11-character limit.
                binding.phoneNumberEt.filters = arrayOf()
            }
        }
    }

    /** 发送验证码按钮启用/禁用切换 */
    private fun setSendCodeEnabled(enable: Boolean) {
        // Enabled is white or black by theme and disabled is grey, both with 6 dp corners.
        val radius = DensityUtil.dp2pxFloat(this, 6f)
        if (enable) {
            val color = if (isDarkTheme) R.color.i_white else R.color.l_black
            val shape = ShapeDrawableFactory.createCornerDrawable(radius, DisplayViewUtils.getColorCompat(this, color))
            // 倒计时中不更新背景
            if (bindPhone && phoneCountDownTimer == null) {
                binding.sendMobileVerificationCodeTv.background = shape
            } else if (emailCountDownTimer == null) {
                binding.sendEmailVerificationCodeTv.background = shape
            }
        } else {
            val grey = ShapeDrawableFactory.createCornerDrawable(radius, DisplayViewUtils.getColorCompat(this, R.color.color_919191))
            if (bindPhone) {
                binding.sendMobileVerificationCodeTv.background = grey
            } else {
                binding.sendEmailVerificationCodeTv.background = grey
            }
        }
        // Clickability is set on the current mode's button whatever the timer checks above decided
        // about the background.
        if (bindPhone) {
            binding.sendMobileVerificationCodeTv.isClickable = enable
        } else {
            binding.sendEmailVerificationCodeTv.isClickable = enable
        }
    }

    /** 切换模式后重置输入状态（清空验证码、更新按钮可见性、重置样式） */
    private fun resetInputs() {
        // Clearing the code fires InputWatcher, which re-evaluates the submit button before the
        // mode-specific setup below.
        binding.verificationCodeEt.setText("")
        val loginMode = if (bindPhone) getString(R.string.Text_2014_L) else getString(R.string.Text_2015_L)
        val subtitle = if (bindPhone) getString(R.string.Text_2006_L) else getString(R.string.Text_2005_L)
        binding.switchLoginMode.text = loginMode
        binding.loginSubtitle.text = subtitle
        switchInputMode(bindPhone)
        refreshInputState()
    }

    /**
     * 统一刷新按钮可见性和启用状态（resetInputs 后调用）。
     * 先按输入框内容更新发送按钮可点击，再按 bindPhone 切换手机/邮箱按钮的可见性。
     */
    private fun refreshInputState() {
        // Here the send button follows the trimmed text, so whitespace alone keeps it disabled; a
        // null Editable skips the update.
        binding.phoneNumberEt.text?.let { setSendCodeEnabled(it.trim().isNotEmpty()) }
        binding.verificationCodeLayout.visibility = View.VISIBLE
        if (bindPhone) {
            binding.sendMobileVerificationCodeTv.visibility = View.VISIBLE
            binding.sendEmailVerificationCodeTv.visibility = View.GONE
        } else {
            binding.sendMobileVerificationCodeTv.visibility = View.GONE
            binding.sendEmailVerificationCodeTv.visibility = View.VISIBLE
        }
    }

    /** 弹出验证码发送成功弹框 */
    private fun showCodeSentDialog() {
        // The message depends on the mode. The dialog has no title and closes only through its
        // button, since both cancel paths are turned off.
        val msg = if (bindPhone) getString(R.string.A2_20_Text_01) else getString(R.string.A2_18_Text_01)
        val tipDialog = OneButtonMsgDialog(this)
        tipDialog.setTitleVisibility(View.GONE)
        tipDialog.setCancelable(false)
        tipDialog.setCanceledOnTouchOutside(false)
        tipDialog.setMessage(msg)
        tipDialog.show()
    }

    /** 启动邮箱验证码倒计时（60s），结束后恢复文案 */
    private fun startEmailCountdown() {
        // Greys the button first and shows 60s at once instead of waiting for the first tick.
        setSendCodeEnabled(false)
        binding.sendEmailVerificationCodeTv.text = "60s"
        // Any earlier timer is cancelled before the field is overwritten, so two countdowns never
        // write the same label.
        emailCountDownTimer?.cancel()
        // Runs 61 s in 1 s steps. Each tick shows whole seconds by integer division, so 59,990 ms
        // left shows 59s, and coerceAtLeast keeps the value from going negative.
        emailCountDownTimer = object : CountDownTimer(61000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isFinishing) return
                val second = (millisUntilFinished / 1000).toInt().coerceAtLeast(0)
                binding.sendEmailVerificationCodeTv.text = "${second}s"
            }

            override fun onFinish() {
                // Skipped while finishing. Otherwise the field is cleared first so
                // setSendCodeEnabled(true) sees no running timer and repaints the button.
                if (isFinishing) return
                emailCountDownTimer = null
                binding.sendEmailVerificationCodeTv.text = getString(R.string.A2_6_Title_05_34)
                setSendCodeEnabled(true)
            }
        }.start()
    }

    /** 启动手机号倒计时（60s），结束后恢复文案 */
    private fun startPhoneCountdown() {
        // Same flow as startEmailCountdown, but for the mobile button and phoneCountDownTimer.
        setSendCodeEnabled(false)
        binding.sendMobileVerificationCodeTv.text = "60s"
        phoneCountDownTimer?.cancel()
        phoneCountDownTimer = object : CountDownTimer(61000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isFinishing) return
                val seconds = (millisUntilFinished / 1000).toInt().coerceAtLeast(0)
                binding.sendMobileVerificationCodeTv.text = "${seconds}s"
            }

            override fun onFinish() {
                if (isFinishing) return
                phoneCountDownTimer = null
                binding.sendMobileVerificationCodeTv.text = getString(R.string.A2_6_Title_05_34)
                setSendCodeEnabled(true)
            }
        }.start()
    }

    /** 请求发送验证码（手机号/邮箱），失败时恢复发送按钮。 */
    private fun sendVerificationCode() {
        // The return statements inside apply leave sendVerificationCode itself because apply is
        // inline, so an empty account shows a toast and no request is made.
        val userCodeParam = UserCodeParam().apply {
            if (bindPhone) {
                // 手机号绑定：带上手机号和国家码，logonMode=mobile
                mobile = binding.phoneNumberEt.text.toString().trim()
                countryCode = countryInfo.phoneCode
                logonMode = "mobile"
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(R.string.A3_1_Title_02_44)
                    return
                }
            } else {
                // 邮箱绑定：带上邮箱，logonMode=mail
                email = binding.phoneNumberEt.text.toString().trim()
                logonMode = "mail"
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(R.string.Text_2003_L)
                    return
                }
            }
            // 验证码类型：绑定账号
            this.type = "bind_account"
        }
        // 调用发送验证码接口
        UserApi.verifyCode(userCodeParam, object : RequestCallback<String>() {
            // Logs first; once the activity is finishing, nothing else happens.
            override fun onFailure(errMsg: String, errCode: Int) {
                Logger2.debug(TAG, "验证码发送失败")
                if (isFinishing) return
                dismissLoading()
                // 1401 表示需要行为验证，触发验证器
                if (errCode == 1401) {
                    // The verifier gets the current account; a passing check calls
                    // sendVerificationCode again through onBehaviorVerificationSuccess.
                    startBehaviorVerification()
                } else {
                    // 其他错误：恢复发送按钮并展示错误信息
                    if (bindPhone) {
                        // Cancels the current mode's countdown and restores the default label so
                        // the user can try again.
                        phoneCountDownTimer?.cancel()
                        binding.sendMobileVerificationCodeTv.text = getString(R.string.A2_6_Title_05_34)
                    } else {
                        emailCountDownTimer?.cancel()
                        binding.sendEmailVerificationCodeTv.text = getString(R.string.A2_6_Title_05_34)
                    }
                    setSendCodeEnabled(true)
                    ToastUtils.show(errMsg)
                }
            }

            // bindPhone is read when the response arrives, not when the request was sent, to
            // choose which countdown starts.
            override fun onResult(result: ResultSupport<String>) {
                Logger2.debug(TAG, "验证码已发送")
                if (isFinishing) return
                dismissLoading()
                // 发送成功：显示弹框，按钮进入倒计时
                showCodeSentDialog()
                if (bindPhone) {
                    startPhoneCountdown()
                } else {
                    startEmailCountdown()
                }
            }
        })
    }

    /** 触发行为验证，验证通过后通过 onBehaviorVerificationSuccess 继续发送验证码 */
    private fun startBehaviorVerification() {
        // Uses the trimmed shared field as the account in either mode.
        startVerify(binding.phoneNumberEt.text.toString().trim())
    }

    private fun startVerify(account: String) {
        if (isFinishing) return
        // Only hands the account over; the outcome comes back through the listener methods below.
        behaviorVerification.setAccount(account)
    }

    /**
     * Lets the verifier check whether this host is closing before it calls back.
     */
    override fun isVerificationHostFinish(): Boolean = isFinishing

    override fun onBehaviorVerificationSuccess() {
        if (isFinishing) return
        // Resends with the current field contents and mode, which repeats the full request and
        // callback handling.
        sendVerificationCode()
    }

    /**
     * Nothing happens on failure, so the send button keeps whatever state it had.
     */
    override fun onBehaviorVerificationFail(msg: String) {
        // 无需处理
    }

    override fun onDestroy() {
        // Timers are cancelled before super.onDestroy so no tick writes to the views afterwards;
        // the verifier is released last.
        phoneCountDownTimer?.cancel()
        phoneCountDownTimer = null
        emailCountDownTimer?.cancel()
        emailCountDownTimer = null
        super.onDestroy()
        behaviorVerification.onDestroy()
    }

    /**
     * 监听输入变化，更新按钮启用状态。
     * - id=phoneNumberEt：有内容时启用发送验证码按钮，同时触发 updateSubmitButton
     * - id=verificationCodeEt：触发 updateSubmitButton
     */
    inner class InputWatcher(private val editText: EditText) : TextWatcher {
        /**
         * Chooses the action by the watched view's id and ignores other ids.
         */
        override fun afterTextChanged(s: Editable) {
            when (editText.id) {
                R.id.phoneNumberEt -> {
                    // Unlike refreshInputState, this check uses the untrimmed text, so a lone
                    // space enables sending while the trimmed submit check stays off.
                    setSendCodeEnabled(s.isNotEmpty())
                    updateSubmitButton()
                }
                R.id.verificationCodeEt -> {
                    updateSubmitButton()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * 观察 ViewModel 的 loginEvent，绑定成功后提示并延迟关闭页面。
     */
    private fun initObserver() {
        // Null values are ignored. A non-null bean shows the success toast and is then passed to
        // LoginGuard.afterLogin.
        viewModel.loginEvent.observe(this) { bean ->
            if (bean != null) {
                ToastUtils.showWithIcon(R.drawable.ic_toast_success, getString(R.string.A2_1_Title_07_10))
                LoginGuard.afterLogin(this, bean)
                // After 1000 ms on the main looper, either the one-key auth page or LoginActivity
                // in ActivityStack is closed, and then this screen finishes.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isOneLogin) {
                        OneKeyLoginHelper.quitAuthPage()
                    } else {
                        ActivityStack.finishActivity(LoginActivity::class.java)
                    }
                    finish()
                }, 1000)
            }
        }
    }

    /**
     * 更新页面背景、文字、按钮颜色。
     */
    private fun trans() {
        // Picks one of two palettes from isDarkTheme and applies it to each styled view. The
        // switch arrow is tinted and given 6 by 10 dp bounds by hand because setCompoundDrawables
        // needs explicit bounds.
        if (isDarkTheme) {
            val txtColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            val phoneBg = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
            val devideColor = DisplayViewUtils.getColorCompat(this, R.color.color_44474d)
            val btnTxtColor = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            val textHintColor = DisplayViewUtils.getColorCompat(this, R.color.main_grey_txt_color)
            binding.rootLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
            binding.loginSubtitle.setTextColor(txtColor)
            binding.countryCodeTv.setTextColor(txtColor)
            binding.countryCodeTv.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                DisplayViewUtils.getDrawableCompat(this, R.mipmap.arrow_down_white_solid), null
            )
            binding.phoneLayout.background = phoneBg
            binding.phoneNumberEt.setTextColor(txtColor)
            binding.phoneNumCodeDiver.setBackgroundColor(devideColor)
            binding.verificationCodeLayout.background = phoneBg
            binding.verificationCodeEt.setTextColor(txtColor)
            binding.verificationCodeEt.setHintTextColor(textHintColor)
            binding.sendMobileVerificationCodeTv.setTextColor(btnTxtColor)
            binding.sendEmailVerificationCodeTv.setTextColor(btnTxtColor)
            binding.doLoginBtn.setTextColor(btnTxtColor)
            binding.switchLoginMode.setTextColor(txtColor)

            val arrow = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_right_dark)
            arrow?.setTint(txtColor)
            arrow?.setBounds(0, 0, DensityUtil.dp2px(this, 6f), DensityUtil.dp2px(this, 10f))
            binding.switchLoginMode.setCompoundDrawables(null, null, arrow, null)
            setDarkMode(true)
        } else {
            val lightTextColor = DisplayViewUtils.getColorCompat(this, R.color.light_text_color)
            val phoneBg = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10)
            val devideColor = DisplayViewUtils.getColorCompat(this, R.color.color_bcc2cc)
            val textBlackColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_light))
            binding.loginSubtitle.setTextColor(lightTextColor)
            binding.countryCodeTv.setTextColor(lightTextColor)
            binding.countryCodeTv.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                DisplayViewUtils.getDrawableCompat(this, R.mipmap.arrow_down_black_solid), null
            )
            binding.phoneLayout.background = phoneBg
            binding.phoneNumberEt.setTextColor(lightTextColor)
            binding.phoneNumCodeDiver.setBackgroundColor(devideColor)
            binding.verificationCodeLayout.background = phoneBg
            binding.verificationCodeEt.setTextColor(lightTextColor)
            binding.sendMobileVerificationCodeTv.setTextColor(
                DisplayViewUtils.getColorCompat(this, R.color.i_white)
            )
            binding.sendEmailVerificationCodeTv.setTextColor(
                DisplayViewUtils.getColorCompat(this, R.color.i_white)
            )
            binding.doLoginBtn.setTextColor(textBlackColor)
            binding.switchLoginMode.setTextColor(lightTextColor)

            // The same arrow resource is used in light mode, tinted with the light text color
            // instead.
            val arrow = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_right_dark)
            arrow?.setTint(lightTextColor)
            arrow?.setBounds(0, 0, DensityUtil.dp2px(this, 6f), DensityUtil.dp2px(this, 10f))
            binding.switchLoginMode.setCompoundDrawables(null, null, arrow, null)
            setDarkMode(false)
        }
    }

    companion object {
        /**
         * Log tag for the send-code callbacks.
         */
        private const val TAG = "LoginAccountBindActivity"
        // 从国家码选择页返回的请求码
        private const val REQUEST_CODE_COUNTRY: Int = 200

    }
}
