package com.vallaren.cloud.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.vallaren.cloud.modules.user.bean.WxCodeEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import social.SocialSdk

/**
 * The page WeChat opens in this app with its answer (the WeChat SDK answers to <package>.wxapi.WXEntryActivity).
 * A sign-in answer hands its authorisation code on as a WxCodeEvent (the account binding waits for it); a share
 * answer goes through the WeChat share client's event handler to the share's callbacks. Shows nothing.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        val handled = wxClient()?.handleIntent(intent, this) ?: WxUtil.registerApp(this).handleIntent(intent, this)
        if (!handled) {
            finish()
        }
    }

    /** The WeChat share client, once the share SDK is set up (the share pages do that). */
    private fun wxClient() = if (SocialSdk.isInitialized) SocialSdk.createHandle(2).getWxClient() else null

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        Logger2.i(TAG, "WeChat answer type=${resp.type} errCode=${resp.errCode}")
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp is SendAuth.Resp) {
                EventBus.getDefault().post(WxCodeEvent(resp.type, resp.code))
            } else {
                wxClient()?.forwardMessage(resp.errStr ?: "")
            }
        }
        finish()
    }

    companion object {
        private const val TAG = "WXEntryActivity"
    }
}
