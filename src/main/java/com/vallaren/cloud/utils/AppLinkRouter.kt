package com.vallaren.cloud.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.AppConfig
import log.Logger2
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.CyclingStatisticsActivity
import com.vallaren.cloud.bean.RepairBean
import com.vallaren.cloud.system.AboutActivity
import com.vallaren.cloud.system.SettingsActivity
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.StringUtils

/**
 * Holds no mutable state; each result depends only on the arguments and on the app-wide flags,
 * login state and activity stack that each branch consults.
 */
object AppLinkRouter {
    /**
     * Prefix that marks a link as an in-app route. It is matched with a plain startsWith, so
     * letter case and the double slash must match exactly. It also builds SCAN_QRCODE_URL and the
     * rewritten article-create link.
     */
    private const val APP_SCHEME = "niuapp://"

    /**
     * 将可识别的 HTTPS 分享链接跳转到原生页面，无法识别时用网页打开
     */
    private fun handleHttpsUrl(context: Context, url: String): Boolean {
        // This method is only reached from navigate after isAppHttpsLink has accepted the URL, so
        // each branch here mirrors one there. The non-https guard and the final false only matter
        // if the two ever recognise different URLs.
        if (!url.startsWith("https://")) {
            return false
        }
        // These are substring checks on the whole URL, so order decides the route. A URL matching
        // several patterns takes the first one, and share links are tested before the club pages.
        if (url.contains("/niuyou/share/")) {
            val uri = Uri.parse(url)
            // Dumps the parsed parts of the link only while Logger2 reports debug mode, to trace
            // how a share link was split.
            if (Logger2.isDebug()) {
                Logger2.addFunction("NiuAppNavigator", uri.scheme)
                Logger2.addFunction("NiuAppNavigator", uri.authority)
                Logger2.addFunction("NiuAppNavigator", uri.host)
                Logger2.addFunction("NiuAppNavigator", "" + uri.port)
                Logger2.addFunction("NiuAppNavigator", uri.path)
                Logger2.addFunction("NiuAppNavigator", "" + "pathSegments = " + uri.pathSegments)
                Logger2.addFunction("NiuAppNavigator", "" + "query = " + uri.query)
                Logger2.addFunction("NiuAppNavigator", "" + "type = " + uri.getQueryParameter("type"))
            }
            // An empty or missing path cannot carry an id, so the link opens in the web view and
            // still counts as handled.
            val uriPath: String? = uri.path
            if (uriPath.isNullOrEmpty()) {
                NavigationUtils.openWebPageUrl(context, url)
                return true
            } else {
                val start = "share/"
                // The id is whatever follows the first case-sensitive "share/" in the path. For
                // example, path "/niuyou/share/abc123" finds "share/" at index 8; adding its
                // length 6 gives 14, and the substring is "abc123". Any further path segments stay
                // part of the id.
                val startIndex = uriPath.indexOf(start, 0, false)
                // The outer check matched "/niuyou/share/" anywhere in the URL. It can therefore
                // miss the path, for example when it sits only in the query, and that case falls
                // back to the web page.
                if (startIndex == -1) {
                    NavigationUtils.openWebPageUrl(context, url)
                    return true
                } else {
                    // Shadows the outer startIndex; from here on it points just past the marker.
                    val startIndex = startIndex + start.length
                    val nativeSpecialUrl = uriPath.substring(startIndex, uriPath.length)
                    if (Logger2.isDebug()) {
                        Logger2.d("NiuAppNavigator", "nativeSpecialUrl   $nativeSpecialUrl")
                    }
                    // In share links the type numbering is 1 moment, 2 article, 3 activity and 4
                    // ride blog. The club article page below uses different numbers for the first
                    // two.
                    val type = StringUtils.parseInt(uri.getQueryParameter("type"))
                    // Types outside 1–4 fall to the web page and still reach the return true
                    // below. Once a share link gets this far, it is always reported as handled.
                    when (type) {
                        1 -> {
                            NavigationUtils.openMomentDetail(context, nativeSpecialUrl, false)
                            return true
                        }
                        2 -> {
                            NavigationUtils.openArticleDetail(context, nativeSpecialUrl, false)
                            return true
                        }
                        3 -> {
                            NavigationUtils.openActivitiesDetail(context, nativeSpecialUrl, false)
                            return true
                        }
                        4 -> {
                            NavigationUtils.openRideBlogBrowse(context, nativeSpecialUrl, false)
                            return true
                        }
						else -> NavigationUtils.openWebPageUrl(context, url)
                    }
                    return true
                }
            }
        }
        else if (url.contains("club/pages/article/index")) {
            // isAppHttpsLink already required both id and type, so the fallback at the end of this
            // branch runs only for a type that does not map to 1–4. For example, type=5 opens the
            // page in the web view.
            val uri = Uri.parse(url)
            val id = uri.getQueryParameter("id")
            val type = StringUtils.parseInt(uri.getQueryParameter("type"))
            if (!id.isNullOrEmpty()) {
                // The numbering here is 1 article, 2 moment, 3 activity and 4 ride blog.
                if (type == 2) {
                    NavigationUtils.openMomentDetail(context, id, false)
                    return true
                } else if (type == 3) {
                    NavigationUtils.openActivitiesDetail(context, id, false)
                    return true
                } else if (type == 1) {
                    NavigationUtils.openArticleDetail(context, id, false)
                    return true
                } else if (type == 4) {
                    NavigationUtils.openRideBlogBrowse(context, id, false)
                    return true
                }
            }
            NavigationUtils.openWebPageUrl(context, url)
            return true
        } else if (url.contains("club/pages/activity/index")) {
            // The activity, topic and group pages need only an id, and isAppHttpsLink has already
            // checked it. The web fallback in these three branches is therefore a guard rather
            // than a normal path.
            val uri = Uri.parse(url)
            val id = uri.getQueryParameter("id")
            if (!id.isNullOrEmpty()) {
                NavigationUtils.openActivitiesDetail(context, id, false)
            } else {
                NavigationUtils.openWebPageUrl(context, url)
            }
            return true
        } else if (url.contains("club/pages/topic/index")) {
            val uri = Uri.parse(url)
            val id = uri.getQueryParameter("id")
            if (!id.isNullOrEmpty()) {
                NavigationUtils.openTopicDetails(context, id)
            } else {
                NavigationUtils.openWebPageUrl(context, url)
            }
            return true
        } else if (url.contains("club/pages/group/index")) {
            val uri = Uri.parse(url)
            val circleId = uri.getQueryParameter("id")
            if (!circleId.isNullOrEmpty()) {
                NavigationUtils.openCircleDetail(context, circleId)
            } else {
                NavigationUtils.openWebPageUrl(context, url)
            }
            return true
        }
        return false
    }

