/*
 * Builds a bottom dialog of ride-blog actions from a layout: a save-to-album item, a delete item,
 * and a black-list item with its divider line. The constructor inflates the layout, hides the
 * title and pads the content. Callers then attach one shared click listener and call
 * updateMenuItems to fit the items to the viewer. updateBlackItemText can relabel the black-list
 * item later.
 */
package com.vallaren.cloud.modules.rideblog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseBottomDialog
import com.vallaren.utils.DensityUtil as DensityUtils

class RideBlogBrowseOperateDialog(context: Context) : BaseBottomDialog(context) {

    private val saveToAlbumBtn: View
    private val deleteBtn: TextView
    private val addBlackBtn: TextView
    private val addBlackLine: View

    init {
        setTitle(R.string.PN_100)
        getTitleView().visibility = View.GONE
        val rootView = LayoutInflater.from(context).inflate(R.layout.ride_blog_browse_operate_dialog, null)
        setContent(rootView)
        // dp2px gives the pixel count of one dp, e.g. 3 at density 3, which makes the padding 54,
        // 24, 54 and 24 px.
        val dp1 = DensityUtils.dp2px(context, 1f)
        getContentLayout().setPadding(18 * dp1, 8 * dp1, 18 * dp1, 8 * dp1)
        saveToAlbumBtn = rootView.findViewById(R.id.moreSaveToAlbumBtn)
        deleteBtn = rootView.findViewById(R.id.moreDeleteBtn)
        addBlackBtn = rootView.findViewById(R.id.moreAddBlackBtn)
        addBlackLine = rootView.findViewById(R.id.moreAddBlackLine)
    }

    /**
     * One listener serves all three items, so it must tell them apart by view id; passing null
     * removes them all.
     */
    fun setActionListener(listener: View.OnClickListener?) {
        saveToAlbumBtn.setOnClickListener(listener)
        deleteBtn.setOnClickListener(listener)
        addBlackBtn.setOnClickListener(listener)
    }

    fun updateMenuItems(self: Boolean, isBlack: Boolean) {
        // For self the black-list item and its line are hidden and the delete item gets its own
        // label; otherwise both are shown and the black-list label follows isBlack.
        if (self) {
            deleteBtn.setText(R.string.N_29_C)
            addBlackBtn.visibility = View.GONE
            addBlackLine.visibility = View.GONE
        } else {
            deleteBtn.setText(R.string.E_367_C_24)
            addBlackBtn.setText(
                if (isBlack) R.string.Text_1184_L else R.string.Text_1022_L
            )
            addBlackBtn.visibility = View.VISIBLE
            addBlackLine.visibility = View.VISIBLE
        }
    }

    fun updateBlackItemText(self: Boolean, isBlack: Boolean) {
        // Relabels only while the item is shown, that is after updateMenuItems(false, ...);
        // otherwise the call does nothing.
        if (!self && addBlackBtn.visibility == View.VISIBLE) {
            addBlackBtn.setText(
                if (isBlack) R.string.Text_1184_L else R.string.Text_1022_L
            )
        }
    }
}
