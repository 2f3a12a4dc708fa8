package com.vallaren.cloud.im

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vallaren.cloud.im.activity.session.P2PChatActivity2
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo

/**
 * Opens the app's chat pages.
 */
object ImRouter {

    /** Opens the one-to-one chat with [userId]. */
    fun openP2PSession(context: Context, userId: String) {
        val intent = Intent(context, P2PChatActivity2::class.java)
        intent.putExtra("chatId", userId)
        intent.putExtra("chatType", ChatInfo.TYPE_C2C)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
