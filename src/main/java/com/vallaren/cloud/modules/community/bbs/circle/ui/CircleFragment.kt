/*
 * Shows a list of circles in a CityAdapter fed by CirViewModel. Creating the view builds the
 * adapter, gives it a 30dp item decoration, registers the LiveData observers and starts the first
 * load. hotList replaces the rows. Each moreList emission either appends a page or, when it is
 * empty, adds an end footer and posts true on "group_finish_load_more". A CityCodeEventBean
 * arriving over EventBus stores the new city id and reloads, and the EventBus registration lasts
 * from onCreate to onDestroy.
 */
package com.vallaren.cloud.modules.community.bbs.circle.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.FragmentCircleBinding
import com.vallaren.cloud.modules.community.bbs.BbsFeedItemDecoration
import com.vallaren.cloud.modules.community.bbs.circle.adapters.CityAdapter
import com.vallaren.cloud.modules.community.bbs.model.CirViewModel
import com.vallaren.cloud.modules.community.circle.activity.RecommendCircleActivity
import com.vallaren.cloud.modules.community.cityselect.bean.CityCodeEventBean
import com.vallaren.cloud.modules.community.common.CommentLoadListener
import com.vallaren.utils.DensityUtil as DensityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleFragment : BaseMVVMFragment<FragmentCircleBinding, CirViewModel>(), CommentLoadListener {
    /**
     * Replaced in createViewBinding each time a view is created. The observer lambdas read this
     * property when they fire, so they always write into the adapter of the current view.
     */
    var cityAdapter: CityAdapter = CityAdapter()


    companion object {
        fun newInstance(): CircleFragment {
            return CircleFragment()
        }
    }
    private fun observeData() {
        viewModel.hotList.observe(viewLifecycleOwner) {
            cityAdapter.setList(it)
        }
        viewModel.moreList.observe(viewLifecycleOwner) {
            // No further page: show the "no data" footer and end load-more
            if (it.isNullOrEmpty()) {
                cityAdapter.addFooterView(layoutInflater.inflate(R.layout.community_list_no_data_item, null))
                LiveEventBus.get<Boolean>("group_finish_load_more").post(true)
            } else {
                cityAdapter.addData(it)
            }
        }
    }

    /**
     * Runs from initViews, after createViewBinding has created cityAdapter, so the empty view is
     * set on the adapter that the current view shows.
     */
    private fun setupEmptyView(){
        val emptyView = View.inflate(requireContext(), R.layout.layout_my_cir_is_empty_view, null)
        cityAdapter.setEmptyView(emptyView)
        emptyView.findViewById<View>(R.id.join_circle).setOnClickListener {
            RecommendCircleActivity.start(requireContext(), 0)
        }
    }

    override fun getViewModelClass(): Class<CirViewModel> {
        return CirViewModel::class.java
    }
    private lateinit var bind: FragmentCircleBinding

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCircleBinding {
        bind = FragmentCircleBinding.inflate(LayoutInflater.from(context), container, false)
        // A fresh adapter per view keeps rows from a destroyed view out of the new list. It has to
        // exist before observeData, whose callbacks write into it.
        cityAdapter = CityAdapter()
        bind.hotItem.setAdapter(cityAdapter)
        bind.hotItem.addItemDecoration(BbsFeedItemDecoration(DensityUtils.dp2px(context, 30f)))
        // Observers are registered with the view lifecycle as owner, so they are removed when the
        // view is destroyed and recreating the view does not add another observer.
        observeData()
        // The first load passes false, while the city-change handler passes true.
        viewModel.loadData(false)
        return bind
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setupEmptyView()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityCodeEvent(eventBean: CityCodeEventBean) {
        // The new id is stored before loadData(true) is called, so the reload starts with the
        // changed city.
        viewModel.cityId = eventBean.code
        Logger.info("onCityCodeEvent", "onCityCodeEvent: " + eventBean.code)
        viewModel.loadData(true)
    }

    override fun hideLoading() {
        // This loading hook returns the list to its first row.
        binding.hotItem.scrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because registration lasts until onDestroy, city events are still received and start a
        // load while the fragment has no view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Load-more is handled by the view model's refresh(), and any next page reaches the list only
     * through the moreList observer.
     */
    fun onLoadMore() {
        viewModel.refresh()
    }

    /**
     * Pull-to-refresh goes through resetAndLoad(), not the city event's loadData(true).
     */
    fun onRefresh() {
        viewModel.resetAndLoad()
    }
}
