/*
 * Shows a store's comments page by page, with an average score, a comment count and a star-by-star
 * distribution, all loaded through ServiceApi.getStationComments. The filter checkbox, the order
 * popup and load-more (from the pull layout or from scrolling to the bottom) all call
 * loadComments, and its callback passes the result to onCommentsLoaded. That method uses loadType
 * to decide whether to show the blank stub, replace the list and header, or pass an extra page to
 * addComments. Extra pages are held and merged one second later through handler message 100 in
 * handleMessage. page, loadType, order and validOnly are shared by these paths, and a refresh-type
 * load resets page and loadType and cancels a pending merge.
 */
package com.vallaren.cloud.modules.servicestore

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BranchesCommentsListBean
import com.vallaren.cloud.databinding.ServiceStoreCommentActivityBinding
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.servicestore.adapter.StoreCommentAdapter
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.exception.NiuException
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.cloud.view.pulltorefresh.view.PageListScrollView
import com.vallaren.utils.DensityUtil

import com.vallaren.cloud.store.LoginManager
import app.config.ThemeManager
import app.toast2.ToastUtils

/**
 * Listens to the pull layout for load-more, whose refresh callback does nothing, and to the scroll
 * view for reaching the bottom, which leads into the same load-more path.
 */
class ServiceStoreCommentActivity : BaseActivityNew(), PullToRefreshLayout.OnRefreshListener, PageListScrollView.OnScrollToBottomListener {
    private var commentAdapter: StoreCommentAdapter? = null
    private lateinit var binding: ServiceStoreCommentActivityBinding
    private lateinit var blankView: ViewStub
    /**
     * 0 means the next result replaces the list and updates the header, and 1 means it is an extra
     * page for the delayed merge. Only onLoadMore sets 1, and only a loadComments call with
     * isRefresh true sets it back to 0.
     */
    private var loadType = 0
    /**
     * The list the adapter shows; it is replaced on each first-page result and extended in
     * handleMessage.
     */
    private var mComments: MutableList<BranchesCommentsListBean.Item>? = null
    /**
     * Holds the latest load-more page between addComments and message 100; an empty list here is
     * how handleMessage detects that no comments are left.
     */
    var mLoadMoreComments: MutableList<BranchesCommentsListBean.Item>? = null
    var id = ""
    /**
     * Next page to request. It starts at 1, goes back to 1 on a refresh and grows by one after
     * each result with a positive count; e.g. after page 1 loads it is 2, so the next load-more
     * asks for page 2.
     */
    var page = DEFAULT_PAGE
    private var order = TYPE_ORDER_NEWEST
    /**
     * Filter value, "0" or "1", sent with each request; it also picks the end-of-list text in
     * updateLoadMoreState.
     */
    private var validOnly = "0"
    /**
     * Read once when the activity object is created, and every theme choice below uses this value.
     */
    private val darkMode: Boolean = ThemeManager.getInstance().isDarkMode()

