package com.vallaren.cloud.modules.rideblog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.RideBlogCommentListActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.rideblog.adapter.RideBlogCommentListAdapter
import com.vallaren.cloud.modules.rideblog.bean.RideBlogBean
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.cloud.modules.rideblog.view.RideBlogInputCommentLayout
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.keyboard.KeyboardHelper
import com.view.refresh.SwipeRefreshLayout
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.toast2.ToastUtils
import java.text.MessageFormat
import app.event2.ArticleStatus
import org.greenrobot.eventbus.EventBus

class RideBlogCommentListActivity : BaseActivityNew(), OnLoadMoreListener, View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    // 当前评论总数
    private var commentCount = 0

    // emptyView
    private var emptyShown = false
    private lateinit var stateEmptyIcon: ImageView
    private lateinit var emptyMsg: TextView
    private lateinit var emptyDesc: TextView
    private lateinit var stateRetryBtn: TextView

    //当前回复的评论
    private var replyTarget: RideBlogCommentBean? = null

    /**
     * The binding is inflated lazily on first access, which happens in createContentView.
     */
    private val viewBindingLazy: Lazy<RideBlogCommentListActivityBinding> = lazy {
        RideBlogCommentListActivityBinding.inflate(layoutInflater)
    }
    /**
     * This request code is matched in onActivityResult to apply results from the comment detail
     * screen.
     */
    private val activityRequestCode: Int = 0x3E9

    private var blogId: String = ""
    private var lastCommentId: String = ""

    // 输入缓存
    private var draftContent: String = ""

    private lateinit var adapter: RideBlogCommentListAdapter

    /**
     * Drafts are kept per target. Text typed for the blog itself goes to draftContent and is
     * mirrored in inputTv. Text typed as a reply is stored on the comment being replied to, so
     * switching targets restores each draft.
     */
    private val inputLayoutListener = object : RideBlogInputCommentLayout.InputCommentListener {
        override fun onDismiss() {
            if (isFinishing) {
                return
            }
            val content = viewBinding.inputLayout.getInputContent()
            if (replyTarget == null) {
                draftContent = content
                viewBinding.inputTv.text = draftContent
            } else {
                replyTarget?.inputComment = content
            }
        }

        override fun onSend(content: String, v: View) {
            // An empty reply id means a top-level comment on the blog rather than a reply.
            postComment(content, replyTarget?.id ?: "")
        }
    }

    private val commentItemListener = object : RideBlogCommentListAdapter.OnCommentClickListener {
        override fun onContentClick(
            position: Int,
            comment: RideBlogCommentBean
        ) {
            // The input text is reloaded only when the target changes. Reopening the same comment
            // keeps what was typed.
            if (replyTarget?.id != comment.id) {
                replyTarget = comment
                viewBinding.inputLayout.setText(replyTarget?.inputComment?:"")
            }
            viewBinding.inputLayout.showLayout()
            viewBinding.inputLayout.setHint(MessageFormat.format(getString(R.string.B_165_C_24), comment.name))
        }

        override fun onCommentLongClick(position: Int, comment: RideBlogCommentBean) {
            showCommentMenu(comment, position)
        }

        override fun onAvatarClick(position: Int, commentBean: RideBlogCommentBean) {
            ActivityNavigator.openNiutronZoneMain(
                this@RideBlogCommentListActivity,
                commentBean.userid
            )
        }

        override fun onLikeClick(position: Int, commentBean: RideBlogCommentBean) {
            likeComment(commentBean, position)
        }

        override fun onReplyLayoutClick(position: Int, comment: RideBlogCommentBean) {
            ActivityNavigator.openRideBlogCommentDetail(
                this@RideBlogCommentListActivity,
                blogId,
                comment.id,
                activityRequestCode
            )
        }
    }

    private fun postComment(content: String, replyId: String) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(R.string.PN_101);
            return
        }

        showLoadingDialog()
        RideBlogRepository.addComment(blogId, content, replyId, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // Every callback bails out once the activity is finishing, so no view or dialog is
                // touched after teardown.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()

                //清理本地输入缓存数据
                if (TextUtils.isEmpty(replyId)) {
                    draftContent = ""
                    viewBinding.inputTv.text = draftContent
                } else {
                    replyTarget?.inputComment = ""
                    replyTarget = null
                }

                // 添加评论成功，显示一条新的数据
                val newComment = RideBlogCommentBean().apply {
                    name = UserSessionStore.getInstance().nickname;
                    id = result.data;
                    date = System.currentTimeMillis();
                    setContent(content);
                    userimg = UserSessionStore.getInstance().headImg;
                    replyCommentId = replyId;
                    userid = UserSessionStore.getInstance().uid;
                }

                //一级评论的话直接添加
                if (TextUtils.isEmpty(replyId)) {
                    adapter.addComment(newComment)
                } else {
                    // 回复评论
                    adapter.addReplyToComment(replyId, newComment)
                }

                // 如果是第一条评论，需要更新loadMoreView
                if (adapter.data.size == 1) {
                    adapter.loadMoreModule.loadMoreEnd()
                }

                // After adding, the count is incremented locally rather than taken from the server
                // response.
                commentCount++

                if (emptyShown) {
                    showRecyclerView()
                }
                setTitleBarText(getTitleBarText())
                // Other screens are told the new comment count for this blog.
                EventBus.getDefault()
                    .post(
                        ArticleStatus(
                            4,
                            blogId,
                            0,
                            UserSessionStore.getInstance().uid,
                            commentCount
                        )
                    )
                ToastUtils.show(R.string.E_357_C_24);
            }
        })
    }

    private fun likeComment(comment: RideBlogCommentBean?, position: Int) {
        // A null comment is ignored before any loading dialog is shown.
        comment ?: return
        showLoadingDialog()
        RideBlogRepository.likeComment(comment.id ?: "", object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                val map = JsonUtils2.toMap(result.data)
                // An empty or unparsable response leaves the comment as it was, with no row
                // refresh.
                if (map == null || map.isEmpty()) {
                    return
                }
                // islike is kept as a string. likecount is applied only when it parses as an Int;
                // otherwise the old count stays.
                comment.isLike = map["islike"]?.toString() ?: ""
                val likeCount = map["likecount"]
                if (likeCount is Int) {
                    comment.likeCount = likeCount
                }
                adapter.notifyItemChanged(position)
            }

        })
    }

    /**
     * Reporting needs an id. Without one, nothing is sent and no dialog is shown.
     */
    internal fun reportComment(id: String?, reason: String) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        showLoadingDialog(this@RideBlogCommentListActivity.resources.getString(R.string.E_373_L), true)
        RideBlogRepository.addReport(id!!, reason, "2", object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.E_375_L)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.E_374_L)
            }

        })
    }

    private fun showCommentMenu(comment: RideBlogCommentBean, position: Int) {
        val operateDialog = RideBlogCommentOperateDialog(this)
        // Master mode is enabled only when the comment's author is the signed-in user.
        operateDialog.setMasterMode(comment.userid == UserSessionStore.getInstance().uid)
        operateDialog.setOperateListener(
            CommentListOperateListener(
                comment,
                this,
                position
            )
        )
        operateDialog.show()
    }

    private fun deleteComment(commentId: String, position: Int) {
        showLoadingDialog()
        RideBlogRepository.removeComment(commentId, object : RequestCallback<Int>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)

                // 刷新列表数据
                lastCommentId = ""
                loadComments(false)
            }

            override fun onResult(result: ResultSupport<Int>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                val newCount = result.data
                // The server returns the new total. When the data is null, the row stays in the
                // list and the count is unchanged.
                if (newCount != null) {
                    // Removal uses the position captured when the menu opened.
                    adapter.removeCommentAt(position)
                    if (adapter.data.size == 0) {
                        showEmptyView()
                    }
                    commentCount = newCount
                    setTitleBarText(getTitleBarText())
                    // 同步评论个数
                    val rideBlogBean = RideBlogBean().apply {
                        commentcount = commentCount
                        id = blogId
                    }
                    EventBus.getDefault()
                        .post(
                            ArticleStatus(
                                5,
                                rideBlogBean.id,
                                rideBlogBean.type,
                                rideBlogBean.userid,
                                rideBlogBean.commentcount
                            )
                        )
                    ToastUtils.showToast(R.string.E_366_L)
                }
            }
        })
    }

    internal fun confirmDelete(commentId: String, position: Int) {
        val twoButtonDialog = TwoButtonMsgDialog(this)
        twoButtonDialog.setTitleVisibility(View.GONE)
        twoButtonDialog.setMessage(R.string.B_166_C)
        twoButtonDialog.setLeftButtonText(R.string.BT_01)
        twoButtonDialog.setRightButtonText(R.string.BT_02)
        twoButtonDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            // The left button confirms the delete. The right button just closes the dialog.
            override fun onLeftBtnClick(leftBtn: View?) {
                deleteComment(commentId, position)
            }

            override fun onRightBtnClick(rightBtn: View?) {
            }
        })
        twoButtonDialog.show()
    }

    /**
     * The loading dialog is shown only for the initial load. Refresh and load-more rely on their
     * own indicators, which both callbacks stop.
     */
    private fun loadComments(showLoading: Boolean) {
        if (showLoading) {
            showLoadingDialog()
        }
        RideBlogRepository.fetchComments(blogId,
            lastCommentId,
            20,
            object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    if (showLoading) {
                        dismissLoading()
                    }

                    if (lastCommentId != "") {
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        viewBinding.freshLayout.finishRefresh()
                    }

                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    if (showLoading) {
                        dismissLoading()
                    }
                    // This is read before the cursor is advanced below, so it still reflects
                    // whether this response is the first page.
                    val isFirst = lastCommentId == ""
                    if (!isFirst) {
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        viewBinding.freshLayout.finishRefresh()
                    }
                    val data = result.data

                    var commentList: MutableList<RideBlogCommentBean>? = null
                    if (!TextUtils.isEmpty(data)) {
                        commentList = JsonUtils2.getList(
                            data,
                            "items",
                            RideBlogCommentBean::class.java)
                        // The current count is the fallback when "total" is absent, so a missing
                        // field never changes the title. The title is redrawn only when the count
                        // actually differs.
                        val count = JsonUtils2.getInt(data, "total", commentCount);
                        if (count != commentCount) {
                            commentCount = count
                            setTitleBarText(getTitleBarText())
                        }
                    }

                    // An empty or unparsable page leaves both the list and the cursor untouched.
                    if (commentList != null && commentList.size > 0) {
                        if (lastCommentId == "") {
                            adapter.replaceComments(commentList)
                        } else {
                            adapter.appendComments(commentList)
                        }
                        // The last item's id is the paging cursor: the next request asks for
                        // comments after it. An empty cursor means "first page", which replaces
                        // the list instead of appending.
                        lastCommentId = commentList[commentList.size - 1].id
                    }

                    if (adapter.data.size == 0) {
                        showEmptyView()
                    } else {
                        showRecyclerView()
                    }

                    // 如果小于20就加载全部
                    if ((commentList?.size ?: 0) >= 20) {
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
            })
    }

    private fun showRecyclerView() {
        if (isFinishing) {
            return
        }
        emptyShown = false
        viewBinding.emptyView.root.visibility = View.GONE
        viewBinding.freshLayout.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        if (isFinishing) {
            return
        }
        emptyShown = true
        viewBinding.freshLayout.visibility = View.GONE
        viewBinding.emptyView.root.visibility = View.VISIBLE
    }

    private fun initEmptyView() {
        stateEmptyIcon.setImageResource(R.mipmap.ride_blog_no_comment)
        emptyMsg.setText(R.string.B_168_C)
        emptyDesc.text = ""
        stateRetryBtn.setText(R.string.B_169_C_24)

        emptyMsg.textSize = 16f
        emptyDesc.visibility = View.GONE
        stateRetryBtn.setBackgroundResource(R.drawable.rect_2c2d2e_r23_a40)
        val dp = DensityUtil.dp2px(this, 1f)
        // The padding is 56dp horizontally and 10dp vertically, scaled from a single dp in pixels.
        stateRetryBtn.setPadding(dp * 56, dp * 10, dp * 56, dp * 10)
        emptyDesc.setTextColor(
            DisplayViewUtils.getColorCompat(
                emptyDesc.context,
                R.color.d_gray_100
            )
        )
    }

    /**
     * This undoes exactly what bindListeners sets, so no view keeps a reference to the activity.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        viewBinding.commentLayout.setOnClickListener(null)
        stateRetryBtn.setOnClickListener(null)
        adapter.setClickListener(null)
        viewBinding.inputLayout.setInputCommentLayoutListener(null)
        viewBinding.freshLayout.setOnRefreshListener(null)
    }

    override fun onClick(v: View?) {
        // Clicks are ignored whenever checkNetworkState returns true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v?.id) {
            R.id.commentLayout -> {
                if (replyTarget != null) {
                    replyTarget = null;
                }
                // Opening from the bottom bar always restores the top-level draft, not a reply
                // draft.
                viewBinding.inputLayout.setText(draftContent)
                viewBinding.inputLayout.showLayout()
                viewBinding.inputLayout.setHint(getString(R.string.B_160_C_20))
            }

            R.id.stateRetryBtn -> {
                // The retry button on the empty view reuses the comment entry, so it opens the
                // input for a top-level comment.
                viewBinding.commentLayout.performClick()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == activityRequestCode) {
            val changeCount = data?.getIntExtra("changeCount", 0)?:0
            // The detail screen reports a change in count, which can be negative when replies were
            // deleted there. For example, 12 plus -2 gives 12 - 2 = 10.
            commentCount += changeCount
            setTitleBarText(getTitleBarText())

            if (adapter.data.size == 0) {
                showEmptyView()
            }
            val commentJson = data?.getStringExtra("data")
            if (!TextUtils.isEmpty(commentJson)) {
                // A comment edited on the detail screen comes back as JSON and replaces its entry
                // in the list.
                val comment = JsonUtils.fromJson(commentJson) as RideBlogCommentBean?
                if (comment != null) {
                    adapter.updateComment(comment)
                }
            }

            //列表为空的话就直接显示空view
            if (adapter.data.size == 0) {
                showEmptyView()
            }
        }
    }

    /**
     * A refresh resets the cursor to reload from the first page. Load-more keeps the cursor and
     * appends.
     */
    override fun onSwipeRefresh() {
        lastCommentId = ""
        loadComments(false);
    }

    override fun onLoadMore() {
        loadComments(false);
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.getRoot()
    }

    override fun getTitleBarText(): String {
        // With a count, the title reads like "title (12)". At zero, the parentheses are omitted.
        if (commentCount != 0) {
            return getString(R.string.B_161_C_20) + " (" + RideBlogRepository.formatCount(
                this,
                commentCount
            ) + ")";
        }
        return getString(R.string.B_161_C_20)
    }

    private val viewBinding: RideBlogCommentListActivityBinding
        get() = viewBindingLazy.value

    /**
     * blogId is saved so a recreated activity requests the same blog.
     */
    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("blogId", blogId)
    }

    override fun initViews() {
        super.initViews()
        // The keyboard helper is attached before the views that open the input are set up.
        KeyboardHelper.attach(this)
        adapter = RideBlogCommentListAdapter(this)
        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        viewBinding.recyclerView.adapter = adapter

        stateEmptyIcon = viewBinding.emptyView.stateEmptyIcon
        emptyMsg = viewBinding.emptyView.stateEmptyMsg
        emptyDesc = viewBinding.emptyView.stateEmptyDesc
        stateRetryBtn = viewBinding.emptyView.stateRetryBtn
        initEmptyView()
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // If the key is missing, the current blogId is kept.
        blogId = bundle.getString("blogId", blogId)
    }

    override fun refresh() {
        super.refresh()
        loadComments(true)
    }

    override fun setEventListener() {
        super.setEventListener()
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        viewBinding.commentLayout.setOnClickListener(this)
        stateRetryBtn.setOnClickListener(this)
        adapter.setClickListener(commentItemListener)
        viewBinding.inputLayout.setInputCommentLayoutListener(inputLayoutListener)
        viewBinding.freshLayout.setOnRefreshListener(this)
    }

}
