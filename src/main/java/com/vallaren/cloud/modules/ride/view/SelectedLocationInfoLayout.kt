/*
 * A map overlay card that shows one selected place (a saved or picked location, or a service
 * store) with its name, address, distance and favorite state, and lets the user favorite or
 * unfavorite it. showLocation and setServiceStorePosition each load one kind of place and clear
 * the other, so favoriteLocation and branchesBean are never both set by them. A missing address is
 * filled by a delayed Runnable that reads a local cache or falls back to reverse geocoding. Every
 * network and geocode callback first checks isFinishing, then re-checks that the same place is
 * still shown before touching views. show and hide slide the card in and out from above.
 */
package com.vallaren.cloud.modules.ride.view

import geo.GeoCodeCallback

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.UiThread
import com.alibaba.fastjson.JSON
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.db.LocationCacheUtils
import com.vallaren.cloud.db.vo.LocationCacheVo
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.servicestore.ServiceStoreUtils
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.FlavorActionExecutorImpl
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.StringUtils
import app.event.extra.ExtraEvent
import log.Logger2
import app.toast2.ToastUtils
import ui.ShapeDrawableFactory
import org.greenrobot.eventbus.EventBus

/**
 * 地址经纬度信息显示界
 */
class SelectedLocationInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), Runnable, View.OnClickListener {

    /**
     * positionType codes passed to showLocation and updatePositionIcon.
     */
    companion object {
        /**
         * Log tag used by every Logger2 call in this class.
         */
        private const val TAG = "ChoosedLocationInfoLayout"
        /**
         * 普通默认类型
         */
        const val TYPE_DEFAULT = 0
        /**
         * 用户选中的位置类型
         */
        const val TYPE_USER = 1
        /**
         * 收藏的位置类型
         */
        const val TYPE_FAVORITE = 2
        /**
         * 服务店类型
         */
        const val TYPE_SERVICE_STORE = 3
    }

    /**
     * Action buttons whose click listener is supplied from outside through
     * setSelectLocationLayoutClickListener.
     */
    private lateinit var positionStartNaviBtn: TextView
    private lateinit var positionStartNaviWithBleBtn: TextView
    private lateinit var moveToCurLocationImgView2: ImageView

    /**
     * 展示数据的根布局
     */
    private lateinit var bottoPositionInfoLayout: View
    /**
     * 数据展示的控件 图标
     */
    private lateinit var positionImageView: ImageView
    /**
     * 收藏布局的容器
     */
    private lateinit var positionFavoriteLayout: View
    /**
     * 是否喜欢的图标
     */
    private lateinit var positionFavoriteImageView: ImageView
    /**
     * 是否收藏
     */
    private lateinit var favoriteTv: TextView
    /**
     * 可以的名称
     */
    private lateinit var positionTitleTv: TextView
    /**
     * 可以对应的地址
     */
    private lateinit var positionAddressTv: TextView
    /**
     * 可以对应的距离
     */
    private lateinit var positionDistanceTv: TextView

    /**
     * 纬度
     */
    var lat: Double = 0.0
        /**
         * Only showLocation and setServiceStorePosition write the coordinates, and run() reads
         * them when the delayed lookup fires.
         */
        private set

    /**
     * 经度
     */
    var lng: Double = 0.0
        private set

    /**
     * 选中的收藏数据
     */
    private var favoriteLocation: FavoriteLocationBean? = null
    /**
     * 选中服务店信息
     */
    private var branchesBean: BranchesListBean? = null

