/*
 * Binds one RideBlogBean into a list row: the title with clickable topics, the start and end
 * locations, a date or date range, the praise colour, icon and count, the cover image and the
 * divider. The last bound bean is kept so that clicks can report it to a RideBlogClickListener.
 * The row click is wired in init, but the praise icon only responds after setOperateListener gets
 * a non-null listener. The isDark flag only changes colours, and only once, when the holder is
 * built.
 */
package com.vallaren.cloud.modules.zone.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.rideblog.bean.RideBlogBean
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.view.TopicTextView
import java.text.SimpleDateFormat
import java.util.Locale

class RideBlogViewHolder(itemView: View, isDark: Boolean) : BaseViewHolder(itemView), View.OnClickListener {

    /**
     * @param rideBlogBean 数据
     * @param last 是否是最后项
     */
    fun bind(rideBlogBean: RideBlogBean?, last: Boolean) {
        // The bean is kept even when it is null, and onClick does nothing while it is null, so a
        // row bound to null cannot report old data.
        rideBlog = rideBlogBean
        rideBlogBean?.run {
            titleView.apply {
                //存在话题
                if (title.indexOf('#').let { it != -1 && it != title.lastIndexOf('#') }) {
                    setFormatText(title)
                    setOnTopicClickListener {
                        openTopic(it)
                    }
                } else {
                    text = title
                    // The topic listener is cleared so a recycled row does not keep the handler
                    // from its previous title.
                    setOnTopicClickListener(null)
                }
            }
        } ?: run {
            // A null bean resets the title and its listener so nothing from the previous item
            // stays on screen.
            titleView.text = null
            titleView.setOnTopicClickListener(null)
        }
        startLocationView.text = rideBlogBean?.startlocation
        endLocationView.text = rideBlogBean?.endlocation
        rideBlogBean?.run {
            // 开始时间与结束时间都存在，同一天只显示一个日期，否则用 ~ 连接
            val startDate = startdate ?: 0
            val endDate = enddate ?: 0
            // If both dates fall on the same day, one "yyyy-MM-dd" date is shown. If they fall on
            // different days, the text is "2021-05-01 ~ 2021-05-03", which fits the 24-character
            // builder. A single date is shown alone, and no dates gives an empty string.
            timeView.text = when {
                startDate > 0 && endDate > 0 -> {
                    if (DateUtils.isSameDay(
                            startDate,
                            endDate
                        )
                    ) dateFormat.format(startDate) else StringBuilder(24).append(
                        dateFormat.format(
                            startDate
                        )
                    ).append(" ~ ").append(
                        dateFormat.format(endDate)
                    ).toString()
                }

                startDate > 0 -> dateFormat.format(startDate)
                endDate > 0 -> dateFormat.format(endDate)
                else -> ""
            }
        } ?: run {
            timeView.text = ""
        }

        //点赞状态
        if (rideBlogBean?.isIspraised == true) {
            // The "red" tag on the count view is the only record of the praised look. Colour and
            // icon change only when the state flips, and an untagged view counts as not praised.
            if ("red" != praiseCountView.tag) {
                praiseCountView.tag = "red"
                praiseCountView.setTextColor(ViewUtils.getColor(itemView.context, R.color.color_ff2f23))
                praisedIconView.setImageResource(R.mipmap.icon_like)
            }
        } else {
            if ("red" == praiseCountView.tag) {
                praiseCountView.tag = ""
                praiseCountView.setTextColor(ViewUtils.getColor(itemView.context, R.color.d_gray_100))
                praisedIconView.setImageResource(R.mipmap.icon_unlike)
            }
        }

        // If there is no bean, the count text is set to empty.
        praiseCountView.text = rideBlogBean?.parseCountToStr() ?: ""


        //url
        var url: String? = ""
        // The url stays empty when there is no cover, but loadImage is still called, so every bind
        // loads into this view. The requested size comes from the view's layout params.
        if (!TextUtils.isEmpty(rideBlogBean?.coverimg)) {
            url = ImageUrlUtils.buildImageUrl(
                rideBlogBean!!.coverimg, 40, coverImageView.layoutParams.width, coverImageView.layoutParams.height
            )
        }
        val loader = ImageLoader.getInstance()
        loader.loadImage(
            coverImageView, url,
            R.drawable.d_gray100_img, coverImageView.layoutParams.width, coverImageView.layoutParams.height
        )
        //item dec
        ViewUtils.setVisibility(underLineView, if (last) 4 else 0)
    }

    /**
     * The praise icon gets a click handler only while a listener is present.
     */
    fun setOperateListener(listener: RideBlogClickListener?) {
        this.listener = listener
        if (listener != null) {
            praisedIconView.setOnClickListener(this)
        } else {
            praisedIconView.setOnClickListener(null)
        }
    }

    override fun onClick(v: View?) {
        // Null views and clicks that ViewUtils.isFastClick rejects are dropped before the bean is
        // looked at.
        if (v == null || ViewUtils.isFastClick()) {
            return
        }
        rideBlog?.run {
            // Only the praise icon and the row itself have this listener, so every other click
            // comes from the row.
            when (v.id) {
                R.id.blogIsPraisedIv -> listener?.onPraiseClick(this, adapterPosition)
                else -> listener?.onItemClick(this)
            }
        }
    }

    private var rideBlog: RideBlogBean? = null

    private var listener: RideBlogClickListener? = null

    /**
     * Views are looked up once. These properties come before init in the class body, so Kotlin
     * fills them before init uses them.
     */
    private val coverImageView = itemView.findViewById<ImageView>(R.id.blogImageView)
    private val titleView = itemView.findViewById<TopicTextView>(R.id.blogNameTv)
    private val startLocationView = itemView.findViewById<TextView>(R.id.blogStartLocationTv)
    private val endLocationView = itemView.findViewById<TextView>(R.id.blogEndLocationTv)
    private val timeView = itemView.findViewById<TextView>(R.id.blogTimeTv)
    private val praisedIconView = itemView.findViewById<ImageView>(R.id.blogIsPraisedIv)
    private val praiseCountView = itemView.findViewById<TextView>(R.id.blogPraiseCountTv)

    private val underLineView = itemView.findViewById<View>(R.id.underLineView)
    /**
     * Locale.ENGLISH keeps the digits of the formatted date the same on every device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)


    private fun openTopic(topic: String) {
        // The first and last characters of the topic text are dropped, so "#hill#" becomes "hill".
        IntentUtils.openTopicDetails(itemView.context, topic.substring(1, topic.length - 1))
    }

    /**
     * Dark mode only recolours the title, the locations and the divider. The topic colour and the
     * row click below are set in both modes.
     */
    init {
        if (isDark) {
            titleView.setTextColor(Color.WHITE)
            startLocationView.setTextColor(Color.WHITE)
            endLocationView.setTextColor(Color.WHITE)
            underLineView.setBackgroundColor(ViewUtils.getColor(itemView.context, R.color.line_dark))
        }
        titleView.setLightTextColor(ViewUtils.getColor(itemView.context, R.color.i_blue))
        itemView.setOnClickListener(this)
    }
}
