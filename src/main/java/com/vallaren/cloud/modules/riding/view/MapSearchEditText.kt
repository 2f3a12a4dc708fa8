package com.vallaren.cloud.modules.riding.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R
import com.vallaren.utils.DensityUtil
import log.Logger2

class MapSearchEditText : AppCompatEditText {

    private var clearIcon: Drawable?
    private val iconSize: Int
    private val iconPadding: Int

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Sets up a 16 dp clear icon, 16 dp end padding and a transparent background for both
     * constructors.
     */
    init {
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_input_clear)
        iconSize = DensityUtil.dp2px(context, 16.0f)
        iconPadding = DensityUtil.dp2px(context, 16.0f)
        clearIcon?.setBounds(0, 0, iconSize, iconSize)
        compoundDrawablePadding = iconPadding
        setPaddingRelative(0, 0, iconPadding, 0)
        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun updateClearIcon(isShow: Boolean) {
        if (isShow) {
            setCompoundDrawablesRelative(null, null, clearIcon, null)
        } else {
            setCompoundDrawablesRelative(null, null, null, null)
        }
        invalidate()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (text == null) {
            updateClearIcon(false)
            return
        }
        // The icon is only added when it is missing, so ordinary typing does not reset the
        // drawables each time.
        if (text.isNotEmpty()) {
            if (!hasClearIcon()) {
                updateClearIcon(true)
            }
        } else {
            updateClearIcon(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // The press is left to the base handler, which performs the click on release.
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_UP -> {
                // Treats a touch as hitting the clear icon when x is within the icon width plus
                // twice the padding of the view's right edge. For example, 16 dp + 32 dp means the
                // last 48 dp.
                if (compoundDrawablesRelative[2] != null &&
                        event.x >= width - compoundDrawablesRelative[2].bounds.width() - iconPadding * 2) {
                    setText("")
                    updateClearIcon(false)
                    // Calls performClick so accessibility click handling still runs when the clear
                    // tap is consumed here.
                    performClick()
                    // Consumes the touch so the clear tap does not also move the cursor.
                    return true
                }
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }

    private fun hasClearIcon(): Boolean {
        // Index 2 is the end drawable, the only slot this view ever sets.
        return compoundDrawablesRelative[2] != null
    }

    override fun performClick(): Boolean {
        Logger2.debug(TAG, "handler performClick warning")
        return super.performClick()
    }

    companion object {
        private const val TAG = "MapSearchEditTextTag"
    }
}
