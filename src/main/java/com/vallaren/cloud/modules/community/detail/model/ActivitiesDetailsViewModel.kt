/*
 * View model for an activity detail screen: loadDetail fetches the detail and the first comment
 * page together and builds one list of a header string, hot comments, latest comments or an empty
 * placeholder. refreshDetail rebuilds that list, and loadMoreComments pages further comments. All
 * three share commentPage; refreshDetail also reads activitiesId, which only loadDetail sets, so
 * loadDetail is expected to run first.
 */
package com.vallaren.cloud.modules.community.detail.model

import android.app.Application
import app.community.api.ArticleCommentApi
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.bean.ActivitiesDetailsBean
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.common.BaseCommentViewModel
import com.vallaren.cloud.modules.community.detail.adapter.CommentEmptyItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import log.Logger2

class ActivitiesDetailsViewModel(app: Application) : BaseCommentViewModel(app) {

    private val logTag = "ActivitiesDetailsViewModel"

    /**
     * Stays 0 until loadDetail runs, so an earlier refreshDetail asks for id 0.
     */
    private var activitiesId = 0

    val loadingEvent = SingleLiveEvent<Boolean>()

    var detailBean: ActivitiesDetailsBean? = null

    val detailEvent= SingleLiveEvent<ActivitiesDetailsBean>()
    val listItems = SingleLiveEvent<List<Any>>()
    val moreComments = SingleLiveEvent<List<Any>>()
    /**
     * One instance is reused so that refreshDetail's contains and remove checks can find the
     * placeholder already in the list.
     */
    private val commentEmptyItem: CommentEmptyItem by lazy {
        CommentEmptyItem()
    }

    val detailLiveData = androidx.lifecycle.MutableLiveData<ActivitiesDetailsBean>()

    val refreshDone = androidx.lifecycle.MutableLiveData<Boolean>()
    /**
     * Next comment page to request: loadDetail resets it to 1, and a non-empty first page moves it
     * to 2.
     */
    private var commentPage = 1

    /**
     * Order is header, hot comments, then latest comments. For example, two hot comments and no
     * latest comments give [header, h1, h2], no placeholder, and commentPage stays 1.
     */
    private fun buildItemList(articleBean: ActivitiesDetailsBean,comments: List<CommentBean>){
        val itemList = ArrayList<Any>()
        itemList.add(getStringRes(R.string.B_161_C_20))
        
        // 添加热门评论
        articleBean.hotComment?.forEach {
            it.isHotComment = true
        }

        if (articleBean.hotComment != null) {
            itemList.addAll(articleBean.hotComment!!)
        }

        // 添加最新评论
        if (comments.isNotEmpty()) {
            itemList.addAll(comments)
            commentPage++
        }

        // 添加评论空状态
        if (articleBean.hotComment.isNullOrEmpty() && comments.isEmpty()){
            itemList.add(commentEmptyItem)
        }
        
        listItems.value = itemList
        hideLoading()
    }

    /**
     * The message is only logged; the toast always shows the same generic text.
     */
    private fun onLoadError(message: String) {
        hideLoading()
        loadingEvent.postValue(false)
        Logger2.info(logTag, "onLoadError --> $message")
        ToastUtils.show(mApplication.getString(R.string.B44_Text_01))
    }
    /**
     * combine emits again whenever either flow emits, pairing the latest value of each, so the
     * list can be rebuilt more than once per call.
     */
    override fun refreshDetail() {
        val detailFlow = ArticleCommentApi.activityDetail(activitiesId)
        val commentFlow = ArticleCommentApi.listArticleComments(activitiesId,1)
        val combinedFlow = detailFlow.combine(commentFlow) { bean, comments ->
            // A null detail returns null, so the shown list is left as it is.
            if (bean == null) return@combine null
            detailLiveData.postValue(bean)
            // Dropping every CommentBean, hot or latest, keeps the header and placeholder and
            // stops re-added comments from being duplicated.
            val currentList = listItems.value?.filter { it !is CommentBean }?.toMutableList() ?: arrayListOf()
            if (bean.hotComment.isNullOrEmpty() && comments.isNullOrEmpty()) {
                if (!currentList.contains(commentEmptyItem)) {
                    currentList.add(commentEmptyItem)
                }
            } else {
                if (currentList.contains(commentEmptyItem)) {
                    currentList.remove(commentEmptyItem)
                }
                bean.hotComment?.let {
                    it.forEach { comment -> comment.isHotComment = true }
                    currentList.addAll(it)
                }
                if (!comments.isNullOrEmpty()) {
                    currentList.addAll(comments)
                }
                // Page 1 was just fetched, so paging resumes at 2, even when only hot comments
                // came back.
                commentPage = 2
            }
            currentList
        }
        // map is used only for its side effect. A null result is filtered out, so it neither
        // changes the list nor signals refreshDone. Errors are only logged.
        combinedFlow.filterNotNull().map {
            listItems.value = it
            refreshDone.postValue(true)
        }.catch { e ->
            Logger2.error(logTag, "comment refresh error --> $e")
        }.launchIn(exceptionScope)
    }

    fun loadDetail(activitiesId: Int) {
        this.activitiesId = activitiesId
        commentPage = 1
        val detailFlow = ArticleCommentApi.activityDetail(activitiesId)
        val commentFlow = ArticleCommentApi.listArticleComments(activitiesId, commentPage)
        // zip pairs the first detail with the first comment page. A null detail is stored but
        // shows nothing and leaves the loading state unchanged.
        val combinedFlow = detailFlow.zip(commentFlow) { detail, comments ->
            this.detailBean = detail
            if (detail != null) {
                if (detail.isValidActivity()) {
                    detailEvent.value = detail
                    buildItemList(detail, comments ?: arrayListOf())
                } else {
                    onLoadError(mApplication.getString(R.string.B44_Text_01))
                }
            }
        }

        // A null exception message reaches onLoadError as the text "null".
        combinedFlow.catch { e ->
            onLoadError(e.message.toString())
        }.launchIn(exceptionScope)
    }

    fun loadMoreComments(activitiesId: Int) {
        // Uses the given id with the shared commentPage. A null result is sent as an empty list,
        // and only a non-empty page advances the counter, so an empty page is asked for again next
        // time.
        val commentsFlow = ArticleCommentApi.listArticleComments(activitiesId,commentPage)
        commentsFlow.onEach {
            moreComments.value = it ?: arrayListOf()
            if (!it.isNullOrEmpty()) {
                commentPage++
            }
        }.catch {
            ToastUtils.show(it.message)
            // The empty list tells the observer that loading has ended even on failure.
            moreComments.value = arrayListOf()
        }.launchIn(exceptionScope)
    }

    fun refreshDetails(activitiesId: Int) {
        // This does not update the stored activitiesId; failures go to the same error path as
        // loadDetail.
        ActivitiesDetailsRefreshFlow(ArticleCommentApi.activityDetail(activitiesId),this).catch {
            onLoadError(it.message.toString())
        }.launchIn(exceptionScope)
    }
}