    /**
     * Convenience entry that never sends unrecognised http links to the web view. extra carries
     * the display options that navigate reads for the h5 host.
     */
    fun openUri(context: Context, uriStr: String, extra: String? = ""): Boolean =
        navigate(context, uriStr, extra, false)

    /**
     * Decides which https links navigate treats as native. It keeps the URL patterns and order of
     * handleHttpsUrl but also requires the query parameters each route needs. For example, a share
     * link without type is rejected here, so navigate treats it as a plain http link instead.
     */
    private fun isAppHttpsLink(url: String): Boolean {
        // Overseas configurations never map https links to native screens, which also stops
        // shouldInterceptUrl from claiming them.
        if (AppConfig.isOverseas) {
            return false
        }
        if (url.startsWith("https://")) {
            if (url.contains("/niuyou/share/")) {
                val type = Uri.parse(url).getQueryParameter("type")
                return !type.isNullOrEmpty()
            }
            else if (url.contains("club/pages/article/index")) {
                val uri = Uri.parse(url)
                val id = uri.getQueryParameter("id")
                val type = uri.getQueryParameter("type")
                return !id.isNullOrEmpty() && !type.isNullOrEmpty()
            } else if (url.contains("club/pages/activity/index")) {
                val id = Uri.parse(url).getQueryParameter("id")
                return !id.isNullOrEmpty()
            } else if (url.contains("club/pages/topic/index")) {
                val id = Uri.parse(url).getQueryParameter("id")
                return !id.isNullOrEmpty()
            } else if (url.contains("club/pages/group/index")) {
                val circleId = Uri.parse(url).getQueryParameter("id")
                return !circleId.isNullOrEmpty()
            }
        }
        return false
    }

    /** The link handling under the names the web pages' bridges call it by. */
    object Navigator {
        /**
         * Forwards to navigate with startWithBrowser left false, so an unrecognised http link
         * returns false rather than opening.
         */
        @JvmStatic
        fun a(context: Context, url: String, extra: String?): Boolean = navigate(context, url, extra)

