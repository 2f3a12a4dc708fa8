/*
 * Puts a title, a text body and an image, inflated from one layout, into the content area of
 * VerticalTwoBtnDialog2. The text and image setters return the dialog so calls can be chained, and
 * the image is loaded by URL through the shared ImageLoader instance.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.vallaren.cloud.R
import com.vallaren.image.ImageLoader
import com.vallaren.utils.ResourceUtils2

/**
 * 带图片的提示弹窗
 */
open class VerticalTwoBtnImgMsgDialog(context: Context): VerticalTwoBtnDialog2(context) {

    protected val titleView: AppCompatTextView
    protected val contentView: AppCompatTextView
    protected val imageView: ImageView

    init {
        val view = layoutInflater.inflate(R.layout.common_vertical_two_btn_img_msg_dialog, null)
        this.titleView = view.findViewById(R.id.dialog_title)
        this.contentView = view.findViewById(R.id.dialog_content)
        this.imageView = view.findViewById(R.id.dialog_image)
        // setContent clears contentLayout first, so this view becomes its only child.
        setContent(view, createContentLayoutParams())

    }

    fun setContentText(content: String) :VerticalTwoBtnImgMsgDialog{

        this.contentView.text = content
        return this
    }

    fun setImageUrl(imgUrl: String) :VerticalTwoBtnImgMsgDialog{
        ImageLoader.getInstance().displayImage(context,imgUrl,imageView)
        return this
    }

    fun setTitleText(title: String) :VerticalTwoBtnImgMsgDialog{

        this.titleView.text = title
        return this
    }

    override fun setTitle(titleRes: Int) {
        titleView.text = context.getString(titleRes)
    }

    /**
     * Only the dark case sets a title colour; in the light case the title keeps its current
     * colour.
     */
    override fun applyDarkMode(isDark: Boolean) {
        super.applyDarkMode(isDark)
        if (isDark) {
            titleView.setTextColor(ResourceUtils2.getColorById(R.color.dark_text_color))
        }
    }
}
