/*
 * Shows the "My" page's panel of common-service buttons and handles taps on them. The binding is
 * created in onFinishInflate. Click listeners are attached in onAttachedToWindow and cleared in
 * onDetachedFromWindow. applyTheme recolors the buttons whenever it is called. Every tap goes
 * through onClick, which checks network state, then login for orders and feedback, before opening
 * a screen.
 */
package com.vallaren.cloud.main.myinfo

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.MyInfoMainServiceFunctionLayoutBinding
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.modules.mall.NiuStoreMainActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.webapi.URLApiConstant
import com.vallaren.utils.DensityUtil
import ui.ShapeDrawableFactory

/**
 * 我的 - 常用服务功能
 */
class MyInfoServiceFunctionLayout : ConstraintLayout, View.OnClickListener {

    /**
     * Set only in onFinishInflate, so the view must be inflated from XML before it is attached or
     * themed; reading this lateinit field earlier throws.
     */
    private lateinit var viewBinding: MyInfoMainServiceFunctionLayoutBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Undoes bindClickListeners for the same three buttons; the message button is touched by
     * neither method.
     */
    private fun unbindClickListeners() {
        viewBinding.mineOrdersBtn.setOnClickListener(null)
        viewBinding.mineFeedbackBtn.setOnClickListener(null)
        viewBinding.mineConnectOnlineBtn.setOnClickListener(null)
    }

    /**
     * All three buttons share this view as their listener, and onClick tells them apart by view
     * id.
     */
    private fun bindClickListeners() {
        viewBinding.mineOrdersBtn.setOnClickListener(this)
        viewBinding.mineFeedbackBtn.setOnClickListener(this)
        viewBinding.mineConnectOnlineBtn.setOnClickListener(this)
    }

    /**
     * Picks one background color for the theme. The first and last buttons get rounded drawables
     * with radius r on opposite corner pairs, and the middle two get a flat color. The flag is
     * then passed to each button.
     */
    fun applyTheme(lightTheme:Boolean){
        // A 10 dp radius converted to pixels for the current display.
        val r = DensityUtil.dp2pxFloat(context, 10f )
        if(lightTheme){
            val whiteBg = DisplayViewUtils.getColorCompat(context, R.color.i_white)
            viewBinding.mineMessageBtn.background = ShapeDrawableFactory.createRoundedDrawable(r, r, 0f , 0f, whiteBg)
            viewBinding.mineOrdersBtn.setBackgroundColor(whiteBg)
            viewBinding.mineFeedbackBtn.setBackgroundColor(whiteBg)
            viewBinding.mineConnectOnlineBtn.background  = ShapeDrawableFactory.createRoundedDrawable(0f , 0f, r, r, whiteBg)
        }else{
            val lightBlueBg = DisplayViewUtils.getColorCompat(context, R.color.color_383c4c)
            viewBinding.mineMessageBtn.background = ShapeDrawableFactory.createRoundedDrawable(r, r, 0f , 0f, lightBlueBg)
            viewBinding.mineOrdersBtn.setBackgroundColor(lightBlueBg)
            viewBinding.mineFeedbackBtn.setBackgroundColor(lightBlueBg)
            viewBinding.mineConnectOnlineBtn.background  = ShapeDrawableFactory.createRoundedDrawable(0f , 0f, r, r, lightBlueBg)
        }
        viewBinding.mineMessageBtn.setTheme(lightTheme)
        viewBinding.mineOrdersBtn.setTheme(lightTheme)
        viewBinding.mineFeedbackBtn.setTheme(lightTheme)
        viewBinding.mineConnectOnlineBtn.setTheme(lightTheme)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding on every attach matches the unbind on every detach, so a view that is detached
        // and attached again still responds.
        bindClickListeners()
    }

    override fun onClick(view: View?) {
        // Any tap is dropped when checkNetworkState returns true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (view?.id) {
            R.id.mineOrdersBtn -> {
                // Orders and feedback stop here when needLogin returns true; the online-service
                // button has no such gate.
                if (LoginGuard.needLogin(context)) {
                    return
                }
                NiuStoreMainActivity.start(context)
            }
            R.id.mineFeedbackBtn -> {
                if (LoginGuard.needLogin(context)) {
                    return
                }
                ActivityNavigator.openWebPageWithTitle(context.applicationContext, URLApiConstant.identity("https://feedback.example/share/base/form/FORM_ID"), context.getString(R.string.Text_2635_L))
            }
            R.id.mineConnectOnlineBtn -> {
                // The context must be an Activity or this cast throws; the statistic is reported
                // after the service screen is requested.
                AppRouter.getInstance().openCustomerService(context as Activity)
                StatisticReporter.instance.reportToOnlineService()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unbindClickListeners()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views exist only once inflation finishes, so this is the earliest point the
        // binding can find them.
        viewBinding = MyInfoMainServiceFunctionLayoutBinding.bind(this)
    }
}