        /**
         * Behaves exactly like a.
         */
        @JvmStatic
        fun open(context: Context, url: String, extra: String?): Boolean = navigate(context, url, extra)

        /**
         * Lets a caller ask, before navigating, whether the link would be taken over.
         */
        @JvmStatic
        fun isSupported(url: String): Boolean = shouldInterceptUrl(url)
    }

    /**
     * Answers whether navigate would claim the link, without opening anything. A true result does
     * not promise that navigate returns true: an unknown niuapp host, or a route refused for login
     * or region, still yields false there.
     */
    fun shouldInterceptUrl(uri: String): Boolean {
        if (AppConfig.isOverseas) {
            return uri.startsWith(APP_SCHEME) && !uri.startsWith("niuapp://bbs")
        }
        return uri.startsWith(APP_SCHEME) || isAppHttpsLink(uri)
    }

    /**
     * Host names compared with Uri.host in navigate. Each comparison is an exact, case-sensitive
     * string equality.
     */
    private const val HOST_H5: String = "h5"
    private const val HOST_WEB: String = "web"
    private const val HOST_BBS: String = "bbs"
    private const val HOST_NATIVE: String = "native"
    // 扫码页面 niuapp://native/scanqrcode
    const val SCAN_QRCODE_URL = APP_SCHEME + HOST_NATIVE + "/scanqrcode"
    private const val HOST_SYSTEM: String = "system"

    @JvmStatic
    @JvmOverloads
    fun navigate(
        context: Context,
        uriStr: String,
        extra: String? = "",
        startWithBrowser: Boolean = false,
    ): Boolean {
        // Recognised https links are routed first. handleHttpsUrl returns true for every link
        // accepted here, because each of its accepting branches ends in a native screen or the web
        // view.
        if (isAppHttpsLink(uriStr)) {
            return handleHttpsUrl(context, uriStr)
        }
        if (!uriStr.startsWith(APP_SCHEME)) {
            // Only with startWithBrowser set does any other link starting with "http" (case
            // ignored) open in the web view. Otherwise the caller gets false.
            if (startWithBrowser && uriStr.startsWith("http", true)) {
                NavigationUtils.openWebPageUrl(context, uriStr)
                return true
            }
            return false
        }
        val uri = Uri.parse(uriStr)
        if (Logger2.isDebug()) {
            Logger2.log("NiuAppNavigator", uri.scheme)
            Logger2.log("NiuAppNavigator", uri.authority)
            Logger2.log("NiuAppNavigator", uri.host)
            Logger2.log("NiuAppNavigator", "" + uri.port)
            Logger2.log("NiuAppNavigator", uri.path)
            Logger2.log("NiuAppNavigator", "" + "pathSegments = " + uri.pathSegments)
            Logger2.log("NiuAppNavigator", "" + "query = " + uri.query)
            Logger2.log("NiuAppNavigator", "" + "id = " + uri.getQueryParameter("id"))
        }
        val host = uri.host
        if (HOST_H5 == host) {
            // A missing url parameter becomes an empty string and is still opened; unlike the web
            // host, there is no empty check here.
            val targetUrl = uri.getQueryParameter("url") ?: ""
            if (!extra.isNullOrEmpty()) {
                val json = JsonUtils2.parseJsonObject(extra)
                // extra is a JSON object of display options. When it is empty, or parses to null
                // or an empty object, the plain web page opens instead. Each absent flag defaults
                // to true and the title to empty. For example, {"title":"A"} shows the title bar
                // with title A, back and close.
                if (json != null && json.size > 0) {
                    val showTitleBar = json.getBoolean("showTitleBar") ?: true
                    val title = json.getString("title") ?: ""
                    val showBack = json.getBoolean("showBack") ?: true
                    val showTitle = json.getBoolean("showTitle") ?: true
                    val showClose = json.getBoolean("showClose") ?: true
                    NavigationUtils.openWebPageWithOptions(
                        context,
                        targetUrl,
                        showTitleBar,
                        title,
                        showBack,
                        showTitle,
                        showClose
                    )
                    return true
                }
            }
            NavigationUtils.openWebPageUrl(context, targetUrl)
            return true
        } else if (HOST_WEB == host) {
            val targetUrl = uri.getQueryParameter("url") ?: ""
            // An empty target is refused. Otherwise the result is whatever openUrlInBrowser
            // returns.
            if (targetUrl.isEmpty()) {
                return false
            }
            return NavigationUtils.openUrlInBrowser(context, targetUrl)
        } else if (HOST_SYSTEM == host) {
            val path = uri.path ?: ""
            // Only paths beginning "/settings/app" are served, and the route returns false while
            // LoginGuard.needLogin is true.
            if (path.startsWith("/settings/app")) {
                if (LoginGuard.needLogin(context)) return false
                NavigationUtils.openAppDetailsSettings(context)
                return true
            } else {
                return false
            }
        } else if (HOST_BBS == host) {
            return handleBbsUri(context, uri)
        } else if (HOST_NATIVE == host) {
            return handleNativeUri(context, uri)
        } else {
            return false
        }
    }

