/*
 * Shows one user's dynamic posts in a paged list, with an empty state and, for the signed-in
 * owner, a bottom dialog to delete or share a post. restoreData reads the uid and sets isSelf.
 * initViews then builds the adapter from that flag, and initListeners wires load-more and the item
 * callback to the adapter, so it must run after initViews. Each page request sends the lastId
 * cursor. The first response after a refresh replaces the list, and later ones are appended.
 * loadGeneration lets a refresh discard successful responses to older requests that are still in
 * flight.
 */
package com.vallaren.cloud.modules.zone

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseViewPagerFragment
import com.vallaren.cloud.dialog.BaseBottomDialog
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.rideblog.RideBlogApi
import com.vallaren.cloud.modules.zone.adapter.ZoneDynamicAdapter
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean
import com.vallaren.cloud.modules.zone.view.dynamic.ZoneBaseDynamicItem
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.event.ActionMessage as EventMessage
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import org.greenrobot.eventbus.EventBus
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

class ZoneDynamicFragment : BaseViewPagerFragment(), OnLoadMoreListener {
    /**
     * Maps view resource ids to views found in this fragment's root; onDestroyView clears it so
     * views from a destroyed hierarchy are not returned.
     */
    private val viewCache: MutableMap<Int, View?> = HashMap()

    /**
     * 用户id，此界面是针对个人进行配置；
     */
    private var uid: String = ""
    /**
     * 是否是当前用户，
     * 当是自己的时候，情况如下：
     * 1.存在编辑入口，
     */
    private var isSelf = false
    /**
     * Paging cursor: the id of the last item of the latest non-empty page. While it is empty, the
     * next successful response replaces the list instead of appending to it.
     */
    private var lastId: String = ""
    /**
     * Bumped by refresh; loadData captures it so a success from an earlier generation is ignored.
     */
    private var loadGeneration = 0
    /**
     * A page with fewer items than this disables further loading.
     */
    private val pageSize = 10

    private lateinit var adapter: ZoneDynamicAdapter
    private var emptyView: View? = null
    private var emptyTitleTv: TextView? = null
    private var emptyDescTv: TextView? = null
    private var createRideBlogTv: TextView? = null

    override fun initListeners() {
        super.initListeners()
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        // Only the owner gets the per-item operate callback, matching the isSelf flag passed to
        // the adapter.
        if (isSelf) {
            adapter.setOperateCallback(itemListener)
        }
    }

