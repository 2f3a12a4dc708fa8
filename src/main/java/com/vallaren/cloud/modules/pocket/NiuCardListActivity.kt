/*
 * Shows a pull-to-refresh list of cards loaded from ServiceApi.getNiuCardList. initViews places
 * the list and the empty view below the status bar and title and wires up the adapter, the refresh
 * listener and item clicks. refresh() shows a loading dialog before requesting, while a swipe
 * requests without it. Both paths share one callback that closes the loading dialog, stops the
 * refresh animation, updates the adapter and shows the empty state only when the adapter holds no
 * items. Tapping an item opens the detail screen for that card's level.
 */
package com.vallaren.cloud.modules.pocket

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.PocketCardListActivityBinding
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.pocket.adapter.NiuCardListAdapter
import com.vallaren.cloud.modules.pocket.bean.NiuCardBean
import com.vallaren.cloud.modules.pocket.view.NiuCardItemView
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.view.decoration.CommonDecoration
import com.view.refresh.SwipeRefreshLayout
import app.toast2.ToastUtils

class NiuCardListActivity : BaseActivityNew(), SwipeRefreshLayout.OnRefreshListener {
    private val binding by lazy {
        PocketCardListActivityBinding.inflate(layoutInflater)
    }

    private lateinit var adapter: NiuCardListAdapter

    override fun createContentView(): View {
        return binding.root
    }

    override fun initViews() {
        super.initViews()

        applyStatusBarStyle()
        // 设置内容区域的顶部间距
        val statusBarHeight = getStatusBarHeight()
        // Both the empty view and the refresh layout get a top margin of status bar height plus
        // title height so they start below the title; with a 72 px status bar and a 144 px title,
        // the margin is 216 px.
        val titleHeight = DisplayViewUtils.getDimensionPixels(applicationContext, R.dimen.title_height)
        val layoutParams = binding.emptyContentView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = statusBarHeight + titleHeight
        val layoutParams2 = binding.freshLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams2.topMargin = statusBarHeight + titleHeight

        // 设置列表适配器
        adapter = NiuCardListAdapter(this)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Item spacing is given as 10 dp and converted to pixels for the current screen density.
        binding.recyclerView.addItemDecoration(CommonDecoration.create(DensityUtil.dp2px(this, 10f)))
        binding.recyclerView.setAdapter(adapter)

        // 设置下拉刷新监听器
        binding.freshLayout.setCanRefresh(true)
        // The activity itself is the listener, so pull gestures arrive in onSwipeRefresh.
        binding.freshLayout.setOnRefreshListener(this)

        // 数据项点击
        adapter.setItemClickListener { position, view, bean -> onItemClick(this,position, view, bean) }
    }

    override fun refresh() {
        super.refresh()

        // 显示进度加载框
        showLoadingDialog()
        // 请求加载数据
        requestCardList()
    }

    override fun getStateViewRoot(): View {
        return binding.emptyContentView
    }

    override fun onSwipeRefresh() {
        requestCardList()
    }

    /**
     * 请求卡片列表
     */
    private fun requestCardList() {
        ServiceApi.getNiuCardList(object : RequestCallback<List<NiuCardBean>>() {
            override fun onFailure(msg:String, status:Int) {
                // Once the activity is finishing, the response is dropped so no views of a closing
                // screen are touched.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                binding.freshLayout.finishRefresh()
                ToastUtils.show(msg)
                // A failed request leaves any earlier data in the adapter, so the empty state
                // appears only when nothing was loaded before.
                if (adapter.itemCount>0) {
                    hideEmpty()
                } else {
                    showEmptyState(R.mipmap.icon_record, resources.getString(R.string.PN_143))
                }
            }

            override fun onResult(result:ResultSupport<List<NiuCardBean>>) {
                if (isFinishing) {
                    return
                }
                // 关闭加载中的对话框
                dismissLoading()
                // Ends the pull-to-refresh animation.
                binding.freshLayout.finishRefresh()
                // 刷新列表
                result.data?.let {
                    adapter.setData(it)
                }
                if (adapter.itemCount>0) {
                    hideEmpty()
                } else {
                    showEmptyState(R.mipmap.icon_record, resources.getString(R.string.PN_143))
                }
            }
        })
    }

    override fun getTitleBarText(): String {
        return getString(R.string.E_23_C_24)
    }

    /**
     * A null bean is ignored; the activity argument is always this same instance, passed from the
     * click lambda.
     */
    private fun onItemClick(activity: NiuCardListActivity, position: Int, view: NiuCardItemView, bean: NiuCardBean?) {
        bean?.let {
            ActivityNavigator.openNiuCardDetail(activity, view, it.level);
        }
    }
}
