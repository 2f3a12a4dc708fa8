/*
 * Shows a paged list of users that match a search keyword, fetched through SearchViewModel. The
 * keyword comes from the fragment arguments. A string posted on the event bus can replace it and
 * restart the list from page 1. Each non-empty result page is appended to the users list that the
 * adapter displays, and advances page for the next load-more request.
 */
package com.vallaren.cloud.modules.community.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.CommonLoadMoreListBinding
import com.vallaren.cloud.modules.community.bean.UserInfo
import com.jeremyliao.liveeventbus.LiveEventBus

class SearchUserFragment : BaseMVVMFragment<CommonLoadMoreListBinding, SearchViewModel>() {
    /**
     * This is the next page to request. It only grows when a non-empty list arrives, so after an
     * empty page, load-more asks for the same page again.
     */
    private var page: Int = 1
    /**
     * The adapter shares this list, so addAll, then notifyDataSetChanged, is enough to update the
     * screen.
     */
    private val users = mutableListOf<UserInfo>()
    private var searchStr: String = ""
    private var lastUserList: List<UserInfo>? = null

    private fun showUserResults(list: List<UserInfo>?) {
        // A recreated view gets the last list again; it is already in users, so skip it.
        if (!list.isNullOrEmpty() && list === lastUserList) {
            return
        }
        lastUserList = list
        dismissLoading()
        getBinding().loadMore.finishLoadMore()
        // The empty-result layout is set only when the first page comes back empty; an empty later
        // page just ends load-more.
        if (page == 1 && (list.isNullOrEmpty())) {
            (getBinding().rvList.adapter as SearchUserAdapter).setEmptyView(R.layout.empty_search_result)
        }
        if (!list.isNullOrEmpty()) {
            page++
            users.addAll(list)
        }
        getBinding().rvList.adapter?.notifyDataSetChanged()
    }

    private fun observeViewModel() {
        getViewModel().userList.observe(viewLifecycleOwner, this::showUserResults)
        getViewModel().userError.observe(viewLifecycleOwner) {
            dismissLoading()
            // Errors must also stop the load-more indicator, or the footer keeps spinning.
            getBinding().loadMore.finishLoadMore()
            ToastUtils.show(it ?: resources.getString(R.string.B44_Text_01))
        }

        // A new search keyword restarts the result list from the first page
        LiveEventBus.get<String>("key_search_str").observe(viewLifecycleOwner) { t ->
            searchStr = t
            page = 1
            users.clear()
            getBinding().rvList.adapter?.notifyDataSetChanged()
            loadData()
        }
    }

    /**
     * This makes the initial request and loading dialog happen on the first resume only, not every
     * time the fragment returns.
     */
    private var firstLoad = true

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false;
            showLoadingDialog()
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            searchStr = it.getString(KEY_SEARCH_STR, "")
        }
        // Observers and the adapter are ready here, before onResume calls loadData for the first
        // time.
        observeViewModel()
        initView()
    }

    private fun initView() {
        getBinding().loadMore.setOnLoadMoreListener {
            loadData()
        }
        val adapter = SearchUserAdapter(users)
        getBinding().rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    private fun loadData() {
        getViewModel().searchUser(searchStr, page)
    }

    override fun getViewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): CommonLoadMoreListBinding {
        return CommonLoadMoreListBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * onViewCreated reads the keyword under this key; it is separate from the event-bus key.
         */
        const val KEY_SEARCH_STR = "ket_search_str"

        fun newInstance(searchStr: String) = SearchUserFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_SEARCH_STR, searchStr)
            }
        }
    }
}
