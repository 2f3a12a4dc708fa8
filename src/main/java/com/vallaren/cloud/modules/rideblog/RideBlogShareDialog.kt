/*
 * Shows a share sheet with four fixed slots, each a ViewGroup whose first child is a TextView,
 * filled from a list of ShareItem entries. initViews looks the slots up, setShareItems hides them
 * and binds up to four items, show makes this dialog the click listener of the close button and
 * the slots, and dismiss detaches the slot listeners. A click dismisses the dialog, then reports
 * either a close or the clicked item's platform to the inherited listener.
 */
package com.vallaren.cloud.modules.rideblog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.common.share.BaseShareDialog
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.utils.DisplayViewUtils

class RideBlogShareDialog(context: Context) : BaseShareDialog(context, false),
    View.OnClickListener {
    /**
     * Assigned only in initViews; setShareItems, show and dismiss read these, so calling any of
     * them first throws UninitializedPropertyAccessException.
     */
    private lateinit var shareItemView1: ViewGroup
    private lateinit var shareItemView2: ViewGroup
    private lateinit var shareItemView3: ViewGroup
    private lateinit var shareItemView4: ViewGroup

    /**
     * Keeps the item as the slot's tag so onClick can recover it, and writes the title and top
     * icon into the slot's first child, which must be a TextView or the cast fails. An iconRes of
     * 0 skips the icon call, so the TextView keeps whatever drawable it already had.
     */
    private fun bindItem(itemView: ViewGroup, shareBtnItem: ShareItem) {
        itemView.tag = shareBtnItem
        itemView.visibility = View.VISIBLE
        val child = itemView.getChildAt(0)
        val textView = child as TextView
        textView.text = shareBtnItem.title
        if (shareBtnItem.iconRes != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                DisplayViewUtils.getDrawableCompat(context, shareBtnItem.iconRes),
                null, null
            )
        }
    }

    private fun hideAllItems() {
        shareItemView1.visibility = View.GONE
        shareItemView2.visibility = View.GONE
        shareItemView3.visibility = View.GONE
        shareItemView4.visibility = View.GONE
    }

    // Intentionally does nothing for this dialog.
    fun setContentVisible(visible: Boolean) {

    }

    override fun getLayoutId(): Int {
        return R.layout.reide_blog_share_dialog
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        setTitle(R.string.PN_100)
        shareItemView1 = rootView.findViewById(R.id.shareItemView1)
        shareItemView2 = rootView.findViewById(R.id.shareItemView2)
        shareItemView3 = rootView.findViewById(R.id.shareItemView3)
        shareItemView4 = rootView.findViewById(R.id.shareItemView4)
    }

    override fun setShareItems(shareBtnItemArr: MutableList<ShareItem>) {
        // An empty list returns before hideAllItems, so the slots keep their previous content; a
        // two-item list hides all four slots and re-shows only slots 1 and 2, and items past index
        // 3 are ignored.
        if (shareBtnItemArr.isEmpty()) return
        hideAllItems()
        for ((index, item) in shareBtnItemArr.withIndex()) {
            if (index == 0) {
                bindItem(shareItemView1, item)
            } else if (index == 1) {
                bindItem(shareItemView2, item)
            } else if (index == 2) {
                bindItem(shareItemView3, item)
            } else if (index == 3) {
                bindItem(shareItemView4, item)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        shareItemView1.setOnClickListener(null)
        shareItemView2.setOnClickListener(null)
        shareItemView3.setOnClickListener(null)
        shareItemView4.setOnClickListener(null)
    }

    override fun onClick(v: View) {
        // When checkNetworkState returns true, the click is dropped and the dialog stays open.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        dismiss()
        if (v.id == getCloseButton().id) {
            if (null != listener) {
                listener!!.onCloseShareDialog()
            }
        }
        // Only item slots carry a ShareItem tag, set in bindItem, so cancel and item clicks are
        // told apart by tag as well as by id.
        if (v.tag != null && v.tag is ShareItem) {
            val item = v.tag as ShareItem
            if (null != listener) {
                listener!!.onShareItemClick(item.platform)
            }
        }
    }

    override fun show() {
        super.show()
        getCloseButton().setOnClickListener(this)
        shareItemView1.setOnClickListener(this)
        shareItemView2.setOnClickListener(this)
        shareItemView3.setOnClickListener(this)
        shareItemView4.setOnClickListener(this)
    }
}
