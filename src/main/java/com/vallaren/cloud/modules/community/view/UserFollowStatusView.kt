/*
 * Renders a follow-state badge. setFollowStatus maps an integer code to a selected or unselected
 * background and label, and shows the extra icon for only one code. Both constructors inflate the
 * binding before any call can reach it.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewUserFollowStatusBinding
import com.vallaren.widget.util.layoutInflater

/**
 * @desc： 关注状态View，关注，已关注，相互关注
 */
class UserFollowStatusView : ConstraintLayout {

    /**
     * Both constructors set this through initBinding, so it is ready before setFollowStatus runs.
     */
    private lateinit var binding: ViewUserFollowStatusBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    /**
     * 关注状态，2:已关注；3:相互关注；其他:未关注
     */
    fun setFollowStatus(followType: Int) {
        // Codes 2 and 3 differ only in the icon and the label. Any other code, for example 0, 1 or
        // -1, falls to the else branch and clears both selected states.
        when (followType) {
            2 -> {
                binding.followBackground.isSelected = true
                binding.followIcon.visibility = View.GONE
                binding.followStatus.text = resources.getString(R.string.E_310_C_12)
                binding.followStatus.isSelected = true
            }
            3 -> {
                binding.followBackground.isSelected = true
                binding.followIcon.visibility = View.VISIBLE
                binding.followStatus.text = resources.getString(R.string.Text_1956_L)
                binding.followStatus.isSelected = true
            }
            else -> {
                binding.followBackground.isSelected = false
                binding.followIcon.visibility = View.GONE
                binding.followStatus.text = resources.getString(R.string.E_297_C_8)
                binding.followStatus.isSelected = false
            }
        }
    }

    private fun initBinding() {
        // Inflates the layout with this view as its parent, so the badge's child views sit inside
        // this ConstraintLayout.
        binding = ViewUserFollowStatusBinding.inflate(layoutInflater, this)
    }
}