    /**
     * Handles only favorite toggling; the navigation buttons get their listener from
     * setSelectLocationLayoutClickListener.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Skips the click whenever checkNetworkState reports true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        // Both the favorite container and its parent get this listener in onAttachedToWindow, so a
        // tap on either one toggles.
        if (v.id != R.id.positionFavoriteLayout && v !== positionFavoriteLayout.parent) {
            return
        }
        // A service store takes priority; when neither place is set the click does nothing.
        if (branchesBean != null) {
            toggleFavoriteBranch(branchesBean!!)
        } else if (favoriteLocation != null) {
            toggleFavoriteLocation(favoriteLocation!!)
        }
    }

    /**
     * 当前View展示的动画
     */
    private var naviAnimation: Animation? = null
    /**
     * 当前位置
     */
    private var positionType: Int = TYPE_DEFAULT
    /**
     * storeType is only read for TYPE_SERVICE_STORE; any unknown code falls to the default icon.
     */
    private fun updatePositionIcon(positionType: Int, storeType: String = "") {
        when (positionType) {
            TYPE_SERVICE_STORE -> {
                //设置服务店图标
                val placeIconRes = ServiceStoreUtils.getPlaceIconRes(storeType)
                positionImageView.setImageResource(placeIconRes)
            }
            TYPE_FAVORITE -> {
                //设置喜欢的地方图标
                positionImageView.setImageResource(R.mipmap.icon_favorite_service_store)
            }
            TYPE_USER -> {
                //普通图标
                positionImageView.setImageResource(R.mipmap.position_icon1)
            }
            else -> {
                positionImageView.setImageResource(R.mipmap.position_icon0)
            }
        }
    }

    /**
     * Set by the owner during teardown; every async callback in this class returns early while it
     * is true, so late responses leave the views alone.
     */
    private var isFinishing = false

    fun setIsFinishing(isFinishing: Boolean) {
        this.isFinishing = isFinishing
    }

    /**
     * 处理当选中的位置不是服务店的逻辑
     */
    fun showLocation(
        favoriteLocationBean: FavoriteLocationBean,
        positionType: Int
    ) {
        // A bean that carries a BranchesListBean in its tag is shown as a service store instead,
        // and none of the steps below run.
        if (favoriteLocationBean.tag is BranchesListBean) {
            setServiceStorePosition(favoriteLocationBean.tag as BranchesListBean)
            return
        }
        // Clearing branchesBean keeps onClick and the callbacks from treating the card as a store.
        favoriteLocation = favoriteLocationBean
        branchesBean = null
        lat = favoriteLocationBean.lat
        lng = favoriteLocationBean.lng
        // An empty id means the place is not yet known as a favorite on the server.
        if (TextUtils.isEmpty(favoriteLocationBean.id)) {
            positionFavoriteImageView.setImageResource(R.mipmap.icon_un_favorite)
        } else {
            positionFavoriteImageView.setImageResource(R.mipmap.icon_favorite)
        }

        updatePositionIcon(positionType)
        // Stored type collapses to TYPE_USER for user or favorite input, else TYPE_DEFAULT. After
        // a favorite is removed, toggleFavoriteLocation redraws with it, so a place shown as
        // TYPE_FAVORITE then gets the TYPE_USER icon, not the favorite one.
        this.positionType = TYPE_DEFAULT
        if (positionType == TYPE_USER || positionType == TYPE_FAVORITE) {
            this.positionType = TYPE_USER
        }

        positionTitleTv.text = DisplayViewUtils.getOrDash(favoriteLocationBean.name)

        // The result is divided by 1000 and labelled "km"; for example 2345 becomes 2.345, which
        // formatFloatOneDecimal turns into one decimal place.
        val distance =
            FlavorActionExecutorImpl.distanceBetween(lat, lng, LocationStore.getInstance().lat, LocationStore.getInstance().lng) / 1000
        positionDistanceTv.text = StringUtils.formatFloatOneDecimal(distance) + "km"

        if (TextUtils.isEmpty(favoriteLocationBean.address)) {
            positionAddressTv.text = context.resources.getString(R.string.B33_Title_02_44)
            // Removing any pending post before posting again means quick successive selections
            // trigger only one lookup, 500 ms after the last one.
            removeCallbacks(this)
            postDelayed(this, 500)
        } else {
            positionAddressTv.text = favoriteLocationBean.address
        }

        if (TextUtils.isEmpty(favoriteLocationBean.id)) {
            //没有id，进行查询下当前是否有收藏
            favoriteLocationBean.poi_id = favoriteLocationBean.createPoiId()
            checkLocationFavorite(favoriteLocationBean)
        }
    }

