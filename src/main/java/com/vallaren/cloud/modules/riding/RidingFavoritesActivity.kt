/*
 * Shows the user's saved favorite places and favorite service stores in two separate lists, with
 * delete and reorder. Both lists are fetched together through
 * ServiceApi.runStationAndFavoriteTasks. handleTaskResults wraps each store as a
 * FavoriteLocationBean whose tag holds the original BranchesListBean, and that tag is how the
 * click and delete handlers tell the two kinds apart. The right title button toggles edit mode
 * and, on the second tap, saveEdit hands the reordered ids to RidingFavoritesSaveSortTask.
 * Deletions post ExtraEvent notifications on EventBus, and a RESULT_OK from a launched screen is
 * passed back to the caller.
 */
package com.vallaren.cloud.modules.riding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.databinding.RidingLinkFavoriteActivityBinding
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.ride.view.FavoriteSwipeDelLayout
import com.vallaren.cloud.modules.riding.adapter.FavoriteLocationAdapter
import com.vallaren.cloud.modules.riding.view.MapRouteDivider
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.PreferenceHelper
import app.config.ThemeManager
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.cloud.utils.TaskCoordinator
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import app.common.JsonUtils
import app.event.extra.ExtraEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements SwipeActionListener so that both adapters, through setDeleteListener(this), report
 * row deletes and row taps back to this activity.
 */
class RidingFavoritesActivity : BaseActivityNew(), FavoriteSwipeDelLayout.SwipeActionListener {

    companion object {
        const val TAG = "RidingMaFavoritesActivityTag"
        /**
         * The request code passed by start; onActivityResult below checks only the result code,
         * not this value.
         */
        const val REQUEST_EDIT_FAVORITE = 11

        fun start(context: Activity) {
            val intent = Intent(context, RidingFavoritesActivity::class.java)
            NavigationUtils.addTaskFlagIfNeeded(context, intent)
            context.startActivityForResult(intent, REQUEST_EDIT_FAVORITE)
        }
    }

    private lateinit var binding: RidingLinkFavoriteActivityBinding
    /**
     * Read once on first use, so a theme change after that is not picked up by applyBackground.
     */
    private val lightMode by lazy { ThemeManager.getInstance().isLightMode() }
    /**
     * Both lists are reused: handleTaskResults clears them and refills them on every successful
     * load before submitting them.
     */
    private val locationList = arrayListOf<FavoriteLocationBean>()
    private val shopList = arrayListOf<FavoriteLocationBean>()
    /**
     * Raw store results, kept so that a tapped store row can be resolved back to its
     * BranchesListBean. It is replaced only when the task result under the store key is a List.
     */
    var serviceStoreList: List<Any>? = null
    private var isEditing = false
    internal var shopAdapter: FavoriteLocationAdapter? = null
    internal var locationAdapter: FavoriteLocationAdapter? = null
    /**
     * The last favorite whose route screen was opened. removeFavoriteById compares incoming ids
     * against this one only.
     */
    private var selectedFavorite: FavoriteLocationBean? = null
    /**
     * Set to true after every successful delete and after an event-driven removal.
     */
    private var hasChanged = false

    override fun createContentView(): View {
        initTitleBar()
        // binding is lateinit, so getStateViewRoot, initViews and every list setup must not run
        // before this assignment.
        binding = RidingLinkFavoriteActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        loadFavorites()
    }

    override fun getStateViewRoot() = binding.root

    override fun getTitleBarRightText() = this.getString(R.string.E_352_C_8)

    override fun getTitleBarText() = this.getString(R.string.Q_8_C_24)

