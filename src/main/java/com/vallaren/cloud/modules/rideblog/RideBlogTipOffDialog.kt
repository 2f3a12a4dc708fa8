/*
 * Shows a bottom dialog listing report reasons as TextView siblings of a confirm button, lets the
 * user pick one and passes its text to a Consumer. The constructor inflates the layout and starts
 * the confirm button disabled and faded. show makes this dialog the click listener of every
 * TextView in that parent, and dismiss removes those listeners. Picking a reason moves a check
 * icon onto it and enables confirm, and confirming dismisses the dialog and passes the chosen text
 * to the listener.
 */
package com.vallaren.cloud.modules.rideblog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.dialog.BaseBottomDialog
import com.vallaren.cloud.utils.DisplayViewUtils

class RideBlogTipOffDialog(context: Context) : BaseBottomDialog(context), View.OnClickListener {
    /**
     * dismiss does not reset this, so a later show keeps the previous choice marked and confirm
     * enabled.
     */
    private var selectedView: TextView? = null

    private val confirmButton: TextView
    private var checkIcon: Drawable? = null
    private var listener: Consumer<String>? = null
    override fun dismiss() {
        super.dismiss()
        val parentLayout = confirmButton.parent as ViewGroup
        val size = parentLayout.childCount
        var childItem: View
        for (i in 0 until size) {
            childItem = parentLayout.getChildAt(i)
            if (childItem is TextView) {
                childItem.setOnClickListener(null)
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == null || DisplayViewUtils.checkNetworkState()) {
            return
        }
        // This id test must come before the TextView branch, because the confirm button is itself
        // a TextView in the same parent and would otherwise be picked as a reason. With nothing
        // selected, the click does nothing and the dialog stays open.
        if (view.id == R.id.confirmReportBtn) {
            if (selectedView == null) {
                return
            }
            this.dismiss()
            if (listener != null) {
                listener!!.accept(selectedView!!.text.toString())
            }
        } else if (view is TextView) {
            // Loaded on the first pick and reused for every later one.
            if (checkIcon == null) {
                checkIcon = DisplayViewUtils.getDrawableCompat(
                    context,
                    R.mipmap.icon_choose_small_blue
                )
            }
            if (selectedView != null) {
                // Tapping the reason that is already selected changes nothing.
                if (selectedView != view) {
                    selectedView!!.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null)
                }
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null)
            }
            selectedView = view
            if (!confirmButton.isEnabled) {
                confirmButton.alpha = 1f
                confirmButton.isEnabled = true
            }
        }
    }

    override fun show() {
        super.show()
        val parentLayout = confirmButton.parent as ViewGroup
        val size = parentLayout.childCount
        var childItem: View
        for (i in 0 until size) {
            childItem = parentLayout.getChildAt(i)
            if (childItem is TextView) {
                childItem.setOnClickListener(this)
            }
        }
    }

    fun setListener(listener: Consumer<String>?) {
        this.listener = listener
    }

    init {
        setTitle(R.string.E_278_L)
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.ride_blog_browse_tip_off_dialog,
            null
        )
        setContent(rootView)
        confirmButton = rootView.findViewById(R.id.confirmReportBtn)
        confirmButton.alpha = 0.4f
        confirmButton.isEnabled = false
    }
}
