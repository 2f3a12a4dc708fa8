/*
 * Shows a list of picture URLs as a four-column grid of at most nine cells, in which an optional
 * marker entry in the same list is drawn as an add-picture button. appendImages and setImages fill
 * the shared images list and refresh the whole adapter. getImages and getImagesCount read the list
 * back without the marker. The adapter binds each entry either as the add button or as a loaded
 * picture. Its delete button removes the entry from the list directly and then reports the
 * position to the listener.
 */
package com.vallaren.cloud.modules.niucare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeViewExt
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import com.view.decoration.CommonDecoration

class ServiceOrderCommentPictureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Read only when a cell is bound, so changing it through setShowClear affects cells bound
     * afterwards and not the ones already on screen.
     */
    private var showClear: Boolean = false
    private var imageClickListener: OnImageClickListener? = null
    // "add_picture_constans" marks the cell that shows the add-picture button
    private val images = ArrayList<String>()
    private val commentAdapter = ServiceOrderCommentAdapter()

    init {
        isNestedScrollingEnabled = false
        addItemDecoration(
            CommonDecoration(
                DensityUtils.dp2px(context, 10f),
                DensityUtils.dp2px(context, 6f),
                DensityUtils.dp2px(context, 6f),
                0
            )
        )
        // Four columns, so with the nine-cell cap the grid holds at most three rows.
        layoutManager = GridLayoutManager(context, 4)
        adapter = commentAdapter
    }

    inner class ServiceOrderCommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            if (holder !is ImageViewHolder) {
                return
            }
            var url = images[position]
            // The marker cell gets the add icon and never a delete button, whatever showClear is.
            if (url == "add_picture_constans") {
                holder.clearView.visibility = View.GONE
                holder.pictureView.setImageResource(R.mipmap.orders_add_pic)
            } else {
                if (showClear) {
                    holder.clearView.visibility = View.VISIBLE
                } else {
                    holder.clearView.visibility = View.GONE
                }
                // Only remote URLs are rebuilt with the view's layout width and height; other
                // strings, such as local paths, go to the loader unchanged.
                if (url.startsWith("http")) {
                    url = ImageUtils.buildImageUrlWithSize(
                        url, holder.pictureView.layoutParams.width,
                        holder.pictureView.layoutParams.height
                    )
                }
                ImageLoader.getInstance()
                    .displayImage(holder.pictureView, url, R.mipmap.image_error,0,0)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.blog_create_pic_layout, parent, false)
            val holder = ImageViewHolder(view)
            // Reports the current adapter position together with the live backing list, which may
            // still contain the marker entry.
            holder.pictureView.setOnClickListener {
                imageClickListener?.onImageClick(
                    holder.adapterPosition,
                    images
                )
            }
            holder.clearView.setOnClickListener {
                // A holder that is detached or waiting for a layout has no position, so there is
                // nothing to delete.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                val oldCount = itemCount
                images.removeAt(position)
                // With more than nine entries, removing one leaves the capped count at nine, so
                // the whole list is refreshed. For example, ten entries give an old count of 9 and
                // a new count of 9. With five entries, the count drops from 5 to 4 and only that
                // item is animated out.
                if (itemCount < oldCount) {
                    notifyItemRemoved(position)
                } else {
                    notifyDataSetChanged()
                }
                // The listener receives the position after the entry is already gone from the
                // list.
                imageClickListener?.onImageDeleted(position)
            }
            return holder
        }

        // at most nine cells are shown
        override fun getItemCount(): Int {
            return if (images.size < 9) {
                images.size
            } else {
                9
            }
        }
    }

    /**
     * Finds the picture, delete and cover views in the inflated cell once. The cover text is kept
     * invisible, so it holds its space but is never shown.
     */
    private class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pictureView: SimpleDraweeViewExt = itemView.findViewById(R.id.picIv)
        val clearView: ImageView = itemView.findViewById(R.id.clearIv)
        val coverView: TextView = itemView.findViewById(R.id.coverTv)

        init {
            coverView.visibility = View.INVISIBLE
        }
    }

    fun appendImages(imgs: List<String>?) {
        if (imgs?.isNotEmpty() == true) {
            // Taking the marker out before adding keeps it as the last entry; for example, [a,
            // marker] plus [b] gives [a, b, marker]. Null or empty input changes nothing and adds
            // no marker.
            images.remove("add_picture_constans")
            images.addAll(imgs)
            images.add("add_picture_constans")
            commentAdapter.notifyDataSetChanged()
        }
    }

    fun setImages(imgs: List<String>?) {
        // Unlike appendImages, no sentinel is added here, and a null or empty list clears the data.
        images.clear()
        if (imgs?.isNotEmpty() == true) {
            images.addAll(imgs)
        }
        commentAdapter.notifyDataSetChanged()
    }

    /**
     * Copies the entries in order with every marker entry left out, so the caller gets a list it
     * can change without touching the grid.
     */
    fun getImages(): List<String> {
        val list = mutableListOf<String>()
        images.forEach {
            if (it != "add_picture_constans") {
                list.add(it)
            }
        }
        return list
    }

    fun getImagesCount(): Int {
        // Subtracts one when the marker is present; for example, [a, b, marker] gives 2.
        return if(images.contains("add_picture_constans")) {
            images.size - 1
        } else {
            images.size
        }
    }

    interface OnImageClickListener {
        fun onImageDeleted(position: Int)
        fun onImageClick(
            position: Int, images: List<String>
        )
    }

    fun setShowClear(showClear: Boolean) {
        this.showClear = showClear
    }

    fun setOnImageClickListener(onImageClickListener: OnImageClickListener?) {
        this.imageClickListener = onImageClickListener
    }
}
