/*
 * Serves saved drafts from Room as a paged flow and deletes drafts, reporting each finished
 * deletion as a one-shot event. Pages of 60 are read from getAllDrafts, and cachedIn keeps them
 * for the life of viewModelScope. Deletions run in exceptionScope and post their event only after
 * every delete has finished.
 */
package com.vallaren.cloud.modules.community.draft.vm

import android.app.Application

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean
import com.vallaren.cloud.modules.community.draft.adapter.DraftBoxAdapter
import com.vallaren.cloud.modules.community.room.NiuRoomDatabase
import com.vallaren.cloud.modules.community.room.PublishDraftDao

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DraftBoxViewModel(app: Application) : BaseViewModel(app) {
    val app: Application = app
    private val draftDao: PublishDraftDao = NiuRoomDatabase.getDatabase(app).getPublishDraftDao()

    val draftsFlow: Flow<PagingData<PublishBean>> = Pager(
        PagingConfig(pageSize = 60, enablePlaceholders = true, maxSize = 200)
    ) {
        draftDao.getAllDrafts()
    }.flow.cachedIn(viewModelScope)

    val eventLiveData = SingleLiveEvent<Event>()

    fun attachAdapter(adapter: DraftBoxAdapter) {
    }

    fun deleteChosenDrafts(choiceData: MutableList<PublishBean>) {
        // An empty selection returns without posting any event.
        if (choiceData.isEmpty()) return
        exceptionScope.launch {
            // Deletes run one after another, so three chosen drafts mean three deleteById calls
            // and then a single DEL_ALL.
            choiceData.forEach {
                draftDao.deleteById(it.id)
            }
            eventLiveData.value = Event.DEL_ALL
        }
    }

    fun deleteDraft(publishBean: PublishBean) {
        exceptionScope.launch {
            draftDao.deleteById(publishBean.id)
            eventLiveData.value = Event.DEL_ITEM
        }
    }

    enum class Event {
        REFRESHED, LOADED, DEL_ITEM, DEL_ALL
    }
}
