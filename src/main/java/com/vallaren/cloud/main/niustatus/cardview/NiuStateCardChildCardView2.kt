/*
 * Base FrameLayout for a state card whose data lives in a NiuStateCardBean2. Subclasses inflate
 * their own layout and call bindViews, which fills the title and icon from the card id. Attaching
 * to a window makes the card its own click listener, applies the current theme's text color and
 * then calls onPostAttach; detaching removes the listener. A click reaches the abstract
 * onCardClick only after the network check and the availability/expiry check in onClick. The
 * overridable isAvailable flag drives both that click gating and the 0.4 dimming in refreshAlpha.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.dialog.TipBindPhoneDialog
import com.vallaren.cloud.main.card.StateCardHelper
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.AppLinkRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.DisplayViewUtils as ResourceUtils

/**
 * 车状态视图，UI样式布局2基类
 */
abstract class NiuStateCardChildCardView2(context: Context, val cardBean: NiuStateCardBean2) : FrameLayout(context), View.OnClickListener{
    /**
     * 卡片标题
     */
    protected var niuStateCardNameTv: TextView? = null
    /**
     * 前缀图标
     */
    protected var niuStateCardIcon: ImageView? = null

    /**
     * Reads through to cardBean on every access, so it reflects any change made by updateCardBean
     * or resetCard.
     */
    val cardId:String
        get() = cardBean.cardId

    protected val mCardBean: NiuStateCardBean2
        get() = cardBean

    /** 提示绑定手机 */
    private var tipBindPhoneDialog: TipBindPhoneDialog? = null

    /**
     * 检查是否绑定手机号
     * @return true 已绑定|无需绑定，false 未绑定，显示提示绑定手机号 [TipBindPhoneDialog]
     */
    protected fun checkBindPhone(): Boolean {
        // With a non-empty mobile number, any showing dialog is dismissed and true is returned.
        // Otherwise a single dialog is created lazily and shown only if it is not already showing,
        // so repeated calls never stack dialogs.
        if(!TextUtils.isEmpty(UserSessionStore.getInstance().mobile)){
            if(tipBindPhoneDialog != null && tipBindPhoneDialog!!.isShowing){
                tipBindPhoneDialog!!.dismiss()
            }
            return true
        }
        if(tipBindPhoneDialog == null){
            tipBindPhoneDialog = TipBindPhoneDialog(context)
        }
        if(!tipBindPhoneDialog!!.isShowing){
            tipBindPhoneDialog!!.show()
        }
        return false
    }

    /**
     * 绑定View,子类使用
     */
    protected fun bindViews(rootView: View) {
        // If the layout lacks these ids the fields stay null, and the ?.apply blocks below then
        // skip the title and icon.
        niuStateCardIcon = rootView.findViewById(R.id.niuStateCardIcon)
        niuStateCardNameTv = rootView.findViewById(R.id.niuStateCardNameTv)
        niuStateCardNameTv?.apply {
            text = StateCardHelper.getCardTitle(context, cardBean.cardId)
        }
        niuStateCardIcon?.apply {
            setImageResource(StateCardHelper.getCardIconRes( cardBean.cardId))
        }
    }

    /**
     * 默认点击跳转到url对应的页面,子类使用
     */
    protected open fun handleUrlClick(): Boolean {
        // A null or empty url returns false without navigating; otherwise the result of
        // AppLinkRouter.navigate is returned.
        if (cardBean.url != null && cardBean.url!!.isNotEmpty()) {
            return AppLinkRouter.navigate(context.applicationContext, cardBean.url!!, "", true)
        }
        return false
    }

    /**
     * Restores full opacity unconditionally, unlike refreshAlpha, which checks availability and
     * expiry.
     */
    open fun showNormalAlpha(productType: String) {
        niuStateCardIcon?.alpha = 1F
        niuStateCardNameTv?.alpha = 1F
    }

    open fun updateCardBean(newCardBean2: NiuStateCardBean2): Boolean {
        // A bean with a different cardId is rejected with false and the current bean is left
        // untouched; a matching one is merged, and copyAndNeedRefresh's result is returned.
        return if (newCardBean2.cardId != this.cardBean.cardId) {
            false
        } else this.cardBean.copyAndNeedRefresh(newCardBean2)
    }

    /**
     * 标题和icon 设置透明度
     */
    open fun refreshAlpha() {
        // Dims only when both conditions hold; an unavailable card whose cache expiry is not in
        // effect stays at alpha 1.
        if (!isAvailable && LocalCacheAdapter.isExpiredEffective()) {
            niuStateCardIcon?.alpha = 0.4F
            niuStateCardNameTv?.alpha = 0.4F
        } else {
            niuStateCardIcon?.alpha = 1F
            niuStateCardNameTv?.alpha = 1F
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is paired with its removal in onDetachedFromWindow, and the theme color is
        // reapplied on every attach.
        setOnClickListener(this)
        updateTextColor(ThemeManager.getInstance().isLightMode())
        onPostAttach()
    }

    override fun onClick(v: View?) {
        // Clicks are forwarded only for a non-null view and only when checkNetworkState() returns
        // false. An unavailable card forwards the click only if showExpireDialogIfNeeded() returns
        // false; when it returns true, the click is swallowed.
        if (v != null && !DisplayViewUtils.checkNetworkState()) {
            if (isAvailable) {
                onCardClick(v)
            } else if (!NiuStatusManager.getInstance().showExpireDialogIfNeeded()) {
                onCardClick(v)
            }
        }
    }

    abstract fun onCardClick(v: View)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setOnClickListener(null)
    }

    /**
     * Defaults to true, so a card is never dimmed or gated on expiry unless a subclass overrides
     * this.
     */
    protected open val isAvailable: Boolean
        get() = true

    protected open fun onPostAttach() {}

    open fun resetCard() {
        cardBean.reset()
    }

    /**
     * The same cool grey is returned whatever the light/dark mode.
     */
    protected val cardDescLabelTextColor: Int
        @ColorInt
        get() = ResourceUtils.getColor(R.color.main_color_cool_grey)


    /**
     * Light mode picks light_text_color and dark mode picks i_white.
     */
    @ColorInt
    protected fun getTextColor(light: Boolean): Int {
        return DisplayViewUtils.getColorCompat(
            context, if (light) R.color.light_text_color else R.color.i_white
        )
    }

    /**
     * Runs from onAttachedToWindow with ThemeManager's current mode; here only the title is
     * recolored.
     */
    open fun updateTextColor(isLightMode: Boolean) {
        niuStateCardNameTv?.setTextColor(StateCardHelper.getTextColor(isLightMode))
    }
}
