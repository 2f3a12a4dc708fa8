/*
 * Drives the screen for the currently selected vehicle. It acts as the view for
 * ProxyNiuStatusPresenter, whose callbacks (showCarDetails, showCarHeader, showStateCards,
 * showNotice, showUnreadMessage and the rest) deliver car data, cards, status and messages. It
 * also reacts to EventBus events for device updates, pushes, widget actions and network changes.
 * Most follow-up work goes through a SafeHandler: callbacks post MSG_* codes with short delays,
 * and handleMessage turns each one into a presenter request for the car held in carManageBean.
 * Callbacks drop results whose sn differs from carManageBean, so replies meant for a previously
 * selected car have no effect. Pairs of ValueAnimators move the header and card panels out and
 * back, and showRunnable or hideRunnable then set the views' final positions.
 */
package com.vallaren.cloud.main.niustatus

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.widget.NestedScrollView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.BaseFragmentNew
import com.vallaren.cloud.bean.CardAdsBean
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.bean.StatusUpdatedBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.NiuStatesFragmentBinding
import com.vallaren.cloud.dialog.NotificationSettingDialog
import com.vallaren.cloud.launch.LoginActivity
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.main.BaseMainActivityNew
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.main.dialog.GuestAcceptDialog
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardAttachDeviceCardGroup
import com.vallaren.cloud.main.niustatus.presenter.NiuStatusContract
import com.vallaren.cloud.main.niustatus.presenter.ProxyNiuStatusPresenter
import com.vallaren.cloud.main.niustatus.view.CarStateIconButton
import com.vallaren.cloud.main.niustatus.view.MessageCardView
import com.vallaren.cloud.main.niustatus.view.NoDeviceContainer2
import com.vallaren.cloud.manager.MessageManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.battery.BatteryNotBindDialog
import com.vallaren.cloud.modules.battery.bean.BatteryBindStateBean
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo
import com.vallaren.cloud.modules.carmanager.CarVerifySensorActivity
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingHelper
import com.vallaren.cloud.modules.cycling.CyclingTrackManager
import com.vallaren.cloud.modules.message.bean.UnreadMessageBean
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean
import com.vallaren.cloud.modules.user.RegisterActivity
import com.vallaren.cloud.push.PushCardMessageEvent
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.LoginManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.provider.CarWidgetProvider
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.DrawableClickHelper
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.utils.ActivityStack as ActivityStackHolder
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.SafeHandler
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceColorUtils
import com.view.refresh.SwipeRefreshLayout
import app.config.AppConfig
import app.config.ThemeManager
import app.event.TypedEvent
import app.event.DeviceUpdateEvent
import app.event.CallbackResultEvent
import app.event.CarControlResultEvent
import com.vallaren.cloud.event.ClearCacheEvent
import app.event.ActionMessage
import app.event.WidgetEvent
import app.event.AvailabilityFlag
import app.event.CarManageHolder
import app.anim.interpolator.SmoothCurveInterpolator as SmoothInterpolator
import log.Logger2
import common.NetworkMonitor
import app.toast2.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * "我的爱车"车状态管理界面类
 */
