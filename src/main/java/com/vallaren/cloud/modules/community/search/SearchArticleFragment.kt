/*
 * Shows paged article search results in a load-more list. Depending on the result type in the
 * arguments, it fetches either moments or collected articles from SearchViewModel. onViewCreated
 * reads the arguments, sets up the list and subscribes to the matching LiveData pair, and the
 * first onResume sends the initial request. Each request uses pageNum, which showArticles advances
 * only after a non-empty page arrives. A new search string from the event bus resets paging to the
 * first page.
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
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.jeremyliao.liveeventbus.LiveEventBus
import app.toast2.ToastUtils

class SearchArticleFragment : BaseMVVMFragment<CommonLoadMoreListBinding, SearchViewModel>() {

    /**
     * Next page to request; it starts at 1 and is reset to 1 for each new search string.
     */
    private var pageNum = 1
    private val adapter = SearchArticleAdapter(mutableListOf())
    private var searchStr = ""
    private var resultType = 1
    private var firstLoad = true
    /**
     * Last list shown, compared by reference in showArticles to drop a value delivered again.
     */
    private var lastArticles: List<ArticleBean>? = null

    private fun showArticles(articles: List<ArticleBean>?) {
        // A recreated view gets the last list again; it is already in the adapter, so skip it.
        if (!articles.isNullOrEmpty() && articles === lastArticles) {
            return
        }
        lastArticles = articles
        dismissLoading()
        binding.loadMore.finishLoadMore()
        // Page 1 starts from an empty list, so a new search replaces the old results; later pages
        // start from a copy of the adapter's data. Example: 10 items on page 1 set pageNum to 2; 5
        // items on page 2 give 15 items and pageNum 3; an empty page 3 keeps 15 items and pageNum
        // 3, so the next load-more asks for page 3 again.
        val temp = if (pageNum == 1) {
            mutableListOf<ArticleBean>().apply {
                // The empty view is installed once, and only when the first page comes back empty.
                if (articles.isNullOrEmpty() && !adapter.hasEmptyView()) {
                    adapter.setEmptyView(R.layout.empty_search_result)
                }
            }
        } else mutableListOf<ArticleBean>().apply {
            addAll(adapter.data)
        }
        // The page number only advances once a non-empty page has arrived
        if (!articles.isNullOrEmpty()) {
            pageNum++
            temp.addAll(articles)
        }
        adapter.replaceData(temp)
        adapter.notifyDataSetChanged()
    }

    private fun requestArticles() {
        // This branch must match the one in observeViewModel, because each request type reports
        // through its own LiveData.
        if (resultType == RESULT_TYPE_DEFAULT)
            viewModel.searchMoment(searchStr, pageNum)
        else
            viewModel.searchCollect(searchStr, pageNum)
    }

    private fun observeViewModel() {
        if (resultType == RESULT_TYPE_DEFAULT) {
            viewModel.momentList.observe(viewLifecycleOwner) {
                showArticles(it)
            }
            viewModel.momentError.observe(viewLifecycleOwner) {
                showError(it)
            }
        } else {
            viewModel.articleList.observe(viewLifecycleOwner) {
                showArticles(it)
            }
            viewModel.collectError.observe(viewLifecycleOwner) {
                showError(it)
            }
        }

        LiveEventBus.get<String>("key_search_str").observe(viewLifecycleOwner) {
            searchStr = it
            pageNum = 1
            requestArticles()
        }
    }

    private fun initView() {
        // Load-more reuses pageNum unchanged, because showArticles already advanced it when the
        // last page arrived.
        binding.loadMore.setOnLoadMoreListener {
            requestArticles()
        }

        binding.rvList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SearchArticleFragment.adapter
        }
    }

    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CommonLoadMoreListBinding {
        return CommonLoadMoreListBinding.inflate(inflater, container, false)
    }

    private fun showError(msg: String?) {
        dismissLoading()
        binding.loadMore.finishLoadMore()
        ToastUtils.show(msg ?: resources.getString(R.string.B44_Text_01))
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            showLoadingDialog()
            requestArticles()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments must be read before observeViewModel, which picks its LiveData by resultType;
        // without arguments, an empty query and RESULT_TYPE_DEFAULT are used.
        arguments?.run {
            searchStr = getString(KET_SEARCH_STR, "")
            resultType = getInt(KET_RESULT_TYPE, RESULT_TYPE_DEFAULT)
        }
        initView()
        observeViewModel()
    }

    companion object {
        const val KET_SEARCH_STR = "ket_search_str"
        const val KET_RESULT_TYPE = "ket_result_type"

        const val RESULT_TYPE_DEFAULT = 1

        const val RESULT_TYPE_ALT = 2

        fun newInstance(searchStr: String, resultType: Int): SearchArticleFragment {
            return SearchArticleFragment().apply {
                arguments = Bundle().apply {
                    putString(KET_SEARCH_STR, searchStr)
                    putInt(KET_RESULT_TYPE, resultType)
                }
            }
        }
    }
}
