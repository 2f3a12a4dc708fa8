/*
 * A ConstraintLayout card that inflates a fixed child layout with a title, subtitle, content,
 * sub-content, left icon, switch and right icon, then sets these up from XML attributes. Every
 * constructor goes through initViews, which binds the children and then, only when attributes are
 * given, reads each attribute and passes it to the matching public setter, so XML and code use the
 * same path. The setters can be called later to change any part; the color and resource setters
 * ignore -1, and the text setters ignore null. applyDarkTheme changes only the background, the
 * title color and the right arrow.
 */
package com.vallaren.cloud.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.view.SwitchButton

class CardSwitchLayout: ConstraintLayout {

    /**
     * All of these are assigned in initViews, which every constructor calls, so the setters are
     * safe to call once construction has finished.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvSubContent: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var sbBtn: SwitchButton
    private lateinit var clRoot: ConstraintLayout
    private lateinit var ivRightIcon: AppCompatImageView

    /**
     * When built from code there are no attributes, so the children keep the defaults from the
     * inflated layout.
     */
    constructor(context: Context) : super(context) {
        initViews(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)  {
        initViews(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(attrs)
    }

    /**
     * Gives callers the switch itself, so they can set its state or listeners directly.
     */
    fun getSbBtn(): SwitchButton {
        return sbBtn
    }

    private fun initViews(attrs: AttributeSet?) {
        // Because this is passed as the root, the children are attached directly to the card and
        // the returned view is the card itself.
        val contentView = LayoutInflater.from(context).inflate(R.layout.card_switch_layout, this)
        clRoot = contentView.findViewById(com.vallaren.cloud.R.id.clRoot)
        tvTitle = contentView.findViewById(com.vallaren.cloud.R.id.tvTitle)
        tvSubTitle = contentView.findViewById(com.vallaren.cloud.R.id.tvSubTitle)
        tvContent = contentView.findViewById(com.vallaren.cloud.R.id.tvContent)
        tvSubContent = contentView.findViewById(com.vallaren.cloud.R.id.tvSubContent)
        ivIcon = contentView.findViewById(com.vallaren.cloud.R.id.ivIcon)
        sbBtn = contentView.findViewById(com.vallaren.cloud.R.id.sbBtn)
        ivRightIcon = contentView.findViewById(com.vallaren.cloud.R.id.ivRightIcon)

        // 下面的数字为 R.styleable.CardSwitchLayout 中各属性的下标
        attrs?.apply {
            // The typed array is released by the recycle call at the end of this block.
            val typedArray =
                context.obtainStyledAttributes(attrs, com.vallaren.cloud.R.styleable.CardSwitchLayout)
            val titleText =
                typedArray.getString(4)
            val titleColor = typedArray.getColor(
                5,
                DisplayViewUtils.getColor(context, R.color.light_text_color)
            )
            // getDimension returns pixels, and the 20dp default is converted to pixels as well,
            // which matches setTitleSize applying the size as px.
            val titleSize = typedArray.getDimension(
                6,
                DensityUtil.dp2pxFloat(context, 20f)
            )

            setTitleText(titleText)
            setTitleColor(titleColor)
            setTitleSize(titleSize)

            // Shared fallbacks: subtitle, content and sub-content all default to this gray color;
            // their default sizes are 15dp, 16dp and 14dp.
            val defaultColor = DisplayViewUtils.getColor(context, R.color.l_gray)
            val defaultSize = DensityUtil.dp2pxFloat(context, 15f)

            val subTitleText = typedArray.getString(15)
            val subTitleColor = typedArray.getColor(16, defaultColor)
            val subTitleSize = typedArray.getDimension(17, defaultSize)

            // The subtitle is hidden unless the attribute enables it, while the switch (below) is
            // shown unless the attribute disables it.
            val subTitleVisible = typedArray.getBoolean(9, false)

            setSubTitleText(subTitleText)
            setSubTitleColor(subTitleColor)
            setSubTitleSize(subTitleSize)
            setSubTitleVisible(subTitleVisible)

            val switchVisible = typedArray.getBoolean(10, true)
            setSwitchVisible(switchVisible)

            val rightIconVisible = typedArray.getBoolean(
                8,
                false
            )
            setRightIconVisible(rightIconVisible)
            // This runs after setRightIconVisible, and setRightIcon makes the icon visible
            // whenever a resource is given, so an icon resource overrides a false visibility
            // attribute.
            setRightIcon(
                typedArray.getResourceId(
                    18,
                    -1
                )
            )


            val contentText = typedArray.getString(1)
            val contentColor = typedArray.getColor(2, defaultColor)
            val contentSize = typedArray.getDimension(3, DensityUtil.dp2pxFloat(context, 16f))

            setContentText(contentText)
            setContentSize(contentSize)
            setContentColor(contentColor)


            val subContentText = typedArray.getString(12)
            val subContentColor = typedArray.getColor(13, defaultColor)
            val subContentSize = typedArray.getDimension(14, DensityUtil.dp2pxFloat(context, 14f))
            val subContentVisible = typedArray.getBoolean(11, false)

            setSubContentText(subContentText)
            setSubContentSize(subContentSize)
            setSubContentColor(subContentColor)
            setSubContentVisible(subContentVisible)


            // getResourceId returns -1 when the attribute is absent, and setIcon and setCardBg
            // skip -1, so the layout's own icon and background stay in place.
            val icon = typedArray.getResourceId(7, -1)
            val cardBg = typedArray.getResourceId(0, -1)

            setIcon(icon)
            setCardBg(cardBg)

            typedArray.recycle()
        }
    }

    /**
     * Only true has an effect; false restores nothing, so the caller must reapply the light values
     * itself.
     */
    fun applyDarkTheme(screenDarkMode: Boolean) {
        if(screenDarkMode) {
            //暗黑模式
            val titleColor = DisplayViewUtils.getColor(context, R.color.i_white)
            val rightArrowIcon = R.drawable.ic_arrow_right_dark

            // This replaces any background set earlier through the cardBg attribute or setCardBg.
            clRoot.setBackgroundResource(R.drawable.rect_303133_r10)
            tvTitle.setTextColor(titleColor)
            ivRightIcon.setImageResource(rightArrowIcon)
        }
    }

    fun setRightIconVisible(isVisible: Boolean) {
        ivRightIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSubTitleVisible(isVisible: Boolean) {
        tvSubTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSwitchVisible(isVisible: Boolean) {
        sbBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSubContentVisible(isVisible: Boolean) {
        tvSubContent.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setCardBg(res: Int) {
        // -1 means no resource, and the current background is kept.
        if (res != -1) {
            clRoot.setBackgroundResource(res)
        }
    }

    fun setContentColor(color: Int) {
        if (color != -1) {
            tvContent.setTextColor(color)
        }
    }

    fun setContentSize(size: Float) {
        // The size is applied in pixels, not sp, so a caller working in dp or sp must convert
        // first.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setContentText(text: String?) {
        // A null text keeps the current text, while an empty string clears it.
        text?.apply {
            tvContent.text = this
        }
    }

    fun setIcon(icon: Int) {
        if (icon != -1) {
            ivIcon.setImageResource(icon)
        }
    }

    fun setSubContentColor(color: Int) {
        if (color != -1) {
            tvSubContent.setTextColor(color)
        }
    }

    fun setSubContentSize(size: Float) {
        tvSubContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setSubContentText(text: String?) {
        text?.apply {
            tvSubContent.text = this
        }
    }

    fun setSubTitleColor(color: Int) {
        if (color != -1) {
            tvSubTitle.setTextColor(color)
        }
    }

    fun setSubTitleSize(size: Float) {
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setSubTitleText(text: String?) {
        text?.apply {
            tvSubTitle.text = this
        }
    }

    fun setTitleColor(color: Int) {
        if (color != -1) {
            tvTitle.setTextColor(color)
        }
    }

    fun setTitleSize(size: Float) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setTitleText(text: String?) {
        text?.apply {
            tvTitle.text = text
        }
    }

    fun setRightIcon(res: Int) {
        // Unlike setRightIconVisible, this also forces the icon to be visible whenever a resource
        // is given.
        if(res != -1) {
            ivRightIcon.visibility = View.VISIBLE
            ivRightIcon.setImageResource(res)
        }
    }
}
