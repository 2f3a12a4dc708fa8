/*
 * Binds store comments into list rows. createView reuses a ViewHolder kept in the view tag and
 * fills in the avatar, name, stars, date, text, official reply and follow-up comment.
 * setupPhotoGrid builds one image view per photo URL, sizes the cells and columns by the photo
 * count, and hands the views to PhotoGridAdapter. Tapping a photo opens the full-screen image
 * viewer with the row's name, date and comment. showAllComment removes the line limit on the
 * comment, reply and follow-up texts.
 */
package com.vallaren.cloud.modules.servicestore.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.bean.BranchesCommentsListBean
import com.vallaren.cloud.common.activity.ShowImagesWithTextActivity
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import ui.ShapeDrawableFactory

/**
 * When showAllComment is false, maxLines is never touched, so the layout's own limit applies.
 */
class StoreCommentAdapter(private val showAllComment: Boolean = false) :
    ListDataAdapter<BranchesCommentsListBean.Item>() {

    override fun createView(position: Int, cView: View?, parent: ViewGroup?): View? {
        val view: View
        val holder: ViewHolder

        // A new row is inflated without a parent and keeps its holder in the tag. A recycled row
        // gets its holder back from that tag, so findViewById runs only once per row view.
        if (cView == null) {
            view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.layout_store_comment, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = cView
            holder = cView.tag as ViewHolder
        }
        // Dark styling is reapplied on every bind. The light path changes nothing, so any styling
        // comes only from the layout.
        val isDark = ThemeManager.getInstance().isDarkMode()
        if (isDark) LayoutThemeTrans.applyDarkMode(
            null,
            holder.nameView, holder.dateView, holder.contentView, holder.addCommentView,
            holder.officialSubtitleView, holder.officialReplyView
        )

        // If getItem returns null, the view is returned without any binding.
        getItem(position)?.apply {
            val defaultIcon = if (isDark)
                R.mipmap.user_head_portrait_default_image_dark
            else
                R.mipmap.user_head_portrait_default_image_light

            // 头像
            ImageLoader.getInstance().displayWithPlaceholder(
                holder.avatarView.context,
                avatar,
                holder.avatarView,
                defaultIcon,
                defaultIcon
            )

            // 昵称
            holder.nameView.text = name

            // 评论星级
            holder.scoreBar.rating = star.toFloat()
            // 日期
            holder.dateView.text = date.toString().substring(0, 10)
            // 评论内容
            if (comment.isEmpty()) {
                // Visibility is set in both branches, so a recycled row whose comment was hidden
                // shows its text again when needed.
                holder.contentView.visibility = View.GONE
            } else {
                holder.contentView.visibility = View.VISIBLE
                // The limit is only ever raised here and never reset, which holds because
                // showAllComment is fixed for the adapter's lifetime.
                if (showAllComment) holder.contentView.maxLines = Integer.MAX_VALUE

                holder.contentView.text = comment
            }

            // 图片展示
            setupPhotoGrid(holder.photoGrid, photo, position)

            // 官方回复
            if (replyComment.isNotEmpty()) {
                // The rounded 4 dp grey background is rebuilt as a new drawable on every bind.
                holder.officialReplyGroup.visibility = View.VISIBLE
                holder.officialReplyGroup.background =
                    ShapeDrawableFactory.createCornerDrawable(
                        DensityUtils.dp2pxFloat(holder.officialReplyGroup.context, 4F),
                        DisplayViewUtils.getColorCompat(
                            holder.officialReplyGroup.context, R.color.main_grey_txt_color_10
                        )
                    )


                if (showAllComment) holder.officialReplyView.maxLines = Integer.MAX_VALUE

                holder.officialReplyView.text = replyComment
            } else {
                holder.officialReplyGroup.visibility = View.GONE
            }

            // 追加评论
            if (addComment.isNotEmpty()) {
                holder.addCommentView.visibility = View.VISIBLE
                holder.scoreBar.rating = star.toFloat()

                // The text is the localized label, then ": ", then the follow-up text.
                val contentString: String =
                    holder.addCommentView.context.getString(R.string.Text_1595_L) + ": " + addComment

                val ss = SpannableString(contentString)
                // Only characters 0 and 1 are bolded. For example, with a two-character label
                // "AB", the text "AB: more" shows "AB" in bold. A longer label is only partly
                // bolded.
                ss.setSpan(StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                if (showAllComment) holder.addCommentView.maxLines = Integer.MAX_VALUE

                holder.addCommentView.text = ss
            } else {
                holder.addCommentView.visibility = View.GONE
            }

            // 追加评论图片
            if (addPhoto.size > 0) {
                holder.addPhotoGrid.visibility = View.VISIBLE
                setupPhotoGrid(holder.addPhotoGrid, addPhoto, position)
            } else {
                holder.addPhotoGrid.visibility = View.GONE
            }
        }

        return view
    }

    private fun setupPhotoGrid(gridLayout: GridView, photos: List<String>, dataIndex: Int) {
        val context = gridLayout.context
        // A new set of image views is created on each bind, one for each URL.
        val photoViews = Array(photos.size) { AppCompatImageView(context) }
        val gridWidth =
            DensityUtils.dp2px(context, if (photos.size <= 2) 148F else 95F)
        photoViews.forEach {
            it.layoutParams = ViewGroup.LayoutParams(gridWidth, gridWidth)
            it.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // One photo uses 1 column and 2 or 4 photos use 2 columns. Every other count, including 0,
        // uses 3.
        when (photos.size) {
            1 -> gridLayout.numColumns = 1
            2, 4 -> gridLayout.numColumns = 2
            3, 5, 6 -> gridLayout.numColumns = 3
            else -> gridLayout.numColumns = 3
        }
        gridLayout.columnWidth = gridWidth
        gridLayout.adapter = PhotoGridAdapter(photoViews, context, photos)
        // The tapped position becomes the viewer's start index. The row data is fetched again
        // through dataIndex at click time.
        gridLayout.setOnItemClickListener { parent, view, position, id ->
            val images = arrayListOf<String>()
            for (photo in photos) {
                images.add(photo)
            }
            val data = getItem(dataIndex)
            data?.run {
                // Both the main grid and the follow-up grid pass the main comment text and the
                // first 10 characters of the date.
                ShowImagesWithTextActivity.open(
                    context,
                    images,
                    position,
                    true,
                    this.name,
                    this.date.toString().substring(0, 10),
                    this.comment
                )
            }
        }
    }

    /**
     * Caches each row's child views so rebinding avoids repeated lookups.
     */
    class ViewHolder(v: View) {
        val avatarView: ImageFilterView =
            v.findViewById(R.id.tv_store_comment_portrait)
        val nameView: TextView = v.findViewById(R.id.tv_store_comment_name)
        val scoreBar: RatingBar = v.findViewById(R.id.tv_store_comment_score)
        val dateView: TextView = v.findViewById(R.id.tv_store_comment_date)
        val contentView: TextView =
            v.findViewById(R.id.tv_store_comment_content)
        val officialReplyGroup: Group = v.findViewById(R.id.official_reply_group)
        val officialReplyView: TextView = v.findViewById(R.id.tv_official_reply)
        val addCommentView: TextView = v.findViewById(R.id.tv_store_comment_add)
        val photoGrid: GridView = v.findViewById(R.id.iv_store_comment_grid)
        val addPhotoGrid: GridView = v.findViewById(R.id.iv_store_comment_add_grid)
        val officialSubtitleView: TextView = v.findViewById(R.id.tv_official_subtitle)
    }

    /**
     * Serves the prebuilt image views in order. getView ignores convertView and always returns the
     * view at that position, while getItem returns the position and getItemId returns 0.
     */
    private class PhotoGridAdapter(
        private val views: Array<AppCompatImageView>,
        private val context: Context,
        private val photos: List<String>
    ) : BaseAdapter() {
        override fun getCount(): Int {
            return views.size
        }

        override fun getItem(position: Int): Any {
            return position
        }

        override fun getItemId(position: Int): Long {
            return 0L
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // The image load is requested each time the GridView asks for this cell, not just
            // once.
            ImageLoader.getInstance().display(context, photos[position], views[position])
            return views[position]
        }
    }
}
