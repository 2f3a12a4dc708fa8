/*
 * Pages through sub-comments of a parent comment; loadComments and loadMore share one page counter
 * and publish to separate events.
 */
package com.vallaren.cloud.modules.community.detail.model

import android.app.Application
import app.community.api.ArticleCommentApi
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.common.BaseCommentViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 评论详情
 *
 */
class CommentDetailViewModel(app: Application) : BaseCommentViewModel(app) {

    /**
     * 请求参数，父级ID
     */
    private var parentId = 0
    val commentList = SingleLiveEvent<List<CommentBean>>()

    val moreCommentList = SingleLiveEvent<List<CommentBean>>()
    /**
     * Advances only after a non-empty page, so an empty reply leaves it for a retry.
     */
    private var page = 1

    fun loadComments(pId: Int, isRefresh: Boolean = false) {
        parentId = pId
        // Without refresh, page is kept, so repeated calls fetch following pages.
        if (isRefresh) {
            page = 1
        }
        ArticleCommentApi.listSubComments(pId, page)
            .onEach {
                commentList.setValue(it ?: arrayListOf())
                if (it.isNullOrEmpty()) {
                    return@onEach
                }
                page++
            }.launchIn(exceptionScope)
    }

    /**
     * 更多评论
     */
    fun loadMore(pId: Int) {
        // Uses pId as given, not parentId; after a refresh returning items, page is 2, so this
        // fetches page 2.
        ArticleCommentApi.listSubComments(pId, this.page)
            .onEach {
                moreCommentList.setValue(it ?: arrayListOf())
                if (it.isNullOrEmpty()) {
                    return@onEach
                }
                page += 1
            }.launchIn(exceptionScope)

    }

    /**
     * Reloads page 1 for the parentId stored by the last loadComments call.
     */
    override fun refreshDetail() {
        loadComments(parentId, true)
    }
}
