/*
 * Shows a screen whose content comes entirely from its layout; its only logic is day or night
 * theming and closing on the back icon. The base activity drives setup through createViewBinding
 * and initViews, and the plain BaseViewModel carries no data. initViews first styles the status
 * bar and then calls trans, which recolors the views from the current theme.
 */
package com.vallaren.cloud.modules.family.pwd

import android.content.Context
import android.content.Intent
import android.view.View
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.databinding.FamilyPwdFaqActivityBinding
import com.vallaren.cloud.utils.DisplayViewUtils

class FamilyPwdFaqActivity : BaseMVVMActivity<FamilyPwdFaqActivityBinding,BaseViewModel>(){
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FamilyPwdFaqActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * 设置白天/黑夜模式
     */
    private fun trans() {
        // The theme is read from ThemeManager each time trans runs. Dark mode swaps the
        // backgrounds, back icon, title color and hint box drawable, while light mode only resets
        // the backgrounds and back icon.
        val darkMode = ThemeManager.getInstance().isDarkMode()
        // 状态栏
        applyStatusBarStyle(darkMode)
        if (darkMode) {
            val bg_bg = DisplayViewUtils.getColorCompat(this, com.vallaren.cloud.R.color.app_bg_dark)
            val l_color = DisplayViewUtils.getColorCompat(this, com.vallaren.cloud.R.color.i_white)
            binding.contentLayout.setBackgroundColor(bg_bg)
            binding.titleBar.root.setBackgroundColor(bg_bg)
            binding.titleBar.backIcon.setImageResource(com.vallaren.cloud.R.mipmap.icon_back_white)
            binding.titleText.setTextColor(l_color)
            binding.hintLayout.setBackgroundResource(R.drawable.rect_303133_r10)

        } else {
            val bg_bg = DisplayViewUtils.getColorCompat(this, com.vallaren.cloud.R.color.app_bg_light)
            binding.contentLayout.setBackgroundColor(bg_bg)
            binding.titleBar.root.setBackgroundColor(bg_bg)
            binding.titleBar.backIcon.setImageResource(com.vallaren.cloud.R.mipmap.icon_back_gray)
        }
    }

    override fun initViews() {
        translucentStatusBar()
        applyStatusBarStyle(false)
        super.initViews()
        applyStatusBarStyle(false)
        // trans runs last, so its applyStatusBarStyle(darkMode) decides the final status bar style
        // over the false set before and after super.initViews.
        trans()
    }

    /**
     * The title bar text is empty; the visible heading is titleText, which trans recolors.
     */
    override fun getTitleBarText(): String {
        return ""
    }

    override fun createViewBinding(): FamilyPwdFaqActivityBinding {
        return FamilyPwdFaqActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun onTitleBarBackIconClick(v: View?) {
        finish()
    }
}
