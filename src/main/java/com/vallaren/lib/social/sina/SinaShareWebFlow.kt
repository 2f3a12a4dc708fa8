/*
 * Turns each upstream thumbnail byte array into one Weibo webpage share. It uses the LinkObject's
 * title, content and link URL, points the client's callback helper at this flow's lambdas, and
 * emits the shareMessage result, which is null when wbApi is null.
 */
package com.vallaren.lib.social.sina

import com.vallaren.lib.social.utils.SocialUtils
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import share.LinkObject

/**
 * 分享网页信息流包装，对上游的每个缩略图执行一次微博网页分享
 */
internal class SinaShareWebFlow(
    private val source: Flow<ByteArray>,
    private val linkObject: LinkObject,
    private val client: SinaSocialClient,
    private val onSuccess: ((String) -> Unit)?,
    private val onError: ((String) -> Unit)?,
    private val onCancel: ((String) -> Unit)?,
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        source.collect { thumb ->
            val webpage = WebpageObject()
            // An empty title falls back to the app name, which requires client.activity to be
            // non-null at this point.
            webpage.title = linkObject.title.ifEmpty { SocialUtils.getAppName(client.activity!!) }
            webpage.description = linkObject.content
            webpage.actionUrl = linkObject.linkUrl
            webpage.defaultText = webpage.title // defaultText默认取title
            client.callBackHelper.setOnSuccess { onSuccess?.invoke(it) }
            client.callBackHelper.setOnError { onError?.invoke(it) }
            client.callBackHelper.setOnCancel { onCancel?.invoke(it) }
            // Each upstream emission produces a separate share with its own thumbnail.
            webpage.thumbData = thumb
            val multimessage = WeiboMultiMessage()
            multimessage.mediaObject = webpage
            collector.emit(
                client.wbApi?.shareMessage(
                    client.activity,
                    multimessage,
                    false,
                )
            )
        }
    }
}
