/*
 * Runs blocking GET and JSON POST requests through HttpManager's client and exposes each one as a
 * cold Flow that does its work on Dispatchers.IO. executeGet and executePost share one pipeline.
 * It rejects non-http(s) URLs with code -4 and fails with -2 when NetworkMonitor reports no
 * network within 2000 ms. It then copies HttpManager's headers with a default JSON Content-Type,
 * executes the call synchronously and hands the body text to a ResultParser. Cancelled calls and
 * non-2xx responses go through handleError with the HTTP code, while unsuccessful parsed results
 * go through createError with the parsed status and message.
 */
package com.vallaren.cloud.utils.http

import android.webkit.URLUtil
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.exception.NiuException
import com.vallaren.cloud.utils.http.result.ResultSupport
import common.NetworkMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import java.io.IOException
import java.net.ConnectException

object OkHttpUtilExt {

    private fun <T> executeGet(url: String, params: MutableMap<String, Any>, resultBuilder: ResultParser<T>): ResultSupport<T> {
        if (!URLUtil.isNetworkUrl(url)) {
            throw NiuException.handle(
                -4,
                url,
                IllegalArgumentException("Expected URL scheme 'http' or 'https' but no colon was found")
            )
        }
        if (!NetworkMonitor.getInstance().isNetworkAvailable(2000L)) {
            throw NiuException.handle(-2, url, ConnectException("Network unavailable!"))
        }
        val headerBuilder = Headers.Builder()
        val headers = HttpManager.getInstance().buildHeaders()
        // Headers supplied by HttpManager take precedence; Content-Type is filled in only when
        // absent.
        if (!headers.containsKey("Content-Type")) {
            headers["Content-Type"] = "application/json"
        }
        for (key in headers.keys) {
            // A null header value is sent as an empty string rather than skipped.
            val value = headers[key] ?: ""
            headerBuilder.add(key, value)
        }
        val requestBuilder = Request.Builder()
        // Timestamp parameter keeps the GET request from being served from a cache
        params.put("_", System.currentTimeMillis())
        val finalUrl = HttpManager.buildUrl(url, params).toString()
        val request = requestBuilder.url(finalUrl)
            .get()
            .headers(headerBuilder.build())
            .build()
        // execute() blocks the calling thread, which is why the public functions wrap the work in
        // flowOn(Dispatchers.IO).
        val call: Call = HttpManager.getInstance().client.newCall(request)
        val response: Response = call.execute()
        val code = response.code
        // Checked after execute returns, so a call cancelled while its response arrived is still
        // treated as an error and the response is closed unread.
        if (call.isCanceled()) {
            response.closeQuietly()
            throw handleError(finalUrl, code, IOException("request cancel"), null)
        }
        // isSuccessful covers codes 200 through 299; any other code closes the response without
        // reading the body and passes that HTTP code on.
        if (!response.isSuccessful) {
            response.closeQuietly()
            throw handleError(finalUrl, code, IOException("request failed"), null)
        }
        val responseBody: ResponseBody? = response.body
        try {
            // A missing body is parsed as an empty string, leaving the parser to decide whether
            // that counts as success.
            val string = responseBody?.string() ?: ""
            val support = resultBuilder.buildResult(string, finalUrl)
            return if (support.isSuccess()) {
                support
            } else {
                throw createError(finalUrl, support.status, support.message, string)
            }
        } catch (e: Exception) {
            throw handleError(finalUrl, code, e, null)
        } finally {
            if (responseBody != null) {
                responseBody.closeQuietly()
            }
        }
    }

