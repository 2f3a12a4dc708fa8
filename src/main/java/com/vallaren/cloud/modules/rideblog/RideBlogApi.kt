package com.vallaren.cloud.modules.rideblog

import android.content.Context
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.modules.rideblog.bean.RideBlogBean
import com.vallaren.cloud.modules.zone.bean.ArticleDetailsBean
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.RequestDataCallback
import com.vallaren.cloud.utils.http.parser.FieldParser
import com.vallaren.cloud.utils.http.parser.ListParser
import com.vallaren.cloud.utils.http.parser.RawParser
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.StringUtils

/**
 * The ride notes and articles as the user home ("zone") screens and the publish result screen
 * ask for them: the RideBlogRepository requests under the names these screens call, and the
 * user's lists of notes and dynamics (v41/niuyou/articles, v41/niuyou/dynamics).
 */
object RideBlogApi {

    /** A callback of the screens' kind as the HTTP stack's RequestCallback. */
    private fun <T> forward(callback: RequestDataCallback<T>?): RequestCallback<T>? {
        callback ?: return null
        return object : RequestCallback<T>() {
            override fun onResult(resultSupport: ResultSupport<T>) {
                callback.onSuccess(resultSupport)
            }

            override fun onFailure(msg: String, status: Int) {
                callback.onError(msg, status)
            }
        }
    }

    private fun url(path: String): String =
        UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, path)

    fun formatCount(context: Context, number: Int, showZero: Boolean): String =
        RideBlogRepository.formatCount(context, number, showZero)

    fun getShareUrl(id: String): String = RideBlogRepository.buildShareUrl(id)

    fun getArticleUrl(id: String): String = RideBlogRepository.buildShareUrl(id)

    /** Writing a ride note starts with picking a track. */
    fun startPublish(context: Context) {
        RideBlogRepository.navigateToTrackChoice(context)
    }

    /** Without an id a new ride note starts with picking a track; with one, that note opens to edit. */
    fun openEditor(context: Context, id: String = "") {
        RideBlogRepository.navigateToTrackChoice(context, id)
    }

    fun getRideBlogDetail(id: String, callback: RequestDataCallback<RideBlogBean>) {
        RideBlogRepository.fetchArticle(id, forward(callback)!!)
    }

    fun getArticleDetail(id: String, callback: RequestDataCallback<ArticleDetailsBean>) {
        val params = HashMap<String, Any>()
        params["articleid"] = id
        HttpManager.getInstance().getNoCacheResult(
            url("v41/niuyou/article"), params, FieldParser("res", ArticleDetailsBean::class.java), forward(callback)
        )
    }

    /** A user's ride notes after lastId: {"items": [...], "count": n}. */
    fun getRideBlogList(userId: String, lastId: String, callback: RequestDataCallback<String>) {
        getArticleList(userId, lastId, 20, RideBlogRepository.TYPE_ONE.toString(), callback)
    }

    /** A user's articles of one content type after lastId: {"items": [...], "count": n}. */
    fun getArticleList(
        userId: String, lastId: String, pageSize: Int, contentType: String, callback: RequestDataCallback<String>
    ) {
        val params = HashMap<String, Any>()
        params["userid"] = userId
        params["lastid"] = lastId
        params["pagesize"] = pageSize
        params["type"] = contentType
        HttpManager.getInstance().getNoCacheResult(url("v41/niuyou/articles"), params, RawParser.INSTANCE, forward(callback))
    }

    /** A user's dynamics after lastId, as ZoneDynamicBean items. */
    fun getDynamicList(userId: String, lastId: String, pageSize: Int, callback: RequestDataCallback<Any>) {
        val params = HashMap<String, Any>()
        params["userid"] = userId
        params["lastid"] = lastId
        params["pagesize"] = pageSize
        @Suppress("UNCHECKED_CAST")
        HttpManager.getInstance().getNoCacheResult(
            url("v41/niuyou/dynamics"), params, ListParser(ZoneDynamicBean::class.java),
            forward(callback) as RequestCallback<*>?
        )
    }

    fun deleteDynamic(articleId: String, callback: RequestDataCallback<String>) {
        val params = HashMap<String, Any>()
        params["articleid"] = StringUtils.parseInt(articleId)
        HttpManager.getInstance().postJson(
            url("v41/niuyou/removedynamic"), JsonUtils2.toJson(params), RawParser.INSTANCE, forward(callback)
        )
    }

    fun deleteArticle(id: String, callback: RequestDataCallback<String>) {
        RideBlogRepository.removeArticle(id, forward(callback)!!)
    }

    fun likeArticle(id: String, callback: RequestDataCallback<String>) {
        RideBlogRepository.addLike(id, forward(callback)!!)
    }

    fun toggleLike(id: String, callback: RequestDataCallback<String>) {
        RideBlogRepository.addLike(id, forward(callback)!!)
    }

    fun likeComment(id: String, callback: RequestDataCallback<String>) {
        RideBlogRepository.likeComment(id, forward(callback)!!)
    }

    fun addComment(articleId: String, content: String, commentId: String?, callback: RequestDataCallback<String>) {
        RideBlogRepository.addComment(articleId, content, commentId, forward(callback)!!)
    }

    fun postComment(articleId: String, content: String, commentId: String?, callback: RequestDataCallback<String>) {
        addComment(articleId, content, commentId, callback)
    }

    fun sendComment(articleId: String, content: String, commentId: String?, callback: RequestDataCallback<String>) {
        addComment(articleId, content, commentId, callback)
    }

    fun reportArticle(id: String, reason: String, callback: RequestDataCallback<String>) {
        RideBlogRepository.reportArticle(id, reason, forward(callback)!!)
    }

    fun reportComment(commentId: String, reason: String, type: String, callback: RequestDataCallback<String>) {
        RideBlogRepository.addReport(commentId, reason, type, forward(callback)!!)
    }

    /** A user report: report type "3", the user as its key. */
    fun reportUser(userId: String, reason: String, callback: RequestDataCallback<String?>) {
        @Suppress("UNCHECKED_CAST")
        RideBlogRepository.addReport(userId, reason, "3", forward(callback) as RequestCallback<String>)
    }

    fun addShareCount(articleId: String, platform: SharePlatform?, callback: RequestDataCallback<Int>?) {
        RideBlogRepository.addShareCount(articleId, platform, forward(callback))
    }

    fun reportShare(articleId: String, platform: SharePlatform?, callback: RequestDataCallback<Int>?) {
        addShareCount(articleId, platform, callback)
    }

    fun recordShare(articleId: String, platform: SharePlatform?, callback: RequestDataCallback<Int>?) {
        addShareCount(articleId, platform, callback)
    }

    /** The points a published ride note earns. */
    fun getAwardScore(callback: RequestDataCallback<Int>) {
        RideBlogRepository.fetchProductPoints(forward(callback)!!)
    }
}
