/*
 * 2x2 widget provider of type 6 that shares the INFO_SMALL action with type 1 and inflates one
 * layout for every device. When a widget is resized and debug logging is on, it logs the size
 * range the host reports.
 */
package com.vallaren.appwidget.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews

import com.vallaren.blecarkey.R
import log.Logger2

/**
 * <pre>
 *     desc   : 普通的2x2仪表盘按钮组件
 * </pre>
 */
class AppWidgetInfoSmallComm : AppWidgetProviderBase() {


    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Sizes are read only when Logger2.isDebug() is true; otherwise only the base class log
        // line is written.
        if (Logger2.isDebug()) {
            Logger2.logDebug(tag, "onAppWidgetOptionsChanged id=$appWidgetId opt=$newOptions")
            // With null options each value is null, and a key missing from a non-null bundle reads
            // as 0.
            val maxH = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
            val maxW = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            val minH = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            val minW = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            Logger2.logDebug(tag, "maxH${maxH} maxW=${maxW} minH=${minH} minW=${minW}")
        }

    }

    override fun getIntentAction(): String {
        return "niu.widget.INFO_SMALL"
    }

    override fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        isPadOrFold: Boolean
    ): RemoteViews {
        return RemoteViews(context.packageName, R.layout.app_widget_info_small_comm)
    }

    override fun getWidgetType(): Int {
        return 6
    }

    override fun getWidgetSize(): String {
        return "2x2"
    }

}
