/*
 * Lets the user switch the current vehicle's BLE sensing launch mode between 1 and 2 and shows how
 * the switch is going. A click on the status view goes through an optional beta dialog to
 * setBleSensingConfig, which sends the change, waits 3 s and hands over to checkConfig;
 * checkConfig reads the config back, retries once, and on a match updates the cached car and
 * LordaZoManager. Every async step compares its own id with requestId, which each request replaces
 * and which device changes, resets, refreshes and detach set to 0. refreshUI turns operateState
 * and launchMode into status view and label output, and run() brings the waiting and applied
 * states back to idle. The nested label view draws two strings in fixed slots when in its active
 * style.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.StringRes

import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.DialogListener
import com.vallaren.cloud.dialog.VerticalTwoBtnMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.bean.BleSensingConfig
import com.vallaren.cloud.store.BindStore
import com.vallaren.cloud.store.AccountStore
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import display.TextScale
import drawable.DrawableBuilder
import event.CarBleOperateEvent
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import screen.ScreenInfo
import app.toast2.ToastUtils
import kotlin.random.Random

/**
 * The view is itself the Runnable that refreshUI posts one second after entering the waiting or
 * applied state, and that refreshUI, resetState and onDetachedFromWindow cancel with
 * removeCallbacks(this).
 */
