/*
 * Opens store web pages in the shared web view screen, either the store home or the order list.
 * The companion entry points build the URL and copy the client's cookie into the WebView cookie
 * store when the user is logged in. They then pass the URL, the title and the display flags as
 * intent extras. The activity locks portrait orientation except on API level O, and it slides out
 * downward on finish to match the slide-in used by startFromActivity.
 */
package com.vallaren.cloud.modules.mall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebView
import com.vallaren.cloud.R
import com.vallaren.cloud.common.browser.X5WebViewActivity
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.webapi.UrlApiConstant
import log.Logger2

class NiuStoreMainActivity : X5WebViewActivity() {
    override fun interceptTitle(view: WebView?, title: String?): Boolean {
        if (null == view) {
            return super.interceptTitle(view, title)
        }
        val url = view.url
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("NiuStoreTag", "interceptTitle: $title")
            Logger2.debug("NiuStoreTag", "interceptTitle: $url")
        }
        return (url!!.startsWith("https://account")
                || (url.startsWith("https://store")
                && url.contains("users/login")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate and skipped only when the SDK level is exactly O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * isOrderList picks the order list URL; otherwise the store URL is chosen by login state.
         */
        private fun buildUrl(isOrderList: Boolean = false): String {
            val isSessionAvailable = UserSessionStore.getInstance().isLoggedIn()
            val actionUrl: String
            actionUrl = if (isOrderList) {
                UrlApiConstant.getOrderListUrl()
            } else {
                UrlApiConstant.getStoreUrl(isSessionAvailable)
            }

            // if user is logged in, build http cookie of webview for niu store
            if (isSessionAvailable) {
                val cookies = HttpManager.getInstance().firstCookie
                if (!TextUtils.isEmpty(actionUrl)) {
                    try {
                        val cookieManager = CookieManager.getInstance()
                        cookieManager.setAcceptCookie(true)
                        // A logged-in user with no client cookie has all WebView cookies, session
                        // and persistent, removed, so earlier cookies are not sent.
                        if (TextUtils.isEmpty(cookies)) {
                            cookieManager.removeSessionCookie()
                            cookieManager.removeAllCookie()
                        } else {
                            cookieManager.setCookie(actionUrl, cookies)
                        }
                        cookieManager.flush()
                    } catch (e: Throwable) {
                        Logger2.printStackTrace(e)
                    }
                }
            }
            // The URL is returned even when the cookie work threw an exception.
            return actionUrl
        }

        /**
         * Takes an Activity because overridePendingTransition needs one; this opens the store home
         * and slides it up from the bottom.
         */
        fun startFromActivity(context: Activity) {
            val intent = Intent(context, NiuStoreMainActivity::class.java)
            intent.putExtra("url", buildUrl())
            intent.putExtra("title", context.resources.getString(R.string.Text_1397_L))
            intent.putExtra("onlyDefaultTitle", true)
            intent.putExtra("zoomControlEnable", false)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.slide_in_from_bottom, 0)
        }

        /**
         * Opens the order list with the default transition, so any Context works here.
         */
        fun start(context: Context) {
            val intent = Intent(context, NiuStoreMainActivity::class.java)
            intent.putExtra("url", buildUrl(
                isOrderList = true
            ))
            intent.putExtra("title", context.resources.getString(R.string.Text_2634_L))
            intent.putExtra("onlyDefaultTitle", true)
            intent.putExtra("zoomControlEnable", false)
            context.startActivity(intent)
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the slide-down replaces the default exit animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom)
    }
}
