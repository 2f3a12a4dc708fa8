/*
 * Runs a user's profile page, either the signed-in user's own or another user's. The page has a
 * collapsing header with avatar, background, name, signature, gender, identity tags, follow and
 * fan counters and achievement badges, above a three-page tab pager of fragments. initViews sets
 * userId and isSelf from the intent "id" extra and the stored uid, builds the pager and, for the
 * own profile, fills the header from UserStore. refreshData then fetches the profile and
 * achievements, and writes the result into userInfo and relationSummary, which the follow button,
 * the more dialog and the click handlers read. EventBus subscriptions are registered in
 * setEventListener and removed in clearEventListener; they keep counters and account fields in
 * step, and skip events this activity posted itself.
 */
package com.vallaren.cloud.modules.zone

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.palette.graphics.Palette
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.vallaren.cloud.ActivityStack
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.NiuFragmentPagerAdapter
import com.vallaren.cloud.common.Action as ActionCallback
import com.vallaren.cloud.common.Consumer as Callback
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.databinding.ZoneMainActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import app.community.api.UserRepository
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.manager.UserManager
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.achievement.bean.UserAchievement
import com.vallaren.cloud.modules.community.myself.ZoneAchievementActivity
import com.vallaren.cloud.modules.community.myself.ZoneArticleFragment
import com.vallaren.cloud.modules.community.myself.ZoneCollectFragment
import com.vallaren.cloud.modules.community.myself.ZoneDynamicFragment
import com.vallaren.cloud.modules.rideblog.RideBlogApi
import com.vallaren.cloud.modules.rideblog.RideBlogTipOffDialog
import com.vallaren.cloud.modules.user.bean.UserIdentity
import com.vallaren.cloud.modules.zone.bean.SimpleUserInfoBean
import com.vallaren.cloud.modules.zone.bean.UserRelationshipSummary
import com.vallaren.cloud.modules.zone.view.UserBackgroundImageView
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.AppRouter as ChatUtils
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.style.CustomTypefaceSpan
import com.view.refresh.SwipeRefreshLayout
import app.config.ThemeManager
import com.vallaren.cloud.modules.community.myself.bean.UserInfoBean
import com.vallaren.cloud.utils.http.RequestCallback
import session.Dimens
import app.event.AccountUpdateEvent
import com.vallaren.cloud.modules.zone.event.ArticlePropUpdateEvent as ArticleEvent
import com.vallaren.cloud.modules.zone.event.UserRelationshipEvent as BlacklistEvent
import com.vallaren.cloud.modules.zone.event.UserCommunityUpdateEvent as UserCommunityEvent
import log.Logger2 as Logger
import app.toast2.ToastUtils
import java.io.File
import java.text.MessageFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A single onClick handles every header view by id, and onSwipeRefresh receives pull-to-refresh
 * from the SwipeRefreshLayout.
 */
