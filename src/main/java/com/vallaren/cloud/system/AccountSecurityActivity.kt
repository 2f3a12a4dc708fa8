/*
 * Shows the account-security screen, a list of six rows whose clicks open the profile, phone,
 * email, password, third-party-account and account-cancellation flows. The activity is its own
 * click listener: setEventListener attaches it to every row and clearEventListener detaches it
 * again. onInitView fills the phone and email rows with masked values read from UserSessionStore.
 * initViews decides which rows are visible and whether the dark styling is applied. The
 * cancellation row goes through CancelAccountDialog, whose confirm callback opens the
 * verification-code screen.
 */
package com.vallaren.cloud.system

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.AccountSecurityActivityBinding
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.modules.user.ManagerThirdAccountActivity
import com.vallaren.cloud.modules.user.UpdateAccountActivity
import com.vallaren.cloud.modules.user.UpdatePwdActivity
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.PhoneNoUtils as PhoneUtils
import app.config.AppConfig
import app.config.ThemeManager

class AccountSecurityActivity : BaseActivityNew(), View.OnClickListener {
    private val logTag = "SettingsActivityTag"
    /**
     * Created on the first click on the cancel row and reused afterwards; it holds this activity
     * and a callback that calls ActivityNavigator.openSendVerifyCode with the "cancel_account"
     * argument.
     */
    private var cancelAccountDialog: CancelAccountDialog? = null
    /**
     * Read once when the activity is constructed; initViews uses this snapshot both for
     * setDarkMode and to decide whether applyDarkStyle runs, so a theme switch while the screen is
     * open is not picked up.
     */
    private var isDarkMode: Boolean = ThemeManager.getInstance().isDarkMode()

    private val viewBinding by lazy { AccountSecurityActivityBinding.inflate(layoutInflater) }

