/*
 * Binds the data types of one display mode into rows and colours the row whose type matches
 * highlightDataType. createView reuses a row only when its tag holds a DataViewHolder, then sets
 * the title and colour. A tap on the value text goes to the listener's onItemContentLayoutClicked.
 * List changes and highlight changes all end in notifyDataSetChanged, so every row is bound again.
 */
package com.vallaren.aero.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.aero.bean.AeroRidingDisplayModeChildData
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.utils.DisplayViewUtils
import java.util.Collections

class RidingDisplayModeDataAdapter : ListDataAdapter<AeroRidingDisplayModeChildData>() {

    private var listener : AeroItemActionListener<AeroRidingDisplayModeChildData>? = null
    private var highlightDataType : String = ""

    override fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val itemView : View
        val viewHolder : DataViewHolder
        if (convertView != null && convertView.tag is DataViewHolder) {
            itemView = convertView
            viewHolder = convertView.tag as DataViewHolder
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.aero_riding_display_mode_data_items, null)
            viewHolder = DataViewHolder(itemView)
        }

        val childData = getItem(position)
        if (childData != null) {
            // Each bind of a non-null item sets one of the two colours, so a reused row never
            // keeps the highlight of its previous item.
            if (highlightDataType == childData.dataType) {
                viewHolder.modeDataValueTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.color_DF001F))
            } else {
                viewHolder.modeDataValueTv.setTextColor(DisplayViewUtils.getColorCompat(context, com.vallaren.res.R.color.i_white_alpha60))
            }
            viewHolder.modeDataValueTv.text = RideTrackUtils.getDataTitle(context, childData.dataType)
            // The handler is set on every bind, even with no listener; the safe call in
            // onContentClick then makes the tap do nothing.
            viewHolder.modeDataValueTv.setOnClickListener { view -> onContentClick(this,position, childData!!, view) }
        }
        return itemView
    }

    /**
     * Same bounds rule as in RidingDisplayModeAdapter: both indices in 0 until count, otherwise
     * false and no refresh.
     */
    fun swapItems(srcIndex: Int, dstIndex: Int): Boolean {
        var isSwap = false
        if (srcIndex > -1 && srcIndex < count && dstIndex > -1 && dstIndex < count) {
            val items = items
            Collections.swap(items, srcIndex, dstIndex)
            isSwap = true
        }
        if (isSwap) notifyDataSetChanged()
        return isSwap
    }

    fun removeItem(position: Int) {
        val items = items
        // Same as position < items.size; an out-of-range position is ignored without a refresh.
        if (position >= 0 && position <= items.size - 1) {
            items.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * Refreshes all rows, so the previously highlighted row loses its colour and the matching row
     * gains it.
     */
    fun setHighlightDataType(lightDataType: String) {
        highlightDataType = lightDataType
        notifyDataSetChanged()
    }

    private fun onContentClick(adapter: RidingDisplayModeDataAdapter, position: Int, modeBean: AeroRidingDisplayModeChildData, view: View) {
        adapter.listener?.onItemContentLayoutClicked(position, modeBean)
    }

    fun setListener(listener: AeroItemActionListener<AeroRidingDisplayModeChildData>?) {
        this.listener = listener
    }

    class DataViewHolder(val itemView : View) {
        val modeDataValueTv: TextView = itemView.findViewById<TextView>(R.id.modeDataValueTv)
        val dragImageView: ImageView = itemView.findViewById<ImageView>(R.id.dragImageView)
    }
}
