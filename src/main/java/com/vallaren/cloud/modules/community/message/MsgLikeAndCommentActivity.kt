/*
 * Lists like or comment notifications, chosen by the type value (1 likes, 2 comments) that
 * startLikes or startComments puts in the intent. getTitleBarText reads that extra into type and
 * picks the title. initPageViews sets up the list, empty view, pull listeners and item clicks, and
 * refresh issues the first request. requestMessages moves the shared page counter and calls
 * CommunityMessageApi.communityMessages with type, page and pageSize. The callback ends the pull
 * states, marks no more data on an empty page, and replaces or appends the adapter's items; taps
 * on an item open the user's zone or the article, moment or activity detail screen.
 */
package com.vallaren.cloud.modules.community.message

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import app.community.api.CommunityMessageApi
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.MessageLikeAndCommentActivityBinding
import com.vallaren.cloud.modules.community.detail.ActivititesDetailsActivity
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity
import com.vallaren.cloud.modules.community.detail.MomentDetailActivity
import com.vallaren.cloud.modules.community.message.adapter.MsgLikeAndCommentAdapter
import com.vallaren.cloud.modules.community.message.bean.CommunityMsgBean
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 *@description 赞和评论
 */
class MsgLikeAndCommentActivity : BaseActivityNew(), PageStatistic {
    /**
     * Sent as the first argument of every communityMessages call; the intent value replaces this
     * default in getTitleBarText.
     */
    private var type = 1 // 2：评论，1：赞
    private lateinit var binding: MessageLikeAndCommentActivityBinding
    private var page = 1
    private val pageSize = 30
    private var adapter: MsgLikeAndCommentAdapter? = null

    companion object {
        fun startLikes(context:Context){
            context.startActivity(
                NavigationUtils.createIntentForClass(context, MsgLikeAndCommentActivity::class.java)
                    .putExtra("type", 1)
            )
        }

        fun startComments(context:Context){
            context.startActivity(
                NavigationUtils.createIntentForClass(context, MsgLikeAndCommentActivity::class.java)
                    .putExtra("type", 2)
            )
        }
    }

    private fun initPageViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Starts empty; its contents are later set only through replaceItems and appendItems in
        // the request callback.
        adapter = MsgLikeAndCommentAdapter(ArrayList())
        binding.recyclerView.adapter = adapter
        //没数据时显示的布局
        val view = View.inflate(this, R.layout.layout_nodata_view, null)
        (view.findViewById<View>(R.id.tv_content) as TextView).text = getString(R.string.PN_143)
        adapter!!.setEmptyView(view)
        binding.pullRefreshLayout.setOnRefreshListener {
            requestMessages(true)
        }
        binding.pullRefreshLayout.setOnLoadMoreListener {
            requestMessages(false)
        }
        // Each branch casts adapter.data[position] to CommunityMsgBean; taps on other child views,
        // and article types other than 1, 2 or 3, do nothing.
        adapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view1: View, position: Int ->
            when (view1.id) {
                R.id.user_profile_photo -> {
                    val bean= adapter.data[position] as CommunityMsgBean
                    NavigationUtils.openNiutronZoneMain(this, bean.user_id)
                }
                R.id.itemView, R.id.ll_content_view -> {
                    val type= (adapter.data[position] as CommunityMsgBean).article.type
                    when {
                        type==1 -> {//文章
                            // The last argument is true only when the tap was on ll_content_view
                            // rather than the whole itemView; the same flag goes to the moment and
                            // activity screens.
                            ArticleDetailActivity.start(this,(adapter.data[position] as CommunityMsgBean).article.id, view1.id == R.id.ll_content_view)
                        }
                        (adapter.data[position] as CommunityMsgBean).article.type==2 -> {//帖子
                            MomentDetailActivity.start(this,(adapter.data[position] as CommunityMsgBean).article.id, view1.id == R.id.ll_content_view)
                        }
                        (adapter.data[position] as CommunityMsgBean).article.type==3 -> {//活动
                            ActivititesDetailsActivity.launch(this,(adapter.data[position] as CommunityMsgBean).article.id,view1.id == R.id.ll_content_view)
                        }
                    }
                }
            }
        }
    }

    private fun requestMessages(isFreshData: Boolean) {
        //请求网络,是否刷新数据
        var page = page
        // A refresh always restarts at page 1; a load-more advances from the last requested page,
        // and a failed load-more steps the counter back so the page is requested again.
        page = if (!isFreshData) page + 1 else 1
        this.page = page
        showLoadingDialog()
        CommunityMessageApi.communityMessages(type, page, pageSize, object : ResultCallback<MutableList<CommunityMsgBean>>() {
            // Unlike the fans screen, a failure shows no toast; it stops the loading
            // indicator and the pull state, and steps back the page counter after a load-more.
            override fun onFailure(msg: String, status: Int) {
                // Because this check comes first, a closing screen keeps the advanced counter; the
                // fans screen steps it back before this check.
                if (isFinishing) {
                    return
                }
                // Only steps back if no later request has changed the counter. For example, a
                // failed load-more for page 2 leaves the field at 2, so it becomes 1 and the next
                // load-more asks for 2 again.
                if (!isFreshData && this@MsgLikeAndCommentActivity.page == page) {
                    this@MsgLikeAndCommentActivity.page = page - 1
                }
                dismissLoading()
                binding.pullRefreshLayout.apply {
                    finishRefresh()
                    finishLoadMore()
                }
            }

            override fun onResult(result: ResultSupport<MutableList<CommunityMsgBean>>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                binding.pullRefreshLayout.apply {
                    finishRefresh()
                    finishLoadMore()
                }
                // Only a null or empty page ends load-more here, unlike the fans screen's
                // short-page test. For example, 12 results with pageSize 30 still allow one more
                // load-more, which then comes back empty.
                if (result.getData() as List<*>? == null || (result.getData() as List<*>?)!!.isEmpty()) {
                    binding.pullRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (result.getData() != null) {
                    // On page 1 the adapter's data is replaced with replaceItems; later pages are
                    // appended with appendItems. A null result leaves the list as it is.
                    if (this@MsgLikeAndCommentActivity.page == 1) {
                        // Uses the field rather than the captured page, so any response that
                        // arrives while the counter is 1 replaces the whole list.
                        adapter!!.replaceItems(result.getData() as MutableList<CommunityMsgBean>)
                    } else {
                        adapter!!.appendItems(result.getData() as MutableList<CommunityMsgBean>)
                    }
                }
            }
        })
    }

    /**
     * binding is assigned here and read by initPageViews and both callbacks, so this must run
     * before them.
     */
    override fun createContentView(): View {
        applyStatusBarStyle()
        binding = MessageLikeAndCommentActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * This reads the type extra as well as returning the title, so it must run before loadData
     * sends the first request; the default is 1 (likes).
     */
    override fun getTitleBarText(): String {
        type = intent.getIntExtra("type", 1)
        return if (type == 2) {
            getString(R.string.Text_1023_L)
        } else {
            getString(R.string.Text_1024_L)
        }
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        setTitleBarVisible(true)
        initPageViews()
    }

    /**
     * Does not call super.loadData(), unlike the fans screen; it only starts the first refresh.
     */
    override fun refresh() {
        requestMessages(true)
    }
}
