/*
 * Shows a dimmed overlay with four sort options and reports the chosen option's title text to a
 * caller-set callback. show() attaches click handling to the four rows and to the overlay itself,
 * and hide() removes the row handlers before setting the view to GONE. A row click marks that
 * row's check icon, hides the other three, stores the row title in selectedText and passes it to
 * the callback. A click anywhere else re-sends the last stored title. A separate findViewById
 * cache is kept in viewCache.
 */
package com.vallaren.cloud.modules.servicestore.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.databinding.ServiceStoreOrderViewBinding
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 * 服务门店排序类型
 */
class ServiceStoreOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {
    private lateinit var viewBinding: ServiceStoreOrderViewBinding
    /**
     * Holds the last reported title. It starts as the BT_31 string resource, so a click outside
     * the rows before any row is chosen sends that string.
     */
    private lateinit var selectedText: String
    private var callback: Consumer<String>? = null
    /**
     * Maps view ids to views that getCachedView has found. Only clearViewCache empties it.
     */
    val viewCache = mutableMapOf<Int, View>()

    init {
        //初始化背景半透明色
        setBackgroundColor(0x80000000.toInt())
        // The binding must be created here, before setTheme runs, because setTheme reads
        // viewBinding and would fail on an uninitialized lateinit.
        viewBinding = ServiceStoreOrderViewBinding.bind(inflate(context, R.layout.service_store_order_view, this))
        setTheme(ThemeManager.getInstance().isLightMode())
        selectedText = context.getString(R.string.BT_31)
    }

    fun hide() {
        // Row clicks are handled only between show() and hide().
        viewBinding.recommendLayout.setOnClickListener(null)
        viewBinding.distanceLayout.setOnClickListener(null)
        viewBinding.goodCommentLayout.setOnClickListener(null)
        viewBinding.popularLayout.setOnClickListener(null)
        setOnClickListener(this)
        visibility = View.GONE
    }

    fun show() {
        viewBinding.recommendLayout.setOnClickListener(this)
        viewBinding.distanceLayout.setOnClickListener(this)
        viewBinding.goodCommentLayout.setOnClickListener(this)
        viewBinding.popularLayout.setOnClickListener(this)
        setOnClickListener(this)
        visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        // The overlay has no row id, so a click on the dimmed area reaches else. A null view or an
        // unknown id also goes there.
        when(v?.id) {
            R.id.recommendLayout -> {
                // Exactly one of the four check icons is VISIBLE after any row click. The others
                // use INVISIBLE rather than GONE, so the row layout does not shift.
                viewBinding.recommendSelectedIcon.visibility = View.VISIBLE
                viewBinding.distanceSelectedIcon.visibility = View.INVISIBLE
                viewBinding.goodCommentSelectedIcon.visibility = View.INVISIBLE
                viewBinding.popularSelectedIcon.visibility = View.INVISIBLE
                selectedText = viewBinding.recommendTitleText.text.toString()
                // The callback is optional, so with none set the click only updates the icons and
                // selectedText.
                callback?.accept(selectedText)
            }
            R.id.distanceLayout -> {
                viewBinding.recommendSelectedIcon.visibility = View.INVISIBLE
                viewBinding.distanceSelectedIcon.visibility = View.VISIBLE
                viewBinding.goodCommentSelectedIcon.visibility = View.INVISIBLE
                viewBinding.popularSelectedIcon.visibility = View.INVISIBLE
                selectedText = viewBinding.distanceTitleText.text.toString()
                callback?.accept(selectedText)
            }
            R.id.goodCommentLayout -> {
                viewBinding.recommendSelectedIcon.visibility = View.INVISIBLE
                viewBinding.distanceSelectedIcon.visibility = View.INVISIBLE
                viewBinding.goodCommentSelectedIcon.visibility = View.VISIBLE
                viewBinding.popularSelectedIcon.visibility = View.INVISIBLE
                selectedText = viewBinding.goodCommentTitleText.text.toString()
                callback?.accept(selectedText)
            }
            R.id.popularLayout -> {
                viewBinding.recommendSelectedIcon.visibility = View.INVISIBLE
                viewBinding.distanceSelectedIcon.visibility = View.INVISIBLE
                viewBinding.goodCommentSelectedIcon.visibility = View.INVISIBLE
                viewBinding.popularSelectedIcon.visibility = View.VISIBLE
                selectedText = viewBinding.popularTitleText.text.toString()
                callback?.accept(selectedText)
            }
            else -> {
                // Re-reports the current selection unchanged, so the receiver gets a value even
                // when the user just taps outside the list.
                callback?.accept(selectedText)
            }
        }
    }

    fun setTheme(isLight: Boolean) {
        // Light mode keeps the colors defined in the layout. This call also does not undo colors
        // applied by an earlier dark-mode call.
        if (isLight) {
            return
        }
        // Dark mode recolors the panel, three separator lines and all four titles.
        viewBinding.contentViewLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.l_black))
        val lineColor = DisplayViewUtils.getColorCompat(context, R.color.line_dark)
        viewBinding.topLine.setBackgroundColor(lineColor)
        viewBinding.recommendLine.setBackgroundColor(lineColor)
        viewBinding.distanceLine.setBackgroundColor(lineColor)
        viewBinding.goodCommentLine.setBackgroundColor(lineColor)

        val textColor = DisplayViewUtils.getColorCompat(context, R.color.dark_text_color)
        viewBinding.recommendTitleText.setTextColor(textColor)
        viewBinding.distanceTitleText.setTextColor(textColor)
        viewBinding.goodCommentTitleText.setTextColor(textColor)
        viewBinding.popularTitleText.setTextColor(textColor)
    }

    /**
     * 清除缓存view
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 获取缓存view
     * @param id
     */
    fun getCachedView(id: Int): View? {
        // Looks in the map first and calls findViewById only on a miss. For example, the first
        // call for an id searches the tree and stores the result, and later calls return the
        // stored view.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // A null lookup is not stored, so ids that are not found are searched again on every
            // call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Both INVISIBLE and GONE give false. Only VISIBLE counts as shown.
     */
    val isVisible:Boolean
        get() = this.visibility == View.VISIBLE

    /**
     * Passing null removes the listener. Clicks still update the icons and selectedText.
     */
    fun setCallback(callback: Consumer<String>?) {
        this.callback = callback
    }

}
