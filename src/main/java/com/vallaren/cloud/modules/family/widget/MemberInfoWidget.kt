/*
 * A row widget for one family member, showing avatar, nickname and, only for the owner or the
 * member themself, an expiry line inside memberInfoLayout. Both constructors inflate the same
 * layout, drop the row's left, top and bottom padding, make it non-clickable and let the nickname
 * wrap to two lines at 16sp. bindData stores the member and fills every field, while
 * setAvatarAndText updates only the avatar and name. onSizeChanged caps the nickname's width from
 * the new view width and the saved language.
 */
package com.vallaren.cloud.modules.family.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.car.security.CarSecurityHelper
import app.common.LanguageManager
import app.config.AppConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.FamilyMemberMainListItemBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.family.bean.CarBinderInfo
import com.vallaren.utils.DensityUtil
import com.vallaren.widget.util.loadImage

class MemberInfoWidget : LinearLayout {
    /**
     * Inflated into this view and then bound, so the layout's children sit under this
     * LinearLayout.
     */
    private val binding: FamilyMemberMainListItemBinding
    /**成员信息*/
    var carBinderInfo: CarBinderInfo? = null
        /**
         * Set only by bindData; null until the first bind.
         */
        private set

    constructor(context: Context) : super(context) {
        binding = FamilyMemberMainListItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.family_member_main_list_item, this))
        // Keeps only the existing right padding; left, top and bottom become zero.
        binding.memberInfoLayout.setPadding(0, 0, binding.memberInfoLayout.paddingRight, 0)
        binding.memberInfoLayout.resetStyle()
        binding.memberInfoLayout.isClickable = false
        binding.memberInfoLayout.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        binding.memberInfoLayout.rightTextView.maxLines = 2
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = FamilyMemberMainListItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.family_member_main_list_item, this))
        binding.memberInfoLayout.setPadding(0, 0, binding.memberInfoLayout.paddingRight, 0)
        binding.memberInfoLayout.resetStyle()
        binding.memberInfoLayout.isClickable = false
        binding.memberInfoLayout.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        binding.memberInfoLayout.rightTextView.maxLines = 2
    }

    /***
     * 设置数据
     * @param carBinderInfo
     * @param darkMode
     * @param isMaster
     * @param self
     */
    fun bindData(
        carBinderInfo: CarBinderInfo, darkMode: Boolean, isMaster: Boolean, self: Boolean
    ) {
        this.carBinderInfo = carBinderInfo
        /**头像*/
        val avatar = ImageUtils.buildImageUrlBySize(carBinderInfo.avatar, binding.memberHeadImg.layoutParams.height)
        binding.memberHeadImg.loadImage(avatar, R.mipmap.ic_default_avatar)
        // The row takes a light-mode flag, so the dark flag is inverted.
        binding.memberInfoLayout.setLightMode(!darkMode)
        binding.memberInfoLayout.setRightIconVisible(isMaster)
        binding.memberInfoLayout.setRightText(carBinderInfo.nickName)
        var expiryText = ""
        // Expiry text is computed only for the owner or the member themself; otherwise the empty
        // string clears any text from an earlier bind.
        if (isMaster || self) {
            expiryText = CarSecurityHelper.formatExpiryText(context, carBinderInfo.expireTime)
        }
        binding.memberInfoLayout.setBottomText(expiryText)
    }

    /***
     * 仅设置头像和名字
     * @param imgUrl
     * @param text
     */
    fun setAvatarAndText(imgUrl: String, text: String) {
        // Same sized URL and default avatar as bindData, but leaves the stored member, icon and
        // expiry text untouched.
        binding.memberHeadImg.loadImage(
            ImageUtils.buildImageUrlBySize(imgUrl,
                binding.memberHeadImg.layoutParams.height),
            R.mipmap.ic_default_avatar)
        binding.memberInfoLayout.setRightText(text)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any click listener set on this view is dropped on detach and must be set again after
        // reattaching.
        setOnClickListener(null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val language: String = LanguageManager.getSavedLanguageOrDefault()
        // 部分语言文案较长，预留更多宽度
        val reservedWidth = if (AppConfig.isOverseas && (language.startsWith("es") || language.startsWith("it"))) 130f else 116f
        binding.memberInfoLayout.rightTextView.maxWidth = w - DensityUtil.dp2px(context, reservedWidth + 36f)
    }

    /**设置黑暗模式*/
    fun setDarkMode(isDark: Boolean) {
        binding.memberInfoLayout.setLightMode(!isDark)
    }

    /**设置右边的图标是否可见*/
    fun setRightIconVisible(show: Boolean) {
        binding.memberInfoLayout.setRightIconVisible(show)
    }



    /** 设置底部分割线是否显示*/
    fun setBottomLineVisible(visible: Boolean) {
        // INVISIBLE rather than GONE, so the hidden line still takes its space and the row height
        // does not change.
        binding.memberInfoLayout.bottomLine.visibility = if (visible) VISIBLE else INVISIBLE
    }
}
