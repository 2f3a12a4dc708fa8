/*
 * Shows one service store's details and its first page of comments, and lets the user favourite
 * the store, report it, or use it for a booking. Intent extras give the store id and mode flags,
 * then refresh starts two independent requests: loadStore fills the header, hours, phones, info
 * widget and bottom buttons, and loadComments inflates either an empty-state stub or a list with a
 * score summary and per-star bars. The nullable store field is the shared state: only loadStore's
 * callback sets it, and clicks that need it return early until it arrives. In pick mode the bottom
 * button sends the chosen store back to a booking page over the event bus instead of starting a
 * booking.
 */
package com.vallaren.cloud.modules.servicestore

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BranchesCommentsListBean
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.databinding.ServiceStoreDetailActivityBinding
import com.vallaren.cloud.dialog.MessageDialogs
import com.vallaren.cloud.dialog.RoutePlanningDialog
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.maintenance.LineReportMaintain
import com.vallaren.cloud.modules.maintenance.bean.PlaceRepairBean
import com.vallaren.cloud.modules.niucare.NiuCareReservationActivity
import com.vallaren.cloud.modules.pocket.NiuCardDetailMaintenanceActivity
import com.vallaren.cloud.modules.servicestore.adapter.SiteSelectionListener
import com.vallaren.cloud.modules.servicestore.adapter.StoreCommentAdapter
import com.vallaren.cloud.modules.servicestore.dialog.ChooseServiceStoreTipDialog
import com.vallaren.cloud.modules.servicestore.dialog.ReportServiceStoreErrorDialog
import com.vallaren.cloud.modules.washcar.WashCarBookingServiceActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.exception.NiuException
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.cloud.view.pulltorefresh.view.MeasurePullableListView
import com.vallaren.image.ImageLoader
import com.vallaren.image.listener.BitmapListener
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceColorUtils

import app.common.JsonUtils
import app.config.ThemeManager
import app.event.BranchesHolder
import app.toast2.ToastUtils

import org.greenrobot.eventbus.EventBus

/**
 * 服务门店详情
 */
