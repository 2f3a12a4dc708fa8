/*
 * Shows a two-button dialog tied to one car's serial number. It inflates its own content layout
 * and fills the tip text from two joined strings. It recolors the title for dark mode, and on
 * dismiss it turns off a stored per-car switch.
 */
package com.vallaren.cloud.modules.cycling

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.VerticalTwoBtnDialog2
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.utils.ResourceUtils2
import com.vallaren.utils.ResourceColorUtils

class CarTrackListBrushPastOpenDialog(context: Context, val carSn: String) : VerticalTwoBtnDialog2(context) {
    private val titleTv:TextView
    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.car_track_list_brush_past_open_dialog, null)
        setContent(layout, createContentLayoutParams())
        titleTv = layout.findViewById(R.id.openTitleTv)
        val contentTv = layout.findViewById<TextView>(R.id.openTipsTv)
        // The two string resources are joined with no separator, so any spacing between them must
        // come from the strings themselves.
        contentTv.text = context.getString(R.string.B_176_L) + context.getString(R.string.B_173_L)
        //设置按钮文字
        setTopText(R.string.B_158_C_24)
        setBottomText(R.string.B_159_C_24)
    }

    override fun applyDarkMode(isDarkMode: Boolean) {
        super.applyDarkMode(isDarkMode)
        val txtColor = ResourceColorUtils.getColor(if (isDarkMode) R.color.dark_text_color else R.color.light_text_color)
        titleTv.setTextColor(txtColor)
    }

    override fun dismiss() {
        super.dismiss()
        // This runs after the base dismissal for any call to dismiss, whichever button or path
        // caused it. The stored switch for carSn is written false each time.
        AppDataStore.setSwitch2Enabled(carSn,false)
    }


}
