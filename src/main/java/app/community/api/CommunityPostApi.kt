/*
 * Sends post and comment actions and fetches post lists, albums and banners as Flows through
 * OkHttpUtilExt. The three article reactions share one endpoint and send a type code. Collect,
 * share, comment like and both deletes send a body holding only id. Actions that change state
 * return PostStatus, while deletes and reports return the raw response String. Each method builds
 * its own parameters and shares no state.
 */
package app.community.api

import com.vallaren.cloud.modules.community.bbs.bean.AlbumBean
import com.vallaren.cloud.modules.community.bbs.bean.AlbumListBean
import com.vallaren.cloud.modules.community.bbs.bean.ArticleListBean
import com.vallaren.cloud.modules.community.bbs.bean.NewestBean
import com.vallaren.cloud.modules.community.bean.PostStatus
import com.vallaren.cloud.modules.community.recommend.bean.RecommendTitleBean
import com.vallaren.cloud.utils.http.OkHttpUtilExt
import com.vallaren.cloud.utils.http.parser.GsonObjectParser as ClassParser
import com.vallaren.cloud.utils.http.parser.RawParser
import com.vallaren.cloud.webapi.UrlApiConstant
import kotlinx.coroutines.flow.Flow

/**
 * 文章相关操作
 */
object CommunityPostApi {
    /**
     * TYPE_ONE to TYPE_THREE are the type values the reaction methods below send to
     * api/posts/agrees.
     */
    const val TYPE_ONE = 1
    const val TYPE_TWO = 2
    const val TYPE_THREE = 3
    const val TYPE_FOUR = 4

    const val MODE_ONE = 1
    const val MODE_TWO = 2
    const val MODE_THREE = 3
    const val MODE_FOUR = 4

    /**
     * One endpoint serves all three reactions; only type tells them apart, and the reply is parsed
     * into PostStatus.
     */
    private fun requestArticleStatus(articleId: Int, type: Int): Flow<PostStatus> {
        val body: MutableMap<String, Any> = HashMap()
        body["id"] = articleId
        body["type"] = type
        return OkHttpUtilExt.postJsonMap(UrlApiConstant.getCommunityApi("api/posts/agrees"), body, ClassParser(PostStatus::class.java))
    }

    fun praiseArticle(articleId: Int): Flow<PostStatus> {
        // praiseArticle sends type 3.
        return requestArticleStatus(articleId, TYPE_THREE)
    }

    fun approveArticle(articleId: Int): Flow<PostStatus> {
        // approveArticle sends type 1.
        return requestArticleStatus(articleId, TYPE_ONE)
    }

    fun dislikeArticle(articleId: Int): Flow<PostStatus> {
        // dislikeArticle sends type 2.
        return requestArticleStatus(articleId, TYPE_TWO)
    }

    fun collectArticle(articleId: Int): Flow<PostStatus> {
        // postJsonSingle posts a JSON body with just the id key, so no map is built.
        return OkHttpUtilExt.postJsonSingle(UrlApiConstant.getCommunityApi("api/posts/collect"), "id", articleId, ClassParser(PostStatus::class.java))
    }

    fun shareArticle(articleId: Int): Flow<PostStatus> {
        // Same single-id body as collectArticle, aimed at the share endpoint.
        return OkHttpUtilExt.postJsonSingle(UrlApiConstant.getCommunityApi("api/posts/shares"), "id", articleId, ClassParser(PostStatus::class.java))
    }

    fun albumDetail(albumId: Int): Flow<AlbumBean> {
        val params: MutableMap<String, Any> = HashMap()
        params["album_id"] = albumId
        return OkHttpUtilExt.getFlow(UrlApiConstant.getCommunityApi("api/album/detail"), params, ClassParser(AlbumBean::class.java))
    }

    /**
     * position defaults to 1, so callers may omit it.
     */
    fun albumList(position:Int = 1): Flow<AlbumListBean> {
        val params: MutableMap<String, Any> = HashMap()
        params["position"] = position
        return OkHttpUtilExt.getFlow(UrlApiConstant.getCommunityApi("api/album/list"), params, ClassParser(AlbumListBean::class.java))
    }

    /**
     * 关注页面要的数据
     */
    fun followingArticles(index: Int, size: Int): Flow<NewestBean> {
        val params: MutableMap<String, Any> = HashMap()
        // The following feed pages by index rather than page, unlike recommendArticles.
        params["index"] = index
        params["page_size"] = size
        return OkHttpUtilExt.getFlow(UrlApiConstant.getCommunityApi("api/posts/list/by_follow_user"), params, ClassParser(NewestBean::class.java))
    }

    /**
     * 推荐文章数据
     */
    fun recommendArticles(page: Int, limit: Int, version: Int): Flow<ArticleListBean> {
        val params: MutableMap<String, Any> = HashMap()
        params["page"] = page
        params["page_size"] = limit
        // version is passed through unchanged with the paging values.
        params["version"] = version
        return OkHttpUtilExt.getFlow(UrlApiConstant.getCommunityApi("api/posts/recommend/list"), params, ClassParser(ArticleListBean::class.java))
    }

    /**
     * 请求推荐窗口数据
     */
    fun recommendBanners(): Flow<RecommendTitleBean> {
        // Banners need no parameters, so an empty map is passed.
        return OkHttpUtilExt.getFlow(UrlApiConstant.getCommunityApi("api/promotion/banner"), LinkedHashMap(), ClassParser(RecommendTitleBean::class.java))
    }

    /**
     * 评论点赞
     */
    fun likeComment(commentId: Int): Flow<PostStatus> {
        // Comment likes use their own endpoint and, unlike article reactions, send no type.
        return OkHttpUtilExt.postJsonSingle(UrlApiConstant.getCommunityApi("api/posts/comments/agrees"), "id", commentId, ClassParser(PostStatus::class.java))
    }

    /**
     * 删除评论
     * id	integer	必填	评论id
     */
    fun deleteComment(id: Int): Flow<String> {
        // RawParser.INSTANCE returns the response body as a String, which the caller must read
        // itself.
        return OkHttpUtilExt.postJsonSingle(UrlApiConstant.getCommunityApi("api/posts/comments/delete"), "id", id, RawParser.INSTANCE)
    }

    /**
     * 删除文章
     */
    fun deleteArticle(id: Int): Flow<String> {
        return OkHttpUtilExt.postJsonSingle(UrlApiConstant.getCommunityApi("api/posts/delete"), "id", id, RawParser.INSTANCE)
    }

    /**
     * 举报内容
     */
    fun reportContent(reportId: Int, type: Int, category: Int): Flow<String> {
        val params: MutableMap<String, Any> = HashMap()
        params["report_id"] = reportId
        params["type"] = type
        params["category"] = category
        // A report posts a JSON body with report_id, type and category, and returns the raw
        // response.
        return OkHttpUtilExt.postJsonMap(UrlApiConstant.getCommunityApi("api/common/report"), params, RawParser.INSTANCE)
    }
}
