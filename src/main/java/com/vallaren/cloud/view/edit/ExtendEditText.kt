/*
 * Builds a horizontal row holding an optional prefix view, inflated from a layout resource,
 * followed by a StrengthenEditText that takes all remaining width. The resource IDs are read from
 * the ExtendEditText styleable when the view is constructed, and callers reach the inner field
 * only through setTextChangedWatch.
 */
package com.vallaren.cloud.view.edit

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.vallaren.cloud.R

/**
 * 扩展型的输入框
 * 前缀布局 占位
 */
class ExtendEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {
    companion object {
        const val TAG = "ExtendEditText"
    }

    private val editText = StrengthenEditText(context)

    /** 前缀布局资源ID */
    private var prefixLayoutId: Int?
    /** 后缀布局资源ID */
    private var suffixLayoutId: Int?

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtendEditText)
        // -1 is returned when the attribute is absent, and the check below then skips inflating a
        // prefix.
        prefixLayoutId = typedArray.getResourceId(1, -1)
        suffixLayoutId = typedArray.getResourceId(0, -1)
        setHorizontalGravity(Gravity.NO_GRAVITY)
        gravity = Gravity.CENTER

        if (prefixLayoutId != -1) {
            val prefixView = View.inflate(context, prefixLayoutId!!, null)
            addView(prefixView)
        }

        // Zero width with weight 1 makes the field fill whatever space the prefix leaves.
        val editextLayoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        editText.layoutParams = editextLayoutParams
        addView(editText)

        typedArray.recycle()
    }

    /**
     * 设置输入框文本变化监听器
     *
     * 此函数用于为内部的输入框添加文本变化监听器,以便在文本发生变化时做出相应的处理
     *
     * @param textWatcher TextWatcher接口的实现实例,用于接收文本变化的回调
     */
    fun setTextChangedWatch(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }
}
