/*
 * A three-option picker for a colour mode held as a string code, with a check icon moved beside
 * the selected option. Setting colorMode to a new value moves the icon by recomputing its top
 * margin from the chosen button's layout params. Clicks on the buttons set colorMode first and
 * then notify the checked listener. show() and hide() place the view above or below a Y coordinate
 * using FrameLayout.LayoutParams, and scale it in or out from its right edge. Child views are
 * looked up in onFinishInflate(), so they must be present in the inflated layout before the view
 * attaches.
 */
package com.vallaren.cloud.modules.ride.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils

class SwitchColorModeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), View.OnClickListener {

    private val tag = "SwitchColorModeView"
    private lateinit var autoModeBtn: TextView
    private lateinit var daylightModeBtn: TextView
    private lateinit var nightModeBtn: TextView
    private lateinit var checkedIcon: ImageView
    /**
     * Any code other than "1" or "2" puts the icon beside the auto button; assigning the current
     * value skips the relayout.
     */
    var colorMode = "0" // //"0"---自动切换  "1"---日光模式 "2"---夜间模式
        set(value) {
            if (value == field) {
                return
            }
            field = value
            updateCheckedPosition()
        }

    private var currentAnimation: Animation? = null
    private var checkedListener: OnClickListener? = null
    /**
     * Read on the first upward show() and reused after that.
     */
    private var screenHeight = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        autoModeBtn = findViewById(R.id.switchColorModeAutoBtn)
        daylightModeBtn = findViewById(R.id.switchColorModeDaylightBtn)
        nightModeBtn = findViewById(R.id.switchColorModeNightBtn)
        checkedIcon = findViewById(R.id.switchColorModeChecked)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Click listeners exist only while the view is attached.
        autoModeBtn.setOnClickListener(this)
        daylightModeBtn.setOnClickListener(this)
        nightModeBtn.setOnClickListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoModeBtn.setOnClickListener(null)
        daylightModeBtn.setOnClickListener(null)
        nightModeBtn.setOnClickListener(null)
    }

    /**
     * Returns without change when checkNetworkState() returns true. Tapping the option that is
     * already selected also returns early, so the checked listener fires only on a real change,
     * after colorMode and the icon are updated.
     */
    override fun onClick(v: View?) {
        if (v == null || DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v.id) {
            R.id.switchColorModeDaylightBtn -> {
                if ("1" == colorMode) {
                    return
                }
                colorMode = "1"
            }
            R.id.switchColorModeNightBtn -> {
                if ("2" == colorMode) {
                    return
                }
                colorMode = "2"
            }
            R.id.switchColorModeAutoBtn -> {
                if ("0" == colorMode) {
                    return
                }
                colorMode = "0"
            }
        }

        checkedListener?.onClick(this)
    }

    /**
     * Centres the icon vertically on the chosen button. Example: a button with topMargin 40 and
     * height 60 and an icon of height 20 give 40 + (60 - 20) / 2 = 60. This is centred only when
     * both heights are fixed values in the layout params.
     */
    private fun updateCheckedPosition() {
        val targetParams = checkedIcon.layoutParams as MarginLayoutParams
        val child = when (colorMode) {
            "1" -> daylightModeBtn
            "2" -> nightModeBtn
            else -> autoModeBtn
        }
        val childParams = child.layoutParams as MarginLayoutParams
        val margin = childParams.topMargin + (childParams.height - targetParams.height) / 2
        targetParams.topMargin = margin
        checkedIcon.layoutParams = targetParams
    }

    fun setCheckedListener(listener: OnClickListener?) {
        this.checkedListener = listener
    }

    /**
     * @param alignY 对齐的Y坐标
     * @param up true显示在上方
     */
    fun show(alignY: Int, up: Boolean) {
        // Cancels a running animation so the new one starts from scale 0.
        currentAnimation?.cancel()
        val params = layoutParams as LayoutParams
        val pivotY: Float
        if (up) { // 出现在上方
            if (this.screenHeight == 0) {
                this.screenHeight = DensityUtils.getScreenHeight(context)
            }
            params.gravity = Gravity.BOTTOM or Gravity.RIGHT
            params.topMargin = 0
            // Anchored to the bottom with a bottom margin of screenHeight - alignY, so the bottom
            // edge sits at alignY when the parent spans the screen height; e.g. screen 2000 and
            // alignY 1500 give 500.
            params.bottomMargin = (this.screenHeight - alignY)
            pivotY = 1f
        } else { // 出现在下方
            params.gravity = Gravity.TOP or Gravity.RIGHT
            params.topMargin = (alignY)
            params.bottomMargin = 0
            pivotY = 0f
        }
        layoutParams = params
        // Grows from 0 to full size over 150 ms, pivoting on the right edge (pivot x 1) and on the
        // bottom or top edge chosen above.
        val show = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, pivotY)
        show.duration = 150
        startAnimation(show)
        currentAnimation = show
        visibility = View.VISIBLE
    }

    fun hide() {
        currentAnimation?.cancel()
        currentAnimation = null

        val layoutParams = layoutParams as LayoutParams
        // The direction is read back from the margins set in show(): topMargin 0 means an upward
        // show, so the view shrinks toward its bottom edge. A downward show with alignY 0 also
        // reads as upward.
        val pivotY: Float = if (layoutParams.topMargin == 0) 1f else 0f
        val hide = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, pivotY)
        hide.duration = 150
        startAnimation(hide)
        // Visibility becomes GONE at once, in the same call that starts the shrink animation.
        visibility = View.GONE
    }

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