    override fun onClearViews() {
        super.onClearViews()
        // Detaches both listeners from the adapter when the views are cleared, mirroring
        // initListeners.
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        if (isSelf) {
            adapter.setOperateCallback(null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.zone_dynamic_fragment
    }

    override fun restoreData(arguments: Bundle) {
        super.restoreData(arguments)
        // A missing "id" argument yields an empty uid. isSelf is true only when the uid equals the
        // signed-in user's id.
        uid = arguments.getString("id", "")
        isSelf = uid == UserStore.getInstance().getUid()
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        // Saved under the same "id" key that restoreData reads back.
        outState.putString("id", uid)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // isSelf must already be set by restoreData here, since the adapter takes it at
        // construction.
        adapter = ZoneDynamicAdapter(ThemeConfig.getInstance().isDarkMode(), isSelf)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    /**
     * Example: a request made in generation 3 is still in flight when refresh sets the generation
     * to 4. When that request succeeds, 3 != 4, so its page is dropped. The new request starts
     * with an empty cursor and replaces the list.
     */
    fun refresh() {
        lastId = ""
        loadGeneration++
        loadData()
    }

    private fun loadData() {
        val generation = loadGeneration
        RideBlogApi.getDynamicList(uid, lastId, pageSize, object : HttpCallback<Any>() {
            override fun onFailure(msg: String, code: Int) {
                if (!isAdded) {
                    return
                }
                ToastUtils.show(msg)
                adapter.loadMoreModule.loadMoreFail()
            }

            override fun onSuccess(result: ResultSupport<Any>) {
                // A page requested before the latest refresh is dropped, so it cannot replace or
                // follow the refreshed list.
                if (!isAdded || generation != loadGeneration) {
                    return
                }
                // The callback is typed Any, so the payload is cast to a nullable list of beans. A
                // null payload is treated as an empty page below.
                val list = result.getData() as MutableList<ZoneDynamicBean>?
                val hasMore = !list.isNullOrEmpty() && list.size >= pageSize
                adapter.loadMoreModule.isEnableLoadMore = hasMore
                if (TextUtils.isEmpty(lastId)) {
                    adapter.setItems(list ?: ArrayList())
                } else {
                    // loadMoreComplete is only needed when a load-more request produced this page.
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.addItems(list ?: ArrayList())
                }
                // An empty page leaves the cursor unchanged. Load-more is already disabled in that
                // case.
                if (!list.isNullOrEmpty()) {
                    lastId = list[list.size - 1].id
                }
                // The check uses the adapter's whole list after the update, so an empty later page
                // does not show the empty state over existing items.
                if (adapter.data.isEmpty()) {
                    showEmptyIconWithMsg()
                } else {
                    // The content state is restored only if the empty view was shown earlier.
                    if (emptyView != null && emptyView!!.visibility == View.VISIBLE) {
                        showContentState()
                    }
                }
            }
        })
    }

    /**
     * 显示空视图
     */
    private fun showEmptyIconWithMsg() {
        if (!isAdded) {
            return
        }
        // The empty view is inflated from the ViewStub once per view hierarchy. Later calls only
        // make it visible again.
        if (emptyView == null) {
            val stub = requireView().findViewById<ViewStub>(R.id.emptyStub)
            emptyView = stub.inflate()
            emptyTitleTv = emptyView!!.findViewById(R.id.adapterEmptyTitleTv)
            emptyDescTv = emptyView!!.findViewById(R.id.adapterEmptyDescTv)
            // The owner sees a description and a create action, with the score text hidden. Other
            // users get an INVISIBLE description, which keeps its layout space.
            if (isSelf) {
                val emptyStub = emptyView!!.findViewById<ViewStub>(R.id.adapterCreateRideBlogViewStub)
                val emptyActionView = emptyStub.inflate()
                createRideBlogTv = emptyActionView.findViewById(R.id.createRideBlogTv)
                val scoreTv = emptyActionView.findViewById<TextView>(R.id.createRideBlogScoreTv)
                scoreTv.visibility = View.GONE
                emptyDescTv?.visibility = View.VISIBLE
                emptyDescTv?.text = getString(R.string.Text_1034_L)
                createRideBlogTv?.text = getString(R.string.Text_1035_L)
                emptyActionView.setOnClickListener { v: View ->
                    onEmptyActionClick(v)
                }
            } else {
                emptyDescTv?.visibility = View.INVISIBLE
            }
            emptyTitleTv?.text = getString(R.string.Text_1033_L)
        }
        emptyView!!.visibility = View.VISIBLE
    }

    override fun showContentState() {
        // Only hides the empty view; the list itself is left untouched.
        emptyView?.visibility = View.GONE
    }

    private fun onEmptyActionClick(view: View) {
        // Posts the "eventToNY" event, then finishes the host activity.
        EventBus.getDefault().post(EventMessage("eventToNY"))
        activity?.finish()
    }

    /**
     * Requests the next page using the current lastId cursor.
     */
    override fun onLoadMore() {
        loadData()
    }

    private val itemListener = object :
        ZoneBaseDynamicItem.OperateCallback {
        override fun onOperate(bean: ZoneDynamicBean) {
            showOperatorDialog(bean)
        }
    }

    /**
     * Created lazily and reused; each show swaps in the tapped bean.
     */
    private var operatorDialog: OperatorDialog? = null
    private fun showOperatorDialog(bean: ZoneDynamicBean) {
        if (activity == null) {
            return
        }
        if (null == operatorDialog) {
            operatorDialog = OperatorDialog(activity!!)
        }
        operatorDialog!!.setDynamicBean(bean)
        operatorDialog!!.show()
    }

    /**
     * Inner class, so its click handling can call deleteDynamic and read the fragment's state.
     */
    private inner class OperatorDialog(context: Context) : BaseBottomDialog(context),
        View.OnClickListener {
        /**
         * 删除小记
         */
        private val deleteTv: TextView

        /**
         * 分享小记
         */
        private val shareTv: TextView
        private var dynamicBean: ZoneDynamicBean? = null

        init {
            setTitle(R.string.PN_100)
            getCloseButton().visibility = View.GONE
            val view = LayoutInflater.from(context).inflate(R.layout.zone_dynamic_operator_dialog, null)
            deleteTv = view.findViewById(R.id.deleteTv)
            shareTv = view.findViewById(R.id.shareTv)
            setContent(view)
        }

        /**
         * Click listeners are attached in show and removed here, so taps are handled only while
         * the dialog is visible.
         */
        override fun dismiss() {
            super.dismiss()
            deleteTv.setOnClickListener(null)
            shareTv.setOnClickListener(null)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.deleteTv -> {
                    // The dialog closes right away; the deletion finishes asynchronously in
                    // deleteDynamic.
                    dynamicBean?.let { deleteDynamic(it) }
                    this.dismiss()
                }
                R.id.shareTv -> {
                    dynamicBean?.let {
                        // Sharing happens only while the fragment is added and hosted by
                        // ZoneMainActivity; otherwise the dialog just closes.
                        if (this@ZoneDynamicFragment.isAdded && getHostActivity() is ZoneMainActivity) {
                            val id = it.id

                            //分享内容，若为骑记时，图片和内容要重新取值
                            if (it.articleType == 4) {
                                var coverImg = it.rideBlogContentImg
                                val content = it.articleContent
                                // The processing suffix is appended only to a non-empty URL that
                                // does not already contain "x-oss-process=image", so it is never
                                // added twice.
                                if (!coverImg.isNullOrEmpty() && !coverImg.contains("x-oss-process=image")) {
                                    coverImg = ImageUrlUtils.appendImageProcess(coverImg, 60)
                                }
                                (getHostActivity() as ZoneMainActivity).showShareZoneDialog(
                                    id,
                                    content,
                                    coverImg,
                                    content,
                                    ""
                                )
                            } else {
                                // Types other than 4 share the article image and an article link
                                // built from articleId. Type 4 passes an empty link instead.
                                var coverImg: String? = it.articleImg
                                if (!coverImg.isNullOrEmpty() && !coverImg.contains("x-oss-process=image")) {
                                    coverImg = ImageUrlUtils.appendImageProcess(coverImg, 60)
                                }
                                (getHostActivity() as ZoneMainActivity).showShareZoneDialog(
                                    id,
                                    it.articleContent,
                                    coverImg,
                                    it.articleContent,
                                    RideBlogApi.getArticleUrl(it.articleId)
                                )
                            }
                            // Reported for both article-type branches once the share dialog has
                            // been requested.
                            StatisticReporter.reportArticleShare(it.id.toString(), it.articleType.toString())
                        }
                    }

                    dismiss()
                }
            }
        }

        override fun show() {
            super.show()
            deleteTv.setOnClickListener(this)
            shareTv.setOnClickListener(this)
        }

        fun setDynamicBean(dynamicBean: ZoneDynamicBean?) {
            this.dynamicBean = dynamicBean
        }
    }

    /**
     * 删除动态
     * @param bean
     */
    private fun deleteDynamic(bean: ZoneDynamicBean) {
        // A null id returns before the loading dialog is shown, so there is nothing to dismiss.
        val articleId = bean.id ?: return
        showLoadingDialog()
        RideBlogApi.deleteDynamic(articleId, object : HttpCallback<String>() {
            override fun onFailure(msg: String, code: Int) {
                if (!isAdded) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onSuccess(result: ResultSupport<String>) {
                if (!isAdded) {
                    return
                }
                dismissLoading()
                // On success, the bean is removed locally without reloading. Removing the last
                // item shows the empty state.
                adapter.remove(bean)
                if (adapter.data.size == 0) {
                    showEmptyIconWithMsg()
                }
            }
        })
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Checks the cache first, then the current root view. Returns null without caching when there
     * is no root view or the id is not found in it.
     */
    fun findCachedView(viewResId: Int): View? {
        var cachedView = viewCache[viewResId]
        if (null == cachedView) {
            val fragmentView = view ?: return null
            cachedView = fragmentView.findViewById(viewResId)
            if (cachedView == null) {
                return null
            }
            viewCache[viewResId] = cachedView
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping emptyView makes the next view hierarchy inflate its own empty view from its own
        // stub.
        clearViewCache()
        emptyView = null
    }

    fun onRefresh() {
        refresh()
    }

    companion object {
        /**
         * 入口
         * @param uid 用户id
         * @return ZoneDynamicFragment
         */
        fun newInstance(uid: String): ZoneDynamicFragment {
            val fragment = ZoneDynamicFragment()
            val bundle = Bundle()
            bundle.putString("id", uid)
            fragment.arguments = bundle
            return fragment
        }
    }
}
