/*
 * Groups the ride-blog network calls and a small local list of recent topics in one stateless
 * object. Each network method builds a parameter map and sends it through HttpManager to an
 * endpoint under the current app API base URL. GET calls pass the map as parameters, and POST
 * calls serialise it with JsonUtils2. The parsed reply goes to the caller's callback rather than
 * being returned. saveRideBlog turns a RideBlogCreateBean into one request map and then picks
 * addArticle or updateArticle. fetchProductPoints wraps getRewardPoints, and getRecentTopics and
 * saveRecentTopic share one '#'-joined preference string of at most ten topics.
 */
package com.vallaren.cloud.modules.rideblog

import android.content.Context
import android.text.TextUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.modules.rideblog.bean.RideBlogBean
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCreateBean
import com.vallaren.cloud.modules.rideblog.bean.RideBlogTrackInfo
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.parser.FieldParser
import com.vallaren.cloud.utils.http.parser.ListParser2
import com.vallaren.cloud.utils.http.parser.ObjectParser
import com.vallaren.cloud.utils.http.parser.RawParser
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.StringUtils
import com.vallaren.utils.storage.PreferenceStore
import kotlin.math.min
import app.common.LanguageManager

object RideBlogRepository {
    @Deprecated(message = "使用ArticleRepository定义替换")
    const val TYPE_ONE = 1
    @Deprecated(message = "使用ArticleRepository定义替换")
    const val TYPE_TWO = 2
    @Deprecated(message = "使用ArticleRepository定义替换")
    const val TYPE_THREE = 3
    @Deprecated(message = "使用ArticleRepository定义替换")
    const val TYPE_FOUR = 4

    /**
     * Used by fetchProductPoints both as the single requested type and as the key it reads back
     * from the reply.
     */
    const val PRODUCT_CODE = "JL015"

    /**
     * An empty id opens the first track-choice step with false and 0. A non-empty id skips that
     * step and opens the blog-create screen with the id, passing an empty string and null for the
     * other arguments.
     */
    fun navigateToTrackChoice(context: Context, id: String = "") {
        if (TextUtils.isEmpty(id)) {
            CyclingChoseTrackStep1Activity.launch(context, false, 0)
        } else {
            ActivityNavigator.openRideBlogCreate(context, "", null, id)
        }
    }

