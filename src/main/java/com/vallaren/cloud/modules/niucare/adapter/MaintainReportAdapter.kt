/*
 * Renders a maintenance report as a list whose rows take one of four layouts, chosen by
 * ReportItem.type: 1 is a check row with name, coloured status, optional description and divider;
 * 2 is feedback text; 3 is a feedback image; any other value is a plain label. createView picks
 * the type, gets a view whose tagged ViewHolder matches that type, then hands the item to the bind
 * method for that type. The bind methods look up their views by id on each call and write the
 * item's fields into them. Only image rows report themselves as enabled.
 */
package com.vallaren.cloud.modules.niucare.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil

class MaintainReportAdapter : ListDataAdapter<MaintainReportAdapter.ReportItem>() {
    override fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemType = getItemViewType(position)
        var childViewHolder: ViewHolder
        var childView: View
        // A recycled view is usable only if it carries a ViewHolder tag, which every view inflated
        // below gets.
        if (convertView != null && convertView.tag != null) {
            childView = convertView
            childViewHolder = convertView.tag as ViewHolder
            // Each bind method looks up ids from its own type's layout, so a recycled view of
            // another type is dropped and a fresh one is inflated.
            if (childViewHolder.type != itemType) {
                childView = inflateItemView(parent.context, itemType)
                childViewHolder = ViewHolder(itemType, childView)
                childView.tag = childViewHolder
            }
        } else {
            childView = inflateItemView(parent.context, itemType)
            childViewHolder = ViewHolder(itemType, childView)
            childView.tag = childViewHolder
        }
        val data = getItem(position)
        // Types 1 to 3 have their own binding; type 0 and any unknown value fall through to the
        // label.
        when (itemType) {
            1 -> {
                bindMaintenance(childViewHolder, data, position)
            }

            2 -> {
                bindFeedbackText(childViewHolder, data)
            }

            3 -> {
                bindFeedbackImage(childViewHolder, data)
            }

            else -> {
                bindLabel(childViewHolder, data)
            }
        }
        return childView
    }

    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // A null item maps to type 0 and so to the label layout.
        return data?.type ?: 0
    }

    override fun isEnabled(position: Int): Boolean {
        // Only feedback image rows are enabled, so list click handling only fires for them.
        return getItemViewType(position) == 3
    }

    private fun inflateItemView(context: Context, type: Int): View {
        return when (type) {
            1 -> {
                LayoutInflater.from(context).inflate(R.layout.niucare_maintain_report_maintenance_item, null)
                    .apply {
                        val item_name_tv = findViewById<TextView>(R.id.itemNameTv)
                        val item_status_tv: TextView = findViewById(R.id.itemStatusTv)
                        // Usable width is the screen width minus 22dp on each side; e.g. 1080px at
                        // 3x density gives 1080 - 132 = 948, split by integer division into 663
                        // for the name and 284 for the status.
                        val width = DensityUtil.getDisplayWidth(context) - 2 * DensityUtil.dp2px(context, 22f)
                        item_name_tv.layoutParams.width = width * 70 / 100
                        item_status_tv.layoutParams.width = width * 30 / 100
                    }

            }

            2 -> {
                LayoutInflater.from(context).inflate(R.layout.niucare_maintain_report_feedback_item, null)
            }

            3 -> {
                LayoutInflater.from(context).inflate(R.layout.niucare_maintain_report_feedback_image_item, null)
            }

            else -> {
                LayoutInflater.from(context).inflate(R.layout.niucare_maintain_report_label_item, null)
            }
        }
    }

    private fun bindLabel(viewHolder: ViewHolder, reportItem: ReportItem) {
        val feedbackTv = viewHolder.itemView.findViewById<TextView>(R.id.maintainReportItemLabel)
        feedbackTv.text = reportItem.name
    }

    private fun bindFeedbackText(viewHolder: ViewHolder, reportItem: ReportItem) {
        val feedbackTv = viewHolder.itemView.findViewById<TextView>(R.id.feedbackTv)
        feedbackTv.text = reportItem.feedback
    }

    private fun bindFeedbackImage(viewHolder: ViewHolder, reportItem: ReportItem) {
        val feedbackImg = viewHolder.itemView.findViewById<ImageView>(R.id.feedbackImg)
        // The image is requested at the full display width and at the height fixed in the view's
        // layout params.
        val displayWidth = DensityUtil.getDisplayWidth(feedbackImg.context)
        val displayHeight = feedbackImg.layoutParams.height
        val url = ImageUtils.buildImageUrlWithSize(reportItem.imageUrl, displayWidth, displayHeight)
        // The gray placeholder drawable fills the view until the image loads.
        ImageLoader.getInstance().loadImage(feedbackImg.context, url, feedbackImg, R.drawable.d_gray100_img)
    }

    private fun bindMaintenance(viewHolder: ViewHolder, reportItem: ReportItem, position: Int) {
        // The divider shows only between two consecutive check rows; e.g. types [1, 1, 0] show it
        // on row 0 and hide it on row 1. Checking count - 1 first keeps position + 1 in range.
        val isShowLine = position != count - 1 && getItemViewType(position + 1) == 1
        val itemNameTv: TextView = viewHolder.itemView.findViewById(R.id.itemNameTv)
        val itemStatusTv: TextView = viewHolder.itemView.findViewById(R.id.itemStatusTv)
        val itemDescTv: TextView = viewHolder.itemView.findViewById(R.id.itemDescTv)
        val itemLineView = viewHolder.itemView.findViewById<View>(R.id.itemLineView)
        if (isShowLine) {
            itemLineView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so every check row has the
            // same height.
            itemLineView.visibility = View.INVISIBLE
        }
        itemNameTv.text = reportItem.name
        // A null or empty feedback removes the description with GONE, collapsing its space.
        if (reportItem.feedback.isNullOrEmpty()) {
            itemDescTv.visibility = View.GONE
        } else {
            itemDescTv.visibility = View.VISIBLE
            itemDescTv.text = reportItem.feedback
        }
        itemStatusTv.text = reportItem.status
        val context = itemStatusTv.context
        itemStatusTv.setTextColor(parseStatusColor(context, reportItem.color))
    }

    /**
     * 根据 color 返回颜色值，若 color 为空或无法解析时，默认返回#878787
     *
     * @param color    16进制颜色
     * @return         颜色值
     */
    private fun parseStatusColor(context: Context, color: String?): Int {
        if (color.isNullOrEmpty()) {
            return DisplayViewUtils.getColorCompat(context, R.color.color_878787)
        }
        // Color.parseColor accepts forms like "#RRGGBB", "#AARRGGBB" or a known colour name and
        // throws on anything else, e.g. "FF0000" without '#'. The exception falls back to the same
        // gray used for empty input.
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            DisplayViewUtils.getColorCompat(context, R.color.color_878787)
        }
    }

    /**
     * type records which layout itemView was inflated from, so createView can tell whether a
     * recycled view fits.
     */
    inner class ViewHolder(val type: Int, val itemView: View)

    /**
     * 排查项传递实体
     */
    class ReportItem {
        /**
         * 1, 2 and 3 select the check, feedback text and feedback image layouts; any other value
         * shows name as a label.
         */
        var type = 0
        var name: String? = ""
        var status: String? = ""
        var color: String? = ""
        var feedback: String? = ""
        /**
         * Unlike the other fields, imageUrl is non-null and is only read for type 3 rows.
         */
        var imageUrl: String = ""
    }
}
