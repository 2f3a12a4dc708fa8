/*
 * Fixed-size 295×144 dp confirm dialog with a message and two side-by-side buttons. Each button
 * closes the dialog if it is showing and then runs the callback supplied for it through
 * setClickListeners.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.HorizontalTwoButtonDialogViewBinding
import com.vallaren.utils.DensityUtil

class HorizontalTwoButtonDialog(context: Context) : BaseDialog(context) {
    private var binding: HorizontalTwoButtonDialogViewBinding =
        HorizontalTwoButtonDialogViewBinding.bind(
            layoutInflater.inflate(R.layout.horizontal_two_button_dialog_view, null),
        )

    private var leftClickListener: ((v: View) -> Unit)? = null
    private var rightClickListener: ((v: View) -> Unit)? = null

    init {
        val width = DensityUtil.dp2px(context, 295f)
        val height = DensityUtil.dp2px(context, 144f)
        val params = ViewGroup.LayoutParams(width, height)
        setContentView(binding.root, params)
        binding.horDialogLeft.setOnClickListener { v -> onLeftClick(v) }
        binding.horDialogRight.setOnClickListener { v -> onRightClick(v) }
    }

    /**
     * Dismisses before invoking, so the callback runs with the dialog already closed. With no
     * callback set, the tap only closes the dialog.
     */
    private fun onLeftClick(v: View) {
        if (isShowing) {
            dismiss()
        }
        leftClickListener?.invoke(v)
    }

    private fun onRightClick(v: View) {
        if (isShowing) {
            dismiss()
        }
        rightClickListener?.invoke(v)
    }

    fun setMessage(@StringRes id: Int) = binding.horDialogTitle.setText(id)

    fun setMessage(text: CharSequence) = binding.horDialogTitle.setText(text)

    /**
     * Replaces both callbacks at once. An omitted argument defaults to null and clears that
     * button's callback.
     */
    fun setClickListeners(onLeftClick: ((v: View) -> Unit)? = null, onRightClick: ((v: View) -> Unit)? = null) {
        leftClickListener = onLeftClick
        rightClickListener = onRightClick
    }
}
