package com.vallaren.cloud.modules.lordazo

import android.app.Activity
import android.content.Intent
import android.view.View
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.CarLinkSettingBleSensingActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.utils.DisplayViewUtils
import log.Logger2

/**
 * 蓝牙体感模式设置
 */
class CarLinkBleSensingKeySettingsActivity : BaseActivityNew(), View.OnClickListener {
    /**
     * Same value as the tag string below; renaming it changes how these logs are filtered.
     */
    private val logTag = "LordaZoSensingKeySettingsActivityTag"
    private val REQUEST_CODE = 100
    private var deviceSn: String = ""
    private var initialType: String = "2"
    private var selectedType: String = "2"
    private lateinit var binding: CarLinkSettingBleSensingActivityBinding

    override fun createContentView(): View {
        applyStatusBarStyle()
        binding = CarLinkSettingBleSensingActivityBinding.inflate(this.layoutInflater)
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        deviceSn = intent.getStringExtra("sn") ?: ""
        // A missing extra becomes "", which matches no branch in selectBleSensingType, so no item
        // starts checked and selectedType is also left as "".
        initialType = intent.getStringExtra("bleSensingType") ?: ""

        binding.remoteCtrlKey.setText(R.string.Text_1229_C)
        binding.phoneBleKey.setText(R.string.Text_1230_C)
        binding.remoteCtrlAndPhoneBleKey.setText(R.string.Text_1231_C)
        binding.remoteCtrlAndPhoneBleKey.setBottomLineVisible(false)

        DisplayViewUtils.setVisibilityIfChanged(binding.remoteCtrlKey.getDescTextView(), View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(binding.phoneBleKey.getDescTextView(), View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(binding.remoteCtrlAndPhoneBleKey.getDescTextView(), View.GONE)

        // Set before selectBleSensingType so that a rejected type still leaves selectedType equal
        // to initialType and finishWithResult reports no change.
        selectedType = initialType
        Logger2.debug(logTag, "initView   $initialType")
        selectBleSensingType(initialType, false)
        val isDark = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isDark)
        if (isDark) {
            binding.root.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.app_bg_dark))
            binding.remoteCtrlKey.setBackgroundResource(R.drawable.button_layout_bg_selector_corner_top_d)
            binding.phoneBleKey.setBackgroundResource(R.drawable.button_layout_bg_selector_d)
            binding.remoteCtrlAndPhoneBleKey.setBackgroundResource(R.drawable.button_layout_bg_selector_corner_bottom_d)

            binding.remoteCtrlKey.setLightStyle(false)
            binding.phoneBleKey.setLightStyle(false)
            binding.remoteCtrlAndPhoneBleKey.setLightStyle(false)
        }
    }


    /**
     * Only a RESULT_OK reply to REQUEST_CODE closes this screen, passing on any pending selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        } else if (REQUEST_CODE == requestCode) {
            finishWithResult(true)
        }
    }

    /**
     * Sets the result without finishing, because super.onBackPressed() finishes the activity
     * itself.
     */
    override fun onBackPressed() {
        finishWithResult(false)
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // When checkNetworkState() returns true the click is dropped and the selection stays as it
        // was.
        if (DisplayViewUtils.checkNetworkState()) return

        when (v.id) {
            R.id.remoteCtrlKey -> { // 遥控钥匙
                selectBleSensingType("2", true)
            }
            R.id.phoneBleKey -> {  // 手机ble钥匙
                selectBleSensingType("3", true)
            }
            // Type "4" is applied only after the dialog button is pressed; dismissing the dialog
            // keeps the previous choice.
            R.id.remoteCtrlAndPhoneBleKey -> { // 遥控钥匙与手机ble钥匙
                val dialog = OneButtonMsgDialog(this)
                dialog.setTitleVisibility(View.GONE)
                dialog.setMessageText(R.string.Text_1147_L)
                dialog.setConfirmText(R.string.Text_1133_L)
                dialog.setOnButtonClickListener {
                    selectBleSensingType("4", true)
                }
                dialog.show()
            } else -> {
        }
        }
    }

    /**
     * A result is set only when the choice differs from the one passed in; otherwise the caller
     * gets the default result with no data. Example: opened with "2", "3" chosen, so RESULT_OK
     * carries bleSensingType "3".
     */
    private fun finishWithResult(callFinish: Boolean) {
        if (selectedType != initialType) {
            val intent = Intent()
            intent.putExtra("bleSensingType", selectedType)
            setResult(Activity.RESULT_OK, intent)
        }
        if (callFinish)
            finish()
    }

    /**
     * Accepts only "2", "3" or "4" and checks exactly one item. Any other value returns early,
     * leaving the check marks and selectedType unchanged. toReturn is not read here.
     */
    private fun selectBleSensingType(type: String, toReturn: Boolean) {
        when (type) {
            "2" -> {
                binding.remoteCtrlKey.setChoosed(true)
                binding.phoneBleKey.setChoosed(false)
                binding.remoteCtrlAndPhoneBleKey.setChoosed(false)
            }
            "3" -> {
                binding.remoteCtrlKey.setChoosed(false)
                binding.phoneBleKey.setChoosed(true)
                binding.remoteCtrlAndPhoneBleKey.setChoosed(false)
            }
            "4" -> {
                binding.remoteCtrlKey.setChoosed(false)
                binding.phoneBleKey.setChoosed(false)
                binding.remoteCtrlAndPhoneBleKey.setChoosed(true)
            }
            else -> return
        }
        selectedType = type
    }


    /**
     * The title bar back action finishes directly, unlike onBackPressed, which leaves finishing to
     * the base class.
     */
    override fun onTitleBarBackIconClick(view: View?) {
        finishWithResult(true)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1706_L)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.remoteCtrlKey.setOnClickListener(this)
        binding.phoneBleKey.setOnClickListener(this)
        binding.remoteCtrlAndPhoneBleKey.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.remoteCtrlKey.setOnClickListener(null)
        binding.phoneBleKey.setOnClickListener(null)
        binding.remoteCtrlAndPhoneBleKey.setOnClickListener(null)
    }

}
