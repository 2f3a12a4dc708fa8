/*
 * 4x2 map widget provider of type 10 that shares the MAP_LARGE action with type 5. Each time it
 * builds views, it puts a rounded, scaled copy of a bundled map image into the layout.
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
 *     desc   : 普通的4x2地图按钮组件
 * </pre>
 */
class AppWidgetMapLargeComm : AppWidgetProviderBase() {


    override fun getIntentAction(): String {
        return "niu.widget.MAP_LARGE"
    }

    override fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        isPadOrFold: Boolean
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.app_widget_map_large_comm)
        val ivMapBitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.icon_app_widget_map_large
        )
        // This uses roundCorners rather than the roundCornersClipped call of the 4x4 variant, with
        // the same 12dp radius.
        val newMapBitmap = BatteryWidgetRenderer.roundCorners(ivMapBitmap, DensityUtil.dp2pxFloat(context, 12f))
        // The RemoteViews carries the scaled bitmap, not the rounded one.
        views.setImageViewBitmap(R.id.ivMap, BitmapScaler.scaleDownBitmap(newMapBitmap))
        return views
    }

    override fun getWidgetType(): Int {
        return 10
    }

    override fun getWidgetSize(): String {
        return "4x2MAP"
    }

}
