/*
 * Turns community actions (liking, collecting, sharing, following, removing, reporting and
 * blocking) into network requests and broadcasts their outcomes on string-keyed MessageBus
 * channels. Most actions build a flow from CommunityPostApi or UserRepository, attach a catch
 * handler and launch it in the inherited exceptionScope. Where the outcome is posted here, it is
 * posted as a Pair of the id and the result, so listeners can match it to the item they show.
 * blockUser works through a RequestCallback instead. The class keeps no state of its own.
 */
package com.vallaren.cloud.modules.community.common

import android.app.Application
import app.community.api.CommunityPostApi
import app.community.api.UserRepository
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.bean.FollowUser
import com.vallaren.cloud.modules.community.bean.PostStatus
import com.vallaren.cloud.modules.community.myself.bean.BlackUserBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import eventbus.LiveBus as MessageBus

class ArticleViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Ignores the result's contents, so any successful response posts true on BLOCK_USER. A
     * failure posts true on LOGOFF_USER and then false on BLOCK_USER, in that order.
     */
    class BlockUserCallback : RequestCallback<BlackUserBean>() {
        override fun onResult(result: ResultSupport<BlackUserBean>) {
            MessageBus.channel<Any?>("BLOCK_USER").post(true)
        }

        override fun onFailure(msg: String, status: Int) {
            MessageBus.channel<Any?>("LOGOFF_USER").post(true)
            MessageBus.channel<Any?>("BLOCK_USER").post(false)
        }
    }


    /**
     * 点赞动态
     */
    fun likeMoment(articleId: Int) {
        // Each like action wraps its API flow in its own status flow class with the same id. It
        // also pairs that flow with a matching error handler built from that id.
        LikeMomentStatusFlow(CommunityPostApi.dislikeArticle(articleId), articleId)
            .catch(LikeMomentErrorHandler(articleId))
            .launchIn(exceptionScope)
    }

    /**
     * 点赞测评
     */
    fun likeArticle(articleId: Int) {
        LikeArticleStatusFlow(CommunityPostApi.approveArticle(articleId), articleId)
            .catch(LikeArticleErrorHandler(articleId))
            .launchIn(exceptionScope)
    }

    /**
     * 点赞活动
     */
    fun likeActivitie(articleId: Int) {
        LikeActivitieStatusFlow(CommunityPostApi.praiseArticle(articleId), articleId)
            .catch(LikeActivitieErrorHandler(articleId))
            .launchIn(exceptionScope)
    }

    /**
     * 点赞评论
     */
    fun likeComment(commentId: Int) {
        // Unlike the other like actions, this one also hands the ViewModel itself to its status
        // flow.
        LikeCommentStatusFlow(CommunityPostApi.likeComment(commentId), commentId, this)
            .catch(LikeCommentErrorHandler(commentId))
            .launchIn(exceptionScope)
    }

    /**
     * 收藏动态
     */
    fun collectArticle(articleId: Int) {
        // The map step runs only for its posting side effect. launchIn collects and discards the
        // values it emits.
        CommunityPostApi.collectArticle(articleId)
            .map { status: PostStatus ->
                MessageBus.channel<Any?>("KEY_COLLECT_ARTICLE").post(Pair(articleId, status))
            }.catch { e ->
                e.message?.let { ToastUtils.show(it) }
                // The failure path posts a null status under the same key, so listeners can tell a
                // failed collect for this articleId apart from a success. No toast is shown when
                // the exception has no message.
                MessageBus.channel<Any?>("KEY_COLLECT_ARTICLE").post(Pair(articleId, null))
            }.launchIn(exceptionScope)
    }

    /**
     * 分享动态
     */
    fun countShare(articleId: Int) {
        // Follows the same success and failure pattern as collectArticle, but under
        // KEY_COUNT_SHARE.
        CommunityPostApi.shareArticle(articleId)
            .map { status: PostStatus ->
                MessageBus.channel<Any?>("KEY_COUNT_SHARE").post(Pair(articleId, status))
            }.catch { e ->
                e.message?.let { ToastUtils.show(it) }
                MessageBus.channel<Any?>("KEY_COUNT_SHARE").post(Pair(articleId, null))
            }.launchIn(exceptionScope)
    }

    /**
     * 关注用户
     */
    fun followUser(uid: String) {
        // Keyed by the String uid, so listeners on KEY_FOLLOW_USER receive a String first element
        // rather than an Int id. On failure the second element is null.
        UserRepository.getInstance().followUser(uid)
            .map { user: FollowUser ->
                MessageBus.channel<Any?>("KEY_FOLLOW_USER").post(Pair(uid, user))
            }.catch { e ->
                e.message?.let { ToastUtils.show(it) }
                MessageBus.channel<Any?>("KEY_FOLLOW_USER").post(Pair(uid, null))
            }.launchIn(exceptionScope)
    }

    /**
     * 移除评论
     */
    fun removeComment(comment: CommentBean) {
        // Only comment.id goes to the API. The whole CommentBean is passed to the flow that
        // handles the result.
        RemoveCommentFlow(CommunityPostApi.deleteComment(comment.id), comment)
            .catch(RemoveCommentErrorHandler())
            .launchIn(exceptionScope)
    }

    /**
     * 移除动态
     */
    fun removeContent(id: Int) {
        // Unlike removeComment, the result flow here receives no id.
        RemoveContentFlow(CommunityPostApi.deleteArticle(id))
            .catch(RemoveContentErrorHandler())
            .launchIn(exceptionScope)
    }

    /**
     * 举报
     */
    fun reportContent(reportId: Int, type: Int, category: Int) {
        // Unlike the other actions, this flow passes a loading text resource and is collected with
        // dismissLoadingCollect.
        flow(
            ReportContentFlowBlock(
                CommunityPostApi.reportContent(reportId, type, category), this, R.string.Text_1021_L
            )
        ).catch(ReportContentErrorHandler())
            .dismissLoadingCollect()
    }

    /**
     * 拉黑用户
     */
    fun blockUser(userId: String) {
        // No flow is launched in exceptionScope here. Listeners learn the outcome only through the
        // channels that BlockUserCallback posts to.
        UserRepository.getInstance()
            .blockUser(userId, BlockUserCallback())
    }
}
