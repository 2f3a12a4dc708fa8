/*
 * Holder whose whole item view is the one banner ImageView.
 */
package com.vallaren.cloud.modules.community.recommend

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class BannerHolder(var imageView: ImageView) :
    RecyclerView.ViewHolder(imageView)