    /**
     * Coordinates are read when the post fires, not when it was scheduled, so the lookup is for
     * the place currently shown.
     */
    override fun run() {
        val curLat = this.lat
        val curLng = this.lng
        // Stops when a service store (or nothing) is shown, and when both name and address are
        // already present.
        val location = this.favoriteLocation ?: return
        if (!TextUtils.isEmpty(location.name) && !TextUtils.isEmpty(location.address)) {
            return
        }

        // A cache hit fills the views at once; a miss falls back to reverse geocoding, whose
        // callback saves its answer into this same cache.
        val locationCache = LocationCacheUtils.getCachedLocation(context, curLat, curLng)
        if (Logger2.isDebug()) {
            Logger2.debug(TAG, "run -----> $curLat  $curLng")
            Logger2.debug(TAG, "run -----> locationCache = ${JSON.toJSON(locationCache)}")
        }
        if (locationCache != null) {
            positionAddressTv.text = locationCache.address
            positionTitleTv.text = locationCache.name
        } else {
            // The callback keeps the coordinates of this request, so its result is cached under
            // them even if the selection changes meanwhile.
            val addressCallback = SelectedLocationAddressCallback(location, this, curLat, curLng)
            AddressSearchHelper.reverseGeocodeAt(curLat, curLng, GeoCodeCallback { info -> addressCallback.onResult(FormatAddress2(info)) })
        }
    }

    /**
     * The favorite container's parent must be a ViewGroup or this cast throws.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        positionFavoriteLayout.setOnClickListener(this)
        (positionFavoriteLayout.parent as ViewGroup).setOnClickListener(this)
    }

    /**
     * Cancels any running slide and removes both click listeners that were set on attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (naviAnimation != null) {
            naviAnimation!!.cancel()
        }
        positionFavoriteLayout.setOnClickListener(null)
        (positionFavoriteLayout.parent as ViewGroup).setOnClickListener(null)
    }

    /**
     * Every lateinit view field is bound here; calling showLocation, show or the other setters
     * before inflation throws UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        positionStartNaviBtn = findViewById(R.id.positionStartNaviBtn)
        positionStartNaviWithBleBtn = findViewById(R.id.positionStartNaviWithBleBtn)
        moveToCurLocationImgView2 = findViewById(R.id.moveToCurLocationImgView2)

        bottoPositionInfoLayout = findViewById(R.id.bottoPositionInfoLayout)

        positionImageView = bottoPositionInfoLayout.findViewById(R.id.positionImageView)

        positionFavoriteLayout = bottoPositionInfoLayout.findViewById(R.id.positionFavoriteLayout)
        positionFavoriteImageView = bottoPositionInfoLayout.findViewById(R.id.positionFavoriteImageView)
        favoriteTv = bottoPositionInfoLayout.findViewById(R.id.positionFavoriteTv)
        positionTitleTv = bottoPositionInfoLayout.findViewById(R.id.positionTitleTv)
        positionAddressTv = bottoPositionInfoLayout.findViewById(R.id.positionAddressTv)
        positionDistanceTv = bottoPositionInfoLayout.findViewById(R.id.positionDistanceTv)

        // Placeholder text until a place is loaded.
        positionTitleTv.text = resources.getString(R.string.PN_146)
        positionAddressTv.text = resources.getString(R.string.PN_146)
    }

    /**
     * One listener serves all three buttons, so it must tell them apart by view.
     */
    fun setSelectLocationLayoutClickListener(l: View.OnClickListener?) {
        positionStartNaviBtn.setOnClickListener(l)
        positionStartNaviWithBleBtn.setOnClickListener(l)
        moveToCurLocationImgView2.setOnClickListener(l)
    }

