/*
 * Collects a five-character code and refuses it if it is all zeros or matches the comma-separated
 * list of existing codes passed in. It also lets the user pick an expiry and hands the encrypted
 * code to FamilyUpdateKeyNameActivity. The launch helper puts the old codes, sn and id into the
 * intent, onInitView reads them back, and submit forwards sn and id unchanged. The input view
 * drives the submit button: onTextChange enables it at five characters, and onInputOver may
 * disable it again. Screen colors follow the theme's dark mode and are applied in trans.
 */
package com.vallaren.cloud.modules.family.pwd

import app.config.ThemeManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.FamilyPwdCreateOrUpdateActivityBinding
import com.vallaren.cloud.modules.family.FamilyExpirePicker
import com.vallaren.cloud.modules.family.FamilyUpdateKeyNameActivity
import com.vallaren.cloud.modules.family.model.FamilyPwdViewModel
import com.vallaren.cloud.utils.AesUtil
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.view.PasswordInputEditText
import app.config.AppConfig
import log.Logger2
import app.car.security.CarSecurityHelper
import app.toast2.ToastUtils

/**
 * Registered as the input-over listener of tvPwdValue in setEventListener and removed in
 * clearEventListener, so onInputOver only runs between those two calls.
 */
class FamilyPwdCreateOrUpdateActivity : BaseMVVMActivity<FamilyPwdCreateOrUpdateActivityBinding, FamilyPwdViewModel>(), PasswordInputEditText.OnInputOverListener {

    private var sn: String? = null
    private var cardId: String? = null

    /**
     * Comma-separated codes already in use, as given to launch; null when launch got null or an
     * empty string, in which case containsOldCode returns false.
     */
    private var oldCodes: String? = null

    /**
     * Looks for an exact match with each comma-separated entry: with oldCodes "12345,67890", pwd
     * "67890" gives true and "6789" gives false.
     */
    private fun containsOldCode(pwd: String): Boolean {
        if (oldCodes != null) {
            val codes = oldCodes!!.split(",")
            for (code in codes) {
                if (pwd == code) {
                    return true
                }
            }
        }
        return false
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Each extra is absent when launch received a null or empty value, so the matching field
        // stays null.
        sn = intent.getStringExtra("sn")
        oldCodes = intent.getStringExtra(KEY_OLD_CODE)
        cardId = intent.getStringExtra("id")
    }

    private fun focusInput(activity: FamilyPwdCreateOrUpdateActivity) {
        activity.binding.tvPwdValue.requestFocus()
        DisplayViewUtils.setViewFlagsDefault(activity.binding.tvPwdValue)
    }

    override fun initViews() {
        applyStatusBarStyle()
        initTitleBar()
        super.initViews()
        applyStatusBarStyle()
        // trans runs after super.initViews, so its theme colors and status bar style are the last
        // ones applied here.
        trans()
        binding.titleView.text = getString(R.string.Text_2352_L)
        val activity = this
        // Focus is requested 100 ms later through the input view's message queue rather than at
        // once.
        binding.tvPwdValue.postDelayed({ focusInput(activity) }, 100)
        setSubmitEnabled(false)
    }

    private fun showSelector() {
        val txt = binding.pwdExTimeView.text.toString()
        FamilyExpirePicker().showExpirePicker(this, txt, object : FamilyExpirePicker.OnExpireSelectedListener {
            override fun onSelected(selectedTxt: String, selectedIndex: Int) {
                binding.pwdExTimeView.text = selectedTxt
            }
        })
    }

    /**
     * The disabled button is dimmed to half opacity so its state is visible.
     */
    private fun setSubmitEnabled(enable: Boolean) {
        binding.pwdSubmitView.isEnabled = enable
        binding.pwdSubmitView.alpha = if (enable) {
            1f
        } else {
            0.5f
        }
    }

