/*
 * Shows a user's ride blog posts as a paged list inside a view pager, fetching each page after the
 * id of the last item shown. lazyLoad requests the first page and load-more requests the next,
 * both through loadData. loadData replaces or appends adapter data, pushes the total count to the
 * host activity's tab text, and stops load-more once a page comes back short or empty. Click and
 * load-more listeners are attached only while the page is visible. Outside article events patch
 * the matching item, and like taps update the item from the server's reply.
 */
package com.vallaren.cloud.modules.zone

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseViewPagerFragment
import com.vallaren.cloud.modules.rideblog.RideBlogApi
import com.vallaren.cloud.modules.rideblog.bean.RideBlogBean
import com.vallaren.cloud.modules.zone.adapter.RideBlogClickListener
import com.vallaren.cloud.modules.zone.adapter.RideBlogListAdapter
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.view.refresh.SwipeRefreshLayout
import com.vallaren.cloud.modules.zone.event.ArticlePropUpdateEvent as ArticleEvent
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import log.Logger2 as Logger
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

class RideBlogListFragment(private var uid: String) : BaseViewPagerFragment(), OnLoadMoreListener,
    RideBlogClickListener {
    internal val tag = "RideBlogListFragment"
    internal val adapter = RideBlogListAdapter(ThemeConfig.getInstance().isDarkMode())
    /**
     * Fixed at construction and again when restoreData brings back a saved uid; an empty uid never
     * counts as the current user.
     */
    private var isSelf = uid.isNotEmpty() && UserStore.getInstance().uid == uid
    internal var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Paging cursor holding the id of the last loaded item. An empty value means the next load
     * replaces the list instead of appending.
     */
    internal var lastItemId = ""
    /**
     * Filled by getCachedView and emptied when the view is destroyed.
     */
    var viewCache = mutableMapOf<Int, View>()
    /**
     * Server total count, starting at -1, so the first reply's count reaches the tab text unless
     * it is also -1.
     */
    var count: Int = -1

    /**
     * No-argument form shows the current user's own list, unless the page is recreated from saved
     * state, which brings back the uid it was opened for.
     */
    constructor() : this(UserStore.getInstance().uid)

    override fun restoreData(bundle: Bundle) {
        super.restoreData(bundle)
        // Keeps the current uid when the bundle has no "id" key.
        uid = bundle.getString("id", uid)
        isSelf = uid.isNotEmpty() && UserStore.getInstance().uid == uid
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("id", uid)
    }

    /**
     * Listeners are detached while the page is hidden, and onUserVisible attaches them again.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        adapter.setListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
    }

    /**
     * Applies an article event to the loaded item with the same id. It returns false when the page
     * is detached, the id is not in the list, or the status is not handled. Status 1 and 2 set or
     * clear the liked flag and take an Int extra as the like count. Status 3 takes an Int extra as
     * the new status without redrawing. Status 6 removes the item.
     */
    fun onArticleEvent(event: ArticleEvent): Boolean {
        if (!isAdded) {
            return false
        }
        val articleId = event.articleId
        var bean: RideBlogBean? = null
        val dataList = adapter.data
        var position = -1
        for (i in dataList.indices) {
            if (dataList[i].id == articleId) {
                bean = dataList[i]
                position = i
                break
            }
        }
        if (bean == null) {
            return false
        }
        when (event.status) {
            1 -> {
                bean.isIspraised = true
                val value = event.extraValue
                if (value is Int) {
                    bean.praisecount = value
                }
                adapter.notifyItemChanged(position)
                return true
            }
            2 -> {
                bean.isIspraised = false
                val value = event.extraValue
                if (value is Int) {
                    bean.praisecount = value
                }
                adapter.notifyItemChanged(position)
                return true
            }
            3 -> {
                val value = event.extraValue
                if (value is Int) {
                    bean.status = value
                }
                return true
            }
            6 -> {
                dataList.remove(bean)
                // When the last item goes, a single placeholder replaces the list and the cursor
                // is reset so the next load starts over. Otherwise only the removed row is
                // animated.
                if (dataList.isEmpty()) {
                    lastItemId = ""
                    val emptyBean = RideBlogBean().apply {
                        invalidate = true
                    }
                    adapter.replaceData(mutableListOf(emptyBean))
                } else {
                    adapter.notifyItemRemoved(position)
                }
                // The total drops by one, for example from 12 to 11, and tab 3 of the host
                // activity shows it.
                count--
                if (activity is ZoneMainActivity) {
                    (activity as ZoneMainActivity).updateTabText(3, count)
                    (activity as ZoneMainActivity).onArticleCountChanged()
                }
                return true
            }
        }
        return false
    }

    fun updateScore(score: String) {
        adapter.setScore(score)
        val dataList = adapter.data
        if (dataList.size > 0) {
            val bean = dataList[0]
            // Only a placeholder first item is redrawn.
            if (bean.invalidate) {
                adapter.notifyItemChanged(0)
            }
        }
    }

    fun onNeedRefresh() {
        if (isAdded) {
            Logger.info(tag, "needRefresh")
            // Clearing the cursor makes loadData replace the list. Passing false sends completion
            // to the load-more module instead of the refresh layout.
            lastItemId = ""
            loadData(false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.zone_ride_blog_list_fragment
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        Logger.debug(tag, "initViews mSelf=${isSelf}")
        adapter.setSelf(isSelf)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.freshLayout)
        // Pull-to-refresh is off, so loading comes only from lazyLoad, onNeedRefresh and
        // load-more.
        refreshLayout?.setCanRefresh(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        Logger.debug(tag, "refresh")
        lastItemId = ""
        loadData(true)
    }

    override fun onLoadMore() {
        loadData(false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first show wires clicks and load-more too, before lazyLoad fills the list.
        onUserVisible()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        adapter.setListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun onPublishClick() {
        RideBlogApi.startPublish(applicationContext)
    }

    override fun onItemClick(rideBlogBean: RideBlogBean) {
        IntentUtils.openRideBlogBrowse(applicationContext, rideBlogBean.id, true)
    }

    /**
     * Toggles the like on the server behind a loading dialog. A reply with islike "1" marks the
     * item liked, and an Int likecount updates the count before the row is redrawn and the change
     * is reported. Replies that arrive after the fragment is detached are dropped.
     */
    override fun onPraiseClick(rideBlogBean: RideBlogBean, position: Int) {
        showLoadingDialog()
        val id = rideBlogBean.id
        RideBlogApi.toggleLike(id, object : HttpCallback<String>() {
            override fun onSuccess(result: ResultSupport<String>) {
                if (!isAdded) {
                    return
                }
                dismissLoading()
                val extraJson = JsonUtils.parseMap(result.data)
                if (extraJson != null && !extraJson.isEmpty()) {
                    rideBlogBean.isIspraised =
                        "1" == (extraJson["islike"] ?: "").toString()
                    val pc = extraJson["likecount"]
                    if (pc is Int) {
                        rideBlogBean.praisecount = pc
                    }
                    StatisticReporter.reportBlogFavor(rideBlogBean.id.toString(), rideBlogBean.isIspraised)
                    adapter.notifyItemChanged(position)
                }
            }

            override fun onError(msg: String, errorCode: Int) {
                if (!isAdded) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view, or else finds it in the current root view and caches it. It returns
     * null when there is no root view or no match, and misses are not cached.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            val v = getView()
            if (v != null) {
                view = v.findViewById<View>(id)
                if (view != null) {
                    viewCache[id] = view
                }
            }
        }
        return view
    }

    /**
     * Fetches the page after lastItemId for uid. isRefresh only decides where completion and
     * errors go: the refresh layout and a toast when true, the load-more state when false.
     */
    private fun loadData(isRefresh: Boolean) {

        RideBlogApi.getRideBlogList(uid,
            lastItemId,
            object : HttpCallback<String>() {
                override fun onSuccess(result: ResultSupport<String>) {
                    if (!isAdded) {
                        return
                    }
                    Logger.debug(tag, "getRideBlogList success, $lastItemId")
                    if (isRefresh) {
                        refreshLayout?.finishRefresh()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    val json = result.data
                    val temp = mutableListOf<RideBlogBean>()
                    if (!TextUtils.isEmpty(json)) {
                        val dataList =
                            JsonUtils.parseList(json,
                                "items",
                                RideBlogBean::class.java)
                        // The count defaults to 0 when missing.
                        val tempTotalCount = JsonUtils.getInt(json, "count", 0)
                        if (tempTotalCount != count) {
                            count = tempTotalCount
                            if (activity is ZoneMainActivity) {
                                (activity as ZoneMainActivity).updateTabText(3,
                                    tempTotalCount)
                            }
                        }
                        if (dataList != null) {
                            temp.addAll(dataList)
                        }
                    }
                    // An empty reply shows the placeholder only on the first page, and load-more
                    // stops in either case.
                    if (temp.isEmpty()) {
                        if (lastItemId == "") {
                            // placeholder item for the empty first page
                            val bean = RideBlogBean().apply {
                                invalidate = true
                            }
                            adapter.replaceData(mutableListOf(bean))
                        }
                        adapter.loadMoreModule.isEnableLoadMore = false
                    } else {
                        Logger.debug(tag, "getRideBlogList success, list.size = ${temp.size}")
                        // A page with fewer than 10 items counts as the last. For example, 7 items
                        // turn load-more off, while 10 keep it on.
                        adapter.loadMoreModule.isEnableLoadMore = temp.size >= 10
                        if (lastItemId == "") {
                            adapter.replaceData(temp)
                        } else {
                            adapter.appendData(temp)
                        }
                        // Moving the cursor to the last item's id makes the next call ask for the
                        // items after it.
                        lastItemId = temp[temp.size - 1].id
                    }
                }

                // The cursor is left unchanged, so a later load asks for the same page again.
                override fun onError(msg: String, errorCode: Int) {
                    if (!isAdded) {
                        return
                    }
                    Logger.error(tag,
                        "getRideBlogList onError $msg")
                    if (isRefresh) {
                        ToastUtils.show(msg)
                    }
                    if (isRefresh) {
                        refreshLayout?.finishRefresh()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

}
