/*
 * Shows a titled bottom dialog that lists caller-supplied items as centered rows and reports the
 * chosen item's extra value to a listener. The rows are built once in init, and each row is tagged
 * with its Item.extra. A tap dismisses the dialog, then hands that tag to Listener.onItemSelected.
 * dismiss empties the container and nothing rebuilds the rows, so showing an instance again after
 * dismissal shows no rows.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil

class SelectItemDialog(
    context: Context,
    private val title: CharSequence,
    private val itemList: List<Item>,
    private val mListener: Listener
) :
    BaseBottomDialog(context), View.OnClickListener {
    private val container: LinearLayout

    interface Listener {
        fun onItemSelected(extra: Any)
    }

    /**
     * extra goes back to the listener unchanged, so callers can use any object to tell items
     * apart.
     */
    class Item(val extra: Any, val itemName: CharSequence)

    init {
        setTitle(title)
        getSubTitleView().visibility = View.GONE
        container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        /**
         * SHOW_DIVIDER_MIDDLE draws the divider only between rows, so a single item shows none.
         */
        container.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val padding: Int = DensityUtil.dp2px(context, 15f)
        container.setPadding(padding, 0, padding, 0)
        container.dividerDrawable =
            ColorDrawable(DisplayViewUtils.getColorCompat(context, R.color.line_color))
        addItemViews()
        setContentWithParams(
            container, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun addItemViews() {
        val textHeight: Int = DensityUtil.dp2px(context, 50f)
        val textColor: Int =
            DisplayViewUtils.getColorCompat(context, R.color.color_292929)
        for (item in itemList) {
            val textView = AppCompatTextView(context)
            textView.minHeight = textHeight
            textView.gravity = Gravity.CENTER
            textView.setTextColor(textColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            textView.text = item.itemName
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textView.layoutParams = lp
            container.addView(textView, lp)
            textView.tag = item.extra
            textView.setOnClickListener(this)
        }
    }

    override fun dismiss() {
        super.dismiss()
        container.removeAllViewsInLayout()
    }

    fun getTitle(): CharSequence {
        return title
    }

    /**
     * Taps are ignored while checkNetworkState returns true, or when the view has no tag. dismiss
     * runs first, but the tag is still read from the removed view, so the listener gets the right
     * extra.
     */
    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (v == null) {
            return
        }
        if (v.tag == null) {
            return
        }
        dismiss()
        mListener.onItemSelected(v.tag)
    }
}
