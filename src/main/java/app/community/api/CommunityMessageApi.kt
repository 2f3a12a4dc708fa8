/*
 * Calls message endpoints through callbacks instead of Flows. Each method builds its parameters
 * and passes them to HttpManager.getInstance().getNoCacheResult with a parser. The parsed result
 * is delivered to the caller's ResultCallback, an alias for RequestCallback. The count call uses
 * ObjectParser with no parameters. The three list calls use ListParser with page and page_size, so
 * their callbacks receive a MutableList of the given bean.
 */
package app.community.api

import com.vallaren.cloud.modules.community.message.bean.CommunityMsgBean
import com.vallaren.cloud.modules.community.message.bean.MsgCountBean
import com.vallaren.cloud.modules.community.message.bean.SystemMsgBean
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.parser.ListParser
import com.vallaren.cloud.utils.http.parser.ObjectParser
import com.vallaren.cloud.webapi.UrlApiConstant

object CommunityMessageApi {

    /**
     * 消息数量
     */
    fun fetchMessageCount(callback: ResultCallback<MsgCountBean>) {
        // The count endpoint takes no parameters, so an empty map is passed.
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.getCommunityApi("api/message/count"),
            HashMap<String, Any>(),
            ObjectParser(MsgCountBean::class.java),
            callback
        )
    }

    /**
     * 生活社区消息
     */
    fun communityMessages(
        type: Int,
        page: Int,
        page_size: Int,
        callback: ResultCallback<MutableList<CommunityMsgBean>>
    ) {
        val input: MutableMap<String, Any> = HashMap()
        // type is passed through unchanged; this is the only list call here that has a filter
        // besides paging.
        input["type"] = type
        input["page"] = page
        input["page_size"] = page_size
        // The getNoCacheResult variant is used for every call in this object, so message data goes
        // through the same no-cache call each time.
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.getCommunityApi("api/message/community/list"),
            input,
            ListParser(CommunityMsgBean::class.java),
            callback
        )
    }

    /**
     * 关注消息
     */
    fun followMessages(
        page: Int,
        page_size: Int,
        callback: ResultCallback<MutableList<UserRelationBean.Items>>
    ) {
        val input: MutableMap<String, Any> = HashMap()
        input["page"] = page
        input["page_size"] = page_size
        // Follow messages are parsed with the nested UserRelationBean.Items type, so they share
        // the item shape of user relations.
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.getCommunityApi("api/message/follow/list"),
            input,
            ListParser(UserRelationBean.Items::class.java),
            callback
        )
    }

    /**
     * 系统消息
     */
    fun systemMessages(
        page: Int,
        page_size: Int,
        callback: ResultCallback<MutableList<SystemMsgBean>>
    ) {
        val input: MutableMap<String, Any> = HashMap()
        input["page"] = page
        input["page_size"] = page_size
        // Same paging keys as followMessages; only the endpoint and the bean differ.
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.getCommunityApi("api/message/system/list"),
            input,
            ListParser(SystemMsgBean::class.java),
            callback
        )
    }
}
