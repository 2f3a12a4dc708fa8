package com.vallaren.cloud.modules.community.view

import android.content.Context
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

/**
 * One member row in a circle's member list, with avatar, name, signature, role badge, identity
 * badges and a status button.
 */
class CircleFriendView : ConstraintLayout {

    private lateinit var binding: ItemCircleFriendBinding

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
        // Applicants for owner get a plain placeholder drawable instead of a loaded avatar.
        if (circleuser.isApplyOnwer()) {
            binding.avatar.setImageResource(R.drawable.rect_bg_light2_r4)
        } else {
            // The URL is sized to the avatar's layout height, so layoutParams must already be set
            // by inflation before setData runs.
            val avatarUrl = ImageUtils.buildImageUrlBySize(
                circleuser.avatar,
                binding.avatar.layoutParams.height
            )
            ImageLoader.getInstance().loadImage(
                context, avatarUrl, binding.avatar,
                R.mipmap.ic_default_avatar
            )
        }
        binding.circleName.text = circleuser.nick_name
        binding.content.text = circleuser.sign
        // Types 1 and 4 share the same label. Type 4 also gets a different background, which is
        // never reset, so a recycled view shown later as type 1 keeps that background.
        if (circleuser.type == 1) {
            binding.owner.visibility = View.VISIBLE
            binding.owner.text = context.getString(R.string.Text_2150_L)
        } else if (circleuser.type == 2) {
            binding.owner.visibility = View.VISIBLE
            binding.owner.text = context.getString(R.string.Text_2173_L)
        } else if (circleuser.type == 4) {
            binding.owner.visibility = View.VISIBLE
            binding.owner.text = context.getString(R.string.Text_2150_L)
            binding.owner.setBackgroundResource(R.drawable.rect_7c828c_r14)
        } else {
            binding.owner.visibility = View.GONE
        }
        // The !! is safe here because the null-or-empty check sits just above it.
        if (!circleuser.identity.isNullOrEmpty()) {
            binding.identity.visibility = View.VISIBLE
            binding.identity.setBadges(circleuser.identity!!)
        } else {
            binding.identity.visibility = View.GONE
        }
        // Type 4 members do not open a home page, from either the header or the avatar.
        binding.headContainer.setMultiClick {
            if (circleuser.type != 4) {
                NavigationUtils.openUserHomePage(context, circleuser.user_id)
            }
        }
        binding.avatar.setMultiClick {
            if (circleuser.type != 4) {
                NavigationUtils.openUserHomePage(context, circleuser.user_id)
            }
        }
        binding.statusButton.updateStatus(
            circleDetail.current_user_type,
            circleDetail.is_join,
            circleuser,
            circleDetail.base_info?.id ?: 0
        )
    }

    private fun inflateBinding() {
        binding = ItemCircleFriendBinding.inflate(this.getLayoutInflater(), this)
    }
}
