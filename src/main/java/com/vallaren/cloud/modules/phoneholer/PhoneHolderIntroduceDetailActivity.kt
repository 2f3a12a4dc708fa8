/*
 * Shows the details of one phone holder and lets the user unbind it. readIntentExtras reads "sn"
 * and "id". If both are present, it shows a loading dialog and asks CarManager for the holder's
 * detail, which fills three text lines. Otherwise it finishes the activity. Unbinding goes through
 * several steps: the button click, a network check, a confirmation dialog, then unbindDevice and
 * its request. On success this screen and PhoneHolderIntroduceActivity are both finished, and a
 * CarManageEvent is posted on the default EventBus. Each request callback does nothing once the
 * activity is finishing.
 */
package com.vallaren.cloud.modules.phoneholer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.RidingIntroduceDetailActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.riding.bean.SmartPhoneHolderDetail
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.manager.CarManager
import com.vallaren.utils.ActivityStack
import app.toast2.ToastUtils
import app.event.CarManageEvent
import org.greenrobot.eventbus.EventBus
import log.Logger2
import app.config.ThemeManager

class PhoneHolderIntroduceDetailActivity : BaseActivityNew() {

    private lateinit var binding: RidingIntroduceDetailActivityBinding

    override fun createContentView(): View {
        initTitleBar()
        binding = RidingIntroduceDetailActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Both fields are set only in readIntentExtras and read again in unbindDevice. An empty string
     * means the extra was absent.
     */
    var mSn: String = ""
    var mSmartPhoneHolderId: String = ""
    override fun readIntentExtras(savedInstanceState: Bundle?) {
        super.readIntentExtras(savedInstanceState)
        mSn = intent.getStringExtra("sn") ?: ""
        mSmartPhoneHolderId = intent.getStringExtra("id") ?: ""
        if (mSn.isNotEmpty() && mSmartPhoneHolderId.isNotEmpty()) {
            showLoadingDialog()
            CarManager.getSmartPhoneHolderDetail(mSmartPhoneHolderId, object :
                RequestCallback<SmartPhoneHolderDetail>() {
                override fun onFailure(msg: String, status: Int) {
                    // If the activity is already finishing, the callback returns before touching
                    // the loading dialog, the toast or the bindings.
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: com.vallaren.cloud.utils.http.result.ResultSupport<SmartPhoneHolderDetail>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // When result.data is null, the loading dialog is still dismissed, but the
                    // three text views keep their layout text. Otherwise each line is a label, a
                    // colon and the value. For example, with a model label "Model" and
                    // deviceSkuName "H1", the first line reads "Model: H1".
                    val detail = result.data
                    if (detail != null) {
                        binding.ridingIntroduceDetailModel.text =
                            "${getString(R.string.J4_2_Title_03_20)}: ${detail.deviceSkuName}"
                        // This line shows the id taken from the intent, not a field of the fetched
                        // detail.
                        binding.ridingIntroduceDetailId.text =
                            "${getString(R.string.J4_2_Title_04_20)}: $mSmartPhoneHolderId"
                        binding.ridingIntroduceDetailCar.text =
                            "${getString(R.string.Text_1180_L)}: ${detail.snSkuName}"
                    }
                }
            })
        } else {
            // Reached when either extra is empty. No request is sent, and the activity closes.
            Logger2.error(TAG, "sn or id is null")
            finish()
        }
    }

    override fun initViews() {
        initTitleBar()
        applyDarkMode()
    }

    /**
     * Follows the same pattern as the intro screen. In dark mode the three detail lines turn
     * white_80, and the part panel and the unbind button both get rect_303133_r10.
     */
    private fun applyDarkMode() {
        StatusBarUtils.applyThemeStatusBar(this, binding.statusBar)
        if (isDarkMode()) {
            binding.root.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.color_222222
                )
            )
            val text80 = DisplayViewUtils.getColorCompat(this, R.color.white_80)
            binding.ridingIntroduceDetailCar.setTextColor(text80)
            binding.ridingIntroduceDetailId.setTextColor(text80)
            binding.ridingIntroduceDetailModel.setTextColor(text80)
            binding.ridingIntroduceDetailPartBg.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.ridingIntroduceUnbindBtn.setBackgroundResource(R.drawable.rect_303133_r10)
        }
    }

    private val darkMode by lazy {
        ThemeManager.getInstance().isDarkMode()
    }

    private fun isDarkMode() = darkMode

    override fun clearEventListener() {
        binding.ridingIntroduceUnbindBtn.setOnClickListener(null)
    }

    override fun getTitleBarText() = getString(R.string.Text_1761_L)

    override fun setEventListener() {
        binding.ridingIntroduceUnbindBtn.setOnClickListener {
            onUnbindClick(it)
        }
    }
    /**
     * When checkNetworkState returns true, the click returns and no dialog appears.
     */
    private fun onUnbindClick(view: View) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        showUnbindDialog()
    }

    /**
     * The left button, which uses the same string as the title, confirms the unbind. The right
     * button only closes the dialog. Both button texts are tinted i_blue, and the dark style is
     * applied only in dark mode.
     */
    private fun showUnbindDialog() {
        Logger2.info("RidingIntroduceDetailActivityTag", "showUnBindDialog")
        val dialog = TwoButtonMsgDialog(this)
        if (isDarkMode()) {
            dialog.setDarkStyle(isDarkMode())
        }

        dialog.setTitle(R.string.E_102_C_38)
        dialog.setMessage(R.string.Text_1828_L)
        dialog.setLeftButtonText(R.string.E_102_C_38)
        dialog.setRightButtonText(R.string.BT_02)
        dialog.setLeftButtonTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_blue))
        dialog.setRightButtonTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_blue))

        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View) {
                // The dialog is dismissed before the unbind request is sent.
                dialog.dismiss()
                unbindDevice()
            }

            override fun onRightBtnClick(rightBtn: View) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun unbindDevice() {
        // Same guard as in readIntentExtras; with either value empty, nothing is sent and the button
        // does nothing.
        if (mSn.isNotEmpty() && mSmartPhoneHolderId.isNotEmpty()) {
            showLoadingDialog()
            CarManager.unbindSmartPhoneHolder(mSn, mSmartPhoneHolderId, object: RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    // Closes the loading dialog shown before the unbind request.
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                // On success the order is: dismiss the loading dialog, finish this screen, then
                // close any PhoneHolderIntroduceActivity through ActivityStack, so both screens
                // for this holder close.
                override fun onResult(result: com.vallaren.cloud.utils.http.result.ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    finish()
                    ActivityStack.finishActivity(PhoneHolderIntroduceActivity::class.java)

                    // The bean carries the holder id, the sn and the product type
                    // "smartphone_shelf". It is posted with event code 41 on the default EventBus
                    // for any subscriber that tracks bound devices.
                    val bean = CarManageBean().apply {
                        this.phoneHolderId = mSmartPhoneHolderId
                        this.sn = this@PhoneHolderIntroduceDetailActivity.mSn
                        this.productType = "smartphone_shelf"
                    }
                    EventBus.getDefault().post(CarManageEvent(41, bean))
                }
            })
        }
    }
    companion object {
        /**
         * This is the same tag string as in PhoneHolderIntroduceActivity, so log lines from both
         * screens share it.
         */
        const val TAG = "RidingBindDeviceIntroduceActivityTag"

        /**
         * Extras use the same "sn" and "id" keys as the intro screen's launch, and readIntentExtras
         * reads them back.
         */
        fun launch(context: Context, sn: String, smartPhoneHolderId: String) {
            val intent = Intent(context, PhoneHolderIntroduceDetailActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("id", smartPhoneHolderId)
            ActivityNavigator.addTaskFlagIfNeeded(context, intent)
            context.startActivity(intent)
        }
    }
}
