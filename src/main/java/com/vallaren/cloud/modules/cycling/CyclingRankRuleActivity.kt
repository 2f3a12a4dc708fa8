/*
 * Shows the cycling-ranking rules page. initViews overrides the base activity's title bar with a
 * light background, no divider, a gray back icon and light-theme text color, and the layout and
 * title come from resources.
 */
package com.vallaren.cloud.modules.cycling

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.utils.DisplayViewUtils
import android.view.View

/**
 * 骑行排行规则
 */
class CyclingRankRuleActivity : BaseActivityNew() {

    override fun initViews() {
        super.initViews()
        showTitleBarDivider(false)
        findViewById<View>(R.id.base_titleBarLayout)
            .setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.app_bg_light))
        setTitleBarLeftIcon(R.mipmap.icon_back_gray)
        setTitleBarTextColor(DisplayViewUtils.getColorCompat(this, R.color.light_text_color))
    }

    override fun getContentView(): Int {
        // The status bar style is applied when the base asks for the layout id, before the content
        // layout is returned.
        applyStatusBarStyle()
        return R.layout.cycling_rank_rule_activity
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.B_60_C_24)
    }
}
