/*
 * Two-stage contract for description toasts: build() gives a step that sets transition and
 * description by resource or text, and apply() returns to ToastApplier for showing.
 */
package app.toast2

import com.coder.vincent.smart_toast.compact.ToastTransitionIntent
import core.ToastApplier

interface ToastTransitionContract {
    interface TextToastBuilderContract : ToastApplier {
        override fun build(): TextToastBuilderStep
    }

    interface TextToastBuilderStep {
        fun transition(transitionIntent: ToastTransitionIntent): TextToastBuilderStep
        fun apply(): ToastApplier
        fun descText(mDescStr: CharSequence): TextToastBuilderStep
        fun descRes(mDesc: Int): TextToastBuilderStep
    }
}
