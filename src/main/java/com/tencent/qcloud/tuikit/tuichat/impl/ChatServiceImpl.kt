/*
 * Declares a routing-library provider contract whose one operation reports a chat message, which
 * may be null.
 */
package com.tencent.qcloud.tuikit.tuichat.impl

import com.alibaba.android.arouter.facade.template.IProvider
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

interface ChatServiceImpl : IProvider {

    fun reportMessage(msg: TUIMessageBean?)
}
