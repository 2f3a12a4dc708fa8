/*
 * Connects plain text toasts to the ToastBridge interface through one shared binder and attacher.
 * show rebinds a given view and discards attach's result; create inflates a fresh view and returns
 * the handle. Both casts throw for any other config type.
 */
package app.toast2

import android.view.View
import bridge.ToastAttacher
import bridge.ToastBridge
import core.ToastConfig
import core.ToastHandle

object PlainToastBridge : ToastBridge {
    private val binder = PlainToastBinder()
    private val attacher = ToastAttacher()

    override fun show(toastView: View, config: ToastConfig) {
        val inflatedView = binder.bindView(toastView, config as PlainToastBinder.PlainToastConfig)
        attacher.attach(inflatedView, config)
    }

    override fun create(config: ToastConfig): ToastHandle {
        val inflatedView = binder.bindView(null, config as PlainToastBinder.PlainToastConfig)
        return attacher.attach(inflatedView, config)
    }
}
