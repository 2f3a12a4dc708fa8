/*
 * Wraps the app's after-sales HTTP endpoints (theft reports, self-test and knowledge base, repair
 * orders, tutorials, beta activities and transfers) as one stateless singleton. Each method builds
 * a URL, either from the current app API base plus a versioned path or through buildSrvUrl, fills
 * a parameter map, and picks a parser that matches the response shape. It then hands all of these
 * to HttpManager with the caller's callback. Token, user id, vehicle sn and coordinates are read
 * from their stores on every call, so each request uses whatever those stores hold at that moment.
 * checkTheftStatus reuses getTheftRecordList and turns its list into a yes/no answer.
 */
package com.vallaren.cloud.manager

import android.util.ArrayMap
import com.vallaren.cloud.bean.BetaActivityBean
import com.vallaren.cloud.modules.losereport.bean.LoseBatteryLocationBean
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.modules.losereport.bean.LoseReportCancelReasonBean
import com.vallaren.cloud.modules.losereport.bean.LoseReportListBean
import com.vallaren.cloud.modules.losereport.bean.TheftReportDetailBean
import com.vallaren.cloud.modules.maintenance.bean.RePortRepairBean
import com.vallaren.cloud.modules.maintenance.bean.RepairServiceOrderDetailBean
import com.vallaren.cloud.modules.transfer.bean.TransferBean
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeQuestionBean
import com.vallaren.cloud.modules.tutorial.bean.TechingVideoDetailBean
import com.vallaren.cloud.bean.TechingVideoListBean
import com.vallaren.cloud.modules.tutorial.bean.TreeDirectoryBean
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.parser.FieldParser
import com.vallaren.cloud.utils.http.parser.ListParser
import com.vallaren.cloud.utils.http.parser.ListParser2
import com.vallaren.cloud.utils.http.parser.ObjectParser
import com.vallaren.cloud.utils.http.parser.RawParser
import com.vallaren.cloud.webapi.UrlApiConstant

object ServiceApiManager {


    /**
     * Sends type as a query value on an uncached GET and parses the response into a list of
     * LoseReportListBean.
     */
    fun getTheftItemsList(type: String, requestDataCallback: RequestCallback<List<LoseReportListBean>>) {
        val map = ArrayMap<String, Any>()
        map["type"] = type
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/theft/items_list")
        HttpManager.getInstance().getNoCacheResult(url, map, ListParser(LoseReportListBean::class.java), requestDataCallback)
    }

    /**
     * Posts the caller's map as form fields unchanged, unlike the v5 theft calls that send JSON.
     * The single report in the response is parsed into a LoseReportBean.
     */
    fun submitTheftReport(map: HashMap<String, String>, callback: RequestCallback<LoseReportBean>?) {
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/theft/record")
        HttpManager.getInstance().postFormWithResult(url, map, ObjectParser(LoseReportBean::class.java), callback)
    }

    fun deleteTheftRecord(id: String, requestCallBack: RequestCallback<String>) {
        val map = ArrayMap<String, Any>()
        map["id"] = id
        // The id goes in a JSON body rather than as form fields, so the server has to accept JSON
        // on this route.
        HttpManager.getInstance()
            .postJsonMap(
                UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/theft/record_delete"),
                map,
                ObjectParser(String::class.java),
                requestCallBack
            )
    }

    /**
     * 盗车报告：取消
     */
    fun cancelTheftReport(reportId: String, reasonId: String, callback: RequestCallback<String>?) {
        // The same set_record route could serve other actions, so the fixed type "cancel" is what
        // makes this call a cancellation.
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/theft/set_record")
        val map = HashMap<String, Any>()
        map["id"] = reportId
        map["reason_id"] = reasonId
        map["type"] = "cancel"
        // RawParser passes the response through without mapping it to a bean.
        HttpManager.getInstance().postJsonMap(url, map, RawParser.INSTANCE, callback)
    }

    /**
     * 盗车报告：上传照片.
     */
    fun uploadTheftPictures(reportId: String, pictureLists: List<String>, requestCallback: RequestCallback<List<String>>?) {
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/theft/post_file")
        val map: MutableMap<String, String> = HashMap()
        map["id"] = reportId
        // Only the report id is sent as a form field, and each entry of pictureLists goes to
        // postMoreFile as a file to upload. The reply is parsed as a list of strings.
        HttpManager.getInstance().postMoreFile(url, map, pictureLists, ListParser(String::class.java), requestCallback)
    }

    /**
     * 盗车报告：锁车. lock/unlock
     */
    fun setTheftLock(reportId: String, lock: Boolean, callback: RequestCallback<String>) {
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/theft/lock")
        val map: MutableMap<String, String> = HashMap()
        map["id"] = reportId
        // true sends "lock" and false sends "unlock". No other value is possible.
        map["type"] = if (lock) ("lock") else "unlock"
        HttpManager.getInstance().postFormWithResult(url, map, RawParser.INSTANCE, callback)
    }

