/*
 * Binds a RecommendUserList row that contains a nested horizontal list of users, and feeds that
 * list's items to a RecommentUserAdapter.
 */
package com.vallaren.cloud.modules.community.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.vallaren.cloud.databinding.ItemRecommendUserBinding
import com.vallaren.cloud.modules.community.bbs.bean.RecommendUserList

class RecommendUserItemBinder : QuickViewBindingItemBinder<RecommendUserList, ItemRecommendUserBinding>() {
    
    override fun convert(holder: BinderVBHolder<ItemRecommendUserBinding>, data: RecommendUserList) {
        // The nested adapter is created only when the RecyclerView has none and is then kept on
        // it. Later binds of a recycled row reuse it and only swap its data through setList.
        var mRecommentUserAdapter = holder.viewBinding.rvRecommendShotcut.adapter as RecommentUserAdapter?
        if (mRecommentUserAdapter == null) {
            mRecommentUserAdapter = RecommentUserAdapter()
            holder.viewBinding.rvRecommendShotcut.adapter = mRecommentUserAdapter
        }
        mRecommentUserAdapter.setList(data.items)
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemRecommendUserBinding =
       ItemRecommendUserBinding.inflate(layoutInflater, parent, false)
}
