/*
 * Backs the community search screens: each public method starts one request or history operation
 * and publishes the outcome into one of the LiveData fields below, which views observe. Network
 * results arrive through RequestCallback objects or through repository Flows that are collected in
 * exceptionScope, and they are posted with postValue. History methods instead read and write
 * SearchHistory or TopicSearchHistory and assign the result directly with setValue. A failed
 * request either only logs or fills a matching error LiveData with the exception message; the
 * result list is then left as it was.
 */
package com.vallaren.cloud.modules.community.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.bbs.bean.CircleListBean
import com.vallaren.cloud.modules.community.bbs.circle.bean.RecommendCircleBean
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.modules.community.bean.UserInfo
import com.vallaren.cloud.modules.community.topic.TopicAlbumApi
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.NetworkUtils
import app.toast2.ToastUtils
import app.community.api.CircleApi
import app.community.api.SearchRepository
import log.Logger2
import app.community.ActivityApi
import search.SearchHistory
import search.TopicSearchHistory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class SearchViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Log tag passed to every Logger2 call in this class.
     */
    private val tag = "SearchViewModel"

    // 热门搜索词
    val hotSearchList = MutableLiveData<List<String>?>()
    
    // 搜索历史
    val searchHistory = MutableLiveData<List<String>?>()
    
    // 搜索动态结果
    val momentList = MutableLiveData<List<ArticleBean>?>()
    
    // 搜索文章结果
    val articleList = MutableLiveData<List<ArticleBean>?>()
    
    // 搜索用户信息结果
    val userList = MutableLiveData<List<UserInfo>?>()
    
    // 动态加载失败
    val momentError = MutableLiveData<String?>()
    
    // 用户加载失败
    val userError = MutableLiveData<String?>()
    
    // 收藏加载失败
    val collectError = MutableLiveData<String?>()

    // 话题搜索历史
    val topicHistory = MutableLiveData<List<TopicBean>?>()

    // 圈子列表
    val circleList = MutableLiveData<List<BaseCircleBean>?>()

    // 搜索话题列表
    val topicList = MutableLiveData<List<TopicBean>?>()

    /**
     * Receives the exception message when searchCommunityList fails; the message may be null.
     */
    val communityError = MutableLiveData<String?>()

    // 热门话题列表
    val topicHotList = MutableLiveData<List<TopicBean>?>()
    /**
     * True only when searchTopicList returned a non-empty list; false for an empty list or a
     * failure.
     */
    val topicListLoaded = MutableLiveData<Boolean>()

    // 社区话题搜索结果
    val communityTopicList = MutableLiveData<List<TopicBean>?>()
    /**
     * Set by searchTopicHotList in the same way as topicListLoaded: true for a non-empty list,
     * false for an empty list or an error.
     */
    val topicHotListLoaded = MutableLiveData<Boolean>()

    /**
     * Filled only by loadRecommendCircles, and only when the response carries data.
     */
    val recommendCircleList = MutableLiveData<List<BaseCircleBean>?>()

    /**
     * 查看圈子为你推荐列表
     */
    fun loadRecommendCircles() {
        val paramsMap = HashMap<String?, Any?>()
        // The city code is read from the session store on each call, so changing the city affects
        // the next request.
        paramsMap["city_code"] = UserSessionStore.getInstance().cityCode
        ActivityApi.getRecommendCircles(paramsMap, object : RequestCallback<RecommendCircleBean?>() {
            override fun onResult(result: ResultSupport<RecommendCircleBean?>) {
                // A response without data posts nothing, and onFailure only logs, so observers
                // keep the previous recommendations.
                if (result.data != null) {
                    recommendCircleList.postValue(result.data!!.items)
                }

            }

            override fun onFailure(msg: String, code: Int) {
                Logger2.e(tag, "onError: " + msg + "错误码：" + code)
            }
        })
    }
    /**
     * 加载热门搜索词
     */
    fun loadHotSearch() {
        // map is used only for its side effect of posting; postValue is needed because the Flow
        // may emit off the main thread.
        SearchRepository.getHotSearches()
            .map { hotSearches ->
                hotSearchList.postValue(hotSearches)
            }
            .catch { e ->
                Logger2.e(tag, "load hot search error ---> ${e.message}")
            }
            .launchIn(exceptionScope)
    }

    fun searchCircleList(searchStr: String, page: Int) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["page"] = page
        // The page size is fixed at 20, so for example page 3 asks for the 41st to 60th circles.
        paramsMap["page_size"] = 20
        paramsMap["key"] = searchStr
        paramsMap["city_code"] = UserSessionStore.getInstance().cityCode
        CircleApi.searchCircles(paramsMap, object : RequestCallback<CircleListBean?>() {
            override fun onResult(result: ResultSupport<CircleListBean?>) {
                // dismissLoading runs on both the success and the failure path, so a loading
                // indicator does not remain visible.
                dismissLoading()
                // A missing response or null items leaves circleList unchanged instead of clearing
                // it.
                if (result.data?.items != null) {
                    circleList.postValue(result.data!!.items)
                }
            }

            override fun onFailure(msg: String, code: Int) {
                dismissLoading()
                Logger2.d(tag, "request$msg")
            }
        })
    }

    
    /**
     * 搜索用户信息
     */
    fun searchUser(searchStr: String, page: Int) {
        SearchRepository.searchUsers(searchStr, page)
            .map { users ->
                userList.postValue(users)
            }
            .catch { e ->
                Logger2.e(tag, "search collect error  --> ${e.message}")
                // userError gets e.message, which can be null, so observers should not rely on
                // non-null text.
                userError.postValue(e.message)
            }
            .launchIn(exceptionScope)
    }
    
    /**
     * 搜索动态信息
     */
    fun searchMoment(searchStr: String, page: Int) {
        SearchRepository.searchArticles(searchStr, page)
            .map { articles ->
                momentList.postValue(articles)
            }
            .catch { e ->
                Logger2.e(tag, "search collect error  --> ${e.message}")
                momentError.postValue(e.message)
            }
            .launchIn(exceptionScope)
    }

    fun searchCollect(searchStr: String, page: Int) {
        // Posts results to articleList and failures to collectError, separate from the moment
        // search.
        SearchRepository.searchPosts(searchStr, page)
            .map { articles ->
                articleList.postValue(articles)
            }
            .catch { e ->
                Logger2.e(tag, "search collect error  --> ${e.message}")
                collectError.postValue(e.message)
            }
            .launchIn(exceptionScope)
    }
    
    /**
     * 添加搜索历史
     */
    fun addSearchHistory(searchStr: String) {
        // SearchHistory.addHistory returns the updated list. It is assigned with setValue, so this
        // method and the other history methods must be called on the main thread.
        val newHistory = SearchHistory.addHistory(searchStr)
        searchHistory.value = newHistory
    }
    fun addTopicHistory(searchStr: TopicBean) {
        val newHistory = TopicSearchHistory.addHistory(searchStr)
        topicHistory.value = newHistory
    }
    
    /**
     * 清除搜索历史
     */
    fun clearSearchHistory() {
        SearchHistory.clearHistory()
        // An empty list is set instead of null so observers can clear their view without a null
        // check.
        searchHistory.value = ArrayList()
    }
    fun clearTopicHistory() {
        TopicSearchHistory.clearHistory()
        topicHistory.value = ArrayList()
    }
    
    /**
     * 加载搜索历史
     */
    fun loadSearchHistory() {
        searchHistory.value = SearchHistory.getHistory()
    }
    fun loadTopicHistory() {
        topicHistory.value = TopicSearchHistory.getHistory()
    }


    /**
     * 搜索话题列表
     * @param keyword 关键词
     * @param page 页码
     */
    fun searchTopicList(keyword: String, page: Int) {
        SearchRepository.searchTopics(keyword, page)
            .map { topics ->
                topicList.postValue(topics)
                // With an empty result, topicList gets an empty list and topicListLoaded gets
                // false, so a view can show an empty state.
                topicListLoaded.postValue(topics.isNotEmpty())
            }
            .catch { e ->
                Logger2.e(tag, "search collect error  --> ${e.message}")
                topicListLoaded.postValue(false)
            }
            .launchIn(exceptionScope)
    }

    /**
     * 搜索话题列表
     */
    fun searchCommunityList(keyword: String, page: Int) {
        // Results go to communityTopicList and errors to communityError, which keeps them apart
        // from searchTopicList's topicList.
        SearchRepository.searchAddTopicList(keyword, page)
            .map { topics ->
                communityTopicList.postValue(topics)
            }
            .catch { e ->
                Logger2.e(tag, "search collect error  --> ${e.message}")
                communityError.postValue(e.message)
            }
            .launchIn(exceptionScope)
    }

    /**
     * 热门话题搜索
     */
    fun searchTopicHotList() {
        SearchRepository.getHotTopics()
            .map { hotTopics ->
                topicHotList.postValue(hotTopics)
                topicHotListLoaded.postValue(hotTopics.isNotEmpty())
            }
            .catch { e ->
                Logger2.e(tag, "search collect error  --> ${e.message}")
                topicHotListLoaded.postValue(false)
            }
            .launchIn(exceptionScope)
    }

    /**
     * Each call returns a new LiveData for this single check, and the caller must observe it to
     * get the result.
     */
    fun checkTopicValid(topic: TopicBean): MutableLiveData<Pair<Boolean, TopicBean>> {
        val topicLiveData = MutableLiveData<Pair<Boolean, TopicBean>>()
        // Without a network connection, no request is made. The result is set synchronously
        // with setValue and a toast is shown, so an observer attached after this call still
        // receives Pair(true, topic).
        if(!NetworkUtils.isNetworkConnected(mApplication)){
            topicLiveData.value = Pair(true, topic)
            ToastUtils.show(R.string.B80_Text_02)
            return topicLiveData
        }
        // The request uses topic.id. Both the success and the failure branch post Pair(true,
        // topic); because LiveData keeps its latest value, an observer attached after this method
        // returns still receives that pair.
        TopicAlbumApi.getTopicDetail(topic.id)
            .showLoadingMap {
                topicLiveData.postValue(Pair(true, topic))
            }
            .catch {
                topicLiveData.postValue(Pair(true, topic))
            }
            .dismissLoadingCollect()
        return topicLiveData
    }
}
