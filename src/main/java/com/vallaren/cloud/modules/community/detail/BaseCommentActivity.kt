package com.vallaren.cloud.modules.community.detail

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.common.BaseCommentViewModel
import com.vallaren.cloud.modules.community.view.ArticleDetailBottomView
import com.vallaren.cloud.modules.community.view.CommentInputView

/**
 * A detail page with comments (article, moment, event, a comment's replies): the comment input
 * posts a comment on the page's post, or a reply to the comment tapped ("key_comment_click"), and
 * a posted comment ("POST_COMMENT") empties the input and reloads the page.
 */
abstract class BaseCommentActivity<V : ViewBinding, VM : BaseCommentViewModel> : BaseMVVMActivity<V, VM>() {

    /** The comment being replied to; null while commenting on the page's post. */
    private var replyTarget: CommentBean? = null

    abstract fun getInputView(): CommentInputView

    abstract fun getRecyclerView(): RecyclerView

    /** The id of what is commented on: the post, or the comment whose replies the page shows. */
    abstract fun getParentId(): Int

    abstract fun getParentNickName(): String

    /** 2001: a comment on a post, 2002: on a circle event, 2003: a reply to a comment. */
    abstract fun getRequestType(): Int

    abstract fun isParentAuthor(): Boolean

    open fun getBottomView(): ArticleDetailBottomView? = null

    override fun initViews() {
        super.initViews()
        bindActionClick()
        LiveEventBus.get<Pair<CommentBean, Boolean>>("key_comment_click").observe(this) { (comment, _) ->
            replyTo(comment)
        }
        LiveEventBus.get<Boolean>("POST_COMMENT").observe(this) { success ->
            if (success) {
                replyTarget = null
                getInputView().clearComment()
                getInputView().restoreDefaultHint()
                getInputView().hideKeyboard()
            }
        }
    }

    /** Starts a reply to the comment: the input names its author and opens. */
    fun replyTo(comment: CommentBean) {
        replyTarget = comment
        getInputView().setInputHint(comment.getUserNickName(this))
        getBottomView()?.showInput()
        getInputView().showKeyboard()
    }

    /** Sends the input's text: a reply to the comment tapped, else a comment of the page's kind. */
    open fun sendComment() {
        val text = getInputView().getComment()
        if (text.isEmpty()) {
            return
        }
        val target = replyTarget
        when {
            target != null -> viewModel.postReport(text, target.id)
            getRequestType() == 2003 -> viewModel.postReport(text, getParentId())
            getRequestType() == 2002 -> viewModel.postReply(text, getParentId())
            else -> viewModel.postComment(text, getParentId())
        }
    }

    open fun bindActionClick() {
        getInputView().setSendClickListener { sendComment() }
    }

    open fun clearActionClick() {
        getInputView().setSendClickListener { }
    }
}
