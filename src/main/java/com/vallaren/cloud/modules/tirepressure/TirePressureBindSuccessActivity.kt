/*
 * Shows the result screen after a tire pressure sensor is bound to a vehicle. start() packs the
 * car number, sensor id, type, tire position and version into a bundle under the keys "sn", "id",
 * "type", "index" and "version". saveState and restoreState use the same keys, so the five fields
 * survive recreation. initViews fills in the sensor type, builds the partly bold description and
 * applies dark colors. Confirming or going back tells TirePressureNotifier about the binding and
 * opens the main tab.
 */
package com.vallaren.cloud.modules.tirepressure

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.TireBindSuccessActivityBinding
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import app.config.ThemeManager

class TirePressureBindSuccessActivity : BaseActivityNew(), View.OnClickListener {
    /**
     * 车辆编号
     */
    private var carSn: String=""

    /**
     * 传感器编号
     */
    private var deviceId: String=""

    /**
     * 传感器类型
     */
    private var deviceType: String=""

    /**
     * 车胎位置
     */
    private var position: String=""

    /**
     * 传感器版本
     */
    private var version: String=""
    /**
     * The binding is inflated on first access, which happens in createContentView, so initViews
     * and the listeners all share that same binding.
     */
    private val viewBinding: TireBindSuccessActivityBinding by lazy {
        TireBindSuccessActivityBinding.inflate(layoutInflater)
    }

    /**
     * Read once when the activity object is constructed, so a theme change afterwards does not
     * recolor this instance.
     */
    private val isDarkMode: Boolean = ThemeManager.getInstance().isDarkMode()

    private fun applyDarkTheme() {
        if (!isDarkMode) return
        viewBinding.rootContentView.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
        val textColor = DisplayViewUtils.getColorCompat(this, R.color.dark_text_color)
        viewBinding.bindSuccessTitle.setTextColor(textColor)
        viewBinding.successDescTv.setTextColor(textColor)
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("id", deviceId)
        bundle.putString("sn", carSn)
        bundle.putString("type", deviceType)
        bundle.putString("index", position)
        bundle.putString("version", version)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        position = bundle.getString("index", "")
        deviceId = bundle.getString("id", "")
        carSn = bundle.getString("sn", "")
        deviceType = bundle.getString("type", "")
        version = bundle.getString("version", "")
    }

    /**
     * The system back key and the confirm button both end here, so the binding notification and
     * the jump to the main tab happen on either exit, before the activity itself is popped.
     */
    override fun onBackPressed() {
        TirePressureNotifier.getInstance().notifyBound(carSn, deviceId, position)
        NavigationUtils.openMainTabDefault(applicationContext)
        super.onBackPressed()
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        viewBinding.tvDeviceType.text = DisplayViewUtils.getOrDash(deviceType)
        val successBindTextSrc = getString(R.string.Text_1259_L)
        // The resource marks the part to bold with one pair of braces. Removing "{" shifts later
        // characters left by one, so the end index is the "}" position minus one. For "ab{cd}e",
        // index1 is 2 and "}" is at 5, so index2 is 4, and after the braces are stripped the span
        // [2,4) covers "cd" in "abcde".
        val index1 = successBindTextSrc.indexOf("{")
        val index2 = successBindTextSrc.indexOf("}") - 1
        val listTextSpannable = successBindTextSrc.replace("{", "").replace("}", "")
        val spannableString = SpannableString(listTextSpannable)
        // If either brace is missing or they are out of order, the text is shown plain with no
        // span.
        if (index1 > -1 && index2 > index1) {
            val styleSpan = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(styleSpan, index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        viewBinding.successDescTv.text = spannableString
        viewBinding.successDescTv.gravity = Gravity.LEFT
        applyDarkTheme()
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.btnConfirm.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.btnConfirm.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnConfirm -> {
                onBackPressed()
            }
        }
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    companion object {
        fun start(
            context: Context, carSn: String,
            deviceId: String, deviceType: String, position: String, version: String
        ) {
            val bundle = Bundle()
            bundle.putString("id", deviceId)
            bundle.putString("index", position)
            bundle.putString("sn", carSn)
            bundle.putString("type", deviceType)
            bundle.putString("version", version)
            val intent = NavigationUtils.createIntentWithBundle(
                context, TirePressureBindSuccessActivity::class.java,
                bundle
            )
            context.startActivity(intent)
        }
    }

}
