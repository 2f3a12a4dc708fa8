package com.vallaren.cloud.modules.losereport

import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew

/**
 * Confirmation screen shown after a battery loss report has been submitted.
 */
class BatteryLoseReportSuccessActivity : BaseActivityNew() {


    override fun getLayoutId(): Int {
        enableImmersiveStatusBar()
        return R.layout.lose_report_battery_report_success_activity
    }

    override fun getTitleText(): String {
        return getString(R.string.C_53_L)
    }

    override fun initViews() {
        super.initViews()
        initTitleBarStyle()
        // The back icon is hidden, so the screen is closed with the right close icon.
        setTitleBarLeftIconVisibility(View.GONE)
        setTitleBarRightIcon(R.mipmap.icon_close_white)
    }

    override fun onRightIconClick(view: View?) {
        super.onRightIconClick(view)
        finish()
    }
}
