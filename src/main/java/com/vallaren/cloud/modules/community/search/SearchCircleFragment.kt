/*
 * Shows paged circle search results in a load-more list backed by a RecommendCircleAdapter. The
 * first onResume, each load-more and each search string from the event bus call searchCircleList
 * with the current searchStr and pageNum. The circleList observer replaces the list on page 1 and
 * appends on later pages.
 */
package com.vallaren.cloud.modules.community.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.CommonLoadMoreListBinding
import com.vallaren.cloud.modules.community.circle.adapter.RecommendCircleAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

class SearchCircleFragment : BaseMVVMFragment<CommonLoadMoreListBinding, SearchViewModel>() {

    private val TAG = SearchCircleFragment::class.java.simpleName
    private var searchStr = ""
    private var firstLoad = true
    /**
     * Page last requested; load-more advances it before the request, and a new search resets it to
     * 1.
     */
    private var pageNum = 1

    private fun observeData() {
        viewModel.circleList.observe(viewLifecycleOwner) {
            dismissLoading()
            binding.loadMore.finishLoadMore()
            // Page 1 replaces the contents, so a new search drops earlier results; a null later
            // page appends nothing.
            if (pageNum == 1) {
                (binding.rvList.adapter as RecommendCircleAdapter).setList(it)
            } else {
                (binding.rvList.adapter as RecommendCircleAdapter).addData(it ?: emptyList())
            }
        }

        LiveEventBus.get<String>("key_search_str").observe(viewLifecycleOwner) {
            searchStr = it
            pageNum = 1
            loadData()
        }
    }

    fun initView() {
        binding.loadMore.setOnLoadMoreListener {
            // The page is incremented before the request, so after page 1 the next load-more asks
            // for page 2.
            pageNum++
            loadData()
        }

        binding.rvList.run {
            layoutManager = LinearLayoutManager(context)
            // The empty view is attached once here, when the adapter is created.
            adapter = RecommendCircleAdapter("my_circle_type")
            (this.adapter as RecommendCircleAdapter).setEmptyView(R.layout.empty_search_result)
        }
    }

    private fun loadData() {
        viewModel.searchCircleList(searchStr, pageNum)
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            showLoadingDialog()
            loadData()
        }
    }

    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CommonLoadMoreListBinding {
        return CommonLoadMoreListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            searchStr = getString(KET_SEARCH_STR, "")
        }
        // Observing before initView creates the adapter works because LiveData delivers to
        // viewLifecycleOwner only once it is started, which happens after onViewCreated returns.
        observeData()
        initView()
    }

    companion object {
        const val KET_SEARCH_STR = "ket_search_str"

        fun newInstance(searchStr: String): SearchCircleFragment {
            return SearchCircleFragment().apply {
                arguments = Bundle().apply {
                    putString(KET_SEARCH_STR, searchStr)
                }
            }
        }
    }
}
