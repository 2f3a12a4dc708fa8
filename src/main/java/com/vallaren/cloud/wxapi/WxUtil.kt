package com.vallaren.cloud.wxapi

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import log.Logger2
import social.SocialSdk

/**
 * WeChat sign-in through the WeChat SDK, for the login page and the account binding: registers the
 * app with WeChat and asks WeChat for an authorisation code (the answer comes back to the app's
 * WeChat entry page, tagged with the given state). Without WeChat on the phone nothing is sent.
 */
object WxUtil {

    private const val TAG = "WxUtil"

    private var api: IWXAPI? = null

    /** the app id the app is registered with at WeChat, which the account server needs with the code */
    @JvmStatic
    fun getWxCode(): String = SocialSdk.wxAppId

    @JvmStatic
    fun registerApp(context: Context): IWXAPI {
        val wxApi = api ?: WXAPIFactory.createWXAPI(context.applicationContext, getWxCode(), true)
        wxApi.registerApp(getWxCode())
        api = wxApi
        return wxApi
    }

    @JvmStatic
    fun requestAuthCode(context: Context, state: String): Boolean {
        val wxApi = registerApp(context)
        if (!wxApi.isWXAppInstalled) {
            Logger2.w(TAG, "WeChat is not installed")
            return false
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = state
        return wxApi.sendReq(req)
    }
}
