/*
 * Shows the refund-submitted screen without the default go-back control, using a close icon
 * instead. Leaving by the back key or by the title-bar icon finishes NiuCouponDetailsActivity
 * through AppManager and posts a CouponUpdate event with 4 and the coupon id before this screen
 * closes.
 */
package com.vallaren.cloud.modules.pocket

import android.view.View
import com.vallaren.cloud.AppManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.ActivityRefundSubmitSuccessBinding
import app.event.CouponUpdate
import org.greenrobot.eventbus.EventBus

class NiuCareRefundSubmitSuccessActivity : BaseActivityNew() {

    private val viewBinding: ActivityRefundSubmitSuccessBinding by lazy {
        ActivityRefundSubmitSuccessBinding.inflate(layoutInflater)
    }

    /**
     * Taken from the id extra the refund screen sets; sent in CouponUpdate on exit.
     */
    var couponId: String? = ""

    override fun initViews() {
        setTitleBarLeftIcon(R.mipmap.icon_close_white)

        couponId = intent.getStringExtra("id") ?: ""
    }

    override fun isShowGoback(): Boolean {
        return false
    }

    override fun createContentView(): View? {
        return viewBinding.root
    }

    override fun getTitleBarText(): String {
        return getString(R.string.E_81_C_24)
    }

    override fun onBackPressed() {
        AppManager.finishActivity(NiuCouponDetailsActivity::class.java)
        EventBus.getDefault().post(CouponUpdate(4, couponId))
        super.onBackPressed()
    }

    override fun onTitleBarBackIconClick(v: View?) {
        AppManager.finishActivity(NiuCouponDetailsActivity::class.java)
        EventBus.getDefault().post(CouponUpdate(4, couponId))
        finish()
    }

}
