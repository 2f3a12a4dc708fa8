/*
 * Shows a vertical list of battery tips on a screen whose title comes from a string resource.
 * initViews builds the RecyclerView and its adapter, and initValue asks the view model to fetch
 * the tips and observes tipsEvent, passing each delivered list to the adapter. The activity holds
 * no tip data itself. The view model's event is the only way rows reach the screen.
 */
package com.vallaren.cloud.modules.battery

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.BatteryTipActivityBinding
import com.vallaren.cloud.modules.battery.adapter.BatteryTipAdapter
import com.vallaren.cloud.modules.battery.model.BatteryTipViewModel
import com.vallaren.cloud.view.recyclerview.SpaceItemDecoration

/**
 * 电池小贴士页面
 *
 */
class BatteryTipActivity : BaseMVVMActivity<BatteryTipActivityBinding, BatteryTipViewModel>() {

    /**
     * Set in initViews, but the tipsEvent observer dereferences it, so initViews must have run
     * before the first list is delivered.
     */
    private lateinit var batteryTipAdapter: BatteryTipAdapter

    override fun initValue(savedInstanceState: Bundle?) {
        viewModel.loadTips()
        viewModel.tipsEvent.observe(this) { list -> batteryTipAdapter.setList(list) }
    }

    override fun initViews() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.tipRecyclerview.layoutManager = layoutManager
        batteryTipAdapter = BatteryTipAdapter()
        binding.tipRecyclerview.addItemDecoration(SpaceItemDecoration(30, 0))
        binding.tipRecyclerview.adapter = batteryTipAdapter
    }

    override fun createViewBinding(): BatteryTipActivityBinding {
        return BatteryTipActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.B_3_C_32)
    }

    override fun getViewModelClass(): Class<BatteryTipViewModel> {
        return BatteryTipViewModel::class.java
    }

    /**
     * 提供一个公共方法（启动页面）
     */
    companion object{
        @JvmStatic
        fun start(context : Context) {
            val intent = Intent(context, BatteryTipActivity::class.java)
            context.startActivity(intent)
        }
        @JvmStatic
        fun startSelf(context: Context) {
            // Delegates to start with no extra setup, so both entry points open the same screen.
            start(context)
        }
    }
}
