/*
 * 4x2 widget provider of type 7. It answers the same INFO_LARGE action as type 2 but inflates one
 * layout for every device and ignores isPadOrFold.
 */
package com.vallaren.appwidget.widget

import android.content.Context
import android.widget.RemoteViews

import com.vallaren.blecarkey.R

/**
 * <pre>
 *     desc   : 普通的4x2仪表盘按钮组件
 * </pre>
 */
class AppWidgetInfoLargeComm : AppWidgetProviderBase() {

    override fun getIntentAction(): String {
        return "niu.widget.INFO_LARGE"
    }

    override fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        isPadOrFold: Boolean
    ): RemoteViews {
        return RemoteViews(context.packageName, R.layout.app_widget_info_large_comm)
    }

    override fun getWidgetType(): Int {
        return 7
    }

    override fun getWidgetSize(): String {
        return "4x2"
    }

}
