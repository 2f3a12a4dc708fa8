/*
 * Routes car message codes to app screens, wraps the message-related server endpoints, and sorts
 * message codes into groups. Each request method fills a parameter map, builds its URL with
 * UrlApiConstant and hands both, with a parser, to HttpManager. The parsed result or error reaches
 * the caller only through the given RequestCallback, so nothing is returned. The code tests are
 * plain string switches, and routeCarMessage and shouldShowInCarMessage read the same global
 * settings: AppConfig.isOverseas, the CarType checks and LocalCacheAdapter. The only state written
 * here is the per-car unread count that clearUnreadMessages resets in AppDataStore.
 */
package com.vallaren.cloud.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import log.Logger2;

import app.config.AppConfig;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.modules.battery.BatteryDetailsActivity;
import com.vallaren.cloud.modules.battery.BatteryHealthActivity;
import com.vallaren.cloud.bean.RepairBean;
import com.vallaren.cloud.modules.message.bean.ActivityBean;
import com.vallaren.cloud.modules.message.bean.CarMessageBean;
import com.vallaren.cloud.modules.message.bean.MessageListBean;
import com.vallaren.cloud.modules.message.bean.MsgReadStatus;
import com.vallaren.cloud.modules.message.bean.UnreadMessageBean;
import com.vallaren.cloud.store.AppDataStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.system.bean.InBoxBean;
import com.vallaren.cloud.system.bean.NotifyDeviceBean;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.RawParser;
import com.vallaren.cloud.webapi.UrlApiConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息API
 */
public final class MessageManager {

    /**
     * Static-only holder; the private constructor blocks instantiation.
     */
    private MessageManager() {
    }

    private static final String TAG = "q";

    /**
     * Opens the screen that matches messageBean's code for the car in carBean, or does nothing
     * when carBean or the code is null; messageBean itself must be non-null. Several branches add
     * their own guards, so a matching code can still open nothing, for example a battery code for
     * a car whose product type is native lite.
     */
    public static void routeCarMessage(Context context, CarMessageBean messageBean, CarManageBean carBean) {
        if (carBean == null || messageBean.getMsgNo() == null) {
            return;
        }
        switch (messageBean.getMsgNo()) {
            case "NC008":
            case "NC009":
            case "NC010":
            case "NC011":
            case "NC012":
            case "NC013":
            case "NC046":
            case "NC082": {
                String productType = carBean.getProductType();
                // The unbraced if spans the blank line and guards only the BatteryDetailsActivity
                // call. Battery details open only for product types other than BLE/EBike V2, Gova
                // and native lite, and only while LocalCacheAdapter reports isExpiredEffective as
                // false.
                if (!CarType.isBleOrEBikeV2(productType) && !CarType.isGovaType(productType)
                        && !CarType.isNativeLite(productType)
                        && !LocalCacheAdapter.INSTANCE.isExpiredEffective())

                    BatteryDetailsActivity.start(context, carBean.getSn(), false);
                break;
            }
            case "NC014":
            case "NC015":
            case "NC001":
            case "NC002":
            case "NC003":
            case "NC004":
            case "NC006":
            case "NC007":
                // Repair reporting is offered only when AppConfig.isOverseas is false, for product
                // types other than NctV1OrV3, and when LoginGuard does not intercept experience
                // mode. The message title becomes the repair message, and the description is
                // passed as a separate argument.
                if (!AppConfig.isOverseas && !CarType.isNctV1OrV3(carBean.getProductType()) && !LoginGuard.interceptExperienceMode()) {
                    RepairBean repair = new RepairBean();
                    repair.setMessage(messageBean.getTitle());
                    repair.setNickname(carBean.getName());
                    repair.setSn(carBean.getSn());
                    repair.setVersion(carBean.getSkuName());
                    NavigationUtils.openLineReportWithRepair(context, repair, messageBean.getDesc());
                }
                break;
            case "NC133":
            case "NC132":
            case "NC134":
                NavigationUtils.openTirePressureMonitoring(context, carBean.getSn());
                break;
            case "NC086":
            case "NC125":
            case "NC138":
                if (!LoginGuard.interceptExperienceMode()) {
                    // OTA codes look the car up by the message's own sn instead of using carBean;
                    // if CarManager has no car for that sn, nothing opens.
                    CarManageBean otaBean = CarManager.getInstance().getCarBySn(messageBean.getSn());
                    if (otaBean != null) NavigationUtils.startOtaUpdate(context, otaBean);
                }
                break;
            case "NC087": {
                String sn = messageBean.getSn();
                // Battery health also resolves the car from the message's sn and opens with that
                // car's double-battery flag and 0 as the last argument.
                CarManageBean bean = CarManager.getInstance().getCarBySn(sn);
                if (bean != null)
                    BatteryHealthActivity.Companion.start(context, bean.isDoubleBattery(), sn, 0);
                break;
            }
            case "NC023":
            case "NC127":
            case "NC083":
            case "NC020":
            case "NC048":
            case "NC055":
            case "NC052":
            case "NC084":
            case "NC093":
            case "NC095": {
                // Location codes need no extra check and open the car location for carBean's sn.
                NavigationUtils.openCarLocation(context, carBean.getSn());
                break;
            }
            default:
                // Codes not listed here, including some that isKnownMessageCode accepts such as
                // NC016, are only logged.
                Logger2.error(TAG, "carMessageRoute: unknow message code " + messageBean.getMsgNo());
                break;
        }
    }


