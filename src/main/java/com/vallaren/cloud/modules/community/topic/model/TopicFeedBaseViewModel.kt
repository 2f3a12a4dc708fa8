/*
 * Base view model for a topic feed that pages through results from a subclass-supplied request
 * flow and publishes them to observers. Each loader collects requestPage in exceptionScope, hides
 * loading and posts results to one of three single-event live data holders. It then posts
 * refreshId or loadMoreId on the cacheKey bus channel, on failure as well, so listeners can end
 * their refresh or load-more state. The page counter is shared, and loadData should run before
 * loadMoreData so paging starts from the first page.
 */
package com.vallaren.cloud.modules.community.topic.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bean.TopicDetailsListBean
import com.vallaren.cloud.utils.http.exception.NiuException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import log.Logger2 as Logger
import app.toast2.ToastUtils

abstract class TopicFeedBaseViewModel(val app: Application): BaseViewModel(app) {
    private val tag: String = "TopicFeedBaseViewModel"

    /**
     * Next page to request: loadData sets it to 1 and bumps it to 2 on success, so the first
     * loadMoreData fetches page 2.
     */
    private var page: Int = 1
    val refreshId = 1001
    val loadMoreId = 1002


    var detailsLiveData =
        SingleLiveEvent<TopicDetailsListBean>()

    var pinnedLiveData =
        SingleLiveEvent<List<ArticleBean>>()

    var articlesLiveData =
        SingleLiveEvent<List<ArticleBean>>()

    abstract val cacheKey: String

    /**
     * Subclasses supply the request, and each call collects the returned flow once.
     */
    protected abstract fun requestPage(page: Int, sort_by: Int, topic_id: Int, ver: String): Flow<TopicDetailsListBean>

    fun loadData(sort_by : Int, topic_id : Int ,ver : String){
        page = 1
        requestPage(1, sort_by,topic_id,ver).catch {
            Logger.error(tag, "refreshData error ----> ${it.message}")
            com.jeremyliao.liveeventbus.LiveEventBus.get<Int>(cacheKey).post(refreshId)
            ToastUtils.show(it.message)
            hideLoading()
            // A NiuException with status 11039 also calls setDelay(1000); other errors only log,
            // toast and notify.
            if (it is NiuException && it.status == 11039) {
                setDelay(1000)
            }
        }.map { detailListBean ->
            if (Logger.isDebugEnabled()) {
                Logger.debug(tag, "refresh newest list size $detailListBean")
            }
            hideLoading()
            // Page advances only when a bean arrives.
            detailListBean?.let {
                page ++
                //有数据
                detailsLiveData.postValue(it)
            }
            com.jeremyliao.liveeventbus.LiveEventBus.get<Int>(cacheKey).post(refreshId)
        }.launchIn(exceptionScope)
    }

    fun loadMoreData(sort_by : Int, topic_id : Int ,ver : String){
        requestPage(page,sort_by,topic_id,ver).catch {
            com.jeremyliao.liveeventbus.LiveEventBus.get<Int>(cacheKey).post(loadMoreId)
            ToastUtils.show(it.message)
            hideLoading()
        }.map { itemListBean ->
            itemListBean?.let {
                // Whenever a bean arrives, its ver is posted on the "ver_string" channel.
                com.jeremyliao.liveeventbus.LiveEventBus.get<String>("ver_string").post(it.ver)
            }
            itemListBean?.items?.apply {
                // An empty item list leaves page unchanged, so the next load-more asks for the
                // same page again, and the empty list is still posted.
                if (isNotEmpty()) page++
            }?.let { list->
                itemListBean?.let {
                    // With sort_by 2 the pinned list is replaced, not appended to.
                    if (sort_by == 2) {
                        pinnedLiveData.postValue(list)
                    } else {
                        // Appends to the current articles value cast to a mutable list, or to a
                        // new list when none is set, and re-posts that same instance.
                        val oldLists = articlesLiveData?.value as MutableList<ArticleBean>? ?: ArrayList<ArticleBean>()
                        oldLists?.apply {
                            oldLists.addAll(list)
                        }?.also {
                            articlesLiveData.postValue(it)
                        }
                    }
                }
            }
            com.jeremyliao.liveeventbus.LiveEventBus.get<Int>(cacheKey).post(loadMoreId)
        }.launchIn(exceptionScope)
    }

    fun refreshData(page: Int, sort_by: Int, topic_id: Int, ver: String, isRefresh :Boolean = false) {
        // When isRefresh is true the loading indicator is not shown, though hideLoading is still
        // called.
        if (!isRefresh){
            showLoading()
        }

        requestPage(page, sort_by,topic_id,ver).catch {
            com.jeremyliao.liveeventbus.LiveEventBus.get<Int>(cacheKey).post(refreshId)
            ToastUtils.show(it.message)
            hideLoading()
        }.map { itemListBean ->
            hideLoading()
            // Results replace the current list, an empty list is posted when items are null, and
            // page is left untouched.
            if (sort_by == 2) {
                pinnedLiveData?.apply {
                    postValue(itemListBean?.items ?: ArrayList<ArticleBean>())
                }
            } else {
                articlesLiveData?.postValue(itemListBean?.items ?: ArrayList<ArticleBean>())
            }
            com.jeremyliao.liveeventbus.LiveEventBus.get<Int>(cacheKey).post(refreshId)
        }.launchIn(exceptionScope)
    }

    companion object{
        const val PAGE_SIZE = 10
    }



}
