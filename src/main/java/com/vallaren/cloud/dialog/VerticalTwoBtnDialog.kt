/*
 * Builds a dialog with a title, a content area and two stacked buttons, all inflated and bound
 * once in the constructor. Subclasses fill the content area through setContent and can reach the
 * bound views from onViewsBound. Clicks are handled only between show, which attaches this object
 * as the listener of both buttons, and dismiss, which removes it. A click may dismiss first, then
 * goes to the SimpleCallback if one is set, otherwise to onPrimary or onSecondary.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import log.Logger2

/**
 * 用法：
 * 需要自定义显示内容就继承该类，并传入自定义内容view以及LinearLayout.LayoutParams即可，不自定义则参考 VerticalTwoBtnMsgDialog
 */
open class VerticalTwoBtnDialog(context: Context) : BaseDialog(context, R.style.my_dialog),
    View.OnClickListener {
    /**
     * These are assigned by bindViews during construction, so they can be read any time after the
     * constructor returns, but only this class can reassign them.
     */
    lateinit var titleTv: TextView
        private set
    lateinit var optTopTv: TextView
        private set
    lateinit var optBottomTv: TextView
        private set
    lateinit var contentLayout: LinearLayout
        private set

    /**
     * When set, this receives button clicks instead of the onPrimary and onSecondary hooks;
     * setting it to null brings the hooks back.
     */
    private var listener: SimpleCallback? = null
    private val rootView: View
    private var autoDismiss = true

    init {
        // 使用对话框自身（带主题）的 context 填充布局
        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_vertical_two_btn_dialog, null)
        setContentView(rootView, ViewGroup.LayoutParams(getLayoutWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT))
        bindViews(rootView)
    }

    private fun bindViews(rootView: View) {
        titleTv = rootView.findViewById(R.id.titleTv)
        contentLayout = rootView.findViewById(R.id.content_layout)
        optTopTv = rootView.findViewById(R.id.optTopTv)
        optBottomTv = rootView.findViewById(R.id.optBottomTv)
        // This runs inside the constructor, before any subclass property initialisers, so
        // overrides must not rely on subclass fields.
        onViewsBound()
    }

    override fun dismiss() {
        // An IllegalArgumentException from closing the window is logged instead of thrown, and the
        // listeners below are still cleared.
        try {
            super.dismiss()
        } catch (ex: IllegalArgumentException) {
            Logger2.logException(ex)
        }
        // With the handlers detached, a later click does nothing until show attaches them again.
        optTopTv.setOnClickListener(null)
        optBottomTv.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // Whenever DisplayViewUtils.checkNetworkState() returns true, the click is dropped, with
        // no dismiss and no callback.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.optTopTv -> {
                // Dismissing first clears the click listeners, but the callback below still runs
                // because this call is already under way.
                if (autoDismiss) {
                    dismiss()
                }
                if (listener != null) {
                    listener!!.onPrimary()
                } else {
                    onPrimary()
                }
            }
            R.id.optBottomTv -> {
                if (autoDismiss) {
                    dismiss()
                }
                if (listener != null) {
                    listener!!.onSecondary()
                } else {
                    onSecondary()
                }
            }
        }
    }

    protected open fun onViewsBound() {

    }

    override fun setTitle(@StringRes title: Int) {
        titleTv.setText(title)
    }

    override fun show() {
        super.show()
        optTopTv.setOnClickListener(this)
        optBottomTv.setOnClickListener(this)
    }

    /**
     * This does not call the base implementation. It sets only the root background and the title
     * colour, and returns early in the dark case.
     */
    override fun applyDarkMode(isDark: Boolean) {
        if (isDark) {
            rootView.setBackgroundResource(R.drawable.rect_303133_r10)
            titleTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
            return
        }

        rootView.setBackgroundResource(R.drawable.rect_fff_r10)
        titleTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.light_text_color))
    }

    protected open fun onPrimary() {
    }

    protected open fun onSecondary() {
    }

    /**
     * Both overloads clear content_layout first, so the new view replaces any children it already
     * has.
     */
    protected fun setContent(view: View) {
        contentLayout.removeAllViews()
        contentLayout.addView(view)
    }

    protected fun setContent(view: View, layoutParams: LinearLayout.LayoutParams) {
        contentLayout.removeAllViews()
        contentLayout.addView(view, layoutParams)
    }

    protected open fun createContentLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * This is final so the call in init always reaches this version and cannot dispatch into a
     * subclass before that subclass is constructed.
     */
    final override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    fun setBottomText(@StringRes res: Int) {
        optBottomTv.setText(res)
    }

    fun setBottomText(text: CharSequence) {
        optBottomTv.text = text
    }

    override fun setTitle(title: CharSequence?) {
        titleTv.text = title
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleTv.setTextColor(color)
    }

    fun setTitleGravity(gravity: Int) {
        titleTv.gravity = gravity
    }

    fun setTitleVisibility(visibility: Int) {
        titleTv.visibility = visibility
    }

    fun setTopText(@StringRes res: Int) {
        optTopTv.setText(res)
    }

    fun setTopText(text: CharSequence) {
        optTopTv.text = text
    }

    fun setListener(listener: SimpleCallback?) {
        this.listener = listener
    }
}