    /**
     * Maps community paths to screens, mixing exact matches and prefixes, so order matters. As a
     * prefix, /article would also catch /article/create, hence the exclusion. /activity, /topic
     * and /group are compared exactly so their longer sub-paths reach later prefix branches.
     * Viewing routes pass the id parameter through even when it is null.
     */
    private fun handleBbsUri(context: Context, uri: Uri): Boolean {
        //        niuapp://bbs/main
//        niuapp://bbs/album?id=
//        niuapp://bbs/moment?id=
//        niuapp://bbs/article?id=
//        niuapp://bbs/topic?id=
//        niuapp://bbs/topic/collections?id=
//        niuapp://bbs/activity?id=
//        niuapp://bbs/createmoment //发布图文动态
//        niuapp://bbs/article/create?id=
//        niuapp://bbs/darft //草稿箱
//        niuapp://bbs/group?id=
//        niuapp://bbs/group/list //圈子列表
//        niuapp://bbs/group/friends?id=圈子id
//        niuapp://bbs/activity/sigUpList?id= 已报名活动列表
//        niuapp://bbs/messagecenter/likeList  点赞列表
//        niuapp://bbs/messagecenter/commentList 评论消息
//        niuapp://bbs/messagecenter/fansList 粉丝消息
//        niuapp://bbs/messagecenter/system 系统消息
        val path: String = uri.path ?: ""
        if (path == "/main") {
            NavigationUtils.openMainTab(context, 2)
            return true
        } else if (path.startsWith("/article") && !path.startsWith("/article/create")) {
            NavigationUtils.openArticleDetail(context, uri.getQueryParameter("id"), false)
            return true
        } else if (path == "/activity") {
            NavigationUtils.openActivitiesDetail(context, uri.getQueryParameter("id"), false)
            return true
        } else if (path == "/topic") {
            NavigationUtils.openTopicDetails(context, uri.getQueryParameter("id"))
            return true
        } else if (path == "/topic/collections") {
            NavigationUtils.openAlbumListForPhotos(context, uri.getQueryParameter("id"))
            return true
        } else if (path == "/moment") {
            NavigationUtils.openMomentDetail(context, uri.getQueryParameter("id"), false)
            return true
        } else if (path == "/createmoment") {
            // Returns false rather than opening while login is needed. The same guard precedes
            // every personal or publishing screen below.
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openSendMoments(context, uri.getQueryParameter("id"))
            return true
        } else if (path.startsWith("/article/create")) {
            // Article creation is refused in overseas configurations before login is even checked.
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val id = uri.getQueryParameter("id")
            NavigationUtils.openArticleEdit(context, id ?: "")
            return true
        } else if (path == "/darft") {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openDraftBox(context)
            return true
        } else if (path.startsWith("/group/list")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openRecommendCircle(context)
            return true
        } else if (path == "/group") {
            NavigationUtils.openCircleDetail(context, uri.getQueryParameter("id"))
            return true
        } else if (path.startsWith("/group/friends")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openManagerCircle(context, uri.getQueryParameter("id"))
            return true
        } else if (path.startsWith("/activity/sigUpList")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openPublicationOf(context, uri.getQueryParameter("id"))
            return true
        } else if (path == "/album") {
            NavigationUtils.openAlbumList(context, uri.getQueryParameter("id"))
            return true
        } else if (path.startsWith("/messagecenter/likeList")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openLikeAndCommentList(context)
            return true
        } else if (path.startsWith("/messagecenter/commentList")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openLikeAndCommentMessages(context)
            return true
        } else if (path.startsWith("/messagecenter/fansList")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openFansMessages(context)
            return true
        } else if (path.startsWith("/messagecenter/system")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openSystemMessages(context)
            return true
        }
        return false
    }

