/*
 * Wraps the community search and topic endpoints as request flows. Each public function builds a
 * community URL with UrlApiConstant.buildCommunityUrl, fills a query map and passes both to
 * OkHttpUtilExt.getFlow with a ListParser2 bound to the element class, so each result is a Flow of
 * a typed list. The two article searches share one private builder and differ only in the type
 * number they send.
 */
package app.community.api

import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.modules.community.bean.UserInfo
import com.vallaren.cloud.utils.http.OkHttpUtilExt
import com.vallaren.cloud.utils.http.parser.ListParser2 as TypedListParser
import com.vallaren.cloud.webapi.UrlApiConstant
import kotlinx.coroutines.flow.Flow

object SearchRepository {

    /**
     * Sends an empty parameter map, and the parser reads each list element as a plain String.
     */
    fun getHotSearches(): Flow<List<String>> =
        OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/search/top_searches"),
            LinkedHashMap(), TypedListParser(String::class.java)
        )

    /**
     * Uses the same endpoint and parameters as searchArticles, but sends type 2 instead of 1.
     */
    fun searchPosts(searchStr: String, page: Int): Flow<List<ArticleBean>> =
        searchArticlesWithType(searchStr, 2, page)

    /**
     * Calls api/topic/list rather than api/search/topic, but otherwise sends the same keyword,
     * page and fixed page_size of 20 as searchTopics.
     */
    fun searchAddTopicList(keyword: String, page: Int): Flow<List<TopicBean>> =
        OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/topic/list"),
            HashMap<String, Any>().apply {
                put("keyword", keyword)
                put("page", page)
                put("page_size", 20)
            },
            TypedListParser(TopicBean::class.java)
        )

    fun searchTopics(keyword: String, page: Int): Flow<List<TopicBean>> =
        OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/search/topic"),
            HashMap<String, Any>().apply {
                put("keyword", keyword)
                put("page", page)
                put("page_size", 20)
            },
            TypedListParser(TopicBean::class.java)
        )

    fun searchUsers(searchStr: String, page: Int): Flow<List<UserInfo>> =
        OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/search/user"),
            HashMap<String, Any>().apply {
                // The user search names its text parameter key, as the article search does, while
                // both topic searches use keyword.
                put("key", searchStr)
                put("page", page)
                put("page_size", 20)
            },
            TypedListParser(UserInfo::class.java)
        )

    fun getHotTopics(): Flow<List<TopicBean>> =
        OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/topic/hot"),
            LinkedHashMap(), TypedListParser(TopicBean::class.java)
        )

    fun searchArticles(searchStr: String, page: Int): Flow<List<ArticleBean>> =
        searchArticlesWithType(searchStr, 1, page)

    /**
     * Shared by searchArticles and searchPosts: type selects the kind of result, page passes
     * through unchanged and page_size is fixed at 20, so searchPosts("cat", 3) sends key=cat,
     * type=2, page=3, page_size=20.
     */
    private fun searchArticlesWithType(searchStr: String, type: Int, page: Int): Flow<List<ArticleBean>> =
        OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/posts/search"),
            HashMap<String, Any>().apply {
                put("key", searchStr)
                put("type", type)
                put("page", page)
                put("page_size", 20)
            },
            TypedListParser(ArticleBean::class.java)
        )
}
