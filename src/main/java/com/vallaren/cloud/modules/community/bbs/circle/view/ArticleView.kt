/*
 * Wraps the hot-bind layout and forwards a CityWideBean to its articleItem child. Both
 * constructors inflate right away, so setData can be called as soon as the view is created.
 */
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
    /**
     * This property has no initializer, so declaring it after the constructors does not overwrite
     * the value set in initBinding.
     */
    private lateinit var binding: HotBindLayoutBinding

    private fun initBinding() {
        // The layout is inflated and attached to this view.
        binding = HotBindLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(wideBean: CityWideBean) {
        // setData fills the attached layout.
        binding.articleItem.setData(wideBean)
    }

}
