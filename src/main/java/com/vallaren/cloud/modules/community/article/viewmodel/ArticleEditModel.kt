/*
 * View model for writing community posts: it checks chosen topics against the server, publishes
 * new or edited posts, tracks the selected topics, uploads images and covers, and keeps drafts in
 * a Room table. Topic checks, publishing and image uploads each return a fresh LiveData that the
 * caller observes; the result is posted later from a flow or callback. Draft writes run in
 * exceptionScope and report only through logs, apart from the new row id posted to draftId.
 * Publishing pairs showLoading with hideLoading in both callback branches.
 */
package com.vallaren.cloud.modules.community.article.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.article.bean.UploadFileBean
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean
import com.vallaren.cloud.modules.community.bbs.bean.SendActivited
import com.vallaren.cloud.modules.community.bbs.bean.SendMomentBean
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.modules.community.room.NiuRoomDatabase
import com.vallaren.cloud.modules.community.room.PublishDraftDao
import com.vallaren.cloud.modules.community.topic.TopicAlbumApi
import com.vallaren.cloud.net.OssUploadManager
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.parser.RawParser
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ArticleEditModel(app: Application) : BaseViewModel(app) {
    private val draftDao: PublishDraftDao = NiuRoomDatabase.getDatabase(app).getPublishDraftDao()

    // 当前选中的话题
    val selectedTopics = SingleLiveEvent<MutableList<TopicBean>>().apply { value = ArrayList() }
    val uploadProgress = MutableLiveData<UploadCoverState>()
    val draftId = MutableLiveData<Long>()


    //检查话题列表
    fun checkTopicValid(topics: MutableList<TopicBean>): MutableLiveData<MutableList<TopicBean>> {
        val listData = MutableLiveData<MutableList<TopicBean>>()
        // A guest gets a toast and the input list back unchanged, and no request is made.
        if (!com.vallaren.cloud.store.LoginManager.getInstance().isLoggedIn) {
            listData.setValue(topics)
            ToastUtils.showToast(R.string.B80_Text_02)
            return listData
        }

        val stringBuilder = StringBuilder()

        // Builds a comma-separated id list, e.g. ids 3, 7 and 9 give "3,7,9"; an empty list gives
        // an empty string.
        for (i in topics.indices) {
            stringBuilder.append(topics[i].id)
            if (i < topics.size - 1) {
                stringBuilder.append(",")
            }
        }


        val flow = TopicAlbumApi.getTopicDetailBatch(stringBuilder.toString())
        // On success the server's topics are posted; on any error the LiveData gets an empty list,
        // so observers cannot tell a failure apart from no valid topics.
        flow.showLoadingMap { listData.postValue(it.toMutableList()) }
            .catch { listData.setValue(ArrayList()) }
            .dismissLoadingCollect()

        return listData
    }


    /**
     * 发布帖子接口
     */
    fun publishActivited(moment: SendActivited): MutableLiveData<Pair<Boolean, String?>?> {
        showLoading()
        val data = MutableLiveData<Pair<Boolean, String?>?>()
        // If serialization yields null, an empty body is sent.
        val postJson: String = JsonUtils.toJson(moment) ?: ""
        log.Logger2.debug(TAG, "发布文章参数:$postJson")
        // An id of 0 marks a post not yet on the server, so it is created; any other id updates
        // that post.
        val url = UrlApiConstant.buildCommunityUrl(
            if (moment.id == 0) "api/posts/create" else "api/posts/update"
        )

        HttpManager.getInstance().postJson(url, postJson, RawParser.INSTANCE, object : ResultCallback<String?>() {

            override fun onFailure(msg: String, status: Int) {
                hideLoading()
                data.postValue(Pair(false, msg))
            }

            override fun onResult(result: ResultSupport<String?>) {
                hideLoading()
                // The response body is ignored; success only carries a fixed string resource as
                // the message.
                data.postValue(Pair(true, getStringRes(R.string.E_357_C_24)))
            }
        })

        return data
    }

    /**
     * 发布帖子接口
     */
    fun publishMoment(moment: SendMomentBean): MutableLiveData<Pair<Boolean, String?>?> {
        // Same request flow as publishActivited, but for a SendMomentBean.
        showLoading()
        val data = MutableLiveData<Pair<Boolean, String?>?>()
        val postJson: String = JsonUtils.toJson(moment) ?: ""
        log.Logger2.debug(TAG, "发布文章参数:$postJson")

        val url = UrlApiConstant.buildCommunityUrl(
            if (moment.id == 0) "api/posts/create" else "api/posts/update"
        )
        HttpManager.getInstance().postJson(url, postJson, RawParser.INSTANCE, object : ResultCallback<String?>() {
            override fun onFailure(msg: String, status: Int) {
                hideLoading()
                data.postValue(Pair(false, msg))
            }

            override fun onResult(result: ResultSupport<String?>) {
                hideLoading()
                data.postValue(Pair(true, getStringRes(R.string.E_357_C_24)))
            }
        })

        return data
    }

    /**
     * @param topicBean 话题数据
     * @param type      true  选中
     */
    fun updateSelectedTopic(topicBean: TopicBean?, type: Boolean) {
        // The list is changed in place and then set again so observers are notified even though
        // the instance is the same.
        val list: MutableList<TopicBean>? = selectedTopics.getValue()
        if (null != list) {
            if (topicBean != null) {
                if (type) {
                    //最多选中5个
                    if (list.size != 5 && !list.contains(topicBean)) {
                        list.add(topicBean)
                    }
                } else if (list.contains(topicBean)) {
                    list.remove(topicBean)
                }
            }
            // Runs even when topicBean is null, which just re-notifies observers with the current
            // list.
            selectedTopics.setValue(list)
        }
    }


    fun uploadImage(image: UploadFileBean): MutableLiveData<UploadFileBean> {
        // The UploadFileCallback gets both the source bean and this LiveData, through which the
        // upload result is delivered.
        val uploadFileBean = MutableLiveData<UploadFileBean>()
        OssUploadManager.uploadFile(
            image.path, UploadFileCallback(image, uploadFileBean)
        )

        return uploadFileBean
    }

    fun uploadFile(path: String) {
        // Starts at progress 0 with an empty second field and the "progress" tag. The state and
        // this view model are handed to CoverUploadCallback.
        val state = UploadCoverState(0f, "", "progress")
        OssUploadManager.uploadFile(
            path, CoverUploadCallback(
                state,
                this
            )
        )
    }

    fun cancelUploads() {
        OssUploadManager.cancelAllUploads()
    }


    fun deleteFromDraftBox(id: Long) {
        exceptionScope.launch {
            // runCatching keeps a Room failure from escaping the coroutine; failures are only
            // logged.
            runCatching {
                draftDao.deleteById(id)
                log.Logger2.debug(TAG, "删除草稿成功")
            }.onSuccess {
                log.Logger2.debug(TAG, "删除草稿操作成功")
            }.onFailure { e ->
                log.Logger2.debug(TAG, "删除草稿操作失败：" + e.message)
            }
        }
    }

    fun insertToDraftBox(publish: PublishBean) {
        exceptionScope.launch {
            runCatching {
                // The row id from the insert is posted so the screen can keep it for later updates
                // or deletion of this draft.
                val longId = draftDao.insert(publish)
                draftId.postValue(longId)
                log.Logger2.debug(TAG, "插入草稿成功：$longId")
            }.onSuccess {
                log.Logger2.debug(TAG, "插入草稿操作成功")
            }.onFailure { e ->
                log.Logger2.debug(TAG, "插入草稿操作失败：" + e.message)
            }
        }
    }

    fun updateToDraftBox(publish: PublishBean) {
        exceptionScope.launch {
            runCatching {
                // Overwrites the stored draft that matches the bean.
                draftDao.update(publish)
            }.onSuccess {
                log.Logger2.debug(TAG, "更新草稿操作成功")
            }.onFailure { e ->
                log.Logger2.debug(TAG, "更新草稿操作失败：" + e.message)
            }
        }
    }

    companion object {
        private val TAG = ArticleEditModel::class.java.simpleName
    }
}
