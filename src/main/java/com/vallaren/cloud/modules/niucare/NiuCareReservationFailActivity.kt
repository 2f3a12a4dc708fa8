/*
 * Shown when a reservation fails, with the "from" extra choosing the texts and what the button
 * does. Values 0 and 1 switch the title, headline, message and button to alternate strings, and
 * the button then opens the NiuCare main page. Value 4 makes the button only close this page. Any
 * other value, including the default 3, starts a new appointment with the sn, store and coupon
 * extras and then finishes. Back and the close icon both finish any open
 * NiuCareReservationActivity, plus NiuCareServiceOrderDetailActivity for 0 or 1, before leaving.
 */
package com.vallaren.cloud.modules.niucare

import android.view.View
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.AppManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.NiucareReservationFailActivityBinding
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils

class NiuCareReservationFailActivity : BaseActivityNew(), View.OnClickListener {
    private val binding: NiucareReservationFailActivityBinding by lazy {
        NiucareReservationFailActivityBinding.inflate(layoutInflater)
    }

    // 0 and 1 share the alternate texts, 4 only closes the page
    private var fromType = 3

    override fun clearEventListener() {
        super.clearEventListener()
        binding.reReservationBtn.setOnClickListener(null)
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun initViews() {
        initTitleBar()
        // Read once here; onClick, onBackPressed and the close icon all rely on this value, and a
        // missing extra gives 3.
        fromType = intent.getIntExtra("from", 3)
        // The back arrow is hidden, so the right close icon is the only exit in the title bar.
        setTitleBarLeftIconVisibility(View.GONE)
        setTitleBarRightIconVisibility(View.VISIBLE)
        setTitleBarRightIcon(R.mipmap.icon_close_white)
        if (fromType == 0 || fromType == 1) {
            setTitleBarText(resources.getString(R.string.C_204_C_24))

            binding.reservationFailTv.text = resources.getString(R.string.C_204_C_24)
            binding.reservationFailMsgTv.text = resources.getString(R.string.C_205_L)
            binding.reReservationBtn.text = resources.getString(R.string.C_206_C_24)
        } else {
            setTitleBarText(resources.getString(R.string.C_195_C_24))
        }

        // The flag is true only for from 0, so from 1 is reported the same way as every other
        // value.
        StatisticReporter.reportNiuCareReservationFail(
            this.applicationContext, fromType == 0)
    }

    override fun onBackPressed() {
        // Closes the reservation screen left behind this one, so going back does not return to the
        // failed form.
        AppManager.finishActivity(NiuCareReservationActivity::class.java)
        if (fromType == 0 || fromType == 1) {
            AppManager.finishActivity(NiuCareServiceOrderDetailActivity::class.java)
        }
        super.onBackPressed()
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.reReservationBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Whenever checkNetworkState returns true, the tap does nothing.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (null != v) {
            when (v.id) {
                R.id.reReservationBtn -> {
                    if (fromType == 0 || fromType == 1) {
                        NavigationUtils.openNiuCareMain(this)
                    } else if (fromType == 4) {
                        finish()
                    } else {
                        // Missing extras are passed on as empty strings.
                        NiuCareReservationActivity.startReAppointment(
                            this,
                            intent.getStringExtra("sn") ?: "",
                            intent.getStringExtra("serviceStoreId") ?: "",
                            intent.getStringExtra("serviceStoreName") ?: "",
                            intent.getStringExtra("couponId") ?: ""
                        )
                        // Finishing after the new appointment starts keeps this failure page out
                        // of the back stack.
                        finish()
                    }
                }
            }
        }
    }

    override fun onTitleBarRightIconClick(rightIcon: View?) {
        // The base handler runs first; the same screens that onBackPressed finishes are then
        // closed before this page finishes.
        super.onTitleBarRightIconClick(rightIcon)
        AppManager.finishActivity(NiuCareReservationActivity::class.java)
        if (fromType == 0 || fromType == 1) {
            AppManager.finishActivity(NiuCareServiceOrderDetailActivity::class.java)
        }
        finish()
    }
}
