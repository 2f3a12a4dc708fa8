/*
 * Wraps the albums of a response, where items may be null.
 */
package com.vallaren.cloud.modules.community.bbs.bean

data class AlbumListBean(
    val items: List<AlbumBean>?
)
