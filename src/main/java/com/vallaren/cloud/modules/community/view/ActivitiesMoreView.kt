/*
 * A ConstraintLayout that inflates a row of six avatar slots and fills them from a list of users.
 * setData picks how many slots to show from the list size, hides the rest, and passes each shown
 * user's avatar URL to loadImage. loadImage either shows a fixed fallback drawable or asks
 * ImageLoader for a size-adjusted URL. Both constructors build the binding first, so setData may
 * be called at any time after construction.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewActivitiesDetailsMoveBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean
import com.vallaren.image.ImageLoader
import com.vallaren.widget.util.getLayoutInflater

/**
 * @Description 展示最多6个用户头像的View
 */
class ActivitiesMoreView : ConstraintLayout {
    /**
     * Assigned by initBinding in every constructor; setData and its helpers read it without
     * checks, so any new constructor must also call initBinding.
     */
    private lateinit var binding: ViewActivitiesDetailsMoveBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    /**
     * Any URL that ImageUtils.isNetworkUrl rejects shows the ic_msg_pinglun drawable and starts no
     * request. Otherwise the same drawable is passed as the fallback image while ImageLoader
     * fetches the URL.
     */
    private fun loadImage(imgView: ImageView, url: String) {
        if (!ImageUtils.isNetworkUrl(url)) {
            imgView.setImageResource(R.mipmap.ic_msg_pinglun)
            return
        }
        // These sizes come from the layout params declared for the slot, not from its measured
        // size. They can therefore be read before the view has been laid out, but they hold
        // whatever the layout declares, which may be a special value rather than pixels.
        val width = imgView.layoutParams.width
        val height = imgView.layoutParams.height
        ImageLoader.getInstance().displayImage(context, ImageUtils.buildImageUrlWithSize(url, width, height), imgView, R.mipmap.ic_msg_pinglun)
    }

    fun setData(imgList: List<CircleUserBean>) {


        // More than 6 users show the first six. An empty list matches no branch, so the rows keep
        // whatever visibility and images the previous call left.
        when (imgList.size) {
            // Hidden slots are set INVISIBLE rather than GONE, so they keep their place in the
            // ConstraintLayout and the shown avatars do not shift or re-chain. Each branch sets
            // all six slots, so a shorter list also hides slots that an earlier, longer list had
            // shown.
            1 -> {
                binding.detailsRl1.visibility = VISIBLE
                binding.detailsRl2.visibility = INVISIBLE
                binding.detailsRl3.visibility = INVISIBLE
                binding.detailsRl4.visibility = INVISIBLE
                binding.detailsRl5.visibility = INVISIBLE
                binding.detailsRl6.visibility = INVISIBLE
                loadImage(binding.detailsIv1, imgList[0].avatar)
            }
            2 -> {
                binding.detailsRl1.visibility = VISIBLE
                binding.detailsRl2.visibility = VISIBLE
                binding.detailsRl3.visibility = INVISIBLE
                binding.detailsRl4.visibility = INVISIBLE
                binding.detailsRl5.visibility = INVISIBLE
                binding.detailsRl6.visibility = INVISIBLE
                loadImage(binding.detailsIv1, imgList[0].avatar)
                loadImage(binding.detailsIv2, imgList[1].avatar)
            }
            3 -> {
                binding.detailsRl1.visibility = VISIBLE
                binding.detailsRl2.visibility = VISIBLE
                binding.detailsRl3.visibility = VISIBLE
                binding.detailsRl4.visibility = INVISIBLE
                binding.detailsRl5.visibility = INVISIBLE
                binding.detailsRl6.visibility = INVISIBLE
                loadImage(binding.detailsIv1, imgList[0].avatar)
                loadImage(binding.detailsIv2, imgList[1].avatar)
                loadImage(binding.detailsIv3, imgList[2].avatar)
            }
            4 -> {
                binding.detailsRl1.visibility = VISIBLE
                binding.detailsRl2.visibility = VISIBLE
                binding.detailsRl3.visibility = VISIBLE
                binding.detailsRl4.visibility = VISIBLE
                binding.detailsRl5.visibility = INVISIBLE
                binding.detailsRl6.visibility = INVISIBLE
                loadImage(binding.detailsIv1, imgList[0].avatar)
                loadImage(binding.detailsIv2, imgList[1].avatar)
                loadImage(binding.detailsIv3, imgList[2].avatar)
                loadImage(binding.detailsIv4, imgList[3].avatar)
            }
            5 -> {
                binding.detailsRl1.visibility = VISIBLE
                binding.detailsRl2.visibility = VISIBLE
                binding.detailsRl3.visibility = VISIBLE
                binding.detailsRl4.visibility = VISIBLE
                binding.detailsRl5.visibility = VISIBLE
                binding.detailsRl6.visibility = INVISIBLE
                loadImage(binding.detailsIv1, imgList[0].avatar)
                loadImage(binding.detailsIv2, imgList[1].avatar)
                loadImage(binding.detailsIv3, imgList[2].avatar)
                loadImage(binding.detailsIv4, imgList[3].avatar)
                loadImage(binding.detailsIv5, imgList[4].avatar)
            }
            in 6..Int.MAX_VALUE -> {
                binding.detailsRl1.visibility = VISIBLE
                binding.detailsRl2.visibility = VISIBLE
                binding.detailsRl3.visibility = VISIBLE
                binding.detailsRl4.visibility = VISIBLE
                binding.detailsRl5.visibility = VISIBLE
                binding.detailsRl6.visibility = VISIBLE
                loadImage(binding.detailsIv1, imgList[0].avatar)
                loadImage(binding.detailsIv2, imgList[1].avatar)
                loadImage(binding.detailsIv3, imgList[2].avatar)
                loadImage(binding.detailsIv4, imgList[3].avatar)
                loadImage(binding.detailsIv5, imgList[4].avatar)
                loadImage(binding.detailsIv6, imgList[5].avatar)
            }
        }
    }

    /**
     * The binding is inflated with this view as its parent, so the inflated slots become children
     * of this ConstraintLayout.
     */
    private fun initBinding() {
        binding = ViewActivitiesDetailsMoveBinding.inflate(this.getLayoutInflater(), this)
    }
}
