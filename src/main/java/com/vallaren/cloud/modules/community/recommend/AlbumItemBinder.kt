/*
 * Binds an AlbumBean item in a multi-type list to an inflated ItemAlbumBinding row; convert hands
 * the whole bean to the row's album view, so all field mapping happens inside that view.
 */
package com.vallaren.cloud.modules.community.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.vallaren.cloud.databinding.ItemAlbumBinding
import com.vallaren.cloud.modules.community.bbs.bean.AlbumBean

class AlbumItemBinder : QuickViewBindingItemBinder<AlbumBean, ItemAlbumBinding>() {

    override fun convert(holder: BinderVBHolder<ItemAlbumBinding>, data: AlbumBean) {
        holder.viewBinding.itemAlbumView.setData(data)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemAlbumBinding {
        // The row is inflated without attaching it to the parent, because the list adds and
        // recycles the row itself.
        return ItemAlbumBinding.inflate(layoutInflater, parent, false)
    }
}
