/*
 * Mutable record of one cover upload's percentage progress, resulting URL and outcome message,
 * changed in place as upload events arrive.
 */
package com.vallaren.cloud.modules.community.article.viewmodel

data class UploadCoverState(
    var progress: Float,
    var url: String,
    var msg: String
)