    /**
     * Drops any pending address lookup, since store data already carries the address.
     */
    fun setServiceStorePosition(serviceStoreBean: BranchesListBean) {
        removeCallbacks(this)
        favoriteLocation = null
        branchesBean = serviceStoreBean
        lat = serviceStoreBean.lat
        lng = serviceStoreBean.lng

        // isFavorite == 1 marks a favorite; any other value shows the unfavorited icon.
        if (serviceStoreBean.isFavorite == 1) {
            positionFavoriteImageView.setImageResource(R.mipmap.icon_favorite)
        } else {
            positionFavoriteImageView.setImageResource(R.mipmap.icon_un_favorite)
        }

        updatePositionIcon(TYPE_SERVICE_STORE, serviceStoreBean.store_type)

        positionTitleTv.text = DisplayViewUtils.getOrDash(serviceStoreBean.name)
        // The flag passed to getUnitSymbol is the negation of the stored setting, and roundValue
        // runs only when that flag is false.
        val miles = !AppSettingsStore.isMileageUnitMiles()
        var mileage = serviceStoreBean.distance
        if (!miles) {
            mileage = UnitUtils.roundValue(mileage)
        }
        positionDistanceTv.text = StringUtils.formatFloatOneDecimal(mileage) + " " + UnitUtils.getUnitSymbol("mileage", miles)

        positionAddressTv.text = serviceStoreBean.address

        // The card is drawn from the passed bean first; the detail request only refreshes the
        // favorite flag afterwards.
        loadServiceStoreDetail(serviceStoreBean)
    }

