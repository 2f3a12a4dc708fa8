package com.vallaren.cloud.modules.family

import android.content.Context
import android.content.Intent
import android.view.View

import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivityFamilyAddHisBinding
import com.vallaren.cloud.modules.family.adapter.FamilyAddHisAdapter
import com.vallaren.cloud.modules.family.bean.AddHisInfo
import com.vallaren.cloud.modules.family.model.FamilyAddHisViewModel

import app.config.ThemeManager

import com.jeremyliao.liveeventbus.LiveEventBus as MessageBus

class FamilyAddHisActivity : BaseMVVMActivity<ActivityFamilyAddHisBinding, FamilyAddHisViewModel>() {

    /**
     * Read once when the activity is created, so a later membership change is not reflected on
     * this screen until it is reopened.
     */
    private val isMember = ThemeManager.getInstance().isDarkMode()
    private var sn: String = ""

    override fun createViewBinding(): ActivityFamilyAddHisBinding {
        return ActivityFamilyAddHisBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.root.setBackgroundColor(resources.getColor(R.color.app_bg_dark, null))

        binding.rvBeCheck.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.rvAdded.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.rvRefuse.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.rvTimeout.setBackgroundResource(R.drawable.rect_303133_r10)
    }

    override fun initData() {
        super.initData()
        // The loading view stays until failureEvent switches to the empty or content view.
        showLoadingDialog()
        setDarkMode(isMember)
        observeMessage()

        // Kept in a field so that bus-triggered reloads query the same value. A missing extra
        // becomes an empty string and still triggers a load.
        sn = intent.getStringExtra("sn") ?: ""
        viewModel.loadHisList(sn)
    }

    private fun observeMessage() {

        viewModel.failureEvent.observe(this) { networkError: Boolean ->
            if (networkError) {
                showEmptyView(R.drawable.ic_no_data, resources.getString(R.string.Text_1844_L))
            } else {
                showContentView()
            }
        }

        viewModel.pendingList.observe(this) {
            // Each emission builds a new adapter rather than updating the old one, so the list
            // shown always matches the latest value.
            binding.rvBeCheck.adapter = createAdapter(it.toMutableList())
        }

        viewModel.processingList.observe(this){
            binding.rvAdded.adapter = createAdapter(it.toMutableList())
        }

        viewModel.rejectedList.observe(this){
            binding.rvRefuse.adapter = createAdapter(it.toMutableList())
        }

        viewModel.finishedList.observe(this){
            binding.rvTimeout.adapter = createAdapter(it.toMutableList())
        }

        // Reload the lists when a refresh is requested elsewhere
        MessageBus.get<String>("key_add_his_refresh").observe(this){
            // Bound to this activity's lifecycle, so refresh messages stop once it is destroyed.
            viewModel.loadHisList(sn)
        }
    }

    private fun createAdapter(list: MutableList<AddHisInfo>): FamilyAddHisAdapter {
        return FamilyAddHisAdapter(list,isMember).apply {
            setOnItemClickListener { adapter, _, i ->
                val info = (adapter as FamilyAddHisAdapter).data[i]
                FamilyAddHisDetailActivity.start(this@FamilyAddHisActivity, info)
            }
        }
    }

    override fun getDataScrollView(): View {
        return binding.dataScrollView
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_2377_L)
    }

    override fun getViewModelClass(): Class<FamilyAddHisViewModel> {
        return FamilyAddHisViewModel::class.java
    }

    companion object {

        fun start(context: Context, sn: String) {
            Intent(context, FamilyAddHisActivity::class.java).apply {
                // The key must match the one read in initData.
                putExtra("sn", sn)
            }.run {
                context.startActivity(this)
            }
        }
    }


}
