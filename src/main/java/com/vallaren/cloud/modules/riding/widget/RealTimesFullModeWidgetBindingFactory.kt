package com.vallaren.cloud.modules.riding.widget

import com.vallaren.cloud.databinding.LinkRidingRealTimesFullModeWidgetBinding

/**
 * Lambda that binds the layout to an already-inflated widget, so it is called after the children
 * exist.
 */
internal class RealTimesFullModeWidgetBindingFactory(
    private val widget: RealTimesFullModeWidget
) : () -> LinkRidingRealTimesFullModeWidgetBinding {

    override fun invoke(): LinkRidingRealTimesFullModeWidgetBinding {
        return LinkRidingRealTimesFullModeWidgetBinding.bind(widget)
    }
}