    /**
     * 盗车报告定位信息
     */
    fun getTheftLocation(reportId: String, callback: RequestCallback<LoseBatteryLocationBean>?) {
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/theft/location")
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = reportId
        // Uses the uncached GET variant with the report id, and the reply is parsed into a single
        // LoseBatteryLocationBean.
        HttpManager.getInstance().getNoCacheResult(url, map, ObjectParser(LoseBatteryLocationBean::class.java), callback)
    }

    /**
     * 盗车报告：详情
     */
    fun getTheftReportDetail(reportId: String, callback: RequestCallback<TheftReportDetailBean>?) {
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/theft/record/detail")
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = reportId
        HttpManager.getInstance().getNoCacheResult(url, map, ObjectParser(TheftReportDetailBean::class.java), callback)
    }

    /**
     * 盗车报告：取消原因
     */
    fun getTheftCancelReasons(callback: RequestCallback<LoseReportCancelReasonBean>?) {
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/theft/cancel_reasons")
        // Takes no parameter map, unlike the getNoCacheResult calls, so nothing but the URL
        // identifies the request.
        HttpManager.getInstance().getWithResult(url, ObjectParser(LoseReportCancelReasonBean::class.java), callback)
    }

    /**
     * 盗车报告：已上报列表
     */
    fun getTheftRecordList(callback: RequestCallback<List<LoseReportBean>>) {
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/theft/record/list")
        // Also serves as the data source for checkTheftStatus, which scans this same list.
        HttpManager.getInstance().getWithResult(url, ListParser(LoseReportBean::class.java), callback)
    }

    fun checkTheftStatus(sn: String, callback: RequestCallback<Boolean>) {
        // TheftStatusCallback converts the list result into a Boolean for this sn before the
        // caller's callback runs.
        getTheftRecordList(TheftStatusCallback(callback, sn))
    }

    /**
     * 推送引导消息
     */
    fun pushGuideMessage() {
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/guide/push_msg")
        // The callback is null, so the response and any failure are ignored by the caller.
        HttpManager.getInstance().getWithResult(url, RawParser.INSTANCE, null)
    }

    /**
     * 自动检测
     */
    fun getSelfTestByTag(map: MutableMap<String, Any>, requestCallBack: RequestCallback<List<TreeDirectoryBean>>?) {
        // Adds to the caller's map instead of a copy, so the caller sees the added sn afterwards,
        // and any sn the caller had already set is overwritten.
        val sn = CarShareStore.getInstance().sn
        map["sn"] = sn
        // buildSrvUrl is used here and for the knowledge and repair calls, so these requests do
        // not go to currentAppApiBaseUrl.
        val url = UrlApiConstant.buildSrvUrl("app/selftest/bytag")
        HttpManager.getInstance().getNoCacheResult(url, map, ListParser(TreeDirectoryBean::class.java), requestCallBack)
    }

    /**
     * 问题分类
     */
    fun getCategoryTree(pid: Int, requestCallBack: RequestCallback<List<TreeDirectoryBean>>?) {
        val url = UrlApiConstant.buildSrvUrl("support/kncate/catetree")
        val map: MutableMap<String, Any> = HashMap()
        // pid is put into the map as an Int, not converted to a string.
        map["pid"] = pid
        HttpManager.getInstance().getNoCacheResult(url, map, ListParser(TreeDirectoryBean::class.java), requestCallBack)
    }

    /**
     * 常见问题
     */
    fun getKnowledgeList(requestCallBack: RequestCallback<List<KnowledgeCommonProblemBean>>?) {
        val url = UrlApiConstant.buildSrvUrl("support/knowledge/list")
        val map: MutableMap<String, Any> = HashMap()
        // The ordering key is fixed at "pv" and callers cannot change it.
        map["order"] = "pv"
        HttpManager.getInstance().getNoCacheResult(
            url, map, ListParser(
                KnowledgeCommonProblemBean::class
                    .java
            ), requestCallBack
        )
    }

    /**
     * 知识库问题详情
     */
    fun getKnowledgeDetail(id: Int, requestCallBack: RequestCallback<KnowledgeQuestionBean>?) {
        val url = UrlApiConstant.buildSrvUrl("support/knowledge/detail")
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = id
        // Marks the request as coming from the app and attaches the current session uid as userid.
        map["from"] = "APP"
        val userId = UserSessionStore.getInstance().uid
        map["userid"] = userId
        HttpManager.getInstance().getNoCacheResult(url, map, ObjectParser(KnowledgeQuestionBean::class.java), requestCallBack)
    }

    /**
     * 获取 服务 列表
     */
    fun getMyRepairOrders(map: MutableMap<String, String>, requestCallBack: RequestCallback<RePortRepairBean>?) {
        val url = UrlApiConstant.buildSrvUrl("app/serve/listmine")
        val token = UserSessionStore.getInstance().token
        // Writes the session token into the caller's own map, replacing any token already there.
        map["token"] = token
        HttpManager.getInstance().postFormWithResult(url, map, ObjectParser(RePortRepairBean::class.java), requestCallBack)
    }

