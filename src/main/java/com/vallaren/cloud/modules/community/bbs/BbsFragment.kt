/*
 * Hosts a three-page community feed in a swipe-disabled ViewPager2, with custom tabs, a message
 * badge and a "plus" popup menu. Page 1 is gated on login in three places: the tab click, the
 * page-change callback (which rolls back) and switchPage. Page 2 shows a city title. That title
 * comes from requestLocation, which may go through the permission callbacks and LocationService
 * and then resolves coordinates in requestCityByLocation. The result is stored in
 * UserSessionStore, broadcast as CityCodeEventBean and written into tab 2. The badge is recomputed
 * from ShareSwitchStore flags 16, 128 and 256, which two async requests in refreshMessageStatus
 * update.
 */
package com.vallaren.cloud.modules.community.bbs

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.BbsFragmentMainBinding
import com.vallaren.cloud.databinding.BbsFragmentTabItemBinding
import com.vallaren.cloud.databinding.PopupBbsPlusBinding
import com.vallaren.cloud.manager.MessageManager
import com.vallaren.cloud.map.BaseLocationService
import com.vallaren.cloud.map.LocationService
import com.vallaren.cloud.modules.community.bbs.model.BbsViewModel
import com.vallaren.cloud.modules.community.cityselect.SelectCityActivity
import com.vallaren.cloud.modules.community.cityselect.bean.CityCodeEventBean
import com.vallaren.cloud.modules.community.message.bean.MsgCountBean
import com.vallaren.cloud.modules.community.recommend.RecommendFragment
import com.vallaren.cloud.modules.community.search.SearchActivity
import com.vallaren.cloud.modules.message.bean.MsgReadStatus
import com.vallaren.cloud.statistic.AppLifecycleStatistic
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.ShareSwitchStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.loginClick
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.GeoUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.widget.util.setMultiClick
import app.community.api.CommunityMessageApi
import app.event.CallbackResultEvent
import eventbus.LiveBus as LiveDataBus
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives city and permission-result events over EventBus while registered through
 * registerEventBus, and page-switch, logout and message-refresh signals over LiveDataBus for the
 * lifetime of the view.
 */
class BbsFragment : BaseMVVMFragment<BbsFragmentMainBinding, BbsViewModel>(), PageStatistic {

    private val tag = "_BbsFragment"

    /**
     * Created lazily in onPermissionGranted and reused on later grants; onDestroy releases it and
     * sets it back to null.
     */
    private var locationService: LocationService? = null

    /**
     * Indexed by page position both by the tab mediator and by the tab statistics, so it needs one
     * entry per adapter page and must be filled before setupTabs runs.
     */
    private var tabTitles = emptyArray<String>()

    /**
     * Built once in initPopupPlus; it stays null before initViews, and the option button then does
     * nothing.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Limits the automatic location lookup to the first onResume of this fragment instance, so
     * later resumes never re-prompt for permission.
     */
    private var isFirstResume = true

    /**
     * Last page accepted by onPageSelected; when page 1 is refused for a logged-out user, the
     * pager and tab roll back to this value.
     */
    private var currentPosition = 0

    override fun getViewModelClass(): Class<BbsViewModel> = BbsViewModel::class.java

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BbsFragmentMainBinding {
        return BbsFragmentMainBinding.inflate(inflater, container, false)
    }

