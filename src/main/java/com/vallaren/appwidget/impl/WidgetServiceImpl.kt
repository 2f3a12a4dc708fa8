/*
 * ARouter provider contract through which widget providers hand off refreshing, tap handling and
 * add/remove statistics to an implementation looked up at runtime.
 */
package com.vallaren.appwidget.impl

import android.os.Bundle

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * <pre>
 *     desc   : 这个接口主要用作桌面组件点击事件的点击效果，供组件自己内部消化以及组件的刷新策略
 * </pre>
 */
interface WidgetServiceImpl : IProvider {

    fun refreshWidgets(widgetType: Int)


    fun handleIntent(widgetType: Int, bundle: Bundle? = null)

    /**
     * 统计“是否已添加组件”
     * @param isAdd boolean 是否添加
     */
    fun widgetStatistic(isAdd: Boolean, widgetSize: String, brandName: String = "")
}
