/*
 * Ranking card that shows the user's mileage rank in the shared child card layout and opens the
 * cycling ranking screen on tap. showRank caps numeric ranks of 200 or more at "199+" and keeps
 * the raw value in lastRank. applyColorMode replays lastRank after a theme change, and bindCarInfo
 * and release clear it. Whenever NiuStatusManager reports the service available, the message text
 * is blanked instead.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.StringUtils

/**
 * 排行榜卡片
 */
class NiuStateCardRankingListView @JvmOverloads constructor(
    context: Context
): NiuStateCardChildCardView(context, "CARD_0009") {
    /**
     * Backs findCachedViewById. Ids with no matching view are not stored.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private var lastRank: String = ""

    init {
        val childView = LayoutInflater.from(context).inflate(R.layout.niu_state_card_child_simple_layout, this)
        bindViews(childView)
        // Pushes the icon down by 4dp. The cast requires the icon's layout params to be margin
        // params.
        this.niuStateCardIcon?.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DensityUtil.dp2px(context, 4f)
        }
    }

    override fun onCardClick(v: View) {
        val sn = CarShareStore.getInstance().getSn()
        ActivityNavigator.openCyclingRanking(context, sn)
        val carBean = CarManager.getInstance().getCarBySn(sn)
        // Reporting the click needs the car bean; a missing sku or sn becomes an empty string.
        // With no bean, only the navigation happens.
        if(carBean != null)
            StatisticReporter.reportCityRankClick(carBean.skuName?:"", carBean.sn?:"")
    }

    override fun bindCarInfo(carManageBean: CarManageBean?): Boolean {
        // A true result from the parent resets the remembered rank. This override itself always
        // returns false.
        if (super.bindCarInfo(carManageBean)) {
            lastRank = ""
        }
        return false
    }

    override fun release() {
        super.release()
        lastRank = ""
    }

    override fun isDimmable(): Boolean = false

    override fun dimIfDisabled() {
        super.dimIfDisabled()
        // When the service is available, the message is emptied after the parent has dimmed the
        // card.
        if(NiuStatusManager.getInstance().isServiceAvailable()) {
            niuStateCardMessageTv?.text = ""
        }
    }

    override fun applyColorMode(isLight: Boolean) {
        super.applyColorMode(isLight)
        setDescMessageTextColor(isLight)
        // Replays the remembered rank so the text is rendered again after the color change.
        showRank(lastRank)
    }

    fun showRank(userMileageLastRank: String = "") {
        var rank = userMileageLastRank
        if(NiuStatusManager.getInstance().isServiceAvailable()) {
            niuStateCardMessageTv?.text = ""
            return
        }
        // lastRank stores the raw input, not the capped text, and is left unchanged when the
        // service is available.
        lastRank = rank
        if (TextUtils.isEmpty(rank)) niuStateCardMessageTv?.text = ""
        else {
            // For example, "250" becomes "199+", while "15" is shown as given.
            if (StringUtils.parseInt(rank) >= 200) rank = "199+"
            niuStateCardMessageTv?.text = rank
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedViewById(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

}
