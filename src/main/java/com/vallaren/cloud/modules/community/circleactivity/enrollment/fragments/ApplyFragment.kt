/*
 * Lists sign-ups for one post with status 1 and lets the reviewer change each entry's status.
 * createViewBinding inflates and wires the views, then onViewCreated starts the first page load.
 * loadApplyList and its callback share the page counter. Review actions from the adapter go
 * through updateStatus to reviewSignup, whose callback reports the outcome and reloads from page
 * 1.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.community.ActivityApi
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.FragmentApplyBinding
import com.vallaren.cloud.modules.community.circleactivity.adapter.CircleApplyAdapter
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.CircleApplyBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils

class ApplyFragment(private val postId: Int) :
    BaseMVVMFragment<FragmentApplyBinding, ApplyModel>() {

    private lateinit var applyBinding: FragmentApplyBinding
    private lateinit var circleApplyAdapter: CircleApplyAdapter
    /**
     * Fixed status filter sent with every list request; ThroughFragment uses 3 with the same
     * endpoint.
     */
    private val status = 1
    private var page = 1
    private var pageSize = 10

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentApplyBinding {

        applyBinding = FragmentApplyBinding.inflate(layoutInflater, container, false)
        // Runs before returning the binding, so the adapter and listeners exist before
        // onViewCreated triggers the first load.
        initView()
        return applyBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showLoadingDialog()
        loadApplyList()
    }

    override fun getViewModelClass(): Class<ApplyModel> {
        return ApplyModel::class.java
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadApplyList() {
        val callback = object : ResultCallback<CircleApplyBean>() {
            override fun onResult(result: ResultSupport<CircleApplyBean>) {
                // Skips all view work once the fragment is detached, since the response can arrive
                // after the user leaves.
                if (!isAdded) {
                    return
                }
                dismissLoading()
                val bean = result.getData()
                // Page 1, including after a refresh, replaces the whole list; later pages append,
                // and an empty or missing page ends load-more, e.g. page 3 returning no items
                // leaves pages 1 and 2 shown.
                if (page == 1) {
                    circleApplyAdapter.setList(bean?.items)
                } else {
                    val items = bean?.items
                    if (items == null || items.isEmpty()) {
                        applyBinding.applyRefre.finishLoadMoreWithNoMoreData()
                    } else {
                        circleApplyAdapter.addData(items)
                    }
                }
            }

            override fun onFailure(msg: String, status: Int) {
                // The rollback comes before the isAdded check, so the counter is corrected even
                // when the fragment is gone.
                if (page > 1) page--
                if (!isAdded) {
                    return
                }
                dismissLoading()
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

    private fun initView() {
        circleApplyAdapter = CircleApplyAdapter(true, postId)
        applyBinding.applyRl.adapter = circleApplyAdapter
        circleApplyAdapter.setEmptyView(R.layout.empty_search_result)

        // finishRefresh runs as soon as the request is sent, not when it returns; the loading
        // dialog covers the wait.
        applyBinding.applyRefre.setOnRefreshListener {
            page = 1
            showLoadingDialog()
            loadApplyList()
            applyBinding.applyRefre.finishRefresh()
        }            //下拉刷新
        applyBinding.applyRefre.setOnLoadMoreListener {
            // Incremented before the request; a failed load steps it back, so the next pull asks
            // for the same page again.
            page++
            loadApplyList() //上拉加载
            applyBinding.applyRefre.finishLoadMore()
        }

        circleApplyAdapter.setOnApplyListener(object : CircleApplyAdapter.ApplyActionListener {
            // Here status is the adapter's new value for the entry, not the fragment's list filter
            // it shadows.
            override fun onStatusChanged(status: Int, userId: String, postId: Int) {
                updateStatus(status, userId, postId)
            }

        })

    }

    fun updateStatus(status: Int, userId: String, postId: Int) {
        showLoadingDialog()
        // On success this loading dialog stays up until the reload's callback dismisses it.
        val callback = ApplyStatusCallback(userId, postId, this)
        val params = hashMapOf<String, Any>(
            "post_id" to postId,
            "user_id" to userId,
            "status" to status
        )
        ActivityApi.reviewSignup(params, callback)
    }

    // Reports the outcome and reloads the list once the status update succeeds
    private class ApplyStatusCallback(
        private val uid: String,
        private val postId: Int,
        private val fragment: ApplyFragment
    ) : ResultCallback<Int>() {
        /**
         * The statistic is reported before the isAdded check, so it is recorded even after the
         * fragment is detached.
         */
        override fun onResult(result: ResultSupport<Int>) {
            StatisticReporter.reportSignUpReview(uid, postId, true)
            if (!fragment.isAdded) return
            // Resets to page 1 so the list is replaced rather than appended.
            fragment.page = 1
            fragment.loadApplyList()
        }

        override fun onFailure(msg: String, status: Int) {
            StatisticReporter.reportSignUpReview(uid, postId, false)
            if (!fragment.isAdded) return
            fragment.dismissLoading()
            ToastUtils.showToast(msg)
        }
    }



}
