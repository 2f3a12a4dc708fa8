/*
 * Edits the user's personal signature and submits it to the server. The text field starts with the
 * signature held in UserSessionStore. A text watcher keeps the character counter current and
 * enables the right title button only while the text differs from that starting value. Pressing
 * the button shows a loading dialog and sends the text through AccountManager.
 * SignatureSubmitCallback then either stores the new value, posts an AccountUpdateEvent and closes
 * the screen, or shows the error message and keeps the screen open.
 */
package com.vallaren.cloud.modules.user

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.UserInputSignatureActivityBinding
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.config.AppConfig
import app.config.ThemeManager
import app.event.AccountUpdateEvent
import org.greenrobot.eventbus.EventBus
import app.toast2.ToastUtils

/**
 * 个性签名
 */
class UserInputSignatureActivity : BaseActivityNew() {

    private lateinit var viewBinding: UserInputSignatureActivityBinding
    /**
     * Captured at construction and used as the baseline for the save button: with "hi" stored,
     * typing "hi!" enables it and deleting back to "hi" disables it again.
     */
    private val originalSignature = UserSessionStore.getInstance().getPersonalSignature()
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            updateCountText(s.length)
            setTitleBarRightEnabled(s.toString() != originalSignature)
        }
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        viewBinding = UserInputSignatureActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        super.initViews()
        // Disabled at start because the field is filled with the unchanged signature.
        setTitleBarRightEnabled(false)
        setTitleBarRightText(getString(R.string.BT_25))
        viewBinding.inputEt.setText(originalSignature)
        updateCountText(originalSignature.length)
        applyDarkTheme()
        setBackgroundAlpha(0.7f)
    }

    private fun applyDarkTheme() {
        if (ThemeManager.getInstance().isDarkMode()) {
            val color = DisplayViewUtils.getColorCompat(this,R.color.i_white)
            viewBinding.contentRootView.setBackgroundColor(DisplayViewUtils.getColorCompat(this,R.color.black))
            viewBinding.inputLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(this,R.color.color_292929))
            viewBinding.inputEt.setTextColor(color)
            viewBinding.textSizeTv.setTextColor(color)
        }
    }

    /**
     * Shows "n / 60" and caps the field at 60 characters. It runs on every edit, and once at start
     * with the stored signature's length.
     */
    private fun updateCountText(textCount: Int) {
        if (AppConfig.isDomestic) {
            viewBinding.textSizeTv.text =
                "$textCount / 60"
            viewBinding.inputEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(60))
        } else {
            viewBinding.textSizeTv.text =
                "$textCount / 60"
            viewBinding.inputEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(60))
        }
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        submitSignature()
    }

    private fun submitSignature() {
        // The text is read once here and handed to the callback, so the session store later
        // receives exactly what was sent, even if the field changes during the request.
        val inputText = viewBinding.inputEt.text.toString()
        showLoadingDialog()
        UserApi.updateSignature(inputText, SignatureSubmitCallback(inputText, this))
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.inputEt.addTextChangedListener(textWatcher)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.inputEt.removeTextChangedListener(textWatcher)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.E_309_C_12)
    }

    private class SignatureSubmitCallback(
        private val signature: String,
        private val activity: UserInputSignatureActivity
    ) : RequestCallback<String>() {

        /**
         * The store update and event post run even when the activity is already finishing, so
         * other listeners still get the new signature; only the dialog dismissal and finish are
         * skipped.
         */
        override fun onResult(result: ResultSupport<String>) {
            // 信息更新成功
            UserSessionStore.getInstance().setPersonalSignature(signature)
            EventBus.getDefault().post(AccountUpdateEvent(512))

            if (activity.isFinishing) {
                return
            }
            activity.dismissLoading()
            activity.finish()
        }

        /**
         * The stored signature is left unchanged, and the screen stays open with the entered text
         * still in the field.
         */
        override fun onFailure(msg: String, status: Int) {
            if (activity.isFinishing) {
                return
            }
            activity.dismissLoading()
            ToastUtils.show(msg)
        }
    }
}
