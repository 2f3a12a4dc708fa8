package com.vallaren.cloud.utils

import android.view.View
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.widget.util.setMultiClick

/**
 * Clicks that need a signed-in user (community: like, comment, follow, post, messages): signed in,
 * the click runs; else the login page opens and [onLogout] runs instead. Repeated taps within
 * 200 ms count once. The community screens call this under several names.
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

fun <T : View> T.setLoginClick(onClick: (T) -> Unit) = loginClick(null, onClick)

fun <T : View> T.setLoginClickListener(onClick: (T) -> Unit) = loginClick(null, onClick)

fun <T : View> T.onLoginClick(onClick: (T) -> Unit) = loginClick(null, onClick)

fun <T : View> T.setLoginRequiredClick(onClick: (T) -> Unit) = loginClick(null, onClick)

fun <T : View> T.bindLoginClick(onClick: (T) -> Unit, onLogout: () -> Unit) = loginClick(onLogout, onClick)

fun <T : View> setLoginClick(view: T, onClick: (T) -> Unit) = view.loginClick(null, onClick)

fun <T : View> setLoginClickOrElse(view: T, onClick: (T) -> Unit, onLogout: () -> Unit) =
    view.loginClick(onLogout, onClick)
