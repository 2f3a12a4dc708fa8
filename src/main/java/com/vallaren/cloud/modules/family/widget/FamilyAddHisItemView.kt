/*
 * Renders one row of the family-join history: avatar, nickname, the latest description entry and a
 * status label whose text and colour come from a status code. Callers call bindData once per item,
 * and dark styling is layered on only when the dark flag is passed.
 */
package com.vallaren.cloud.modules.family.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewFamilyAddHisBinding
import com.vallaren.cloud.modules.family.bean.AddHisInfo
import com.vallaren.widget.util.getLayoutInflater
import com.vallaren.widget.util.loadImage

/**
 * com.vallaren.cloud.modules.family.widget
 *
 * 加入家庭记录
 *
 */
class FamilyAddHisItemView : ConstraintLayout {

    /**
     * Both constructors inflate the layout with this view as parent, so its children are attached
     * directly under this ConstraintLayout.
     */
    private val binding: ViewFamilyAddHisBinding

    constructor(context: Context) : super(context) {
        binding = ViewFamilyAddHisBinding.inflate(getLayoutInflater(), this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewFamilyAddHisBinding.inflate(getLayoutInflater(), this)
    }

    private fun applyDarkTheme(binding: ViewFamilyAddHisBinding) {
        binding.title.setTextColor(resources.getColor(R.color.white, null))
        binding.desc.setTextColor(resources.getColor(R.color.niu_gray, null))
        binding.rightIcon.setImageResource(R.drawable.ic_arrow_right_dark)
        binding.divider.setBackgroundColor(resources.getColor(R.color.app_bg_dark, null))
    }

    /**根据状态码设置状态文案和颜色*/
    private fun setSate(status: String) {
        // Codes "0", "1" and "4" each map to their own string; any other value, including an
        // unknown code, falls through to the default string.
        val statusText = when (status) {
            "0" -> resources.getString(R.string.Text_2470_L)
            "1" -> resources.getString(R.string.Text_2471_L)
            "4" -> resources.getString(R.string.PN_93)
            else -> resources.getString(R.string.Text_2491_L)
        }
        binding.state.text = statusText
        // Only status "0" is drawn in red; every other code, including the fallback, uses gray.
        binding.state.setTextColor(
            resources.getColor(
                if (status == "0") R.color.niu_red else R.color.niu_gray, null
            )
        )
    }

    fun bindData(data: AddHisInfo, isDarkMode: Boolean) {
        binding.memberHeadImg.loadImage(data.avatar)
        binding.title.text = data.nickname
        // desc is a list and only its last entry is shown; a null or empty list gives empty text.
        binding.desc.text =
            if (data.desc.isNullOrEmpty()) "" else data.desc.last().desc
        setSate(data.status)

        // Dark colours are applied after the data is bound, replacing the layout's default colours
        // for title, description, arrow and divider.
        if (isDarkMode) applyDarkTheme(binding)
    }
}
