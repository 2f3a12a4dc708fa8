package com.vallaren.cloud.main.myinfo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.ThemeManager
import app.event.AccountUpdateEvent
import app.event.CarListEvent
import app.event.CarManageEvent
import app.event.CarManageHolder
import app.event.DeviceUpdateEvent
import app.event.TypedEvent
import app.community.api.UserRepository
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseFragmentNew
import com.vallaren.cloud.databinding.MyInfoMainFragmentBinding
import com.vallaren.cloud.event.ClearCacheEvent
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceBean
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.achievement.bean.MedalBean
import com.vallaren.cloud.modules.achievement.bean.UserAchievement
import com.vallaren.cloud.store.ShareSwitchStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.system.SettingsActivity
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.utils.DensityUtil
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.ShapeDrawableFactory

/**
 * The main screen's "my info" tab: the user header (profile, relation counts, achievements), the
 * service menu, the list of the user's devices and the footer with the beta activities. The
 * header, the menu and the footer are the list's header and footer views.
 */
class MyInfoFragmentV4 : BaseFragmentNew(), View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    val logTag = "MyInfoFragmentV4"

    lateinit var myInfoHeaderLayout: MyInfoHeaderLayout
        private set
    private lateinit var viewBinding: MyInfoMainFragmentBinding
    private lateinit var serviceFunctionLayout: MyInfoServiceFunctionLayout
    private lateinit var footerLayout: MyInfoFooterLayout
    private val deviceListAdapter = DeviceListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = MyInfoMainFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val inflater = LayoutInflater.from(view.context)
        val listView = viewBinding.myCarListView
        myInfoHeaderLayout = inflater.inflate(R.layout.my_info_main_header_layout, listView, false) as MyInfoHeaderLayout
        serviceFunctionLayout = inflater.inflate(R.layout.my_info_main_service_function_layout, listView, false) as MyInfoServiceFunctionLayout
        footerLayout = inflater.inflate(R.layout.my_info_main_footer_layout, listView, false) as MyInfoFooterLayout
        listView.addHeaderView(myInfoHeaderLayout, null, false)
        listView.addHeaderView(serviceFunctionLayout, null, false)
        listView.addFooterView(footerLayout, null, false)
        deviceListAdapter.setListView(listView)
        listView.adapter = deviceListAdapter
        applyColorMode(ThemeManager.getInstance().isLightMode())
    }

    override fun initListeners() {
        viewBinding.pullToRefreshLayout.setOnRefreshListener(this)
        viewBinding.scanImg.setOnClickListener(this)
        viewBinding.settingsIcon.setOnClickListener(this)
    }

    override fun initData() {
        reloadData()
    }

    override fun onClick(v: View) {
        val context = v.context
        when (v.id) {
            R.id.scanImg -> {
                if (!LoginGuard.needLogin(context)) {
                    NavigationUtils.openScanQrCodeDefault(context)
                }
            }
            R.id.settingsIcon -> startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        reloadData()
        finishRefresh(pullToRefreshLayout)
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
        finishRefresh(pullToRefreshLayout)
    }

    /**
     * Reloads what the tab shows for the current user: the name, the profile counts, the
     * achievements, the devices and the beta activities. A logged-out user gets the name prompt
     * and the bind-device row only.
     */
    fun reloadData() {
        if (!this::viewBinding.isInitialized) {
            return
        }
        myInfoHeaderLayout.refreshNameAndGender()
        updateMessageBadge()
        val session = UserSessionStore.getInstance()
        if (!session.isLoggedIn()) {
            myInfoHeaderLayout.refreshRelationCounts(null)
            footerLayout.clearBetaActivity()
            showDevices(emptyList())
            return
        }
        val uid = session.uid
        UserRepository.getInstance().getUserProfile(uid, UserInfoCallback(this))
        AccountManager.getUserAchievement(uid, object : RequestCallback<UserAchievement>() {
            override fun onResult(result: ResultSupport<UserAchievement>) {
                val achievement = result.data
                if (isAdded && achievement != null) {
                    myInfoHeaderLayout.updateAchievement(achievement)
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.log(logTag, "getUserAchievement fail: $msg")
            }
        })
        footerLayout.loadBetaActivities(this)
        loadDevices()
    }

    private fun loadDevices() {
        CarManager.getMyDevices(object : RequestCallback<List<MyDeviceBean>>() {
            override fun onResult(result: ResultSupport<List<MyDeviceBean>>) {
                if (isAdded) {
                    showDevices(DeviceListHelper.mergeDevices(result.data ?: emptyList(), deviceListAdapter.items))
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.log(logTag, "getMyDevices fail: $msg")
            }
        })
    }

    /** An empty list shows the bind-device row alone. */
    private fun showDevices(devices: List<MyDeviceBean>) {
        if (devices.isEmpty()) {
            val bindRow = MyDeviceBean()
            bindRow.snId = "DEVICE_INVALIDATE_SN"
            deviceListAdapter.setItems(listOf(bindRow))
        } else {
            deviceListAdapter.setItems(devices)
        }
    }

    /**
     * The message entry shows a red dot while the new-message flag (16) of ShareSwitchStore is set.
     */
    fun updateMessageBadge() {
        if (!this::serviceFunctionLayout.isInitialized) {
            return
        }
        val hasNew = UserSessionStore.getInstance().isLoggedIn() && ShareSwitchStore.getInstance().isFlagSet(16)
        val messageButton = serviceFunctionLayout.findViewById<TextView>(R.id.mineMessageBtn)
        val dot = if (hasNew) {
            val size = DensityUtil.dp2px(messageButton.context, 8f)
            ShapeDrawableFactory.createCornerDrawable(size / 2f, ContextCompat.getColor(messageButton.context, R.color.niu_red))
                .apply { setBounds(0, 0, size, size) }
        } else {
            null
        }
        messageButton.setCompoundDrawables(null, null, dot, null)
    }

    fun applyColorMode(isLightMode: Boolean) {
        if (!this::viewBinding.isInitialized) {
            return
        }
        viewBinding.myInfoRootView.setBackgroundResource(if (isLightMode) R.color.color_EDF1F7 else R.color.color_232938)
        myInfoHeaderLayout.applyLightMode(isLightMode)
        serviceFunctionLayout.applyTheme(isLightMode)
        footerLayout.applyLightMode(isLightMode)
        deviceListAdapter.notifyDataSetChanged()
    }

    fun onDeviceListEvent(event: CarListEvent) {
        Logger2.info(logTag, "onDeviceListEvent: byRefresh = " + event.isByRefresh)
        if (this::viewBinding.isInitialized && UserSessionStore.getInstance().isLoggedIn()) {
            loadDevices()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearCacheEvent(event: ClearCacheEvent) {
        reloadData()
    }

    /** The nickname (0x01), the avatar (0x80) and the gender (0x10) are redrawn when they changed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUpdateSuccess(event: AccountUpdateEvent) {
        if (!this::viewBinding.isInitialized) {
            return
        }
        if (event.type and 0x01 != 0) {
            myInfoHeaderLayout.refreshNickname()
        }
        if (event.type and 0x10 != 0) {
            myInfoHeaderLayout.refreshGender()
        }
        if (event.type and 0x80 != 0) {
            myInfoHeaderLayout.refreshNameAndGender()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePropChangedEvent(event: DeviceUpdateEvent) {
        onDeviceListEvent(CarListEvent(0, "", true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceOwnerChangedEvent(event: CarManageEvent) {
        onDeviceListEvent(CarListEvent(0, "", true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmartServiceStatusRefreshEvent(event: CarManageHolder) {
        onDeviceListEvent(CarListEvent(0, "", true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDataUnitChangedEvent(event: TypedEvent) {
        if (event.type == 1 && this::viewBinding.isInitialized) {
            myInfoHeaderLayout.refreshSaveResValues()
        }
    }

    /**
     * A new medal that the header queued (sticky) opens its detail page once, then leaves the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun autoOpenNewAchievement(medalBean: MedalBean) {
        EventBus.getDefault().removeStickyEvent(medalBean)
        val context = context ?: return
        NavigationUtils.openAchievementDetail(context, medalBean, true)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
