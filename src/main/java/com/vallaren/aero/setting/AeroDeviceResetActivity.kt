/*
 * Offers two device resets, each behind a confirmation dialog whose left button opens
 * AeroDeviceResetStatusActivity with type "resetConfig" or "resetAll". If isScanningAndToast()
 * returns true during layout, both buttons are disabled and their labels dimmed. One lazily built
 * dialog serves both buttons, and each tap rewrites its title, message and listener before showing
 * it.
 */
package com.vallaren.aero.setting

import android.content.Intent
import android.view.View
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroCommonSettingResetActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.utils.DisplayViewUtils

class AeroDeviceResetActivity : AeroBaseActivity(), View.OnClickListener {
    private val bindingLazy: AeroCommonSettingResetActivityBinding by lazy {
        AeroCommonSettingResetActivityBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Built once with a red left and a blue right button, then reused for both reset types.
     */
    private val confirmDialogLazy: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(this).also {
            it.getLeftButton().setTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.color_DF001F))
            it.getRightButton().setTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.color_017dd9))
        }
    }

    /**
     * 标题文本
     */
    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_76_C_32)
    }

    /**
     * 具体布局
     */
    override fun getRootView(): View {
        return binding.root
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.resetConfigBtn.setOnClickListener(null)
        binding.resetAllBtn.setOnClickListener(null)
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        // When this inherited check returns true, both reset buttons stay disabled for the life of
        // the screen.
        if (isScanningAndToast()) {
            binding.resetConfigBtn.setEnabled(false)
            binding.resetAllBtn.setEnabled(false)
            binding.resetConfigBtnTxt.setTextColor(
                DisplayViewUtils.getColorCompat(
                    applicationContext,
                    com.vallaren.res.R.color.i_white_alpha60
                )
            )
            binding.resetAllBtnTxt.setTextColor(
                DisplayViewUtils.getColorCompat(
                    applicationContext,
                    com.vallaren.res.R.color.i_white_alpha60
                )
            )
        }
    }

    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) return
        // The listener below captures this value, so the status screen receives the type of the
        // button just tapped.
        var type = ""
        if (v?.id == R.id.resetConfigBtn) {
            type = "resetConfig"
            confirmDialog.setTitle(R.string.N_132_C)
            confirmDialog.setMessage(R.string.N_133_L)
        } else if (v?.id == R.id.resetAllBtn) {
            type = "resetAll"
            confirmDialog.setTitle(R.string.N_134_C)
            confirmDialog.setMessage(R.string.N_135_L)
        } else {
            // Clicks from any other view do nothing and show no dialog.
            return
        }
        // The listener is replaced on every tap so the dialog never launches the type from an
        // earlier tap.
        confirmDialog.setOnButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                val intent = Intent(applicationContext, AeroDeviceResetStatusActivity::class.java).also {
                    it.putExtra("type", type)
                }
                startActivity(intent)
            }

            // The right button starts nothing here.
            override fun onRightBtnClick(rightBtn: View?) {
            }
        })
        confirmDialog.show()
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.resetConfigBtn.setOnClickListener(this)
        binding.resetAllBtn.setOnClickListener(this)
    }

    private val confirmDialog: TwoButtonMsgDialog
        get() {
            return this.confirmDialogLazy
        }

    private val binding: AeroCommonSettingResetActivityBinding
        get() {
            return this.bindingLazy
        }
}
