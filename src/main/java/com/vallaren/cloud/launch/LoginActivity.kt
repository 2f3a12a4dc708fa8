/*
 * Runs a login screen whose four modes combine an account type (phone number or email, tracked by
 * isPhoneLogin) with a credential (one-time code or password, tracked by loginMode), plus
 * switchTarget, which decides which credential a title-bar tap moves to. initViews picks the start
 * mode, and refreshLoginMode, updateTitleText and updateSwitchButtonText redraw the form whenever
 * the switchLoginMode click or a title-bar tap changes that state. Text watchers recolour the
 * send-code control and the submit button on each edit, while onClick routes taps to code sending,
 * password login or code login; each of these waits behind the agreement dialog until the licence
 * box is checked. A successful code request starts one of two 61-second CountDownTimers, and a
 * 1401 failure runs behavior verification, whose success sends the code again. Password, code and
 * WxCodeEvent logins all request a token, then call LoginGuard.afterLogin and finish one second
 * later.
 */
package com.vallaren.cloud.launch

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.vallaren.blesdk.util.MD5Util
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.LoginBean
import com.vallaren.cloud.bean.user.LoginParam
import com.vallaren.cloud.bean.user.UserCodeParam
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.common.countrycode.CountryActivity
import com.vallaren.cloud.common.verification.BehaviorVerificationActivity
import com.vallaren.cloud.databinding.LoginMainActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.modules.user.RegisterActivity
import com.vallaren.cloud.modules.user.RetrievePasswordActivity
import com.vallaren.cloud.modules.user.bean.WxCodeEvent
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.wxapi.WxUtil
import com.vallaren.utils.DensityUtil
import com.vallaren.cloud.utils.PhoneNoUtils as PhoneUtils

import app.config.AppConfig as Configuration
import app.config.ThemeManager
import app.toast2.ToastUtils
import ui.ShapeDrawableFactory
import app.country.CountryCodeHelper
import app.country.CountryInfo
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录主界面
 */
class LoginActivity : BehaviorVerificationActivity(), View.OnClickListener {
    /**
     * Tag passed to Logger2.debug by the send-code callbacks.
     */
    private val logTag = "LoginActivityTag"
    /**
     * Request code for the CountryActivity launch; onActivityResult acts on a result only when
     * this code matches and the result is RESULT_OK.
     */
    private val countryRequestCode = 200 // 选择国家的请求

    /**
     * Lazy, so inflation waits until the first .value access, when layoutInflater has a context;
     * every view access in this class goes through viewBinding.value.
     */
    private val viewBinding = lazy { LoginMainActivityBinding.inflate(layoutInflater) } // 视图绑定

    /**
     * Holds one of the four MODE_ constants; updateSubmitState, refreshLoginMode, updateTitleText
     * and the login click all branch on it, so it must change together with isPhoneLogin.
     */
    private var loginMode: Int = MODE_MOBILE_CODE // 当前登录模式
    /**
     * Must agree with loginMode: true for MODE_MOBILE_CODE and MODE_MOBILE_PASSWORD, false for the
     * email modes; the switchLoginMode click flips both at once.
     */
    private var isPhoneLogin: Boolean = true // 是否手机登录
    /**
     * Assigned in initViews before refreshLoginMode runs and replaced by onActivityResult;
     * updateCountryCodeText, applyInputMode and both code paths read it, and a read before
     * initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var countryInfo: CountryInfo
    /**
     * Non-null only while the phone countdown is running; setSendCodeEnabled reads non-null as
     * still counting and keeps the phone send control unclickable until onFinish sets it back to
     * null.
     */
    private var mobileTimer: CountDownTimer? = null // 手机验证码倒计时
    private var emailTimer: CountDownTimer? = null // 邮箱验证码倒计时
    /**
     * Read once at construction; it picks the start mode in initViews, hides the register row when
     * false, and selects which string ids the title, subtitle and register text use.
     */
    private val allowRegister = Configuration.IS_OVERSEAS

    // 是否深色主题
    private val isDarkTheme: Boolean = ThemeManager.getInstance().isDarkMode()

    /**
     * Holds REGISTER_TAB or LOGIN_TAB; written only by updateSwitchButtonText and read by
     * onTitleBarRightTitleClick and the register-row text in refreshLoginMode.
     */
    private var switchTarget = LOGIN_TAB // 切换模式(注册/登录)

    /**
     * Registered as the licence check listener; the Boolean is ignored and the submit background
     * is recomputed, while the checked state itself is tested only when a send or login is
     * attempted.
     */
    private val verifyCallback = Consumer<Boolean> {
        updateSubmitState()
    }

    /***
     * 设置顶部边距
     *
     * @param isForgetBtnVisible 是否显示忘记密码按钮
     */
    private fun setFormTopMargin(isForgetBtnVisible: Boolean) {
        // The cast requires softwareLicenceText to sit inside a LinearLayout; any other parent
        // throws ClassCastException here.
        val params = viewBinding.value.softwareLicenceText.layoutParams as LinearLayout.LayoutParams
        // 4dp when the forget-password link is visible (password modes) and 20dp when it is gone
        // (code modes).
        val topMarginDp = if (isForgetBtnVisible) 4f else 20f
        val topMargin = DensityUtil.dp2px(this, topMarginDp)
        params.topMargin = topMargin
        // Assigning layoutParams back requests a new layout; changing topMargin on the object
        // alone would not move the view.
        viewBinding.value.softwareLicenceText.layoutParams = params
    }

    /**
     * 更新登录按钮是否可用
     */
    private fun updateSubmitState() {
        // 检查手机号是否存在
        val isPhoneEmpty = viewBinding.value.phoneNumberEt.text.toString().trim().isEmpty()

        // 检查验证码是否有效
        val isCodeValid = viewBinding.value.verificationCodeEt.length() >= 6
        // 检查密码是否有效
        val isPasswordValid = viewBinding.value.pwdEt.length() >= 6

        // 根据当前登录模式判断
        when (loginMode) {
            // Code modes need a non-blank account and at least 6 characters in the code field:
            // "12345" leaves the button grey, "123456" turns it active.
            MODE_MOBILE_CODE, MODE_EMAIL_CODE -> setSubmitEnabled(!isPhoneEmpty && isCodeValid)
            // Password modes ignore the code field. setSubmitEnabled only swaps the background, so
            // the button stays clickable, and doPasswordLogin and doCaptchaLogin repeat their own
            // checks.
            MODE_MOBILE_PASSWORD, MODE_EMAIL_PASSWORD -> setSubmitEnabled(!isPhoneEmpty && isPasswordValid)
        }
    }

    /**
     * 清除输入框内容
     */
    private fun clearInputs() {
        // Only the credential fields are cleared; the account field keeps its text, and the
        // switchLoginMode click clears it separately.
        viewBinding.value.pwdEt.setText("")
        viewBinding.value.verificationCodeEt.setText("")
    }

