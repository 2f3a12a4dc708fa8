/*
 * Loads one article draft through ArticleCommentApi.draftDetail and reports the outcome through
 * two single-shot events: the article on articleEvent, or an error text on messageEvent. The
 * loading indicator is shown only when the load is not a refresh, and is hidden on every path.
 */
package com.vallaren.cloud.modules.community.detail.model

import android.app.Application

import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean

import app.community.api.ArticleCommentApi

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

import log.Logger2

class ArticleDetailPreviewViewModel(app: Application) : BaseViewModel(app) {

    private val tag: String = "ArticleDetailViewModel"

    // 帖子浏览事件Data
    val articleEvent = SingleLiveEvent<BaseArticleBean>()

    // 消息Data
    val messageEvent = SingleLiveEvent<String>()

    // 当前页数
    private var page: Int = 1

    fun getArticleDraftDetail(articleId: Int, isRefresh: Boolean = false) {
        if (!isRefresh) showLoading()
        ArticleCommentApi.draftDetail(articleId)
            .catch { e ->
                hideLoading()
                Logger2.e(tag, "article detail load data error --> ${e}")
                // An exception with a null message falls back to the generic string resource.
                messageEvent.postValue(e.message ?: mApplication.getString(R.string.B44_Text_01))
            }
            .map {
                if (it != null) {
                    // A null result counts as a failure and goes to messageEvent instead.
                    articleEvent.value = it
                } else {
                    messageEvent.postValue(mApplication.getString(R.string.B44_Text_01))
                }
                hideLoading()
            }
            .launchIn(exceptionScope)
    }

    fun refresh(articleId: Int) {
        page = 1
        // With isRefresh true, showLoading is skipped, but hideLoading still runs when the flow
        // finishes or fails.
        getArticleDraftDetail(articleId, isRefresh = true)
    }

}
