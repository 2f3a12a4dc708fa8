package com.vallaren.cloud.utils

import android.view.View
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.widget.util.setMultiClick

/**
 * Clicks that need a signed-in user (community: like, comment, follow, post, messages): signed in,
 * the click runs; else the login page opens and [onLogout] runs instead. Repeated taps within
 * 200 ms count once.
 */
fun <T : View> T.loginClick(onLogout: (() -> Unit)? = null, onClick: (T) -> Unit) {
    setMultiClick { view ->
        if (LoginGuard.needLogin(view.context)) {
            onLogout?.invoke()
        } else {
            onClick(view)
        }
    }
}
