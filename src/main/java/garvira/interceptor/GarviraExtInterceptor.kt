/*
 * Forwards every request down the OkHttp chain unchanged and returns the response it gets back.
 * The companion keeps a log tag and a static, settable listener, one per process.
 */
package garvira.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Pass-through interceptor that proceeds with the unchanged request.
 */
internal class GarviraExtInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    companion object {
        const val TAG = "GarviraExtInterceptor"

        var listener: ChainListener? = null
    }

    interface ChainListener {
        /**
         * Has the same signature as Interceptor.intercept.
         */
        fun intercept(chain: Interceptor.Chain): Response
    }
}
