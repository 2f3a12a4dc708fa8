/*
 * Shows one profile user's articles of a single content type as a paged list, with an empty state
 * and per-item actions for like, share, edit, delete, report, chat and block. The data comes in
 * through the "id" and "contentType" arguments that newInstance writes and restoreData reads.
 * Those two values also set isOwner. reload and onLoadMore both go through loadArticles, which
 * pages by lastId and pageSize, replaces or appends adapter items, and pushes the server count to
 * the host ZoneMainActivity tab. The item and dialog callbacks first store the tapped article in
 * currentArticle, and every later dialog action works on that stored article.
 */
package com.vallaren.cloud.modules.zone

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseViewPagerFragment
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.rideblog.RideBlogApi
import com.vallaren.cloud.modules.rideblog.RideBlogTipOffDialog
import com.vallaren.cloud.modules.zone.adapter.ZoneArticleAdapter
import com.vallaren.cloud.modules.zone.bean.SimpleUserInfoBean
import com.vallaren.cloud.modules.zone.bean.ZoneArticleBean
import com.vallaren.cloud.modules.zone.view.article.ZoneArticleBaseItem
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.AppRouter as ChatUtils
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import com.vallaren.cloud.modules.zone.event.ArticlePropUpdateEvent as ArticleEvent
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

/**
 * Implements OnLoadMoreListener so the adapter's load-more module can call onLoadMore when the
 * list is scrolled to its end.
 */
class ZoneArticleFragment : BaseViewPagerFragment(), OnLoadMoreListener {

    /**
     * The profile user whose articles are listed. It is compared with the logged-in uid to set
     * isOwner, and it is the peer passed to openImSession.
     */
    private var userId: String = ""

    /**
     * 拍单文章列表数据
     */
    private lateinit var adapter: ZoneArticleAdapter

    /**
     * 内容类型
     */
    private var contentType = 0

    /**
     * 骑行拍单数量
     */
    private var articleCount = -1

    /**
     * 最后一条文章的ID
     */
    private var lastId = ""

    /**
     * Each loadArticles call captures this value, and reload increments it, so a stale page is
     * dropped on arrival. Example: reload makes it 1 and request A starts, another reload makes it
     * 2 and request B starts, then A arrives with 1 != 2 and is ignored.
     */
    private var loadGeneration = 0

    /**
     * Nullable because it is only found in initViews.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * 空视图
     */
    private var emptyStub: ViewStub? = null
    /**
     * Non-null once the stub has been inflated, so the title, description and create-button setup
     * in showEmptyState runs only on the first inflation.
     */
    private var emptyView: View? = null
    private var emptyTitleView: TextView? = null
    private var emptyDescView: TextView? = null
    /**
     * Only assigned for the owner, so for other users the text setters in showEmptyState do
     * nothing.
     */
    private var createRideBlogView: TextView? = null
    /**
     * Page size for each request. A page shorter than this turns load-more off.
     */
    private val pageSize = 10

    /**
     * 是否是当前登录用户自己
     */
    private var isOwner = false

    /**
     * Created on first use and reused afterwards. It is reconfigured each time it is shown.
     */
    private var moreDialog: ZoneArticleMoreDialog? = null

    /**
     * 当前选中的文章数据
     */
    private var currentArticle: ZoneArticleBean? = null


    /**
     * Returns -1 until a successful load or setArticleCount sets a value.
     */
    fun getArticleCount(): Int {
        return articleCount;
    }

    /**
     * A preset value matters because loadArticles updates the tab only when the server count
     * differs from it.
     */
    fun setArticleCount(articleCount: Int) {
        this.articleCount = articleCount;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The empty view belongs to the destroyed hierarchy; the new view's stub inflates a fresh one.
        emptyView = null
    }

    /**
     * 文章列表的Item事件
     */
    private val itemListener: ZoneArticleBaseItem.ItemActionListener =
        object : ZoneArticleBaseItem.ItemActionListener {
            // Stores the article so the dialog actions (share, edit, copy link, delete, report)
            // apply to it.
            override fun onMoreClick(data: ZoneArticleBean) {
                currentArticle = data
                showMoreDialog()
            }