    override fun initViews() {
        applyBackground()
    }

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    /**
     * The first tap switches the activity and both adapters into edit mode. A tap while editing
     * goes to saveEdit, which is responsible for leaving edit mode.
     */
    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        if (isEditing) saveEdit()
        else {
            setEditMode(true)
            locationAdapter?.setEditMode(true)
            shopAdapter?.setEditMode(true)
        }
    }

    /**
     * Drops the last opened favorite location when it has been removed elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteLocationStateChangedEvent(favoriteLocationChangedEvent: ExtraEvent) {
        // Events can arrive after the screen has started finishing; returning early keeps adapters
        // from being touched then.
        if (isFinishing) return
        // Type 2 is the same type that onDeleteItem posts for place removals, so this activity
        // also receives its own posts while registered.
        if (favoriteLocationChangedEvent.eventType == 2) {
            val favoriteId = favoriteLocationChangedEvent.extra
            if (favoriteId is String) removeFavoriteById(favoriteId)
        }
    }

    /**
     * A row whose tag is a BranchesListBean is removed through the store API using the store id;
     * any other row is removed through the favorite API using its own id. The loading dialog is
     * dismissed in both callbacks of both branches.
     */
    override fun onDeleteItem(favoriteLocationBean: FavoriteLocationBean) {
        Logger2.info(TAG, "onDeleteItem")
        showLoadingDialog()
        if (favoriteLocationBean.tag is BranchesListBean) {
            val branchesListBean = favoriteLocationBean.tag as BranchesListBean
            ServiceApi.removeStationCollected(branchesListBean.id.toString(), object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    Logger2.error(TAG, "remove serviceStoreBean fail, msg = $msg")
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) return
                    dismissLoading()
                    Logger2.debug(TAG, "remove serviceStoreBean success")
                    shopAdapter?.removeItem(favoriteLocationBean)
                    updateEmptyView()
                    // Store removals are announced with type 5 and the store id. Place removals
                    // below use type 2 and the favorite id.
                    EventBus.getDefault().post(ExtraEvent(5, branchesListBean.id))
                    if (!hasChanged) hasChanged = true
                }
            })
        } else {
            ServiceApi.removeFavoriteLocation(favoriteLocationBean.id, object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    Logger2.error(TAG, "remove FavoriteLocation fali, msg = $msg")
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) return
                    dismissLoading()
                    Logger2.debug(TAG, "remove FavoriteLocation success")
                    locationAdapter?.removeItem(favoriteLocationBean)
                    updateEmptyView()
                    EventBus.getDefault().post(ExtraEvent(2, favoriteLocationBean.id))
                    if (!hasChanged) hasChanged = true
                }
            })
        }
    }

    /**
     * Processing stops early whenever DisplayViewUtils.checkNetworkState() returns true. A store
     * row with no matching loaded store falls through to the place logic, so it then uses
     * locationAdapter's edit state and opens a route to the wrapped bean.
     */
    override fun onSwipeContentClicked(favoriteLocationBean: FavoriteLocationBean) {
        Logger2.info(TAG, "onSwipeContentClicked， ${favoriteLocationBean.tag}")
        if (DisplayViewUtils.checkNetworkState()) return
        if (favoriteLocationBean.tag is BranchesListBean) {
            if (shopAdapter?.isEditMode == true) {
                shopAdapter?.clearSelection()
                return
            }
            // Example: a row with id "42" matches a loaded store whose id is 42, because
            // id.toString() gives "42".
            val branchList = serviceStoreList?.filterIsInstance<BranchesListBean>()?.filter {
                // A store entry's id is the plain store id, so an entry matches the loaded store
                // with the same id.
                favoriteLocationBean.id == it.id.toString()
            }
            if (!branchList.isNullOrEmpty()) {
                val branchListBean = branchList.first()
                Logger2.info(TAG, "branchListBean ${branchListBean.name}")
                RidingMapRouteActivity.launchRouteToStore(this, branchListBean)
                return
            }
        }
        if (locationAdapter?.isEditMode == true) {
            locationAdapter?.clearSelection()
            return
        }
        RidingMapRouteActivity.launchRouteToFavorite(this, favoriteLocationBean)
        // Only set on the route-to-favorite path. Opening a store route leaves the previous
        // selection in place.
        selectedFavorite = favoriteLocationBean
    }

    /**
     * Runs only while locationAdapter is null. A second call would add a second divider
     * decoration, because addItemDecoration appends to the decorations already on the list.
     */
    private fun setupLocationList() {
        locationAdapter = FavoriteLocationAdapter()
        binding.ridingFavoritePoiRv.layoutManager = LinearLayoutManager(this)
        val divider = MapRouteDivider(this)
        divider.setLeftBounds(DensityUtils.dp2px(this, 16.0f))
        binding.ridingFavoritePoiRv.addItemDecoration(divider)
        locationAdapter?.setDeleteListener(this)
        binding.ridingFavoritePoiRv.adapter = locationAdapter
        locationAdapter?.setRecyclerView(binding.ridingFavoritePoiRv)
    }

    /**
     * Same structure as setupShopList's counterpart above, guarded by the shopAdapter null check
     * in handleTaskResults for the same reason.
     */
    private fun setupShopList() {
        shopAdapter = FavoriteLocationAdapter()
        binding.ridingFavoriteShopRv.layoutManager = LinearLayoutManager(this)
        val divider = MapRouteDivider(this)
        divider.setLeftBounds(DensityUtils.dp2px(this, 16.0f))
        binding.ridingFavoriteShopRv.addItemDecoration(divider)
        shopAdapter?.setDeleteListener(this)
        binding.ridingFavoriteShopRv.adapter = shopAdapter
        shopAdapter?.setRecyclerView(binding.ridingFavoriteShopRv)
    }

    private fun applyBackground() {
        // The status bar receives the inverse of the light-mode flag, while the title bar receives
        // the flag itself.
        StatusBarUtils.applyStatusBar(this, binding.statusBar, !isLightMode())
        binding.titleLayout.titleBar.setLightMode(isLightMode())
        if (isLightMode()) {
            binding.ridingFavoritePoiRv.background = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10)
            binding.ridingFavoriteShopRv.background = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10)
        } else {
            // Only dark mode repaints the root background; light mode keeps the layout's own
            // background.
            binding.root.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_222222))
            binding.ridingFavoritePoiRv.background = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
            binding.ridingFavoriteShopRv.background = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
        }
    }

    /**
     * Each adapter contributes null when it is unchanged or empty, and that adapter leaves edit
     * mode right away. Otherwise it contributes its ids in the current display order. Example:
     * shop rows reordered to ids 3, 1, 2 with places untouched give IntArray [3, 1, 2] and a null
     * place array.
     */
    private fun saveEdit() {
        if (!isEditing) {
            Logger2.error(TAG, "wrong edit status")
            return
        }
        val shopSortIds = AtomicReference<IntArray?>(shopAdapter?.let { adapter ->
            val list = adapter.currentList
            if (!adapter.isChanged || list.isEmpty()) {
                shopAdapter?.setEditMode(false)
                null
            } else {
                // Shop ids were built with toString from store ids in handleTaskResults and are
                // turned back into Ints here.
                list.map { it.id.toInt() }.toIntArray()
            }
        })

        val locationSortIds = AtomicReference<Array<String?>?>(locationAdapter?.let { adapter ->
            val list = adapter.currentList
            if (!adapter.isChanged || list.isEmpty()) {
                locationAdapter?.setEditMode(false)
                null
            } else {
                list.map { it.id }.toTypedArray()
            }
        })

        // If neither list has anything to send, the activity leaves edit mode without making a
        // request.
        if (shopSortIds.get() == null && locationSortIds.get() == null) {
            setEditMode(false)
            return
        }

        // Both holders are handed to the task together with this activity; the task performs the
        // remaining work.
        lifecycleScope.launch(block = RidingFavoritesSaveSortTask(locationSortIds, this, shopSortIds))
    }

    private fun loadFavorites() {
        // When offline, the activity shows the network error together with the empty state and
        // makes no request.
        if (!JsonUtils.getInstance().isConnectedNow()) {
            showNetWorkError()
            updateEmptyView()
            return
        }
        // The two task names double as the keys in the result map, which is why the same strings
        // are passed to handleTaskResults.
        ServiceApi.runStationAndFavoriteTasks("RidingFavoriteLocation", "RidingFavoriteServiceStore", object : TaskCoordinator.CompleteCallback {
            override fun onSuccess(taskResults: Map<String, Any>) {
                if (isFinishing) return
                Logger2.info(TAG, "do tasks success things")
                handleTaskResults("RidingFavoriteLocation", "RidingFavoriteServiceStore", taskResults)
            }

            override fun onError() {
                // Logged before the isFinishing check, so the error is recorded even while the
                // screen is closing.
                Logger2.error(TAG, "request error")
                if (isFinishing) return
                updateEmptyView()
            }
        })
    }

    private fun handleTaskResults(key1: String, key2: String, taskResults: Map<String, Any>) {
        // An empty result map shows the empty state and leaves the previous lists and adapters as
        // they were.
        if (taskResults.isEmpty()) {
            updateEmptyView()
            return
        }
        locationList.clear()
        shopList.clear()
        // The cast is unchecked. Elements are type-checked one by one below, so entries of other
        // types are skipped.
        val locations: List<Any>? = (taskResults[key1] as? List<Any>)
        if (taskResults[key2] is List<*>) {
            serviceStoreList = taskResults[key2] as List<Any>
        }
        Logger2.info(TAG, "serviceStoreList size ${serviceStoreList?.size}, locationList size ${locations?.size}")
        serviceStoreList?.let { stores ->
            if (stores.isNotEmpty()) {
                stores.forEach {
                    if (it is BranchesListBean) {
                        // Every store returned is marked as a favorite before it is wrapped. The
                        // wrapper keeps the store itself in tag.
                        it.isFavorite = 1
                        val location = FavoriteLocationBean()
                        location.id = it.id.toString()
                        location.lat = it.lat
                        location.lng = it.lng
                        location.name = it.name
                        location.address = it.address
                        location.tag = it
                        shopList.add(location)
                    }
                }
                if (shopAdapter == null) {
                    setupShopList()
                }
                // submitData is called only when the store result is non-empty; an empty result
                // does not resubmit an existing adapter. The same rule applies to places below.
                shopAdapter?.submitData(shopList)
            }
        }
        locations?.let { favorites ->
            if (favorites.isNotEmpty()) {
                favorites.forEach {
                    // Keeps only entries for which UnitUtils.isInsideRegion returns true. Example:
                    // with 5 places where 2 fail that check, the list shows 3 rows.
                    if (it is FavoriteLocationBean && UnitUtils.isInsideRegion(it.lat, it.lng)) locationList.add(it)
                }
                if (locationAdapter == null) {
                    setupLocationList()
                }
                Logger2.info(TAG, "analysis ${locationList.size}")
                locationAdapter?.submitData(locationList)
            }
        }
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // The empty state appears only when both adapters are missing or both have empty current
        // lists.
        if (locationAdapter?.currentList?.isNotEmpty() == true || shopAdapter?.currentList?.isNotEmpty() == true) {
            hideEmpty()
        } else {
            showEmptyState(R.drawable.ic_no_data, this.resources.getString(R.string.Text_1844_L))
            // Restyles the empty-state message every time it is shown, using 14sp text in the
            // l_gray2 color.
            stateViewHelper.getStateView().findViewById<TextView>(R.id.stateEmptyMsg)?.let {
                it.textSize = 14f
                it.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.l_gray2))
            }
        }
    }

    /**
     * Updates only the flag and the title text. Callers set the adapters' own edit modes
     * separately.
     */
    internal fun setEditMode(isEdit: Boolean) {
        isEditing = isEdit
        setTitleBarRightText(getString(if (isEdit) R.string.BT_03 else R.string.E_352_C_8))
    }

    /**
     * Suspends the caller until the callback, which receives the continuation, resumes it with a
     * Boolean.
     */
    internal suspend fun awaitSortIds(shopSortIds: IntArray) = suspendCancellableCoroutine<Boolean> {
        ServiceApi.sortStations(shopSortIds, FavoriteResultCallback(it))
    }

    internal suspend fun awaitSortStrings(locationSortIds: Array<String?>) = suspendCancellableCoroutine<Boolean> {
        ServiceApi.sortFavoriteLocations(locationSortIds, BooleanResumeCallback(it))
    }

    /**
     * Only the remembered selectedFavorite can be removed here. An id that belongs to any other
     * row is ignored.
     */
    private fun removeFavoriteById(favoriteId: String) {
        locationAdapter?.let { adapter ->
            selectedFavorite?.let { toRemove ->
                if (toRemove.id.equals(favoriteId)) {
                    adapter.removeItem(toRemove)
                    hasChanged = true
                }
            }
        }
    }

    private fun isLightMode(): Boolean = lightMode

    override fun setEventListener() {
        // Registration is required for onFavoriteLocationStateChangedEvent to receive events;
        // clearEventListener undoes it.
        EventBus.getDefault().register(this)
    }

    override fun clearEventListener() {
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(TAG, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")
        // A RESULT_OK from any launched screen, for example a route screen, is passed on to this
        // screen's caller, and then this screen closes.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode)
            finish()
        }
    }
}
