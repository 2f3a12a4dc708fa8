/*
 * Builds analytics events for screens, clicks, dialogs and device actions and passes them to
 * StatisticUploader. Each report method fills a small map of named values, usually including a
 * readable desc entry. It then calls trackClick, trackEvent or trackOpen, which turn the map into
 * one JSON string with JsonUtils2 and hand it to sendEvent with an event type, a page path and an
 * action name. recordCarOpen and recordNiuBBSVisit also keep per-car and per-user counters in
 * AppDataStore storage, so daily and monthly milestones go out once per period even across app
 * restarts. The setup methods give the uploader its satellite report URL and user id and pass
 * context-level setup on to StatisticHelper.
 */
package com.vallaren.cloud.statistic

import android.content.Context
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.achievement.bean.LeaveMessageBean
import com.vallaren.cloud.statistic.bean.CarOpenEvent
import com.vallaren.cloud.statistic.bean.NiuBBSEvent
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.utils.storage.KeyValueStorage
import app.common.LanguageManager

/**
 * The single instance keeps no counters in memory. Its only mutable field is the language-switch
 * flag, and the open and visit counters are read from AppDataStore storage and written back there
 * on each call.
 */
object StatisticReporter {

    /** The name most callers reach the reporter by. */
    @JvmField
    val instance: StatisticReporter = this

    /**
     * Every report leaves through this method, because trackClick, trackEvent and trackOpen all
     * end here with an eventType of click, event or open. The user agent is read from HttpManager
     * on each call rather than cached, so a changed agent applies from the next event. param is
     * the JSON text built from the event's field map.
     */
    private fun sendEvent(eventType: String, eventPath: String, action: String, param: String) {
        StatisticUploader.upload(
            eventType,
            eventPath,
            action,
            param,
            HttpManager.getInstance().userAgent
        )
    }

    /**
     * Sends a page-view event on every qualifying call, a UV event at most once per day for each
     * car, and a monthly event on the fifth open counted in a month. The counters live in a
     * CarOpenEvent stored under the key CarOpen followed by sn, so sn must name the car the same
     * way on every call.
     */
    fun recordCarOpen(context: Context, sn: String, carType: String?, isAero: Boolean) {
        // Returns before any event is sent or any storage is written, so experience-mode sessions
        // leave the stored counters of real cars untouched.
        if (UserSessionStore.getInstance().isExperienceMode()) {
            return
        }
        // The empty check runs before the trim below. A type made only of spaces therefore passes
        // here, and when isAero is false it is trimmed and sent as an empty car type.
        if (carType.isNullOrEmpty()) { //车型不能为空
            return
        }
        // carType is smart-cast to a non-null String here, because isNullOrEmpty returned false on
        // the line above.
        var tempCarType: String = carType
        // Only non-Aero types are shortened. Aero types are sent exactly as the caller gave them,
        // including any leading or trailing spaces.
        if (!isAero) {
            // Removes every character whose code is at or below the space character, so tabs and
            // line breaks at either end go as well as spaces.
            tempCarType = tempCarType.trim { it <= ' ' }
            // Splits on runs of whitespace, so a trimmed type like A  B  C (with double spaces)
            // gives three parts.
            val arr: List<String> = tempCarType.split("\\s+".toRegex())
            // Only types of three or more words are rebuilt, as the first two words joined by one
            // space: A  B  C becomes A B. A two-word type such as A  B keeps its inner double
            // space, because it is never rebuilt.
            if (arr.size > 2) {
                tempCarType = arr[0] + " " + arr[1]
            }
        }

        // This page-view event is sent on every call that passes the two checks above, before and
        // regardless of the stored counters.
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = "车辆打开次数"
        hashMap["carType"] = tempCarType
        // Uses the shortened type, and the UV and monthly events below reuse it, so all three
        // events group under the same car type.
        trackEvent("CarState/Main",  "CarOpenPV", hashMap)

        // 用户级的统计数据需要保存在本地，下次启动时重新加载
        var shouldSave = false
        // One timestamp is used for every comparison below. The first-open check further down
        // relies on a newly created record's startRecordTime being exactly this value.
        val currentTimeMillis = System.currentTimeMillis()
        // Gets null both when nothing is stored and when the stored JSON could not be parsed. In
        // either case a fresh record is started and saved.
        var carOpenEvent = getCarOpenEvent(context, sn)
        if (carOpenEvent == null) {
            // A new record is stamped with the current time as its start. That equality is what
            // sends it into the first-open branch further down, setting countOfMonth to 1.
            carOpenEvent = CarOpenEvent()

            carOpenEvent.sn = sn
            shouldSave = true
            carOpenEvent.startRecordTime = currentTimeMillis
        }
        // Daily gate. reportTimeOfDay holds the time of the last UV event for this car, so the UV
        // goes out when that field is 0 or when DateUtils.isSameDay says the last one was on
        // another day. Example: a UV sent this morning blocks later calls today, and the first
        // call tomorrow sends it again.
        if (carOpenEvent.reportTimeOfDay == 0L
            || !DateUtils.isSameDay(carOpenEvent.reportTimeOfDay, currentTimeMillis)
        ) {
            // 当天没有打开过的车辆
            carOpenEvent.reportTimeOfDay = currentTimeMillis
            // A separate map gives the UV event its own desc. It still carries the same shortened
            // carType as the page-view event.
            val hashMap_uv = hashMapOf<String, Any?>()
            hashMap_uv["desc"] = "当天该车打开过一次"
            hashMap_uv["carType"] = tempCarType
            trackEvent("CarState/Main", "CarOpenUV", hashMap_uv)
            shouldSave = true
        }

        // A start time of 0, or one equal to now (the newly created case), means this call is
        // treated as the record's first open and goes to the reset branch at the end instead of
        // counting.
        if (carOpenEvent.startRecordTime != 0L
            && carOpenEvent.startRecordTime != currentTimeMillis
        ) {
            // 不是第一次打开车界面
            if (DateUtils.isSameMonth(carOpenEvent.startRecordTime, currentTimeMillis)) {
                // 在同一个月内
                if (!carOpenEvent.reportedOfMonth) {
                    // Counts every open in the month, including several on the same day. Example:
                    // after a first open sets the count to 1, the next three opens raise it to 2,
                    // 3 and 4, and each is saved. The fifth open brings it to 5 and sends the
                    // monthly event.
                    carOpenEvent.countOfMonth++
                    if (carOpenEvent.countOfMonth >= 5) {
                        // Only the call that makes the count exactly 5 sends the event and sets
                        // reportedOfMonth. From then on the enclosing check stops counting until
                        // DateUtils.isSameMonth sees a new month.
                        if (carOpenEvent.countOfMonth == 5) {
                            carOpenEvent.reportedOfMonth = true
                            val hashMap_month = HashMap<String, Any?>()
                            hashMap_month["desc"] = "本月打开该车辆次数超过5次"
                            hashMap_month["carType"] = tempCarType
                            trackEvent("CarState/Main", "CarStateOpenedMoreThan5InAMonth", hashMap_month)
                            shouldSave = true
                        }
                    } else {
                        // Counts below 5 are saved so the next load continues from them. Without
                        // this write the increment would be lost.
                        shouldSave = true
                    }
                }
            } else {
                // 开启了新月份的第一次打开操作，把月份的计数都清空重置
                carOpenEvent.startRecordTime = currentTimeMillis
                // A new month restarts the window at this open, which counts as 1, not 0. So four
                // more opens in that month reach the threshold of 5.
                carOpenEvent.countOfMonth = 1
                carOpenEvent.reportedOfMonth = false
                shouldSave = true
            }
        } else {
            // 第一次打开
            carOpenEvent.startRecordTime = currentTimeMillis
            // The same reset as for a new month. Both a brand-new record and a stored one with no
            // start time begin counting here at 1.
            carOpenEvent.countOfMonth = 1
            carOpenEvent.reportedOfMonth = false
            shouldSave = true
        }
        // Storage is written only when a field changed. A repeat open on a day whose UV was
        // already sent, in a month whose event was already reported, changes nothing and skips the
        // write.
        if (shouldSave) {
            saveCarOpenEvent(context, carOpenEvent)
        }
    }

    /**
     * Reads the record for one car from AppDataStore storage under CarOpen followed by sn. A
     * missing key comes back as the default empty string, so both missing and empty values give
     * null. A value CarOpenEvent.fromJson cannot read is removed and also gives null, so the
     * caller builds a new record and writes it under the same key.
     */
    private fun getCarOpenEvent(context: Context, sn: String): CarOpenEvent? {
        val keyValueStorage: KeyValueStorage = AppDataStore.getStorage()
        val stringData =  keyValueStorage.getString("CarOpen$sn", "")
        if (TextUtils.isEmpty(stringData)) {
            return null
        }
        val jsonObject: CarOpenEvent? = CarOpenEvent.fromJson(stringData)
        if (jsonObject == null) {
            // Drops the entry that fromJson rejected. recordCarOpen then starts a fresh record and
            // saves it to this key on the same call.
            keyValueStorage.remove("CarOpen$sn")
        }
        return jsonObject
    }

