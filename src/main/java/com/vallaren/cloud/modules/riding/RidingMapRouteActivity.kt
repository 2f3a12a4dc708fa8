/*
 * Plans a riding route on a map to one target point. The target comes from intent extras (a fixed
 * point, a store or a favorite), or from the map centre the user drags to when no valid
 * coordinates were passed or the search mode was requested. currentMarkedState decides which
 * panels are shown, and currentOptionState tracks the drag animation of the centre marker. Route
 * requests go to routeManager, and its answers come back through the MapRouteCallback methods,
 * which fill naviPaths and then the path list adapter. Geocoding fills the name and address, a
 * favorite lookup sets the favorite icon, and confirming a route finishes with RESULT_OK.
 */
package com.vallaren.cloud.modules.riding

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.bean.GeoCodeInfo
import com.vallaren.cloud.bean.NiuPoi
import com.vallaren.cloud.databinding.RidingMapRouteActivityBinding
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.map.BaseLocationService
import com.vallaren.cloud.map.LocationService
import com.vallaren.cloud.map.bean.MapCameraPosition
import com.vallaren.cloud.map.bean.MarkersBean
import com.vallaren.cloud.map.bean.NaviPathBean
import com.vallaren.cloud.modules.riding.adapter.RidingMapRoutePathAdapter
import com.vallaren.cloud.modules.riding.view.MapRouteDivider
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.FlavorActionExecutorImpl
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.ViewAnimUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.GeoUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.ResourceUtils2
import app.common.JsonUtils
import app.common.LanguageManager
import app.config.ThemeManager
import app.map.listener.LocationChangeListener
import com.vallaren.cloud.map.listener.OnMapCameraChangeListener as MapCameraChangeListener
import com.vallaren.cloud.map.listener.OnMapReadyListener as MapReadyListener
import app.map.listener.MapRouteCallback
import app.toast2.ToastUtils
import app.event.extra.ExtraEvent
import geo.GeoCodeCallback
import log.Logger2
import org.greenrobot.eventbus.EventBus
import ui.ShapeDrawableFactory
import java.text.DecimalFormat
import java.text.MessageFormat
import java.util.concurrent.TimeUnit

/**
 * Acts as its own map camera, location, map ready, route result and click listener.
 * setEventListener and initValue register it, and clearEventListener removes it again.
 */
