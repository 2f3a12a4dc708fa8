/*
 * Tracks one current toast and decides, for each request, whether to update it in place, replace
 * it, or hold it back. showToast builds new toasts through a ToastCreator and registers this
 * object as their listener. A DialogToast with a non-empty boundPageId waits for showBoundToast
 * with that id. The callback a drops the reference once the current view is hidden.
 */
package toast.manager

import android.view.View
import com.coder.vincent.smart_toast.compact.DialogToast
import com.coder.vincent.smart_toast.compact.i_2
import o.a_2
import toast.DensityUtils
import toast2.ToastCreator
import app.common.config.DisplayUtils.log

object ToastDispatcher : i_2 {

    /**
     * The only toast tracked here; null before the first toast and again after its view reports
     * hidden.
     */
    private var currentToast: a_2? = null

    /**
     * 显示绑定页面目标的Toast
     */

    @JvmStatic
    @Synchronized
    fun showBoundToast(boundPageId: String) {
        currentToast?.let { toast ->
            if (boundPageId == toast.config.boundPageId) {
                // Only a DialogToast that is not yet showing is shown here, since other kinds were
                // already shown by showToast.
                if (toast is DialogToast && !toast.isShowing) {
                    toast.show()
                    log("show bounded toast($boundPageId):$toast")
                }
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun showToast(newToastConfig: DensityUtils, toastFactory: ToastCreator) {
        log(newToastConfig.toString())
        val isSameAlias = currentToast?.config?.alias == newToastConfig.alias
        val isSameLocation = newToastConfig.isSameLocation(currentToast?.config)
        val isShowing = currentToast?.isShowing ?: false
        log(
            "isSameAlias:${isSameAlias}#isSameLocation:$isSameLocation#isShowing:$isShowing"
        )
        // All three must hold to reuse the toast; a matching toast that has already gone invisible
        // is rebuilt instead.
        if (isShowing && isSameAlias && isSameLocation) {
            // 相同的Toast, 仅仅更新内容
            toastFactory.attachToast(currentToast!!.view, newToastConfig)
            // 同时更新配置对象
            currentToast!!.config = newToastConfig
            log("just update toast config info:$currentToast.")
            return
        }
        if (isShowing) {
            currentToast?.cancel()
            log("cancel current toast:$currentToast.")
        }
        val newToast = toastFactory.createToast(newToastConfig)
        newToast?.apply {
            // Moves the listener from the old toast to the new one, so callbacks to a come from
            // the toast now tracked.
            currentToast?.removeListener(this@ToastDispatcher)
            addListener(this@ToastDispatcher)
            currentToast = this
            log("create new toast and show it:$currentToast.")
            // Shows at once when there is no bound page or the toast is not a DialogToast; a bound
            // DialogToast waits for showBoundToast.
            if (newToastConfig.boundPageId.isEmpty() || currentToast !is DialogToast) {
                show()
            } else {
                log("suppress toast temporarily because of bound id(${newToastConfig.boundPageId}):$currentToast")
            }
        }
    }


    @Synchronized
    override fun a(view: View, visible: Boolean) {
        // Comparing views ignores hide events from any toast other than the current one.
        if (!visible && view == currentToast?.view) {
            log("release current toast because of natural dismiss:$currentToast")
            currentToast = null
        }
    }

    /**
     * 取消当前显示的Toast
     */
    fun cancelToast() {
        // Only cancels, so currentToast stays set until a reports the view hidden.
        currentToast?.cancel()
    }

    /**
     * 当前是否正在显示Toast
     */
    fun isToastShowing(): Boolean {
        // Gives false when no toast is tracked.
        return currentToast?.isShowing == true
    }
}
