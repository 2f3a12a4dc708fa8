/*
 * An entry with no extra content: setupContentView adds nothing to the base item's layout.
 */
package com.vallaren.cloud.modules.zone.view.dynamic

import android.content.Context
import android.util.AttributeSet

class ZoneDynamicNoLinkItem : ZoneBaseDynamicItem {
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun setupContentView() {
        // 无链接内容，不需要额外视图
    }
}
