/*
 * Gathers the community user calls behind one shared instance. Two request styles sit side by
 * side: followUser and getRecommendedUsers return a Flow built through OkHttpUtilExt, while every
 * other call takes a ResultCallback and hands it to a method of HttpManager.getInstance(). Each
 * call pairs a URL from UrlApiConstant with a parser that shapes the reply: ObjectParser (also
 * imported as BeanParser) for one object, ListParser or ListParser2 for lists, FieldParser for one
 * field and RawParser for the raw text. The class holds no fields, so the calls need no set order.
 */
package app.community.api

import com.vallaren.cloud.modules.community.bbs.bean.ActivitiesListBean
import com.vallaren.cloud.modules.community.bbs.bean.ArticleListBean
import com.vallaren.cloud.modules.community.bbs.bean.RecommendUserList
import com.vallaren.cloud.modules.community.bean.FollowUser
import com.vallaren.cloud.modules.community.bean.ImCheckBean
import com.vallaren.cloud.modules.community.bean.ReportReasonBean
import com.vallaren.cloud.modules.community.myself.bean.BlackUserBean
import com.vallaren.cloud.modules.community.myself.bean.UserInfoBean
import com.vallaren.cloud.modules.community.myself.bean.UserPostsTabBean
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.OkHttpUtilExt
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.parser.ObjectParser as BeanParser
import com.vallaren.cloud.utils.http.parser.ListParser2 as DataListParser
import com.vallaren.cloud.utils.http.parser.FieldParser
import com.vallaren.cloud.utils.http.parser.ListParser
import com.vallaren.cloud.utils.http.parser.ObjectParser
import com.vallaren.cloud.utils.http.parser.RawParser
import com.vallaren.cloud.webapi.UrlApiConstant
import kotlinx.coroutines.flow.Flow

/**
 * The private constructor makes the companion's getInstance the only way to obtain a
 * UserRepository.
 */
class UserRepository private constructor() {

    /**
     * Sends follow_user_id as a single JSON field and parses the reply into one FollowUser.
     */
    fun followUser(uid: String): Flow<FollowUser> =
        OkHttpUtilExt.postJsonSingle(
            UrlApiConstant.buildCommunityUrl("api/user/follow/create"),
            "follow_user_id", uid, BeanParser(FollowUser::class.java)
        )

    /**
     * jsonParams is sent exactly as given, so the caller must build the whole JSON body, and the
     * callback receives the reply as a String through RawParser.
     */
    fun reportUser(jsonParams: String, callback: ResultCallback<String>) {
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCommunityUrl("api/user/report"),
            jsonParams, RawParser.INSTANCE, callback
        )
    }

    fun getReportReasons(callback: ResultCallback<List<ReportReasonBean>>) {
        HttpManager.getInstance().getWithResult(
            UrlApiConstant.buildCommunityUrl("api/user/report/config"),
            ListParser(ReportReasonBean::class.java), callback
        )
    }

    /**
     * Sends to_user_id as the only query parameter and parses the reply into one ImCheckBean.
     */
    fun checkImChat(to_user_id: String, callback: ResultCallback<ImCheckBean>) {
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCommunityUrl("api/imchat/check"),
            LinkedHashMap<String, Any>().apply { put("to_user_id", to_user_id) },
            BeanParser(ImCheckBean::class.java), callback
        )
    }

    fun getUserProfile(user_id: String, callback: ResultCallback<UserInfoBean>) {
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCommunityUrl("api/user/profile"),
            HashMap<String, Any>().apply { put("user_id", user_id) },
            ObjectParser(UserInfoBean::class.java), callback
        )
    }

    fun getRecommendedUsers(pageindex: Int, pagesize: Int): Flow<RecommendUserList> =
        OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/niuyou/recommendedusers"),
            LinkedHashMap<String, Any>().apply {
                // Unlike the other paged calls here, these keys are pagesize and pageindex with no
                // underscore, and the page size comes from the caller.
                put("pagesize", pagesize)
                put("pageindex", pageindex)
            },
            BeanParser(RecommendUserList::class.java)
        )

    /**
     * This is the only nullable callback in the class, so callers may pass null; the target user
     * goes into the JSON map as black_user_id.
     */
    fun blockUser(black_user_id: String, callback: ResultCallback<BlackUserBean>?) {
        HttpManager.getInstance().postJsonMap(
            UrlApiConstant.buildCommunityUrl("api/user/user_black_list"),
            LinkedHashMap<String, Any>().apply { put("black_user_id", black_user_id) },
            BeanParser(BlackUserBean::class.java), callback
        )
    }

    /**
     * This is the only call built on the account URL rather than the community one; params is sent
     * as the JSON body as it stands, and the reply is read as a String.
     */
    fun updateUserInfo(params: Map<String, Any>, callBack: ResultCallback<String>) {
        HttpManager.getInstance().postJsonMap(
            UrlApiConstant.buildAccountUrl("v3/api/auth/user/update"),
            params, ObjectParser(String::class.java), callBack
        )
    }

    fun uploadImage(imgPath: String, callback: ResultCallback<String>) {
        // No extra form fields are sent: the image at imgPath goes in the file part, and
        // FieldParser hands the callback only the url field of the reply.
        HttpManager.getInstance().postFiles(
            UrlApiConstant.buildCommunityUrl("api/common/upload/image"),
            emptyMap(), mapOf("file" to imgPath), FieldParser("url", String::class.java), callback
        )
    }

    /**
     * getFollowList and getFansList differ only in their endpoint, and the caller supplies every
     * query parameter, including paging.
     */
    fun getFollowList(params: Map<String, Any>, callback: ResultCallback<UserRelationBean>) {
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCommunityUrl("api/user/follow_list"),
            params, ObjectParser(UserRelationBean::class.java), callback
        )
    }

    fun getFansList(params: Map<String, Any>, callback: ResultCallback<UserRelationBean>) {
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCommunityUrl("api/user/fans_list"),
            params, ObjectParser(UserRelationBean::class.java), callback
        )
    }

    fun getUserPostsTabs(user_id: String, callback: ResultCallback<List<UserPostsTabBean>>) {
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCommunityUrl("api/posts/userhome/tabs"),
            HashMap<String, Any>().apply { put("user_id", user_id) },
            DataListParser(UserPostsTabBean::class.java), callback
        )
    }

    /**
     * Shares api/posts/userhome/list with getUserArticles but fixes type at 3 and parses into
     * ActivitiesListBean; both send page_size 10 and page with an index key rather than a page
     * key.
     */
    fun getUserActivities(index: Int, userId: String, callback: ResultCallback<ActivitiesListBean>) {
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCommunityUrl("api/posts/userhome/list"),
            LinkedHashMap<String, Any>().apply {
                put("index", index)
                put("page_size", 10)
                put("user_id", userId)
                put("type", 3)
            },
            BeanParser(ActivitiesListBean::class.java), callback
        )
    }

    /**
     * type passes through, so getUserArticles(0, "42", 1, cb) sends index=0, page_size=10,
     * user_id=42, type=1.
     */
    fun getUserArticles(index: Int, userId: String, type: Int, callback: ResultCallback<ArticleListBean>) {
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCommunityUrl("api/posts/userhome/list"),
            LinkedHashMap<String, Any>().apply {
                put("index", index)
                put("page_size", 10)
                put("user_id", userId)
                put("type", type)
            },
            BeanParser(ArticleListBean::class.java), callback
        )
    }

    companion object {
        /**
         * Created once when the companion object is initialized, so every getInstance call returns
         * this same object.
         */
        private var instance: UserRepository = UserRepository()
        fun getInstance(): UserRepository = instance
    }
}
