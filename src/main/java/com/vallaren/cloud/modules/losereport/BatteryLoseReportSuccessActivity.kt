/*
 * Confirmation screen shown after a successful battery loss report. Its title bar hides the back
 * icon, and the close icon on the right finishes the activity.
 */
package com.vallaren.cloud.modules.losereport

import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew

class BatteryLoseReportSuccessActivity : BaseActivityNew() {


    override fun getContentView(): Int {
        translucentStatusBar()
        return R.layout.lose_report_battery_report_success_activity
    }

    override fun getTitleBarText(): String {
        return getString(R.string.C_53_L)
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        setTitleBarLeftIconVisibility(View.GONE)
        setTitleBarRightIcon(R.mipmap.icon_close_white)
    }

    override fun onTitleBarRightIconClick(view: View?) {
        super.onTitleBarRightIconClick(view)
        finish()
    }
}
