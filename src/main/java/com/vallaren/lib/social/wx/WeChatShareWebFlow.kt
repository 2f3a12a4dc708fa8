/*
 * Turns each thumbnail byte array from the upstream flow into a WeChat web page request, emitting
 * the boolean that sendReq returns.
 */
package com.vallaren.lib.social.wx

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the thumbnail bytes to the result of sending the web page message.
class WeChatShareWebFlow(
    private val upstream: Flow<ByteArray>,
    private val message: WXMediaMessage,
    private val client: WeChatSocialClient
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An empty upstream yields an empty result flow.
        upstream.collect(object : FlowCollector<ByteArray> {
            override suspend fun emit(value: ByteArray) {
                // The same message object is reused, so each emission overwrites the thumbnail set
                // by the previous one.
                message.thumbData = value
                val req = SendMessageToWX.Req().apply {
                    scene = client.scene
                    this.message = this@WeChatShareWebFlow.message
                    transaction = client.buildTransaction("webpage")
                }
                collector.emit(client.wxApi.sendReq(req))
            }
        })
    }
}
