/*
 * Routes chat actions to app code: init stores the context, and reportMessage later uses it to
 * show a toast before passing the message id to NiuImManager.reportMessage.
 */
package com.vallaren.cloud.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.vallaren.cloud.R
import com.vallaren.cloud.im.NiuImManager
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.impl.ChatServiceImpl
import log.Logger2
import app.toast2.ToastUtils

/**
 * 路由实现类
 */
@Route(path = "/chat/provider")
class ChatServiceProvider : ChatServiceImpl {

    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    private val tag = "ChatServiceProvider"

    override fun reportMessage(msg: TUIMessageBean?) {
        Logger2.info(tag, "reportMessage ${msg?.id} ${msg?.selectText}")
        // The toast is shown even when msg or its id is null; only the report call is skipped.
        ToastUtils.showToast(mContext.getString(R.string.E_374_L))
        msg?.id?.let { NiuImManager.reportMessage(it) }
    }

    override fun init(context: Context) {
        this.mContext = context
    }
}
