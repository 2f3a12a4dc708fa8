/*
 * Holds platform credentials and hands out SocialHandle objects backed by cached share clients.
 * init must run before createHandle, because every new client is initialized with the context and
 * authorities that init stores. The with methods return the object itself so settings can be
 * chained.
 */
package social

import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import android.util.Log
import androidx.annotation.DrawableRes

object SocialSdk {

    const val TAG = "Social_TAG"
    private var initialized = false
    /**
     * Keyed by the remapped platform code, so codes 2, 3 and 4 share one WeChat client.
     */
    private val clientCache = ArrayMap<Int, SocialShare>()
    var qqAppId = ""
    var wxAppId = ""
    var sinaAppId = ""
    var wxSecret = ""
    var appName = ""
    var defaultIcon = 0
    var wxMiniProgramType = 0
    val isInitialized: Boolean get() = initialized
    private var client: SocialShare? = null
    private lateinit var context: Context
    private var authorities = ""


    fun init(context: Context, authorities: String, @DrawableRes defaultIcon: Int) {
        if (initialized) {
            Log.d(TAG, "SocialSDK already init")
            return
        }
        Log.d(TAG, "SocialSDK first init")
        initialized = true
        this.context = context
        this.authorities = authorities
        this.defaultIcon = defaultIcon
    }

    fun createHandle(type: Int): SocialHandle {
        // types 3 and 4 are served by the WeChat client
        val forType = if (type == 3 || type == 4) {
            2
        } else {
            type
        }
        client = clientCache[forType]
        if (client == null) {
            client = SocialClientFactory.createClient(forType)
            client!!.init(context, authorities=authorities)
            clientCache.put(forType, client)
        }
        // Set on every call with the original code, so a cached WeChat client learns whether 2, 3
        // or 4 was requested.
        client!!.setShareType(type)
        return SocialHandle(client!!)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go only to the client from the latest createHandle call; nothing happens if none
        // was created.
        client?.onActivityResult(requestCode, resultCode, data)
    }

    fun withAppName(name: String) = apply {
        appName = name
    }

    fun withQqAppId(id: String) = apply {
        qqAppId = id
    }

    fun withSinaAppId(id: String) = apply {
        sinaAppId = id
    }

    fun withWxAppId(id: String) = apply {
        wxAppId = id
    }

    fun withWxSecret(id: String) = apply {
        wxSecret = id
    }

    fun withWxMiniProgramType(type: Int) = apply {
        wxMiniProgramType = type
    }
}