    /**
     * Does nothing if already visible, so repeated calls neither restart the slide nor restyle the
     * button.
     */
    fun show(sn: String, isLight: Boolean) {
        if (visibility == View.VISIBLE) {
            return
        }
        if (naviAnimation != null) {
            naviAnimation!!.cancel()
        }
        updateStartNaviButton(sn, isLight)
        // Slides down from one parent height above (-1.0) to its resting place (0.0) over 200 ms.
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            -1.0f,

            Animation.RELATIVE_TO_PARENT,
            0.0f
        )
        animation.duration = 200
        startAnimation(animation)
        naviAnimation = animation
        visibility = VISIBLE
    }

    /**
     * Mirror of show: slides up by one parent height, then leaves the view INVISIBLE, which keeps
     * its layout space, rather than GONE.
     */
    fun hide() {
        if (visibility != View.VISIBLE) {
            return
        }
        if (naviAnimation != null) {
            naviAnimation!!.cancel()
        }
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            -1.0f
        )
        animation.duration = 200
        startAnimation(animation)
        naviAnimation = animation
        visibility = View.INVISIBLE
    }

    // 更新路线规划按钮显示状态
    private fun updateStartNaviButton(sn: String?, isLight: Boolean) {
        // The Bluetooth navigation button appears only for a car that has this sn and supports it;
        // otherwise it is GONE and the info block moves up from 150 dp to 75 dp top margin.
        val carBean = CarManager.getInstance().getCarBySn(sn)
        if (Logger2.isDebug()) {
            Logger2.info(TAG, sn)
        }
        if (carBean != null && carBean.isSupportBleNavi) {
            DisplayViewUtils.setVisibilityIfChanged(positionStartNaviWithBleBtn, VISIBLE)
            val mlp = bottoPositionInfoLayout.layoutParams as MarginLayoutParams
            mlp.topMargin = DensityUtil.dp2px(context, 150f)
            // The "background" tag marks the button as styled, so it is styled once; later calls
            // keep the first style even if isLight differs.
            if (positionStartNaviWithBleBtn.tag != "background") {
                positionStartNaviWithBleBtn.tag = "background"
                val backgroundRadius = DensityUtil.dp2pxFloat(context, 30f)
                val strokeWidth = DensityUtil.dp2pxFloat(context, 0.5f)
                if (isLight) {
                    positionStartNaviWithBleBtn.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.light_text_color))
                    positionStartNaviWithBleBtn.background = ShapeDrawableFactory.createStrokedDrawable(
                        backgroundRadius, Color.WHITE, DisplayViewUtils.getColorCompat(
                            context, R.color.main_grey_txt_color_50
                        ),
                        strokeWidth
                    )
                } else {
                    positionStartNaviWithBleBtn.setTextColor(Color.WHITE)
                    positionStartNaviWithBleBtn.background = ShapeDrawableFactory.createStrokedDrawable(
                        backgroundRadius,
                        DisplayViewUtils.getColorCompat(
                            context,
                            R.color.l_black_alpha60
                        ),
                        DisplayViewUtils.getColorCompat(
                            context,
                            R.color.i_white_alpha40
                        ),
                        strokeWidth
                    )
                }
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(positionStartNaviWithBleBtn, GONE)
            val mlp = bottoPositionInfoLayout.layoutParams as MarginLayoutParams
            mlp.topMargin = DensityUtil.dp2px(context, 75f)
        }
    }

    /**
     * The passed bean always gets the server's flag; the icon changes only if the same store id is
     * still on screen.
     */
    private fun loadServiceStoreDetail(serviceStoreBean: BranchesListBean) {
        ServiceApi.getStationDetail(
            serviceStoreBean.id.toString(),
            object : RequestCallback<BranchesListBean?>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    Logger2.debug(TAG, "getServiceStoreDetail fail: $msg")
                }

                override fun onResult(result: ResultSupport<BranchesListBean?>) {
                    if (isFinishing) {
                        return
                    }
                    if (result.data != null) {
                        serviceStoreBean.isFavorite = result.data?.isFavorite!!
                        if (branchesBean != null && result.data?.id == branchesBean?.id) {
                            branchesBean?.isFavorite = result.data?.isFavorite!!
                            if (result.data?.isFavorite == 1) {
                                positionFavoriteImageView.setImageResource(R.mipmap.icon_favorite)
                            } else {
                                positionFavoriteImageView.setImageResource(R.mipmap.icon_un_favorite)
                            }
                        }
                    }
                }
            })
    }

    /**
     * The answer updates the bean's id even if the user has moved on; the icon and event only
     * follow if a place at the same coordinates is still shown.
     */
    private fun checkLocationFavorite(locationBean: FavoriteLocationBean) {
        ServiceApi.getFavoriteLocationByPoi(locationBean.poi_id, object : RequestCallback<FavoriteLocationBean?>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                Logger2.debug(TAG, "queryLocationIsFavorite fail: $msg")
            }

            override fun onResult(result: ResultSupport<FavoriteLocationBean?>) {
                if (isFinishing) {
                    return
                }
                // A null data body leaves the bean and icon unchanged.
                if (result.data != null) {
                    locationBean.id = result.data?.id
                    if (favoriteLocation != null && locationBean.latLngToString().equals(favoriteLocation?.latLngToString())) {
                        if (!TextUtils.isEmpty(locationBean.id)) {
                            positionFavoriteImageView.setImageResource(R.mipmap.icon_favorite)
                            updatePositionIcon(TYPE_FAVORITE)
                            // Posted only when a non-empty id came back.
                            EventBus.getDefault()
                                .post(ExtraEvent(3, locationBean))
                        } else {
                            positionFavoriteImageView.setImageResource(R.mipmap.icon_un_favorite)
                        }
                    }
                }
            }
        })
    }

    /**
     * The bean's id decides the action: empty means save, non-empty means remove.
     */
    private fun toggleFavoriteLocation(favoriteLocationBean: FavoriteLocationBean) {
        if (TextUtils.isEmpty(favoriteLocationBean.id)) {
            ServiceApi.saveFavoriteLocation(
                favoriteLocationBean,
                object : RequestCallback<String?>() {
                    override fun onFailure(msg: String, status: Int) {
                        if (isFinishing) {
                            return
                        }
                        // Errors are toasted only when the card still shows the same coordinates.
                        if (favoriteLocation != null && favoriteLocationBean.latLngToString().equals(favoriteLocation?.latLngToString())) {
                            ToastUtils.show(msg)
                        }
                    }

                    override fun onResult(result: ResultSupport<String?>) {
                        if (isFinishing) {
                            return
                        }
                        // The returned id is stored on the bean, so the next click on the same
                        // bean removes it.
                        favoriteLocationBean.id = result.data
                        if (!TextUtils.isEmpty(favoriteLocationBean.id)) {
                            // Posted whenever an id came back, even if the card now shows another
                            // place.
                            EventBus.getDefault()
                                .post(ExtraEvent(1, favoriteLocationBean))
                            if (favoriteLocation != null && favoriteLocationBean.latLngToString().equals(favoriteLocation?.latLngToString())) {
                                positionFavoriteImageView.setImageResource(R.mipmap.icon_favorite)
                                updatePositionIcon(TYPE_FAVORITE)
                                ToastUtils.show(R.string.C_50_L)
                            }
                        }
                    }
                })
        } else {
            ServiceApi.removeFavoriteLocation(favoriteLocationBean.id, object : RequestCallback<String?>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    // Removal matches the shown place by id rather than by coordinates.
                    if (favoriteLocation != null && favoriteLocationBean.id.equals(favoriteLocation?.id)) {
                        ToastUtils.show(msg)
                    }
                }

                override fun onResult(result: ResultSupport<String?>) {
                    if (isFinishing) {
                        return
                    }
                    if (favoriteLocation != null && favoriteLocationBean.id.equals(favoriteLocation?.id)) {
                        positionFavoriteImageView.setImageResource(R.mipmap.icon_un_favorite)
                        updatePositionIcon(positionType)
                        ToastUtils.show(R.string.C_51_L)
                    }
                    // The event is posted before the id is cleared, so it carries the removed id;
                    // clearing it makes the next click save again.
                    EventBus.getDefault()
                        .post(ExtraEvent(2, favoriteLocationBean.id))
                    favoriteLocationBean.id = ""
                }
            })
        }
    }

    /**
     * isFavorite == 1 means remove; any other value means add.
     */
    private fun toggleFavoriteBranch(bean: BranchesListBean) {
        if (bean.isFavorite == 1) {
            ServiceApi.removeStationCollected(bean.id.toString(), object : RequestCallback<String?>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String?>) {
                    if (isFinishing) {
                        return
                    }
                    // The bean's flag follows the server before the on-screen check, so it stays
                    // right if the card shows another store by then.
                    bean.isFavorite = 0
                    if (branchesBean != null && bean.id == branchesBean?.id) {
                        positionFavoriteImageView.setImageResource(R.mipmap.icon_un_favorite)
                        ToastUtils.show(R.string.C_51_L)
                    }
                }
            })
        } else {
            ServiceApi.addStationCollected(bean.id.toString(), object : RequestCallback<String?>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String?>) {
                    if (isFinishing) {
                        return
                    }
                    bean.isFavorite = 1
                    if (branchesBean != null && bean.id == branchesBean?.id) {
                        positionFavoriteImageView.setImageResource(R.mipmap.icon_favorite)
                        ToastUtils.show(R.string.C_50_L)
                    }
                }
            })
        }
    }

    /**
     * Only drops a pending delayed lookup; a reverse geocode already sent still answers, and its
     * callback runs its own checks.
     */
    fun cancelLocationLookup() {
        removeCallbacks(this)
    }

    fun setMoveToCurLocationImgViewRes(@DrawableRes res: Int) {
        moveToCurLocationImgView2.setImageResource(res)
    }

    /**
     * Needed when views are replaced, or findCachedView returns the old ones.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Lookups that find nothing are not cached, so they search the hierarchy again on each call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Receives the reverse-geocode answer started in run() and applies it only if it still matches
     * what is shown.
     */
    private class SelectedLocationAddressCallback constructor(
        val location: FavoriteLocationBean,
        layout: SelectedLocationInfoLayout,
        val curLat: Double,
        val curLng: Double
    ) : AddressSearchHelper.AddressCallback<FormatAddress2>() {
        val selectedLocationInfoLayout: SelectedLocationInfoLayout = layout
        @UiThread
        override fun onResult(result: FormatAddress2) {
            // Ignores the answer once the owner has marked the layout as finishing.
            if (selectedLocationInfoLayout.isFinishing) {
                return
            }
            // Same coordinates as the request means the answer still belongs to the shown place;
            // otherwise it is dropped and nothing is cached.
            if (selectedLocationInfoLayout.favoriteLocation != null
                && location.latLngToString().equals(selectedLocationInfoLayout.favoriteLocation?.latLngToString())
            ) {
                selectedLocationInfoLayout.positionAddressTv.text = result.formattedAddress
                selectedLocationInfoLayout.positionTitleTv.text = result.name
                // Saving under the request's coordinates lets a later run() for this spot use the
                // cache and skip geocoding.
                LocationCacheUtils.saveLocation(
                    selectedLocationInfoLayout.context, curLat, curLng, result.name, result.formattedAddress
                )
            }
        }
    }
}