class ServiceStoreDetailActivity : BaseActivityNew(), View.OnClickListener,
    ChooseServiceStoreTipDialog.ChooseServiceStoreCallback {
    /**
     * Assigned in createContentView, so every other hook that touches views depends on that
     * running first.
     */
    lateinit var binding: ServiceStoreDetailActivityBinding
    /**
     * Stays null until getStationDetail succeeds, and stays null if that call fails. Its
     * isFavorite flag is also changed locally after a successful favourite toggle, so later
     * toggles start from the new state.
     */
    private var store: BranchesListBean? = null
    // 是否为浅色模式
    private var darkMode = ThemeManager.getInstance().isLightMode()
    /**
     * -1 is the value when the intent has no "id" extra, and refresh then finishes the activity
     * instead of loading. Otherwise it is sent to the server as a string in every request.
     */
    private var storeId: Int = -1
    /**
     * Empty when "extra_mode" is missing. chooseServiceStoreCallback matches it against four
     * literal modes, and "online_repair" also switches the info widget's selected mode.
     */
    private var mode = ""
    /**
     * When true, bindStoreInfo shows only the black button, and a click on it opens the
     * store-choice dialog whatever the button's text.
     */
    private var pickMode = false
    /**
     * Created on the first address click and reused afterwards, with setBranches swapping in the
     * store for each later click.
     */
    private var routePlanningDialog: RoutePlanningDialog? = null

    /**
     * 创建页面时是否为浅色模式。
     */
    private val initialDarkMode = ThemeManager.getInstance().isLightMode()
    /**
     * Computed once when the activity is constructed: niu_dark when the light-mode flag is true,
     * i_white otherwise. The back, report and unfavourited icons all use this tint, so it does not
     * follow a theme change made while the page is open.
     */
    private val tintColor = ResourceColorUtils.getColor(
        if (initialDarkMode) R.color.niu_dark else R.color.i_white
    )

    /**
     * The status bar style is applied before inflation, and the root is returned for the base
     * class to install.
     */
    override fun createContentView(): View {
        applyStatusBarStyle()
        binding = ServiceStoreDetailActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Missing extras fall back to "", false and -1, and later code treats these as defaults.
     */
    override fun readIntentExtras(savedInstanceState: Bundle?) {
        super.readIntentExtras(savedInstanceState)
        mode = intent.getStringExtra("extra_mode") ?: ""
        pickMode = intent.getBooleanExtra("isPickMode", false)
        storeId = intent.getIntExtra("id", -1)
    }

    override fun initViews() {
        super.initViews()
        applyStatusBarStyle()
        // darkMode holds the light-mode flag, so setDarkMode gets true only when the theme is not
        // light. applyStoreTheme gets the light flag unchanged.
        setDarkMode(!darkMode)
        applyStoreTheme(darkMode)
        // INVISIBLE rather than GONE keeps the icons' space in the title bar, so the layout does
        // not shift for logged-out users.
        if (UserSessionStore.getInstance().isNotLoggedIn) {
            binding.also {
                it.collectionIv.visibility = View.INVISIBLE
                it.reportIv.visibility = View.INVISIBLE
            }
        }
        // Non-light theme: the content area, the field labels and values, the header card
        // background and the separator line are recoloured for the dark palette.
        if (!darkMode) {
            val viewL = findViewById<View>(R.id.contentViewLayout)
            LayoutThemeTrans.applyDarkMode(
                viewL,
                binding.whiteBtn,
                findViewById<TextView>(R.id.tv_store_detail_field_time),
                findViewById<TextView>(R.id.tv_store_detail_field_phone),
                findViewById<TextView>(R.id.tv_store_detail_field_rescue_phone),
                findViewById<TextView>(R.id.tv_store_detail_field_email),
                findViewById<TextView>(R.id.tv_store_detail_field_shop_owner),
                binding.shopOwnerTv,
                binding.businessTimeTv
            )
            val llShopHead = findViewById<LinearLayout>(R.id.ll_shop_head)
            llShopHead.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.serviceStoreLine.setBackgroundColor(
                DisplayViewUtils.getColorCompat(this, R.color.color_3a3a3a)
            )
        }
        // The bottom bar colour follows the theme captured at construction. The 5dp elevation and
        // the 10dp shadow outline give it its raised look.
        binding.bottomLayout.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                this,
                if (initialDarkMode) R.color.app_bg_light else R.color.color_232323
            )
        )
        binding.bottomLayout.setElevation(DensityUtil.dp2px(this, 5f).toFloat())
        TextFormatter.setShadowOutline(binding.bottomLayout, darkMode, DensityUtil.dp2px(this, 10f))
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true, every click is dropped, including back.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v?.id) {
            R.id.backIv -> {
                finish()
            }
            R.id.collectionIv -> {
                // Favouriting needs the loaded store and a logged-in user. needLogin returning
                // true ends the click.
                store ?: return
                if (LoginGuard.needLogin(applicationContext)) {
                    return
                }
                toggleFavorite()
            }
            R.id.reportIv -> {
                val snapshot = store ?: return
                ReportServiceStoreErrorDialog(this, snapshot.id.toString()).show()
            }
            R.id.blackBtn -> {
                if (LoginGuard.needLogin(applicationContext)) {
                    return
                }
                if (LoginGuard.interceptExperienceMode()) {
                    return
                }
                // Both action buttons go through the login and experience-mode guards, then
                // dispatch on the button's current label, which bindStoreInfo chose to match the
                // action.
                onBlackBtnClick(binding.blackBtn.text.toString())
            }
            R.id.whiteBtn -> {
                if (LoginGuard.needLogin(applicationContext)) {
                    return
                }
                if (LoginGuard.interceptExperienceMode()) {
                    return
                }
                onWhiteBtnClick(binding.whiteBtn.text.toString())
            }
            else -> {}
        }
    }

    override fun refresh() {
        super.refresh()
        // Store details and comments load in parallel, and each request shows and dismisses the
        // loading dialog itself.
        if (storeId != -1) {
            loadStore()
            loadComments()
        } else {
            finish()
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.also {
            it.reportIv.setOnClickListener(this)
            it.backIv.setOnClickListener(this)
            it.collectionIv.setOnClickListener(this)
            it.blackBtn.setOnClickListener(this)
            it.whiteBtn.setOnClickListener(this)
        }
    }

    /**
     * 收藏状态
     */
    private fun toggleFavorite() {
        // isFavourite is captured before the request, so on success the state flips relative to
        // the click. For example, isFavorite 1 calls remove, then on success sets 0, shows the
        // C_51_L toast and the tinted outline icon. StoreTypeHolder("freshCollection") is posted
        // on the event bus so subscribers can reload collections. A failure leaves the flag and
        // icon as they were.
        val snapshot = store ?: return
        val isFavourite = snapshot.isFavorite == 1
        val callback = object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // Callbacks that arrive after the activity starts finishing skip all UI work.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                if (isFavourite) {
                    store?.isFavorite = 0
                    ToastUtils.show(R.string.C_51_L)
                    updateFavoriteIcon(false)
                } else {
                    store?.isFavorite = 1
                    ToastUtils.show(R.string.C_50_L)
                    updateFavoriteIcon(true)
                }
                EventBus.getDefault().post(StoreTypeHolder("freshCollection"))
            }
        }
        if (isFavourite) {
            ServiceApi.removeStationCollected(storeId.toString(), callback)
        } else {
            ServiceApi.addStationCollected(storeId.toString(), callback)
        }
        // The loading dialog is shown after the request is dispatched, and both callbacks dismiss
        // it.
        showLoadingDialog()
    }

    private fun openStoreLocation(activity: ServiceStoreDetailActivity, view: View) {
        // Wired as the click handler of the whole comment card, and forwards this activity's
        // storeId to openServiceStoreComment.
        ActivityNavigator.openServiceStoreComment(activity, activity.storeId)
    }

    /**
     * 加载点评信息
     */
    private fun loadComments() {
        // Offline: the bottom bar is hidden, the base class's network-error state and a toast are
        // shown, and no request is made. loadStore has the same branch, so both can fire on one
        // refresh.
        if (!JsonUtils.getInstance().isNetworkConnected()) {
            binding.bottomLayout.visibility = View.INVISIBLE
            showNetWorkError()
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        showLoadingDialog()
        ServiceApi.getStationComments(
            storeId.toString(),
            1,
            3,
            1,
            "0",
            object : RequestCallback<BranchesCommentsListBean>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    ToastUtils.show(msg)
                    // A failed request still renders the blank comment card, so the section is not
                    // left empty.
                    this@ServiceStoreDetailActivity.showComments(null)
                    dismissLoading()
                }

                override fun onResult(result: ResultSupport<BranchesCommentsListBean>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // Any exception while binding is reported to StatisticReporter instead of
                    // crashing the page, and finally dismisses loading again.
                    try {
                        showComments(result.data)
                    } catch (e: Exception) {
                        StatisticReporter.recordException2(
                            NiuException(
                                ServiceStoreDetailActivity::class.java.toString(),
                                e
                            )
                        )
                    } finally {
                        dismissLoading()
                    }
                }
            })
    }

    /**
     * 显示点评信息
     */
    private fun showComments(data: BranchesCommentsListBean?) {
        // Null data or a count of zero or less shows the blank stub with "0" formatted into
        // Text_1591_L. A ViewStub can be inflated only once, because inflate removes it from the
        // hierarchy, so this method expects a single call per activity instance.
        if (data == null || data.count <= 0) {
            val viewStubComment = findViewById<ViewStub>(R.id.layout_comment_blank)
            val commentView: View = viewStubComment.inflate()
            val blandTipTV = commentView.findViewById<TextView>(R.id.tv_comment_blank_hint)
            val tv_comment_blank = commentView.findViewById<TextView>(R.id.tv_comment_blank)
            tv_comment_blank.text = String.format(
                getString(R.string.Text_1591_L),
                "0"
            )
            val themeManager = ThemeManager.getInstance()
            if (themeManager.isDarkMode()) {
                LayoutThemeTrans.applyDarkMode(
                    null, tv_comment_blank, blandTipTV
                )
            }
            // The blank card's background is chosen by isDarkMode, independently of the text
            // recolouring above.
            commentView.findViewById<FrameLayout>(R.id.layout_top)
                .setBackgroundResource(
                    if (!themeManager.isDarkMode()) R.drawable.rect_fff_r10
                    else R.drawable.rect_303133_r10
                )
            return
        }
        val viewStubComment = findViewById<ViewStub>(R.id.layout_comments)
        val commentView: View = viewStubComment.inflate()
        //设置下拉控制
        val refreshView = commentView.findViewById<PullToRefreshLayout>(R.id.pl_comment_layout)
        // Load-more is turned off on both the refresh layout and the list, so only the page
        // returned by the one request is shown.
        refreshView.setLoadmoreControl(false)
        val listView =
            commentView.findViewById<MeasurePullableListView>(R.id.pl_comment_listview)
        listView.setLoadmoreControl(false)
        val scoreCount = commentView.findViewById<TextView>(R.id.store_comment_subtitle)
        //评分
        val scoreAve = commentView.findViewById<TextView>(R.id.store_comment_score)
        //评分点评控制项
        val scoreGroup = commentView.findViewById<Group>(R.id.group_store_options)
        // The score option controls stay hidden on this page.
        scoreGroup.visibility = View.GONE
        val tvOrdersNoMore = commentView.findViewById<TextView>(R.id.tv_orders_no_more)
        val themeManager = ThemeManager.getInstance()
        if (themeManager.isDarkMode()) {
            LayoutThemeTrans.applyDarkMode(
                null, scoreCount, scoreAve
            )
            commentView.findViewById<ConstraintLayout>(R.id.layout_parent)
                .setBackgroundResource(R.drawable.rect_303133_r10)
            commentView.findViewById<View>(R.id.view_separation)
                .setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_3a3a3a))
        } else {
            commentView.findViewById<ConstraintLayout>(R.id.layout_parent)
                .setBackgroundResource(R.drawable.rect_fff_r10)
        }
        val ivMore = commentView.findViewById<AppCompatImageButton>(R.id.btn_store_comment_more)
        // The arrow button itself takes no clicks. A tap anywhere on the card goes through the
        // card's listener instead.
        ivMore.isClickable = false
        commentView.findViewById<ConstraintLayout>(R.id.layout_parent)
            .setOnClickListener { view: View ->
                openStoreLocation(
                    this@ServiceStoreDetailActivity,
                    view
                )
            }
        tvOrdersNoMore.text = getString(R.string.Text_1596_L)
        // The "no more" text always shows, with 52dp of padding above and below, as the card's
        // footer line.
        tvOrdersNoMore.setPadding(
            0, DensityUtil.dp2px(this, 52f),
            0, DensityUtil.dp2px(this, 52f)
        )
        tvOrdersNoMore.visibility = View.VISIBLE
        // The total count comes from data.score.number converted to Int and is formatted into the
        // same Text_1591_L template used by the blank state.
        scoreCount.text = String.format(
            getString(R.string.Text_1591_L),
            data.score.number.toInt()
        )
        scoreAve.text = data.score.aveStarShow
        val commentItems = data.item
        // Non-empty items get a 0.5dp themed divider, and an empty footer view with footer
        // dividers disabled. The adapter is set on the list before its items are passed in.
        if (commentItems.isNotEmpty()) {
            listView.setDivider(
                DisplayViewUtils.getDrawableCompat(
                    this, if (themeManager.isDarkMode()) R.drawable
                        .listview_divider_dark else R.drawable.listview_divider_light
                )
            )
            listView.dividerHeight = DensityUtil.dp2px(this, 0.5f)
            listView.addFooterView(View(this))
            listView.setFooterDividersEnabled(false)

            //显示评论列表
            val adapter = StoreCommentAdapter()
            listView.adapter = adapter
            adapter.setItems(commentItems)
        } else {
            // With no items, the list layout is hidden and the separator made INVISIBLE, while the
            // score header and star bars still show.
            findViewById<View>(R.id.pl_comment_layout).visibility = View.GONE
            commentView.findViewById<View>(R.id.view_separation).visibility = View.INVISIBLE
        }
        val layoutStars = commentView.findViewById<LinearLayout>(R.id.layout_store_comment_stars)
        // 显示评论进度
        val score = data.score
        // Star bars are drawn only when both score and its star list are present.
        if (score != null) {
            val star = score.star
            if (star != null) {
                renderStarBars(layoutStars, star)
            }
        }
    }

    /**
     * 将 star 数据填充到 layout_store_comment_stars 容器中
     */
    private fun renderStarBars(layoutStars: LinearLayout, stars: List<BranchesCommentsListBean.Star>) {
        // Clears earlier rows, then walks levels 5 down to 1 and takes the first entry whose star,
        // as an Int, equals the level. Duplicates of a level and levels outside 1..5 are skipped,
        // and rows come out highest first. maxCount ends up as the sum of the counts that were
        // taken.
        layoutStars.removeAllViews()
        // 按星级从高到低排序
        val sorted = ArrayList<BranchesCommentsListBean.Star>()
        var maxCount = 0.0
        for (i in 5 downTo 1) {
            for (star in stars) {
                if (star.star.toInt() == i) {
                    maxCount += star.count
                    sorted.add(star)
                    break
                }
            }
        }
        for (star in sorted) {
            val itemView =
                LayoutInflater.from(this).inflate(R.layout.layout_store_comment_star_score, null)
            val ratingBar = itemView.findViewById<RatingBar>(R.id.store_comment_star)
            // numStars is the level itself, so the 5-star row shows five stars.
            ratingBar.numStars = star.star.toInt()
            val progressBar =
                itemView.findViewById<ProgressBar>(R.id.store_comment_star_progress)
            // Each bar is its share of that sum in percent, truncated. For counts of 6, 3 and 1
            // the bars read 60, 30 and 10. If every count is zero, 0/0.0 gives NaN and toInt
            // returns 0.
            progressBar.progress = (star.count / maxCount * 100).toInt()
            // Rows are inflated without a parent, so the params are set here. Height 0 with weight
            // 1 splits the container's height evenly between the rows.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
            itemView.layoutParams = params
            layoutStars.addView(itemView)
        }
    }

    /**
     * 加载门店信息
     */
    private fun loadStore() {
        // Same offline handling as loadComments.
        if (!JsonUtils.getInstance().isNetworkConnected()) {
            binding.bottomLayout.visibility = View.INVISIBLE
            showNetWorkError()
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        showLoadingDialog()
        ServiceApi.getStationDetail(storeId.toString(), object : RequestCallback<BranchesListBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                ToastUtils.show(msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<BranchesListBean>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // result.data may be null, and bindStoreInfo then shows a toast and binds nothing.
                store = result.data
                try {
                    bindStoreInfo()
                } catch (e: Exception) {
                    StatisticReporter.recordException2(
                        NiuException(
                            ServiceStoreDetailActivity::class.java.toString(),
                            e
                        )
                    )
                } finally {
                    dismissLoading()
                }
            }
        })
    }

    /**
     * 初始化服务门店信息
     */
    private fun bindStoreInfo() {
        // Returns after a toast when no store is loaded, leaving the views as they were.
        val info = store
        if (info == null) {
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        // Bottom actions exist only for logged-in users. Pick mode shows a single PN_78 button.
        // Otherwise isNiuCare and isAftersales choose the buttons: both give a white C_65_C_38 and
        // a black Text_1076_C, and a single flag puts its label on the black button. The click
        // handlers compare against these same resources, so labels here and there must change
        // together.
        if (UserSessionStore.getInstance().isLoggedIn) {
            updateFavoriteIcon(info.isFavorite == 1)
            if (pickMode) {
                binding.blackBtn.text = getString(R.string.PN_78)
                binding.whiteBtn.visibility = View.GONE
                binding.blackBtn.visibility = View.VISIBLE
            } else {
                val serveAppointment = info.isNiuCare
                val serveRepair = info.isAftersales
                if (serveAppointment && serveRepair) {
                    binding.whiteBtn.text = getString(R.string.C_65_C_38)
                    binding.whiteBtn.visibility = View.VISIBLE
                    binding.blackBtn.text = getString(R.string.Text_1076_C)
                    binding.blackBtn.visibility = View.VISIBLE
                } else {
                    binding.whiteBtn.visibility = View.GONE
                    if (serveAppointment) {
                        binding.blackBtn.text = getString(R.string.Text_1076_C)
                        binding.blackBtn.visibility = View.VISIBLE
                    } else if (serveRepair) {
                        binding.blackBtn.text = getString(R.string.C_65_C_38)
                        binding.blackBtn.visibility = View.VISIBLE
                    } else {
                        binding.blackBtn.visibility = View.GONE
                    }
                }
            }
            // The bar is shown only if at least one button is visible, so it never appears empty.
            if (binding.blackBtn.visibility == View.VISIBLE || binding.whiteBtn.visibility == View.VISIBLE) {
                binding.bottomLayout.visibility = View.VISIBLE
            } else {
                binding.bottomLayout.visibility = View.GONE
            }
        } else {
            binding.bottomLayout.visibility = View.GONE
        }
        val headImg = info.show_img
        // An empty image URL hides the header image. Otherwise the old drawable is cleared, and
        // the load callbacks show the view on success or hide it on failure.
        if (TextUtils.isEmpty(headImg)) {
            binding.serviceStoreIv.visibility = View.GONE
        } else {
            binding.serviceStoreIv.setImageDrawable(null)
            binding.serviceStoreIv.visibility = View.VISIBLE
            ImageLoader.getInstance()
                .loadImage(binding.serviceStoreIv, headImg, 0, 0, object : BitmapListener {
                    override fun onResourceReady(bitmap: Bitmap) {
                        if (isFinishing) {
                            return
                        }
                        binding.serviceStoreIv.visibility = View.VISIBLE
                    }

                    override fun onLoadFailed(e: Exception?) {
                        if (isFinishing) {
                            return
                        }
                        binding.serviceStoreIv.visibility = View.GONE
                    }
                })
        }
        // The widget receives the light-mode flag as its colour theme, and selected mode only for
        // "online_repair".
        binding.serviceStoreInfoWidget.setColorTheme(darkMode)
        binding.serviceStoreInfoWidget.setSelectedMode(mode == "online_repair")
        binding.serviceStoreInfoWidget.setRepairButtonClickListener(object :
            SiteSelectionListener {
            override fun onPhoneCallClickListener(branchesListBean: BranchesListBean?) {
                branchesListBean ?: return
                // A missing contact number is passed to the confirm dialog as "".
                MessageDialogs.showConfirmDialog(
                    this@ServiceStoreDetailActivity,
                    branchesListBean.contact_number ?: "",
                    getString(R.string.PN_94),
                    getString(R.string.C11_9_Text_01_64)
                )
            }

            override fun onSiteAddressClickListener(branchesListBean: BranchesListBean) {
                if (routePlanningDialog == null) {
                    routePlanningDialog = RoutePlanningDialog(
                        this@ServiceStoreDetailActivity, branchesListBean
                    )
                } else {
                    routePlanningDialog?.setBranches(branchesListBean)
                }
                routePlanningDialog?.show()
            }

            override fun onShopChooseClickListener(branchesListBean: BranchesListBean?) {

            }

            override fun onSiteItemClickListener(branchesListBean: BranchesListBean?) {

            }
        })
        // The listener is attached before bindBranch, so the widget already has it when it binds
        // the store.
        binding.serviceStoreInfoWidget.bindBranch(info)
        // Null open and close times become "", and the hours row shows only when both are
        // non-empty, for example "09:00 - 18:00".
        var startTime: String? = info.open_time_start
        if (startTime == null) {
            startTime = ""
        }
        var endTime: String? = info.open_time_end
        if (endTime == null) {
            endTime = ""
        }
        if (TextUtils.isEmpty(endTime) || TextUtils.isEmpty(startTime)) {
            binding.tvStoreDetailFieldTime.visibility = View.GONE
            binding.businessTimeTv.visibility = View.GONE
        } else {
            binding.tvStoreDetailFieldTime.visibility = View.VISIBLE
            binding.businessTimeTv.visibility = View.VISIBLE
            binding.businessTimeTv.text = "$startTime - $endTime"
        }
        // Phone, rescue phone and manager each follow the same rule: label and value are hidden
        // together when the value is empty.
        val phone = info.contact_number
        if (TextUtils.isEmpty(phone)) {
            binding.tvStoreDetailFieldPhone.visibility = View.GONE
            binding.telTv.visibility = View.GONE
        } else {
            binding.tvStoreDetailFieldPhone.visibility = View.VISIBLE
            binding.telTv.visibility = View.VISIBLE
            binding.telTv.text = phone
        }
        val rescuePhone = info.rescue
        if (TextUtils.isEmpty(rescuePhone)) {
            binding.tvStoreDetailFieldRescuePhone.visibility = View.GONE
            binding.helpTelTv.visibility = View.GONE
        } else {
            binding.tvStoreDetailFieldRescuePhone.visibility = View.VISIBLE
            binding.helpTelTv.visibility = View.VISIBLE
            binding.helpTelTv.text = rescuePhone
        }
        val shopOwner = info.manager
        if (TextUtils.isEmpty(shopOwner)) {
            binding.tvStoreDetailFieldShopOwner.visibility = View.GONE
            binding.shopOwnerTv.visibility = View.GONE
        } else {
            binding.tvStoreDetailFieldShopOwner.visibility = View.VISIBLE
            binding.shopOwnerTv.visibility = View.VISIBLE
            binding.shopOwnerTv.text = shopOwner
        }
    }

    /**
     * 应用门店详情页主题。
     *
     * @param lightMode true 为浅色，false 为深色。
     */
    private fun applyStoreTheme(lightMode: Boolean) {
        // 深色模式：标题栏底色用 app_bg_dark
        if (!lightMode) {
            binding.actionBarView.setBackgroundColor(
                ResourceColorUtils.getColor(R.color.app_bg_dark)
            )
        }
        // The title bar colour follows lightMode: app_bg_light when true, app_bg_dark otherwise.
        binding.actionBarView.setBackgroundColor(
            ResourceColorUtils.getColor(
                if (lightMode) R.color.app_bg_light else R.color.app_bg_dark
            )
        )
        binding.titleTv.setTextColor(
            ResourceColorUtils.getColor(
                if (lightMode) R.color.light_text_color else R.color.i_white
            )
        )
        // Back and report icons get the construction-time tintColor, not a colour derived from
        // lightMode.
        binding.backIv.setImageDrawable(
            DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_left)?.apply {
                setTint(tintColor)
            }
        )
        binding.reportIv.setImageDrawable(
            DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_service_store_tips)?.apply {
                setTint(tintColor)
            }
        )
        // Starts with the unfavourited icon, and bindStoreInfo replaces it once the store says
        // otherwise.
        updateFavoriteIcon(false)
    }

    /**
     * 根据收藏状态刷新收藏按钮图标。
     *
     * @param isFavorite true 为已收藏，false 为未收藏。
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        // The favourited icon is an untinted mipmap, while the unfavourited one is tinted to match
        // the other title-bar icons.
        if (isFavorite) {
            binding.collectionIv.setImageResource(R.mipmap.icon_favorite_middle)
            return
        }
        binding.collectionIv.setImageDrawable(
            DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_service_store_favorite)
                ?.apply {
                    setTint(tintColor)
                }
        )
    }

    /**
     * 跳转 NiuCare 预约
     */
    private fun openNiuCareReservation() {
        // Does nothing until the store is loaded. It passes the store id as a string plus the
        // name.
        val s = store
        if (s != null) {
            NiuCareReservationActivity.startWithServiceStore(
                this,
                s.id.toString(),
                s.name
            )
        }
    }

    /**
     * 跳转维修地
     */
    private fun openRepairPlace() {
        val s = store
        if (s != null) {
            val shopId = s.id
            val shopName = s.name
            // The repair page gets the store id widened to Long, together with the name.
            val data = PlaceRepairBean(shopId.toLong(), shopName)
            ActivityNavigator.openLineReportMaintain(this, data)
        }
    }

    override fun chooseServiceStoreCallback(branchesListBean: BranchesListBean) {
        // Reached from ChooseServiceStoreTipDialog and ignored outside pick mode. An unrecognised
        // mode closes this page without starting anything or posting the store.
        if (!pickMode) {
            return
        }
        val intent = when (mode) {
            "online_repair" -> {
                Intent(applicationContext, LineReportMaintain::class.java)
            }

            "niu_care" -> {
                Intent(applicationContext, NiuCareReservationActivity::class.java)
            }

            "niu_wash" -> {
                Intent(applicationContext, WashCarBookingServiceActivity::class.java)
            }

            "niu_maintenance" -> {
                Intent(applicationContext, NiuCardDetailMaintenanceActivity::class.java)
            }

            else -> {
                finish()
                return
            }
        }
        // The booking page that asked for the store is brought back, not started again, then the
        // chosen store is posted on the event bus for it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        // The chosen store is posted right after startActivity. Afterwards the search page and the
        // store tab are closed, then this page, so going back does not return through the
        // selection flow.
        EventBus.getDefault().post(BranchesHolder(branchesListBean))
        val stack = ActivityStack
        // 关闭搜索页
        stack.finishActivity(SearchShopActivity::class.java)
        // 关闭门店 tab
        stack.finishActivity(ServiceStoreMainActivity::class.java)
        finish()
    }

    /**
     * 右/主按钮点击逻辑
     */
    private fun onBlackBtnClick(btnTxt: String) {
        // Pick mode takes precedence over the label and needs the loaded store. The C_65_C_38
        // label opens the repair page and closes this one, the Text_1076_C label opens the
        // reservation and keeps it, and any other label shows E_84_L.
        if (pickMode) {
            val s = store ?: return
            ChooseServiceStoreTipDialog.showIfNeeded(this, mode, s, this)
        } else if (btnTxt == getString(R.string.C_65_C_38)) {
            openRepairPlace()
            finish()
        } else if (btnTxt == getString(R.string.Text_1076_C)) {
            openNiuCareReservation()
        } else {
            ToastUtils.show(R.string.E_84_L)
        }
    }

    /**
     * 左/次按钮点击逻辑
     */
    private fun onWhiteBtnClick(btnTxt: String) {
        // Only the C_65_C_38 label is handled here, and unlike the black button this page stays
        // open after the repair page is opened.
        if (btnTxt == getString(R.string.C_65_C_38)) {
            openRepairPlace()
        } else {
            ToastUtils.show(R.string.E_84_L)
        }
    }

    override fun getStateViewRoot(): View {
        // Hands contentViewLayout to the base class as the root for its state views, such as the
        // network error shown by the load methods.
        return binding.contentViewLayout
    }
}