    /**
     * 消息栏，清除消息接口
     */
    public static void clearUnreadMessages(String sn, RequestCallback<String> requestCallBack) {

        // The local unread count for sn is set to 0 before the request is sent, so it stays 0 even
        // if the server call fails.
        AppDataStore.saveCarMessageCount(sn, 0);

        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/niu_mesage/clear_unread");
        // Posted as JSON; the response comes back unparsed through RawParser.
        HttpManager.getInstance().postJsonMap(url, params, RawParser.INSTANCE, requestCallBack);
    }

    /**
     * Same request shape as clearUnreadMessages, but the local unread count is left untouched.
     */
    public static void clearMsgCard(String sn, RequestCallback<String> requestCallBack) {

        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/niu_mesage/clear_msgcard");
        HttpManager.getInstance().postJsonMap(url, params, RawParser.INSTANCE, requestCallBack);
    }

    /**
     * Fetches one page of a car's messages without cache and parses it as a list of
     * CarMessageBean. The page size is fixed at 20 and sent as a string, while page is sent as a
     * number.
     */
    public static void getMessageList(String sn, int page, RequestCallback<List<CarMessageBean>> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("page", page);
        params.put("page_size", "20");

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/niu_mesage/list");
        HttpManager.getInstance().getNoCacheResult(url, params, new ListParser<>(CarMessageBean.class), requestCallBack);
    }

    /**
     * The unread summary for one car, fetched without cache and parsed into UnreadMessageBean.
     */
    public static void getUnreadInfo(String sn, RequestCallback<UnreadMessageBean> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/niu_mesage/unread_info");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(UnreadMessageBean.class), requestCallBack);
    }


    /**
     * Sends the session token as a parameter. getRedPointByCate posts a form, with a category, to
     * the same v2/msg/redpoint path.
     */
    public static void getRedPointStatus(RequestCallback<MsgReadStatus> requestCallBack) {
        final String token = UserSessionStore.getInstance().getToken();

        Map<String, Object> params = new HashMap<>();
        params.put("token", token);

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v2/msg/redpoint");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(MsgReadStatus.class), requestCallBack);
    }


    /**
     * Coordinates are passed as doubles, and the reply is parsed as a list of ActivityBean.
     */
    public static void getActivityList(double lat, double lng, RequestCallback<List<ActivityBean>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lng", lng);

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/advertisement/activity/list");
        HttpManager.getInstance().getNoCacheResult(url, params, new ListParser<>(ActivityBean.class), callback);
    }