    override fun onInputOver(text: String?) {
        if (text == null) {
            return
        }
        // Only the length is logged, never the typed code.
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "input length=" + text.length)
        }
        // An all-zero code is refused before the reuse check, even when it would not match any old
        // code; a refused code leaves submit off.
        setSubmitEnabled(false)
        if ("00000" == text) {
            ToastUtils.showToast(getString(R.string.Text_2418_L))
            binding.tvPwdValue.setVerifyCodeError(true)
        } else if (containsOldCode(CarSecurityHelper.parsePassword(text).toString())) {
            ToastUtils.showToast(getString(R.string.Text_2419_L))
            binding.tvPwdValue.setVerifyCodeError(true)
        } else {
            setSubmitEnabled(true)
        }
    }

    override fun onTextChange(text: String?) {
        super.onTextChange(text)
        val validCount = if (null == text) 0 else text.length
        // Submit is enabled only at exactly five characters, e.g. "1234" keeps it disabled;
        // onInputOver, which follows at five, turns it off again for a refused code.
        setSubmitEnabled(validCount == 5)
    }

    private fun submit() {
        // The code goes from the input through parsePassword and then AesUtil.encrypt, and any
        // line breaks in the encrypted text are removed before it is forwarded.
        val pwdInput = binding.tvPwdValue.inputText
        val enPwdInput = CarSecurityHelper.parsePassword(pwdInput).toString()
        val aesPwdInput = AesUtil.encrypt(enPwdInput).replace("\n", "")
        val expire: String = FamilyExpirePicker.toExpireValue(this, binding.pwdExTimeView.text.toString().trim())
        // An empty expiry value becomes -1; any other value must parse as an Int, or toInt throws
        // NumberFormatException.
        val expireTime = if (expire == "") -1 else expire.toInt()
        // sn and cardId pass through unchanged from the intent and may be null.
        FamilyUpdateKeyNameActivity.start(this, 2, true, sn, cardId, aesPwdInput, expireTime)
    }

    override fun setEventListener() {
        super.setEventListener()
        val activity = this
        // The expiry field opens the picker, which writes the chosen text back into the same field
        // for submit to read.
        binding.pwdExTimeView.setOnClickListener { view ->
            onSnFieldClick(activity, view)
        }
        binding.pwdSubmitView.setOnClickListener { view ->
            onSubmitClick(activity, view)
        }
        binding.tvPwdValue.setOnInputOverListener(this)
    }

    private fun onSnFieldClick(activity: FamilyPwdCreateOrUpdateActivity, view: View) {
        activity.showSelector()
    }

    private fun onSubmitClick(activity: FamilyPwdCreateOrUpdateActivity, view: View) {
        activity.submit()
    }

    /**
     * Removes the submit and input-over listeners set in setEventListener.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.pwdSubmitView.setOnClickListener(null)
        binding.tvPwdValue.setOnInputOverListener(null)
    }

    override fun createViewBinding(): FamilyPwdCreateOrUpdateActivityBinding {
        return FamilyPwdCreateOrUpdateActivityBinding.inflate(layoutInflater)
    }

    /**
     * The visible title is set on titleView in initViews instead.
     */
    override fun getTitleBarText(): String {
        return ""
    }

    override fun onTitleBarBackIconClick(view: View?) {
        finish()
    }

    override fun getViewModelClass(): Class<FamilyPwdViewModel> {
        return FamilyPwdViewModel::class.java
    }

    /**
     * Both branches color the root, title bar, back icon and input; only the dark branch also
     * restyles the title text, expiry field and submit button.
     */
    private fun trans() {
        val transStatusBar = ThemeManager.getInstance().isDarkMode()
        applyStatusBarStyle(transStatusBar)
        if (transStatusBar) {
            val componentColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val componentDrawableColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootLayout.setBackgroundColor(componentColor)
            binding.titleBar.titleBarLayout.setBackgroundColor(componentColor)
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleView.setTextColor(componentDrawableColor)
            binding.pwdExTimeView.setTextColor(componentDrawableColor)
            binding.pwdExTimeView.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.pwdSubmitView.setTextColor(componentDrawableColor)
            binding.pwdSubmitView.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.tvPwdValue.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
            binding.tvPwdValue.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_303133))
            binding.tvPwdValue.setDstColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
        } else {
            val bgGrayColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            binding.rootLayout.setBackgroundColor(bgGrayColor)
            binding.titleBar.titleBarLayout.setBackgroundColor(bgGrayColor)
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.tvPwdValue.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.black))
            binding.tvPwdValue.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.white))
            binding.tvPwdValue.setDstColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_light))
        }
    }

    companion object {
        private const val TAG = "FamilyPwdCreateOrUpdateActivity"
        private const val KEY_OLD_CODE = "key_old_code"

        /**
         * Each extra is added only when its value is neither null nor empty, so callers may leave
         * out any of them.
         */
        fun launch(context: Context, oldCodes: String? = null, sn: String? = null, cardId: String? = null) {
            val intent = Intent(context, FamilyPwdCreateOrUpdateActivity::class.java)
            if (!TextUtils.isEmpty(oldCodes)) {
                intent.putExtra(KEY_OLD_CODE, oldCodes)
            }
            if (!TextUtils.isEmpty(sn)) {
                intent.putExtra("sn", sn)
            }
            if (!TextUtils.isEmpty(cardId)) {
                intent.putExtra("id", cardId)
            }
            context.startActivity(intent)
        }
    }
}