class RidingMapRouteActivity : BaseActivityNew(), MapCameraChangeListener,
    LocationChangeListener, MapReadyListener, MapRouteCallback, View.OnClickListener {

    /**
     * The OPTION_ values (10 to 12) go only into currentOptionState and the STATE_ values (20 to
     * 24) only into currentMarkedState. REQUEST_ROUTE_PLAN shares the value 10 with OPTION_NORMAL,
     * but it is only compared with the "extra_mode" extra, so the two never meet.
     */
    companion object {
        const val REQUEST_ROUTE_PLAN: Int = 10
        const val REQUEST_SEARCH_POI: Int = 12

        private const val TAG = "RidingRouteMapActivityTag"
        private const val OPTION_NORMAL = 10  // 常态
        private const val OPTION_CAMERA_MOVING = 11  // 甩动， 过程中
        private const val OPTION_PICKING = 12     // 甩动结束， 搜索POI中
        private const val STATE_POI = 20  // 搜索POI，路线未生成
        private const val STATE_LOCATION = 21  // 指定经度，路线未生成
        private const val STATE_ROUTE = 22   // 路线已生成
        private const val STATE_ROUTE_SELECT = 23   // 路线已生成， 可切换路线
        private const val STATE_STORE = 24    // 找门店

        // ====================== 静态工具方法 ======================

        private fun launchRoute(
            context: Activity,
            requestCode: Int,
            poiInfo: NiuPoi,
            shopBean: BranchesListBean?,
            isDirectlyRoute: Boolean
        ) {
            // Packs the target into the extras that initValue reads back. The request code doubles
            // as "extra_mode". Optional values are added only when non-null, so initValue falls
            // back to empty strings, an empty id or no store. The caller gets its result under the
            // same requestCode.
            val intent = Intent(context, RidingMapRouteActivity::class.java)
            ActivityNavigator.addTaskFlagIfNeeded(context, intent)
            intent.putExtra("extra_mode", requestCode)
            intent.putExtra("extra_latitude", poiInfo.lat)
            intent.putExtra("extra_longitude", poiInfo.lng)
            if (poiInfo.id != null) {
                intent.putExtra("id", poiInfo.id)
            }
            if (poiInfo.name != null) {
                intent.putExtra("poiName", poiInfo.name)
            }
            if (poiInfo.address != null) {
                intent.putExtra("poiAddress", poiInfo.address)
            }
            if (shopBean != null) {
                intent.putExtra("data", shopBean)
            }
            // The flag is written only when true, and initValue reads it with a default of false.
            if (isDirectlyRoute) {
                intent.putExtra("isDirectlyRoute", true)
            }
            context.startActivityForResult(intent, requestCode)
            // This entry fade pairs with the alpha_out exit transition set in the finish override.
            context.overridePendingTransition(R.anim.alpha_in, 0)
        }

        /** 直接规划到门店的路线  */
        fun launchRouteToStore(context: Activity, storeBean: BranchesListBean) {
            // Store routes always go direct. initValue finds the serialized store under "data" and
            // enters STATE_STORE. The first location fix then shows the store card and requests a
            // route, and onMapRouterChanger switches to STATE_ROUTE once paths arrive.
            val poi = NiuPoi()
            poi.id = storeBean.id.toString()
            poi.setLat(storeBean.lat)
            poi.setLng(storeBean.lng)
            launchRoute(context, REQUEST_ROUTE_PLAN, poi, storeBean, true)
        }

        /** 直接规划到收藏点的路线  */
        fun launchRouteToFavorite(context: Activity, poiInfo: FavoriteLocationBean) {
            // The favorite's own id travels as the "id" extra, so initValue stores it in
            // favoriteLocation.poi_id rather than favoriteLocation.id.
            val poi = NiuPoi()
            poi.setId(poiInfo.id)
            poi.setName(poiInfo.name)
            poi.setAddress(poiInfo.address)
            poi.setLat(poiInfo.lat)
            poi.setLng(poiInfo.lng)
            launchRoute(context, REQUEST_ROUTE_PLAN, poi, null, true)
        }

        /** 以指定坐标为初始地图中心  */
        fun launchRouteToLocation(context: Activity, lat: Double, lng: Double) {
            // REQUEST_SEARCH_POI makes initValue enter STATE_LOCATION and keep these coordinates
            // as the first camera target. The user can still drag the map to pick another point.
            val poi = NiuPoi()
            poi.setLng(lng)
            poi.setLat(lat)
            launchRoute(context, REQUEST_SEARCH_POI, poi, null, false)
        }

        fun launchRouteDefault(context: Activity) {
            // Passes a fresh NiuPoi. If GeoUtil.isValidCoordinate rejects its coordinates,
            // initValue falls into map-follow mode.
            launchRouteToPoi(context, NiuPoi())
        }

        fun launchRouteToPoi(context: Activity, poiInfo: NiuPoi) {
            // Not a direct route: the screen starts in STATE_POI and waits for the ride button
            // before showing the route list.
            launchRoute(context, REQUEST_ROUTE_PLAN, poiInfo, null, false)
        }
    }

    /**
     * Assigned in createContentView, so every method that touches views must run after it.
     */
    private lateinit var binding: RidingMapRouteActivityBinding

    /**
     * Owns the map view, markers, polylines and route calculation. The lifecycle overrides below
     * forward to it.
     */
    private val routeManager: LinkRidingRouteMapManager = LinkRidingRouteMapManager()

    // 是否暗黑主题
    private val isDarkTheme: Boolean = !ThemeManager.getInstance().isLightMode()

    /**
     * Starts in map-follow mode until initValue chooses another state from the extras.
     */
    private var currentMarkedState: Int = STATE_LOCATION
    private var currentOptionState: Int = OPTION_NORMAL
    /**
     * Seeded from LocationStore until the first fix arrives in onLocationChanged. It is used for
     * the distance label and the store card.
     */
    private var currentLng: Double = LocationStore.getInstance().lng
    private var currentLat: Double = LocationStore.getInstance().lat

    /** 收藏点对象 */
    private val favoriteLocation: FavoriteLocationBean by lazy {
        FavoriteLocationBean()
    }
    /** 需要创建骑行路线的目标点，可能是固定点，也可能是门店或地图中心点  */
    private var selectedLat: Double? = null
    private var selectedLng: Double? = null

    /**
     * 门店信息
     */
    private var storeBean: BranchesListBean? = null
    /**
     * The last formatted duration from updateTime. changeState puts it back on the option button
     * when leaving a route state; when it is empty the button text is left unchanged.
     */
    private var timeText: String = ""
    /**
     * 路线规划信息
     */
    private var naviPaths: MutableList<NaviPathBean>? = null
    /**
     * 路线选择路径列表
     */
    private var pathAdapter: RidingMapRoutePathAdapter? = null

    private var locationService: LocationService? = null
    private var favoriteChanged = false

    /**
     * Start with the intent extras and are overwritten by resolveAddress. They act as fallbacks
     * for geocoding and as the name and address saved with a favorite.
     */
    private var poiName: String = ""
    private var poiAddress: String = ""

    /**
     * 首次定位时地图移动到的经度与纬度
     */
    private var initialLat: Double = 0.0
    private var initialLng: Double = 0.0

    /**
     * The panel height captured just before it expands for the route list. changeState animates
     * back to it when leaving a route state; it is null until the first route list is shown.
     */
    private var lastOptionHeight: Int? = null
    private var isDirectlyRoute: Boolean = false
    /**
     * Assigned by inflateFavoriteLayout on the first opening of the type picker. It must not be
     * read before then.
     */
    private lateinit var favoriteLayout: View

    /**
     * Filled by getLocationOnScreen in isTouchInside, which runs on every down and move event.
     */
    private val locationOnScreen = IntArray(2)  // 用于减少内存分配

    /**
     * 展示空路线状态
     */
    private fun showEmptyRouteState() {
        // Reached when the route callback returns no non-null paths. It shows the option panel
        // with a zero duration, formatted with the same string updateTime uses for minutes, and
        // hides the distance.
        Logger2.error(TAG, "routeDateError")
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteOptionLayout, View.VISIBLE) // 显示选项
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteDistance, View.INVISIBLE) // 隐藏距离
        binding.ridingMapRouteOptionBtn.text = MessageFormat.format(
            getString(R.string.N_115_C_20), 0
        )
    }

    private fun resetTopPlaceHeight(activity: RidingMapRouteActivity) {
        // Restores the top placeholder to 169 dp and scrolls the content back to the top, so a new
        // name or address starts from an unscrolled panel.
        val params = activity.binding.ridingMapRouteTopPlaceView.layoutParams
        params.height = DensityUtil.dp2px(activity, 169f)
        activity.binding.ridingMapRouteTopPlaceView.setLayoutParams(params)
        activity.binding.ridingMapRouteContentScrollView.scrollTo(0, 0)
    }

    /**
     * [OPTION_PICKING] 恢复常态并停止标记动画
     */
    private fun resetMapOption() {
        // Reached through OPTION_PICKING. Because it sets OPTION_NORMAL again, currentOptionState
        // never stays at OPTION_PICKING.
        changeMapOptionState(OPTION_NORMAL)
        binding.ridingMapMarkerAnimationView.animateDown()
    }

    //  =============================================== 点击逻辑

    /**
     * 切换收藏点的【类型】选择布局
     */
    private fun toggleFavoriteLayout() {
        // Called only when no favorite is set. If the option group is visible, it is swapped for
        // the type picker; otherwise the picker is closed.
        if (binding.ridingMapRouteOptionGroup.visibility == View.VISIBLE) {
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteOptionGroup, View.INVISIBLE) // 隐藏选项
            // A ViewStub that still has a parent has not been inflated yet. Inflating detaches it,
            // so later openings take the else branch, where setVisibility on the stub is passed on
            // to the inflated view.
            if (binding.ridingMapRouteFavoriteTypeLayout.getParent() != null) {
                // 第一次执行，需要创建布局
                inflateFavoriteLayout()
            } else {
                // 第一次创建后再次弹窗直接显示
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteFavoriteTypeLayout, View.VISIBLE)
            }
            // The picker and the ride button cross-fade; hideFavoriteOptions reverses this.
            ViewAnimUtils.fadeIn(favoriteLayout)
            ViewAnimUtils.fadeOut(binding.ridingMapRouteRideBtn)

        } else {
            hideFavoriteOptions()
        }
    }

    /**
     * 规划并展示路线
     */
    private fun drawRouteAndRefresh() {
        // refreshRoutePathList reads naviPaths, so onMapRouterChanger must already have filled it.
        // Otherwise the list step shows route error 2.
        routeManager.drawRoute()
        refreshRoutePathList()
    }

    /**
     * 直达路线
     */
    private fun requestRouteTo(lat: Double, lng: Double) {
        // Used by onMapRouterChanger in direct mode. The state changes first, so the route panels
        // are visible before the list is filled.
        changeState(STATE_ROUTE)
        addMarkerAt(lat, lng)
        drawRouteAndRefresh()
    }

    //  =============================================== 展示页面
    private fun showRouteError(step: Int) {
        // Both steps hide the store card and show the option panel. Step 1 only puts an error text
        // on the option button. Step 2 hides the error group and shows the error stub, inflating
        // it the first time. onMapRouterCalcError picks step 2 in direct mode and step 1
        // otherwise; refreshRoutePathList always uses step 2.
        Logger2.info(TAG, "showRouteError")

        DisplayViewUtils.setVisibilityIfChanged(
            binding.ridingMapRouteOptionLayout,
            View.VISIBLE
        ) // 显示选项

        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteStore, View.GONE)
        when (step) {
            1 -> {
                binding.ridingMapRouteOptionBtn.text = getString(R.string.Text_1819_L)
            }

            2 -> {
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteErrorGroup, View.GONE)
                if (binding.ridingMapRouteErrorLayout.getParent() != null) {
                    binding.ridingMapRouteErrorLayout.inflate()
                } else {
                    DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteErrorLayout, View.VISIBLE)
                }
            }
        }
    }

    /**
     * 更新 optionLayout 高度
     *
     * @param valueAnimator 动画
     */
    private fun updateOptionLayoutHeight(
        activity: RidingMapRouteActivity,
        valueAnimator: ValueAnimator
    ) {
        // The animated value is cast to Int, so the animator must produce ints;
        // animateOptionLayout passes int heights. Writing the height and then calling
        // requestLayout applies the new size on each frame.
        val currentHeight = valueAnimator.animatedValue as Int
        activity.binding.ridingMapRouteOptionLayout.getLayoutParams().height = currentHeight
        activity.binding.ridingMapRouteOptionLayout.requestLayout()
    }

    private fun finishWithResult() {
        // Only the result code is returned, with no data intent. The chosen route id stays inside
        // routeManager.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 删除收藏点
     */
    private fun removeFavorite() {
        // Nothing is sent when the target has no favorite id. The id is captured so the callbacks
        // can tell whether the target changed while the request was in flight.
        if (TextUtils.isEmpty(favoriteLocation.id)) {
            return
        }
        val FavoriteId: String = favoriteLocation.id

        ServiceApi.removeFavoriteLocation(FavoriteId, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // The failure toast appears only if the same favorite is still the current target.
                if (isFinishing()) return
                if (favoriteLocation.id == FavoriteId) ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing()) return
                // The icon, toast and id reset change only if the removed id is still the current
                // one. The event and the change flag always run once the server confirms.
                if (FavoriteId == favoriteLocation.id) {
                    setFavoriteIcon(false)
                    ToastUtils.showToast(R.string.C_51_L)
                    resetFavoriteId()
                }
                EventBus.getDefault().post(ExtraEvent(2, FavoriteId))
                favoriteChanged = true
            }
        })
    }

    /**
     * Called when dragging picks a new point. It copies the new coordinates and clears id and
     * poi_id, so resolveAddress reverse-geocodes instead of looking up the old POI and the old
     * favorite state no longer applies.
     */
    private fun resetFavoriteLocation() {
        if (selectedLat != null && selectedLng != null) {
            favoriteLocation.lat = selectedLat!!
            favoriteLocation.lng = selectedLng!!
        }
        favoriteLocation.id = ""
        favoriteLocation.poi_id = ""
    }

    /**
     * 功能：切换 LocationState 之间状态
     */
    private fun changeState(state: Int) {
        // The state is stored before the views change, so callbacks that arrive later see the new
        // state.
        Logger2.info(TAG, "change state to $state")
        currentMarkedState = state
        when (state) {
            STATE_LOCATION -> {

                // The centre marker comes back and the fixed marker and route lines are removed
                // below, so the map centre becomes the target again.
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapMarkerAnimationView, View.VISIBLE) // 甩动，路线未生成
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteDistance, View.VISIBLE) // 当前位置到目标点的距离
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteFavoriteBtn, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteErrorGroup, View.VISIBLE)
                binding.ridingMapRouteErrorLayout.setVisibility(View.GONE)

                if (timeText.isNotEmpty()) {
                    binding.ridingMapRouteOptionBtn.text = timeText
                }

                routeManager.removeMarker()
                routeManager.clearPolylines()
                // If a route list was shown before, it is cleared and the panel shrinks back to
                // its pre-route height. If none was saved, calcPanelHeight(0) gives the height
                // with no route rows.
                pathAdapter?.let { adapter ->
                    adapter.clearData()
                    animateOptionLayout(binding.ridingMapRouteOptionLayout.height, lastOptionHeight ?: calcPanelHeight(0))
                }
            }

            // These states keep the fixed marker and remove only the route lines. STATE_STORE also
            // swaps the option panel for the store card.
            STATE_POI, STATE_STORE -> {
                if (state == STATE_STORE) {
                    DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteOptionLayout, View.GONE) // 隐藏选项
                    DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteStore, View.VISIBLE) // 门店详情页
                }

                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapMarkerAnimationView, View.GONE)
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteDistance, View.VISIBLE) // 当前位置到目标点的距离
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteFavoriteBtn, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteErrorGroup, View.VISIBLE)
                binding.ridingMapRouteErrorLayout.setVisibility(View.GONE)

                if (timeText.isNotEmpty()) {
                    binding.ridingMapRouteOptionBtn.text = timeText
                }

                routeManager.clearPolylines()
                pathAdapter?.let { adapter ->
                    adapter.clearData()
                    animateOptionLayout(binding.ridingMapRouteOptionLayout.height, lastOptionHeight ?: calcPanelHeight(0))
                }

            }

            // Route states hide the favorite button, distance and centre marker, and give the
            // option button its route text; timeText is restored when leaving.
            STATE_ROUTE, STATE_ROUTE_SELECT -> {
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteOptionLayout, View.VISIBLE) // 显示选项
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteStore, View.GONE) // 门店详情页
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteFavoriteBtn, View.GONE)
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapMarkerAnimationView, View.GONE)
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteDistance, View.GONE)
                binding.ridingMapRouteOptionBtn.text = getString(R.string.Text_1794_L)
            }
        }
    }

    /**
     * 功能：切换 选项框地图标记 之间状态
     */
    private fun changeMapOptionState(state: Int) {
        Logger2.info(TAG, "changedMapOptionState  $state")
        currentOptionState = state
        when (state) {
            // The first camera move in STATE_LOCATION lifts the centre marker; it is lowered again
            // once the move finishes.
            OPTION_CAMERA_MOVING -> {
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapMarkerAnimationView, View.VISIBLE)
                startMarkerAnimation()
            }

            OPTION_NORMAL -> {
                DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapMarkerAnimationView, View.VISIBLE)
            }

            // Picking is transient: resetMapOption immediately sets OPTION_NORMAL and lowers the
            // marker.
            OPTION_PICKING -> resetMapOption()
        }
    }

    /**
     * Direct favorite or point mode. The option panel stays hidden until routes arrive, no
     * geocoding is done and the name and address from the extras are shown as they are.
     */
    private fun showDirectRouteLocation(lat: Double, lng: Double) {
        // 直达路线：直接显示目标点
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteStore, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteOptionLayout, View.GONE)
        addMarkerAt(lat, lng)
        updatePoiInfo(poiName, poiAddress)
        createRouteIfValid()
    }

    /**
     * 配置POI路线
     */
    private fun configPoiRoute(poiId: String, lat: Double, lng: Double) {
        // poiId is only logged. When the extras carry both a name and an address they are shown
        // and the favorite lookup runs here. Otherwise resolveAddress fills them and runs the
        // lookup itself once its answer arrives.
        Logger2.info(TAG, "config: $poiId, $lat, $lng")
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteStore, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteOptionLayout, View.VISIBLE)
        addMarkerAt(lat, lng)

        if (!TextUtils.isEmpty(poiName) && !TextUtils.isEmpty(poiAddress)) {
            // 使用传入的名称与地址
            updatePoiInfo(poiName, poiAddress)
            queryIsFavoritePoi() // 查看是否在收藏夹
        } else {
            // 自动解析
            resolveAddress(lat, lng)
        }
        updateDistance()
        createRouteIfValid()
    }

    // ===================== 基础Activity ====================
    override fun clearEventListener() {
        // Mirrors setEventListener and also drops the map ready listener that initValue set.
        routeManager.setCameraChangeListener(null)
        locationService?.setLocationListener(null)
        routeManager.setMapReadyListener(null)

        binding.ridingMapRouteRideBtn.setOnClickListener(null)
        binding.ridingMapRouteBackBtn.setOnClickListener(null)
        binding.ridingMapRouteFavoriteBtn.setOnClickListener(null)
        binding.ridingMapRouteFavoriteIv.setOnClickListener(null)
        binding.ridingMapRouteStore.setOnClickListener(null)
    }

    override fun createContentView(): View {
        // The status bar style and dark mode are applied before inflation, and binding is assigned
        // here for all later methods.
        applyStatusBarStyle()
        setDarkMode(isDarkTheme)
        binding = RidingMapRouteActivityBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On every down and move, scrolling of the content scroll view is turned off while the
        // finger is over the top placeholder and turned back on anywhere else.
        if (ev == null) return super.dispatchTouchEvent(ev)

        if (ev.action == MotionEvent.ACTION_MOVE || ev.action == MotionEvent.ACTION_DOWN) {
            val x = ev.rawX.toInt()
            val y = ev.rawY.toInt()
            val isTouchTopPlace = isTouchInside(binding.ridingMapRouteTopPlaceView, x, y)
            binding.ridingMapRouteContentScrollView.setScrollEnable(!isTouchTopPlace)
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        // Adds the fade-out exit to every finish, including finishWithResult and back navigation.
        overridePendingTransition(0, R.anim.alpha_out)
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)

        // Without any location permission the method returns before the map or the location
        // service is set up, so neither is started for this screen.
        if (!PermissionUtils.hasAnyLocationPermission(applicationContext)) {
            Logger2.warn(TAG, "no location permission!!!!")
            ToastUtils.showToast(R.string.B29_Text_02)
            return
        }

        applyStatusBarStyle()

        val longitude = intent.getDoubleExtra("extra_longitude", 0.0)
        val latitude = intent.getDoubleExtra("extra_latitude", 0.0)
        poiName = intent.getStringExtra("poiName") ?: ""
        poiAddress = intent.getStringExtra("poiAddress") ?: ""

        // Valid coordinates mean a fixed target. Otherwise the screen follows the map centre.
        if (GeoUtil.isValidCoordinate(latitude, longitude)) {
            // 表示指定点
            val id: String = intent.getStringExtra("id") ?: ""
            isDirectlyRoute = intent.getBooleanExtra("isDirectlyRoute", false)
            this.selectedLat = latitude
            this.selectedLng = longitude
            this.favoriteLocation.lat = latitude
            this.favoriteLocation.lng = longitude
            // The "id" extra becomes the POI id used by resolveAddress and the favorite lookup.
            this.favoriteLocation.poi_id = id

            val mode = intent.getIntExtra("extra_mode", -1)
            val obj = intent.getSerializableExtra("data")

            // The mode is checked first, so a search request ignores any store. A store is
            // recognised only when "data" is a BranchesListBean.
            if (mode == REQUEST_SEARCH_POI) {
                initialLat = latitude
                initialLng = longitude
                changeState(STATE_LOCATION)
            } else if (obj != null && obj is BranchesListBean) {
                storeBean = obj
                changeState(STATE_STORE)
            } else {
                changeState(STATE_POI)
            }
        } else {
            // 表示跟随地图
            changeState(STATE_LOCATION)
        }

        // The ready listener is set before the map view is created, so the ready callback can
        // reach onMapReady.
        routeManager.setMapReadyListener(this)
        routeManager.initMapView(binding.mapLayout, savedInstanceState)
        // The first fix then moves the camera in STATE_LOCATION or configures the store in
        // STATE_STORE.
        startLocationService()
    }

    override fun initViews() {
        val whiteColor: Int =
            DisplayViewUtils.getColorCompat(this, R.color.i_white)

        binding.root.setBackgroundColor(
            if (isDarkTheme) Color.parseColor("#FF373B49") else whiteColor
        )

        if (isDarkTheme) {
            binding.ridingMapRouteOptionLayout.setBackgroundResource(R.drawable.riding_map_route_bg_dark)
            binding.ridingMapRouteName.setTextColor(whiteColor)
            binding.ridingMapRouteDistance.setTextColor(whiteColor)
            binding.ridingMapRouteAddress.setTextColor(whiteColor)
            binding.ridingMapRouteOptionBtn.setTextColor(whiteColor)
            binding.ridingMapRouteFavoriteBtn.setTextColor(whiteColor)
            (binding.ridingMapRouteRideBtn as TextView).setTextColor(whiteColor)
            binding.ridingMapRouteStore.setLightColor(false)
        }
        // ========= 按钮背景 & 图标 =========
        binding.ridingMapRouteBackBtn.background = ShapeDrawableFactory.createCornerDrawable(
            binding.ridingMapRouteBackBtn.layoutParams.height / 2f,
            if (isDarkTheme) ResourceUtils2.getColorById(R.color.color_222222) else whiteColor
        )

        // ========= 图标着色 =========
        binding.ridingMapRouteBackBtn.colorFilter = TextFormatter.colorFilter(
            ResourceUtils2.getColorById(R.color.main_grey_txt_color)
        )
    }

    override fun onBackPressed() {
        // STATE_ROUTE returns to the state it came from: it cancels a direct route, and otherwise
        // goes back to STATE_STORE when a store is set and to STATE_POI when it is not.
        when (currentMarkedState) {
            STATE_ROUTE -> {
                if (isDirectlyRoute) {
                    setResult(RESULT_CANCELED)
                    finish()
                } else if (storeBean == null)
                    changeState(STATE_POI)
                else
                    changeState(STATE_STORE)
            }

            // Returning to STATE_LOCATION removes the fixed marker, so the user can drag to
            // another point.
            STATE_ROUTE_SELECT -> changeState(STATE_LOCATION)
            STATE_POI, STATE_STORE, STATE_LOCATION -> finish()
            else -> {
                Logger2.error(TAG, "Back option : No specific status!")
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true, every click is ignored, including the back button.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.ridingMapRouteBackBtn -> onBackPressed()

            // With a favorite set, the button removes it; without one, it opens the type picker.
            R.id.ridingMapRouteFavoriteBtn -> {if (isFavoriteSet()) removeFavorite(); else toggleFavoriteLayout()}

            // The picker closes right after the save request is sent, whatever its outcome. The
            // strings "1" to "4" are passed through as locationType.
            R.id.ridingMapRouteFavoriteHouseTv -> {saveFavorite("1");hideFavoriteOptions()}

            R.id.ridingMapRouteFavoriteBusinessTv -> {saveFavorite("2");hideFavoriteOptions()}

            R.id.ridingMapRoutFavoriteShopTv -> {saveFavorite("3");hideFavoriteOptions()}

            R.id.ridingMapRouteFavoriteOtherTv -> {saveFavorite("4");hideFavoriteOptions()}

            // The image variant shown in other languages forwards to the button's handler, so both
            // share one path.
            R.id.ridingMapRouteFavoriteIv -> binding.ridingMapRouteFavoriteBtn.performClick()

            // The route button on the store card. Because storeBean is set, back from the
            // resulting STATE_ROUTE returns to STATE_STORE.
            R.id.storeRouteIv -> {
                changeState(STATE_ROUTE)
                selectedLat?.let { lat ->
                    selectedLng?.let { lng ->
                        if (GeoUtil.isValidCoordinate(lat, lng)) {
                            addMarkerAt(lat, lng)
                            drawRouteAndRefresh()
                        }
                    }
                }
            }

            R.id.serviceStoreInfoLayout -> {
                val storeId = binding.ridingMapRouteStore.getStoreId()
                if (storeId != null) {
                    ActivityNavigator.openServiceStoreDetailForPick(
                        applicationContext, storeId.toInt(), "all", false
                    )
                }
            }

            R.id.moreServiceStoreListTv -> ActivityNavigator.openServiceStoreMainDefault(applicationContext)

            // The first press shows routes and the second press confirms the selected one.
            R.id.ridingMapRouteRideBtn -> {
                when (currentMarkedState) {
                    STATE_POI, STATE_LOCATION -> {
                        // STATE_POI moves to STATE_ROUTE, so back returns to STATE_POI.
                        // STATE_LOCATION moves to STATE_ROUTE_SELECT, so back returns to map
                        // dragging.
                        if (currentMarkedState == STATE_POI) changeState(STATE_ROUTE)
                        else if (currentMarkedState == STATE_LOCATION) changeState(STATE_ROUTE_SELECT)
                        selectedLat?.let { lat ->
                            selectedLng?.let { lng ->
                                if (GeoUtil.isValidCoordinate(lat, lng)) {
                                    addMarkerAt(lat, lng)
                                    drawRouteAndRefresh()
                                }
                            }
                        }
                    }

                    STATE_ROUTE, STATE_ROUTE_SELECT -> {
                        val adapter = pathAdapter
                        if (adapter != null) {
                            if (adapter.selectedItem == null) {
                                Logger2.error(TAG, "Go: checkout Route is null")
                            } else {
                                // If routeManager gives no id for the selected position, the
                                // screen stays open.
                                val routeId = routeManager.selectRouteId(adapter.selectedPosition1)
                                if (routeId != null) {
                                    Logger2.info(TAG, "choose routeId " + routeId.toInt())
                                    finishWithResult()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwarded so the map view follows the activity lifecycle; the same holds for onPause,
        // onResume and onSaveInstanceState.
        routeManager.onDestroy()
    }

    override fun onLocationChanged(first: Boolean, location: Location?) {
        // Null fixes are ignored and leave the last known position in place.
        if (location == null) return

        currentLat = location.latitude
        currentLng = location.longitude

        // Each fix while in STATE_STORE rebinds the store card with the new position and requests
        // the route again. storeBean!! holds because STATE_STORE is only entered while storeBean
        // is set.
        if (currentMarkedState == STATE_STORE) {
            Logger2.info(TAG, "onLocationChanged configStoreInfo")
            configStoreInfo()
            updatePoiInfo(storeBean!!.name, storeBean!!.address)

        }
        else if (first && currentMarkedState == STATE_LOCATION) {
            // 第一次定位，首次加载地图, 与首次定位
            if (GeoUtil.isValidCoordinate(initialLat, initialLng))
                // Coordinates passed in search mode take priority over the fix. Only the first fix
                // moves the camera, so later fixes do not pull the map away from a point being
                // picked.
                routeManager.moveCamera(initialLat, initialLng)
            else
                routeManager.moveCamera(location.latitude, location.longitude)
        }
    }

    override fun onMapCameraChange(mapCameraPosition: MapCameraPosition) {
        // Only STATE_LOCATION passes this test. Once the state is OPTION_CAMERA_MOVING, repeated
        // callbacks during the same move do nothing.
        if (!(currentMarkedState == STATE_POI || currentMarkedState == STATE_STORE || currentMarkedState == STATE_ROUTE_SELECT || currentMarkedState == STATE_ROUTE)
            && currentOptionState == OPTION_NORMAL
        ) {
            changeMapOptionState(OPTION_CAMERA_MOVING)
        }
    }

    /**
     * @brief 回调函数：地图甩动停止
     *
     * @param mapCameraPosition 当前相机位置信息
     */
    override fun onMapCameraChangeFinish(mapCameraPosition: MapCameraPosition) {
        // Handles only a move that started in STATE_LOCATION. If the centre is not a valid
        // coordinate, the marker still resets but the previous target is kept.
        Logger2.info(
            TAG,
            "onMapCameraChangeFinish" + ", currentMarkedState " + currentMarkedState + ", currentOptionState " + currentOptionState
        )

        if (!(currentMarkedState == STATE_POI || currentMarkedState == STATE_STORE || currentMarkedState == STATE_ROUTE || currentMarkedState == STATE_ROUTE_SELECT)
            && currentOptionState == OPTION_CAMERA_MOVING
        ) {
            changeMapOptionState(OPTION_PICKING)

            if (GeoUtil.isValidCoordinate(mapCameraPosition.latitude, mapCameraPosition.longitude)) {
                selectedLat = mapCameraPosition.latitude
                selectedLng = mapCameraPosition.longitude
                // Runs after selectedLat and selectedLng are updated, so the favorite takes the
                // new coordinates and loses the old ids before geocoding.
                resetFavoriteLocation()
                resolveAddress(mapCameraPosition.latitude, mapCameraPosition.longitude)
                updateDistance()
                createRouteIfValid()
            }
        }
    }

    /**
     *     回调函数：地图加载成功
     * */
    override fun onMapReady() {
        // Only STATE_POI is handled here. Store mode waits for a location fix, and map-follow mode
        // waits for the first fix to move the camera.
        Logger2.info(TAG, "onMapReady")
        if (isFinishing()) return

        routeManager.setLightMode(!isDarkTheme)
        if (selectedLat != null && selectedLng != null && currentMarkedState == STATE_POI) {

            if (isDirectlyRoute) {
                showDirectRouteLocation(selectedLat!!, selectedLng!!)
            } else {
                configPoiRoute(favoriteLocation.poi_id, selectedLat!!, selectedLng!!)
            }

        }
    }

    /**
     * 回调函数：路线规划失败
     */
    override fun onMapRouterCalcError() {
        Logger2.warn(TAG, "onMapRouterCalcError")
        // The path list is emptied, so a later refreshRoutePathList shows the error instead of
        // stale routes.
        naviPaths?.clear()

        if (isDirectlyRoute)
            showRouteError(2)
        else
            showRouteError(1)
    }

    /**
     * 回调函数：路线规划结果
     */
    override fun onMapRouterChanger(routes: List<NaviPathBean?>) {
        // Null entries are dropped and the ride button is enabled. The first path's time goes on
        // the option button. In direct mode selectedLat and selectedLng are non-null, because
        // initValue sets isDirectlyRoute only in the valid-coordinates branch.
        val pathList = routes.filterNotNull()
        Logger2.info(TAG, "onMapRouterChanger")
        if(!binding.ridingMapRouteRideBtn.isEnabled)
            binding.ridingMapRouteRideBtn.isEnabled = true
        naviPaths = pathList.toMutableList()

        if (pathList.isNotEmpty()) {
            updateTime(pathList.first())

            if(isDirectlyRoute){
                requestRouteTo(selectedLat!!, selectedLng!!)
            }
        } else {
            showEmptyRouteState()
        }
    }

    /**
     * @brief 选择指定路线
     */
    override fun onMapRouterSelect(selectIndex: Int) {
        // Keeps the list selection in step with a route chosen on the map.
        pathAdapter?.setSelectedPosition(selectIndex)
    }

    override fun onPause() {
        super.onPause()
        routeManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        routeManager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        routeManager.onSaveInstanceState(outState)
    }

    override fun setEventListener() {
        // Adds the route result listener, which clearEventListener does not remove, and the click
        // listeners.
        routeManager.setCameraChangeListener(this)
        routeManager.setRouteChangerListener(this)


        binding.ridingMapRouteRideBtn.setOnClickListener(this)
        binding.ridingMapRouteBackBtn.setOnClickListener(this)
        binding.ridingMapRouteFavoriteBtn.setOnClickListener(this)
        binding.ridingMapRouteFavoriteIv.setOnClickListener(this)
        binding.ridingMapRouteStore.setOnClickListener(this)
    }

    //  =============================================== 动画逻辑
    /**
     *     延迟重置“topPlaceView”的高度
     */
    private fun scheduleTopPlaceReset() {
        // The reset is posted 50 ms later on the placeholder view rather than run inline.
        val activity: RidingMapRouteActivity = this

        binding.ridingMapRouteTopPlaceView.postDelayed(Runnable {
            resetTopPlaceHeight(activity)
        }, 50)
    }

    private fun startMarkerAnimation() {
        binding.ridingMapMarkerAnimationView.animateUp()
    }

    // =============================================== 查询是否添加过收藏点
    private fun resetFavoriteId() {
        // Clears only the favorite id; the coordinates and poi_id stay.
        favoriteLocation.id = ""
    }

    /**
     * 初始化位置服务
     */
    private fun startLocationService() {
        // An existing service is reused, and the listener is set again before each start.
        if (locationService == null) {
            // 初始化定位
            locationService = LocationService(this, BaseLocationService.LocationOption())
        }
        locationService?.let { service ->
            service.setLocationListener(this)
            service.startLocation()
        }
    }

    /**
     * 设置门店
     */
    private fun configStoreInfo() {
        // Needs the store and the target coordinates from initValue. It shows the store card with
        // the distance from the current position, marks the store and requests a route.
        val storeBean: BranchesListBean? = this.storeBean
        val lat = selectedLat
        val lng = selectedLng

        if (storeBean != null && lat != null && lng != null) {
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteStore, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteOptionLayout, View.GONE)
            addMarkerAt(lat, lng)
            binding.ridingMapRouteStore.bindStore(currentLat, currentLng, storeBean)
            createRouteIfValid()
        } else {
            Logger2.warn(TAG, "configStoreInfo fail")
        }
    }

    /**
     * 满足条件则创建骑行路线
     */
    private fun createRouteIfValid() {
        // When there is no connection, a toast appears and no route is requested. Results arrive
        // through onMapRouterChanger or onMapRouterCalcError.
        if (!JsonUtils.getInstance().isConnectedNow()) {
            ToastUtils.ToastCenter(R.string.A2_1_Title_09_20)
            return
        }

        val lat = selectedLat
        val lng = selectedLng

        if (lat != null && lng != null && GeoUtil.isValidCoordinate(lat, lng)) {
            routeManager.createRoute(lat, lng)
        }
    }

    /** 添加收藏点  */
    private fun saveFavorite(locationType: String?) {
        // Saves only when the target is valid and not already a favorite. A new bean is built, so
        // later changes to favoriteLocation do not alter the request.
        val lat = selectedLat
        val lng = selectedLng
        if (lat != null && lng != null && GeoUtil.isValidCoordinate(lat, lng)
            && TextUtils.isEmpty(favoriteLocation.id)
        ) {

            val bean = FavoriteLocationBean()
            bean.lat = lat
            bean.lng = lng
            bean.poi_id = favoriteLocation.createPoiId()
            bean.locationType = locationType
            bean.name = poiName
            bean.address = poiAddress

            ServiceApi.saveFavoriteLocation(bean, object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing()) return
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing()) return
                    if (!TextUtils.isEmpty(result.data)) {
                        EventBus.getDefault().post(ExtraEvent(1, bean))

                        // The event is posted for any non-empty result. The icon and id are
                        // updated only if the map target still has the saved coordinates, so a
                        // point picked meanwhile keeps its own state.
                        if (bean.latLngToString() == favoriteLocation!!.latLngToString()) {
                            setFavoriteIcon(true)
                            favoriteLocation.id = result.data!!
                            ToastUtils.showToast(R.string.C_50_L)
                        }
                    }
                    favoriteChanged = false
                }
            })
        }
    }

    /**
     * 格式化距离
     */
    private fun formatDistance(distance: Int): String {
        // 公制单位
        if (AppSettingsStore.isMileageUnitKilometers()) {
            val meterUnit =
                UnitUtils.getUnitSymbol(if (distance < 1000) "distance" else "mileage", true)
            return if (distance >= 1000) {
                DecimalFormat("#0.0").format(distance / 1000f) + meterUnit + " "
            } else {
                distance.toString() + meterUnit + " "
            }
        }
        // 英制单位
        val ft = MathUtil.mToFt(distance.toFloat()).toInt()
        val meterUnit =
            UnitUtils.getUnitSymbol(if (ft < 528) "distance" else "mileage", false)
        return if (ft >= 528) {
            DecimalFormat("#0.0").format(ft / 5280f) + meterUnit + " "
        } else {
            ft.toString() + meterUnit + " "
        }
    }

    /**
     * 异步请求地址（地址解析 或 POI 解析）
     */
    private fun resolveAddress(lat: Double, lng: Double) {
        // The answer updates the name and address and then runs the favorite lookup, so the icon
        // follows the resolved point.
        val callback: GeoCodeCallback =
            object : GeoCodeCallback {
                override fun onGeoCodeResult(info: GeoCodeInfo?) {
                    // Geocoding is asynchronous. If the map centre moved after this request was
                    // sent, selectedLat and selectedLng already hold the new point, so a stale
                    // answer is dropped here and cannot overwrite the name of a newer point.
                    if (lat != selectedLat || lng != selectedLng) {
                        Logger2.warn(TAG, "not a same point")
                        return
                    }

                    // A null answer falls back to the current name and address, so the labels keep
                    // what they show.
                    val result = info ?: GeoCodeInfo().apply {
                        this.aoiName = poiName
                        this.address = poiAddress
                    }

                    // 处理POI ID
                    if (result.poiId.isNotEmpty() && favoriteLocation.poi_id != result.poiId) {
                        favoriteLocation.poi_id = result.poiId!!
                    }

                    // 合并地址
                    val address = (result.city + result.address)
                        .takeIf { it.isNotEmpty() || poiAddress.isEmpty() } ?: poiAddress

                    // 合并名称
                    val name = result.aoiOrPoiName
                        .takeIf { !it.isEmpty() || poiName.isEmpty() } ?: poiName

                    poiName = name
                    poiAddress = address

                    // 更新UI
                    updatePoiInfo(name, address)
                    queryIsFavoritePoi()
                }
            }

        // Targets that carry a POI id are looked up by that id. Points picked by dragging have it
        // cleared by resetFavoriteLocation and are reverse-geocoded by coordinates.
        if (!favoriteLocation.poi_id.isNullOrEmpty()) {
            AddressSearchHelper.searchPoiById(favoriteLocation.poi_id, callback)
        } else {
            AddressSearchHelper.reverseGeocodeAt(lat, lng, callback)
        }
    }

    /**
     * 根据路径数量计算面板高度
     *
     * @param routeSize 路径数量
     * @return 计算后的面板高度（像素值）
     */
    private fun calcPanelHeight(routeSize: Int): Int {
        // Adds up the name and address heights, their margins, a fixed 70 dp, the ride button
        // margin, 80 dp per route row, the list margin and the panel's bottom padding.
        var totalHeight: Int

        // 获取名字高度
        val nameHeight = if (binding.ridingMapRouteName.height != 0) binding.ridingMapRouteName.height else {
            binding.ridingMapRouteName.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            binding.ridingMapRouteName.measuredHeight
        }

        // 获取地址高度
        val addrHeight = if (binding.ridingMapRouteAddress.height != 0) binding.ridingMapRouteAddress.height else {
            binding.ridingMapRouteAddress.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            binding.ridingMapRouteAddress.measuredHeight
        }

        // 累加各个高度和间距
        val nameLayoutParams =
            binding.ridingMapRouteName.layoutParams as ConstraintLayout.LayoutParams
        totalHeight = nameHeight + nameLayoutParams.topMargin + addrHeight

        val addrLayoutParams =
            binding.ridingMapRouteAddress.layoutParams as ConstraintLayout.LayoutParams
        totalHeight += addrLayoutParams.topMargin +
                DensityUtil.dp2px(this, 70f)

        // 路径列表高度计算
        val rideButtonParams =
            binding.ridingMapRouteRideBtn.layoutParams as ConstraintLayout.LayoutParams
        // Each route row adds 80 dp: three routes add 240 dp to the base height, and zero routes
        // add nothing.
        totalHeight += rideButtonParams.topMargin +
                routeSize * DensityUtil.dp2px(this, 80f)

        val pathViewParams = binding.ridingMapRoutePathRv.layoutParams as ConstraintLayout.LayoutParams
        totalHeight += pathViewParams.topMargin

        // 底边距
        return totalHeight + binding.ridingMapRouteOptionLayout.paddingBottom
    }

    // =============================================== 选择收藏地址
    private fun hideFavoriteOptions() {
        // Needs favoriteLayout to be inflated. It is reached only from the open picker or from
        // clicks on its items.
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteOptionGroup, View.VISIBLE) // 显示选项
        binding.ridingMapRouteFavoriteTypeLayout.visibility = View.INVISIBLE
        ViewAnimUtils.fadeIn(binding.ridingMapRouteRideBtn)
        ViewAnimUtils.fadeOut(favoriteLayout)
    }

    /**
     * 动态创建并初始化收藏夹布局
     * 处理暗黑主题样式和点击事件
     */
    private fun inflateFavoriteLayout() {
        // Runs once, on the first opening. The four items send their clicks back to onClick, which
        // saves with the matching type.
        favoriteLayout = binding.ridingMapRouteFavoriteTypeLayout.inflate()

        // 查找所有收藏选项View
        val houseFavoriteTv = favoriteLayout.findViewById<TextView>(R.id.ridingMapRouteFavoriteHouseTv)
        val businessFavoriteTv =
            favoriteLayout.findViewById<TextView>(R.id.ridingMapRouteFavoriteBusinessTv)
        val restaurantFavoriteTv =
            favoriteLayout.findViewById<TextView>(R.id.ridingMapRoutFavoriteShopTv)
        val otherFavoriteTv =
            favoriteLayout.findViewById<TextView>(R.id.ridingMapRouteFavoriteOtherTv)

        // Dark theme tints the arrow icon, swaps the background and turns the item texts white.
        if (isDarkTheme) {
            val drawable = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_triangle)
            drawable?.run {
                val colorInt = DisplayViewUtils.getColorCompat(this@RidingMapRouteActivity, R.color.color_303133)
                drawable.setTint(colorInt)
                val leftIcon = favoriteLayout.findViewById<AppCompatImageView>(R.id.ridingMapRouteLeftIcon)
                leftIcon.setBackground(drawable)
            }

            favoriteLayout.findViewById<View>(R.id.ridingMapRouteFavoriteBg).setBackground(
                DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
            )


            // 设置文字颜色
            val whiteColorInt =
                DisplayViewUtils.getColorCompat(this@RidingMapRouteActivity, R.color.i_white)
            houseFavoriteTv.setTextColor(whiteColorInt)
            businessFavoriteTv.setTextColor(whiteColorInt)
            restaurantFavoriteTv.setTextColor(whiteColorInt)
            otherFavoriteTv.setTextColor(whiteColorInt)

        }

        // 统一设置点击监听器
        houseFavoriteTv.setOnClickListener(this)
        businessFavoriteTv.setOnClickListener(this)
        restaurantFavoriteTv.setOnClickListener(this)
        otherFavoriteTv.setOnClickListener(this)
    }

    //  =============================================== 更换 POI 内容

    /**
     * 检测点击事件是否在指定视图内部
     * @param view 目标视图
     * @param x 点击的屏幕X坐标
     * @param y 点击的屏幕Y坐标
     * @return 如果点击在视图内返回true，否则返回false
     */
    private fun isTouchInside(view: View?, x: Int, y: Int): Boolean {
        // A null view is never hit.
        if (view == null) {
            return false
        }
        view.getLocationOnScreen(locationOnScreen)
        val viewX: Int = locationOnScreen[0]
        val viewY: Int = locationOnScreen[1]

        // 使用测量尺寸计算边界
        val viewWidth = view.getMeasuredWidth()
        val viewHeight = view.getMeasuredHeight()


        // Both edges count as inside. Example: a view at x 0 with width 100 accepts x from 0 to
        // 100 inclusive.
        return x in viewX..(viewX + viewWidth) && y in viewY..(viewY + viewHeight)
    }

    /**
     * 本地保存起来的收藏点
     */
    private fun isFavoriteSet(): Boolean {
        // Only a non-empty id from the server counts as a favorite; a poi_id alone does not.
        return !TextUtils.isEmpty(favoriteLocation.id)
    }

    /**
     * 更新到骑行路线距离
     */
    private fun updateDistance() {
        // Skips the update when either the current position or the target is not a valid
        // coordinate, leaving the old label.
        if (!GeoUtil.isValidCoordinate(currentLat, currentLng) || selectedLng == null
            || !GeoUtil.isValidCoordinate(selectedLat!!, selectedLng!!)
        ) return
        val distance = FlavorActionExecutorImpl.distanceBetween(
            currentLat, currentLng,
            selectedLat!!, selectedLng!!
        )
        binding.ridingMapRouteDistance.text = formatDistance(distance.toInt())
    }

    /**
     * 更新重设地址详情
     */
    private fun updatePoiInfo(name: String, address: String) {
        // An empty name is replaced with a default string. Every change schedules the top
        // placeholder reset.
        binding.ridingMapRouteName.text = if (name.isEmpty()) getString(R.string.Text_1847_L) else name
        binding.ridingMapRouteAddress.text = address

        scheduleTopPlaceReset()
    }

    /**
     * 根据收藏状态设置收藏图标
     * 处理中英文语言适配
     *
     * @param isFavorite 是否已被收藏
     */
    private fun setFavoriteIcon(isFavorite: Boolean) {
        // Chinese and English put the icon on top of the button text. Other languages hide the
        // button and show a separate image view instead.
        val drawable =
            DisplayViewUtils.getDrawableCompat(
                this,
                if (isFavorite) R.mipmap.icon_favorite else R.mipmap.icon_un_favorite
            )

        if (LanguageManager.isChinese() || LanguageManager.getSavedLanguageOrDefault().startsWith("en")) {
            // setCompoundDrawables draws nothing unless bounds are set, so the icon's minimum size
            // is used.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.ridingMapRouteFavoriteBtn.setCompoundDrawables(null, drawable, null, null)
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteFavoriteBtn, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteFavoriteIv, View.GONE)
        } else {
            binding.ridingMapRouteFavoriteIv.setImageResource(
                if (isFavorite) R.mipmap.icon_favorite else R.mipmap.icon_un_favorite
            )
            // INVISIBLE keeps the button's space in the layout while the image view is shown.
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteFavoriteBtn, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapRouteFavoriteIv, View.VISIBLE)
        }
    }

    /**
     * 查询/获取 收藏点ID
     */
    private fun queryIsFavoritePoi() {
        // The icon is cleared before the request, so a stale state is not shown while the lookup
        // is pending.
        Logger2.info(TAG, "queryIsFavoritePoi " + favoriteLocation.poi_id)
        setFavoriteIcon(false)

        val bean = FavoriteLocationBean()
        bean.lat = favoriteLocation!!.lat
        bean.lng = favoriteLocation!!.lng
        bean.poi_id = favoriteLocation!!.createPoiId()

        val poi_id = favoriteLocation!!.poi_id
        // The POI id is the query key. If it is empty, the stored favorite id is used instead.
        val queryId = if (poi_id.isEmpty()) favoriteLocation.id else poi_id
        ServiceApi.getFavoriteLocationByPoi(
            queryId,
            object : RequestCallback<FavoriteLocationBean>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing()) return
                    resetFavoriteId()
                    Logger2.debug(TAG, "queryLocationIsFavorite fail: $msg")
                }

                override fun onResult(result: ResultSupport<FavoriteLocationBean>) {
                    // A missing result means the target is not a favorite.
                    if (isFinishing() || result.data == null) {
                        resetFavoriteId()
                        return
                    }

                    bean.id = result.data!!.id
                    // If the target's coordinates changed during the request, the answer is
                    // dropped.
                    if (favoriteLocation!!.latLngToString() == bean.latLngToString()) {
                        favoriteLocation!!.id = result.data!!.id
                    } else {
                        return
                    }
                    if (!TextUtils.isEmpty(bean.id)) {
                        setFavoriteIcon(true)
                        EventBus.getDefault().post(ExtraEvent(3, bean))
                    } else {
                        resetFavoriteId()
                        setFavoriteIcon(false)
                    }
                }
            })
    }

    // 地图操作
    private fun addMarkerAt(lat: Double, lng: Double) {
        routeManager.addMarker(MarkersBean(lat, lng, R.mipmap.ic_track_end_point))
    }

    // 面板控制
    private fun animateOptionLayout(startHei: Int, endHei: Int) {
        // Animates the panel height from startHei to endHei, one layout update per frame.
        val activity = this
        ViewAnimUtils.animateValue(
            startHei,
            endHei
        ) { animator -> activity.updateOptionLayoutHeight(activity, animator) }
    }

    /**
     * 更新路线时间显示
     */
    private fun updateTime(path: NaviPathBean) {

        // Seconds are cut down to whole minutes. Example: 3900 s is 65 min, so hours 1 and minutes
        // 5; 30 s shows 0 minutes. The text is also kept in timeText.
        binding.ridingMapRouteOptionBtn.setText(run {
            val time: Int = path.time
            val builder = StringBuilder()

            // 使用TimeUnit处理时间转换
            val totalMinutes = TimeUnit.SECONDS.toMinutes(time.toLong())
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60

            // 添加小时部分（如果存在）
            if (hours > 0) {
                builder.append(MessageFormat.format(getString(R.string.N_120_C_20), hours))
            }

            // 添加分钟部分（无论是否有小时）
            if (minutes > 0) {
                builder.append(MessageFormat.format(getString(R.string.N_115_C_20), minutes))
            } else {
                builder.append(MessageFormat.format(getString(R.string.N_115_C_20), 0))
            }

            timeText = builder.toString()
            timeText
        })
    }

    /**
     * Fills the route list from naviPaths and expands the panel to fit the rows.
     */
    private fun refreshRoutePathList() {
        val paths = naviPaths

        if (paths.isNullOrEmpty()) {
            Logger2.warn(TAG, "refreshRoutePathList: paths is empty")
            showRouteError(2) // --------------- 显示失败
            return
        }

        // The adapter and the list setup are created once and reused for later routes.
        val routeAdapter = pathAdapter ?: run {
            val activity: RidingMapRouteActivity = this
            RidingMapRoutePathAdapter().apply {
                pathAdapter = this

                binding.ridingMapRoutePathRv.run {
                    visibility = View.VISIBLE

                    if (isDarkTheme) {
                        background = ShapeDrawableFactory.createCornerDrawable(
                            DensityUtil.dp2pxFloat(this@RidingMapRouteActivity, 10f),
                            DisplayViewUtils.getColorCompat(this@RidingMapRouteActivity, R.color.color_303133)
                        )
                    }
                    layoutManager = LinearLayoutManager(this@RidingMapRouteActivity)
                    addItemDecoration(MapRouteDivider(this@RidingMapRouteActivity))
                }

                // Child clicks on a row select it and redraw that route through onRouteItemClick.
                setOnItemChildClickListener { adapter, view, i ->
                    onRouteItemClick(this, activity, adapter, view, i)
                }
            }
        }

        routeAdapter?.apply {
            if (paths.isNullOrEmpty()) return@apply

            // The first path is always selected after new data, matching the time shown by
            // onMapRouterChanger.
            this.replaceData(paths.toMutableList())
            this.setSelectedPosition(0)
            binding.ridingMapRoutePathRv.adapter = pathAdapter
        }

        // The height before expansion is saved so changeState can restore it.
        val startHei = binding.ridingMapRouteOptionLayout.height

        this.lastOptionHeight = startHei

        // Direct mode skips the expansion.
        if (!this.isDirectlyRoute) animateOptionLayout(startHei, calcPanelHeight(naviPaths!!.size))
    }

    private fun onRouteItemClick(
        adapter: RidingMapRoutePathAdapter,
        activity: RidingMapRouteActivity,
        base: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Clicks are ignored when checkNetworkState returns true. Otherwise the row is selected
        // and the map redraws the route with that row's id.
        if (DisplayViewUtils.checkNetworkState()) return
        adapter.setSelectedPosition(position)
        activity.routeManager.drawRoute(adapter.data[position].id)
    }
}
