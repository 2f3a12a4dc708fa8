/*
 * Displays an HTML fragment in a SimpleWebView, sizes the view to its content and reports image
 * taps. setupWebView installs the JS bridge, a pre-draw height listener and the chrome and web
 * clients; loadHtml then wraps the fragment in a page. When the page finishes, a script reports
 * the body height through the bridge. At 80% progress, another script collects image urls and
 * routes clicks to imageClickCallback. Image requests are fetched again through OkHttp at display
 * width, and full-screen custom views are attached to the activity's decor view.
 */
package com.vallaren.cloud.modules.community.detail

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.common.browser.BrowserChromeClient
import com.vallaren.cloud.common.browser.BrowserWebViewClient
import com.vallaren.cloud.common.browser.SimpleWebView
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.net.http.okhttp.OkHttpUtils
import com.vallaren.net.http.okhttp.builder.GetBuilder
import com.vallaren.utils.DensityUtil as DensityUtils
import log.Logger2
import java.io.IOException
import java.io.InputStream

/**
 * imageClickCallback is optional. When it is null, the image script is never injected, so
 * imageUrls stays empty and image taps do nothing.
 */
class DetailWebHelper @JvmOverloads constructor(private val activity: BaseActivityNew, private val webView: SimpleWebView, private val imageClickCallback: BiConsumer2<Array<String>, String>? = null) {
    private val tag = DetailWebHelper::class.java.simpleName
    /**
     * Latest list of page image urls, replaced whole by setAllImage from the JS bridge; outside
     * code can only read it.
     */
    var imageUrls = arrayOf<String>()
        private set
    /**
     * Height last applied to the WebView's layout params, in pixels. It only grows, so a later,
     * smaller measurement is ignored.
     */
    private var webHeight = 0
    // Page height reported through the JS bridge, in pixels
    private var minWebHeight = 0
    /**
     * The full-screen view passed to onShowCustomView and its callback. Both are non-null while
     * that view is attached to the decor view.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    // Routes image clicks to the JS bridge and reports all image urls of the page
    private fun injectImageClickScript(webView: WebView) {
        // Runs as a javascript: URL inside the loaded page. Because imgList is indexed by i,
        // images inside links leave gaps instead of shifting later entries, and every click
        // handler shares the same array.
        webView.loadUrl("javascript:(function(){" +
                "   var objs = document.getElementsByTagName(\"img\"); " +
                "   var imgList = []; " +
                "     for (var i = 0; i < objs.length; i++) {" +
                "         if (objs[i].parentNode != null && (objs[i].parentNode.tagName == 'a' || objs[i].parentNode.tagName == 'A')) {continue;}" +
                "         imgList[i] = objs[i].src;" +
                "         objs[i].onclick = function() {" +
                "             window.AndroidFunction.openImage(imgList, this.src);" +
                "         }" +
                "     }" +
                "     window.AndroidFunction.setAllImage(imgList);" +
                "  }" +
                ")()")
    }

    /**
     * Exposed to page scripts as window.AndroidFunction. WebView invokes these methods on a
     * background thread, not the UI thread.
     */
    private inner class ImageJsBridge(private val context: Context) {
        @JavascriptInterface
        fun openImage(imageList: Array<String>, imgUrl: String) {
            if (Logger2.isDebug()) {
                for (url in imageList) {
                    Logger2.d(tag, "openImage url: $url")
                }
                Logger2.d(tag, "openImage: $imgUrl")
            }
            if (imageClickCallback != null) {
                imageClickCallback.accept(imageList, imgUrl)
            }
        }

        @JavascriptInterface
        fun setAllImage(imageList: Array<String>) {
            if (Logger2.isDebug()) {
                for (url in imageList) {
                    Logger2.d(tag, "setAllImage url: $url")
                }
            }
            imageUrls = imageList
        }

        @JavascriptInterface
        fun resize(height: Float) {
            // Converts CSS pixels to device pixels; for example, 1200 at density 2.5 gives 3000.
            // The pre-draw listener uses the result as a floor.
            minWebHeight = (height * context.resources.displayMetrics.density).toInt()
        }
    }

