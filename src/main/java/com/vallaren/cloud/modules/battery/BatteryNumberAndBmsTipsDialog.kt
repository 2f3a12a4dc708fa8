/*
 * Shows a themed dialog with a title and one block of tip text. onInitView builds the text view
 * with 14sp text, 1.2× line spacing and margins, then applyDarkMode switches its colour between
 * the dark and light text colours.
 */
package com.vallaren.cloud.modules.battery

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseAppThemeDialog
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil

class BatteryNumberAndBmsTipsDialog(context: Context) : BaseAppThemeDialog(context) {
    private var tipsView: TextView? = null
    override fun onInitView() {
        setTitle(R.string.B_4_C_32)
        val tipsView1 = TextView(context)
        tipsView1.textSize = 14f
        tipsView1.setText(R.string.B_5_L)
        tipsView1.setLineSpacing(0f, 1.2f)
        val tipsParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // One 20dp value sets the top margin, and half of it (10dp) sets each side margin.
        val padding = DensityUtil.dp2px(context, 20f)
        tipsParams.topMargin = padding
        tipsParams.leftMargin = padding / 2
        tipsParams.rightMargin = padding / 2
        tipsView1.layoutParams = tipsParams
        // The same params object is set on the view and passed here, so both carry the same
        // margins.
        setContentWithParams(tipsView1, tipsParams)
        // Kept in a field so applyDarkMode can recolour it; until then the field is null and the
        // safe call skips it.
        tipsView = tipsView1
    }

    override fun applyDarkMode(isDark: Boolean) {
        super.applyDarkMode(isDark)
        tipsView?.setTextColor(DisplayViewUtils.getColorCompat(context, if (isDark) R.color.dark_text_color else R.color.light_text_color))
    }
}
