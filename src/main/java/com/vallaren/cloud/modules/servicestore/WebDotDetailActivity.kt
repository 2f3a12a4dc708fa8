/*
 * Shows the detail page for one service store whose id comes in the intent. refresh starts two
 * independent requests, one for the store and one for its first page of comments, and each
 * callback fills its own part of the screen. The fetched BranchesListBean is kept in store, and
 * the click handlers that act on the store read it and return early while it is still null. The
 * bottom buttons are chosen from the store's isNiuCare and isAftersales flags, and clicks are
 * routed by the text those buttons carry. In pick mode the black button confirms the store
 * instead, and chooseServiceStoreCallback hands it back to the booking screen named by mode over
 * EventBus.
 */
package com.vallaren.cloud.modules.servicestore

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.maintenance.LineReportMaintain
import com.vallaren.cloud.modules.maintenance.bean.PlaceRepairBean
import com.vallaren.cloud.modules.niucare.NiuCareReservationActivity
import com.vallaren.cloud.modules.pocket.NiuCardDetailMaintenanceActivity
import com.vallaren.cloud.modules.servicestore.adapter.StoreCommentAdapter
import com.vallaren.cloud.modules.servicestore.dialog.ChooseServiceStoreTipDialog
import com.vallaren.cloud.modules.servicestore.dialog.ReportServiceStoreErrorDialog
import com.vallaren.cloud.modules.washcar.WashCarBookingServiceActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.exception.NiuException
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.cloud.view.pulltorefresh.view.MeasurePullableListView
import com.vallaren.image.ImageLoader
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DensityUtil as DensityUtils
import common.NetworkMonitor
import app.event.BranchesHolder
import org.greenrobot.eventbus.EventBus
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

/**
 * Acts as the click listener for the six views registered in setEventListener, and as the callback
 * it passes to ChooseServiceStoreTipDialog.showIfNeeded in pick mode.
 */
class WebDotDetailActivity : BaseActivityNew(), View.OnClickListener, ChooseServiceStoreTipDialog.ChooseServiceStoreCallback {

    lateinit var binding: ServiceStoreDetailActivityBinding
    /**
     * Read from the "isPickMode" extra. When true, bindStoreDetail shows only the black button
     * with the choose label, and onBlackBtnClick sends every black-button click to the choose
     * dialog instead of matching its text.
     */
    private var pickMode = false // 选择门店模式
    /**
     * Read from the "extra_mode" extra and empty when it is absent. It picks the target screen in
     * chooseServiceStoreCallback, is passed to the choose dialog, and hides the store photos when
     * it equals "niu_care".
     */
    private var mode: String = ""
    /**
     * Null until getStationDetail succeeds, then replaced on each successful load. toggleFavorite
     * changes its isFavorite in place, so the icon and the field stay in step without a reload.
     */
    private var store: BranchesListBean? = null
    /**
     * -1 means no id was passed; refresh then finishes the screen instead of loading.
     */
    private var storeId = -1


    /**
     * Missing extras fall back to an empty mode, pick mode off and id -1.
     */
    override fun readIntentExtras(savedInstanceState: Bundle?) {
        super.readIntentExtras(savedInstanceState)
        val intent = intent
        mode = intent.getStringExtra("extra_mode").orEmpty()
        pickMode = intent.getBooleanExtra("isPickMode", false)
        storeId = intent.getIntExtra("id", -1)
    }

