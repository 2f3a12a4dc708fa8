/*
 * Static wrappers for service-care, coupon, warranty-card and store endpoints. Each one builds a
 * URL from UrlApiConstant.currentAppApiBaseUrl and a fixed path, puts the query or form values in
 * a HashMap, and hands them to the HttpManager singleton along with a parser and the caller's
 * callback. No state is kept between calls, and each method's result reaches the caller only
 * through its callback. Reads with no parameters use getWithResult, reads with parameters use
 * getNoCacheResult, and writes use postFormWithResult with String-valued maps. The parser picks
 * the callback type: a bean, a list, a single named field, or the raw response String.
 */
package com.vallaren.cloud.manager;

import android.text.TextUtils;

import com.vallaren.cloud.modules.niucare.bean.NiuCareCouponProduct;
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainOrderDetails;
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainRecordBean;
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainReportBean;
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainReservationData;
import com.vallaren.cloud.modules.niucare.bean.NiuCareReservationTime;
import com.vallaren.cloud.modules.niucare.bean.NiucarePurchaseInfo;
import com.vallaren.cloud.modules.niucare.bean.ServiceOrderStatusBean;
import com.vallaren.cloud.modules.pocket.bean.BusinessPartnerBean;
import com.vallaren.cloud.modules.pocket.bean.MaintenanceDetailBean;
import com.vallaren.cloud.modules.pocket.bean.MaintenanceHaveBean;
import com.vallaren.cloud.modules.pocket.bean.NiuCareMaintainCouponBean;
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean;
import com.vallaren.cloud.modules.pocket.bean.PartnerCouponBean;
import com.vallaren.cloud.modules.pocket.bean.PreferredStoreInfo;
import com.vallaren.cloud.modules.pocket.bean.RefundInfoBean;
import com.vallaren.cloud.modules.pocket.bean.UserPocketInfo;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.parser.FieldParser;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.RawParser;
import com.vallaren.cloud.webapi.UrlApiConstant;

import java.util.HashMap;
import java.util.List;

/**
 * 用户口袋相关api
 */
public class NiuCareApi {

    /**
     * 查询niucare的进度记录
     * @param sn 车辆SN
     * @param callback 回调
     */
    public static void getProgressRecord(String sn, final RequestCallback<String> callback) {
        // The sn becomes the last path segment as given, not a query parameter. By Java string
        // concatenation, a null sn is appended as the text "null" and an empty one leaves the path
        // ending in a slash.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/service/niu_care/progress_record/" + sn);
        // The FieldParser is given the field name "process" and String.class, so the callback is
        // typed to that one value rather than a whole bean.
        HttpManager.getInstance().getWithResult(url, new FieldParser<>("process", String.class), callback);
    }

    /**
     * niucare v3/service/niu_care/list
     * 保养记录列表
     */
    public static void listNiuCareRecords(final RequestCallback<List<NiuCareMaintainRecordBean>> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/list");
        // This read has no parameters, so it goes through getWithResult, the variant that takes no
        // params map, and a ListParser gives the callback a list of record beans.
        HttpManager.getInstance().getWithResult(url, new ListParser<>(NiuCareMaintainRecordBean.class), callback);
    }

