/*
 * Picks the toast type by device: tablets get h_2, fold screens that are not tablets get d_2, and
 * all other devices get a DialogToast. Each is built from the same view and config.
 */
package toast2

import android.view.View
import com.coder.vincent.smart_toast.compact.DialogToast
import com.coder.vincent.smart_toast.compact.d_2
import com.coder.vincent.smart_toast.compact.h_2
import o.a_2
import toast.DensityUtils
import app.common.config.DisplayUtils.isFoldScreen
import app.common.config.DisplayUtils.isTablet

class ToastFactory {

    fun createToast(toastView: View, config: DensityUtils): a_2 {
        return if (isTablet()) {
            h_2(toastView, config)
        } else {
            if (isFoldScreen()) {
                d_2(toastView, config)
            } else {
                DialogToast(toastView, config)
            }
        }
    }
}
