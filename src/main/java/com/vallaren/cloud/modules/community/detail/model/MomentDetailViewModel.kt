/*
 * Loads a moment and its comments from ArticleCommentApi, flattens them into one mixed item list
 * for an adapter, and publishes it through LiveData. initData zips the detail with a page of
 * comments and passes both to buildItemList; loadMore fetches further pages;
 * refreshDetailAndComment combines the detail with page 1 to rebuild only the comment part of the
 * current list. All of these read parentId, so initData or reload must run first. The shared page
 * counter moves forward only when a non-empty page arrives, so an empty page is requested again on
 * the next loadMore.
 */
package com.vallaren.cloud.modules.community.detail.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.community.api.ArticleCommentApi
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.common.BaseCommentViewModel
import com.vallaren.cloud.modules.community.detail.adapter.ArticleWrapper
import com.vallaren.cloud.modules.community.detail.adapter.CommentEmptyItem
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import log.Logger2

class MomentDetailViewModel(application: Application) : BaseCommentViewModel(application) {

    val tag: String = "MomentDetailViewModel"

    /**评论 Item 数据 */
    val commentItemsLiveData = SingleLiveEvent<List<Any>>()

    /**更多Item数据*/
    val moreItemsLiveData = SingleLiveEvent<List<Any>>()

    /**加载状态*/
    val loadingEvent = SingleLiveEvent<Boolean>()

    /** 话题详情 */
    val detailLiveData = MutableLiveData<ArticleDetailBean>()

    /** 文章详情 */
    val articleDetailLiveData = SingleLiveEvent<ArticleDetailBean>()

    val loadingState2 = MutableLiveData<Boolean>()

    var articleDetail: ArticleDetailBean? = null

    /** 文章 ID */
    var parentId: Int = 0

    /**评论列表分页页数*/
    var page = 1

    /**
     * One shared instance, so the contains and remove checks in refreshDetailAndComment match the
     * placeholder that buildItemList added.
     */
    private val commentEmptyItem by lazy { CommentEmptyItem() }

    fun refreshDetailAndComment() {
        val detailAndCommentFlow = ArticleCommentApi.articleDetail(parentId)
            .combine(ArticleCommentApi.listArticleComments(parentId, 1)) { articleBean, comments ->
                if (articleBean == null) {
                    Logger2.log(tag, "refreshDetailAndComment detailBean is null")
                    return@combine ArrayList<Any>()
                }
                detailLiveData.postValue(articleBean)
                // Keeps every non-comment item and drops all CommentBean entries, so fresh
                // comments replace old ones; for example, [article, header, c1, c2] becomes
                // [article, header] before hot and new comments are appended.
                val itemList = commentItemsLiveData.value?.filter { it !is CommentBean }
                    ?.toMutableList() ?: mutableListOf()
                val hotCommentBeans = articleBean.hotComment
                if (hotCommentBeans.isNullOrEmpty() && comments.isNullOrEmpty()) {
                    if (!itemList.contains(commentEmptyItem)) {
                        itemList.add(commentEmptyItem)
                    }
                } else {
                    if (itemList.contains(commentEmptyItem)) {
                        itemList.remove(commentEmptyItem)
                    }
                    hotCommentBeans?.let {
                        it.forEach { comment -> comment.isHotComment = true }
                        itemList.addAll(it)
                    }
                    if (!comments.isNullOrEmpty()) {
                        itemList.addAll(comments)
                    }
                    // Page 1 was just loaded, so the next loadMore asks for page 2; when there are
                    // no comments at all, page is left unchanged.
                    this.page = 2
                }
                return@combine itemList
            }
        val observable = MomentRefreshDetailAndCommentFlow(detailAndCommentFlow, this)
            .catch {
                Logger2.log(tag, "comment refresh error --> $it")
            }
        observable.launchIn(exceptionScope)
    }

    fun initData(parentId: Int, isRefresh: Boolean = false, goneGroupInfo: Boolean = false) {
        if (!isRefresh) {
            showLoading()
        }
        this.parentId = parentId
        ArticleCommentApi.articleDetail(parentId)
            .zip(ArticleCommentApi.listArticleComments(this.parentId, page)) { it, comments ->
                if (it == null || !it.isValidMoment) {
                    showLoadError("")
                    return@zip
                }
                articleDetail = it
                articleDetailLiveData.value = it
                buildItemList(it, comments ?: ArrayList(), goneGroupInfo)
            }.catch { e ->
                showLoadError(e.message)
            }.launchIn(exceptionScope)
    }

    private fun buildItemList(
        articleBean: ArticleDetailBean,
        comments: List<CommentBean>,
        goneGroupInfo: Boolean = false,
    ) {
        // Item order is article, images, videos, optional group info, ArticleWrapper, comment
        // header text, hot comments, page comments, then the empty placeholder when there are no
        // comments.
        val itemList = ArrayList<Any>()
        itemList.add(articleBean)
        articleBean.images?.let {
            itemList.addAll(it)
        }
        articleBean.videos?.let {
            itemList.addAll(it)
        }
        val group_info = articleBean.group_info
        if (!goneGroupInfo && group_info != null) {
            itemList.add(group_info)
        }
        itemList.add(ArticleWrapper(articleBean))
        itemList.add(getStringRes(R.string.B_161_C_20))
        val hotCommentBeans = articleBean.hotComment
        hotCommentBeans?.let {
            hotCommentBeans.forEach { comment -> comment.isHotComment = true }
            itemList.addAll(hotCommentBeans)
        }
        if (comments.isNotEmpty()) {
            itemList.addAll(comments)
            // After the first load of page 1 with comments, page becomes 2, which loadMore then
            // requests.
            page++
        }
        // The placeholder is added only when both hot and regular comments are missing or empty; a
        // single hot comment is enough to suppress it.
        if (hotCommentBeans.isNullOrEmpty() && comments.isEmpty()) {
            itemList.add(commentEmptyItem)
        }
        commentItemsLiveData.value = itemList
        hideLoading()
    }

    private fun showLoadError(msg: String?) {
        hideLoading()
        // Besides hiding the loading UI, posts false to loadingEvent so observers can show a
        // failed state.
        loadingEvent.postValue(false)
        ToastUtils.show(if (msg.isNullOrEmpty()) getStringRes(R.string.B44_Text_01) else msg)
    }

    // 加载更多评论
    fun loadMore() {
        ArticleCommentApi.listArticleComments(parentId, page)
            .onEach {
                // A null result is published as an empty list, which observers receive as "nothing
                // more".
                moreItemsLiveData.value = (it ?: ArrayList<Any>()) as MutableList<Any>
                if (it?.isNotEmpty() == true) {
                    // Advances only on a non-empty page, so an empty result leaves page unchanged
                    // for the next request.
                    page++
                }
            }.catch { e ->
                ToastUtils.show(e.message)
                // Still posts an empty list on failure, so observers of moreItemsLiveData always
                // get a result.
                moreItemsLiveData.value = ArrayList()
            }.launchIn(exceptionScope)
    }

    fun reload(parentId: Int, goneGroupInfo: Boolean = false) {
        // Restarts paging from the first page; passing isRefresh as true skips showLoading.
        page = 1
        initData(parentId, true, goneGroupInfo)
    }

    override fun refreshDetail() {
        // Only detailLiveData is updated; a null detail leaves it unchanged.
        ArticleCommentApi.articleDetail(parentId).map {
            if (it != null) {
                detailLiveData.postValue(it)
            }
        }.launchIn(exceptionScope)
    }

}
