/*
 * 4x2 widget provider of type 2 that inflates a plain layout. It uses the tablet or foldable
 * variant when the base class flags such a device, and its clicks carry the INFO_LARGE action.
 */
package com.vallaren.appwidget.widget

import android.content.Context
import android.widget.RemoteViews

import com.vallaren.blecarkey.R

class AppWidgetInfoLarge : AppWidgetProviderBase() {

    override fun getIntentAction(): String {
        return "niu.widget.INFO_LARGE"
    }

    override fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        isPadOrFold: Boolean
    ): RemoteViews {
        val layoutId = if (isPadOrFold) {
            R.layout.app_widget_info_large_pad
        } else {
            R.layout.app_widget_info_large
        }
        return RemoteViews(context.packageName, layoutId)
    }

    override fun getWidgetType(): Int {
        return 2
    }

    override fun getWidgetSize(): String {
        return "4x2"
    }

}