    /**
     * binding is lateinit and is only assigned here, so every method that touches binding depends
     * on this having run first.
     */
    override fun createContentView(): View {
        applyStatusBarStyle()
        binding = ServiceStoreDetailActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Hands the content layout to the base class as the root for its state views, such as the
     * network error shown by showNetWorkError.
     */
    override fun getStateViewRoot(): View {
        return binding.contentViewLayout
    }

    override fun initViews() {
        super.initViews()
        // 单纯的显示 详情界面，不显示 底部的一键报修，一键预约
        binding.bottomLayout.visibility = View.INVISIBLE
        // Logged-out users also lose the favorite and report icons. bindStoreDetail later sets the
        // bottom bar to GONE for them but never shows these icons again.
        if (UserStore.getInstance().isNotLoggedIn()) {
            binding.bottomLayout.visibility = View.INVISIBLE
            binding.collectionIv.visibility = View.INVISIBLE
            binding.reportIv.visibility = View.INVISIBLE
        }
        // In dark mode the base dark styling covers the root, bottom bar, both buttons and the
        // field labels, while the photo header and the divider line get their dark resources set
        // directly.
        if (ThemeConfig.getInstance().isDarkMode()) {
            LayoutThemeTrans.applyDarkMode(
                findViewById(R.id.contentViewLayout),
                binding.bottomLayout,
                binding.whiteBtn,
                binding.blackBtn,
                findViewById(R.id.tv_store_detail_field_time),
                findViewById(R.id.tv_store_detail_field_phone),
                findViewById(R.id.tv_store_detail_field_rescue_phone),
                findViewById(R.id.tv_store_detail_field_email),
                findViewById(R.id.tv_store_detail_field_shop_owner)
            )
            findViewById<LinearLayout>(R.id.ll_shop_head).setBackgroundResource(R.drawable.rect_292929_r4)
            binding.serviceStoreLine.setBackgroundColor(ViewUtils.getColor(this, R.color.color_3a3a3a))
        }
    }

    /**
     * The fast-click guard runs before the id check, so it throttles every button, including back.
     */
    override fun onClick(v: View?) {
        // 连续点击处理
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.backIv -> {
                finish()
            }
            R.id.collectionIv -> {
                // store is still null while the detail request is running, so a favorite tap at
                // that point does nothing.
                if (store == null) {
                    return
                }
                // Stops here whenever LoginGuard.needLogin reports true; the same check guards
                // both bottom buttons.
                if (LoginGuard.needLogin(applicationContext)) {
                    return
                }
                // 关注
                toggleFavorite()
            }
            R.id.reportIv -> {
                val store: BranchesListBean = store ?: return
                // The report dialog only receives the store id as a string, not the whole bean.
                val dialog = ReportServiceStoreErrorDialog(this, store.id.toString())
                dialog.show()
            }
            R.id.blackBtn -> { // 黑色按钮
                if (LoginGuard.needLogin(applicationContext)) {
                    return
                }
                // The button text is the dispatch key. bindStoreDetail sets it from the same
                // string resources that onBlackBtnClick compares against.
                val text = binding.blackBtn.text.toString()
                onBlackBtnClick(text)
            }
            R.id.whiteBtn -> { // 白色按钮
                if (LoginGuard.needLogin(applicationContext)) {
                    return
                }
                val whiteBtnTxt = binding.whiteBtn.text.toString()
                onWhiteBtnClick(whiteBtnTxt)
            }
            R.id.ll_shop_head -> { // 查看门店图片，默认从第一张开始
                // The header row is only visible when the store has photos and mode is not
                // "niu_care", so this viewer always opens on the first of a non-empty list.
                val store = store ?: return
                val imgs = store.imgs
                val list = imgs.toList()
                IntentUtils.showImageListDefault(applicationContext, ArrayList(list), 0)
            }
            else -> {}
        }
    }

    /**
     * Both loads start together and each shows the loading dialog. Without a valid id the screen
     * closes instead.
     */
    override fun refresh() {
        super.refresh()
        if (storeId != -1) {
            loadStoreDetail()
            loadComments()
        } else {
            finish()
        }
    }

    override fun setEventListener() {
        // Only these six views get a listener here; the comment card's click is set separately in
        // showComments.
        super.setEventListener()
        binding.reportIv.setOnClickListener(this)
        binding.backIv.setOnClickListener(this)
        binding.llShopHead.setOnClickListener(this)
        binding.collectionIv.setOnClickListener(this)
        binding.blackBtn.setOnClickListener(this)
        binding.whiteBtn.setOnClickListener(this)
    }