    /**
     * Delegates to the view model only; the city title here changes only when
     * requestCityByLocation or a CityCodeEventBean delivers a new name.
     */
    fun refreshData() {
        viewModel.updateUserLocal()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        setStatusBarLight(true)

        // 设置 Tab 标题
        val defaultTitle = resources.getString(R.string.Text_2118_L)
        // For example, an empty saved city gives the default string as the third title, and a
        // saved city of "X" gives "X".
        val cityName = UserSessionStore.instance.cityName
        val nearbyTitle =
            if (TextUtils.isEmpty(cityName)) {
                defaultTitle
            } else {
                cityName
            }
        // Position 0 opens selected and without a login gate, position 1 requires login, and
        // position 2 is the city tab that owns the arrow and the city picker.
        tabTitles = arrayOf(
            resources.getString(R.string.C_171_C_12),
            resources.getString(R.string.E_297_C_8),
            nearbyTitle
        )

        val bbsVp = binding.bbsVp
        val adapter = BbsCollectionAdapter(this)
        bbsVp.adapter = adapter
        // 关闭 ViewPager2 RecyclerView 阴影过度滑动
        val child = bbsVp.getChildAt(0)
        (child as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // 禁用用户滑动切换页面
        bbsVp.isUserInputEnabled = false

        // 建立 TabLayout + ViewPager2 Mediator 绑定
        setupTabs(binding.bbsTabs, binding.bbsVp)

        binding.bbsSearch.loginClick {
            SearchActivity.launch(requireActivity())
            // statistic
            StatisticReporter.instance.reportSearchClick()
        }
        binding.bbsMessage.loginClick {
            ActivityNavigator.openMessageDefault(requireContext())
            //statistic
            StatisticReporter.instance.reportMessageBox()
        }
        // 加号弹窗
        initPopupPlus()
        // Shows the popup under the button, shifted 137.5dp to the left, and dims the window to
        // 0.4 alpha. The dismiss listener restores the alpha. The statistic is reported on every
        // click, even when the popup was already open.
        binding.bbsOption.setOnClickListener { v ->
            popupWindow?.let { view ->
                if (!view.isShowing) {
                    view.showAsDropDown(
                        v,
                        -DensityUtil.dp2px(requireContext(), 137.5f),
                        0,
                        Gravity.BOTTOM
                    )
                    // 设置背景调暗
                    setWindowAlpha(0.4f)
                }
            }
            // statistic
            StatisticReporter.instance.reportMoreClick()
        }

        // 监听事件总线，切换 Tab 页
        LiveDataBus.get<Boolean>("key_bbs_logout")
            .observe(viewLifecycleOwner) {
                // 如果当前在关注页，切换回最新
                if (binding.bbsVp.currentItem == 1) {
                    // Uses the smooth-scroll overload, which still fires onPageSelected, so
                    // currentPosition becomes 0.
                    binding.bbsVp.setCurrentItem(0)
                }
            }

        LiveDataBus.get<Uri>("key_go_main_newest")
            .observe(viewLifecycleOwner) {
                // Goes through switchPage, so a repeated request for the current page is ignored
                // and page 1 still checks login.
                switchPage(0)
            }
        LiveDataBus.get<Uri>("key_go_main_follow")
            .observe(viewLifecycleOwner) {
                switchPage(1)
            }

        // 消息刷新
        LiveDataBus.get<Boolean>("message_refresh")
            .observe(viewLifecycleOwner) {
                // Shares the same badge refresh path as onStart and onHiddenChanged.
                refreshMessageStatus()
            }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including before the first onResume, so a logged-in user's badge is
        // refreshed each time the fragment becomes visible.
        refreshMessageStatus()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            // Location is requested only when no city has been saved yet; a saved city keeps the
            // title from initViews.
            if (UserSessionStore.instance.cityName.isEmpty()) {
                requestLocation()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When hide/show transactions bring this fragment back, onStart does not run again, so the
        // status bar style and badge are restored here; the statistic is reported in both
        // directions.
        if (!hidden) {
            setStatusBarLight(true)
            // 回退到当前页，更新消息状态
            refreshMessageStatus()
        }
        // statistic
        AppLifecycleStatistic.onPageHiddenChanged(hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops background mode and updates first, then destroys the service, clears its listener
        // and drops the reference, so a later grant builds a fresh service.
        locationService?.disableBackgroundLocation(mActivity)
        locationService?.stopLocation()
        locationService?.destroy()
        locationService?.setLocationListener(null)
        locationService = null
    }

    /** Popup Plus 初始化 */
    private fun initPopupPlus() {
        // Inflated once per initViews call; each login-gated entry closes the popup on its
        // onLogout path.
        val popupBinding =
            PopupBbsPlusBinding.inflate(LayoutInflater.from(context))

        popupBinding.tvBbsPopupMoment.loginClick(onClick = {
            ActivityNavigator.openSendMoments(applicationContext, "")
        }, onLogout = {
            popupWindow?.dismiss()
        })

        popupBinding.tvBbsPopupArticle.loginClick(onClick = {
            ActivityNavigator.openArticleEdit(applicationContext, "")
        }, onLogout = {
            popupWindow?.dismiss()
        })

        popupBinding.tvBbsPopupDraft.loginClick(onClick = {
            // 草稿箱
            StatisticReporter.instance.reportDraftList()
            ActivityNavigator.openDraftBox(applicationContext)
        }, onLogout = {
            popupWindow?.dismiss()
        })
        // 扫描二维码
        popupBinding.tvBbsPopupQr.setMultiClick {
            // With camera permission it opens the scanner and closes the popup. Without it, it
            // requests CAMERA with request code 11 and leaves the popup open. The scan statistic
            // is reported either way.
            if (PermissionUtils.hasCameraPermission(requireActivity())) {
                ActivityNavigator.openScanQrCodeDefault(requireContext())
                popupWindow?.dismiss()
            } else {
                requestPermissions(arrayOf("android.permission.CAMERA"), 11)
            }
            // statistic
            StatisticReporter.instance.reportScanClick()
        }

        // A non-null background drawable together with isOutsideTouchable lets taps outside close
        // the popup, and isFocusable lets it take the back key.
        popupWindow = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setBackgroundDrawable(BitmapDrawable())
            isTouchable = true
            isFocusable = true
            isOutsideTouchable = true
        }

        // Placed on the dismiss path so every way of closing the popup, whether an outside tap,
        // back key or explicit dismiss, restores full window alpha.
        popupWindow?.setOnDismissListener { setWindowAlpha(1.0f) }
    }

    /**
     * 更新消息红点状态
     */
    private fun refreshMessageStatus() {
        // A logged-out user gets a hidden badge and no network requests; the true isLogin default
        // applies needShow directly.
        if (!UserSessionStore.instance.isLoggedIn) {
            updateNotifyVisible(false)
            return
        }

        // Shows cached state at once. With isLogin false, the status argument is ignored and the
        // badge is the OR of flags 16, 128 and 256.
        val status = ShareSwitchStore.instance.isFlagSet(16)
        updateNotifyVisible(status, false)

        // 更新消息中心红点状态
        MessageManager.getRedPointStatus(object : RequestCallback<MsgReadStatus>() {
            override fun onResult(result: ResultSupport<MsgReadStatus>) {
                // Responses can arrive after the fragment is removed; this skips both the flag
                // write and the view update in that case.
                if (!isAdded) return
                // Null data leaves flag 16 as it was. Otherwise it is true when either activity or
                // notification is set, for example activity=false and notification=true gives
                // true.
                result.data?.let { status ->
                    val shouldShowNotify = status.activity || status.notification
                    ShareSwitchStore.instance.setFlag(16, shouldShowNotify)
                    refreshNotifyVisible()
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(tag, "getMessageReadStatus onError, msg = $msg")
            }
        })

        // Runs in parallel with the red-point request. Each callback recomputes the badge from all
        // stored flags, so the final state does not depend on which one finishes first.
        CommunityMessageApi.fetchMessageCount(object : RequestCallback<MsgCountBean>() {
            override fun onResult(result: ResultSupport<MsgCountBean>) {
                if (!isAdded) return
                // Missing data counts as zero, which clears flag 128; for example total_count=3
                // sets it, and 0 or null clears it.
                val unReadCount = result.data?.total_count ?: 0

                ShareSwitchStore.instance.setFlag(128, unReadCount > 0)
                updateNotifyVisible(unReadCount > 0, false)
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.debug("UnreadCount---->", msg)
            }
        })
    }

    /**
     * The true argument has no effect because isLogin is false; the badge always comes from the
     * stored flags.
     */
    fun refreshNotifyVisible() {
        if (!isAdded) return
        updateNotifyVisible(true, false)
    }

    /**
     * When isLogin is true (the default), needShow drives the badge directly. When it is false or
     * null, needShow is ignored and the badge is shown if any of flags 16, 128 or 256 is set. For
     * example, 16=false, 128=true and 256=false shows it.
     */
    private fun updateNotifyVisible(needShow: Boolean, isLogin: Boolean? = true) {
        if (isLogin == true) {
            //如果是未登录，需要隐藏
            binding.bbsMessage.setNotifyVisible(needShow)
        } else {
            //登录 根据红点标记显示
            val showCenter = ShareSwitchStore.instance.isFlagSet(16)
            val showMsg = ShareSwitchStore.instance.isFlagSet(128)
            val showAt = ShareSwitchStore.instance.isFlagSet(256)
            binding.bbsMessage.setNotifyVisible(showCenter || showAt || showMsg)
        }
    }

    private fun setupTabs(tabLayout: TabLayout, viewPager2: ViewPager2) {
        val selectedColor = ContextCompat.getColor(mActivity, R.color.light_text_color)
        val normalColor = ContextCompat.getColor(mActivity, R.color.main_grey_txt_color)

        // Runs once per page on attach(). Position 0 starts in the selected colour and bold; the
        // others start normal, with a null typeface that resets to the default family.
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            val tabBinding = BbsFragmentTabItemBinding.inflate(
                layoutInflater,
                tabLayout,
                false
            ).apply {
                tabSubtitle.text = tabTitles[position]
                tabSubtitle.setTextColor(if (position == 0) selectedColor else normalColor)

                // The city tab starts with its arrow tinted grey, matching its unselected state.
                if (position == 2) {
                    updateTabArrow(false, tabSubtitle)
                }

                tabSubtitle.setTypeface(
                    if (position == 0) tabSubtitle.typeface else null,
                    if (position == 0) Typeface.BOLD else Typeface.NORMAL
                )
            }
            tab.customView = tabBinding.root

            // Tab 0 uses the mediator's own click handling; tabs 1 and 2 route clicks through
            // loginClick before selecting.
            if (position != 0) {
                tabBinding.root.loginClick { tab.select() }
            }
        }.attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Tapping the already-selected city tab opens the city picker instead of
                // reloading.
                if (tab?.position == 2) {
                    SelectCityActivity.launch(mActivity)
                }

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // With no saved city, this starts the location flow and returns before restyling,
                // so the tab keeps its unselected look while the mediator still switches the page.
                if (tab?.position == 2) {
                    if (UserSessionStore.instance.cityName.isEmpty()) {
                        requestLocation()
                        return
                    }
                }

                val tvCity = tab?.customView
                    ?.findViewById<TextView>(R.id.tab_subtitle)

                tvCity?.setTextColor(selectedColor)
                tvCity?.setTypeface(tvCity.typeface, Typeface.BOLD)
                // Selected and unselected tabs both use 18sp, so only colour, weight and the arrow
                // tint tell them apart.
                tvCity?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                tab?.let {
                    if (tab.position == 2) {
                        updateTabArrow(true, tvCity)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val city = tab?.customView?.findViewById<TextView>(R.id.tab_subtitle)
                city?.setTypeface(null, Typeface.NORMAL)
                city?.setTextColor(normalColor)
                city?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                tab?.let {
                    if (it.position == 2) {
                        updateTabArrow(false, city)
                    }
                }
            }
        })

        // 关注页面需要登录
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Rolls a logged-out user back: it opens login, then reselects the previous tab
                // and jumps the page back without animation. For example, tapping tab 1 from page
                // 0 returns to page 0, and no tab statistic is reported for that attempt.
                if (position == 1 && UserSessionStore.instance.isNotLoggedIn) {
                    ActivityNavigator.openAppLogin(requireContext())
                    tabLayout.getTabAt(currentPosition)?.select()
                    viewPager2.setCurrentItem(currentPosition, false)
                } else {
                    // Only accepted pages update currentPosition and report the tab statistic,
                    // using the title captured in initViews.
                    this@BbsFragment.currentPosition = position
                    // statistic
                    StatisticReporter.instance.reportMainTabClick(
                        position,
                        tabTitles[position]
                    )
                }
            }
        })
    }


    private fun switchPage(position: Int) {
        // Asking for the current page does nothing, so duplicate bus events cause no login prompt
        // and no extra statistic.
        if (binding.bbsVp.currentItem == position) return
        if (position == 1 && UserSessionStore.instance.isNotLoggedIn) {
            // Unlike onPageSelected, this opens login without moving the pager at all.
            ActivityNavigator.openAppLogin(requireContext())
        } else {
            binding.bbsVp.setCurrentItem(position, false)
        }
    }

    /**
     * 更新 Tab 头城市标题
     *
     * @param cityName 城市名
     */
    private fun updateCityTitle(cityName: String) {
        // Changes only the visible text of tab 2; tabTitles is left unchanged, so statistics keep
        // the title set in initViews.
        val tab = binding.bbsTabs.getTabAt(2)
        val titleView = tab?.customView?.findViewById<TextView>(R.id.tab_subtitle)
        titleView?.text = cityName
        Logger2.info(tag, "城市改变了 cityName=$cityName")
    }

    // 监听城市切换事件，更新城市 Tab 标题
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityCodeEvent(eventBean: CityCodeEventBean) {
        // Reaches this fragment both from other screens and from its own posts in
        // requestCityByLocation and resetCityTab.
        if (!isAdded) return
        updateCityTitle(eventBean.name)
    }

    /**
     * 权限申请结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainActionPermissionResultEvent(event: CallbackResultEvent) {
        if (!isAdded) return
        Logger2.debug(tag, "onMainActionPermissionResultEvent, ${event.type} , ${event.extraCallback}")
        // 权限返回
        if (4 == event.type) {
            if (PermissionUtils.hasAnyLocationPermission(applicationContext)) {
                requestLocation()
            }
        }
    }

    private fun requestLocation() {
        // Tries three sources in turn. Valid stored coordinates go straight to city lookup.
        // Otherwise, with permission, the last known location is used, and a null result ends the
        // flow silently. Without permission, the permission dialog is shown.
        val latLng = LocationStore.instance.getLatLng()
        if (!GeoUtil.isValidCoordinate(latLng[0], latLng[1])) {
            if (PermissionUtils.hasAnyLocationPermission(applicationContext)) {
                BaseLocationService.getLastLocation(applicationContext)
                    ?.let {
                        requestCityByLocation(it.latitude, it.longitude)
                    }
            } else {
                initPermissionHelper()
                showPermissionDialog(createDefaultLocationParams())
            }
            return
        }
        requestCityByLocation(latLng[0], latLng[1])
    }

    /**
     * Declining the rationale sends the user to pick a city manually.
     */
    override fun onRationaleCancelled(reqCode: Int) {
        super.onRationaleCancelled(reqCode)
        if (!isAdded) return
        SelectCityActivity.launch(mActivity)
    }

    /**
     * Declining the dialog also falls back to manual city selection.
     */
    override fun onDialogCancelled(reqCode: Int) {
        super.onDialogCancelled(reqCode)
        if (!isAdded) return
        SelectCityActivity.launch(mActivity)
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        if (!isAdded) return
        // 开始定位
        val option = BaseLocationService.LocationOption()
        // One service is reused across repeated grants; the listener is replaced on each call.
        if (locationService == null) {
            locationService = LocationService(mActivity, option)
        }
        // Saves the fix and re-enters requestLocation, which now finds stored coordinates; if they
        // pass isValidCoordinate, it continues to requestCityByLocation.
        locationService?.setLocationListener { isSuccess, location ->
            LocationStore.instance
                .saveLocation(location.latitude, location.longitude)
            requestLocation()
        }
        locationService?.startLocation()
    }

    /** 根据经纬度获取城市 */
    private fun requestCityByLocation(latitude: Double, longitude: Double) {
        // ViewModel 监听 LiveData
        viewModel.cityInfoLiveData.removeObservers(this)
        // Removing earlier observers first keeps repeated calls from stacking handlers. The
        // fragment itself is the owner, so results keep arriving while it stays alive.
        viewModel.cityInfoLiveData.observe(this) { bean ->
            val cityCode = bean.code
            val cityName = bean.name
            // The current-city fields are written on every result, while the saved city below is
            // written only when it changes.
            UserSessionStore.instance.currentCityName = cityName
            UserSessionStore.instance.currentCityCode = cityCode
            Logger2.info(tag, "city=$cityName cityCode=$cityCode")

            val curCityName = UserSessionStore.instance.cityName
            // 与已保存的城市信息比较，有差异时保存并通知
            if (UserSessionStore.instance.cityCode != cityCode || cityName != curCityName) {
                UserSessionStore.instance.cityName = cityName
                UserSessionStore.instance.cityCode = cityCode
                EventBus.getDefault().post(
                    CityCodeEventBean(
                        cityName,
                        cityCode
                    )
                )
                updateCityTitle(cityName)
            }
        }
        // The request is made only after the observer is attached, so the result is not missed.
        viewModel.getCityInfo(latitude, longitude)
    }

    /**
     * 更新 Tab 头箭头
     *
     * @param show true 为选中状态，false 时箭头着灰色
     */
    private fun updateTabArrow(show: Boolean, tvCity: TextView?) {
        // A false show tints the arrow grey with SRC_IN; a true show leaves the drawable's own
        // colours as they are.
        if (tvCity == null) return
        val drawable = DisplayViewUtils.getDrawableCompat(
            mActivity,
            R.drawable.ic_niu_state_device_name_arrow_light
        )
        if (!show) {
            drawable?.colorFilter = PorterDuffColorFilter(
                DisplayViewUtils.getColorCompat(mActivity, R.color.main_grey_txt_color),
                PorterDuff.Mode.SRC_IN
            )
        }
        // The bounds shift the arrow down by 4dp: top is 4dp and bottom is the intrinsic height
        // plus 4dp. setCompoundDrawablesRelative uses these bounds as given, so they must be set
        // first.
        val topPadding = DensityUtil.dp2px(mActivity, 4f)
        drawable?.setBounds(
            0,
            topPadding,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight + topPadding
        )
        tvCity.setCompoundDrawablesRelative(null, null, drawable, null)
    }

    /** 调整手机界面的透明度 */
    private fun setWindowAlpha(alpha: Float) {
        val lp = requireActivity().window.attributes
        lp.alpha = alpha
        // Changing the attributes object alone does not update the window; assigning it back
        // applies the new alpha.
        requireActivity().window.attributes = lp
    }

    override fun registerEventBus() {
        super.registerEventBus()
        // Required for the two @Subscribe methods; the base class decides when this and
        // unregisterEventBus are called.
        EventBus.getDefault().register(this)
    }

    override fun unregisterEventBus() {
        super.unregisterEventBus()
        EventBus.getDefault().unregister(this)
    }

    fun refreshTabData() {
        if (!isAdded) return
        // The selected tab index is used to pick from the child fragment list, so it relies on
        // that list following the tab order. An index past the end logs and returns.
        val index = binding.bbsTabs.selectedTabPosition
        val fragments = childFragmentManager.fragments
        if (index >= fragments.size) {
            Logger2.error(tag, "refreshTabData: selectedTabPosition >= fragments.size")
            return
        }
        val fragment = fragments[index]
        if (fragment is RecommendFragment) {
            fragment.showLoading()
        } else if (fragment is FollowFragment) {
            fragment.showLoading()
        } else if (fragment is BbsGroupHomeFragment) {
            fragment.showLoading()
        } else {
            Logger2.error(tag, "refreshTabData: unknown fragment")
        }
    }

    /**
     * 切回首个 Tab，并重新广播已保存的城市
     */
    fun resetCityTab() {
        if (!isAdded) return
        // Selecting tab 0 lets the mediator move the pager to page 0 as well. The saved city is
        // rebroadcast only when it is non-empty, and that broadcast also reaches onCityCodeEvent
        // here.
        binding.bbsTabs.selectTab(binding.bbsTabs.getTabAt(0))
        val cityName = UserSessionStore.instance.cityName
        val cityCode = UserSessionStore.instance.cityCode
        if (cityName.isNotEmpty()) {
            EventBus.getDefault().post(CityCodeEventBean(cityName, cityCode))
        }
    }
}
