/*
 * Container that inflates its layout binding into itself from either constructor. The binding is
 * kept private and nothing in this class reads it afterwards.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.databinding.MiltipleAvatarViewBinding
import com.vallaren.widget.util.layoutInflater

class MultipleAvatarView : ConstraintLayout {
    private lateinit var binding: MiltipleAvatarViewBinding
    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    fun initBinding() {
        binding = MiltipleAvatarViewBinding.inflate(layoutInflater, this)

    }

}
