package com.vallaren.cloud.modules.community.detail

/**
 * What a post's "more" menu does on the post's page: share, follow its author, block, recommend,
 * edit, delete, report.
 */
interface BbsContentDetailOption {
    fun share()

    fun follow()

    /** @param blackStatus the author's block state the menu showed */
    fun block(blackStatus: Int)

    /** @param state the post's recommend state the menu showed */
    fun recomment(state: Int)

    fun edit()

    fun remove()

    /** @param reason the report reason picked */
    fun report(reason: Int)
}
