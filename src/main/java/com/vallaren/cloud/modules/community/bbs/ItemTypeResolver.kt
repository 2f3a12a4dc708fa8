package com.vallaren.cloud.modules.community.bbs

import com.vallaren.cloud.modules.community.bbs.bean.AlbumItemBean
import f.a_2

class ItemTypeResolver : a_2<Any>() {
    override fun d(data: List<Any>, position: Int): Int {
        // Anything that is not an AlbumItemBean maps to the "more" type.
        return if (data[position] is AlbumItemBean) {
            AlbumAdapter.ITEM_TYPE_ALBUM_ITEM
        } else {
            AlbumAdapter.ITEM_TYPE_ALBUM_MORE
        }
    }
}
