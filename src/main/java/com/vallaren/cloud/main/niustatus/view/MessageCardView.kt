package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.config.ThemeManager
import app.toast2.ToastUtils
import ui.ShapeDrawableFactory
import log.Logger2
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.MessageManager
import com.vallaren.cloud.modules.message.bean.CarMessageBean
import com.vallaren.cloud.modules.message.bean.UnreadMessageBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import androidx.customview.widget.ViewDragHelper as DragHelper
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceUtils2

/**
 * 消息卡片
 *
 */
class MessageCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, ThemeManager.ColorModeListener {


    interface EventListener {
        /**
         * 消息被隐藏了
         */
        fun onHidden()
    }

    private lateinit var messageContentText: TextView
    private lateinit var remindIcon: AppCompatImageView
    private lateinit var optionButton: TextView
    private lateinit var cardLayout: FrameLayout
    private lateinit var contentLayout: ConstraintLayout

    private var eventListener: EventListener? = null

    private var unreadMessage: UnreadMessageBean? = null
    private var dragHelper: DragHelper? = null
    private var isLightMode = ThemeManager.getInstance().isLightMode()

    val statusBarHeight = DensityUtil.getStatusBarHeight(context)
    var msgSn = ""
        private set

    private var bottomBound = 0

    private val hideDelayTask = Runnable {
        if (isCardVisible) {
            slideOutCard()
        }
    }

    private var animateShow = true

    /**
     * Marking the card TAG_HIDING before sliding lets computeScroll call hide() once the settle
     * finishes; without the tag the card would stop above the screen but the view would stay
     * VISIBLE.
     */
    private fun slideOutCard() {
        with(cardLayout) {
            tag = TAG_HIDING
            slideTo(-1 * height)
        }
    }

