/*
 * Pages two lists of circle posts, a newest list and a recommended list, and each has its own
 * LiveData and its own last_score cursor. refreshFeed and loadMoreFeed record the list kind and
 * build group_id, last_score and page_size params. They then pass the API a callback bound to that
 * kind, which either replaces or appends to that list and stores the returned cursor. An empty
 * page posts to noMoreLiveData instead, and every successful response, empty or not, posts
 * eventCode on the eventName LiveBus channel.
 */
package com.vallaren.cloud.modules.community.circle.model

import android.app.Application
import app.community.api.CircleApi
import eventbus.LiveBus
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.circle.bean.CircleDetailsListBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import java.util.HashMap
import log.Logger2

class CircleFeedBaseViewModel(val app: Application) : BaseViewModel(app) {

    private val tag = "CircleFeedBaseViewModel"

    var feedLiveData: SingleLiveEvent<List<CityWideBean>> = SingleLiveEvent()

    var refreshLiveData: SingleLiveEvent<List<CityWideBean>> = SingleLiveEvent()

    var noMoreLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Cursor for the newest list; 0 means the next response starts the list afresh rather than
     * appending to it.
     */
    var lastScoreFirst = 0

    /**
     * Cursor for the recommended list, following the same rules as lastScoreFirst.
     */
    var lastScoreSecond = 0

    var listType = 0

    val eventName: String
        get() = "community_circle_posts"

    val eventCode = 1002

    /**
     * This shared callback serves both list kinds; listType, as set by the latest request, picks
     * which LiveData and cursor it updates. refreshFeed and loadMoreFeed each pass their own list
     * kind, so their responses always land in their own list.
     */
    val listCallback: RequestCallback<CircleDetailsListBean> = listCallbackFor(null)

    private fun listCallbackFor(type: Int?): RequestCallback<CircleDetailsListBean> = object : RequestCallback<CircleDetailsListBean>() {
        override fun onResult(result: ResultSupport<CircleDetailsListBean>) {

            val list = result.data?.items
            // An empty page leaves both lists and both cursors as they were.
            if (list.isNullOrEmpty()) {
                noMoreLiveData.postValue(true)
            } else {
                if ((type ?: listType) == 1) {

                    //刷新的地方
                    val origin: MutableList<CityWideBean> = refreshLiveData.getValue() as MutableList<CityWideBean>? ?: ArrayList()
                    // Example: refreshFeed(7, true) sends last_score 0, so the response replaces
                    // the list and stores, say, last_score 40. refreshFeed(7, false) then sends
                    // 40, and the next page is appended to the existing list.
                    if (lastScoreFirst != 0) {
                        origin += result.data?.items ?: ArrayList()
                        refreshLiveData.postValue(origin)
                    } else {
                        refreshLiveData.postValue(result.data?.items)
                    }
                    // A response without last_score resets the cursor to 0, so the following page
                    // replaces the list instead of extending it.
                    lastScoreFirst = result.data?.last_score ?: 0
                } else {

                    //加载更多的地方
                    val originSecond: MutableList<CityWideBean> = feedLiveData.getValue() as MutableList<CityWideBean>? ?: ArrayList()
                    if (lastScoreSecond != 0) {
                        originSecond += result.data?.items ?: ArrayList()
                        feedLiveData.postValue(originSecond)
                    } else {
                        feedLiveData.postValue(result.data?.items)
                    }
                    lastScoreSecond = result.data?.last_score ?: 0
                }
            }

            LiveBus.channel<Any?>(eventName).post(eventCode)
        }

        override fun onFailure(msg: String, status: Int) {
            Logger2.d(tag,msg + " 解析Code " + status)
            // Only status 11039 triggers setDelay(1000); any other failure is just logged, and
            // nothing is posted.
            if (status == 11039) setDelay(1000)
        }

    }

    /**
     * 刷新话题
     */
    fun refreshFeed(circleId: Int, isRefresh: Boolean) {
        listType = 1
        val params = HashMap<String, Any>()
        params["group_id"] = circleId

        // isRefresh true restarts this list from its first page; false continues from the stored
        // cursor.
        if (isRefresh) lastScoreFirst = 0
        params["last_score"] = lastScoreFirst
        params["page_size"] = PAGE_SIZE

        CircleApi.getNewestFeed(params, listCallbackFor(1))
    }

    /**
     * 加载更多话题
     */
    fun loadMoreFeed(circleId: Int, isRefresh: Boolean) {
        listType = 2
        val params = HashMap<String, Any>()
        params["group_id"] = circleId

        if (isRefresh) lastScoreSecond = 0
        params["last_score"] = lastScoreSecond
        params["page_size"] = PAGE_SIZE

        CircleApi.getRecommendFeed(params, listCallbackFor(2))
    }

    companion object {
        const val PAGE_SIZE = 10
    }

}
