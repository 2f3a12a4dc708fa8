/*
 * Limits the weight of edited text to maxCount. A character in U+4E00 to U+9FA5 costs 2 and any
 * other character costs 1. filter weighs the kept part of dest plus the incoming source, and if
 * that sum exceeds maxCount it rebuilds source within the remaining budget.
 */
package ui

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class ChineseLengthFilter(private val maxCount: Int) : InputFilter {

    private val pattern = "[\\u4e00-\\u9fa5]"

    private fun countChinese(str: CharSequence?): Int {
        val p = Pattern.compile(pattern)
        val m = p.matcher(str)
        var count = 0
        while (m.find()) {
            count++
        }
        return count
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        //长度调整
        val destCount: Int = dest.length + countChinese(dest) - (dend - dstart) - countChinese(dest.subSequence(dstart, dend))
        // For example, a dest of 8 Latin letters weighs 8, and a source of two in-range characters
        // weighs 2 + 2 = 4, for a total of 12. With maxCount 10, keep becomes 2 and only the first
        // character fits.
        val sourceCount: Int = source.length + countChinese(source)
        if (destCount + sourceCount > maxCount) {
            // 剩余可用长度，中文字符占 2
            var keep = maxCount - destCount
            var tempStr: CharSequence = ""
            var i = 0
            // Each step spends that character's weight, so keep reaches zero or below before i
            // passes the end of source. If dest alone already fills the budget, an empty string is
            // returned. An in-range character that needs 2 when only 1 is left is dropped and ends
            // the loop.
            while (keep > 0) {
                val extents = source[i].toString()
                val isChina = isChinese(extents)
                if (isChina) {
                    if (keep >= 2) {
                        tempStr = tempStr.toString() + extents
                    }
                    keep -= 2
                } else {
                    tempStr = tempStr.toString() + extents
                    keep--
                }
                i++
            }
            return tempStr
        }
        return source
    }

    private fun isChinese(source: CharSequence): Boolean {
        return Pattern.matches(pattern, source)
    }
}