class ZoneMainActivity : BaseActivityNew(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * The binding is inflated once, on first access, and the same instance serves every later
     * read, so createContentView and all callbacks work on one view tree.
     */
    private val viewBindingLazy: Lazy<ZoneMainActivityBinding> = lazy {
        ZoneMainActivityBinding.inflate(layoutInflater)
    }

    internal val viewBinding: ZoneMainActivityBinding
        get() = viewBindingLazy.value

    /**
     * Background of the swipe layout when the header shows the default image; setEventListener's
     * background listener resets to it each time the view reports a default background.
     */
    internal val defaultBgColor = Color.parseColor("#FF939393")
    /**
     * Empty until initViews sets it, either from the "id" extra or from the stored uid; every
     * profile, follow, block, report and achievement request uses it.
     */
    private var userId: String = ""
    /**
     * Only meaningful after initViews; it is true only when the stored uid is non-empty and equal
     * to userId.
     */
    private var isSelf = true
    /**
     * Last vertical offset reported by the AppBarLayout: 0 when fully expanded and negative while
     * collapsing, so refresh is allowed only when it is at least 0.
     */
    private var scrollOffset: Int = 0
    private var pagerAdapter: NiuFragmentPagerAdapter? = null

    /**
     * For the own profile, initViews seeds this from UserStore. For another user it stays null
     * until the first profile response with data. Readers guard every access with a null check.
     */
    var userInfo: SimpleUserInfoBean? = null
        private set
    private var dynamicFragment: ZoneDynamicFragment? = null
    private var articleFragment: ZoneArticleFragment? = null
    private var collectFragment: ZoneCollectFragment? = null
    private var addArticleDialog: ZoneAddArticleDialog? = null
    private var blacklistHelper: BlacklistHelper? = null
    /**
     * Time in ms at which a swipe refresh began, and 0 when none is pending; finishRefreshDelayed
     * and onAppBarOffsetChanged both read and clear it.
     */
    private var refreshStartTime: Long = 0
    /**
     * Sends the more dialog's items back into this activity. Shield goes to onShieldClick and
     * report to showReportDialog. Follow goes to updateFollowState. Message calls performClick on
     * msgIv, so the tap goes through onClick with its fast-click guard. The other items defer to
     * the interface's default implementations.
     */
    private val moreDialogListener: ZoneArticleMoreDialog.MoreDialogListener =
        object : ZoneArticleMoreDialog.MoreDialogListener {
            override fun onEdit(articleType: String) {
                super.onEdit(articleType)
            }

            override fun onCopyLink() {
                super.onCopyLink()
            }


            override fun onShield() {
                this@ZoneMainActivity.onShieldClick()
            }

            override fun onMessage() {
                viewBinding.msgIv.performClick()
            }

            override fun delete() {
                super.delete()
            }

            override fun onReport() {
                showReportDialog()
            }

            override fun onFollow() {
                updateFollowState()
            }

            override fun share() {
                super.share()
            }
        }

    /**
     * Created on the first showMoreDialog call and reused afterwards, with its listener and state
     * refreshed on each show.
     */
    private var moreDialog: ZoneArticleMoreDialog? = null

    /**
     * Follow and fan counts plus followState; null until the first profile response or
     * relationship event, and while null updateFollowButton and updateFollowState do nothing for
     * another user.
     */
    private var relationSummary: UserRelationshipSummary? = null

    // 标识头像是否已修改过
    private var headImageChanged: Boolean = false

    private var placeholderText = ""

    /**
     * Maps the action string chosen in ZoneAddArticleDialog to an editor or the draft box; an
     * unknown string does nothing.
     */
    private val addArticleListener: Callback<String> = object : Callback<String> {
        override fun accept(action: String) {
            when (action) {
                "write_ride_blog" -> {
                    RideBlogApi.openEditor(this@ZoneMainActivity)
                }

                "write_article" -> {
                    IntentUtils.openArticleEdit(this@ZoneMainActivity, "")
                }

                "turn_to_draft" -> {
                    IntentUtils.openDraftBox(this@ZoneMainActivity)
                }

                "share_moment" -> {
                    IntentUtils.openSendMoments(this@ZoneMainActivity, "")
                }
            }
        }
    }

    /**
     * Opens the identity detail page for the tapped tag's UserIdentity.
     */
    private fun openIdentityDetail(
        activity: ZoneMainActivity,
        userIdentity: UserIdentity,
        tagView: android.view.View
    ) {
        ZoneUserIdInfoActivity.launch(activity, userIdentity)
    }

    /**
     * Shows the unblock confirmation for userId; confirming calls unblockUser. The helper is built
     * once, with the dark-mode flag read on first use, and shared with blockUser. Each dialog
     * therefore replaces the helper's confirm listener, so only the most recently set action runs.
     */
    private fun showBlockUserDialog() {
        if (blacklistHelper == null) {
            blacklistHelper = BlacklistHelper(ThemeManager.getInstance().isDarkMode())
        }
        blacklistHelper!!.showUnblockDialog(this, userId, userInfo?.name)
        blacklistHelper!!.setOnConfirmListener(object : ActionCallback {
            override fun run() {
                this@ZoneMainActivity.unblockUser(userId)
            }
        })
    }

    /**
     * Opens the report dialog; the reason string the user picks is passed to reportUser.
     */
    private fun showReportDialog() {
        val dialog = RideBlogTipOffDialog(this)
        dialog.setListener(object : Callback<String> {
            override fun accept(reason: String) {
                reportUser(reason)
            }
        })
        dialog.show()
    }

    /**
     * Keeps the refresh indicator visible for at least 600 ms after the swipe began. Example:
     * start at 1000 and result at 1250 gives max(600 - 1250 + 1000, 0) = 350, so the finish is
     * posted 350 ms later. A result at 1700 gives -100, clamped to 0, so it finishes at once. When
     * refreshStartTime is already 0, the difference is hugely negative and the finish is
     * immediate. Resetting the field stops onAppBarOffsetChanged from finishing it a second time.
     */
    private fun finishRefreshDelayed() {
        val diffTime: Long = Math.max(600 - System.currentTimeMillis() + refreshStartTime, 0)
        refreshStartTime = 0
        if (diffTime > 0) {
            // The delayed finish is posted on a view so it runs on the main thread; it re-checks
            // isFinishing because the activity may close during the wait.
            viewBinding.appBarLayout.postDelayed((Runnable {
                finishRefreshIfAlive(this@ZoneMainActivity)
            } as Runnable), diffTime)
        } else {
            viewBinding.swipeRefreshLayout.finishRefresh()
        }
    }

    /**
     * Finishes the refresh only while the activity is not finishing; posted callbacks use it as
     * their last step.
     */
    private fun finishRefreshIfAlive(activity: ZoneMainActivity) {
        if (activity.isFinishing) {
            return
        }
        activity.viewBinding.swipeRefreshLayout.finishRefresh()
    }

    /**
     * Adds the delta to the view's existing top margin, so a negative value moves the view up; the
     * params object is changed in place and no requestLayout is issued here.
     */
    private fun addTopMargin(view: View, transferTop: Int) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin += transferTop
    }

    /**
     * Posts type 3 with data 0 and this activity as sender; this instance's own
     * onUserCommunityUpdateEvent drops it because from === this.
     */
    fun onArticleCountChanged() {
        val event = UserCommunityEvent(3, 0, this)
        EventBus.getDefault().post(event)
    }

    /**
     * 更新用户背景图
     * @param bgImage String
     */

    private fun updateUserBackground(bgImage: String) {
        Logger.info(TAG, "updateUserBackgroundImg")
        // Second step of a background change: saves the uploaded URL to the account. On success it
        // updates UserStore, userInfo and the header image. On either outcome it closes the
        // loading dialog that uploadOssImage opened.
        AccountManager.updateBackground(bgImage, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                Logger.info(TAG, "updateUserBackgroundImg success, bgimg=" + bgImage)
                dismissLoading()
                UserStore.getInstance().setBgImg(bgImage)

                if (userInfo != null) {
                    userInfo!!.bgImg = bgImage
                }
                // loadBackgroundImage compares against the view tag, so this reload is skipped if
                // the view already shows the same URL.
                loadBackgroundImage(bgImage)
            }

            override fun onFailure(msg: String, status: Int) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        })
    }

    /**
     * First step of a background change, started from onActivityResult with a local cropped file
     * path. It uploads the file, pulls the "url" field out of the JSON string the server returns,
     * and passes it to updateUserBackground. The loading dialog stays open across both requests.
     */
    private fun uploadOssImage(bgPath: String) {
        Logger.info(TAG, "uploadOssImage, bgPath=" + bgPath)

        showLoadingDialog(getResources().getString(R.string.C_9_L), true)

        ImageUrlUtils.uploadBackgroundImage(bgPath, object : HttpCallback<String?>() {
            override fun onSuccess(result: ResultSupport<String?>) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                // A null or empty response body, or JSON without "url", leaves bgImg empty, which
                // is handled just below as a failed upload.
                val bgImg = if (!TextUtils.isEmpty(result.getData())) JsonUtils.getString(
                    result.getData(),
                    "url"
                ) else ""

                Logger.info(TAG, "uploadOssImage success, bgimg=" + bgImg)

                if (TextUtils.isEmpty(bgImg)) {
                    ToastUtils.showToast(R.string.E1_2_Text_03)
                    dismissLoading()
                    return
                }

                updateUserBackground(bgImg)
            }

            override fun onFailure(msg: String, status: Int) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        })
    }

    /**
     * Builds the share payload from the fields saved by showShareZoneDialog, turning nulls into
     * empty strings. The fields are not cleared after a share, so a share started another way
     * would reuse the last article's values.
     */
    override fun handleShareItem(shareMedia: SharePlatform, obj: Any?) {
        super.handleShareItem(shareMedia, obj)
        val content = ShareActionExtra(shareMedia)
        content.title = if (shareTitle != null) shareTitle!! else ""
        content.imagePath = if (shareImg != null) shareImg!! else ""
        content.description = if (shareDesc != null) shareDesc!! else ""
        content.webUrl = if (shareLinkUrl != null) shareLinkUrl!! else ""

        doShare(content)
    }


    /**
     * Shows the block confirmation. The uid and username only feed the dialog; the confirmed
     * request in blockUserRequest always uses the userId field.
     */
    private fun blockUser(uid: String, username: String?) {
        if (blacklistHelper == null) {
            blacklistHelper = BlacklistHelper(ThemeManager.getInstance().isDarkMode())
        }
        blacklistHelper!!.showBlockDialog(this, uid, username)
        blacklistHelper!!.setOnConfirmListener(object : ActionCallback {
            override fun run() {
                blockUserRequest()
            }
        })
    }

    /**
     * Toggles following through one endpoint that returns the new followState. A null result only
     * closes the loading dialog. Otherwise the button is redrawn, and for another user the fan
     * count is adjusted locally, not refetched. Example: fanscount 10, new state 1 or 2 gives 11
     * and a toast; any other state gives 9. Nothing is posted to other screens here.
     */
    private fun followUser() {
        showLoadingDialog()

        AccountManager.changeFollowStatus(userId, object : RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                dismissLoading()
                if (result.getData() == null) {
                    return
                }
                if (relationSummary != null) {
                    relationSummary!!.followState = result.getData()!!
                }
                updateFollowButton()
                if (!isSelf) {
                    if (relationSummary != null) {
                        if (relationSummary!!.followState == 1 || relationSummary!!.followState == 2) {

                            relationSummary!!.fanscount = relationSummary!!.fanscount + 1
                            ToastUtils.showToast(R.string.E_310_C_12)
                        } else {
                            relationSummary!!.fanscount = relationSummary!!.fanscount - 1
                        }
                        viewBinding.fansCounterTv.setText(relationSummary!!.fanscount.toString())
                    }
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                ToastUtils.showToast(msg)
                dismissLoading()
            }
        })
    }

    /**
     * Null or empty URL shows the default background resource. For a real URL the URL is kept in
     * the view tag, so a repeated bind with the same URL returns early with no new request. Width
     * is the screen width and height is the layout height set in initViews, and both go into the
     * resized-URL builder with quality 75.
     */
    private fun loadBackgroundImage(bgImageUrl: String?) {
        if (bgImageUrl == null) {
            viewBinding.userBackgroundIv.setBackgroundResource(R.mipmap.zone_user_default_bg)
        } else {
            if (TextUtils.isEmpty(bgImageUrl)) {
                viewBinding.userBackgroundIv.setBackgroundResource(R.mipmap.zone_user_default_bg)
            } else if (bgImageUrl == viewBinding.userBackgroundIv.getTag()) {
                //url未改变就不设置
                return
            } else {
                viewBinding.userBackgroundIv.setTag(bgImageUrl)
                val width: Int = DensityUtils.getScreenWidth(getApplicationContext())
                val height =
                    viewBinding.userBackgroundIv.getLayoutParams().height

                ImageLoader.getInstance().loadImage(
                    viewBinding.userBackgroundIv,
                    ImageUrlUtils.buildBackgroundUrl(
                        bgImageUrl,
                        75,
                        width,
                        height,
                        true
                    ),
                    R.mipmap.zone_user_default_bg,
                    R.mipmap.zone_user_default_bg,
                    width, height
                )
            }
        }
    }

    /**
     * The placeholder follows the light or dark theme. A null or empty URL shows it directly. A
     * real URL is cached in the view tag and loaded as a circle at the view's layout size, so
     * onResume reloading the same URL does nothing.
     */
    private fun loadHeadImage(headimg: String?) {
        val placeholder: Int = if (ThemeManager.getInstance().isLightMode()) {
            R.mipmap.user_head_portrait_default_image_light
        } else {
            R.mipmap.user_head_portrait_default_image_dark
        }
        if (headimg == null) {
            viewBinding.userHeadPortraitIv.setImageResource(placeholder)
        } else {
            if (TextUtils.isEmpty(headimg)) {
                viewBinding.userHeadPortraitIv.setImageResource(placeholder)
            } else {
                //url未改变就不设置
                if (headimg == viewBinding.userHeadPortraitIv.getTag()) {
                    return
                }
                viewBinding.userHeadPortraitIv.setTag(headimg)
                ImageLoader.getInstance().loadCircle(
                    this@ZoneMainActivity,
                    ImageUrlUtils.buildHeadUrl(
                        headimg,
                        100,
                        viewBinding.userHeadPortraitIv.getLayoutParams().width,
                        viewBinding.userHeadPortraitIv.getLayoutParams().height
                    ),
                    viewBinding.userHeadPortraitIv,
                    placeholder
                )
            }
        }
    }

    /**
     * Adds one inflated tag view per identity whose icon is non-empty and starts with "http",
     * which also admits https. Example: icons "", "local.png" and an https URL give one tag. Tags
     * are appended, not replaced; bindUserInfo clears the layout before scheduling this call.
     */
    private fun addIdentityTags(userIdentityList: List<UserIdentity>) {
        val size = userIdentityList.size
        for (i in 0..<size) {
            val identity = userIdentityList[i]
            val icon = identity.icon
            if (icon == null || icon.isEmpty()) {
                continue
            }

            if (!icon.startsWith("http")) {
                continue
            }

            val tagView: View =
                LayoutInflater.from(this).inflate(R.layout.zone_main_tag_item, null, false)
            val tagIv = tagView.findViewById<ImageView>(R.id.tagIv)
            val tagNameTv: TextView = tagView.findViewById<TextView>(R.id.tagNameTv)
            tagView.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(v: android.view.View) {
                    openIdentityDetail(this@ZoneMainActivity, identity, v)
                }
            })
            tagNameTv.setText(identity.name)

            ImageLoader.getInstance().loadImage(
                this, ImageUrlUtils.buildIconUrl(
                    icon,
                    tagIv.getLayoutParams().width,
                    tagIv.getLayoutParams().height
                ), tagIv
            )
            viewBinding.userTagLayout.addView(tagView)
        }
    }

    /**
     * showLoading true opens a modal loading dialog. false means a swipe refresh is running, so
     * the indicator is ended through finishRefreshDelayed instead. The profile response is mapped
     * into a SimpleUserInfoBean before the isFinishing check. When the response has no data, only
     * the loading or refresh state is closed and nothing is bound.
     */
    private fun loadUserInfo(showLoading: Boolean) {
        if (showLoading) {
            showLoadingDialog()
        }
        UserRepository.getInstance().getUserProfile(userId, object : RequestCallback<UserInfoBean>() {
            override fun onResult(profile: ResultSupport<UserInfoBean>) {
                val result = ResultSupport<SimpleUserInfoBean?>()
                // isBlock becomes true only when isBlack is 2 or 4; any other value, including a
                // missing profile field set, leaves it false.
                result.setData(profile.data?.let { p -> SimpleUserInfoBean().apply { name = p.user_nick_name; img = p.user_profile_photo; bgImg = p.background_image; desc = p.user_signature; sex = p.user_gender; followState = p.follow_type; followCount = p.follow_count; fansCount = p.fans_count; articleCount = p.article_count; isBlock = p.isBlack == 2 || p.isBlack == 4 } })
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                if (showLoading) {
                    dismissLoading()
                } else {
                    finishRefreshDelayed()
                }
                val bean = result.getData()
                if (bean != null) {
                    userInfo = bean
                    bindUserInfo(bean)

                    // The counters and followState are copied into a fresh summary so
                    // updateRelationship can diff them against the previous one.
                    val summary = UserRelationshipSummary()
                    summary.followcount = bean.followCount
                    summary.fanscount = bean.fansCount
                    summary.followState = bean.followState
                    summary.articlecount = bean.getArticleCount()

                    updateRelationship(summary)

                    // For the own profile the new summary goes to other screens as a type 0 event,
                    // and UserStore is synced field by field. Each changed field ORs a bit into
                    // changeType, and one AccountUpdateEvent carries them all. Example: new name
                    // and new avatar give 1 or 128 = 129. This activity's onAccountUpdateSuccess
                    // matches only single values, so 129 changes nothing here; bindUserInfo above
                    // has already drawn the header.
                    if (isSelf) {
                        val event = UserCommunityEvent(0, summary, this)
                        EventBus.getDefault().post(event)

                        val store = UserStore.getInstance()
                        val oldName = store.nickname
                        val oldImg = store.headImg
                        val oldBgImg = store.bgImg
                        // The stored signature falls back to the default text, so a server
                        // signature equal to that text does not count as a change; a null server
                        // field never overwrites the store.
                        val oldDesc = store.personalSignature ?: getResources().getString(R.string.E_301_C)
                        val oldSex = store.gender

                        var changeType = 0
                        if (bean.name != null && !TextUtils.equals(bean.name, oldName)) {
                            changeType = changeType or 1
                            store.nickname = bean.name
                        }

                        if (bean.img != null && !TextUtils.equals(bean.img, oldImg)) {
                            changeType = changeType or 128
                            store.headImg = bean.img
                        }

                        if (bean.bgImg != null && !TextUtils.equals(bean.bgImg, oldBgImg)) {
                            changeType = changeType or 256
                            store.bgImg = bean.bgImg
                        }

                        if (bean.desc != null && !TextUtils.equals(bean.desc, oldDesc)) {
                            changeType = changeType or 512
                            store.personalSignature = bean.desc
                        }

                        if (bean.sex != null && !TextUtils.equals(bean.sex, oldSex)) {
                            changeType = changeType or 16
                            store.gender = bean.sex
                        }

                        Logger.verbose(TAG, "update changeType=" + changeType)
                        if (changeType > 0) {
                            EventBus.getDefault().post(AccountUpdateEvent(changeType))
                        }
                    }
                }
            }

            // Failure closes whichever progress UI was opened for this call and shows the server
            // message.
            override fun onFailure(msg: String, status: Int) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                if (showLoading) {
                    dismissLoading()
                } else {
                    finishRefreshDelayed()
                }
                ToastUtils.showToast(msg)
            }
        })
    }

    /**
     * Installs a drag callback that always returns true, so the header can be dragged by touch;
     * initViews posts this after layout, and if no behavior is attached at that point nothing
     * happens.
     */
    private fun enableAppBarDrag(activity: ZoneMainActivity) {
        val params =
            activity.viewBinding.appBarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams
        val behavior = params.getBehavior() as AppBarLayout.Behavior?
        if (behavior != null) {
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return true
                }
            })
        }
    }

    /**
     * Fades the toolbar background and title as the header collapses. Example: a scroll range of
     * 400 and offset -100 give alpha 0.25, and offset -400 gives 1. Refresh is enabled only at
     * offset 0 or above. If a swipe refresh is pending, any offset change clears refreshStartTime
     * and ends the indicator at once.
     */
    private fun onAppBarOffsetChanged(
        activity: ZoneMainActivity,
        layout: AppBarLayout,
        i: Int
    ) {
        val alpha =
            (Math.abs(i) * 1.0f / layout.getTotalScrollRange()).toFloat()
        activity.viewBinding.toolbarBgView.setAlpha(alpha)
        activity.viewBinding.titleBarNameTv.setAlpha(alpha)
        activity.scrollOffset = i
        activity.viewBinding.swipeRefreshLayout.setCanRefresh(i >= 0)

        val refreshStartTime = activity.refreshStartTime
        if (refreshStartTime > 0) {
            activity.refreshStartTime = 0
            activity.viewBinding.swipeRefreshLayout.finishRefresh()
        }
    }

    /**
     * 用户头像
     */
    private fun postUserHeadImage(headPath: String) {
        // Uploads the cropped avatar returned to onActivityResult; an empty returned URL is
        // treated as failure with a toast. On success it stores the URL, updates userInfo and the
        // header, posts AccountUpdateEvent(128) and tells AppRouter with value 2.
        Logger.info(TAG, "postUserHeadImage, headPath=" + headPath)
        showLoadingDialog(getResources().getString(R.string.C_9_L), true)
        UserManager.updateAvatar(headPath, object : HttpCallback<String?>() {
            override fun onSuccess(result: ResultSupport<String?>) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                dismissLoading()
                val avatar = if (result.getData() != null) (result.getData())!! else ""
                Logger.info(TAG, "postUserHeadImage success, avatar = $avatar")

                if (TextUtils.isEmpty(avatar)) {
                    ToastUtils.showToast(R.string.E1_2_Text_03)
                    return
                }

                UserStore.getInstance().setHeadImg(avatar)

                if (userInfo != null) {
                    userInfo!!.img = avatar
                }
                loadHeadImage(avatar)
                // When this callback runs on the main thread, EventBus calls the MAIN subscriber
                // directly. onAccountUpdateSuccess therefore sets headImageChanged to true before
                // the assignment below sets it back to false.
                EventBus.getDefault().post(AccountUpdateEvent(128))
                ChatUtils.getInstance().onAccountChanged(2)

                headImageChanged = false
            }

            override fun onFailure(msg: String, status: Int) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        })
    }

    /**
     * Own profile: an edit button themed for light or dark, and no message icon. Another user:
     * nothing past the msgIv step while relationSummary is null, so the button stays invisible as
     * initViews left it. A block takes priority over follow state. States 2 and 1 get different
     * texts on a transparent background. Any other state gets the follow styling. The three follow
     * branches make msgIv visible, so the privateMsgEnabled check only settles visibility while no
     * summary exists.
     */
    private fun updateFollowButton() {
        if (isSelf) {
            viewBinding.msgIv.setVisibility(android.view.View.GONE)
            ViewUtils.setVisibility(viewBinding.editUserInfoBtn, android.view.View.VISIBLE)
            if (ThemeManager.getInstance().isLightMode()) {
                viewBinding.editUserInfoBtn.setTextColor(
                    ViewUtils.getColor(
                        getApplicationContext(),
                        R.color.light_text_color
                    )
                )
                viewBinding.editUserInfoBtn.setBackgroundResource(R.drawable.zone_edit_info_btn_bg_light)
            } else {
                viewBinding.editUserInfoBtn.setTextColor(
                    ViewUtils.getColor(getApplicationContext(), R.color.i_white)
                )
                viewBinding.editUserInfoBtn.setBackgroundResource(R.drawable.zone_edit_info_btn_bg_dark)
            }
        } else {
            if (Dimens.privateMsgEnabled) {
                viewBinding.msgIv.setVisibility(android.view.View.VISIBLE)
            } else {
                viewBinding.msgIv.setVisibility(android.view.View.GONE)
            }
            if (relationSummary == null) {
                return
            }
            ViewUtils.setVisibility(viewBinding.editUserInfoBtn, android.view.View.VISIBLE)
            if (userInfo != null && userInfo!!.isBlock) {
                viewBinding.editUserInfoBtn.setText(R.string.Text_1120_L)
                if (ThemeManager.getInstance().isLightMode()) {
                    viewBinding.editUserInfoBtn.setTextColor(
                        ViewUtils.getColor(
                            getApplicationContext(),
                            R.color.color_ff2f23
                        )
                    )
                    viewBinding.editUserInfoBtn.setBackgroundResource(R.drawable.zone_edit_info_btn_bg_light)
                } else {
                    viewBinding.editUserInfoBtn.setTextColor(
                        ViewUtils.getColor(
                            getApplicationContext(),
                            R.color.color_ff2f23
                        )
                    )
                    viewBinding.editUserInfoBtn.setBackgroundResource(R.drawable.zone_edit_info_btn_bg_dark)
                }
                viewBinding.msgIv.setVisibility(android.view.View.GONE)
            } else if (relationSummary!!.followState == 2) {
                viewBinding.msgIv.setVisibility(android.view.View.VISIBLE)
                viewBinding.editUserInfoBtn.setText(R.string.E_312_C_12)

                viewBinding.editUserInfoBtn.setBackgroundColor(0x00000000)
                viewBinding.editUserInfoBtn.setTextColor(
                    ViewUtils.getColor(
                        getApplicationContext(),
                        R.color.d_gray_100
                    )
                )
            } else if (relationSummary!!.followState == 1) {
                viewBinding.msgIv.setVisibility(android.view.View.VISIBLE)
                viewBinding.editUserInfoBtn.setText(R.string.E_310_C_12)

                viewBinding.editUserInfoBtn.setBackgroundColor(0x00000000)
                viewBinding.editUserInfoBtn.setTextColor(
                    ViewUtils.getColor(
                        getApplicationContext(),
                        R.color.d_gray_100
                    )
                )
            } else {
                viewBinding.msgIv.setVisibility(android.view.View.VISIBLE)
                viewBinding.editUserInfoBtn.setBackgroundResource(R.drawable.zone_watch_him_btn_bg)
                viewBinding.editUserInfoBtn.setText(R.string.E_297_C_8)
                viewBinding.editUserInfoBtn.setTextColor(
                    ViewUtils.getColor(
                        getApplicationContext(),
                        R.color.i_white
                    )
                )
            }
        }
    }

    /**
     * The title bar shows the raw name, and the main name falls back to a default string when
     * empty. Gender "1" and "2" pick an icon; any other value hides it as INVISIBLE, keeping its
     * space. Identity tags are cleared at once, added 300 ms later and their large icons cached at
     * 600 ms. Each delayed step re-checks isFinishing.
     */
    private fun bindUserInfo(info: SimpleUserInfoBean) {
        viewBinding.titleBarNameTv.setText(info.name)
        //nickName
        viewBinding.userNameTv.setText(
            if (TextUtils.isEmpty(info.name)) getResources().getString(R.string.B26_Title_02_36) else info.name
        )

        viewBinding.userPersonalSignatureTv.setText(info.desc)

        val sex = info.sex
        var resId = 0
        if (!TextUtils.isEmpty(sex)) {
            if ("1" == sex) {
                resId = R.mipmap.icon_gender_male
            } else if ("2" == sex) {
                resId = R.mipmap.icon_gender_female
            }
        }
        if (resId != 0) {
            viewBinding.userGenderIv.setImageResource(resId)
            ViewUtils.setVisibility(viewBinding.userGenderIv, android.view.View.VISIBLE)
        } else {
            ViewUtils.setVisibility(viewBinding.userGenderIv, android.view.View.INVISIBLE)
        }
        //userIcon
        loadHeadImage(info.img)
        loadBackgroundImage(info.bgImg)

        val userIdentityList = info.getUserIdentityList()
        if (userIdentityList != null && !userIdentityList.isEmpty()) {
            viewBinding.userTagLayout.setVisibility(android.view.View.VISIBLE)
            viewBinding.userTagLayout.removeAllViews()
            viewBinding.appBarLayout.postDelayed((Runnable {
                addIdentityTagsDelayed(
                    this@ZoneMainActivity,
                    userIdentityList
                )
            } as Runnable), 300)
            viewBinding.appBarLayout.postDelayed((Runnable {
                cacheIdentityImagesDelayed(
                    this@ZoneMainActivity,
                    userIdentityList
                )
            } as Runnable), 600)
        } else {
            viewBinding.userTagLayout.setVisibility(android.view.View.GONE)
        }
    }

    /**
     * Runs addIdentityTags from a delayed post unless the activity is finishing.
     */
    private fun addIdentityTagsDelayed(
        activity: ZoneMainActivity,
        list: List<UserIdentity>
    ) {
        if (activity.isFinishing()) {
            return
        }
        activity.addIdentityTags(list)
    }

    /**
     * Runs cacheIdentityImages from a delayed post unless the activity is finishing.
     */
    private fun cacheIdentityImagesDelayed(
        activity: ZoneMainActivity,
        list: List<UserIdentity>
    ) {
        if (activity.isFinishing()) {
            return
        }
        activity.cacheIdentityImages(list)
    }

    /**
     * On the first summary, stores it and draws both counters and the button. Later, only counters
     * that differ are rewritten and the button is redrawn only when followState changed. The field
     * is assigned before updateFollowButton because that method reads relationSummary. The new
     * summary always replaces the old one.
     */
    private fun updateRelationship(newRelation: UserRelationshipSummary) {
        val relation: UserRelationshipSummary? = relationSummary
        if (relation == null) {
            relationSummary = newRelation
            viewBinding.watchCounterTv.setText(newRelation.followcount.toString())
            viewBinding.fansCounterTv.setText(newRelation.fanscount.toString())
            updateFollowButton()
        } else {
            if (relation.followcount != newRelation.followcount) {
                viewBinding.watchCounterTv.setText(newRelation.followcount.toString())
            }
            if (relation.fanscount != newRelation.fanscount) {
                viewBinding.fansCounterTv.setText(newRelation.fanscount.toString())
            }
            if (relation.followState != newRelation.followState) {
                this.relationSummary = newRelation
                updateFollowButton()
            }
            this.relationSummary = newRelation
        }
    }

    /**
     * On success clears isBlock, redraws the button and posts BlacklistEvent type 2 with no data
     * for other screens.
     */
    private fun unblockUser(uid: String?) {
        showLoadingDialog()
        AccountManager.removeFromBlacklist(uid, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(R.string.Text_1205_L)
                if (userInfo != null) {
                    userInfo!!.isBlock = false
                }
                updateFollowButton()
                val event = BlacklistEvent(2, null)
                EventBus.getDefault().post(event)
            }

            override fun onFailure(msg: String, status: Int) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        })
    }

    /**
     * A null reason is sent as an empty string; the outcome is shown with fixed strings, and the
     * server message is not displayed.
     */
    private fun reportUser(reason: String?) {
        showLoadingDialog(getResources().getString(R.string.E_373_L), true)
        RideBlogApi.reportUser(userId, reason ?: "", object : HttpCallback<String?>() {
            override fun onSuccess(result: ResultSupport<String?>) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.E_374_L)
            }

            override fun onFailure(msg: String, status: Int) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.E_375_L)
            }
        })
    }

    /**
     * byRefresh true comes from swipe-to-refresh and loads the profile without the modal dialog;
     * false shows it. Achievements reload in both cases.
     */
    private fun refreshData(byRefresh: Boolean) {
        loadUserInfo(!byRefresh)
        loadAchievements()
    }

    /**
     * Downloads each identity's large icon into the path ImageManager derives from its URL,
     * skipping empty URLs and files already on disk; IdentityIconSaveCallback receives each
     * download's result.
     */
    private fun cacheIdentityImages(userIdentityList: List<UserIdentity>) {
        for (identity in userIdentityList) {
            val iconUrl = identity.getBigIcon()
            if (TextUtils.isEmpty(iconUrl)) {
                continue
            }
            val cachePath = ImageManager.getMediaImagePath(iconUrl)
            val cacheFile = File(cachePath)
            if (cacheFile.exists()) {
                continue
            }
            ImageManager.downloadWithoutHeaders(
                getApplicationContext(),
                ImageManager.DownloadBuilder()
                    .setUrl(iconUrl)
                    .setSavePath(cachePath)
                    .setCallback(IdentityIconSaveCallback(iconUrl))
            )
        }
    }

    /**
     * The confirmed block request: on success marks userInfo blocked, redraws the button as
     * blocked and posts BlacklistEvent type 1 with no data.
     */
    private fun blockUserRequest() {
        showLoadingDialog()
        AccountManager.addToBlacklist(userId, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(R.string.Text_1120_L)
                if (userInfo != null) {
                    userInfo!!.isBlock = true
                }
                updateFollowButton()
                val event = BlacklistEvent(1, null)
                EventBus.getDefault().post(event)
            }

            override fun onFailure(msg: String, status: Int) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        })
    }

    /**
     * Shield state comes from userInfo, false while it is null, and the follow text from the
     * followState getter. The dialog object is reused, so its items, listener and state are set
     * again on every show.
     */
    private fun showMoreDialog() {
        val isBlock = if (userInfo != null) userInfo!!.isBlock else false
        val isInHisBlackList = if (userInfo != null) userInfo!!.isInHisBlackList else false
        val followVisible =
            !(relationSummary != null && (relationSummary!!.followState == 0))
        if (moreDialog == null) {
            moreDialog = ZoneArticleMoreDialog(this)
        }
        if (moreDialog != null) {
            moreDialog!!.showNonOwnerItems()
            moreDialog!!.updateShieldState(isBlock, isInHisBlackList)
            moreDialog!!.updateFollowText(followState)
            moreDialog!!.setListener(moreDialogListener)
            moreDialog!!.show()
        }
    }

    /**
     * True only when a summary exists and its followState is 1 or 2; a null summary reads as not
     * following.
     */
    val followState: Boolean
        get() {
            val relation: UserRelationshipSummary? = relationSummary
            return relation != null && (relation.followState == 1
                    || relation.followState == 2)
        }

    /**
     * Layout runs first, then identity, theme, pager and finally the self or other-user setup.
     * With a translucent status bar, the toolbar grows by the bar height and its icons are pushed
     * below it. Background height is min(38% of screen height, 400dp). Example: 2400 px tall at
     * density 3 gives min(912, 1200) = 912. The avatar's top margin is that height minus 26dp (912
     * - 78 = 834), so the avatar sits over the background's bottom edge.
     */
    override fun initViews() {
        super.initViews()
        if (isStatusTranslucent()) {
            val statusBarHeight = getStatusBarHeight()
            viewBinding.toolbar.layoutParams.height += statusBarHeight
            (viewBinding.titleBarBackIcon.getLayoutParams() as ViewGroup.MarginLayoutParams).topMargin =
                statusBarHeight
            (viewBinding.titleBarNameTv.getLayoutParams() as ViewGroup.MarginLayoutParams).topMargin =
                statusBarHeight
            (viewBinding.moreIv.getLayoutParams() as ViewGroup.MarginLayoutParams).topMargin =
                statusBarHeight
        }

        val userBackgroundImgHeight = Math.min(
            (DensityUtils.getScreenHeight(applicationContext) * 0.38f).toInt(),
            DensityUtils.dp2px(applicationContext, 400f)
        )
        Logger.debug(TAG, "---initViews-----userBackgroundImgHeight = $userBackgroundImgHeight")
        viewBinding.userBackgroundIv.getLayoutParams().height = userBackgroundImgHeight
        viewBinding.userBackgroundIv.getLayoutParams().width = DensityUtils.getScreenWidth(getApplicationContext())

        val userHeadPortraitLayoutParams =
            viewBinding.userHeadPortraitIv.getLayoutParams() as ViewGroup.MarginLayoutParams
        userHeadPortraitLayoutParams.topMargin =
            userBackgroundImgHeight - DensityUtils.dp2px(getApplicationContext(), 26f)

        // Without a translucent status bar, the background and avatar are both moved up by the
        // status bar height through negative margins.
        if (!isStatusTranslucent()) {
            val statusBarHeight = -getStatusBarHeight()
            addTopMargin(viewBinding.userBackgroundIv, statusBarHeight)
            addTopMargin(viewBinding.userHeadPortraitIv, statusBarHeight)
        }

        // isSelf is false whenever the stored uid is empty, even when no "id" extra was given.
        val myUserId: String = UserStore.getInstance().getUid()
        userId = getIntent().getStringExtra("id") ?: myUserId
        isSelf = (!TextUtils.isEmpty(myUserId) && myUserId == userId)

        viewBinding.achievementLayout.setVisibility(android.view.View.GONE)
        viewBinding.swipeRefreshLayout.setBackgroundColor(defaultBgColor)

        if (ThemeManager.getInstance().isDarkMode()) {
            viewBinding.coordinatorLayout.setBackgroundColor(
                ViewUtils.getColor(
                    getApplicationContext(),
                    R.color.color_292929
                )
            )
            val i_white = ViewUtils.getColor(getApplicationContext(), R.color.i_white)
            val black_20 = ViewUtils.getColor(getApplicationContext(), R.color.black_20)
            viewBinding.userNameTv.setTextColor(i_white)
            viewBinding.userPersonalSignatureTv.setTextColor(
                ViewUtils.getColor(
                    getApplicationContext(),
                    R.color.d_gray_100
                )
            )
            viewBinding.watchCounterTv.setTextColor(i_white)
            viewBinding.watchCounterLabelTv.setTextColor(i_white)
            viewBinding.fansCounterTv.setTextColor(i_white)
            viewBinding.fansCounterLabelTv.setTextColor(i_white)
            viewBinding.bottomLineView.setBackgroundColor(black_20)

            if (Dimens.privateMsgEnabled) {
                viewBinding.msgIv.setImageResource(R.mipmap.icon_private_msg_white)
                val background = viewBinding.msgIv.getBackground()
                if (background != null) {
                    background.setAlpha((0.3 * 255).toInt())
                }
            }

            viewBinding.tabLayout.setBackgroundResource(R.drawable.zone_main_tab_bg_dark)
            viewBinding.tabStrip.setTextColorResource(R.color.i_white_alpha40)
            viewBinding.tabStrip.setSelectedTextColor(i_white)
            viewBinding.tabLine.setBackgroundColor(black_20)
            viewBinding.tabStrip.setIndicatorColor(i_white)

            viewBinding.achievementLabelTv.setTextColor(i_white)
            viewBinding.achievementMoreIcon.setImageResource(R.mipmap.arrow_right_white_solid)
            viewBinding.achievementLayout.setBackgroundResource(R.drawable.rect_80222222_r4)
        }

        viewBinding.tabStrip.setTypeface(Typeface.DEFAULT_BOLD)

        // Pager order is dynamic, article, collect, at positions 0, 1 and 2; the first two tab
        // titles start with a count of 0 until updateTabText rewrites them.
        this.dynamicFragment = ZoneDynamicFragment.newInstance(userId, true)
        this.articleFragment = ZoneArticleFragment.newInstance(userId, true)
        this.collectFragment = ZoneCollectFragment.newInstance(userId)

        val fragments: MutableList<Fragment?> = ArrayList()
        fragments.add(this.dynamicFragment)
        fragments.add(this.articleFragment)
        fragments.add(this.collectFragment)

        val titles = arrayOf(
            " " + getResources().getString(R.string.Text_1012_C) + " 0",
            " " + getResources().getString(R.string.Text_1011_C) + " 0",
            getResources().getString(R.string.Q_9_C_8)
        )
        pagerAdapter = NiuFragmentPagerAdapter(
            getSupportFragmentManager(), ArrayList(fragments), titles as Array<CharSequence?>
        )
        viewBinding.viewPager.setAdapter(pagerAdapter)
        // The offscreen limit equals the page count, so all three fragments stay alive;
        // onSwipeRefresh calls onRefresh on each.
        viewBinding.viewPager.setOffscreenPageLimit(fragments.size)
        viewBinding.tabStrip.setViewPager(viewBinding.viewPager)
        viewBinding.appBarLayout.post((Runnable {
            enableAppBarDrag(this@ZoneMainActivity)
        } as Runnable))
        // Every header offset change goes through onAppBarOffsetChanged, which also updates
        // scrollOffset for the pager listener below.
        viewBinding.appBarLayout.addOnOffsetChangedListener(
            (AppBarLayout.OnOffsetChangedListener
            { appBarLayout: AppBarLayout, i: Int ->
                onAppBarOffsetChanged(
                    this@ZoneMainActivity,
                    appBarLayout,
                    i
                )
            } as AppBarLayout.OnOffsetChangedListener)
        )

        viewBinding.viewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            // Refresh is allowed only while the header is fully expanded and the pager is idle, so
            // a pull is not started during a horizontal page swipe.
            override fun onPageScrollStateChanged(state: Int) {
                viewBinding.swipeRefreshLayout.setCanRefresh(scrollOffset >= 0 && state == ViewPager.SCROLL_STATE_IDLE)
            }

            override fun onPageSelected(position: Int) {
            }
        })

        if (isSelf) {
            viewBinding.zoneMainCreateLayout.setVisibility(android.view.View.VISIBLE)
            viewBinding.moreIv.setVisibility(android.view.View.GONE)

            // The own header is drawn from UserStore at once, before the profile request returns;
            // the signature falls back to the default text as in loadUserInfo.
            userInfo = SimpleUserInfoBean()

            val store = UserStore.getInstance()
            userInfo!!.name = store.nickname
            userInfo!!.img = store.headImg
            userInfo!!.bgImg = store.bgImg
            userInfo!!.desc = store.personalSignature ?: getResources().getString(R.string.E_301_C)
            userInfo!!.sex = store.gender

            bindUserInfo(userInfo!!)
            updateFollowButton()

            viewBinding.appBarLayout.postDelayed((Runnable {
                checkFinishing(
                    this@ZoneMainActivity
                )
            } as Runnable), 500)
        } else {
            // For another user the action button stays INVISIBLE until a relationship summary
            // arrives, and is sized to 17sp text, 75dp minimum width and 36dp height.
            viewBinding.moreIv.setVisibility(android.view.View.VISIBLE)
            viewBinding.zoneMainCreateLayout.setVisibility(android.view.View.GONE)
            ViewUtils.setVisibility(viewBinding.editUserInfoBtn, android.view.View.INVISIBLE)
            ViewUtils.setVisibility(viewBinding.zoneMainCreateLayout, android.view.View.GONE)

            viewBinding.editUserInfoBtn.setTextSize(17f)
            viewBinding.editUserInfoBtn.setMinWidth(
                DensityUtils.dp2px(
                    getApplicationContext(),
                    75f
                )
            )
            viewBinding.editUserInfoBtn.getLayoutParams().height = DensityUtils.dp2px(
                getApplicationContext(),
                36f
            )
        }

        if (isSelf) {
            // Only the own profile is pushed onto ActivityStack.
            ActivityStack.push(ZoneMainActivity::class.java, this)
        }
    }

    override fun onShareResult(
        sharePlatform: SharePlatform?,
        success: Boolean,
        isCancel: Boolean
    ) {
        // A successful share is recorded against the article id saved by showShareZoneDialog.
        super.onShareResult(sharePlatform, success, isCancel)
        if (success) {
            RideBlogApi.recordShare(shareArticleId, sharePlatform, null)
        }
    }

    /**
     * Applies account changes from other screens to the own profile only, matching exact values. 1
     * is name, 16 is gender and 512 is signature, each redrawn at once. 128 updates userInfo and
     * only flags the avatar, which onResume reloads. Any other value, including 256 or combined
     * bits, changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUpdateSuccess(event: AccountUpdateEvent) {
        if (isFinishing) {
            return
        }
        if (!isSelf) {
            return
        }

        val changeType = event.type
        if (changeType == 1) {
            if (userInfo != null) {
                userInfo!!.name = UserStore.getInstance().nickname
                viewBinding.userNameTv.setText(
                    if (TextUtils.isEmpty(userInfo!!.name)) getResources()
                        .getString(R.string.B26_Title_02_36) else userInfo!!.name
                )
            }
        } else if (changeType == 16) {
            if (userInfo != null) {
                userInfo!!.sex = UserStore.getInstance().gender
                val sex = userInfo!!.sex
                var resId = 0
                if (!TextUtils.isEmpty(sex)) {
                    if ("1" == sex) {
                        resId = R.mipmap.icon_gender_male
                    } else if ("2" == sex) {
                        resId = R.mipmap.icon_gender_female
                    }
                }
                if (resId != 0) {
                    viewBinding.userGenderIv.setImageResource(resId)
                    ViewUtils.setVisibility(viewBinding.userGenderIv, android.view.View.VISIBLE)
                } else {
                    ViewUtils.setVisibility(viewBinding.userGenderIv, android.view.View.INVISIBLE)
                }
            }
        } else if (changeType == 128) {
            if (userInfo != null) {
                userInfo!!.img = UserStore.getInstance().headImg
            }
            headImageChanged = true
        } else if (changeType == 512) {
            if (userInfo != null) {
                userInfo!!.desc = UserStore.getInstance().personalSignature
                viewBinding.userPersonalSignatureTv.setText(userInfo!!.desc)
            }
        }
    }

    override fun createContentView(): View? {
        // Applies the status bar style before handing over the binding root, which is the first
        // access that inflates it.
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // Both pickers return the chosen file path in the "data" extra; request code 10 starts the
        // avatar upload and 11 the background upload, and an empty path does nothing.
        if (requestCode == REQUEST_CODE_HEAD_IMAGE) {
            val path = data.getStringExtra("data")
            if (!TextUtils.isEmpty(path)) {
                postUserHeadImage(path!!)
            }
        } else if (requestCode == REQUEST_CODE_BG_IMAGE) {
            val path = data.getStringExtra("data")
            if (!TextUtils.isEmpty(path)) {
                uploadOssImage(path!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArticlePropUpdateEvent(event: ArticleEvent) {
        if (isFinishing) {
            return
        }
        if (userId != event.userId) {
            return
        }
        if (event.getStatus() != 2) {
            event.getStatus()
        }
    }


    /**
     * Null views and taps that ViewUtils.isFastClick reports as too quick are dropped before
     * dispatch by view id.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.achievementLayout -> {
                if (isSelf) {
                    IntentUtils.openAchievements(this)
                } else {
                    ZoneAchievementActivity.start(this, userId)
                }
            }

            R.id.createRideBlogFl -> {
                RideBlogApi.openEditor(
                    getApplicationContext()
                )
            }

            // The crop size is min(1080, screen width) on both sides. With no background yet, the
            // crop starts from the default image; otherwise the current image opens in preview.
            // isSelf is passed to both, and the result returns under request code 11.
            R.id.userBackgroundIv -> {
                val maxBgSize = Math.min(
                    1080,
                    DensityUtils.getScreenWidth(getApplicationContext())
                )
                if (TextUtils.isEmpty(if (userInfo != null) userInfo!!.bgImg else null)) {
                    IntentUtils.cropImageFromResource(
                        this, R.mipmap.zone_user_default_bg,
                        isSelf, true, maxBgSize, maxBgSize,
                        REQUEST_CODE_BG_IMAGE
                    )
                } else {
                    IntentUtils.openPreviewPictureForResult(
                        this, (if (userInfo != null) userInfo!!.bgImg else (""))!!,
                        isSelf, true, true, maxBgSize, maxBgSize, false, REQUEST_CODE_BG_IMAGE
                    )
                }
            }

            // Same flow as the background with a fixed 500 by 500 size and request code 10; the
            // click is reported to StatisticReporter whichever branch runs.
            R.id.userHeadPortraitIv -> {
                if (TextUtils.isEmpty(if (userInfo != null) userInfo!!.img else null)) {
                    val placeholder: Int =
                        if (ThemeManager.getInstance().isLightMode()) {
                            R.mipmap.user_head_portrait_default_image_light
                        } else {
                            R.mipmap.user_head_portrait_default_image_dark
                        }
                    IntentUtils.cropImageFromResource(
                        this,
                        placeholder, isSelf, true, 500, 500, REQUEST_CODE_HEAD_IMAGE
                    )
                } else {
                    IntentUtils.openPreviewPictureForResult(
                        this, (if (userInfo != null) userInfo!!.img else "")!!,
                        isSelf, true, true, 500, 500, false, REQUEST_CODE_HEAD_IMAGE
                    )
                }
                //用户点击头像放大的埋点
                StatisticReporter.reportAvatarClick()
            }

            // ZoneFollowActivity gets 4 for the own follow list and 3 for another user's.
            R.id.watchCounterTv, R.id.watchCounterLabelTv -> {
                ZoneFollowActivity.start(
                    getApplicationContext(),
                    userId,
                    if (isSelf) 4 else 3
                )
            }

            // ZoneFollowActivity gets 1 for the own fan list and 2 for another user's.
            R.id.fansCounterLabelTv, R.id.fansCounterTv -> {
                ZoneFollowActivity.start(
                    getApplicationContext(),
                    userId,
                    if (isSelf) 1 else 2
                )
            }

            // Own profile opens the profile editor with the avatar view passed along. For another
            // user a block takes priority and opens the unblock dialog; otherwise the follow
            // toggle runs.
            R.id.editUserInfoBtn -> {
                if (isSelf) {
                    IntentUtils.openUserInfoFromApp(this, viewBinding.userHeadPortraitIv)
                } else {
                    if (userInfo != null && userInfo!!.isBlock) {
                        showBlockUserDialog()
                        return
                    }
                    updateFollowState()
                }
            }

            R.id.moreIv -> showMoreDialog()
            R.id.msgIv -> {
                //聊天
                ChatUtils.getInstance().openImSession(this, userId)
            }

            R.id.titleBarBackIcon -> onBackPressed()
            // The create dialog is built on first tap with addArticleListener and reused.
            R.id.zoneMainCreateLayout -> {
                if (addArticleDialog == null) {
                    addArticleDialog = ZoneAddArticleDialog(this, addArticleListener)
                }
                if (addArticleDialog != null) {
                    addArticleDialog!!.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.info(TAG, "onResume " + headImageChanged)
        // The flag is set by an avatar update event and cleared only after an upload from this
        // screen; while it stays set, each resume calls loadHeadImage, which skips the load when
        // the URL in the view tag is unchanged.
        if (headImageChanged) {
            loadHeadImage(if (userInfo != null) userInfo!!.img else "")
        }
    }

    /**
     * Blocked users get the unblock dialog. Everyone else gets the block dialog, labelled with the
     * name currently shown, which may be the default fallback text.
     */
    fun onShieldClick() {
        if (userInfo != null && userInfo!!.isBlock) {
            showBlockUserDialog()
        } else {
            blockUser(userId, viewBinding.userNameTv.getText().toString())
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSwipeRefresh() {
        // The start time is recorded before any request so finishRefreshDelayed can enforce its
        // minimum display time.
        refreshStartTime = System.currentTimeMillis()
        refreshData(true)

        if (articleFragment != null) {
            articleFragment!!.onRefresh()
        }
        if (collectFragment != null) {
            collectFragment!!.onRefresh()
        }

        if (dynamicFragment != null) {
            dynamicFragment!!.onRefresh()
        }
    }

    /**
     * Skips events this instance posted. A UserRelationshipSummary goes through
     * updateRelationship. Int data with type 1 sets the follow counter and type 2 the fan counter.
     * Other types, such as the type 3 that onArticleCountChanged posts from another instance, are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCommunityUpdateEvent(event: UserCommunityEvent) {
        if (isFinishing) {
            return
        }
        if (event.from === this) {
            return
        }
        if (event.getData() is UserRelationshipSummary) {
            updateRelationship(event.getData() as UserRelationshipSummary)
            return
        }

        if (!(event.getData() is Int)) {
            return
        }

        val type = event.getType()
        if (type == 1) {
            viewBinding.watchCounterTv.setText(event.getData().toString())
        } else if (type == 2) {
            viewBinding.fansCounterTv.setText(event.getData().toString())
        }
    }

    /**
     * The base refresh path reloads with the modal loading dialog rather than the swipe indicator.
     */
    override fun refresh() {
        super.refresh()
        refreshData(false)
    }

    /**
     * A null result or an empty badge list hides the achievement row. Otherwise the count shows
     * the full list size, and up to 5 icons load in light mode or 4 in dark mode. Example: 7
     * badges in dark mode show "7" and four icons. Every icon uses the first placeholder's layout
     * size.
     */
    private fun loadAchievements() {
        AccountManager.getUserAchievement(userId, object : RequestCallback<UserAchievement>() {
            override fun onResult(result: ResultSupport<UserAchievement>) {
                if (this@ZoneMainActivity.isFinishing) {
                    return
                }
                Logger.info(TAG, "getUserAchievement success")
                if (result.getData() == null) {
                    viewBinding.achievementLayout.setVisibility(android.view.View.GONE)
                    return
                }
                val achievement: UserAchievement? = result.getData()
                if (achievement != null) {
                    val it = achievement.getBadgelist()
                    if (it == null || it.isEmpty()) {
                        viewBinding.achievementLayout.setVisibility(android.view.View.GONE)
                    } else {
                        val width: Int =
                            viewBinding.achievementPlaceholder1.getLayoutParams().width
                        val height: Int =
                            viewBinding.achievementPlaceholder1.getLayoutParams().height
                        viewBinding.achievementLayout.setVisibility(android.view.View.VISIBLE)
                        viewBinding.achievementCountTv.setText(it.size.toString())
                        var maxCount = 5
                        val imageViews = SparseArray<ImageView>(5)
                        imageViews.put(0, viewBinding.achievementPlaceholder1)
                        imageViews.put(1, viewBinding.achievementPlaceholder2)
                        imageViews.put(2, viewBinding.achievementPlaceholder3)
                        imageViews.put(3, viewBinding.achievementPlaceholder4)
                        imageViews.put(4, viewBinding.achievementPlaceholder5)
                        if (ThemeManager.getInstance().isLightMode()) {
                            maxCount =
                                (if (it.size > 5) 5 else it.size)
                        } else {
                            maxCount =
                                (if (it.size > 4) 4 else it.size)
                        }
                        for (i in 0..<maxCount) {
                            ImageLoader.getInstance().loadImage(
                                this@ZoneMainActivity,
                                ImageUrlUtils.buildIconUrl(
                                    it.get(i).middlesize,
                                    width,
                                    height
                                ),
                                imageViews.get(i)
                            )
                        }
                    }
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger.error(TAG, "getUserAchievement fail, $msg")
                viewBinding.achievementLayout.setVisibility(android.view.View.GONE)
            }
        })
    }

    /**
     * Does nothing for the own profile or before a summary exists. When already following, a
     * confirm dialog formats the name, or the default name, into the message. Its left button runs
     * followUser, which toggles the state off, and its right button only closes the dialog. When
     * not following, followUser runs at once.
     */
    fun updateFollowState() {
        if (isSelf) {
            return
        }
        if (relationSummary == null) {
            return
        }
        if ((relationSummary!!.followState == 1) || (relationSummary!!.followState == 2)
        ) {
            val dialog = TwoButtonMsgDialog(this)
            dialog.setTitleVisibility(android.view.View.GONE)
            dialog.setMessage(
                MessageFormat.format(
                    getString(R.string.E_317_L),
                    if (TextUtils.isEmpty(if (userInfo != null) userInfo!!.name else null))
                        getResources().getString(R.string.B26_Title_02_36)
                    else
                        (if (userInfo != null) userInfo!!.name else null)
                )
            )
            dialog.setLeftBtnText(R.string.BT_01)
            dialog.setRightBtnText(R.string.BT_02)
            dialog.setOutsideCancelable(false)
            dialog.setOnButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(view: View?) {
                    followUser()
                }

                override fun onRightBtnClick(view: View?) {
                }
            })
            dialog.show()
        } else {
            followUser()
        }
    }

    /**
     * 更新tab名称
     * @param position int
     * @param count int
     */
    fun updateTabText(position: Int, count: Int) {
        // The title starts with one space plus one space per digit of the count. Positions 1 and 2
        // then add their label and a space, and the number comes last with a DEFAULT typeface span
        // over the tab's bold typeface. Example: position 1 and count 12 give three spaces, the
        // label, a space and "12". Both the adapter and the tab strip receive the same text.
        if (position < 0 || position > 3) {
            return
        }
        val num = count.toString()
        val builder = StringBuilder(" ")
        for (i in num.toCharArray()) {
            builder.append(" ")
        }

        when (position) {
            1 -> {
                builder.append(getResources().getString(R.string.Text_1011_C))
                builder.append(" ")
            }

            2 -> {
                builder.append(getResources().getString(R.string.Text_1012_C))
                builder.append(" ")
            }
        }
        val start = builder.length
        builder.append(num)
        val content = SpannableString(builder)
        content.setSpan(
            CustomTypefaceSpan(Typeface.DEFAULT),
            start,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        if (pagerAdapter != null) {
            pagerAdapter!!.setPageTitle(position, content)
        }
        viewBinding.tabStrip.setTabTitle(position, content)
    }

    /**
     * Each listener here has a matching removal in clearEventListener, including the EventBus
     * registration. A non-default background bitmap is passed to Palette, which generates
     * asynchronously and reports to BackgroundPaletteListener; a null bitmap is ignored.
     */
    override fun setEventListener() {
        super.setEventListener()
        viewBinding.userBackgroundIv.setOnClickListener(this)
        viewBinding.userHeadPortraitIv.setOnClickListener(this)
        viewBinding.watchCounterTv.setOnClickListener(this)
        viewBinding.watchCounterLabelTv.setOnClickListener(this)
        viewBinding.fansCounterTv.setOnClickListener(this)
        viewBinding.fansCounterLabelTv.setOnClickListener(this)
        viewBinding.titleBarBackIcon.setOnClickListener(this)
        viewBinding.editUserInfoBtn.setOnClickListener(this)
        viewBinding.achievementLayout.setOnClickListener(this)
        viewBinding.moreIv.setOnClickListener(this)
        viewBinding.msgIv.setOnClickListener(this)
        viewBinding.zoneMainCreateLayout.setOnClickListener(this)
        viewBinding.swipeRefreshLayout.setOnRefreshListener(this)

        EventBus.getDefault().register(this)

        viewBinding.userBackgroundIv.setOnBackgroundImageChangedListener(object :
            UserBackgroundImageView.OnBackgroundImageChangedListener {
            override fun onBackgroundImageChanged(isDefaultBg: Boolean, bmp: Bitmap?) {
                if (isDefaultBg) {
                    viewBinding.swipeRefreshLayout.setBackgroundColor(defaultBgColor)
                    return
                }
                if (bmp == null) {
                    return
                }
                Palette.Builder(bmp)
                    .generate(BackgroundPaletteListener(this@ZoneMainActivity))
            }
        })
    }

    /**
     * Reverses setEventListener: detaches clicks, the refresh listener, the background listener,
     * the EventBus registration and the blacklist helper's confirm action.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.userBackgroundIv.setOnClickListener(null)
        viewBinding.userHeadPortraitIv.setOnClickListener(null)
        viewBinding.watchCounterTv.setOnClickListener(null)
        viewBinding.watchCounterLabelTv.setOnClickListener(null)
        viewBinding.fansCounterTv.setOnClickListener(null)
        viewBinding.fansCounterLabelTv.setOnClickListener(null)
        viewBinding.titleBarBackIcon.setOnClickListener(null)
        viewBinding.editUserInfoBtn.setOnClickListener(null)
        viewBinding.msgIv.setOnClickListener(null)
        viewBinding.achievementLayout.setOnClickListener(null)
        viewBinding.zoneMainCreateLayout.setOnClickListener(null)
        viewBinding.swipeRefreshLayout.setOnRefreshListener(null)

        EventBus.getDefault().unregister(this)

        this.viewBinding.userBackgroundIv.setOnBackgroundImageChangedListener(null)

        if (blacklistHelper != null) {
            blacklistHelper!!.setOnConfirmListener(null)
        }
    }

    /**
     * Share state saved by showShareZoneDialog and read later by handleShareItem and
     * onShareResult.
     */
    private var shareArticleId: String = ""
    private var shareTitle: String? = null
    private var shareImg: String? = null
    private var shareDesc: String? = null
    private var shareLinkUrl: String? = null

    /**
     * Saves the article's share data, then opens the base share dialog; the chosen platform comes
     * back through handleShareItem.
     */
    fun showShareZoneDialog(
        articleId: String, shareTitle: String?,
        shareImg: String?, shareDesc: String?, shareLinkUrl: String?
    ) {
        this.shareArticleId = articleId
        this.shareTitle = shareTitle
        this.shareImg = shareImg
        this.shareDesc = shareDesc
        this.shareLinkUrl = shareLinkUrl
        showShareDialog()
    }

    companion object {
        private const val TAG: String = "ZoneMainActivityTag"
        /**
         * Request codes matched in onActivityResult: 10 for avatar crops and 11 for background
         * crops.
         */
        private const val REQUEST_CODE_HEAD_IMAGE = 10
        private const val REQUEST_CODE_BG_IMAGE = 11
        private fun checkFinishing(activity: ZoneMainActivity) {
            if (activity.isFinishing()) {
                return
            }
        }
    }
}
