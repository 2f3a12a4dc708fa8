/*
 * Shows a user's community profile page: a collapsible header with background, avatar, gender,
 * nickname, signature, IP location, counters, identity tags and badges, above a pager whose tabs
 * come from the server. initViews reads the target uid from the intent and sets isSelf before
 * anything else, because every loader and click handler branches on userId and isSelf. refresh
 * loads the profile, tab list and badges. bindUserInfo fills the header and stores followType,
 * blackStatus, reportStatus and qrContent for later dialogs and clicks. On your own page, tapping
 * the background runs a pick or camera, upload, then update chain; on another user's page the
 * title bar opens follow, block and report actions.
 */
package com.vallaren.cloud.modules.community.myself

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.common.clipImg.ClipImageController
import com.vallaren.cloud.databinding.NiutronZoneMainActivityBinding
import com.vallaren.cloud.dialog.BottomViewDialog
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.PhotoTypeListener
import com.vallaren.cloud.dialog.SelectPhotoTypeDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.modules.achievement.bean.UserAchievement
import com.vallaren.cloud.base.MFFragmentPagerAdapter
import com.vallaren.cloud.base.BaseFragmentNew
import com.vallaren.cloud.modules.community.myself.bean.BlackUserBean
import com.vallaren.cloud.modules.community.myself.bean.Identity
import com.vallaren.cloud.modules.community.myself.bean.UserInfoBean
import com.vallaren.cloud.modules.community.myself.bean.UserPostsTabBean
import com.vallaren.cloud.modules.community.myself.businesscard.PersonalCardActivity
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.ColorUtils
import com.vallaren.cloud.utils.IpCityUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.loginClick
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.NetworkUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.ThreadUtils
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.loadImageWithCallbacks
import com.vallaren.widget.util.loadImage as loadImageWithPlaceholder
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import com.vallaren.image.ImageLoader
import com.vallaren.cloud.store.LoginManager
import app.common.LanguageManager
import app.community.api.UserRepository
import app.event.AccountUpdateEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import eventbus.LiveBus as MessageBus
import log.Logger2
import me.nereo.multi_image_selector.bean.Image
import me.nereo.multi_image_selector.niu.ImagePickHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.config.ThemeManager
import app.toast2.ToastUtils
import kotlin.math.abs
import kotlin.math.min

/**
 * Header views are registered with this activity as their listener in setEventListener, so all
 * header taps arrive in onClick and are routed by view id.
 */
class NiutronZoneMainActivity : BaseRequestPermissionActivity(), View.OnClickListener, PageStatistic {
    companion object {
        /**
         * The target uid goes under the "id" extra that initViews reads; launching without it
         * makes the page fall back to the signed-in user's own uid.
         */
        fun launch(context: Context, uId: String) {
            context.startActivity(NavigationUtils.createIntentForClass(context, NiutronZoneMainActivity::class.java)
                .putExtra("id", uId))
        }
    }

    private lateinit var binding: NiutronZoneMainActivityBinding

    /**
     * Set from the profile response; when true, the report row in the bottom sheet is hidden.
     */
    private var isOfficial = false
    /**
     * Checked when the report row is tapped: only 0 opens the report screen, and any other value
     * shows a toast instead.
     */
    private var reportStatus = 0 //是否被举报过，0是未被举报
    private var pagerAdapter: MFFragmentPagerAdapter? = null
    /**
     * The five fragment fields stay null until the first tab list arrives, and setupTabs replaces
     * them with new instances on every tab reload.
     */
    private var dynamicFragment: ZoneDynamicFragment? = null
    private var articleFragment: ZoneArticleFragment? = null
    private var collectFragment: ZoneCollectFragment? = null
    private var circleFragment: ZoneCircleFragment? = null
    private var activitiesFragment: ZoneActivityiesFragment? = null

    /**
     * Starts from the "currentItem" extra, follows the pager while it scrolls, and is applied
     * again whenever setupTabs rebuilds the pager.
     */
    private var currentTab = 0
    /**
     * Null until the first profile response; the message icon does nothing while it is null.
     */
    private var userInfo: UserInfoBean? = null
    /**
     * Derived from the loaded background bitmap; while the header is expanded, setDarkMode
     * receives its negation.
     */
    private var isLightBackground = false // 背景是否为浅色?

    internal val TAG = "NiutronZoneMainActivityTag"

    private var userId = ""
    /**
     * Decides which controls exist: QR and edit icons on your own page, message, follow and
     * more-menu on other users' pages.
     */
    private var isSelf = true
    private var avatarUrl = ""

    /**
     * The code treats 2 and 3 alike as already following; any other value counts as not following.
     */
    internal var followType = 1//是否关注，1=未关注，2=已关注，3=相互关注
    /**
     * 2 and 4 are treated as blocked by the dialog and by blackUser; any other value counts as not
     * blocked.
     */
    private var blackStatus = 1//是否是黑名单用户，1=非黑名单，2/4=黑名单
    /**
     * The block dialog texts are filled while the bottom sheet is built and read later when its
     * block row is tapped.
     */
    private var dialogTitle = ""
    private var dialogMessage = ""
    private var nickName = ""   // 昵称
    private var signature = "" //个性签名

    //AppBarLayout是否展开
    private var isExpanded = true

    //上传背景图用到
    private var pickedImagePath = ""

