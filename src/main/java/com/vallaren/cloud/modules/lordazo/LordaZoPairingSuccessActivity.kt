package com.vallaren.cloud.modules.lordazo

import android.content.Context
import android.os.Build
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.LordaZoPairingSuccessActivityBinding
import com.vallaren.cloud.store.AccountStore
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import event.CarBleOperateEvent
import org.greenrobot.eventbus.EventBus
import app.config.ThemeManager as ThemeConfig

/**
 * 配对成功界面
 */
class LordaZoPairingSuccessActivity : BaseActivityNew(), View.OnClickListener {

    private var darkMode = false

    /**
     * Built lazily so initView and createContentView share one inflated binding, whichever touches
     * it first.
     */
    private val bindingLazy: Lazy<LordaZoPairingSuccessActivityBinding> =
        lazy {
            LordaZoPairingSuccessActivityBinding.inflate(layoutInflater)
        }
    private val binding: LordaZoPairingSuccessActivityBinding
        get() = bindingLazy.value

    override fun initViews() {
        super.initViews()
        setTitleBarLeftIconVisibility(View.GONE)

        // The caller's darkMode extra wins; the theme setting is only the fallback when the extra
        // is absent.
        darkMode = intent.getBooleanExtra("extra_mode", ThemeConfig.getInstance().isDarkMode())
        if (darkMode){
            binding.rootContentView.setBackgroundColor(ViewUtils.getColor(applicationContext, R.color.color_222222))
            binding.pairingSuccessTv.setTextColor(ViewUtils.getColor(applicationContext, R.color.dark_text_color))
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window?.run {
                    // A status bar color of 0 (transparent) or -1 (white) is replaced with a light
                    // translucent black so it stays visible; any other color set earlier is kept.
                    if (0 == statusBarColor || -1 == statusBarColor) {
                        statusBarColor =
                            ViewUtils.getColor(applicationContext, R.color.l_black_alpha10)
                    }
                }
            }
        }
        // When opened after a connect, the button is hidden and the page closes itself after 1000
        // ms.
        if (intent.getBooleanExtra("fromConnect", false)){
            binding.pairingSuccessTv.setText(R.string.Text_1214_C)
            ViewUtils.setVisibility(binding.paringSuccessBtn, View.INVISIBLE)
            binding.pairingSuccessTv.postDelayed({
                // Checks isFinishing so a user back press during the delay doesn't finish and post
                // the event a second time.
                finishIfNotFinishing(this)
            }, 1000)
        }
        var vehicleName = AccountStore.getInstance().vehicleName
        // Fallback order for the shown name: vehicle name, then sku name, then sn.
        if (vehicleName.isEmpty()){
            vehicleName = AccountStore.getInstance().skuName
        }
        if (vehicleName.isNullOrEmpty()){
            vehicleName = AccountStore.getInstance().sn
        }
        binding.pairingSuccessCarSkuTv.text = vehicleName
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back also posts the sn with operation 1, so every way of leaving reports the pairing.
        EventBus.getDefault().post(CarBleOperateEvent(AccountStore.getInstance().sn, 1))
    }

    override fun onTitleBarBackIconClick(v: View?) {
        onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v != null && !ViewUtils.isFastClick()){
            when (v.id) {
                R.id.paringSuccessBtn -> {
                    finishAndReportSn()
                }
            }

        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.paringSuccessBtn.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.paringSuccessBtn.setOnClickListener(null)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return binding.root
    }

    /**
     * Finishes and reports only if nothing has finished the activity yet.
     */
    private fun finishIfNotFinishing(activity: LordaZoPairingSuccessActivity) {
        if (!activity.isFinishing){
            activity.finishAndReportSn()
        }
    }

    private fun finishAndReportSn() {
        finish()
        EventBus.getDefault().post(CarBleOperateEvent(AccountStore.getInstance().sn, 1))
    }

    companion object {
        /**
         * fromConnect is written only when true; the reader defaults to false when it is missing.
         */
        fun start(
            context: Context,
            fromConnect: Boolean = false,
            darkMode: Boolean,
        ) {
            val intent = IntentUtils.createIntent(context, LordaZoPairingSuccessActivity::class.java)
            if (fromConnect) {
                intent.putExtra("fromConnect", true)
            }
            intent.putExtra("extra_mode", darkMode)
            context.startActivity(intent)
        }
    }
}
