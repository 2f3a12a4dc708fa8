/*
 * Shows up to four member avatars in four fixed slots of an inflated layout. Both constructors
 * call inflateBinding, so the binding exists before any setData call. setData picks how many slots
 * to show from the list size and loads each visible slot's avatar by index through the shared
 * ImageLoader instance. Unused slots are set INVISIBLE, so they keep their space and the row's
 * width does not change with the count.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.databinding.ViewDetailsMoveBinding
import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean
import com.vallaren.image.ImageLoader
import com.vallaren.widget.util.getLayoutInflater

class CircleDetailsMoreView : ConstraintLayout {
    /**
     * Set by inflateBinding from both constructors. Each container detailsRlN is shown or hidden
     * in the same branch that loads avatar N-1 into detailsIvN.
     */
    private lateinit var binding: ViewDetailsMoveBinding

    @JvmOverloads
    constructor(context: Context) : super(context) {
        inflateBinding()
    }

    /**
     * LayoutInflater uses this two-argument constructor when the view is declared in an XML
     * layout.
     */
    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet,
    ) : super(context, attrs) {
        inflateBinding()
    }

    /**
     * More than four entries show the first four. An empty list makes every slot INVISIBLE.
     */
    fun setData(imgList: MutableList<CircleUserBean>) {
        // Each branch shows slots 1 through N and loads imgList[0] to imgList[N-1]. For example,
        // three users show slots 1 to 3, load avatars 0 to 2, and set slot 4 INVISIBLE.
        if (imgList.size == 1) {
            binding.detailsRl1.visibility = View.VISIBLE
            binding.detailsRl2.visibility = View.INVISIBLE
            binding.detailsRl3.visibility = View.INVISIBLE
            binding.detailsRl4.visibility = View.INVISIBLE

            ImageLoader.getInstance()
                .loadImage(binding.detailsIv1, imgList[0].avatar)
        } else if (imgList.size == 2) {
            binding.detailsRl1.visibility = View.VISIBLE
            binding.detailsRl2.visibility = View.VISIBLE
            binding.detailsRl3.visibility = View.INVISIBLE
            binding.detailsRl4.visibility = View.INVISIBLE
            ImageLoader.getInstance()
                .loadImage(binding.detailsIv1, imgList[0].avatar)
            ImageLoader.getInstance()
                .loadImage(binding.detailsIv2, imgList[1].avatar)
        } else if (imgList.size == 3) {
            binding.detailsRl1.visibility = View.VISIBLE
            binding.detailsRl2.visibility = View.VISIBLE
            binding.detailsRl3.visibility = View.VISIBLE
            binding.detailsRl4.visibility = View.INVISIBLE
            ImageLoader.getInstance()
                .loadImage(binding.detailsIv1, imgList[0].avatar)
            ImageLoader.getInstance()
                .loadImage(binding.detailsIv2, imgList[1].avatar)
            ImageLoader.getInstance()
                .loadImage(binding.detailsIv3, imgList[2].avatar)
        } else if (imgList.size >= 4) {
            binding.detailsRl1.visibility = View.VISIBLE
            binding.detailsRl2.visibility = View.VISIBLE
            binding.detailsRl3.visibility = View.VISIBLE
            binding.detailsRl4.visibility = View.VISIBLE
            ImageLoader.getInstance()
                .loadImage(binding.detailsIv1, imgList[0].avatar)
            ImageLoader.getInstance()
                .loadImage(binding.detailsIv2, imgList[1].avatar)
            ImageLoader.getInstance()
                .loadImage(binding.detailsIv3, imgList[2].avatar)
            ImageLoader.getInstance()
                .loadImage(binding.detailsIv4, imgList[3].avatar)
        } else {
            binding.detailsRl1.visibility = View.INVISIBLE
            binding.detailsRl2.visibility = View.INVISIBLE
            binding.detailsRl3.visibility = View.INVISIBLE
            binding.detailsRl4.visibility = View.INVISIBLE
        }
    }

    /**
     * Inflates the layout with this view as parent so its children are added here, and replaces
     * the binding reference each time it runs.
     */
    fun inflateBinding() {
        binding = ViewDetailsMoveBinding.inflate(this.getLayoutInflater(), this)
    }
}
