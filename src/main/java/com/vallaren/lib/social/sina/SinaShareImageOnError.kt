/*
 * Forwards each message to the wrapped error lambda, or does nothing if it is null.
 */
package com.vallaren.lib.social.sina

/**
 * 图片分享失败回调包装
 */
internal class SinaShareImageOnError(
    private val onError: ((String) -> Unit)?,
) : ((String) -> Unit) {
    override fun invoke(msg: String) {
        onError?.invoke(msg)
    }
}
