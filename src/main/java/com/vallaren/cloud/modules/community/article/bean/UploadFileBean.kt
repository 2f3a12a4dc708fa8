/*
 * Carries one file's fixed path and size plus a mutable url, message, progress and status flags.
 */
package com.vallaren.cloud.modules.community.article.bean

data class UploadFileBean(
    val id: Long,
    val path: String = "",
    var url: String = "",
    val width: Int = 0,
    val height: Int = 0,
    var msg: String = "",
    var progress: Float = 0f,
    var state: Boolean = false,
    var isUpload: Boolean = false
)
