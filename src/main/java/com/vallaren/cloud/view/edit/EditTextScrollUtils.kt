@file:JvmName("EditTextScrollUtils")

package com.vallaren.cloud.view.edit

import android.widget.EditText

/**
 * 判断 EditText 是否有更多内容可以滚动
 *
 * 此函数通过比较视图的滚动位置和布局高度与视图可见区域高度来判断内容是否可以滚动
 *
 * @param editText 要判断其滚动状态的 EditText 视图
 * @return 如果视图内容可以滚动返回 true，否则返回 false
 */
fun canScroll(editText: EditText): Boolean {
    val scrollY: Int = editText.scrollY
    // The view must be laid out because layout is read directly. E.g. 500 - (200 - 20) = 320.
    val range: Int = editText.layout.height - (editText.height - editText.compoundPaddingTop)
    if (range == 0) return false
    return scrollY > 0 || scrollY < range - 1
}