    /**
     * niucare v3/service/niu_care/detail
     * 保养记录详情
     */
    public static void getNiuCareOrderDetail(String id, final RequestCallback<NiuCareMaintainOrderDetails> callback) {
        // Query maps in this class are typed HashMap<String, Object> so that non-String values
        // such as ints and doubles can be put in them. Form posts use HashMap<String, String>
        // instead.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/detail");
        // Every GET in this class that carries parameters goes through getNoCacheResult. Only
        // parameterless reads use getWithResult.
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(NiuCareMaintainOrderDetails.class), callback);
    }

    /**
     * v3/user/wallet/niucoupon/refundInfo
     * 获取可退款金额
     */
    public static void getRefundInfo(String couponId, RequestCallback<RefundInfoBean> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/user/wallet/niucoupon/refundInfo");
        HashMap<String, Object> params = new HashMap<>();
        // couponId goes in the query string. The callback gets a RefundInfoBean that
        // refundNiuCoupon's caller can consult before posting the refund form.
        params.put("couponId", couponId);
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(RefundInfoBean.class), callback);
    }

    /**
     * v3/user/wallet/niucoupon/refund
     * 申请退款
     */
    public static void refundNiuCoupon(HashMap<String, String> param, RequestCallback<String> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/user/wallet/niucoupon/refund");
        // The caller builds the whole form map, so this method adds no keys of its own.
        // RawParser.INSTANCE is one shared parser object, and it hands the response to the
        // callback as a String without mapping it to a bean.
        HttpManager.getInstance().postFormWithResult(url, param, RawParser.INSTANCE, callback);
    }

    /**
     * v5/user_wallet/warranty_card/get_store_info_after_bind
     * 获取绑定后的门店信息
     */
    public static void getPreferredStoreInfo(String sn, RequestCallback<PreferredStoreInfo> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The sn is put even when null or empty, unlike the coupon lookups below, which leave it
        // out in that case.
        params.put("sn", sn);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/user_wallet/warranty_card/get_store_info_after_bind");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(PreferredStoreInfo.class), callback);
    }

    /**
     * 获取NIUcare保养优惠券 v3/service/niu_care/coupon
     */
    public static void getNiuCareMaintainCoupon(String sn, final RequestCallback<NiuCareMaintainCouponBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" the same, so either one sends the request with no
        // sn key at all. This uses the same endpoint as listNiuCareCoupons but parses the response
        // as one NiuCareMaintainCouponBean instead of a list.
        if(!TextUtils.isEmpty(sn)) {
            params.put("sn", sn);
        }
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/coupon");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(NiuCareMaintainCouponBean.class), callback);
    }


    /**
     * 查询是否可以修改预约时间
     */
    public static void canUpdateAppointment(String id, final RequestCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/whether_can_update_appointment");
        // RawParser passes the response through as a String, so the caller decides how to read the
        // answer.
        HttpManager.getInstance().getNoCacheResult(url, params, RawParser.INSTANCE, callback);
    }


    /**
     * 触发NIUcare商品保养提交订单v3/service/niu_care/submit
     */
    public static void submitNiuCareOrder(HashMap<String, String> params, final RequestCallback<NiuCareMaintainOrderDetails> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/submit");
        // The caller-built form is posted as is. The response uses the same
        // NiuCareMaintainOrderDetails type that getNiuCareOrderDetail and updateNiuCareOrder
        // return.
        HttpManager.getInstance().postFormWithResult(url, params, new ObjectParser<>(NiuCareMaintainOrderDetails.class), callback);
    }

    /**
     * 根据sku定义获取对应的优惠券id v3/user/wallet/coupon/get
     *
     * @param skuId 优惠券的sku id
     */
    public static void fetchCouponIdBySku(String skuId, final RequestCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The form map is String-typed because postFormWithResult takes HashMap<String, String>.
        // The server key is couponSkuId even though the Java parameter is named skuId.
        params.put("couponSkuId", skuId);

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/user/wallet/coupon/get");
        // Only the couponId field of the response reaches the callback, as a String.
        HttpManager.getInstance().postFormWithResult(url, params, new FieldParser<>("couponId", String.class), callback);
    }

    /**
     * 获取Niu保养价格v3/service/niu_care/price
     */
    public static void getNiuCarePrice(String niuCareSkuId, final int purchaseNum, final RequestCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("skuId", niuCareSkuId);
        // purchaseNum is autoboxed to an Integer under the key "count". For example, skuId "a" and
        // purchaseNum 3 send skuId=a and count=3.
        params.put("count", purchaseNum);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/price");
        // The callback receives only the price field, as a String.
        HttpManager.getInstance().getNoCacheResult(url, params, new FieldParser<>("price", String.class), callback);
    }

    /**
     * 触发购买niuCare
     */
    public static void purchaseNiuCare(String id, String niuCareSkuId, String purchaseNum, String paymentChannel, final RequestCallback<NiucarePurchaseInfo> callback) {
        // The form map holds Strings, so purchaseNum arrives here already as a String, unlike the
        // int that getNiuCarePrice takes.
        HashMap<String, String> params = new HashMap<>();
        params.put("niuCareSkuId", niuCareSkuId);
        params.put("purchaseNum", purchaseNum);
        params.put("payment", paymentChannel);

        // orderId is added only when id is non-null and non-empty. With id "" the form carries
        // just niuCareSkuId, purchaseNum and payment. With id "7" it also carries orderId=7.
        if (id != null && id.length() > 0) {
            params.put("orderId", id);
        }

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/purchase");
        HttpManager.getInstance().postFormWithResult(url, params, new ObjectParser<>(NiucarePurchaseInfo.class), callback);
    }

    /**
     * 获取预约服务时的信息
     */
    public static void getNiuCareSubmitInfo(String sn, String type, final RequestCallback<NiuCareMaintainReservationData> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Both sn and type are put even when null. Neither value is checked here.
        params.put("sn", sn);
        params.put("type", type);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/submitInfo");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(NiuCareMaintainReservationData.class), callback);
    }


    /**
     * 获取保养报告
     */
    public static void getMaintenanceReport(String id, final RequestCallback<NiuCareMaintainReportBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/maintenance_list");
        // The id is sent to the maintenance_list path, but the response is parsed as a single
        // NiuCareMaintainReportBean, not a list.
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(NiuCareMaintainReportBean.class), callback);
    }

    /**
     * 获取服务进度
     * @param id   string  保养工单ID
     */
    public static void getServiceProcessStatus(String id, RequestCallback<List<ServiceOrderStatusBean>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/service_process");
        // The same id key as the detail and report calls is used here, and the response becomes a
        // list of status beans in server order.
        HttpManager.getInstance().getNoCacheResult(url, params, new ListParser<>(ServiceOrderStatusBean.class), callback);
    }

    /**
     * 获取预约时间
     *
     * @param serviceNo 商家的no
     * @param orderType 0为niu_care, 其他为niu_wash
     */
    public static void listReservationTimes(String serviceNo, int orderType, final RequestCallback<List<NiuCareReservationTime>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // serviceNo is the only query key. It is sent the same way for both order types.
        params.put("serviceNo", serviceNo);

        // Only orderType 0 picks the niu_care path. Any other value, for example 1 or -1, picks
        // the niu_wash path, while the parameters and the parser stay the same.
        String action = (orderType == 0) ? "v3/service/niu_care/appointmentTime" : "v3/service/niu_wash/appointmentTime";
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, action);
        // This is the only ListParser in the class given a second argument, "array".
        HttpManager.getInstance().getNoCacheResult(url, params, new ListParser<>(NiuCareReservationTime.class, "array"), callback);
    }

    /**
     * 兑换码 v3/service/niu_care/exchange
     * type为purchase, 关联的信息码为购买订单号
     *
     * @param string        关联的信息码-购买订单号
     */
    public static void exchangePurchaseCoupon(String string, final RequestCallback<NiuCouponBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // This shares the exchange endpoint with exchangeCdkeyCoupon. Only the type value differs
        // ("purchase" here, "cdkey" there), and the "string" key carries the code in both.
        params.put("type", "purchase");
        params.put("string", string);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/exchange");
        HttpManager.getInstance().postFormWithResult(url, params, new ObjectParser<>(NiuCouponBean.class), callback);
    }

    /**
     * 兑换码 v3/service/niu_care/exchange
     * type为cdkey, 关联的信息码为兑换码
     *
     * @param string        关联的信息码-兑换码
     */
    public static void exchangeCdkeyCoupon(String string, final RequestCallback<NiuCouponBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "cdkey");
        // Same form shape as exchangePurchaseCoupon, with type set to "cdkey".
        params.put("string", string);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/exchange");
        HttpManager.getInstance().postFormWithResult(url, params, new ObjectParser<>(NiuCouponBean.class), callback);
    }

    /**
     * 优惠券的详情 v3/user/wallet/couponDetail
     *
     * @param couponId niu优惠券代码
     */
    public static void getNiuCouponDetail(String couponId, final RequestCallback<NiuCouponBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Here type is "niuCoupon" in the singular, while listNiuCoupons sends "niuCoupons" to the
        // list endpoint.
        params.put("type", "niuCoupon");
        params.put("couponId", couponId);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/user/wallet/couponDetail");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(NiuCouponBean.class), callback);
    }


    /**
     * NIU优惠券的列表v3/user/wallet/couponList
     *
     * @param history true传1包含过期券, false传0不包含
     */
    public static void listNiuCoupons(boolean history, final RequestCallback<List<NiuCouponBean>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "niuCoupons");
        // The boolean is sent as the string "1" or "0", not as true/false. For example, history
        // true gives history=1.
        params.put("history", history ? "1" : "0");
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/user/wallet/couponList");
        HttpManager.getInstance().getNoCacheResult(url, params, new ListParser<>(NiuCouponBean.class), callback);
    }

    /**
     * NIU合作方优惠券的列表v3/user/wallet/couponList
     *
     * @param history true传1包含过期券, false传0不包含
     */
    public static void listPartnerCoupons(boolean history, final RequestCallback<List<PartnerCouponBean>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Same endpoint and history encoding as listNiuCoupons. Only the type value changes, and
        // the response is parsed into PartnerCouponBean items.
        params.put("type", "thirdPartyCounpons");
        params.put("history", history ? "1" : "0");
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/user/wallet/couponList");
        HttpManager.getInstance().getNoCacheResult(url, params, new ListParser<>(PartnerCouponBean.class), callback);
    }


    /**
     * 合作方优惠券详情, 有couponSkuId时{"type": "businessList"}, 否则{"type": "thirdPartyCoupon"}
     *
     * @param couponId 优惠券的id
     * @param couponSkuId 商品的id
     */
    public static void getPartnerCouponDetail(String couponId, String couponSkuId, final RequestCallback<PartnerCouponBean> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/user/wallet/couponDetail");

        HashMap<String, Object> params = new HashMap<>();
        // A non-empty couponSkuId takes priority, and couponId is then not sent at all. ("c1",
        // "s9") sends type=businessList and couponSkuId=s9. ("c1", "") or ("c1", null) sends
        // type=thirdPartyCoupon and couponId=c1.
        if (couponSkuId != null && couponSkuId.length() > 0) {
            params.put("type", "businessList");
            params.put("couponSkuId", couponSkuId);
        } else {
            params.put("type", "thirdPartyCoupon");
            params.put("couponId", couponId);
        }
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(PartnerCouponBean.class), callback);
    }

    /**
     * 使用优惠券 v3/user/wallet/coupon/use
     *
     * @param callback 回调
     */
    public static void useNiuCoupon(String couponId, final RequestCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("couponId", couponId);

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/user/wallet/coupon/use");
        // Unlike the other String callbacks here, this one uses an ObjectParser built with
        // String.class instead of RawParser.INSTANCE.
        HttpManager.getInstance().postFormWithResult(url, params, new ObjectParser<>(String.class), callback);
    }


    /**
     * 触发NIUcare修改商品保养订单 v3/service/niu_care/update
     */
    public static void updateNiuCareOrder(HashMap<String, String> params, final RequestCallback<NiuCareMaintainOrderDetails> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/update");
        // The form shape and response type mirror submitNiuCareOrder. Only the path differs,
        // pointing at update.
        HttpManager.getInstance().postFormWithResult(url, params, new ObjectParser<>(NiuCareMaintainOrderDetails.class), callback);
    }


    /**
     * 查询SN的保养优惠券 v3/service/niu_care/coupon
     */
    public static void listNiuCareCoupons(String sn, final RequestCallback<List<NiuCouponBean>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The sn is filtered the same way as in getNiuCareMaintainCoupon, on the same endpoint.
        // The difference is that the response is read as a list of NiuCouponBean.
        if(!TextUtils.isEmpty(sn)) {
            params.put("sn", sn);
        }
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/coupon");
        HttpManager.getInstance().getNoCacheResult(url, params, new ListParser<>(NiuCouponBean.class), callback);
    }


    /**
     * 获取Niu保养商品列表v3/service/niu_care/product
     */
    public static void listNiuCareProducts(final RequestCallback<List<NiuCareCouponProduct>> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/product");
        // There are no parameters, so this is one of the three reads that use getWithResult.
        HttpManager.getInstance().getWithResult(url, new ListParser<>(NiuCareCouponProduct.class), callback);
    }


    /**
     * 校验Sku是否支持保养权益 v3/service/niu_care/checkSku
     *
     * @param buy true表示为购买商品Sku查询(type 1), false表示为保养商品Sku查询(type 2)
     * @param code 产品型号/SN/PSN
     */
    public static void checkNiuCareSku(boolean buy, String code, final RequestCallback<Boolean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // buy true sends type "1" and false sends "2". The third value, "3", is reserved by
        // checkSkuSupportSn on the same endpoint.
        params.put("type", buy ? "1" : "2");
        params.put("code", code);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/checkSku");
        // Only the isSupport field reaches the callback, typed as Boolean.
        HttpManager.getInstance().getNoCacheResult(url, params, new FieldParser<>("isSupport", Boolean.class), callback);
    }

    /**
     * 查询优惠券支持的SN v3/service/niu_care/checkSku (type 3)
     */
    public static void checkSkuSupportSn(String code, final RequestCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // type "3" is fixed here. The same code key as checkNiuCareSku is reused, but a different
        // response field is read.
        params.put("type", "3");
        params.put("code", code);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/service/niu_care/checkSku");
        // The callback gets the supportSn field as a String.
        HttpManager.getInstance().getNoCacheResult(url, params, new FieldParser<>("supportSn", String.class), callback);
    }

    /**
     * NIU门店列表 v3/map/business_list
     */
    public static void getBusinessPartnersNearby(double lat, double lng, final RequestCallback<List<BusinessPartnerBean>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // lat and lng are autoboxed Doubles in the Object map. They are passed without any range
        // check.
        params.put("lat", lat);
        params.put("lng", lng);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/map/business_list");
        HttpManager.getInstance().getNoCacheResult(url, params, new ListParser<>(BusinessPartnerBean.class), callback);
    }

    /**
     * 查询SN是否有保修卡 v5/warranty_card/check_sn_have_warranty_card
     */
    public static void checkSnHasWarrantyCard(String sn, RequestCallback<MaintenanceHaveBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/warranty_card/check_sn_have_warranty_card");
        // The sn is sent as a query key, and the response maps to MaintenanceHaveBean.
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(MaintenanceHaveBean.class), callback);
    }

    /**
     * 获取保修卡详情 v5/user_wallet/warranty_card/detail
     */
    public static void getWarrantyCardDetail(String sn, RequestCallback<MaintenanceDetailBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/user_wallet/warranty_card/detail");
        // This call has the same shape as checkSnHasWarrantyCard, but uses the user_wallet detail
        // path and the MaintenanceDetailBean type.
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(MaintenanceDetailBean.class), callback);
    }

    /**
     * 获取用户口袋信息 v5/user/wallet
     */
    public static void getUserPocketInfo(final RequestCallback<UserPocketInfo> callback) {
        // An empty map is still created, so this call goes through getNoCacheResult rather than
        // getWithResult.
        HashMap<String, Object> params = new HashMap<>();
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/user/wallet");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(UserPocketInfo.class), callback);
    }
}
