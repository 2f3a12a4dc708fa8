/*
 * Shows a follow-status label inflated into this ConstraintLayout. setFollowStatus writes the
 * label for two known codes, and getStatus reads the current label text back.
 */
package com.vallaren.cloud.modules.community.bbs.circle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.IncirStatusViewBinding

class InStatusView : ConstraintLayout {
    private lateinit var view: IncirStatusViewBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()

    }


    private fun initBinding() {
        view = IncirStatusViewBinding.inflate(LayoutInflater.from(context), this)
    }


    /**
     * Casts the label text to String, so the value returned is whatever setFollowStatus or the
     * layout last set.
     */
    public fun getStatus(): String = view.inState.text as String



    /**
     * Any code other than 1 or 2 leaves the previous text unchanged.
     */
    public fun setFollowStatus(type: Int) {
        if (type ==  1) {
            view.inState.text = context.getString(R.string.Text_2102_L)
        } else if (type == 2) {
            view.inState.text = context.getString(R.string.Text_2103_L)
        }
    }

}
