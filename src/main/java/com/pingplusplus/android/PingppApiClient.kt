/*
 * Sends HTTP requests and hands their responses back through a callback, plus small static helpers
 * for HMAC-SHA256 hex digests, package lookup and random ranges. A caller gets the shared client
 * from getInstance, and post wraps its arguments in HttpRequestParams and runs a RequestTask. That
 * task calls sendRequest on a worker thread, then logs the result on the main thread and passes it
 * to the callback. The companion keeps the one application context, which is set by the first
 * getInstance(context) call.
 */
package com.pingplusplus.android

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Random
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

/**
 * access api of ping++ server
 */
class PingppApiClient(context: Context?) {
    companion object {

        /**
         * obtain singleton client
         */
        @JvmStatic
        fun getInstance(): PingppApiClient {
            // The holder object is initialized on first access, so the client is built then with
            // whatever appContext holds at that moment.
            return SingletonHolder.client
        }

        /**
         * obtain singleton client
         *
         * @param context specify a passed application context only,
         * for example:<br></br>
         * getInstance(context.getApplicationContext())
         */
        @JvmStatic
        fun getInstance(context: Context): PingppApiClient {
            // getInstance() runs before appContext is set, so on a first call the client is
            // constructed with a null context and receives the context only through init below.
            val client = getInstance()
            // Only the first context passed is kept; later calls return the same client without
            // calling init again.
            if (appContext == null) {
                appContext = context.applicationContext
                client.init(appContext)
            }
            return client
        }

        private var appContext: Context? = null

        /**
         * hex-encoded HmacSHA256 digest of inStr
         *
         * @param inStr
         */
        @JvmStatic
        @Throws(InvalidKeyException::class)
        fun hmacSha256(inStr: String): String? {
            var hmacSha256: String? = null
            try {
                val key = "HMAC_KEY_PLACEHOLDER"
                val sha256_HMAC = Mac.getInstance("HmacSHA256")
                val secret_key = SecretKeySpec(key.toByteArray(), "HmacSHA256")
                sha256_HMAC.init(secret_key)
                // The UTF-8 bytes of inStr are signed, and each digest byte becomes two lowercase
                // hex digits.
                val bytes = sha256_HMAC
                        .doFinal(inStr.toByteArray(charset("UTF-8")))
                val builder = StringBuilder()
                for (b in bytes) {
                    // Masking with 0xff turns the signed byte into 0..255. Values below 0x10 get a
                    // leading zero, so 0x0a becomes "0a" rather than "a", which keeps the 32-byte
                    // digest at 64 characters.
                    val hex = b.toInt() and 0xff
                    if (hex < 0x10) {
                        builder.append("0")
                    }
                    builder.append(Integer.toHexString(hex))
                }
                hmacSha256 = builder.toString()
            } catch (e: NoSuchAlgorithmException) {
                PingppLog.error(e)
            } catch (e: UnsupportedEncodingException) {
                PingppLog.error(e)
            }

            return hmacSha256
        }

        /**
         * determine if a package exist
         *
         * @param context
         * @param packageName
         */
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            var info: PackageInfo? = null
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, which leaves
                // info null, so the result is false.
                info = context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                PingppLog.error(e)
            }

