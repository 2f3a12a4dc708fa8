package com.vallaren.cloud.api;

import com.vallaren.cloud.bean.PushSettingsBean;
import com.vallaren.cloud.store.SettingShare;
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.RawParser;
import com.vallaren.cloud.webapi.URLApiConstant;
import com.vallaren.cloud.webapi.UrlApiConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The requests of the message lists (likes, comments, system notices and new fans, as
 * ZoneDynamicBean items after lastId) and of the user's push and anti-theft alarm settings, on
 * the app host. The push settings travel on v2/msg/pushsetting (the path URLApiConstant names);
 * the message list and alarm mode paths are not named in the tree and follow its v41/niuyou and
 * v2/msg families.
 */
public class DynamicApi {

    private static String url(String path) {
        return UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, path);
    }

    private static Map<String, Object> tokenParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSessionStore.getInstance().getToken());
        return params;
    }

    /** One page of messages of a type (1 likes, 2 comments, 3 new fans, 4 system). */
    public static void getMessageDynamics(String lastId, int pageSize, int type, RequestDataCallback<List<ZoneDynamicBean>> callback) {
        Map<String, Object> params = tokenParams();
        params.put("lastid", lastId);
        params.put("pagesize", pageSize);
        params.put("type", type);
        OkhttpUtil.getInstance().get(url("v41/niuyou/messages"), params, new ListParser<>(ZoneDynamicBean.class), callback);
    }

    /** The account's push switches (v2/msg/pushsetting), for the settings pages and the sign-in screens. */
    public static void getPushSettings(RequestDataCallback<? super SettingShare.PushSettings> callback) {
        OkhttpUtil.getInstance().get(url(URLApiConstant.MSG_PUSH_SETTING_PATH), tokenParams(),
                new ObjectParser<>(SettingShare.PushSettings.class), callback);
    }

    /** Turns one push or alarm switch (by its type number) on ("true") or off ("false"). */
    public static void setPushSetting(String type, String value, RequestDataCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionStore.getInstance().getToken());
        params.put("type", type);
        params.put("value", value);
        OkhttpUtil.getInstance().postForm(url(URLApiConstant.MSG_PUSH_SETTING_PATH), params, RawParser.INSTANCE, callback);
    }

    /** The anti-theft alarm's mode: 1 sensitive, 2 normal, 3 low. */
    public static void getAntiTheftPushMode(RequestDataCallback<Integer> callback) {
        OkhttpUtil.getInstance().get(url("v2/msg/pushmode"), tokenParams(), new ObjectParser<>(Integer.class), callback);
    }

    public static void setAntiTheftPushMode(int mode, RequestDataCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionStore.getInstance().getToken());
        params.put("mode", String.valueOf(mode));
        OkhttpUtil.getInstance().postForm(url("v2/msg/pushmode"), params, RawParser.INSTANCE, callback);
    }
}
