package com.vallaren.cloud.modules.zone.view.dynamic

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ZoneDynamicArticleItemBinding
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.image.ImageLoader

/**
 * 车友圈文章/动态(moment)动态: the linked article's image and text; setMoment tells the two apart,
 * a moment shows its text as a description and opens the moment, an article its title and opens
 * the article.
 */
class ZoneDynamicArticleItem : ZoneBaseDynamicItem {

    private lateinit var binding: ZoneDynamicArticleItemBinding

    private var moment = false

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun setupContentView() {
        binding = ZoneDynamicArticleItemBinding.inflate(LayoutInflater.from(context), contentLinkLayout, false)
        contentLinkLayout.addView(binding.root)
    }

    fun setMoment(moment: Boolean) {
        this.moment = moment
        dynamicBean?.let { showText(it) }
    }

    override fun bind(dynamicBean: ZoneDynamicBean, dark: Boolean) {
        super.bind(dynamicBean, dark)
        if (dark) {
            ViewUtils.getColor(context, R.color.i_white_alpha80).also {
                binding.articleTitle.setTextColor(it)
                binding.articleDesc.setTextColor(it)
            }
        }
        if (TextUtils.isEmpty(dynamicBean.articleImg)) {
            binding.articleImage.visibility = View.GONE
        } else {
            binding.articleImage.visibility = View.VISIBLE
            val url = ImageUrlUtils.getResizedUrl(
                dynamicBean.articleImg,
                binding.articleImage.layoutParams.width,
                binding.articleImage.layoutParams.height
            )
            ImageLoader.getInstance().loadImage(context, url, binding.articleImage, R.drawable.d_gray100_img)
        }
        showText(dynamicBean)
    }

    private fun showText(dynamicBean: ZoneDynamicBean) {
        val text = dynamicBean.articleContent
        binding.articleTitle.visibility = if (moment) View.GONE else View.VISIBLE
        binding.articleDesc.visibility = if (moment) View.VISIBLE else View.GONE
        binding.articleTitle.text = if (moment) "" else text
        binding.articleDesc.text = if (moment) text else ""
    }

    override fun onDynamicClick(dynamicBean: ZoneDynamicBean) {
        super.onDynamicClick(dynamicBean)
        if (moment) {
            val isMeDynamic = dynamicBean.articleUserId == UserStore.getInstance().getUid()
            IntentUtils.openMomentDetail(context, dynamicBean.articleId, inUserZone && isMeDynamic)
        } else {
            IntentUtils.openArticleDetail(context, dynamicBean.articleId, true)
        }
    }
}
