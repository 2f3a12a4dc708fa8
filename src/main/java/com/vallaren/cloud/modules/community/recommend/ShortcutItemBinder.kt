/*
 * Binds a ShortcutBean row holding a nested RecyclerView of shortcut tiles, and supplies that
 * bean's items to a ShortcutAdapter.
 */
package com.vallaren.cloud.modules.community.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.vallaren.cloud.databinding.BbsRecommendShortcutListBinding
import com.vallaren.cloud.modules.community.recommend.bean.ShortcutBean

class ShortcutItemBinder : QuickViewBindingItemBinder<ShortcutBean, BbsRecommendShortcutListBinding>() {

    override fun convert(holder: BinderVBHolder<BbsRecommendShortcutListBinding>, data: ShortcutBean) {
        // The adapter is created only when the nested RecyclerView has none and is then kept on
        // it. A recycled row reuses the existing adapter and only replaces its list through
        // setList.
        var mRecommendShortcutAdapter =
            holder.viewBinding.rvRecommendShotcut.adapter as ShortcutAdapter?
        if (mRecommendShortcutAdapter == null) {
            mRecommendShortcutAdapter = ShortcutAdapter()
            holder.viewBinding.rvRecommendShotcut.adapter = mRecommendShortcutAdapter
        }
        mRecommendShortcutAdapter.setList(data.items)
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): BbsRecommendShortcutListBinding =
        BbsRecommendShortcutListBinding.inflate(layoutInflater, parent, false)
}
