/*
 * Fills a circle card from a BaseCircleBean and wires its taps according to a type string. Both
 * constructors inflate the layout through initBinding, so binding exists before setData runs.
 * setData writes the texts and counts and requests an avatar sized to the avatar view. For
 * "choose_circle" a tap posts the bean on an event bus; for any other type a tap opens the detail
 * screen.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ItemCircleViewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.detail.CircleDetailActivity
import com.vallaren.image.ImageLoader
import com.vallaren.widget.util.getLayoutInflater
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.setMultiClick
import com.jeremyliao.liveeventbus.LiveEventBus

class CircleItemView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    private lateinit var binding: ItemCircleViewBinding

    /**
     * Two separate is_official checks apply here: 3 hides the member count but shows the badge, 2
     * shows both, and 1 shows the count without the badge. With isShowCity false the city text
     * keeps its earlier value.
     */
    fun setData(baseCircleBean: BaseCircleBean, type: String, isShowCity: Boolean = true) {
        binding.tvCircleName.text = baseCircleBean.name
        binding.CiecleContent.text = baseCircleBean.desc
        binding.tvCircleFriends.text = baseCircleBean.users_num.toString()
        binding.tvCircleActivities.text = baseCircleBean.activitys_num.toString()
        binding.tvCircleContents.text = baseCircleBean.articles_num.toString()
        if (isShowCity) {
            binding.tvCityName.text = baseCircleBean.city_name
        }
        // When is_official is 3 the member count and its title are hidden; otherwise they are shown.
        if (baseCircleBean.is_official == 3) {
            binding.tvCircleFriendsTitle.gone()
            binding.tvCircleFriends.gone()
        } else {
            binding.tvCircleFriendsTitle.visibility = View.VISIBLE
            binding.tvCircleFriends.visibility = View.VISIBLE
        }
        // The avatar's layout-param height becomes the size passed to the image URL builder.
        val circleSize = binding.ivCircleAvatar.layoutParams.height
        val avatarUrl = ImageUtils.buildImageUrlBySize(baseCircleBean.avatar, circleSize)
        ImageLoader.getInstance().displayImage(context, avatarUrl, binding.ivCircleAvatar, R.drawable.ic_img_place_holder)
        // A bean with status 1 ignores the tap; any other status opens the detail screen by id.
        val click: (View) -> Unit = {
            if (baseCircleBean.status != 1) {
                CircleDetailActivity.start(context, baseCircleBean.id)
            }
        }
        // The status button gets the join status and id here, is hidden for "choose_circle", and
        // reads the whole bean for any other type.
        if (type == "my_circle_type") {
            binding.btnCircleStatus.setJoinStatus(baseCircleBean.status, baseCircleBean.id)
            binding.ivCircleAvatar.setMultiClick(block = click)
            binding.llHeadLayout.setMultiClick(block = click)
        } else if (type == "choose_circle"){
            binding.btnCircleStatus.visibility = View.GONE
            binding.llHeadLayout.setMultiClick {
                // Header and avatar post the same bean, skipping the status check that click
                // applies.
                LiveEventBus.get<BaseCircleBean>("choose_circle").post(baseCircleBean)
            }
            binding.ivCircleAvatar.setMultiClick {
                LiveEventBus.get<BaseCircleBean>("choose_circle").post(baseCircleBean)
            }
        } else {
            binding.btnCircleStatus.setAllBtnText(baseCircleBean)
            binding.ivCircleAvatar.setMultiClick(block = click)
            binding.llHeadLayout.setMultiClick(block = click)
        }
        //if has official to display
        binding.ivOfficial.visibility = if (baseCircleBean.is_official > 1) View.VISIBLE else View.GONE
    }

    /**
     * Inflating with this as the parent attaches the layout straight into this view.
     */
    fun initBinding() {
        binding = ItemCircleViewBinding.inflate(this.getLayoutInflater(), this)
    }
}
