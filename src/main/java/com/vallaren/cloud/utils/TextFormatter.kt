/*
 * Provides stateless helpers that turn plain strings into styled CharSequences by putting bold,
 * colour, typeface or relative-size spans on a range. It also has helpers for view shadows, tints
 * and text auto-sizing, plus a few fixed colours. The part and braced variants find a range and
 * then either hand it to the range variants or span it themselves. Each range variant returns the
 * input unchanged when the text is empty or the range fails its checks.
 */
package com.vallaren.cloud.utils

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.graphics.toColorInt
import androidx.core.widget.TextViewCompat
import com.vallaren.cloud.R
import com.vallaren.utils.ResourceColorUtils
import com.vallaren.utils.style.CustomTypefaceSpan

/**
 * Text formatting helpers
 */
object TextFormatter {
    /**
     * Null and 0 both mean no tint; SRC_IN paints the colour only where the drawable has pixels,
     * so the drawable keeps its alpha shape.
     */
    fun colorFilter(color: Int? = null): ColorFilter? {
        return if (color != null && color != 0)
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        else
            null
    }

    /**
     * Empty text or an empty part gives -1, where String.indexOf would return 0 for an empty part.
     */
    fun indexOf(text: String, part: String, ignoreCase: Boolean = false): Int {
        return if (text.isEmpty() || part.isEmpty()) -1
        else text.indexOf(part, 0, ignoreCase)
    }

