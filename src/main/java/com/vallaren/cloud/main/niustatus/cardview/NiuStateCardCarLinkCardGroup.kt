/*
 * Builds a status card that puts a car-link header view on top and, under it, a lazily inflated
 * area with two horizontal rows: one row lists the settings options that are switched on, and the
 * other lists child cards that open setting screens. setNiuStateCardBean creates or updates the
 * header and then schedules updateVisibility. updateVisibility renders both rows and shows the
 * area only when at least one row is visible. Car SN updates, CarSettingEvent posts received
 * through EventBus while attached, and theme changes re-render or recolor the rows, and
 * resetDeviceSn empties them. The nested ChildCardLayout draws fading edge strips and a divider
 * over the rows, sized from child heights read at inflate time.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.config.AppConfig
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.main.card.StateCardHelper
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.main.card.bean.NiuStateCardCarLinkData
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingAppearanceActivity
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingBetaActivity
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingReviseActivity
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingSafetyActivity
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingSoundActivity
import com.vallaren.cloud.modules.carmanager.util.CarSettingEvent
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.ResourceColorUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for stateLayout and for every child-card TextView; onClick tells them
 * apart by view identity and by tag.
 */
class NiuStateCardCarLinkCardGroup : NiuStateCardChildCardGroup,View.OnClickListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Created once in setNiuStateCardBean and added at child index 0; while it is null, every
     * render path sees no data.
     */
    private var carLinkView:NiuStateCardCarLinkView? = null

    /**
     * These five stay null until ensureViewsInflated runs, so the cleanup paths use safe calls and
     * do nothing before inflation.
     */
    private var childCardLayout:ChildCardLayout? = null
    private var stateScroll: HorizontalScrollView? = null
    private var stateLayout: LinearLayout? = null
    private var childScroll: HorizontalScrollView? = null
    private var childLayout: LinearLayout? = null

    /**
     * Makes a single-line, vertically centred TextView with a WRAP_CONTENT width and a fixed
     * height; the textSize setter treats txtSize as sp.
     */
    private fun createOptionTextView(txtSize:Float,drawablePadding:Int,height:Int,leftMargin:Int):TextView{
        val textView = AppCompatTextView(context)
        textView.textSize = txtSize
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.compoundDrawablePadding = drawablePadding
        textView.maxLines = 1
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height)
        layoutParams.leftMargin = leftMargin
        textView.layoutParams = layoutParams
        return textView
    }

    /**
     * Rebuilds the child-card row from scratch from the header bean's childCard list; a null or
     * empty list hides the row.
     */
    private fun renderChildCards(){
        val cardBean = carLinkView?.cardBean
        val childCard = cardBean?.childCard
        if(childCard?.isNotEmpty()==true){
            ensureViewsInflated()
            val childLayout = this.childLayout
            if (childLayout==null){
                DisplayViewUtils.setVisibilityIfChanged(childScroll,View.GONE)
                return
            }
            DisplayViewUtils.setVisibilityIfChanged(childScroll,View.VISIBLE)
            childLayout.removeAllViewsInLayout()
            val iconPadding = DensityUtils.dp2px(context,6f)
            val marginStart = DensityUtils.dp2px(context,32f)
            val textHeight = DensityUtils.dp2px(context,30f)
            for (childItem in childCard){
                // childCount is read before each add, so the first item gets margin 0 and each
                // later one 32dp; three cards give margins 0, 32dp, 32dp.
                val textView = createOptionTextView(15f,iconPadding,textHeight,if (childLayout.childCount>0) marginStart else 0)
                textView.text = StateCardHelper.getCardTitle(context,childItem.cardId)
                textView.setCompoundDrawablesWithIntrinsicBounds(0,0,StateCardHelper.getCardIconRes(childItem.cardId),0)
                textView.typeface = Typeface.DEFAULT_BOLD
                // The tag holds the cardId that onClick compares against the card_004_xx strings.
                textView.tag = childItem.cardId
                textView.setOnClickListener(this)
                childLayout.addView(textView)
            }
            // New views start with the default text color, so they are recolored after the loop;
            // updateChildTextColor acts only when childLayout itself is VISIBLE.
            updateChildTextColor(ThemeManager.getInstance().isLightMode())
        }else {
            DisplayViewUtils.setVisibilityIfChanged(childScroll,View.GONE)
            childLayout?.removeAllViews()
            // Resetting the scroll makes the row start at its left edge the next time it is shown.
            childScroll?.scrollTo(0,0)
        }
    }

    /**
     * Shows only the options whose isOn() is true and reuses the TextViews already in stateLayout
     * by index instead of rebuilding them.
     */
    private fun renderOptionStatus(){

        val optionStatusList = carLinkView?.getNiuStateCardCarLinkData()?.optionStatusList
        // For example, four options with two switched on give a list of two; if all are off, the
        // list is empty and takes the same else branch as null.
        val onOptionStatusList = if (optionStatusList?.isNotEmpty()==true){
            val list = ArrayList<NiuStateCardCarLinkData.OptionStatus>()
            optionStatusList.forEach { optionStatus ->
                if (optionStatus.isOn()){//不显示关闭的
                    list.add(optionStatus)
                }
            }
            list
        }else{
            null
        }

        if (onOptionStatusList?.isNotEmpty()==true){
            //显示数据
            ensureViewsInflated()
            val stateLayout = this.stateLayout
            if (stateLayout==null){
                DisplayViewUtils.setVisibilityIfChanged(stateScroll,View.GONE)
                return
            }
            DisplayViewUtils.setVisibilityIfChanged(stateScroll,View.VISIBLE)
            val count = stateLayout.childCount
            // Drops surplus views: with 5 existing children and 3 options on,
            // removeViewsInLayout(3, 2) removes indices 3 and 4 and leaves 3 for reuse.
            if (onOptionStatusList.size < count){
                stateLayout.removeViewsInLayout(onOptionStatusList.size,count - onOptionStatusList.size)
            }

            val padding = DensityUtils.dp2px(context,2f)
            val onIcon = DisplayViewUtils.getDrawableCompat(context,R.mipmap.niu_state_carlink_option_checked)

            val drawableWidth = DensityUtils.dp2px(context,16f)
            val textViewMinHeight = DensityUtils.dp2px(context,20f)

            val txtColor = ResourceColorUtils.getColor(R.color.main_color_cool_grey)

            for (i in onOptionStatusList.indices){
                val optionStatus = onOptionStatusList[i]
                // Reuses the child at index i when one exists; otherwise it creates a 14sp view
                // with 2dp drawable padding and a 20dp height.
                val itemView =  stateLayout.getChildAt(i) as TextView? ?: createOptionTextView(14f, padding, textViewMinHeight, 0)
                val layoutParams = itemView.layoutParams as LinearLayout.LayoutParams
                // The 16dp value also serves as the gap between items, so the first item gets 0
                // and each later one 16dp.
                layoutParams.leftMargin = if (i>0) drawableWidth else 0
                itemView.text = CarSettingEvent.getTitle(context,optionStatus.key)
                itemView.setTextColor(txtColor)
                itemView.setCompoundDrawablesWithIntrinsicBounds(null,null,onIcon,null)
                // These items get no listener of their own; the row's listener is set on
                // stateLayout in ensureViewsInflated.
                itemView.tag = optionStatus.key
                // Only newly created views lack a parent, and adding a reused view again would
                // throw IllegalStateException.
                if(itemView.parent == null){//itemView没有添加时，再添加
                    stateLayout.addView(itemView)
                }
            }

        }else{//null 清除
            DisplayViewUtils.setVisibilityIfChanged(stateScroll,View.GONE)
            stateLayout?.removeAllViews()
            stateScroll?.scrollTo(0,0)
        }
    }

    /**
     * Inflates the ViewStub once. The stub replaces itself when inflated, so the non-null scroll
     * views serve as the flag that skips a second lookup.
     */
    private fun ensureViewsInflated() {
        if (stateScroll != null || childScroll != null){
            return
        }
        findViewById<ViewStub>(R.id.niuStateCardOptionStub).inflate().let {
            // The stub's inflated root is cast to ChildCardLayout, so the stub layout must use
            // that class as its root.
            childCardLayout = it  as ChildCardLayout

            stateScroll = it.findViewById(R.id.niuStateCarlinkStateScroll)
            stateLayout = it.findViewById(R.id.niuStateCarlinkStateLayout)
            childScroll = it.findViewById(R.id.niuStateCarlinkChildScroll)
            childLayout = it.findViewById(R.id.niuStateCarlinkChildLayout)

            // Sets the minimum row width to the display width less two border margins; for
            // example, a 1080px display with 16px margins gives 1048px, so short rows still span
            // the card.
            val scrollWidth = DensityUtils.getDisplayWidth(context) - (DisplayViewUtils.getDimensionPixels(context, R.dimen.niu_state_card_vertical_margin_border)*2)

            stateLayout?.minimumWidth = scrollWidth
            childLayout?.minimumWidth = scrollWidth

            stateLayout?.setOnClickListener(this)
        }
    }

    /**
     * The two renders must run first because the container's visibility is derived from the
     * visibility that the scroll views end up with.
     */
    private fun updateVisibility() {
        renderOptionStatus()
        renderChildCards()
        var optViewVisibility = View.GONE
        if (stateScroll?.visibility == View.VISIBLE || childScroll?.visibility == View.VISIBLE){
            optViewVisibility = View.VISIBLE
        }
        // Before inflation childCardLayout is null, so when neither row has data the stub stays
        // uninflated and nothing is shown.
        childCardLayout?.visibility = optViewVisibility
    }

    /**
     * Sets every child-card TextView to the light or dark text color, provided the row is visible.
     */
    private fun updateChildTextColor(lightMode:Boolean){
        val childLayout = this.childLayout
        if (childLayout != null && childLayout.visibility == View.VISIBLE){
            val textColor = ResourceColorUtils.getColor(if (lightMode) R.color.light_text_color else R.color.dark_text_color)
            val size = childLayout.childCount
            for (i in 0 until size){
                val itemView = childLayout.getChildAt(i) as TextView?
                itemView?.setTextColor(textColor)
            }
        }
    }

    //更新车辆sn
    override fun updateCarSn(carManageBean:CarManageBean?):Boolean {
        // Re-renders only when the superclass reports an actual change; a null productType is
        // passed to the header as an empty string.
        val updated = super.updateCarSn(carManageBean)
        if (updated){
            carLinkView?.apply {
                showNormalAlpha(carManageBean?.productType ?: "")
            }
            //设备，style等数据更新后，显示设置选项的显示状态
            updateVisibility()
        }
        return updated
    }

    /**
     * Empties both rows and resets their scroll positions but leaves the visibility of the scroll
     * views as it was.
     */
    override fun resetDeviceSn() {
        super.resetDeviceSn()
        carLinkView?.resetCard()
        //清理设置选项中的数据
        stateLayout?.removeAllViews()
        stateScroll?.scrollTo(0,0)
        childLayout?.removeAllViews()
        childScroll?.scrollTo(0,0)
    }

    /**
     * Swaps the card background for the theme, rebuilds and redraws the ChildCardLayout gradients,
     * and recolors the header and child-row text.
     */
    override fun applyShadow(lightMode: Boolean) {
        super.applyShadow(lightMode)
        if(lightMode){
            setBackgroundResource(R.drawable.niu_state_card_bg_l)
        }else{
            setBackgroundResource(R.drawable.niu_state_card_bg_d)
        }
        childCardLayout?.applyGradient(lightMode)
        childCardLayout?.invalidate()
        carLinkView?.updateTextColor(lightMode)

        //update child text color
        if ((childLayout?.childCount?:0)>0){
            updateChildTextColor(lightMode)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregister in onDetachedFromWindow, so events arrive only
        // while the view is attached.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarSettingsOptionStatus(optStatus: CarSettingEvent) {
        if (Logger2.isDebugEnabled()){
            Logger2.debug("NiuStateCardCarLinkCardGroup","onCarSettingsOptionStatus, key = "+optStatus.key+" value = "+optStatus.value)
        }
        // Only ends the handler; the stored option values are updated by the code that follows.
        if(!isAttachedToWindow){return}
        // Every option whose key matches is updated, not just the first. A re-render happens only
        // when the value actually changed and this group is VISIBLE.
        carLinkView?.getNiuStateCardCarLinkData()?.let {
            val optionStatusList = it.optionStatusList
            optionStatusList?.forEach { optionStatus ->
                if (optionStatus.key == optStatus.key){//选项匹配后
                    if (optionStatus.value != optStatus.value){//与原来的数据不一致时，更新数据
                        optionStatus.value = optStatus.value
                        if (visibility == View.VISIBLE){
                            carLinkView?.updateSeeAllVisibility()
                            updateVisibility()
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Ignores the tap when v is null, when checkNetworkState returns true, or when the header
        // is missing or checkPreconditions is not true.
        if(v == null || DisplayViewUtils.checkNetworkState()|| carLinkView?.checkPreconditions()!=true){return}
        // A tap on the option-status row is handed to the header's onCardClick.
        if (v == stateLayout){
            carLinkView?.onCardClick(v)
            return
        }
        // Each known child tag reports a statistic with the SN from CarShareStore, and all but
        // card_004_04 also start a settings activity with that SN; unknown tags do nothing.
        val tag = v.tag
        if (tag == "card_004_01"){//音效
            CarLinkSettingSoundActivity.Companion.start(context,CarShareStore.getInstance().sn)
            StatisticReporter.reportCarLinkChildClick(CarShareStore.getInstance().sn,"音效")
        }else if (tag == "card_004_02"){//仪表
            CarLinkSettingAppearanceActivity.Companion.start(context,CarShareStore.getInstance().sn)
            StatisticReporter.reportCarLinkChildClick(CarShareStore.getInstance().sn,"仪表")
        }else if (tag == "card_004_03"){//车机调校
            CarLinkSettingReviseActivity.Companion.start(context,CarShareStore.getInstance().sn)
            StatisticReporter.reportCarLinkChildClick(CarShareStore.getInstance().sn,"车机调校")
        }else if (tag == "card_004_04"){//快捷指令
            StatisticReporter.reportCarLinkChildClick(CarShareStore.getInstance().sn,"快捷指令")
        }else if (tag == "card_004_05"){//安防
            CarLinkSettingSafetyActivity.Companion.start(context,CarShareStore.getInstance().sn)
            StatisticReporter.reportCarLinkChildClick(CarShareStore.getInstance().sn,"安防")
        }else if (tag == "card_004_06"){//试车间
            CarLinkSettingBetaActivity.Companion.start(context,CarShareStore.getInstance().sn)
            StatisticReporter.reportCarLinkChildClick(CarShareStore.getInstance().sn,"试车间")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }


    /**
     * The first bean creates the header at index 0 with a 56dp height and 16dp top padding, and
     * later beans only update it. Every call posts its own rendering 100ms later.
     */
    override fun setNiuStateCardBean(cardBean2: NiuStateCardBean2) {
        super.setNiuStateCardBean(cardBean2)
        if (carLinkView == null){
            val niuStateCardCarLinkView = NiuStateCardCarLinkView(context, cardBean2)
            carLinkView = niuStateCardCarLinkView
            addView(niuStateCardCarLinkView,0)
            // addView has already given the header layout params, so this access is not null.
            niuStateCardCarLinkView.layoutParams.height = DensityUtils.dp2px(context,56f)
            val paddingTop = DensityUtils.dp2px(context,16f)
            niuStateCardCarLinkView.setPadding(0,paddingTop,0,0)
        }else{
            carLinkView?.updateCardBean(cardBean2)
        }
        postDelayed({
            updateVisibility()
        },100)
    }

    /**
     * Empties the id-to-view cache; findCachedViewById then looks views up again.
     */
    override fun clearViewCache() {
        cachedViews.clear()
    }

    /**
     * Looks in the cache first and falls back to findViewById, caching only non-null results, so a
     * miss is looked up again on each call.
     */
    override fun findCachedViewById(id: Int): View? {
        var view = cachedViews[id]
        if (view == null){
            view = findViewById(id)
            if (view != null)
                cachedViews[id] = view
        }
        return view
    }

    private val cachedViews = mutableMapOf<Int,View>()

    /**
     * Draws over its children: 16dp fading strips at both side edges of each shown row and a
     * divider line above the second row.
     */
    class ChildCardLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
    ) : LinearLayout(context, attrs) {

        // The stroke width is one density unit, which is 1dp in pixels; the color is set in
        // applyGradient.
        private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            strokeWidth = AppConfig.density
        }
        private val rect = RectF()
        private val gradientWidth = 16 * AppConfig.density

        // Filled in onFinishInflate from the children's declared layout params, not from measured
        // sizes.
        private var firstChildHeight = 0
        private var secondChildTopMargin = 0
        private var secondChildHeight = 0

        init {
            // LinearLayout skips its own drawing by default; clearing willNotDraw lets the full
            // draw pass reach onDrawForeground.
            setWillNotDraw(false)
        }

        private var startGradient: LinearGradient? = null
        private var endGradient: LinearGradient? = null

        // The stroke color is always updated, but the gradients need a width; at width 0 they stay
        // unchanged until onSizeChanged calls this again.
        fun applyGradient(lightMode: Boolean) {
            strokePaint.color = ResourceColorUtils.getColor(if (lightMode) R.color.line_light2 else R.color.line_dark2)
            val layoutWidth = width.toFloat()
            if (layoutWidth==0f){
                return
            }
            val startColor = if (lightMode) Color.WHITE else Color.parseColor("#2A2E3D")
            // Each gradient fades from the theme color to transparent 0. The end gradient runs
            // from the right edge inward as a mirror of the start gradient.
            val colors = intArrayOf(startColor, 0)
            startGradient = LinearGradient(0f, 0f, gradientWidth, 0f, colors, null, Shader.TileMode.CLAMP)
            endGradient = LinearGradient(layoutWidth, 0f, layoutWidth - gradientWidth, 0f, colors, null, Shader.TileMode.CLAMP)
        }

        override fun onDrawForeground(canvas: Canvas?) {
            super.onDrawForeground(canvas)
            if (canvas == null){
                return
            }
            val layoutHeight = height
            if (layoutHeight <= 0){
                return
            }
            val layoutWidth = width.toFloat()
            val enabledItemHeight = firstChildHeight
            val secondItemTop = enabledItemHeight + secondChildTopMargin
            val secondItemHeight = secondChildHeight

            // Works out which rows are shown by matching the height. With a first row of 40, a
            // margin of 10 and a second row of 50, a height of 100 draws both rows, 40 draws the
            // top row only, 60 draws the bottom row only, and any other height draws nothing.
            val drawTopTwoItem = layoutHeight == secondItemTop + secondItemHeight || layoutHeight == enabledItemHeight
            val drawBottomItem = layoutHeight == secondChildTopMargin + secondItemHeight || layoutHeight == secondItemTop + secondItemHeight
            val desiredLength = AppConfig.density * 24
            startGradient?.let {
                strokePaint.shader = it
                if (drawTopTwoItem){
                    // Draws a strip 24 density units tall, centred on the first row; at density 2
                    // a 48px strip on an 80px row spans y 16 to 64.
                    rect.set(0f, (enabledItemHeight - desiredLength) / 2f, gradientWidth, (enabledItemHeight + desiredLength) / 2)
                    canvas.drawRect(rect, strokePaint)
                }
                if (drawBottomItem){
                    // The offset moves the strip into the second row: the margin, plus the first
                    // row's height when that row is shown.
                    val offset = secondChildTopMargin + if(drawTopTwoItem) {enabledItemHeight} else 0
                    rect.set(0f,(secondItemHeight - desiredLength)/2f + offset,gradientWidth,offset+(secondItemHeight + desiredLength)/2f)
                    canvas.drawRect(rect,strokePaint)
                }
            }
            endGradient?.let {
                strokePaint.shader = it
                if (drawTopTwoItem){
                    rect.set(layoutWidth - gradientWidth,(enabledItemHeight - desiredLength)/2f,layoutWidth,(enabledItemHeight + desiredLength)/2)
                    canvas.drawRect(rect,strokePaint)
                }
                if (drawBottomItem){
                    val offset = secondChildTopMargin + if(drawTopTwoItem) {enabledItemHeight} else 0
                    rect.set(layoutWidth - gradientWidth, (secondItemHeight - desiredLength) / 2f + offset, layoutWidth, offset+(secondItemHeight + desiredLength) / 2f)
                    canvas.drawRect(rect, strokePaint)
                }
            }
            if (drawBottomItem){
                // The divider is drawn without a shader, in the plain stroke color, at the bottom
                // of the first row, or at y 0 when the first row is absent.
                strokePaint.shader = null //清除shader
                val drawLineY = if (drawTopTwoItem) enabledItemHeight.toFloat() else 0f
                canvas.drawLine(0f, drawLineY, layoutWidth, drawLineY, strokePaint)
            }
        }

        // Children 0 and 1 must declare fixed heights in XML; child 1's top margin is read from
        // its LinearLayout params, which are margin params.
        override fun onFinishInflate() {
            super.onFinishInflate()
            firstChildHeight = getChildAt(0)?.run {
                layoutParams?.height
            }?:0

            val childLayoutParams = getChildAt(1)?.layoutParams as ViewGroup.MarginLayoutParams?
            secondChildHeight = childLayoutParams?.height ?: 0
            secondChildTopMargin = childLayoutParams?.topMargin ?: 0
        }

        // endGradient depends on the width, so both gradients are rebuilt for the current theme on
        // every size change.
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            applyGradient(ThemeManager.getInstance().isLightMode())
        }

        private val cachedViews = mutableMapOf<Int,View>()

        fun clearViewCache() {
            cachedViews.clear()
        }

        // Works the same way as the outer findCachedViewById, but searches only this layout's
        // subtree and has its own cache.
        fun findCachedViewById(id: Int): View? {
            var view = cachedViews[id]
            if (view == null){
                view = findViewById(id)
                if (view != null)
                    cachedViews[id] = view
            }
            return view
        }

    }
}
