/*
 * Loads the follow-tab feed: the first page joins a followed-articles request with a
 * recommended-users request and publishes one mixed list, with the recommended-users block first
 * and the articles after it. Later pages use the last article's id as the cursor, append to the
 * accumulated articles and republish the whole list. lastId is the shared paging state. Every
 * outcome posts refreshCode or loadMoreCode on loadFinishKey.
 */
package com.vallaren.cloud.modules.community.bbs.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.community.api.CommunityPostApi
import app.community.api.UserRepository
import app.toast2.ToastUtils
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.NewestBean
import com.vallaren.cloud.modules.community.bbs.bean.RecommendUserList
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import log.Logger2

class FollowViewModel(app: Application):BaseViewModel(app) {
    private val application: Application = app
    val appContext2: Application get() = application;
    private val logTag = "BbsFeedBaseViewModel"; // 日志TAG

    /**
     * Cursor for the next page: the id of the last article received, 0 before any page. If a page
     * ends with article id 57, the next loadMoreData calls followingArticles(57, 10).
     */
    private var lastId = 0;

    val refreshCode = 1001; // 刷新操作
    val loadMoreCode = 1002; // 加载更多操作
    private var articleListData = MutableLiveData<ArrayList<ArticleBean>>();
    private val recommendUserData = MutableLiveData<RecommendUserList>();

    /**
     * What the view renders: a RecommendUserList at index 0 followed by ArticleBean items, or an
     * empty list after an empty load-more page.
     */
    val feedData = MutableLiveData<List<Any>>()

    val loadFinishKey: String get() = "key_bbs_follow_load_finish";

    /**
     * 实现关注tab首屏加载
     */
    fun loadFirstPage() {
        val followFlow = CommunityPostApi.followingArticles(lastId,pageSize)

        val recommendFlow = UserRepository.getInstance().getRecommendedUsers(initialLastId, listPageSize)

        // combine emits only after both flows have emitted, pairing each new value with the
        // other's latest one; the article request reads the current lastId, which is 0 on first
        // use or after reload.
        combine(followFlow, recommendFlow) { newestBean: NewestBean?, recommendBean: RecommendUserList? ->
            // 处理获取的推荐用户列表
            val users = recommendBean ?: RecommendUserList(null)
            // 处理获取的最新帖子列表
            val feeds: ArrayList<ArticleBean> = newestBean?.items ?: ArrayList()
            articleListData.postValue(feeds)
            recommendUserData.postValue(users)

            val mixedList = mutableListOf<Any>()
            mixedList.add(users)
            mixedList.addAll(feeds)

            if (feeds.isNotEmpty()) {
                lastId = feeds.get(feeds.size-1).id
            }
            feedData.postValue(mixedList)
            LiveEventBus.get<Int>(loadFinishKey).post(refreshCode)
        }.catch {
            Logger2.error(logTag, "refreshData error ----> ${it.message}")
            LiveEventBus.get<Int>(loadFinishKey).post(refreshCode)
            ToastUtils.show(it.message)
            dismissLoading()
        }.launchIn(exceptionScope)
    }

    fun loadMoreData() {
        fetchNewest(lastId)
            .catch {
                Logger2.error(logTag, "loadMoreData error ----> ${it.message}")
                LiveEventBus.get<Int>(loadFinishKey).post(loadMoreCode)
                ToastUtils.show(it.message)
                hideLoading()
            }.map {
                val list: ArrayList<ArticleBean> = it?.items ?: ArrayList()
                Logger2.info(logTag, "refresh newest list size ${list.size}");
                if (list.size > 0) {
                    val oldList = articleListData.value ?: ArrayList()
                    oldList.addAll(list)
                    articleListData.postValue(oldList)
                    val mixedList = mutableListOf<Any>()
                    // Set only after loadFirstPage has emitted; otherwise an empty recommended-user
                    // block is used.
                    mixedList.add(recommendUserData.value ?: RecommendUserList(null))
                    // oldList is the accumulated list just posted; postValue is asynchronous, so
                    // articleListData.value may not hold it yet.
                    mixedList.addAll(oldList)
                    lastId = list[list.size-1].id
                    feedData.postValue(mixedList)
                } else {
                    // An empty page leaves lastId unchanged and posts an empty list instead of the
                    // accumulated feed.
                    feedData.postValue(ArrayList())
                }
                LiveEventBus.get<Int>(loadFinishKey).post(loadMoreCode)
            }.launchIn(exceptionScope)
    }

    /**
     * 关注刷新操作(主要完成清空原数据操作）
     */
    fun reload() {
        // Must come before loadFirstPage, which reads lastId for its article request.
        lastId = 0;
        loadFirstPage()
    }

    private fun fetchNewest(
        lastId: Int,
    ): Flow<NewestBean?> {
        return CommunityPostApi.followingArticles(lastId,pageSize)
    }

    companion object {
        private const val pageSize = 10

        private const val initialLastId = 0 // 初始化最后一个id

        private const val listPageSize = 30
    }
}