            return info != null
        }

        @Throws(IOException::class)
        private fun readStream(stream: InputStream): String {
            val s = java.util.Scanner(stream, "UTF-8")
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // remaining stream as one token.
            val res = s.useDelimiter("\\A").next()
            stream.close()
            return res
        }

        fun randomInt(min: Int, max: Int): Int {
            val random = Random()
            // nextInt(max - min) yields 0 up to max - min - 1, so the result lies in [min, max).
            // With min 3 and max 5 it is 3 or 4. max must exceed min, or nextInt throws
            // IllegalArgumentException.
            return random.nextInt(max - min) + min
        }

        /**
         * Runs synchronously and returns null on a malformed URL, on a failed connection open, or
         * on any IOException while sending or reading.
         */
        fun sendRequest(params: HttpRequestParams): HttpResponse? {
            val url: URL
            val connection: HttpURLConnection
            val url_s = params.url
            val body = params.body
            val method = params.method
            val headers = params.headers
            try {
                url = URL(url_s)
            } catch (e: MalformedURLException) {
                PingppLog.error(e)
                return null
            }

            try {
                if (url.protocol == "https") {
                    connection = url.openConnection() as HttpsURLConnection
                } else {
                    connection = url.openConnection() as HttpURLConnection
                }
            } catch (e: IOException) {
                PingppLog.error(e)
                return null
            }

            // Connect and read each wait at most five seconds before an IOException ends the
            // request with null.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.useCaches = false
            for ((key, value) in headers!!) {
                connection.setRequestProperty(key, value)
            }
            for (entry in headers.entries) {
                connection.setRequestProperty(entry.key, entry.value)
            }
            try {
                connection.requestMethod = method
                // Only POST writes a body. A String is sent as is, a Map or List is serialized to
                // JSON, and anything else, including null, sends {}.
                if (method == "POST") {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type",
                            "application/json; charset=utf-8")
                    var strBody = "{}"
                    if (body is String) {
                        strBody = body
                    } else if (body is Map<*, *>) {
                        strBody = JSONObject(body).toString()
                    } else if (body is List<*>) {
                        strBody = JSONArray(body).toString()
                    }
                    val output = connection.outputStream
                    try {
                        output.write(strBody.toByteArray(charset("UTF-8")))
                    } finally {
                        output.close()
                    }
                }
                val status = connection.responseCode
                val stream: InputStream?
                // Outside 2xx, inputStream throws, so the error body is read from errorStream,
                // which is null when the server sent no body; the body is then empty.
                if (status in 200..299) {
                    stream = connection.inputStream
                } else {
                    stream = connection.errorStream
                }
                val respBody = if (stream != null) readStream(stream) else ""
                val fields = connection.headerFields
                // The callback travels with the response so that onPostExecute can reach it.
                return HttpResponse(status, respBody, fields,
                        params.callback)
            } catch (e: IOException) {
                PingppLog.error(e)

            } finally {
                // disconnect runs on every path once the connection is open, including the
                // successful return.
                connection.disconnect()
            }
            return null
        }
    }

    private object SingletonHolder {
        internal val client = PingppApiClient(appContext)
    }

    inner class HttpRequestParams(val url: String?, val body: Any?, val method: String, val headers: Map<String, String>?, val callback: ResponseCallback?)

    /**
     * AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread; only
     * the first params element is used.
     */
    private class RequestTask internal constructor() : AsyncTask<HttpRequestParams, Void, HttpResponse>() {

        override fun doInBackground(vararg params: HttpRequestParams): HttpResponse? {
            val param = params[0]
            return sendRequest(param)
        }

        /**
         * A null response means sendRequest failed; it is only logged, and the callback is not
         * called.
         */
        override fun onPostExecute(resp: HttpResponse?) {
            if (resp != null) {
                PingppLog.info("status code: " + resp.statusCode)
                PingppLog.info(resp.body)
                if (resp.callback != null) {
                    resp.callback.onResponse(resp)
                }
            } else {
                PingppLog.d("response is null")
            }
        }
    }

    fun getPlaceholderId(): String {
        return "00_NULL"
    }

    fun init(c: Context?) {

    }

    @JvmOverloads fun post(url: String?, body: Any?, headers: Map<String, String>?,
             cb: ResponseCallback? = null) {
        val task = RequestTask()
        val p = HttpRequestParams(url, body, "POST", headers, cb)
        task.execute(p)
    }

    /**
     * Forwards a non-null constructor context to init; the singleton itself is built with
     * appContext, which is null unless it was set before the holder was first touched.
     */
    init {
        if (context != null) {
            init(context)
        }
    }
}