    /**
     * Outline shadow colours exist from API 28; earlier versions keep their default shadow.
     */
    fun setOutlineShadowColor(view: View, shadowColor: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineAmbientShadowColor = shadowColor
            view.outlineSpotShadowColor = shadowColor
        }
    }

    /**
     * 根据亮暗主题: 设置阴影颜色
     * @param light 是否为亮主题
     * @param border 阴影范围 px
     */
    fun setShadowOutline(view: View, light: Boolean, border: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A transparent ambient shadow leaves only the spot shadow visible, and its colour
            // resource depends on light.
            view.outlineAmbientShadowColor = Color.TRANSPARENT
            view.outlineSpotShadowColor =
                ResourceColorUtils.getColor(if (light) R.color.black_50 else R.color.black)
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    // Left and top grow by border, but the bottom stays at the view height: border
                    // 10 on a 100×50 view gives the rect (-10, -10, 110, 50) with square corners.
                    val startIndex = -1 * border
                    view?.let {
                        outline?.setRoundRect(startIndex, startIndex, view.width - startIndex, view.height, 0f)
                    }
                }
            }
        }
    }

    /**
     * 替换指定文本区域的字体加粗
     *
     * @param text 原始文本
     * @return Spannable
     */
    fun boldBraced(text: String): SpannableString {
        // Only the first "{" and the first "}" count, and the minus one makes up for the removed
        // "{". For example, "a{bc}d" gives start 1 and end 3, so "bc" in "abcd" is bold.
        val start = text.indexOf("{")
        val end = text.indexOf("}") - 1

        // All braces are stripped even when no span is set: "a{}b" becomes "ab" with end 1, which
        // is not after start, so nothing is bold.
        val replacedText = text.replace("{", "").replace("}", "")
        val result = SpannableString(replacedText)
        if (start > -1 && end > start) {
            result.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return result
    }

    /**
     * 替换指定文本区域的字体加粗
     *
     * @param text 原始文本
     * @param startIndex 起始下标
     * @param endIndex 结束下标
     * @return CharSequence
     */
    fun boldRange(text: String, startIndex: Int, endIndex: Int): CharSequence {
        if (text.isEmpty()) return text
        if (startIndex > -1 && endIndex > startIndex) {
            val result = SpannableString(text)
            // The span covers startIndex up to, but not including, endIndex.
            result.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return result
        }

        return text
    }

    /**
     * 替换指定文本区域 - 替换加粗
     *
     * @param text 原始文本
     *
     * @return CharSequence
     */
    fun boldPart(text: String, part: String, ignoreCase: Boolean = false): CharSequence {
        if (part.isEmpty()) return text
        if (text.isEmpty()) return text

        // Only the first match is bolded; "an" in "banana" gives the range 1 to 3.
        val startIndex = text.indexOf(part, 0, ignoreCase)
        if (startIndex == -1) return text
        val endIndex = startIndex + part.length

        return boldRange(text, startIndex, endIndex)
    }

    /**
     * 替换指定文本区域的字体类型
     *
     * @param text 原始文本
     * @param startIndex 起始下标
     * @param endIndex 结束下标
     * @return CharSequence
     */
    fun typefaceRange(
        text: String,
        startIndex: Int,
        endIndex: Int,
        typeface: Typeface
    ): CharSequence {
        if (text.isEmpty()) return text
        // The range must be non-empty and end within the text, so endIndex 5 on a 4-character
        // string returns the string unchanged.
        if (endIndex in (startIndex + 1)..text.length) {
            val result = SpannableString(text)
            // SPAN_EXCLUSIVE_INCLUSIVE extends the typeface to text inserted at the span's end if
            // the result is later edited.
            result.setSpan(
                CustomTypefaceSpan(typeface),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )

            return result
        }

        return text
    }

    /**
     * 替换指定文字的颜色，包含
     * {}。
     *
     * @param text 原始文字
     * @param color 替换颜色
     * @return Spannable
     */
    fun colorBraced(text: String, @ColorInt color: Int): SpannableString {
        // Braces are handled the same way as in boldBraced, but the first braced run gets the
        // colour instead of bold.
        val start = text.indexOf("{")
        val end = text.indexOf("}") - 1

        val replacedText = text.replace("{", "").replace("}", "")
        val result = SpannableString(replacedText)
        if (start > -1 && end > start) {
            result.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return result
    }

    /**
     * 替换重点指定文本区域颜色
     *
     * @param text 原始文本
     * @param startIndex 起始下标
     * @param endIndex 结束下标
     *
     * @return CharSequence
     */
    fun colorRange(text: String, startIndex: Int, endIndex: Int, @ColorInt color: Int): CharSequence {
        if (text.isEmpty()) return text
        // An end past the text length returns the text unstyled, so a range of 2 to 10 on 5
        // characters is ignored, not clipped.
        if (endIndex > text.length) return text
        if (startIndex > -1 && endIndex > startIndex) {
            val result = SpannableString(text)
            result.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return result
        }

        return text
    }

    /**
     * 替换重点指定文本区域颜色
     *
     * @param text 原始文本
     *
     * @return CharSequence
     */
    fun colorPart(text: String, part: String, ignoreCase: Boolean = false, @ColorInt color: Int): CharSequence {
        if (part.isEmpty()) return text
        if (text.isEmpty()) return text

        // Only the first occurrence is coloured; with ignoreCase, "AB" matches "ab" in "xab",
        // giving 1 to 3.
        val startIndex = text.indexOf(part, 0, ignoreCase)
        if (startIndex == -1) return text
        val endIndex = startIndex + part.length

        return colorRange(text, startIndex, endIndex, color)
    }

    /**
     * Html 解析
     *
     * @param text 原始文字
     * @return CharSequence
     */
    fun fromHtml(text: String?): CharSequence {
        // Null or empty input gives an empty string without calling the HTML parser.
        if (null == text || text.isEmpty()) return ""

        return Html.fromHtml(text)
    }

    /** A post's or comment's text (HTML) as it shows in the lists. */
    fun formatText(text: String?): CharSequence = fromHtml(text)

    /**
     * This and plainText run the same HTML parsing as formatText, so tags are interpreted rather
     * than shown literally.
     */
    fun formatContent(text: String?): CharSequence = fromHtml(text)

    fun plainText(text: String?): CharSequence = fromHtml(text)

    /**
     * 替换指定文本区域的字体大小
     *
     * @param text 原始文本
     * @param startIndex 起始下标
     * @param endIndex 结束下标
     * @return CharSequence
     */
    fun relativeSizeRange(text: String, startIndex: Int, endIndex: Int, proportion: Float): CharSequence {
        if (text.isEmpty()) return text
        // The range check is the same as in typefaceRange; proportion scales the text size, so 0.5
        // halves it.
        if (endIndex in (startIndex + 1)..text.length) {
            val result = SpannableString(text)
            result.setSpan(
                RelativeSizeSpan(proportion),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )

            return result
        }

        return text
    }

    /**
     * 根据亮暗主题: 获取灰色
     * @param light 是否为亮主题
     */
    fun grayColor(light: Boolean): Int {
        return ResourceColorUtils.getColor(if (light) R.color.black_20 else R.color.black_80)
    }

    fun grayTextColor(): Int {
        // These fixed colours are parsed from #AARRGGBB strings on every call.
        return "#FF7c828c".toColorInt()
    }

    fun translucentWhite(): Int {
        return "#CCFFFFFF".toColorInt()
    }

    fun darkTextColor(): Int {
        return "#FF2c2d2e".toColorInt()
    }

    /**
     * 设置文字自动缩放大小
     * */
    fun setAutoSizeText(textView: TextView, minTextSize: Int, maxTextSize: Int) {
        // Sizes are in sp and step by 1 sp, so a range of 12 to 16 allows five sizes.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView,
            minTextSize,
            maxTextSize,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }
}
