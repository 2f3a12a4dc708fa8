package com.vallaren.cloud.modules.community.detail

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ActivityMomentDetailBinding
import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.detail.adapter.MomentDetailAdapter
import com.vallaren.cloud.modules.community.detail.model.MomentDetailViewModel
import com.vallaren.cloud.modules.community.view.ArticleDetailBottomView
import com.vallaren.cloud.modules.community.view.CommentInputView
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator

/**
 * A moment's detail: its author, text, pictures or video, circle, like/comment/share bar and
 * comments, with the comment input at the bottom.
 */
class MomentDetailActivity : BaseCommentActivity<ActivityMomentDetailBinding, MomentDetailViewModel>() {

    companion object {
        /**
         * @param momentId the moment's id
         * @param scrollToComment whether the list scrolls to the comments once loaded
         * @param showInput whether the comment input opens once loaded
         * @param goneGroupInfo whether the circle row is left out
         */
        fun start(
            context: Context, momentId: Int, scrollToComment: Boolean = false,
            showInput: Boolean = false, goneGroupInfo: Boolean = false
        ) {
            val intent = ActivityNavigator.createIntentForClass(context, MomentDetailActivity::class.java)
            intent.putExtra("key_article_id", momentId)
            intent.putExtra("key_scroll_to_comment", scrollToComment)
            intent.putExtra("key_detail_show_input", showInput)
            intent.putExtra("isShowGroupInfo", goneGroupInfo)
            context.startActivity(intent)
        }
    }

    private var momentId = 0
    private var scrollToComment = false
    private var showInput = false
    private var goneGroupInfo = false
    private var isFirstListLoad = true
    private var momentDetail: ArticleDetailBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        momentId = intent.getIntExtra("key_article_id", 0)
        scrollToComment = intent.getBooleanExtra("key_scroll_to_comment", false)
        showInput = intent.getBooleanExtra("key_detail_show_input", false)
        goneGroupInfo = intent.getBooleanExtra("isShowGroupInfo", false)
        super.onCreate(savedInstanceState)
    }

    override fun createViewBinding(): ActivityMomentDetailBinding {
        return ActivityMomentDetailBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<MomentDetailViewModel> {
        return MomentDetailViewModel::class.java
    }

    override fun initViews() {
        super.initViews()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = MomentDetailAdapter(ArrayList(), goneGroupInfo)
        binding.pullRefresh.setOnRefreshListener { viewModel.reload(momentId, goneGroupInfo) }
        binding.pullRefresh.setOnLoadMoreListener { viewModel.loadMore() }
        observeMessage()
        viewModel.initData(momentId, false, goneGroupInfo)
    }

    private fun observeMessage() {
        viewModel.articleDetailLiveData.observe(this) {
            momentDetail = it
            binding.bottomView.getArticleActionView().setData(it)
            binding.bottomView.getArticleActionView().setCommentClick(MomentDetailScrollToCommentClick(this))
        }
        viewModel.commentItemsLiveData.observe(this) { items ->
            binding.pullRefresh.finishRefresh()
            (binding.recyclerView.adapter as MomentDetailAdapter).setList(items)
            if (isFirstListLoad) {
                isFirstListLoad = false
                if (scrollToComment) {
                    binding.recyclerView.post { scrollToCommentItem(items) }
                }
                if (showInput) {
                    getInputView().postDelayed({ getInputView().showKeyboard() }, 450)
                }
            }
        }
        viewModel.moreItemsLiveData.observe(this) { items ->
            if (items.isNotEmpty()) {
                (binding.recyclerView.adapter as MomentDetailAdapter).addData(items)
            }
            binding.pullRefresh.finishLoadMore()
        }
        viewModel.loadingEvent.observe(this) { loading ->
            if (!loading) {
                binding.pullRefresh.finishRefresh()
                binding.pullRefresh.finishLoadMore()
                // A moment that could not be loaded closes the page after a moment.
                if (momentDetail == null) {
                    launch(block = MomentDetailDelayedFinish(this))
                }
            }
        }
        LiveEventBus.get<Boolean>("POST_COMMENT").observe(this) { success ->
            if (success) {
                viewModel.reload(momentId, goneGroupInfo)
            }
        }
        LiveEventBus.get<CommentBean>("REMOVE_COMMENT").observe(this) {
            viewModel.reload(momentId, goneGroupInfo)
        }
        LiveEventBus.get<Boolean>("REMOVE_CONTENT").observe(this) {
            finish()
        }
    }

    /** Scrolls to the first comment row, the one after the comments' title. */
    fun scrollToCommentItem(items: List<Any>) {
        val titleIndex = items.indexOf(getString(R.string.B_161_C_20))
        if (titleIndex >= 0) {
            (binding.recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(titleIndex, 0)
        }
    }

    override fun getBottomView(): ArticleDetailBottomView? {
        return binding.bottomView
    }

    override fun getInputView(): CommentInputView {
        return binding.bottomView.getInputView()
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getParentId(): Int {
        return momentId
    }

    override fun getParentNickName(): String {
        return momentDetail?.getUserNickName(this) ?: ""
    }

    override fun getRequestType(): Int {
        return 2001
    }

    override fun isParentAuthor(): Boolean {
        return momentDetail?.isAuthor ?: false
    }
}
