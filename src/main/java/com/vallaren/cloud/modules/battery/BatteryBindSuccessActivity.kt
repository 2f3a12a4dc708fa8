/*
 * Shows the outcome of a battery binding: the battery type and a completion button whose label and
 * target depend on whether any entry in bindStates is still unbound. Both fields survive
 * recreation through saveState and restoreState. The complete button opens the bind-state screen
 * with the list when something is unbound, otherwise the main tab, and then posts a
 * CarManageEvent; the close button and the back key both lead to the main tab.
 */
package com.vallaren.cloud.modules.battery

import android.os.Bundle
import android.view.View
import app.event.CarManageEvent
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.BatteryBindSuccessActivityBinding
import com.vallaren.cloud.modules.battery.bean.BatteryBindStateBean
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import org.greenrobot.eventbus.EventBus

class BatteryBindSuccessActivity : BaseActivityNew(), View.OnClickListener {
    private val viewBinding by lazy {
        BatteryBindSuccessActivityBinding.inflate(layoutInflater)
    }
    private var batteryType: String = ""
    private var bindStates: ArrayList<BatteryBindStateBean>? = null

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        batteryType = savedInstanceState.getString("batteryType", "")
        (savedInstanceState.getSerializable("bindState") as ArrayList<BatteryBindStateBean>?)?.let {
            this.bindStates = it
        }
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("batteryType", batteryType)
        // Nothing is written when bindStates is null, and restoreState copes with the absent key
        // by skipping it.
        bindStates?.let {
            outState.putSerializable("bindState", it)
        }
    }

    override fun initViews() {
        super.initViews()
        setTitleBarVisible(true)
        viewBinding.batteryTypeTv.text = batteryType
        if (hasUnboundBattery()) {
            viewBinding.completeTv.text = getString(R.string.A_161_C_24)
        } else {
            viewBinding.completeTv.text = getString(R.string.N_12_C_32)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.completeTv -> {

                if (hasUnboundBattery()) {
                    ActivityNavigator.openBatteryBindState(this, bindStates, true)
                } else {
                    ActivityNavigator.openMainTabDefault(this)
                }

                // Both navigation branches end with this registration and the event below,
                // whichever screen was opened.
                ActivityNavigator.registerBindActivities()
                val carManageBean = CarManageBean()
                carManageBean.sn = ""
                EventBus.getDefault().post(CarManageEvent(100, carManageBean))

            }
            R.id.closeIv -> {
                ActivityNavigator.openMainTabDefault(this)

            }
            else -> {

            }
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.completeTv.setOnClickListener(null)
        viewBinding.closeIv.setOnClickListener(null)

    }

    /**
     * Returns true at the first entry whose isBind is false, e.g. [bound, unbound] gives true; a
     * null or empty list gives false.
     */
    private fun hasUnboundBattery(): Boolean {
        if (bindStates != null) {
            for (item in bindStates!!) {
                if (!item.isBind)
                    return true
            }
        }
        return false
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.completeTv.setOnClickListener(this)
        viewBinding.closeIv.setOnClickListener(this)
    }

    override fun onBackPressed() {
        // Back is routed through the close button, so it opens the main tab instead of the default
        // back handling.
        viewBinding.closeIv.performClick()
    }

}
