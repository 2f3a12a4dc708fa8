/*
 * Builds the network requests for vehicle keys and for users bound to a vehicle, each function
 * filling a fresh parameter map, joining an endpoint path onto UrlApiConstant.currentAppApiBaseUrl
 * and passing both to a transport. Callback-style functions go through HttpManager, using either
 * getNoCacheResult or postJsonMap, and deliver the parsed result to a RequestCallback. Functions
 * that return a Flow go through OkHttpUtilExt, and the caller collects the Flow to get the result.
 * The parser given to each call decides what reaches the caller: a typed object, a list, one named
 * field, or the raw response. The object has no fields, so its calls share no state and need no
 * particular order.
 */
package app.car.security

import android.text.TextUtils
import com.vallaren.cloud.modules.family.bean.AddHisInfo
import com.vallaren.cloud.modules.family.bean.BlackListInfo
import com.vallaren.cloud.modules.family.bean.CarBinderInfo
import com.vallaren.cloud.modules.family.bean.CarOwnerInfo
import com.vallaren.cloud.modules.family.bean.KeyDetailBean
import com.vallaren.cloud.modules.family.bean.KeyListBean
import com.vallaren.cloud.modules.family.bean.ShareStatisticsBean
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.OkHttpUtilExt
import com.vallaren.cloud.utils.http.parser.FieldParser
import com.vallaren.cloud.utils.http.parser.ListParser
import com.vallaren.cloud.utils.http.parser.ListParser2
import com.vallaren.cloud.utils.http.parser.ObjectParser
import com.vallaren.cloud.utils.http.parser.RawParser
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.webapi.UrlApiConstant
import kotlinx.coroutines.flow.Flow

object FamilyApi {
    /**
     * Sends sn and type on HttpManager's no-cache path and parses the whole response into a
     * KeyListBean for the callback.
     */
    fun getKeyList(sn: String, type: Int, callback: RequestCallback<KeyListBean>) {
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        params.put("type", type)
        val url: String =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/key/get_key_list")
        HttpManager.getInstance().getNoCacheResult(url, params,
            ObjectParser(KeyListBean::class.java), callback)
    }

    /**
     * Same path as getKeyList, but it identifies one key by id and parses the response into
     * KeyDetailBean.
     */
    fun getKeyDetail(sn: String, id: String, callback: RequestCallback<KeyDetailBean?>) {
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        params.put("id", id)
        val url: String =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/key/detail")
        HttpManager.getInstance().getNoCacheResult(url, params,
            ObjectParser(KeyDetailBean::class.java), callback)
    }

    /**
     * 添加车钥匙
     * @param sn 车辆sn
     * @param syncType  同步类型
     * @param type 钥匙类型
     * @param mode 钥匙模式
     * @param name 钥匙名称
     * @param code 暗码
     * @param cardId 门卡卡号
     * @param callback 回调
     */
    fun createKey(
        sn: String, syncType: String,
        type: String, mode: String? = null, name: String? = null, code: String? = null,
        expire: Int = -1,
        cardId: String? = null,
        callback: RequestCallback<Any?>
    ) {
        // Every call sends sn, sync_type and type. The other keys depend on type and on whether
        // the optional arguments are empty, and they are added in the steps below.
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        params.put("sync_type", syncType)
        params.put("type", type)

        // When type is exactly "2", expire is sent and mode is ignored, so the default -1 goes out
        // if the caller passed no expire. Example: type "2" with mode "a" sends sn, sync_type,
        // type and expire=-1, with no mode. For any other type, expire is never sent.
        if ("2" == type) {
            params.put("expire", expire)
        } else {
            if (!TextUtils.isEmpty(mode)) {
                params.put("mode", mode!!)
            }
        }

        // TextUtils.isEmpty is true for null as well as for "", so the !! in these branches cannot
        // throw. A null or empty name, code or cardId leaves its key out of the body.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name!!)
        }

        if (!TextUtils.isEmpty(code)) {
            params.put("code", code!!)
        }

