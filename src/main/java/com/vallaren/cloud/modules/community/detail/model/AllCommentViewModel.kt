/*
 * Loads an article's comments in pages. initData posts the whole result through
 * AllCommentInitDataMap, loadMore posts item lists through AllCommentLoadMoreMap, and their
 * collectors advance page. Both store the article id, so refreshDetail can reset page to 1 and
 * reload. Request errors hide loading, show a toast and log.
 */
package com.vallaren.cloud.modules.community.detail.model

import android.app.Application
import app.community.api.ArticleCommentApi
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.bbs.bean.TotalCommentBean
import com.vallaren.cloud.modules.community.common.BaseCommentViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import log.Logger2
import app.toast2.ToastUtils

class AllCommentViewModel(app: Application) : BaseCommentViewModel(app) {

    private val tag2 = "ArticleDetailViewModel"

    private var articleId: Int = 0

    val totalComments = SingleLiveEvent<TotalCommentBean>()

    val comments = SingleLiveEvent<List<CommentBean>>()
    override fun refreshDetail() {
        page = 1
        initData(articleId)
    }

    /**
     * Next page number to request. The collectors increment it, and only refreshDetail resets it.
     */
    var page = 1
    fun initData(id: Int) {
        articleId = id
        // page is read once here, when the request flow is built, not when results arrive.
        AllCommentInitDataMap(ArticleCommentApi.totalComments(id, page), this).catch { e ->
            hideLoading()
            ToastUtils.show(e.message)
            Logger2.m(tag2, "article detail load data error --> $e")
        }.launchIn(exceptionScope)
    }

    fun loadMore(id: Int) {
        articleId = id
        AllCommentLoadMoreMap(ArticleCommentApi.totalComments(id, page), this).catch { e ->
            hideLoading()
            ToastUtils.show(e.message)
            Logger2.m(tag2, "article detail load data error --> $e")
        }.launchIn(exceptionScope)
    }
}
