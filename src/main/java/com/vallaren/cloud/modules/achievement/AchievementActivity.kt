/*
 * Shows the achievement medals in a three-column grid, driven by LiveData from
 * AchievementViewModel. onInitView starts the list load and binds the medal list, badge count and
 * count text to the adapter and two text views. initViews builds the recycler and its adapter. A
 * tap marks a new medal as seen and opens its detail page. Because adapter is lateinit, initViews
 * must assign it before the medals observer delivers a list.
 */
package com.vallaren.cloud.modules.achievement

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.AchievementActivityBinding
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.modules.achievement.adapter.AchievementAdapter
import com.vallaren.cloud.modules.achievement.bean.MedalBean
import com.vallaren.cloud.modules.achievement.model.AchievementViewModel
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils

class AchievementActivity : BaseMVVMActivity<AchievementActivityBinding,AchievementViewModel>(),
    PageStatistic {

    private lateinit var adapter: AchievementAdapter

    override fun getTitleBarText(): String = getString(R.string.E_11_C_16)

    override fun createViewBinding(): AchievementActivityBinding {
        val window = window
        // The status bar colour is set here, before the binding is inflated and returned.
        window.statusBarColor = DisplayViewUtils.getColorCompat(this, R.color.status_bar_dark)
        return AchievementActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<AchievementViewModel> {
        return AchievementViewModel::class.java
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        viewModel.loadAchievementList()
        viewModel.medals.observe(this, Observer { medalBeans ->
            // 数据列表
            adapter.setList(medalBeans)
        })
        viewModel.badgeCount.observe(this, Observer { i ->
            //小红点数
            binding.achievementNum.text = i.toString()
        })
        viewModel.countText.observe(this, Observer { header ->
            // 数量显示
            binding.achievementTotalNum.text = header
        })
        StatisticReporter.reportAchievementMain()
    }

    override fun initViews() {
        // Three medal cells per row.
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.achievementRecycler.layoutManager = gridLayoutManager
        adapter = AchievementAdapter()
        binding.achievementRecycler.adapter = adapter
        binding.achievementRecycler.setHasFixedSize(true)
        // Taps do nothing while checkNetworkState() returns true, and taps on header rows are
        // ignored.
        adapter.setOnItemClickListener {  //点击事件
                _,
                _, position ->
            if (DisplayViewUtils.checkNetworkState()) return@setOnItemClickListener
            val body = adapter.data[position] as MedalBean
            if (body.isHeader) return@setOnItemClickListener
            // Status 1 marks a new medal. It is set to 0 and its row is redrawn, so the marker
            // clears at once. AccountManager is then told to update the badge status for that type
            // id.
            if (body.getStatus() == 1) {
                //是新的，置为旧的， 小红点减少
                body.setStatus(0)
                adapter.notifyItemChanged(position)
                AccountManager.updateBadgeStatus(body.getTypeid())
            }
            // Every non-header tap opens the detail page, whether or not the medal was new.
            ActivityNavigator.openAchievementDetail(applicationContext, body, true)
        }
    }

}
