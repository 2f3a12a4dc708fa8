/*
 * 2x2 map widget provider of type 9 that shares the MAP_SMALL action with type 4. Each time it
 * builds views, it rounds and scales a bundled map image into the layout.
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
 *     desc   : 普通的2x2地图按钮组件
 * </pre>
 */
class AppWidgetMapSmallComm : AppWidgetProviderBase() {

    override fun getIntentAction(): String {
        return "niu.widget.MAP_SMALL"
    }

    override fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        isPadOrFold: Boolean
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.app_widget_map_small_comm)
        // The decode runs once per widget id, so a batch of n ids decodes the drawable n times.
        val ivMapBitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.icon_app_widget_map_small
        )
        // The radius is 12dp in pixels, e.g. 24px at density 2.
        val newMapBitmap = BatteryWidgetRenderer.roundCorners(ivMapBitmap, DensityUtil.dp2pxFloat(context, 12f))
        views.setImageViewBitmap(R.id.ivMap, BitmapScaler.scaleDownBitmap(newMapBitmap))
        return views
    }

    override fun getWidgetType(): Int {
        return 9
    }

    override fun getWidgetSize(): String {
        return "2x2MAP"
    }

}
