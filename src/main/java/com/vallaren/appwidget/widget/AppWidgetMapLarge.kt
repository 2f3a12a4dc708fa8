/*
 * 4x2 map widget provider of type 5. It reports size 4x2MAP for statistics, inflates a single
 * layout on every device, and its clicks carry MAP_LARGE.
 */
package com.vallaren.appwidget.widget

import android.content.Context
import android.widget.RemoteViews

import com.vallaren.blecarkey.R

class AppWidgetMapLarge : AppWidgetProviderBase() {

    override fun getIntentAction(): String {
        return "niu.widget.MAP_LARGE"
    }

    override fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        isPadOrFold: Boolean
    ): RemoteViews {
        return RemoteViews(context.packageName, R.layout.app_widget_map_large)
    }

    override fun getWidgetType(): Int {
        return 5
    }

    override fun getWidgetSize(): String {
        return "4x2MAP"
    }

}