    /**
     * 收藏 / 取消收藏门店
     */
    private fun toggleFavorite() {
        // isFavorite is captured before the request, so the callback flips the state the user saw
        // at tap time. For example, a captured 1 calls removeStationCollected, and on success the
        // icon turns white, the field becomes 0 and the removed toast shows.
        val store = store ?: return
        val isFavorite = store.isFavorite
        val callback = object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // Both callbacks skip all UI work once the activity is finishing, because the
                // response can arrive after the user has left.
                if (isFinishing) return
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                if (isFavorite == 1) {
                    binding.collectionIv.setImageResource(R.mipmap.icon_favorite_middle_white)
                    // Writes through the field rather than the captured local, so the change lands
                    // on whichever bean is current, even one that a later reload has put in place.
                    this@WebDotDetailActivity.store?.isFavorite = 0
                    ToastUtils.show(R.string.C_51_L)
                } else {
                    binding.collectionIv.setImageResource(R.mipmap.icon_favorite_middle)
                    this@WebDotDetailActivity.store?.isFavorite = 1
                    ToastUtils.show(R.string.C_50_L)
                }
                // Other EventBus subscribers get a FRESH_COLLECTION notice after either change, so
                // they can reload their favorite lists.
                EventBus.getDefault().post(StoreTypeHolder(StoreTypeHolder.FRESH_COLLECTION))
            }
        }
        // The request uses storeId from the intent rather than store.id; both refer to the store
        // that was requested.
        if (isFavorite == 1) {
            ServiceApi.removeStationCollected(storeId.toString(), callback)
        } else {
            ServiceApi.addStationCollected(storeId.toString(), callback)
        }
    }

    /**
     * 详情页面的处理，不同的需求的按钮状态不同，需要对黑色按钮和白色按钮进行相应的处理
     * @param btnTxt 黑色按钮的文字
     */
    private fun onBlackBtnClick(btnTxt: String) {
        // In pick mode the button text is ignored. The dialog gets mode, the store and this
        // activity, and chooseServiceStoreCallback is the path back from it.
        if (pickMode) {
            val store = store ?: return
            ChooseServiceStoreTipDialog.showIfNeeded(this,mode,store,this)
            return
        }
        // The repair text opens the repair report and closes this page, while the reservation text
        // opens booking and keeps this page. Any other text, such as the choose label outside pick
        // mode, only shows the E_84_L toast.
        if (btnTxt == getString(R.string.C_65_C_38)) { // 一键报修
            openRepairReport()
            finish()
        } else if (btnTxt == getString(R.string.Text_1076_C)) { // 一键预约
            openNiuCareReservation()
        } else {
            ToastUtils.show(R.string.E_84_L)
        }

    }

    /**
     * 详情页面的处理，不同的需求的按钮状态不同，需要对黑色按钮和白色按钮进行相应的处理
     * @param btnTxt 白色按钮的文字
     */
    private fun onWhiteBtnClick(btnTxt: String) {
        // bindStoreDetail only gives the white button the repair text (when both flags are set),
        // so the toast branch covers any other text.
        if (btnTxt == getString(R.string.C_65_C_38)) { // 一键报修
            openRepairReport()
        } else {
            ToastUtils.show(R.string.E_84_L)
        }
    }

    /**
     * 打开报修页面
     */
    private fun openRepairReport() {
        // Does nothing while the store is unloaded. Otherwise it builds a PlaceRepairBean from the
        // store id widened to Long and the store name.
        val branchesItem: BranchesListBean? = this.store
        if (branchesItem != null) {
            IntentUtils.openLineReportMaintain(this, PlaceRepairBean(
                branchesItem.id.toLong(), branchesItem.name))
        }
    }

    /**
     * 一键预约
     */
    private fun openNiuCareReservation() {
        val store = store ?: return
        // Passes the store id as a string and the store name to the reservation screen.
        NiuCareReservationActivity.startWithServiceStore(this, store.id.toString(), store.name)
    }

    private fun loadStoreDetail() {
        // When offline, no request is sent: the bottom bar is hidden, the base class shows its
        // network error state and a toast is shown. loadComments repeats the same check.
        if (!NetworkMonitor.instance().isConnected()) {
            binding.bottomLayout.visibility = View.INVISIBLE
            showNetWorkError()
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        showLoadingDialog()
        ServiceApi.getStationDetail(storeId.toString(), object : RequestCallback<BranchesListBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                ToastUtils.show(msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<BranchesListBean>) {
                // The finishing check comes before store is assigned, so a late response never
                // updates a closing screen.
                if (isFinishing) return
                dismissLoading()
                val item = result.data
                // result.data is stored even when it is null; bindStoreDetail then shows the
                // network toast and leaves the fields unfilled.
                store = item
                try {
                    bindStoreDetail()
                } catch (e: Exception) {
                    // A failure while binding is reported to StatisticReporter instead of crashing
                    // the screen, and the finally block closes the loading dialog again.
                    StatisticReporter.recordException2(NiuException(WebDotDetailActivity::class.java.toString(), e))
                } finally {
                    dismissLoading()
                }
            }
        })
    }

    private fun bindStoreDetail() {
        val store = store
        if (store == null) {
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        // For logged-in users, the favorite icon shows the filled image when isFavorite is 1 and
        // the white one otherwise. The bottom bar layout is decided only in this branch;
        // logged-out users get no bar.
        if (UserStore.getInstance().isLoggedIn()) {
            binding.collectionIv.setImageResource(if (store.isFavorite == 1)
                R.mipmap.icon_favorite_middle else R.mipmap.icon_favorite_middle_white)

            // 提示选择门店
            if (pickMode) {
                binding.blackBtn.text = getString(R.string.PN_78) //选择门店
                binding.whiteBtn.visibility = View.GONE
                binding.blackBtn.visibility = View.VISIBLE
            } else {
                val niuCard = store.isNiuCare
                val maintenance = store.isAftersales
                // Button table outside pick mode: both flags give a white repair button and a
                // black reservation button; isNiuCare alone gives a black reservation button;
                // isAftersales alone gives a black repair button; neither hides both buttons.
                if (niuCard && maintenance) { //一键维修 + 一键预约
                    binding.whiteBtn.text = getString(R.string.C_65_C_38)
                    binding.whiteBtn.visibility = View.VISIBLE
                    binding.blackBtn.text = getString(R.string.Text_1076_C)
                    binding.blackBtn.visibility = View.VISIBLE
                } else {
                    binding.whiteBtn.visibility = View.GONE
                    if (niuCard) { // 一键预约
                        binding.blackBtn.text = getString(R.string.Text_1076_C)
                        binding.blackBtn.visibility = View.VISIBLE
                    } else if (maintenance) { // 一键报修
                        binding.blackBtn.text = getString(R.string.C_65_C_38)
                        binding.blackBtn.visibility = View.VISIBLE
                    } else { // 隐藏
                        binding.blackBtn.visibility = View.GONE
                    }
                }
            }
            //都显示时 底部区域变为白色
            if (binding.blackBtn.visibility == View.VISIBLE && binding.whiteBtn.visibility == View.VISIBLE) {
                binding.bottomLayout.setBackgroundColor(ViewUtils.getColor(this, R.color.i_white))
            } else {
                binding.bottomLayout.setBackgroundColor(ViewUtils.getColor(this, R.color.transparent))
            }
            // 白色/黑色 按钮都隐藏 需要隐藏整个区域
            if (binding.blackBtn.visibility == View.VISIBLE || binding.whiteBtn.visibility == View.VISIBLE) {
                binding.bottomLayout.visibility = View.VISIBLE
            } else {
                binding.bottomLayout.visibility = View.GONE
            }
        } else {
            binding.bottomLayout.visibility = View.GONE
        }
        val imgs = store.imgs
        // Photos are skipped when the array is null or empty, and also for the "niu_care" mode as
        // the existing note says. Only the remaining case builds thumbnails.
        if (imgs == null || imgs.isEmpty()) {
            binding.llShopHead.visibility = View.GONE
        } else {
            //如果是牛卡跳过来的，详情页不展示图片
            if ("niu_care" == mode) {
                binding.llShopHead.visibility = View.GONE
            } else {
                addStoreImages(imgs)
            }
        }
        // The info widget gets the whole store. setColorTheme receives true in light mode and
        // false in dark mode.
        binding.serviceStoreInfoWidget.bindBranch(store)
        binding.serviceStoreInfoWidget.setColorTheme(!ThemeConfig.getInstance().isDarkMode())
        //营业时间
        val openTimeStart = store.open_time_start ?: ""
        val openTimeEnd = store.open_time_end ?: ""
        // Both times must be non-empty, or the label and value are hidden together. For example, a
        // start of "09:00" and an end of "18:00" show as "09:00 - 18:00".
        if (TextUtils.isEmpty(openTimeEnd) || TextUtils.isEmpty(openTimeStart)) {
            binding.tvStoreDetailFieldTime.visibility = View.GONE
            binding.businessTimeTv.visibility = View.GONE
        } else {
            binding.tvStoreDetailFieldTime.visibility = View.VISIBLE
            binding.businessTimeTv.visibility = View.VISIBLE
            binding.businessTimeTv.text = "$openTimeStart - $openTimeEnd"
        }
        val phone = store.contact_number
        // TextUtils.isEmpty treats null and "" alike. Each contact field hides its label together
        // with its value, so a label never appears without a value.
        if (TextUtils.isEmpty(phone)) {
            binding.tvStoreDetailFieldPhone.visibility = View.GONE
            binding.telTv.visibility = View.GONE
        } else {
            binding.tvStoreDetailFieldPhone.visibility = View.VISIBLE
            binding.telTv.visibility = View.VISIBLE
            binding.telTv.text = phone
        }
        val rescuePhone = store.rescue
        if (TextUtils.isEmpty(rescuePhone)) {
            binding.tvStoreDetailFieldRescuePhone.visibility = View.GONE
            binding.helpTelTv.visibility = View.GONE
        } else {
            binding.tvStoreDetailFieldRescuePhone.visibility = View.VISIBLE
            binding.helpTelTv.visibility = View.VISIBLE
            binding.helpTelTv.text = rescuePhone
        }
        // 仅展示店长
        val shopOwner = store.manager
        if (TextUtils.isEmpty(shopOwner)) {
            binding.tvStoreDetailFieldShopOwner.visibility = View.GONE
            binding.shopOwnerTv.visibility = View.GONE
        } else {
            binding.tvStoreDetailFieldShopOwner.visibility = View.VISIBLE
            binding.shopOwnerTv.visibility = View.VISIBLE
            binding.shopOwnerTv.text = shopOwner
        }

    }

    private fun loadComments() {
        // The same offline handling as loadStoreDetail, so when offline the toast can appear from
        // both loads.
        if (!NetworkMonitor.instance().isConnected()) {
            binding.bottomLayout.visibility = View.INVISIBLE
            showNetWorkError()
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        showLoadingDialog()
        // Requests one small page of comments with fixed arguments. Tapping the comment card later
        // opens the full store info page instead of loading more here.
        ServiceApi.getStationComments(storeId.toString(), 1, 3, 1, "0", object : RequestCallback<BranchesCommentsListBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                ToastUtils.show(msg)
                // A failed request is shown as the blank "no comments" layout rather than leaving
                // the area empty.
                showComments(null)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<BranchesCommentsListBean>) {
                if (isFinishing) return
                dismissLoading()
                val comment = result.data
                try {
                    showComments(comment)
                } catch (e: Exception) {
                    StatisticReporter.recordException2(NiuException(WebDotDetailActivity::class.java.toString(), e))
                } finally {
                    dismissLoading()
                }
            }
        })
    }

    private fun showComments(comment: BranchesCommentsListBean?) {
        // Picks one of two ViewStubs: the comment card when the count is above zero, otherwise the
        // blank layout. Each stub is inflated at the point it is needed.
        if (comment != null && comment.count > 0) {
            val view = findViewById<ViewStub>(R.id.layout_comments).inflate()
            val pullToRefreshLayout = view.findViewById<PullToRefreshLayout>(R.id.pl_comment_layout)
            // Load-more is turned off on both the layout and the list, so only the fetched page is
            // shown.
            pullToRefreshLayout.setLoadmoreControl(false)
            val listView = view.findViewById<MeasurePullableListView>(R.id.pl_comment_listview)
            listView.setLoadmoreControl(false)
            val tvScore = view.findViewById<TextView>(R.id.store_comment_subtitle)
            val tvPingFen = view.findViewById<TextView>(R.id.store_comment_score)
            view.findViewById<Group>(R.id.group_store_options).visibility = View.GONE
            val tvMore = view.findViewById<TextView>(R.id.tv_orders_no_more)
            if (ThemeConfig.getInstance().isDarkMode()) {
                LayoutThemeTrans.applyDarkMode(null,tvScore,tvPingFen)
                view.findViewById<ConstraintLayout>(R.id.layout_parent).setBackgroundResource(R.drawable.rect_292929_r4)
                view.findViewById<View>(R.id.view_separation).setBackgroundColor(ViewUtils.getColor(this, R.color.color_3a3a3a))
            } else {
                view.findViewById<ConstraintLayout>(R.id.layout_parent).setBackgroundResource(R.drawable.rect_fff_r4)

            }
            // The more button is made non-clickable so it does not consume the tap, and the parent
            // card's listener opens the store info page for storeId.
            view.findViewById<AppCompatImageButton>(R.id.btn_store_comment_more).isClickable = false
            view.findViewById<ConstraintLayout>(R.id.layout_parent).setOnClickListener {
                IntentUtils.openStoreInfo(this, storeId)
            }
            tvMore.text = getString(R.string.Text_1596_L)
            // The footer text gets 52dp of padding above and below, converted to pixels.
            tvMore.setPadding(0, DensityUtils.dp2px(this, 52f), 0, DensityUtils.dp2px(this, 52f))
            tvMore.visibility = View.VISIBLE
            // The average score number is truncated with toInt before it is formatted into
            // Text_1591_L, so 4.8 shows as 4.
            tvScore.text = String.format(getString(R.string.Text_1591_L),
                comment.score.number.toInt())
            tvPingFen.text = comment.score.aveStarShow
            // With items, the divider is picked by theme at 0.5dp, and an empty footer is added
            // with its divider turned off. With no items, the list and the separator are hidden
            // but the score header stays.
            if (comment.item.isNotEmpty()) {
                listView.divider =  ViewUtils.getDrawable(this, if(ThemeConfig.getInstance().isDarkMode()){
                    R.drawable.listview_divider_dark
                }else{
                    R.drawable.listview_divider_light
                })
                listView.dividerHeight = DensityUtils.dp2px(this, 0.5f)
                listView.addFooterView(View(this))
                listView.setFooterDividersEnabled(false)
                val adapter = StoreCommentAdapter()
                listView.adapter = adapter
                adapter.setItems(comment.item)
            } else {
                findViewById<View>(R.id.pl_comment_layout).visibility = View.GONE
                view.findViewById<View>(R.id.view_separation).visibility = View.INVISIBLE
            }

            // 按星级添加评分占比
            val layout = view.findViewById<LinearLayout>(R.id.layout_store_comment_stars)
            val scoreProp = comment.score
            // Star rows are built only when both the score and its star list are present;
            // otherwise that area stays as inflated.
            if (scoreProp != null) {
                val star = scoreProp.star
                if (star != null) {
                    addStarScoreRows(layout, star)
                }
            }
        } else {
            val view = findViewById<ViewStub>(R.id.layout_comment_blank).inflate()
            val textView = view.findViewById<TextView>(R.id.tv_comment_blank_hint)
            val tvCommentBlank = view.findViewById<TextView>(R.id.tv_comment_blank)
            // The blank layout formats the same Text_1591_L string with "0".
            tvCommentBlank.text = String.format(getString(R.string.Text_1591_L),"0")
            if (ThemeConfig.getInstance().isDarkMode()) {
                LayoutThemeTrans.applyDarkMode(null,tvCommentBlank,textView)
            }
            view.findViewById<FrameLayout>(R.id.layout_top).setBackgroundResource(if (ThemeConfig.getInstance().isDarkMode()) R.drawable.rect_292929_r4 else R.drawable.rect_fff_r4)
        }
    }

    private fun addStarScoreRows(layoutStars: LinearLayout, star: List<BranchesCommentsListBean.Star>) {
        // Clearing first means a second bind replaces the rows instead of adding to them.
        layoutStars.removeAllViews()
        val sorts: MutableList<BranchesCommentsListBean.Star> = java.util.ArrayList()
        // 总数量
        var commentCount = 0.0
        // 按 5 星到 1 星排序
        for (i in 5 downTo 1) {
            for (item in star) {
                if (item.star.toInt() == i) {
                    commentCount += item.count
                    sorts.add(item)
                    break
                }
            }
        }
        for (item in sorts) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.layout_store_comment_star_score, null)
            itemView.findViewById<RatingBar>(R.id.store_comment_star).numStars = item.star.toInt()
            // setProgress value is a percentage value
            val progress = itemView.findViewById<ProgressBar>(R.id.store_comment_star_progress)
            // Example: counts of 6, 3 and 1 for 5, 4 and 1 stars give a total of 10, so the bars
            // show 60, 30 and 10. The division is in doubles and toInt truncates the result.
            progress.progress = (item.count / commentCount * 100).toInt()
            // A height of 0 with weight 1 gives every row an equal share of the layout's height.
            itemView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            layoutStars.addView(itemView)
        }
    }


    /**
     * Lays out thumbnails in the header row, which is made visible here because bindStoreDetail
     * only calls this with a non-empty array.
     */
    private fun addStoreImages(imgs: Array<String>) {
        this@WebDotDetailActivity.binding.llShopHead.visibility = View.VISIBLE
        val length = imgs.size
        // The gap is sized for six 45dp thumbnails with five equal gaps after 40dp of padding.
        // Example where one dp is one pixel: a 360px screen leaves 360 − 40 − 270 = 50, so each
        // gap is 10.
        val screenWidth = DensityUtils.screenWidth(applicationContext) -
                DensityUtils.dp2px(applicationContext, 40.0f) -
                DensityUtils.dp2px(applicationContext, 45.0f) * 6
        val marginWidth = (screenWidth / 5)
        val imageWidth: Int = DensityUtils.dp2px(applicationContext, 45.0f)
        for (i in 0 until length) {
            val imageView = LayoutInflater.from(this).inflate(R.layout.webdot_detail_small_imageview, null) as ImageView
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val layoutParams = LinearLayout.LayoutParams(imageWidth, LinearLayout.LayoutParams.MATCH_PARENT)
            // The first thumbnail gets a fixed 10dp left margin and each later one gets the
            // computed gap.
            if (i > 0) {
                layoutParams.leftMargin = marginWidth
            } else {
                layoutParams.leftMargin = DensityUtils.dp2px(applicationContext, 10.0f)
            }
            imageView.layoutParams = layoutParams
            this@WebDotDetailActivity.binding.llShopHead.addView(imageView)
            // Each image is requested at the 45dp thumbnail size, with a placeholder shown until
            // it loads.
            ImageLoader.getInstance().display(
                imageView,
                imgs[i],
                R.mipmap.friends_photo3_picture_placehoder,
                imageWidth,
                imageWidth
            )
        }
    }
    /**
     * Only pick mode acts here, so a callback outside pick mode does nothing.
     */
    override fun chooseServiceStoreCallback(branchesListBean:BranchesListBean) {
        if (pickMode) {
            // mode picks the screen to return to. An unknown mode, including an empty one, just
            // closes this page without posting the store.
            var intent: Intent?
            when (mode) {
                "online_repair" -> {
                    intent = Intent(applicationContext, LineReportMaintain::class.java)
                }

                "niu_care" -> {
                    intent = Intent(applicationContext, NiuCareReservationActivity::class.java)
                }
                "niu_wash" -> {
                    intent = Intent(applicationContext, WashCarBookingServiceActivity::class.java)
                }
                "niu_maintenance" -> {
                    intent = Intent(applicationContext, NiuCardDetailMaintenanceActivity::class.java)
                }
                else -> {
                    finish()
                    return
                }
            }
            // The booking screen that asked for the store is brought back, not started again, so
            // it receives the chosen store posted after it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            // The chosen store is posted right after the start call. The two finishActivity calls
            // then close the store search and list pages, so back navigation skips them.
            EventBus.getDefault().post(BranchesHolder(branchesListBean))
            // 关闭门店搜索与门店列表页面
            ActivityStack.finishActivity(SearchShopActivity::class.java)
            ActivityStack.finishActivity(ServiceStoreMainActivity::class.java)
            finish()
        }
    }
}
