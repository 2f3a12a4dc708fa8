/*
 * 2x2 widget provider of type 1 that inflates a plain layout. It chooses the tablet or foldable
 * variant when the base class flags such a device, and it shares the INFO_SMALL action with type
 * 6.
 */
package com.vallaren.appwidget.widget

import android.content.Context
import android.widget.RemoteViews

import com.vallaren.blecarkey.R

class AppWidgetInfoSmall : AppWidgetProviderBase() {

    override fun getIntentAction(): String {
        return "niu.widget.INFO_SMALL"
    }

    override fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        isPadOrFold: Boolean
    ): RemoteViews {
        val layoutId = if (isPadOrFold) {
            R.layout.app_widget_info_small_pad
        } else {
            R.layout.app_widget_info_small
        }
        return RemoteViews(context.packageName, layoutId)
    }

    override fun getWidgetType(): Int {
        return 1
    }

    override fun getWidgetSize(): String {
        return "2x2"
    }

}