    /**
     * Must run before loadHtml so the bridge, the clients and the height listener are in place for
     * that page.
     */
    fun setupWebView() {
        webView.settings.setSupportZoom(false)
        webView.settings.builtInZoomControls = false
        val context = webView.context
        webView.addJavascriptInterface(ImageJsBridge(context), "AndroidFunction")
        webView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The measured height is contentHeight in CSS pixels times density, raised to
                // minWebHeight. For example, contentHeight 800 at density 2 gives 1600; with
                // minWebHeight 1800 the result is 1800, and if webHeight is already 1800 or more
                // nothing changes.
                var newWebHeight = (webView.contentHeight * webView.resources.displayMetrics.density).toInt()
                if (newWebHeight < minWebHeight) {
                    newWebHeight = minWebHeight
                }
                if (webHeight >= newWebHeight) {
                    // Returning true always lets the frame draw; only a larger height triggers a
                    // new layout.
                    return true
                }
                val params = webView.layoutParams
                params?.height = newWebHeight
                webView.layoutParams = params
                Logger2.d(tag, "newWebHeight:$newWebHeight,oldWebHeight:$webHeight")
                webHeight = newWebHeight
                return true
            }
        })
        webView.webChromeClient = object : BrowserChromeClient() {
            override fun onHideCustomView() {
                // The callback is told first so WebView leaves full-screen, then the view is
                // detached from the decor view.
                if (customView != null) {
                    if (customViewCallback != null) {
                        customViewCallback!!.onCustomViewHidden()
                        customViewCallback = null
                    }
                    val window = activity.window
                    val decorView = window.decorView
                    (decorView as FrameLayout).removeView(customView)
                    customView = null
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (imageClickCallback != null) {
                    // The view's tag marks the injection as done. Nothing here clears it, so the
                    // script is injected once per WebView, on the first progress update at 80 or
                    // above.
                    if (newProgress >= 80 && view?.tag == null) {
                        if (view != null) {
                            view.setTag("1")
                        }
                        Logger2.d(tag, "onProgressChanged  addImageClickListener")
                        injectImageClickScript(webView)
                    }
                }
            }

            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                // A show request that arrives while one is active closes the current full-screen
                // view and returns without attaching the new one.
                if (customViewCallback != null) {
                    customViewCallback?.onCustomViewHidden()
                    customViewCallback = null
                    (activity.window.decorView as FrameLayout).removeView(customView)
                    customView = null
                    return
                }
                val window = activity.window
                val decorView = window.decorView
                val container = decorView as FrameLayout
                if (view != null) {
                    view.setBackgroundColor(DisplayViewUtils.getColorCompat(activity, R.color.app_bg_dark))
                }
                // The decor view is cast to FrameLayout so the view can be added to cover the
                // whole window.
                container.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                customView = view
                customViewCallback = callback
            }
        }
        webView.webViewClient = object : BrowserWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger2.d(tag, "onPageFinished")
                // Asks the page for its body scrollHeight, which comes back through
                // ImageJsBridge.resize and sets minWebHeight.
                view?.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)")
            }

            //拦截所有的请求
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
                // WebView calls this on a background thread, so the blocking OkHttp execute()
                // below does not run on the UI thread.
                var url = request.url.toString()
                if (Logger2.isDebug()) {
                    Logger2.v(tag, url)
                }
                return if (view != null && ImageUtils.isSupportedImageUrl(url)) {
                    // Supported image urls are rewritten for the display width before fetching,
                    // and the original request headers are forwarded.
                    url = ImageUtils.buildImageUrlByWidth(url, DensityUtils.getDisplayWidth(view.context))
                    if (Logger2.isDebug()) {
                        Logger2.d(tag, url)
                    }
                    var inputStream: InputStream? = null
                    try {
                        inputStream = (OkHttpUtils.get().url(url) as GetBuilder)
                                .headers(request.getRequestHeaders()).build().execute().body?.byteStream()
                    } catch (e: IOException) {
                        Logger2.e(e)
                    }
                    // An IOException or a missing body leaves inputStream null. The request then
                    // falls back to the default handling, with a request whose url is the
                    // rewritten one and whose other fields come from the original.
                    if (inputStream == null) {
                        Logger2.w(tag, "inputStream is null")
                        //返回为空忽略本次处理
                        return super.shouldInterceptRequest(view, object : WebResourceRequest {
                            override fun getUrl(): Uri {
                                return Uri.parse(url)
                            }

                            override fun isForMainFrame(): Boolean {
                                return request.isForMainFrame
                            }

                            @RequiresApi(24)
                            override fun isRedirect(): Boolean {
                                return request.isRedirect
                            }

                            override fun hasGesture(): Boolean {
                                return request.hasGesture()
                            }

                            override fun getMethod(): String {
                                return request.getMethod()
                            }

                            override fun getRequestHeaders(): Map<String, String> {
                                return request.getRequestHeaders()
                            }
                        })
                    }
                    Logger2.i(tag, "use custom inputStream")
                    WebResourceResponse("image/*", "", inputStream)
                } else {
                    super.shouldInterceptRequest(view, request)
                }
            }
        }
    }

    fun loadHtml(html: String, css: String?) {
        val code = StringBuilder()
        code.append("<html><head>" +
                "<meta charset=\"utf-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\">")
        if (css != null && css.isNotEmpty()) {
            code.append("<style type=\"text/css\">")
            code.append("  @import url(\"$css\");")
            code.append(" </style>")
        }
        code.append("</head>")
        code.append("<body>")
        code.append(html)
        code.append("</body></html>")
        // With a null base URL, WebView uses about:blank as the page's base, so relative urls in
        // html or css do not resolve to any site.
        webView.loadDataWithBaseURL(null, code.toString(), "text/html", "utf-8", null)
    }
}
