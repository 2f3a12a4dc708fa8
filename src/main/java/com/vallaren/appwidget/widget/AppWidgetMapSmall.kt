/*
 * 2x2 map widget provider of type 4. It reports size 2x2MAP for statistics, inflates one layout on
 * every device, and its clicks carry the MAP_SMALL action.
 */
package com.vallaren.appwidget.widget

import android.content.Context
import android.widget.RemoteViews

import com.vallaren.blecarkey.R

class AppWidgetMapSmall : AppWidgetProviderBase() {

    override fun getIntentAction(): String {
        return "niu.widget.MAP_SMALL"
    }

    override fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        isPadOrFold: Boolean
    ): RemoteViews {
        return RemoteViews(context.packageName, R.layout.app_widget_map_small)
    }

    override fun getWidgetType(): Int {
        return 4
    }

    override fun getWidgetSize(): String {
        return "2x2MAP"
    }

}
