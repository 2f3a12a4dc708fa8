/*
 * Fluent builder that fills one IconToastConfig and dispatches it through IconToastBridge. The
 * same object serves as Builder, Step and ToastApplier, so build(), apply() and the setters all
 * return this. Every show variant funnels into the private show, which writes message, position
 * and duration into the shared config before dispatching; icon and transition set earlier persist
 * across later shows. Resource-id variants resolve text via DisplayUtils.getText and delegate to
 * the CharSequence overloads.
 */
package app.toast2

import android.view.Gravity
import android.widget.Toast
import app.toast2.IconToastBinder.IconToastConfig
import com.coder.vincent.smart_toast.compact.ToastTransitionIntent
import core.ToastApplier
import core.ToastLayouts
import core.ToastPosition
import dispatch.ToastDispatcher
import util.DisplayUtils

class IconToastBuilder : IconToastBuilderContract.Builder, IconToastBuilderContract.Step {
    /**
     * Single config for every call on this builder; this class never copies it, so each show
     * mutates this same instance before dispatching.
     */
    private val config = IconToastConfig()

    private fun show(msg: CharSequence, duration: Int, location: ToastPosition) {
        config.setMessage(msg)
        config.setPosition(location)
        config.setDuration(duration)
        ToastDispatcher.dispatch(config, IconToastBridge)
    }

    override fun showTopShort(msg: CharSequence) {
        // Top, horizontally centred, pushed below the status bar plus 40 dp; if statusBarHeight()
        // is 72 and dpToPx(40f) is 120, the y offset is 192.
        show(msg, Toast.LENGTH_SHORT, ToastPosition(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.statusBarHeight() + DisplayUtils.dpToPx(40f)))
    }

    override fun showBottomShort(msg: CharSequence) {
        // The bottom offset comes from ToastLayouts.bottomMargin(), so top and bottom toasts take
        // their margins from different sources.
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
        // Offsets arrive in dp and are converted to pixels here, so callers pass values such as
        // 16f, not pixel counts.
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

    override fun build(): IconToastBuilderContract.Step {
        return this
    }

    override fun transition(transitionIntent: ToastTransitionIntent): IconToastBuilderContract.Step {
        // Stores only transitionIntent.a(); it stays on the config for every later show from this
        // builder.
        config.setTransition(transitionIntent.a())
        return this
    }

    override fun iconRes(mIcon: Int): IconToastBuilderContract.Step {
        config.iconRes = mIcon
        return this
    }
}
