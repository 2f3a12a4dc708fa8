/*
 * Shows a points page whose address comes from the server, not from the intent. loadPage shows a
 * loading dialog and asks ServiceApiManager for the URL. On success it copies the HTTP client's
 * first cookie into the WebView cookie store for that URL, then lets the base class load it; on
 * failure it only logs and shows a toast. getIntent is overridden so every read of the intent
 * carries a fixed title and display flags.
 */
package com.vallaren.cloud.modules.mall

import android.content.Intent
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebView
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.common.browser.X5WebViewActivity
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2

class IntegralMainActivity : X5WebViewActivity() {

    private var integralUrl = ""
    /**
     * Replaces the base load; the real load happens later in loadIntegralUrl, once the URL has
     * arrived.
     */
    override fun loadPage() {
        showLoadingDialog()
        ServiceApiManager.getPointsWindowUrl(object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // The reply can come after the activity has started finishing, so dialog and toast
                // work is skipped then.
                if (isFinishing) {
                    return
                }
                Logger2.warn(
                    "NiuStoreIntegralTag",
                    "getMyIntegralInfo fail: $msg"
                )
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.debug(
                    "NiuStoreIntegralTag",
                    "getMyIntegralInfo success"
                )
                // Null data becomes an empty string, so syncCookies writes nothing, but the base
                // load still runs with that empty URL.
                integralUrl = result.data ?: ""
                // The cookie is written before loading so that the first page request can carry
                // it.
                syncCookies(integralUrl)
                loadIntegralUrl()
            }
        })
    }

    /**
     * The extras are put on each call, and an empty Intent stands in when the base returns null.
     */
    override fun getIntent(): Intent {
        val intent = super.getIntent() ?: Intent()
        intent.putExtra("title", resources.getString(R.string.E_120_C_24))
        intent.putExtra("onlyDefaultTitle", true)
        intent.putExtra("zoomControlEnable", false)
        return intent
    }

    private fun loadIntegralUrl() {
        webParams.url = integralUrl
        super.loadPage()
    }

    private fun syncCookies(url: String?) {
        val cookies = HttpManager.getInstance().firstCookie
        // Nothing is written unless both the URL and the cookie string are non-empty, and any
        // CookieManager error is only logged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cookies)) {
            try {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setCookie(url, cookies)
                cookieManager.flush()
            } catch (e: Throwable) {
                Logger2.printStackTrace(e)
            }
        }
    }

    override fun interceptTitle(view: WebView?, title: String?): Boolean {
        if (null == view) {
            return super.interceptTitle(view, title)
        }
        val url = view.url
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("NiuStoreIntegralTag", "interceptTitle: $title")
            Logger2.debug("NiuStoreIntegralTag", "interceptTitle: $url")
        }
        return (url!!.startsWith("https://account")
                || (url.startsWith("https://store")
                && url.contains("users/login")))
    }

}