class NiuStateFragment : BaseFragmentNew(), NiuStatusContract.MapView2,
    View.OnClickListener, SafeHandler.HandlerCallback, MessageCardView.EventListener,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        private const val TAG = "NiuStateFragment"
        /**
         * Sent by showCarDetails as the message object of MSG_QUERY_DEVICE_DETAILS for guest cars
         * with an expiry time. When it comes back as callBackExtra, showCarHeader refreshes only
         * the header and stops.
         */
        private const val GUEST_EXP_TIME_EXTRA = "GuestExpTime"
        /**
         * Sent by showCarDetails as the MSG_QUERY_DEVICE_DETAILS object when isRefreshAction is
         * true. In showCarHeader it skips ride-data resets, sensor checks, statistics and the
         * version check, and it triggers the tire-pressure reload.
         */
        private const val REF_EXTRA = "REF"

        /**
         * The MSG_* values are only compared against msg.what, so they just need to differ from
         * one another. cancelPendingMessages removes every code except MSG_CHECK_NOTIFICATION,
         * MSG_QUERY_DEVICE_DETAILS and MSG_VERIFY_SENSOR, and showCarDetails removes the last two
         * separately.
         */
        private const val MSG_REQUEST_CARD_LIST = 3

        private const val MSG_REQUEST_SERVICE_STATUS = 24

        private const val MSG_REQUEST_UNREAD_MESSAGE = 4
        private const val MSG_REQUEST_ADS: Int = 5
        private const val MSG_REQUEST_STATUS = 6
        private const val MSG_CHECK_NOTIFICATION = 10
        private const val MSG_QUERY_DEVICE_DETAILS = 2
        private const val MSG_VERIFY_SENSOR = 11
        private const val MSG_REQUEST_TIRE_PRESSURE = 28
        private const val MSG_REQUEST_DEVICE_INFO = 7

    }

    /**
     * Every delayed request and runnable in this class is posted here and dispatched to
     * handleMessage or run directly. onDestroy clears it with removeCallbacksAndMessages(null), so
     * nothing fires after teardown.
     */
    private val handler = SafeHandler(this)
    /**
     * Built with this fragment as its view. onAttach also hands it to NiuStatusManager, and the
     * lifecycle callbacks forward start, resume, pause, stop and destroy to it.
     */
    private val presenter: ProxyNiuStatusPresenter = ProxyNiuStatusPresenter(this)

    /**
     * 无车提示界面
     */
    private var noDeviceContainer: NoDeviceContainer2? = null
    /**
     * 消息卡片视图（ViewStub）
     */
    private var messageCardView: MessageCardView? = null

    /**
     * 当前车辆
     */
    private var carManageBean: CarManageBean? = null

    /**
     * 打开车库时卡片隐藏的动画
     */
    private var fadeOutAnimator: ValueAnimator? = null

    /**
     * 打开车库时的位移动画
     */
    private var slideOutAnimator: ValueAnimator? = null

    /**
     * 卡片重新显示的动画
     */
    private var fadeInAnimator: ValueAnimator? = null
    /**
     * 卡片重新显示时的位移动画
     */
    private var slideInAnimator: ValueAnimator? = null

    /**
     * 信息面板滑动的动画
     */
    private var fadeToggleAnimator: ValueAnimator? = null
    private var slideToggleAnimator: ValueAnimator? = null
    /**
     * animateInfoSlide posts this 600 ms after starting, once both of its 300 ms animators have
     * finished. It sets every animated view back to full opacity and zero vertical offset,
     * whichever direction the slide ran. It also makes the card container visible for a logged-in
     * user if it is not already.
     */
    private val showRunnable = Runnable {
        if (viewBinding.cardContainerParentLayout.visibility != View.VISIBLE && LoginManager.getInstance().isLoggedIn()) {
            viewBinding.cardContainerParentLayout.visibility = View.VISIBLE
        }
        viewBinding.carInfoAndStateLayout.alpha = 1f
        viewBinding.niuStateTitleBarLayout.alpha = 1f
        viewBinding.cardContainerParentLayout.alpha = 1f
        viewBinding.niuStateTitleBarLayout.translationY = 0f
        viewBinding.carInfoAndStateLayout.translationY = 0f
        messageCardView?.translationY = 0f
        viewBinding.cardContainerParentLayout.translationY = 0f
        mainActivity?.mainFunctionView?.translationY = 0f
    }
    /**
     * animateRevealCards and onMapDismiss post this 600 ms after starting their 500 ms slide. It
     * sets opacity, the card container's vertical offset and the car image and loop view offsets
     * to their resting values, whatever value the animators last wrote.
     */
    private val hideRunnable = Runnable {
        if (viewBinding.cardContainerParentLayout.visibility != View.VISIBLE && LoginManager.getInstance().isLoggedIn()) {
            viewBinding.cardContainerParentLayout.visibility = View.VISIBLE
        }
        viewBinding.carInfoAndStateLayout.alpha = 1f
        viewBinding.cardContainerParentLayout.alpha = 1f
        viewBinding.niuStateTitleBarLayout.alpha = 1f
        viewBinding.cardContainerParentLayout.translationY = 0f
        viewBinding.carInfoAndStateLayout.carImage.translationX = 0f
        viewBinding.carInfoAndStateLayout.loopView.translationX = 0f
        viewBinding.carInfoAndStateLayout.loopView.translationY = 0f
        mainActivity?.mainFunctionView?.translationY = 0f
    }

    /**
     * 开始请求的时间
     */
    private var requestStartTime: Long = 0

    //未读信息-当前fragment处于不在前台的时候，先存起来，当前Fragment可见之后显示
    private var pendingUnreadMessage: UnreadMessageBean? = null


    /**
     * Inflated on first access and kept for the whole fragment. createCustomView returns this same
     * root on every call, and every view access in the class goes through this binding.
     */
    private val viewBinding: NiuStatesFragmentBinding by lazy {
        NiuStatesFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Recomputed from the current carManageBean on every read, so it follows car switches without
     * any caching.
     */
    private val isSmartCar: Boolean
        get() = CarType.isSmartCar(carManageBean?.productType)

    /**
     * 调整消息卡片的宽度
     * 保持与标题栏内容区域一致
     */
    private fun adjustMessageCardWidth() {
        // Needs messageCardView to be inflated already; onConfigurationChanged posts this only
        // when the view exists. The width is the title bar width minus the card's own side
        // margins. For example, a 1080 px title bar with 32 px margins on each side gives 1016 px.
        val params = messageCardView!!.layoutParams as ViewGroup.MarginLayoutParams
        val widthPx: Int =
            viewBinding.niuStateTitleBarLayout.width - params.leftMargin - params.rightMargin
        params.width = widthPx
        messageCardView!!.layoutParams = params
    }

    /**
     * 处理新消息信息
     *
     * @param unReadMessageBean
     */
    private fun handleUnreadMessage(unReadMessageBean: UnreadMessageBean) {
        // While the fragment is not user-visible, only the latest message is kept and any earlier
        // pending one is overwritten. onStart and onHiddenChanged(false) show it later through
        // flushPendingUnreadMessage.
        if (!isUserVisible) { // 不在前台时先保存，可见后再显示
            pendingUnreadMessage = unReadMessageBean
            return
        }
        showUnreadMessage2(unReadMessageBean.sn, unReadMessageBean)
    }

    /**
     * 显示之前保存的未读消息
     */
    private fun flushPendingUnreadMessage() {
        // The field is cleared before showing, so a pending message is displayed at most once even
        // if both onStart and onHiddenChanged flush it.
        val unReadMessageBean = pendingUnreadMessage ?: return
        pendingUnreadMessage = null
        showUnreadMessage2(unReadMessageBean.sn, unReadMessageBean)
    }

    private fun handleCarNameClick() {
        // In experience mode a tap leaves that mode and resets the screen to the no-car state. It
        // clears cars and shared car data, shows the navigation bar, unbinds the car, shows the
        // no-car layout and removes all cards.
        if (LoginManager.getInstance().isExperienceMode()) {
            // 体验模式点击
            LoginManager.getInstance().setExperienceMode(false)// 退出体验
            CarManager.getInstance().clearCars()
            CarShareStore.getInstance().clearCarInfo()//清除分享车辆数据
            EventBus.getDefault().post(ActionMessage("navigationBarShow"))
            carManageBean = null
            showCarDetails(null, false, false)
            refreshNoCarLayout(true)
            viewBinding.niuStateCardContainerLayout.clearCards()
        } else {
            //点击车名切换车车
            if (CarManager.getInstance().hasCars()) {
                // Outside experience mode, the tap opens the garage only when at least one car
                // exists; with no cars it does nothing.
                openCarMainEntry()
            }
        }
    }

    /**
     * 从卡片列表中查找到相应的卡片数据
     *
     * @param niuSateCardBeanList
     * @param cardId
     * @return
     */
    private fun findCardById(
        niuSateCardBeanList: List<NiuStateCardBean2>, cardId: String
    ): NiuStateCardBean2? {
        // Linear search that returns the first bean whose cardId matches. It returns null for an
        // empty list or when no bean matches.
        for (bean in niuSateCardBeanList) {
            if (cardId == bean.cardId) {
                return bean
            }
        }
        return null
    }

    private val mainActivity: BaseMainActivityNew?
        get() {
            val activity: Activity? = mActivity
            if (activity is BaseMainActivityNew) {
                return activity
            }
            return null
        }

    /**
     * Reached from showStateCards only after the list is judged changed, so binding here replaces
     * the container's cards for this sn and productType.
     */
    private fun handleNiuStateCards(carManageBean: CarManageBean, niuSateCardBeanList: List<NiuStateCardBean2>, byRefresh: Boolean) {
        Logger2.i(TAG, "----handleNiuStateItemCard------byRefresh=$byRefresh")
        val productType = carManageBean.productType
        viewBinding.niuStateCardContainerLayout.bindCardBeans(
            niuSateCardBeanList, carManageBean.sn, productType
        )

        val smartServiceCard: NiuStateCardBean2? =
            findCardById(niuSateCardBeanList, "card_007")
        // Service status is requested 100 ms later on domestic builds unless the list contains
        // card_007 and the car is not a smart car. For example, a smart car with the card still
        // triggers it, and a non-smart car without the card also triggers it.
        if (AppConfig.isDomesticBuild && (smartServiceCard == null || CarType.isSmartCar(productType))) {
            handler.sendEmptyMessageDelayed(MSG_REQUEST_SERVICE_STATUS, 100L)
        }

        // On a first load, the tire-pressure card is filled from the bean already on the car.
        // Passing checkHasCard as true lets showTirePressure schedule a reload when no gauge data
        // is present; the as? cast passes null for any other bean type.
        if (!byRefresh) {
            val tirePressureCard: NiuStateCardBean2? =
                findCardById(niuSateCardBeanList, "card_003")
            if (tirePressureCard != null) {
                showTirePressure(carManageBean.bindedTirePressureBean as? BindedTirePressureBean, true)
            }
        }
    }


    /**
     * 显示消息卡
     */
    private fun inflateMessageCard() {
        // A ViewStub can inflate only once, so the inflated view is cached here and the null check
        // prevents a second inflate. The fragment registers as its event listener, and
        // onClearViews unregisters it.
        if (messageCardView == null) {
            messageCardView = viewBinding.messageCardViewStub.inflate() as MessageCardView
            messageCardView?.setEventListener(this@NiuStateFragment)
        }
    }

    /**
     * 下半界面显示的动画
     */
    private fun animateContainerIn() {
        // Visibility is set first because initViews leaves the container INVISIBLE. The
        // translation starts one full height of the container below its place and ends at it,
        // running for 400 ms after a 100 ms offset.
        viewBinding.cardContainerParentLayout.visibility = View.VISIBLE
        val slideIn = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        slideIn.duration = 400
        slideIn.startOffset = 100
        viewBinding.cardContainerParentLayout.startAnimation(slideIn)
    }

    /**
     * 延迟初始化数据
     */
    private fun startDelayedInit() {
        // Opens the loading dialog that showRideMode dismisses when the car list request finishes.
        // It also stamps requestStartTime, which showRideMode uses to time the refresh spinner and
        // the ads request.
        showLoadingDialogWithMessage("", false)
        requestStartTime = System.currentTimeMillis()
        presenter.start()
        Logger2.i(
            TAG, "initView, delay time = " + (System.currentTimeMillis() - requestStartTime)
        )
    }

    /**
     * 请求广告卡片
     */
    private fun requestAdsCards() {
        // Delegates to presenter.onStatusRefreshed. showRideMode schedules this for 2500 ms after
        // requestStartTime when ads are not yet visible.
        Logger2.d(TAG, "requestAdsCardList")
        presenter.onStatusRefreshed()
    }

    /**
     * 重新请求轨迹
     */
    private fun reQueryLastTrack() {
        Logger2.d(TAG, "reQueryLastTrack")
        // Passes an empty sn when no car is selected.
        viewBinding.niuStateMapLayout.requeryLastTrack(carManageBean?.sn ?: "")
    }

    /**
     * 信息面板滑动更新
     *
     * @param isHide true，隐藏；false，显示
     */
    private fun animateInfoSlide(isHide: Boolean) {
        // 移除之前的动画
        fadeToggleAnimator?.removeAllListeners()
        // Cancelling the previous pair stops two animators from writing alpha and translation at
        // the same time. Removing the pending showRunnable keeps an older timer from snapping the
        // views back during this animation.
        fadeToggleAnimator?.cancel()
        slideToggleAnimator?.removeAllListeners()
        slideToggleAnimator?.cancel()

        var animator: ValueAnimator?

        handler.removeCallbacks(showRunnable)

        // 透明动画
        val fromFade = if(isHide) 1f else 0f
        val toFade = if(isHide) 0f else 1f
        animator = ValueAnimator.ofFloat(fromFade, toFade)
        fadeToggleAnimator = animator
        animator.interpolator = LinearInterpolator()
        animator.duration = 300
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedAlpha = valueAnimator.animatedValue as Float
            viewBinding.carInfoAndStateLayout.alpha = animatedAlpha
            viewBinding.cardContainerParentLayout.alpha = animatedAlpha
            viewBinding.niuStateTitleBarLayout.alpha = animatedAlpha
            messageCardView?.alpha = animatedAlpha
        }
        animator.start()

        // 移动动画
        val height = (DensityUtil.getDisplayHeight(applicationContext) - viewBinding.cardContainerParentLayout.top).toFloat()
        // The header views move up by the info layout's bottom edge, so at fraction 1 the title
        // bar, info panel and message card are pushed fully above their start positions. The card
        // container and main function view move down by height.
        val offset = viewBinding.carInfoAndStateLayout.bottom
        val from = if(isHide) 0f else 1f
        val to = if(isHide) 1f else 0f
        val slideAnimator = ValueAnimator.ofFloat(from, to)
        slideToggleAnimator = slideAnimator
        slideAnimator.duration = 300
        slideAnimator.interpolator = SmoothInterpolator()
        slideAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedFraction = valueAnimator.animatedValue as Float
            val cardOffset = height * animatedFraction
            viewBinding.cardContainerParentLayout.translationY = cardOffset
            val main = mainActivity
            main?.mainFunctionView?.translationY = cardOffset
            viewBinding.carInfoAndStateLayout.translationY = -offset *animatedFraction
            viewBinding.niuStateTitleBarLayout.translationY = -offset *animatedFraction
            messageCardView?.translationY = -offset * animatedFraction
        }
        slideAnimator.start()
        // Hiding fades to 0 and slides the panels out, but this runnable then restores full
        // opacity and zero offsets 600 ms after the start.
        handler.postDelayed(showRunnable, 600)
    }

    /**
     * 打开车辆模式入口
     *
     */
    private fun openCarMainEntry() {
        // The reveal animation starts before navigation, so the garage opens while the cards slide
        // away; hideRunnable resets the views 600 ms later.
        animateRevealCards()
        ActivityNavigator.openNiuStateGarage(activity)
        StatisticReporter.reportToGarage()
    }

    /**
     * 底部卡片展开的动画
     */
    private fun animateRevealCards() {
        // 移除之前的动画
        fadeOutAnimator?.removeAllListeners()
        // Cancels only the previous reveal pair and the pending hideRunnable. The return animators
        // used by onMapDismiss are separate fields and are not touched here.
        fadeOutAnimator?.cancel()
        slideOutAnimator?.removeAllListeners()
        slideOutAnimator?.cancel()

        handler.removeCallbacks(hideRunnable)

        // 透明动画
        var animator: ValueAnimator?
        animator = ValueAnimator.ofFloat(1f, 0f)
        fadeOutAnimator = animator
        animator.interpolator = LinearInterpolator()
        animator.duration = 300
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedAlpha = valueAnimator.animatedValue as Float
            viewBinding.carInfoAndStateLayout.alpha = animatedAlpha
            viewBinding.cardContainerParentLayout.alpha = animatedAlpha
            viewBinding.niuStateTitleBarLayout.alpha = animatedAlpha
        }
        animator.start()

        // 移动动画
        val height =
            (DensityUtil.getDisplayHeight(applicationContext) - viewBinding.cardContainerParentLayout.top).toFloat()
        // 48 dp in pixels; both the car image and the loop view shift right by this amount at
        // fraction 1.
        val offsetX = DensityUtil.dp2pxFloat(applicationContext, 48f)
        // The loop view's vertical offset is twice offsetX, as in the return animation. With
        // offsetX of 96 px, for example 48 dp at density 2, the loop view moves up by 192 px at
        // fraction 1.
        val offsetY = 2f * offsetX
        // The fraction runs from 0 to 1 over 500 ms. The cards and the main function view drop by
        // height, and the car image and loop view shift right by offsetX while the loop view rises
        // by offsetY. onMapDismiss runs the same mapping from 1 back to 0.
        val slideAnimator = ValueAnimator.ofFloat(0f, 1f)
        slideOutAnimator = slideAnimator
        slideAnimator.duration = 500
        slideAnimator.interpolator = SmoothInterpolator()
        slideAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedFraction = valueAnimator.animatedValue as Float
            val y = height * animatedFraction
            viewBinding.cardContainerParentLayout.translationY =
                y // 位移
            viewBinding.carInfoAndStateLayout.carImage.translationX = offsetX * animatedFraction
            viewBinding.carInfoAndStateLayout.loopView.translationX = offsetX * animatedFraction
            viewBinding.carInfoAndStateLayout.loopView.translationY = -offsetY * animatedFraction
            val main = mainActivity
            main?.mainFunctionView?.translationY = y
        }
        slideAnimator.start()
        handler.postDelayed(hideRunnable, 600)
    }

    /**
     * 刷新无车布局
     *
     * @param noCar
     */
    private fun refreshNoCarLayout(noCar: Boolean) {
        // Returns early when the fragment is detached, because callbacks such as showRideMode can
        // arrive after the view is gone.
        if (!isAdded) {
            return
        }
        Logger2.d(TAG, "----refreshNoCarLayout------noCar=$noCar")

        viewBinding.niuStateTitleBarLayout.refreshState(
            carManageBean?.productType ?: ""
        )

        // When a car exists, the no-car view is paused and hidden. It is destroyed and loses its
        // click listener only for a logged-in user outside experience mode, so in experience mode
        // it stays ready to be shown again.
        if (!noCar) { // 有车，隐藏无车布局
            if (noDeviceContainer != null) {
                noDeviceContainer!!.pause()
                if (LoginManager.getInstance().isLoggedIn() && !LoginManager.getInstance().isExperienceMode()) {
                    noDeviceContainer!!.destroy()
                    noDeviceContainer!!.setOnClickListener(null)
                }
                DisplayViewUtils.setVisibilityIfChanged(noDeviceContainer, View.GONE)
            }
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.swipeRefreshLayout, View.VISIBLE)

            // The map resumes 100 ms later instead of at once.
            handler.postDelayed({
                viewBinding.niuStateMapLayout.resumeMap()
            }, 100)

        } else {// 无车，显示无车布局
            if (noDeviceContainer == null) {
                // The stub is inflated only on the first no-car display and then reused; the field
                // is never set back to null.
                noDeviceContainer = viewBinding.noCarLayoutStub.inflate() as NoDeviceContainer2
            }
            // The fragment becomes the click listener only when none is set, so repeated no-car
            // refreshes do not re-register it.
            if (!noDeviceContainer!!.hasOnClickListeners()) {
                noDeviceContainer!!.setOnClickListener(this)
            }
            DisplayViewUtils.setVisibilityIfChanged(noDeviceContainer, View.VISIBLE)
            //隐藏下拉刷新布局
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.swipeRefreshLayout, View.INVISIBLE)
            // The content is scrolled to the top so the no-car layout starts at its top, not at a
            // previous scroll position.
            viewBinding.niuStateContentScrollContainer.scrollTo(0, 0)
            noDeviceContainer?.updateLoginState()
            // 100 ms later the no-car view starts only if the host activity is in front at that
            // moment; if it is not, start is skipped.
            handler.postDelayed({
                val activity = activity
                if (activity is BaseActivityNew && activity.isFront) {
                    noDeviceContainer!!.start()
                }
            }, 100)

            // Showing the no-car layout ends experience mode if it was active.
            if (LoginManager.getInstance().isExperienceMode()) {
                LoginManager.getInstance().setExperienceMode(false)
            }
        }
    }


    /**
     * 取消所有待处理的消息
     */
    private fun cancelPendingMessages() {
        // Removes every queued request type that depends on the current car's data.
        // MSG_CHECK_NOTIFICATION, MSG_QUERY_DEVICE_DETAILS and MSG_VERIFY_SENSOR are left queued.
        handler.removeMessages(MSG_REQUEST_CARD_LIST)
        handler.removeMessages(MSG_REQUEST_UNREAD_MESSAGE)
        handler.removeMessages(MSG_REQUEST_ADS)
        handler.removeMessages(MSG_REQUEST_STATUS)
        handler.removeMessages(MSG_REQUEST_DEVICE_INFO)
        handler.removeMessages(MSG_REQUEST_SERVICE_STATUS)
        handler.removeMessages(MSG_REQUEST_TIRE_PRESSURE)
    }

    /**
     * 调度车辆状态请求
     * @param carManageBean
     */
    private fun scheduleStatusRequest(carManageBean: CarManageBean) {
        // Any earlier status request is dropped first, so back-to-back calls collapse into one. A
        // new one is scheduled only when refreshAndCheckIsSupportBle returns true: after 100 ms
        // when details are already loaded, otherwise after 500 ms.
        handler.removeMessages(MSG_REQUEST_STATUS)
        if (viewBinding.carInfoAndStateLayout.refreshAndCheckIsSupportBle(carManageBean)) {//请求蓝牙状态
            val delay: Long = if (carManageBean.hasDetails()) 100L else 500L
            handler.sendEmptyMessageDelayed(MSG_REQUEST_STATUS, delay)
        }
    }

    /**
     * BLE info is handed to the info layout together with its sn; no check against the current car
     * is made here.
     */
    override fun showBleInfo(sn: String, bleConnectInfo: BleConnectInfo?) {
        Logger2.d(TAG, "showBleInfo")
        if (!isAdded) {
            return
        }
        viewBinding.carInfoAndStateLayout.setBleConnectInfo(sn, bleConnectInfo)
    }

    override fun showCarStatus(
        sn: String?,
        carStatusDataBean: CarStatusDataBean?
    ) {
        if (!isAdded) {
            return
        }
        Logger2.d(TAG, "showCarStatus")
        if (carManageBean != null && carManageBean!!.sn == sn) {
        }
    }

    /**
     * A null list leaves the ads already shown in the container unchanged.
     */
    override fun showCards(carCardADBeans: List<CardAdsBean>?) {
        Logger2.d(TAG, "showCards")
        if (!isAdded) {
            return
        }

        if (carCardADBeans != null) {
            viewBinding.niuStateCardContainerLayout.setAdsData(carCardADBeans)
        }
    }

    /**
     * Undoes initListeners: it unregisters from EventBus and detaches the title bar, message card,
     * image and refresh listeners so they no longer reference the fragment.
     */
    override fun onClearViews() {
        super.onClearViews()
        EventBus.getDefault().unregister(this)
        viewBinding.niuStateTitleBarLayout.setOnClickListener(null)
        if (messageCardView != null) {
            messageCardView!!.setEventListener(null)
        }

        viewBinding.carInfoAndStateLayout.setOnImageClickListener(null)
        viewBinding.swipeRefreshLayout.setOnRefreshListener(null)
    }

    /**
     * Startup is staged on the handler: the map initialises at 50 ms, the card container slides in
     * at 100 ms, presenter start and loading at 150 ms, and the notification check at 1000 ms.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        Logger2.d(TAG, "initViews")
        super.initViews(view, savedInstanceState)

        // Resets the service-expiry state to not expired with an empty deadline, the same reset
        // showNotice applies to non-smart cars.
        NiuStatusManager.getInstance().onServiceExpiryChanged(false, "")
        viewBinding.niuStateTitleBarLayout.adjustForStatusBar()

        DisplayViewUtils.setVisibilityIfChanged(viewBinding.cardContainerParentLayout, View.INVISIBLE)
        viewBinding.carInfoAndStateLayout.initView()

        //顶部背景与车图区域等高
        val mapViewParams = viewBinding.carInfoAndStateLayout.layoutParams
        // The top background is given the same layoutParams height as the car info layout, as the
        // comment above states.
        val mapHeight = mapViewParams.height
        val topParams = viewBinding.niuStateBgTopView.layoutParams
        topParams.height = mapHeight

        //设置颜色
        if (ThemeManager.getInstance().isDarkMode()) {
            // In dark mode the dark palette is applied through applyColorMode(false); otherwise
            // the light gradient is set inline below.
            applyColorMode(false)
        } else {
            viewBinding.niuStateBgTopView.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    ResourceColorUtils.getColor(R.color.color_D5DDED), ResourceColorUtils.getColor(
                        R.color.color_EDF1F7
                    )
                )
            )
            viewBinding.stateRootView.setBackgroundColor(
                ResourceColorUtils.getColor(
                    R.color.color_EDF1F7
                )
            )
        }

        // The info layout starts with no car; showCarDetails binds the real one later.
        viewBinding.carInfoAndStateLayout.bindCar(null)

        // The map is initialised 50 ms later with the presenter's map presenter and the saved
        // state.
        handler.postDelayed({
            viewBinding.niuStateMapLayout.initMap(presenter.mapPresenter, savedInstanceState)
        }, 50)

        // A logged-in user sees the card container slide in after 100 ms; otherwise it is shown at
        // once with no animation.
        if (LoginManager.getInstance().isLoggedIn()) {
            handler.postDelayed({
                //底部管理卡片栏
                animateContainerIn()
            }, 100)
        } else {
            viewBinding.cardContainerParentLayout.visibility = View.VISIBLE
        }

        handler.postDelayed({ //初始化网络请求，并开启第一次网络请求
            startDelayedInit()
        }, 150)

        handler.sendEmptyMessageDelayed(MSG_CHECK_NOTIFICATION, 1000)
    }


    /**
     * isLightMode true uses the light gradient and background; false uses the dark colours.
     * Returns early when detached. The same mode is then pushed into the map, cards and title bar,
     * and the title state is refreshed for the current product type.
     */
    fun applyColorMode(isLightMode: Boolean) {
        if (!isAdded) {
            return
        }
        applyStatusBarStyle()
        if (isLightMode) {
            viewBinding.niuStateBgTopView.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    ResourceColorUtils.getColor(R.color.color_D5DDED), ResourceColorUtils.getColor(
                        R.color.color_EDF1F7
                    )
                )
            )
            viewBinding.stateRootView.setBackgroundColor(
                ResourceColorUtils.getColor(
                    R.color.color_EDF1F7
                )
            )
        } else {
            viewBinding.niuStateBgTopView.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ResourceColorUtils.getColor(R.color.color_191B24),
                    ResourceColorUtils.getColor(R.color.color_232938)
                )
            )
            viewBinding.stateRootView.setBackgroundColor(
                ResourceColorUtils.getColor(
                    R.color.color_232938
                )
            )
        }

        viewBinding.niuStateMapLayout.setColorMode(isLightMode)
        viewBinding.niuStateCardContainerLayout.setColorMode(isLightMode)
        viewBinding.niuStateTitleBarLayout.setColorMode(isLightMode)
        viewBinding.niuStateTitleBarLayout.refreshState(
            carManageBean?.productType ?: ""
        )

    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.niuStateTitleBarLayout.setOnClickListener(this)

        viewBinding.carInfoAndStateLayout.setOnImageClickListener(View.OnClickListener {
            // Opens the garage only when checkNetworkState returns false. onClick uses the same
            // check and returns early when it is true.
            if (!DisplayViewUtils.checkNetworkState()) {
                openCarMainEntry()
            }
        })
        //布局下拉刷新
        viewBinding.swipeRefreshLayout.setOnRefreshListener(this@NiuStateFragment)

        mainActivity?.setGoButtonImageView(viewBinding.niuStateGoBtn)

        //车名右侧图标点击
        DrawableClickHelper(viewBinding.carNameTextView, object :
            DrawableClickHelper.OnDrawableClickListener {
            override fun onRightDrawableClick(v: View?, right: Drawable?) {
                handleCarNameClick()
            }

            override fun onLeftDrawableClick(v: View?, left: Drawable?) {

            }

        })

        // Registered here and unregistered in onClearViews, so the @Subscribe handlers only run
        // between those two calls.
        EventBus.getDefault().register(this@NiuStateFragment)

        // The title bar effect follows scrollY. The info layout background becomes opaque once
        // scrolled at all, and the top background disappears past the map height minus 20 px; with
        // an 800 px map it hides beyond 780 px.
        viewBinding.niuStateContentScrollContainer.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            viewBinding.niuStateTitleBarLayout.setEffect(scrollY)
            if (scrollY > 0) {
                viewBinding.carInfoAndStateLayout.background?.alpha = 255
            } else {
                viewBinding.carInfoAndStateLayout.background?.alpha = 0
            }

            if (scrollY > viewBinding.niuStateMapLayout.layoutParams.height - 20) {
                viewBinding.niuStateBgTopView.background?.alpha = 0
            } else {
                viewBinding.niuStateBgTopView.background?.alpha = 255
            }
        }
        // Starts transparent to match scroll position 0, before any scroll event has fired.
        viewBinding.carInfoAndStateLayout.background?.alpha = 0
    }


    /**
     * 卡片重新显示的动画
     */
    override fun onMapDismiss() {

        // 移除之前的动画
        fadeInAnimator?.removeAllListeners()
        // Reverses animateRevealCards. It cancels any previous return pair and the pending
        // hideRunnable, then fades the header and cards in over 300 ms while the slide fraction
        // runs from 1 to 0 over 500 ms.
        fadeInAnimator?.cancel()
        slideInAnimator?.removeAllListeners()
        slideInAnimator?.cancel()
        handler.removeCallbacks(hideRunnable)

        // 透明动画
        val fromFade = 0f;
        val toFade = 1f;
        val animator: ValueAnimator = ValueAnimator.ofFloat(fromFade, toFade)
        fadeInAnimator = animator
        animator.interpolator = LinearInterpolator()
        animator.duration = 300
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedAlpha = valueAnimator.animatedValue as Float
            viewBinding.carInfoAndStateLayout.alpha = animatedAlpha
            viewBinding.niuStateTitleBarLayout.alpha = animatedAlpha
            viewBinding.cardContainerParentLayout.alpha = animatedAlpha
        }
        animator.start()

        // 移动动画
        val height =
            (DensityUtil.getDisplayHeight(applicationContext) - viewBinding.cardContainerParentLayout.top).toFloat()
        // The same 48 dp and doubled vertical offset as the reveal, so the car image and loop view
        // return along the path they left by.
        val offsetX = DensityUtil.dp2pxFloat(applicationContext, 48f)
        val offsetY = 2f * offsetX
        val from = 1f;
        val to = 0f;
        val slideAnimator = ValueAnimator.ofFloat(from, to)
        slideInAnimator = slideAnimator
        slideAnimator.duration = 500
        slideAnimator.interpolator = SmoothInterpolator()
        slideAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedFraction = valueAnimator.animatedValue as Float
            val y = height * animatedFraction
            viewBinding.cardContainerParentLayout.translationY =
                y // 位移
            viewBinding.carInfoAndStateLayout.carImage.translationX = offsetX * animatedFraction
            viewBinding.carInfoAndStateLayout.loopView.translationX = offsetX * animatedFraction
            viewBinding.carInfoAndStateLayout.loopView.translationY = -offsetY * animatedFraction
            val main = mainActivity
            main?.mainFunctionView?.translationY = y
        }
        slideAnimator.start()
        // Restores the resting values 600 ms after the start, after the 500 ms slide.
        handler.postDelayed(hideRunnable, 600)
    }

    /**
     * 刷新胎压卡片信息
     *
     * @param bindedTirePressureBean
     */
    override fun showTirePressure(
        bindedTirePressureBean: BindedTirePressureBean?, checkHasCard: Boolean
    ) {
        // Only the card is updated; nothing happens when the fragment is detached.
        if (!isAdded) {
            return
        }

        if (Logger2.isDebug()) {
            Logger2.d(
                TAG,
                "----refreshTirePressureCard-------" + checkHasCard + " -- " + JsonUtils2.toJson(
                    bindedTirePressureBean
                )
            )
        }

        //只更新卡片
        var showTips = false
        var tirePressureCard = viewBinding.niuStateCardContainerLayout.getChildCardGroup(
            "card_003"
        )
        // The gauge data is bound only when card_003 exists and is a
        // NiuStateCardAttachDeviceCardGroup. In any other case showTips stays false and no reload
        // is scheduled.
        if (tirePressureCard is NiuStateCardAttachDeviceCardGroup) {
            // True when there is no bean or when both front and rear are null. For example, a bean
            // with only rear set gives false.
            showTips =
                !(bindedTirePressureBean != null && (bindedTirePressureBean.front != null || bindedTirePressureBean.rear != null))
            Logger2.i(TAG, "----refreshTirePressureCard------\u80ce\u538b\u8ba1")
            tirePressureCard.bindTirePressure(carManageBean?.sn ?: "", bindedTirePressureBean)
        }

        if (showTips && checkHasCard) {
            Logger2.w(TAG, "refreshTirePressureCard, to reload tire pressure")
            // A reload is queued only for a missing gauge when checkHasCard is true, and only if
            // none is already pending, so repeated calls do not stack requests.
            if (!handler.hasMessages(MSG_REQUEST_TIRE_PRESSURE)) {
                val msg = handler.obtainMessage(MSG_REQUEST_TIRE_PRESSURE, true)
                handler.sendMessage(msg)
            }
        }
    }

    /**
     * 车辆列表请求完成
     * @param success
     * @param byRefresh
     */
    override fun showRideMode(
        success: Boolean, byRefresh: Boolean
    ) {
        // Runs when the car list request completes, both on first load and after a
        // pull-to-refresh. The loading dialog opened by startDelayedInit or the experience button
        // is dismissed here.
        Logger2.d(TAG, "------onCarListRequestFinish--------success=$success ,byRefresh = $byRefresh")
        dismissLoading()
        if (byRefresh) {
            // 添加延时效果，方便看刷新动画
            val curTime = System.currentTimeMillis() - requestStartTime
            // Keeps the refresh spinner up for at least 500 ms after the request started. For
            // example, 180 ms elapsed gives a 320 ms delay, and 700 ms elapsed gives 0.
            handler.postDelayed({
                viewBinding.swipeRefreshLayout.finishRefresh()
            }, Math.max(500 - curTime, 0L))
        } else {
            //通知栏消息，处理消息跳转
            val activity: Activity? = activity
            val intent = activity?.intent
            var pushBundle: Bundle? = null
            if (intent != null) {
                // A notification bundle in the launch intent is handled only on the first load. It
                // is removed from the intent before handling, so it is acted on once.
                pushBundle = intent.getBundleExtra("bundle")
            }
            if (Logger2.isDebug()) {
                Logger2.i(TAG, "onCarListRequestFinish, pushBundle=$pushBundle")
            }
            if (pushBundle != null && !pushBundle.isEmpty()) {
                activity!!.intent.removeExtra("bundle")
                NiuStatusManager.handleLaunchIntent(activity, pushBundle)
            }
        }


        //车辆列表为空
        if (!CarManager.getInstance().hasCars()) {
            // With no cars, experience mode and the cached current car are cleared, the no-car
            // layout is shown, and the presenter, BLE view and widget are updated for the no-car
            // state.
            LoginManager.getInstance().setExperienceMode(false)
            LocalCacheAdapter.setCurrentCar(null)
            refreshNoCarLayout(true)

            presenter.onStop()
            viewBinding.carInfoAndStateLayout.updateBleConnection()
            CarWidgetProvider.updateInfoByCar(isNoCar = true)
            return
        }

        refreshNoCarLayout(false)
        if (LoginManager.getInstance().isExperienceMode()) {
            EventBus.getDefault().post(ActionMessage("navigationBarHide"))
        }

        // Ads are requested 2500 ms after requestStartTime when the user is logged in, the store
        // is ready and no ads are shown. For example, 900 ms elapsed gives a 1600 ms delay.
        if (LoginManager.getInstance().isLoggedIn() && AppDataStore.isReady()) {
            if (!viewBinding.niuStateCardContainerLayout.isAdsVisible()) {
                // 请求广告信息
                val curTime = System.currentTimeMillis() - requestStartTime
                handler.postDelayed({ this@NiuStateFragment.requestAdsCards() }, Math.max(2500 - curTime, 0L))
            }
        }

        // After a refresh with cars, a logged-in user outside experience mode gets the map's last
        // track requested again after 500 ms.
        if (byRefresh && LoginManager.getInstance().isLoggedIn() && CarManager.getInstance().hasCars() && !LoginManager.getInstance().isExperienceMode()) {
            // 重新请求地图上的轨迹
            handler.postDelayed({
                reQueryLastTrack()
            }, 500)
        }
    }

    /**
     * 处理单位改变通知
     * @param event 单位改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDataUnitChangedEvent(event: TypedEvent) {
        // Ignored when no car is selected; only event type 1 refreshes units in the info layout
        // and the visible card groups.
        if (carManageBean == null) {
            return
        }

        if (event.type == 1) {
            viewBinding.carInfoAndStateLayout.refreshDataUnit()
            viewBinding.niuStateCardContainerLayout.refreshVisibleGroups()
        }
    }

    override fun handleMessage(msg: Message) {
        Logger2.d(TAG, "--------handleMessage-------msg.what=" + msg.what)
        // Every message is ignored once the fragment is detached.
        if (!isAdded) {
            return
        }

        if (msg.what == MSG_CHECK_NOTIFICATION) {//检测通知
            if (mActivity != null) {
                try {
                    // The prompt appears only when notifications are disabled and DateUtils
                    // reports the interval since the stored time has passed. The new time is
                    // stored before anything is shown, so even a failed prompt waits a full
                    // interval before the next one.
                    if (!PermissionUtils.areNotificationsEnabled(applicationContext) && DateUtils.isIntervalPassed(
                            AppSettingsStore.getSettingNotificationTime(), System.currentTimeMillis()
                        )
                    ) {
                        AppSettingsStore.setSettingNotificationTime(
                            System.currentTimeMillis()
                        )
                        // On Android 13 and later the host main activity asks for the runtime
                        // permission; earlier versions show NotificationSettingDialog. If the host
                        // is not BaseMainActivityNew, nothing is shown on Android 13 and later.
                        if (PermissionUtils.isAndroidTOrLater()) {
                            val hostActivity = mActivity
                            if (hostActivity is BaseMainActivityNew) {
                                hostActivity.checkNotificationsPermission()
                            }
                        } else {
                            NotificationSettingDialog(mActivity).show()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the check or the dialog is logged and swallowed, so the
                    // handler keeps running.
                    Logger2.e(e)
                }
            }

            return
        }

        // Everything below needs a selected car; messages that fire after the car was cleared do
        // nothing.
        if (carManageBean == null) {
            return
        }

        when (msg.what) {
            MSG_QUERY_DEVICE_DETAILS -> {
                // The object is REF_EXTRA, GUEST_EXP_TIME_EXTRA or an empty string from
                // showCarDetails; a null object becomes an empty string.
                presenter.showBleStatus(carManageBean!!.sn, msg.obj?.toString() ?: "")
            }

            MSG_REQUEST_STATUS -> {
                presenter.onSnChanged(carManageBean!!.sn)
            }

            MSG_REQUEST_CARD_LIST -> {
                // The object is true for reloads and refreshes and false for the first load from
                // showCarDetails. Anything that is not a Boolean is treated as false.
                presenter.showCarLocked(
                    carManageBean!!.sn,
                    carManageBean!!.productType, if (msg.obj is Boolean) (msg.obj as Boolean) else false
                )
            }

            MSG_REQUEST_UNREAD_MESSAGE -> {
                presenter.showTrackError(carManageBean!!.sn)
            }

            MSG_REQUEST_ADS -> {
                // Only domestic configurations act on this code; elsewhere the message is consumed
                // with no effect.
                if (AppConfig.isDomestic) {
                    presenter.showMessage(carManageBean!!.sn)
                }
            }

            MSG_VERIFY_SENSOR -> {// 校验传感器
                // The car's eid is passed, or an empty string when it is null.
                CarVerifySensorActivity.start(
                    applicationContext, carManageBean!!.eid ?: "", carManageBean!!.sn, true
                )
            }

            MSG_REQUEST_SERVICE_STATUS -> {// 请求智能状态
                presenter.onCarSelected(carManageBean!!)
            }

            MSG_REQUEST_TIRE_PRESSURE -> presenter.showCarInfo(carManageBean!!)
            MSG_REQUEST_DEVICE_INFO -> presenter.onCarUpdated(carManageBean!!)
        }
    }

    override fun showNotice(sn: String?, deadLine: String?, remainingTime: Int) {
        // Results arriving after detach are dropped.
        if (!isAdded) {//防止回调空指针
            return
        }

        //添加国内判断
        if (!AppConfig.isDomesticBuild) {
            return
        }

        Logger2.i(TAG, "showNotice , sn = $sn , deadLine = $deadLine , remainingTime = $remainingTime")
        if (carManageBean == null || carManageBean!!.sn != sn) {
            Logger2.w(TAG, "showNotice , \u4e0d\u540c\u8f66\u8f86")
            return
        }

        // Non-smart cars get the not-expired reset and no expiry UI.
        if (!isSmartCar) {//非智能车辆
            Logger2.w(TAG, "showNotice,  aero/gova/k")
            NiuStatusManager.getInstance().onServiceExpiryChanged(false, "")
            return
        }

        // Effective when time remains or there is no deadline. For example, remainingTime 10 is
        // effective; -1 with a non-empty deadline is not; -1 with an empty deadline is effective.
        val isEffective = remainingTime > -1 || deadLine == null || deadLine.isEmpty()
        // This holds the inverse of the availability stored before this callback, so it must be
        // read before onServiceExpiryChanged below overwrites that stored state.
        val lastState = !NiuStatusManager.getInstance().isServiceAvailable()

        NiuStatusManager.getInstance().onServiceExpiryChanged(!isEffective, deadLine ?: "")
        // An effective service with a deadline and 30 or fewer remaining units triggers
        // checkServiceExpiry. For example, 12 triggers it and 31 does not.
        if (isEffective && remainingTime <= 30 && deadLine != null && deadLine.isNotEmpty()) {
            NiuStatusManager.getInstance().checkServiceExpiry()
        }

        //处理服务到期的状态
        if (lastState != isEffective || !isEffective) {
            // Runs when lastState differs from isEffective or the service is not effective. For
            // example, lastState false with isEffective true runs it, and lastState true with
            // isEffective true skips it.
            viewBinding.carInfoAndStateLayout.checkSmartServiceExpired()

            //处理轨迹显示问题
            viewBinding.niuStateMapLayout.updateMapVisible()
        }
        // The last argument is the same lastState != isEffective comparison used above.
        viewBinding.niuStateCardContainerLayout.updateExpireState(
            !isEffective, deadLine ?: "", remainingTime, lastState != isEffective)
    }

    /**
     * 展示车头信息
     * @param carManageBean
     * @param callBackExtra
     */
    override fun showCarHeader(carManageBean: CarManageBean?, callBackExtra: String) {
        // Dropped when detached, when no car is selected, or when the detailed bean is for a
        // different sn than the current car.
        if (!isAdded) {//防止回调空指针
            return
        }
        Logger2.d(TAG, "showCarHeader, callBackExtra = $callBackExtra")
        if (carManageBean == null || this.carManageBean == null || carManageBean.sn != this.carManageBean!!.sn) {
            // 只对当前car数据处理
            return
        }

        // The detailed bean replaces the stored one, so later handler messages work with the
        // loaded details.
        this.carManageBean = carManageBean
        val isGuest = GUEST_EXP_TIME_EXTRA == callBackExtra

        viewBinding.carInfoAndStateLayout.refreshScooterDeviceDetails(carManageBean)

        // Guest-expiry replies and experience mode stop once the header is refreshed.
        if (isGuest || LoginManager.getInstance().isExperienceMode()) {
            return
        }

        val refreshCar = REF_EXTRA == callBackExtra
        viewBinding.niuStateCardContainerLayout.updateRidingData(carManageBean)
        if (!refreshCar) {//非刷新数据
            LinkRidingDataHandler.instance.freshCarStatus(carManageBean)
        }

        if (viewBinding.niuStateTitleBarLayout.hasCarName()) {
            viewBinding.niuStateTitleBarLayout.setDeviceName(carManageBean.deviceVisibleName)
        }

        //校验传感器
        val productType = carManageBean.productType
        // Any earlier sensor check is cancelled. A new one is queued 400 ms later for NCT types
        // with an eid, not calibrated and not a refresh.
        handler.removeMessages(MSG_VERIFY_SENSOR)
        if ((CarType.isNctGovaType(productType, false) || CarType.isNctV1OrV3(productType)) && !refreshCar && !carManageBean.nctSensorCalibrated() && !TextUtils.isEmpty(carManageBean.eid)
        ) {
            handler.sendEmptyMessageDelayed(MSG_VERIFY_SENSOR, 400)
        }

        //请求状态
        scheduleStatusRequest(carManageBean)

        // On a refresh with the tire-pressure card present, a BLE gauge bean is flagged for
        // refresh, and a tire-pressure request follows 300 ms later for any bean.
        if (refreshCar && viewBinding.niuStateCardContainerLayout.getChildCardGroup("card_003") != null) {//胎压卡片
            val bindedTirePressure = carManageBean.bindedTirePressureBean
            if (bindedTirePressure is BindedTirePressureBean) {//二三代胎压计
                if (CarType.isBleTireGauge(bindedTirePressure.deviceTypeValue)) {
                    Logger2.i(TAG, "----showCarHeader------\u5237\u65b0\u4e8c/\u4e09\u4ee3\u80ce\u538b\u8ba1\u5361\u7247")
                    bindedTirePressure.setRefresh(true)// 增加刷新标志
                }
            }
            handler.sendEmptyMessageDelayed(MSG_REQUEST_TIRE_PRESSURE, 300)
        }

        if (AppConfig.isDomestic) {//国内版本跟海外业务要分开处理
            //数据统计
            if (!refreshCar) {
                // Car-open statistics are recorded once details arrive, but not on refreshes.
                StatisticReporter.recordCarOpen(
                    applicationContext,
                    carManageBean.sn,
                    carManageBean.skuName, CarType.isAero(productType)
                )
            }
        }

        //非刷新时查询车辆系统版本
        if (!refreshCar && NiuStatusManager.needsFotaUpgrade(carManageBean)) {
            // Outside refreshes, cars that need a firmware upgrade get a device-info request after
            // 3000 ms.
            handler.sendEmptyMessageDelayed(MSG_REQUEST_DEVICE_INFO, 3000)
        }
    }

    /**
     * 根据当前的车辆更新卡片
     * @param sn
     * @param niuStateCardBeanList
     * @param byRefresh
     */
    override fun showStateCards(
        sn: String,
        niuStateCardBeanList: List<NiuStateCardBean2>, byRefresh: Boolean
    ) {
        Logger2.d(TAG, "showStateCards sn=$sn , byRefresh=$byRefresh")
        // Dropped when detached or when the list is for a car other than the current one.
        if (!isAdded) {//防止回调空指针
            return
        }
        if (carManageBean == null || sn != carManageBean!!.sn) {
            return
        }

        val serialNumber: CharSequence = viewBinding.niuStateCardContainerLayout.serialNumber
        // With an empty result and no cards shown: a refresh falls back to a service-status
        // request for domestic smart cars, and a first load schedules one card-list reload in 300
        // ms unless one is queued. If cards are already shown for this sn, they are kept.
        if (niuStateCardBeanList.isEmpty()) {// 请求为空时的处理
            if (viewBinding.niuStateCardContainerLayout.cardBeanList.isEmpty()) {
                // 原先的数据也为空
                if (byRefresh) {// 卡片刷新失败
                    Logger2.w(TAG, "showStateCards, refresh smart service")
                    if (AppConfig.isDomesticBuild && CarType.isSmartCar(carManageBean?.productType)) {//智能车
                        handler.sendEmptyMessageDelayed(MSG_REQUEST_SERVICE_STATUS, 100)
                    }
                } else {// 重新加载卡片数据
                    Logger2.w(TAG, "showStateCards, reload card list")
                    if (!handler.hasMessages(MSG_REQUEST_CARD_LIST)) {
                        val msg: Message = handler.obtainMessage(MSG_REQUEST_CARD_LIST, true)
                        handler.sendMessageDelayed(msg, 300)
                    }
                }
                return
            } else if (sn == serialNumber) {// 同一车辆，保留原有卡片
                return
            }
        }

        //判断卡片数据是否变化
        val lastList = viewBinding.niuStateCardContainerLayout.getNiuStateCardBeanList()
        // The lists are compared item by item with equals only for a refresh of the same car with
        // equal sizes. A first load, a car change or a size change counts as changed.
        var changed = true
        // False when the container has no serial number yet, so the first binding is not counted
        // as a car change.
        val snChanged = serialNumber.length > 0 && sn != serialNumber
        if (!snChanged && byRefresh && !lastList.isEmpty() && lastList.size == niuStateCardBeanList.size) {
            changed = false
            for ((index, item) in lastList.withIndex()) {
                if (item != niuStateCardBeanList[index]) {
                    changed = true
                    break
                }
            }
        }
        Logger2.v(TAG, "showStateCards visibleCardList changed=$changed")
        if (!changed) {//没有变化不需要更新界面
            return
        }

        //尝试取消多余的请求
        handler.removeMessages(MSG_REQUEST_SERVICE_STATUS)
        // Pending service-status and tire-pressure requests are dropped because
        // handleNiuStateCards schedules them again as the new list requires.
        handler.removeMessages(MSG_REQUEST_TIRE_PRESSURE)
        handleNiuStateCards(carManageBean!!, niuStateCardBeanList, byRefresh)
    }

    /**
     * 提示用户绑定电池
     * @param sn
     * @param batteryBindStateList
     */
    override fun showBatteryState(sn: String, batteryBindStateList: List<BatteryBindStateBean>) {
        Logger2.d(TAG, "showBatteryState")
        // Shown only in non-overseas builds, for the current car, while the fragment is visible
        // and logged in, and when NiuStatusManager allows dialog slot 7.
        if (!isAdded) {//防止回调空指针
            return
        }
        if (AppConfig.isOverseas) {
            return
        }

        if (carManageBean == null || !TextUtils.equals(carManageBean!!.sn, sn)) {
            Logger2.w(TAG, "showBatteryState , \u4e0d\u540c\u8f66\u8f86")
            return
        }

        if (!isVisible) {//当前界面不可见
            return
        }
        if (LoginManager.getInstance().isNotLoggedIn()) {//还未登录成功不需要显示
            return
        }

        if (!NiuStatusManager.getInstance().canShowDialog(7)) {// 不能显示时，跳过
            return
        }

        var showTips = false
        // One unbound battery is enough to show the dialog; an empty list shows nothing.
        for (item in batteryBindStateList) {
            if (!item.isBind) {
                showTips = true
                break
            }
        }

        if (showTips) {
            // The dialog host is the top activity unless it is null, a LoginActivity or not a
            // BaseActivityNew; in those cases the fragment's own activity is used. If that is also
            // null, nothing is shown.
            var activity: Activity? = ActivityStackHolder.getTopActivity()
            if (activity == null) {
                activity = mActivity
            }
            if (activity is LoginActivity || !(activity is BaseActivityNew)) {// 登录界面，重置为当前fragment所在界面
                activity = mActivity
            }

            if (activity == null) {
                return
            }

            val dialog = BatteryNotBindDialog(activity, sn, batteryBindStateList)
            NiuStatusManager.getInstance().showDialog(dialog, 7)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is registered with NiuStatusManager as soon as the fragment attaches,
        // before any view exists.
        NiuStatusManager.getInstance().setPresenter(presenter)
        applyStatusBarStyle()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarControlResultEvent(carControlResultEvent: CarControlResultEvent) {
        // Only results for the current car's sn reach the info layout.
        if (carControlResultEvent.deviceSn == carManageBean?.sn) {
            viewBinding.carInfoAndStateLayout.onCarControlResult(carControlResultEvent.deviceSn, carControlResultEvent.command)
        }
    }

    /**
     * 清除缓存后刷新车辆图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearCacheEvent(clearCacheEvent: ClearCacheEvent) {
        // Reloads the car image for the current theme; an empty URL is passed when no car is
        // selected.
        if (!isAdded) {
            return
        }
        val imgUrl = carManageBean?.getCarImage(ThemeManager.getInstance().isDarkMode()) ?: ""
        viewBinding.carInfoAndStateLayout.downloadCarImg(imgUrl)
    }

    override fun onClick(v: View?) {
        // Clicks are ignored when the view is null or checkNetworkState returns true.
        if (v == null || DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v.id) {
            R.id.carNameTextView -> {
                handleCarNameClick()
            }

            R.id.deviceManagerIcon -> {
                // Needs both a car and a host activity; otherwise the tap does nothing.
                if (carManageBean != null && mActivity != null) {
                    //增加查看车辆信息
                    AppRouter.getInstance().openCarManage(mActivity, carManageBean!!)
                    //数据统计
                    StatisticReporter.reportToDeviceManager(carManageBean?.skuName ?: "", carManageBean?.sn ?: "")
                }
            }

            R.id.carMessageCountIv -> {
                if (carManageBean == null) {
                    return
                }

                // The badge count is cleared before the message list opens.
                viewBinding.carMessageCountIv.setCount(false, 0)
                ActivityNavigator.openCarMessages(
                    applicationContext, carManageBean!!.sn
                )

                //数据统计
                StatisticReporter.reportDeviceMessageEntry(
                    carManageBean?.skuName ?: "",
                    carManageBean?.sn ?: ""
                )
            }

            R.id.niuStateExperienceBtn -> {
                // Without a network, the button only shows a toast and experience mode stays off.
                if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
                    ToastUtils.showToast(R.string.A2_1_Title_09_20)
                    return
                }

                // Experience mode is set before the list loads. The loading indicator is dismissed
                // by showRideMode.
                LoginManager.getInstance().setExperienceMode(true)
                showLoadingDialogWithMessage("", false)
                // The list loads after experience mode is enabled; showRideMode then handles the
                // result.
                CarManager.getInstance().loadCarList(false)

                StatisticReporter.reportExperienceClick()
            }

            R.id.niuStateLoginBtn -> {
                // A logged-in user goes to the bind selection; anyone else is sent to login.
                if (LoginManager.getInstance().isLoggedIn()) {//已登录
                    ActivityNavigator.openBindSelect(applicationContext)
                } else {
                    LoginGuard.startLogin(applicationContext)
                }
            }

            R.id.niuStateRegisterBtn -> {
                val intent = Intent(applicationContext, RegisterActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK is added because the activity is started from the
                // application context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                applicationContext.startActivity(intent)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (messageCardView != null) {
            // The width is recomputed 100 ms later through the card view's own queue, not at once;
            // nothing happens if the card was never inflated.
            messageCardView!!.postDelayed({ adjustMessageCardWidth() }, 100)
        }
    }

    override fun onDestroy() {
        Logger2.d(TAG, "onDestroy")
        super.onDestroy()
        // Pending messages and runnables are cleared before the presenter is shut down, so no
        // queued request reaches a destroyed presenter. The presenter is then told onNetworkError,
        // onStop and onDestroy in that order.
        handler.removeCallbacksAndMessages(null)
        presenter.onNetworkError()
        presenter.onStop()
        presenter.onDestroy()
        if (noDeviceContainer != null) {
            noDeviceContainer!!.destroy()
            noDeviceContainer!!.setOnClickListener(null)
        }
    }

    override fun onDestroyView() {
        Logger2.d(TAG, "onDestroyView")
        super.onDestroyView()

        // The card container is released and all six animators are cancelled, so no update
        // listener touches the binding after the view is torn down.
        viewBinding.niuStateCardContainerLayout.release()

        // 清理动画
        if (null != fadeOutAnimator) {
            fadeOutAnimator!!.removeAllListeners()
            fadeOutAnimator!!.cancel()
        }
        if (null != slideOutAnimator) {
            slideOutAnimator!!.removeAllListeners()
            slideOutAnimator!!.cancel()
        }
        if (null != fadeInAnimator) {
            fadeInAnimator!!.removeAllListeners()
            fadeInAnimator!!.cancel()
        }
        if (slideInAnimator != null) {
            slideInAnimator!!.removeAllListeners()
            slideInAnimator!!.cancel()
        }
        if (fadeToggleAnimator != null) {
            fadeToggleAnimator!!.removeAllListeners()
            fadeToggleAnimator!!.cancel()
        }
        if (slideToggleAnimator != null) {
            slideToggleAnimator!!.removeAllListeners()
            slideToggleAnimator!!.cancel()
        }
    }

    /**
     * 数据更新
     *
     * @param devicePropChangedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePropChangedEvent(devicePropChangedEvent: DeviceUpdateEvent) {
        // Ignored when detached, when no car is selected, or when the event is for another sn.
        if (!isAdded) {
            return
        }
        Logger2.d(TAG, "onDevicePropChangedEvent, updateType = " + devicePropChangedEvent.updateType)
        if (carManageBean == null) {
            return
        }
        Logger2.d(TAG, "onDevicePropChanged, updateType = ${devicePropChangedEvent.updateType}")
        if (!TextUtils.equals(carManageBean!!.sn, devicePropChangedEvent.sn)) {
            return
        }

        // Type 1 updates the displayed name; type 10 refreshes GPS status only in overseas builds.
        // Other types are ignored.
        if (devicePropChangedEvent.updateType == 1) {//车名修改
            viewBinding.niuStateTitleBarLayout.setDeviceName(carManageBean!!.deviceVisibleName)
        } else if (devicePropChangedEvent.updateType == 10 && AppConfig.isOverseas) {
            viewBinding.carInfoAndStateLayout.refreshGpsStatus(carManageBean!!)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger2.d(TAG, "onHiddenChanged hidden = $hidden")
        // Hiding pauses the info layout and no-car view. Showing resumes them, resumes the map,
        // reapplies the status bar style and shows any message held while hidden.
        if (hidden) {//隐藏了
            viewBinding.carInfoAndStateLayout.setPageVisible(false)
            if (noDeviceContainer != null) {
                noDeviceContainer!!.pause()
            }
        } else {//显示
            viewBinding.carInfoAndStateLayout.setPageVisible(true)
            if (noDeviceContainer != null) {
                noDeviceContainer!!.resume()
            }
            viewBinding.niuStateMapLayout.resumeMap()
            applyStatusBarStyle()
            flushPendingUnreadMessage()
        }
    }

    /**
     * 权限返回值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainActionPermissionResultEvent(event: CallbackResultEvent) {
        if (!isAdded) {
            return
        }
        Logger2.d(TAG, "onMainActionPermissionResultEvent, ${event.type} , ${event.extraCallback}")
        // Only type 4 with some location permission granted refreshes the presenter's view.
        if (4 == event.type) { // 申请定位
            if (PermissionUtils.hasAnyLocationPermission(applicationContext)) {
                presenter.refreshView()
            }
        }
    }

    override fun onMapReady() {
        // Only logs; no map setup depends on this callback.
        if (!isAdded) {
            return
        }
        Logger2.d(TAG, "------onMapReady-----")
    }

    /**
     * 网络状态改变
     *
     * @param networkConnectStateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(networkConnectStateEvent: AvailabilityFlag) {
        Logger2.d(
            TAG,
            "onNetworkConnectStateEvent, available = " + networkConnectStateEvent.available
        )

        if (!isAdded) {
            return
        }

        // The title bar state is refreshed on every change; an empty product type is used when no
        // car is selected.
        viewBinding.niuStateTitleBarLayout.refreshState(
            carManageBean?.productType ?: ""
        )

        // When the network comes back and cars exist, the current car is rebound as a non-refresh.
        // showCarDetails then cancels queued requests and schedules them all again.
        if (networkConnectStateEvent.available && CarManager.getInstance().hasCars()) {
            val car = carManageBean
            if (car != null) {
                showCarDetails(car, false, false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Logger2.d(TAG, "onPause")
        // Forwards pause to the presenter and pauses the no-car view when it exists.
        presenter.onPause()
        if (noDeviceContainer != null) {
            noDeviceContainer!!.pause()
        }
    }

    /**
     * 消息推送
     * 1.需要更新消息卡中的数据
     *
     * @param pushCardMessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushCardMessageEvent(pushCardMessageEvent: PushCardMessageEvent) {
        // Ignored when detached, without a message, without a car, when logged out or in
        // experience mode.
        if (!isAdded || pushCardMessageEvent.carMessageBean == null) {
            return
        }

        if (carManageBean == null || LoginManager.getInstance().isNotLoggedIn() || LoginManager.getInstance().isExperienceMode()) {
            return
        }

        val msg = pushCardMessageEvent.carMessageBean
        val sn = msg.sn
        if (sn.isEmpty()) {
            return
        }
        if ("NC086" == msg.msgNo || "NC138" == msg.msgNo) {
            // These two message numbers set NiuStatusManager's reload-pending flag for any car.
            NiuStatusManager.getInstance().setReloadPending(true)
        }
        // The stored count is incremented before the sn check, so counts for other cars grow too.
        AppDataStore.saveCarMessageCount(sn, AppDataStore.getCarMessageCount(sn) + 1)

        if (!TextUtils.equals(sn, carManageBean?.sn) ){
            return
        }

        val productType: String? = carManageBean?.productType
        // An empty product type stops here; a null one passes on to the CarType checks.
        if (productType != null && productType.isEmpty()) {
            return
        }

        if (CarType.isSmartCar(productType) || CarType.isBleOrEBikeV2(productType)) {
            // For the current smart or BLE/EBikeV2 car, the unread count is requested again 400 ms
            // later.
            handler.sendEmptyMessageDelayed(MSG_REQUEST_UNREAD_MESSAGE, 400)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger2.d(TAG, "onResume")
        // Forwards resume to the presenter and resumes the no-car view when it exists.
        presenter.onResume()
        if (noDeviceContainer != null) {
            noDeviceContainer!!.resume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter saves its own state into the same bundle after the fragment.
        presenter.onSaveInstanceState(outState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmartServiceStatusRefreshEvent(carManageHolder: CarManageHolder) {
        Logger2.i(TAG, "onSmartServiceStatusRefreshEvent , sn = " + carManageHolder.carManageBean.sn)
        // For the current car, the event rebinds the car as a non-refresh, which re-runs all of
        // showCarDetails' requests.
        if (!isAdded) {//防止回调空指针
            return
        }
        if (carManageBean == null || carManageBean!!.sn != carManageHolder.carManageBean.sn) {
            Logger2.w(TAG, "onSmartServiceStatusRefreshEvent , \u4e0d\u540c\u8f66\u8f86")
            return
        }

        showCarDetails(carManageBean, false, false)
    }

    override fun onStart() {
        Logger2.d(TAG, "onStart")
        super.onStart()
        // The presenter starts, and the info layout and map resume each time the fragment becomes
        // started.
        presenter.onStart()

        viewBinding.carInfoAndStateLayout.setPageVisible(true)
        viewBinding.niuStateMapLayout.resumeMap()

        // A pending flag from CarLinkSettingHelper is consumed once. It triggers a card reload in
        // 300 ms for a logged-in user with cars, unless one is already queued.
        if (CarLinkSettingHelper.getPendingFlag()) {
            CarLinkSettingHelper.setPendingFlag(false)
            if (LoginManager.getInstance().isLoggedIn() && CarManager.getInstance().hasCars()) {
                if (!handler.hasMessages(MSG_REQUEST_CARD_LIST)) {
                    val msg: Message = handler.obtainMessage(MSG_REQUEST_CARD_LIST, true)
                    handler.sendMessageDelayed(msg, 300)
                }
            }
        }
        // A message held while hidden is shown now that the fragment is started.
        flushPendingUnreadMessage()
    }

    override fun onStop() {
        Logger2.d(TAG, "onStop")
        super.onStop()
        // Marks the info layout as not visible and stops the presenter; onStart reverses both.
        viewBinding.carInfoAndStateLayout.setPageVisible(false)
        presenter.onStop()
    }

    /**
     * 加载车辆列表
     */
    override fun onSwipeRefresh() {
        // Offline, the refresh only shows a network error and ends the spinner after 500 ms.
        if (!NetworkMonitor.getInstance().isNetworkAvailable()) {//网络不可用
            Logger2.w(TAG, "\u7f51\u7edc\u4e0d\u53ef\u7528")
            viewBinding.carInfoAndStateLayout.showNetworkError()
            handler.postDelayed({ viewBinding.swipeRefreshLayout.finishRefresh() }, 500)
            return
        }

        //请求网络数据
        cancelPendingMessages()//尝试请求最新数据
        requestStartTime = System.currentTimeMillis()
        CarManager.getInstance().refreshCarList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWidgetOpt(widgetEvent: WidgetEvent) {
        Logger2.w(TAG, "onWidgetOpt=" + widgetEvent.opt)
        // Opt 1 toggles power and opts 2 and 4 toggle the alert. Each acts only when its icon's
        // alpha is exactly 1f and a car is selected; alpha below 1 shows a toast, and other opts
        // are ignored.
        when (widgetEvent.opt) {
            1 -> if (viewBinding.carInfoAndStateLayout.findViewById<CarStateIconButton>(R.id.powerStateIconView).getAlpha() == 1f) {
                if (carManageBean != null) {
                    viewBinding.carInfoAndStateLayout.onPowerStateClick(
                        carManageBean!!
                    )
                }
            } else {
                ToastUtils.showToast(getString(R.string.Text_1708_L))
            }

            2, 4 -> if (viewBinding.carInfoAndStateLayout.findViewById<CarStateIconButton>(R.id.alertStateIconView).getAlpha() == 1f) {
                if (carManageBean != null) {
                    viewBinding.carInfoAndStateLayout.onAlertStateClick(
                        carManageBean!!,
                        carManageBean!!.isNotSupportAlarmSound
                    )
                }
            } else {
                ToastUtils.showToast(getString(R.string.Text_1708_L))
            }
        }
    }

    /**
     * 游客过期通知
     * @param carManageBean
     */
    override fun showCarState(carManageBean: CarManageBean, expired: Boolean) {
        Logger2.d(TAG, "showGuestUserTipsExpired")
        // Posted 100 ms later. The host is the top activity when it is a BaseActivityNew, else the
        // fragment's activity; no dialog appears if neither qualifies.
        if (!isAdded) {
            return
        }
        handler.postDelayed({
            var target: Activity? = ActivityStackHolder.getTopActivity()
            if (target !is BaseActivityNew) {
                target = mActivity
            }

            if (target is BaseActivityNew) {
                if (!expired) {
                    // A non-expired notice marks the guest's first access as used before the
                    // dialog appears.
                    carManageBean.isGuestFirstAccess = false
                }
                GuestAcceptDialog(
                    target, carManageBean.sn, carManageBean.getCarImage(
                        ThemeManager.getInstance().isDarkMode()
                    ), expired
                ).show()
            }
        }, 100)
    }

    override fun onHidden() {
        // Called when the message card's visibility changes. A visible card hides the badge count;
        // a hidden card shows the stored count for the current sn and clears that sn's message
        // card.
        Logger2.d(TAG, "onMessageCardVisibleChanged")
        if (messageCardView != null) {
            val visible = messageCardView!!.isCardVisible
            if (visible) {
                viewBinding.carMessageCountIv.setShowCount(false)
            } else {
                val sn = if (carManageBean == null) null else carManageBean!!.sn
                if (!TextUtils.isEmpty(sn)) {
                    viewBinding.carMessageCountIv.setCount(
                        true, AppDataStore.getCarMessageCount(
                            sn!!
                        )
                    )
                    MessageManager.clearMsgCard(sn, null)
                }
            }
        }
    }

    /**
     * 当前车辆变化
     *
     * @param carManageBean
     * @param shouldReloadCarCard 是否新添加了车辆
     * @param isRefreshAction 是否由刷新触发
     */
    override fun showCarDetails(
        carManageBean: CarManageBean?, shouldReloadCarCard: Boolean, isRefreshAction: Boolean
    ) {
        if (Logger2.isDebug()) {
            Logger2.d(TAG, "showCarDetails=$carManageBean")
            Logger2.d(
                TAG,
                "showCarDetails addedNewDevice=$shouldReloadCarCard , byRefresh=$isRefreshAction"
            )
        }

        // Pending sensor checks and detail queries are dropped on every call, since they belong to
        // the previous car or state.
        handler.removeMessages(MSG_VERIFY_SENSOR)
        handler.removeMessages(MSG_QUERY_DEVICE_DETAILS)

        if (carManageBean == null) {
            // A null car clears everything tied to a car: the badge, the pending message, queued
            // requests, the message card, the bound car, the cards, the cached current car and the
            // current track.
            viewBinding.carMessageCountIv.setShowCount(false)
            pendingUnreadMessage = null
            //取消所有请求
            cancelPendingMessages()
            messageCardView?.hide()//未选择车辆时隐藏

            viewBinding.carInfoAndStateLayout.bindCar(null)

            //未选择车辆时，清空卡片数据
            viewBinding.niuStateCardContainerLayout.clearCards()

            //重置
            LocalCacheAdapter.setCurrentCar(null)
            CyclingTrackManager.clearCurrentTrack()
            return
        }


        val oldSn = this.carManageBean?.sn ?: ""
        // Compared with an empty string when no car was set before, so the first non-empty sn
        // counts as a change.
        val carChanged = carManageBean.sn != oldSn
        Logger2.d(
            TAG,
            "showCarDetails carChanged = $carChanged, hasDetails=${carManageBean.hasDetails()}"
        )

        val productType = carManageBean.productType
        val smartCar: Boolean = CarType.isSmartCar(productType)
        //不是刷新网络的需要请求网络
        val needRequest = (!isRefreshAction || carChanged)

        // needRequest is false only for a refresh of the same car. Refresh with a changed car
        // gives true; a non-refresh with the same car also gives true.
        if (needRequest) {
            //取消其他发送未处理的请求
            cancelPendingMessages()
        }

        // The new car is stored before anything is posted, since handleMessage reads this field
        // when each queued message fires.
        this.carManageBean = carManageBean
        LocalCacheAdapter.setCurrentCar(carManageBean)
        Logger2.trace(TAG, "showCarDetails, productType = $productType")

        viewBinding.niuStateTitleBarLayout.refreshState(productType)

        if (shouldReloadCarCard) {//添加车辆需要清除无车布局
            refreshNoCarLayout(false)
        }

        if (!LoginManager.getInstance().isExperienceMode()) {
            viewBinding.niuStateTitleBarLayout.setDeviceName(carManageBean.deviceVisibleName)
        }

        val listView = viewBinding.swipeRefreshLayout
        DisplayViewUtils.setVisibilityIfChanged(listView, View.VISIBLE)

        //更新车辆状态
        if (isRefreshAction && !carChanged) {
            //捷锐信息更新
            if (CarType.isAero(productType)) {
                // A refresh of the same car updates only the aero layout for aero cars. Every
                // other case rebinds the full info layout.
                viewBinding.carInfoAndStateLayout.refreshAeroStatusLayout(carManageBean, true)
            }
        } else {
            viewBinding.carInfoAndStateLayout.bindCar(carManageBean)
        }

        if (carChanged) {
            // Cards and map are rebound only when the sn changes, not on every refresh.
            viewBinding.niuStateCardContainerLayout.bindCarManageBean(carManageBean)
            viewBinding.niuStateMapLayout.bindCarData(carManageBean)
        }

        if (!smartCar) {
            // Non-smart cars show message support only for BLE/EBikeV2 types, hide the message
            // card and stop the presenter.
            viewBinding.niuStateTitleBarLayout.setSupportMessage(CarType.isBleOrEBikeV2(productType))
            messageCardView?.hide()
            presenter.onStop()
        } else {
            viewBinding.niuStateTitleBarLayout.setSupportMessage(true)
            if (needRequest) {//不是刷新网络
                // The message card is hidden only when it shows a different car's message.
                if (carManageBean.sn != messageCardView?.msgSn) {
                    messageCardView?.hide()//车辆变了
                }

                presenter.showLoading(carChanged)
            }
        }

        //更新车辆消息条数
        if (carChanged) {
            if (viewBinding.carMessageCountIv.getVisibility() == View.VISIBLE) {
                viewBinding.carMessageCountIv.setCount(
                    true,
                    AppDataStore.getCarMessageCount(carManageBean.sn)
                )
            }
        }

        // Without details, a detail query is sent after 20 ms carrying REF_EXTRA or an empty
        // string. A detailed guest car with an expiry time instead gets a guest-expiry query after
        // 100 ms.
        if (!carManageBean.hasDetails()) {
            //查询车辆详细信息
            handler.removeMessages(MSG_QUERY_DEVICE_DETAILS)
            val msg: Message = handler.obtainMessage(MSG_QUERY_DEVICE_DETAILS, if (isRefreshAction) REF_EXTRA else "")
            handler.sendMessageDelayed(msg, 20L)
        } else if (!carManageBean.isMaster && carManageBean.guestExpireTime > 0) {//判断游客模式过期时间
            handler.removeMessages(MSG_QUERY_DEVICE_DETAILS)
            val msg: Message = handler.obtainMessage(MSG_QUERY_DEVICE_DETAILS, GUEST_EXP_TIME_EXTRA)
            handler.sendMessageDelayed(msg, 100L)
        }


        // A non-refresh or a car change loads the card list after 30 ms with false. A same-car
        // refresh reloads cards with true for NCT V1/V3, or requests service status for domestic
        // smart cars, after 300 ms.
        if (needRequest) {
            //请求卡片信息
            handler.removeMessages(MSG_REQUEST_CARD_LIST)
            val msg: Message = handler.obtainMessage(MSG_REQUEST_CARD_LIST, false)
            handler.sendMessageDelayed(msg, 30)
        } else if (isRefreshAction) { // 更新车辆页面
            if (CarType.isNctV1OrV3(productType)) {
                handler.removeMessages(MSG_REQUEST_CARD_LIST)
                val msg: Message = handler.obtainMessage(MSG_REQUEST_CARD_LIST, true)
                handler.sendMessageDelayed(msg, 300)
            } else if (AppConfig.isDomesticBuild && smartCar) {
                handler.sendEmptyMessageDelayed(MSG_REQUEST_SERVICE_STATUS, 300)
            }
        }

        if (LoginManager.getInstance().isLoggedIn() && !LoginManager.getInstance().isExperienceMode()) {
            if (needRequest && (smartCar || CarType.isBleOrEBikeV2(productType))) {
                // Smart and BLE/EBikeV2 cars get an unread-count request after 400 ms whenever
                // needRequest is true.
                handler.sendEmptyMessageDelayed(MSG_REQUEST_UNREAD_MESSAGE, 400)
            }


            if (AppConfig.isDomestic && NiuStatusManager.needsCarKeyAuth(carManageBean)
            ) {//需要进行验证
                // MSG_REQUEST_ADS is queued at 600 ms when the car needs key authorisation in a
                // domestic build.
                handler.sendEmptyMessageDelayed(MSG_REQUEST_ADS, 600)
            }

            if (carManageBean.isMaster && NiuStatusManager.needsFotaUpgrade(carManageBean)) {
                // Firmware info is requested at 4000 ms only for the master of a car that needs an
                // upgrade.
                handler.sendEmptyMessageDelayed(MSG_REQUEST_DEVICE_INFO, 4000)
            }
        }

        //调度车辆状态请求
        scheduleStatusRequest(carManageBean)
        // Every non-null call posts the device-switched event, including same-car refreshes.
        EventBus.getDefault().post(ActionMessage("eventDeviceSwitched"))

        //车辆变化且非体验 校验传感器
        if (carChanged && !LoginManager.getInstance().isExperienceMode()) {
            if ((CarType.isNctGovaType(productType, false) || CarType.isNctV1OrV3(productType)) && (!carManageBean.nctSensorCalibrated() && carManageBean.isMaster && !TextUtils.isEmpty(
                    carManageBean.eid
                ))
            ) {
                // A changed car outside experience mode that is an uncalibrated NCT type with an
                // eid, and whose user is the master, gets a sensor check after 500 ms.
                handler.sendEmptyMessageDelayed(MSG_VERIFY_SENSOR, 500)
            }

            if (AppConfig.isDomestic) {//国内版本跟海外业务要分开处理
                //数据统计
                if (!isRefreshAction && carManageBean.hasDetails()) {
                    StatisticReporter.recordCarOpen(
                        applicationContext,
                        carManageBean.sn,
                        carManageBean.skuName, CarType.isAero(productType)
                    )
                }
            }
        }

        if (smartCar || CarType.isNativeLite(productType) || CarType.isBleOrEBikeV2(productType) || CarType.isNctV1OrV3(
                productType
            )
        ) {
            // Ride state is requested for smart, NativeLite, BLE/EBikeV2 and NCT V1/V3 types.
            presenter.showRideState(carManageBean.sn, smartCar)
        }


        if (!isRefreshAction) {//非刷新网络
            // Outside refreshes, the link riding handler is reset, fed the car when detail data
            // exists, and the presenter redraws its view.
            LinkRidingDataHandler.instance.init()
            if (carManageBean.hasDetailsData()) {
                LinkRidingDataHandler.instance.freshCarStatus(carManageBean)
            }

            //刷新页面
            presenter.refreshView()
        }
        // Any message held while hidden is dropped at the end, because it may belong to the
        // previous car.
        pendingUnreadMessage = null
    }

    /**
     * ota检测新版本回调
     * @param sn
     * @param hasNewVersion
     */
    override fun showLockState(sn: String, hasNewVersion: Boolean) {
        Logger2.d(TAG, "showLockState")
        // Ignored when detached or for a different car; only a new version opens the OTA dialog.
        if (!isAdded) {
            return
        }
        if (carManageBean == null || !TextUtils.equals(carManageBean!!.sn, sn)) {
            Logger2.w(TAG, "showLockState , \u4e0d\u540c\u8f66\u8f86")
            return
        }
        if (hasNewVersion) {//有新版本需要显示
            NiuStatusManager.getInstance().showOtaNewVersionDialog(sn, null)
        }
    }

    /**
     * 更新未读信息
     *
     * @param sn
     * @param unReadMessageBean
     */
    override fun showUnreadMessage(
        sn: String, unReadMessageBean: UnreadMessageBean?
    ) {
        if (!isAdded) return

        Logger2.d(TAG, "------showUnreadMessage-----")
        if (carManageBean == null || !TextUtils.equals(carManageBean!!.sn, sn) ) {
            Logger2.w(TAG, "showUnreadMessage , \u4e0d\u540c\u8f66\u8f86")
            return
        }

        // A null bean counts as 0 unread. A card message needs a positive count and non-empty
        // cardMsgInfo. For example, 3 unread with card info hides the number on the badge and
        // shows the card.
        val unReadCount = if (unReadMessageBean == null) 0 else unReadMessageBean.unReadCount
        val hasCardMsg = unReadCount > 0 && unReadMessageBean != null && !TextUtils.isEmpty(
            unReadMessageBean.cardMsgInfo
        )
        //显示消息气泡，如果有消息数并且有消息卡
        viewBinding.carMessageCountIv.setCount(!hasCardMsg, unReadCount)
        // The stored count for this sn is overwritten with the server value, replacing the
        // increments made by push events.
        AppDataStore.saveCarMessageCount(sn, unReadCount)

        if (hasCardMsg) {//处理消息卡内容
            handleUnreadMessage(unReadMessageBean!!)
        }
    }

    /**
     * 显示消息卡
     * 只需要car 与 消息展示的车辆一致
     *
     * @param sn
     * @param unReadMessageBean
     */
    private fun showUnreadMessage2(sn: String?, unReadMessageBean: UnreadMessageBean?) {
        // The sn is checked again at display time, because a message held while hidden may belong
        // to a car that is no longer selected.
        if (sn == null || sn != carManageBean?.sn) {
            return
        }

        //展示消息内容
        inflateMessageCard()
        messageCardView?.bindMessage(unReadMessageBean)
    }

    /**
     * 实时车辆状态改变
     *
     * @param statusUpdatedBean 车辆状态数据
     */
    override fun showStatusUpdate(
        statusUpdatedBean: StatusUpdatedBean
    ) {
        // Ignored without an activity, when detached, without a car, or for aero cars.
        if (activity == null || !isAdded) {
            return
        }

        if (carManageBean == null) {
            return
        }
        Logger2.d(TAG, "handleStatusDataUpdated")
        val productType = carManageBean!!.productType
        if (CarType.isAero(productType)) {//捷锐车型不处理
            return
        }
        // Zero timestamps are filled from the stored car. NativeLite, NCT V1/V3 and BLE/EBikeV2
        // use lastUpdateTime; other types use infoTimestamp. A zero GPS timestamp takes the car's
        // gpsTimestamp.
        if (statusUpdatedBean.infoTimestamp == 0L) {
            if (CarType.isNativeLite(productType) || CarType.isNctV1OrV3(productType) || CarType.isBleOrEBikeV2(
                    productType
                )
            ) {
                statusUpdatedBean.infoTimestamp = carManageBean!!.lastUpdateTime
            } else { //状态接口没有信息更新时间戳，使用旧的数据保持一致
                statusUpdatedBean.infoTimestamp = carManageBean!!.infoTimestamp
            }
        }
        if (statusUpdatedBean.gpsTimestamp == 0L) { // gps时间戳
            statusUpdatedBean.gpsTimestamp = carManageBean!!.gpsTimestamp
        }

        // Smart cars update both the header and the map position; NativeLite, BLE/EBikeV2 and NCT
        // V1/V3 update only the header; other types show nothing.
        if (isSmartCar) { //车头信息
            viewBinding.carInfoAndStateLayout.refreshCarStatus(carManageBean!!.sn, statusUpdatedBean)
            //更新车辆位置
            viewBinding.niuStateMapLayout.refreshCarLocation(statusUpdatedBean.positionLat, statusUpdatedBean.positionLng)
        } else if (CarType.isNativeLite(productType) || CarType.isBleOrEBikeV2(productType) || CarType.isNctV1OrV3(
                productType
            )
        ) { //车头信息
            viewBinding.carInfoAndStateLayout.refreshCarStatus(carManageBean!!.sn, statusUpdatedBean)
        }
    }

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The view comes from the lazily inflated binding, not from a layout resource.
        return viewBinding.root
    }

    override fun getLayoutRes(): Int {
        // Returns 0 because createCustomView supplies the view from the binding.
        return 0
    }

    override fun isViewFinished(): Boolean {
        // Reports the view as finished whenever the fragment is not attached.
        return !isAdded
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 信息面板显示
     */
    override fun onMapReset() {
        // Shows the info panel with the fade and slide from animateInfoSlide.
        animateInfoSlide(false)
    }

    /**
     * 信息面板隐藏
     */
    override fun onMapRefresh() {
        // Hides the info panel; showRunnable restores it 600 ms after the animation starts.
        animateInfoSlide(true)
    }
}
