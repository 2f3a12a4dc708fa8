/*
 * Holder for debug helpers: init does no work, and showMessage opens the given URL as a web page
 * through NavigationUtils.
 */
package com.vallaren.cloud.system.debug

import android.app.Application
import android.content.Context
import com.vallaren.cloud.utils.NavigationUtils

/**
 * 一些常用辅助调试工具，可以在这里添加
 */
object DebugHelper {
    fun init(context: Application) {
    }

    private fun showMessage(
        context: Context,
        url: String,
    ) {
        NavigationUtils.openWebPageUrl(context, url)
    }
}
