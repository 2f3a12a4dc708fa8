/*
 * Shows an activity's title row and hands the same item to the status button below it. setData
 * fills the title text, makes the title open the activity details page, and passes the item and
 * goneGroupInfo on to the binding's circleTypeButton.
 */
package com.vallaren.cloud.modules.community.circleactivity.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.databinding.CircleActivitedTitleViewBinding
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.detail.ActivititesDetailsActivity
import com.vallaren.widget.util.setMultiClick

class CircleActivitedTitle : ConstraintLayout {
    private lateinit var binding: CircleActivitedTitleViewBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    fun setData(content: String, title: String, item: CityWideBean, goneGroupInfo: Boolean = false) {
        binding.tvArticleTitle.let {
            it.setMaxLines(2)
            // A non-empty title wins; with an empty or null title the content is shown.
            it.text = if (!TextUtils.isEmpty(title)) title else content
            it.setMultiClick {
                // The tap needs a non-null activity_info, or the !! throws; status 0 makes the tap
                // do nothing.
                if (item.activity_info!!.status == 0) {
                    return@setMultiClick
                }
                ActivititesDetailsActivity.launch(context, item.activity_info?.post_id ?: 0, goneGroupInfo = goneGroupInfo)
            }
        }
        // The item and goneGroupInfo given here are the same values the title's click handler
        // uses.
        binding.circleTypeButton.setDataType(item, goneGroupInfo)
    }


    private fun initBinding() {
        binding = CircleActivitedTitleViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
