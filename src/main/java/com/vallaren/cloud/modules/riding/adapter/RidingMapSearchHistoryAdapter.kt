/*
 * Binds saved search entries into a two-line row, with item.type choosing which of the name and
 * address views show and what text they carry. Type "2" shows a place's name and address, or only
 * the one that is present. Type "1" shows the searched keyword alone in the address view. Because
 * rows are recycled, the address view's top margin is saved in a view tag on first bind and
 * restored whenever both lines show.
 */
package com.vallaren.cloud.modules.riding.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.config.ThemeManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.riding.bean.RidingPoiSearchHistoryBean
import com.vallaren.cloud.utils.DisplayViewUtils

class RidingMapSearchHistoryAdapter :
    BaseQuickAdapter<RidingPoiSearchHistoryBean, BaseViewHolder>(R.layout.riding_map_search_history_item) {

    /**
     * Size is read before clearing so the removal notice covers every row that was displayed.
     */
    fun clearData() {
        val itemCount = data.size
        data.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    override fun convert(holder: BaseViewHolder, item: RidingPoiSearchHistoryBean) {
        val riding_map_search_history_address_tv = holder.getView<TextView>(R.id.ridingMapSearchHistoryAddressTv)
        val riding_map_search_history_name_tv = holder.getView<TextView>(R.id.ridingMapSearchHistoryNameTv)
        // This same params object is edited below, so margin changes made through it apply to this
        // view directly.
        val addressParams = riding_map_search_history_address_tv.layoutParams as LinearLayout.LayoutParams
        // The view's own id serves as the tag key. The margin is stored only once, before any
        // branch has zeroed it, so it keeps the value from the layout.
        if (riding_map_search_history_address_tv.getTag(R.id.ridingMapSearchHistoryAddressTv) == null) {
            riding_map_search_history_address_tv.setTag(R.id.ridingMapSearchHistoryAddressTv, addressParams.topMargin)
        }

        // The theme is checked on each bind here, so a theme change applies to rows bound
        // afterwards.
        if (!ThemeManager.getInstance().isLightMode()) {
            riding_map_search_history_name_tv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    context,
                    R.color.i_white
                )
            )
        }

        when (item.type) {
            "2" -> {
                val name = item.name
                val address = item.address
                if (name.isNotEmpty() && address.isNotEmpty()) {
                    riding_map_search_history_name_tv.visibility = View.VISIBLE
                    riding_map_search_history_address_tv.visibility = View.VISIBLE
                    // Restores the saved margin, since a recycled row may have had it set to 0 by
                    // a single-line branch.
                    addressParams.topMargin =
                        riding_map_search_history_address_tv.getTag(R.id.ridingMapSearchHistoryAddressTv) as Int
                    riding_map_search_history_name_tv.text = item.name
                    riding_map_search_history_address_tv.text = item.address
                } else if (name.isNotEmpty() && address.isEmpty()) {
                    riding_map_search_history_name_tv.visibility = View.VISIBLE
                    riding_map_search_history_name_tv.text = item.name
                    // Each branch shows the views it fills, so a view hidden here does not stay
                    // hidden on a recycled row.
                    riding_map_search_history_address_tv.visibility = View.GONE
                } else if (name.isEmpty() && address.isNotEmpty()) {
                    // With the name hidden, the address is the only line, so its top margin is
                    // removed.
                    riding_map_search_history_name_tv.visibility = View.GONE
                    riding_map_search_history_address_tv.visibility = View.VISIBLE
                    (riding_map_search_history_address_tv.layoutParams as LinearLayout.LayoutParams).topMargin = 0
                    riding_map_search_history_address_tv.text = item.address
                }
            }
            "1" -> {
                // A keyword entry is shown in the address view with the same zero margin as a
                // single address line.
                riding_map_search_history_name_tv.visibility = View.GONE
                riding_map_search_history_address_tv.visibility = View.VISIBLE
                (riding_map_search_history_address_tv.layoutParams as LinearLayout.LayoutParams).topMargin = 0
                riding_map_search_history_address_tv.text = item.keyWord
            }
        }
        addChildClickViewIds(R.id.parentLayout)
        bindViewClickListener(holder, 0)
    }

}
