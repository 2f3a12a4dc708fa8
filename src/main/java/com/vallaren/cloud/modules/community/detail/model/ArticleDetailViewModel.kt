/*
 * Builds an article page as one mixed item list from the article detail, recommended articles and
 * the first comment page, and keeps a cursor for later comment pages. initData stores articleId,
 * which the no-argument refreshDetail reuses, so initData has to run first. refreshDetail rebuilds
 * only the comment part of the current detailItems, loadMoreComments sends each further page
 * through moreComments, and reloadData resets the cursor before reloading. Results go out through
 * the LiveData and SingleLiveEvent fields, and every flow is launched in exceptionScope.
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
import com.vallaren.cloud.modules.community.detail.adapter.CommentEmptyItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import log.Logger2

class ArticleDetailViewModel(app: Application) : BaseCommentViewModel(app) {

    private val tag3 = "ArticleDetailViewModel"

    //详情
    val articleDetail = SingleLiveEvent<ArticleDetailBean>()

    //详情内容及评论
    val detailItems = SingleLiveEvent<List<Any>>()

    //更多评论列表
    val moreComments = SingleLiveEvent<List<Any>>()

    //刷新详情数据
    val articleLiveData = MutableLiveData<ArticleDetailBean>()


    /**
     * The first value is a code: 200 when the article is missing or invalid, 500 when loading
     * failed, with the error message or a fallback text.
     */
    val toastEvent = SingleLiveEvent<Pair<Int, String>>()

    //screen loading
    val loading3 = MutableLiveData<Boolean>()

    //文章ID
    private var articleId = 0

    //空数据占位
    private val commentEmptyItem: CommentEmptyItem by lazy {
        CommentEmptyItem()
    }

    /**
     * Next comment page to request. Page 1 comes with the initial load, so a non-empty first page
     * moves this to 2, and each non-empty extra page adds one.
     */
    private var pageIndex = 1

    override fun refreshDetail() {
        val detailFlow = ArticleCommentApi.articleDetail(articleId)
        val commentsFlow = ArticleCommentApi.listArticleComments(articleId, 1)

        val responseFlow = combine(detailFlow, commentsFlow) { detail, comments ->

            if (detail == null) {
                // A null detail returns null, so the shown items and articleLiveData stay as they are.
                return@combine null
            }

            //设置详情
            articleLiveData.postValue(detail)

            // Starts from the items already shown, minus every CommentBean, so titles, recommended
            // articles and the placeholder keep their places while comments are rebuilt; before
            // any load this is an empty list.
            val list = detailItems.value?.filterNot {
                //过滤掉评论项
                it is CommentBean
            }?.toMutableList() ?: mutableListOf()


            // Example: no hot comments but 3 comments on page 1 gives false, so the placeholder is
            // removed and the 3 comments are appended.
            val isEmptyComments = detail.hotComment.isNullOrEmpty() && comments.isNullOrEmpty()

            if (isEmptyComments) {
                // The lazy placeholder is the same object each time, so this check keeps it from
                // being added twice.
                if (!list.contains(commentEmptyItem)) {
                    list.add(commentEmptyItem)
                }
            } else {
                //移除空数据占位
                list.remove(commentEmptyItem)

                //添加热门评论
                detail.hotComment?.let { hotComment ->
                    hotComment.forEach { it.isHotComment = true }
                    list.addAll(hotComment)
                }

                //添加评论列表
                if (!comments.isNullOrEmpty()) {
                    list.addAll(comments)
                }

                //更新评论分页
                pageIndex = 2
            }

            list
        }

        // filterNotNull drops the null emitted for a missing detail, so nothing is passed on in
        // that case.
        ArticleRefreshDetailAndCommentFlow(responseFlow.filterNotNull(), this)
            .catch {
                Logger2.m(tag3, "comment refresh error --> $it")
            }
            .launchIn(exceptionScope)
    }


    fun initData(articleId: Int, isRefresh: Boolean = false) {

        this@ArticleDetailViewModel.articleId = articleId

        // A refresh leaves the loading indicator hidden.
        if (!isRefresh) {
            showLoading()
        }

        val detailFlow = ArticleCommentApi.articleDetail(articleId)
        val recommendFlow = ArticleCommentApi.recommendedArticles(articleId)
        val commentsFlow = ArticleCommentApi.listArticleComments(articleId, 1)

        val responseFlow =
            combine(detailFlow, recommendFlow, commentsFlow) { detail, recommends, comments ->

                val list = arrayListOf<Any>()

                //文章有效
                val isEffectiveArticle = detail != null && detail.isValidArticle()

                // A null or invalid article posts code 200 and emits an empty list, which the map
                // step below assigns to detailItems, clearing the page and hiding loading.
                if (!isEffectiveArticle) {
                    toastEvent.postValue(
                        200 to getStringRes(R.string.B44_Text_01)
                    )
                    return@combine list
                }

                //设置详情
                articleDetail.value = detail!!


                // Resulting order: recommend title and recommended articles, comment title, hot
                // comments, regular comments, then the placeholder when both comment sources are
                // empty.
                if (!recommends.isNullOrEmpty()) {
                    //添加推荐标题
                    list.add(getStringRes(R.string.Text_1965_L))
                    //添加推荐详情列表
                    list.addAll(recommends)
                }

                // 添加评论标题
                list.add(getStringRes(R.string.B_161_C_20))

                //添加热门评论
                detail.hotComment?.let { hotComment ->
                    if (hotComment.isNotEmpty()) {
                        hotComment.forEach { it.isHotComment = true }
                        list.addAll(hotComment)
                    }
                }

                //添加评论列表
                if (!comments.isNullOrEmpty()) {
                    // Here the cursor moves to 2 only when regular comments exist, unlike
                    // refreshDetail, which moves it whenever hot or regular comments exist.
                    list.addAll(comments)

                    //更新评论分页
                    pageIndex = 2
                }

                //空数据占位
                val isEmptyComments = detail.hotComment.isNullOrEmpty() && comments.isNullOrEmpty()

                if (isEmptyComments) {
                    list.add(commentEmptyItem)
                }

                return@combine list
            }.catch {
                // catch emits nothing, so the map step does not run and detailItems keeps its
                // previous value; loading is hidden here instead.
                hideLoading()
                Logger2.c(tag3, "article detail load data error --> $it")
                toastEvent.postValue(
                    500 to (it.message ?: getStringRes(R.string.B44_Text_01))
                )
            }.map {
                detailItems.value = it

                //隐藏loading
                hideLoading()

                return@map
            }

        responseFlow.launchIn(exceptionScope)
    }


    /**
     * 加载更多评论列表
     */
    fun loadMoreComments(
        pId: Int
    ) {
        // Example: after a first page with comments, pageIndex is 2, so this requests page 2 and
        // then page 3 on the next call.
        val commentsFlow = ArticleCommentApi.listArticleComments(pId, pageIndex)

        commentsFlow.onEach {
            // A null or empty page still posts an empty list, so the observer always gets a
            // result, but the cursor only advances on a non-empty page.
            moreComments.value = it.orEmpty()

            if (!it.isNullOrEmpty()) {
                pageIndex += 1
            }
        }.catch {
            ToastUtils.show(it.message)
            // On failure the message is shown and an empty list is posted, leaving pageIndex
            // unchanged.
            moreComments.value = arrayListOf()
        }.launchIn(exceptionScope)
    }


    /**
     *
     * 刷新整个页面的数据
     *
     * @param articleId
     *
     */
    fun reloadData(articleId: Int) {
        // Resetting before initData means a reload whose first page is empty keeps the cursor at
        // 1.
        pageIndex = 1
        initData(articleId)
    }


    /**
     *
     * 刷新详情数据
     *
     *@param pId 文章ID
     *
     *
     */
    fun refreshDetail(pId: Int) {
        // Uses the given id without changing articleId or the comment list; the detail flow is
        // handed to ArticleRefreshDetailFlow.
        val detailFlow = ArticleCommentApi.articleDetail(pId)
        ArticleRefreshDetailFlow(detailFlow, this).launchIn(exceptionScope)
    }


}