            // The like toggle goes through the server, and the item is refreshed from the response
            // in refreshLikeState.
            override fun onLikeClick(data: ZoneArticleBean) {
                currentArticle = data
                refreshLikeState(data)
            }

            // contentType 2 opens the article detail. Every other type opens the ride-blog
            // browser.
            override fun onItemClick(data: ZoneArticleBean) {
                if (!isAdded) {
                    return
                }
                if (contentType == 2) {
                    IntentUtils.openArticleDetail(activity, data.id, true)
                } else {
                    IntentUtils.openRideBlogBrowse(activity, data.id, true)
                }
            }

        }

    private val moreListener: ZoneArticleMoreDialog.MoreDialogListener =
        object : ZoneArticleMoreDialog.MoreDialogListener {
            override fun share() {
                // Sharing needs ZoneMainActivity as the host, because the share dialog is shown by
                // that activity.
                if (!isAdded || activity !is ZoneMainActivity) return
                currentArticle?.let { currentArticle ->
                    if (currentArticle.type == 2) {
                        // Image choice for type 2: videoImg is used as is. Otherwise the first
                        // imgs url is taken, and failing that coverImg, each with quality 60
                        // appended. Example: no video and an empty imgs list falls through to
                        // coverImg plus quality.
                        var img: String = ""
                        if (!TextUtils.isEmpty(currentArticle.videoImg)) {
                            img = currentArticle.videoImg
                        } else if (currentArticle.imgs != null && currentArticle.imgs.size > 0) {
                            img = currentArticle.imgs[0].url
                            if (!TextUtils.isEmpty(img)) {
                                img = ImageUrlUtils.appendQuality(img, 60)
                            }
                        }
                        if (TextUtils.isEmpty(img)) {
                            img = currentArticle.coverImg
                            if (!TextUtils.isEmpty(img)) {
                                img = ImageUrlUtils.appendQuality(img, 60)
                            }
                        }
                        (activity as ZoneMainActivity).showShareZoneDialog(
                            currentArticle.id,
                            currentArticle.title,
                            img,
                            currentArticle.content,
                            RideBlogApi.getShareUrl(currentArticle.id))
                    } else {
                        (activity as ZoneMainActivity).showShareZoneDialog(
                            currentArticle.id,
                            currentArticle.title,
                            currentArticle.coverImg,
                            "",
                            RideBlogApi.getShareUrl(currentArticle.id))
                    }
                    // Reported once per share, after either branch has shown the dialog.
                    StatisticReporter.reportArticleShare(currentArticle.id.toString(), currentArticle.type.toString())
                }
            }

            // The type arrives as a string. Only "2" opens the article editor and only "1" opens
            // the ride-blog editor. Any other value does nothing.
            override fun onEdit(articleType: String) {
                if (isAdded && activity != null) {
                    currentArticle?.let { currentArticle ->
                        if ("2" == articleType) {
                            IntentUtils.openArticleEdit(
                                activity,
                                currentArticle.id
                            )
                        } else if ("1" == articleType) {
                            RideBlogApi.openEditor(
                                activity!!,
                                currentArticle.id
                            )
                        }
                    }
                }
            }

            // Follow and block are handled by the host activity and are ignored for any other
            // host.
            override fun onFollow() {
                if (activity != null && activity is ZoneMainActivity) {
                    (activity as ZoneMainActivity).updateFollowState()
                }
            }

            override fun onMessage() {
                // Opens a chat with the profile user, not with an author taken from
                // currentArticle.
                activity?.let { ChatUtils.getInstance().openImSession(it, userId) }
            }

            override fun onShield() {
                if (activity != null && activity is ZoneMainActivity) {
                    (activity as ZoneMainActivity).onShieldClick()
                }
            }

