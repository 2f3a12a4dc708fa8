/*
 * Share dialog with five fixed slots that shows up to five ShareItem entries, each slot showing
 * the item's title and an optional top icon. setShareItems hides every slot, then binds items by
 * position and stores each item as its slot's tag. show attaches the click handler to the slots
 * and the close button, and dismiss removes it from the slots. onClick dismisses the dialog, then
 * reports a close or the tagged item's platform to the listener.
 */
package com.vallaren.cloud.common.share

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils

class SimpleShareDialog @JvmOverloads constructor(context: Context, useDarkMode: Boolean  = ThemeManager.getInstance().isDarkMode()) : BaseShareDialog(context, useDarkMode), View.OnClickListener {
    private lateinit var shareItemView1: ViewGroup
    private lateinit var shareItemView2: ViewGroup
    private lateinit var shareItemView3: ViewGroup
    private lateinit var shareItemView4: ViewGroup
    private lateinit var shareItemView5: ViewGroup

    init {
        // This runs after BaseShareDialog's init, so the layout is already inflated and initViews
        // has already set the slot fields.
        getTitleLine().visibility = View.GONE
        getRootView().setBackgroundResource(R.drawable.dialog_window_bg_share)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_share_dialog_item
    }

    private fun bindShareItem(itemView: ViewGroup, shareBtnItem: ShareItem) {
        itemView.tag = shareBtnItem
        itemView.visibility = View.VISIBLE
        // Each slot must hold its label TextView as its first child; the cast throws otherwise.
        val buttonView = itemView.getChildAt(0) as TextView
        buttonView.text = shareBtnItem.title
        // An iconRes of 0 means no icon, and the slot then keeps whatever top drawable it already
        // had.
        if (shareBtnItem.iconRes != 0) {
            buttonView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                DisplayViewUtils.getDrawableCompat(context, shareBtnItem.iconRes),
                null,
                null
            )
        }
    }

    private fun hideAllItems() {
        shareItemView1.visibility = View.GONE
        shareItemView2.visibility = View.GONE
        shareItemView3.visibility = View.GONE
        shareItemView4.visibility = View.GONE
        shareItemView5.visibility = View.GONE
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)

        shareItemView1 = rootView.findViewById(R.id.shareItemView1)
        shareItemView2 = rootView.findViewById(R.id.shareItemView2)
        shareItemView3 = rootView.findViewById(R.id.shareItemView3)
        shareItemView4 = rootView.findViewById(R.id.shareItemView4)
        shareItemView5 = rootView.findViewById(R.id.shareItemView5)
    }

    override fun setShareItems(shareBtnItemArr: MutableList<ShareItem>) {
        // An empty list returns before anything is hidden, so the slots keep their previous state.
        // Items past the fifth are ignored: seven items fill slots 1 to 5 and drop the last two.
        if (shareBtnItemArr.isEmpty()) return
        hideAllItems()
        shareBtnItemArr.forEachIndexed { index, shareBtnItem ->
            when (index) {
                0 -> bindShareItem(shareItemView1, shareBtnItem)
                1 -> bindShareItem(shareItemView2, shareBtnItem)
                2 -> bindShareItem(shareItemView3, shareBtnItem)
                3 -> bindShareItem(shareItemView4, shareBtnItem)
                4 -> bindShareItem(shareItemView5, shareBtnItem)
            }
        }
    }

    /**
     * Slot click handlers are removed here and set again in show, so the slots respond only after
     * show; the close button keeps its handler.
     */
    override fun dismiss() {
        super.dismiss()
        shareItemView1.setOnClickListener(null)
        shareItemView2.setOnClickListener(null)
        shareItemView3.setOnClickListener(null)
        shareItemView4.setOnClickListener(null)
        shareItemView5.setOnClickListener(null)
    }

    override fun onClick(v: View) {
        if (DisplayViewUtils.checkNetworkState()) return
        dismiss()
        if (v.id == getCloseButton().id) {
            listener?.onCloseShareDialog()
        }
        val itemTag = v.tag
        // Only a view whose tag is a ShareItem, which setShareItems gives to each bound slot,
        // reports a platform to the listener.
        if (itemTag is ShareItem) {
            listener?.onShareItemClick(itemTag.platform)
        }
    }

    override fun show() {
        super.show()
        getCloseButton().setOnClickListener(this)
        shareItemView1.setOnClickListener(this)
        shareItemView2.setOnClickListener(this)
        shareItemView3.setOnClickListener(this)
        shareItemView4.setOnClickListener(this)
        shareItemView5.setOnClickListener(this)
    }

    override fun applyDarkMode(isDark: Boolean) {
        super.applyDarkMode(isDark)
        if (isDark) {
            getTitleView().setTextColor(ContextCompat.getColor(context, R.color.white))
            getRootView().setBackgroundResource(R.drawable.dialog_window_bg_share_dark)
        }else{
            getTitleView().setTextColor(ContextCompat.getColor(context, R.color.color_2c2d2e))
            getRootView().setBackgroundResource(R.drawable.dialog_window_bg_share)
        }
    }

}
