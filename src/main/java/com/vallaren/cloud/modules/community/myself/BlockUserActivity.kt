/*
 * Lists the accounts returned by the block list request, 20 per page, with pull-to-refresh and
 * load-more, and tapping a row opens that user's zone page. Swipe refresh, the adapter's load-more
 * and the base class refresh all end in requestBlockUsers. That method reads the shared pageIndex.
 * Its callback uses pageIndex == 1 to choose between replacing and appending rows, then moves
 * pageIndex forward. After every response, successful or failed, the empty state is shown if the
 * adapter holds no rows and hidden otherwise.
 */
package com.vallaren.cloud.modules.community.myself

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.modules.community.myself.adapter.BlockUserAdapter
import com.vallaren.cloud.modules.community.myself.bean.BlockNewUserBean
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.view.refresh.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.config.ThemeManager
import app.toast2.ToastUtils

class BlockUserActivity : BaseActivityNew(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener, PageStatistic {

    /**
     * Read once when the activity is constructed and also passed to the adapter, so a later theme
     * change only applies to a new instance.
     */
    private val darkMode = ThemeManager.getInstance().isDarkMode()
    private val adapter = BlockUserAdapter(darkMode)
    /**
     * Next page to request, where 1 means the first page. It only moves forward after a successful
     * response, so a failed load-more asks for the same page again.
     */
    private var pageIndex = INITIAL_PAGE
    private val pageSize = 20
    /**
     * Assigned in initViews. setEventListener and clearEventListener throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var freshLayout: SwipeRefreshLayout

    override fun setEventListener() {
        super.setEventListener()
        freshLayout.setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        freshLayout.setOnRefreshListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
    }

    override fun initViews() {
        super.initViews()
        val rootContentView = findViewById<View>(R.id.rootContentView)
        rootContentView.let {
            freshLayout = it.findViewById(R.id.freshLayout)
            val recyclerView: RecyclerView = it.findViewById(R.id.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            if (darkMode) {
                it.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.app_bg_dark))
            }

            adapter.setOnItemClickListener { _, view, position ->
                val itemsBean = adapter.data[position]
                NavigationUtils.openNiutronZoneMain(view.context, itemsBean.user_id)
            }
        }
    }

    /**
     * Gives the swipe layout to the base class as the root for its state views, such as the empty
     * state used below.
     */
    override fun getStateViewRoot(): View? {
        return findViewById(R.id.freshLayout)
    }

    override fun onSwipeRefresh() {
        pageIndex = INITIAL_PAGE
        requestBlockUsers()
    }

    override fun onLoadMore() {
        requestBlockUsers()
    }

    private fun requestBlockUsers() {
        UserApi.getBlockList(pageIndex, pageSize, object :
            RequestCallback<BlockNewUserBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                if (isLoadingDialogShowing) dismissLoading()
                // Page 1 means the request came from a refresh, so only the refresh spinner is
                // stopped. Otherwise load-more is marked as failed so it can be retried.
                if (pageIndex == 1) {
                    freshLayout.finishRefresh()
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
                if (adapter.data.size > 0) {
                    hideEmpty()
                } else {
                    showEmptyView()
                }
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<BlockNewUserBean>) {
                if (isFinishing) return
                if (isLoadingDialogShowing) dismissLoading()
                val data: BlockNewUserBean? = result.data
                if (pageIndex == 1) {
                    freshLayout.finishRefresh()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                // A null payload ends paging by turning off load-more and leaves the rows already
                // shown as they are.
                if (data == null) {
                    adapter.loadMoreModule.isEnableLoadMore = false
                } else {
                    if (pageIndex == 1) {
                        adapter.setList(data.items)
                    } else {
                        adapter.addData(data.items)
                    }
                    // Paging continues while fewer rows are loaded than the server total. For
                    // example, with count 45, 20 and then 40 rows keep load-more on, and 45 rows
                    // after the third page turn it off.
                    adapter.loadMoreModule.isEnableLoadMore = adapter.data.size < data.count
                }

                if (adapter.data.size > 0) {
                    hideEmpty()
                } else {
                    showEmptyView()
                }
                // Also runs for a null payload, so a later refresh is needed to start again from
                // page 1.
                pageIndex++
            }
        })
    }

    /**
     * Shows the loading dialog, which either callback dismisses, and then reloads from the first
     * page.
     */
    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        onSwipeRefresh()
    }

    private fun showEmptyView() {
        showEmptyState(R.mipmap.icon_no_device, getString(R.string.PN_143))
        if (darkMode) {
            emptyTextView?.setTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.d_gray_100))
        }
    }

    override fun getContentView(): Int {
        applyStatusBarStyle()
        return R.layout.block_user_activity
    }

    override fun getTitleBarText(): String = getString(R.string.Text_1115_L)

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    companion object {
        private const val INITIAL_PAGE = 1

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, BlockUserActivity::class.java))
        }
    }
}
