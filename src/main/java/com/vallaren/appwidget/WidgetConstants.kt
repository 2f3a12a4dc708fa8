/*
 * Option keys, intent action strings, widget size labels and a brand name, shared by the widget
 * code as plain string constants.
 */
package com.vallaren.appwidget

object WidgetConstants {
    /*************************************************/
    /**********************常量********************************/
    /*************************************************/
    const val OPTION_POWER = "opt_power"
    const val OPTION_ALARM = "opt_alarm"
    const val OPTION_CONS = "opt_cons"
    const val OPTION_LOCK = "opt_lock"
    const val OPTION_MAP = "opt_map"
    const val FORM_WIDGET = "formWidget"

    /**
     * The five action strings share one prefix and name info, combined info-and-map, and map
     * widgets in small and large forms.
     */
    const val ACTION_INFO_SMALL = "niu.widget.INFO_SMALL"
    const val ACTION_INFO_LARGE = "niu.widget.INFO_LARGE"
    const val ACTION_INFO_AND_MAP = "niu.widget.INFO_AND_MAP"
    const val ACTION_MAP_SMALL = "niu.widget.MAP_SMALL"
    const val ACTION_MAP_LARGE = "niu.widget.MAP_LARGE"

    /**
     * Size labels are plain text, and the two map variants reuse the 2x2 and 4x2 text with a MAP
     * suffix.
     */
    const val SIZE_2X2 = "2x2"
    const val SIZE_4X2 = "4x2"
    const val SIZE_4X4 = "4x4"
    const val SIZE_2X2_MAP = "2x2MAP"
    const val SIZE_4X2_MAP = "4x2MAP"
    const val BRAND_HONOR = "honor"
}
