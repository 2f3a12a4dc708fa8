/*
 * Base class for a status child card that owns the shared title, message and icon views, the click
 * flow and the theme handling. Subclasses inflate their layout, call bindViews and implement
 * onCardClick. A click is dropped when DisplayViewUtils.checkNetworkState returns true; otherwise
 * it runs 80ms later, and for cards whose isDimmable is false it runs only if NiuStatusManager
 * shows no expiry dialog. Attaching registers for colour-mode changes and applies the current
 * mode, while detaching and release unregister. bindCarInfo stores the car sn and product type,
 * which decide the icon image and its right margin.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.main.card.StateCardHelper
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.utils.AppLinkRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import font.FontUtils

/**
 * 牛关怀卡片子卡片
 * 统一处理点击事件
 */
abstract class NiuStateCardChildCardView(context: Context, cardId: String) :
    FrameLayout(context), View.OnClickListener, ThemeManager.ColorModeListener {
    /** 卡片跳转链接 */
    protected var mCardUrl: String? = null
    /** 卡片名称 */
    protected var niuStateCardNameTv: TextView? = null
    /** 卡片内容 */
    protected var niuStateCardMessageTv: TextView? = null
    /** 卡片图标 */
    protected var niuStateCardIcon: ImageView? = null
    private val viewCache = mutableMapOf<Int, View>()
    //当前车辆信息
    private var carSn = ""
    private var productType = ""
    protected val mCardId: String = cardId

    val carId: String
        get() = mCardId

    //加载显示内容
    protected fun bindViews(rootView: View) {
        niuStateCardNameTv = rootView.findViewById(R.id.niuStateCardNameTv)
        niuStateCardMessageTv = rootView.findViewById(R.id.niuStateCardMessageTv)
        niuStateCardIcon = rootView.findViewById(R.id.niuStateCardIcon)
        //标题加粗
        niuStateCardNameTv?.typeface = Typeface.DEFAULT_BOLD
        // The title is looked up from the card id given to the constructor.
        niuStateCardNameTv?.text = StateCardHelper.getLegacyCardTitle(context, mCardId)
    }

    /**
     * 为false时，点击前先经NiuStatusManager判断，禁用时卡片半透明
     */
    protected open fun isDimmable(): Boolean {
        return true
    }


    /**
     * Returns false when no URL is set; otherwise it returns the result of AppLinkRouter.navigate,
     * which is called on every check.
     */
    protected open fun isCardUrlValid(): Boolean {
        if (mCardUrl != null) {
            return AppLinkRouter.navigate(context.applicationContext, mCardUrl!!, "", true)
        }
        return false
    }


    /**
     * 牛关怀卡片被点击触发
     */
    abstract fun onCardClick(v: View)

    /**
     * 更新车辆信息
     * @return true--车辆已切换 false--同一车辆
     */
    open fun bindCarInfo(carManageBean: CarManageBean?): Boolean {
        // Any dimming from dimIfDisabled is undone on every call, even when the car is unchanged.
        if (alpha != 1.0f) {
            alpha = 1.0f
        }
        // Same rule as updateCarSn in the group class: a non-empty matching sn means no change, so
        // the icon is not refreshed.
        if (carSn.isNotEmpty() && carSn == carManageBean?.sn) {
            return false
        }
        carSn = carManageBean?.sn ?: ""
        productType = carManageBean?.productType ?: ""
        updateIcon()
        return true
    }

    /**
     * 卡片被释放时调用
     */
    open fun release() {
        ThemeManager.getInstance().removeListener(this)
        mCardUrl = ""
    }

    /**
     * 禁用时更新卡片显示
     */
    open fun dimIfDisabled() {
        // Only cards whose isDimmable is false are made translucent; alpha is restored to 1 only
        // by bindCarInfo.
        if (!isDimmable()) {
            //禁用状态下设置透明度
            if (alpha != 0.3f) {
                alpha = 0.3f
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Click handling and theme registration are tied to attachment and undone in
        // onDetachedFromWindow, so a detached card neither handles clicks nor receives mode
        // changes.
        setOnClickListener(this)
        val isLightMode = ThemeManager.getInstance().isLightMode()
        applyColorMode(isLightMode)
        ThemeManager.getInstance().addListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            // A true result drops the click entirely, with no delayed handler.
            if (DisplayViewUtils.checkNetworkState()) {
                return
            }
            // The handler runs 80ms later through the view's message queue, not inside this
            // callback.
            postDelayed({ handleDelayedClick(this, it) }, 80)
        }
    }

    @CallSuper
    override fun onColorModeChanged(colorMode: String, isLightMode: Boolean) {
        // Mode changes that arrive while the card is detached are ignored; onAttachedToWindow
        // applies the current mode when the card returns.
        if (isAttachedToWindow) {
            applyColorMode(isLightMode)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Returns the card from any press state set in onTouchEvent.
        CardAnimator.resetView(this)
        setOnClickListener(null)
        ThemeManager.getInstance().removeListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> CardAnimator.pressCard(this)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    CardAnimator.restoreCard(this)
                }
            }
        }
        // Returning the superclass result keeps normal click handling, so onClick still fires
        // after the press and restore animations.
        return super.onTouchEvent(event)
    }

    /**
     * 更新卡片图标
     */
    private fun updateIcon() {
        niuStateCardIcon?.apply {
            // The cast requires the icon's layout params to be MarginLayoutParams; any other type
            // throws here.
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            if (StateCardHelper.isProductSupported(productType)) {
                // Supported products get a 12dp right margin and all others get 0; each branch
                // writes the margin only when it differs from the target.
                if (layoutParams.rightMargin == 0) {
                    layoutParams.rightMargin = DensityUtil.dp2px(this@NiuStateCardChildCardView.context, 12f)
                    layoutParams.resolveLayoutDirection(layoutParams.layoutDirection)
                }
            } else {
                if (layoutParams.rightMargin > 0) {
                    layoutParams.rightMargin = 0
                    layoutParams.resolveLayoutDirection(layoutParams.layoutDirection)
                }
            }
            val cardImageRes: Int = StateCardHelper.getCardImageRes(
                mCardId,
                ThemeManager.getInstance().isLightMode(),
                productType
            )
            // The icon's tag holds the last resource id as a string, so the image is reset only
            // when the mode or product gives a different id.
            if (cardImageRes.toString() != tag) {
                tag = cardImageRes.toString()
                setImageResource(cardImageRes)
            }
        }
    }

    protected open fun applyColorMode(isLightMode: Boolean) {
        if (isLightMode) {
            setBackgroundResource(R.drawable.niu_state_card_bg_l)
            niuStateCardNameTv?.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.main_grey_txt_color))
        } else {
            setBackgroundResource(R.drawable.niu_state_card_bg_d)
            niuStateCardNameTv?.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.dark_text_color))
        }
        // Icon images depend on the mode, so they are refreshed on every colour change.
        updateIcon()
    }

    private fun handleDelayedClick(view: NiuStateCardChildCardView, v: View) {
        // Cards whose isDimmable is true go straight to onCardClick. The others first let
        // NiuStatusManager show an expiry dialog, and a shown dialog cancels the click.
        if (view.isDimmable()) {
            view.onCardClick(v)
        } else {
            if (!NiuStatusManager.getInstance().showExpireDialogIfNeeded()) {
                view.onCardClick(v)
            }
        }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id).also {
            if (it != null) {
                viewCache[id] = it
            }
        }
    }

    @ColorInt
    protected fun getLabelColor(light: Boolean): Int {
        return DisplayViewUtils.getColorCompat(
            context,
            if (light) R.color.main_color_v2_label else R.color.i_white
        )
    }

    protected fun requireMessageTv(): TextView {
        // Throws if bindViews has not run or if the layout has no niuStateCardMessageTv.
        return niuStateCardMessageTv!!
    }

    fun setCardTitle(title: String) {
        niuStateCardNameTv?.text = title
    }

    fun setCardUrl(url: String?) {
        mCardUrl = url
    }

    open fun setDescMessage(desc: CharSequence? = "") {
        niuStateCardMessageTv?.text = desc
    }

    protected fun setDescMessageTextColor(light: Boolean) {
        niuStateCardMessageTv?.setTextColor(getLabelColor(light))
    }

    protected fun applyBoldTypeface() {
        // Uses the font from FontUtils rather than a bold system typeface; the battery card calls
        // this to restore its connected style.
        niuStateCardMessageTv?.typeface = FontUtils.getTypeface(context)
    }
}
