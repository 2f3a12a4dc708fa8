/*
 * Builds a confirmation dialog on top of OneButtonDialog. Its contentLayout receives, in order, a
 * message, a separator, a positive button, a separator, a negative button and a final separator.
 * The init block does all of this layout once. Click listeners for the two buttons exist only
 * between onAttachedToWindow and onDetachedFromWindow. A click first passes a
 * DisplayViewUtils.checkNetworkState() gate, then dismisses the dialog and forwards to the
 * UnbindListener given at construction.
 */
package com.vallaren.aero.dialog

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.OneButtonDialog
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil

/**
 *  解绑单车弹框
 */
class AeroUnBindDialog(context: Context, mOnUnbindListener: UnbindListener) :
    OneButtonDialog(context), View.OnClickListener {
    /**
     * Both buttons are non-null vals, so Kotlin requires the init block to assign each of them
     * exactly once.
     */
    val positiveButton: TextView
    val negativeButton: TextView

    /**
     * 点击解绑
     */
    interface UnbindListener {
        /**
         * Invoked only after dismiss() has already been called in onClick.
         */
        fun onPositiveClick()
        fun onNegativeClick()
    }

    /**点击监听*/
    val listener = mOnUnbindListener

    /**
     * Uses contentLayout and bottomLine inherited from OneButtonDialog; this block runs only after
     * the superclass constructor has finished.
     */
    init {
        setCanceledOnTouchOutside(false)
        setTitle(R.string.E_102_C_38)
        bottomLine.visibility = View.GONE
        setConfirmTextColor(Color.parseColor("#0183FA"))
        setConfirmText(R.string.BT_02)

        // Ten dp converted to pixels serves as the message's side and bottom padding and as the
        // buttons' side padding. For example, where 10dp is 30px, vw below is 15px of top and
        // bottom button padding.
        val horzontalPading = DensityUtil.dp2px(context, 10f)
        //文本
        val messageView = TextView(context)
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        messageView.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.color_4a4a4a))
        messageView.setPadding(horzontalPading, 0, horzontalPading, horzontalPading)
        messageView.gravity = Gravity.CENTER
        messageView.setText(R.string.N_235_L)
        // The cast assumes contentLayout already carries MarginLayoutParams. Zeroing its side
        // margins lets the separators and buttons span the dialog's full width.
        val editlp: ViewGroup.MarginLayoutParams =
            contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        editlp.leftMargin = 0
        editlp.rightMargin = 0
        val editParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        messageView.layoutParams = editParams
        contentLayout.addView(messageView, editParams)


        // A full-width separator 1dp high sits between the message and the positive button; the
        // same pattern follows each button.
        val lineView = View(context)
        lineView.setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.color_c8c8c8))
        val lineParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtil.dp2px(context, 1f)
        )
        lineView.layoutParams = lineParams
        contentLayout.addView(lineView, lineParams)

        //确认按钮
        positiveButton = TextView(context)
        positiveButton.minHeight = DensityUtil.dp2px(context, 40f)
        positiveButton.gravity = Gravity.CENTER
        val vw = horzontalPading / 2
        positiveButton.setPadding(horzontalPading, vw, horzontalPading, vw)
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f)
        positiveButton.setTextColor(
            DisplayViewUtils.getColorCompat(
                context,
                R.color.color_DF001F
            )
        )
        positiveButton.setText(R.string.N_236_C)

        // Buttons are full width with wrap-content height, so the 40dp minHeight sets their lower
        // bound.
        val confirmParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        positiveButton.layoutParams = confirmParams

        contentLayout.addView(positiveButton, confirmParams)

        val lineTwo = View(context)
        lineTwo.setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.color_c8c8c8))
        val linetwoParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtil.dp2px(context, 1f)
        )
        lineTwo.layoutParams = linetwoParams
        contentLayout.addView(lineTwo, linetwoParams)

        //取消按钮
        negativeButton = TextView(context)
        negativeButton.minHeight = DensityUtil.dp2px(context, 40f)
        negativeButton.gravity = Gravity.CENTER
        negativeButton.setPadding(horzontalPading, vw, horzontalPading, vw)
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f)
        negativeButton.setTextColor(
            DisplayViewUtils.getColorCompat(
                context,
                R.color.color_DF001F
            )
        )
        negativeButton.setText(R.string.N_237_C)

        val cancelParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        negativeButton.layoutParams = cancelParams

        contentLayout.addView(negativeButton, cancelParams)

        val lineThree = View(context)
        lineThree.setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.color_c8c8c8))
        val lineThreeParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtil.dp2px(context, 1f)
        )
        lineThree.layoutParams = lineThreeParams
        contentLayout.addView(lineThree, lineThreeParams)
    }

    override fun onAttachedToWindow() {
        // Listeners registered here are removed in onDetachedFromWindow, so a detached dialog
        // keeps no click path to this object.
        super.onAttachedToWindow()
        positiveButton.setOnClickListener(this)
        negativeButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // When the check returns true, the click is ignored: the dialog stays open and no listener
        // method is called.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        // Dismissal comes before the callback, so the listener always runs with the dialog already
        // closing.
        dismiss()
        // Compares against the button references rather than view ids, since the buttons are
        // created in code and never given ids.
        if (v == positiveButton) {
            listener.onPositiveClick()
        } else if (v == negativeButton) {
            listener.onNegativeClick()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        positiveButton.setOnClickListener(null)
        negativeButton.setOnClickListener(null)
    }
}
