/*
 * Sends a comment through one of three ArticleCommentApi calls, and all three run through one
 * shared post pipeline. post shows loading and launches the flow in exceptionScope. For each value
 * the flow emits, it hides loading, shows a toast, waits 200 ms and broadcasts true on the
 * POST_COMMENT bus. On an error it logs the error, broadcasts false, hides loading and toasts the
 * error message if there is one. Subclasses must supply refreshDetail.
 */
package com.vallaren.cloud.modules.community.common

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.community.api.ArticleCommentApi
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import eventbus.LiveBus as MessageBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import log.Logger2

/**
 * 评论的ViewModel基类
 */
abstract class BaseCommentViewModel(app: Application) : BaseViewModel(app) {

    private val tag = "BaseCommentViewModel"
    val postStatus = MutableLiveData<Boolean>()

    fun postComment(comment: String, relatedId: Int) {
        val flow = ArticleCommentApi.commentOnArticle(comment, relatedId)
        post(flow)
    }

    fun postReply(comment: String, relatedId: Int) {
        val flow = ArticleCommentApi.commentOnActivity(comment, relatedId)
        post(flow)
    }

    fun postReport(comment: String, relatedId: Int) {
        val flow = ArticleCommentApi.commentOnComment(comment, relatedId)
        post(flow)
    }

    private fun post(flow: Flow<String>) {
        showLoading()
        flow.map {
            hideLoading()
            ToastUtils.show(getStringRes(R.string.E_357_C_24))
            // The 200 ms pause makes the POST_COMMENT success event arrive after the toast has
            // been shown.
            delay(200)
            // 通知评论已发布
            MessageBus.get<Boolean>("POST_COMMENT").post(true)
        }.catch { e ->
            Logger2.error(tag, "post comment failed ! ---> ${e.message}")
            // Listeners on POST_COMMENT get false here, so they can tell a failed post from the
            // true sent on success.
            MessageBus.get<Boolean>("POST_COMMENT").post(false)
            hideLoading()
            e.message?.let { ToastUtils.show(it) }
        }.launchIn(exceptionScope)
    }

    // 刷新详情数据
    abstract fun refreshDetail()
}
