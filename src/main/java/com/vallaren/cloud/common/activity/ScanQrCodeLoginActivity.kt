/*
 * Shows a screen that confirms a login request taken from a scanned code, which arrives as the
 * "data" intent extra. onInitView splits the extra into appId and loginCode. It then fills the
 * hint, avatar and nickname from UserSessionStore, and switches to dark colours when ThemeManager
 * reports dark mode. Tapping tvLogin passes both values to the view model's confirmLogin, and the
 * LiveData observers close the screen with a toast.
 */
package com.vallaren.cloud.common.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.user.LoginParam
import com.vallaren.cloud.common.model.ScanQrCodeLoginViewModel
import com.vallaren.cloud.databinding.ScanQrCodeLoginActivityBinding
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader

class ScanQrCodeLoginActivity : BaseMVVMActivity<ScanQrCodeLoginActivityBinding, ScanQrCodeLoginViewModel>(), View.OnClickListener {
    /**
     * Both stay empty until onInitView parses the extra; onClick and the qrCodeLiveData observer
     * read them afterwards.
     */
    private var appId: String = ""
    private var loginCode: String = ""
    override fun createViewBinding(): ScanQrCodeLoginActivityBinding {
        applyStatusBarStyle()
        return ScanQrCodeLoginActivityBinding.inflate(layoutInflater)
    }

    /**
     * Undoes the click listeners that setEventListener registers on the same two views.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.tvLogin.setOnClickListener(null)
        binding.btnBack.setOnClickListener(null)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        val data = intent.getStringExtra("data")
        // A missing or empty extra closes the screen before anything is parsed.
        if (TextUtils.isEmpty(data)) {
            finish()
            return
        }
        // Expected format: "<appId>&&<loginCode>"
        val split = data!!.split("&&")
        if (split.size <= 1)
            return
        // For data "abc&&xyz", appId becomes "abc" and loginCode "xyz"; any parts after a second
        // "&&" are ignored.
        appId = split[0]
        loginCode = split[1]
        // The extra hint text appears only when appId matches the watch app id; otherwise two
        // spaces fill the format slot.
        val text = if (LoginParam.getWatchAppId() == appId) {
            getString(R.string.Text_2281_L)
        } else {
            "  "
        }
        binding.tvHint.text = String.format(getString(R.string.Text_2280_L), text)
        val headImg = UserSessionStore.getInstance().getHeadImg()
        if (headImg != null) {
            ImageLoader.getInstance().displayImage(this, headImg, binding.ivImage)
        }
        binding.tvNickName.text = UserSessionStore.getInstance().nickname
        applyDarkTheme()
    }

    private fun applyDarkTheme() {
        val json = ThemeManager.Companion.getInstance().isDarkMode()
        setDarkMode(json)
        if (json) {
            val white = DisplayViewUtils.getColorCompat(this, R.color.white)
            binding.rootLayout.setBackgroundResource(R.color.app_bg_dark)
            binding.tvTitle.setTextColor(white)
            binding.clLayout.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.tvNickName.setTextColor(white)
            binding.tvLogin.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.tvLogin.setTextColor(white)
        }
    }

    /**
     * This works only once setEventListener has registered this activity as the listener for
     * tvLogin and btnBack.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvLogin -> {
                viewModel.confirmLogin(this, loginCode, appId)
            }

            R.id.btnBack -> {
                finish()
            }
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.tvLogin.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        // A non-null code is confirmed again with the stored appId; null shows an error toast and
        // closes.
        viewModel.qrCodeLiveData.observe(this) {
            if (it != null) {
                viewModel.confirmLogin(this, it, appId)
            } else {
                showToast(getString(R.string.A2_1_Title_08_10))
                finish()
            }
        }
        // Every emission shows the same toast and closes, whatever its value.
        viewModel.loginResultLiveData.observe(this) {
            showToast(getString(R.string.A2_1_Title_07_10))
            finish()
        }
    }

    override fun getViewModelClass(): Class<ScanQrCodeLoginViewModel> {
        return ScanQrCodeLoginViewModel::class.java
    }
}
