/*
 * Shows a row of dashboard skin preview images from a list of URLs. setUrls replaces the list and
 * redraws. setSize stores a target width and height, which onBindViewHolder passes along with 100
 * to ImageUtils.buildResizedImageUrl. The result is loaded with 4 dp rounded corners.
 */
package com.vallaren.cloud.modules.carmanager.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.DbSkinPreviewItemBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils

class DbSkinPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val urls = ArrayList<String>()
    private var width = 0
    private var height = 0

    fun setUrls(urls: List<String>?) {
        this.urls.clear()
        if (urls != null) {
            this.urls.addAll(urls)
        }
        notifyDataSetChanged()
    }

    /**
     * 设置图片宽高
     */
    fun setSize(width: Int, height: Int) {
        // This does not redraw. Call it before setUrls so the first binding uses these values,
        // because both default to 0.
        this.width = width
        this.height = height
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PreviewViewHolder) return

        //预览图
        if (TextUtils.isEmpty(urls[position])) {
            // Empty entries get the gray placeholder without any request, and the early return
            // keeps them from being loaded.
            holder.binding.previewImage.setImageResource(R.drawable.d_gray100_img)
            return
        }

        val url = ImageUtils.buildResizedImageUrl(urls[position], 100, width, height)
        ImageLoader.getInstance().displayRoundedImage(holder.itemView.context, url, holder.binding.previewImage,
            R.drawable.d_gray100_img,
            R.drawable.d_gray100_img,
            DensityUtils.dp2px(holder.itemView.context, 4f))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DbSkinPreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PreviewViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return urls.size
    }

    private class PreviewViewHolder(val binding: DbSkinPreviewItemBinding) : RecyclerView.ViewHolder(binding.root)
}
