/*
 * Chooses the item type from the element's class, so the data list decides which layout each row
 * uses.
 */
package com.vallaren.cloud.modules.community.bbs

import com.vallaren.cloud.modules.community.bbs.bean.AlbumItemBean
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

class ItemTypeResolver : BaseMultiTypeDelegate<Any>() {
    override fun getItemType(data: List<Any>, position: Int): Int {
        // Every element that is not an AlbumItemBean, of whatever type, is treated as the "more"
        // entry.
        return if (data[position] is AlbumItemBean) {
            AlbumAdapter.ITEM_TYPE_ALBUM_ITEM
        } else {
            AlbumAdapter.ITEM_TYPE_ALBUM_MORE
        }
    }
}
