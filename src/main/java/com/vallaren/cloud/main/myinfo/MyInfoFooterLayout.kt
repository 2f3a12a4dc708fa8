/*
 * Footer of the my-info screen that shows the app version and, above it, a lazily built list of
 * beta activity banners. loadBetaActivities requests the list from ServiceApiManager. Its callback
 * passes a non-empty result through bindBetaActivity to setBetaActivity, which rebuilds the banner
 * rows inside one reused container placed at index 0 of this layout. Tapping a banner opens its
 * url through the app router or a web page and reports the click, and applyLightMode recolours the
 * banners after a theme change.
 */
package com.vallaren.cloud.main.myinfo

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseFragmentNew
import com.vallaren.cloud.bean.BetaActivityBean
import com.vallaren.cloud.databinding.MyInfoMainFooterLayoutBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppLinkRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil
import log.Logger2

class MyInfoFooterLayout : LinearLayout, View.OnClickListener {
    /**
     * Inflated on the first non-empty list and kept afterwards, even while detached, so later
     * binds reuse it.
     */
    private var betaContainer: LinearLayout? = null
    private lateinit var binding: MyInfoMainFooterLayoutBinding

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    companion object {
        fun bindBetaActivity(layout: MyInfoFooterLayout, activityBeanList: List<BetaActivityBean>?) {
            layout.setBetaActivity(activityBeanList)
        }
    }

    /**
     * 绑定内测活动列表
     */
    private fun setBetaActivity(activityList: List<BetaActivityBean>?) {
        if (activityList != null && activityList.isNotEmpty()) {
            val isDarkMode = ThemeManager.getInstance().isDarkMode()
            val container = betaContainer ?: LayoutInflater.from(context)
                .inflate(R.layout.myinfo_beat_activty_container, null) as LinearLayout
            betaContainer = container
            //删除多余的控件，否则重复添加相同的活动，导致内容重复显示
            while (container.childCount > 1) {
                container.removeViewAt(container.childCount - 1)
            }

            // Used as the row height: each banner is MATCH_PARENT wide and 90 dp tall, with a 10
            // dp gap above every row except the first.
            val srcWidth = DensityUtil.dp2px(context, 90F)
            val topMargin = DensityUtil.dp2px(context, 10F)

            val size = activityList.size
            for (i in 0 until size) {
                val beta = activityList[i]
                val betaView = LayoutInflater.from(context).inflate(R.layout.myinfo_beat_activty_item, null)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, srcWidth)
                if (i > 0) {
                    params.topMargin = topMargin
                }
                betaView.layoutParams = params
                // The bean is stored as the tag so onClick can recover it from the tapped view.
                betaView.tag = beta
                val img = betaView.findViewById(R.id.tvItemBeatActivityImg) as ImageView
                if (!TextUtils.isEmpty(beta.imageUrl)) {
                    // The image url asks for 1.2 times the row height in pixels; at a density of
                    // 3, 90 dp is 270 px and the request is for 324 px.
                    val nw = srcWidth * 1.2
                    val url = ImageUtils.buildImageUrlByHeight(beta.imageUrl, nw.toInt())
                    ImageLoader.getInstance().loadImage(context, url, img)
                }
                // Only dark mode sets a background here; in light mode the row keeps whatever
                // background the item layout defines.
                if (isDarkMode) {
                    betaView.setBackgroundResource(R.drawable.myinfo_hot_activity_bg_dark)
                }
                betaView.setOnClickListener(this)
                container.addView(betaView, params)
            }
            // Attached only once; on later binds the container is already in this layout and just
            // receives new rows.
            if (container.parent == null) {
                this.addView(container, 0)
            }
        } else {
            if (betaContainer != null) {
                val layout = betaContainer
                while (layout!!.childCount > 1) {
                    layout.removeViewAt(layout.childCount - 1)
                }
                // An empty or null list hides the banners by detaching the container while keeping
                // the reference for reuse.
                this.removeView(layout)
            }
        }
    }

    /**
     * 应用配色方案
     */
    fun applyLightMode(isLightMode: Boolean) {
        val betaLayout = betaContainer
        // Only FrameLayout children are recoloured, the same type check onClick uses for banner
        // rows; nothing happens unless at least one row follows child 0.
        if (betaLayout != null && betaLayout.childCount > 1) {
            val size = betaLayout.childCount
            var i = 0
            while (i < size) {
                val view = betaLayout.getChildAt(i)
                if (view is FrameLayout) {
                    view.setBackgroundResource(if (isLightMode) R.drawable.myinfo_hot_activity_bg_light else R.drawable.myinfo_hot_activity_bg_dark)
                }
                i++
            }
        }
    }

    override fun onClick(v: View?) {
        // A click is ignored, and not reported, when checkNetworkState is true, when the view is
        // not a FrameLayout carrying a BetaActivityBean, or when its url is empty.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (v is FrameLayout) {
            val obj = v.tag
            if (obj is BetaActivityBean) {
                val beta = obj
                if (TextUtils.isEmpty(beta.urlStr)) {
                    return
                }
                if (AppLinkRouter.shouldInterceptUrl(beta.urlStr)) {
                    //路由跳转
                    AppLinkRouter.openUri(context, beta.urlStr, "")
                } else {
                    ActivityNavigator.openWebPageWithTitle(context.applicationContext, beta.urlStr, beta.titleStr)
                }
                StatisticReporter.reportAdClick(beta.titleStr)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MyInfoMainFooterLayoutBinding.bind(this)
        binding.appVersionTv.text = context.getString(R.string.E6_1_Title_05_30)+" V" + DisplayViewUtils.getAppVersion()
    }

    fun clearBetaActivity() {
        setBetaActivity(null)
    }

    fun loadBetaActivities(host: BaseFragmentNew) {
        ServiceApiManager.getBetaActivityList(BetaActivityCallback(host, this))
    }

    class BetaActivityCallback(
        private val host: BaseFragmentNew,
        private val layout: MyInfoFooterLayout
    ) : RequestCallback<List<BetaActivityBean>>() {
        override fun onResult(result: ResultSupport<List<BetaActivityBean>>) {
            // Results that arrive after the host fragment is detached are dropped.
            if (!host.isAdded) return
            Logger2.info("MyInfoFooterLayout", "getBetaActivityList success")
            val list = result.data
            // A null or empty result leaves any banners already shown in place; only
            // clearBetaActivity removes them.
            if (!list.isNullOrEmpty()) {
                bindBetaActivity(layout, list)
            }
        }

        override fun onFailure(msg: String, status: Int) {
            Logger2.error("", "getBetaActivityList fail: $msg")
        }
    }
}