    /**
     * The key must match the one getCarOpenEvent reads: CarOpen followed by the record's own sn
     * field. So the sn stored in the record decides where it is written.
     */
    private fun saveCarOpenEvent(context: Context, carOpenEvent: CarOpenEvent) {
        val keyValueStorage: KeyValueStorage = AppDataStore.getStorage()
        keyValueStorage.putString("CarOpen" + carOpenEvent.sn, carOpenEvent.toJsonString())
    }

    /**
     * Sends a visit event on every call and a daily event at most once per day, for logged-in and
     * logged-out users alike. The monthly milestone is tracked only for logged-in users, and a
     * visit counts toward it only when more than 4 hours have passed since the last counted visit.
     * The record is stored under NiuBBS followed by the uid.
     */
    fun recordNiuBBSVisit(context: Context) {
        // The uid is read once and used for the login flag, the storage key and the record's uid
        // field, so all three agree within one call.
        val uid: String = UserSessionStore.getInstance().getUid()
        // Login is inferred from the uid being non-empty, not from isLoggedIn. The flag is sent as
        // the text true or false.
        val isLogin = !TextUtils.isEmpty(uid)
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = "鹿友访问次数"
        hashMap["isLogin"] = isLogin.toString()
        hashMap["communityVer"] = "3" //社区版本
        trackEvent("NiuBBS", "NYVisit", hashMap)
        // 用户级的统计数据需要保存在本地，下次启动时重新加载
        var shouldSave = false
        val currentTimeMillis = System.currentTimeMillis()
        // Loaded by the current uid, so each user keeps a separate record of daily and monthly
        // counts.
        var niuBBSEvent: NiuBBSEvent? = getNiuBBSEvent(context, uid)
        if (niuBBSEvent == null) {
            // Unlike recordCarOpen, creating a record here does not mark it for saving. It is
            // written only if the daily or monthly branch below sets shouldSave.
            niuBBSEvent = NiuBBSEvent()

            niuBBSEvent.uid = uid
            niuBBSEvent.startRecordTime = currentTimeMillis
        }
        // Fills an empty uid on a stored record with the current one. saveNiuBBSEvent builds its
        // key from the record's uid, so this keeps the write under the same key the record was
        // read from.
        if (TextUtils.isEmpty(niuBBSEvent.uid)) {
            niuBBSEvent.uid = uid
        }
        // Same daily gate as for car opens. The daily event goes out when reportTimeOfDay is 0 or
        // falls on another day than now according to DateUtils.isSameDay.
        if (niuBBSEvent.reportTimeOfDay == 0L
            || !DateUtils.isSameDay(niuBBSEvent.reportTimeOfDay, currentTimeMillis)
        ) {
            // 当天没有打开过社区
            niuBBSEvent.reportTimeOfDay = currentTimeMillis
            // The daily event carries the login flag, so logged-in and logged-out daily visitors
            // can be told apart.
            val hashMap_day = HashMap<String, Any?>()
            hashMap_day["desc"] = "单日访问用户数"
            hashMap_day["isLogin"] = isLogin.toString()
            hashMap_day["communityVer"] = "3" //社区版本
            trackEvent("NiuBBS", "NYUserVisitOnce", hashMap_day)
            shouldSave = true
        }
        // The whole monthly block is skipped for logged-out users, so their records change only
        // through the daily branch above.
        if (isLogin) {
            // Zero or equal to now means a first visit: either a record created in this call or a
            // stored one without a start time. That case goes to the reset at the end.
            if (niuBBSEvent.startRecordTime != 0L
                && niuBBSEvent.startRecordTime != currentTimeMillis
            ) {
                // 不是第一次访问社区
                if (DateUtils.isSameMonth(niuBBSEvent.startRecordTime, currentTimeMillis)) {
                    // 在同一个月内
                    if (!niuBBSEvent.reportedOfMonth) {
                        // 4 * 60 * 60 * 1000 is 14,400,000 ms, which fits in Int before it is
                        // subtracted from the Long time, so a visit must come more than 4 hours
                        // after lastVisitTime. Example: a visit counted at 09:00, then a visit at
                        // 12:00 is not counted and lastVisitTime stays at 09:00. A visit at 13:01
                        // is counted and becomes the new reference.
                        if (currentTimeMillis - 4 * 60 * 60 * 1000 > niuBBSEvent.lastVisitTime) {
                            // 超过4小时才算一次访问
                            niuBBSEvent.lastVisitTime = currentTimeMillis
                            // lastVisitTime moves only on counted visits, so the 4-hour gap is
                            // always measured from the last visit that counted, not from the last
                            // call.
                            niuBBSEvent.countOfMonth++
                        }
                        // The first visit sets the count to 1, so three more visits spaced over 4
                        // hours apart reach 4 within the month.
                        if (niuBBSEvent.countOfMonth >= 4) {
                            // Only the visit that makes the count exactly 4 sends the monthly
                            // event. reportedOfMonth then stops all counting until the month
                            // changes.
                            if (niuBBSEvent.countOfMonth == 4) {
                                niuBBSEvent.reportedOfMonth = true
                                val hashMap_month = HashMap<String, Any?>()
                                hashMap_month["desc"] = "单月访问4次以上用户数"
                                hashMap_month["communityVer"] = "3" //社区版本
                                trackEvent("NiuBBS", "NYUserVisitRepeatedly", hashMap_month)
                                shouldSave = true
                            }
                        } else {
                            // Counts below 4 are saved on every such call, even when this visit
                            // came too soon to be counted.
                            shouldSave = true
                        }
                    }
                } else {
                    // 开启了新月份的第一次打开操作，把月份的计数都清空重置
                    niuBBSEvent.startRecordTime = currentTimeMillis
                    // A new month restarts both the 4-hour window and the count at this visit, so
                    // the next visit counts only if it comes more than 4 hours later.
                    niuBBSEvent.lastVisitTime = currentTimeMillis
                    niuBBSEvent.countOfMonth = 1
                    niuBBSEvent.reportedOfMonth = false
                    shouldSave = true
                }
            } else {
                // 第一次打开
                niuBBSEvent.startRecordTime = currentTimeMillis
                // The first visit sets lastVisitTime as well, so a second visit within 4 hours
                // leaves the count at 1.
                niuBBSEvent.lastVisitTime = currentTimeMillis
                niuBBSEvent.countOfMonth = 1
                niuBBSEvent.reportedOfMonth = false
                shouldSave = true
            }
        }
        // Skipped only when neither the daily nor the monthly branch changed anything, for example
        // on a same-day visit after the monthly event was sent.
        if (shouldSave) {
            saveNiuBBSEvent(context, niuBBSEvent)
        }
    }

    /**
     * Reads the record for one user under NiuBBS followed by uid. A missing or empty value gives
     * null. Unparseable JSON is removed and also gives null, so the caller starts a new record.
     */
    private fun getNiuBBSEvent(context: Context, uid: String): NiuBBSEvent? {
        val stringData =  AppDataStore.getStorage().getString("NiuBBS$uid", "")
        if (TextUtils.isEmpty(stringData)) {
            return null
        }
        val jsonObject: NiuBBSEvent? = NiuBBSEvent.fromJson(stringData)
        if (jsonObject == null) {
            // Clears the entry fromJson rejected, so the next read starts clean even if this call
            // ends without saving.
            AppDataStore.getStorage().remove("NiuBBS$uid")
        }
        return jsonObject
    }

    private fun saveNiuBBSEvent(context: Context, niuBBSEvent: NiuBBSEvent) {
        val keyValueStorage: KeyValueStorage = AppDataStore.getStorage()
        // Writes under NiuBBS followed by the record's own uid field. That is why
        // recordNiuBBSVisit fills an empty uid before it can reach here.
        keyValueStorage.putString("NiuBBS" + niuBBSEvent.uid, niuBBSEvent.toJsonString())
    }

