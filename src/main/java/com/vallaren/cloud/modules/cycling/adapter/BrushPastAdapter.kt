package com.vallaren.cloud.modules.cycling.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.cycling.bean.CarTrackBrushPastBean
import com.vallaren.lib.image.ImageLoader
import java.util.ArrayList

/**
 * The avatars of the riders met on a track, in the track details' pager; a tap on an avatar
 * reports its position and rider to the OnItemSelectedListener.
 */
class BrushPastAdapter :
    BaseQuickAdapter<CarTrackBrushPastBean, BaseViewHolder>(R.layout.car_track_detail_brush_past_item, ArrayList()) {

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, carTrackBrushPastBean: CarTrackBrushPastBean)
    }

    private var itemSelectedListener: OnItemSelectedListener? = null

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: CarTrackBrushPastBean) {
        val avatar = holder.getView<ImageView>(R.id.userHeadIv)
        if (TextUtils.isEmpty(item.image)) {
            avatar.setImageResource(R.mipmap.user_head_portrait_default_image_dark)
        } else {
            ImageLoader.loadWithPlaceholderAndError(
                avatar.context, item.image, avatar, R.mipmap.user_head_portrait_default_image_dark
            )
        }
        avatar.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position in data.indices) {
                itemSelectedListener?.onItemSelected(position, data[position])
            }
        }
    }
}
