package com.vallaren.cloud.modules.lordazo

import android.content.Intent
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.LordaZoSensingKeySettingActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.webapi.UrlApiConstant
import log.Logger2 as Logger
import app.config.ThemeManager as ThemeConfig

/**
 * 设置离车感应钥匙
 */
class LordaZoSensingKeySettingsActivity : BaseActivityNew(), View.OnClickListener {

    private lateinit var binding: LordaZoSensingKeySettingActivityBinding
    private var darkMode = false
    private val TAG = "LordaZoSensingKeySettingsActivityTag"
    private var sn = ""
    /**
     * Types: "2" remote key, "3" phone Bluetooth key, "4" both, matching the branches in
     * selectSensingType.
     */
    private var bleSensingType = "2" // 当前感应钥匙类型
    private var selectedSensingType = "2" //选择的感应钥匙类型

    override fun initViews() {
        super.initViews()
        darkMode = intent.getBooleanExtra("extra_mode", ThemeConfig.getInstance().isDarkMode())
        sn = intent.getStringExtra("sn") ?: ""
        // A missing extra becomes "", which selectSensingType ignores, so nothing is shown as
        // chosen.
        bleSensingType = intent.getStringExtra("bleSensingType") ?: ""

        binding.remoteCtrlKey.setText(R.string.Text_1229_C)
        binding.phoneBleKey.setText(R.string.Text_1230_C)
        binding.remoteCtrlAndPhoneBleKey.setText(R.string.Text_1231_C)
        ViewUtils.setVisibility(binding.remoteCtrlKey.descTextView, View.GONE)
        ViewUtils.setVisibility(binding.phoneBleKey.descTextView, View.GONE)
        ViewUtils.setVisibility(binding.remoteCtrlAndPhoneBleKey.descTextView, View.GONE)
        binding.remoteCtrlKey.icon = R.mipmap.icon_choose_small_blue
        binding.phoneBleKey.icon = R.mipmap.icon_choose_small_blue
        binding.remoteCtrlAndPhoneBleKey.icon = R.mipmap.icon_choose_small_blue
        // Starts equal to the current type so leaving without a choice returns no result.
        selectedSensingType = bleSensingType
        Logger.log(TAG, "initView   $bleSensingType")
        // needFinish is false here so showing the initial state doesn't close the page.
        selectSensingType(bleSensingType, false)
        if (darkMode){
            val colorBackground = ViewUtils.getColor(applicationContext, R.color.color_222222)
            val colorText = ViewUtils.getColor(applicationContext, R.color.dark_text_color)
            binding.contentLayout.setBackgroundColor(colorBackground)
            binding.deviceChooseLabel.setTextColor(colorText)
            binding.deviceChooseItem.setBackgroundColor(ViewUtils.getColor(applicationContext, R.color.color_222222))
            binding.remoteCtrlKey.setBackgroundResource(R.drawable.button_layout_bg_selector_d)
            binding.remoteCtrlKey.topTextView.setTextColor(colorText)
            binding.phoneBleKey.setBackgroundResource(R.drawable.button_layout_bg_selector_d)
            binding.phoneBleKey.topTextView.setTextColor(colorText)
            binding.remoteCtrlAndPhoneBleKey.setBackgroundResource(R.drawable.button_layout_bg_selector_d)
            binding.remoteCtrlAndPhoneBleKey.topTextView.setTextColor(colorText)
            binding.deviceChooseItemLine1.setBackgroundColor(colorBackground)
            binding.deviceChooseItemLine2.setBackgroundColor(colorBackground)
        }
    }

    /**
     * Unknown values return before the field is updated, so an invalid type is never stored or
     * returned.
     */
    private fun selectSensingType(selectedSensingType: String, needFinish: Boolean = true) {
        when (selectedSensingType) {
            "2" -> {
                binding.remoteCtrlKey.isChoosed = true
                binding.phoneBleKey.isChoosed = false
                binding.remoteCtrlAndPhoneBleKey.isChoosed = false
                binding.typeTipText.setText(R.string.Text_1256_L)
            }
            "3" -> {
                binding.remoteCtrlKey.isChoosed = false
                binding.phoneBleKey.isChoosed = true
                binding.remoteCtrlAndPhoneBleKey.isChoosed = false
                binding.typeTipText.setText(R.string.Text_1257_L)
            }
            "4" -> {
                binding.remoteCtrlKey.isChoosed = false
                binding.phoneBleKey.isChoosed = false
                binding.remoteCtrlAndPhoneBleKey.isChoosed = true
                binding.typeTipText.setText(R.string.Text_1258_L)
            }
            else -> return
        }
        // Stored before returnResultIfChanged, which compares this field with bleSensingType.
        this.selectedSensingType = selectedSensingType
        if (needFinish) {
            returnResultIfChanged()
            finish()
        }
    }

    private fun returnResultIfChanged() {
        // A result is set only on a real change; picking the current type again closes with no
        // result data.
        if (selectedSensingType != bleSensingType) {
            val intentData = Intent()
            intentData.putExtra("bleSensingType", selectedSensingType)
            setResult(RESULT_OK, intentData)
        }
    }

    override fun onTitleBarBackIconClick(v: View?) {
        // Set before super closes the page so the caller receives it.
        returnResultIfChanged()
        super.onTitleBarBackIconClick(v)
    }

    override fun onBackPressed() {
        returnResultIfChanged()
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v == null || ViewUtils.isFastClick()) {
            return
        }

        when(v.id) {
            R.id.remoteCtrlKey -> selectSensingType("2", true)
            R.id.phoneBleKey -> selectSensingType("3" ,true)
            // The combined type needs the user to confirm a message first; it is applied only from
            // the dialog button.
            R.id.remoteCtrlAndPhoneBleKey -> {
                OneButtonMsgDialog(this@LordaZoSensingKeySettingsActivity).apply {
                    setTitleVisibility(View.GONE)
                    setMessageText(R.string.Text_1147_L)
                    setButtonText(R.string.Text_1133_L)
                    setOnButtonClickListener(View.OnClickListener {
                        selectSensingType("4", true)
                    })
                    show()
                }
            }
            R.id.bleSensingHelpTv -> IntentUtils.openWebPageWithTitle(
                applicationContext,
                UrlApiConstant.getDocumentUrl("DistanceSensingHelpDoc"),
                resources.getString(R.string.Text_1428_L)
            )
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.remoteCtrlKey.setOnClickListener(this)
        binding.phoneBleKey.setOnClickListener(this)
        binding.remoteCtrlAndPhoneBleKey.setOnClickListener(this)
        binding.bleSensingHelpTv.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.remoteCtrlKey.setOnClickListener(null)
        binding.phoneBleKey.setOnClickListener(null)
        binding.remoteCtrlAndPhoneBleKey.setOnClickListener(null)
        binding.bleSensingHelpTv.setOnClickListener(null)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        // Inflated here, not in initView, which reads the lateinit binding and so must run after
        // createContentView.
        binding = LordaZoSensingKeySettingActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1421_C)
    }
}
