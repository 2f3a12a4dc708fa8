/*
 * Builds a title bar in code as a RelativeLayout: a centred single-line title, a back button on
 * the left, and optional text-or-image buttons, one more on the left and up to two on the right.
 * The constructors collect the title, drawables, texts and a status-bar flag, then initViews adds
 * the children in a fixed order, because each second button anchors to a neighbour through that
 * neighbour's generated id. When the flag is set, both the top padding and the measured height
 * grow by the status-bar height. Callers attach handlers after construction; the right-side click
 * setters do nothing for buttons that were never created.
 */
package com.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.vallaren.cloud.widget.R
import com.vallaren.utils.DensityUtil

/**
 * @description 自定义通用标题栏
 */
class NiuTitleBar : RelativeLayout {

    /**
     * Child views made by the init methods; each stays null when its text and drawable were both
     * absent, and for any one slot only the text view or the image view is created, never both.
     */
    var titleTextView: TextView? = null
    var leftSecondTextView: TextView? = null
    var leftSecondImageView: ImageView? = null
    var rightSecondTextView: TextView? = null
    var rightSecondImageView: ImageView? = null
    var rightTextView: TextView? = null
    var rightImageView: ImageView? = null
    /**
     * Assigned by initLeftView during construction, so the click and icon methods below can use it
     * once either constructor has returned.
     */
    lateinit var leftView: ImageView

    private var rightText: String? = null
    private var rightDrawable: Drawable? = null
    private var rightSecondText: String? = null
    private var rightSecondDrawable: Drawable? = null

    /**
     * Only the attribute constructor can turn this off; the context-only constructor always pads
     * for the status bar.
     */
    private var fillStatusBar = true
    /**
     * Pixel sizes converted from dp on first use: 18dp for the outer buttons' inner padding and
     * the left second button's gap, 20dp for the gap between the right buttons.
     */
    private val horPaddingLazy = lazy { DensityUtil.dp2px(context, 18F) }
    private val horPaddingDef by horPaddingLazy
    private val rightPaddingLazy = lazy { DensityUtil.dp2px(context, 20F) }
    private val rightPaddingDef by rightPaddingLazy
    /**
     * Used twice: as the top padding in initViews and as the extra height added in onMeasure.
     */
    private val statusBarHeightLazy = lazy { DensityUtil.getStatusBarHeight(context) }
    private val statusBarHeight by statusBarHeightLazy
    /**
     * Kept so resetLeftIcon can restore it after useWhiteBackIcon has swapped the image.
     */
    private lateinit var leftDrawable: Drawable

    private var leftSecondText: String? = null
    var leftSecondDrawable: Drawable? = null

    /**
     * Assigning it creates the title view the first time and only updates its text afterwards; in
     * the attribute constructor this assignment is what first adds the title view, and initViews
     * then just re-applies the text.
     */
    var titleText: String? = null
        set(value) {
            field = value
            initTitleView()
        }

    constructor(context: Context) : super(context) {
        // Without attributes the bar gets the gray back icon, a null title and no optional
        // buttons.
        leftDrawable = resources.getDrawable(R.mipmap.icon_back_gray, null)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes that are absent leave the optional drawables and texts null, which later
        // skips creating those buttons; the array is recycled only after every read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.niu_title_bar)
        titleText = ta.getString(R.styleable.niu_title_bar_title)
        // A missing left drawable falls back to the gray back icon, so leftDrawable is never left
        // unassigned.
        leftDrawable = ta.getDrawable(R.styleable.niu_title_bar_left_button_drawable)
            ?: ta.resources.getDrawable(R.mipmap.icon_back_gray, null)
        leftSecondDrawable = ta.getDrawable(R.styleable.niu_title_bar_left_second_button_drawable)
        leftSecondText = ta.getString(R.styleable.niu_title_bar_left_second_button_text)
        rightDrawable = ta.getDrawable(R.styleable.niu_title_bar_right_button_drawable)
        rightText = ta.getString(R.styleable.niu_title_bar_right_button_text)
        rightSecondDrawable = ta.getDrawable(R.styleable.niu_title_bar_right_second_button_drawable)
        rightSecondText = ta.getString(R.styleable.niu_title_bar_right_second_button_text)
        fillStatusBar = ta.getBoolean(R.styleable.niu_title_bar_fill_status_bar, true)
        ta.recycle()
        initViews()
    }

    /**
     * Text wins over the drawable: with both a text and an image configured, only the text view is
     * created, placed right of the back button with an 18dp gap.
     */
    private fun initLeftSecondView() {
        if (leftSecondText.isNullOrEmpty() && leftSecondDrawable == null) {
            return
        }
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        lp.leftMargin = horPaddingDef
        // Needs leftView's id, so initLeftView must have run first.
        lp.addRule(RIGHT_OF, leftView.id)
        if (!leftSecondText.isNullOrEmpty()) {
            leftSecondTextView = TextView(context).apply {
                setTextColor(Color.parseColor("#999999"))
                textSize = 16F
                gravity = Gravity.CENTER
                text = leftSecondText
                id = View.generateViewId()
            }
            addView(leftSecondTextView, lp)
            return
        }
        leftSecondImageView = ImageFilterView(context).apply {
            setImageDrawable(leftSecondDrawable)
        }
        addView(leftSecondImageView, lp)
    }

