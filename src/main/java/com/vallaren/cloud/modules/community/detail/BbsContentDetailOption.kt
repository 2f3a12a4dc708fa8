package com.vallaren.cloud.modules.community.detail

/**
 * What a post's "more" menu does on the post's page: besides the share, recommend, delete and
 * report of [ActivitiesDetailsOption] (whose share sheet a post uses), follow its author, block
 * and edit. A post has no sign-up, so [joined] does nothing here.
 */
interface BbsContentDetailOption : ActivitiesDetailsOption {

    override fun joined(joinStatus: Boolean) {}

    fun follow()

    /** @param blackStatus the author's block state the menu showed */
    fun block(blackStatus: Int)

    fun edit()
}
