/*
 * Binds one saved draft into a list row, choosing an article layout (cover, title, stripped
 * content) or a media layout that uses the first attached media as its cover. Clicks on the row,
 * the choose marker and the delete button all reach onClick, which passes the view and adapter
 * position to the listener given to setViewClickListener. setChooseState switches selection mode
 * by shifting padding and showing the marker. refreshSelected updates only the marker without
 * rebinding.
 */
package com.vallaren.cloud.modules.community.draft.holder

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.StringRes

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean
import com.vallaren.cloud.utils.DensityUtils
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.loadUriWithPlaceholder
import com.vallaren.widget.util.isVisible
import com.vallaren.widget.util.visible
import draft.listener.DraftViewListener
import me.nereo.multi_image_selector.bean.Image
import community.AdapterBinder

class DraftItemHolder(view: View) : BaseViewHolder(view), View.OnClickListener {
    init {
        // Registered in init, so the whole row forwards clicks even before bind runs.
        itemView.setOnClickListener(this)
    }

    /**
     * Stays null until setViewClickListener is called, and the safe call in onClick drops clicks
     * until then.
     */
    private var clickListener: DraftViewListener? = null

    fun bind(publish: PublishBean?) {
        if (publish == null) return
        val draftTvType: TextView = getView(R.id.tv_draft_type)
        // Only types 1 and 2 get their own label, and any other value falls back to the third
        // string.
        val draftTypeRes = when (publish.type) {
            1 -> R.string.Text_1011_C
            2 -> R.string.Text_1012_C
            else -> R.string.B39_Title_03_12
        }
        draftTvType.text = getStringRes(draftTypeRes)
        val coverImageLayout: RelativeLayout = getView(R.id.cover_image_rl)
        val coverImageView: ImageView = getView(R.id.cover_image)
        val titleView: TextView = getView(R.id.tv_article_title)
        val contentView: TextView = getView(R.id.tv_article_content)
        val videoIcon: ImageView = getView(R.id.cover_image_video)
        // Every type other than 2 takes this branch, so type 1 and unknown types share the article
        // layout.
        if (publish.type != 2) {
            coverImageLayout.visible()
            if (publish.coverImage.isNullOrEmpty()) {
                // Clearing the drawable stops a recycled row from keeping the previous draft's
                // cover.
                coverImageView.setImageDrawable(null)
            } else {
                coverImageView.loadImage(publish.coverImage!!)
            }
            videoIcon.gone()
            titleView.visible()
            // A missing article detail and an empty title both show "...".
            var title = publish.articleDetailBean?.title ?: "..."
            title = title.ifEmpty { "..." }
            titleView.text = title
            val content = AdapterBinder.truncateStripped(publish.content)
            contentView.text = content.ifEmpty { "..." }
        } else {
            coverImageLayout.isVisible = publish.medias.isNotEmpty()
            if (publish.medias.isNotEmpty()) {
                // The first media entry is cast to Image, so medias must hold Image objects for
                // media drafts.
                val mediaModel = publish.medias[0] as Image
                videoIcon.isVisible = mediaModel.isVideo
                // A video tries coverPath, then tempPath, then pathUri through getmUri. Any media
                // then falls back to url and finally path, so a plain image starts at url.
                if (mediaModel.isVideo && !mediaModel.coverPath.isNullOrEmpty()) {
                    coverImageView.loadImage(mediaModel.coverPath!!)
                } else if (mediaModel.isVideo && !mediaModel.tempPath.isNullOrEmpty()) {
                    coverImageView.loadImage(mediaModel.tempPath!!)
                } else if (mediaModel.isVideo && !mediaModel.pathUri.isNullOrEmpty()) {
                    coverImageView.loadUriWithPlaceholder(mediaModel.getmUri())
                } else if (!mediaModel.url.isNullOrEmpty()) {
                    coverImageView.loadImage(mediaModel.url!!)
                } else if (!mediaModel.path.isNullOrEmpty()) {
                    coverImageView.loadImage(mediaModel.path)
                }
            }
            titleView.gone()
            var text = publish.content
            // When the draft's own content is empty, the text comes from the article detail, or
            // "..." if there is none.
            if (text.isEmpty()) {
                text = publish.articleDetailBean?.content ?: "..."
            }
            contentView.text = text
        }
        val chooseImageView: ImageView = getView(R.id.choose_item)
        chooseImageView.isSelected = publish.choose
        chooseImageView.setOnClickListener(this)
        registerClick(R.id.del_draft)
        // The stored time is divided by 1000 before formatting, so a value of 1,500,000 is passed
        // on as 1,500.
        val timeString = DensityUtils.formatTime(publish.time / 1000, itemView.context)
        getView<TextView>(R.id.tv_article_publish_time).text =
            "${getStringRes(R.string.Text_1944_L)} $timeString"
    }

    /**
     * dp转px
     */
    fun dpToPx(dp: Float): Int {
        // Uses the system display metrics rather than the view's context. For example, 18 dp at
        // density 3.0 gives 54 px, and toInt drops any fraction.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        ).toInt()
    }


    /**
     * 设置选择状态
     * @param isChoose 是否是选择状态
     */
    fun setChooseState(isChoose: Boolean) {
        // In choose mode the left padding drops to 0 to make room for the visible marker, and
        // otherwise it is 18 dp.
        getView<View>(R.id.content_view).setPadding(
            if (isChoose) 0 else dpToPx(18f),
            0,
            0,
            0
        )
        getView<ImageView>(R.id.choose_item).isVisible = isChoose
    }

    fun registerClick(@IdRes id: Int): BaseViewHolder {
        val view: View = getView(id)
        view.setOnClickListener(this)
        return this
    }

    /**
     * 刷新选中状态
     */
    fun refreshSelected(publish: PublishBean?) {
        // A null draft leaves the marker unchanged.
        if (null != publish) getView<ImageView>(R.id.choose_item).isSelected =
            publish.choose
    }


    /**
     * 获取string
     */
    fun getStringRes(@StringRes strId: Int): String {
        return itemView.context.getString(strId)
    }

    /**
     * 设置view操作的监听器
     * @param viewClickListener 返回操作类型和对应的位置
     */
    fun setViewClickListener(viewClickListener: DraftViewListener) {
        this.clickListener = viewClickListener
    }


    override fun onClick(v: View) {
        // The listener gets the clicked view itself, so it can tell the row, the marker and the
        // delete button apart by id.
        clickListener?.onViewClick(v, adapterPosition)

    }

}