    /**
     * The back button's 18dp left padding sits inside the view, so it enlarges the touch area; its
     * default click finishes the hosting activity until setLeftViewClick replaces the listener.
     */
    private fun initLeftView() {
        leftView = ImageFilterView(context).apply {
            setImageDrawable(leftDrawable)
            setPadding(horPaddingDef, 0, 0, 0)
            id = View.generateViewId()
        }
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        lp.addRule(ALIGN_PARENT_LEFT)
        addView(leftView, lp)
        leftView.setOnClickListener { finishActivityOnClick(it) }
    }

    /**
     * Expects a primary right button when a second one is configured; it anchors to the right text
     * view if present, otherwise to the right image view, with a 20dp gap.
     */
    private fun initRightSecondView() {
        if (rightSecondText.isNullOrEmpty() && rightSecondDrawable == null) {
            return
        }
        val relativeView = rightTextView ?: rightImageView!!
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        lp.rightMargin = rightPaddingDef
        lp.addRule(LEFT_OF, relativeView.id)
        if (!rightSecondText.isNullOrEmpty()) {
            rightSecondTextView = TextView(context).apply {
                setTextColor(Color.parseColor("#999999"))
                textSize = 16F
                gravity = Gravity.CENTER
                text = rightSecondText
                id = View.generateViewId()
            }
            addView(rightSecondTextView, lp)
            return
        }
        rightSecondImageView = ImageFilterView(context).apply {
            setImageDrawable(rightSecondDrawable)
        }
        addView(rightSecondImageView, lp)
    }

    /**
     * Both variants get an id because initRightSecondView anchors to it, and an 18dp right padding
     * inside the view, mirroring the back button.
     */
    private fun initRightView() {
        if (rightText.isNullOrEmpty() && rightDrawable == null) {
            return
        }
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        lp.addRule(ALIGN_PARENT_RIGHT)
        if (!rightText.isNullOrEmpty()) {
            rightTextView = TextView(context).apply {
                setTextColor(Color.parseColor("#999999"))
                textSize = 16F
                gravity = Gravity.CENTER
                text = rightText
                id = View.generateViewId()
                setPadding(0, 0, horPaddingDef, 0)
            }
            addView(rightTextView, lp)
            return
        }
        rightImageView = ImageFilterView(context).apply {
            setImageDrawable(rightDrawable)
            id = View.generateViewId()
            setPadding(0, 0, horPaddingDef, 0)
        }
        addView(rightImageView, lp)
    }

    /**
     * Reuses an existing title view so repeated assignments of titleText never add a second one;
     * nothing anchors to the title, so it needs no id.
     */
    private fun initTitleView() {
        val text = titleTextView
        if (text != null) {
            text.text = titleText
            return
        }
        titleTextView = TextView(context).apply {
            setTextColor(Color.parseColor("#242931"))
            gravity = Gravity.CENTER
            textSize = 18F
            this.text = titleText
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        val horPadding = DensityUtil.dp2px(context, 80F)
        // The fixed 80dp side margins keep a centred title clear of the side
        // buttons.
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        lp.addRule(CENTER_HORIZONTAL)
        lp.leftMargin = horPadding
        lp.rightMargin = horPadding
        addView(titleTextView, lp)
    }

    /**
     * The left button must be added before the left second button and the right before the right
     * second, since each second button looks up its neighbour's id.
     */
    private fun initViews() {
        // 给顶部增加状态栏高度
        if (fillStatusBar) {
            setPadding(0, statusBarHeight, 0, 0)
        }
        initTitleView()
        initLeftView()
        initLeftSecondView()
        initRightView()
        initRightSecondView()
    }

    /**
     * Unwraps wrapper contexts until an Activity appears, so a view built with a themed wrapper
     * around an activity still finds it; returns null when the chain ends at a non-wrapper base.
     */
    val activity: Activity?
        get() {
            var context = context
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context as Activity
                }
                context = (context as ContextWrapper).baseContext
            }
            return null
        }

    private fun finishActivityOnClick(v: View) {
        // Does nothing when no activity is found.
        activity?.finish()
    }

    /**
     * Keeps the spec's mode and enlarges its size: with an exact 144px height and a 72px status
     * bar the spec becomes exactly 216px, so the area below the top padding is still 144px; an
     * AT_MOST bound grows the same way.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        // 如果添加状态栏高度，则wrap_content时，要增加状态栏高度
        val realHeight = if (fillStatusBar) measureHeight + statusBarHeight else measureHeight
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.getMode(heightMeasureSpec))
        )
    }

    /**
     * Does nothing if no right second view exists; it targets the text view first, else the image
     * view.
     */
    fun setRightSecondViewClick(listener: (View) -> Unit) {
        (rightSecondTextView ?: rightSecondImageView)?.setOnClickListener { listener(it) }
    }

    fun setRightViewClick(listener: (View) -> Unit) {
        (rightTextView ?: rightImageView)?.setOnClickListener { listener(it) }
    }

    fun setLeftViewClick(listener: (View) -> Unit) {
        // Replaces the default finish-activity listener set in initLeftView.
        leftView.setOnClickListener { listener(it) }
    }

    fun useWhiteBackIcon() {
        // Changes only the image; resetLeftIcon brings back the drawable chosen at construction.
        leftView.setImageResource(R.mipmap.icon_back_white)
    }

    fun resetLeftIcon() {
        leftView.setImageDrawable(leftDrawable)
    }
}
