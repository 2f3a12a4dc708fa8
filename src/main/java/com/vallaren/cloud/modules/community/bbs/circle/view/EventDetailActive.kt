/*
 * Fills an activity post card from either a city-wide item or an article item by passing parts of
 * the bean to child views: user info, title, time info, cover and bottom bar. Both entry points
 * then make the title open the activity details page with the item id. bindCityWide forwards its
 * enableUserInfoClick flag to the children and to the launch call, while setData relies on their
 * defaults.
 */
package com.vallaren.cloud.modules.community.bbs.circle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.databinding.EventDetailActiveBinding
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.detail.ActivititesDetailsActivity
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.setMultiClick

class EventDetailActive : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private lateinit var eventDetailActiveBinding: EventDetailActiveBinding

    init {
        init()
    }

    private fun init() {
        // Inflated and attached to this view as soon as the object is built, so both bind methods
        // can use the binding right away.
        eventDetailActiveBinding = EventDetailActiveBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindCityWide(wideBean: CityWideBean, enableUserInfoClick: Boolean = false) {
        if (wideBean.group_info == null) {
            eventDetailActiveBinding.userInfo.gone()
        } else {
            eventDetailActiveBinding.userInfo.visibility = View.VISIBLE
            eventDetailActiveBinding.userInfo.setData(wideBean.group_info, enableUserInfoClick)
        }
        // Unlike setData, this method sets the title text without changing its visibility, even
        // when the title is empty.
        eventDetailActiveBinding.cityTvContent.text = wideBean.title
        if (wideBean.activity_info == null) {
            eventDetailActiveBinding.timeInfoView.gone()
        } else {
            eventDetailActiveBinding.timeInfoView.setData(wideBean.activity_info, enableUserInfoClick)
        }
        // The same flag arrives in CoverView as goneGroupInfo, so true also changes how a cover
        // tap launches the details page.
        eventDetailActiveBinding.coverView.bindData(wideBean.coverImage, wideBean.activity_info, enableUserInfoClick)
        eventDetailActiveBinding.activeBottomView.bind(wideBean, enableUserInfoClick)
        eventDetailActiveBinding.cityTvContent.setMultiClick{
            ActivititesDetailsActivity.launch(context, wideBean.id, goneGroupInfo = enableUserInfoClick)
        }
    }

    fun setData(wideBean: ArticleBean){
        //用户信息
        wideBean.group_info?.let {
            eventDetailActiveBinding.userInfo.visibility = View.VISIBLE
            eventDetailActiveBinding.userInfo.setData(it)
        } ?: run {
            eventDetailActiveBinding.userInfo.visibility = View.GONE
        }

        // A null or empty title hides the text view instead of leaving a blank line.
        if (!wideBean.title.isNullOrEmpty()&&wideBean.title != ""){
            eventDetailActiveBinding.cityTvContent.visibility = View.VISIBLE
            eventDetailActiveBinding.cityTvContent.text = wideBean.title
        }else{
            eventDetailActiveBinding.cityTvContent.visibility = View.GONE
        }
        //活动组件
        if (wideBean.activity_info == null) {
            eventDetailActiveBinding.timeInfoView.gone()
        } else {
            // The non-null assertion relies on the null check just above.
            eventDetailActiveBinding.timeInfoView.setData(wideBean.activity_info!!)
        }
        //活动封面
        eventDetailActiveBinding.coverView.bindData(wideBean.coverImage,wideBean.activity_info)
        //底部视图
        eventDetailActiveBinding.activeBottomView.bind(wideBean)
        // Unlike bindCityWide, this launch passes no goneGroupInfo, leaving that argument at the
        // launch method's default.
        eventDetailActiveBinding.cityTvContent.setMultiClick{
            ActivititesDetailsActivity.launch(context, wideBean.id)
        }
    }
}
