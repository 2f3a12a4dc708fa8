package com.vallaren.cloud.launch

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R

/**
 * One-key login through the phone carrier's number check. No carrier login service is reachable
 * here, so no authorisation page is opened: the login flow is told to go on to the regular login
 * page, slid in as usual.
 */
object OneKeyLoginHelper {

    /** Where the login flow goes after the one-key attempt. */
    fun interface Callback {
        fun onResult(skipLogin: Boolean, noAnim: Boolean)
    }

    fun startOneKeyLogin(context: Context, callback: Callback) {
        callback.onResult(false, false)
    }

    /** Closes the carrier's authorisation page; none is open here. */
    fun quitAuthPage() {
    }

    /** The WeChat login icon for the login page's light or dark theme. */
    fun getWechatIcon(context: Context, dark: Boolean): Drawable? =
        ContextCompat.getDrawable(context, if (dark) R.mipmap.niu_wechat_new else R.mipmap.niu_wechat)
}