    /**
     * Registers the push registration id with the account service, built by buildAccountUrl rather
     * than on the app API base. It sends the session token together with fixed deviceType and
     * clientIdentifier values as a form.
     */
    public static void updateJPushId(String jpushId, RequestCallback<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("regId", jpushId);
        params.put("token", UserSessionStore.getInstance().getToken());
        params.put("deviceType", "android");
        params.put("clientIdentifier", "Domestic");

        String url = UrlApiConstant.buildAccountUrl("appv2/updatejpushid");
        HttpManager.getInstance().postFormWithResult(url, params, RawParser.INSTANCE, callBack);
    }

    /**
     * Form post to the same redpoint path as getRedPointStatus, filtered by mainCate; the raw
     * response string is returned.
     */
    public static void getRedPointByCate(String mainCate, RequestCallback<String> requestCallBack) {
        final String token = UserSessionStore.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mainCate", mainCate);

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v2/msg/redpoint");
        HttpManager.getInstance().postFormWithResult(url, params, RawParser.INSTANCE, requestCallBack);
    }

    /**
     * Sent through getNoCacheResult, with status forwarded exactly as given and the raw response
     * returned.
     */
    public static void setDontRemind(String sn, String status, RequestCallback<String> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("status", status);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/niu_mesage/dont_remind");
        HttpManager.getInstance().getNoCacheResult(url, params, RawParser.INSTANCE, requestCallBack);
    }


    /**
     * Posts a JSON body to the same v5/user/inbox/list path that getInboxList reads through
     * getWithResult. status goes in as a boolean.
     */
    public static void setInboxStatus(String type, boolean status, RequestCallback<String> callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        params.put("status", status);
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/user/inbox/list");
        HttpManager.getInstance().postJsonMap(url, params, RawParser.INSTANCE, callback);
    }

    /**
     * Takes no parameters; the entries are parsed as a list of InBoxBean.
     */
    public static void getInboxList(RequestCallback<List<InBoxBean>> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/user/inbox/list");
        HttpManager.getInstance().getWithResult(url, new ListParser<>(InBoxBean.class), callback);
    }

    /**
     * Takes no parameters; the entries are parsed as a list of NotifyDeviceBean.
     */
    public static void getDeviceMessageList(RequestCallback<List<NotifyDeviceBean>> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/user/device_msgs/list");
        HttpManager.getInstance().getWithResult(url, new ListParser<>(NotifyDeviceBean.class), callback);
    }

    /**
     * Message severity levels read by getMessageTypeColor and getMessageTypeIcon; any other value
     * falls back to the TYPE_INFO look.
     */
    public final static int TYPE_INFO = 1;
    public final static int TYPE_WARNING = 2;
    public final static int TYPE_ERROR = 3;


    /**
     * True only for NC044 and NC045; a null or empty code gives false.
     */
    public static boolean isTipMessage(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return code.equals("NC044") || code.equals("NC045");
    }

    /**
     * Checks the code against the fixed list of device state codes; null, empty and unlisted codes
     * give false.
     */
    public static boolean isDeviceStateCode(String code) {
        if (TextUtils.isEmpty(code)) return false;
        switch (code) {
            case "NC034":
            case "NC035":
            case "NC036":
            case "NC037":
            case "NC038":
            case "NC039":
            case "NC040":
            case "NC041":
            case "NC054":
            case "NC056":
            case "NC057":
            case "NC058":
            case "NC059":
            case "NC060":
            case "NC061":
            case "NC062":
            case "NC063":
            case "NC066":
            case "NC090":
            case "NC091":
            case "NC092":
            case "NC096":
            case "NC097":
            case "NC098":
            case "NC099":
            case "NC100":
            case "NC103":
            case "NC105":
            case "NC106":
            case "NC107":
            case "NC108":
            case "NC109":
            case "NC110":
            case "NC111":
            case "NC129":
            case "NC130":
            case "NC131":
            case "NC135":
            case "NC137":
            case "NC140":
                return true;
        }
        return false;
    }

