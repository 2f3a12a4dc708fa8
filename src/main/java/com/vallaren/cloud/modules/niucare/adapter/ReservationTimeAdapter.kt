/*
 * Shows reservation time slots in a list, mixing section headers with selectable slot rows. A
 * BookTime with a non-empty titleLabel is drawn as a plain header text view; the others use the
 * slot layout with a checkbox, text and divider. setItems resets selectedTime and picks the
 * default slot from the new list. createView then compares each slot with selectedTime to draw a
 * red or gray checkbox, and greys out slots that cannot be selected.
 */
package com.vallaren.cloud.modules.niucare.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.modules.niucare.bean.NiuCareReservationTime
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil

class ReservationTimeAdapter(private val mContext: Context) : ListDataAdapter<NiuCareReservationTime.BookTime>() {
    /**
     * Both text colours are resolved once from mContext when the adapter is built.
     */
    private val greyColor = DisplayViewUtils.getColorCompat(mContext, R.color.color_929292)
    private val darkColor = DisplayViewUtils.getColorCompat(mContext, R.color.color_292929)
    /**
     * The slot drawn with the red checkbox, matched with ==, that is BookTime's equals; public, so
     * callers can change it.
     */
    var selectedTime: NiuCareReservationTime.BookTime? = null

    override fun createView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val data = getItem(position)
        val itemType = getItemViewType(position)
        // Type -1 marks a header row; ListView treats -1 as ITEM_VIEW_TYPE_IGNORE and does not
        // recycle those views.
        if (itemType == -1) {
            val childViewHolder =
                (if (convertView is AppCompatTextView) convertView else AppCompatTextView(mContext).apply {
                    textSize = 12f
                    setTextColor(DisplayViewUtils.getColorCompat(mContext, R.color.color_656565))
                    setBackgroundColor(DisplayViewUtils.getColorCompat(mContext, R.color.white))
                    val paddingSmall = DensityUtil.dp2px(mContext, 10f)
                    setPadding(paddingSmall, paddingSmall, paddingSmall, 0)
                })
            childViewHolder.text = data.titleLabel
            return childViewHolder
        }
        // Slot rows reuse convertView only when it is a FrameLayout; any other view is replaced by
        // a new inflation.
        val timeLayoutView = if (convertView is FrameLayout) convertView else LayoutInflater.from(mContext).inflate(
            R.layout.niucare_choose_reservation_date_list_adapter_item, null)
        data?.run {
            val check_box_img = timeLayoutView.findViewById<View>(R.id.checkboxImg)
            val book_time_tv: TextView = timeLayoutView.findViewById(R.id.bookTimeTv)
            val line_view = timeLayoutView.findViewById<View>(R.id.lineView)
            // The divider is hidden only on the last position of the whole list.
            line_view.visibility = if (position == count - 1) View.GONE else View.VISIBLE

            // 是否可以选择
            if (!isCanSelect) {
                // A slot that cannot be selected is always drawn gray, even when it equals
                // selectedTime.
                check_box_img.setBackgroundResource(R.drawable.ic_checkbox_gray_disable)
                book_time_tv.setTextColor(greyColor)
            } else {
                book_time_tv.setTextColor(darkColor)
                if (this == selectedTime) {
                    check_box_img.setBackgroundResource(R.drawable.ic_checkbox_normal_red)
                } else {
                    // 未选中，灰色
                    check_box_img.setBackgroundResource(R.drawable.ic_checkbox_normal_gray)
                }
            }
            book_time_tv.text = this.time
        }
        return timeLayoutView
    }

    override fun setItems(items: MutableList<NiuCareReservationTime.BookTime>?) {
        selectedTime = null
        if (!items.isNullOrEmpty()) {
            // When several slots are default and selectable, the loop keeps the last one; default
            // slots that cannot be selected are skipped.
            for (bookTime in items) {
                if (bookTime.isDefaultSelect && bookTime.isCanSelect) {
                    selectedTime = bookTime
                }
            }
        }
        // The selection is reset before the list is handed over, so a selection from the previous
        // list is never kept.
        super.setItems(items)
    }

    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // Only a non-null item with an empty titleLabel is a slot (1); headers and null items give
        // -1.
        return if (data != null && TextUtils.isEmpty(data.titleLabel)) 1 else -1
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun isEnabled(position: Int): Boolean {
        // Headers are disabled, so only slot rows respond to clicks.
        return getItemViewType(position) == 1
    }
}