    /**
     * Puts the card just above the top edge (its height above 0) so the slide-in starts off
     * screen. A card that has never been laid out has height 0 and is left where it is.
     */
    private fun prepareShow() {
        with(cardLayout) {
            if (height != 0) {
                layout(0, -1 * height, this@MessageCardView.width, 0)
            }
            DisplayViewUtils.setVisibilityIfChanged(this, VISIBLE)
        }
        // On first show the view is measured and its height set to the card plus the extra
        // padding, so the card and the option button fit without clipping.
        if (visibility == GONE || visibility == INVISIBLE) {
            visibility = VISIBLE
            measure(MeasureSpec.makeMeasureSpec((parent as View).width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            layoutParams.height = measuredHeight + cardLayout.paddingBottom + optionButton.paddingTop + optionButton.paddingBottom
        }
        smoothToShow()
    }

    /**
     * An unknown type keeps the current icon. A color of -1 leaves the text and button colors
     * unchanged.
     */
    private fun applyMessageType(type: Int) {
        val color = MessageManager.getMessageTypeColor(context, type)
        MessageManager.getMessageTypeIcon(context, type)?.let {
            remindIcon.setImageDrawable(it)
        }
        if (color != -1) {
            messageContentText.setTextColor(color)
            optionButton.background = ShapeDrawableFactory.createCornerDrawable(DensityUtil.dp2pxFloat(context, 6F), color)
        }
    }

    private fun initDragHelper() {
        dragHelper = DragHelper.create(this, object : DragHelper.Callback() {
            override fun getViewHorizontalDragRange(child: View): Int {
                return width
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return height
            }

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                return child === cardLayout
            }

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                return 0
            }

            // Lets the card be dragged up freely but never lower than bottomBound, so it can't be
            // pulled below its resting spot under the status bar.
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                // A drag can start before the delayed setup in onFinishInflate runs, so the bound
                // falls back to the status bar height here.
                if (bottomBound == 0) {
                    bottomBound = statusBarHeight
                }
                return top.coerceAtMost(bottomBound)
            }

            // Any upward fling dismisses the card; a downward or zero velocity snaps it back to
            // its resting position.
            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                if (yvel < 0) {
                    slideOutCard()
                } else {
                    smoothToShow()
                }
            }
        })
    }

    /**
     * Removing the callback first restarts the 10-second timer, so binding several messages in a
     * row never stacks up hide tasks.
     */
    private fun scheduleAutoHide() {
        removeCallbacks(hideDelayTask)
        postDelayed(hideDelayTask, 10 * 1000L)
    }

    private fun slideTo(bottomBound: Int) {
        dragHelper?.let {
            it.smoothSlideViewTo(cardLayout, 0, bottomBound)
            ViewCompat.postInvalidateOnAnimation(this@MessageCardView)
        }
    }

    private fun applyColorMode() {
        val radius = DensityUtil.dp2pxFloat(context, 24F)
        contentLayout.background = ShapeDrawableFactory.createCornerDrawable(radius, DisplayViewUtils.getColorCompat(context, if (isLightMode) R.color.i_white else R.color.app_bg_dark))
        optionButton.setTextColor(DisplayViewUtils.getColorCompat(context, if (isLightMode) R.color.i_white else R.color.app_bg_dark))
        TextFormatter.setOutlineShadowColor(contentLayout, ResourceUtils2.getColorById(if (isLightMode) R.color.black_50 else R.color.black))
    }

    /**
     * Without a bound the slide target would be 0, so the show animation is skipped rather than
     * run to the wrong place.
     */
    private fun smoothToShow() {
        if (bottomBound == 0) {
            Logger2.log(LOG_TAG, "smoothToShow bottomBound isn't init")
            return
        }
        cardLayout.tag = TAG_SHOWING
        slideTo(bottomBound)
    }

    /**
     * Drives the DragHelper settle animation frame by frame. When settling ends and the card was
     * sliding out, the view is hidden and the listener is told.
     */
    override fun computeScroll() {
        if (dragHelper == null) {
            return
        }
        if (dragHelper!!.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            if (cardLayout.tag == TAG_HIDING) {
                hide()
            }
        }
    }

    /**
     * Clears msgSn so a later click can't act on a message that is gone. onHidden fires only on a
     * real change from VISIBLE.
     */
    fun hide() {
        msgSn = ""
        cardLayout.tag = null
        if (visibility == VISIBLE) {
            visibility = GONE
            eventListener?.onHidden()
        }
        removeCallbacks(hideDelayTask)
    }

    /**
     * Click listeners are set on attach and cleared on detach so that a detached card doesn't
     * react to clicks; the colour-mode listener likewise, so the singleton ThemeManager doesn't
     * hold a detached card and its page.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        optionButton.setOnClickListener(this)
        cardLayout.setOnClickListener(this)
        this.setOnClickListener(this)
        ThemeManager.getInstance().addListener(this)
    }

    override fun onClick(v: View?) {
        if(DisplayViewUtils.checkNetworkState()){
            return
        }
        // Clicks are ignored when msgSn matches no known car, which includes after hide() has
        // reset it to "".
        val car = CarManager.getInstance().getCarBySn(msgSn) ?: return
        if (v?.id == R.id.btnMessageOption) {
            if (optionButton.tag == TAG_CANCEL_NO_PUSH) {
                unreadMessage?.let {
                    val msg = CarMessageBean()
                    msg.msgNo = it.cardMsgNo
                    msg.title = it.cardMsgTitle
                    msg.desc = it.cardMsgInfo
                    msg.sn = this.msgSn
                    MessageManager.routeCarMessage(context, msg, car)
                    hide()
                }
            } else {
                // 设置不再推送
                MessageManager.setDontRemind(this.msgSn, unreadMessage?.cardMsgStatus, object : RequestCallback<String>() {
                    override fun onResult(result: ResultSupport<String>) {
                        if (isCardVisible) {
                            slideOutCard()
                        }
                    }

                    override fun onFailure(msg: String, status: Int) {
                        // Failures are only shown as a toast once the card is no longer visible.
                        if (!isCardVisible) {
                            ToastUtils.showToast(msg)
                        }
                    }
                })
            }
        } else {
            // 跳转到当前车辆的消息列表
            ActivityNavigator.openCarMessages(context, this.msgSn)
            StatisticReporter.reportDeviceMessageEntry(if (TextUtils.isEmpty(car.skuName)) "" else car.skuName, this.msgSn)
            hide()
        }
    }

    override fun onColorModeChanged(colorMode: String, isLightMode: Boolean) {
        this.isLightMode = isLightMode
        applyColorMode()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        optionButton.setOnClickListener(null)
        cardLayout.setOnClickListener(null)
        this.setOnClickListener(null)
        ThemeManager.getInstance().removeListener(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        messageContentText = findViewById(R.id.tvMessageContent)
        remindIcon = findViewById(R.id.ivRemind)
        optionButton = findViewById(R.id.btnMessageOption)
        cardLayout = findViewById(R.id.messageCardLayout)
        contentLayout = findViewById(R.id.messageContentLayout)
        val params = cardLayout.layoutParams as MarginLayoutParams
        params.topMargin = statusBarHeight
        DisplayViewUtils.setVisibilityIfChanged(cardLayout, INVISIBLE)
        applyColorMode()
        ThemeManager.getInstance().addListener(this)
        // The bound and the DragHelper are set 10 ms after inflation. Until then smoothToShow
        // returns early and touch events fall through to the default handling.
        postDelayed({
            bottomBound = statusBarHeight
            initDragHelper()
        }, 10L)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return dragHelper?.shouldInterceptTouchEvent(ev ?: return super.onInterceptTouchEvent(ev)) ?: super.onInterceptTouchEvent(ev)
    }

    /**
     * Every non-null event is consumed and given to the DragHelper, so the card receives the whole
     * gesture, including taps that end up as clicks.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            dragHelper?.processTouchEvent(event)
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * 绑定消息并显示卡片，message为空时隐藏卡片
     */
    fun bindMessage(message: UnreadMessageBean?) {
        if (message == null) {
            hide()
            return
        }
        unreadMessage = message
        msgSn = message.sn
        applyMessageType(message.cardMsgType)
        messageContentText.text = message.cardMsgInfo
        val cardMsgNo = message.cardMsgNo
        val canSetNoPush = message.isCanSetNoPush
        val productType = CarShareStore.getInstance().productType
        // The option button only appears for messages that have a number and either allow turning
        // pushes off or can be opened in the car message list. All other cards hide themselves
        // after 10 seconds instead.
        if (cardMsgNo.isNotEmpty() && (canSetNoPush || MessageManager.shouldShowInCarMessage(cardMsgNo, productType))) {
            // The button tag records which action a click performs: TAG_SET_NO_PUSH turns
            // reminders off, TAG_CANCEL_NO_PUSH opens the message.
            optionButton.tag = if (canSetNoPush) TAG_SET_NO_PUSH else TAG_CANCEL_NO_PUSH
            optionButton.text = context.getString(if (canSetNoPush) R.string.Text_2282_L else R.string.Text_2187_L)
            DisplayViewUtils.setVisibilityIfChanged(optionButton, VISIBLE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(optionButton, GONE)
            scheduleAutoHide()
        }
        // A card already shown only gets its content updated; running the slide-in again would
        // make it jump.
        if (cardLayout.tag == TAG_SHOWING) {
            return
        }
        if (animateShow) {
            // A card with no height yet can't be placed off screen, so showing waits one short
            // delay for layout.
            if (cardLayout.height == 0) {
                postDelayed({
                    prepareShow()
                }, 10L)
            } else {
                prepareShow()
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(cardLayout, VISIBLE)
            if (cardLayout.tag == TAG_HIDING) {
                smoothToShow()
            }
        }
    }


    val isCardVisible: Boolean
        get() = visibility == VISIBLE

    fun setEventListener(eventListener: EventListener?) {
        this.eventListener = eventListener
    }

    companion object {
        private const val TAG_SHOWING = 1
        private const val TAG_HIDING = 2
        private const val TAG_CANCEL_NO_PUSH = 3
        private const val TAG_SET_NO_PUSH = 4

        private val LOG_TAG = MessageCardView::class.java.simpleName
    }
}
