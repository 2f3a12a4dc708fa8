/*
 * Swaps the password dot glyph for a larger filled dot by wrapping whatever
 * PasswordTransformationMethod returns in a CharSequence that rewrites single characters as they
 * are read. The platform still decides which characters are masked, and this layer only changes
 * how a masked character looks.
 */
package com.vallaren.cloud.view.edit

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * 密码显示的方式，将默认的圆点字符替换为较大的实心圆点
 */
class PasswordMaskTransformation: PasswordTransformationMethod() {

    /**
     * 获取转换后的CharSequence对象
     *
     * @param source 原始的CharSequence对象
     * @param view 需要应用转换的视图
     * @return 转换后的CharSequence对象
     */
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        val superTransformation = super.getTransformation(source, view)
        return MaskedCharSequence(superTransformation)
    }

    private class MaskedCharSequence(private val source: CharSequence) : CharSequence {
        val bulletChar = '\u2022'
        val dotChar = '\u25CF'

        override val length: Int
            get() = source.length

        /**
         * 获取并返回在指定索引处字符的遮罩形式
         * 如果源字符串中在该索引处的字符是子弹字符，则返回点字符，否则返回源字符串中的字符
         *
         * @param index 要获取遮罩字符的索引位置
         * @return 索引位置对应的遮罩字符
         */
        override fun get(index: Int): Char {
            // Only this read substitutes a character; any other character, such as one not yet
            // masked, passes through unchanged.
            return if (source[index] == bulletChar) dotChar else source[index]
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return source.subSequence(startIndex, endIndex)
        }
    }
}
