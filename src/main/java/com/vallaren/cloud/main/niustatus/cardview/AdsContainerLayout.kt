/*
 * Hosts an ad carousel: a ViewPagerEx fed by an inner PagerAdapter that maps a very long page
 * range onto the ad list, plus an indicator and a close button found at inflate time. setAdsData
 * loads the list and shows the indicator only for two or more ads. It then posts a delayed init
 * message, and handleMessage resets the pager to page 0 and starts the timer. Auto-advance is a
 * main-looper SafeHandler message that re-arms itself; it is cancelled while the pager is dragged
 * or settling, while the window is hidden and on detach. Page views are pooled on destroy and
 * reused on instantiate, and children are drawn through a rounded clip path.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPagerEx
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CardAdsBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.SafeHandler
import java.util.LinkedList

/**
 * NIU 状态卡片广告容器布局。
 *
 * 内嵌 ViewPager 实现广告轮播，支持自动滚动、手动滑动，并带有指示器与关闭按钮。
 * 触摸时会通过 [CardAnimator] 触发卡片按压与松手恢复效果。
 *
 * 要点：
 * - 圆角裁剪（[clipPath]）让子视图与卡片外轮廓保持一致；
 * - 广告不足两条或处于页面滚动状态时，自动轮播会停止；
 * - 适配器会复用已回收的 [AdsCardView]。
 *
 * @property autoPlayEnabled 是否启用广告的自动轮播。
 * @property currentPosition ViewPager当前可见页索引（无限循环下不一定等于真实广告下标）。
 * @property pageScrolling 页面是否处于用户手动滑动或惯性滚动状态，用于决定是否暂停自动轮播。
 * @property viewCache 子视图缓存，按 id 索引，配合 [findCachedViewById] 使用。
 * @property autoScrollMessage 自动轮播消息（Handler 内部常量）。
 * @property initMessage 绑定广告数据后延后执行的初始化消息。
 * @property handler 承载自动轮播与初始化逻辑的 Handler。
 * @property adapter ViewPager 适配器，承载广告页与回收视图池。
 * @property touchListener 复用的触摸监听：按下触发卡片按压、松手/取消触发卡片恢复。
 * @property bannerViewPager 内嵌 ViewPager，负责广告无限轮播。
 * @property bannerIndicator 广告轮播指示器（圆点）。
 * @property closeAdsCardView 关闭广告按钮（点击后由外部装配 OnClickListener 完成业务处理）。
 * @property clipPath 圆角裁剪路径，用于在绘制子视图前对画布做圆角裁切。
 */
class AdsContainerLayout : FrameLayout, ViewPagerEx.OnPageChangeListener, SafeHandler.HandlerCallback {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Message codes for SafeHandler; handleMessage branches on msg.what against these two values.
     */
    private val autoScrollMessage = 1
    private val initMessage = 2

