package toast2

import android.view.View
import o.a_2
import toast.DensityUtils

/**
 * Create And Attach Toast owner
 */

interface ToastCreator {

    /**
     * Null means no toast; the dispatcher has still cancelled any showing toast.
     */
    fun createToast(config: DensityUtils): a_2?

    fun attachToast(toastView: View, config: DensityUtils)

}
