/*
 * Fills a compound view with an activity's location, its city names and its start and end dates,
 * and decides whether tapping the time block opens the activity's detail screen. Both constructors
 * inflate the layout through the binding, so the binding exists before any caller can reach
 * setData. Each setData call rewrites every text and either installs or removes the click
 * listener, so the view can be bound again with a different activity.
 */
package com.vallaren.cloud.modules.community.bbs.circle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.TimeInfoCenterLayoutBinding
import com.vallaren.cloud.modules.community.bbs.circle.bean.ActivityInfos
import com.vallaren.cloud.modules.community.detail.ActivititesDetailsActivity
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.widget.util.setMultiClick
import java.util.Calendar

class TimeInfoCenter : ConstraintLayout {

    /**
     * Assigned only in initBinding, which both constructors call.
     */
    private lateinit var timeInfoCenterLayoutBinding: TimeInfoCenterLayoutBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    private fun initBinding() {
        // Passing this as the parent attaches the inflated views directly under this
        // ConstraintLayout.
        timeInfoCenterLayoutBinding = TimeInfoCenterLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setData(activiInfo: ActivityInfos, goneGroupInfo: Boolean = false) {
        // An is_online value of 2 shows a fixed string instead of the address; any other value
        // shows activiInfo.address.
        if (activiInfo.is_online != 2) {
            timeInfoCenterLayoutBinding.activitiesAdressTv.text = activiInfo.address
        } else {
            timeInfoCenterLayoutBinding.activitiesAdressTv.text = context.getString(R.string.Text_2230_L)
        }
        if (activiInfo.city_list.isNullOrEmpty()) {
            timeInfoCenterLayoutBinding.adressActive.text = context.getString(R.string.Text_2225_L)
        } else {
            val builder = StringBuilder()
            for (cityList in activiInfo.city_list) {
                builder.append(cityList.name).append(" ")
            }
            // This drops the trailing separator, so the names "A" and "B" build "A B " and then
            // become "A B".
            if (builder.isNotEmpty()) {
                builder.deleteCharAt(builder.length - 1)
            }
            timeInfoCenterLayoutBinding.adressActive.text = builder.toString()
        }

        val calendar = DateUtils.getCalendar(activiInfo.startTime * 1000)
        val calendarEnd = DateUtils.getCalendar(activiInfo.end_time * 1000)
        // Calendar.MONTH is zero-based, so January arrives as 0; Calendar.DATE is the day of the
        // month, such as 5 for the 5th.
        timeInfoCenterLayoutBinding.monthLeft.text = com.vallaren.cloud.utils.DateUtils.getMonthName(context, calendar.get(Calendar.MONTH))
        timeInfoCenterLayoutBinding.dataLeft.text = calendar[Calendar.DATE].toString()

        timeInfoCenterLayoutBinding.monthRight.text = com.vallaren.cloud.utils.DateUtils.getMonthName(context, calendarEnd.get(Calendar.MONTH))
        timeInfoCenterLayoutBinding.dataRight.text = calendarEnd.get(Calendar.DATE).toString()

        //logic: 状态为0时不能跳转到活动页
        if (activiInfo.status != 0) {
            timeInfoCenterLayoutBinding.cityRecommendTime.setMultiClick {
                ActivititesDetailsActivity.launch(context, activiInfo.post_id, goneGroupInfo = goneGroupInfo)
            }
        } else {
            // This clears any listener that an earlier setData call installed, so a reused view
            // with status 0 no longer navigates.
            timeInfoCenterLayoutBinding.cityRecommendTime.setOnClickListener(null)
        }

    }
}
