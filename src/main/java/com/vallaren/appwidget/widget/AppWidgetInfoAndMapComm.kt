/*
 * 4x4 widget provider of type 8. It shares its click action with type 3, uses one layout for every
 * device and fills its map image each time it builds views.
 */
package com.vallaren.appwidget.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.RemoteViews

import com.vallaren.appwidget.BatteryWidgetRenderer
import com.vallaren.appwidget.BitmapScaler
import com.vallaren.blecarkey.R
import com.vallaren.utils.DensityUtil

/**
 * <pre>
 *     desc   : 普通的4x4仪表盘按钮组件
 * </pre>
 */
class AppWidgetInfoAndMapComm : AppWidgetProviderBase() {

    override fun getIntentAction(): String {
        return "niu.widget.INFO_AND_MAP"
    }

    override fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        isPadOrFold: Boolean
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.app_widget_info_and_map_comm)
        // The drawable is decoded anew on every createRemoteViews call, so each widget id in a
        // batch gets its own bitmap.
        val ivMapBitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.icon_app_widget_map_info_map
        )
        // Corners are rounded with a 12dp radius converted to pixels, e.g. 36px at density 3.
        val newMapBitmap =
            BatteryWidgetRenderer.roundCornersClipped(ivMapBitmap, DensityUtil.dp2pxFloat(context, 12f), true)
        views.setImageViewBitmap(R.id.ivMap, BitmapScaler.scaleDownBitmap(newMapBitmap))
        return views
    }

    override fun getWidgetType(): Int {
        return 8
    }

    override fun getWidgetSize(): String {
        return "4x4"
    }
}
