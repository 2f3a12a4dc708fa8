/*
 * Draws a round "go" button: a 54dp background view with a 45x32dp icon centred on top. A touch
 * listener is attached to the background while the view is in a window. When a touch ends, the
 * button either posts a "goLinkRiding" action message and reports a Go click, or, if AppRouter is
 * not ready, opens a confirmation dialog that can post the same message. setAnim turns an endless
 * fade of the icon on or off, and detaching cancels it. The background shape and shadow are set in
 * onFinishInflate, so they apply only when the view is inflated from XML.
 */
package com.vallaren.cloud.main.niustatus.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceUtils2
import app.event.ActionMessage
import org.greenrobot.eventbus.EventBus
import ui.ShapeDrawableFactory

class GoButtonView : FrameLayout {

    private val iconView:View
    private val bgView: GoButtonBgView
    /**
     * anim holds the last requested state, so setAnim rebuilds only on a change; animator keeps
     * the running fade so it can be cancelled.
     */
    private var anim:Boolean = false
    private var animator: ValueAnimator? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val touchListener:ButtonTouchListener

    init {
        iconView = View(context)
        bgView = GoButtonBgView(context)
        // The container ignores taps; bgView receives them instead.
        this.isClickable = false
        var params = LayoutParams(DensityUtil.dp2px(context, 54f),DensityUtil.dp2px(context, 54f))
        params.gravity = Gravity.CENTER
        bgView.layoutParams = params
        addView(bgView, params)
        params = LayoutParams(DensityUtil.dp2px(context, 45f),DensityUtil.dp2px(context, 32f))
        params.gravity = Gravity.CENTER
        iconView.layoutParams = params
        iconView.setBackgroundResource(R.mipmap.niu_state_go_icon)
        iconView.isEnabled = false
        addView(iconView, params)
        touchListener = object : ButtonTouchListener {

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, event: MotionEvent?): Boolean {
                // Touches on any other view return false and are left unhandled here.
                if (view == bgView) {
                    // The outcome depends on what handleTouch returns for this event.
                    if (!handleTouch(view, event)) {
                        // The event or the dialog fires once per release, not on press or move.
                        if (event != null && event.action == MotionEvent.ACTION_UP) {
                            if (AppRouter.getInstance().isReady()) {
                                sendGoLinkRidingEvent()
                            } else {
                                showTwoButtonDialog()
                            }
                        }
                        // Returning false lets bgView's own handling continue, including its
                        // pressed state and click.
                        return false
                    } else {
                        // The message goes out 210 ms later, and returning true consumes the
                        // event.
                        postDelayed({ sendGoLinkRidingEvent() }, 210)
                    }
                    return true
                }
                return false
            }

        }
    }

    private fun sendGoLinkRidingEvent() {
        EventBus.getDefault().post(ActionMessage("goLinkRiding", true))
        StatisticReporter.reportGoClick()
    }

    private fun cancelAnimator() {
        // The isStarted check skips cancel when no fade has run yet.
        if (animator != null && animator!!.isStarted) {
            animator!!.cancel()
        }
    }

    private fun showTwoButtonDialog() {
        val dialog = TwoButtonMsgDialog(context)
        dialog.setTitle(R.string.Text_2593_L)
        dialog.setMessageText(R.string.Text_2594_L)
        dialog.highlightButtons()
        dialog.swapButtonTexts()
        dialog.setButtonClickListener(TwoButtonClickListener())
        dialog.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Setting a click listener also makes bgView clickable, so it keeps getting the gesture
        // after ACTION_DOWN.
        bgView.setOnClickListener { view -> onBgClick(view) }
        bgView.setOnTouchListener(touchListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, the infinite animator would keep updating the icon after the view leaves
        // the window.
        bgView.setOnTouchListener(null)
        cancelAnimator()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

       val color = ResourceUtils2.getColorById(R.color.niu_red)
        // A 27dp corner radius is half the 54dp size, so the background is a circle.
        bgView.background = ShapeDrawableFactory.createCornerDrawable(DensityUtil.dp2pxFloat(context, 27f),color)
        TextFormatter.setOutlineShadowColor(bgView,color)
    }

    // Intentionally empty; the touch listener does the work
    private fun onBgClick(view: View) {
    }


    fun setAnim(anim: Boolean) {
        if (this.anim != anim) {
            cancelAnimator()
            this.anim = anim
            if (anim) {
                // Alpha runs from 1 to 0 over 1000 ms, then back again, so a full fade-out-and-in
                // takes 2000 ms and repeats until cancelled.
                val animator = ValueAnimator.ofFloat(1f, 0f)
                val view: GoButtonView = this
                animator.addUpdateListener { updateIconAlpha(view,it) }
                animator.duration = 1000
                animator.repeatMode = ValueAnimator.REVERSE
                animator.repeatCount = ValueAnimator.INFINITE
                this.animator = animator
                animator.start()
            } else {
                // Cancelling leaves the icon at whatever alpha it had reached, so it is set back
                // to fully opaque.
                iconView.alpha = 1f
            }
        }
    }

    private fun updateIconAlpha(view:GoButtonView,animation: ValueAnimator) {
        view.iconView.alpha = animation.getAnimatedValue() as Float
    }
}
