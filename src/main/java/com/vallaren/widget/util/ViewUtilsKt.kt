package com.vallaren.widget.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View

/**
 * 获取当前view的 LayoutInflater
 */
fun View.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(context);
}

/**
 * 隐藏控件
 */
fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

/**
 * 当前 view 是否显示；设置时通知View显示或隐藏
 */
@Deprecated(message = "请使用官方提供版本： androidx.core.view inline var View.isVisible: Boolean")
var View.isVisible: Boolean
    get() {
        return this.visibility == View.VISIBLE
    }
    set(value) {
        // Setting false uses GONE, so the view also gives up its layout space; INVISIBLE still
        // reads as not visible.
        this.visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * 获取 View.getContext() 对应的 Activity
 */
fun View.getActivity(): Activity? {
    var baseContext: Context? = this.context
    // Unwraps nested ContextWrapper layers until an Activity is found; an application or service
    // context ends with null.
    while (baseContext is ContextWrapper) {
        if (baseContext is Activity) {
            return baseContext
        }
        baseContext = baseContext.baseContext
    }
    return null
}

/**
 * The LayoutInflater of the view's context, as a property (the community views read it so).
 */
val View.layoutInflater: LayoutInflater
    @JvmName("layoutInflaterOf") get() = getLayoutInflater()

/**
 * The Activity the view's context belongs to, as a property; null outside an activity.
 */
val View.activity: Activity?
    @JvmName("activityOf") get() = getActivity()
