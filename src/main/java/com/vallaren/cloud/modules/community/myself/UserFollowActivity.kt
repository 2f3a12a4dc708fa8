/*
 * Fetches pages of user relation entries from UserRepository.getFollowList for the user id passed
 * in the intent extra "id" and lists them in a RecyclerView inside a pull-to-refresh layout.
 * Pull-down, pull-up and each onResume() all go through loadData(), which sends user_id, the
 * cursor bottomId and pageSize. A successful reply clears or extends the items list, notifies the
 * adapter, and moves bottomId to the id of the last entry. A page shorter than pageSize ends
 * further loading. requestSeq makes sure that only the reply to the most recent request touches
 * the list or the cursor.
 */
package com.vallaren.cloud.modules.community.myself

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.api.UserRepository
import com.alibaba.fastjson.JSON
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.ActivityUserFollowLayoutBinding
import com.vallaren.cloud.modules.community.myself.adapter.UserRelationAdapter
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2

class UserFollowActivity : BaseActivityNew(), PageStatistic {

    companion object {
        /**
         * The extra key "id" here must match the one read in readIntentExtras().
         */
        fun start(context: Context, uId: String) {
            context.startActivity(Intent(context, UserFollowActivity::class.java).putExtra("id", uId))
        }
    }

    /**
     * Cursor for the next load-more: 0 means start from the first page, otherwise it holds the id
     * of the last entry received.
     */
    private var bottomId = 0
    private var adapter: UserRelationAdapter? = null
    private lateinit var binding: ActivityUserFollowLayoutBinding

    private var userId = ""
    /**
     * Besides being sent as page_size, it decides when onResult reports that no more data exists.
     */
    private var pageSize = 30
    private val items: MutableList<UserRelationBean.Items> = mutableListOf()
    /**
     * Incremented for every request; only the response to the latest request updates the list.
     */
    private var requestSeq = 0


    /**
     * The adapter is built over items, the list that loadData() mutates in place before
     * notifyDataSetChanged(). The refresh listener reloads from the start and the load-more
     * listener continues from bottomId.
     */
    private fun initAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this@UserFollowActivity)
        adapter = UserRelationAdapter(items)
        binding.recyclerView.adapter = adapter
        val emptyView = View.inflate(this, R.layout.layout_nodata_view, null)
        emptyView.findViewById<TextView>(R.id.tv_content).text = getString(R.string.PN_143)
        adapter!!.setEmptyView(emptyView)

        binding.pullToRefreshLayout.setOnRefreshListener {
            loadData(true)
        }
        binding.pullToRefreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Resetting to 0 on refresh makes the server return the first page. A load-more reuses the
        // last stored cursor.
        bottomId = if (isRefresh) 0 else bottomId
        val params = hashMapOf<String, Any>()
        params["user_id"] = userId
        params["bottom_id"] = bottomId
        params["page_size"] = pageSize
        // Each call takes a new number, and the callback keeps its own copy to compare against the
        // counter when the reply arrives.
        val seq = ++requestSeq
        showLoadingDialog()
        UserRepository.getInstance().getFollowList(params, object : ResultCallback<UserRelationBean>() {
            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                Logger2.log("HTTP-REQUEST", "onError--> $status, $msg")

                // Either indicator may be active, so both are finished. Nothing else changes, so a
                // retried load-more asks again with the same bottom_id.
                binding.pullToRefreshLayout.finishRefresh()
                binding.pullToRefreshLayout.finishLoadMore()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onResult(result: ResultSupport<UserRelationBean>) {
                dismissLoading()
                // Logs the full result as JSON through fastjson before the staleness check, so
                // replies that are later ignored still appear in the log.
                Logger2.log("HTTP-REQUEST", "success--> " + JSON.toJSONString(result))
                binding.pullToRefreshLayout.finishRefresh()
                binding.pullToRefreshLayout.finishLoadMore()
                // If a newer request was sent meanwhile, this reply only stops the dialog and
                // indicators. For example, when resuming sends request 3 and a pull sends request
                // 4, the reply to 3 returns here.
                if (seq != requestSeq) return
                val rdata = result.getData()?.items
                // Example: with pageSize 30, a page of 12 items or an empty or null list reaches
                // finishLoadMoreWithNoMoreData(); a full page of 30 does not.
                if (rdata.isNullOrEmpty() || rdata.size < pageSize) {
                    binding.pullToRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                // Decided by the request itself, so a refresh marks a first-page response
                // that replaces the list.
                if (isRefresh) items.clear()
                // Appending after the possible clear means a refresh that returns nothing leaves
                // the list empty, and the empty view shows instead.
                if (rdata?.isNotEmpty() == true) items.addAll(rdata)
                adapter!!.notifyDataSetChanged()
                // The next load-more continues after this page. If its last entry has id 120, the
                // next request sends bottom_id 120. An empty page keeps the old cursor.
                if (rdata?.isNotEmpty() == true) bottomId = rdata[rdata.size - 1].id
            }
        })
    }



    override fun createContentView(): View {
        setTitleBarVisible(false)
        binding = ActivityUserFollowLayoutBinding.inflate(layoutInflater)
        return this.binding.root
    }

    override fun readIntentExtras(savedInstanceState: Bundle?) {
        super.readIntentExtras(savedInstanceState)
        // A missing extra gives the string "null" through toString() instead of a null value.
        userId = intent.getStringExtra("id").toString()
        Logger2.log("getStringExtra", "uid--$userId")
    }

    override fun initViews() {
        super.applyStatusBarStyle()
        setTitleBarVisible(false)
        translucentStatusBar()

        titleBarView?.setBackgroundColor(Color.TRANSPARENT)
        setTitleBarLeftIcon(R.mipmap.icon_back_gray)
        setTitleColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.light_text_color))

        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on each resume, coming back to the screen reloads only the first page
        // and discards pages loaded by scrolling.
        loadData(true)
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.E_297_C_8)
    }
}
