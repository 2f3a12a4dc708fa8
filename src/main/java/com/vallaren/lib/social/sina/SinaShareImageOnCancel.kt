/*
 * Forwards each message to the wrapped cancel lambda, or does nothing if it is null.
 */
package com.vallaren.lib.social.sina

/**
 * 图片分享取消回调包装
 */
internal class SinaShareImageOnCancel(
    private val onCancel: ((String) -> Unit)?,
) : ((String) -> Unit) {
    override fun invoke(msg: String) {
        onCancel?.invoke(msg)
    }
}
