/*
 * Builds request parameters for comment lists, comment posting, detail pages and recommendations,
 * and hands each request to OkHttpUtilExt, which returns a Flow typed by the parser given. The
 * public comment methods are thin wrappers. The list wrappers pass parent_type 1 (top-level) or 2
 * (replies) into requestComments. The posting wrappers pass object 1, 2 or 3 into postComment.
 * Each call builds a fresh map, so no state is shared between calls and they may be made in any
 * order.
 */
package app.community.api

import com.vallaren.cloud.modules.community.bbs.bean.ActivitiesDetailsBean
import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.bbs.bean.TotalCommentBean
import com.vallaren.cloud.modules.community.bean.RecommendArticle
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.http.OkHttpUtilExt
import com.vallaren.cloud.utils.http.parser.GsonObjectParser as ClassParser
import com.vallaren.cloud.utils.http.parser.GsonListParser as ItemListParser
import com.vallaren.cloud.utils.http.parser.RawParser
import com.vallaren.cloud.webapi.UrlApiConstant
import kotlinx.coroutines.flow.Flow

/**
 * 文章和评论相关的
 */
object ArticleCommentApi {
    /**
     * 评论列表
     */
    private fun requestComments(pId: Int, pType: Int, page: Int): Flow<List<CommentBean>> {
        // LinkedHashMap keeps keys in insertion order, so the parameters are handed over in the
        // order written below.
        val body = LinkedHashMap<String, Any>()
        body["parent_id"] = pId
        body["parent_type"] = pType
        body["page"] = page
        // Page size is fixed at 20, so callers choose only the page; for example, page 3 asks for
        // items 41 to 60 if pages start at 1.
        body["page_size"] = 20
        // hide_hot is sent only from here; totalComments calls the same list endpoint without it.
        body["hide_hot"] = 1
        // ItemListParser turns the response into a List of CommentBean.
        return OkHttpUtilExt.getFlow(UrlApiConstant.getCommunityApi("api/posts/comments/list"), body, ItemListParser(CommentBean::class.java));
    }

    /**
     * 发表评论
     */
    private fun postComment(comment: String, obj: Int, parentId: Int): Flow<String> {
        val body = LinkedHashMap<String, Any>()
        body["content"] = comment
        body["object"] = obj
        body["parent_id"] = parentId
        // The statistic is recorded when postComment is called, before the request is issued, so
        // it is recorded even if the request later fails.
        StatisticReporter.reportSocialEventSimple("replyComment", parentId)
        // RawParser.INSTANCE leaves the response as a plain String for the caller to read.
        return OkHttpUtilExt.postJsonMap(UrlApiConstant.getCommunityApi("api/posts/comments"), body, RawParser.INSTANCE)
    }

    /**
     * 帖子评论
     */
    fun totalComments(pId: Int, page: Int): Flow<TotalCommentBean> {
        val body = LinkedHashMap<String, Any>()
        body["parent_id"] = pId
        // This uses the same endpoint and paging as listArticleComments (parent_type 1, 20 per
        // page), but omits hide_hot and parses one TotalCommentBean object instead of a list.
        body["parent_type"] = 1
        body["page"] = page
        body["page_size"] = 20
        return OkHttpUtilExt.getFlow(UrlApiConstant.getCommunityApi("api/posts/comments/list"), body, ClassParser(TotalCommentBean::class.java))
    }

    /**
     * 请求活动详情
     */
    fun activityDetail(pId: Int): Flow<ActivitiesDetailsBean> {
        // activityDetail and articleDetail send the same id to api/posts/detail and differ only in
        // the bean the response is parsed into.
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = pId
        return OkHttpUtilExt.getFlow(UrlApiConstant.getCommunityApi("api/posts/detail"), params, ClassParser(ActivitiesDetailsBean::class.java))
    }

    /**
     * 文章详情
     */
    fun articleDetail(id: Int): Flow<ArticleDetailBean> {
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = id
        return OkHttpUtilExt.getFlow(UrlApiConstant.getCommunityApi("api/posts/detail"), params, ClassParser(ArticleDetailBean::class.java))
    }

    /**
     * 草稿详情
     */
    fun draftDetail(id: Int): Flow<BaseArticleBean> {
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = id
        // Drafts have their own endpoint but are parsed into the base article bean.
        return OkHttpUtilExt.getFlow(UrlApiConstant.getCommunityApi("api/posts/draft/detail"), params, ClassParser(BaseArticleBean::class.java))
    }

    /**
     * 相关推荐文章
     */
    fun recommendedArticles(id: Int): Flow<List<RecommendArticle>> {
        // getSingle sends the single parameter id = the given value, so no map is needed.
        return OkHttpUtilExt.getSingle(
            UrlApiConstant.getCommunityApi("api/posts/recommend/article"),
            "id",
            id,
            ItemListParser(RecommendArticle::class.java)
        );
    }

    /**
     * 二级评论
     */
    fun listSubComments(pId: Int, page: Int): Flow<List<CommentBean>> {
        // parent_type 2 lists the replies under the comment whose id is pId.
        return requestComments(pId, 2, page)
    }

    /**
     * 一级评论
     */
    fun listArticleComments(pId: Int, page: Int): Flow<List<CommentBean>> {
        // parent_type 1 lists the top-level comments of the post pId.
        return requestComments(pId, 1, page)
    }

    /**
     * 评论文章
     */
    fun commentOnArticle(comment: String, parentId: Int): Flow<String> {
        // object 1 posts the comment on an article.
        return postComment(comment, 1, parentId)
    }

    /**
     * 评论活动
     */
    fun commentOnActivity(comment: String, parentId: Int): Flow<String> {
        // object 3 posts on an activity; the code values are not in numeric order across the three
        // wrappers.
        return postComment(comment, 3, parentId)
    }

    /**
     * 评论评论
     */
    fun commentOnComment(comment: String, parentId: Int): Flow<String> {
        // object 2 posts a reply whose parent is another comment.
        return postComment(comment, 2, parentId)
    }
}
