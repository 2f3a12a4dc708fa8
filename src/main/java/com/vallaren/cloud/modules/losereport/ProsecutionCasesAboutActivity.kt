/*
 * Shows a static information page: the layout is inflated under a translucent status bar, the
 * title bar is set to show only a close icon on the right, and three text views are filled from
 * string resources. The scroll view's top margin is raised by the status bar height, and a single
 * StringBuilder is reused to join each text view's paragraphs with a blank line between them.
 */
package com.vallaren.cloud.modules.losereport

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew

class ProsecutionCasesAboutActivity : BaseActivityNew() {
    override fun getTitleBarRightText(): String {
        return getString(R.string.C8_22_Header_01_24)
    }
                
    override fun getContentView(): Int {
        // Requested while the layout id is being returned, so the status bar is already
        // translucent when the content is drawn beneath it.
        translucentStatusBar()
        return R.layout.lose_report_prosecution_cases_about_activity
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        setTitleBarLeftIconVisibility(View.INVISIBLE)
        setTitleBarRightIconVisibility(View.VISIBLE)
        setTitleBarRightIcon(R.mipmap.icon_close_white)
        // Push the content below the status bar
        val layoutParams =
            findViewById<View>(R.id.scrollView).layoutParams as ViewGroup.MarginLayoutParams
        // The height is added to whatever margin the layout already declares rather than replacing
        // it.
        layoutParams.topMargin = layoutParams.topMargin + getStatusBarHeight()
        val prosecutionCasesTv1 =
            findViewById<TextView>(R.id.prosecutionCasesTv1)
        val prosecutionCasesTv2 =
            findViewById<TextView>(R.id.prosecutionCasesTv2)
        val prosecutionCasesTv3 =
            findViewById<TextView>(R.id.prosecutionCasesTv3)
        // One builder serves all three text views; 512 is only its starting capacity and it grows
        // if the strings are longer.
        val sb = StringBuilder(512)
        // The separator goes only between paragraphs, so the text never ends with blank lines; for
        // example, two strings A and B become "A\n\nB".
        sb.append(resources.getString(R.string.C8_22_Text_02)).append("\n\n")
            .append(resources.getString(R.string.C8_22_Text_03))
        prosecutionCasesTv1.text = sb.toString()

        // The builder is emptied before reuse so the next view does not repeat the previous text.
        sb.delete(0,sb.length)
        sb.append(resources.getString(R.string.C8_22_Text_05)).append("\n\n")
            .append(resources.getString(R.string.C8_22_Text_06)).append("\n\n")
            .append(resources.getString(R.string.C8_22_Text_07)).append("\n\n")
            .append(resources.getString(R.string.C8_22_Text_08)).append("\n\n")
            .append(resources.getString(R.string.C8_22_Text_09)).append("\n\n")
            .append(resources.getString(R.string.C8_22_Text_10)).append("\n\n")
            .append(resources.getString(R.string.C8_22_Text_11))
        prosecutionCasesTv2.text = sb.toString()

        sb.delete(0,sb.length)
        sb.append(resources.getString(R.string.C8_22_Text_13));
        prosecutionCasesTv3.text = sb.toString()

    }

    override fun onTitleBarBackIconClick(v: View?) {
        super.onTitleBarBackIconClick(v)
        // Closes this page after the base class has handled the click.
        finish()
    }
}
