/*
 * Shows at most two batteries from a bind-state list that restoreState reads from the bundle under
 * "bindState". Each row shows the battery's name, number and image, plus a button that is active
 * only for a battery not yet bound. Tapping an active button opens the bind screen with that
 * battery's number and series. If no list was supplied, initViews shows a toast and finishes the
 * activity. Any entries after the second are ignored.
 */
package com.vallaren.cloud.modules.battery

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.BatteryBindStateActivityBinding
import com.vallaren.cloud.modules.battery.bean.BatteryBindStateBean
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import app.toast2.ToastUtils

class BatteryBindStateActivity : BaseActivityNew(), View.OnClickListener {

    private val viewBindingLazy: BatteryBindStateActivityBinding by lazy {
        BatteryBindStateActivityBinding.inflate(layoutInflater)
    }
    /**
     * When this is still null at initViews, the activity closes itself.
     */
    private var bindStates: ArrayList<BatteryBindStateBean>? = null


    override fun getTitleBarText(): String {
        return getString(R.string.A_6_C_24)
    }

    override fun createContentView(): View {
        applyStatusBarStyle(true)
        return viewBindingLazy.root
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        // Stored as a Serializable so that restoreState can read it back under the same key.
        bundle.putSerializable("bindState", bindStates)
    }

    override fun initViews() {
        super.initViews()
        viewBindingLazy.titleLayout.titleBarLayout.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                this,
                R.color.actionbar_bg_dark
            )
        )
        // A non-null but empty list passes this check; refreshBatteryViews then returns without
        // touching either layout's visibility.
        if (bindStates != null) {
            refreshBatteryViews()
        } else {
            ToastUtils.showToast(R.string.B44_Text_01)
            finish()
        }
    }

    private fun refreshBatteryViews() {
        if (bindStates == null || bindStates!!.size == 0) {
            return
        }
        // With one entry, state1 is that entry and state2 is null, so the second layout is hidden.
        // With three entries, the third is never shown.
        val state1 = if (bindStates!!.size > 0) (bindStates!![0]) else null
        val state2 = if (bindStates!!.size > 1) (bindStates!![1]) else null

        if (state1 != null) {
            viewBindingLazy.batteryLayout1.visibility = View.VISIBLE
            viewBindingLazy.batteryNameTv1.text = state1.batterySku
            viewBindingLazy.batteryIdTv1.text = "No. " + state1.batteryNumber
            // The button is enabled only when the battery is not yet bound.
            setBindButton(viewBindingLazy.batteryBindTv1, !state1.isBind)
            ImageLoader.getInstance()
                .display(this, state1.img, viewBindingLazy.batteryImg1)
        } else {
            viewBindingLazy.batteryLayout1.visibility = View.GONE
        }
        if (state2 != null) {
            viewBindingLazy.batteryLayout2.visibility = View.VISIBLE
            viewBindingLazy.batteryNameTv2.text = state2.batterySku
            viewBindingLazy.batteryIdTv2.text = "No. " + state2.batteryNumber
            setBindButton(viewBindingLazy.batteryBindTv2, !state2.isBind)
            ImageLoader.getInstance()
                .display(this, state2.img, viewBindingLazy.batteryImg2)
        } else {
            viewBindingLazy.batteryLayout2.visibility = View.GONE
        }
    }

    /**
     * The disabled state swaps the label, dims the button and clears isClickable, so a tap on it
     * never reaches onClick.
     */
    private fun setBindButton(bindView: TextView, enable: Boolean) {
        if (enable) {
            bindView.text = getString(R.string.A_6_C_24)
            bindView.alpha = 1f
            bindView.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
            bindView.isClickable = true
        } else {
            bindView.text = getString(R.string.A_160_C_12)
            bindView.alpha = 0.4f
            bindView.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white_alpha60))
            bindView.isClickable = false
        }
    }

    /**
     * The size checks keep the second button from indexing past the end of a one-entry list.
     */
    override fun onClick(v: View?) {
        val local = bindStates
        if (local == null || local.isEmpty()) {
            return
        }
        when (v?.id) {
            R.id.batteryBindTv1 -> {
                if (local.size > 0) {
                    ActivityNavigator.openBatteryBind(
                        this,
                        local[0].batteryNumber,
                        local[0].batterySku
                    )
                }

            }

            R.id.batteryBindTv2 -> {
                if (local.size > 1) {
                    ActivityNavigator.openBatteryBind(
                        this,
                        local[1].batteryNumber,
                        local[1].batterySku
                    )
                }

            }

        }
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // This is an unchecked cast. A missing key yields null, which initViews handles by
        // finishing.
        bindStates = bundle.getSerializable("bindState") as ArrayList<BatteryBindStateBean>?
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBindingLazy.batteryBindTv1.setOnClickListener(this)
        viewBindingLazy.batteryBindTv2.setOnClickListener(this)
    }

    /**
     * Detaches the same two buttons that setEventListener attached.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        viewBindingLazy.batteryBindTv1.setOnClickListener(null)
        viewBindingLazy.batteryBindTv2.setOnClickListener(null)
    }


}
