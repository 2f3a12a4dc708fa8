/*
 * Base for bottom share dialogs: the constructor hides the title bar, inflates the subclass layout
 * and passes its root to initViews. Subclasses fill in items through setShareItems and report back
 * through the ShareListener.
 */
package com.vallaren.cloud.common.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseBottomDialog

abstract class BaseShareDialog(context: Context, private val useDarkMode: Boolean) : BaseBottomDialog(context) {
    protected var listener: ShareListener? = null

    init {
        setTitle(R.string.Text_1924_L)
        getTitleLayout().visibility = View.GONE
        // getLayoutId and initViews run from this init block, before a subclass's own
        // initializers, so overrides must not rely on subclass fields already being set.
        LayoutInflater.from(context).inflate(getLayoutId(), null).also {
            setContent(it)
            initViews(it)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        listener?.onCloseShareDialog()
    }

    abstract fun getLayoutId(): Int

    protected open fun initViews(rootView: View) {
    }

    fun setShareListener(listener: ShareListener?) {
        this.listener = listener
    }

    override fun isDarkMode(): Boolean {
        return useDarkMode
    }

    abstract fun setShareItems(shareBtnItemArr: MutableList<ShareItem>)
}