    /***
     * 应用主题
     *
     */
    private fun applyTheme() {

        // 协议勾选框主题
        viewBinding.value.softwareLicenceText.applyTextColorTheme(isDarkTheme)

        // Both branches style the same views; the light branch leaves the password and code hint
        // colours as they are, while the dark branch sets them explicitly.
        if (isDarkTheme) {

            // 文字颜色
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            // 背景
            val backgroundDrawable = DisplayViewUtils.getDrawableCompat(
                this, R.drawable.rect_303133_r10
            )
            // 分割线颜色
            val lineColor = DisplayViewUtils.getColorCompat(
                this, R.color.color_44474d
            )
            // 按钮文字颜色
            val btnTextColor =
                DisplayViewUtils.getColorCompat(this, R.color.l_black)
            // 提示词颜色
            val hintColor =
                DisplayViewUtils.getColorCompat(this, R.color.main_grey_txt_color)

            // 根背景色
            viewBinding.value.rootLayout.setBackgroundColor(
                DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            )
            // 标签文字
            viewBinding.value.loginSubtitle.setTextColor(textColor)
            // 国家码文字
            viewBinding.value.countryCodeTv.setTextColor(textColor)
            // 国家码图标
            viewBinding.value.countryCodeTv.setCompoundDrawablesWithIntrinsicBounds(
                null, null, DisplayViewUtils.getDrawableCompat(
                    this, R.mipmap.arrow_down_white_solid
                ), null
            )
            // 手机号
            viewBinding.value.phoneLayout.background = backgroundDrawable
            // 手机号文字
            viewBinding.value.phoneNumberEt.setTextColor(textColor)
            // 分割线
            viewBinding.value.phoneNumCodeDiver.setBackgroundColor(lineColor)
            // 密码输入框
            viewBinding.value.pwdLayout.background =
                backgroundDrawable
            // 密码输入框文字
            viewBinding.value.pwdEt.setTextColor(textColor)
            // 密码输入框提示文字
            viewBinding.value.pwdEt.setHintTextColor(hintColor)
            // The same backgroundDrawable instance is assigned to the phone, password and code
            // layouts.
            viewBinding.value.verificationCodeLayout.background =
                backgroundDrawable
            // 验证码输入框文字
            viewBinding.value.verificationCodeEt.setTextColor(textColor)
            // 验证码输入框提示词
            viewBinding.value.verificationCodeEt.setHintTextColor(hintColor)

            // 发送手机验证码文字
            viewBinding.value.sendMobileVerificationCodeTv.setTextColor(btnTextColor)
            // 发送邮箱验证码文字
            viewBinding.value.sendEmailVerificationCodeTv.setTextColor(btnTextColor)
            // 忘记密码文字
            viewBinding.value.tvLoginForgetPwd.setTextColor(textColor)
            // 登录按钮文字
            viewBinding.value.doLoginBtn.setTextColor(btnTextColor)
            // 切换登录方式/注册
            viewBinding.value.switchLoginMode.setTextColor(textColor)
            // The arrow drawable below is attached with setCompoundDrawables, which uses the
            // drawable's existing bounds, so setBounds must run before it or the arrow has zero
            // size.
            viewBinding.value.tvLaunchRegin.setTextColor(textColor)

            // 带箭头图标
            val arrowDrawable = DisplayViewUtils.getDrawableCompat(
                this, R.drawable.ic_arrow_right_dark
            )
            // A single tinted drawable is shared by switchLoginMode and tvLaunchRegin, so both
            // arrows take textColor.
            arrowDrawable?.setTint(textColor)
            // Fixed 6dp by 10dp box, converted to pixels for this display.
            arrowDrawable?.setBounds(
                0, 0,
                DensityUtil.dp2px(this, 6f),
                DensityUtil.dp2px(this, 10f)
            )
            // Unlike setCompoundDrawablesWithIntrinsicBounds used for the country arrow, this call
            // relies on the bounds set just above.
            viewBinding.value.switchLoginMode.setCompoundDrawables(null, null, arrowDrawable, null)
            viewBinding.value.tvLaunchRegin.setCompoundDrawables(null, null, arrowDrawable, null)

            setDarkMode(true)

        } else {

            // 文字颜色
            val textColor =
                DisplayViewUtils.getColorCompat(this, R.color.light_text_color)
            // 背景
            val backgroundDrawable = DisplayViewUtils.getDrawableCompat(
                this, R.drawable.rect_fff_r10
            )
            // 分割线颜色
            val lineColor =
                DisplayViewUtils.getColorCompat(this, R.color.color_bcc2cc)
            // 按钮文字颜色
            val btnTextColor =
                DisplayViewUtils.getColorCompat(this, R.color.i_white)

            // 根背景色
            viewBinding.value.rootLayout.setBackgroundColor(
                DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            )
            // 标签文字
            viewBinding.value.loginSubtitle.setTextColor(textColor)
            // 国家码文字
            viewBinding.value.countryCodeTv.setTextColor(textColor)
            // 国家码图标
            viewBinding.value.countryCodeTv.setCompoundDrawablesWithIntrinsicBounds(
                null, null, DisplayViewUtils.getDrawableCompat(
                    this, R.mipmap.arrow_down_black_solid
                ), null
            )
            // 手机号
            viewBinding.value.phoneLayout.background = backgroundDrawable
            // 手机号文字
            viewBinding.value.phoneNumberEt.setTextColor(textColor)
            // 分割线
            viewBinding.value.phoneNumCodeDiver.setBackgroundColor(lineColor)
            // 密码输入框
            viewBinding.value.pwdLayout.background = backgroundDrawable
            // 密码输入框文字
            viewBinding.value.pwdEt.setTextColor(textColor)
            viewBinding.value.verificationCodeLayout.background =
                backgroundDrawable
            // 验证码输入框文字
            viewBinding.value.verificationCodeEt.setTextColor(textColor)
            // 发送手机验证码文字
            viewBinding.value.sendMobileVerificationCodeTv.setTextColor(
                DisplayViewUtils.getColorCompat(this, R.color.i_white)
            )
            // 发送邮箱验证码文字
            viewBinding.value.sendEmailVerificationCodeTv.setTextColor(
                DisplayViewUtils.getColorCompat(this, R.color.i_white)
            )

            // 忘记密码文字
            viewBinding.value.tvLoginForgetPwd.setTextColor(textColor)
            // 登录按钮文字
            viewBinding.value.doLoginBtn.setTextColor(btnTextColor)
            // 切换登录方式/注册
            viewBinding.value.switchLoginMode.setTextColor(textColor)
            viewBinding.value.tvLaunchRegin.setTextColor(textColor)

            // 带箭头图标
            val arrowDrawable = DisplayViewUtils.getDrawableCompat(
                this, R.drawable.ic_arrow_right_dark
            )
            // The light branch tints the same ic_arrow_right_dark resource, this time with the
            // light text colour.
            arrowDrawable?.setTint(textColor)
            arrowDrawable?.setBounds(
                0, 0,
                DensityUtil.dp2px(this, 6f),
                DensityUtil.dp2px(this, 10f)
            )
            // Needs the bounds from the setBounds call above, as in the dark branch.
            viewBinding.value.switchLoginMode.setCompoundDrawables(null, null, arrowDrawable, null)
            viewBinding.value.tvLaunchRegin.setCompoundDrawables(null, null, arrowDrawable, null)

            setDarkMode(false)

        }

        //设置微信icon
        if (Configuration.isDomestic) viewBinding.value.ivWeChat.setImageDrawable(
            OneKeyLoginHelper.getWechatIcon(this, isDarkTheme)
        )
    }

