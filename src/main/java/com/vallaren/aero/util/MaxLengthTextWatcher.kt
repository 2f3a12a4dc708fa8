/*
 * A TextWatcher that cuts trailing characters until the text's UTF-8 bytes fit the limit, then
 * passes the result to afterTextChecked for subclasses.
 */
package com.vallaren.aero.util

import android.text.Editable
import android.text.TextWatcher
import com.vallaren.blesdk.util.HexUtil
import java.nio.charset.Charset

/**
 * 输入字符（英文和数字，符号按一个字符，汉字按3个字符）过多时，截除最后的（最多16字节数据）。
 */
abstract class MaxLengthTextWatcher(val maxLength: Int = 16) : TextWatcher {

    /**
     * This records the inserted count from the latest onTextChanged.
     */
    var lastChangeCount = 0

    open fun afterTextChecked(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        lastChangeCount = count
    }

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        // With the default of 16, the check runs only past 5 characters, because 16 / 3 gives 5 in
        // integer division.
        if (s.length > maxLength / 3) {
            val strChar = "UTF-8"
            while (true) {
                if (HexUtil.formatBytesToString((s.toString().toByteArray(Charset.forName(strChar)))).length > maxLength * 2) {
                    // A trailing surrogate pair is deleted as a unit, so a character outside the
                    // basic plane is never split in half.
                    val maxIndex = if (s.length >= 2 && Character.isLowSurrogate(s[s.length - 1]) && Character.isHighSurrogate(s[s.length - 2])) s.length - 2 else Math.max(s.length - 1, 0)
                    s.delete(maxIndex, s.length)
                } else {
                    break
                }

            }
        }
        afterTextChecked(s)
    }


}
