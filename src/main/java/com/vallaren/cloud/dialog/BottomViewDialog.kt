package com.vallaren.cloud.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.widget.R
import com.vallaren.utils.DensityUtil

/**
 * A sheet at the bottom of the screen, the full width, showing the view the caller built (a menu of
 * share, follow, report, delete...); the caller wires the view's clicks and dismisses it.
 */
class BottomViewDialog(context: Context, view: View) : BaseDialog(context) {

    init {
        setContentView(view, ViewGroup.LayoutParams(DensityUtil.getDisplayWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT))
        window?.apply {
            setWindowAnimations(R.style.DialogAnimation)
            setGravity(Gravity.BOTTOM)
        }
        setCanceledOnTouchOutside(true)
    }
}
