/*
 * Loads the current user's follow list or fans list into a NiuZoneFollowAdapter, with the list
 * chosen by the type string in the fragment's arguments, and supports pull to refresh and
 * cursor-based load more. initData shows a loading dialog and runs onSwipeRefresh, which resets
 * page and bottomId to 0 and calls loadList. onLoadMore sets page to 1 and calls loadList with the
 * last item's id as cursor. One callback serves both cases: page decides whether items are
 * replaced or appended and which loading indicator stops. Tapping a row hands that item to
 * IMChoseNameCardActivity, which returns it as the pick.
 */
package com.vallaren.cloud.im.activity.session.namecard

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.api.UserRepository
import app.config.ThemeManager
import com.alibaba.fastjson.JSON
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseViewPagerFragment
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.modules.user.NiuZoneFollowAdapter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.view.refresh.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import log.Logger2

class ImChoseNameCardFragment : BaseViewPagerFragment(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {


    /**
     * Empty until restoreData fills it from the type argument; any value other than type_follow
     * loads fans.
     */
    private var name: String = ""
    private var adapter: NiuZoneFollowAdapter = NiuZoneFollowAdapter(ThemeManager.getInstance().isDarkMode())
    private var selectedPosition = -1
    /**
     * Works as a flag, not a counter: 0 means the first page after a refresh, and 1 means any
     * later page.
     */
    private var page = 0
    private var pageSize = 30
    /**
     * 0 after a refresh, then the id of the last item received, sent as bottom_id.
     */
    private var bottomId = 0

    private var refreshLayout: SwipeRefreshLayout? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun loadList() {

        val callback: RequestCallback<UserRelationBean> = object : RequestCallback<UserRelationBean>() {
            override fun onResult(result: ResultSupport<UserRelationBean>) {
                dismissLoading()
                Logger2.log("HTTP-REQUEST", "success--> " + JSON.toJSONString(result))
                // Responses that arrive after the fragment is detached are ignored, so no views or
                // resources are touched.
                if (!isAdded) {
                    return
                }
                dismissLoading()
                val bean: UserRelationBean? = result.data
                // page picks which indicator to stop: the refresh spinner for the first page, the
                // load-more footer otherwise.
                if (page == 0) {
                    refreshLayout?.finishRefresh()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                if (bean != null) {
                    // The first page replaces the list, and later pages are appended.
                    if (page == 0) {
                        adapter.setItems(bean.items)
                    } else {
                        adapter.addItems(bean.items)
                    }
                    // Load more stays on only when a page brings at least 20 items: 30 items keeps
                    // it on, 12 turns it off.
                    adapter.loadMoreModule.isEnableLoadMore = bean.items.size >= 20
                    if (bean.items != null && !bean.items.isEmpty()) {
                        // The last id becomes the cursor for the next page. Refresh resets it to 0,
                        // so a pull to refresh requests the first page again.
                        bottomId = bean.items[bean.items.size - 1].id
                    }
                } else {
                    // A response with no data ends paging.
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
                // The empty state is judged on the whole adapter list, so an empty later page
                // still shows the items already loaded.
                if (adapter.data.isEmpty()) {
                    showEmptyIconWithMsg(R.mipmap.icon_no_device, getString(R.string.PN_143))
                } else {
                    showContentState()
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (!isAdded) {
                    return
                }
                dismissLoading()
                // On failure bottomId is left unchanged, so the next load more retries the same
                // cursor.
                if (page == 0) {
                    refreshLayout?.finishRefresh()
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
                Logger2.log("ImChoseNameCardFragment", msg)
            }
        }

        // The request carries the logged-in user's uid, the current cursor and a page size of 30.
        val params: MutableMap<String, Any> = HashMap()
        params["user_id"] = UserSessionStore.getInstance().uid
        params["bottom_id"] = bottomId
        params["page_size"] = pageSize
        // Fragments made with TYPE_FOLLOW call the follow list; all others call the fans list.
        if (name == "type_follow") {
            UserRepository.getInstance().getFollowList(params, callback)
        } else {
            UserRepository.getInstance().getFansList(params, callback)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.im_chose_name_card_fragment
    }

    override fun getStateTargetView(view: View): View? {
        return view.findViewById(R.id.freshLayout)
    }


    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.freshLayout)
        val recyclerView: RecyclerView? = refreshLayout?.findViewById(R.id.loadMoreRcv)
        recyclerView?.setLayoutManager(LinearLayoutManager(activity))
        adapter.setShowFollowState(false)
        recyclerView?.setAdapter(adapter)

    }

    override fun restoreData(bundle: Bundle) {
        super.restoreData(bundle)
        // A missing type falls back to type_fans, which matches the fans branch in loadList.
        name = bundle.getString("type", "type_fans")

    }

    override fun initData() {
        super.initData()
        // The first request's callbacks close this dialog.
        showLoadingDialog()
        onSwipeRefresh()
    }

    override fun initListeners() {
        super.initListeners()
        refreshLayout?.setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        adapter.setClickListener(itemClickListener)
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        // Stores the type so restoreData can read it back after recreation.
        bundle.putString("type", name)
    }

    override fun onLoadMore() {
        // Unlike onSwipeRefresh, this keeps bottomId, so the request continues after the last
        // loaded item.
        page = 1
        loadList()
    }


    override fun onSwipeRefresh() {
        selectedPosition = -1
        page = 0
        bottomId = 0
        loadList()
    }

    override fun onClearViews() {
        super.onClearViews()
        // Listeners are removed when the views are cleared, so callbacks do not reach views that
        // no longer exist.
        refreshLayout?.setOnRefreshListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.setClickListener(null)
    }

    private val itemClickListener = object : NiuZoneFollowAdapter.FollowItemListener {
        override fun onItemClick(position: Int) {
            // Rapid repeated taps are dropped, so the result is not set twice.
            if (DisplayViewUtils.isFastClick()) {
                return
            }
            val activity = activity
            if (activity != null) {
                val item = adapter.data[position]
                // Only the picker activity receives the item; in any other host the tap does
                // nothing.
                if (activity is IMChoseNameCardActivity) {
                    activity.onNameCardSelected(item)
                }
            }
        }

        override fun onFollowButtonClick(position: Int) {
        }

        override fun onFollowTextClick(position: Int) {
        }
    }

    companion object {
        @JvmField
        val TYPE_FOLLOW = "type_follow"

        @JvmField
        val TYPE_FANS = "type_fans"

        /**
         * The name is stored under the type key, which restoreData reads back into name.
         */
        fun newInstance(name: String): ImChoseNameCardFragment {
            val fragment = ImChoseNameCardFragment()
            val bundle = Bundle()
            bundle.putString("type", name)
            fragment.arguments = bundle
            return fragment
        }
    }
}
