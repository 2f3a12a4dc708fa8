/*
 * Hosts a web page in a result-returning screen where the page itself can veto back and close
 * actions. Every back route is funnelled into handleBackAction, which asks the page's
 * isInterceptBackPress script and meanwhile schedules MSG_FINISH as a fallback. The script's
 * answer cancels that message and then stays, steps back in web history or finishes. Each finish
 * goes through finishWithOk, so the caller receives RESULT_OK. Pages whose URL carries noback=1
 * get the back button hidden, checked on each page start and again shortly after returning from
 * another screen.
 */
package com.vallaren.cloud.modules.smartservice

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import com.vallaren.cloud.common.browser.BrowserWebViewClient
import com.vallaren.cloud.common.browser.X5WebViewActivity
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.CustomizeHandler

class NiuOOBEServiceActivity:X5WebViewActivity() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // MSG_FINISH is the fallback posted by handleBackAction; it only arrives when the page's
        // answer did not cancel it in time.
        if (msg.what == MSG_FINISH) {
            finishWithOk()
        }
    }

    private fun finishWithOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun loadPage() {
        super.loadPage()
        // Replaces the current client with one that also hides the back button whenever a starting
        // page's URL has noback=1.
        webView.webViewClient = object : BrowserWebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (url != null && hasNoBackParam(url) && backButton != null) {
                    backButton!!.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(webView != null){
            if (customizeHandler == null) customizeHandler = CustomizeHandler(this)
            // Waits 500 ms before reading the web view's current URL; the handler is created here
            // when none exists yet.
            customizeHandler!!.postDelayed({ hideBackButtonIfNoBack(this@NiuOOBEServiceActivity) }, 500)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (webView != null) {
                // Consumes the back key whenever a web view exists, so the page decides what
                // happens.
                handleBackAction("back")
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun goBackOrFinish() {
        handleBackAction("back")
    }

    override fun closePage() {
        finishWithOk()
    }

    override fun onBackPressed() {
        // Unlike the back key and the title bar icon, this route sends "close", which finishes
        // instead of stepping back in history unless the page intercepts it.
        handleBackAction("close")
    }

    /**
     * The action is passed to the page as the type field. If the page answers after the 200 ms
     * fallback has fired, the screen is already finishing; if customizeHandler is null, no
     * fallback is scheduled and the screen waits for the answer.
     */
    private fun handleBackAction(action: String) {
        if (webView != null) {
            // Only a case-insensitive "true" from the script means the page handled the action
            // itself.
            callJsWithResult("isInterceptBackPress", JsonUtils2.toJson("type", action),
                ValueCallback { s ->
                    if (s != null && s.equals("true", ignoreCase = true)) {
                        customizeHandler?.removeMessages(MSG_FINISH)
                    } else {
                        customizeHandler?.removeMessages(MSG_FINISH)
                        if ("close" == action) {
                            finishWithOk()
                        } else {
                            // With no history left, "back" behaves like "close".
                            if (!webView.canGoBack()) {
                                finishWithOk()
                            } else {
                                webView.goBack()
                            }
                        }
                    }
                })
            // finish anyway if the page does not answer in time
            customizeHandler?.sendEmptyMsgDelayed(MSG_FINISH, 200)
        } else {
            finishWithOk()
        }
    }

    override fun onTitleBarBackIconClick(view: View?) {
        handleBackAction("back")
    }

    /**
     * True only when the query has a noback parameter equal to "1": "?noback=1" gives true, while
     * "?noback=0", a bare "?noback", blank URLs and non-hierarchical URLs give false.
     */
    private fun hasNoBackParam(url: String): Boolean {
        if (url.isBlank()) return false
        val uri = Uri.parse(url)
        if (!uri.isHierarchical) return false
        val keys = uri.queryParameterNames
        for (k in keys) {
            if (k == "noback") {
                return ("1" == uri.getQueryParameter(k))
            }
        }
        return false
    }
    companion object {
        private const val MSG_FINISH = 1

        /**
         * Started for a result so the caller learns through RESULT_OK that the screen closed; the
         * close button is turned off here.
         */
        fun start(activity: Activity, url: String, reqCode: Int, showTitleBar: Boolean = true) {
            val intent = Intent(activity, NiuOOBEServiceActivity::class.java).apply {
                putExtra("url", url)
                putExtra("showClose", false)
                putExtra("showTitleBar", showTitleBar)
            }
            ActivityNavigator.addTaskFlagIfNeeded(activity, intent)
            activity.startActivityForResult(intent, reqCode)
        }

        private fun hideBackButtonIfNoBack(activity: NiuOOBEServiceActivity) {
            // Lives in the companion, so it takes the activity explicitly and reads its URL only
            // when the delayed runnable fires.
            val currentUrl = activity.webView.url
            if (currentUrl != null && activity.hasNoBackParam(currentUrl)) {
                if (activity.backButton != null) {
                    activity.backButton!!.visibility = View.INVISIBLE
                }
            }
        }
    }
}
