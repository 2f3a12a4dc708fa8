package com.vallaren.lib.social.qq

/**
 * 分享到网页
 */
internal class ShareWebThrowableLogger(private val e: Throwable) : (String) ->Unit {

    /**
     * The msg argument is ignored; the expression's result is discarded, so nothing is reported.
     */
    override fun invoke(msg: String) {
        // the resolved message is not used any further
        e.message ?: e.toString()
    }
}
