/*
 * Shows one ride-blog comment with its replies and lets the user reply, like, delete or report.
 * restoreState supplies articleId and commentId, and each refresh calls loadCommentDetail, which
 * fills the header views from selectedComment and puts its replies in the adapter. Header actions
 * pass position -1 and reply rows pass their adapter position. That value decides whether a like
 * redraws the header or one row, and whether a delete closes the page or removes one row.
 * hasChanged and changeCount build up across replies and deletes, and onBackPressed hands them
 * back to the caller.
 */
package com.vallaren.cloud.modules.rideblog

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import app.event2.ArticleStatus
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.RideBlogCommentDetalActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.rideblog.adapter.RideBlogCommentDetailListAdapter
import com.vallaren.cloud.modules.rideblog.bean.RideBlogBean
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.cloud.modules.rideblog.view.RideBlogInputCommentLayout
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.utils.keyboard.KeyboardHelper
import java.text.MessageFormat
import org.greenrobot.eventbus.EventBus

class RideBlogCommentDetailActivity : BaseActivityNew(), View.OnClickListener, View.OnLongClickListener {
    /**
     * Keys for the detail request. restoreState reads them from the bundle and saveState writes
     * them back under the same names.
     */
    private var articleId = ""
    private var commentId = ""
    /**
     * Net change in reply count reported to the caller. A sent reply adds 1 and a deleted reply
     * subtracts 1. Deleting the header comment subtracts the reply count plus one, so with 3
     * loaded replies it subtracts 4.
     */
    private var changeCount = 0
    /**
     * Set by every successful reply or delete; onBackPressed only sets a result when this is true.
     */
    private var hasChanged = false
    /**
     * Header comment, assigned when loadCommentDetail succeeds. Before then it is null, so header
     * clicks do nothing in likeComment and a reply is sent without a parent id.
     */
    private var selectedComment: RideBlogCommentBean? = null
    /**
     * Cached by updateLikeView, so each icon is loaded and sized only once.
     */
    private var unlikeIcon: Drawable? = null
    private var likeIcon: Drawable? = null

    /**
     * Inflated on first access, which happens when createContentView returns binding.root.
     */
    private val binding by lazy { RideBlogCommentDetalActivityBinding.inflate(layoutInflater) }

    private val adapter = RideBlogCommentDetailListAdapter()

    /**
     * Callbacks for reply rows. Each passes the row's adapter position, so likes and menu actions
     * act on that row rather than the header.
     */
    private val itemListener = object : RideBlogCommentDetailListAdapter.OnCommentActionListener {
        override fun onCommentLongClick(position: Int, comment: RideBlogCommentBean) {
            showCommentMenu(comment, position)
        }

        override fun onAvatarClick(position: Int, commentBean: RideBlogCommentBean) {
            ActivityNavigator.openNiutronZoneMain(this@RideBlogCommentDetailActivity, commentBean.userid)
        }

        override fun onLikeClick(position: Int, commentBean: RideBlogCommentBean) {
            likeComment(commentBean, position)
        }

        // Tapping a reply row does nothing.
        override fun onCommentClick(position: Int, comment: RideBlogCommentBean) {
        }
    }

    private val inputListener = object : RideBlogInputCommentLayout.InputCommentListener {


        // When the input panel closes, its unsent text is copied into inputTv so the collapsed bar
        // still shows the draft. This is skipped once the activity is finishing.
        override fun onDismiss() {
            if (isFinishing) {
                return
            }
            binding.inputTv.text = binding.inputLayout.getInputContent()
        }

        override fun onSend(content: String, v: View) {
            sendComment(content)
        }
    }

    /**
     * Undoes each listener set in setEventListener, including the adapter and load-more listeners.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.commentLayout.setOnClickListener(null)
        binding.ivAvatar.setOnClickListener(null)
        binding.nameTv.setOnClickListener(null)
        binding.likeTv.setOnClickListener(null)
        binding.inputLayout.setInputCommentLayoutListener(null)
        adapter.setAdapterClickListener(null)
        binding.contentTv.setOnLongClickListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("articleId", articleId)
        bundle.putString("commentId", commentId)
    }

    /**
     * Without both ids no detail request can be built, so the screen closes with a toast before
     * the list is set up.
     */
    override fun initViews() {
        super.initViews()
        if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(commentId)) {
            finish()
            ToastUtils.showToast(R.string.B44_Text_01)
            return
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        KeyboardHelper.attach(this);
    }

