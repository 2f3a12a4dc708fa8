/*
 * Holds the fields of a report about another user: the reported id, a numeric reason type, a
 * free-text reason and optional images.
 */
package com.vallaren.cloud.modules.community.myself.bean

import com.vallaren.cloud.modules.community.bbs.bean.ImageBean

data class SendReportParams(
    val bereporter_id: String,
    val reason_type: Int,
    val reason_content: String ,
    val images: List<ImageBean>?
) {

}
