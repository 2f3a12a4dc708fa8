/*
 * A bottom-anchored dialog offering two photo sources and a cancel option, reporting the choice to
 * Callback2 as TYPE_PHOTO, TYPE_PICTURE or TYPE_CANCEL. initView inflates the layout at full
 * display width and keeps references to its views. show attaches this dialog as the click listener
 * on the three options, and dismiss detaches it, so taps are handled only while the dialog is
 * shown. setDarkTheme restyles the kept views and can be called any time after construction.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R
import com.vallaren.utils.DensityUtil

class SelectPhotoDialog(context: Context, private val callBack: Callback2) :
    BaseDialog(context, R.style.my_dialog), View.OnClickListener {
    /**
     * Each of these is null if the layout lacks the matching id. Every use goes through a safe
     * call, so a missing view is skipped.
     */
    var optionLayout: LinearLayout? = null
    var photoView: TextView? = null
    var pictureView: TextView? = null
    var cancelView: TextView? = null
    var divider: View? = null

    init {
        initView()
    }

    private fun initView() {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.select_photo_dialog, null)
        setContentView(
            contentView, ViewGroup.LayoutParams(
                DensityUtil.getDisplayWidth(context),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        val window = window
        // window!! throws if the dialog has no window. Bottom gravity anchors the inflated content
        // to the bottom of the screen.
        window!!.setWindowAnimations(R.style.DialogAnimation)
        window.setGravity(Gravity.BOTTOM)
        optionLayout = contentView.findViewById<View>(R.id.llOption) as LinearLayout?
        photoView = contentView.findViewById<View>(R.id.tvPhoto) as TextView?
        pictureView = contentView.findViewById<View>(R.id.tvPicture) as TextView?
        cancelView = contentView.findViewById<View>(R.id.tvCancel) as TextView?
        divider = contentView.findViewById(R.id.line)
    }

    /**
     * Both branches set the same views, so calling again with the other value fully replaces the
     * earlier styling.
     */
    fun setDarkTheme(isDark: Boolean) {
        if (isDark) {
            optionLayout?.setBackgroundResource(R.drawable.rect_303133_r10)
            cancelView?.setBackgroundResource(R.drawable.rect_303133_r10)
            divider?.setBackgroundResource(R.color.line_dark)
            photoView?.setTextColor(ContextCompat.getColor(context, R.color.white))
            pictureView?.setTextColor(ContextCompat.getColor(context, R.color.white))
            cancelView?.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            optionLayout?.setBackgroundResource(R.drawable.rect_fff_r10)
            cancelView?.setBackgroundResource(R.drawable.rect_fff_r10)
            divider?.setBackgroundResource(R.color.color_dddddd)
            photoView?.setTextColor(ContextCompat.getColor(context, R.color.color_2c2d2e))
            pictureView?.setTextColor(ContextCompat.getColor(context, R.color.color_2c2d2e))
            cancelView?.setTextColor(ContextCompat.getColor(context, R.color.color_2c2d2e))
        }
    }

    override fun dismiss() {
        super.dismiss()
        photoView?.setOnClickListener(null)
        pictureView?.setOnClickListener(null)
        cancelView?.setOnClickListener(null)
    }

    /**
     * The callback runs before dismiss, while the listeners are still attached. Taps on any other
     * id do nothing and leave the dialog open.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvPhoto -> {
                callBack.onClick(TYPE_PHOTO)
                dismiss()
            }

            R.id.tvPicture -> {
                callBack.onClick(TYPE_PICTURE)
                dismiss()
            }

            R.id.tvCancel -> {
                callBack.onClick(TYPE_CANCEL)
                dismiss()
            }
        }
    }

    /**
     * Listeners are attached here rather than in initView, so each show restores the ones the
     * previous dismiss cleared.
     */
    override fun show() {
        photoView?.setOnClickListener(this)
        pictureView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
        super.show()
    }

    interface Callback2 {
        fun onClick(code: Int)
    }

    companion object {
        /**
         * Codes passed to Callback2.onClick, one per option view.
         */
        const val TYPE_PHOTO: Int = 1
        const val TYPE_PICTURE: Int = 2
        const val TYPE_CANCEL: Int = 3
    }
}
