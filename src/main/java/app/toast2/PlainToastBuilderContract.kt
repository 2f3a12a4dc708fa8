/*
 * Same two-stage shape as the icon contract, but Step offers only transition before apply()
 * returns.
 */
package app.toast2

import com.coder.vincent.smart_toast.compact.ToastTransitionIntent
import core.ToastApplier

interface PlainToastBuilderContract {
    interface Builder : ToastApplier {
        override fun build(): Step
    }

    interface Step {
        fun transition(transitionIntent: ToastTransitionIntent): Step
        fun apply(): ToastApplier
    }
}
