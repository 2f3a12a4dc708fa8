/*
 * Fills the summary header of one circle from a single BaseCircleBean: name, city, description,
 * three counts, avatar, official badge and status button. Each constructor inflates the binding
 * into this view, so setData can run right after construction. isShowDesc switches between a
 * larger avatar with the description shown and a compact avatar with it hidden. Tapping the avatar
 * or the head layout opens CircleDetailActivity with the bean's id.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.vallaren.cloud.databinding.CircleDetailsBottomViewBinding
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.detail.CircleDetailActivity
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil
import com.vallaren.widget.util.layoutInflater
import com.vallaren.widget.util.setMultiClick

/**
 *  package : com.vallaren.cloud.modules.community.view
 *  description :微社区详情底部的布局
 */
class CircleDetailsBottomView : ConstraintLayout {
    /**
     * Public so callers can reach the child views directly; initBinding sets it from every
     * constructor.
     */
    lateinit var binding: CircleDetailsBottomViewBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    /**
     * With the default false, the avatar is sized at 40dp and the description is hidden; with
     * true, it is 50dp and shown.
     */
    fun setData(baseCircleBean: BaseCircleBean, isShowDesc: Boolean = false) {
        binding.apply {
            tvCircleName.text = baseCircleBean.name
            tvCityName.text = baseCircleBean.city_name
            if (isShowDesc) {
                CiecleContent.visibility = View.VISIBLE
                ivCircleAvatar.layoutParams.height = DensityUtil.dp2px(context, 50f)
                ivCircleAvatar.layoutParams.width = DensityUtil.dp2px(context, 50f)
            } else {
                ivCircleAvatar.layoutParams.height = DensityUtil.dp2px(context, 40f)
                ivCircleAvatar.layoutParams.width = DensityUtil.dp2px(context, 40f)
                CiecleContent.visibility = View.GONE
            }
            // The description is set in both branches, so it is already filled if a later call
            // shows it.
            CiecleContent.text = baseCircleBean.desc
            tvCircleFriends.text = baseCircleBean.users_num.toString()
            tvCircleActivities.text = baseCircleBean.activitys_num.toString()
            tvCircleContents.text = baseCircleBean.articles_num.toString()
            ImageLoader.getInstance().loadImage(ivCircleAvatar, baseCircleBean.avatar)
            // is_official values of 2 or more show the badge, and 0 or 1 hide it. For example, 3
            // shows the badge and also hides the friends count below.
            if (baseCircleBean.is_official > 1) {
                ivOfficial.visibility = View.VISIBLE
            } else {
                ivOfficial.visibility = View.GONE
            }
            //判断是否是 众号
            val isOffice = baseCircleBean.is_official == 3
            // Only is_official == 3 hides the friends count and its title; every other value keeps
            // both visible.
            tvCircleFriendsTitle.isVisible = !isOffice
            tvCircleFriends.isVisible = !isOffice

            //点击社区详情
            val click: (View) -> Unit = {
                CircleDetailActivity.start(
                    context,
                    baseCircleBean.id
                )
            }
            // The status button reads its text from the whole bean rather than from a single
            // field.
            btnCircleStatus.setAllBtnText(baseCircleBean)

            // Both views share one lambda, which captures the bean passed to this call, so either
            // tap opens that circle.
            ivCircleAvatar.setMultiClick { click(it) }
            llHeadLayout.setMultiClick { click(it) }

        }


    }

    /**
     * Inflates the layout with this view as its parent, which attaches the children to the view
     * itself.
     */
    fun initBinding() {
        binding = CircleDetailsBottomViewBinding.inflate(layoutInflater, this)

    }
}