class NiuStateCardBleSensingView(context: Context) : NiuStateCardChildCardView(context,
    "CARD_0014"), Runnable {

    override fun isCollapsible(): Boolean = false

    // 状态空闲
    private val stateIdle: Short = 0

    /**
     * Entered when setBleSensingConfig is asked for any mode other than 1; refreshUI passes 12 to
     * the status view.
     */
    private val stateStarting: Short = 1

    /**
     * Entered when setBleSensingConfig is asked for mode 1; refreshUI passes 21 to the status
     * view.
     */
    private val stateStopping: Short = 2

    /**
     * Entered on a failed update or query, or when the read-back mode does not match; it shows
     * Text_1412_L and run() returns it to idle after one second.
     */
    private val stateWaiting: Short = 3

    /**
     * Entered once the read-back mode matches the request; it shows Text_1411_L and, like waiting,
     * returns to idle after one second.
     */
    private val stateTimeout: Short = 4

    // 当前操作状态
    private var operateState: Short = stateIdle


    /**
     * Both views come from the inflated layout in init and stay null only if the layout lacks the
     * ids; every use goes through ?.
     */
    private var statusView: NiuStateCardBleSensingStatusView? = null
    private var operateLabel: LordaZoSensingLabelTv? = null

    // 请求标识
    private var requestId: Int = 0
    // 能力
    private var smartKeyFeatures: com.vallaren.cloud.bean.ScooterDeviceFeatures? = null
    // 当前启动模式
    private var launchMode: Short = 0

    /**
     * Held as a Lazy so the dialog is only built the first time showBetaDialogIfNeeded gets past
     * the BindStore check.
     */
    private val betaDialogLazy = lazy {
        val dialog = VerticalTwoBtnMsgDialog(context).apply {
            this.setIconVisibility(View.GONE)
            this.setTitleText(R.string.Text_1403_L)
            this.setMessageText(R.string.Text_1133_L)
            this.setButtonText(R.string.Text_1404_L)
            this.setMessageGravity(Gravity.LEFT)
        }
        dialog
    }

    private val betaDialog: VerticalTwoBtnMsgDialog by betaDialogLazy

    init {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.niu_state_card_child_ble_sensing_layout, this)
        bindView(contentView)
        statusView = contentView.findViewById(R.id.bleSensingStatusView)
        operateLabel = contentView.findViewById(R.id.bleSensingOperateTv)
    }

    /**
     * 需要时弹出 Beta 提示，关闭后写入配置。
     * 返回 true 表示 Beta 提示正在展示（调用方不应直接写入配置）。
     */
    private fun showBetaDialogIfNeeded(sn: String): Boolean {
        // Returns false without touching the dialog, so onViewClick sends the mode 2 request
        // straight away.
        if (!BindStore.getInstance().needShowBetaTip(sn)) {
            return false
        }
        // A second click while the dialog is open must not add listeners or show it again;
        // returning true also stops the caller from sending a request.
        if (betaDialog.isShowing) {
            return true
        }
        // Only the positive button records that the tip was shown for this sn, so the tip comes
        // back on the next switch if the dialog is closed another way.
        betaDialog.setOnButtonClickListener(object : DialogListener {
            override fun onPositiveClick() {
                BindStore.getInstance().setBetaTipShown(sn)
            }
        })
        // The request for mode 2 is sent on every dismissal, whichever way the dialog was closed.
        betaDialog.setOnDismissListener {
            setBleSensingConfig(2)
        }
        betaDialog.show()
        return true
    }

    private fun setBleSensingConfig(to: Short) {
        Logger.d(TAG, "setBleSensingConfig, to = ${to}")
        // 设置中
        refreshUI(if (to == 1.toShort()) stateStopping else stateStarting)
        // A fresh random id per request, so replies and delayed checks from an earlier request
        // fail the stale-reply guard even after requestId has been reset to 0.
        val rawId = Random.nextInt()
        requestId = rawId
        val startTime = System.currentTimeMillis()
        val sn = AccountStore.getInstance().sn
        // sn is captured here, so the delayed checkConfig calls keep querying this vehicle even if
        // the account's current sn changes in the meantime.
        CarManager.updateCarLaunchMode(sn, to, object : HttpCallback<String> {
            override fun onSuccess(result: ResultSupport<String>) {
                if (requestId != rawId) {
                    return
                }
                // The 3 s pause gives the vehicle time to apply the mode before checkConfig reads
                // it back.
                postDelayed({
                    checkConfig(rawId, sn, to)
                }, 3_000)
            }

            override fun onError(msg: String, status: Int) {
                if (requestId != rawId) {
                    return
                }
                // Keeps the starting or stopping state on screen for at least 800 ms: an error
                // after 300 ms shows waiting 500 ms later, while one after 1 s shows it at once.
                val cost = System.currentTimeMillis() - startTime
                if (cost < 800) {
                    postDelayed({
                        // The delay may outlive the request, so the id is checked again before
                        // waiting is shown.
                        if (requestId == rawId) {
                            refreshUI(stateWaiting)
                        }
                    }, 800 - cost)
                } else {
                    refreshUI(stateWaiting)
                }
            }
        })
    }

    /**
     * Runs 3 s after a successful update and gives up at once if a newer request, reset or detach
     * has changed requestId.
     */
    private fun checkConfig(id: Int, sn: String, to: Short) {
        if(requestId != id){
            return
        }
        // applyResult has no id check of its own; each caller below does that check before
        // forwarding to it.
        val applyResult = object : HttpCallback<BleSensingConfig> {
            override fun onSuccess(data: ResultSupport<BleSensingConfig>) {
                // A null data or curModeId never equals to, so such a reply counts as not applied
                // and shows waiting.
                if (data.data?.curModeId == to) {
                    launchMode = to
                    var devName = data.data?.curSensingDevice
                    if (devName == null) {
                        devName = ""
                    }
                    // If the car is not in CarManager, only LordaZoManager gets the new mode; an
                    // empty device name leaves the BLE key type unchanged.
                    val carBean = CarManager.getInstance().getCarBySn(sn)
                    carBean?.carLaunchMode = to
                    if (devName.isNotEmpty()) {
                        carBean?.smartKeyFeature?.setBleKeyType(devName)
                    }
                    // 更新蓝牙中心配置
                    LordaZoManager.getInstance().updateBleSensingConfig(sn, launchMode, devName)
                    refreshUI(stateTimeout)
                } else {
                    refreshUI(stateWaiting)
                }
            }

            override fun onError(msg: String, status: Int) {
                refreshUI(stateWaiting)
            }

        }
        // Wraps applyResult with the requestId check, because the retry is delayed and the request
        // may have been superseded in the meantime.
        val retryCallback = object : HttpCallback<BleSensingConfig> {
            override fun onError(msg: String, status: Int) {
                if(requestId != id){
                    return
                }
                applyResult.onError(msg, status)
            }

            override fun onSuccess(data: ResultSupport<BleSensingConfig>) {
                if(requestId != id){
                    return
                }
                applyResult.onSuccess(data)
            }
        }
        // 查询配置，未生效时 2 秒后重试一次
        CarManager.getBleSensingConfig(sn, object : HttpCallback<BleSensingConfig> {
            override fun onSuccess(data: ResultSupport<BleSensingConfig>) {
                if(requestId != id){
                    return
                }
                if (data.data?.curModeId == to) {
                    applyResult.onSuccess(data)
                } else {
                    postDelayed({
                        CarManager.getBleSensingConfig(sn, retryCallback)
                    }, 2_000)
                }
            }

            override fun onError(msg: String, status: Int) {
                if(requestId != id){
                    return
                }
                postDelayed({
                    CarManager.getBleSensingConfig(sn, retryCallback)
                }, 2_000)
            }
        })
    }

    /**
     * Both setting states share Text_1410_L; idle and any unknown state fall back to the label's
     * active style, which draws its own two strings.
     */
    private fun updateOperateLabel() {
        if (operateState == stateStarting) {
            operateLabel?.showOperateText(R.string.Text_1410_L)
        } else if (operateState == stateStopping) {
            operateLabel?.showOperateText(R.string.Text_1410_L)
        } else if (operateState == stateWaiting) {
            operateLabel?.showOperateText(R.string.Text_1412_L)
        } else if (operateState == stateTimeout) {
            operateLabel?.showOperateText(R.string.Text_1411_L)
        } else {
            operateLabel?.setActiveStyle()
        }
    }

    /**
     * Without force, a request for the current state is dropped. This is why setBleSensingConfig
     * calls that repeat the same target do not restart the UI.
     */
    private fun refreshUI(operate: Short, force: Boolean = false) {
        if (!force && operateState == operate) {
            return
        }
        val smartFeatures = smartKeyFeatures
        // Without support, operateState is left unchanged and the status view gets 0. The label is
        // reset to the active style only on forced refreshes, such as device changes and state
        // refreshes.
        if (null == smartFeatures || !smartFeatures.isSupport) {
            Logger.w(TAG, "refreshUI no support")
            // 禁用卡片
            statusView?.setState(0)
            if (force) {
                operateLabel?.setActiveStyle()
            }
        } else {
            Logger.d(TAG, "refreshUI operate=${operate}  ${launchMode}")
            operateState = operate
            // Cancels a pending return to idle from an earlier waiting or applied state, so it
            // cannot override the state set here.
            removeCallbacks(this)
            if (operate == stateStarting) {
                statusView?.setState(12, force)
            } else if (operate == stateStopping) {
                statusView?.setState(21, force)
            } else if (operate == stateWaiting) {
                // Waiting, applied and idle all mirror launchMode on the status view as 1 or 2,
                // and any other value as 0.
                if (launchMode == 1.toShort()) {
                    statusView?.setState(1, force)
                } else if (launchMode == 2.toShort()) {
                    statusView?.setState(2, force)
                } else {
                    statusView?.setState(0, force)
                }
                postDelayed(this, 1_000)
            } else if (operate == stateTimeout) {
                operateLabel?.setText(R.string.Text_1411_L)
                if (launchMode == 1.toShort()) {
                    statusView?.setState(1, force)
                } else if (launchMode == 2.toShort()) {
                    statusView?.setState(2, force)
                } else {
                    statusView?.setState(0, force)
                }
                postDelayed(this, 1_000)
            } else {
                if (launchMode == 1.toShort()) {
                    statusView?.setState(1, force)
                } else if (launchMode == 2.toShort()) {
                    statusView?.setState(2, force)
                } else {
                    statusView?.setState(0, force)
                }
            }
            updateOperateLabel()
        }
    }

    /**
     * Clicks on the status view are handled only in the idle state, so taps while a switch is
     * running or showing its result do nothing.
     */
    override fun onViewClick(v: View) {
        if (v.id == R.id.bleSensingStatusView) {
            // 当前状态空闲
            if (operateState == stateIdle) {
                val statusView = statusView ?: return
                val smartFeatures = smartKeyFeatures
                if (null == smartFeatures || !smartFeatures.isSupport) {
                    ToastUtils.show(R.string.Text_1452_L)
                    return
                }
                // A click only sends a request when it changes the mode, for example first mode
                // while launchMode is 2; clicking the mode already active does nothing.
                if (statusView.isFirstModeClicked()) {
                    if (launchMode == 2.toShort()) {
                        setBleSensingConfig(1)
                    }
                } else if (statusView.isSecondModeClicked()) {
                    if (launchMode == 1.toShort()) {
                        val sn = AccountStore.getInstance().sn
                        if (!showBetaDialogIfNeeded(sn)) {
                            setBleSensingConfig(2)
                        }
                    }
                }
            }
        } else {
            // Any other clicked view opens the BLE sensing page for the current account's vehicle,
            // after the same support check.
            val smartFeatures = smartKeyFeatures
            if (null == smartFeatures || !smartFeatures.isSupport) {
                ToastUtils.show(R.string.Text_1452_L)
                return
            }
            IntentUtils.openBleSensingPage(context.applicationContext,
                AccountStore.getInstance().sn, AccountStore.getInstance().carType, false)
        }
    }

    /**
     * State is only reset when the parent reports an actual device change. The forced refresh then
     * redraws with the new car's features and mode even though operateState was already idle.
     */
    override fun onDeviceChanged(carBean: com.vallaren.cloud.bean.CarManageBean?): Boolean {
        if (super.onDeviceChanged(carBean)) {
            Logger.d(TAG, "onDeviceChanged")
            // 重置状态
            requestId = 0
            operateState = stateIdle
            smartKeyFeatures = carBean?.smartKeyFeature
            launchMode = carBean?.carLaunchMode ?: 0
            refreshUI(operateState, true)
            return true
        } else {
            return false
        }
    }

    /**
     * Unlike onDeviceChanged, this clears state without redrawing; the next refresh happens on a
     * later call.
     */
    override fun resetState() {
        super.resetState()
        operateState = stateIdle
        removeCallbacks(this)
        requestId = 0
    }

    override fun onStateRefresh() {
        super.onStateRefresh()
        requestId = 0
        operateState = stateIdle
        refreshUI(operateState, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Click handling and event delivery are tied to the window, so both are removed again in
        // onDetachedFromWindow.
        statusView?.setOnClickListener(this)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLordaZoOperateEvent(event: CarBleOperateEvent) {
        Logger.d(TAG, "onLordaZoOperateEvent")
        // Only type 2 events for the account's current sn are handled; launchMode is re-read from
        // CarManager and the display is forced to redraw in the current operate state.
        if (event.type != 2) {
            return
        }
        if (event.sn != AccountStore.getInstance().sn) {
            return
        }
        CarManager.getInstance().getCarBySn(event.sn)?.let {
            launchMode = it.carLaunchMode
        }
        refreshUI(operateState, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        statusView?.setOnClickListener(null)
        removeCallbacks(this)
        // Zeroing requestId makes the id checks in pending callbacks and delayed checks fail after
        // the view leaves the window.
        requestId = 0
        EventBus.getDefault().unregister(this)
    }

    override fun onLightModeChanged(isLightMode: Boolean) {
        super.onLightModeChanged(isLightMode)
        if (isLightMode) {
            operateLabel?.setTextColor(ViewUtils.getColor(context, R.color.main_grey_txt_color))
            statusView?.setBackground(DrawableBuilder.createRoundDrawable(ScreenInfo.density * 20,
                Color.parseColor("#FFDDE5EF")))

        } else {
            operateLabel?.setTextColor(ViewUtils.getColor(context, R.color.dark_text_color))
            statusView?.setBackground(DrawableBuilder.createRoundDrawable(ScreenInfo.density * 20,
                Color.parseColor("#FF343744")))
        }
        statusView?.setLightMode(isLightMode)
        refreshUI(operateState)
    }

    /**
     * Runs one second after waiting or applied was entered. It only resets the label, so the
     * status view keeps showing launchMode.
     */
    override fun run() {
        if (operateState == stateWaiting || operateState == stateTimeout) {
            operateState = stateIdle
            updateOperateLabel()
        }
    }

    /**
     * Takes features and mode from the bean and forces a redraw, keeping the current operateState.
     */
    fun refreshState(carBean: com.vallaren.cloud.bean.CarManageBean) {
        Logger.d(TAG, "refreshState")
        launchMode = carBean.carLaunchMode
        smartKeyFeatures = carBean.smartKeyFeature
        refreshUI(operateState, true)
    }

    /**
     * In active style it draws operateText and labelText itself in bold, side by side. Otherwise
     * it falls back to normal TextView drawing of the text set by showOperateText.
     */
    class LordaZoSensingLabelTv @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {
        private val operateText: String = getResources().getString(R.string.PN_200)
        private val labelText: String = getResources().getString(R.string.car_launch_smart_mode_label)
        /**
         * With large text the size stays at 13sp in every style; otherwise the active style uses
         * 12sp and operate texts use 13sp.
         */
        private val useLargeText: Boolean = TextScale.isLargeText()
        private var isActiveStyle: Boolean = false

        private var textHeight = 0
        private var operateTextWidth = 0
        private var labelTextWidth = 0
        private var baselineY = 0F

        init {
            getPaint().setTextSize(DensityUtils.sp2px(context,
                if (useLargeText) 13.0f else 12.0f
            ).toFloat())
        }

        fun setActiveStyle() {
            isActiveStyle = true
            if (!useLargeText) {
                getPaint().setTextSize(DensityUtils.sp2px(context, 12.0f).toFloat())
            }
            getPaint().setColor(ViewUtils.getColor(context, R.color.main_grey_txt_color))
            invalidate()
        }

        fun showOperateText(@StringRes txt: Int) {
            isActiveStyle = false
            if (!useLargeText) {
                getPaint().setTextSize(DensityUtils.sp2px(context, 13.0f).toFloat())
            }
            setText(txt)
        }

        override fun onDraw(canvas: Canvas?) {
            if (canvas == null) {
                super.onDraw(canvas)
                return
            }
            if (!isActiveStyle) {
                super.onDraw(canvas)
                return
            }
            val txtPaint = getPaint()
            // Measurements and baseline are computed only once, on the first active-style draw,
            // and reused afterwards; textHeight being 0 marks them as not yet computed.
            if (textHeight == 0) {
                txtPaint.setTypeface(Typeface.DEFAULT_BOLD)
                txtPaint.setColor(
                    ViewUtils.getColor(
                        context,
                        R.color.main_grey_txt_color
                    )
                )
                val bounds = Rect()
                txtPaint.getTextBounds(
                    operateText,
                    0,
                    operateText.length,
                    bounds
                )
                textHeight = bounds.height()
                operateTextWidth = bounds.width()
                txtPaint.getTextBounds(
                    labelText,
                    0,
                    labelText.length,
                    bounds
                )
                labelTextWidth = bounds.width()
                // Centres the text height vertically and shifts it by the descent; for a 40 px
                // view and 16 px text height the baseline is 12 px plus the descent.
                baselineY =
                    (getHeight() - textHeight) / 2.0f + Math.abs(txtPaint.getFontMetrics().descent)
            }
            // Each string is centred in its own 44dp slot, and the second slot starts at 46dp. At
            // density 2 the slot is 88 px: a 40 px operateText gives x1 = (88 - 40) / 2 - 8 = 16,
            // and a 60 px labelText gives x2 = 92 + 14 + 2 = 108.
            val baseSize = (44.0f * ScreenInfo.density).toInt()
            // 绘制文本1
            val x1 = if(baseSize <= operateTextWidth) 0F else (baseSize - operateTextWidth) / 2.0f - ScreenInfo.density * 4
            canvas.drawText(
                operateText,
                x1.coerceAtLeast(0F),
                baselineY,
                txtPaint
            )
            // 绘制文本2
            val x2 = 46.0f * ScreenInfo.density + if(baseSize <= labelTextWidth) 0F else (baseSize - labelTextWidth) / 2.0f + ScreenInfo.density
            canvas.drawText(
                labelText,
                x2,
                baselineY,
                txtPaint
            )
        }
    }

    companion object {
        private const val TAG = "NiuStateCardBleSensingView"
    }
}
