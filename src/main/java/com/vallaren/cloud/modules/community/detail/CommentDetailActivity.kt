/*
 * Shows one parent comment as a header above a paged list of its replies. initViews reads the
 * parent CommentBean from the launch intent and fills the header. It then attaches an adapter,
 * registers observers and asks the view model for the first page. The overrides supply the base
 * class with the input view, the list, and the parent's id, nickname and author flag. A first or
 * refreshed page replaces the list, later pages are appended, and a true POST_COMMENT event
 * triggers a refresh.
 */
package com.vallaren.cloud.modules.community.detail

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus

import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ActivityCommentDetailBinding
import com.vallaren.cloud.databinding.HeaderCommentDetailBinding
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.detail.adapter.MomentDetailAdapter
import com.vallaren.cloud.modules.community.detail.model.CommentDetailViewModel
import com.vallaren.cloud.modules.community.view.CommentInputView
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.widget.util.setMultiClick

import app.toast2.ToastUtils

class CommentDetailActivity : BaseCommentActivity<ActivityCommentDetailBinding, CommentDetailViewModel>(), PageStatistic {
    companion object {
        fun launch(context: Context, commentBean: CommentBean) {
            val starter = NavigationUtils.createIntentForClass(context, CommentDetailActivity::class.java)
            // The extra key must match the one read in initViews, or the screen finds no parent
            // comment.
            starter.putExtra("key_parent_comment", commentBean)
            context.startActivity(starter)
        }
    }
    private lateinit var headerBinding: HeaderCommentDetailBinding
    //父评论
    private lateinit var parentComment: CommentBean

    override fun createViewBinding(): ActivityCommentDetailBinding {
        return ActivityCommentDetailBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<CommentDetailViewModel> {
        return CommentDetailViewModel::class.java
    }

    override fun initViews() {
        super.initViews()
        setTitleBarVisible(false)
        val bean = intent?.getSerializableExtra("key_parent_comment")
        // If there is no parent comment, only a toast is shown: no header, adapter or loading is
        // set up.
        if (bean == null) {
            ToastUtils.show(resources.getString(R.string.B44_Text_01))
            return
        }
        parentComment = bean as CommentBean
        // Empties the replies carried inside the passed bean, so the header shows the parent alone
        // and the replies come from the view model.
        parentComment.child?.clear()
        headerBinding = HeaderCommentDetailBinding.inflate(layoutInflater).apply {
            cvParent.setData(parentComment)
            cvParent.showLikeView()
        }
        headerBinding.tvShowParent.setMultiClick {
            // The header's show-parent view just closes this screen, returning to wherever it was
            // launched from.
            finish()
        }
        binding.rvComment.apply {
            // The adapter starts empty with the header attached, so the header stays at the top
            // once data arrives.
            adapter = MomentDetailAdapter(ArrayList()).apply {
                addHeaderView(headerBinding.root)
            }
        }
        binding.loadMore.setOnLoadMoreListener {
            // Each pull-to-load-more asks for the next page under the same parent id.
            viewModel.loadMore(parentComment.id)
        }
        observeMessage()
        viewModel.loadComments(parentComment.id, true)
    }

    override fun getInputView(): CommentInputView {
        return binding.civInput
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.rvComment
    }

    override fun getParentId(): Int {
        return parentComment.id
    }

    override fun getParentNickName(): String {
        return parentComment.getUserNickName(this)
    }

    override fun getRequestType(): Int {
        return 2003
    }

    override fun isParentAuthor(): Boolean {
        return parentComment.isAuthor()
    }

    private fun observeMessage() {
        viewModel.commentList.observe(this@CommentDetailActivity) {
            val adapter = binding.rvComment.adapter as MomentDetailAdapter
            // The whole adapter list is replaced, so earlier pages are dropped.
            adapter.setNewInstance(it as MutableList<Any>)
            binding.loadMore.finishLoadMore()
        }
        viewModel.moreCommentList.observe(this@CommentDetailActivity) {
            val adapter = binding.rvComment.adapter as MomentDetailAdapter
            // Appends the next page, and then stops the load-more indicator as in the full-list
            // case.
            adapter.addData(it)
            binding.loadMore.finishLoadMore()
        }
        LiveEventBus.get<Boolean>("POST_COMMENT").observe(this) {
            // A false event is ignored.
            if (it) {
                viewModel.refreshDetail()
            }
        }
    }
}
