/*
 * Connects icon toasts to the ToastBridge interface using one shared binder and attacher. show
 * rebinds an existing view and ignores attach's result; create inflates a new one and returns the
 * handle. Both casts throw ClassCastException for any other config type.
 */
package app.toast2

import android.view.View
import bridge.ToastAttacher
import bridge.ToastBridge
import core.ToastConfig
import core.ToastHandle

object IconToastBridge : ToastBridge {
    private val binder = IconToastBinder()
    private val attacher = ToastAttacher()

    override fun show(toastView: View, config: ToastConfig) {
        val inflatedView = binder.bindView(toastView, config as IconToastBinder.IconToastConfig)
        attacher.attach(inflatedView, config)
    }

    override fun create(config: ToastConfig): ToastHandle {
        val inflatedView = binder.bindView(null, config as IconToastBinder.IconToastConfig)
        return attacher.attach(inflatedView, config)
    }
}
