/*
 * Bottom bar with one button whose label depends on a type key. The companion exposes the three
 * keys through read-only getters, and callers pass one of them to setBtnText. Each constructor
 * inflates the binding, which setBtnText needs.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CreateCircleBottomBinding
import com.vallaren.widget.util.layoutInflater

class CreateCircleBottomView : ConstraintLayout {
    private lateinit var binding: CreateCircleBottomBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    fun setBtnText(type: String) {
        // A string matching none of the three keys leaves the current button text unchanged.
        when (type) {
            SUBMIT_TYPE -> binding.bottomButton.text = context.getString(R.string.BT_34)
            CREATE_TYPE -> binding.bottomButton.text = context.getString(R.string.Text_2104_L)
            APPLY_TYPE -> binding.bottomButton.text = context.getString(R.string.Text_2110_L)
        }
    }

    fun initBinding() {
        binding = CreateCircleBottomBinding.inflate(layoutInflater, this)
    }

    companion object {
        private val SUBMIT_TYPE = "submit"
        private val CREATE_TYPE = "create"
        private val APPLY_TYPE = "apply"

        val submitType: String
            get() = SUBMIT_TYPE

        val createType: String
            get() = CREATE_TYPE
        val applyType: String
            get() = APPLY_TYPE
    }
}
