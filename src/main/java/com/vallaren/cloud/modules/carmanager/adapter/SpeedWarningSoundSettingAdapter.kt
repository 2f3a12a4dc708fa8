/*
 * Shows a list of speed-warning sound options in a RecyclerView. It marks the selected option with
 * a check icon and hides the divider under the last row. Callers load data through replaceItems
 * and receive taps through the callback. The callback gets the row position for a tap on either
 * the play icon or the whole row, and what a tap does is left to the listener. The darkMode flag,
 * fixed at construction, decides whether every bound row gets the dark colours.
 */
package com.vallaren.cloud.modules.carmanager.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.SpeedWarningSoundSettingItemBinding
import com.vallaren.cloud.modules.carmanager.bean.SpeedWarningSoundBean
import com.vallaren.cloud.utils.ViewUtils

@SuppressLint("NotifyDataSetChanged")
class SpeedWarningSoundSettingAdapter(private val darkMode: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private val items = mutableListOf<SpeedWarningSoundBean>()
    var callback:ItemActionListener ?=null

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call, then redraws every row.
     */
    fun replaceItems(list:List<SpeedWarningSoundBean>){
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SoundViewHolder(SpeedWarningSoundSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also {
            // The position is read when the tap happens, not when the holder is created, so
            // recycled holders report their current row; it can be RecyclerView.NO_POSITION while
            // the row is being removed.
            it.binding.playIv.setOnClickListener { _->
                callback?.onItemSelect(it.adapterPosition)
            }
            it.itemView.setOnClickListener { _ ->
                callback?.onItemClick(it.adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder !is SoundViewHolder){
            return
        }
        val item=items[position]
        holder.binding.nameTv.text=item.name
        holder.binding.checkIv.visibility=if(item.isSelected)View.VISIBLE else View.INVISIBLE
        // The divider is hidden only on the last row; with three items, rows 0 and 1 show it and
        // row 2 does not.
        holder.binding.bottomLine.visibility=if(position==items.size-1)View.INVISIBLE else View.VISIBLE

        // No light-mode branch resets these colours; since darkMode never changes, every holder is
        // styled the same way.
        if(darkMode){
            holder.itemView.setBackgroundColor(ViewUtils.getColor(holder.itemView.context,R.color.color_292929))
            holder.binding.nameTv.setTextColor(ViewUtils.getColor(holder.itemView.context, R.color.dark_text_color))
            holder.binding.bottomLine.setBackgroundColor(ViewUtils.getColor(holder.itemView.context, R.color.line_dark))
        }
    }

    private class SoundViewHolder(viewBinding: SpeedWarningSoundSettingItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding

        fun bind(speedWarningSoundBean: SpeedWarningSoundBean) {

        }
    }

    interface ItemActionListener {
        fun onItemClick(position: Int)
        fun onItemSelect(position: Int)
    }

    /**
     * Returns the adapter's backing list itself, not a copy.
     */
    fun getItems():List<SpeedWarningSoundBean>{
        return items
    }

}
