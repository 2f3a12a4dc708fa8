package com.vallaren.cloud.modules.community.bbs.circle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.databinding.MyBindLayoutBinding
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean

class CircleView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    private lateinit var binding:MyBindLayoutBinding

    private fun initBinding() {
        // Inflated without being attached, so the layout is not a child of this view.
        binding = MyBindLayoutBinding.inflate(LayoutInflater.from(context), this, false)
    }

    fun setData(cityWideBean: CityWideBean){
        // This binds into the detached layout, so the displayed view is not updated.
        binding.activeItem.bindCityWide(cityWideBean)
    }
}
