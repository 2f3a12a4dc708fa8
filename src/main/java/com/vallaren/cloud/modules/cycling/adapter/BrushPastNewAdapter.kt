/*
 * Binds each passer-by entry to a row showing an avatar, a name and a pass count, using one item
 * layout and a list backed by an ArrayList. Every row shares one lightMode flag. setLightMode
 * stores it and redraws the whole list, so name colours switch between black and white. Tapping an
 * avatar opens the zone page for that entry's uid.
 */
package com.vallaren.cloud.modules.cycling.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.cycling.bean.CarTrackBrushPastBean
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.lib.image.ImageLoader
import java.util.ArrayList

class BrushPastNewAdapter : BaseQuickAdapter<CarTrackBrushPastBean, BaseViewHolder>(R.layout.item_track_bottom_banner_pass, ArrayList()) {

    private var lightMode = true

    override fun convert(holder: BaseViewHolder, item: CarTrackBrushPastBean) {
        val avatarView = holder.getView<ImageView>(R.id.passer_avatar)
        // An empty image skips the loader and shows the dark default avatar directly. The same
        // drawable is the loader's placeholder and error image.
        if (!TextUtils.isEmpty(item.image)) {
            ImageLoader.loadWithPlaceholderAndError(
                avatarView.context,
                item.image,
                avatarView,
                R.mipmap.user_head_portrait_default_image_dark
            )
        } else {
            avatarView.setImageResource(R.mipmap.user_head_portrait_default_image_dark)
        }
        val passerNameTv = holder.getView<TextView>(R.id.passer_name)
        passerNameTv.text = item.nickName
        // An empty or null nickname is replaced by a fallback string resource after the raw value
        // has been set.
        if (TextUtils.isEmpty(item.nickName)) {
            passerNameTv.text = context.getString(R.string.B26_Title_02_36)
        }

        if (lightMode) {
            passerNameTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.black))
        } else {
            passerNameTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
        }
        val passerTimesTv = holder.getView<TextView>(R.id.passer_times)
        // The count view shows only when times is 2 or more. For example, times 1 hides it and
        // times 3 shows formatTimes().
        passerTimesTv.visibility = if (item.times < 2) View.GONE else View.VISIBLE
        passerTimesTv.text = item.formatTimes()

        avatarView.setOnClickListener {
            // Navigation happens only when checkNetworkState returns false. This is the same check
            // the track list uses to ignore taps.
            if (!DisplayViewUtils.checkNetworkState()) {
                NavigationUtils.openNiutronZone(context, item.uid, null, null)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLightMode(lightMode: Boolean) {
        this.lightMode = lightMode
        // Every row is refreshed because the text colour is applied in convert for each bound row.
        notifyDataSetChanged()
    }
}
