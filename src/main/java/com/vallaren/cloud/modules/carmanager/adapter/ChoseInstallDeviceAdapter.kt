/*
 * Lists install device types in a RecyclerView and reports taps on devices that can be bound.
 * setData replaces the adapter's own list and redraws. onBindViewHolder shows the name and type
 * and picks a background from darkMode and isSelected. For devices with canBind false, it also
 * shows a reason line and dims the row. Clicks are wired once per holder in onCreateViewHolder and
 * look up the item by its current adapter position. They reach the ItemClickListener only for
 * bindable items still in the list.
 */
package com.vallaren.cloud.modules.carmanager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.carmanager.bean.InstallDeviceTypeBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import ui.ShapeDrawableFactory

class ChoseInstallDeviceAdapter(private val darkMode: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list. setData copies the given entries into it, so later changes to
     * the caller's list do not show here.
     */
    private val items: ArrayList<InstallDeviceTypeBean.Device> = ArrayList()

    interface ItemClickListener {
        fun onItemClick(item: InstallDeviceTypeBean.Device, position: Int)
    }

    private var itemClickListener: ItemClickListener? = null

    fun setData(data: List<InstallDeviceTypeBean.Device>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is DeviceViewHolder) return
        val viewHolder = holder

        val device = items[position]
        viewHolder.titleTv.text = device.name
        viewHolder.typeTv.text = device.deviceType

        if (darkMode) {
            // These colours are set only in dark mode. darkMode is fixed for the adapter's life,
            // so light rows keep the colours from the item layout.
            viewHolder.titleTv.setTextColor(DisplayViewUtils.getColorCompat(viewHolder.titleTv.context, R.color.dark_text_color))
            viewHolder.reasonTv.setTextColor(DisplayViewUtils.getColorCompat(viewHolder.reasonTv.context, R.color.dark_text_color))
            viewHolder.reasonLine.setBackgroundColor(DisplayViewUtils.getColorCompat(viewHolder.reasonLine.context, R.color.line_dark))
        }

        val context = holder.itemView.context
        if (darkMode) {
            // The first argument passed to the factory is four times this 1 dp width; at 3 px per
            // dp that is 12 px. Selected rows also pass i_blue and the stroke width, while
            // unselected rows pass only the l_black colour.
            val strokeWidth = DensityUtils.dp2pxFloat(context, 1f)
            val mUiDrawable = if(device.isSelected){
                ShapeDrawableFactory.createStrokedDrawable(
                    strokeWidth * 4f,
                    DisplayViewUtils.getColorCompat(context, R.color.l_black),
                    DisplayViewUtils.getColorCompat(context, R.color.i_blue),
                    strokeWidth
                )
            } else {
                ShapeDrawableFactory.createCornerDrawable(
                    strokeWidth * 4f,
                    DisplayViewUtils.getColorCompat(context, R.color.l_black)
                )
            }
            holder.itemView.setBackground(mUiDrawable)
        } else {
            holder.itemView.setBackgroundResource(
                if(device.isSelected) R.drawable.rect_iblue_stroke_ffff_solid_r4
                else R.drawable.rect_fff_r4
            )
        }

        if (device.canBind) {
            viewHolder.reasonLine.visibility = View.GONE
            viewHolder.reasonTv.visibility = View.GONE
            holder.itemView.alpha = 1f
        } else {
            viewHolder.reasonLine.visibility = View.VISIBLE
            viewHolder.reasonTv.visibility = View.VISIBLE
            // The reason is appended directly after the string resource, so any separator must be
            // part of that resource or the reason text.
            viewHolder.reasonTv.text = viewHolder.reasonTv.context.getString(R.string.Text_1114_L) + device.reason
            holder.itemView.alpha = 0.5f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.chose_install_device_item, parent, false)
        return DeviceViewHolder(itemView).apply {
            itemView.setOnClickListener() { v ->
                val item = items.getOrNull(adapterPosition) ?: return@setOnClickListener
                if (!item.canBind) return@setOnClickListener
                itemClickListener?.onItemClick(item, adapterPosition)
            }
        }
    }

    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * This returns the live list, not a copy. Changing it does not notify the adapter, so callers
     * must call a notify method themselves.
     */
    fun getData(): ArrayList<InstallDeviceTypeBean.Device> {
        return this.items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById(R.id.deviceNameTv)
        val typeTv: TextView = itemView.findViewById(R.id.deviceTypeTv)
        val reasonLine: View = itemView.findViewById(R.id.reasonLine)
        val reasonTv: TextView = itemView.findViewById(R.id.reasonTv)
    }
}
