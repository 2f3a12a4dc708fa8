/*
 * Shows a paged, pull-to-refresh list of sign-ups for one circle post, requested with status 3.
 * The post id comes from the intent extra that start sets. onInitView loads page 1, refresh resets
 * the page to 1, and load-more raises it by one; one shared callback then either replaces or
 * appends the adapter data. Tapping a user asks PublicationModel to follow them, and the model
 * posts the outcome under the "KEY_FOLLOW_USER" bus key, which this activity observes so it can
 * reload from page 1.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.community.ActivityApi
import eventbus.LiveBus as LiveDataBus
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.HaveSignupActivityLayoutBinding
import com.vallaren.cloud.modules.community.bean.FollowUser
import com.vallaren.cloud.modules.community.circleactivity.adapter.SignUpAdapter
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.CircleApplyBean
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.toast2.ToastUtils

class HaveSignUpActivity : BaseMVVMActivity<HaveSignupActivityLayoutBinding, PublicationModel>(), PageStatistic {

    /**
     * Assigned in createViewBinding; because it is lateinit, any read before that call throws.
     */
    private lateinit var layoutBinding: HaveSignupActivityLayoutBinding

    /**
     * Created in initAdapter; it must exist before a response reaches the callback in
     * loadApplyList, which writes into it.
     */
    private lateinit var signUpAdapter : SignUpAdapter

    /**
     * Sent as "post_id"; it stays 0 when the intent carries no extra.
     */
    private var circleSignupId = 0
    private var pageSize = 10
    /**
     * One-based page number shared by the listeners and the callback; 1 means replace the list,
     * and any larger value means append.
     */
    private var page = 1

    //3：已报名
    private val status = 3


    /**
     * Stops both the refresh and the load-more indicators, because the same callback serves both
     * gestures and the first load.
     */
    private fun finishLoading() {
        if (binding.haveRefre != null) {
            layoutBinding.haveRefre.finishRefresh()
            layoutBinding.haveRefre.finishLoadMore()
        }
    }

    /**
     * Loads the page held in the page field; a failed later page steps the field back.
     */
    private fun loadApplyList() {
        // The callback reads the page field when the response arrives, not when the request was
        // sent.
        val callback = object : ResultCallback<CircleApplyBean>() {
            override fun onFailure(msg: String, status: Int) {
                // Step the page back so the next load-more asks for the same page again; a failed
                // page 1 stays at 1.
                if (page > 1) page--
                ToastUtils.showToast(msg)
                finishLoading()
            }

            override fun onResult(result: ResultSupport<CircleApplyBean?>) {
                finishLoading()
                if (page == 1) {
                    // A null or empty item list counts as size 0, so the inflated no-data view
                    // replaces the empty view that initAdapter set.
                    signUpAdapter.setNewInstance(result.data?.items)
                    if ( (result.data?.items?.size?:0) < 1) {
                       val view = LayoutInflater.from(this@HaveSignUpActivity)
                            .inflate(R.layout.layout_nodata_view, null)

                        signUpAdapter.setEmptyView(view)
                    }
                } else {
                    // A later page that comes back null or empty shows the no-more-data footer and
                    // leaves page incremented; for example, if page 3 is empty, page stays 3.
                    val list = result.data?.items
                    if (list.isNullOrEmpty())
                        layoutBinding.haveRefre.finishLoadMoreWithNoMoreData()
                    else
                        signUpAdapter.addData(list)
                }
            }

        }
        val params: HashMap<String, Any> = HashMap()
        params  ["post_id"] = circleSignupId
        params["status"] = status
        params["page"] = page
        params["page_size"] = pageSize
        ActivityApi.getCircleApplyList(params, callback)
    }

    /**
     * Resetting to 1 makes the callback replace the whole list instead of appending.
     */
    private fun onRefresh(it: RefreshLayout) {
        page = 1
        loadApplyList()
    }

    private fun onLoadMore(it: RefreshLayout) {
        // Incremented before the request; a failed load-more steps it back.
        page++
        loadApplyList()
    }

    override fun createViewBinding(): HaveSignupActivityLayoutBinding {
        layoutBinding = HaveSignupActivityLayoutBinding.inflate(layoutInflater)
        return layoutBinding
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        setTitleBarVisible(false)
        // Must be read before loadApplyList, or the request would send post_id 0.
        circleSignupId = intent.getIntExtra(KEY_CIRCLE_SIGNUP_ID, 0)
        loadApplyList()
    }

    override fun initViews() {
        super.initViews()
        binding.baseBackIcon.setOnClickListener(::onBackIconClick)
        initAdapter()


        layoutBinding.haveRefre.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
        layoutBinding.haveRefre.setOnLoadMoreListener { refreshLayout -> onLoadMore(refreshLayout) }

        // Selecting a user triggers a follow, and the result, posted on the bus, reloads this list
        // through onFollowUserChanged.
        signUpAdapter.setCallback(object : SignUpAdapter.UserSelectListener {
            override fun onUserSelected(uid: String) {
                viewModel.followUser(uid)
            }
        })

        //关注用户后刷新列表
        LiveDataBus.get<Pair<String, FollowUser?>>("KEY_FOLLOW_USER").observe(this,::onFollowUserChanged)

    }

    private fun initAdapter(){
        signUpAdapter = SignUpAdapter()
        layoutBinding.haveRl.adapter = signUpAdapter
        // Default empty view, shown until an empty first page swaps in the no-data layout.
        signUpAdapter.setEmptyView(R.layout.empty_search_result)
    }

    override fun getViewModelClass(): Class<PublicationModel> {
        return PublicationModel::class.java
    }

    private fun onBackIconClick(v: View) {
        finish()
    }

    companion object {

        private const val KEY_CIRCLE_SIGNUP_ID = "circle_signup_id"

        fun start(context: Context, circleId: Int) {
            val intent = Intent(context, HaveSignUpActivity::class.java)
            intent.putExtra(KEY_CIRCLE_SIGNUP_ID, circleId)
            context.startActivity(intent)
        }
    }

    /**
     * The pair's contents are not read, so both a successful follow and a failed one (posted with
     * null) reload from page 1.
     */
    private fun onFollowUserChanged(result:Pair<String,FollowUser?>) {
        page = 1
        loadApplyList()
    }

}