    /**
     * The current adapter rows become selectedComment's reply list. The caller then receives the
     * header comment with its up-to-date replies as JSON, along with changeCount.
     */
    override fun onBackPressed() {
        if (hasChanged) {
            val intent = Intent()
            selectedComment?.replyCommentList = adapter.data
            intent.putExtra("changeCount", changeCount)
            intent.putExtra("data", JsonUtils.toJson(selectedComment))
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    /**
     * Tapping the comment opens the input panel with a hint formatted with the author's name. The
     * avatar or name opens that user's page, and the like text likes the header comment using
     * position -1.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.commentLayout) {
            // 回复评论
            binding.inputLayout.showLayout()
            binding.inputLayout.setHint(MessageFormat.format(
                this.getString(R.string.B_165_C_24),
                selectedComment?.name
            ))
        } else if (id == R.id.ivAvatar || id == R.id.nameTv) {
            // 打开用户页面
            ActivityNavigator.openNiutronZoneMain(this, selectedComment?.userid)
        } else if (id == R.id.likeTv) {
            // 点赞评论
            likeComment(selectedComment, -1)
        }
    }

    /**
     * A long press on the header content opens the menu with position -1. The event is consumed
     * even when nothing has loaded yet.
     */
    override fun onLongClick(v: View?): Boolean {
        selectedComment?.let {
            showCommentMenu(it, -1)
        }
        return true
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        articleId = bundle.getString("articleId", "")
        commentId = bundle.getString("commentId", "")
    }

    /**
     * Each refresh reloads the whole detail and replaces the reply list.
     */
    override fun refresh() {
        super.refresh()
        if (isFinishing) {
            return
        }
        loadCommentDetail()
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.commentLayout.setOnClickListener(this)
        binding.ivAvatar.setOnClickListener(this)
        binding.nameTv.setOnClickListener(this)
        binding.inputLayout.setInputCommentLayoutListener(inputListener)
        adapter.setAdapterClickListener(itemListener)
        binding.contentTv.setOnLongClickListener(this)
        binding.likeTv.setOnClickListener(this)
        // The load-more listener does nothing, because all replies arrive in loadCommentDetail.
        adapter.loadMoreModule.setOnLoadMoreListener { }
    }

    override fun getTitleBarText(): String {
        return getString(R.string.B_162_C_20)
    }

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    /**
     * 发表评论
     */
    private fun sendComment(content: String) {
        // Blank content shows a toast and sends no request. Otherwise the reply is posted under
        // the header comment's id.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(R.string.PN_101)
            return
        }
        showLoadingDialog()
        RideBlogRepository.addComment(articleId, content, selectedComment?.id, object : RequestCallback<String>() {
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

                // On success the input field and the collapsed bar are both cleared, so the draft
                // does not reappear.
                hasChanged = true

                changeCount++

                binding.inputLayout.setText("")
                binding.inputTv.setText("")

                // The new reply is built locally from the session user's data and the id the
                // server returned, so no reload is needed. Its date is the current time.
                val newComment = RideBlogCommentBean().apply {
                    name = UserSessionStore.getInstance().nickname
                    id = result.data
                    date = System.currentTimeMillis()
                    this.content = content
                    userimg = UserSessionStore.getInstance().headImg
                    replyCommentId = selectedComment?.id
                    userid = UserSessionStore.getInstance().uid
                }

                // The reply is shown at the top of the list. The same object is also placed first
                // in selectedComment's reply list.
                adapter.data.add(0, newComment)
                adapter.notifyItemInserted(0)
                selectedComment?.replyCommentList?.add(0, newComment)
                // The reply count is recomputed from the adapter size, so 2 rows before sending
                // become 3.
                binding.replyCountTv.text = MessageFormat.format(
                    getString(R.string.B_164_C_24),
                    RideBlogRepository.formatCount(applicationContext, adapter.data.size)
                )
                if (adapter.data.size >= 0) {
                    adapter.loadMoreModule.loadMoreEnd()
                }

                // 发送评论的eventBus
                EventBus.getDefault().post(ArticleStatus(4, articleId, 0, UserSessionStore.getInstance().uid, ""))

                ToastUtils.show(R.string.E_357_C_24)
            }
        })
    }

