/*
 * Holds the fields of a login request, sent through fastjson with snake_case keys wherever
 * @JSONField renames a field. getAppId does not read the appId field: it derives the id from two
 * flags, the domestic build flag and the legacy-mode setting. The GrantType constants go in
 * grantType and select which credential fields the request carries.
 */
package com.vallaren.cloud.bean.user;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.store.AppSettingsStore;

import app.config.AppConfig;

/**
 * 登录参数
 */
@Keep
public class LoginParam {

    /**
     * Four app ids are picked by region and mode, and the two watch ids are picked by mode alone.
     */
    private interface AppId{
        String DOMESTIC_DEBUG_APP_ID = "niu_sr0ezd00";
        String DOMESTIC_RELEASE_APP_ID = "niu_ktdrr960";
        String OVERSEA_DEBUG_APP_ID = "niu_dc3fdfsh";
        String OVERSEA_RELEASE_APP_ID = "niu_8xt1afu6";

        String WATCH_DEBUG_APP_ID = "niu_fa5fyath";
        String WATCH_RELEASE_APP_ID = "niu_kuhf52i7";
    }

    /**
     * Values for grantType, each naming the login method used by the request.
     */
    public interface GrantType{
        String PASSWORD = "password";
        String CAPTCHA = "captcha";
        String WATCH_CODE = "watch_code";
        String REFRESH_TOKEN = "refresh_token";
        String WX_CODE = "wx_code";
        String ONE_BUTTON = "one_button";
    }

    public String account;// 登录账号
    public String password;// 密码
    public String mobile;// 手机
    public String code;// 验证码
    @JSONField(name = "country_code")
    public String countryCode;// 国家码
    public String captcha;// 图形验证码

    @JSONField(name = "app_id")
    private String appId;

    @JSONField(name = "grant_type")
    public String grantType;// 登录方式

    @JSONField(name = "wx_code")
    public String wxCode;

    @JSONField(name = "refresh_token")
    public String refreshToken;

    /**
     * Every new instance starts with "base" as its scope.
     */
    public String scope = "base";

    @JSONField(name = "wx_app_id")
    public String wxAppId;

    @JSONField(name = "access_token")
    public String accessToken;

    /**
     * 获取appid
     *
     * @return appid
     */
    public String getAppId() {
        // Domestic builds pick between the two domestic ids and all other builds between the two
        // oversea ids, and in each pair legacy mode selects the DEBUG-named id. Example: domestic
        // with legacy mode off gives DOMESTIC_RELEASE_APP_ID.
        return AppConfig.isDomestic ?
                (AppSettingsStore.isLegacyMode() ?
                        AppId.DOMESTIC_DEBUG_APP_ID : AppId.DOMESTIC_RELEASE_APP_ID)
                : (AppSettingsStore.isLegacyMode() ?
                AppId.OVERSEA_DEBUG_APP_ID : AppId.OVERSEA_RELEASE_APP_ID);
    }

    /**
     * 获取手表appid
     */
    public static String getWatchAppId() {
        // Static, so it can be read without a LoginParam; legacy mode selects the DEBUG-named
        // watch id.
        return AppSettingsStore.isLegacyMode() ?
                AppId.WATCH_DEBUG_APP_ID : AppId.WATCH_RELEASE_APP_ID;
    }

    /**
     * Writes the appId field, which getAppId does not read.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }
}
