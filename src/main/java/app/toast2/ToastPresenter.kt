/*
 * Shows plain toasts at preset or custom positions by turning each call into a message, a duration
 * and a pixel position. Every public show method ends in the private show, either directly or
 * through its string-resource variant. That method writes the three values into one shared
 * PlainToastConfig and passes it, with PlainToastBridge, to
 * ToastDispatcher.checkAppointmentUpdatable. Because the config is reused, a transition set by
 * setTransition stays in place for later toasts from this instance, and each show overwrites the
 * previous message, position and duration.
 */
package app.toast2

import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.coder.vincent.smart_toast.compact.ToastTransitionIntent

class ToastPresenter : PlainToastBuilderContract.ToastShower, PlainToastBuilderContract.ToastBuilderApi {

    /**
     * The Y offset is the status-bar height plus 40 dp converted to pixels, which places the toast
     * 40 dp below the status bar.
     */
    override fun showTopShort(msg: CharSequence) {
        show(msg, Toast.LENGTH_SHORT, ToastPosition(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.statusBarHeight() + DisplayUtils.dpToPx(40f)))
    }

    /**
     * Each resource variant resolves its string first and then delegates, so it shares the
     * position and duration of the matching text method.
     */
    override fun showTopShortRes(@StringRes msg: Int) {
        showTopShort(DisplayUtils.getString(msg))
    }

    override fun showTopLong(msg: CharSequence) {
        show(msg, Toast.LENGTH_LONG, ToastPosition(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.statusBarHeight() + DisplayUtils.dpToPx(40f)))
    }

    override fun showTopLongRes(@StringRes msg: Int) {
        showTopLong(DisplayUtils.getString(msg))
    }

    override fun showCenterShort(msg: CharSequence) {
        show(msg, Toast.LENGTH_SHORT, ToastPosition(Gravity.CENTER, 0, 0))
    }

    override fun showCenterShortRes(@StringRes msg: Int) {
        showCenterShort(DisplayUtils.getString(msg))
    }

    override fun showCenterLong(msg: CharSequence) {
        show(msg, Toast.LENGTH_LONG, ToastPosition(Gravity.CENTER, 0, 0))
    }

    override fun showCenterLongRes(@StringRes msg: Int) {
        showCenterLong(DisplayUtils.getString(msg))
    }

    override fun showBottomShort(msg: CharSequence) {
        // The bottom offset comes from ToastLayouts rather than from a fixed dp value as the top
        // variants use.
        show(msg, Toast.LENGTH_SHORT, ToastPosition(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, ToastLayouts.bottomOffset()))
    }

    override fun showBottomShortRes(@StringRes msg: Int) {
        showBottomShort(DisplayUtils.getString(msg))
    }

    override fun showBottomLong(msg: CharSequence) {
        show(msg, Toast.LENGTH_LONG, ToastPosition(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, ToastLayouts.bottomOffset()))
    }

    override fun showBottomLongRes(@StringRes msg: Int) {
        showBottomLong(DisplayUtils.getString(msg))
    }

    override fun showShortAt(
        msg: CharSequence,
        gravity: Int,
        xOffsetDp: Float,
        yOffsetDp: Float
    ) {
        // Offsets arrive in dp and are converted to pixels here; gravity is passed through
        // unchanged.
        show(
            msg,
            Toast.LENGTH_SHORT,
            ToastPosition(gravity, DisplayUtils.dpToPx(xOffsetDp), DisplayUtils.dpToPx(yOffsetDp))
        )
    }

    override fun showShortAtRes(
        @StringRes msg: Int,
        gravity: Int,
        xOffsetDp: Float,
        yOffsetDp: Float
    ) {
        showShortAt(DisplayUtils.getString(msg),gravity, xOffsetDp, yOffsetDp)
    }

    override fun showLongAt(msg: CharSequence, gravity: Int, xOffsetDp: Float, yOffsetDp: Float) {
        show(
            msg,
            Toast.LENGTH_LONG,
            ToastPosition(gravity, DisplayUtils.dpToPx(xOffsetDp), DisplayUtils.dpToPx(yOffsetDp))
        )
    }

    override fun showLongAtRes(
        @StringRes msg: Int,
        gravity: Int,
        xOffsetDp: Float,
        yOffsetDp: Float
    ) {
        showLongAt(DisplayUtils.getString(msg),gravity, xOffsetDp, yOffsetDp)
    }

    /**
     * apply and toBuilder both return this same instance, so chained calls keep working on the
     * shared config.
     */
    override fun apply(): ToastApplier {
        return this
    }

    override fun toBuilder(): ToastBuilderApi {
        return this
    }

    /**
     * All three fields are set before the dispatcher call, so the config it receives is fully
     * updated for this toast.
     */
    private fun show(msg: CharSequence, duration: Int, location: ToastPosition) {
        builder.setMessage(msg)
        builder.setLocation(location)
        builder.setDuration(duration)
        ToastDispatcher.checkAppointmentUpdatable(builder, PlainToastBridge)
    }

    /**
     * One config lives for the whole lifetime of this presenter, and every show and setTransition
     * call changes it.
     */
    private val builder = PlainToastConfig()
    override fun setTransition(
        transitionIntent: ToastTransitionIntent
    ): ToastBuilderApi {
        // Only the animation is changed; returning this lets the caller continue chaining.
        return this.apply {
            builder.setAnimation(transitionIntent.a())
        }
    }
}
