/*
 * A bottom dialog that shows one connection state as an icon, a title and a hint, chosen by a
 * string state code. The two loading states and the retry state animate the icon: network loading
 * uses a fading pulse, and Bluetooth loading and retry use a spin. The failed state shows a still
 * image. Both animations are built on first use, cached and reused. `showState`, `dismiss` and
 * `setCanAnimate(false)` cancel any running one, and the `canAnimate` flag stops new ones from
 * starting. Dark mode is read once and sets the background, the title colour and icon tinting.
 */
package com.vallaren.cloud.modules.carmanager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CarLinkStateItemBinding
import com.vallaren.cloud.dialog.BaseBottomDialog
import com.vallaren.cloud.utils.DisplayViewUtils
import app.config.ThemeManager

@SuppressLint("InflateParams")
class CarLinkStateDialog(
    context: Context,
    state: String
) :
    BaseBottomDialog(context) {

    val binding: CarLinkStateItemBinding = CarLinkStateItemBinding.inflate(LayoutInflater.from(getContext()))

    private var cancelable: Boolean = true

    //  动画控制
    private var canAnimate: Boolean = true

    /**
     * Null until the matching `start…Animation` first runs with animation allowed; after that the
     * same instance is restarted on each use.
     */
    private var alphaAnimation: AlphaAnimation? = null
    private var rotateAnimation: RotateAnimation? = null

    private val darkMode: Boolean by lazy {
        return@lazy ThemeManager.Companion.getInstance().isDarkMode()
    }

    /**
     * The codes are compared as strings and their values do not follow display order: failed is
     * "3" and retry is "4". An unknown code still stops animations but leaves the icon and texts
     * as they were.
     */
    companion object {
        // 网络加载中
        const val STATE_NET_LOADING = "1"

        // 蓝牙加载中
        const val STATE_BLE_LOADING = "2"

        // 蓝牙重试
        const val STATE_BLE_RETRY = "4"

        //  失败
        const val STATE_FAILED = "3"
    }


    init {
        getTitleView().visibility = View.GONE

        val containerView: View = binding.root
        // `setContent` needs a `ViewGroup`; the cast throws `ClassCastException` if the layout
        // root is any other view.
        val dragLayout: ViewGroup = containerView as ViewGroup

        setContent(dragLayout)
        setCancelableOutside(cancelable)
        applyDarkMode()
        // Theme colours are applied before the first state, so the title colour is set before
        // `showState` writes its text.
        showState(state)
    }

    private fun startAlphaAnimation(view: View) {
        // When animation is disabled, a request to start instead cancels whatever is running, so
        // the icon stays still.
        if (!canAnimate) {
            stopAnimations()
            return
        }

        if (alphaAnimation == null) {
            alphaAnimation = AlphaAnimation(0.1f, 1.0f)
            alphaAnimation?.setDuration(800)
            alphaAnimation?.setInterpolator(LinearInterpolator())
            // 1000 repeats plus the first run at 800 ms each last about 800 s. `REVERSE` makes
            // each pair of runs fade 0.1→1.0→0.1.
            alphaAnimation?.setRepeatCount(1000)
            alphaAnimation?.setRepeatMode(Animation.REVERSE)
        }
        view.startAnimation(alphaAnimation)
    }

    private fun stopAnimations() {
        alphaAnimation?.cancel()
        rotateAnimation?.cancel()
    }

    private fun applyDarkMode() {
        if (isDarkMode()) {
            // The hint keeps its layout colour in dark mode; only the root background and the
            // title change.
            getRootView().setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.color_303133))
            binding.stateName.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
        }
    }

    private fun startRotateAnimation(view: View) {
        if (!canAnimate) {
            stopAnimations()
            return
        }

        if (rotateAnimation == null) {
            // The pivot is the view's own centre, 0.5 of its width and height, so the icon spins
            // in place.
            rotateAnimation = RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnimation?.setDuration(800)
            rotateAnimation?.setInterpolator(LinearInterpolator())
            rotateAnimation?.setRepeatCount(1000)
            rotateAnimation?.setRepeatMode(Animation.RESTART)
        }
        view.startAnimation(rotateAnimation)
    }

    fun showState(state: String) {
        // Cancels the previous state's animation first; the failed state starts none, so without
        // this the loading pulse or spin would go on over the failure icon.
        stopAnimations()
        when (state) {
            //  网络加载
            STATE_NET_LOADING -> {
                val drawable: Drawable? = DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_net_loading)
                if (isDarkMode()) {
                    // The tint is applied only in dark mode. A null drawable is skipped and then
                    // clears the icon.
                    drawable?.setTint(DisplayViewUtils.getColorCompat(context, R.color.i_white))
                }
                binding.stateIcon.setImageDrawable(drawable)
                binding.stateName.setText(context.getString(R.string.N_189_C_20) + "...")
                binding.stateHint.setText(context.getString(R.string.Text_1712_L))
                startAlphaAnimation(binding.stateIcon)
            }
            //  蓝牙加载
            STATE_BLE_LOADING -> {
                val drawable: Drawable? = DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_ble_loading)
                if (isDarkMode()) {
                    drawable?.setTint(DisplayViewUtils.getColorCompat(context, R.color.i_white))
                }
                binding.stateIcon.setImageDrawable(drawable)
                binding.stateName.setText(context.getString(R.string.N_189_C_20) + "...")
                binding.stateHint.setText(context.getString(R.string.Text_1681_L))
                startRotateAnimation(binding.stateIcon)
            }
            //  失败
            STATE_FAILED -> {
                // The failed state uses a mipmap with no tint and no animation, in either theme.
                binding.stateIcon.setImageResource(R.mipmap.car_link_state_fail)
                binding.stateName.setText(context.getString(R.string.Text_1213_C))
                binding.stateHint.setText(context.getString(R.string.Text_1714_L))
            }
            //  蓝牙重试
            STATE_BLE_RETRY -> {
                val drawable: Drawable? = DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_ble_loading)
                if (isDarkMode()) {
                    drawable?.setTint(DisplayViewUtils.getColorCompat(context, R.color.i_white))
                }
                binding.stateIcon.setImageDrawable(drawable)
                binding.stateName.setText(context.getString(R.string.Text_1913_L))
                binding.stateHint.setText(context.getString(R.string.Text_1914_L))
                startRotateAnimation(binding.stateIcon)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        //  消失时停掉所有动画
        stopAnimations()
    }

    fun setCancelableOutside(cancel: Boolean) {
        cancelable = cancel
        setCanceledOnTouchOutside(cancel)
    }

    fun setCanAnimate(canAnim: Boolean) {
        // Turning animation back on does not restart anything; the next `showState` or start call
        // does.
        canAnimate = canAnim
        if (!canAnimate) {
            stopAnimations()
        }
    }

    /**
     * Overrides the base check with the value cached for this dialog.
     */
    override fun isDarkMode(): Boolean {
        return darkMode
    }

}
