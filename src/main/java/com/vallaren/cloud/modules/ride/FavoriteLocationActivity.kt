package com.vallaren.cloud.modules.ride

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.store.LoginManager
import app.event.extra.ExtraEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.databinding.RidingFavoriteLocationActivityBinding
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.ride.view.FavoriteSwipeDelLayout
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TaskCoordinator
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import log.Logger2
import org.greenrobot.eventbus.EventBus

class FavoriteLocationActivity : BaseActivityNew(),
    PullToRefreshLayout.OnRefreshListener, FavoriteSwipeDelLayout.SwipeActionListener {

    private lateinit var binding: RidingFavoriteLocationActivityBinding

    private val logTag = "FavoriteLocationActivityTag"

    private lateinit var favoriteAdapter: FavoriteLocationAdapter2

    private val favoriteLocations = ArrayList<FavoriteLocationBean>() // 收藏地点列表

    override fun createContentView(): View? {
        applyStatusBarStyle()
        binding = RidingFavoriteLocationActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        if (isStatusTranslucent) {
            // The title bar is pushed below the status bar when the window draws behind it; the
            // cast assumes margin layout params.
            val params = getTitleBarView()?.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = getStatusBarHeight()
        }
        getTitleBarView()?.background = null
        setTitleBarTextColor(
            DisplayViewUtils.getColorCompat(
                applicationContext, R.color.black
            )
        )
        setTitleBarLeftIcon(R.mipmap.icon_back_gray)
        favoriteAdapter = FavoriteLocationAdapter2()
        binding.pullableListView.setAdapter(favoriteAdapter)
    }

    override fun setEventListener() {
        super.setEventListener()
        // Paging is turned off on both the layout and the list because the server returns the
        // whole favorite set at once.
        binding.pullToRefreshLayout.setLoadmoreControl(false)
        binding.pullableListView.setLoadmoreControl(false)
        binding.pullToRefreshLayout.setOnRefreshListener(this)
        favoriteAdapter.setDeleteListener(this)
    }

    override fun refresh() {
        super.refresh()
        binding.pullToRefreshLayout.autoRefresh()
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        requestFavoriteData()
    }

    override fun getStateTargetView(): View? {
        return binding.rootContentView
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {

    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.pullToRefreshLayout.setOnRefreshListener(null)
        binding.pullableListView.setOnItemClickListener(null)
        favoriteAdapter.setDeleteListener(null)
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Q_8_C_24)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared list is cleared and handed to the adapter so the adapter keeps no entries
        // after destroy.
        favoriteLocations.clear()
        favoriteAdapter.setItems(favoriteLocations)
    }

    private fun requestFavoriteData() {
        // Without a login no request is made; the refresh spinner is still stopped and the empty
        // view updated so the pull gesture does not hang.
        if (!LoginManager.getInstance().isLoggedIn()) {
            toLoadFinish(binding.pullToRefreshLayout)
            showNetWorkError()
            updateEmptyView()
            return
        }
        ServiceApi.runStationAndFavoriteTasks("FavoriteLocation", "FavoriteServiceStore",
            object : TaskCoordinator.CompleteCallback {
                override fun onSuccess(taskResults: Map<String, Any>) {
                    // The callback can arrive after the screen is closing; returning early avoids
                    // touching the binding and adapter of a finishing activity.
                    if (isFinishing) {
                        return
                    }
                    Logger2.info(logTag, "do tasks success things")
                    toLoadFinish(binding.pullToRefreshLayout)
                    // 处理任务成功后续的操作
                    handleTaskResults(
                        "FavoriteLocation",
                        "FavoriteServiceStore", taskResults
                    )
                    updateEmptyView()
                }

                override fun onError() {
                    Logger2.error(logTag, "request error")
                    if (isFinishing) {
                        return
                    }
                    toLoadFinish(binding.pullToRefreshLayout)
                    updateEmptyView()
                }
            })
    }

    private fun handleTaskResults(
        taskName1: String?,
        taskName2: String?,
        taskResults: Map<String, Any>
    ) {
        // The list is rebuilt from scratch on every refresh; stores come first, then plain
        // locations, and that order is what the adapter shows.
        favoriteLocations.clear()
        // Safe casts yield null for a missing or wrongly typed task result, and the isNullOrEmpty
        // checks then skip that group instead of throwing.
        val favoriteLocationList =
            taskResults[taskName1] as? List<*>
        val branchesList = taskResults[taskName2] as? List<*>
        // 服务点的收藏地点处理
        if (!branchesList.isNullOrEmpty()) {
            for (o in branchesList) {
                if (o is BranchesListBean) {
                    val branchesListBean = o
                    // Entries from the store list are favorites by definition, so the flag is
                    // forced to 1 before the bean is wrapped.
                    branchesListBean.setIsFavorite(1) // 设置为已收藏状态
                    val bean = FavoriteLocationBean()
                    // 用服务点 id 与地址哈希拼接作为 id
                    bean.setId("" + branchesListBean.getId() + branchesListBean.getAddress().hashCode())
                    bean.setLat(branchesListBean.getLat())
                    bean.setLng(branchesListBean.getLng())
                    bean.setName(branchesListBean.getName())
                    bean.setAddress(branchesListBean.getAddress())
                    // The original store bean is kept as the tag so onDeleteItem can tell store
                    // entries from plain locations and call the matching remove API.
                    bean.setTag(o)
                    favoriteLocations.add(bean)
                }
            }
        }
        // 普通收藏地点信息的处理
        if (!favoriteLocationList.isNullOrEmpty()) {
            for (o in favoriteLocationList) {
                if (o is FavoriteLocationBean) {
                    // Plain locations outside the region UnitUtils accepts are dropped, so the
                    // list can be shorter than the server result.
                    if (UnitUtils.isInsideRegion(o.getLat(), o.getLng())) {
                        favoriteLocations.add(o)
                    }
                }
            }
        }
        // 数据刷新
        favoriteAdapter.setItems(favoriteLocations)
        toLoadFinish(binding.pullToRefreshLayout)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        if (favoriteAdapter.getCount() == 0) {
            showEmptyView(
                R.mipmap.icon_map_no_dot,
                resources.getString(R.string.PN_143)
            )
        } else {
            hideEmptyView()
        }
    }

    /**
     * Picking an entry returns it to the caller under "extra_location" with RESULT_OK and closes
     * this screen.
     */
    override fun onSwipeContentClicked(favoriteLocationBean: FavoriteLocationBean) {
        val data = Intent().apply {
            putExtra("extra_location", favoriteLocationBean)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onDeleteItem(favoriteLocationBean: FavoriteLocationBean) {
        // Each remove callback dismisses this dialog, except when the activity is finishing.
        showLoadingDialog()
        val tagObj = favoriteLocationBean.getTag()
        if (tagObj is BranchesListBean) {
            ServiceApi.removeStationCollected(
                tagObj.getId().toString(),
                object : RequestCallback<String>() {
                    override fun onFailure(msg: String, status: Int) {
                        if (isFinishing) {
                            return
                        }
                        dismissLoading()
                        Logger2.error(
                            logTag,
                            "remove serviceStoreBean fali, msg = $msg"
                        )
                        ToastUtils.showToast(msg)
                    }

                    override fun onResult(result: ResultSupport<String>) {
                        if (isFinishing) {
                            return
                        }
                        dismissLoading()
                        Logger2.debug(logTag, "remove serviceStoreBean success")
                        // The adapter is only reset when the bean was still in the list, which
                        // guards against a second callback for an already removed item.
                        if (favoriteLocations.remove(favoriteLocationBean)) {
                            favoriteAdapter.setItems(favoriteLocations)
                        }
                        updateEmptyView()
                    }
                })
            // Store entries end here so they are never sent to removeFavoriteLocation with the
            // composite local id.
            return
        }
        ServiceApi.removeFavoriteLocation(
            favoriteLocationBean.getId(),
            object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger2.error(
                        logTag,
                        "remove FavoriteLocation fali, msg = $msg"
                    )
                    ToastUtils.showToast(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger2.debug(logTag, "remove FavoriteLocation success")
                    if (favoriteLocations.remove(favoriteLocationBean)) {
                        favoriteAdapter.setItems(favoriteLocations)
                    }
                    updateEmptyView()
                    // Only plain locations post this event with the removed id; store removals do
                    // not notify other listeners.
                    EventBus.getDefault().post(
                        ExtraEvent(
                            2,
                            favoriteLocationBean.getId()
                        )
                    )
                }
            })
    }

    private class FavoriteLocationAdapter2 : ListDataAdapter<FavoriteLocationBean>() {
        private var deleteListener: FavoriteSwipeDelLayout.SwipeActionListener? = null

        fun setDeleteListener(deleteListener: FavoriteSwipeDelLayout.SwipeActionListener?) {
            this.deleteListener = deleteListener
        }

        override fun createView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            var view: FavoriteSwipeDelLayout? = null
            // A recycled row is reused only if it is already a swipe layout; anything else gets a
            // fresh inflate.
            if (convertView is FavoriteSwipeDelLayout) {
                view = convertView
            } else {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.riding_favorite_location_adapter_item, null
                ) as FavoriteSwipeDelLayout
            }
            val favoriteLocationBean = getItems().get(position)
            view.setData(favoriteLocationBean)
            // The listener is reset on every bind because a recycled row may still carry one from
            // an earlier item or a released screen.
            view.setOnDeleteItemListener(deleteListener)
            // The divider is hidden on the last row; with one item no line is shown.
            view.setLineVisible(position < getCount() - 1)
            return view
        }
    }
}
