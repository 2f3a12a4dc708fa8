/*
 * Two-stage contract: build() on Builder yields a Step for setting transition and icon, and
 * apply() returns the ToastApplier that does the showing.
 */
package app.toast2

import com.coder.vincent.smart_toast.compact.ToastTransitionIntent
import core.ToastApplier

interface IconToastBuilderContract {
    interface Builder : ToastApplier {
        override fun build(): Step
    }

    interface Step {
        fun transition(transitionIntent: ToastTransitionIntent): Step
        fun apply(): ToastApplier
        fun iconRes(mIcon: Int): Step
    }
}