    /**
     * 根据主题调整UI样式
     */
    private fun applyDarkStyle() {
        // Gives the root, the info block and the info and cancel rows dark backgrounds, turns
        // every row's left text white, darkens the divider under the phone and email rows, and
        // shows the dark right arrow on all six rows.
        viewBinding.rootContentView.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                this, R.color.app_bg_dark
            )
        )
        viewBinding.infoLayout.setBackground(
            DisplayViewUtils.getDrawableCompat(
                this, R.drawable.rect_303133_r10
            )
        )
        viewBinding.accountInfoBtn.background =
            DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
        viewBinding.accountCancelBtn.background =
            DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)

        val textColor = DisplayViewUtils.getColorCompat(this, R.color.white)

        viewBinding.accountInfoBtn.setLeftTextColor(textColor)
        viewBinding.accountPhoneBtn.setLeftTextColor(textColor)
        viewBinding.accountEmailBtn.setLeftTextColor(textColor)
        viewBinding.accountPwBtn.setLeftTextColor(textColor)
        viewBinding.thirdAccountBtn.setLeftTextColor(textColor)
        viewBinding.accountCancelBtn.setLeftTextColor(textColor)

        viewBinding.accountPhoneBtn.bottomLine.setBackgroundColor(
            DisplayViewUtils.getColorCompat(this, R.color.line_dark)
        )
        viewBinding.accountEmailBtn.bottomLine.setBackgroundColor(
            DisplayViewUtils.getColorCompat(this, R.color.line_dark)
        )

        val arrow = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_right_dark)

        viewBinding.accountInfoBtn.apply { setRightIconVisible(true); setRightIconDrawable(arrow) }
        viewBinding.accountPhoneBtn.apply { setRightIconVisible(true); setRightIconDrawable(arrow) }
        viewBinding.accountEmailBtn.apply { setRightIconVisible(true); setRightIconDrawable(arrow) }
        viewBinding.accountPwBtn.apply { setRightIconVisible(true); setRightIconDrawable(arrow) }
        viewBinding.thirdAccountBtn.apply { setRightIconVisible(true); setRightIconDrawable(arrow) }
        viewBinding.accountCancelBtn.apply { setRightIconVisible(true); setRightIconDrawable(arrow) }
    }

    /**
     * Detaches the activity from the same six rows that setEventListener attaches it to, so the
     * two lists must stay in step when rows are added or removed.
     */
    override fun clearEventListener() {
        viewBinding.accountInfoBtn.setOnClickListener(null)
        viewBinding.accountPhoneBtn.setOnClickListener(null)
        viewBinding.accountEmailBtn.setOnClickListener(null)
        viewBinding.accountPwBtn.setOnClickListener(null)
        viewBinding.thirdAccountBtn.setOnClickListener(null)
        viewBinding.accountCancelBtn.setOnClickListener(null)
    }


    override fun createContentView(): View {
        // The status-bar style is applied before the root view is returned; viewBinding inflates
        // lazily on this first access.
        applyStatusBarStyle()
        return viewBinding.root
    }


    override fun onInitView(savedInstanceState: Bundle?) {
        val sessionStore = UserSessionStore.getInstance()
        // When the store instance is null, both rows keep whatever text the layout gives them.
        if (sessionStore != null) {
            // Keeps the first two and last two characters and stars the rest, so 13812345678
            // becomes 13*******78; a null, empty or four-character-or-shorter number gives an
            // empty string instead.
            val mobileMasked = sessionStore.mobile?.takeIf { it.isNotEmpty() && it.length > 4 }?.let { phone ->
                "${phone.substring(0, 2)}${"*".repeat(phone.length - 4)}${phone.substring(phone.length - 2)}"
            } ?: ""
            // The masked number, not the raw one, is combined with the stored country code for
            // display.
            viewBinding.accountPhoneBtn.setRightText(PhoneUtils.formatPhone(sessionStore.countrycode, mobileMasked))

            val emailMasked = sessionStore.email
                ?.takeIf { it.isNotEmpty() }
                ?.indexOf("@")
                ?.takeIf { it != -1 && it > 2 }
                ?.let { index ->
                    "${sessionStore.email.substring(0, 1)}${"*".repeat(index - 1)}${sessionStore.email.substring(index)}"
                } ?: ""
            viewBinding.accountEmailBtn.setRightText(emailMasked)
        }
    }

    override fun initViews() {
        //主题设置
        setDarkMode(isDarkMode)
        //邮箱账号绑定
        if (AppConfig.isOverseas) {
            // The email row is only made visible here, for overseas builds; in other builds it
            // keeps the visibility set in the layout.
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.accountEmailBtn, View.VISIBLE)
        }
        if (isDarkMode) {
            applyDarkStyle()
        }
        // Overseas builds hide the third-party-account row, so its click branch is only reachable
        // in other builds.
        if (AppConfig.isOverseas) {
            //隐藏第三方登录
            viewBinding.thirdAccountBtn.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // Every row click is dropped before any branch runs when
        // DisplayViewUtils.checkNetworkState() returns true.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v.id) {
            R.id.accountInfoBtn -> ActivityNavigator.openUserInfoFromApp(this, null)
            R.id.accountPhoneBtn -> {
                // The raw, unmasked number is sent to UpdateAccountActivity as extra_phone,
                // together with the "person_phone_register" origin tag.
                val phone = UserSessionStore.getInstance().mobile
                val intent = Intent(this@AccountSecurityActivity, UpdateAccountActivity::class.java)
                intent.putExtra("from", "person_phone_register")
                intent.putExtra("extra_phone", phone)
                startActivity(intent)
            }

            R.id.accountEmailBtn -> {
                // The email row mirrors the phone row, passing the unmasked address as extra_email
                // with the "person_email_register" origin tag.
                val email = UserSessionStore.getInstance().email
                val intent = Intent(applicationContext, UpdateAccountActivity::class.java)
                intent.putExtra("from", "person_email_register")
                intent.putExtra("extra_email", email)
                startActivity(intent)
            }

            R.id.accountPwBtn -> {
                // Password changes and, further down, third-party account management both stop
                // here when LoginGuard.needLogin returns true.
                if (LoginGuard.needLogin(applicationContext)) return
                startActivity(Intent(applicationContext, UpdatePwdActivity::class.java))
            }

            R.id.accountCancelBtn -> {
                //注销账号
                if (cancelAccountDialog == null) {
                    cancelAccountDialog = CancelAccountDialog(this) { view: View? ->
                        ActivityNavigator.openSendVerifyCode(
                            applicationContext,
                            "cancel_account"
                        )
                    }
                }
                cancelAccountDialog!!.showStep1Dialog()
            }

            R.id.thirdAccountBtn -> {
                if (LoginGuard.needLogin(applicationContext)) return
                //第三方登录
                startActivity(
                    Intent(
                        applicationContext,
                        ManagerThirdAccountActivity::class.java
                    )
                )
            }

            else -> {}
        }
    }

    override fun setEventListener() {
        // Registers this activity on each row; onClick tells the rows apart by view id.
        viewBinding.accountInfoBtn.setOnClickListener(this)
        viewBinding.accountPhoneBtn.setOnClickListener(this)
        viewBinding.accountEmailBtn.setOnClickListener(this)
        viewBinding.accountPwBtn.setOnClickListener(this)
        viewBinding.thirdAccountBtn.setOnClickListener(this)
        viewBinding.accountCancelBtn.setOnClickListener(this)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_2083_L)
    }
}