    /**
     * 发送验证码
     */
    private fun sendVerificationCode() {
        // The account is always read from phoneNumberEt; which request field it fills depends on
        // isPhoneLogin.
        val param = UserCodeParam()
        if (isPhoneLogin) {
            // The phone number is sent without the dial code; the code travels in countryCode from
            // countryInfo.
            param.mobile = viewBinding.value.phoneNumberEt.text.toString().trim()
            param.countryCode = countryInfo.phoneCode
            param.logonMode = "mobile"
            // The blank check runs after the parameters are filled but before any network call, so
            // a blank account only shows a toast.
            if (TextUtils.isEmpty(param.mobile)) {
                ToastUtils.showToast(R.string.A3_1_Title_02_44)
                return
            }
        } else {
            // The predicate trims every character up to and including space, so control characters
            // are dropped along with spaces.
            val email = viewBinding.value.phoneNumberEt.text.toString().trim { it <= ' ' }
            param.email = email
            param.logonMode = "mail"
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showToast(R.string.Text_2003_L)
                return
            }
        }
        // The same "login" type is used for both phone and email requests.
        param.type = "login"
        UserApi.verifyCode(param, object : RequestCallback<String?>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.debug(logTag, "验证码发送失败")
                // Every callback here returns early once the activity is finishing, so no view is
                // touched after finish.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // Status 1401 leaves the send control as it is and starts behavior verification;
                // onBehaviorVerificationSuccess then calls this method again with the same field
                // contents.
                if (status == 1401) {
                    // 需要行为验证
                    startVerification()
                    return
                }
                // On other failures the send control for the current account type gets its default
                // label back and is re-enabled.
                if (isPhoneLogin) {
                    mobileTimer?.cancel()
                    viewBinding.value.sendMobileVerificationCodeTv.text =
                        getString(R.string.A2_6_Title_05_34)
                } else {
                    emailTimer?.cancel()
                    viewBinding.value.sendEmailVerificationCodeTv.text =
                        getString(R.string.A2_6_Title_05_34)
                }
                // Re-enabling goes through setSendCodeEnabled, which still withholds clickability
                // while the matching timer field is non-null.
                setSendCodeEnabled(true)
                ToastUtils.showToast(msg)
            }

