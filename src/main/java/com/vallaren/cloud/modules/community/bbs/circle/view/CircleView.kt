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
        // Inflated and attached, so the layout is a child of this view.
        binding = MyBindLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(cityWideBean: CityWideBean){
        // This binds into the attached layout, so the displayed view is updated.
        binding.activeItem.bindCityWide(cityWideBean)
    }
}
