/*
 * Opens the smart service web page for a vehicle sn. When the intent carries no url, loadPage
 * builds one before handing over to the parent. It takes the sn from the intent or, failing that,
 * from CarShareStore, and always passes false for main in that case.
 */
package com.vallaren.cloud.modules.smartservice

import android.content.Context
import android.content.Intent
import com.vallaren.cloud.common.browser.X5WebViewActivity
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.webapi.UrlApiConstant

class NiuSmartServiceActivity:X5WebViewActivity() {

    override fun loadPage() {
        if (webParams.url == null || webParams.url.isEmpty()) {
            val sn = intent.getStringExtra("sn") ?: CarShareStore.getInstance().getSn()
            webParams.url = UrlApiConstant.getServicesUrl(sn, false)
        }
        super.loadPage()
    }

    companion object {
        /**
         * No sn extra is stored, so an empty url falls back to the sn from CarShareStore.
         */
        fun start(context: Context, url: String) {
            val i = Intent(context, NiuSmartServiceActivity::class.java)
            i.putExtra("url", url)
            i.putExtra("showClose", false)
            ActivityNavigator.addTaskFlagIfNeeded(context, i)
            context.startActivity(i)
        }

        /**
         * The sn is stored next to the prebuilt url and is only read again if that url is empty.
         */
        fun startWithSn(context: Context, sn: String, main: Boolean) {
            val i = Intent(context, NiuSmartServiceActivity::class.java)
            i.putExtra("sn", sn)
            i.putExtra("url", UrlApiConstant.getServicesUrl(sn, main))
            i.putExtra("showClose", false)
            ActivityNavigator.addTaskFlagIfNeeded(context, i)
            context.startActivity(i)
        }
    }
}
