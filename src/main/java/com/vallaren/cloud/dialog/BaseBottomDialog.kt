/*
 * Bottom-sheet dialog base: a panel as wide as the display and as tall as its content, with a
 * title row, a subtitle, a close icon and a content area that subclasses fill. The secondary
 * constructor calls init, which inflates the layout, resolves every lateinit view and sets the
 * window to bottom gravity with a slide animation. No view accessor may be used before that call
 * returns. The close icon's listener is bound in show and removed in dismiss, and the other
 * methods tune text, padding, colours and visibility or hand the views to subclasses.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vallaren.cloud.widget.R
import com.vallaren.utils.DensityUtil

open class BaseBottomDialog : BaseDialog {
    private lateinit var rootView: View
    private lateinit var titleLayout: FrameLayout
    private lateinit var titleView: TextView
    private lateinit var subTitleView: TextView
    private lateinit var closeButton: ImageView
    private lateinit var contentLayout: LinearLayout
    private lateinit var titleLine: View

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.common_base_bottom_dialog, null)
        titleLine = rootView.findViewById(R.id.titleLine)
        titleView = rootView.findViewById(R.id.tv_title)
        subTitleView = rootView.findViewById(R.id.tv_sub_title)
        closeButton = rootView.findViewById(R.id.closeDialogImg)
        contentLayout = rootView.findViewById(R.id.content_layout)
        titleLayout = rootView.findViewById(R.id.titleLayout)
        // The width is the display width in pixels from DensityUtil and the height wraps the
        // content, so the panel spans the screen from edge to edge.
        setContentView(rootView, ViewGroup.LayoutParams(DensityUtil.getDisplayWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT))
        val dialogWindow = super.getWindow()!!
        dialogWindow.setWindowAnimations(R.style.DialogAnimation) //设置窗口弹出动画
        dialogWindow.setGravity(Gravity.BOTTOM)
    }

    private val closeClickListener: View.OnClickListener = View.OnClickListener { v -> onCloseClick(v) }

    /**
     * Uses cancel() rather than dismiss(), so a cancel listener on the dialog is notified. cancel
     * still ends in the overridden dismiss, which unbinds this listener.
     */
    private fun onCloseClick(v: View) {
        if (v.id == R.id.closeDialogImg) {
            cancel()
        }
    }

    /**
     * Colours the container that holds the content area, not the content area itself.
     */
    fun setBackgroundResource2(@DrawableRes resId: Int) {
        val parent = contentLayout.parent as ViewGroup
        parent.setBackgroundResource(resId)
    }

    protected fun getTitleLayout(): FrameLayout {
        return titleLayout
    }

    /**
     * Only swaps the stored reference and leaves the view hierarchy unchanged, but later
     * getTitleLayout and setTitleLayoutPadding calls act on the new layout.
     */
    protected fun setTitleLayout(titleLayout: FrameLayout) {
        this.titleLayout = titleLayout
    }

    override fun setTitle(@StringRes titleId: Int) {
        titleView.setText(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    open fun setTitleSize(size: Float) {
        titleView.textSize = size
    }

    fun setSubTitleSize(size: Float) {
        subTitleView.textSize = size
    }

    fun setTitleLayoutPadding(left: Int, top: Int, right: Int, bottom: Int) {
        titleLayout.setPadding(left, top, right, bottom)
    }

    fun setSubTitlePadding(left: Int, top: Int, right: Int, bottom: Int) {
        subTitleView.setPadding(left, top, right, bottom)
    }

    /**
     * Both setSubTitle overloads also make the subtitle visible, so a caller need not change its
     * visibility separately.
     */
    fun setSubTitle(@StringRes resId: Int) {
        subTitleView.visibility = View.VISIBLE
        subTitleView.setText(resId)
    }

    fun setSubTitle(subTitle: String) {
        subTitleView.visibility = View.VISIBLE
        subTitleView.text = subTitle
    }

    fun setTitleVisibility(visibility: Int) {
        titleView.visibility = visibility
    }

    fun setCloseIcon(res: Int) {
        closeButton.setImageResource(res)
    }

    override fun show() {
        closeButton.setOnClickListener(closeClickListener)
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        closeButton.setOnClickListener(null)
    }

    /**
     * The content setters remove earlier children first, so the area holds one view at a time.
     */
    protected fun setContent(view: View) {
        contentLayout.removeAllViews()
        contentLayout.addView(view)
    }

    protected fun setContentWithParams(view: View, params: LinearLayout.LayoutParams) {
        contentLayout.removeAllViews()
        contentLayout.addView(view, params)
    }

    protected fun getCloseButton(): ImageView {
        return closeButton
    }

    protected fun getContentLayout(): LinearLayout {
        return contentLayout
    }

    protected fun getRootView(): View {
        return rootView
    }

    protected fun getTitleLine(): View {
        return titleLine
    }

    protected fun getSubTitleView(): TextView {
        return subTitleView
    }

    protected fun getTitleView(): TextView {
        return titleView
    }

    /**
     * This is open, unlike setTitleTextColor. A subclass override changes this call but not
     * setTitleTextColor, which always writes to the title directly.
     */
    open fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setSubTitleColor(@ColorInt color: Int) {
        subTitleView.setTextColor(color)
    }
}
