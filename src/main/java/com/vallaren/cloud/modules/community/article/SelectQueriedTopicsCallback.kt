package com.vallaren.cloud.modules.community.article

import com.vallaren.cloud.R
import app.toast2.ToastUtils
import com.vallaren.cloud.modules.community.bean.TopicBean

internal class SelectQueriedTopicsCallback (private val topicList: List<TopicBean>, private val editActivity: ArticleEditActivity): (List<TopicBean>) -> Unit {
    override fun invoke(result: List<TopicBean>) {
        // A shorter result means some requested topics were not returned; the user is told, and
        // the rest are still selected.
        if (result.size != topicList.size) {
            ToastUtils.showToast(R.string.Text_1967_L)
        }
        result.forEach {
            editActivity.viewModel.updateSelectedTopic(it, true)
        }
    }
}
