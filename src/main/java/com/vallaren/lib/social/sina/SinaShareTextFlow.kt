/*
 * Turns each upstream value into one Weibo text share and ignores the value itself. The fixed text
 * is wrapped in a message, the client's callback helper is pointed at this flow's lambdas, and the
 * result of shareMessage is emitted downstream.
 */
package com.vallaren.lib.social.sina

import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 分享文本信息流包装，对上游的每个值执行一次微博文本分享
 */
internal class SinaShareTextFlow(
    private val source: Flow<Boolean>,
    private val text: String,
    private val client: SinaSocialClient,
    private val onSuccess: ((String) -> Unit)?,
    private val onError: ((String) -> Unit)?,
    private val onCancel: ((String) -> Unit)?,
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        source.collect {
            val textObject = TextObject()
            textObject.text = text
            // Callbacks are set before shareMessage runs, so results of this share reach this
            // flow's lambdas.
            client.callBackHelper.setOnSuccess { onSuccess?.invoke(it) }
            client.callBackHelper.setOnError { onError?.invoke(it) }
            client.callBackHelper.setOnCancel { onCancel?.invoke(it) }
            val multimessage = WeiboMultiMessage()
            multimessage.textObject = textObject
            // When wbApi is null, no share is made and null is emitted.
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
