/*
 * Full-screen dialog shell that inflates a shared layout with a back button, a title and a content
 * area, and lets subclasses fill that area through setContent or setContentWithParams. The views
 * are inflated as property initializers, so they exist before the init block sets the content
 * view, window animation and centred gravity and then calls onInitView. The back button's click
 * listener is attached in show and removed in dismiss. applyDarkMode swaps the background, arrow
 * tint and title colour between dark and light resources.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter

/**
 * @description 自定义全屏Dialog
 */
open class BaseAppThemeDialog(context: Context) : BaseDialog(context, R.style.MyFullScreenDialog) {
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.base_app_theme_dialog, null)
    private val backButton: ImageButton = rootView.findViewById(R.id.baseDialogBackIcon)
    private val titleView: TextView = rootView.findViewById(R.id.base_titleTxtView)
    private val contentLayout: LinearLayout = rootView.findViewById(R.id.content_layout)

    init {
        setContentView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        val dialogWindow = super.getWindow()!!
        dialogWindow.setWindowAnimations(R.style.DialogAnimation2) //设置窗口弹出动画
        dialogWindow.setGravity(Gravity.CENTER)
        // The title text auto-sizes between the bounds 12 and 18 given to TextFormatter.
        TextFormatter.setAutoSizeText(titleView, 12, 18)
        // This runs while the base is still being constructed, so an override executes before the
        // subclass's own property initializers and must not depend on them.
        onInitView()
    }

    open fun onInitView() {}
    private val backClickListener: View.OnClickListener = View.OnClickListener { v -> onBackClick(v) }

    private fun onBackClick(v: View) {
        if (v.id == R.id.baseDialogBackIcon) {
            dismiss()
        }
    }

    /**
     * Both content setters clear the area first, so only the most recent view is kept.
     */
    protected fun setContent(view: View) {
        contentLayout.removeAllViews()
        contentLayout.addView(view)
    }

    protected fun setContentWithParams(view: View, params: LinearLayout.LayoutParams) {
        contentLayout.removeAllViews()
        contentLayout.addView(view, params)
    }

    override fun setTitle(@StringRes titleId: Int) {
        titleView.setText(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    override fun show() {
        // The back listener is bound only while the dialog is shown and is cleared again in
        // dismiss.
        backButton.setOnClickListener(backClickListener)
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        backButton.setOnClickListener(null)
    }

    fun setBackButtonVisibility(visibility: Int) {
        backButton.visibility = visibility
    }

    fun setTitleVisibility(visibility: Int) {
        titleView.visibility = visibility
    }

    protected fun getBackButton(): ImageButton {
        return backButton
    }

    protected fun getTitleView(): TextView {
        return titleView
    }

    protected fun getContentLayout(): LinearLayout {
        return contentLayout
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    override fun applyDarkMode(isDarkMode: Boolean) {
        super.applyDarkMode(isDarkMode)
        if (isDarkMode) {
            rootView.setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.app_bg_dark))
            // mutate() gives this drawable its own state, so the white tint stays on this copy and
            // not on other users of the same resource.
            val drawable = DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_arrow_left)?.mutate()
            drawable?.setTint(DisplayViewUtils.getColorCompat(context, R.color.i_white))
            backButton.setImageDrawable(drawable)
            titleView.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.dark_text_color))
        } else {
            rootView.setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.app_bg_light))
            val drawable = DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_arrow_left)
            // Clears any tint so the arrow shows its own colours in light mode.
            drawable?.setTintList(null)
            backButton.setImageDrawable(drawable)
            titleView.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.light_text_color))
        }
    }

}
