package com.vallaren.cloud.modules.community.bbs.circle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.databinding.HotBindLayoutBinding
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean

class ArticleView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }
    private lateinit var binding: HotBindLayoutBinding

    private fun initBinding() {
        // The layout is inflated with attachToRoot false and never added to this view, so this
        // view shows no content.
        binding = HotBindLayoutBinding.inflate(LayoutInflater.from(context), this, false)
    }

    fun setData(wideBean: CityWideBean) {
        // setData fills the unattached layout only, so nothing changes on screen.
        binding.articleItem.setData(wideBean)
    }

}
