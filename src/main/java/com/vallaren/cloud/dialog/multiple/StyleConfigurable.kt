package com.vallaren.cloud.dialog.multiple

import android.graphics.Typeface
import androidx.annotation.ColorRes

/**
 * - 样式接口类
 */
interface StyleConfigurable<T> {
    /**
     * 加粗标题
     */
    fun setTitleBold(bold: Boolean): T?

    /**
     * 标题颜色
     */
    fun setTitleColor(color: Int)

    /**
     * 标题颜色
     */
    fun setTitleColorRes(@ColorRes color: Int): T?

    /**
     * 标题字号
     */
    fun setTitleSize(size: Float)

    /**
     * 标题字体
     */
    fun setTitleTypeface(typeFace: Typeface?): T?

    /**
     * 描述是否显示
     */
    fun setDescVisibility(visible: Int): T?

    /**
     * 分割线颜色
     */
    fun setDividerColor(color: Int): T?

    /**
     * 加粗描述
     */
    fun setDescBold(bold: Boolean): T?

    /**
     * 描述颜色
     */
    fun setDescColor(color: Int): T?

    /**
     * 描述颜色
     */
    fun setDescColorRes(@ColorRes color: Int): T?

    /**
     * 描述字号
     */
    fun setDescSize(size: Float): T?

    /**
     * 描述字体
     */
    fun setDescTypeface(typeFace: Typeface?): T?
}
