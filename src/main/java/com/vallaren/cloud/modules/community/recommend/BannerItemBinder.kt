/*
 * Binds a whole list of BannerBean to a single banner row. Each convert sets vertical paging and
 * creates a fresh MainBannerAdapter over the list, so a rebind always replaces the pages with the
 * current data.
 */
package com.vallaren.cloud.modules.community.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.youth.banner.Banner
import com.vallaren.cloud.databinding.BbsRecommendBannerLayoutBinding
import com.vallaren.cloud.modules.community.recommend.bean.BannerBean

class BannerItemBinder : QuickViewBindingItemBinder<List<BannerBean>, BbsRecommendBannerLayoutBinding>() {

    override fun convert(holder: BinderVBHolder<BbsRecommendBannerLayoutBinding>, data: List<BannerBean>) {
        holder.viewBinding.banner.apply {
            requestLayout()
            setOrientation(Banner.VERTICAL)
            setAdapter(MainBannerAdapter(data))
            // With two or more entries, the indicator container is shown and the binding's
            // indicator is attached. With one entry or an empty list, the container is hidden and
            // no indicator is attached.
            if (data.size > 1) {
                holder.viewBinding.rlIndicator.visibility = View.VISIBLE
                setIndicator(holder.viewBinding.indicator, false)
            } else {
                holder.viewBinding.rlIndicator.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): BbsRecommendBannerLayoutBinding =BbsRecommendBannerLayoutBinding.inflate(layoutInflater, parent, false)

}
