/*
 * Binds one member row of a circle: avatar, nickname, sign, a role tag, identity badges and a
 * membership status button. The constructors inflate the layout and save the role tag's original
 * background. setData fills every part from a CircleUserBean and the circle-level
 * CircleDetailsBean, and reattaches the header and avatar click handlers each time so they act for
 * the latest user.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ItemCircleFriendBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.CircleDetailsBean
import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.image.ImageLoader
import com.vallaren.widget.util.getLayoutInflater
import com.vallaren.widget.util.setMultiClick

class CircleFriendView : ConstraintLayout {

    private lateinit var binding: ItemCircleFriendBinding
    /**
     * Held only so setData can reapply it; it is null if the layout gives tvOwner no background.
     */
    private var ownerBackground: Drawable? = null

    @JvmOverloads
    constructor(context: Context) : super(context) {
        inflateBinding()
    }

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet,
    ) : super(context, attrs) {
        inflateBinding()
    }

    fun setData(circleuser: CircleUserBean, circleDetail: CircleDetailsBean) {
        // Rows for which isApplyOnwer() is true get a fixed drawable instead of a network avatar,
        // and no image request is made.
        if (circleuser.isApplyOnwer()) {
            binding.ivCircleAvatar.setImageResource(R.drawable.rect_bg_light2_r4)
        } else {
            // The URL is sized from the avatar's layout-params height in pixels, which can be read
            // before the view has been measured.
            val avatarUrl = ImageUtils.buildImageUrlBySize(
                circleuser.avatar,
                binding.ivCircleAvatar.layoutParams.height
            )
            ImageLoader.getInstance().loadImage(
                context, avatarUrl, binding.ivCircleAvatar,
                R.mipmap.ic_default_avatar
            )
        }
        binding.tvCircleName.text = circleuser.nick_name
        binding.CiecleContent.text = circleuser.sign
        // Types 1 and 4 share the same label. Type 4 also gets a different background; the
        // inflated background is restored first so a recycled view does not keep it.
        binding.tvOwner.background = ownerBackground
        if (circleuser.type == 1) {
            binding.tvOwner.visibility = View.VISIBLE
            binding.tvOwner.text = context.getString(R.string.Text_2150_L)
        } else if (circleuser.type == 2) {
            binding.tvOwner.visibility = View.VISIBLE
            binding.tvOwner.text = context.getString(R.string.Text_2173_L)
        } else if (circleuser.type == 4) {
            binding.tvOwner.visibility = View.VISIBLE
            binding.tvOwner.text = context.getString(R.string.Text_2150_L)
            binding.tvOwner.setBackgroundResource(R.drawable.rect_7c828c_r14)
        } else {
            binding.tvOwner.visibility = View.GONE
        }
        // Badges show only when identity has content, and this null check is what makes the
        // assertion on the next line hold.
        if (!circleuser.identity.isNullOrEmpty()) {
            binding.ivUserIdentity.visibility = View.VISIBLE
            binding.ivUserIdentity.setBadges(circleuser.identity!!)
        } else {
            binding.ivUserIdentity.visibility = View.GONE
        }
        // A type 4 row ignores taps here and on the avatar. Other types open the zone page for
        // user_id.
        binding.llCircleHead.setMultiClick {
            if (circleuser.type != 4) {
                NavigationUtils.openNiutronZoneMain(context, circleuser.user_id)
            }
        }
        binding.ivCircleAvatar.setMultiClick {
            if (circleuser.type != 4) {
                NavigationUtils.openNiutronZoneMain(context, circleuser.user_id)
            }
        }
        // The button state combines circle-level fields (current_user_type, is_join) with this
        // row's user. A missing base_info sends circle id 0.
        binding.btnCircleStatus.updateStatus(
            circleDetail.current_user_type,
            circleDetail.is_join,
            circleuser,
            circleDetail.base_info?.id ?: 0
        )
    }

    private fun inflateBinding() {
        binding = ItemCircleFriendBinding.inflate(this.getLayoutInflater(), this)
        // Read right after inflation, before setData can change it, so the saved drawable is the
        // layout's own.
        ownerBackground = binding.tvOwner.background
    }
}
