/*
 * Widget provider of type 3 and size 4x4 that inflates a plain layout. It picks the tablet or
 * foldable variant when the base class reports such a device.
 */
package com.vallaren.appwidget.widget

import android.content.Context
import android.widget.RemoteViews

import com.vallaren.blecarkey.R

class AppWidgetInfoAndMap : AppWidgetProviderBase() {

    override fun getIntentAction(): String {
        return "niu.widget.INFO_AND_MAP"
    }

    override fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        isPadOrFold: Boolean
    ): RemoteViews {
        // isPadOrFold comes from the base onUpdate, which works it out once per update batch.
        val layoutId = if (isPadOrFold) {
            R.layout.app_widget_info_and_map_pad
        } else {
            R.layout.app_widget_info_and_map
        }
        return RemoteViews(context.packageName, layoutId)
    }

    override fun getWidgetType(): Int {
        return 3
    }

    override fun getWidgetSize(): String {
        return "4x4"
    }
}
