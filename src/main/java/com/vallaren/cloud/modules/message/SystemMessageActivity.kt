/*
 * Shows a paged list of system messages fetched through CommunityMessageApi, driven by
 * pull-to-refresh and load-more gestures. initViews attaches a MsgNoticeAdapter and registers the
 * activity as both refresh listeners. onResume and onRefresh reset the shared pageNum to 1,
 * onLoadMore raises it, and all three then call loadSystemMessages. The request callback closes
 * the indicators and loading dialog, then uses pageNum, as it stands when the result arrives, to
 * choose between replacing and appending rows.
 */
package com.vallaren.cloud.modules.message

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.api.CommunityMessageApi
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.MessageSystemMsgActivityBinding
import com.vallaren.cloud.modules.community.message.adapter.MsgNoticeAdapter
import com.vallaren.cloud.modules.community.message.bean.SystemMsgBean
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SystemMessageActivity:BaseActivityNew(),OnLoadMoreListener,OnRefreshListener, PageStatistic {

    companion object {
        /**
         * Builds the launch intent through the navigator helper for this class and starts it from
         * the given context.
         */
        fun start(context: Context){
            val intent = ActivityNavigator.createIntentForClass(
                context,
                SystemMessageActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var viewBinding: MessageSystemMsgActivityBinding

    /**
     * One-based page counter shared by every load path; a value of 1 is what makes a result
     * replace the list instead of extending it.
     */
    private var pageNum=1
    /**
     * Fixed number of messages requested per page.
     */
    private val pageSize=10


    override fun createContentView(): View? {
        viewBinding= MessageSystemMsgActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        super.initViews()
        setTitleBarVisible(true)
        initTitleBar()
        viewBinding.recyclerView.layoutManager= LinearLayoutManager(this)
        viewBinding.recyclerView.adapter= MsgNoticeAdapter()
        viewBinding.pullRefreshLayout.setOnRefreshListener(this)
        viewBinding.pullRefreshLayout.setOnLoadMoreListener(this)
        (viewBinding.recyclerView.adapter as MsgNoticeAdapter).setEmptyView(R.layout.empty_search_result)
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number rises before the request is sent and is lowered again on failure, so a
        // failed load-more retries that page on the next try.
        pageNum++


        loadSystemMessages()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A manual refresh shows the loading dialog on top of the pull indicator, as onResume
        // does.
        showLoadingDialog()
        pageNum=1
        loadSystemMessages()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen reloads from the first page, replacing the rows shown.
        showLoadingDialog()
        pageNum=1
        loadSystemMessages()
    }
    override fun getTitleBarText(): String {
        return getString(R.string.Text_1026_L)
    }

    fun loadSystemMessages(){
        CommunityMessageApi.systemMessages(pageNum, pageSize, object : RequestCallback<MutableList<SystemMsgBean>>() {
            override fun onFailure(msg: String, status: Int) {
                // The response can arrive after the activity has begun finishing, so it returns
                // before touching any views.
                if (isFinishing){
                    return
                }
                dismissLoading()
                // Both indicators are closed because the callback cannot tell whether a refresh or
                // a load-more started the request.
                viewBinding.pullRefreshLayout.finishLoadMore()
                viewBinding.pullRefreshLayout.finishRefresh()
                Logger2.log("SystemMessage",msg)
                // The check keeps pageNum at 1 or more; a failed refresh stays on page 1, while a
                // failed load-more from page 3 returns to 2.
                if (pageNum>1){
                    pageNum--
                }

            }

            override fun onResult(result: ResultSupport<MutableList<SystemMsgBean>>) {
                if (isFinishing){
                    return
                }
                viewBinding.pullRefreshLayout.finishLoadMore()
                viewBinding.pullRefreshLayout.finishRefresh()
                dismissLoading()
                // The first page replaces the rows shown, later pages are added after them.
                if (pageNum==1){
                    (viewBinding.recyclerView.adapter as MsgNoticeAdapter).replaceItems(result.getData() ?: ArrayList())
                }else{
                    (viewBinding.recyclerView.adapter as MsgNoticeAdapter).appendItems(result.getData() ?: ArrayList())
                }

            }

        })

    }



}
