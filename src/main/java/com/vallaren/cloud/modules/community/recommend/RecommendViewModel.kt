/*
 * Builds the recommend feed as one mixed list and publishes it through LiveData: header rows
 * first, then articles, with albums, topic albums and topics placed at positions carried on each
 * item. initData combines five request flows into the first full list, records the header count,
 * sets the page and version for paging, and snapshots the side items. insertMoreItems slots side
 * items that are still queued into each later page, counting the feed rows already shown. When a
 * page load fails, assembleInitialData rebuilds the full list from the cached beans and snapshots.
 * resetAndRefresh zeroes the paging fields and headerCount before calling initData, because
 * initData increments headerCount rather than assigning it.
 */
package com.vallaren.cloud.modules.community.recommend

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.community.api.CommunityPostApi
import com.vallaren.utils.NetworkUtils
import eventbus.LiveBus as AppEventBus
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.bean.AlbumBean
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.TopicAlbumBean
import com.vallaren.cloud.modules.community.bean.TopicListBean
import com.vallaren.cloud.modules.community.recommend.bean.RecommendTitleBean
import com.vallaren.cloud.modules.community.recommend.bean.ShortcutBean
import com.vallaren.cloud.modules.community.topic.TopicAlbumApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class RecommendViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    companion object {
        const val TAG = "RecommendViewModel"

        // 每页加载条数
        const val PAGE_SIZE = 10
    }

    // 页面加载数据载体
    val listLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    // 列表加载更多
    val appendedListLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    // 置顶搜索词
    val topSearchEvent : SingleLiveEvent<String?> = SingleLiveEvent()

    // 加载状态
    val loadingStatus = MutableLiveData<Boolean>()

    // banner、顶部广告、快捷方式、搜索关键字bean
    private var recommendTitleBean: RecommendTitleBean? = null
    private var shortcutBean: ShortcutBean? = null

    // 帖子数据
    internal var articles: MutableList<ArticleBean> = mutableListOf()

    // 分页加载的相关字段
    internal var version = 0
    /**
     * Page sent with the next articles request; initData adds one to it after each article
     * response.
     */
    internal var page = 1
    internal var isLoadingMore = false

    /**
     * Number of header rows (shortcut card, banner list) before the first article; side-item
     * indexes are offset by it in the full list and subtracted back out when paging.
     */
    private var headerCount = 0

    // Feed rows already appended through appendedListLiveData since the last full list.
    private var appendedCount = 0

    // 相册数据
    private val albums: MutableList<AlbumBean> = mutableListOf()
    private var isAlbumsEnd: Boolean = false
    private val topicAlbums : MutableList<TopicAlbumBean> = mutableListOf()

    // 话题列表数据
    private val topics: MutableList<TopicListBean> = mutableListOf()
    private var isTopicsEnd: Boolean = false

    // The albums, topic albums and topics of the last full load; placed ones leave the queues
    // above, so a rebuild queues them again from here.
    private var loadedAlbums: List<AlbumBean> = emptyList()
    private var loadedTopicAlbums: List<TopicAlbumBean> = emptyList()
    private var loadedTopics: List<TopicListBean> = emptyList()

    // 插入相册到数据源(初始的)
    private fun insertAlbums(list: MutableList<Any>) {
        // Each queued album goes in at albumIndex plus headerCount once the list reaches that
        // length, and adding at an index equal to the size appends. With headerCount 1 and 11
        // rows, index 3 lands at position 4, index 10 is appended and index 11 stays queued.
        var deletedIndex: MutableList<AlbumBean> = mutableListOf()
        albums.forEach {
            val headerAndFooterCount = headerCount
            // The size is read after earlier insertions in this pass, so a placed album can let a
            // later one fit and shifts the rows behind it.
            if (list.size  >= it.albumIndex + headerAndFooterCount) {
                list.add(it.albumIndex + headerAndFooterCount, it)
                deletedIndex.add(it)
            }
        }
        // Placed albums are removed after the loop, since removing inside forEach would throw
        // ConcurrentModificationException; unplaced ones wait for insertMoreItems.
        if (deletedIndex.isNotEmpty()) {
            albums.removeAll(deletedIndex)
        }
    }

    // 插入话题相册到数据源(初始的)
    private fun insertTopicAlbums(list: MutableList<Any>) {
        // Same placement rule as insertAlbums, using each topic album's index field.
        var deletedIndex: MutableList<TopicAlbumBean> = mutableListOf()
        var headerAndFooterCount = headerCount
        topicAlbums.forEach {
            if (list.size  >= it.index + headerAndFooterCount) {
                list.add(it.index + headerAndFooterCount, it)
                deletedIndex.add(it)
            }
        }
        if (deletedIndex.isNotEmpty()) {
            topicAlbums.removeAll(deletedIndex)
        }
    }

    // 插入话题到数据源(初始的)
    private fun insertTopics(list: MutableList<Any>) {
        // Same placement rule as insertAlbums, using each topic's topic_index field.
        var deletedIndex: MutableList<TopicListBean> = mutableListOf()
        val headerAndFooterCount = headerCount
        topics.forEach {
            if (list.size  >= it.topic_index + headerAndFooterCount) {
                list.add(it.topic_index + headerAndFooterCount, it)
                deletedIndex.add(it)
            }
        }
        if (deletedIndex.isNotEmpty()) {
            topics.removeAll(deletedIndex)
        }
    }

    // 组合banner、快捷方式、相册、帖子数据
    private fun assembleInitialData() {
        val combinedList = mutableListOf<Any>()
        // Step 1: 根据 bannerItems 确定头部条目数
        val hasHeaderBanner = !recommendTitleBean?.bannerItems.isNullOrEmpty()
        // Headers come from the cached recommendTitleBean and shortcutBean, so no new banner
        // response is needed; headerCount is only assigned when a header exists and otherwise
        // keeps its previous value.
        if (hasHeaderBanner) {
            // bannerItems 非空，添加到列表开头
            combinedList.add(0, recommendTitleBean?.bannerItems!!)
            headerCount = 1  // 计入头部banner的count
        }
        // Step 2: 根据 shortcutBean 的 items 判断 cardBannerItems 数据来源
        val hasShortcutItems = shortcutBean?.items?.isNotEmpty() == true
        if (hasShortcutItems) {
            // 如果有 bannerItems，cardBanners 放在其下方，否则放在列表开头
            if (combinedList.size > 0 && combinedList[0] is MutableList<*>) {
                combinedList.add(1, shortcutBean!!)
                headerCount = 2  // 计入卡片banner的count
            } else {
                combinedList.add(0, shortcutBean!!)
                headerCount = 1  // 计入卡片banner的count
            }
        }
        // Step 3: 添加 articles 数据
        combinedList.addAll(articles)
        // Step 4：插入相册到数据源
        albums.clear()
        // Queues are refilled from the snapshots taken in initData, because items placed earlier
        // were removed from them and the rebuilt list starts over.
        albums.addAll(loadedAlbums)
        insertAlbums(combinedList)
        // Step 5：插入话题相册到数据源
        topicAlbums.clear()
        topicAlbums.addAll(loadedTopicAlbums)
        insertTopicAlbums(combinedList)
        // 插入话题到数据源
        topics.clear()
        topics.addAll(loadedTopics)
        insertTopics(combinedList)
        // Step 6: 提交最终组合的列表
        appendedCount = 0
        listLiveData.postValue(combinedList)
    }

    // 插入帖子，相册，话题到分页加载的数据源
    internal fun insertMoreItems(resultList: MutableList<Any>?) {
        // Null or empty pages are posted as they are, leaving appendedCount and the queues
        // untouched.
        if (resultList.isNullOrEmpty()) {
            // 如果集合为空则提交数据
            appendedListLiveData.postValue(resultList)
            return
        }

        // 插入相册
        val currentSize = (listLiveData.value?.size ?: 0) - headerCount + appendedCount
        // Feed rows already shown, not counting headers: the full list minus headerCount plus the
        // rows appended since. For example, 12 rows with 2 headers and nothing appended gives 10.
        val deletedIndex: MutableList<AlbumBean> = mutableListOf()
        albums.forEach {
            // An album is placed when its feed index falls within this page, at index minus
            // currentSize. With currentSize 10 and 10 new rows, index 15 goes to position 5 and
            // index 25 stays queued.
            if (resultList.size + currentSize >= it.albumIndex) {
                resultList.add(it.albumIndex - currentSize, it)
                deletedIndex.add(it)
            }
        }
        deletedIndex.takeIf { it.isNotEmpty() }?.let {
            albums.removeAll(it)
            deletedIndex.clear()
        }

        // 插入话题列表
        val topicsDeletedIndex: MutableList<TopicListBean> = mutableListOf()
        // Topics are placed next and topic albums last, each with the same rule; every insertion
        // grows resultList and shifts the rows after it.
        topics.forEach {
            if (resultList.size + currentSize >= it.topic_index) {
                resultList.add(it.topic_index - currentSize, it)
                topicsDeletedIndex.add(it)
            }
        }
        topicsDeletedIndex.takeIf { it.isNotEmpty() }?.let {
            topics.removeAll(it)
            topicsDeletedIndex.clear()
        }

        // 插入话题相册
        val topicAlbumsDeletedIndex: MutableList<TopicAlbumBean> = mutableListOf()
        topicAlbums.forEach {
            if (resultList.size + currentSize >= it.index) {
                resultList.add(it.index - currentSize, it)
                topicAlbumsDeletedIndex.add(it)
            }
        }
        topicAlbumsDeletedIndex.takeIf { it.isNotEmpty() }?.let {
            topicAlbums.removeAll(it)
            topicAlbumsDeletedIndex.clear()
        }

        // 提交数据
        appendedCount += resultList.size
        appendedListLiveData.postValue(resultList)
    }

    /**
     * 获取页面初始数据
     * 1.Banner/广告位
     * 2.卡片式Banner、搜索关键字
     * 3.附近车主/水友相册、附近车主/水友话题相册
     * 4.附近车主/水友话题列表
     * 5.帖子列表
     */
    fun initData(isRefresh: Boolean = false) {
        // Without a connection the user sees a toast, an event is posted on the
        // key_recommend_net_error bus channel, and no request is made.
        if (!NetworkUtils.isNetworkConnected(mApplication)
        ) {
            ToastUtils.showToast(R.string.A2_1_Title_09_20)
            AppEventBus
                .get<Any?>("key_recommend_net_error")
                .post("")
            return
        }
        // A refresh skips showLoading, but onCompletion still calls hideLoading.
        if (!isRefresh) {
            showLoading()
        }
        val banners = CommunityPostApi.recommendBanners()
        val articles = CommunityPostApi.recommendArticles(page, PAGE_SIZE, version)
        val albums = CommunityPostApi.albumList()
        val topics = TopicAlbumApi.getRecommendList()
        val topicAlbums = TopicAlbumApi.getRecommendAlbums()
        // combine emits only after all five flows have emitted, then runs the block again whenever
        // any of them emits, using each flow's latest value.
        combine(banners, articles, albums, topics, topicAlbums){
                bannersBean,
                articleBean,
                albumListBean,
                topicsList,
                topicAlbumList ->
            val combinedList = mutableListOf<Any>()
            // 处理Banner、卡片banner
            if (null != bannersBean) {
                // shortcutBean is replaced only when both card fields are non-null; otherwise the
                // previous card stays.
                topSearchEvent.postValue(bannersBean.topSearch)
                // Banner
                recommendTitleBean = bannersBean
                // 卡片式Banner
                if (bannersBean.cardBannerTitle != null &&
                    bannersBean.cardBannerItems != null) {
                    shortcutBean = ShortcutBean(
                        bannersBean.cardBannerTitle,
                        bannersBean.cardBannerItems)
                }
                // 头部快捷入口
                if (null != shortcutBean && shortcutBean!!.items.isNotEmpty () == true) {
                    // Here the shortcut card is added before the banner list, and headerCount is
                    // incremented from its current value.
                    combinedList.add(shortcutBean!!)
                    headerCount++
                }
                // 头部banner
                if (!recommendTitleBean?.bannerItems.isNullOrEmpty()) {
                    combinedList.add(recommendTitleBean?.bannerItems!!)
                    headerCount++
                }
            }
            // 处理帖子列表
            if (null != articleBean) {
                // 重置
                this.articles.clear()
                // The response's version is sent with the following page requests, and page moves
                // past the page just loaded.
                this.version = articleBean.version
                this.articles.addAll(articleBean.items?: ArrayList())
                this.page += 1
            }
            combinedList.addAll(this.articles)
            // 处理相册列表
            val albumItems = albumListBean?.items
            // A null album list leaves the previous queue in place; topic albums and topics below
            // are always replaced, with null becoming empty.
            if (null != albumItems) {
                this.albums.clear()
                this.albums.addAll(albumItems)
            }
            // Snapshots are copied before insertion removes placed items, so assembleInitialData
            // can queue them again.
            loadedAlbums = this.albums.toList()
            // 插入相册到数据源
            insertAlbums(combinedList)
            // 插入话题相册到数据源
            this.topicAlbums.clear()
            this.topicAlbums.addAll(topicAlbumList?: ArrayList())
            loadedTopicAlbums = this.topicAlbums.toList()
            insertTopicAlbums(combinedList)
            // 话题列表
            this.topics.clear()
            this.topics.addAll(topicsList?: ArrayList())
            loadedTopics = this.topics.toList()
            insertTopics(combinedList)
            combinedList
        }
            .map {
                // 提交组合数据
                appendedCount = 0
                // value is set directly, which LiveData allows only on the main thread;
                // appendedCount is reset because this list replaces all appended rows.
                listLiveData.value = it
            }
            .catch {
                // 请求失败
                ToastUtils.show(it.message)
                loadingStatus.postValue(false)
            }
            .onCompletion {
                hideLoading()
            }
            .launchIn(exceptionScope)
    }

    /*
     * 分页加载帖子数据
     */
    fun loadArticleData() {
        if (!NetworkUtils.isNetworkConnected(mApplication)
        ) {
            ToastUtils.showToast(R.string.A2_1_Title_09_20)
            AppEventBus
                .get<Any?>("key_recommend_net_error")
                .post("")
            return
        }
        // The request uses the page and version left by the last successful load.
        val articles = CommunityPostApi.recommendArticles(page, PAGE_SIZE, version)
        LoadArticleDataFlow(articles, this)
            .catch {
                // On failure, the feed is rebuilt from the cached headers, articles, albums and
                // topics so the list stays populated.
                isLoadingMore = true
                // 提交组合数据
                assembleInitialData()
            }
            .launchIn(exceptionScope)
    }

    /*
     * 刷新数据
     */
    fun resetAndRefresh() {
        if (!NetworkUtils.isNetworkConnected(mApplication)
        ) {
            ToastUtils.showToast(R.string.A2_1_Title_09_20)
            AppEventBus
                .get<Any?>("key_recommend_net_error")
                .post("")
            return
        }
        // Paging and header state return to their starting values before initData(true), which
        // requests page 1 again without showing the loading indicator.
        isAlbumsEnd = false
        isLoadingMore = false
        isTopicsEnd = false
        version = 0
        page = 1
        headerCount = 0
        initData(true)
    }
}
