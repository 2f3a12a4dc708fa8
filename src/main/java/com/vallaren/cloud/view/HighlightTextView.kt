/*
 * A text view with helpers that style part or all of a given string and then set it as the text.
 * highlightBold and highlightTextColor style only the first occurrence of part; when part is
 * absent the string is set without styling. setColoredText and setTextBold style the whole string
 * through TextFormatter.
 */
package com.vallaren.cloud.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.vallaren.cloud.utils.TextFormatter

class HighlightTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, def: Int) : super(context, attrs, def)

    /**
     * 高亮某一段文字,加粗效果
     */
    fun highlightBold(text: String, part: String) {
        val i = text.indexOf(part)
        val spannable = SpannableString(text)
        // indexOf gives the first match only. Example: text "Total 42" with part "42" gives i = 6
        // and a span over 6 to 8. The exclusive-exclusive flag keeps the span from growing over
        // text inserted at either end.
        if (i > -1) {
            val boldSpan = StyleSpan(Typeface.BOLD)
            spannable.setSpan(boldSpan, i, i + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(spannable)
    }

    /**
     * 高亮某一段文字, 修改文字颜色值
     */
    fun highlightTextColor(text: String, part: String, @ColorInt color: Int) {
        val i = text.indexOf(part)
        val spannable = SpannableString(text)
        // The colour span covers the same first-match range as the bold span above.
        if (i > -1) {
            val colorSpan = ForegroundColorSpan(color)
            spannable.setSpan(colorSpan, i, i + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(spannable)
    }

    private val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Hits are stored by id; misses are not cached and are searched again each time.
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
    /**
     * The range 0 to text.length covers the whole string, so an empty string gets an empty range.
     */
    fun setColoredText(text: String, @ColorInt color: Int){
        setText(TextFormatter.colorRange(text, 0, text.length, color))
    }
    fun setTextBold(text: String){
        setText(TextFormatter.boldRange(text, 0, text.length))
    }
}