        if (!TextUtils.isEmpty(cardId)) {
            params.put("card_id", cardId!!)
        }

        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/key/create")
        // Posts the map as JSON and hands the unparsed response to the callback through RawParser.
        HttpManager.getInstance().postJsonMap(url, params,
            RawParser.INSTANCE, callback)
    }

    /**
     * 删除车钥匙
     * @param sn 车辆sn
     * @param id 钥匙id标识id
     * @param callback 回调
     */
    fun deleteKey(sn: String, id: String, syncType: String, callback: RequestCallback<Any?>) {
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        params.put("id", id)
        params.put("sync_type", syncType)

        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/key/delete")
        // Unlike createKey, deletion goes through the no-cache request path rather than a JSON
        // post, with the caller choosing sync_type.
        HttpManager.getInstance().getNoCacheResult(url, params,
            RawParser.INSTANCE, callback)
    }

    /**
     * 修改钥匙名称
     * @param sn 车辆sn
     * @param id 钥匙id标识id
     * @param name 钥匙名称
     * @param callback 回调
     */
    fun updateKeyName(sn: String, id: String, name: String? = null, callback: RequestCallback<Any?>) {
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        params.put("id", id)
        // isNullOrEmpty smart-casts name, so no !! is needed. When name is omitted, the body
        // carries only sn, id and sync_type.
        if (!name.isNullOrEmpty()) {
            params.put("name", name)
        }
        // sync_type is fixed at "1" here, whereas createKey, deleteKey and updateSwitchStatus take
        // it from the caller.
        params.put("sync_type", "1")

        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/key/update")
        HttpManager.getInstance().postJsonMap(url, params,
            RawParser.INSTANCE, callback)
    }

    /**
     * 移除家庭用户
     * @param sn 车辆sn
     * @param bindId 绑定id
     * @param callback 回调
     */
    fun deleteBindUser(sn: String, bindId: String, callback: RequestCallback<String?>?) {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/user_delete")

        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        // The bind id is sent under the key "id", the same key used by getBindUserDetail. The
        // callback may be null.
        params.put("id", bindId)

        HttpManager.getInstance().getNoCacheResult(url, params,
            RawParser.INSTANCE, callback)
    }

    /**
     * 更新家庭用户
     * @param callback 回调
     */
    fun updateBindUser(map: Map<String, Any>, callback: RequestCallback<String?>?) {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/user_update")

        // The map is forwarded unchanged, so the caller must put in every key the endpoint needs,
        // sn included.
        HttpManager.getInstance().postJsonMap(url, map,
            RawParser.INSTANCE, callback)
    }

    fun getScooterPowerStatus(sn: String, callback: RequestCallback<Boolean?>) {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/get_scooter_power_status")

        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)

        // FieldParser reads only the "status" field of the response as a Boolean, so the callback
        // receives a Boolean? and not a bean.
        HttpManager.getInstance().getNoCacheResult(url, params,
            FieldParser<Boolean?>("status", Boolean::class.java), callback)
    }

    fun getShareUrl(sn: String, type: String, callback: RequestCallback<String?>) {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/get_share_url")

        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        // The type argument goes out as image_type, and only the "image" field of the response is
        // returned as a String.
        params.put("image_type", type)

        HttpManager.getInstance().getNoCacheResult(url, params,
            FieldParser<String?>("image", String::class.java), callback)
    }

    fun getMasterInfo(sn: String): Flow<CarOwnerInfo> {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/master_info")

        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)

        // Takes no callback. The Flow from OkHttpUtilExt.getFlow is returned as is, and collecting
        // it yields the CarOwnerInfo.
        return OkHttpUtilExt.getFlow(url, params,
            ObjectParser(CarOwnerInfo::class.java))
    }

    fun getShareStatistics(sn: String, callback: RequestCallback<ShareStatisticsBean>) {
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        val url: String =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/key/share_statistics")
        // Parses the whole response into ShareStatisticsBean, in the same way as getKeyList.
        HttpManager.getInstance().getNoCacheResult(url, params,
            ObjectParser(ShareStatisticsBean::class.java), callback)
    }

    fun getCarNfcInfo(sn: String, cardId: String? = null, callback: RequestCallback<String>) {
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        // card_id is added whenever cardId is non-null, so an empty string is still sent.
        // getKeySyncResult below leaves out an empty one.
        cardId?.let { params.put("card_id", cardId) }
        val url: String =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/key/get_car_nfc_info")
        // Only the "nfc_code" field of the response is delivered, as a String.
        HttpManager.getInstance().getNoCacheResult(url, params,
            FieldParser("nfc_code", String::class.java), callback)
    }

    fun getKeySyncResult(
        sn: String, cardId: String? = null, type: String, keyType: String, code: String? = null,
        callback: RequestCallback<Boolean?>
    ) {
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        // cardId is left out when it is null or "". code, below, is checked only for null, so an
        // empty code is still sent.
        if (cardId != null && cardId != "") {
            params.put("card_id", cardId)
        }
        params.put("type", type)
        params.put("key_type", keyType)
        code?.let { params.put("code", code) }
        val url: String =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/key/get_key_sync_result")
        // Uses a JSON post rather than the no-cache path and returns only the "result" field as a
        // Boolean.
        HttpManager.getInstance().postJsonMap(url, params,
            FieldParser("result", Boolean::class.java), callback)
    }

    /**
     * All three arguments are non-null and always sent. The response reaches the callback
     * unparsed.
     */
    fun sendNfcCmd(sn: String, cardId: String, type: String, callback: RequestCallback<Any?>) {
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        params.put("card_id", cardId)
        params.put("type", type)
        val url: String =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/key/send_nfc_cmd")
        HttpManager.getInstance().getNoCacheResult(url, params,
            RawParser.INSTANCE, callback)
    }

    fun getBindList(sn: String): Flow<List<CarBinderInfo>> {
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        val url: String =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/bind_list")
        // ListParser turns the response into a List of CarBinderInfo, delivered through the
        // returned Flow.
        return OkHttpUtilExt.getFlow(url, params,
            ListParser(CarBinderInfo::class.java))
    }

    fun getApplyBindList(sn: String): Flow<List<AddHisInfo>> {
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        val url: String =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/apply_bind_list")
        // Same shape as getBindList, with AddHisInfo elements.
        return OkHttpUtilExt.getFlow(url, params,
            ListParser(AddHisInfo::class.java))
    }

    fun getApplyDetail(
        bindId: String,
        callback: RequestCallback<String>?
    ) {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/apply_detail")

        val params: MutableMap<String, Any> = HashMap()
        // Only id is sent here, while the other users_bind calls in this object also carry sn.
        // ObjectParser(String) hands the callback a String.
        params.put("id", bindId)

        HttpManager.getInstance().getNoCacheResult(url, params,
            ObjectParser(String::class.java), callback)
    }


    fun auditBindApply(bindId: String, sn: String, status: String): Flow<String?> {
            val url =
                UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/apply_audit")

            val params: MutableMap<String, Any> = HashMap()
            params.put("id", bindId)
            params.put("sn", sn)
            params.put("status", status)

            // OkHttpUtilExt.postJsonMap is the Flow-returning counterpart of HttpManager's JSON
            // post. The raw response comes back through the Flow.
            return OkHttpUtilExt.postJsonMap(url, params, RawParser.INSTANCE)
    }

    fun getBlackList(sn: String): Flow<List<BlackListInfo>> {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/black_list")
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        // Parses with ListParser2 rather than the ListParser used by the other list endpoints
        // here, so the parser stays paired with this endpoint.
        return OkHttpUtilExt.getFlow(url, params,
            ListParser2(BlackListInfo::class.java))
    }

    fun createBindUser(params: Map<String, Any>, callback: RequestCallback<String>?) {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/create")

        // As with updateBindUser, the caller's map is posted unchanged. The response is parsed by
        // ObjectParser(String).
        HttpManager.getInstance().postJsonMap(url, params,
            ObjectParser(String::class.java), callback)
    }

    fun checkBindUser(
        sn: String, mobile: String, countryCode: String, email: String = "", nickName: String = "",
        callback: RequestCallback<CarBinderInfo?>?
    ) {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/check_user_info")

        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)

        // country_code is sent only together with a non-empty mobile, so an empty mobile drops
        // countryCode as well. Example: mobile "", email "a@b" and an empty nickname send only sn
        // and email.
        if (mobile.isNotEmpty()) {
            params.put("mobile", mobile)
            params.put("country_code", countryCode)
        }
        // The empty-string defaults for email and nickName mean that an omitted argument leaves
        // its key out of the body.
        if (email.isNotEmpty()) {
            params.put("email", email)
        }
        if (nickName.isNotEmpty()) {
            params.put("nickname", nickName)
        }

        HttpManager.getInstance().postJsonMap(url, params,
            ObjectParser(CarBinderInfo::class.java), callback)
    }

    fun setBlackSetting(sn: String, userId: String): Flow<String> {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/black_setting")

        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        params.put("user_id", userId)

        // Returns the raw response through a Flow instead of a callback, like auditBindApply.
        return OkHttpUtilExt.postJsonMap(url, params, RawParser.INSTANCE)
    }

    fun getBindUserDetail(sn: String, bindId: String, callback: RequestCallback<CarBinderInfo>?) {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/bind_user_detail")

        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        params.put("id", bindId)

        // bindId travels as "id", and the response is parsed into a CarBinderInfo for the
        // callback.
        HttpManager.getInstance().getNoCacheResult(url, params,
            ObjectParser(CarBinderInfo::class.java), callback)
    }

    fun updateBindSetting(sn: String, value: String, callback: RequestCallback<String?>?) {
        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/bind_setting")

        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        // value is sent unchanged. The callback may be null and receives the raw response.
        params.put("value", value)

        HttpManager.getInstance().postJsonMap(url, params,
            RawParser.INSTANCE, callback)
    }

    fun updateSwitchStatus(
        sn: String,
        type: String,
        isOpen: String,
        syncType: String,
        callback: RequestCallback<Any?>
    ) {
        // All four arguments are always sent. isOpen is a String, not a Boolean, so it reaches the
        // server exactly as the caller formats it.
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        params.put("type", type)
        params.put("is_open", isOpen)
        params.put("sync_type", syncType)

        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/key/switch_status")
        HttpManager.getInstance().postJsonMap(url, params,
            RawParser.INSTANCE, callback)
    }

    /**
     * 启用或禁用一把钥匙（NFC卡或密码卡）
     * @param id 钥匙id
     * @param status "1" 启用，"0" 禁用
     */
    fun setKeyState(sn: String, id: String, status: String, callback: RequestCallback<Any?>) {
        val params: MutableMap<String, Any> = HashMap()
        params.put("sn", sn)
        params.put("id", id)
        // status is not checked here, so any string is posted unchanged.
        params.put("status", status)

        val url =
            UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/scooter/key/set_status")
        HttpManager.getInstance().postJsonMap(url, params,
            RawParser.INSTANCE, callback)
    }
}
