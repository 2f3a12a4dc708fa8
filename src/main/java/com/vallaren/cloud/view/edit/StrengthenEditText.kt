/*
 * Extends AppCompatEditText with a clear button drawn as the end compound drawable: it shows while
 * the text is non-empty, and a tap on its area empties the field. At construction the view reads
 * any length limit already set by attributes. For plain password input it forces a limit of 16 and
 * a custom mask, then installs a single LengthFilter. onTextChanged, onTouchEvent and
 * showClearIcon use the end drawable slot as the only record of whether the button is visible.
 */
package com.vallaren.cloud.view.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R
import com.vallaren.utils.DensityUtil as DensityUtils
import log.Logger2

/**
 * 增强的EditText，集成了一下功能
 * 1、获取点清理按钮动态显隐功能
 * 2、获取输入框的最大限制长度
 */
class StrengthenEditText : AppCompatEditText {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    companion object {
        private const val TAG = "StrengthenEditText"
    }

    /** 清除按钮图标 */
    private var clearIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_input_clear)
    /**
     * Sizes are converted from dp to pixels. clearIconSize also sets the icon bounds, which a
     * drawable passed to setCompoundDrawablesRelative needs before it can be drawn.
     */
    private val clearIconSize = DensityUtils.dp2px(context, 16f)
    private val drawablePadding = DensityUtils.dp2px(context, 8f)
    private val paddingStart = DensityUtils.dp2px(context, 6f)

    init {
        clearIcon?.setBounds(0, 0, clearIconSize, clearIconSize)
        compoundDrawablePadding = drawablePadding
        // Adds to the existing left padding and sets the top, end and bottom padding to zero.
        setPaddingRelative(paddingStart + paddingLeft, 0, 0, 0)
        // 获取最大长度
        var maxLength = getMaxLength()
        // Matches only this exact flag combination; a password type with extra flags keeps its
        // original limit and mask.
        if (inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            // 密码类型限制最大长度为16，并替换密码遮罩字符
            maxLength = 16
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            }
            transformationMethod = PasswordMaskTransformation()
            showClearIcon(false)
        }
        Logger2.debug(TAG, "maxLength---$maxLength")
        // 未设置长度限制时不添加长度过滤器
        if (maxLength > 0) {
            // Assigning replaces the whole filter array, so any other filters set earlier are
            // dropped.
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        setBackgroundColor(Color.TRANSPARENT)
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 设置光标样式
            setTextCursorDrawable(R.drawable.shape_text_cursor_iblue)
        }
    }

    private fun showClearIcon(isShow: Boolean) {
        if (isShow) {
            setCompoundDrawablesRelative(null, null, clearIcon, null)
        } else {
            setCompoundDrawablesRelative(null, null, null, null)
        }
        invalidate()
    }

    /**
     * 获取EditText的最大长度，包括静态和动态设置的
     */
    private fun getMaxLength(): Int {
        // Stays 0 when no LengthFilter is found or reflection throws, and the caller treats 0 as
        // no limit.
        var maxLength = 0
        try {
            filters.forEach {
                val clazz = it::class.java
                if (clazz.name == "android.text.InputFilter\$LengthFilter") {
                    val fields = clazz.declaredFields
                    fields.forEach { field ->
                        if (field.name == "mMax") {
                            field.isAccessible = true
                            // If there are several LengthFilters, the last one scanned wins.
                            maxLength = field.get(it) as Int
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return maxLength
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // 更新清除按钮显示状态
        val shouldShow = !text.isNullOrEmpty()
        // Toggles only when the text moves between empty and non-empty, so typing more characters
        // does not reset the drawables.
        if (isClearIconShown() != shouldShow) {
            showClearIcon(shouldShow)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                // The tap area starts the icon width plus twice the padding in from the right
                // edge. For example, with a width of 300px, a 48px icon and 24px padding, any x of
                // 204 or more is a hit.
                if (compoundDrawablesRelative[2] != null && event.x >= (width - compoundDrawablesRelative[2]!!.bounds.width() - 2 * drawablePadding)) {
                    // 清空文本
                    setText("")
                    showClearIcon(false)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        Logger2.warn(TAG, "handler performClick warning")
        return super.performClick()
    }

    private fun isClearIconShown(): Boolean {
        return compoundDrawablesRelative[2] != null
    }
}
