/*
 * Binds each nearby scooter entry to a list row by showing its name, its image with a gray
 * placeholder, a connect badge, a progress spinner and a signal bar level. The badge colour and
 * the spinner both follow the entry's isConnect flag, so a row rebinds to the idle look as soon as
 * that flag clears. The bar level comes from toSignalLevel applied to the scanned device's RSSI.
 * After enableHighlight is called, rows bound from then on also get a dark background, dark text
 * colour and a white Bluetooth icon.
 */
package com.vallaren.cloud.modules.skate.binding.adapter

import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.skate.binding.bean.SkateNearByBean
import com.vallaren.cloud.modules.skate.binding.utils.SkateColors
import com.vallaren.cloud.modules.skate.binding.widget.CircularProgressBar
import com.vallaren.cloud.modules.skate.binding.widget.SignalView
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.lib.image.ImageLoader

class SkateNearByAdapter : BaseQuickAdapter<SkateNearByBean, BaseViewHolder>(R.layout.item_skate_nearby) {

    private var highlightMode: Boolean = false

    override fun convert(holder: BaseViewHolder, item: SkateNearByBean) {
        val mConnectImg = holder.getView<ImageFilterView>(R.id.skate_nearby_connect)
        holder.setText(R.id.skate_nearby_name, item.skuName)
        val image = holder.getView<ImageView>(R.id.skate_nearby_image)
        ImageLoader.loadWithPlaceholderAndError(image.context, item.scooterImg, image, R.drawable.d_gray100_img)
        val mConnecting = holder.getView<CircularProgressBar>(R.id.skate_nearby_connecting)
        if (item.isConnect) {
            mConnectImg.setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.color_426bf2))
            mConnecting.start()
        } else {
            mConnectImg.background = DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_nearby_ble_connect)
            mConnecting.stop()
        }
        val mSignalView = holder.getView<SignalView>(R.id.skate_nearby_ble_signal)
        // A missing device is treated as -100 dBm, which falls through every range to level 1.
        mSignalView.setSignal(toSignalLevel(item.device?.rssi ?: -100))
        if (highlightMode) {
            holder.itemView.setBackgroundColor(SkateColors.getGray292929Color(context))
            holder.setTextColor(R.id.skate_nearby_name, SkateColors.getDarkTextColor(context))
            // -0x1 is the ARGB int 0xFFFFFFFF, an opaque white tint.
            holder.getView<ImageView>(R.id.skate_nearby_ble).setColorFilter(-0x1)
        }
    }

    // Maps an RSSI value (dBm) to a signal bar level from 1 to 5
    private fun toSignalLevel(rssi: Int): Int = when {
        // Branches are checked top to bottom and the ranges overlap, so the first match wins: -60
        // gives 5, -65 gives 4, and -82 matches the -85..-70 range first and gives 3, which leaves
        // level 2 only for -86 to -90.
        rssi >= -60 -> 5
        rssi in -70..-60 -> 4
        rssi in -85..-70 -> 3
        rssi in -90..-80 -> 2
        else -> 1
    }

    /**
     * Sets the flag but does not rebind, so it affects rows bound after the call.
     */
    fun enableHighlight() {
        this.highlightMode = true
    }
}
