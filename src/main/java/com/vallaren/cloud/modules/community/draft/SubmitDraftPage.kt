package com.vallaren.cloud.modules.community.draft

import androidx.paging.PagingData
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean

/**
 * 将分页数据提交给草稿箱的adapter
 */
internal class SubmitDraftPage(
    private val activity: DraftBoxActivity
) : suspend (PagingData<PublishBean>) -> Unit {

    /**
     * Paging data from the activity's flow is handed to the adapter; submitData suspends while
     * this generation is active, so it must run in a coroutine.
     */
    override suspend fun invoke(data: PagingData<PublishBean>) {
        activity.adapter.submitData(data)
    }
}