            // The tip-off dialog gets an ArticleReasonCallback that holds this fragment, which
            // lets the chosen reason be handled against the fragment.
            override fun onReport() {
                if (!isAdded || activity == null) return
                val tipOffDialog = RideBlogTipOffDialog(activity!!)
                tipOffDialog.setListener(ArticleReasonCallback(this@ZoneArticleFragment))
                tipOffDialog.show()
            }

            override fun onCopyLink() {
                StringUtils.copyToClipboard(RideBlogApi.getShareUrl(currentArticle?.id ?: ""), requireContext())
                ToastUtils.showToast(R.string.C_3_L)
            }

            // The confirmation title depends on contentType 2, 3 or 1. Any other value keeps the
            // dialog's own title. Button clicks go to a LeftButtonListener that holds this
            // fragment.
            override fun delete() {
                val activity = activity ?: return
                val tipMessageDialog = TwoButtonMsgDialog(activity)
                if (contentType == 2) {
                    tipMessageDialog.setTitle(R.string.Text_1073_L)
                } else if (contentType == 3) {
                    tipMessageDialog.setTitle(R.string.Text_1074_L)
                } else if (contentType == 1) {
                    tipMessageDialog.setTitle(R.string.Text_1059_L)
                }
                tipMessageDialog.setMessage(R.string.Text_1058_L)
                tipMessageDialog.setLeftButtonText(R.string.N_29_C)
                tipMessageDialog.setRightButtonText(R.string.BT_02)
                tipMessageDialog.setButtonClickListener(LeftButtonListener(this@ZoneArticleFragment))
                tipMessageDialog.show()
            }

        }

