/*
 * A text field with a transparent background that shows a clear icon at its end while it has focus
 * and holds text, and empties itself when that icon is tapped. The focus and text callbacks both
 * go through updateClearIcon, which sets or removes the end compound drawable. Whether that
 * drawable is present is the only state that hasClearIcon and the touch handler read. The icon is
 * loaded in init and swapped by setClearIconDark, and each time it gets fixed 16dp square bounds.
 */
package com.vallaren.cloud.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import log.Logger2
import com.vallaren.cloud.R
import com.vallaren.utils.DensityUtil as DensityUtils

/**
 *@description：自带清除按钮的输入框
 */
class ClearBtnEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    companion object {
        /**
         * Used only as the log tag in performClick.
         */
        private var tag = ClearBtnEditText::class.java.simpleName
    }

    // 清除按钮的图标
    private var clearIcon: Drawable?
    // 图标大小
    private val iconSize: Int = DensityUtils.dp2px(context, 16f)
    //边距
    private val iconPadding = DensityUtils.dp2px(context, 16f)

    /**
     * This runs after the property initializers above, so iconSize and iconPadding are already in
     * pixels here. The same padding value is used both as the gap between the text and the icon
     * and as the end padding.
     */
    init {
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_input_clear)
        // 设置图标的大小
        clearIcon?.setBounds(0, 0, iconSize, iconSize)
        // 设置图标的边距
        compoundDrawablePadding = iconPadding
        // 设置右边距
        setPaddingRelative(paddingStart, paddingTop, iconPadding, paddingBottom)
        // 设置透明背景
        setBackgroundColor(Color.TRANSPARENT)

    }

    /**
     * 修改为深色模式下的图标图标
     * @param isDark true 深色图标
     */
    fun setClearIconDark(isDark: Boolean) {
        // Only the field changes here; an icon already on screen stays the previous drawable until
        // updateClearIcon(true) runs again.
        clearIcon = if (isDark) {
            ContextCompat.getDrawable(context, R.drawable.ic_input_clear_dark)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_input_clear)
        }
        // Bounds are required because setCompoundDrawablesRelative draws a drawable at its
        // existing bounds, unlike the WithIntrinsicBounds variant.
        clearIcon?.setBounds(0, 0, iconSize, iconSize)
    }

    /**
     * 显示清除图标
     */
    fun updateClearIcon(isShow: Boolean) {
        // If clearIcon is null, showing it has the same effect as hiding it, and hasClearIcon
        // stays false.
        if (isShow) {
            setCompoundDrawablesRelative(null, null, clearIcon, null)
        } else {
            setCompoundDrawablesRelative(null, null, null, null)
        }
        invalidate()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // On gaining focus the icon follows whether text is present; losing focus always hides it.
        if (focused) {
            if (text.isNullOrEmpty()) {
                updateClearIcon(false)
            } else {
                updateClearIcon(true)
            }
        } else {
            updateClearIcon(false)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (text != null) {
            // Once the icon is shown, the hasClearIcon check skips setting the drawable again on
            // every keystroke; empty text or no focus hides it.
            if (text.isNotEmpty() && hasFocus()) {
                if (!hasClearIcon()) {
                    updateClearIcon(true)
                }
            } else {
                updateClearIcon(false)
            }
        } else {
            updateClearIcon(false)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                // The hit zone runs back from the view's right edge by the icon width plus two
                // paddings: with 16dp each that is 48dp, or 144px at density 3.
                if (compoundDrawablesRelative[2] != null && event.x >= width - compoundDrawablesRelative[2].bounds.width() - iconPadding * 2) {
                    // Setting empty text also runs onTextChanged, which hides the icon too.
                    setText("")
                    updateClearIcon(false)
                    // The click is performed here because the base handler, which performs it on
                    // release, does not see this consumed tap.
                    performClick()
                    return true
                }
            }
        }


        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        Logger2.log(tag, "handler performClick warning")
        return super.performClick()
    }

    /**
     * 是否有清除图标
     */
    private fun hasClearIcon(): Boolean {
        // Index 2 of the relative drawables is the end slot, which is the one updateClearIcon
        // fills.
        return compoundDrawablesRelative[2] != null
    }

    private val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Each id is looked up once and the hit is kept; misses are not stored, so they are searched
     * again on every call until clearViewCache empties the map.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