    /**
     * Rebuilds the rows from 5 stars down to 1, taking for each level only the first entry whose
     * star value matches, so missing levels get no row and later duplicates are ignored. Matched
     * counts are summed so each bar shows its share: with 6 five-star and 2 four-star comments the
     * total is 8 and the bars read 75 and 25.
     */
    private fun showStarScores(layoutStars: LinearLayout, stars: List<BranchesCommentsListBean.Star>) {
        layoutStars.removeAllViews()
        val starScores: MutableList<BranchesCommentsListBean.Star?> = ArrayList()
        var allStarCount = 0.0
        for (i in 5 downTo 1) {
            for (star in stars) {
                if (star.star.toInt() == i) {
                    allStarCount += star.count
                    starScores.add(star)
                    break
                }
            }
        }
        for (starScore in starScores) {
            val starScoreView = LayoutInflater.from(this).inflate(R.layout.layout_store_comment_star_score, null)
            val ratingBar = starScoreView.findViewById<RatingBar>(R.id.store_comment_star)
            ratingBar.numStars = starScore!!.star.toInt()
            val progressBar = starScoreView.findViewById<ProgressBar>(R.id.store_comment_star_progress)
            // toInt() truncates, so a share of 33.3 becomes 33. If every count is zero, 0 / 0.0 is
            // NaN, which toInt() turns into 0, so all bars stay empty.
            progressBar.progress = (starScore.count / allStarCount * 100).toInt()
            // Zero height with weight 1 makes the rows split the container's height equally when
            // it stacks them vertically.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1.0f
            )
            starScoreView.layoutParams = layoutParams
            layoutStars.addView(starScoreView)
        }
    }

    /**
     * Without a login no request is made, and the network-error view and a toast are shown
     * instead. With isRefresh the paging state is reset first, so page 1 is requested and a
     * load-more merge still waiting in the handler is dropped. The request asks for 20 items of
     * the current page with the given order and filter, and both outcomes go to onCommentsLoaded.
     */
    private fun loadComments(order: Int, isRefresh: Boolean, onlyValidComment: String?) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            showNetWorkError()
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        if (isRefresh) {
            page = DEFAULT_PAGE
            handler.removeMessages(100)
            mLoadMoreComments?.clear()
            loadType = 0
        }
        showLoadingDialog()
        ServiceApi.getStationComments(
            id, page, 20, order, onlyValidComment,
            object : RequestCallback<BranchesCommentsListBean>() {
                override fun onFailure(msg: String, status: Int) {
                    // Results that arrive after the activity starts finishing are ignored so no
                    // view is touched.
                    if (isFinishing) {
                        return
                    }
                    ToastUtils.show(msg)
                    // Passing null makes onCommentsLoaded show the blank state on a first load, or
                    // close the load-more footer on a later page.
                    onCommentsLoaded(null)
                    dismissLoading()
                }

                override fun onResult(result: ResultSupport<BranchesCommentsListBean>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // An exception thrown while applying the result to the views is recorded by
                    // StatisticReporter instead of propagating, which can leave the views partly
                    // updated.
                    try {
                        onCommentsLoaded(result.getData())
                    } catch (e: Exception) {
                        StatisticReporter.recordException2(
                            NiuException(
                                ServiceStoreCommentActivity::class.java.toString(),
                                e
                            )
                        )
                    } finally {
                        dismissLoading()
                    }
                }
            }
        )
    }

    /**
     * Turns load-more on or off for both the list and the pull layout. When it is off the end text
     * is shown, chosen by validOnly so it matches the current filter. Footer dividers appear only
     * with the end text, using the empty footer view added in initViews.
     */
    private fun updateLoadMoreState(isLoadMore: Boolean) {
        binding.layoutComments.plCommentListview.setLoadmoreControl(isLoadMore)
        binding.layoutComments.plCommentLayout.setLoadmoreControl(isLoadMore)
        binding.layoutComments.tvOrdersNoMore.visibility = if (!isLoadMore) View.VISIBLE else View.GONE
        if (!isLoadMore) {
            binding.layoutComments.tvOrdersNoMore.visibility = View.VISIBLE
            binding.layoutComments.tvOrdersNoMore.text = getString(if (validOnly == "0") R.string.Text_1596_L else R.string.B26_Title_05_40)
            binding.layoutComments.plCommentListview.setFooterDividersEnabled(true)
        } else {
            binding.layoutComments.tvOrdersNoMore.visibility = View.GONE
            binding.layoutComments.plCommentListview.setFooterDividersEnabled(false)
        }
    }

    /**
     * The adapter is made on first use. A load-more page closes the footer at once, but its items
     * are held in mLoadMoreComments and merged one second later by message 100; the page is
     * dropped if no first page has been shown yet. A first page replaces the list with a copy of
     * data and hands it to the adapter.
     */
    private fun addComments(data: List<BranchesCommentsListBean.Item>) {
        if (commentAdapter == null) {
            commentAdapter = StoreCommentAdapter(true)
            binding.layoutComments.plCommentListview.setAdapter(commentAdapter)
        }
        if (loadType == 1) {
            binding.layoutComments.plCommentLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED)
            if (mComments != null) {
                mLoadMoreComments?.clear()
                mLoadMoreComments = data.toMutableList()
                handler.sendEmptyMessageDelayed(100, 1000)
            }
        } else {
            if (mComments == null) {
                mComments = data.toMutableList()
            } else {
                mComments!!.clear()
            }
            mComments = data.toMutableList()
            commentAdapter?.setItems(mComments)
        }
    }

    /**
     * Every call makes the scroll view visible. On a first load there are three cases. With no
     * data or a count of zero, the blank stub is shown and the method returns before the header. A
     * positive count with no items also shows the stub, with its count line hidden, but still
     * fills the header. Otherwise the list is shown, page advances and the items are added.
     */
    private fun onCommentsLoaded(data: BranchesCommentsListBean?) {
        DisplayViewUtils.setVisibilityIfChanged(binding.pageScrollView, View.VISIBLE)
        if (loadType == 0) {
            if (data == null || data!!.count <= 0) {
                // A ViewStub has a parent only until it is inflated, so the blank layout is
                // inflated and styled the first time. Afterwards setVisibility on the stub is
                // applied to the inflated layout.
                if (blankView.getParent() != null) {
                    val blankViewInflated = blankView.inflate()
                    val commentBlankHintTv = blankViewInflated.findViewById<TextView>(R.id.tv_comment_blank_hint)
                    val commentBlankTv = blankViewInflated.findViewById<TextView>(R.id.tv_comment_blank)
                    commentBlankTv.text = String.format(getString(R.string.Text_1591_L), "0")
                    if (darkMode) {
                        LayoutThemeTrans.applyDarkMode(null, *arrayOf<View>(commentBlankTv, commentBlankHintTv))
                    }
                    blankViewInflated.findViewById<FrameLayout>(R.id.layout_top)
                        .setBackgroundResource(if (darkMode) R.drawable.rect_292929_r4 else R.drawable.rect_fff_r4)
                } else {
                    blankView.setVisibility(View.VISIBLE)
                }
                binding.layoutComments.plCommentLayout.setVisibility(View.GONE)
                return
            } else if (data!!.item == null || data!!.item.size <= 0) {
                if (blankView.getParent() != null) {
                    val blankViewInflated = blankView.inflate()
                    val commentBlankTv = blankViewInflated.findViewById<TextView>(R.id.tv_comment_blank)
                    commentBlankTv.text = String.format(getString(R.string.Text_1591_L), "0")
                    commentBlankTv.visibility = View.GONE
                    blankViewInflated.findViewById<FrameLayout>(R.id.layout_top)
                        .setBackgroundResource(if (darkMode) R.drawable.rect_303133_r10 else R.drawable.rect_fff_r10)
                } else {
                    blankView.setVisibility(View.VISIBLE)
                }
                binding.layoutComments.plCommentLayout.setVisibility(View.GONE)
            } else {
                // Only an inflated stub has a blank layout to hide; a stub never inflated is left
                // as it is.
                if (blankView.getParent() == null) {
                    blankView.setVisibility(View.GONE)
                }
                binding.layoutComments.plCommentLayout.setVisibility(View.VISIBLE)
                page++
                if (data.item != null) {
                    addComments(data.item)
                }
            }

            // The subtitle shows the comment number truncated to an int, and the score text is
            // shown as the server sent it.
            if (data.score != null) {
                binding.layoutComments.storeCommentSubtitle.setText(
                    String.format(
                        getString(R.string.Text_1591_L),
                        data.score.number.toInt()
                    )
                )
                binding.layoutComments.storeCommentScore.setText(data.score.aveStarShow)
            }
            if (data.score != null && data.score.star != null) {
                showStarScores(
                    binding.layoutComments.layoutStoreCommentStars,
                    data.score.star
                )
            }
        } else {
            // An empty extra page closes the footer without advancing page, so the next load-more
            // asks for the same page again. A page whose count is positive but whose item list is
            // empty reaches handleMessage as an empty list and ends paging there.
            if (data == null || data!!.count <= 0) {
                binding.layoutComments.plCommentLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED)
                return
            }
            page++
            if (data.item != null) {
                addComments(data.item)
            }
        }
    }

    /**
     * Sets the lateinit binding; every other method that reads binding needs this to have run
     * first.
     */
    override fun createContentView(): View {
        applyStatusBarStyle()
        binding = ServiceStoreCommentActivityBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    /**
     * An empty held page means no comments are left, so load-more is turned off and the end text
     * shown. Otherwise the page is appended to the shown list and the adapter gets the whole list
     * again; nothing is appended while mComments is null.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // delayed delivery of the comments fetched by load-more
            100 -> {
                if (mLoadMoreComments != null && mLoadMoreComments!!.size == 0) {
                    updateLoadMoreState(false)
                } else {
                    if (mComments != null) {
                        if (mLoadMoreComments != null) {
                            mComments!!.addAll(mLoadMoreComments!!.toMutableList())
                        }
                        commentAdapter?.setItems(mComments)
                    }
                }
            }
        }
    }

    /**
     * Styles the list for the theme and adds an empty footer view so updateLoadMoreState can
     * toggle footer dividers. Load-more starts enabled and pull-to-refresh disabled on both the
     * list and the pull layout. blankView is looked up here, before onCommentsLoaded can read it.
     */
    override fun initViews() {
        applyStatusBarStyle()
        setDarkMode(darkMode)
        binding.layoutComments.layoutParent.setBackgroundResource(if (darkMode) R.drawable.rect_303133_r10 else R.drawable.rect_fff_r10)
        binding.layoutComments.plCommentListview.divider = DisplayViewUtils.getDrawableCompat(this, if (darkMode) R.drawable.listview_divider_dark else R.drawable.listview_divider_light)
        binding.layoutComments.plCommentListview.dividerHeight = DensityUtil.dp2px(this, 0.5f)
        val footView = View(this)
        binding.layoutComments.plCommentListview.addFooterView(footView)
        binding.layoutComments.plCommentListview.setFooterDividersEnabled(false)
        if (darkMode) {
            LayoutThemeTrans.applyDarkMode(this.binding.root, *arrayOf<View>(binding.layoutComments.storeCommentSubtitle, binding.layoutComments.storeCommentScore, binding.layoutComments.storeCommentOrder))
            findViewById<View>(R.id.view_separation).setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_3a3a3a))
        }
        binding.layoutComments.layoutLoading.visibility = View.GONE
        binding.layoutComments.cbStoreCommentValid.visibility = View.VISIBLE
        // Adds 5 dp to the checkbox's left padding and keeps the other three sides.
        binding.layoutComments.cbStoreCommentValid.setPadding(binding.layoutComments.cbStoreCommentValid.paddingLeft + DensityUtil.dp2px(this, 5f), binding.layoutComments.cbStoreCommentValid.paddingTop, binding.layoutComments.cbStoreCommentValid.paddingRight, binding.layoutComments.cbStoreCommentValid.paddingBottom)
        binding.layoutComments.plCommentListview.setLoadmoreControl(true)
        binding.layoutComments.plCommentLayout.setLoadmoreControl(true)
        binding.layoutComments.plCommentListview.setRefreshControl(false)
        binding.layoutComments.plCommentLayout.setRefreshControl(false)
        blankView = findViewById(R.id.layout_comments_blank)
        applyStatusBarStyle()
    }

    /**
     * Uses the newest order rather than the chosen one and passes isRefresh false, so page,
     * loadType and any held load-more page are kept.
     */
    override fun refresh() {
        loadComments(TYPE_ORDER_NEWEST, false, validOnly)
    }

    override fun setEventListener() {
        binding.layoutComments.cbStoreCommentValid.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            updateLoadMoreState(true)
            // The checked state maps to "0" and unchecked to "1". The same value is stored in
            // validOnly, which updateLoadMoreState reads to choose the end text, so the two must
            // stay in step. The current sort order is kept.
            validOnly = if (isChecked) "0" else "1"
            loadComments(order, true, if (isChecked) "0" else "1")
        }
        binding.layoutComments.storeCommentOrder.setOnClickListener { view: View? ->
            showOrderPopWindow()
        }
        // Both routes lead to onLoadMore: the pull layout calls it directly, and the scroll view
        // reports the bottom to onScrollBottomListener, which calls autoLoadMore.
        binding.layoutComments.plCommentLayout.setOnRefreshListener(this)
        binding.pageScrollView.setOnScrollToBottomListener(this)
    }

    /**
     * Builds a drop-down 14 dp below the order label with three choices. Each choice sets the
     * label text and order, reloads from page 1 with the current filter and closes the popup.
     * Because the popup is focusable and touchable outside, a tap elsewhere closes it.
     */
    private fun showOrderPopWindow() {
        val window = PopupWindow()
        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_store_comment_orders_pop_window, null)
        val orderWorst = contentView.findViewById<TextView>(R.id.tv_order_worst)
        val qualityOrder = contentView.findViewById<TextView>(R.id.tv_order_quality)
        val textOrderNewest = contentView.findViewById<TextView>(R.id.tv_order_newest)
        if (darkMode) {
            LayoutThemeTrans.applyDarkMode(null, *arrayOf<View>(textOrderNewest, qualityOrder, orderWorst))
            contentView.findViewById<LinearLayout>(R.id.layout_top)
                .setBackgroundResource(R.drawable.rect_292929_r4)
        }

        orderWorst.setOnClickListener {
            binding.layoutComments.storeCommentOrder.text = getString(R.string.Text_1585_L)
            order = TYPE_ORDER_WORST
            loadComments(order, true, validOnly)
            window.dismiss()
        }
        qualityOrder.setOnClickListener {
            binding.layoutComments.storeCommentOrder.text = getString(R.string.Text_1584_L)
            order = TYPE_ORDER_QUALITY
            loadComments(order, true, validOnly)
            window.dismiss()
        }
        textOrderNewest.setOnClickListener {
            binding.layoutComments.storeCommentOrder.text = getString(R.string.Text_1582_L)
            order = TYPE_ORDER_NEWEST
            loadComments(order, true, validOnly)
            window.dismiss()
        }
        window.contentView = contentView
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(null)
        window.isFocusable = true
        window.isOutsideTouchable = true
        window.showAsDropDown(
            binding.layoutComments.storeCommentOrder,
            0,
            DensityUtil.dp2px(this, 14f)
        )

        // While the popup is open, the activity window is dimmed by setting its alpha to 0.7. The
        // dismiss listener sets alpha back to 1.0 however the popup closes.
        val params = this.window.attributes
        params.alpha = 0.7f
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        this.window.attributes = params
        window.setOnDismissListener(PopupWindow.OnDismissListener {
            params.alpha = 1.0f
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            this.window.attributes = params
        })
    }

    /**
     * loadType is set before the request so onCommentsLoaded treats the result as an extra page;
     * it stays 1 until a refresh-type load.
     */
    override fun onLoadMore(refreshView: PullToRefreshLayout?) {
        loadType = 1
        loadComments(order, false, validOnly)
    }

    override fun onRefresh(refreshView: PullToRefreshLayout?) {
    }

    override fun getTitleBarText(): String {
        return getString(R.string.BT_24)
    }

    /**
     * A missing "id" extra leaves id empty, and the empty value is still sent with each request.
     */
    override fun readIntentExtras(savedInstanceState: Bundle?) {
        id = intent.getStringExtra("id") ?: ""
    }

    /**
     * On reaching the bottom, a load-more starts through the pull layout unless its state is 4 or
     * the end text is visible. Once updateLoadMoreState(false) has run, scrolling no longer asks
     * for pages.
     */
    override fun onScrollBottomListener(isBottom: Boolean) {
        if (isBottom) {
            if (binding.layoutComments.plCommentLayout.getState() != 4) {
                if (binding.layoutComments.tvOrdersNoMore.visibility == View.GONE) {
                    binding.layoutComments.plCommentLayout.autoLoadMore()
                }
            }
        }
    }

    /**
     * The three order codes are passed as the order argument of getStationComments.
     */
    companion object {
        const val TYPE_ORDER_NEWEST: Int = 1
        const val TYPE_ORDER_QUALITY: Int = 2
        const val TYPE_ORDER_WORST: Int = 3
        private const val DEFAULT_PAGE = 1
        private const val DEFAULT_ORDER = 0
    }
}
