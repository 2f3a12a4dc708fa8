/*
 * Wraps a PublishBean as either a separator or a regular item, and both expose it as publishBean.
 */
package com.vallaren.cloud.modules.community.draft.vm

import com.vallaren.cloud.modules.community.bbs.bean.PublishBean

sealed class DraftListItem(val publishBean: PublishBean) {
    data class Separator(private val bean: PublishBean) : DraftListItem(bean)

    data class Item(val bean: PublishBean) : DraftListItem(bean)
}
