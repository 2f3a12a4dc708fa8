/*
 * Wraps a WebView resource request so its URL can be swapped. The URL comes from a shared atomic
 * reference, and every other property is passed straight through to the wrapped request.
 */
package com.vallaren.cloud.modules.zone

import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicReference

class ArticleWebResourceRequest internal constructor(private val urlRef: AtomicReference<String?>, private val request: WebResourceRequest) :
    WebResourceRequest {

    override fun getUrl(): Uri {
        // The reference is read on each call, so a URL set after construction shows up here.
        return Uri.parse(urlRef.get())
    }

    override fun isForMainFrame(): Boolean {
        return request.isForMainFrame
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun isRedirect(): Boolean {
        return request.isRedirect
    }

    override fun hasGesture(): Boolean {
        return request.hasGesture()
    }

    override fun getMethod(): String {
        return request.method
    }

    override fun getRequestHeaders(): MutableMap<String, String> {
        return request.requestHeaders
    }
}
