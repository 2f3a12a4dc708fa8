/*
 * Shows a static FAQ screen backed by the plain BaseViewModel, with an empty title-bar text. Its
 * only behaviour is closing on the back icon and, during initViews, colouring the root, the title
 * bar and the FAQ block for the current theme.
 */
package com.vallaren.cloud.modules.family.nfc

import android.content.Context
import android.content.Intent
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.databinding.FamilyNfcFaqActivityBinding
import com.vallaren.cloud.utils.DisplayViewUtils
import app.config.ThemeManager

class FamilyNfcFaqActivity : BaseMVVMActivity<FamilyNfcFaqActivityBinding, BaseViewModel>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FamilyNfcFaqActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The empty title-bar text leaves the heading to the layout's own titleView, which trans()
     * recolours in dark mode.
     */
    override fun getTitleBarText(): String {
        return ""
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createViewBinding(): FamilyNfcFaqActivityBinding {
        return FamilyNfcFaqActivityBinding.inflate(layoutInflater)
    }

    override fun onTitleBarBackIconClick(view: View?) {
        finish()
    }

    /**
     * Both bars must be prepared before super.initViews(); trans() runs last so that its
     * colors win.
     */
    override fun initViews() {
        initTitleBar()
        applyStatusBarStyle()
        super.initViews()

        initTitleBar()
        trans()
    }

    /**
     * Dark mode sets the background of llFaq and the text colour of titleView; light mode sets
     * neither, so both keep their layout styling and only the root, title bar and back icon
     * change.
     */
    private fun trans() {
        val isDark = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isDark)
        if (isDark) {
            val bgDarkMc = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val white = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootLayout.setBackgroundColor(bgDarkMc)
            binding.titleBar.titleBarLayout.setBackgroundColor(bgDarkMc)
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleView.setTextColor(white)
            binding.llFaq.setBackgroundResource(R.drawable.rect_303133_r10)
        } else {
            val bgMc = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            binding.rootLayout.setBackgroundColor(bgMc)
            binding.titleBar.titleBarLayout.setBackgroundColor(bgMc)
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_gray)
        }
    }

}
