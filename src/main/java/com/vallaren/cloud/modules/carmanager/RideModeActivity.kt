/*
 * A screen for choosing between ride modes 0 and 1 for the id passed in the "sn" extra. The
 * starting mode comes from the "extra_mode" extra. Taps on the two text rows write the mode into
 * the view model's rideMode, and an observer moves the selection marker to match. Tapping the
 * title bar's right text sends the mode through applyRideMode. When rideModeSet emits, the screen
 * returns the mode as its result and closes.
 */
package com.vallaren.cloud.modules.carmanager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.RideModeActivityBinding
import com.vallaren.cloud.modules.carmanager.model.RideModeModel

/**
 *    desc   : 骑行模式
 */
class RideModeActivity : BaseMVVMActivity<RideModeActivityBinding, RideModeModel>() {

    override fun initValue(savedInstanceState: Bundle?) {
        // This observer is registered before the initial value is set below, so the marker shows
        // the launched mode at once. A null value or any value other than 0 marks the second row.
        viewModel.rideMode.observe(this) {
            if (it != null && it == 0) {
                binding.rideModeOneSelect.visibility = View.VISIBLE
                binding.rideModeTwoSelect.visibility = View.INVISIBLE
            } else {
                binding.rideModeOneSelect.visibility = View.INVISIBLE
                binding.rideModeTwoSelect.visibility = View.VISIBLE
            }
        }

        viewModel.rideMode.value = intent.getIntExtra("extra_mode", 0)
        viewModel.rideModeSet.observe(this) {
            val intent = Intent()
            // Returns the mode on screen, the same value passed to applyRideMode.
            intent.putExtra("extra_mode", viewModel.rideMode.value)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun setEventListener() {
        binding.rideModeOneText.setOnClickListener { viewModel.rideMode.value = 0 }
        binding.rideModeTwoText.setOnClickListener { viewModel.rideMode.value = 1 }
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        // Nothing is sent while rideMode is still null.
        val mode = viewModel.rideMode.value ?: return
        viewModel.applyRideMode(mode, intent.getStringExtra("sn"))
    }

    override fun createViewBinding(): RideModeActivityBinding {
        return RideModeActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarRightText(): String {
        return getString(R.string.BT_25)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1489_C)
    }

    override fun getViewModelClass(): Class<RideModeModel> {
        return RideModeModel::class.java
    }

    companion object {
        /**
         * The caller receives the chosen mode in "extra_mode" through onActivityResult under
         * requestCode.
         */
        fun launch(context: Activity, mode: Int, sn: String, requestCode: Int) {
            val intent = Intent(context, RideModeActivity::class.java)
            intent.putExtra("extra_mode", mode)
            intent.putExtra("sn", sn)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