    /**
     * Has the same three-code set as isUrgentMessageCode and isUrgentMessageCodeAlt, so all three
     * give the same result for any input: true for NC023, NC048 and NC092.
     */
    public static boolean isUrgentMessageCodeSecond(String code) {
        if (TextUtils.isEmpty(code)) return false;
        switch (code) {
            case "NC023":
            case "NC048":
            case "NC092":
                return true;
            default:
                return false;
        }
    }

    /**
     * Lists the codes treated as known. The list is wider than the set routeCarMessage handles, so
     * a known code can still reach that method's logging default.
     */
    public static boolean isKnownMessageCode(String code) {
        if (TextUtils.isEmpty(code)) return false;
        switch (code) {
            case "NC001":
            case "NC002":
            case "NC003":
            case "NC004":
            case "NC006":
            case "NC007":
            case "NC008":
            case "NC009":
            case "NC010":
            case "NC011":
            case "NC012":
            case "NC013":
            case "NC014":
            case "NC015":
            case "NC016":
            case "NC017":
            case "NC018":
            case "NC019":
            case "NC020":
            case "NC023":
            case "NC031":
            case "NC046":
            case "NC048":
            case "NC051":
            case "NC052":
            case "NC053":
            case "NC055":
            case "NC065":
            case "NC070":
            case "NC071":
            case "NC072":
            case "NC073":
            case "NC074":
            case "NC075":
            case "NC082":
            case "NC083":
            case "NC084":
            case "NC085":
            case "NC086":
            case "NC088":
            case "NC089":
            case "NC093":
            case "NC094":
            case "NC095":
            case "NC125":
            case "NC126":
            case "NC127":
            case "NC132":
            case "NC133":
            case "NC134":
            case "NC138":
            case "NC139":
            case "NC141":
            case "NC142":
            case "NC143":
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for NC023, NC048 and NC092; a null or empty code gives false.
     */
    public static boolean isUrgentMessageCode(String code) {
        if (TextUtils.isEmpty(code)) return false;
        switch (code) {
            case "NC023":
            case "NC048":
            case "NC092": {
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * True for the five battery and charging codes. NC020, NC052 and NC055 also open the car
     * location in routeCarMessage.
     */
    public static boolean isBatteryOrChargeCode(String code) {
        if (TextUtils.isEmpty(code)) return false;
        switch (code) {
            case "NC020":
            case "NC051":
            case "NC052":
            case "NC053":
            case "NC055":
            {
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Same result as isUrgentMessageCode for every input.
     */
    public static boolean isUrgentMessageCodeAlt(String code) {
        if (TextUtils.isEmpty(code)) return false;
        switch (code) {
            case "NC023":
            case "NC048":
            case "NC092": {
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Decides whether a code is shown for a car of productType; a null code or an empty
     * productType gives false. The first group uses the same isOverseas and NctV1OrV3 test as the
     * repair branch of routeCarMessage, and when that test fails the break falls through to the
     * final return false.
     */
    public static boolean shouldShowInCarMessage(String code, String productType) {
        if (null == code || TextUtils.isEmpty(productType)) {
            return false;
        }
        switch (code) {
            case "NC014":
            case "NC015":
            case "NC001":
            case "NC002":
            case "NC003":
            case "NC004":
            case "NC006":
            case "NC007":
                if (!AppConfig.isOverseas && !CarType.isNctV1OrV3(productType)) {
                    return true;
                }
                break;
            case "NC008":
            case "NC009":
            case "NC010":
            case "NC011":
            case "NC012":
            case "NC013":
            case "NC046":
            case "NC082":
            case "NC086":
            case "NC087":
            case "NC125":
            case "NC132":
            case "NC133":
            case "NC134":
            case "NC138":
                // These codes are shown only for product types that are neither BLE/EBike V2 nor
                // Gova, and then only while isExpiredEffective is false.
                if (!CarType.isBleOrEBikeV2(productType) && !CarType.isGovaType(productType)) {
                    return !LocalCacheAdapter.INSTANCE.isExpiredEffective();
                }
                return false;
            case "NC018":
            case "NC020":
            case "NC023":
            case "NC048":
            case "NC052":
            case "NC055":
            case "NC083":
            case "NC084":
            case "NC093":
            case "NC095":
                // NC018 and the location-type codes are shown for every non-empty product type.
                return true;
            default:
                return false;
        }
        return false;
    }


    /**
     * Maps a TYPE_ constant to a color through DisplayViewUtils.getColorCompat. For example,
     * TYPE_WARNING (2) gives color_ff9500, while an unknown value such as 0 logs a warning and
     * gets the TYPE_INFO color.
     */
    public static int getMessageTypeColor(Context context, int type) {
        int result;
        switch (type) {
            case TYPE_INFO:
                result = DisplayViewUtils.getColorCompat(context, R.color.color_426bf2);
                break;
            case TYPE_WARNING:
                result = DisplayViewUtils.getColorCompat(context, R.color.color_ff9500);
                break;
            case TYPE_ERROR:
                result = DisplayViewUtils.getColorCompat(context, R.color.color_DF001F);

                break;
            default:
                // The log includes the actual type value.
                Logger2.warn(TAG, "getMessageTypeColor: wrong message type " + type);
                result = DisplayViewUtils.getColorCompat(context, R.color.color_426bf2);
                break;
        }


        return result;
    }

    /**
     * Icon counterpart of getMessageTypeColor with the same fallback: an unknown type logs a
     * warning and gets ic_warn_tip, the TYPE_INFO icon.
     */
    public static Drawable getMessageTypeIcon(Context context, int type) {
        Drawable result;
        switch (type) {
            case TYPE_INFO:
                result = DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_warn_tip);
                break;
            case TYPE_WARNING:
                result = DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_warn_bubble);
                break;
            case TYPE_ERROR:
                result = DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_warn_triangle);
                break;
            default:
                Logger2.warn(TAG, "getMessageTypeIcon: wrong message type " + type);
                result = DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_warn_tip);
                break;
        }
        return result;
    }

    /**
     * Paging works by cursor: nextInboxId goes out as offset, with mainCate fixed to "2" and a
     * page size of 20. The reply is parsed into one MessageListBean.
     */
    public static void getMessageListV2(String nextInboxId, RequestCallback<MessageListBean> requestCallBack) {
        final String token = UserSessionStore.getInstance().getToken();

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mainCate","2");
        params.put("offset", nextInboxId);
        params.put("pagesize", "20");

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v2/msg/listV2");
        HttpManager.getInstance().postFormWithResult(url, params, new ObjectParser<>(MessageListBean.class), requestCallBack);
    }

    /**
     * 上报错误消息,传入消息Id与SN
     *
     * @param ids - 消息Id
     * @param sn  - 车辆Sn
     */
    public static void reportErrorMessage(String ids, String sn, RequestCallback<String> requestCallBack) {
        // Adds the session token to the report; ids is sent unchanged as msgIds.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionStore.getInstance().getToken());
        params.put("msgIds", ids);
        params.put("sn", sn);

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/msg/report_err_msg");
        HttpManager.getInstance().postFormWithResult(url, params, RawParser.INSTANCE, requestCallBack);
    }


    /**
     * Removes one message for a car through a no-cache request that carries sn and msgId, and
     * returns the raw response.
     */
    public static void removeMessage(String sn, String msgId, RequestCallback<String> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("msgId", msgId);

        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/niu_mesage/remove");
        HttpManager.getInstance().getNoCacheResult(url, params, RawParser.INSTANCE, requestCallBack);
    }
}
