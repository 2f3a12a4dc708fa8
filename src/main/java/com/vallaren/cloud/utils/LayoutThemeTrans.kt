/*
 * Recolors existing views for a dark theme. One entry point paints a root view, a list of child
 * views and an optional caller-chosen set with colors passed in as arguments. The other walks a
 * LinearLayout of rows, takes its colors and a background drawable from app resources, and styles
 * ButtonLayout rows, TextViews and one level of nested LinearLayouts. Nothing is stored between
 * calls; each call rewrites colors only on the views it is given.
 */
package com.vallaren.cloud.utils

import com.vallaren.cloud.utils.DisplayViewUtils

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.view.ButtonLayout
import log.Logger2

class LayoutThemeTrans {
    /**
     * Members are called on the class name, as in LayoutThemeTrans.applyDarkMode(root, title),
     * with no instance needed.
     */
    companion object {
        /**
         * 应用黑暗模式颜色到根布局和子视图
         * @param rootView 根布局视图
         * @param views 子视图列表
         * @param rootDarkColor 根布局黑暗模式背景颜色 默认 222222
         * @param darkColor 子视图黑暗模式背景颜色 默认 292929
         * @param darkTextColor 文本视图黑暗模式文本颜色 默认 d4d4d4
         */
        fun applyDarkModeColors(
            rootView: View?, vararg views: View,
            rootDarkColor: Int = Color.parseColor("#222222"),
            darkColor: Int = Color.parseColor("#292929"),
            darkTextColor: Int = Color.parseColor("#d4d4d4"),
            manualRefresh: (views: Array<View>, color: Int) -> Unit = { v, c ->
                v.forEach { view ->
                    view.setBackgroundColor(c)
                }
            },
            manualRefreshViews: Array<View>? = null,
            manualRefreshColor: Int? = null
        ) {
            // 应用黑暗模式颜色到根布局
            rootView?.setBackgroundColor(rootDarkColor)

            // A TextView, including subclasses such as Button, gets only its text color changed
            // and keeps its background; every other view gets only its background set to
            // darkColor.
            views.forEach { view ->
                when (view) {
                    is TextView -> {
                        // 应用文本颜色黑暗模式
                        view.setTextColor(darkTextColor)
                    }

                    else -> {
                        // 应用子视图背景颜色黑暗模式
                        view.setBackgroundColor(darkColor)
                    }
                }
            }

            // 手动处理需要特殊刷新的视图颜色黑暗模式
            manualRefreshViews?.let { manualViews ->
                manualRefreshColor?.let { refreshColor ->
                    manualRefresh(manualViews, refreshColor)
                }
            }
        }

        // 只应用根布局、子视图背景和文本颜色，不做手动刷新
        fun applyDarkMode(
            rv: View?, vararg vs: View,
            rdc: Int = Color.parseColor("#222222"),
            dc: Int = Color.parseColor("#292929"),
            dtc: Int = Color.parseColor("#d4d4d4")
        ) {
            // The spread operator passes the vararg on as separate views; manualRefreshViews and
            // manualRefreshColor keep their null defaults, so the manual refresh step never runs
            // from here.
            applyDarkModeColors(rv, *vs, rootDarkColor = rdc, darkColor = dc, darkTextColor = dtc)
        }

        fun applyDarkModeToLayout(layout: LinearLayout) {
            val lineColor = DisplayViewUtils.getColorCompat(layout.context, R.color.color_222222)
            // This is a drawable resource id rather than a color, so it is later applied with
            // setBackgroundResource, not setBackgroundColor.
            val layoutBg = R.drawable.rect_303133_r10
            val rightTextColor = DisplayViewUtils.getColorCompat(layout.context, R.color.main_grey_txt_color)
            val textColor = DisplayViewUtils.getColorCompat(layout.context, R.color.dark_text_color)
            applyLayoutColors(layout,lineColor,layoutBg,rightTextColor,textColor)
        }


        /**
         * Styles each direct child of linN by its type; lineColor serves both as the row divider
         * color and as the background of any child that is not a ButtonLayout, TextView or
         * LinearLayout.
         */
        private fun applyLayoutColors(
            linN: LinearLayout,
            lineColor: Int,
            layoutBg: Int,
            rightTextColor: Int,
            textColor: Int
        ) {
            linN.apply {
                for (index in 0..childCount) {
                    when (val childAt = getChildAt(index)) {
                        is ButtonLayout -> {
                            childAt.setLeftTextColor(textColor)
                            childAt.setRightTextColor(rightTextColor)
                            childAt.setBackgroundResource(layoutBg)
                            childAt.bottomLine.setBackgroundColor(lineColor)
                            // Unqualified inside apply, so this sets the background of linN
                            // itself, not of the row.
                            setBackgroundResource(layoutBg)
                            // The last row hides its divider so no line is drawn below the final
                            // item; with 3 children, only index 2 loses its bottomLine.
                            if (index==childCount-1){
                                childAt.bottomLine.visibility = View.GONE
                            }
                            // Swaps the row's right arrow for the dark variant; nested rows below
                            // get the same icon.
                            childAt.setRightIconRes(R.drawable.ic_arrow_right_dark)
                        }

                        is TextView -> {
                            childAt.setTextColor(textColor)
                        }

                        is LinearLayout -> {
                            // Only one level of nesting is handled; children of this inner layout
                            // that are themselves LinearLayouts are not visited.
                            childAt.setBackgroundResource(layoutBg)
                            // 处理嵌套一层的子布局
                            for (childIndex in 0..childAt.childCount) {
                                when (val child = childAt.getChildAt(childIndex)) {
                                    is TextView -> {
                                        child.setTextColor(textColor)
                                    }

                                    is ButtonLayout -> {
                                        child.setLeftTextColor(textColor)
                                        child.setRightTextColor(rightTextColor)
                                        child.bottomLine.setBackgroundColor(lineColor)
                                        child.setBackgroundResource(layoutBg)
                                        child.setRightIconRes(R.drawable.ic_arrow_right_dark)
                                        // Same last-row rule as above, measured against the inner
                                        // layout's own child count.
                                        if (childIndex == childAt.childCount - 1) {
                                            child.bottomLine.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            childAt?.let {
                                Logger2.log("tag_aaa", "childCount4: $index")
                                // Any other view type gets the divider color as its whole
                                // background.
                                it.setBackgroundColor(lineColor)
                            }
                        }
                    }

                }
            }
        }
    }
}