    /**
     * The dark-mode flag and the contentType == 2 flag are fixed when the adapter is built, so
     * contentType must already be restored at this point.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        adapter = ZoneArticleAdapter(
            ThemeConfig.getInstance().isDarkMode(),
            contentType == 2
        )
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyStub = view.findViewById(R.id.emptyStub)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
    }

    /**
     * Uses the same keys as newInstance. contentType is stored as a string to match the argument
     * format.
     */
    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)

        bundle.putString("id", userId)
        bundle.putString("contentType", contentType.toString())
    }

    /**
     * A missing contentType falls back to "1". isOwner is recomputed here rather than saved.
     */
    override fun restoreData(bundle: Bundle) {
        super.restoreData(bundle)
        userId = bundle.getString("id", "")
        contentType = StringUtils.parseInt(bundle.getString("contentType", "1"))
        isOwner = userId == UserStore.getInstance().getUid()
    }

    /**
     * Clearing lastId makes the next response replace the list instead of appending to it.
     * Incrementing the generation discards responses from loads that are still in flight.
     */
    fun reload() {
        lastId = ""
        loadGeneration++
        loadArticles()
    }

    /**
     * The adapter must exist first, so this relies on initViews having run. onClearViews undoes
     * both registrations.
     */
    override fun initListeners() {
        super.initListeners()
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        adapter.setItemCallback(itemListener)
    }

    /**
     * Detaches the fragment from the adapter's callbacks when the views are cleared.
     */
    override fun onClearViews() {
        super.onClearViews()
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.setItemCallback(null)
    }

    override fun getLayoutId(): Int {
        return R.layout.zone_article_fragment
    }

    /**
     * Continues from the current lastId, so the next page starts after the last item received.
     */
    override fun onLoadMore() {
        loadArticles()
    }

    /**
     * Refreshing is the same as reload.
     */
    fun onRefresh() {
        reload()
    }

    /**
     * Hides the empty view if it was inflated and shows the list again.
     */
    fun showContent() {
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    /**
     * 加载拍单
     */
    private fun loadArticles() {
        // Captured before the request so onSuccess can compare it with the value current at
        // arrival.
        val generation = loadGeneration
        RideBlogApi.getArticleList(
            userId,
            lastId,
            pageSize,
            contentType.toString(),
            object : HttpCallback<String>() {
                override fun onSuccess(out: ResultSupport<String>) {
                    // Responses that arrive after the fragment is detached, or that were started
                    // before the latest reload, are dropped so no views are touched.
                    if (!isAdded || generation != loadGeneration) {
                        return
                    }
                    // Null or empty data becomes an empty page, which still clears or keeps the
                    // list according to lastId.
                    var retJson: String = out.getData() ?: ""
                    var datalist: MutableList<ZoneArticleBean?> = ArrayList()
                    if (!TextUtils.isEmpty(retJson)) {
                        val articles = JsonUtils.parseList(retJson, "items", ZoneArticleBean::class.java)
                        // A missing count reads as 0. Example: articleCount -1 and count 12
                        // updates the tab to 12, while a second page with count 12 leaves the tab
                        // alone.
                        var count = JsonUtils.getInt(retJson, "count", 0)
                        if (count != articleCount) {
                            articleCount = count
                            updateTabCount(articleCount)
                        }
                        if (articles != null) {
                            datalist.addAll(articles)
                        }
                    }
                    // Example: 10 items keep load-more on and 7 items turn it off.
                    adapter.loadMoreModule.isEnableLoadMore = datalist.size >= pageSize
                    // An empty lastId marks the first page after reload, so the items replace the
                    // list. Otherwise the load-more spinner is completed and the items are
                    // appended.
                    if (TextUtils.isEmpty(lastId)) {
                        adapter.setItems(datalist.filterNotNull())
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                        adapter.addItems(datalist.filterNotNull())
                    }
                    if (datalist.size > 0) {
                        // This must come after the replace/append branch, which reads lastId. The
                        // next request then starts after this item.
                        lastId = datalist.get(datalist.size - 1)?.id!!
                    }
                    // When items exist, the empty view is hidden only if it is inflated and
                    // currently visible.
                    if (adapter.data.isEmpty()) {
                        showEmptyState()
                    } else {
                        if (emptyView != null) {
                            if (emptyView!!.visibility == View.VISIBLE) {
                                showContent()
                            }
                        }
                    }
                }

                // There is no generation check here. Marking load-more as failed lets the list
                // offer a retry.
                override fun onError(message: String, code: Int) {
                    if (!isAdded) {
                        return
                    }
                    ToastUtils.show(message)
                    adapter.loadMoreModule.loadMoreFail()
                }

            })
    }

    /**
     * 刷新点赞状态
     */
    private fun refreshLikeState(data: ZoneArticleBean) {
        // The loading dialog is dismissed in both callbacks, but only while the fragment is still
        // added.
        showLoadingDialog()
        RideBlogApi.likeArticle(
            data.id,
            object : HttpCallback<String>() {
                override fun onSuccess(out: ResultSupport<String>) {
                    if (!isAdded) {
                        return
                    }
                    dismissLoading()
                    // A missing islike is stored as an empty string. likecount is applied only
                    // when the parsed map holds an Int.
                    var retJson: String? = out.getData()
                    var nRet =
                        JsonUtils.toMap(retJson)
                    if (nRet != null && !nRet.isEmpty()) {
                        var isLike = nRet.get("islike")
                        if (isLike == null) {
                            isLike = ""
                        }
                        var likeCount: Any? = nRet.get("likecount")
                        if (likeCount is Int) {
                            data.likeCount = likeCount
                        }
                        data.isLike = isLike.toString()
                    }
                    // If the bean is no longer in the list, the whole adapter is refreshed
                    // instead.
                    var index: Int = adapter.data.indexOf(data)
                    if (index != -1) {
                        adapter.notifyItemChanged(index)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }

                override fun onError(message: String, code: Int) {
                    if (!isAdded) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(message)
                }
            })
    }

    /**
     * 删除文章
     */
    internal fun deleteCurrentArticle() {
        // Works on the article selected when the dialog was opened. Without a selection nothing is
        // sent.
        currentArticle?.let { currentArticle ->
            showLoadingDialog()
            RideBlogApi.deleteArticle(
                currentArticle.id,
                object : HttpCallback<String>() {
                    override fun onSuccess(out: ResultSupport<String>) {
                        if (!isAdded) {
                            return
                        }
                        dismissLoading()
                        // Removes from the adapter's own backing list and then notifies that
                        // position, so the list and the view stay in step.
                        var datas: MutableList<ZoneArticleBean> =
                            adapter.data as MutableList<ZoneArticleBean>
                        var index: Int = datas.indexOf(currentArticle)
                        if (index != -1) {
                            datas.removeAt(index)
                            adapter.notifyItemRemoved(index)
                            // The count is decremented only when the host is ZoneMainActivity,
                            // which owns the tab.
                            if (activity is ZoneMainActivity) {
                                articleCount--
                                updateTabCount(articleCount)
                            }
                        }
                        // Removing the last item switches to the empty state.
                        if (datas.size == 0) {
                            showEmptyState()
                        }
                    }

                    override fun onError(message: String, code: Int) {
                        if (!isAdded) {
                            return
                        }
                        dismissLoading()
                        ToastUtils.show(message)
                    }

                }
            )
        }
    }

    /**
     * 刷新Tab骑行拍单数量
     */
    private fun updateTabCount(articleCount: Int) {
        // Tab 1 is used for contentType 1 and tab 2 for every other type. The host is cast to
        // ZoneMainActivity.
        var tabPos: Int = if (contentType == 1) {
            1
        } else {
            2
        }
        (activity as ZoneMainActivity).updateTabText(tabPos, articleCount)
    }

    /**
     * 开始发布
     */
    private fun openPublish() {
        val activity = activity
        if (activity != null) {
            // contentType 2 opens the article editor. Every other type opens the ride-blog editor.
            if (contentType == 2) {
                IntentUtils.openArticleEdit(activity, "")
            } else {
                RideBlogApi.openEditor(activity)
            }
        }
    }

    /**
     * 举报文章
     */
    internal fun reportArticle(reason: String) {
        // The loading message is shown with true as its second argument. Both success and failure
        // show fixed strings rather than the server message.
        currentArticle?.let { currentArticle ->
            showLoadingDialogWithMessage(
                resources.getString(R.string.E_373_L),
                true
            )
            RideBlogApi.reportArticle(
                currentArticle.id, reason,
                object : HttpCallback<String>() {
                    override fun onSuccess(out: ResultSupport<String>) {
                        if (!isAdded) {
                            return
                        }
                        dismissLoading()
                        ToastUtils.show(R.string.E_374_L)
                    }

                    override fun onError(message: String, code: Int) {
                        if (!isAdded) {
                            return
                        }
                        dismissLoading()
                        ToastUtils.show(R.string.E_375_L)
                    }

                }

            )
        }
    }

    /**
     * 显示空视图
     */
    private fun showEmptyState() {
        // Hides the list. The empty view is built only on the first call. Later calls just make it
        // visible again.
        if (!isAdded) {
            return
        }
        recyclerView?.visibility = View.GONE
        if (emptyView == null && emptyStub != null) {
            emptyView = emptyStub?.inflate()
            emptyTitleView = emptyView?.findViewById(R.id.adapterEmptyTitleTv)
            emptyDescView = emptyView?.findViewById(R.id.adapterEmptyDescTv)
            // Only the owner sees the description and a create entry that leads to openPublish.
            // The score line inside it is always hidden.
            if (isOwner) {
                emptyDescView?.visibility = View.VISIBLE
                var viewStub =
                    emptyView?.findViewById<View>((R.id.adapterCreateRideBlogViewStub)) as ViewStub
                // Inflating replaces the nested stub, so this branch can run only once per empty
                // view.
                var inflatedView = viewStub.inflate()
                createRideBlogView = inflatedView.findViewById(R.id.createRideBlogTv)
                var creditScoreView: TextView =
                    inflatedView.findViewById(R.id.createRideBlogScoreTv)
                creditScoreView.visibility = View.GONE
                inflatedView.setOnClickListener(View.OnClickListener { view ->
                    openPublish()
                })
            } else {
                // INVISIBLE keeps the description's space in the layout, unlike GONE.
                emptyDescView?.visibility = View.INVISIBLE
            }

            // contentType 2 uses the article texts, and every other type uses the ride-blog texts.
            if (contentType == 2) {
                emptyTitleView?.text = getString(R.string.Text_1029_L)
                emptyDescView?.text = getString(R.string.Text_1030_L)
                createRideBlogView?.text = getString(R.string.Text_1013_L)
            } else {
                emptyTitleView?.text = getString(R.string.Text_1031_L)
                emptyDescView?.text = getString(R.string.Text_1951_L)
                createRideBlogView?.text = getString(R.string.Text_1014_L)
            }
        }
        emptyView?.visibility = View.VISIBLE
    }

    /**
     * 显示更多弹窗
     */
    private fun showMoreDialog() {
        // Needs an attached fragment and a selected article. The dialog is shown only when the
        // host is ZoneMainActivity, because the user info and follow state come from it.
        if (!isAdded) {
            return
        }
        if (currentArticle == null) {
            return
        }
        if (moreDialog == null) {

            moreDialog = ZoneArticleMoreDialog(requireActivity())
        }
        if (activity != null && activity is ZoneMainActivity) {
            val userInfoBean: SimpleUserInfoBean? = (activity as ZoneMainActivity).userInfo
            moreDialog?.setArticleInfo(contentType.toString(), isOwner, "")
            moreDialog?.updateShieldState(userInfoBean?.isBlock ?: false, userInfoBean?.isBlock ?: false)
            moreDialog?.setListener(moreListener)
            moreDialog?.updateFollowText((activity as ZoneMainActivity).followState)
            moreDialog?.show()
        }
    }


    /**
     * Returns true only when the event's article is in the list and its status is 1, 2, 6 or 8.
     * Otherwise it returns false. Status 1 sets isLike "1" and adds one like, for example 4 to 5.
     * Status 2 sets "0" and subtracts one.
     */
    fun handleArticleEvent(event: ArticleEvent): Boolean {
        if (!isAdded) {
            return false
        }
        val articleId = event.getArticleId()
        var data: ZoneArticleBean? = null
        val datas: MutableList<ZoneArticleBean> = adapter.data
        var index = -1
        for (i in datas.indices) {
            val bean = datas[i]
            if (bean.id == articleId) {
                data = bean
                index = i
                break
            }
        }
        if (data == null) {
            return false
        }
        if (event.getStatus() == 1) {
            data.isLike = "1"
            data.likeCount = data.likeCount + 1
            adapter.notifyItemChanged(index)
            return true
        }
        if (event.getStatus() == 2) {
            data.isLike = "0"
            data.likeCount = data.likeCount - 1
            adapter.notifyItemChanged(index)
            return true
        }
        // Status 6 or 8 removes the item. If the list is then empty, the empty state is shown.
        if (event.getStatus() == 6 || event.getStatus() == 8) {
            datas.remove(data)
            adapter.notifyItemRemoved(index)
            if (datas.size == 0) {
                showEmptyState()
            }
            // Decremented whatever the host is. The tab and the host are notified only for
            // ZoneMainActivity.
            articleCount--
            if (activity is ZoneMainActivity) {
                updateTabCount(articleCount)
                (activity as ZoneMainActivity).onArticleCountChanged()
            }
            return true
        }
        return false
    }

    companion object FragmentFactory {
        /**
         * Writes the arguments under the same "id" and "contentType" keys that restoreData reads.
         * articleType must be a numeric string, since it is parsed as contentType.
         */
        fun newInstance(
            uid: String,
            articleType: String
        ): ZoneArticleFragment {
            val fragment = ZoneArticleFragment()
            val bundle = Bundle()
            bundle.putString("id", uid)
            bundle.putString("contentType", articleType)
            fragment.setArguments(bundle)
            return fragment
        }
    }


}