    /**
     * 服务接受
     */
    fun acceptService(serviceNo: String, requestCallBack: RequestCallback<RepairServiceOrderDetailBean>?) {
        val url = UrlApiConstant.buildSrvUrl("app/serve/accept")
        val token = UserSessionStore.getInstance().token
        val map: MutableMap<String, String> = HashMap()
        map["token"] = token
        map["no"] = serviceNo
        // The service number goes under the key "no", and the token comes from the session at call
        // time.
        HttpManager.getInstance().postFormWithResult(url, map, ObjectParser(RepairServiceOrderDetailBean::class.java), requestCallBack)
    }


    /**
     * 通过服务id，查询保修记录详情
     */
    fun getServiceRecordDetail(serviceNo: String, requestCallBack: RequestCallback<RepairServiceOrderDetailBean>?) {
        val url = UrlApiConstant.buildSrvUrl("v2/api/serve/record/detail")
        val map = HashMap<String, Any>()
        // latLng must have at least two elements. Index 0 is sent as lat and index 1 as lng, so a
        // value of [31.2, 121.5] gives lat "31.2" and lng "121.5".
        val latLng = LocationStore.getInstance().latLng
        // Prepending "" turns the number into its string form before it is put into the map.
        map["lng"] = "" + latLng[1]
        map["lat"] = "" + latLng[0]
        map["no"] = serviceNo
        val token = UserSessionStore.getInstance().token
        map["token"] = token
        HttpManager.getInstance()
            .getNoCacheResult(
                url,
                map,
                ObjectParser(RepairServiceOrderDetailBean::class.java),
                requestCallBack
            )
    }

    /**
     * 积分页面地址
     */
    fun getPointsWindowUrl(callback: RequestCallback<String>?) {
        // FieldParser takes only the windowUrl field from the response as a String. The rest of
        // the payload is not passed to the callback.
        HttpManager.getInstance().getWithResult(
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/points/index"),
            FieldParser("windowUrl", String::class.java), callback
        )
    }

    /**
     * 新手教程 列表
     */
    fun getTutorialVideoList(requestCallback: RequestCallback<List<TechingVideoListBean>>?) {
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/newbie_tutorial")
        val map: HashMap<String, Any> = HashMap()
        // Sends an empty map, and parses the list with ListParser2 instead of ListParser.
        HttpManager.getInstance().getNoCacheResult(
            url,
            map,
            ListParser2(TechingVideoListBean::class.java),
            requestCallback
        )
    }


    /**
     * 移除更新消息点
     */
    fun removeRedPoint() {
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/badge/remove_red_point")
        val map = HashMap<String, Any>()
        val userId = UserSessionStore.getInstance().uid
        map["user_id"] = userId
        // Nothing is returned to the caller, and the request carries only the session uid as
        // user_id in a JSON body.
        HttpManager.getInstance().postJsonMap(url, map, RawParser.INSTANCE, null)
    }

    /**
     * 新手教程详情
     */
    fun getTutorialVideoDetail(id: String, requestCallback: RequestCallback<TechingVideoDetailBean>?) {
        // Uses the same path as getTutorialVideoList, and only the added id parameter and the
        // single-object parser tell the detail request apart from the list.
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/newbie_tutorial")
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = id
        HttpManager.getInstance().getNoCacheResult(url, map, ObjectParser(TechingVideoDetailBean::class.java), requestCallback)
    }

    /**
     * 获取测试中心
     */
    fun getBetaActivityList(callback: RequestCallback<List<BetaActivityBean>>) {
        val map = HashMap<String, Any>()
        // Sends an empty map on the uncached GET, and the reply is parsed into a list of
        // BetaActivityBean.
        HttpManager.getInstance().getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/beta/list"), map,
            ListParser(BetaActivityBean::class.java), callback)
    }

    /**
     * 获取转服详情
     */
    fun getTransferItem(no: String, callBack: RequestCallback<TransferBean>?) {
        // This path has no version prefix, and the token and transfer number are posted as form
        // fields.
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "transfer/item")
        val map: MutableMap<String, String> = HashMap()
        val token = UserSessionStore.getInstance().token
        map["token"] = token
        map["no"] = no
        HttpManager.getInstance().postFormWithResult(url, map, ObjectParser(TransferBean::class.java), callBack)
    }


    /**
     * 获取转服列表
     */
    fun getTransferList(callBack: RequestCallback<List<TransferBean>>?) {
        val url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "transfer/lists")
        val map: MutableMap<String, String> = HashMap()
        val token = UserSessionStore.getInstance().token
        map["token"] = token
        // Sends only the token, and parses the list with ListParser2 rather than ListParser.
        HttpManager.getInstance().postFormWithResult(url, map, ListParser2(TransferBean::class.java), callBack)
    }

}