    /**
     * Changed only by setBannerAutoPlay; while false the timer is never armed and pager swiping is
     * switched off.
     */
    private var autoPlayEnabled = false
    /**
     * Pager page index, not ad index: with three ads, page 7 is ad 7 % 3 = 1. Auto-advance moves
     * to currentPosition + 1.
     */
    private var currentPosition = 0
    /**
     * True from any non-idle scroll state until the pager returns to idle; scheduleAutoPlay sends
     * nothing meanwhile.
     */
    private var pageScrolling = false
    private val handler = SafeHandler(this, Looper.getMainLooper())
    private lateinit var bannerViewPager: ViewPagerEx
    private lateinit var bannerIndicator: AdsBannerIndicatorView
    private lateinit var closeAdsCardView: View
    private var adapter: AdsPagerAdapter = AdsPagerAdapter()
    private val clipPath = Path()
    /**
     * Filled lazily by findCachedViewById and emptied only by clearCache, so an entry stays even
     * after its view leaves the hierarchy.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Set on every page view. It returns false, so the event still reaches the page and the pager,
     * while the press and restore effect is applied to this whole container rather than to the
     * touched page.
     */
    private var touchListener = OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { CardAnimator.pressCard(this@AdsContainerLayout) }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> { CardAnimator.restoreCard(this@AdsContainerLayout) }
        }
        false
    }

    /**
     * 安排自动轮播：仅当不在滚动中、开关打开且广告>1 个时才发送延时消息。
     */
    private fun scheduleAutoPlay() {
        // Removing first keeps at most one pending auto-scroll, so repeated calls restart the 5000
        // ms wait instead of stacking advances.
        handler.removeMessages(autoScrollMessage)
        if (!pageScrolling && autoPlayEnabled && adapter.getAdCount() > 1) {
            handler.sendEmptyMessageDelayed(autoScrollMessage, 5000)
        }
    }

    /**
     * 取消已挂起的自动轮播消息。
     */
    private fun cancelAutoPlay() {
        handler.removeMessages(autoScrollMessage)
    }
    /**
     * Stops the timer, then empties the ad list and the pooled views; with zero ads getCount
     * returns 0 and dispatchDraw stops clipping.
     */
    fun clearAds() {
        cancelAutoPlay()
        adapter.setAds(null)
        adapter.clearRecycledViews()
    }

    /**
     * `SafeHandler` 回调入口。
     *
     * 处理两个消息：
     * 1. [autoScrollMessage]：自动推进到下一页（`+1`），并继续安排下一轮；
     * 2. [initMessage]：广告数据刚绑定后延时初始化 ViewPager 的位置状态。
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == autoScrollMessage) {
            // Conditions are checked again because the ads or the flag may have changed since the
            // message was posted. If they fail, no new message is sent and the loop stays stopped
            // until scheduleAutoPlay is called again.
            if (autoPlayEnabled && adapter.getAdCount() > 1) {
                bannerViewPager.setCurrentItem(currentPosition + 1, 1000)
                scheduleAutoPlay()
            }
        } else if (msg.what == initMessage) {
            // Runs 300 ms after setAdsData: swiping is allowed only with autoplay on and at least
            // two ads, and the index and indicator go back to the first page.
            bannerViewPager.setEnableScroll(autoPlayEnabled && adapter.getAdCount() > 1)

            currentPosition = 0
            bannerViewPager.setCurrentItemAndSetFirstLayout()

            if (bannerIndicator.visibility == View.VISIBLE) {
                bannerIndicator.setPosition(0)
            }

            scheduleAutoPlay()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The page listener is added here and removed in onDetachedFromWindow, so each attach adds
        // it once and each detach removes it.
        scheduleAutoPlay()
        bannerViewPager.addOnPageChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAutoPlay()
        bannerViewPager.removeOnPageChangeListener(this)
        CardAnimator.resetView(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The inflated layout must contain these three ids; the lateinit fields are read by the
        // attach, message and click code.
        bannerViewPager = findViewById(R.id.bannerViewPager)
        bannerIndicator = findViewById(R.id.bannerIndicator)
        closeAdsCardView = findViewById(R.id.closeAdsCardView)

        bannerViewPager.adapter = adapter
        // 默认隐藏，等广告数量>=2 时显示
        bannerIndicator.visibility = INVISIBLE
        // The indicator's dimensions come from its own layout height plus 15 dp converted to
        // pixels.
        val radius: Float = bannerIndicator.layoutParams.height.toFloat()
        bannerIndicator.setIndicatorSize(radius, DensityUtils.dp2pxFloat(context, 15f), radius, radius / 2)
    }

    /**
     * ViewPager 滑动状态变更回调，决定是否暂停/恢复自动轮播。
     */
    override fun onPageScrollStateChanged(state: Int) {
        // 0 为空闲状态
        if (state == 0) {
            // Back to idle: the 5000 ms countdown starts over after each manual swipe or animated
            // move.
            pageScrolling = false
            scheduleAutoPlay()
        } else {
            // Dragging or settling cancels the pending advance so it cannot fire in the middle of
            // a gesture.
            cancelAutoPlay()
            pageScrolling = true
        }
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        val count = adapter.getAdCount()
        // count > 0 guards the modulo. For example, page 5 with two ads shows dot 1.
        if (bannerIndicator.visibility == View.VISIBLE && count > 0) {
            bannerIndicator.setPosition(position % count)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val radius = DensityUtils.dp2pxFloat(context, 4f)
        clipPath.reset()
        val rectF = RectF()
        // The clip rect stops above the bottom padding: with w 1000, h 300 and paddingBottom 20 it
        // spans 0..1000 by 0..280, with 4 dp corners.
        rectF.set(0f, 0f, w.toFloat(), h.toFloat() - paddingBottom)
        clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CW)
    }

    /**
     * 子视图真正绘制前通过 [clipPath] 把画布裁成圆角形状，从而实现卡片圆角。
     *
     * 没有广告时直接使用父类默认绘制。
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Without ads nothing is clipped; otherwise save and restore bracket the clip so it
        // affects only the children drawn here.
        if (adapter.getAdCount() == 0) {
            super.dispatchDraw(canvas)
        } else {
            canvas.save()
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
            canvas.restore()
        }
    }


    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // A hidden window stops the timer; becoming visible re-arms it only if scheduleAutoPlay's
        // conditions hold.
        if (visibility == View.VISIBLE) {
            scheduleAutoPlay()
        } else {
            cancelAutoPlay()
        }
    }

    /**
     * 设置广告数据列表，并刷新指示器、自动轮播等状态。
     */
    fun setAdsData(list: List<CardAdsBean>) {
        // Order matters: the timer stops and the pool is emptied before the new list is set, so
        // pages built for it are not taken from views pooled earlier. The pager position is reset
        // only when the delayed init message runs.
        cancelAutoPlay()
        adapter.clearRecycledViews()
        adapter.setAds(list)
        val adCount = adapter.getAdCount()
        if (adCount > 1) {
            DisplayViewUtils.setVisibilityIfChanged(bannerIndicator, View.VISIBLE)
            bannerIndicator.setCount(adCount)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(bannerIndicator, View.INVISIBLE)
        }
        handler.sendDelayed(initMessage, 300)
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    fun setBannerAutoPlay(play: Boolean) {
        // Returns before touching anything while this view is not VISIBLE, so the flag keeps its
        // previous value in that case.
        if (getVisibility() != VISIBLE) {
            return
        }
        this.autoPlayEnabled = play
        bannerViewPager.setEnableScroll(autoPlayEnabled && adapter.getAdCount() > 1)
        scheduleAutoPlay()
    }

    fun setCloseAdsClickListener(listener: OnClickListener?) {
        closeAdsCardView.setOnClickListener(listener)
    }


    /**
     * 清空视图缓存。
     */
    fun clearCache() {
        viewCache.clear()
    }

    /**
     * 按 id 查找子视图并缓存，避免重复遍历。
     */
    fun findCachedViewById(id: Int): View? {
        // Only non-null results are cached; an id that is not found is searched again on every
        // call.
        return viewCache[id] ?: run {
            findViewById<View>(id)?.also { viewCache[id] = it }
        }
    }

    fun getAdDataSize(): Int {
        // Real ad count, not the pager's page count.
        return adapter.getAdCount()
    }

    /**
     * 广告页 PageAdapter，提供无限循环与回收视图复用能力。
     *
     * 关键点：
     * - [getCount]：≤1 个时返回实际数量，否则返回 [Int.MAX_VALUE] 实现无限循环；
     * - [instantiateItem]：根据 `position % ads.size` 取真实广告数据，并优先从 [recycledViews] 里取出同类型 [AdsCardView] 复用；
     * - [destroyItem]：被滑出的页不真正销毁，而是塞回回收池，等待下一次进入复用。
     */
    private inner class AdsPagerAdapter : PagerAdapter() {
        private val ads = ArrayList<CardAdsBean>()
        private val recycledViews = LinkedList<View>()

        override fun getCount(): Int {
            // Zero ads give 0 pages and one ad gives 1 page with no looping; two or more give
            // Int.MAX_VALUE pages for endless swiping.
            if (ads.size <= 1) {
                return ads.size
            }
            return Int.Companion.MAX_VALUE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var bean: CardAdsBean? = null
            // The index is -1 for an empty list, so bean stays null and a page view is still
            // returned, without setData.
            val index = if (ads.size > 0) position % ads.size else -1
            if (ads.size > 0 && (index in ads.indices)) {
                bean = ads[index]
            }
            val recycledView = obtainRecycledView()
            val view: AdsCardView
            if (recycledView != null) {
                // obtainRecycledView matches on the simple class name, which is what the cast
                // relies on.
                view = recycledView as AdsCardView
            } else {
                view = AdsCardView(container.context)
                view.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            if (bean != null) {
                view.setData(bean)
            }
            // Set again on every instantiation because the view may come from the pool.
            view.setOnTouchListener(touchListener)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is View) {
                // Removed pages are kept instead of discarded. push adds at the head and
                // obtainRecycledView scans from the head, so the most recently removed page is
                // reused first.
                container.removeView(`object`)
                // 回收视图以便复用
                recycledViews.push(`object`)
            }
        }

        fun setAds(list: List<CardAdsBean>?) {
            this.ads.clear()
            // A null or empty list leaves ads empty; notifyDataSetChanged lets the pager query
            // getCount again.
            if (list != null && list.size > 0) {
                this.ads.addAll(list)
            }
            notifyDataSetChanged()
        }

        /**
         * 从回收池中按类型查找可用的 [AdsCardView]。找不到时返回 null，外部会自行新建。
         */
        private fun obtainRecycledView(): View? {
            if (recycledViews.size == 0) {
                return null
            }
            var view: View? = null
            val clsName = "AdsCardView"
            for (item in recycledViews) {
                if (item.javaClass.getSimpleName() == clsName) {
                    view = item
                    break
                }
            }
            if (view != null) {
                // The chosen view leaves the pool so it cannot be handed out twice.
                recycledViews.remove(view)
            }
            return view
        }

        fun clearRecycledViews() {
            recycledViews.clear()
        }

        fun getAdCount(): Int {
            return ads.size
        }

        fun getRecycledViews(): LinkedList<View> {
            // Returns the live pool itself, not a copy.
            return recycledViews
        }
    }
}
