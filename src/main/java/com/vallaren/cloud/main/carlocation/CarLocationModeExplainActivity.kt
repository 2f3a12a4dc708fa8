/*
 * Shows the car location mode explanation screen: a fixed layout under a dark title bar whose left
 * icon is hidden and whose right icon is a close button. The base activity drives setup by asking
 * for the layout, the title text and then calling initViews, and a tap on the close icon finishes
 * the activity.
 */
package com.vallaren.cloud.main.carlocation

import android.content.Context
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 *
 * define: 定位模式说明页面
 *
 */
class CarLocationModeExplainActivity : BaseActivityNew() {
    companion object {
        /**
         * Only a context is taken, so no data is passed in for the page to show.
         */
        fun start(context: Context) {
            context.startActivity(
                ActivityNavigator.createIntentForClass(
                    context,
                    CarLocationModeExplainActivity::class.java
                )
            )
        }
    }

    override fun getContentView(): Int {
        // Status bar styling runs as a side effect of the base class asking for the layout id.
        applyStatusBarStyle()
        return R.layout.car_location_mode_explain_activity
    }

    override fun getTitleBarText(): String {
        return getString(R.string.B_24_C_32)
    }

    override fun initViews() {
        super.initTitleBar()
        findViewById<View>(R.id.titleLayout).setBackgroundColor(DisplayViewUtils.getColorCompat(baseContext, R.color.color_141D26))
        // INVISIBLE rather than GONE keeps the left icon's space in the title bar while hiding it.
        setTitleBarLeftIconVisibility(View.INVISIBLE)
        setTitleBarRightIconVisibility(View.VISIBLE)
        setTitleBarRightIcon(R.mipmap.icon_close_white)
    }

    override fun onTitleBarRightIconClick(v: View?) {
        super.onTitleBarRightIconClick(v)
        finish()
    }

}
