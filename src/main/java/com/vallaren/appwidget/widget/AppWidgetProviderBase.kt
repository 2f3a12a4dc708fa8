/*
 * Shared base for the home-screen widget providers: it draws widgets, routes taps and reports
 * add/remove events, leaving layout, action, type and size to subclasses. All service work is
 * gated on WidgetCardPrefs.isCarWidget. When that is false, updates draw nothing and a matching
 * tap opens the app through the LAUNCH action. Every call to WidgetServiceImpl goes through
 * ARouter inside a try, so a missing or failing provider is only logged.
 */
package com.vallaren.appwidget.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews

import com.alibaba.android.arouter.launcher.ARouter
import com.vallaren.appwidget.BatteryWidgetRenderer
import com.vallaren.appwidget.WidgetCardPrefs
import com.vallaren.appwidget.WidgetViewUpdater
import com.vallaren.appwidget.impl.WidgetServiceImpl
import log.Logger2

abstract class AppWidgetProviderBase : AppWidgetProvider() {

    /**
     * The class literal is fixed, so every subclass logs under AppWidgetProviderBase and not its
     * own name.
     */
    protected val tag: String = AppWidgetProviderBase::class.java.simpleName

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Logger2.log(tag, "onAppWidgetOptionsChanged")
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Logger2.log(tag, "onDisabled")
        // Removal of the last instance is reported only in car widget mode, with a fixed brand
        // string.
        if (WidgetCardPrefs.isCarWidget) {
            try {
                ARouter.getInstance().navigation(WidgetServiceImpl::class.java)
                    .widgetStatistic(
                        false,
                        getWidgetSize(),
                        "honor"
                    )
            } catch (ex: Exception) {
                Logger2.logException(ex)
            }
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Logger2.log(tag, "onEnabled")
        if (WidgetCardPrefs.isCarWidget) {
            try {
                ARouter.getInstance().navigation(WidgetServiceImpl::class.java)
                    .widgetStatistic(
                        true,
                        getWidgetSize(),
                        "honor"
                    )
            } catch (ex: Exception) {
                Logger2.logException(ex)
            }
        }
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive runs first so the platform's update, enable and disable dispatch still
        // happens; custom actions fall through to the check below.
        super.onReceive(context, intent)
        Logger2.log(tag, "onReceive action=${intent?.action}")

        // Only this subclass's own action is handled, and any other action stops here after super.
        if (getIntentAction() == intent?.action) {
            if (!WidgetCardPrefs.isCarWidget) {
                //走桌面启动逻辑
                val launchIntent = Intent("com.vallaren.app.LAUNCH")
                // NEW_TASK is needed because a receiver Context is not an Activity.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(launchIntent)
            } else {
                try {
                    // The widget type, not the action, tells the service which widget was tapped,
                    // since for example types 3 and 8 share one action.
                    ARouter.getInstance().navigation(WidgetServiceImpl::class.java)
                        .handleIntent(getWidgetType(), intent?.extras)
                } catch (ex: Exception) {
                    Logger2.logException(ex)
                }
            }
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray
    ) {
        Logger2.log(tag, "onUpdate")
        // A null context or manager, or car mode off, skips drawing entirely.
        if (context != null && appWidgetManager != null && WidgetCardPrefs.isCarWidget) {
            val isPadOrFold = BatteryWidgetRenderer.isTablet(context)
            for (appWidgetId in appWidgetIds) {
                val views = createRemoteViews(context, appWidgetId, isPadOrFold)
                // Click intents must be attached before updateAppWidget pushes the views.
                WidgetViewUpdater.setClickIntents(context, views, getWidgetType())
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
            try {
                // Refresh is requested once per batch, after all ids are drawn, keyed by widget
                // type.
                ARouter.getInstance().navigation(WidgetServiceImpl::class.java)
                    .refreshWidgets(getWidgetType())
            } catch (ex: Exception) {
                Logger2.logException(ex)
            }
        }
    }

    /**
     * 生成组件布局
     * @param context Context
     * @param appWidgetId Int
     * @param isPadOrFold Boolean
     * @return RemoteViews
     */
    protected abstract fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        isPadOrFold: Boolean
    ): RemoteViews

    /**
     * onReceive compares incoming broadcasts against this action string, and several subclasses
     * return the same value.
     */
    protected abstract fun getIntentAction(): String

    /**
     * 获取组件类型
     * @return Int
     */
    protected abstract fun getWidgetType(): Int

    /**
     * 组件尺寸
     * @return String 如：4x2
     */
    protected abstract fun getWidgetSize(): String
}