    private fun <T> executePost(url: String, json: String, resultBuilder: ResultParser<T>): ResultSupport<T> {
        if (!URLUtil.isNetworkUrl(url)) {
            throw NiuException.handle(
                -4,
                url,
                IllegalArgumentException("Expected URL scheme 'http' or 'https' but no colon was found")
            )
        }
        if (!NetworkMonitor.getInstance().isNetworkAvailable(2000L)) {
            throw NiuException.handle(-2, url, ConnectException("Network unavailable!"))
        }
        // The body is always typed application/json, whatever Content-Type value the header map
        // carries.
        val requestBody = RequestBody.create("application/json".toMediaType(), json)
        val headerBuilder = Headers.Builder()
        val headers = HttpManager.getInstance().buildHeaders()
        if (!headers.containsKey("Content-Type")) {
            headers["Content-Type"] = "application/json"
        }
        for (key in headers.keys) {
            val value = headers[key] ?: ""
            headerBuilder.add(key, value)
        }
        val requestBuilder: Request.Builder = Request.Builder()
        // Unlike the GET path, no timestamp parameter is added; the URL is sent exactly as given.
        val request = requestBuilder.url(url)
            .post(requestBody)
            .headers(headerBuilder.build())
            .build()
        val call: Call = HttpManager.getInstance().client.newCall(request)
        val response: Response = call.execute()
        val code = response.code
        if (call.isCanceled()) {
            response.closeQuietly()
            throw handleError(url, code, IOException("request cancel"), null)
        }
        if (!response.isSuccessful) {
            response.closeQuietly()
            throw handleError(url, code, IOException("request failed"), null)
        }
        val responseBody: ResponseBody? = response.body
        try {
            val string = responseBody?.string() ?: ""
            val support = resultBuilder.buildResult(string, url)
            return if (support.isSuccess()) {
                support
            } else {
                throw createError(url, support.status, support.message, string)
            }
        } catch (e: Exception) {
            throw handleError(url, code, e, null)
        } finally {
            if (responseBody != null) {
                responseBody.closeQuietly()
            }
        }
    }

    /**
     * Wraps one key-value pair in a map and reuses getFlow, so the pair becomes the only query
     * parameter besides the timestamp.
     */
    fun <T> getSingle(
        url: String,
        key: String,
        value: Any,
        resultBuilder: ResultParser<T>
    ): Flow<T> {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params[key] = value
        return getFlow(url, params, resultBuilder)
    }

    fun <T> getFlow(
        url: String,
        params: MutableMap<String, Any>,
        resultBuilder: ResultParser<T>
    ): Flow<T> {
        // Nothing is sent until collection; each collection sends a new request and emits exactly
        // one value or throws. The cast of data to T is unchecked, so a parser whose data does not
        // match T fails only where the value is used.
        return flow {
            emit(executeGet<T>(url, params, resultBuilder).data as T)
        }.flowOn(Dispatchers.IO)
    }

    fun <T> postJson(
        url: String,
        json: String,
        resultBuilder: ResultParser<T>
    ): Flow<T> {
        return flow {
            emit(executePost<T>(url, json, resultBuilder).data as T)
        }.flowOn(Dispatchers.IO)

    }

    fun <T> postJsonSingle(
        url: String,
        key: String,
        value: Any,
        resultBuilder: ResultParser<T>
    ): Flow<T> {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params[key] = value
        // The single pair is serialized as a one-entry map, giving a JSON object with one field.
        val json = JsonUtils2.toJson(params)
        return postJson(url, json, resultBuilder)
    }

    fun <T> postJsonMap(
        url: String,
        map: Map<String, Any>,
        resultBuilder: ResultParser<T>
    ): Flow<T> {
        // Serializes the whole map as the request body; an empty map still sends a request.
        val json = JsonUtils2.toJson(map)
        return postJson(url, json, resultBuilder)
    }

    private fun handleError(
        url: String,
        code: Int,
        e: Exception?,
        message: String?
    ): NiuException {
        // Reports the failure before wrapping it; on the paths that pass through here, the code is
        // the HTTP status of the response.
        StatisticReporter.reportWebApiFail(url, code, e?.message, message)
        return NiuException.handle(code, url, e)
    }

    private fun createError(
        url: String,
        code: Int,
        message: String?,
        body: String
    ): NiuException {
        StatisticReporter.reportWebApiFail(url, code, message, body)
        // Carries the parsed status rather than the HTTP code, turns a null message into an empty
        // one and attaches no cause.
        return NiuException(code, message ?: "", null)
    }

}
