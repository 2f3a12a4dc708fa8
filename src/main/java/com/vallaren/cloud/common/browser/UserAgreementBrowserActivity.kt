/*
 * Opens the user agreement page in a web view screen built on X5WebViewActivity, passing the page
 * address and title as extras with caching turned off and the close button hidden.
 */
package com.vallaren.cloud.common.browser

import android.content.Context
import android.content.Intent
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.NavigationUtils

/**
 * des: 用户协议 H5 浏览器
 */
class UserAgreementBrowserActivity : X5WebViewActivity() {

    companion object {
        fun start(context: Context,url: String,title: String) {
            val intent = Intent(context, UserAgreementBrowserActivity::class.java)
            NavigationUtils.addTaskFlagIfNeeded(context, intent)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("no_cache", true)
            intent.putExtra("showClose", false)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        // The status bar style is applied here, before the layout id is handed back to the base
        // class.
        applyStatusBarStyle()
        return R.layout.common_simple_webview_activity
    }
}