    /**
     * Maps app-function paths to screens, all by prefix match in this order. Region-limited
     * features return false when AppConfig.isOverseas is set, and account-bound ones return false
     * while LoginGuard.needLogin is true. Query parameters such as sn become an empty string when
     * absent.
     */
    private fun handleNativeUri(context: Context, uri: Uri): Boolean {
        //        niuapp://native/login
//        niuapp://native/user/zone?id= 我的动态
//        niuapp://native/user/info 个人信息
//        niuapp://native/user/accountsecurity  账号安全
//        niuapp://native/integralmall
//        niuapp://native/pocket //我的口袋
//        niuapp://native/achievement //成就勋章
//        niuapp://native/article/create?id=
//        niuapp://native/messagecenter?type=
//        niuapp://native/im/chat?uid=
//        niuapp://native/devicemessage?sn=
//        niuapp://native/cycling/statistics?sn= 我的骑行明细
//        niuapp://native/device/manager?sn=
//        niuapp://native/device/batterymanager?blongsn=&bmsid=
//        niuapp://native/device/location?sn= 我的车辆位置
//        niuapp://native/ranklist?sn= 骑行排行
//        niuapp://native/smartservice?sn=
//        niuapp://native/servicestore?id= 门店
//        niuapp://native/repair/online?sn=
//        niuapp://native/niucare
//        niuapp://native/losereport
//        niuapp://native/service/history
//        niuapp://native/service/order?no=
//        niuapp://native/scanqrcode
//        niuapp://native/knowledge/list //知识库
//        niuapp://native/tutorial
//        niuapp://native/onlineservice
//        niuapp://native/appsettings
//        niuapp://native/niulicence
//        niuapp://native/privacylicence
//        niuapp://native/appabout
        val path: String = uri.path ?: ""
        // Starts login directly, with no login check of its own.
        if (path.startsWith("/login")) {
            LoginGuard.startLogin(context)
            return true
        } else if (path.startsWith("/user/zone")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val id = uri.getQueryParameter("id")
            NavigationUtils.openNiutronZone(context, id ?: "", null, null)
            return true
        } else if (path.startsWith("/user/info")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openUserInfo(context)
            return true
        } else if (path.startsWith("/user/accountsecurity")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openAccountSecurity(context)
            return true
        } else if (path.startsWith("/integralmall")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            AppRouter.getInstance().openIntegralMall(context)
            return true
        } else if (path.startsWith("/pocket")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openPocketMain(context)
            return true
        } else if (path.startsWith("/achievement")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openAchievements(context)
            return true
        } else if (path.startsWith("/article/create")) {
            val id = uri.getQueryParameter("id")
            val bbsUri = Uri.parse("${APP_SCHEME}bbs/article/create?id=" + (id ?: ""))
            return handleBbsUri(context, bbsUri)
        } else if (path.startsWith("/messagecenter")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val type = uri.getQueryParameter("type") ?: ""
            // Converts the link's type to the value passed to openMessage: "2" gives 1, "3" gives
            // 2, and anything else, including a missing type, gives 0.
            val msgType = when (type) {
                "2" -> 1
                "3" -> 2
                else -> 0
            }
            NavigationUtils.openMessage(context, msgType)
            return true
        } else if (path.startsWith("/im/chat")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val uniqueId = uri.getQueryParameter("uid") ?: ""
            AppRouter.getInstance().openImSession(context, uniqueId)
            return true
        } else if (path.startsWith("/devicemessage")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val sn = uri.getQueryParameter("sn") ?: ""
            NavigationUtils.openCarMessages(context, sn)
            return true
        } else if (path.startsWith("/cycling/statistics")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val sn = uri.getQueryParameter("sn") ?: ""
            // Starting an activity from a Context that may not be an Activity requires
            // FLAG_ACTIVITY_NEW_TASK. The settings intent below adds it as well.
            val intent = Intent(context, CyclingStatisticsActivity::class.java).apply {
                putExtra("sn", sn)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            return true
        } else if (path.startsWith("/device/manager")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val sn = uri.getQueryParameter("sn") ?: ""
            NavigationUtils.openCarManagerMain(context, sn)
            return true
        } else if (path.startsWith("/device/batterymanager")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            // blongsn and bmsid each become empty when absent, and bmsid is passed before blongsn.
            val blongsn = uri.getQueryParameter("blongsn") ?: ""
            val bmsid = uri.getQueryParameter("bmsid")
            NavigationUtils.openNormalBatteryManager(context, bmsid ?: "", blongsn, "")
            return true
        } else if (path.startsWith("/device/location")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val sn = uri.getQueryParameter("sn") ?: ""
            NavigationUtils.openCarLocation(context, sn)
            return true
        } else if (path.startsWith("/ranklist")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val sn = uri.getQueryParameter("sn") ?: ""
            NavigationUtils.openCyclingRanking(context, sn)
            return true
        } else if (path.startsWith("/smartservice")) {
            // Gated by isDomesticBuild rather than isOverseas, so it depends on a different flag
            // from the routes around it.
            if (!AppConfig.isDomesticBuild) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val sn = uri.getQueryParameter("sn") ?: ""
            NavigationUtils.openSmartService(context, sn)
            return true
        } else if (path.startsWith("/servicestore")) {
            val id = uri.getQueryParameter("id")
            // Only a missing id opens the default store list. Any present id, even an empty one,
            // goes through StringUtils.parseInt and opens that store's detail for picking.
            if (id == null) {
                NavigationUtils.openServiceStoreMainDefault(context)
            } else {
                NavigationUtils.openServiceStoreDetailForPick(
                    context, StringUtils.parseInt(id), "", false
                )
            }
            return true
        } else if (path.startsWith("/repair/online")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val sn = uri.getQueryParameter("sn") ?: ""
            // A RepairBean is prefilled only when sn is non-empty and CarManager returns a car for
            // it, copying the car's name and skuName. Otherwise null is passed on.
            var repair: RepairBean? = null
            if (sn.isNotEmpty()) {
                val carBean = CarManager.getInstance().getCarBySn(sn)
                if (carBean != null) {
                    repair = RepairBean().apply {
                        nickname = carBean.name
                        this.sn = sn
                        version = carBean.skuName
                    }
                }
            }
            NavigationUtils.openLineReportWithRepair(context, repair, "")
            return true
        } else if (path.startsWith("/niucare")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            NavigationUtils.openNiuCareMain(context)
            return true
        } else if (path.startsWith("/losereport")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            AppRouter.getInstance().openStolenReport(context, "")
            return true
        } else if (path.startsWith("/service/history")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            AppRouter.getInstance().openServeRecord(context)
            return true
        } else if (path.startsWith("/service/order")) {
            if (AppConfig.isOverseas) {
                return false
            }
            if (LoginGuard.needLogin(context)) {
                return false
            }
            val no = uri.getQueryParameter("no")
            AppRouter.getInstance().openRepairOrderDetail(context, no)
            return true
        } else if (path.startsWith("/scanqrcode")) {
            if (LoginGuard.needLogin(context)) {
                return false
            }
            // The scan is first offered to AppRouter with the top activity. The default scanner
            // opens only when there is no top activity or that handler returns false, and both
            // ways report true.
            val activity: Activity? = ActivityStack.getTopActivity()
            if (activity != null) {
                if (AppRouter.getInstance().handleScanQrCode(activity, false)) {
                    return true
                }
            }
            NavigationUtils.openScanQrCodeDefault(context)
            return true
        } else if (path.startsWith("/knowledge/list")) {
            if (AppConfig.isOverseas) {
                return false
            }
            AppRouter.getInstance().openTutorial(context)
            return true
        } else if (path.startsWith("/tutorial")) {
            if (AppConfig.isOverseas) {
                return false
            }
            AppRouter.getInstance().openTutorial(context)
            return true
        } else if (path.startsWith("/onlineservice")) {
            // Customer service needs an Activity, so the route returns false when the activity
            // stack has no top activity.
            val activity: Activity = ActivityStack.getTopActivity() ?: return false
            AppRouter.getInstance().openCustomerService(activity)
            return true
        } else if (path.startsWith("/appsettings")) {
            val intent = Intent(context, SettingsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            return true
        } else if (path.startsWith("/niulicence")) {
            NavigationUtils.openUserAgreement(context) // 用户协议
            return true
        } else if (path.startsWith("/privacylicence")) {
            if (AppConfig.isOverseas) {
                return false
            }
            NavigationUtils.openUserAgreementPage(context) // 隐私协议
            return true
        } else if (path.startsWith("/appabout")) {
            // The About intent comes from NavigationUtils.createIntentForClass rather than being
            // built here with an explicit flag.
            val intent = NavigationUtils.createIntentForClass(context, AboutActivity::class.java)
            context.startActivity(intent)
            return true
        }
        return false
    }

}
