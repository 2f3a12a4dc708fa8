/*
 * Lists sign-ups for one post with status 3, using the adapter built with false where
 * ApplyFragment passes true. initView builds the adapter inside createViewBinding. onViewCreated
 * starts the first load and attaches refresh and load-more listeners that move the shared page
 * counter before calling loadList. The callback replaces the list on page 1 and appends later
 * pages, and becoming visible reloads from page 1.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.community.ActivityApi
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.FragmentThroughBinding
import com.vallaren.cloud.modules.community.circleactivity.adapter.CircleApplyAdapter
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.CircleApplyBean
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils

class ThroughFragment(private val postId: Int) :
    BaseMVVMFragment<FragmentThroughBinding, ApplyModel>() {

    private lateinit var throughBinding: FragmentThroughBinding
    private lateinit var circleApplyAdapter: CircleApplyAdapter

    /**
     * Status filter sent with each list request.
     */
    private val status = 3
    private var page = 1
    private var pageSize = 10

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThroughBinding {
        throughBinding = FragmentThroughBinding.inflate(layoutInflater, container, false)
        initView()
        return throughBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showLoadingDialog()
        loadList()
        // Listeners are set only after the first load starts; refresh resets to page 1, and
        // finishRefresh runs without waiting for the response.
        throughBinding.throughRefre.setOnRefreshListener{
            page = 1
            showLoadingDialog()
            loadList()
            throughBinding.throughRefre.finishRefresh()
        }
        throughBinding.throughRefre.setOnLoadMoreListener {
            // Moves to the next page before requesting; onFailure steps it back so the same page
            // is asked for again, e.g. a failed page 3 leaves page at 2.
            page++
            showLoadingDialog()
            loadList()
            throughBinding.throughRefre.finishLoadMore()
        }
    }

    override fun getViewModelClass(): Class<ApplyModel> {
        return ApplyModel::class.java
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView() {
        circleApplyAdapter = CircleApplyAdapter(false, postId)
        throughBinding.throughRl.adapter = circleApplyAdapter
        circleApplyAdapter.setEmptyView(R.layout.empty_search_result)
    }

    private fun loadList() {
        val callback = object : ResultCallback<CircleApplyBean>() {
            override fun onResult(result: ResultSupport<CircleApplyBean>) {
                // The loading dialog is dismissed before the isAdded check, so it is hidden even
                // when the fragment is detached.
                dismissLoading()
                if (!isAdded) {
                    return
                }
                val bean = result.getData()
                // Page 1 replaces the list; a later page with no items ends load-more, otherwise
                // its items are appended.
                if (page == 1) {
                    circleApplyAdapter.setList(bean?.items)
                } else {
                    val items = bean?.items
                    if (items == null || items.isEmpty()) {
                        throughBinding.throughRefre.finishLoadMoreWithNoMoreData()
                    } else {

                        circleApplyAdapter.addData(items)
                    }
                }
            }

            override fun onFailure(msg: String, status: Int) {
                // Rolled back first, so the counter matches the last page actually loaded.
                if (page > 1) page--
                dismissLoading()
                if (!isAdded) {
                    return
                }
                ToastUtils.showToast(msg)
            }
        }

        val params = hashMapOf<String, Any>(
            "post_id" to postId,
            "status" to status,
            "page" to page,
            "page_size" to pageSize
        )
        ActivityApi.getCircleApplyList(params, callback)
    }

    /**
     * Reloads on every visibility change to visible, from the first page, so a request can
     * overlap the one from onViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            page = 1
            loadList()
        }
    }
}