    //设置二维码信息
    private var qrContent = "https://www.vendor.example"

    override fun getTitleBarText(): String {
        return ""
    }

    /**
     * The title bar is set up before the layout is inflated and returned as the content view.
     */
    override fun createContentView(): View {
        initTitleBar()
        binding = NiutronZoneMainActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        applyStatusBarStyle()
        // The status bar style is applied on both sides of super.initViews, so the last call wins
        // over anything the base setup changes.
        super.initViews()
        applyStatusBarStyle()

        // A logged-out user sees a toast and the page closes, and the return skips all listener,
        // intent and bus setup.
        if (!LoginManager.getInstance().isLoggedIn) {
            ToastUtils.showToast(R.string.A2_1_Title_09_20)
            finish()
            return
        }

        // 背景色也默认为深色
        setDarkMode(!isLightBackground)

        // Needed for onAccountUpdateSuccess; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        //设置抽屉拖动监听
        binding.appBarLayout.post {
            // Runs in a posted block so it executes after the first layout pass; the behavior is
            // cast as nullable and the drag callback is set only if one exists.
            val layoutParams = binding.appBarLayout.layoutParams
            val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
            if (behavior != null) {
                behavior.setDragCallback(AppBarDragCallback())
            }
        }
        //设置折叠效果监听，1=正常显示，2=折叠显示
        var oldMode = 0
        // Maps the collapse amount to tenths, from 0 to 10. For example, with totalScrollRange 500
        // an offset of -150 gives 3, which is mode 1 (normal), while -200 gives 4, which is mode 2
        // (collapsed); so the bar switches once 40% of the range is scrolled away.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percent = (abs(verticalOffset) * 10.0f / appBarLayout.totalScrollRange).toInt()
            val newMode: Int = if (percent < 4) 1 else 2
            if (Logger2.isEnabled()) {
                Logger2.d("addOnOffsetChangedListener",
                    "percent--" + percent + "---verticalOffset--" + verticalOffset
                            + "   newMode=" + newMode)
            }
            // oldMode starts at 0, so the first offset callback always applies a style; after
            // that, restyling happens only when the mode changes, not on every pixel.
            if (oldMode != newMode) {
                oldMode = newMode
                when(oldMode) {
                    // Collapsed: white bar with gray icons and setDarkMode(true), whatever the
                    // background brightness is.
                    2 -> { // 折叠显示
                        //设置背景色
                        titleBarView?.setBackgroundColor(ContextCompat.getColor(this@NiutronZoneMainActivity, R.color.white))
                        setTitleBarLeftIcon(R.mipmap.icon_back_gray)//设置黑色返回键
                        if (isSelf){
                            setTitleBarRightIcon(R.mipmap.ic_user_qrcode_gray)//设置黑色二维码键
                        }else{
                            setTitleBarRightIcon(R.mipmap.ic_title_more)//设置黑色更多键
                        }
                        setDarkMode(true)
                    }
                    // Expanded: a transparent bar over the image with white icons, and the status
                    // bar mode follows the measured background brightness again.
                    1 -> { // 正常显示
                        //设置背景色
                        titleBarView?.setBackgroundColor(ContextCompat.getColor(this@NiutronZoneMainActivity, R.color.transparent))
                        setTitleBarLeftIcon(R.mipmap.icon_back_white)//设置白色返回键
                        if (isSelf){
                            setTitleBarRightIcon(R.mipmap.ic_user_qrcode)//设置白色二维码键
                        }else{
                            setTitleBarRightIcon(R.mipmap.icon_more_white)//设置白色更多键
                        }
                        setDarkMode(!isLightBackground)
                    }
                }
            }
        })

        // Both listeners end the indicator at once, without waiting for the asynchronous reloads
        // they start.
        binding.pullToRefreshLayout.setOnRefreshListener {
            refreshAllTabs()
            binding.pullToRefreshLayout.finishRefresh()
        }
        binding.pullToRefreshLayout.setOnLoadMoreListener {
            onLoadMore()
            binding.pullToRefreshLayout.finishLoadMore()
        }
        //取本地信息判断是否是自己的主页
        val selfUid = UserSessionStore.instance.uid
        // A missing extra means your own uid, which makes the page your own.
        userId = intent.getStringExtra("id") ?: selfUid
        currentTab = intent.getIntExtra("currentItem", 0)
        isExpanded = intent.getBooleanExtra("isExpanded", true)
        Logger2.d("getStringExtra", "selfUid--" + selfUid + "--EXTRA_ID--" + userId)

        // An empty session uid never counts as a match, so own-page controls need a real signed-in
        // uid equal to the target.
        isSelf = selfUid.isNotEmpty() && selfUid == userId
        if (isSelf) {
            binding.editUserInfoBtn.setImageResource(R.mipmap.icon_edit_info)
            setTitleBarRightIcon(R.mipmap.ic_user_qrcode)//设置白色二维码键
            binding.msgIv.gone()
        } else {
            binding.editUserInfoBtn.setImageResource(R.mipmap.icon_focus_user)
            setTitleBarRightIcon(R.mipmap.icon_more_white)
            binding.msgIv.visible()
            binding.userNameTv.setPadding(0, 0, DensityUtil.dp2px(applicationContext, 80f), 0)
        }

        // Only on other users' pages, and only after the profile has loaded, does the IM check
        // run; its result goes to ImCheckCallback, which holds this activity.
        binding.msgIv.loginClick {
            if (!isSelf && userInfo != null) {
                UserRepository.getInstance().checkImChat(userId, ImCheckCallback(this@NiutronZoneMainActivity))
            }
        }
    }

    /**
     * 打开与该用户的私信
     */
    internal fun openChatWithUser() {
        // If IM is already connected the session opens at once; otherwise a loading dialog waits
        // for the login callback. That callback ignores the finishing activity, and then dismisses
        // the loading dialog and opens the session on the UI thread.
        if (AppRouter.instance.isImConnected()) {
            AppRouter.instance.openImSession(this, userId)
        } else {
            showLoadingDialog()
            AppRouter.instance.addLoginCallback(object : Consumer<Boolean> {
                override fun accept(isLogin: Boolean) {
                    if (isFinishing) {
                        return
                    }
                    runOnUiThread {
                        dismissLoading()
                        AppRouter.instance.openImSession(this@NiutronZoneMainActivity, userId)
                    }
                }
            })
        }
    }

    /**
     * Code 2 opens the camera through ClipImageController; any other code opens the album picker.
     * onClick calls this directly with 2 or 1 when the permission is already present.
     */
    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        if (reqCode == 2) {
            ClipImageController.getInstance(this@NiutronZoneMainActivity).openCamera()
        } else {
            pickImage()
        }
    }

    /**
     * Fires for events posted on the main thread, including the one bindUserInfo posts for your
     * own profile, and reloads the profile and all tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUpdateSuccess(event: AccountUpdateEvent) {
        loadUserInfo()
        refreshAllTabs()
    }

    /**
     * Reloads the tab list, which later replaces the fragments through setupTabs, and also
     * refreshes the current fragment instances straight away; the collect tab is refreshed only on
     * your own page.
     */
    private fun refreshAllTabs() {
        loadUserPostsTabs()
        dynamicFragment?.onRefresh()
        articleFragment?.onRefresh()
        if (isSelf) {
            collectFragment?.onRefresh()
        }
        circleFragment?.onRefresh()
        activitiesFragment?.onRefresh()
    }

    /**
     * 用户资料
     */
    private fun loadUserInfo() {
        // Responses that arrive after the activity is finishing are dropped, null data is ignored,
        // and failures are only logged, so the header keeps whatever it showed before.
        Logger2.d("getStringExtra", "main--uid--" + userId + "--mSelf--" + isSelf)
        UserRepository.getInstance().getUserProfile(userId, object : RequestCallback<UserInfoBean>() {
            override fun onResult(result: ResultSupport<UserInfoBean>) {
                if (isFinishing) {
                    return
                }
                if (result.data != null) {
                    bindUserInfo(result.data!!)
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.w(TAG, "getUsersInfoApi fail: $msg")
            }
        })
    }

    /**
     * 填充用户资料
     *
     * @param userInfo 用户资料
     */
    private fun bindUserInfo(userInfo: UserInfoBean) {
        // Kept so the message icon knows the profile has loaded.
        this.userInfo = userInfo
        //用户背景图
        if (ImageUtils.isNetworkUrl(userInfo.background_image)) {
            val newUrl = ImageUtils.buildImageUrlBySize(userInfo.background_image,
                binding.userBackgroundIv.layoutParams.height)
            binding.userBackgroundIv.loadImageWithCallbacks(newUrl,
                {
                    ThreadUtils.execute {
                        val bitmap = ScreenShotUtils.captureViewBitmap(binding.userBackgroundIv)
                        isLightBackground = ColorUtils.isLightBitmap(this@NiutronZoneMainActivity, bitmap, true)
                        runOnUiThread {
                            setDarkMode(!isLightBackground)
                        }
                    }
                }, { },
                R.mipmap.zone_user_default_bg)
        } else {
            binding.userBackgroundIv.setImageResource(R.mipmap.zone_user_default_bg)
        }
        avatarUrl = userInfo.user_profile_photo
        //用户头像
        binding.userHeadPortraitIv.loadImageWithPlaceholder(
            ImageUtils.buildImageUrlBySize(avatarUrl, binding.userHeadPortraitIv.layoutParams.height),
            R.mipmap.ic_default_avatar)
        //用户性别
        when (userInfo.user_gender) {
            "0" -> {
                // Only "0", "1" and "2" are handled; any other value leaves the icon as the
                // previous bind set it.
                binding.userGenderIv.visibility = View.GONE
            }
            "1" -> {
                binding.userGenderIv.visibility = View.VISIBLE
                binding.userGenderIv.setImageResource(R.mipmap.icon_gender_male)
            }
            "2" -> {
                binding.userGenderIv.visibility = View.VISIBLE
                binding.userGenderIv.setImageResource(R.mipmap.icon_gender_female)
            }
        }
        //用户昵称
        nickName = userInfo.user_nick_name
        // An empty nickname shows a placeholder string; the same fallback is used in the block
        // dialog title.
        binding.userNameTv.text = nickName.ifEmpty { resources.getString(R.string.B26_Title_02_36) }
        //用户个性签名
        signature = userInfo.user_signature
        // Your own page shows a prompt text when the signature is empty; other users' pages use
        // INVISIBLE when it is empty, so the row keeps its space.
        if (isSelf) {
            binding.userPersonalSignatureTv.text =
                signature.ifEmpty { resources.getString(R.string.Text_1940_L) }
        } else {
            binding.userPersonalSignatureTv.text = signature
            Logger2.d("userPersonalSignatureTv", "user_signature---" + signature)
            binding.userPersonalSignatureTv.visibility = if (signature.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }

        //ip
        binding.userPersonalIP.text = IpCityUtils.format(userInfo.ipCity, this)
        //IP说明
        binding.ivIpInfo.setMultiClick {
            // The click handler is installed again on every bind, and it builds a one-button
            // explanation dialog with fixed colors and a bold confirm button.
            val dialog = OneButtonMsgDialog(this@NiutronZoneMainActivity)
            dialog.setTitle(R.string.Text_2507_L)
            dialog.setMessageText(R.string.Text_2508_L)
            dialog.setConfirmText(R.string.Text_1133_L)
            dialog.applyDarkMode(ThemeManager.getInstance().isDarkMode())
            dialog.messageView.setTextColor(DisplayViewUtils.getColorCompat(this@NiutronZoneMainActivity, R.color.main_grey_txt_color))
            dialog.setConfirmTextColor(DisplayViewUtils.getColorCompat(this@NiutronZoneMainActivity, R.color.i_blue))
            dialog.confirmButton.typeface = Typeface.DEFAULT_BOLD
            dialog.setThemeSyncEnabled(false)
            dialog.show()
        }

        // These values are read later by updateFollowIcon, showFollowBlackDialog, the edit button
        // and blackUser.
        followType = userInfo.follow_type // 被关注人的关注状态
        isOfficial = userInfo.is_official
        blackStatus = userInfo.isBlack // 是否在黑名单
        reportStatus = userInfo.reportStatus
        Logger2.d("reportStatus", "reportStatus---$reportStatus")
        //关注状态
        updateFollowIcon(followType)

        binding.watchCounterTv.text = DisplayViewUtils.formatCount(userInfo.follow_count, applicationContext)
        binding.fansCounterTv.text = DisplayViewUtils.formatCount(userInfo.fans_count, applicationContext)
        binding.zanCounterTv.text = DisplayViewUtils.formatCount(userInfo.like_count, applicationContext)

        // 用户标签信息
        val userIdentityList = userInfo.identity
        // The container is cleared at once but refilled only after 300 ms, and the refill is
        // skipped if the activity is finishing by then.
        if (userIdentityList != null && userIdentityList.size > 0) {
            binding.userTagLayout.visibility = View.VISIBLE
            binding.userTagLayout.removeAllViews()
            binding.appBarLayout.postDelayed({ if (!isFinishing) fillIdentityTags(userIdentityList) }, 300)
        } else {
            binding.userTagLayout.visibility = View.GONE
        }
        // Replaces the default content that openPersonalCard passes on.
        qrContent = userInfo.my_qrcode
        //更新本地缓存
        if (isSelf) {
            // Bits are OR-ed per changed field: a new nickname and gender give 1 or 0x10 = 0x11,
            // which is greater than 0, so an event is posted. Because this activity also
            // subscribes, the event calls loadUserInfo again; on that second pass the store
            // already matches, so changeType stays 0 and the loop ends. A change to the signature
            // alone updates the store but posts nothing.
            var changeType = 0
            val settings = UserSessionStore.instance
            if (userInfo.user_nick_name != null &&
                !TextUtils.equals(userInfo.user_nick_name, settings.nickname)){
                changeType = changeType or 1
                settings.nickname = userInfo.user_nick_name
            }
            if (userInfo.user_profile_photo != null &&
                !TextUtils.equals(userInfo.user_profile_photo, settings.headImg)) {
                changeType = changeType or 0x80
                settings.headImg = userInfo.user_profile_photo
            }
            if (userInfo.user_gender != null && !TextUtils.equals(
                    userInfo.user_gender,
                    settings.gender
                )
            ) {
                changeType = changeType or 0x10
                settings.gender = userInfo.user_gender
            }
            if (userInfo.user_signature != null && !TextUtils.equals(
                    userInfo.user_signature,
                    settings.personalSignature
                )
            ) {
                settings.personalSignature = userInfo.user_signature
            }
            Logger2.i("update changeType", "update changeType=$changeType")
            if (changeType > 0) {
                EventBus.getDefault().post(AccountUpdateEvent(changeType))
            }
        }
    }

    /**
     * 填充个人标签
     *
     * @param userIdentityList 标签列表
     */
    private fun fillIdentityTags(userIdentityList: List<Identity>) {
        // Identities whose icon is not a network URL are skipped entirely, name included; each
        // remaining one gets a freshly inflated item view with icon and name, appended to the
        // container.
        if (Logger2.isEnabled()) {
            Logger2.d(TAG, "fillTags userIdentityList---" + JsonUtils2.toJson(userIdentityList))
        }
        for (i in userIdentityList.indices) {
            val identity = userIdentityList[i]
            if (ImageUtils.isNetworkUrl(identity.icon_image)) {
                val inflater = LayoutInflater.from(this)
                val itemView = inflater.inflate(R.layout.zone_main_tag_item, null, false)
                val tagIv = itemView.findViewById<ImageView>(R.id.tagIv)
                tagIv.loadImage(ImageUtils.buildImageUrlBySize(identity.icon_image,
                    tagIv.layoutParams.height))
                val tagNameTv = itemView.findViewById<TextView>(R.id.tagNameTv)
                tagNameTv.text = identity.type_name
                binding.userTagLayout.addView(itemView)
            }
        }
    }

    /**
     * 拉取用户勋章
     */
    private fun loadAchievements() {
        // A failure, null data or an empty badge list hides the badge row. Otherwise the count
        // shows the full list size, while at most 5 icons are loaded for Chinese and 4 otherwise.
        // For example, 7 badges in English show "7" and fill placeholders 0 to 3, leaving the
        // fifth untouched. Every icon is requested at the first placeholder's size.
        UserApi.getUserAchievement(userId, object : RequestCallback<UserAchievement>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.w(TAG, "getUserAchievement fail, $msg")
                binding.achievementLayout.visibility = View.GONE
            }

            override fun onResult(result: ResultSupport<UserAchievement>) {
                if (isFinishing) {
                    return
                }
                Logger2.d(TAG, "getUserAchievement success")
                if (result.data == null) {
                    binding.achievementLayout.visibility = View.GONE
                    return
                }
                val achievement = result.data
                if (achievement != null) {
                    val badgelist = achievement.getBadgelist()
                    if (badgelist == null || badgelist.size == 0) {
                        binding.achievementLayout.visibility = View.GONE
                        return
                    }
                    val width = binding.achievementPlaceholder1.layoutParams.width
                    val height = binding.achievementPlaceholder1.layoutParams.height
                    binding.achievementLayout.visibility = View.VISIBLE
                    binding.achievementCountTv.text = badgelist.size.toString()
                    val placeHolders =
                        SparseArray<ImageView>(5)
                    placeHolders.put(0, binding.achievementPlaceholder1)
                    placeHolders.put(1, binding.achievementPlaceholder2)
                    placeHolders.put(2, binding.achievementPlaceholder3)
                    placeHolders.put(3, binding.achievementPlaceholder4)
                    placeHolders.put(4, binding.achievementPlaceholder5)
                  val maxCount = if (LanguageManager.isChinese()) {
                      min(5, badgelist.size)
                    }  else {
                      min(4, badgelist.size)
                    }
                    for (i in 0 until maxCount) {
                        ImageLoader.instance().loadImage(this@NiutronZoneMainActivity,
                            ImageUtils.buildImageUrlWithSize(badgelist[i].getMiddlesize(), width, height), placeHolders.get(i))
                    }
                }
            }
        })
    }

    /**
     * Passes qrContent under the "QRCODE" extra.
     */
    private fun openPersonalCard() {
        val intent = Intent(this, PersonalCardActivity::class.java)
        val bundle = Bundle()
        bundle.putString("QRCODE", qrContent)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Builds a bottom sheet with follow, block, report and cancel rows. Each row closes the sheet
     * before acting, and its texts come from the status fields as they are when the sheet opens.
     */
    private fun showFollowBlackDialog() {
        val shareTypeDialogView = LayoutInflater.from(this).inflate(R.layout.layout_zone_follow_black_dialog, null)
        val shareTypeDialog = BottomViewDialog(this, shareTypeDialogView)
        val followStatusTv = shareTypeDialogView.findViewById<TextView>(R.id.tv_follow_status)
        if (followType == 2 || followType == 3) { //已关注
            followStatusTv.text = resources.getString(R.string.Text_1028_L)
        } else {
            followStatusTv.text = resources.getString(R.string.E_297_C_8)
        }
        followStatusTv.setOnClickListener { v ->
            shareTypeDialog.dismiss()
            // Already following shows a confirm dialog handled by ConfirmDialogListener; otherwise
            // followUser runs directly.
            if (followType == 2 || followType == 3) { //已关注
                val twoButtonDialog = TwoButtonDialog(this@NiutronZoneMainActivity).apply { setDefaultStyle() }
                twoButtonDialog.setTitle(R.string.Text_1925_L)
                twoButtonDialog.setButtonClickListener(ConfirmDialogListener(this@NiutronZoneMainActivity))
                twoButtonDialog.show()
            } else {
                followUser()
            }
        }
        val blackStatusTv = shareTypeDialogView.findViewById<TextView>(R.id.tv_black_status)
        Logger2.d("is_black_user", "is_black---$blackStatus")
        // The title, message and row label chosen here are stored in the fields so that the block
        // row's click handler shows the matching confirm dialog.
        if (blackStatus == 2|| blackStatus == 4) {//已拉黑
            blackStatusTv.text = resources.getString(R.string.Text_1184_L)
            dialogTitle = String.format(getString(R.string.Text_1121_L), nickName.ifEmpty { resources.getString(R.string.B26_Title_02_36) })
            dialogMessage = getString(R.string.Text_1122_L)
        } else {//未拉黑
            blackStatusTv.text = resources.getString(R.string.Text_1022_L)
            dialogTitle = String.format(getString(R.string.Text_1123_L), nickName.ifEmpty { resources.getString(R.string.B26_Title_02_36) })
            dialogMessage = getString(R.string.Text_1936_L)
        }
        blackStatusTv.setOnClickListener { v ->
            shareTypeDialog.dismiss()
            val twoButtonMsgDialog = TwoButtonMsgDialog(this@NiutronZoneMainActivity)
            twoButtonMsgDialog.setTitle(dialogTitle)
            twoButtonMsgDialog.setMessage(dialogMessage)
            twoButtonMsgDialog.setMessageGravity(Gravity.LEFT)
            twoButtonMsgDialog.setThemeSyncEnabled(false)
            if (blackStatus == 2|| blackStatus == 4) {
                twoButtonMsgDialog.setLeftButtonColor(R.color.color_426bf2)
            } else {
                twoButtonMsgDialog.setLeftButtonColor(R.color.color_7C828C)
            }
            twoButtonMsgDialog.setRightButtonColor(R.color.color_2c2d2e)
            // The confirm button is handled by SecondConfirmDialogListener, which holds this
            // activity.
            twoButtonMsgDialog.setButtonClickListener(SecondConfirmDialogListener(this@NiutronZoneMainActivity))
            twoButtonMsgDialog.show()
        }
        val cancelTv = shareTypeDialogView.findViewById<TextView>(R.id.tv_cancel_dialog)
        cancelTv.setOnClickListener {
            shareTypeDialog.dismiss()
        }
        val reportStatusTv = shareTypeDialogView.findViewById<TextView>(R.id.tv_report_status)
        reportStatusTv.visibility = if (isOfficial) View.GONE else View.VISIBLE
        // The report row is hidden for official accounts; it opens the report screen only while
        // reportStatus is 0.
        reportStatusTv.setOnClickListener { v ->
            shareTypeDialog.dismiss()
            //未举报才可以举报
            if (reportStatus == 0) {
                ReportUserActivity.start(this@NiutronZoneMainActivity, userId)
            } else {
                ToastUtils.show(getString(R.string.Text_1938_L))
            }
        }
        shareTypeDialog.show()
    }

    /**
     * 关注
     */
    internal fun followUser() {
        // Shows the loading dialog, wraps the follow request flow in FollowUserMapFlow with this
        // activity, and hands errors to FollowUserErrorHandler. onCompletion dismisses the loading
        // dialog after success or error, and the flow is collected in lifecycleScope. The same
        // call is used whether or not the user is currently followed.
        showLoadingDialog()
        FollowUserMapFlow(UserRepository.getInstance().followUser(userId), this)
            .catch(FollowUserErrorHandler())
            .onCompletion {
                dismissLoading()
            }.launchIn(lifecycleScope)
    }

    /**
     * 拉黑/取消拉黑
     */
    internal fun blackUser() {
        // After a response, status 2 or 4 shows the blocked toast and any other status the
        // unblocked toast, and the status is stored so the next sheet shows the opposite action.
        // Null data leaves blackStatus unchanged. Responses after finishing are dropped.
        showLoadingDialog()
        UserRepository.getInstance().blockUser(userId, object : RequestCallback<BlackUserBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }
            override fun onResult(result: ResultSupport<BlackUserBean>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                result.data?.let {
                    if (it.status == 2 || it.status == 4) {
                        ToastUtils.show(resources.getString(R.string.Text_1120_L))
                    } else {
                        ToastUtils.show(resources.getString(R.string.Text_1935_L))
                    }
                    blackStatus = it.status
                }
            }
        })
    }

    /**
     * Does nothing on your own page. On others, 2 shows the followed icon, 3 the mutual icon, and
     * null or any other value the follow icon.
     */
    internal fun updateFollowIcon(followType: Int?) {
        Logger2.d("setFollowType", "followType---$followType")
        if (!isSelf) {
            if (followType != null && followType == 2) {
                binding.editUserInfoBtn.setImageResource(R.mipmap.icon_focused_user)
            } else if (followType != null && followType == 3) {
                binding.editUserInfoBtn.setImageResource(R.mipmap.icon_focused_each_user)
            } else {
                binding.editUserInfoBtn.setImageResource(R.mipmap.icon_focus_user)
            }
        }
    }

    /**
     * 设置ViewPage并且加载Fragment
     *
     * @param beanList 主页内容TAB列表
     */
    private fun setupTabs(beanList: List<UserPostsTabBean>) {
        // Creates new fragments on every call and adds them in the order the server lists the tab
        // types 1 to 5. Each tab title is the count, a space and the name; for example, num 12
        // with name "Posts" gives "12 Posts".
        val listFragment = ArrayList<BaseFragmentNew>()
        binding.tabStrip.setTypeface(Typeface.DEFAULT)
        dynamicFragment = ZoneDynamicFragment.newInstance(userId, isSelf)
        articleFragment = ZoneArticleFragment.newInstance(userId, isSelf)
        // The collect fragment takes no isSelf flag, unlike the other four.
        collectFragment = ZoneCollectFragment.newInstance(userId)
        circleFragment = ZoneCircleFragment.newInstance(userId, isSelf)
        activitiesFragment = ZoneActivityiesFragment.newInstance(userId, isSelf)
        val titles: MutableList<String> = ArrayList()
        for (postsTabBean in beanList) {
            when (postsTabBean.type) {
                1 -> {
                    listFragment.add(articleFragment!!)
                }
                2 -> {
                    listFragment.add(dynamicFragment!!)
                }
                3 -> {
                    listFragment.add(activitiesFragment!!)
                }
                4 -> {
                    listFragment.add(collectFragment!!)
                }
                5 -> {
                    listFragment.add(circleFragment!!)
                }
            }
            titles.add(postsTabBean.num.toString() + " " + postsTabBean.name)
        }
        pagerAdapter = MFFragmentPagerAdapter(supportFragmentManager,
            listFragment,
            titles.toTypedArray())
        binding.viewPager.adapter = pagerAdapter
        // A limit equal to the page count keeps every tab's fragment alive once created.
        binding.viewPager.offscreenPageLimit = listFragment.size

        binding.tabStrip.setViewPager(binding.viewPager)
        // Reapplying the saved index keeps the same tab after a reload.
        binding.viewPager.currentItem = currentTab
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {
                Logger2.d("onPageSelected", "onPageScrolled---$position")
                // Takes the page position reported while scrolling, so currentTab tracks the page
                // being dragged as well as the settled page.
                currentTab = position
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * All three handlers use !! on the fragment fields, so they need setupTabs to have run at
     * least once before an event arrives.
     */
    private fun observeMessage() {
        // REMOVE_CONTENT reloads tabs and refreshes only the dynamic and article fragments, and
        // only when the payload is true.
        MessageBus.get<Boolean>("REMOVE_CONTENT").observe(this) { isRefresh ->
            if (isRefresh) {
                Logger2.d("observeMessage", "----REMOVE_CONTENT----")
                loadUserPostsTabs()
                dynamicFragment!!.onRefresh()
                articleFragment!!.onRefresh()
            }
        }
        // A collect change reloads the tab counts and, on your own page, the collect fragment.
        MessageBus.get<Any?>("KEY_COLLECT_ARTICLE").observe(this) {
            Logger2.d("observeMessage", "----KEY_COLLECT_ARTICLE----")
            loadUserPostsTabs()
            if (isSelf) {
                collectFragment!!.onRefresh()
            }
        }
        // REFRESH_USER_ZONE reloads the profile, the tab list and the dynamic and article
        // fragments.
        MessageBus.get<Any?>("REFRESH_USER_ZONE").observe(
            this) { o: Any? ->
            Logger2.d("observeMessage", "----REFRESH_USER_ZONE----")
            loadUserInfo()
            loadUserPostsTabs()
            dynamicFragment!!.onRefresh()
            articleFragment!!.onRefresh()
        }
    }

    /**
     * Entry point for the first load: profile, tabs and badges are fetched in parallel, and each
     * result is applied on its own.
     */
    override fun refresh() {
        if (isFinishing) {
            return
        }
        loadUserInfo()
        loadUserPostsTabs()
        loadAchievements()
    }

    /**
     * Routes header taps to onClick and starts the message-bus observers, unless the activity is
     * already finishing.
     */
    override fun setEventListener() {
        if (isFinishing) {
            return
        }
        binding.userBackgroundIv.setOnClickListener(this)
        binding.userHeadPortraitIv.setOnClickListener(this)
        binding.editUserInfoBtn.setOnClickListener(this)
        binding.llUserFollowCount.setOnClickListener(this)
        binding.llUserFansCount.setOnClickListener(this)
        binding.llUserLikeCount.setOnClickListener(this)
        binding.achievementLayout.setOnClickListener(this)
        binding.userPersonalSignatureTv.setOnClickListener(this)
        observeMessage()
    }

    /**
     * 拉取主页内容TAB
     */
    private fun loadUserPostsTabs() {
        // Failure shows the message as a toast; null data becomes an empty list, so setupTabs
        // builds a pager with no pages.
        showLoadingDialog()
        UserRepository.getInstance().getUserPostsTabs(userId, object : RequestCallback<List<UserPostsTabBean>>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<List<UserPostsTabBean>>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                setupTabs(result.data ?: arrayListOf())
            }
        })
    }

    override fun onRationaleCancelled(reqCode: Int) {
        super.onRationaleCancelled(reqCode)
    }

    // 从相册选择一张图片
    private fun pickImage() {
        // Single selection with at most one image; the first path is stored and uploaded at once.
        ImagePickHelper.getInstance().setSingleMode().setMaxCount(1).setResultCallback { list: List<Image> ->
            pickedImagePath = list[0].path
            Logger2.d("imageUrl", "imageUrl---$pickedImagePath")
            uploadPickedImage()
        }.startImageSelector(this)
    }

    private fun initImageSelector() {
        Logger2.d("imageUrl", "---initImageSelector---")
        // Registers the crop result callback with free crop turned off. onClick calls this before
        // showing the source dialog, so camera results reach uploadPickedImage.
        ClipImageController.getInstance(this).setFreeCrop(false).onResult { path ->
            pickedImagePath = path
            Logger2.d("imageUrl", "imageUrl---$pickedImagePath")
            uploadPickedImage()
        }
    }

    /**
     * Uploads the chosen file; only a non-null, non-empty returned string goes on to
     * updateBackground.
     */
    private fun uploadPickedImage() {
        showLoadingDialog()
        UserRepository.getInstance().uploadImage(pickedImagePath, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.e("imageUrl", "upLoadInfo onError--> $status, $msg")
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.d("imageUrl", "uploadImage success--> " + result.data)
                if (result.data != null && result.data!!.isNotEmpty()) {
                    updateBackground(result.data!!)
                }
            }
        })
    }

    /**
     * Sends a one-entry map under "background". On success the new image is loaded into the
     * header, but the brightness check is not run again, so isLightBackground keeps its old value.
     */
    private fun updateBackground(b: String) {
        showLoadingDialog()
        val singleParams: MutableMap<String, Any> = HashMap()
        singleParams["background"] = b
        UserRepository.getInstance().updateUserInfo(singleParams, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                dismissLoading()
                Logger2.d("imageUrl", "updateUserInfo success--> " + result.data)
                binding.userBackgroundIv.loadImage(ImageUtils.buildImageUrlBySize(b, binding.userBackgroundIv.layoutParams.height))
            }

            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                Logger2.e("imageUrl", "updateUserInfo onError--> $status, $msg")
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * Forwards load-more to each existing fragment; the collect fragment only on your own page.
     */
    private fun onLoadMore() {
        dynamicFragment?.onLoadMore()
        articleFragment?.onLoadMore()
        if (isSelf) {
            collectFragment?.onLoadMore()
        }
        circleFragment?.onLoadMore()
        activitiesFragment?.onLoadMore()
    }

    override fun onClick(v: View?) {
        // Every header tap is ignored when checkNetworkState returns true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v?.id) {
            R.id.userHeadPortraitIv -> { // 头像
                // A non-network avatar previews the default drawable instead of the URL list.
                if (!ImageUtils.isNetworkUrl(avatarUrl)) {
                    NavigationUtils.showDrawableImage(this, R.mipmap.ic_default_avatar)
                    return
                }
                val list = ArrayList<String>()
                list.add(avatarUrl)
                NavigationUtils.showImageListDefault(this, list, 0)
            }
            R.id.userBackgroundIv -> {
                // 是否是自己的主页
                if (isSelf) {
                    if (!LoginManager.getInstance().isLoggedIn) {
                        ToastUtils.show(R.string.A2_1_Title_09_20)
                        return
                    }
                    // The crop callback is registered before the source dialog appears so the
                    // result path has a handler.
                    initImageSelector()
                    //显示选择相机还是从相册选择图片dialog
                    val selectPhotoTypeDialog = SelectPhotoTypeDialog(this)
                    selectPhotoTypeDialog.setOnSelectPhotoItemClickListener(object : PhotoTypeListener {
                        override fun onTypeSelected(type: Int) {
                            // Camera maps to request code 2 and album to 1. When the check fails,
                            // the permission dialog is shown instead, with camera or storage
                            // parameters.
                            if (type == 1) {//相机
                                if (PermissionUtils.hasCameraPermission(applicationContext)) {
                                    onPermissionGranted(2)
                                } else {
                                    initPermissionHelper()
                                    showPermissionDialog(createCameraParams())
                                }
                            } else {//从相册
                                if (NetworkUtils.isStorageAvailable(applicationContext)) {
                                    onPermissionGranted(1)
                                } else {
                                    initPermissionHelper()
                                    showPermissionDialog(createDefaultStorageParams())
                                }
                            }
                        }
                    })
                    selectPhotoTypeDialog.show()
                }
            }
            // Own page opens profile editing. On other users' pages, logged-out users go to login;
            // if already following, a confirm dialog's left button calls followUser; otherwise
            // followUser runs directly.
            R.id.editUserInfoBtn -> {
                if (isSelf) {
                    NavigationUtils.openUserInfoFromApp(this, binding.userHeadPortraitIv)
                    // 未登陆，请先登陆
                } else if (UserSessionStore.instance.isNotLoggedIn()) {
                    NavigationUtils.openAppLogin(this)
                    return
                } else {
                    if (followType == 2 || followType == 3) { //已关注
                        val twoButtonDialog = TwoButtonDialog(this@NiutronZoneMainActivity).apply { setDefaultStyle() }
                        twoButtonDialog.setTitle(R.string.Text_1925_L)
                        twoButtonDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                            override fun onLeftBtnClick(view: View?) {
                                followUser()
                            }
                        })
                        twoButtonDialog.show()
                    } else {
                        followUser()
                    }
                }
            }
            R.id.ll_user_follow_count -> {
                UserFollowActivity.start(this, userId)
            }
            R.id.ll_user_fans_count -> {
                UserFansActivity.start(this, userId)
            }
            R.id.ll_user_like_count -> {
                //暂无点赞我的列表
            }
            R.id.achievementLayout -> {
                //勋章
                if (isSelf) {
                    NavigationUtils.openAchievements(this)
                } else {
                    ZoneAchievementActivity.start(this, userId)
                }
            }
            R.id.userPersonalSignatureTv -> {
                // Expands the signature to unlimited lines; nothing here collapses it again.
                binding.userPersonalSignatureTv.maxLines = Int.MAX_VALUE
                binding.userPersonalSignatureTv.setSingleLine(false)
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera and crop results are forwarded so ClipImageController can deliver the path to the
        // callback registered in initImageSelector.
        ClipImageController.getInstance(this).handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the controller held for this activity and drops the EventBus registration made
        // in initViews.
        ClipImageController.getInstance(this).release()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Other users' pages require login and then open the follow, block and report sheet; your own
     * page opens the personal card with the QR content.
     */
    override fun onTitleBarRightIconClick(v: View?) {
        if (!isSelf) {
            if (UserSessionStore.instance.isNotLoggedIn()) {
                NavigationUtils.openAppLogin(this)
                return
            }
            showFollowBlackDialog()
        } else {
            openPersonalCard()
        }
    }
}
