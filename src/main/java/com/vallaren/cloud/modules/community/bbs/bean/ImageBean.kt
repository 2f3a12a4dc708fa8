/*
 * Carries an image's URL, width and height, plus a mutable img_uid that starts at 0.
 */
package com.vallaren.cloud.modules.community.bbs.bean

data class ImageBean(
    val url: String,
    val width: Int,
    val height: Int,
    /*
    * 刚发布帖子没有img_uid
    * */
    var img_uid: Long = 0L
)
