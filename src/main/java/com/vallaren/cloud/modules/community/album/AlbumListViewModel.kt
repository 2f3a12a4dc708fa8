/*
 * Loads album details for the album screen and publishes each result as a single-delivery LiveData
 * event. There is one request path per source type, and each feeds its own event.
 */
package com.vallaren.cloud.modules.community.album

import android.app.Application
import app.community.api.CommunityPostApi
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.bean.AlbumBean
import com.vallaren.cloud.modules.community.bbs.bean.TopicAlubmListBean
import com.vallaren.cloud.modules.community.topic.TopicAlbumApi
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class AlbumListViewModel(app: Application) : BaseViewModel(app) {

    val albumEvent = SingleLiveEvent<AlbumBean>()
    val topicAlbumEvent = SingleLiveEvent<TopicAlubmListBean>()

    fun loadAlbumDetail(albumId: Int) {
        CommunityPostApi.albumDetail(albumId)
            .map {
                // map is used only for its side effect of setting the value. launchIn starts
                // collecting the flow in exceptionScope, and nothing downstream uses the mapped
                // result.
                albumEvent.value = it
            }
            .launchIn(exceptionScope)
    }
    fun loadTopicAlbumDetail(id: Int) {
        TopicAlbumApi.getCompilationDetail(id)
            .map {
                topicAlbumEvent.value = it
            }
            .launchIn(exceptionScope)
    }
}