    /**
     * Sends the sku under the LoseReport path. ArrayMap, HashMap and LinkedHashMap are
     * interchangeable in these methods, because the track helpers accept any Map.
     */
    fun reportLoseVehicleType(sku: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "失窃上报-统计车辆类型"
        hashMap["sku"] = sku
        trackEvent("LoseReport", "uploadLostInfo", hashMap)
    }
    /**
     * Each argument becomes its own field. The numeric settings are converted to strings, so a
     * launchMode of 2 is sent as the text 2.
     */
    fun reportLaunchSettings(
        bleSensingType: String,
        launchMode: Short,
        autoPowerOffTime: Int,
        sn: String
    ) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "启动模式设置"
        hashMap["bleSensingType"] = bleSensingType
        // Short.toString gives the plain decimal form, so negative values keep their minus sign.
        hashMap["launchMode"] = launchMode.toString()
        hashMap["autoPowerOffTime"] = autoPowerOffTime.toString()
        hashMap["sn"] = sn
        trackEvent("CarLaunchSettings", "config", hashMap)
    }

    /**
     * type is passed through unchanged as value, together with the car's sn.
     */
    fun reportBleSensingType(
        type: String,
        sn: String
    ) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "蓝牙距离感应-解锁方式"
        hashMap["value"] = type
        hashMap["sn"] = sn
        trackEvent("LordaZoSensing", "bleSensingType", hashMap)
    }

    /**
     * Sets up the satellite uploader first and only then StatisticHelper, and the forced flag
     * means initSatellite runs on every launch even when a configuration already exists.
     */
    fun reportAppLaunch(context: Context) {
        reportSatelliteStat(true)
        StatisticHelper.initStat(context)
    }

    /**
     * With forced false, the method does nothing once StatisticUploader already has a non-empty
     * satellite config, so repeated calls cost little. With forced true it always calls
     * initSatellite again.
     */
    fun reportSatelliteStat(forced: Boolean = false) {
        // 非强制时，已经初始化过则不再重复初始化
        if (!forced && StatisticUploader.getSatelliteConfig().isNotEmpty()) {
            return
        }
        // Logged-out users are reported under the fixed id nologin, the same placeholder
        // onUserLogin gives the uploader on logout.
        val uid = if (UserSessionStore.getInstance().isLoggedIn()) UserSessionStore.getInstance().getUid() else "nologin"
        // The alpha-environment setting chooses between two fixed report URLs, so alpha builds
        // report to a separate endpoint.
        val reportUrl = if (AppSettingsStore.isAlphaEnvironment()) "https://satellite-alpha.example/sat.gif" else "https://satellite.example/sat.gif"
        // The app random id and HttpManager's common params are read once here and passed to
        // initSatellite with the uid and URL.
        StatisticUploader.initSatellite(uid, AppSettingsStore.getAppRandomId(), reportUrl, HttpManager.getInstance().getCommonParams())
    }

    /**
     * isLogin selects the id the uploader receives: the real uid when true and the placeholder
     * nologin when false.
     */
    fun onUserLogin(context: Context, uid: String, isLogin: Boolean) {
        if (isLogin) {
            StatisticUploader.setUserId(uid)
            StatisticHelper.setUserId(context, uid)
        } else {
            StatisticUploader.setUserId("nologin")
            StatisticHelper.setUserId(context, uid)
        }
    }

    fun reportRegisterFail(isByPhone: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "用户注册成功"
        hashMap["type"] = if (isByPhone) "phone" else "email"
        trackEventDesc("Register/SetPwd", "registerFail", "用户注册失败")
    }

    /**
     * type records the registration channel, phone when isByPhone is true and email otherwise.
     */
    fun reportRegisterSuccess(isByPhone: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "用户注册成功"
        hashMap["type"] = if (isByPhone) "phone" else "email"
        trackEvent("Register/SetPwd", "registerSuccess", hashMap)
    }

    /**
     * Uses the Login/Register path rather than Register/SetPwd, so this success page is counted
     * apart from reportRegisterSuccess.
     */
    fun reportRegisterSuccessPage(context: Context) {
        trackEventDesc("Login/Register", "UserRegisterSuccess", "用户注册成功")
    }

    fun reportRegisterPageOpen() {
        trackOpenDesc("Register", "", "\u6253\u5f00\u6ce8\u518c\u9875")
    }

    fun reportOnlineServiceOpen(context: Context) {
        trackOpenDesc("OnlineService", "", "\u6253\u5f00\u5728\u7ebf\u5ba2\u670d")
    }

    /**
     * time is sent as a decimal string under duration, next to the manual's url. LinkedHashMap
     * keeps desc, duration and url in insertion order when iterated.
     */
    fun reportManualRead(time: Long, url: String) {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["desc"] = "阅读车辆说明书"
        hashMap["duration"] = time.toString()
        hashMap["url"] = url
        trackEvent("VehicleManual", "read", hashMap)
    }

    /**
     * This click carries only sn, with no desc entry, unlike most CarState/Main clicks.
     */
    fun reportOnlineServiceClick(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = sn
        trackClick("CarState/Main",  "onlineServiceClick", hashMap)
    }

    /**
     * A desc-only click. trackClickDesc wraps the text into a map whose only entry is desc, and
     * the methods down to reportPushSettingClick follow the same pattern.
     */
    fun reportNiuYouClick() {
        trackClickDesc(  "Main",  "niuYouClick", "点击鹿友")
    }

    fun reportSettingClick() {
        trackClickDesc(  "Mine",  "settingClick", "点击设置")
    }

    fun reportGoClick() {
        trackClickDesc(  "Main",  "goClick", "点击GO")
    }

    fun reportMineClick() {
        trackClickDesc(  "Main",  "mineClick", "点击我的")
    }

    /**
     * version is sent as the caller gives it. The same About path with another action name is used
     * by reportCheckNewVersion.
     */
    fun reportPraiseApp(version: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "关于-给小鹿好评"
        hashMap["version"] = version
        trackClick(  "About",  "praiseApp", hashMap)
    }

    fun reportCheckNewVersion(version: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "关于-检查新版本"
        hashMap["version"] = version
        trackClick(  "About",  "checkNewVersion", hashMap)
    }

    fun reportLanguageClick() {
        trackClickDesc(  "Setting",  "languageClick", "点击语言")
    }

    fun reportLanguageSaveClick() {
        trackClickDesc(  "Setting/LanguageSetting",  "saveClick", "点击保存")
    }

    fun reportClearCache() {
        trackClickDesc(  "Setting",  "clearCacheClick", "点击清除缓存")
    }

    fun reportResetPwdClick() {
        trackClickDesc(  "Setting",  "resetPwdClick", "点击修改密码")
    }

    fun reportLogout() {
        trackEventDesc(  "Setting",  "logout", "退出登录")
    }

    fun reportPushSettingClick() {
        trackClickDesc(  "Setting",  "pushSettingClick", "点击推送设置")
    }

    /**
     * userid is read from UserSessionStore while the event is built, so it reflects the session at
     * that moment. The same holds for the other PassBy methods.
     */
    fun reportAuthOpen() {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "擦肩-权限打开"
        hashMap["userid"] = UserSessionStore.getInstance().getUid()
        trackEvent("PassBy", "authOpen", hashMap)
    }

    fun reportAuthClose() {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "擦肩-权限关闭"
        hashMap["userid"] = UserSessionStore.getInstance().getUid()
        trackEvent("PassBy", "authClose", hashMap)
    }

    fun reportAuthLater() {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "擦肩-权限卡片点击暂不开启"
        hashMap["userid"] = UserSessionStore.getInstance().getUid()
        trackEvent("PassBy", "authLater", hashMap)
    }

    fun reportHelmetClick() {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "擦肩-点击头盔"
        hashMap["userid"] = UserSessionStore.getInstance().getUid()
        // The only PassBy report sent as a click. The other four in this group are events.
        trackClick("PassBy", "clickHelmet", hashMap)
    }

    fun reportCardAuthOpen() {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "擦肩-权限卡片点击授权"
        hashMap["userid"] = UserSessionStore.getInstance().getUid()
        trackEvent("PassBy", "cardAuthOpen", hashMap)
    }

    fun reportUserAgreementClick() {
        trackClickDesc(  "About",  "clickUserAgreement", "关于-点击用户协议")
    }

    fun reportPrivacyClick() {
        trackClickDesc(  "About",  "clickPrivacyPolicy", "关于-点击隐私政策")
    }

    fun reportUserPrivacyClick() {
        trackClickDesc(  "About",  "clickUserPrivacyPolicy", "关于-点击用户隐私协议")
    }

    /**
     * All three values are strings, and duration is passed as given rather than converted.
     */
    fun reportTeachVideoDetails(videoid: String, videoname: String, duration: String) {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["desc"] = "查看教学视频"
        hashMap["videoid"] = videoid
        hashMap["videoname"] = videoname
        hashMap["duration"] = duration
        trackEvent("TeachVideo", "details", hashMap)
    }

    fun reportShareChannelClick(type: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "点击分享渠道"
        hashMap["type"] = type
        trackClick(  "Achievement",  "ClickShareChannel", hashMap)
    }

    /**
     * Sent as an open event, so it counts as a view of Achievement/Detail with the achievement's
     * id and name attached.
     */
    fun reportAchievementDetail(id: String, name: String) {
        val hashMap = hashMapOf<String, Any?>()
        hashMap["desc"] = "成就-详情"
        hashMap["id"] = id
        hashMap["name"] = name
        trackOpen("Achievement/Detail", "", hashMap)
    }

    fun reportLeaveMessages(list: List<LeaveMessageBean>) {
        val hashMap = hashMapOf<String, Any?>()
        hashMap["desc"] = "用户留言"
        // The list itself goes into the map, so the resulting JSON depends on how JsonUtils2
        // serializes LeaveMessageBean entries.
        hashMap["msgList"] = list
        trackEvent("Achievement", "SendLeaveMsg", hashMap)
    }

    fun reportAchievementMain() {
        val hashMap = hashMapOf<String, Any?>()
        hashMap["desc"] = "成就-主页"
        trackOpen("Achievement/Main", "", hashMap)
    }

    fun reportLeaveMsgClick(id: String, name: String) {
        val hashMap = hashMapOf<String, Any?>()
        hashMap["desc"] = "点击留言"
        hashMap["id"] = id
        hashMap["name"] = name
        trackClick("Achievement",  "ClickLeaveMsg", hashMap)
    }

    fun reportAchievementShare(name: String) {
        val hashMap = hashMapOf<String, Any?>()
        hashMap["desc"] = "成就详情-分享"
        hashMap["name"] = name
        trackEvent("Achievement/Detail", "Share", hashMap)
    }

    fun reportAchievementShareClick(id: String, name: String) {
        val hashMap = hashMapOf<String, Any?>()
        hashMap["desc"] = "点击分享成就"
        hashMap["id"] = id
        hashMap["name"] = name
        trackClick("Achievement",  "ClickShare", hashMap)
    }

    /**
     * duration stays an Int in the map, unlike reportLaunchSettings and reportManualRead, which
     * convert their numbers to strings first.
     */
    fun reportVideoDuration(duration: Int, badgeId: String, name: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "视频播放时长"
        hashMap["duration"] = duration
        hashMap["id"] = badgeId
        hashMap["name"] = name
        trackEvent("Achievement", "VideoDuration", hashMap)
    }

    /**
     * LinkedHashMap keeps desc, sku and sn in insertion order when iterated.
     */
    fun reportDeviceOffline(sku: String, sn: String) {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["desc"] = "车辆离线"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackEvent("CarState/Main", "deviceOffLine", hashMap)
    }

    fun reportAddressClick() {
        trackClickDesc(  "CarState/CarLocation",  "addressClick", "点击地点")
    }

    fun reportStoreDialogShow() {
        trackEventDesc(  "CarState/CarLocation",  "storeDialogShow", "体验及售后网点弹窗展示")
    }

    /**
     * The switch state is sent as 1 for open and 0 for closed.
     */
    fun reportStoreSwitch(open: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "体验及售后网点开关"
        hashMap["open"] = if (open) "1" else "0"
        trackEvent("CarState/CarLocation", "changeStoreState", hashMap)
    }

    /**
     * problem and solution are sent as the caller gives them, under the SelfCheck path.
     */
    fun reportSolutionOfProblem(problem: String, solution: String) {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["desc"] = "查看问题解决办法"
        hashMap["problem"] = problem
        hashMap["solution"] = solution
        trackEvent("SelfCheck", "solutionOfProblem", hashMap)
    }

    fun reportAdShowFail() {
        trackEventDesc(  "Welcome",  "adShowFail", "开屏页广告展示失败")
    }

    fun reportSplashOpened() {
        trackOpenDesc(  "Welcome", "", "开屏页被打开")
    }

    /**
     * aid links this click to the ad shown. The skip click and show-success events carry the same
     * key.
     */
    fun reportSplashAdClick(aId: String) {
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = "开屏页广告被点击"
        hashMap["aid"] = aId
        trackClick(  "Welcome",  "adClick", hashMap)
    }

    fun reportSplashSkipClick(aId: String) {
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = "开屏页跳过被点击"
        hashMap["aid"] = aId
        trackClick(  "Welcome",  "skipClick", hashMap)
    }

    fun reportSplashAdShowSuccess(aId: String) {
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = "开屏页广告展示成功"
        hashMap["aid"] = aId
        trackEvent(  "Welcome",  "adShowSuccess", hashMap)
    }

    /**
     * Records both sides: the clicked user's id and the current user's id from UserSessionStore.
     */
    fun reportRecommendUserClick(targetUserId: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["targetUserId"] = targetUserId
        hashMap["userId"] = UserSessionStore.getInstance().getUid()
        trackClick(  "NiuBBS/recommend",  "user", hashMap)
    }

    /**
     * id stays an Int in the map, next to the topic name.
     */
    fun reportTopicClick(id: Int, name: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        hashMap["name"] = name
        trackClick(  "NiuBBS/recommend",  "topic", hashMap)
    }

    fun reportBannerClick(id: Int, url: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        hashMap["url"] = url
        trackClick(  "NiuBBS/recommend",  "banner", hashMap)
    }

    /**
     * sn comes from CarShareStore at call time rather than from the caller, and the location click
     * below reads it the same way.
     */
    fun reportNiuStateMapClick() {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = CarShareStore.getInstance().getSn()
        trackClick(  "CarState/Main",  "niuStateMapClick", hashMap)
    }

    fun reportNiuStateLocationClick() {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = CarShareStore.getInstance().getSn()
        trackClick(  "CarState/Main",  "niuStateLocationClick", hashMap)
    }

    /**
     * Sends an empty field map, so the event carries only its path and action name.
     */
    fun reportScanClick() {
        trackClick(  "NiuBBS/main",  "scan", ArrayMap<String, Any?>())
    }

    fun reportSearchClick() {
        trackClick(  "NiuBBS/main",  "search", ArrayMap<String, Any?>())
    }

    /**
     * main picks the page path, Main when true and About otherwise. The action name and desc are
     * the same for both.
     */
    fun reportAppUpdate(main: Boolean) {
        trackClickDesc(  if (main) "Main" else "About",  "update", "app更新弹窗-更新")
    }

    fun reportAppUpdateCancel(main: Boolean) {
        trackClickDesc(  if (main) "Main" else "About",  "cancelUpdate", "app更新弹窗-取消更新")
    }

    fun reportAeroTrackShare(id: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "骑行历史详情页-分享"
        hashMap["id"] = id
        trackClick(  "AeroRidingTrackDetail",  "share", hashMap)
    }

    fun reportGoTrackShare(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "GO骑行轨迹详情分享"
        hashMap["sn"] = sn
        trackClick(  "GoRidingTrackDetail",  "share", hashMap)
    }

    fun reportActivityCreate() {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["userId"] = UserSessionStore.getInstance().getUid()
        trackClick(  "NiuBBS/activity",  "create", hashMap)
    }

    fun reportGroupCreate() {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["userId"] = UserSessionStore.getInstance().getUid()
        trackClick(  "NiuBBS/group",  "create", hashMap)
    }

    fun reportMessageBox() {
        trackClick(  "NiuBBS/main",  "messageBox", ArrayMap<String, Any?>())
    }

    fun reportMoreClick() {
        trackClick(  "NiuBBS/main",  "more", ArrayMap<String, Any?>())
    }

    fun reportMainTabClick(id: Int, name: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        hashMap["name"] = name
        trackClick(  "NiuBBS/main",  "tab", hashMap)
    }

    fun reportDraftList() {
        trackClick(  "NiuBBS/darft",  "list", ArrayMap<String, Any?>())
    }

    /**
     * id, articletype and operate stay numeric in the map.
     */
    fun reportDraftOperate(id: Long, articleType: Int, operate: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        hashMap["articletype"] = articleType
        hashMap["operate"] = operate
        trackClick(  "NiuBBS/darft",  "operate", hashMap)
    }

    /**
     * eventName is chosen by the caller, so one method covers several article actions under
     * NiuBBS/article.
     */
    fun reportArticleEvent(eventName: String, id: Int, articleType: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        hashMap["articletype"] = articleType
        trackClick(  "NiuBBS/article",  eventName, hashMap)
    }

    /**
     * Like reportArticleEvent but sent as an event rather than a click, with an added duration.
     */
    fun reportArticleEventWithDuration(eventName: String, duration: Int, id: Int, articleType: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["duration"] = duration
        hashMap["id"] = id
        hashMap["articletype"] = articleType
        trackEvent(  "NiuBBS/article",  eventName, hashMap)
    }

    fun reportDraft(id: Long, draftType: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        hashMap["articletype"] = draftType
        trackClick(  "NiuBBS/article",  "darft", hashMap)
    }

    fun reportArticleCreate(articleType: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["articletype"] = articleType
        trackClick(  "NiuBBS/article",  "create", hashMap)
    }

    /**
     * result is 1 on success and 2 on failure, the same coding used by the group and topic share
     * results and by setManager and signUpReview.
     */
    fun reportArticleShareResult(objId: Int, objType: Int, result: Boolean, sharePlatform: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = objId
        hashMap["articletype"] = objType
        hashMap["result"] = if (result) "1" else "2"
        hashMap["platform"] = sharePlatform
        trackClick(  "NiuBBS/social",  "shareResult", hashMap)
    }

    fun reportSocialEvent(eventName: String, id: Int, articleType: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        hashMap["articletype"] = articleType
        trackClick(  "NiuBBS/social",  eventName, hashMap)
    }

    /**
     * Same as reportSocialEvent without the article type, for actions identified by id alone.
     */
    fun reportSocialEventSimple(eventName: String, id: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        trackClick(  "NiuBBS/social",  eventName, hashMap)
    }

    /**
     * Returns without sending when either value is empty. Both ids are strings here, unlike the
     * Int ids of the NiuBBS methods.
     */
    fun reportArticleShare(articleId: String, articleType: String) {
        if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(articleType)) {
            return
        }
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = "点击文章分享"
        hashMap["articleid"] = articleId
        hashMap["articletype"] = articleType
        trackClick(  "Article",  "ClickShare", hashMap)
    }

    fun reportGroupEvent(eventName: String, groupId: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["userId"] = UserSessionStore.getInstance().getUid()
        hashMap["groupId"] = groupId
        trackClick(  "NiuBBS/group",  eventName, hashMap)
    }

    /**
     * type is 1 when setting the manager succeeded and 2 when it failed.
     */
    fun reportGroupSetManager(targetUserId: String, groupId: Int, success: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["targetUserId"] = targetUserId
        hashMap["groupId"] = groupId
        hashMap["type"] = if (success) "1" else "2"
        trackClick(  "NiuBBS/group",  "setManager", hashMap)
    }

    fun reportGroupShareResult(groupId: Int, success: Boolean, platform: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["userId"] = UserSessionStore.getInstance().getUid()
        hashMap["groupId"] = groupId
        hashMap["result"] = if (success) "1" else "2"
        hashMap["platform"] = platform
        trackClick(  "NiuBBS/group",  "shareResult", hashMap)
    }

    fun reportSignUp(activityId: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["userId"] = UserSessionStore.getInstance().getUid()
        hashMap["activityId"] = activityId
        trackClick(  "NiuBBS/activity",  "signUp", hashMap)
    }

    /**
     * Records the reviewer from UserSessionStore, the reviewed user, and a result of 1 or 2.
     */
    fun reportSignUpReview(targetUserId: String, activityId: Int, success: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["targetUserId"] = targetUserId
        hashMap["userId"] = UserSessionStore.getInstance().getUid()
        hashMap["activityId"] = activityId
        hashMap["result"] = if (success) "1" else "2"
        trackClick(  "NiuBBS/activity",  "signUpReview", hashMap)
    }

    /**
     * eventName is chosen by the caller, and content is sent together with the topic id.
     */
    fun reportTopicEvent(eventName: String, id: Int, content: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        hashMap["content"] = content
        trackClick(  "NiuBBS/topic",  eventName, hashMap)
    }

    fun reportTopicShareResult(id: Int, content: String, success: Boolean, platform: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        hashMap["content"] = content
        hashMap["result"] = if (success) "1" else "2"
        hashMap["platform"] = platform
        trackClick(  "NiuBBS/topic",  "shareResult", hashMap)
    }

    /**
     * tabName is sent as an event, not a click, under NiuBBS/search.
     */
    fun reportSearchTab(tabName: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["tabName"] = tabName
        trackEvent(  "NiuBBS/search",  "switchTab", hashMap)
    }

    /**
     * The keyword is attached to a caller-chosen action name, so several search actions share this
     * method.
     */
    fun reportSearchEvent(eventName: String, keyword: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["keyword"] = keyword
        trackEvent(  "NiuBBS/search",  eventName, hashMap)
    }

    fun reportSearchGroup(id: Int, name: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        hashMap["name"] = name
        trackEvent(  "NiuBBS/search",  "group", hashMap)
    }

    /**
     * duration stays an Int. Its unit is whatever the caller measured.
     */
    fun reportDuration(duration: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["duration"] = duration
        trackEvent(  "NiuBBS",  "duration", hashMap)
    }

    fun reportUserEvent(eventName: String, targetUserId: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["targetUserId"] = targetUserId
        hashMap["userId"] = UserSessionStore.getInstance().getUid()
        trackClick(  "NiuBBS/user",  eventName, hashMap)
    }

    /**
     * reason is free text from the caller, unlike reportArticle, which picks its reason from
     * string resources.
     */
    fun reportUserReport(targetUserId: String, reason: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["targetUserId"] = targetUserId
        hashMap["userId"] = UserSessionStore.getInstance().getUid()
        hashMap["reason"] = reason
        trackClick(  "NiuBBS/user",  "report", hashMap)
    }

    fun reportUserShare() {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["userId"] = UserSessionStore.getInstance().getUid()
        trackClick(  "NiuBBS/user",  "share", hashMap)
    }

    /**
     * Categories 1 to 4 each select a string resource as the reason. Any other category leaves the
     * reason empty and still sends the event. The text is resolved through context, so it follows
     * the app's current resources.
     */
    fun reportArticle(context: Context, id: Int, articleType: Int, category: Int) {
        var reason = ""
        if (category == 1) {
            reason = context.getString(R.string.E_368_C_24)
        } else if (category == 2) {
            reason = context.getString(R.string.E_369_C_24)
        } else if (category == 3) {
            reason = context.getString(R.string.E_370_C_24)
        } else if (category == 4) {
            reason = context.getString(R.string.E_371_C_24)
        }
        val hashMap = ArrayMap<String, Any?>()
        hashMap["id"] = id
        hashMap["articletype"] = articleType
        hashMap["reason"] = reason
        trackClick(  "NiuBBS/social",  "report", hashMap)
    }

    /**
     * startBy is sent as a decimal string. reportRideStop does the same with stopBy.
     */
    fun reportRideStart(sn: String, startBy: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "开始骑行"
        hashMap["sn"] = sn
        hashMap["startBy"] = startBy.toString()
        trackClick(  "LinkRiding/track",  "start", hashMap)
    }

    fun reportRideStop(sn: String, stopBy: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "结束骑行"
        hashMap["sn"] = sn
        hashMap["stopBy"] = stopBy.toString()
        trackClick(  "LinkRiding/track",  "stop", hashMap)
    }

    /**
     * value is 2 for local navigation and 1 otherwise.
     */
    fun reportNaviMode(isLocal: Boolean, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "骑行导航-导航方式”"
        hashMap["value"] = if (isLocal) "2" else "1"
        hashMap["sn"] = sn
        trackEvent("Go", "navi", hashMap)
    }

    fun reportBleNaviDisconnect(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "骑行导航-蓝牙投屏导航，蓝牙连接断开"
        hashMap["sn"] = sn
        trackEvent("Go", "bleNaviDisconnect", hashMap)
    }

    fun reportBleNaviReconnect(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "骑行导航-蓝牙投屏导航，蓝牙重连成功"
        hashMap["sn"] = sn
        trackEvent("Go", "bleNaviReconnect", hashMap)
    }

    fun reportNicknameClick() {
        trackClickDesc("UserInfo", "nickNameClick", "个人信息页-点击昵称")
    }

    fun reportAvatarClick() {
        trackClickDesc("UserInfo", "updateAvatarClick", "个人信息页-点击更新头像")
    }

    fun reportRealNameClick() {
        trackClickDesc("UserInfo", "realNameClick", "个人信息页-点击真实姓名")
    }

    /**
     * hasPhoneNum is 1 when a number is already set and 0 otherwise. reportEmailClick codes
     * hasEmail the same way.
     */
    fun reportPhoneClick(hasPhoneNumber: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "个人信息页-手机号码被点击"
        hashMap["hasPhoneNum"] = if (hasPhoneNumber) "1" else "0"
        trackClick("UserInfo", "phoneClick", hashMap)
    }

    fun reportEmailClick(hasEmail: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "个人信息页-邮箱被点击"
        hashMap["hasEmail"] = if (hasEmail) "1" else "0"
        trackClick("UserInfo", "emailClick", hashMap)
    }

    fun reportEmailAddSuccess() {
        trackEventDesc("VerifyCode", "addEmailSuccess", "验证码验证页-添加邮箱成功")
    }

    fun reportEmailChangeSuccess() {
        trackEventDesc("VerifyCode", "changeEmailSuccess", "验证码验证页-修改邮箱成功")
    }

    fun reportPhoneAddSuccess() {
        trackEventDesc("VerifyCode", "addPhoneSuccess", "验证码验证页-添加手机号码成功")
    }

    fun reportPhoneChangeSuccess() {
        trackEventDesc("VerifyCode", "changePhoneSuccess", "验证码验证页-修改手机号码成功")
    }

    fun reportToMessage() {
        trackEventDesc("Mine", "toMessage", "进入收件箱")
    }

    fun reportToOnlineService() {
        trackEventDesc("Mine", "toOnlineService", "进入在线客服")
    }

    fun reportToRepairOnline() {
        trackEventDesc("Mine", "toRepairOnline", "进入在线报修")
    }

    fun reportToBatteryCover() {
        trackEventDesc("Mine", "toBatteryCover", "进入电池延保")
    }

    /**
     * A click from CarState/Main, unlike reportDeviceManagerEntry, which sends an event from Mine
     * to the same page.
     */
    fun reportToDeviceManager(sku: String, sn: String) {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["desc"] = "首页-进入设备管理页"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "carStateToDeviceManager", hashMap)
    }

    fun reportToGarage() {
        trackEventDesc("CarState/Main", "toGarage", "首页-进入车库")
    }

    fun reportToUserZone() {
        trackEventDesc("Mine", "toUserZone", "进入个人主页")
    }

    fun reportToScanQr() {
        trackEventDesc("Mine", "toScanQrCode", "进入扫码页")
    }

    fun reportToNiuCover() {
        trackEventDesc("Mine", "toNiuCover", "进入鹿友保")
    }

    fun reportToTutorial() {
        trackEventDesc("Mine", "toTutorial", "进入使用指南")
    }

    /** True while the app relaunches its screens after a language switch. */
    var isLanguageSwitching = false

    /**
     * The language is read from LanguageManager when the event is built, so it reports the
     * language in effect at that moment.
     */
    fun reportLanguage() {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "app语言"
        hashMap["language"] = LanguageManager.getCurrentLanguage()
        trackEvent("AppState", "language", hashMap)
    }

    fun reportMallClick() {
        trackClickDesc("Main", "mallClick", "点击商城")
    }

    fun reportToTrackDetail() {
        trackEventDesc("CarTrackList", "toTrackDetail", "历史轨迹列表-进入轨迹详情")
    }

    fun reportToCyclingRecord(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击骑行统计"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "cyclingRecordClick", hashMap)
    }

    fun reportTrackHistoryClick() {
        trackClickDesc("CyclingRecord", "historyTrackClick", "骑行统计页-点击进入历史轨迹")
    }

    fun reportAuthStoreClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击授权店"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "authStoreClick", hashMap)
    }

    fun reportDeviceLocationClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击设备位置"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "deviceLocationClick", hashMap)
    }

    fun reportNiuCareHome(context: Context) {
        trackOpenDesc("NiuCare/Main", "", "AcmeCare首页")
    }

    fun reportTirePressureClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击胎压计"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "tirePressureClick", hashMap)
    }

    fun reportDeviceMessageEntry(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "进入设备消息页"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "toDeviceMessage", hashMap)
    }

    /**
     * Also carries productType, which the CarState/Main click to the same page does not.
     */
    fun reportDeviceManagerEntry(sku: String, productType: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "进入设备管理页"
        hashMap["productType"] = productType
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackEvent("Mine", "toDeviceManager", hashMap)
    }

    fun reportBatteryDetailClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击电池信息"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "batteryDetailClick", hashMap)
    }

    fun reportBatteryLose() {
        trackClickDesc("LoseReport", "batteryLoseClick", "失窃上报-点击电池失窃")
    }

    fun reportCarLose() {
        trackClickDesc("LoseReport", "carLoseClick", "失窃上报-点击车辆失窃")
    }

    fun reportCarStateClick() {
        trackClickDesc("Main", "carStateClick", "点击车况")
    }

    fun reportUpdateDeviceName() {
        trackEventDesc("UpdateDeviceName", "updateDeviceName", "修改设备名字")
    }

    fun reportBindManagerClick() {
        trackClickDesc(  "DeviceManager",  "bindManagerClick", "点击绑定管理")
    }

    fun reportEditCardClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击编辑卡片"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "editCardClick", hashMap)
    }

    fun reportQrCodeClick() {
        trackClickDesc(  "DeviceManager",  "qrCodeClick", "点击二维码")
    }

    fun reportUnbindClick() {
        trackClickDesc(  "DeviceManager",  "unbindClick", "点击解绑")
    }

    fun reportUnbindChoose() {
        trackEventDesc(  "DeviceManager",  "unbindDialogChooseUnbind", "解绑弹窗选择解绑")
    }

    fun reportOtaUpdateClick(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "OTA升级弹窗-立即升级"
        hashMap["sn"] = sn
        trackClick("OTAUpdateDialogBoxAlert", "Update", hashMap)
    }

    fun reportOtaUpdateButton() {
        trackClickDesc(  "DeviceManager",  "otaUpdateClick", "点击ota升级")
    }

    fun reportOtaCancelUpdate(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "OTA升级弹窗-取消升级"
        hashMap["sn"] = sn
        trackClick("OTAUpdateDialogBoxAlert", "cancelUpdate", hashMap)
    }

    /**
     * The GPS switch state is sent as 1 for on and 0 for off.
     */
    fun reportGpsState(isOpen: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "修改gps定位开关状态"
        hashMap["isOpen"] = if (isOpen) "1" else "0"
        trackEvent("DeviceManager", "gpsState", hashMap)
    }

    /**
     * reason stays an Int code, next to the version strings.
     */
    fun reportOtaFail(sn: String, deviceType: String, curVer: String, softVer: String, reason: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = sn
        hashMap["deviceType"] = deviceType
        hashMap["curVer"] = curVer
        hashMap["softVer"] = softVer
        hashMap["reason"] = reason
        trackEvent("Ota/ble", "fail", hashMap)
    }

    /**
     * Same fields as reportOtaFail, with the duration in place of the reason.
     */
    fun reportOtaSuccess(sn: String, deviceType: String, curVer: String, softVer: String, duration: Int) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = sn
        hashMap["deviceType"] = deviceType
        hashMap["curVer"] = curVer
        hashMap["softVer"] = softVer
        hashMap["duration"] = duration
        trackEvent("Ota/ble", "success", hashMap)
    }

    fun reportOtaDialogOpen(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "OTA升级弹窗弹出"
        hashMap["sn"] = sn
        trackEvent("OTAUpdateDialogBoxAlert", "Open", hashMap)
    }

    fun reportBatteryCoverClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击电池延保"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "batteryCoverClick", hashMap)
    }

    fun reportBatteryLineTips() {
        trackClickDesc("BatteryInfo", "batteryLineTipsClick", "电池信息页-点击电池曲线说明")
    }

    fun reportNiuCoverClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击鹿友保"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "niuCoverClick", hashMap)
    }

    fun reportGuideClick(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = sn
        trackClick("CarState/Main", "guideClick", hashMap)
    }

    fun reportToErrorCode() {
        trackClickDesc("Mine", "errorCodeClick", "进入故障代码")
    }

    fun reportNiuCareClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击Acme Care"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "niuCareClick", hashMap)
    }

    fun reportRepairOnlineClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击在线报修"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "repairOnlineClick", hashMap)
    }

    fun reportSmartServiceClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击智能服务"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "smartServiceClick", hashMap)
    }

    fun reportFamilyClick(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = sn
        trackClick("CarState/Main", "familyClick", hashMap)
    }

    fun reportCarServiceRecordClick(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = sn
        trackClick("CarState/Main", "serviceRecordClick", hashMap)
    }

    fun reportWarrantyCardClick(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = sn
        trackClick("CarState/Main", "warrantyCardClick", hashMap)
    }

    fun reportCarLinkClick(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = sn
        trackClick("CarState/Main", "carLinkClick", hashMap)
    }

    fun reportCarLinkChildClick(sn: String, childName: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = sn
        trackClick("CarState/Main", "carLinkClickChild", hashMap)
    }

    /**
     * action is always 1 for the cushion. channel is 1 when the command went over BLE and 0
     * otherwise.
     */
    fun reportCushionSwitch(sku: String, sn: String, byBle: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-坐垫开/关"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        hashMap["action"] = "1"
        hashMap["channel"] = if (byBle) "1" else "0"
        trackClick("CarState/Main",  "cushionSwitch", hashMap)
    }

    /**
     * action is 1 for on and 0 for off, and channel uses the same 1 for BLE and 0 for other coding
     * as the cushion.
     */
    fun reportAlarmSoundSwitch(sku: String, sn: String, isOn: Boolean, byBle: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-报警音开/关"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        hashMap["action"] = if (isOn) "1" else "0"
        hashMap["channel"] = if (byBle) "1" else "0"
        trackClick("CarState/Main", "alarmSoundSwitch", hashMap)
    }

    /**
     * Fortification has no channel field, only action: 1 to arm and 0 to disarm.
     */
    fun reportFortificationSwitch(sku: String, sn: String, isFortification: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-设防/解防"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        hashMap["action"] = if (isFortification) "1" else "0"
        trackClick("CarState/Main", "fortificationSwitch", hashMap)
    }

    fun reportAccSwitch(sku: String, sn: String, isOpen: Boolean, byBle: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-开关电门"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        hashMap["action"] = if (isOpen) "1" else "0"
        hashMap["channel"] = if (byBle) "1" else "0"
        trackClick("CarState/Main", "accSwitch", hashMap)
    }

    fun reportHistoryTrackClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击历史轨迹"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "historyTrackClick", hashMap)
    }

    fun reportExperienceClick() {
        trackClickDesc("CarState/Main", "experienceClick", "首页-点击体验模式")
    }

    fun reportCityRankClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击城市骑行榜"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "cityRankClick", hashMap)
    }

    fun reportLoseReportClick(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["sn"] = sn
        trackClick("CarState/Main", "loseReportClick", hashMap)
    }

    /**
     * type 1 maps to the purchase survey label and any other value to the use survey label. The
     * caller's text is added to desc after a dash.
     */
    fun reportDialogPopup(type: String, sn: String, desc: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "车况首页弹窗弹出-$desc"
        hashMap["sn"] = sn
        hashMap["dialog_box_type"] = if ("1" == type) "purchase_survery" else "use_survery"
        trackEvent("DialogBoxAlert", "FillOut", hashMap)
    }

    fun reportDialogOpen(type: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "车况首页弹窗弹出"
        hashMap["sn"] = sn
        hashMap["dialog_box_type"] = if ("1" == type) "purchase_survery" else "use_survery"
        trackEvent("DialogBoxAlert", "Open", hashMap)
    }

    fun reportDialogNoRemind(type: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "车况首页弹窗弹出-不再提醒"
        hashMap["sn"] = sn
        hashMap["dialog_box_type"] = if ("1" == type) "purchase_survery" else "use_survery"
        trackEvent("DialogBoxAlert", "NoLongerRemind", hashMap)
    }

    /**
     * type is Update or Create depending on isUpdate. The reservation fail and entry methods code
     * it the same way.
     */
    fun reportNiuCareReservationSuccess(context: Context, isUpdate: Boolean) {
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = "AcmeCare预约成功"
        hashMap["type"] = if (isUpdate) "Update" else "Create"
        trackEvent("NiuCare/ReservationSuccess", "NiuCareReservationSuccess", hashMap)
    }

    fun reportNiuCareReservationFail(context: Context, isUpdate: Boolean) {
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = "AcmeCare预约失败"
        hashMap["type"] = if (isUpdate) "Update" else "Create"
        trackEvent("NiuCare/ReservationFail", "NiuCareReservationFail", hashMap)
    }

    fun reportToNiuCareReservation(context: Context, isUpdate: Boolean) {
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = "AcmeCare预约"
        hashMap["type"] = if (isUpdate) "Update" else "Create"
        trackEvent("NiuCare/Reservation", "NiuCareReservation", hashMap)
    }

    fun reportInviteShare(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "车辆管理页-分享添加家庭成员邀请码到微信"
        hashMap["sn"] = sn
        trackClick("CarManager/InviteDialog", "share", hashMap)
    }

    /**
     * isMaster and isFirst become 1 or 0, and deviceType is sent under the key sku.
     */
    fun reportBindSuccess(isMaster: Boolean, isFirst: Boolean, deviceType: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "绑定成功统计"
        hashMap["isMaster"] = if (isMaster) "1" else "0"
        hashMap["isFirst"] = if (isFirst) "1" else "0"
        hashMap["sku"] = deviceType
        trackEvent("InputBind", "bindSuccess", hashMap)
    }

    /**
     * 1 and 2 map to the first two labels, and any other value, unknown codes included, to the
     * third.
     */
    fun reportBindSettingUpdate(result: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "修改绑定设置"
        hashMap["result"] = if ("1" == result) "允许" else if ("2" == result) "验证" else "禁止"
        trackEvent("BindSetting", "updateBindSetting", hashMap)
    }

    fun reportBindFail(code: String, reason: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "绑定失败类型统计"
        hashMap["code"] = code
        hashMap["reason"] = reason
        trackEvent("InputBind", "bindFail", hashMap)
    }

    /**
     * The same fields as reportBindSuccess, but under ScanQrCodeBind, so scan-based binds are
     * counted apart from typed ones.
     */
    fun reportScanBindSuccess(isMaster: Boolean, isFirst: Boolean, deviceType: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "绑定成功统计"
        hashMap["isMaster"] = if (isMaster) "1" else "0"
        hashMap["isFirst"] = if (isFirst) "1" else "0"
        hashMap["sku"] = deviceType
        trackEvent("ScanQrCodeBind", "bindSuccess", hashMap)
    }

    fun reportScanBindFail(code: String, desc: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "绑定失败类型统计"
        hashMap["code"] = code
        // The caller's desc parameter is sent as reason. The desc field keeps the fixed label.
        hashMap["reason"] = desc
        trackEvent("ScanQrCodeBind", "bindFail", hashMap)
    }

    fun reportBindActiveSuccess(isMaster: Boolean, isFirst: Boolean, deviceType: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "绑定激活成功"
        hashMap["isMaster"] = if (isMaster) "1" else "0"
        hashMap["isFirst"] = if (isFirst) "1" else "0"
        hashMap["sku"] = deviceType
        trackEvent("BindActive", "bindActiveSuccess", hashMap)
    }

    fun reportBindActiveFail(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "绑定激活失败"
        hashMap["sn"] = sn
        trackEvent("BindActive", "bindActiveFail", hashMap)
    }

    fun reportSmartCheckClick(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击智能体检"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackClick("CarState/Main", "smartCheckClick", hashMap)
    }

    fun reportHandleBindRecord() {
        trackEventDesc("BindRecord", "handleBindRecord", "处理绑定记录")
    }

    fun reportBlackListClick() {
        trackClickDesc("BindRecord", "blackListClick", "点击禁止名单")
    }

    /**
     * 1 and 2 map to the first two labels, and any other value to the third.
     */
    fun reportBindRequestResult(result: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "处理绑定请求"
        hashMap["result"] = if ("1" == result) "同意绑定" else if ("2" == result)
            "拒绝绑定"
        else
            "拒绝并且把该用户加入到黑名单"
        trackEvent("BindDetail", "handleRequest", hashMap)
    }

    fun reportLoseHistoryShare(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "车辆失窃历史-分享车辆位置"
        hashMap["sn"] = sn
        trackClick("CarLoseReportHistory", "share", hashMap)
    }

    fun reportLoseHistoryClick() {
        trackClickDesc("LoseReport", "loseHistoryClick", "失窃上报-点击上报历史")
    }

    fun reportLoseReportMineClick() {
        trackClickDesc("Mine", "loseReportClick", "点击失窃上报")
    }

    fun reportLoseMainShare(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "车辆失窃主页-分享车辆位置"
        hashMap["sn"] = sn
        trackClick("CarLoseReportMain", "share", hashMap)
    }

    fun reportLoseSuccessShare(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "车辆失窃上报成功-分享车辆位置"
        hashMap["sn"] = sn
        trackClick("CarLoseReportSuccess", "share", hashMap)
    }

    fun reportCarLocationShare(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "车辆位置页-分享车辆位置"
        hashMap["sn"] = sn
        trackClick("CarLocation", "share", hashMap)
    }

    fun reportOtherServiceShare(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "服务记录-其他服务分享车辆位置"
        hashMap["sn"] = sn
        trackClick("ServiceRecord/OtherService", "share", hashMap)
    }

    fun reportServiceMessageShare(url: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "消息中心-服务分享"
        hashMap["url"] = url
        trackClick("Message/Service", "share", hashMap)
    }

    fun reportWarrantyNoStore(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "保修卡-暂无门店"
        hashMap["sn"] = sn
        trackClick("NiuService/warrantyCard", "noServiceStore", hashMap)
    }

    fun reportWarrantyCardShow(sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "保修卡页面"
        hashMap["sn"] = sn
        trackEvent("NiuService/warrantyCard", "show", hashMap)
    }

    /**
     * The caller's desc replaces the usual fixed description, and the scanned qrCode is sent with
     * it.
     */
    fun reportInvalidStoreQrCode(desc: String, qrCode: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = desc
        hashMap["qrCode"] = qrCode
        hashMap["sn"] = sn
        trackEvent("NiuService/serviceStore", "invalidQrCode", hashMap)
    }

    fun reportAdClick(title: String) {
        val hashMap = hashMapOf<String, Any?>()
        hashMap["desc"] = "我的-点击广告"
        hashMap["title"] = title
        trackClick("Mine", "adClick", hashMap)
    }

    fun reportAdClickMain(aid: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-点击广告"
        hashMap["aid"] = aid
        trackClick("CarState/Main", "adClick", hashMap)
    }

    /**
     * A null message or response is sent as an empty string, so both keys are always present.
     * httpCode is sent as a decimal string.
     */
    fun reportWebApiFail(url: String, httpCode: Int, message: String?, response: String?) {
        val hashMap = HashMap<String, Any?>()
        hashMap["url"] = url
        hashMap["httpCode"] = httpCode.toString()
        hashMap["message"] = message ?: ""
        hashMap["response"] = response ?: ""
        trackEvent("WebApiFail", "statistics", hashMap)
    }

    fun reportRefreshToken(api: String, success: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "“刷新token"
        hashMap["api"] = api
        hashMap["result"] = if (success) "1" else "0"
        trackEvent("ApiEvent", "refreshToken", hashMap)
    }

    fun reportUnbindStats(sku: String, sn: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "车辆解绑统计"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        trackEvent("DeviceManager", "doUnbind", hashMap)
    }

    /**
     * value is 1 on success and 2 on failure, and deviceId is sent under tireId. The unbind report
     * uses the same coding.
     */
    fun reportTireBind(sn: String, deviceId: String, success: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "胎压计绑定"
        hashMap["sn"] = sn
        hashMap["tireId"] = deviceId
        hashMap["value"] = if (success) "1" else "2"
        trackEvent("TireGaugeBind", "bind", hashMap)
    }

    fun reportTireUnbind(sn: String, deviceId: String, success: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "胎压计解绑"
        hashMap["sn"] = sn
        hashMap["tireId"] = deviceId
        hashMap["value"] = if (success) "1" else "2"
        trackEvent("TireGaugeManager", "unbind", hashMap)
    }

    /**
     * failMsg is added only when success is false, so a successful result carries no failMsg key.
     * result is 1 or 0 here, not the 1 or 2 used for share results.
     */
    fun reportAlarmSoundResult(
        sku: String,
        sn: String,
        isOn: Boolean,
        success: Boolean,
        byBle: Boolean,
        failMsg: String = "",
    ) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-报警音开/关结果"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        hashMap["action"] = if (isOn) "1" else "0"
        hashMap["result"] = if (success) "1" else "0"
        hashMap["channel"] = if (byBle) "1" else "0"
        if (!success) {
            hashMap["failMsg"] = failMsg
        }
        trackEvent("CarState/Main", "alarmSoundSwitchResult", hashMap)
    }

    /**
     * action is fixed at 1, as in reportCushionSwitch, and failMsg is added only on failure.
     */
    fun reportCushionSwitchResult(sku: String, sn: String, success: Boolean, byBle: Boolean, failMsg: String = "") {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-坐垫开/关结果"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        hashMap["action"] = "1"
        hashMap["result"] = if (success) "1" else "0"
        hashMap["channel"] = if (byBle) "1" else "0"
        if (!success) {
            hashMap["failMsg"] = failMsg
        }
        trackEvent("CarState/Main", "cushionSwitchResult", hashMap)
    }

    /**
     * Has no channel field, matching reportFortificationSwitch, and adds failMsg only on failure.
     */
    fun reportFortificationResult(sku: String, sn: String, isFortification: Boolean, success: Boolean, failMsg: String = "") {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-设防/解防结果"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        hashMap["action"] = if (isFortification) "1" else "0"
        hashMap["result"] = if (success) "1" else "0"
        if (!success) {
            hashMap["failMsg"] = failMsg
        }
        trackEvent("CarState/Main", "fortificationSwitchResult", hashMap)
    }

    /**
     * Adds failMsg only on failure. action, result and channel are each coded 1 or 0.
     */
    fun reportAccSwitchResult(sku: String, sn: String, isOpen: Boolean, success: Boolean, byBle: Boolean, failMsg: String = "") {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "首页-开关电门结果"
        hashMap["sku"] = sku
        hashMap["sn"] = sn
        hashMap["action"] = if (isOpen) "1" else "0"
        hashMap["result"] = if (success) "1" else "0"
        hashMap["channel"] = if (byBle) "1" else "0"
        if (!success) {
            hashMap["failMsg"] = failMsg
        }
        trackEvent("CarState/Main", "accSwitchResult", hashMap)
    }

    fun reportStoryClick(storyId: String, storyName: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["story_id"] = storyId
        hashMap["story_name"] = storyName
        trackClick("CarState/Main", "storyClick", hashMap)
    }

    /**
     * dialog_box_type is the fixed value 4 in all five StoryDialog methods. action is 1 for like
     * and 0 for unlike.
     */
    fun reportStoryLike(storyId: String, like: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "点赞"
        hashMap["story_id"] = storyId
        hashMap["dialog_box_type"] = "4"
        hashMap["action"] = if (like) "1" else "0"
        trackEvent("StoryDialog", "Like", hashMap)
    }

    fun reportStoryDialogOpen(storyId: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "展现"
        hashMap["story_id"] = storyId
        hashMap["dialog_box_type"] = "4"
        trackEvent("StoryDialog", "Open", hashMap)
    }

    fun reportStoryDialogClose(storyId: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "关闭"
        hashMap["story_id"] = storyId
        hashMap["dialog_box_type"] = "4"
        trackEvent("StoryDialog", "Close", hashMap)
    }

    fun reportStoryShare(storyId: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "分享"
        hashMap["story_id"] = storyId
        hashMap["dialog_box_type"] = "4"
        trackEvent("StoryDialog", "Share", hashMap)
    }

    fun reportStoryShareResult(storyId: String, success: Boolean) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "分享结果"
        hashMap["story_id"] = storyId
        hashMap["dialog_box_type"] = "4"
        hashMap["result"] = if (success) "1" else "0"
        trackEvent("StoryDialog", "ShareResult", hashMap)
    }

    /**
     * brandName is added only when it is neither null nor empty, because TextUtils.isEmpty counts
     * null as empty. Otherwise the key is left out entirely.
     */
    fun reportWidgetAdd(widgetSize: String, brandName: String? = "") {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["widgetSize"] = widgetSize
        if (!TextUtils.isEmpty(brandName)) {
            hashMap["brandName"] = brandName
        }
        trackEvent("widget", "add", hashMap)
    }

    fun reportWidgetRemove(widgetSize: String, brandName: String? = "") {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["widgetSize"] = widgetSize
        if (!TextUtils.isEmpty(brandName)) {
            hashMap["brandName"] = brandName
        }
        trackEvent("widget", "remove", hashMap)
    }

    /**
     * sn and trackId go into the map as given, null included. How a null is written then depends
     * on JsonUtils2.
     */
    fun reportTrackShare(sn: String? = "", trackId: String? = "") {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = "轨迹分享"
        hashMap["sn"] = sn
        hashMap["trackId"] = trackId
        trackClick("track/detail", "share", hashMap)
    }

    fun reportBlogPublishSuccess(articleId: String) {
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = "骑记-发布成功"
        hashMap["articleid"] = articleId
        trackEvent("RideBlog/BlogPreview", "BlogPublishSuccess", hashMap)
    }

    /**
     * desc and type both follow isFavor: favor for a like, cancel for an undo.
     */
    fun reportBlogFavor(articleId: String, isFavor: Boolean) {
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = if (isFavor) "个人中心-骑记-点赞" else "个人中心-骑记-取消点赞"
        hashMap["articleid"] = articleId
        hashMap["type"] = if (isFavor) "favor" else "cancel"
        trackEvent("RideBlog/BlogScan", "BlogFavor", hashMap)
    }

    /**
     * The same fields as reportBlogFavor, but under UserHomePage, so favors made on a user's page
     * are counted apart.
     */
    fun reportUserHomeBlogFavor(articleId: String, isFavor: Boolean) {
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = if (isFavor) "个人中心-骑记-点赞" else "个人中心-骑记-取消点赞"
        hashMap["articleid"] = articleId
        hashMap["type"] = if (isFavor) "favor" else "cancel"
        trackEvent("UserHomePage", "BlogFavor", hashMap)
    }

    /**
     * Sent as an open event, so each call counts as a view of the blog page with its article id.
     */
    fun reportBlogScan(articleId: String) {
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = "骑记-浏览"
        hashMap["articleid"] = articleId
        trackOpen("RideBlog/BlogScan", "", hashMap)
    }

    fun reportBlogPreview() {
        trackOpenDesc("RideBlog/BlogPreview", "", "骑记-预览页面PV")
    }

    fun reportUploadErrorClick() {
        trackClickDesc("CarState/CarMessage", "uploadErrorClick", "点击上报错误消息")
    }

    fun reportErrorClick() {
        trackClickDesc("CarState/CarMessage", "reportErrorClick", "点击报错")
    }

    fun reportChoseDeviceClick() {
        trackClickDesc("CarState/CarMessage", "choseDeviceClick", "点击选择设备")
    }

    fun reportServiceRecordClick() {
        trackClickDesc("Mine", "serviceRecordClick", "点击服务记录")
    }

    fun reportServiceStoreClick() {
        trackClickDesc("Mine", "serviceStoreClick", "点击服务网点")
    }

    fun reportSwitchToDeviceManual() {
        trackEventDesc("TutorialMain", "switchToDeviceManual", "切换到车辆说明书")
    }

    fun reportSwitchToSelfCheck() {
        trackEventDesc("TutorialMain", "switchToSelfCheck", "切换到自检手册")
    }

    fun reportSwitchToTeachVideo() {
        trackEventDesc("TutorialMain", "switchToTeachVideo", "切换到教学视频")
    }

    /**
     * Records the throwable as a non-fatal report in Firebase Crashlytics. It does not go through
     * StatisticUploader.
     */
    fun recordException2(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * Public so other code can send custom clicks. desc is the whole field map and becomes one
     * JSON string.
     */
    fun trackClick(url: String, eventName: String, desc: Map<String, Any?>) {
        sendEvent("click", url, eventName, JsonUtils2.toJson(desc))
    }

    /**
     * Same as trackClick but with event type event. Most non-click reports in this object end
     * here.
     */
    fun trackEvent(url: String, eventName: String, desc: Map<String, Any?>) {
        sendEvent("event", url, eventName, JsonUtils2.toJson(desc))
    }

    /**
     * Wraps one description string into a map under desc, so the event's only field is that text.
     */
    fun trackClickDesc(url: String, eventName: String, desc: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = desc
        trackClick(url, eventName, hashMap)
    }

    /**
     * Event-type counterpart of trackClickDesc, with desc as the only field.
     */
    fun trackEventDesc(url: String, eventName: String, desc: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = desc
        trackEvent(url, eventName, hashMap)
    }

    /**
     * Sends with event type open. Callers use it for page views, often with an empty action name.
     */
    fun trackOpen(url: String, eventName: String, desc: Map<String, Any?>) {
        sendEvent("open", url, eventName, JsonUtils2.toJson(desc))
    }

    /**
     * Open-type counterpart of trackClickDesc, with desc as the only field.
     */
    fun trackOpenDesc(url: String, eventName: String, desc: String) {
        val hashMap = ArrayMap<String, Any?>()
        hashMap["desc"] = desc
        trackOpen(url, eventName, hashMap)
    }
    fun initTracker(context: Context) {
        StatisticHelper.optOut(context)
    }
    fun releaseTracker(context: Context) {
        StatisticHelper.start(context)
    }
}