            // result.data is not inspected; any result counts as the code being sent.
            override fun onResult(result: ResultSupport<String?>) {
                Logger2.debug(logTag, "验证码已发送")
                if (isFinishing) {
                    return
                }

                dismissLoading()
                showCodeSentDialog(viewBinding.value.phoneNumberEt.text.toString())
                // isPhoneLogin is read when the reply arrives, and it decides which countdown
                // starts.
                if (isPhoneLogin) {
                    startMobileCountdown()
                } else {
                    startEmailCountdown()
                }
            }
        })
    }

    /***
     * 设置点击发送验证码是否可用
     *
     * @param enable 是否可用
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setSendCodeEnabled(enable: Boolean) {
        // 设置背景
        if (enable) {
            // The active background is applied only when the matching timer is null, so a running
            // countdown keeps its grey look even if enable is true.
            if (isPhoneLogin && mobileTimer == null) {
                // 6dp rounded rectangle, l_black in the light theme and i_white in the dark theme.
                viewBinding.value.sendMobileVerificationCodeTv.background = ShapeDrawableFactory.createCornerDrawable(
                    DensityUtil.dp2pxFloat(this, 6f),
                    DisplayViewUtils.getColorCompat(
                        this,
                        if (!isDarkTheme) R.color.l_black else R.color.i_white
                    )
                )
            } else if (emailTimer == null) {
                viewBinding.value.sendEmailVerificationCodeTv.background = ShapeDrawableFactory.createCornerDrawable(
                    DensityUtil.dp2pxFloat(this, 6f),
                    DisplayViewUtils.getColorCompat(
                        this,
                        if (!isDarkTheme) R.color.l_black else R.color.i_white
                    )
                )
            }
        } else {
            // 禁用颜色
            if (isPhoneLogin) {
                // Disabled state uses color_919191, the same grey setSubmitEnabled uses for the
                // submit button.
                viewBinding.value.sendMobileVerificationCodeTv.background = ShapeDrawableFactory.createCornerDrawable(
                    DensityUtil.dp2pxFloat(this, 6f),
                    DisplayViewUtils.getColorCompat(this, R.color.color_919191)
                )
            } else {
                viewBinding.value.sendEmailVerificationCodeTv.background = ShapeDrawableFactory.createCornerDrawable(
                    DensityUtil.dp2pxFloat(this, 6f),
                    DisplayViewUtils.getColorCompat(this, R.color.color_919191)
                )
            }
        }

        //是否可点击
        if (isPhoneLogin) {
            // Clickability combines both conditions: enable=true during a countdown still yields
            // false, and enable=false always yields false.
            viewBinding.value.sendMobileVerificationCodeTv.isClickable = enable && mobileTimer == null
        } else {
            viewBinding.value.sendEmailVerificationCodeTv.isClickable = enable && emailTimer == null
        }
    }

    /**
     * 设置发送验证码控件是否可见
     *
     * @param show 是否显示
     */
    private fun setSendCodeVisible(show: Boolean) {
        // Hiding only sets verificationCodeLayout to GONE; the two send controls keep their
        // visibility until the next call with show=true.
        if (show) {
            viewBinding.value.verificationCodeLayout.visibility = View.VISIBLE

            // Exactly one send control is visible, chosen by isPhoneLogin, so the phone and email
            // countdowns never appear together.
            if (isPhoneLogin) {
                viewBinding.value.sendMobileVerificationCodeTv.visibility = View.VISIBLE
                viewBinding.value.sendEmailVerificationCodeTv.visibility = View.GONE
            } else {
                viewBinding.value.sendMobileVerificationCodeTv.visibility = View.GONE
                viewBinding.value.sendEmailVerificationCodeTv.visibility = View.VISIBLE
            }
        } else {
            viewBinding.value.verificationCodeLayout.visibility = View.GONE
        }
    }

    /**
     * 设置密码行是否可见
     *
     * @param show 是否显示
     */
    private fun setPasswordRowVisible(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden row takes no space and the licence text moves
        // up.
        if (show) {
            viewBinding.value.pwdLayout.visibility = View.VISIBLE
        } else {
            viewBinding.value.pwdLayout.visibility = View.GONE
        }
    }

    /**
     * 设置手机号输入过滤器 (中国手机号最大输入11,其他国家不限制)
     *
     * @param countryCode 国家码
     */
    private fun updatePhoneFilter(countryCode: String?) {
        // A null code leaves the current filters in place.
        if (countryCode == null) {
            return
        }
        // Compares the country code, not the dial code; only "CN" gets the 11-character cap.
        if (countryCode == "CN") {
            // 最大输入11位
            val phoneFilter = InputFilter.LengthFilter(11)
            // Assigning filters replaces the whole array, so any filter set on the field elsewhere
            // is dropped.
            viewBinding.value.phoneNumberEt.filters = arrayOf<InputFilter>(phoneFilter)
        } else {
            // An empty array removes the length cap for every other country.
            viewBinding.value.phoneNumberEt.filters = arrayOf<InputFilter>()
        }
    }

    /**
     * 显示验证码发送成功对话框
     *
     * @param username 账号
     */
    private fun showCodeSentDialog(username: String) {
        // 显示验证码发送成功提示框
        val contentText = if (isPhoneLogin) {
            // The message depends only on the account type; the username argument does not appear
            // in the text.
            getString(R.string.A2_20_Text_01)
        } else {
            getString(R.string.A2_18_Text_01)
        }

        // A new dialog is built on each successful send.
        val dialog = OneButtonMsgDialog(this)

        dialog.setTitleVisibility(View.GONE)
        // Together with the next call, this means neither the back key nor a tap outside closes
        // the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setMessage(contentText)
        dialog.show()

    }

    /**
     * 显示协议对话框
     *
     * @param anchorView 同意后再次点击的控件
     */
    private fun showAgreementDialog(anchorView: View) {
        // strClick is a format string with two %s slots, filled with the agreement name and the
        // privacy-policy name.
        val strClick = getString(R.string.Text_1999_L)
        // The agreement name comes from a different string id depending on
        // Configuration.isDomestic.
        val strHome = getString(
            if (Configuration.isDomestic) R.string.A_176_C
            else R.string.E_97_C_48
        ) // 用户协议
        val strReg = getString(R.string.A_177_C)  // 隐私政策

        // The spans below are located by searching this formatted text, so the translated format
        // must contain both names exactly as they are.
        val format = String.format(strClick, strHome, strReg)

        //富文本对象
        val spString = SpannableString(format)

        //获取点击区域
        val posHome = format.indexOf(strHome)
        // indexOf returns the first match; if a name is not found it returns -1 and that span is
        // simply not added.
        val posReg = format.indexOf(strReg)

        //添加点击事件
        if (posHome != -1) {
            // Spans cover exactly the inserted name. If the format were "Read %s and %s" filled
            // with "A" and "B", posHome is 5 and the span covers 5 to 6.
            spString.setSpan(
                PrivacyClickSpan(true),
                posHome, posHome + strHome.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The second span gets PrivacyClickSpan(false), which tells it apart from the first.
        if (posReg != -1) {
            spString.setSpan(
                PrivacyClickSpan(false),
                posReg, posReg + strReg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        //协议弹窗提示框
        val dialog = TwoButtonMsgDialog(this)
        // Title colour is fixed to l_black whatever the theme.
        dialog.setTitle(getString(R.string.Text_1998_L))
        dialog.setTitleColor(DisplayViewUtils.getColorCompat(this, R.color.l_black))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The message is the SpannableString, so the click spans travel with the text.
        dialog.setMessage(spString)

        //设置TextView可点击
        dialog.messageView.movementMethod = LinkMovementMethod.getInstance()
        //去除高亮背景颜色
        dialog.messageView.highlightColor = DisplayViewUtils.getColorCompat(this, R.color.transparent)
        // Left-aligned because the message is a multi-line paragraph.
        dialog.setMessageGravity(Gravity.START)
        dialog.setLeftBtnText(getString(R.string.BT_02))
        dialog.setRightBtnText(getString(R.string.A_169_C_12))

        // 设置右边按钮文字颜色
        dialog.setRightBtnTextColor(DisplayViewUtils.getColorCompat(this, R.color.color_426bf2))
        // Only the right button is overridden; the left button keeps TwoButtonDialog's own
        // handling.
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            // Checks the box and then replays the tap on anchorView, which re-enters onClick. A
            // login tap with the box unchecked therefore runs the login once the user agrees, now
            // passing the isChecked test.
            override fun onRightBtnClick(rightBtn: View?) {
                // 同意协议
                viewBinding.value.softwareLicenceText.clickCheckBoxIfUnchecked()
                // 重新触发原来的点击
                anchorView.performClick()
            }

        })
        // The dialog cannot be cancelled by back or outside taps, so one of its two buttons must
        // be used.
        dialog.show()

    }

    /***
     * 开始邮箱验证码倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startEmailCountdown() {
        // Disabling runs while emailTimer is still null, which makes the control grey and
        // unclickable before the timer exists.
        setSendCodeEnabled(false)
        // Shows "60s" at once, before the first tick arrives.
        viewBinding.value.sendEmailVerificationCodeTv.text = "60s"

        // 61 seconds with 1-second ticks. The first tick sees about 60998 ms, and 60998 / 1000 =
        // 60, so the label counts 60s down to 1s before onFinish runs.
        emailTimer = object : CountDownTimer(61 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isFinishing) {
                    return
                }
                val second = (millisUntilFinished / 1000).toInt()
                // Negative values are clamped to 0.
                viewBinding.value.sendEmailVerificationCodeTv.text = (if (second < 0) 0 else second).toString() + "s"
            }

            override fun onFinish() {
                // A finishing activity skips cleanup here; onDestroy cancels and clears the timer.
                if (isFinishing) {
                    return
                }
                // The timer must be nulled before setSendCodeEnabled(true), because that method
                // withholds the active look and clickability while emailTimer is non-null.
                emailTimer = null
                viewBinding.value.sendEmailVerificationCodeTv.text =
                    getString(R.string.A2_6_Title_05_34)
                // setSendCodeEnabled acts on the control for the current isPhoneLogin, not
                // necessarily the email one.
                setSendCodeEnabled(true)
            }
        }.start()
    }

    /***
     * 开始手机验证码倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startMobileCountdown() {
        // Same order as the email countdown: disable first, then create and store the timer.
        setSendCodeEnabled(false)
        viewBinding.value.sendMobileVerificationCodeTv.text = "60s"

        // 61000 ms total with 1000 ms ticks; integer division turns about 60998 ms into "60s" on
        // the first tick.
        mobileTimer = object : CountDownTimer(61 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isFinishing) {
                    return
                }
                val second = (millisUntilFinished / 1000).toInt()
                viewBinding.value.sendMobileVerificationCodeTv.text = (if (second < 0) 0 else second).toString() + "s"
            }

            override fun onFinish() {
                if (isFinishing) {
                    return
                }
                // Cleared before re-enabling so setSendCodeEnabled sees no running countdown.
                mobileTimer = null
                viewBinding.value.sendMobileVerificationCodeTv.text =
                    getString(R.string.A2_6_Title_05_34)
                setSendCodeEnabled(true)
            }
        }.start()
    }

    /**
     * 更新国家码
     */
    private fun updateCountryCodeText() {
        // Prefixes the dial code with "+", e.g. phoneCode "86" shows "+86"; countryInfo must
        // already be set.
        viewBinding.value.countryCodeTv.text = "+${countryInfo.phoneCode}"
    }

    /**
     * 设置提交按钮是否可用
     *
     * @param enabled 是否可用
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        // The enabled background is the inverse of the page: a white rectangle in dark theme,
        // rect_2c2d2e in light theme.
        if (enabled) {
            viewBinding.value.doLoginBtn.background = DisplayViewUtils.getDrawableCompat(
                this,
                if (isDarkTheme) R.drawable.rect_fff_r10 else R.drawable.rect_2c2d2e_r10
            )
        } else {
            // The disabled look is built in code with a 10dp radius and color_919191; the button's
            // click listener is not changed.
            viewBinding.value.doLoginBtn.background = ShapeDrawableFactory.createCornerDrawable(
                DensityUtil.dp2pxFloat(this, 10f),
                DisplayViewUtils.getColorCompat(this, R.color.color_919191)
            )
        }
    }

    /**
     * 刷新登录模式
     *
     * @param isClearTxt 是否清除输入框内容
     */
    @SuppressLint("SetTextI18n")
    private fun refreshLoginMode(isClearTxt: Boolean) {
        // The title-bar credential switch passes false so typed text survives, while initViews and
        // the account-type switch pass true.
        if (isClearTxt) {
            clearInputs()
        }


        // With registration allowed the text depends only on the account type; otherwise it also
        // depends on switchTarget, which must already hold its new value.
        val tvZhuCeText = when (isPhoneLogin) {
            true -> {
                if (allowRegister)
                    getString(R.string.A2_1_Title_04_24)
                else
                    getString(if (switchTarget == REGISTER_TAB) R.string.Text_1997_L else R.string.Text_2081_L)
            }

            false -> {
                if (allowRegister)
                    getString(R.string.A2_13_Title_03_24)
                else
                    getString(if (switchTarget == REGISTER_TAB) R.string.Text_2034_L else R.string.Text_1993_L)
            }
        }

        //设置注册文案
        viewBinding.value.tvLaunchRegin.text = tvZhuCeText

        // Sets the title bar from loginMode before the mode branches redraw the form.
        updateTitleText()

        // Each branch sets the full visible state for its mode (subtitle, input type, password
        // row, code row, forget link and margin), so no earlier mode's state remains.
        when (loginMode) {
            // 手机号登录 + 验证码登录
            MODE_MOBILE_CODE -> {

                viewBinding.value.loginSubtitle.text =
                    getString(if (allowRegister) R.string.A_156_C_16 else R.string.Text_1993_L)

                // applyInputMode reconfigures the field only if its tag is not already "phone".
                applyInputMode(true)
                setPasswordRowVisible(false)
                setSendCodeVisible(true)
                viewBinding.value.tvLoginForgetPwd.visibility = View.GONE
                setFormTopMargin(false)
                // Email modes skip this because flagLayout is hidden there.
                updateCountryCodeText()
                // The send control's look is recomputed from the current text, e.g. a kept
                // non-empty number re-enables it after a switch back to code mode.
                viewBinding.value.phoneNumberEt.text?.trim()?.let {
                    setSendCodeEnabled(it.isNotEmpty())
                }
            }
            // 手机号登录 + 密码登录
            MODE_MOBILE_PASSWORD -> {

                val labelText =
                    getString(if (!allowRegister) R.string.Text_2232_L else R.string.A_155_C_16)

                viewBinding.value.loginSubtitle.text = labelText

                // Password modes hide the code row and leave the send controls' state as it is.
                applyInputMode(true)
                setPasswordRowVisible(true)
                setSendCodeVisible(false)
                viewBinding.value.tvLoginForgetPwd.visibility = View.VISIBLE
                setFormTopMargin(true)
                updateCountryCodeText()
            }
            // 邮箱登录 + 验证码登录
            MODE_EMAIL_CODE -> {
                viewBinding.value.loginSubtitle.text =
                    getString(if (allowRegister) R.string.A_156_C_16 else R.string.Text_2081_L)

                // Switches the account field to email input: flag hidden, no length filter.
                applyInputMode(false)
                setPasswordRowVisible(false)
                setSendCodeVisible(true)
                viewBinding.value.tvLoginForgetPwd.visibility = View.GONE
                setFormTopMargin(false)
                // Same recomputation as the phone code branch, applied to the email send control.
                viewBinding.value.phoneNumberEt.text?.trim()?.let {
                    setSendCodeEnabled(it.isNotEmpty())
                }
            }
            // 邮箱登录 + 密码登录
            MODE_EMAIL_PASSWORD -> {

                val labelText =
                    getString(if (allowRegister) R.string.A_155_C_16 else R.string.Text_1997_L)

                viewBinding.value.loginSubtitle.text = labelText

                // Email password mode: password row and forget link shown, code row hidden.
                applyInputMode(false)
                setPasswordRowVisible(true)
                setSendCodeVisible(false)
                viewBinding.value.tvLoginForgetPwd.visibility = View.VISIBLE
                setFormTopMargin(true)
            }
        }

    }

    /**
     * 更新标题文本
     */
    private fun updateTitleText() {
        // Each mode maps to one string id, with a second id used when allowRegister is true.
        val titleResId = when (loginMode) {
            // 手机号 + 验证码登录
            MODE_MOBILE_CODE -> {
                if (!allowRegister) R.string.Text_2232_L else R.string.A_155_C_16
            }
            // 手机号 + 密码登录
            MODE_MOBILE_PASSWORD -> {
                if (!allowRegister) R.string.Text_1993_L else R.string.A_156_C_16
            }
            // 邮箱 + 验证码登录
            MODE_EMAIL_CODE -> {
                if (!allowRegister) R.string.Text_1997_L else R.string.A_155_C_16
            }
            // 邮箱 + 密码登录
            MODE_EMAIL_PASSWORD -> {
                if (!allowRegister) R.string.Text_2081_L else R.string.A_156_C_16
            }
            else -> -1
        }
        // A loginMode outside the four constants yields -1 and an empty title.
        val titleText = if (titleResId >= 0) getString(titleResId) else ""
        setTitleBarText(titleText)
    }

    /**
     * 更新模式
     */
    @SuppressLint("SetTextI18n")
    private fun updateSwitchButtonText(switchTab: Int) {
        // After this call, LOGIN_TAB is stored while a code mode is shown and REGISTER_TAB while a
        // password mode is shown; initViews and onTitleBarRightTitleClick keep that pairing.
        switchTarget = switchTab

        // Text_1988_L is used only when registration is off, the tab is LOGIN_TAB and the account
        // is a phone; every other case shows BT_11.
        val loginBtnText = if (!allowRegister && switchTab == LOGIN_TAB && isPhoneLogin) {
            getString(R.string.Text_1988_L)
        } else {
            getString(R.string.BT_11)
        }

        viewBinding.value.doLoginBtn.text = loginBtnText
        // the switch names the sign-in a tap leads to, as the title names each (password from code, code from password)
        setTitleBarRightText(getString(when {
            // The string ids here match those updateTitleText uses for the mobile modes.
            switchTab == LOGIN_TAB -> if (!allowRegister) R.string.Text_1993_L else R.string.A_156_C_16
            else -> if (!allowRegister) R.string.Text_2232_L else R.string.A_155_C_16
        }))
    }

    /**
     * 应用输入模式
     */
    private fun applyInputMode(isPhoneMode: Boolean) {
        // The tag records which setup is applied, so repeated refreshes in the same account type
        // skip resetting inputType, hint and filters.
        if (isPhoneMode && (viewBinding.value.phoneNumberEt.tag != "phone")) {
            viewBinding.value.phoneNumberEt.tag = "phone"
            viewBinding.value.flagLayout.visibility = View.VISIBLE
            viewBinding.value.phoneNumberEt.inputType = InputType.TYPE_CLASS_PHONE
            viewBinding.value.phoneNumberEt.hint = getString(R.string.A3_1_Title_02_44)
            // The phone setup reapplies the country length cap, e.g. 11 characters for "CN".
            updatePhoneFilter(countryInfo.countryCode)
        } else if (!isPhoneMode && (viewBinding.value.phoneNumberEt.tag != "email")) {
            viewBinding.value.phoneNumberEt.tag = "email"
            // The country picker is hidden for email, which is why email branches never update the
            // dial-code text.
            viewBinding.value.flagLayout.visibility = View.GONE
            viewBinding.value.phoneNumberEt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            viewBinding.value.phoneNumberEt.hint = getString(R.string.Text_2003_L)
            // 邮箱不需要过滤器
            viewBinding.value.phoneNumberEt.filters = arrayOf<InputFilter>()
        }
    }

    /**
     * 切换密码可见性
     */
    private fun togglePasswordVisibility() {
        // pwShowIcon.isSelected is the only record of whether the password is shown; this method
        // flips it and the transformation together.
        if (viewBinding.value.pwShowIcon.isSelected) {
            // 当前可见，切换为不可见
            viewBinding.value.pwShowIcon.isSelected = false
            viewBinding.value.pwShowIcon.background =
                DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_pw_hide)
            // PasswordTransformationMethod masks the characters.
            viewBinding.value.pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            // 当前不可见，切换为可见
            viewBinding.value.pwShowIcon.isSelected = true
            viewBinding.value.pwShowIcon.background =
                DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_pw_show)
            // HideReturnsTransformationMethod shows the characters as typed.
            viewBinding.value.pwdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }

        // Called after the transformation change.
        viewBinding.value.pwdEt.updateClearIcon(false)
    }

    /**
     * 执行密码登录
     */
    private fun doPasswordLogin() {
        // The account is trimmed, so a field holding only spaces counts as empty.
        val account = viewBinding.value.phoneNumberEt.text.toString().trim()
        // The password stays "" outside the password modes, which then fails the length check
        // below.
        var password = ""
        when (loginMode) {
            MODE_MOBILE_PASSWORD, MODE_EMAIL_PASSWORD -> {
                password = viewBinding.value.pwdEt.text.toString().trim()
            }
        }

        // The phone hint is used only for MODE_MOBILE_PASSWORD; every other mode gets the email
        // hint.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(if (loginMode == MODE_MOBILE_PASSWORD) R.string.A3_1_Title_02_44 else R.string.Text_2003_L)
            return
        }
        // Minimum of 6 characters after trim: "abc12" is refused, "abc123" passes.
        if (password.length < 6) {
            ToastUtils.showToast(R.string.Text_1439_L)
            return
        }
        // 判断是否勾选协议
        if (!viewBinding.value.softwareLicenceText.isChecked()) {
            // 没有勾选协议
            showAgreementDialog(viewBinding.value.doLoginBtn)
            return
        }

        // The loading dialog is shown only after every local check has passed; the false argument
        // is passed to showLoadingDialog along with the message.
        showLoadingDialog(resources.getString(R.string.A2_1_Title_06_10), false)
        // 创建回调
        val callback: RequestCallback<LoginBean?> = object : RequestCallback<LoginBean?>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showIconToast(
                    R.drawable.ic_toast_fail, msg
                )
            }

            override fun onResult(result: ResultSupport<LoginBean?>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // A result without data goes through this callback's own onFailure, shown with the
                // E1_2_Text_03 message and the result status.
                if (result.data == null) {
                    onFailure(getString(R.string.E1_2_Text_03), result.status)
                } else {
                    // 显示成功提示
                    ToastUtils.showIconToast(
                        R.drawable.ic_toast_success, R.string.A2_1_Title_07_10
                    )
                    // 导航
                    LoginGuard.afterLogin(applicationContext, result.data)
                    // 关闭授权页并结束当前页面
                    viewBinding.value.phoneLayout.postDelayed({
                        OneKeyLoginHelper.quitAuthPage()
                        finish()
                    }, 1000)
                }
            }

        }

        // Password login sends no country code, only account, grant type and password.
        val loginParam = LoginParam()
        loginParam.account = account
        loginParam.grantType = "password"
        // The password is passed through MD5Util.encrypByMd5 before it goes into the request.
        loginParam.password = MD5Util.encrypByMd5(password)
        UserApi.requestToken(loginParam, callback)

    }

    /**
     * 执行验证码登录
     */
    private fun doCaptchaLogin() {
        // Code login checks the account, then the code, then the phone format (phone only), then
        // the agreement.
        val param = LoginParam()
        val account = viewBinding.value.phoneNumberEt.text.toString().trim()
        val captcha = viewBinding.value.verificationCodeEt.text.toString().trim()
        // Only phone accounts carry countryCode; email accounts send the account alone.
        if (isPhoneLogin) {
            param.account = account
            param.countryCode = countryInfo.phoneCode
        } else {
            param.account = account
        }

        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(if (isPhoneLogin) R.string.A3_1_Title_02_44 else R.string.Text_2003_L)
            return
        }

        // Codes shorter than 6 characters after trim are refused, e.g. "12345".
        if (TextUtils.isEmpty(captcha) || captcha.length < 6) {
            ToastUtils.showToast(R.string.C9_4_Text_01)
            return
        }

        // Phone-format validation applies only to phone code login.
        if (isPhoneLogin && !PhoneUtils.isValidPhone(param.account)) {
            ToastUtils.showToast(R.string.A2_2_Title_01_20)
            return
        }

        // 判断是否勾选协议
        if (!viewBinding.value.softwareLicenceText.isChecked()) {
            // 没有勾选协议
            showAgreementDialog(viewBinding.value.doLoginBtn)
            return
        }

        // The code is read again from the field for the request.
        param.captcha = viewBinding.value.verificationCodeEt.text?.trim().toString()
        param.grantType = "captcha"

        // 执行登录
        showLoadingDialog(resources.getString(R.string.A2_1_Title_06_10), false)
        // Shares tokenCallback with WeChat login.
        UserApi.requestToken(param, tokenCallback)

    }

    // 验证码/微信登录的回调
    private val tokenCallback = object : RequestCallback<LoginBean?>() {
        // A property initialiser, so it exists from construction even though it appears after
        // doCaptchaLogin; no click can reach it earlier.
        override fun onResult(result: ResultSupport<LoginBean?>) {
            if (isFinishing) return
            dismissLoading()
            if (result.data == null) {
                // Missing data is passed to onFailure with a generic message, which shows the fail
                // toast; the return skips the success path.
                onFailure(getString(R.string.E1_2_Text_03), result.status)
                return
            }
            // 登录成功
            ToastUtils.showIconToast(
                R.drawable.ic_toast_success,
                getString(R.string.A2_1_Title_07_10)
            )
            // 登录后跳转
            LoginGuard.afterLogin(applicationContext, result.data)
            // 关闭授权页并结束当前页面
            viewBinding.value.phoneLayout.postDelayed({
                // Runs after the one-second delay, like the password path.
                OneKeyLoginHelper.quitAuthPage()
                finish()
            }, 1000)
        }

        // Failure only dismisses loading and shows the message; the form is left as it is for
        // another attempt.
        override fun onFailure(msg: String, status: Int) {
            if (isFinishing) {
                return
            }
            dismissLoading()
            ToastUtils.showIconToast(R.drawable.ic_toast_fail, msg)
        }
    }

    /**
     * 微信授权码: 以 wx_code 登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxCodeEvent(event: WxCodeEvent) {
        // Events whose value is not a String are ignored.
        val code = event.value as? String ?: return
        val param = LoginParam()
        // The WeChat grant carries the auth code and the value from WxUtil.getWxCode() as the app
        // id.
        param.grantType = LoginParam.GrantType.WX_CODE
        param.wxCode = code
        param.wxAppId = WxUtil.getWxCode()
        // Reaches the same tokenCallback as code login, so success and failure look the same to
        // the user.
        showLoadingDialog(resources.getString(R.string.A2_1_Title_06_10), false)
        UserApi.requestToken(param, tokenCallback)
    }

    /**
     * Registration is what lets onWxCodeEvent receive WxCodeEvent, delivered on the main thread as
     * its annotation asks.
     */
    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    /***
     * 判断点击的位置是否在输入框之外
     *
     * @param v 视图对象
     * @param event 触摸事件
     * @return 如果v是输入框且点击在其之外则返回true,否则返回false
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {

        // Only an EditText can cause hiding; a null or non-EditText view returns false at the end.
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            // Window coordinates, compared with the touch event's own x and y.
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            // The comparisons are strict. With a field at left 40, top 300, width 600 and height
            // 120, a touch at (700, 350) is outside and returns true, while (100, 350) is inside.
            val right = left + v.width
            // 判断点击的位置是否在输入框外
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * 跳转注册页面
     */
    private fun gotoRegin(v: View) {
        //隐藏输入法
        DisplayViewUtils.hideSoftInput(v)

        // 跳转注册页面
        val intent = Intent(applicationContext, RegisterActivity::class.java)
        // The extra is isPhoneLogin, so the register page starts in the current account type.
        intent.putExtra("registerType", isPhoneLogin)
        startActivity(intent)
    }

    /**
     * 跳转找回密码页面
     */
    private fun gotoForgetPwd() {
        val intent = Intent(applicationContext, RetrievePasswordActivity::class.java)
        // Passes isPhoneLogin under "flag".
        intent.putExtra("flag", isPhoneLogin)
        startActivity(intent)
    }

    /**
     * The first title is chosen by Configuration.isDomestic; updateTitleText replaces it when
     * initViews calls refreshLoginMode.
     */
    override fun getTitleBarText(): String {
        return getString(if (Configuration.isDomestic) R.string.Text_2232_L else R.string.A_155_C_16)
    }

    override fun createContentView(): View {
        // applyStatusBarStyle runs before the binding root is handed back.
        applyStatusBarStyle()
        return viewBinding.value.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 国家区码
        if (requestCode == countryRequestCode && resultCode == RESULT_OK) {
            // 获取返回结果
            if (data != null) {
                // A missing or empty extra leaves the country and filter as they were.
                val countryCode = data.getStringExtra("countryCode")
                if (!TextUtils.isEmpty(countryCode)) {
                    // The filter is applied from the returned code before countryInfo is replaced,
                    // and the dial-code text is refreshed last.
                    updatePhoneFilter(countryCode)
                    countryInfo =
                        CountryCodeHelper.findCountryByCode(applicationContext, countryCode)
                    updateCountryCodeText()
                }
            }
        }
    }

    override fun initViews() {

        // The title text gets up to two lines, ellipsized at the end, a 54dp left margin and a
        // 12dp right margin.
        val titleBarContentText =
            viewBinding.value.titleLayout.titleBar.binding.titleText
        // 设置titleBar标题宽度
        titleBarContentText.maxWidth =
            DensityUtil.getDisplayWidth(this) - DensityUtil.dp2px(this, 54f)
        val contentLp =
            titleBarContentText.layoutParams as LinearLayout.LayoutParams
        contentLp.width = LinearLayout.LayoutParams.MATCH_PARENT
        contentLp.setMargins(
            DensityUtil.dp2px(this, 54f),
            0, DensityUtil.dp2px(this@LoginActivity, 12f), 0
        )
        titleBarContentText.maxLines = 2
        titleBarContentText.ellipsize = TextUtils.TruncateAt.END
        titleBarContentText.setLayoutParams(contentLp)

        // Without registration the whole register row is hidden, although its text is still set
        // later.
        if (!allowRegister) {
            DisplayViewUtils.setVisibilityIfChanged(
                viewBinding.value.layoutLaunchRegin,
                View.GONE
            )
        }

        // The submit button starts grey because the fields are empty.
        setSubmitEnabled(false)
        // countryInfo must be set here, before updatePhoneFilter, applyInputMode or
        // updateCountryCodeText read it.
        countryInfo =
            CountryCodeHelper.detectCountry(this)

        updatePhoneFilter(countryInfo.countryCode)

        // switchTarget is set before refreshLoginMode so the register-row text sees its start
        // value.
        updateSwitchButtonText(if (!allowRegister) LOGIN_TAB else REGISTER_TAB)
        // Phone when registration is off, email when it is on.
        isPhoneLogin = !allowRegister
        // allowRegister=false gives MODE_MOBILE_CODE with LOGIN_TAB; allowRegister=true gives
        // MODE_EMAIL_PASSWORD with REGISTER_TAB, keeping the tab and credential pairing.
        loginMode = when (allowRegister) {
            true ->  if (isPhoneLogin) MODE_MOBILE_PASSWORD else MODE_EMAIL_PASSWORD

            false -> if (isPhoneLogin) MODE_MOBILE_CODE else MODE_EMAIL_CODE
        }

        // Full redraw with the inputs cleared.
        refreshLoginMode(true)

        // Colours are applied after the mode redraw.
        applyTheme()

        // 输入框处于光标状态
        viewBinding.value.phoneNumberEt.postDelayed({ focusPhoneInput() }, 100)

        // from 为 1 时，左侧按钮使用关闭图标
        if (intent.getIntExtra("from", 0) == 1) {
            // The close icon follows isDarkTheme.
            setTitleBarLeftIcon(
                if (isDarkTheme) R.mipmap.icon_close_white else R.mipmap.icon_close_grey2
            )
        }

        //微信登录
        if (Configuration.isDomestic) {
            // The WeChat button appears and the app registers with WxUtil only when
            // Configuration.isDomestic is true.
            viewBinding.value.ivWeChat.visibility = View.VISIBLE
            WxUtil.registerApp(this)
        }

    }

    private fun focusPhoneInput() {
        // Called 100 ms after initViews, once the field has been laid out.
        viewBinding.value.phoneNumberEt.requestFocus()
        DisplayViewUtils.setViewFlagsDefault(viewBinding.value.phoneNumberEt)
    }

    /**
     * Every finish, including the delayed one after login, leaves with slide_out_to_bottom.
     */
    override fun finish() {
        super.finish()
        //关闭页面，底部向下动画
        overridePendingTransition(0, R.anim.slide_out_to_bottom)
    }

    /**
     * Clears the click listeners and the check listener that setEventListener installed.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.value.flagLayout.setOnClickListener(null)
        viewBinding.value.sendMobileVerificationCodeTv.setOnClickListener(null)
        viewBinding.value.sendEmailVerificationCodeTv.setOnClickListener(null)
        viewBinding.value.tvLoginForgetPwd.setOnClickListener(null)
        viewBinding.value.doLoginBtn.setOnClickListener(null)
        viewBinding.value.switchLoginMode.setOnClickListener(null)
        viewBinding.value.tvLaunchRegin.setOnClickListener(null)
        viewBinding.value.softwareLicenceText.setCheckListener(null)
        viewBinding.value.pwShowBtn.setOnClickListener(null)
        viewBinding.value.ivWeChat.setOnClickListener(null)
    }

    /**
     * 处理右侧标题点击,用于切换登录模式
     */
    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {

        // A title-bar tap swaps code and password for the current account type and stores the
        // opposite tab.
        when (switchTarget) {

            REGISTER_TAB -> {
                loginMode = if (isPhoneLogin)
                    MODE_MOBILE_CODE else MODE_EMAIL_CODE
                // Text is kept (false), so a typed account survives the credential switch.
                refreshLoginMode(false)
                updateSwitchButtonText(LOGIN_TAB)
            }

            LOGIN_TAB -> {
                loginMode = if (isPhoneLogin)
                    MODE_MOBILE_PASSWORD else MODE_EMAIL_PASSWORD
                refreshLoginMode(false)
                updateSwitchButtonText(REGISTER_TAB)
            }
        }

        // Recomputed because refreshLoginMode ran before updateSwitchButtonText changed
        // switchTarget. With registration off in phone code mode, a tap leads to
        // MODE_MOBILE_PASSWORD and REGISTER_TAB, so the row shows Text_1997_L.
        val loginText = if (isPhoneLogin) {
            if (allowRegister) {
                getString(R.string.A2_1_Title_04_24)
            } else {
                getString(if (switchTarget == REGISTER_TAB) R.string.Text_1997_L else R.string.Text_2081_L)
            }
        } else {
            if (allowRegister) {
                getString(R.string.A2_13_Title_03_24)
            } else {
                getString(if (switchTarget == REGISTER_TAB) R.string.Text_2034_L else R.string.Text_1993_L)
            }
        }

        viewBinding.value.tvLaunchRegin.text = loginText

    }

    /***
     * 点击事件
     *
     * @param v 视图对象
     */
    override fun onClick(v: View) {
        // When DisplayViewUtils.checkNetworkState() returns true, the tap is dropped before any
        // branch, including the password toggle.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v.id) {
            R.id.pwShowBtn -> {
                // 切换显示/隐藏密码
                togglePasswordVisibility()
            }

            R.id.flagLayout -> {
                //隐藏输入法
                DisplayViewUtils.hideSoftInput(v)

                // 选择国家码
                val intent = Intent(applicationContext, CountryActivity::class.java)
                // The reply is read in onActivityResult under countryRequestCode.
                startActivityForResult(intent, countryRequestCode)
            }

            R.id.sendMobileVerificationCodeTv -> {
                // A raw empty field returns without a message here; sendVerificationCode still
                // checks the trimmed text.
                if (viewBinding.value.phoneNumberEt.text.toString().isEmpty()) {
                    return
                }
                // 判断是否勾选协议
                if (!viewBinding.value.softwareLicenceText.isChecked()) {
                    // 没有勾选协议
                    showAgreementDialog(viewBinding.value.sendMobileVerificationCodeTv)
                    return
                }
                // The agreement is confirmed at this point; the countdown starts only after the
                // server replies.
                sendVerificationCode()
            }

            R.id.sendEmailVerificationCodeTv -> {
                if (viewBinding.value.phoneNumberEt.text.toString().isEmpty()) {
                    // The email control, unlike the phone one, shows a toast on an empty field.
                    ToastUtils.showToast(R.string.A2_14_Text_01)
                    return
                }
                // 判断是否勾选协议
                if (!viewBinding.value.softwareLicenceText.isChecked()) {
                    // 没有勾选协议
                    showAgreementDialog(viewBinding.value.sendEmailVerificationCodeTv)
                    return
                }
                sendVerificationCode()
            }

            // 登录
            R.id.doLoginBtn -> {
                // 隐藏键盘
                DisplayViewUtils.hideKeyboardForActivity(this@LoginActivity)
                // Password modes use doPasswordLogin; anything else, including both code modes,
                // uses doCaptchaLogin.
                when (loginMode) {
                    MODE_MOBILE_PASSWORD, MODE_EMAIL_PASSWORD -> doPasswordLogin()
                    else -> doCaptchaLogin()
                }
            }

            // 切换登录模式（邮箱/手机号）
            R.id.switchLoginMode -> {

                // Switches the account type and keeps the credential: MODE_MOBILE_CODE becomes
                // MODE_EMAIL_CODE, and the else branch turns MODE_EMAIL_PASSWORD into
                // MODE_MOBILE_PASSWORD.
                isPhoneLogin = !isPhoneLogin
                loginMode = when (loginMode) {
                    MODE_MOBILE_CODE -> MODE_EMAIL_CODE
                    MODE_MOBILE_PASSWORD -> MODE_EMAIL_PASSWORD
                    MODE_EMAIL_CODE -> MODE_MOBILE_CODE
                    else -> MODE_MOBILE_PASSWORD
                }

                // Cleared after loginMode changes, so the text watcher already sees the new mode
                // when it greys out the send control.
                viewBinding.value.phoneNumberEt.setText("")

                // This rule uses loginMode, while updateSwitchButtonText uses switchTab for the
                // same text choice.
                val loginBtnText =
                    if (!allowRegister && loginMode == MODE_MOBILE_CODE && isPhoneLogin) {
                        getString(R.string.Text_1988_L)
                    } else {
                        getString(R.string.BT_11)
                    }

                viewBinding.value.doLoginBtn.text = loginBtnText
                // Also clears the password and code fields.
                refreshLoginMode(true)

            }

            // 忘记密码
            R.id.tvLoginForgetPwd -> {
                // 找回密码
                gotoForgetPwd()
            }

            // 创建账号/立即注册
            R.id.tvLaunchRegin -> {
                // 注册
                gotoRegin(v)
            }

            //微信登录
            R.id.ivWeChat -> {
                // Only requests authorisation; the reply comes back as a WxCodeEvent to
                // onWxCodeEvent.
                WxUtil.requestAuthCode(this, "wechat_sdk_login_normal")
            }

            else -> {}
        }

        // After the password toggle, focus stays in pwdEt if it already has it, so the keyboard
        // target does not move.
        if (v.id == R.id.pwShowBtn) {
            if (viewBinding.value.pwdEt.hasFocus()) {
                return
            }
        }

        // Any other tapped view takes focus, which pulls focus off the input fields.
        v.isFocusableInTouchMode = true
        v.requestFocus()
    }

    /**
     * 行为验证通过
     */
    override fun onBehaviorVerificationSuccess() {
        // The second half of the 1401 loop: the same send runs again after verification.
        if (isFinishing) return
        // 验证通过，发送验证码
        sendVerificationCode()
    }

    /**
     * 重写触摸事件分发,用于隐藏键盘
     *
     * @param ev 触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Keyboard hiding is decided only on ACTION_DOWN.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // 1. 点击密码"可见"图标时，不隐藏键盘
            if (v != null && v.id == R.id.pwShowBtn) {
                return super.dispatchTouchEvent(ev)
            }
            // A down touch outside the focused EditText hides the keyboard and clears focus, then
            // the event is still dispatched normally.
            if (isShouldHideInput(v, ev)) {
                DisplayViewUtils.hideSoftInput(v)
                v?.clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        // For other actions this is the same window-then-onTouchEvent order
        // Activity.dispatchTouchEvent uses.
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

    override fun onTitleBarBackIconClick(view: View?) {
        // The back icon acts exactly like the system back key.
        onBackPressed()
    }

    /**
     * 开始验证流程
     */
    private fun startVerification() {
        // Passes the account trimmed the same way as the email path in sendVerificationCode.
        startVerify(viewBinding.value.phoneNumberEt.text.toString().trim() { it <= ' ' })
    }

    /**
     * 绑定事件监听器
     */
    override fun setEventListener() {
        // This activity is the single click listener; onClick tells the views apart by id.
        super.setEventListener()
        viewBinding.value.flagLayout.setOnClickListener(this)
        viewBinding.value.sendMobileVerificationCodeTv.setOnClickListener(this)
        viewBinding.value.sendEmailVerificationCodeTv.setOnClickListener(this)
        viewBinding.value.tvLoginForgetPwd.setOnClickListener(this)
        viewBinding.value.doLoginBtn.setOnClickListener(this)
        viewBinding.value.switchLoginMode.setOnClickListener(this)
        viewBinding.value.tvLaunchRegin.setOnClickListener(this)
        //手机号监听
        viewBinding.value.phoneNumberEt.addTextChangedListener(
            InputTextWatcher(
                viewBinding.value.phoneNumberEt
            )
        )
        //密码监听
        viewBinding.value.pwdEt.addTextChangedListener(
            InputTextWatcher(
                viewBinding.value.pwdEt
            )
        )
        //验证码监听
        viewBinding.value.verificationCodeEt.addTextChangedListener(
            InputTextWatcher(
                viewBinding.value.verificationCodeEt
            )
        )
        // 协议选择
        viewBinding.value.softwareLicenceText.setCheckListener(verifyCallback)
        // pwShowBtn and ivWeChat also go through onClick, where the network check applies to them
        // too.
        viewBinding.value.pwShowBtn.setOnClickListener(this)
        viewBinding.value.ivWeChat.setOnClickListener(this)

    }

    override fun onDestroy() {
        // Both timers are cancelled and cleared before super.onDestroy, so no tick or finish
        // callback reaches the views afterwards.
        mobileTimer?.cancel()
        mobileTimer = null
        emailTimer?.cancel()
        emailTimer = null
        super.onDestroy()
    }

    /**
     * 输入框监听器
     */
    inner class InputTextWatcher(private val editText: EditText) : TextWatcher {
        /**
         * Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Each watcher is tied to one EditText, and its id picks the branch.
         */
        override fun afterTextChanged(s: Editable) {

            // Account edits update the send control in code modes, e.g. the first typed character
            // enables it and deleting the last greys it.
            if (editText.id == R.id.phoneNumberEt) {

                //判断邮箱登录+验证码登录或者手机号登录+验证码登录
                if (loginMode == MODE_EMAIL_CODE || loginMode == MODE_MOBILE_CODE) {
                    // Password modes skip this, so the hidden send controls keep their look.
                    setSendCodeEnabled(s.isNotEmpty())
                }
                //更新提交按钮状态
                updateSubmitState()

            } else if (editText.id == R.id.pwdEt) {
                // 密码
                updateSubmitState()

            } else if (editText.id == R.id.verificationCodeEt) {
                // 验证码
                updateSubmitState()
            }
        }
    }

    /**
     * Mode values 0–3 are compared only with loginMode, and tab values 10–11 only with
     * switchTarget.
     */
    companion object {
        /**
         * The mode numbering is used directly in the switchLoginMode mapping and the when
         * branches; new modes need a branch in each.
         */
        private const val MODE_MOBILE_CODE = 0 // 手机号 + 验证码登录
        private const val MODE_MOBILE_PASSWORD = 1 // 手机号 + 密码登录
        private const val MODE_EMAIL_CODE = 2 // 邮箱 + 验证码登录
        private const val MODE_EMAIL_PASSWORD = 3 // 邮箱 + 密码登录
        private const val REGISTER_TAB = 10    // 注册tab
        private const val LOGIN_TAB = 11 // 登录tab
    }
}
