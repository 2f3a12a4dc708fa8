/*
 * A bottom dialog that shows only a save button from its own layout. Construction hides the base
 * dialog's title and both buttons, installs the layout as the custom view and colours it once for
 * the current theme. A tap on the save text goes to `callback.onClick`, and every `dismiss` ends
 * with `callback.onDismiss`. Nothing reaches the callback while it is null.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CarLinkSaveViewBinding
import com.vallaren.cloud.dialog.BaseBottomDialog
import com.vallaren.cloud.utils.DisplayViewUtils
import app.config.ThemeManager

class CarLinkSaveDialog(context: Context) : BaseBottomDialog(context) {

    val binding: CarLinkSaveViewBinding = CarLinkSaveViewBinding.inflate(LayoutInflater.from(getContext()))

    private var cancelable: Boolean = true

    var callback: Callback2? = null

    /**
     * Read lazily on first use, which is `applyTheme` during `init`, so a theme change while the
     * dialog exists is not picked up.
     */
    private val darkMode: Boolean by lazy {
        return@lazy ThemeManager.Companion.getInstance().isDarkMode()
    }

    init {
        getTitleView().visibility = View.GONE
        getLeftButton().visibility = View.GONE
        getRightButton().visibility = View.GONE

        val dragLayout: ViewGroup = binding.root
        setCustomView(dragLayout)

        setCancelableOutside(cancelable)
        applyTheme()

        binding.saveTv.setOnClickListener {
            callback?.onClick()
        }

    }

    private fun applyTheme() {
        if (isDarkMode()) {
            getContainerView().setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.app_bg_dark))
            binding.saveCl.setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.app_bg_dark))
            // Only dark mode recolours `saveCl` and `saveTv`; in light mode they keep their layout
            // colours.
            binding.saveTv.setBackgroundResource(R.drawable.rect_303133_r10)
        } else {
            getContainerView().setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.app_bg_light))
        }
    }

    /**
     * `onDismiss` runs after the base dismiss, once for each call of this method.
     */
    override fun dismiss() {
        super.dismiss()
        callback?.onDismiss()
    }

    fun setCancelableOutside(cancel: Boolean) {
        cancelable = cancel
        setCanceledOnTouchOutside(cancel)
    }

    fun showWithCallback(callBack: Callback2) {
        // The dialog is shown before the callback is replaced, so the new callback only gets
        // events that come after this call.
        super.show()
        callback = callBack
    }

    interface Callback2 {

        fun onClick()

        fun onDismiss()
    }

    private fun isDarkMode(): Boolean {
        return darkMode
    }

}
