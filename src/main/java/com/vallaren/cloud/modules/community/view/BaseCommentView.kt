/*
 * Provides a ConstraintLayout base for a comment row that binds a CommentBean, draws its like icon
 * and count, and hands delete and report requests to the activity's shared ArticleViewModel.
 * Subclasses supply the binding, the like view and the more view, which the constructors reach
 * through lazy properties. setData stores the bean and sets the like click, which asks the view
 * model to like the comment. The result comes back on the KEY_LIKE_COMMENT bus channel, which the
 * view observes only while attached, and it is applied only when its id matches the stored
 * comment.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.bean.PostStatus
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.modules.community.detail.BbsContentDialogHalper
import com.vallaren.cloud.modules.community.detail.CommentOptionHandler
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.loginClick
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.StringUtils
import com.vallaren.widget.util.getActivity
import eventbus.LiveBus as MessageBus
import log.Logger2
import app.toast2.ToastUtils as ToastHelper

abstract class BaseCommentView<T : ViewBinding> : ConstraintLayout, CommentOptionHandler {
    /**
     * Null when no activity was found for this view; every use goes through a safe call, so those
     * actions are skipped while it stays null.
     */
    private var viewModel: ArticleViewModel? = null
    private var commentData: CommentBean? = null
    private var lastLikeTime: Long = 0
    /**
     * Kept as a field so onDetachedFromWindow can remove the same instance that was registered.
     */
    private val likeObserver = Observer<Pair<Int, PostStatus>> { pair ->
        onLikeResult(this@BaseCommentView, pair)
    }
    private val bindingLazy: Lazy<T> = lazy {
        inflateBinding()
    }
    private val _likeView: TextView by lazy {
        likeView
    }
    private val _moreView: View by lazy {
        moreView
    }

    protected lateinit var defLikeDrawable: Drawable
    protected lateinit var likedDrawable: Drawable

    /**
     * Order matters: the drawables must exist before setLikeState. initViews and
     * initCommonListeners run inside this superclass constructor, before any subclass property
     * initializers, and reading moreView there already inflates the binding.
     */
    constructor(context: Context) : super(context) {
        initDrawables()
        initViewModel()
        initViews()
        initCommonListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initDrawables()
        initViewModel()
        initViews()
        initCommonListeners()
    }

    private fun initDrawables() {
        // Bounds are set here because setCompoundDrawables, used in setLikeState, draws each
        // drawable at the bounds it already has.
        defLikeDrawable = context.getResources().getDrawable(R.mipmap.bbs_reply_like, null).also {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }

        likedDrawable = context.getResources().getDrawable(R.mipmap.bbs_reply_liked, null).also {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
    }

    private fun initViewModel() {
        viewModel = getActivity()?.let {
            // The ViewModel is scoped to the activity, so every comment view on the page shares
            // one instance.
            ViewModelProvider(it as FragmentActivity)[ArticleViewModel::class.java]
        }
    }

    private fun initLikeObserver() {
        run {
            this@BaseCommentView.getActivity()?.let {
                // Every comment view on the page observes the same channel; each one filters by
                // its own comment id in onLikeResult, and the observer is removed when the view
                // is detached and added again when it is attached.
                MessageBus.channel<Pair<Int, PostStatus>>("KEY_LIKE_COMMENT").observeForever(likeObserver)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initLikeObserver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with observeForever in initLikeObserver; without this the channel would keep
        // delivering to detached views and keep them referenced.
        MessageBus.channel<Pair<Int, PostStatus>>("KEY_LIKE_COMMENT").removeObserver(likeObserver)
    }

    private fun onLikeResult(
        view: BaseCommentView<*>,
        pair: Pair<Int, PostStatus>
    ) {
        // Example: a result (42, status) reaches every attached comment view, but only the view
        // whose stored comment id is 42 goes on.
        if (view.commentData?.id == pair.first) {
            //防抖动
            if (System.currentTimeMillis() - view.lastLikeTime < 100) {
                return
            }

            // Recorded before the failure check, so a failure result also starts the 100 ms
            // window.
            lastLikeTime = System.currentTimeMillis()
            // currentStatus -1 counts as failure: its message is shown, and neither the statistics
            // nor the bean change.
            if (pair.second.currentStatus == -1) {
                ToastHelper.show(pair.second.message.toString())
                return
            }

            // A status of 1 reports unlikeComment and any other non-failure status reports
            // likeComment. The same status then goes to toggleAgreeState before the icon and count
            // are redrawn.
            if (pair.second.currentStatus == 1) {
                StatisticReporter.reportSocialEventSimple("unlikeComment", view.commentData!!.id)
            } else {
                StatisticReporter.reportSocialEventSimple("likeComment", view.commentData!!.id)
            }

            view.commentData?.let { data ->
                data.toggleAgreeState(pair.second.currentStatus)
                setLikeState(data)
            }
        }
    }

    abstract fun inflateBinding(): T
    abstract fun initViews()

    abstract val likeView: TextView
    /**
     * Copies the comment text to the clipboard and shows the E2_1_Text_01 toast.
     */
    override fun refresh() {
        StringUtils.copyToClipboard(commentData?.content, context)
        ToastHelper.show(R.string.E2_1_Text_01)
    }

    override fun remove() {
        commentData?.let { data->
            viewModel?.removeComment(data)
        }
    }

    override fun report(category: Int) {
        commentData?.let { data ->
            Logger2.print("BaseCommentView", "type " + data.type)
            viewModel?.reportContent(data.id, 3, category)
        }
    }

    /**
     * Each call replaces the stored bean and the like click handler. The handler reads commentData
     * at click time, so it acts on the latest bean.
     */
    open fun setData(data: CommentBean) {
        this.commentData = data
        setLikeState(data)
        // Retried here because the lookup in the constructor may have found no activity.
        if (viewModel == null) {
            initViewModel()
        }
        _likeView.loginClick {
            commentData?.let { data ->
                viewModel?.likeComment(data.id)
            }
        }
    }

    protected fun setLikeState(data: CommentBean) {
        with(_likeView) {
            setCompoundDrawables(
                if (data.isAgrees) {
                    likedDrawable
                } else {
                    defLikeDrawable
                }, null, null, null
            )
            // Example: 3 agrees shows "3" with 6 dp between icon and text, while 0 shows only the
            // icon, with no padding and empty text.
            if (data.agrees > 0) {
                compoundDrawablePadding = DensityUtil.dp2px(context, 6f)
                text = data.agrees.toString()
            } else {
                compoundDrawablePadding = DensityUtil.dp2px(context, 0f)
                text = ""
            }
        }
    }

    abstract val moreView: View

    /**
     * 初始化通用点击事件
     */
    private fun initCommonListeners() {
        // Opens the options dialog with the author flag of the current bean; before setData it
        // does nothing.
        _moreView.loginClick {
            Logger2.print("BaseCommentView", "click commit")
            commentData?.let {
                showContentDialog(it.isAuthor)
            }
        }
    }

    private fun showContentDialog(isAuthor: Boolean) {
        val context = this.getContext()
        BbsContentDialogHalper.showCommentDialog(context,this,isAuthor )
    }

    protected fun onMoreClick(view: View) {
        ToastHelper.show("more ---> click !")
    }

    val binding: T
        get() = bindingLazy.value
}
