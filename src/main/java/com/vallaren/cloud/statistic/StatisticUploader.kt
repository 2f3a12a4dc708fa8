package com.vallaren.cloud.statistic

import log.Logger2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Sends the app's own statistics events to the report address that initSatellite set, one GET a
 * event with the user, the phone's random id, the request's common parameters and the event.
 * Nothing is sent before initSatellite.
 */
object StatisticUploader {
    private const val TAG = "StatisticUploader"
    private val client = OkHttpClient()

    private var uid: String = ""
    private var randomId: String = ""
    private var reportUrl: String = ""
    private var commonParams: Map<String, Any?> = emptyMap()

    fun initSatellite(uid: String, randomId: String, reportUrl: String, commonParams: Map<String, Any?>?) {
        this.uid = uid
        this.randomId = randomId
        this.reportUrl = reportUrl
        this.commonParams = commonParams ?: emptyMap()
    }

    /** The report address, empty before initSatellite. */
    fun getSatelliteConfig(): String = reportUrl

    fun setUserId(uid: String) {
        this.uid = uid
    }

    fun upload(eventType: String, eventPath: String, action: String, param: String, userAgent: String?) {
        val builder = reportUrl.toHttpUrlOrNull()?.newBuilder() ?: return
        for ((key, value) in commonParams) {
            builder.addQueryParameter(key, value?.toString() ?: "")
        }
        builder.addQueryParameter("uid", uid)
            .addQueryParameter("rid", randomId)
            .addQueryParameter("type", eventType)
            .addQueryParameter("path", eventPath)
            .addQueryParameter("action", action)
            .addQueryParameter("param", param)
            .addQueryParameter("ts", System.currentTimeMillis().toString())
        val request = Request.Builder().url(builder.build()).header("User-Agent", userAgent ?: "").build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger2.w(TAG, "upload $eventPath/$action failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
