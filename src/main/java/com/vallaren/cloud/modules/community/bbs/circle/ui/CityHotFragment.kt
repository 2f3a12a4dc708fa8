/*
 * Shows the city-wide hot list in a CityAdapter fed by HotViewModel. Creating the view builds the
 * adapter with a 30dp decoration and an empty-result view, registers the observers and calls
 * fetchHotList(). cityWideData replaces the rows. Each moreCityWideData emission either appends a
 * page or, when it is empty, adds an end footer and posts true on "group_finish_load_more".
 * EventBus registration starts in onViewCreated and ends in onDestroy, and each CityCodeEventBean
 * sets the city and resets the score before fetching again.
 */
package com.vallaren.cloud.modules.community.bbs.circle.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.FragmentCityHotBinding
import com.vallaren.cloud.modules.community.bbs.BbsFeedItemDecoration
import com.vallaren.cloud.modules.community.bbs.circle.adapters.CityAdapter
import com.vallaren.cloud.modules.community.bbs.model.HotViewModel
import com.vallaren.cloud.modules.community.cityselect.bean.CityCodeEventBean
import com.vallaren.cloud.modules.community.common.CommentLoadListener
import com.vallaren.utils.DensityUtil as DensityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CityHotFragment : BaseMVVMFragment<FragmentCityHotBinding, HotViewModel>(), CommentLoadListener {
    companion object {
        /**
         * Creates a new instance of the fragment.
         */
        fun newInstance(): CityHotFragment {
            return CityHotFragment()
        }
    }
    /**
     * Assigned only in createViewBinding. Reading it earlier throws
     * UninitializedPropertyAccessException, so observeData must run after the assignment.
     */
    lateinit var cityAdapter: CityAdapter

    private fun observeData() {
        viewModel.cityWideData.observe(viewLifecycleOwner) {
            cityAdapter.setList(it)
        }
        viewModel.moreCityWideData.observe(viewLifecycleOwner) {
            // No further page: show the "no data" footer and end load-more
            if (it.isNullOrEmpty()) {
                cityAdapter.addFooterView(layoutInflater.inflate(R.layout.community_list_no_data_item, null))
                LiveEventBus.get<Boolean>("group_finish_load_more").post(true)
            } else {
                cityAdapter.addData(it)
            }
        }
    }

    override fun getViewModelClass(): Class<HotViewModel> {
        return HotViewModel::class.java
    }

    private lateinit var hotBinding: FragmentCityHotBinding

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCityHotBinding {
        hotBinding = FragmentCityHotBinding.inflate(LayoutInflater.from(context), container, false)
        cityAdapter = CityAdapter()
        hotBinding.hotRecycle.setAdapter(cityAdapter)
        hotBinding.hotRecycle.addItemDecoration(BbsFeedItemDecoration(DensityUtils.dp2px(hotBinding.hotRecycle.context, 30f)))
        // Set from a layout id before the first fetch, so it is already in place when cityWideData
        // first arrives.
        cityAdapter.setEmptyView(R.layout.empty_search_result)
        observeData()
        // The first fetch passes no argument, while the city handler passes true.
        viewModel.fetchHotList()
        return hotBinding
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityCodeEvent(eventBean: CityCodeEventBean) {
        // An event reaching a fragment that is not attached is dropped and leaves the view model
        // unchanged.
        if (!isAdded) {
            return
        }
        viewModel.cityCode = eventBean.code
        // lastScore returns to 0 together with the new city code, so the fetch does not carry over
        // the previous city's value.
        viewModel.lastScore = 0
        viewModel.fetchHotList(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the only unregister and pairs with the guarded register in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens per view but unregistration only in onDestroy, so a view recreated
        // within the same fragment skips registering while already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun hideLoading() {
        binding.hotRecycle.scrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onLoadMore() {
        // Load-more goes through refreshHotList(), and further pages reach the list through the
        // moreCityWideData observer.
        viewModel.refreshHotList()
    }

    fun onRefresh() {
        // Pull-to-refresh calls reloadHotList(), which is separate from the city event's
        // fetchHotList(true).
        viewModel.reloadHotList()
    }
}
