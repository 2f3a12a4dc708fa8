/*
 * Lists service reservation items, each row showing the item name and a formatted count of its
 * sub-items. Views are recycled through a ChildViewHolder kept in the view's tag.
 */
package com.vallaren.cloud.modules.niucare.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainReservationData
import java.text.MessageFormat

/**
 * 服务预约项adapter
 */
class ServiceReservationAdapter : ListDataAdapter<NiuCareMaintainReservationData.MaintenanceItems?>() {
    override fun createView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val holder: ChildViewHolder
        val view: View
        // A tagged convertView already holds its looked-up TextViews, so no new findViewById calls
        // are needed.
        if (convertView != null && convertView.tag != null) {
            view = convertView
            holder = convertView.tag as ChildViewHolder
        } else {
            view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_service_reservation, null)
            holder = ChildViewHolder(view)
            view.tag = holder
        }
        val item = getItem(position)
        item?.let {
            holder.infoView.text = it.name
            // MessageFormat puts itemsCount into the string resource's pattern; a number argument
            // is formatted for the default locale, e.g. 1234 becomes "1,234" in English.
            holder.itemsView.text = MessageFormat.format(view.context.getString(R.string.C_114_L_10), it.itemsCount)
        } ?: let {
            holder.infoView.text = ""
            holder.itemsView.text = ""
        }
        return view
    }

    /**
     * The two TextViews are looked up once per inflated view and then reused on every bind.
     */
    class ChildViewHolder(view: View) {
        val infoView: TextView = view.findViewById(R.id.txt_reservation_adapter_info)
        val itemsView: TextView = view.findViewById(R.id.txt_reservation_adapter_items)
    }
}
