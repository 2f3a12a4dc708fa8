/*
 * Connects description toasts to the ToastBridge interface via one shared binder and attacher.
 * show refills an existing view and drops attach's result; create inflates anew and returns the
 * handle. Both casts fail with ClassCastException for other config types.
 */
package app.toast2

import android.view.View
import bridge.ToastAttacher
import bridge.ToastBridge
import core.ToastConfig
import core.ToastHandle

object TextToastBridge : ToastBridge {
    private val binder = TextToastBinder()
    private val attacher = ToastAttacher()

    override fun show(toastView: View, config: ToastConfig) {
        val inflatedView = binder.bindView(toastView, config as TextToastBinder.TextToastConfig)
        attacher.attach(inflatedView, config)
    }

    override fun create(config: ToastConfig): ToastHandle {
        val inflatedView = binder.bindView(null, config as TextToastBinder.TextToastConfig)
        return attacher.attach(inflatedView, config)
    }
}
