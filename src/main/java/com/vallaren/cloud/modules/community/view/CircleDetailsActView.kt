/*
 * Shows a circle's activities as a heading with a count above a list of activity items. Both
 * constructors call setupViews, which inflates the layout into this view and attaches a new
 * adapter to the RecyclerView. After that, setLayoutTitle fills the heading and setList hands data
 * to that same adapter.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewCircleActBinding
import com.vallaren.cloud.modules.community.bbs.bean.CircleActivitiesBean
import com.vallaren.cloud.modules.community.circle.adapter.CircleDetailsActAdapter
import com.vallaren.widget.util.layoutInflater

/**
 *  package : com.vallaren.cloud.modules.community.view
 *  description :圈子详情的活动item
 */
class CircleDetailsActView : ConstraintLayout {

    /**
     * Assigned only in setupViews, which every constructor runs before any setter can be called.
     */
    private lateinit var binding: ViewCircleActBinding
    /**
     * Always set in setupViews, yet nullable, so setList reaches it through a safe call.
     */
    private var adapter: CircleDetailsActAdapter? = null

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews()
    }

    private fun setupViews() {
        binding = ViewCircleActBinding.inflate(layoutInflater, this)
        adapter = CircleDetailsActAdapter()
        binding.circleActivitiesRcv.adapter = adapter
    }

    fun setLayoutTitle(activitiesNum: String) {
        val string = context.getString(R.string.Text_2158_L)
        // The string resource acts as a format pattern and activitiesNum is its argument,
        // formatted with the default locale.
        val format = String.format(string, activitiesNum)
        binding.circleActivitiesCount.text = format

    }

    fun setList(activity_list: List<CircleActivitiesBean>) {
        // Passes the list straight to the adapter, which owns the displayed items from here on.
        adapter?.setList(activity_list)

    }


}
