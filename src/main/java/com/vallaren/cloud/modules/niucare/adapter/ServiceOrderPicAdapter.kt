/*
 * Shows service order pictures in a list: each row inflates the picture layout once, then loads
 * the URL at its position into the ImageView through ImageLoader.
 */
package com.vallaren.cloud.modules.niucare.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.image.ImageLoader

/**
 * 服务工单的图片列表适配器
 */
class ServiceOrderPicAdapter : ListDataAdapter<String?>() {
    override fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A recycled view is reused directly, and its ImageView is found again by id on every
        // call.
        if (convertView == null) {
            convertView = View.inflate(parent.context, R.layout.item_niucare_service_order_pic, null)
        }
        val imageUrl = items[position]
        val headIcon = convertView!!.findViewById<ImageView>(R.id.img_service_order_pic)
        // 使用 ImageLoader 加载图片
        ImageLoader.getInstance().displayImage(headIcon, imageUrl, R.mipmap.friends_photo3_picture_placehoder)
        return convertView
    }
}
