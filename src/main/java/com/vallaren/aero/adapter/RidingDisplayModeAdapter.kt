/*
 * Binds riding display modes into list rows, each showing its item count and the data titles of
 * its items. createView reuses a row only when its tag holds a ModeViewHolder, fills both texts
 * and wires the content area and delete button to the listener. swapItems and removeItem change
 * the list that items returns and then call notifyDataSetChanged, so every row is bound again with
 * current positions.
 */
package com.vallaren.aero.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.aero.bean.AeroRidingDisplayModeBean
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import java.text.MessageFormat
import java.util.Collections

class RidingDisplayModeAdapter : ListDataAdapter<AeroRidingDisplayModeBean>() {

    private var listener : AeroItemActionListener<AeroRidingDisplayModeBean>? = null

    override fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val itemView : View
        val viewHolder : ModeViewHolder
        if (convertView != null && convertView.tag is ModeViewHolder) {
            itemView = convertView
            viewHolder = convertView.tag as ModeViewHolder
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.aero_riding_display_mode_items, null)
            viewHolder = ModeViewHolder(itemView)
        }

        val modeBean = getItem(position)
        if (modeBean != null) {
            viewHolder.modeNameTv.text = MessageFormat.format(context.resources.getString(R.string.N_211_C_32), modeBean.items.size)
            // displayLabels works as a cache that is built only while empty, so a changed items
            // list keeps its old label text until displayLabels is emptied; an empty items list
            // leaves it empty and it is retried on every bind.
            if (TextUtils.isEmpty(modeBean.displayLabels)) {
                val items = modeBean.items

                if (items.isNotEmpty()) {
                    val dataLabels = StringBuilder(items.size * 10);
                    for (type in items) {
                        dataLabels.append(RideTrackUtils.getDataTitle(context, type))
                        dataLabels.append(" ")
                    }
                    // Drops the space appended after the last title: with titles A and B the
                    // builder holds "A B " and ends as "A B".
                    if (dataLabels.isNotEmpty() && dataLabels[dataLabels.length - 1] == ' ')
                        dataLabels.deleteCharAt(dataLabels.length - 1)
                    modeBean.displayLabels = dataLabels.toString()
                }
            }
            viewHolder.modeLabelsTv.text = modeBean.displayLabels
        }

        // A reused row may still carry handlers from its previous item, so they are cleared when
        // no listener is set. The lambdas capture this bind's position, which stays correct only
        // because every list change rebinds all rows.
        if (listener == null) {
            viewHolder.contentLayout.setOnClickListener(null)
            viewHolder.delTextView.setOnClickListener(null)
        } else {
            viewHolder.contentLayout.setOnClickListener { view -> onContentClick(this,position, modeBean!!, view) }
            viewHolder.delTextView.setOnClickListener { view -> onDelClick(this,position, modeBean!!, view) }
        }

        return itemView
    }

    fun swapItems(srcIndex: Int, dstIndex: Int): Boolean {
        var isSwap = false
        // Both indices must lie in 0 until count: with a count of 3, swapItems(0, 2) swaps and
        // returns true, while swapItems(0, 3) changes nothing, skips the refresh and returns
        // false.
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
        // Same as position < items.size; an out-of-range position, including any on an empty list,
        // is ignored without a refresh.
        if (position >= 0 && position <= items.size - 1) {
            items.removeAt(position)
            notifyDataSetChanged()
        }
    }

    private fun onContentClick(adapter: RidingDisplayModeAdapter, position: Int, modeBean: AeroRidingDisplayModeBean, view: View) {
        adapter.listener?.onItemContentLayoutClicked(position, modeBean)
    }

    private fun onDelClick(adapter: RidingDisplayModeAdapter, position: Int, modeBean: AeroRidingDisplayModeBean, view: View) {
        adapter.listener?.onItemDelBtnClicked(position, modeBean)
    }

    fun getListener(): AeroItemActionListener<AeroRidingDisplayModeBean>? {
        return listener
    }

    /**
     * setItemListener and setListener write the same field, so the last call to either one wins.
     */
    fun setItemListener(listener: AeroItemActionListener<AeroRidingDisplayModeBean>?) {
        this.listener = listener
    }

    fun setListener(listener: AeroItemActionListener<AeroRidingDisplayModeBean>?) {
        this.listener = listener
    }

    /**
     * modeNameTv, modeLabelsTv and dragImageView are looked up inside contentLayout, so the item
     * layout must nest them under it, while delTextView is found from itemView.
     */
    class ModeViewHolder(val itemView : View) {
        val contentLayout: View = itemView.findViewById<View>(R.id.contentLayout)
        val modeNameTv: TextView = contentLayout.findViewById<TextView>(R.id.modeNameTv)
        val modeLabelsTv: TextView = contentLayout.findViewById<TextView>(R.id.modeLabelsTv)
        val dragImageView: ImageView = contentLayout.findViewById<ImageView>(R.id.dragImageView)

        val delTextView: TextView = itemView.findViewById<TextView>(R.id.delTextView)
    }
}
