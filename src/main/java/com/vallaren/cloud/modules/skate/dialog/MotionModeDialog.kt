/*
 * Shows a fixed motion-mode notice that only its confirm button can close. The constructor
 * inflates and binds the layout, sizes the window, builds the rounded backgrounds in code and
 * wires the button to dismiss.
 */
package com.vallaren.cloud.modules.skate.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.MotionModeDialogBinding
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import drawable.DrawableBuilder

class MotionModeDialog(context: Context) : BaseDialog(context, R.style.my_dialog) {
    private val binding: MotionModeDialogBinding

    init {
        val rootView = layoutInflater.inflate(R.layout.motion_mode_dialog, null, false)
        binding = MotionModeDialogBinding.bind(rootView)
        val dm = context.applicationContext.resources.displayMetrics
        // Width is the screen width less 36dp. For example, 1080px at density 3 gives 1080 - 108 =
        // 972px, and the height follows the content.
        setContentView(rootView, ViewGroup.LayoutParams(
            dm.widthPixels - (36 * dm.density).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT))
        // Back press and outside touches are both disabled.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val c = DensityUtils.dp2px(context, 4f)
        // The 4dp radius goes only to the last two corner arguments of the white background, and
        // the first two stay square.
        binding.motionModeDescBg.background = DrawableBuilder.createCornersDrawable(0f, 0f, c.toFloat(), c.toFloat(), Color.WHITE)
        binding.motionModeKnow.background =
            DrawableBuilder.createRoundedDrawable(DensityUtils.dp2px(context, 22f),
                ViewUtils.getColor(context, R.color.color_292929))
        binding.motionModeKnow.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }
}
