/*
 * Fluent builder that fills one TextToastConfig and hands it to ToastDispatcher with
 * TextToastBridge. One object plays TextToastBuilderContract, TextToastBuilderStep and
 * ToastApplier, so build(), apply() and every setter return this. All show variants end in the
 * private show, which writes message, position and duration into the single config and dispatches
 * it; description and transition set beforehand stay for later shows. Resource-id variants turn
 * ids into text through DisplayUtils.getText and then take the CharSequence path.
 */
package app.toast2

import android.view.Gravity
import android.widget.Toast
import app.toast2.TextToastBinder.TextToastConfig
import app.toast2.ToastTransitionContract.TextToastBuilderContract
import app.toast2.ToastTransitionContract.TextToastBuilderStep
import com.coder.vincent.smart_toast.compact.ToastTransitionIntent
import core.ToastApplier
import core.ToastLayouts
import core.ToastPosition
import dispatch.ToastDispatcher
import util.DisplayUtils

class TextToastBuilder : TextToastBuilderContract, TextToastBuilderStep {
    /**
     * One config shared by every call; nothing here copies it, so each show overwrites message,
     * position and duration on this same instance.
     */
    private val config = TextToastConfig()

    private fun show(msg: CharSequence, duration: Int, location: ToastPosition) {
        config.setMessage(msg)
        config.setPosition(location)
        config.setDuration(duration)
        ToastDispatcher.dispatch(config, TextToastBridge)
    }

    override fun showTopShort(msg: CharSequence) {
        // Top, horizontally centred, below the status bar plus 40 dp; with statusBarHeight() 72
        // and dpToPx(40f) 120, the y offset is 192.
        show(msg, Toast.LENGTH_SHORT, ToastPosition(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.statusBarHeight() + DisplayUtils.dpToPx(40f)))
    }

    override fun showBottomShort(msg: CharSequence) {
        // The bottom offset comes from ToastLayouts.bottomMargin() rather than the status-bar
        // arithmetic used for top toasts.
        show(msg, Toast.LENGTH_SHORT, ToastPosition(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, ToastLayouts.bottomMargin()))
    }

    override fun showTopLong(msg: CharSequence) {
        show(msg, Toast.LENGTH_LONG, ToastPosition(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.statusBarHeight() + DisplayUtils.dpToPx(40f)))
    }

    override fun showBottomLong(msg: CharSequence) {
        show(msg, Toast.LENGTH_LONG, ToastPosition(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, ToastLayouts.bottomMargin()))
    }

    override fun showTopShortRes(msg: Int) {
        showTopShort(DisplayUtils.getText(msg))
    }

    override fun showBottomShortRes(msg: Int) {
        showBottomShort(DisplayUtils.getText(msg))
    }

    override fun showTopLongRes(msg: Int) {
        showTopLong(DisplayUtils.getText(msg))
    }

    override fun showBottomLongRes(msg: Int) {
        showBottomLong(DisplayUtils.getText(msg))
    }

    override fun showCenterShort(msg: CharSequence) {
        show(msg, Toast.LENGTH_SHORT, ToastPosition(Gravity.CENTER, 0, 0))
    }

    override fun showCenterLong(msg: CharSequence) {
        show(msg, Toast.LENGTH_LONG, ToastPosition(Gravity.CENTER, 0, 0))
    }

    override fun showCenterShortRes(msg: Int) {
        showCenterShort(DisplayUtils.getText(msg))
    }

    override fun showCenterLongRes(msg: Int) {
        showCenterLong(DisplayUtils.getText(msg))
    }

    override fun showShortAt(msg: CharSequence, gravity: Int, xOffsetDp: Float, yOffsetDp: Float) {
        // Offsets are given in dp and converted to pixels here, so callers pass values such as
        // 16f, not pixels.
        show(msg, Toast.LENGTH_SHORT, ToastPosition(gravity, DisplayUtils.dpToPx(xOffsetDp), DisplayUtils.dpToPx(yOffsetDp)))
    }

    override fun showLongAt(msg: CharSequence, gravity: Int, xOffsetDp: Float, yOffsetDp: Float) {
        show(msg, Toast.LENGTH_LONG, ToastPosition(gravity, DisplayUtils.dpToPx(xOffsetDp), DisplayUtils.dpToPx(yOffsetDp)))
    }

    override fun showShortAtRes(msg: Int, gravity: Int, xOffsetDp: Float, yOffsetDp: Float) {
        showShortAt(DisplayUtils.getText(msg), gravity, xOffsetDp, yOffsetDp)
    }

    override fun showLongAtRes(msg: Int, gravity: Int, xOffsetDp: Float, yOffsetDp: Float) {
        showLongAt(DisplayUtils.getText(msg), gravity, xOffsetDp, yOffsetDp)
    }

    override fun apply(): ToastApplier {
        return this
    }

    override fun build(): TextToastBuilderStep {
        return this
    }

    override fun transition(transitionIntent: ToastTransitionIntent): TextToastBuilderStep {
        // Keeps only transitionIntent.a() on the config, where it applies to every later show from
        // this builder.
        config.setTransition(transitionIntent.a())
        return this
    }

    override fun descText(mDescStr: CharSequence): TextToastBuilderStep {
        config.descText = mDescStr
        return this
    }

    override fun descRes(mDesc: Int): TextToastBuilderStep {
        // A nonzero descRes overrides any descText at bind time, whichever setter ran last; set it
        // back to 0 to show the text.
        config.descRes = mDesc
        return this
    }
}
