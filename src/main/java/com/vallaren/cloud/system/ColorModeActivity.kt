/*
 * Lets the user pick one of three color modes, marks the pick with a check icon, and saves it only
 * when the title bar's right button is pressed. The dark flag only restyles this screen. initViews
 * records the stored mode as the baseline. Row clicks go through setSelectColorMode, which keeps
 * selectedMode and enables the button only when it differs from that baseline. The submit handler
 * writes selectedMode to the theme and returns it to the caller.
 */
package com.vallaren.cloud.system

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.ColorModeActivityBinding
import com.vallaren.cloud.utils.DisplayViewUtils

class ColorModeActivity : BaseActivityNew(), View.OnClickListener {
    /**
     * Fallback used when the launching intent carries no extra_mode value.
     */
    private var darkMode = ThemeManager.getInstance().isDarkMode()
    /**
     * Assigned in createContentView; reading it before that throws.
     */
    private lateinit var binding: ColorModeActivityBinding
    /**
     * Mode active when the screen opened; the submit button stays disabled while the selection
     * equals it.
     */
    private var originalMode = ""
     override fun createContentView(): View? {
        applyStatusBarStyle()
       binding = ColorModeActivityBinding.inflate(layoutInflater)
       return binding.root
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        darkMode = intent.getBooleanExtra("extra_mode", darkMode)
        initRightButtonText()
        // When darkMode is false no colors are set here, so the views keep the ones the layout
        // gives them.
        if (darkMode){
            binding.rootContentView.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext,
                R.color.app_bg_dark
            ))
            binding.menuLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext,
                R.color.l_black
            ))
            val textColor = DisplayViewUtils.getColorCompat(applicationContext,
                R.color.dark_text_color
            )
            binding.tvAutoMode.setTextColor(textColor)
            binding.tvLightMode.setTextColor(textColor)
            binding.tvDarkMode.setTextColor(textColor)
            val lineColor = Color.parseColor("#202020")
            binding.menuLayoutLine.setBackgroundColor(lineColor)
            binding.autoColorLayoutLine.setBackgroundColor(lineColor)
            binding.lightColorLayoutLine.setBackgroundColor(lineColor)
            binding.darkColorLayoutLine.setBackgroundColor(lineColor)
        }
        originalMode = ThemeManager.getInstance().getColorMode()
        // Shows the stored mode's check icon and seeds selectedMode, with the submit button
        // starting disabled because nothing differs yet.
        setSelectColorMode(originalMode)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.apply {
            // Detaches the same three rows that setEventListener attaches.
            lightColorLayout.setOnClickListener(null)
            darkColorLayout.setOnClickListener(null)
            autoColorLayout.setOnClickListener(null)
        }
    }
    override fun setEventListener() {
        super.setEventListener()
        binding.lightColorLayout.setOnClickListener(this)
        binding.darkColorLayout.setOnClickListener(this)
        binding.autoColorLayout.setOnClickListener(this)
    }


    /**
     * 按钮提交事件
     */
    override fun onTitleBarRightTitleClick(v: TextView?) {
        // Saved before returning, so the theme already holds the new mode when the caller reads
        // the result.
        ThemeManager.getInstance().setColorMode(selectedMode)
        setResultAndFinish()
    }
    override fun getTitleBarText(): String {
        return getString(R.string.E_265_C_24)
    }

  private fun initRightButtonText(){
      /* 修改右侧button文案 */
      setTitleBarRightText(getString(R.string.BT_25))
  }

    private var selectedMode = ""

    private fun setResultAndFinish(){
        val intent = Intent()
        // The caller receives the mode code under the key data, for example 2 after the dark row
        // was picked.
        intent.putExtra("data", selectedMode)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Codes are 1 for light, 2 for dark and 0 for auto; clicks from any other view match
            // no branch and are ignored.
            R.id.lightColorLayout -> setSelectColorMode("1")
            R.id.darkColorLayout -> setSelectColorMode("2")
            R.id.autoColorLayout -> setSelectColorMode("0")
        }
    }

    private fun setSelectColorMode(colorMode: String) {
        selectedMode = colorMode

        /// 判断是否有改变
        if (colorMode != originalMode) {
            setTitleBarRightEnabled(true)
        } else {
            setTitleBarRightEnabled(false)
        }

        if (colorMode == "1") {
            binding.ivAutoMode.visibility = View.INVISIBLE
            binding.ivLightMode.visibility = View.VISIBLE
            binding.ivDarkMode.visibility = View.INVISIBLE
        } else if (colorMode == "2") {;
            binding.ivAutoMode.visibility = View.INVISIBLE
            binding.ivLightMode.visibility = View.INVISIBLE
            binding.ivDarkMode.visibility = View.VISIBLE
        } else {
            binding.ivAutoMode.visibility = View.VISIBLE
            binding.ivLightMode.visibility = View.INVISIBLE
            binding.ivDarkMode.visibility = View.INVISIBLE
        }

    }
}
