/*
 * Builds a dialog whose background container, content area and two stacked buttons are bound once
 * in the constructor, for subclasses to fill through setContent or contentLayout. show attaches
 * this object as the click listener of both buttons and dismiss removes it, so clicks count only
 * while the dialog is shown. A click may dismiss first, then goes to the SimpleCallback if one is
 * set, otherwise to onTopClicked or onBottomClicked.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 * 用法：
 * 需要自定义显示内容就继承该类，并传入自定义内容view以及LinearLayout.LayoutParams即可
 */
open class VerticalTwoBtnDialog2(context: Context) : BaseDialog(context),
    View.OnClickListener {
    lateinit var optTopTv: TextView
        private set
    lateinit var optBottomTv: TextView
        private set
    /**
     * These are exposed to subclasses: dialogBg gets the dark or light background and
     * contentLayout holds custom content.
     */
    protected lateinit var dialogBg: ViewGroup
    protected lateinit var contentLayout: LinearLayout
    protected val rootLayout: LinearLayout

    private var listener: SimpleCallback? = null
    private var autoDismiss = true

    init {
        // The layout is inflated with the constructor's context, and the cast throws
        // ClassCastException if the layout's root is not a LinearLayout.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.common_vertical_two_btn_dialog2, null) as LinearLayout
        setContentView(rootLayout, ViewGroup.LayoutParams(getLayoutWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT))
        bindViews(rootLayout)
    }

    private fun bindViews(rootView: View) {
        dialogBg = rootView.findViewById(R.id.dialogBg)
        contentLayout = rootView.findViewById(R.id.content_layout)
        optTopTv = rootView.findViewById(R.id.optTopTv)
        optBottomTv = rootView.findViewById(R.id.optBottomTv)
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the listeners stops late clicks until show attaches them again.
        optTopTv.setOnClickListener(null)
        optBottomTv.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // When DisplayViewUtils.checkNetworkState() returns true, the click is dropped entirely.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.optTopTv -> {
                if (autoDismiss) {
                    dismiss()
                }
                // A listener that is set takes over, and the overridable hooks run only when it is
                // null.
                if (listener != null) {
                    listener!!.onPrimary()
                } else {
                    onTopClicked()
                }
            }
            R.id.optBottomTv -> {
                if (autoDismiss) {
                    dismiss()
                }
                if (listener != null) {
                    listener!!.onSecondary()
                } else {
                    onBottomClicked()
                }
            }
        }
    }

    override fun show() {
        super.show()
        optTopTv.setOnClickListener(this)
        optBottomTv.setOnClickListener(this)
    }

    /**
     * This calls the base version first, then sets the background on dialogBg rather than on
     * rootLayout.
     */
    override fun applyDarkMode(isDark: Boolean) {
        super.applyDarkMode(isDark)
        if (isDark) {
            dialogBg.setBackgroundResource(R.drawable.rect_303133_r10)
        } else {
            dialogBg.setBackgroundResource(R.drawable.rect_fff_r10)
        }
    }

    protected open fun onTopClicked() {

    }

    protected open fun onBottomClicked() {

    }

    protected fun setContent(view: View) {
        contentLayout.removeAllViews()
        contentLayout.addView(view)
    }

    /**
     * Both overloads clear contentLayout before adding, so only the newest view is shown there.
     */
    protected fun setContent(view: View, layoutParams: LinearLayout.LayoutParams) {
        contentLayout.removeAllViews()
        contentLayout.addView(view, layoutParams)
    }

    protected open fun createContentLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * This is final so the setContentView call in init cannot dispatch to a subclass override
     * before that subclass is initialised.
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