    /**
     * 对评论点赞
     */
    private fun likeComment(comment: RideBlogCommentBean?, position: Int) {
        // A null comment, meaning the header has not loaded, does nothing.
        comment ?: return
        showLoadingDialog()
        // A missing id is sent as an empty string.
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
                // The response is read as a map. If the map is null or empty, nothing on screen
                // changes.
                val datas = JsonUtils2.toMap(result.data)
                if (datas.isNullOrEmpty()) {
                    return
                }
                // A missing islike key stores an empty string, and updateLikeView treats that as
                // liked.
                comment.isLike = (datas["islike"] ?: "").toString()
                (datas["likecount"] as? Int)?.let {
                    comment.likeCount = it
                }
                // A position of 0 or more redraws that reply row. A position of -1 redraws the
                // header's like view.
                if (position >= 0) {
                    adapter.notifyItemChanged(position)
                } else {
                    updateLikeView(comment)
                }
            }
        })
    }

    /**
     * Deletes a comment after confirmDelete. A position of -1 means the header comment, and any
     * other value is a reply row.
     */
    private fun deleteComment(commentId: String?, position: Int) {
        showLoadingDialog()
        RideBlogRepository.removeComment(commentId.orEmpty(), object : RequestCallback<Int>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<Int>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()

                // The server returns the article's new comment count. If it is null, nothing
                // changes and no toast appears.
                val count = result.data ?: return

                // Deleting the header comment also removes its replies, so the comment is marked
                // unavailable. The page then closes through onBackPressed, which returns a result
                // because hasChanged is now true.
                if (position == -1) {
                    hasChanged = true
                    changeCount -= adapter.data.size + 1
                    selectedComment?.isUnavailable = true
                    // This bean carries only the article id and new count to the event, so its
                    // type and userid keep their default values.
                    RideBlogBean().apply {
                        commentcount = count
                        id = articleId
                    }?.let {
                        // 发送删除的eventbus
                        EventBus.getDefault().post(ArticleStatus(5, it.id, it.type, it.userid, it.commentcount))
                    }

                    ToastUtils.showToast(R.string.E_366_L)
                    onBackPressed()
                    return
                }

                // Deleting a reply removes just that row and recomputes the count shown. For
                // example, 5 rows become 4.
                hasChanged = true
                changeCount--

                adapter.removeAt(position)
                binding.replyCountTv.text = MessageFormat.format(
                    getString(R.string.B_164_C_24),
                    RideBlogRepository.formatCount(applicationContext, adapter.data.size)
                )

                RideBlogBean().apply {
                    commentcount = count
                    id = articleId
                }?.let {
                    // 发送删除的eventbus
                    EventBus.getDefault().post(ArticleStatus(5, it.id, it.type, it.userid, it.commentcount))
                }
                ToastUtils.showToast(R.string.E_366_L)
            }
        })
    }

    /**
     * Fetches the comment with its replies and redraws the header and list. If the data is null,
     * the screen is left unchanged.
     */
    private fun loadCommentDetail() {
        showLoadingDialog()
        RideBlogRepository.fetchCommentDetail(articleId, commentId, object : RequestCallback<RideBlogCommentBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<RideBlogCommentBean>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()

                val data = result.data ?: return

                selectedComment = data
                // The avatar is requested at the view's layout width for both dimensions.
                val imageSize = binding.ivAvatar.layoutParams.width
                ImageLoader.getInstance().displayImage(
                    this@RideBlogCommentDetailActivity,
                    ImageUtils.buildResizedImageUrl(
                        data.userimg,
                        100,
                        imageSize,
                        imageSize
                    ), binding.ivAvatar, R.mipmap.user_head_portrait_default_image_light
                )
                binding.nameTv.text = data.name
                binding.dateTv.text = DateUtils.formatTime(data.date, "MM-dd, HH:mm")
                binding.contentTv.text = data.content
                binding.replyCountTv.text = MessageFormat.format(
                    getString(R.string.B_164_C_24),
                    RideBlogRepository.formatCount(applicationContext, data.replyCommentList.size)
                )

                // setList replaces whatever rows the adapter held before.
                val replyCommentList = data.replyCommentList
                adapter.setList(replyCommentList)

                updateLikeView(data)

                // Load-more is ended in both cases, since every reply arrives here. Only the flag
                // passed differs between an empty and a non-empty list.
                if (data.replyCommentList.size > 0) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            }
        })
    }

    /**
     * 举报评论
     */
    fun reportComment(id: String?, content: String?) {
        // Called by ReportReasonHandler once a reason is chosen. An empty or null id sends
        // nothing, and a null reason is sent as an empty string.
        if (TextUtils.isEmpty(id)) {
            return
        }
        showLoadingDialog(getResources().getString(R.string.E_373_L), true);
        RideBlogRepository.addReport(id!!, content.orEmpty(), "2", object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // On failure a fixed string resource is shown instead of the server's message.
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

    /**
     * An isLike of exactly "0" shows the unlike icon. Any other value, including an empty string,
     * shows the like icon.
     */
    private fun updateLikeView(bean: RideBlogCommentBean) {
        val isLike = bean.isLike
        val likeCount: Int = bean.likeCount
        if (isLike == "0") {
            if (unlikeIcon == null) {
                unlikeIcon = DisplayViewUtils.getDrawableCompat(this, R.mipmap.icon_unlike)
                if (unlikeIcon != null) {
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set to the drawable's minimum size.
                    unlikeIcon!!.setBounds(0, 0, unlikeIcon!!.minimumWidth, unlikeIcon!!.minimumHeight)
                }
            }
            binding.likeTv.setCompoundDrawables(unlikeIcon, null, null, null)
        } else {
            if (likeIcon == null) {
                likeIcon = DisplayViewUtils.getDrawableCompat(this, R.mipmap.icon_like)
                if (likeIcon != null) {
                    likeIcon!!.setBounds(0, 0, likeIcon!!.minimumWidth, likeIcon!!.minimumHeight)
                }
            }
            binding.likeTv.setCompoundDrawables(likeIcon, null, null, null)
        }
        // A zero count shows no text, so 0 gives "" and 12 gives "12".
        binding.likeTv.text = if (likeCount == 0) "" else likeCount.toString()
    }

    /**
     * Owner options are enabled when the comment's author matches the session uid. The listener
     * gets the comment, this activity and the position, so a chosen action can be routed back with
     * the same position.
     */
    private fun showCommentMenu(comment: RideBlogCommentBean, position: Int) {
        val operateDialog = RideBlogCommentOperateDialog(this)
        operateDialog.setMasterMode(comment.userid == UserSessionStore.getInstance().uid)
        operateDialog.setOperateListener(CommentDetailOperateListener(comment, this, position))
        operateDialog.show()
    }

    /**
     * Asks for confirmation before deleting. Only the left button calls deleteComment, with the
     * same id and position.
     */
    fun confirmDelete(commentId: String?, position: Int) {
        val twoTipDialog = TwoButtonMsgDialog(this)
        twoTipDialog.setTitleVisibility(View.GONE) // 不显示Title
        twoTipDialog.setMessage(R.string.B_166_C)
        twoTipDialog.setLeftText(R.string.BT_01)
        twoTipDialog.setRightText(R.string.BT_02)
        twoTipDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                deleteComment(commentId, position)
            }

            // The right button starts no request.
            override fun onRightBtnClick(rightBtn: View?) {}
        })
        twoTipDialog.show()
    }
}