    /**
     * Calls the same endpoint with the same articleid parameter as fetchDraft; the two differ only
     * in the bean that FieldParser("res", …) fills.
     */
    fun fetchArticle(blogId: String, callback: ResultCallback<RideBlogBean>) {
        val params = HashMap<String, Any>()
        params["articleid"] = blogId
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/article"),
            params,
            FieldParser("res", RideBlogBean::class.java),
            callback
        )
    }

    /**
     * Posts the serial number and the selected track ids, sent as a JSON list under trackIdList,
     * and hands ObjectParser's RideBlogTrackInfo to the callback.
     */
    fun fetchTrackAggregation(
        sn: String,
        selectedTracks: ArrayList<String>,
        callback: ResultCallback<RideBlogTrackInfo>
    ) {
        val params = HashMap<String, Any>()
        params["sn"] = sn
        params["trackIdList"] = selectedTracks
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/track/aggregation"),
            JsonUtils2.toJson(params),
            ObjectParser(RideBlogTrackInfo::class.java),
            callback
        )
    }

    /**
     * Unlike fetchTrackAggregation, this also fixes trackType to 1 and asks only for trackLat and
     * trackLng. The reply reaches the callback as a String through RawParser, so callers decode it
     * themselves.
     */
    fun fetchTrackDetails(
        sn: String,
        selectedTracks: List<String>,
        callback: ResultCallback<String>
    ) {
        val params = HashMap<String, Any>()
        params["sn"] = sn
        params["trackIdList"] = selectedTracks
        params["trackType"] = 1
        params["fieldList"] = arrayOf<String>("trackLat", "trackLng")
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/track/details"),
            JsonUtils2.toJson(params),
            RawParser.INSTANCE,
            callback
        )
    }

    /**
     * Uses buildUrl rather than buildCompatUrl and sends no parameters. The Int is parsed from the
     * "count" field, which is why the primitive int class is passed.
     */
    fun fetchLimitTrackCount(callback: ResultCallback<Int>) {
        HttpManager.getInstance().getWithResult(
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/qiji/limit_track"),
            FieldParser("count", Int::class.javaPrimitiveType!!),
            callback
        )
    }

    /**
     * lastId is sent as commentid together with size, and the raw String reply is passed on
     * without parsing.
     */
    fun fetchComments(
        blogId: String,
        lastId: String,
        size: Int,
        callback: ResultCallback<String>
    ) {
        val params = HashMap<String, Any>()
        params["articleid"] = blogId
        params["commentid"] = lastId
        params["size"] = size
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/comments"),
            params,
            RawParser.INSTANCE,
            callback
        )
    }

    fun fetchCommentDetail(
        articleid: String,
        commentid: String,
        callback: ResultCallback<RideBlogCommentBean>
    ) {
        val params = HashMap<String, Any>()
        params["articleid"] = articleid
        params["commentid"] = commentid
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCompatUrl(
                UrlApiConstant.currentAppApiBaseUrl,
                "v41/niuyou/commentdetail"
            ),
            params,
            ObjectParser(RideBlogCommentBean::class.java),
            callback
        )
    }

    fun fetchDraft(draftId: String, callback: ResultCallback<RideBlogCreateBean>) {
        val params = HashMap<String, Any>()
        params["articleid"] = draftId
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/article"),
            params,
            FieldParser("res", RideBlogCreateBean::class.java),
            callback
        )
    }

    /**
     * ListParser2 yields the List<TopicBean> that the callback receives.
     */
    fun fetchHotTopics(callback: ResultCallback<List<TopicBean>>) {
        HttpManager.getInstance().getWithResult(
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/niuyou/hot_topics"),
            ListParser2(TopicBean::class.java),
            callback
        )
    }

    /**
     * Ids arrive as strings and are sent as numbers through StringUtils.parseInt. commentid is
     * added only when commentId is neither null nor empty, so otherwise the body holds just
     * articleid and content. The "id" field of the reply is read as a String.
     */
    fun addComment(
        blogId: String,
        content: String,
        commentId: String?,
        callback: ResultCallback<String>
    ) {
        val params = HashMap<String, Any>()
        params["articleid"] = StringUtils.parseInt(blogId)
        params["content"] = content
        if (!TextUtils.isEmpty(commentId)) {
            params["commentid"] = StringUtils.parseInt(commentId)
        }
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/addcomment"),
            JsonUtils2.toJson(params),
            FieldParser("id", String::class.java),
            callback
        )
    }

    fun checkContent(content: String, callback: ResultCallback<String>) {
        val params = HashMap<String, Any>()
        params["content"] = content
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/checkcontent"),
            JsonUtils2.toJson(params),
            RawParser.INSTANCE,
            callback
        )
    }

    /**
     * Reads the list written by saveRecentTopic and returns at most its first ten entries in
     * stored order. An empty string or a lone '#' gives null. For example, "a#b#c" gives [a, b,
     * c].
     */
    fun getRecentTopics(): List<String>? {
        val history = PreferenceStore.getString(
            "recentTopics",
            ""
        )
        if (TextUtils.isEmpty(history) || "#" == history) {
            return null
        }

        val topicList = history.split("#".toRegex())
        if (topicList.isEmpty()) {
            return null
        } else {
            val location = ArrayList<String>(10)
            val topicSize: Int = topicList.size
            // Caps the result at ten entries even if the stored string holds more; eleven stored
            // topics yield only the first ten.
            val size: Int = min(10, topicSize)
            for (i in 0..<size) {
                location.add(topicList[i])
            }
            return location
        }
    }

    /**
     * Moves topic to the front of the stored list, drops any older copy of it and keeps at most
     * ten entries. If topic is already first, nothing is written. Example: the stored value
     * "b#a#c" plus the topic "a" builds [a, b, c] and stores "a#b#c".
     */
    fun saveRecentTopic(topic: String) {
        val lastHistory = PreferenceStore.getString(
            "recentTopics",
            ""
        )
        // With no usable history, the topic alone becomes the stored value, with no separator.
        if (TextUtils.isEmpty(lastHistory) || "#" == lastHistory) {
            PreferenceStore.putString("recentTopics", topic)
        } else {
            val topicList = lastHistory.split("#".toRegex())
            if (topicList.isEmpty()) {
                PreferenceStore.putString("recentTopics", topic)
            } else {
                if (topic == topicList[0]) {
                    return
                }
                // Starts with the new topic so it always lands first; the loop then appends the
                // old entries in their order, skipping the duplicate.
                val sb = ArrayList<String>()
                sb.add(topic)
                for (s in topicList) {
                    if (topic != s) {
                        sb.add(s)
                    }
                    // The size check runs after every element, so the loop stops as soon as the
                    // new topic and nine older ones fill ten slots.
                    if (sb.size == 10) {
                        break
                    }
                }
                // The capacity is only a size hint. Each entry is followed by '#', and the one
                // trailing separator is removed below so that getRecentTopics does not see an
                // empty last entry.
                val topicBuilder: StringBuilder = StringBuilder(lastHistory.length + topic.length + 1)
                val topicSize = min(10, sb.size)
                for (i in 0..<topicSize) {
                    topicBuilder.append(sb[i]).append("#")
                }
                if (topicBuilder.isNotEmpty() && topicBuilder[topicBuilder.length - 1] == '#') {
                    topicBuilder.deleteCharAt(topicBuilder.length - 1)
                }
                PreferenceStore.putString("recentTopics",
                    topicBuilder.toString()
                )
                sb.clear()
            }
        }
    }

    /**
     * Builds a single request map for both creating and updating an article. type, status and
     * showtype are fixed values, while title, content and the location names fall back to empty
     * strings when null.
     */
    fun saveRideBlog(
        rideBlog: RideBlogCreateBean,
        callback: ResultCallback<String>
    ) {
        val params = HashMap<String, Any>()
        // id is included only for a bean that already has one; the same test at the end chooses
        // updateArticle over addArticle.
        if (!TextUtils.isEmpty(rideBlog.id)) {
            params["id"] = StringUtils.parseInt(rideBlog.id)
        }
        params["type"] = "4"
        params["title"] = rideBlog.title ?: ""
        params["content"] = rideBlog.content ?: ""
        val tracks = rideBlog.selectedTracks
        val trackSize = tracks?.size ?: 0
        // tracklist is put only when at least one track is selected, so a null or empty selection
        // leaves the key out entirely.
        if (trackSize > 0) {
            params["tracklist"] = rideBlog.selectedTracks
        }
        // Each coordinate pair goes out as one "lat,lng" string built by string templates, for
        // example start values 30.5 and 114.3 give "30.5,114.3".
        params["startcoordinate"] = "${rideBlog.startLat},${rideBlog.startLng}"
        params["endcoordinate"] = "${rideBlog.endLat},${rideBlog.endLng}"
        params["startlocation"] = rideBlog.startlocation ?: ""
        params["endlocation"] = rideBlog.endlocation ?: ""
        params["startdate"] = rideBlog.startdate.toString()
        params["enddate"] = rideBlog.enddate.toString()
        params["sn"] = rideBlog.carSn

        params["status"] = 99
        params["showtype"] = 1
        val pics = rideBlog.pics
        // Pictures are sent only when the first entry is not the "add_picture_constans" marker;
        // that first entry becomes coverimg. The copy then drops the marker, removing only its
        // first occurrence, and is sent as an array under imgs, so the bean's own list is not
        // changed.
        if (pics.size > 0 && pics[0] != "add_picture_constans") {
            params["coverimg"] = pics[0]
            val picsList = ArrayList<String>(pics)
            if (picsList.contains("add_picture_constans")) {
                picsList.remove("add_picture_constans")
            }
            params["imgs"] = picsList.toArray()
        }

        if (TextUtils.isEmpty(rideBlog.id)) {
            addArticle(params, callback)
        } else {
            updateArticle(params, callback)
        }
    }

    /**
     * addArticle and updateArticle take a ready-made map, post it as JSON and read "articleid"
     * from the reply as a String. They differ only in the endpoint.
     */
    fun addArticle(map: Map<String, Any>, callback: ResultCallback<String>) {
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/addarticle"),
            JsonUtils2.toJson(map),
            FieldParser("articleid", String::class.java),
            callback
        )
    }

    fun updateArticle(map: Map<String, Any>, callback: ResultCallback<String>) {
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/updatearticle"),
            JsonUtils2.toJson(map),
            FieldParser("articleid", String::class.java),
            callback
        )
    }

    /**
     * Shares the addlike endpoint with likeComment; an article like is told apart by sending
     * articleid instead of commentid.
     */
    fun addLike(blogId: String, callback: ResultCallback<String>) {
        val params = HashMap<String, Any>()
        params["articleid"] = StringUtils.parseInt(blogId)
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/addlike"),
            JsonUtils2.toJson(params),
            RawParser.INSTANCE,
            callback
        )
    }

    /**
     * blogId goes out as "key" without numeric conversion, unlike the other article calls here,
     * which parse ids to Int.
     */
    fun addReport(blogId: String, reason: String, type: String, callback: ResultCallback<String>) {
        val params = HashMap<String, Any>()
        params["type"] = type
        params["key"] = blogId
        params["content"] = reason
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/addreport"),
            JsonUtils2.toJson(params),
            RawParser.INSTANCE,
            callback
        )
    }

    /**
     * Reuses the update endpoint with only id and status 0, rather than the full field set that
     * saveRideBlog sends.
     */
    fun hideArticle(blogId: String, callback: ResultCallback<String>) {
        val params = HashMap<String, Any>()
        params["id"] = StringUtils.parseInt(blogId)
        params["status"] = 0
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/updatearticle"),
            JsonUtils2.toJson(params),
            RawParser.INSTANCE,
            callback
        )
    }

    fun fetchEnding(callback: ResultCallback<String>) {
        HttpManager.getInstance().getWithResult(
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/qiji/ending"),
            RawParser.INSTANCE,
            callback
        )
    }

    /**
     * Sends the article id parsed to a number and passes the raw reply through RawParser.
     */
    fun removeArticle(blogId: String, callback: ResultCallback<String>) {
        val params = HashMap<String, Any>()
        params["articleid"] = StringUtils.parseInt(blogId)
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/removearticle"),
            JsonUtils2.toJson(params),
            RawParser.INSTANCE,
            callback
        )
    }

    /**
     * The reply's "count" field is parsed as a primitive int for the callback.
     */
    fun removeComment(commentId: String, callback: ResultCallback<Int>) {
        val params = HashMap<String, Any>()
        params["commentid"] = StringUtils.parseInt(commentId)
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/removecomment"),
            JsonUtils2.toJson(params),
            FieldParser("count", Int::class.javaPrimitiveType!!),
            callback
        )
    }

    /**
     * Asks getRewardPoints for the single PRODUCT_CODE type and re-wraps the String answer as an
     * Int result.
     */
    fun fetchProductPoints(callback: ResultCallback<Int>) {
        val types = listOf(PRODUCT_CODE)
        getRewardPoints(
            types,
            object : ResultCallback<String>() {
                override fun onResult(result: ResultSupport<String>) {
                    // The String data is parsed as a JSON map and the value under PRODUCT_CODE is
                    // turned into text. Empty data or a missing key leaves pointsText empty, and
                    // that empty string is still passed through StringUtils.parseInt.
                    val map = result.getData()
                    var pointsText = ""
                    if (!TextUtils.isEmpty(map)) {
                        val params: Map<String, Any>? =
                            JsonUtils2.parseMap(map)
                        val value = params?.get(PRODUCT_CODE)
                        if (value != null) {
                            pointsText = value.toString()
                        }
                    }
                    // The new result is built from scratch with status 0 and only the parsed
                    // number; nothing else from the incoming result is copied.
                    val points = ResultSupport<Int>()
                    points.setStatus(0)
                    points.setData(StringUtils.parseInt(pointsText))
                    callback.onResult(points)
                }

                // Failures are forwarded unchanged, so the caller sees the original message and
                // status.
                override fun onFailure(msg: String, status: Int) {
                    callback.onFailure(msg, status)
                }
            }
        )
    }

    /**
     * Sends the requested types as a JSON list under typelist and reads "points" as a String,
     * which fetchProductPoints later parses as a map.
     */
    fun getRewardPoints(list: List<String>, callback: ResultCallback<String>) {
        val params = HashMap<String, Any>()
        params["typelist"] = list
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/getrewardpoints"),
            JsonUtils2.toJson(params),
            FieldParser("points", String::class.java),
            callback
        )
    }

    /**
     * The "getreward" field is parsed as a primitive boolean.
     */
    fun fetchShareReward(articleId: String, callback: ResultCallback<Boolean>) {
        val params = HashMap<String, Any>()
        params["id"] = articleId
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/getsharereward"),
            params,
            FieldParser("getreward", Boolean::class.javaPrimitiveType!!),
            callback
        )
    }

    fun fetchShareCount(articleId: String, callback: ResultCallback<Int>) {
        val params = HashMap<String, Any>()
        params["id"] = articleId
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/getsharecount"),
            params,
            FieldParser("count", Int::class.javaPrimitiveType!!),
            callback
        )
    }

    /**
     * callback may be null, as handleArticleShare passes. The platform is turned into a key by
     * UMShareUtil.getPlatformKey and sent as tag, and the reply's "point" field is read as an int.
     */
    fun addShareCount(articleId: String, platform: SharePlatform?, callback: ResultCallback<Int>?) {
        val tag = UMShareUtil.getPlatformKey(platform)
        val params = HashMap<String, Any>()
        params["articleid"] = StringUtils.parseInt(articleId)
        params["tag"] = tag
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/addsharecount"),
            JsonUtils2.toJson(params),
            FieldParser("point", Int::class.javaPrimitiveType!!),
            callback
        )
    }

    fun likeComment(id: String, callback: ResultCallback<String>) {
        val params = HashMap<String, Any>()
        params["commentid"] = StringUtils.parseInt(id)
        HttpManager.getInstance().postJson(
            UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl, "v41/niuyou/addlike"),
            JsonUtils2.toJson(params),
            RawParser.INSTANCE,
            callback
        )
    }

    /**
     * 文章分享链接
     */
    fun buildShareUrl(id: String): String {
        // The host depends only on AppSettingsStore.isLegacyMode(), and the id is appended to the
        // path exactly as given.
        return if (AppSettingsStore.isLegacyMode()) {
            ("https://app-alpha.rideblog.example/community/share/" + id)
        } else {
            ("https://app.rideblog.example/community/share/" + id)
        }
    }

    fun fetchRecommendContent(id: String, callback: ResultCallback<String>) {
        val params = HashMap<String, Any>()
        params["id"] = id
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/qiji/recommend_content"),
            params,
            RawParser.INSTANCE,
            callback
        )
    }

    /**
     * Acts only on strings that start with "articleShare#" and do not end with '#', and treats the
     * last '#'-separated piece as the article id. Example: "articleShare#123" splits into
     * [articleShare, 123] and calls addShareCount("123", platform, null). Anything else is ignored
     * silently.
     */
    fun handleArticleShare(articleShare: String, platform: SharePlatform) {
        if ((articleShare.startsWith("articleShare#")
                    && !articleShare.endsWith("#"))
        ) {
            val values = articleShare.split("#")
            if (values.size > 1) {
                val id = values[values.size - 1]
                addShareCount(id, platform, null)
            }
        }
    }

    /**
     * 格式化数量：万/k 格式
     * @param context 用于国际化
     * @param number 数量
     * @param showZero true=0显示"0", false=0显示空字符串
     */
    fun formatCount(context: android.content.Context, number: Int, showZero: Boolean = true): String {
        // Zero is handled first, so showZero affects only that case. For Chinese or Korean the
        // unit is ten thousand with the R.string.E_385_C suffix, otherwise it is a thousand with
        // "k". For example, 25300 becomes formatFloatOneDecimal(2.53) plus the suffix in the first
        // case, while 999 stays "999" in the second. Negative numbers fall below both thresholds
        // and print as plain digits.
        if (number == 0) return if (showZero) "0" else ""
        return if (LanguageManager.isChineseOrKorean()) {
            if (number < 10000) "$number" else StringUtils.formatFloatOneDecimal(number / 10000.0f) + context.getString(R.string.E_385_C)
        } else {
            if (number < 1000) "$number" else StringUtils.formatFloatOneDecimal(number / 1000.0f) + "k"
        }
    }

    /**
     * 文章举报（举报类型固定为 "1"）
     */
    fun reportArticle(blogId: String, reason: String, callback: ResultCallback<String>) {
        // Passes the reason through unchanged; callers that need another report type call
        // addReport directly.
        addReport(blogId, reason, "1", callback)
    }

}
