/*
 * Wraps the account, profile, badge, community and privacy web calls as static methods. Each one
 * builds a URL and a parameter map or bean, then hands them to HttpManager with a parser that
 * shapes the reply for the caller's RequestCallback. Several flows chain two calls. register,
 * updateSecurity and resetPassword request a password-grant token only after their first call
 * succeeds, converting the same UserCodeParam through toLoginParam, and uploadAvatar uploads an
 * image before writing its URL into the profile. Profile edits funnel through updateUserInfo,
 * which on domestic builds also reports the changed fields through collectPrivacyEvent, while
 * refreshToken relies on a shared refreshing flag in LoginManager so that only one refresh runs at
 * a time.
 */
package com.vallaren.cloud.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.util.MD5Util;
import com.vallaren.cloud.bean.LoginBean;
import com.vallaren.cloud.bean.ThirdAccountBean;
import com.vallaren.cloud.bean.user.LoginParam;
import com.vallaren.cloud.bean.user.UserCodeParam;
import com.vallaren.cloud.bean.user.UserInfoParamBean;
import com.vallaren.cloud.bean.user.UserLocalBean;
import com.vallaren.cloud.modules.achievement.bean.AchievementDetailBean;
import com.vallaren.cloud.modules.achievement.bean.AchievementListBean;
import com.vallaren.cloud.modules.achievement.bean.LeaveMessageBean;
import com.vallaren.cloud.modules.achievement.bean.UserAchievement;
import com.vallaren.cloud.modules.community.myself.bean.BlockNewUserBean;
import com.vallaren.cloud.push.JPushHelper;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.system.bean.UpdateVersionBean;
import com.vallaren.cloud.system.licence.UserPrivacyLicenceBean;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.OkHttpUtilExt;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.parser.FieldParser;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.RawParser;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.UrlApiConstant;

import app.config.AppConfig;
import com.vallaren.cloud.store.LoginManager;
import app.event.ActionMessage;
import log.Logger2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户相关接口统一管理
 */
public class AccountManager {


    private static final String TAG = "y";
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final String UPDATE_TYPE = "update";

    /**
     * 获取第三方账户列表
     *
     * @param callBack
     */
    public static void getThirdAccountList(RequestCallback<ThirdAccountBean> callBack) {
        // The list comes from the account host and is parsed into a single ThirdAccountBean, not a
        // list.
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/third/bind-list");
        HttpManager.getInstance().getWithResult(url, new ObjectParser<>(ThirdAccountBean.class), callBack);
    }

    /**
     * 绑定第三方账户
     *
     * @param thirdType
     * @param thirdAppId
     * @param code
     * @param redirectUrl
     * @param callBack
     */
    public static void bindThirdAccount(String thirdType, String thirdAppId, String code,String redirectUrl, RequestCallback<Object> callBack) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/third/bind");
        HashMap<String, Object> map = new HashMap<>();
        map.put("third_type", thirdType);
        map.put("third_app_id", thirdAppId);
        map.put("code", code);
        // redirect_uri is added only when redirectUrl is non-empty, so a null or "" value leaves
        // the key out of the body instead of sending it blank.
        if (!TextUtils.isEmpty(redirectUrl)) {
            map.put("redirect_uri", redirectUrl);
        }
        HttpManager.getInstance().postJsonMap(url, map, RawParser.INSTANCE, callBack);
    }

    /**
     * 解绑第三方账户
     *
     * @param thirdType
     * @param callBack
     */
    public static void unbindThirdAccount(String thirdType, RequestCallback<Object> callBack) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/third/unbind");
        HashMap<String, Object> map = new HashMap<>();
        // The key here is third_user_type, which differs from the third_type key that
        // bindThirdAccount sends.
        map.put("third_user_type", thirdType);
        HttpManager.getInstance().postJsonMap(url, map, RawParser.INSTANCE, callBack);
    }

    /**
     * 通过验证码更新账号安全信息
     * @param isPhone 是否是手机
     * @param account  手机号或邮箱
     * @param countryCode   国际区号
     * @param code  验证码
     * @param type  验证码类型
     * @param callBack
     */
    public static void updateSecurityWithCode(boolean isPhone, String account,
                                              String countryCode, String code, String type, RequestCallback<String> callBack) {
        UserCodeParam param = new UserCodeParam();
        // Phone mode fills mobile, country code and logon mode "mobile". Mail mode fills only
        // email and "mail", leaving the phone fields unset.
        if (isPhone) {
            param.mobile = account;
            param.countryCode = countryCode;
            param.logonMode = "mobile";
        } else {
            param.email = account;
            param.logonMode = "mail";
        }
        // The code goes into the code field, not securityCode as in changePassword. The param is
        // handed to updateSecurityCode, which returns the String reply without logging in again.
        param.type = type;
        param.code = code;
        updateSecurityCode(param, callBack);
    }

    /**
     * 获取手表token
     * @param qr_code 二维码
     * @param app_id 当前app_id
     * @param callBack
     */
    public static void getWatchToken(String qr_code, String app_id,RequestCallback<String> callBack) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/watch/token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("qr_code", qr_code);
        map.put("app_id", app_id);
        // qr_code and app_id travel as query parameters on a no-cache GET, and the FieldParser
        // keyed on "code" hands the caller only that field as a String.
        HttpManager.getInstance().getNoCacheResult(url,map, new FieldParser<>("code", String.class), callBack);
    }

    /**
     * 更新成就状态
     * @param badgeId
     */
    public static void updateBadgeStatus(@NonNull String badgeId) {
        // Fire-and-forget: the body carries the badge id and the current session uid and goes to
        // the app API host, not the account host. The null callback means neither success nor
        // failure reaches anyone.
        Map<String, Object> bodyMap = new ArrayMap<>();
        bodyMap.put("badgeid", badgeId);
        bodyMap.put("userid", UserSessionStore.getInstance().getUid());
        HttpManager.getInstance().postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/badge/user_status"), bodyMap, RawParser.INSTANCE,null);
    }

    /**
     * 修改密码
     *
     * @param usePhoneMode 获取验证码的类型
     * @param areaCode     区域码
     * @param phone        手机号码
     * @param mailbox      邮件
     * @param password     密码
     * @param verifyCode   验证码
     * @param token        token
     * @param commandType  命令类型，reset_password 时重置密码
     * @param callBack   共享接口
     */
    public static void changePassword(Boolean usePhoneMode, String areaCode, String phone,
                                            String mailbox, String password, String verifyCode, String token, String commandType, RequestCallback<LoginBean> callBack) {
        UserCodeParam param = new UserCodeParam();
        // usePhoneMode is a boxed Boolean, so passing null throws a NullPointerException when it
        // is unboxed here.
        if (usePhoneMode) {
            param.mobile = phone;
            param.countryCode = areaCode;
            param.logonMode = "mobile";
        } else {
            param.email = mailbox;
            param.logonMode = "mail";
        }
        // The password is sent as its MD5 hash. toLoginParam later copies this hashed value, so
        // the token request that follows logs in with the same hash.
        param.password = MD5Util.encrypByMd5(password);
        param.securityCode = verifyCode;
        param.type = commandType;
        // Only the exact command "reset_password" goes to the resetpwd endpoint; any other value,
        // including null, goes to the security update. Both paths chain a token request on
        // success, which is why callBack receives a LoginBean.
        if ("reset_password".equals(commandType)) {
            resetPassword(param, callBack);
        } else {
            updateSecurity(param, callBack);
        }
    }

    /**
     * 更新性别接口
     * @param checkedValue 更新后的性别
     */
    public static void updateGender(int checkedValue) {
        // With no callback, a failed gender update is silent. On domestic builds it is still
        // reported as a privacy event through updateUserInfo.
        updateUserInfo(UserInfoParamBean.getInnerMap("gender", checkedValue), null);
    }

    /**
     * 更新昵称接口
     *
     * @param nickname      更新后的昵称
     * @param requestDataCallback 共享接口
     */
    public static void updateNickname(String nickname, RequestCallback<String> requestDataCallback) {
        updateUserInfo(UserInfoParamBean.getInnerMap("nick_name", nickname), requestDataCallback);
    }

    /**
     * 更新真实姓名接口
     *
     * @param realName      更新后的真实姓名
     * @param requestDataCallback 共享接口
     */
    public static void updateRealName(String realName, RequestCallback<String> requestDataCallback) {
        updateUserInfo(UserInfoParamBean.getInnerMap("real_name", realName), requestDataCallback);
    }

    /**
     * 使用lastname 更新真实姓名接口
     *
     * @param surName      更新后的lastName
     * @param requestDataCallback 共享接口
     */
    public static void updateRealNameWithLastName(String countryCode, String surName, String realName, RequestCallback<String> requestDataCallback) {
        // last_name joins real_name in the same map, so both change in one request. On domestic
        // builds reportUserInfoChange then reports real_name as user_name and the last name under
        // other_user_identity_info.
        Map<String, Object> map = UserInfoParamBean.getInnerMap("real_name", realName);
        map.put("last_name", surName);
        updateUserInfo(map, requestDataCallback);
    }

    /**
     * 更新背景接口
     *
     * @param photoUrl      更新后的图片URL
     * @param requestDataCallback 共享接口
     */
    public static void updateBackground(String photoUrl, RequestCallback<String> requestDataCallback) {
        updateUserInfo(UserInfoParamBean.getInnerMap("background", photoUrl), requestDataCallback);
    }

    /**
     * 更新个性签名接口
     *
     * @param signature     更新后的签名，为空时提交默认值
     * @param requestDataCallback 共享接口
     */
    public static void updateSignature(String signature, RequestCallback<String> requestDataCallback) {
        if (TextUtils.isEmpty(signature)) {
            // An empty or null signature is replaced by a fixed non-empty constant, so the request
            // never carries a blank sign value.
            signature = "355ca2ac-e289-4afe-8556-c0c4e0796e31";
        }
        updateUserInfo(UserInfoParamBean.getInnerMap("sign", signature), requestDataCallback);
    }

    /**
     * 更新出生日期信息
     *
     * @param data 出生日期字符串
     */
    public static void updateBirthday(@Nullable final String data) {
        // data may be null and is passed through unchanged as the birthdate value; failures are
        // silent because no callback is given.
        updateUserInfo(UserInfoParamBean.getInnerMap("birthdate", data), null);
    }

    /**
     * 提交个人数据集到服务器
     *
     * @param map         提交到服务器的个人数据
     * @param requestCallback 共享接口
     */
    public static void updateUserInfo(final Map<String, Object> map, RequestCallback<String> requestCallback) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/update");
        // toJson turns the map into a String before the report step below runs.
        // reportUserInfoChange can then remove real_name from this same map without changing the
        // request body.
        HttpManager.getInstance().postJson(url, toJson(map), new ObjectParser<>(String.class), requestCallback);
        // Reporting runs right after the request is issued, whatever its outcome, and only on
        // domestic builds. collectPrivacyEvent checks the domestic flag again and also requires a
        // logged-in session.
        if (AppConfig.isDomestic) {
            reportUserInfoChange(map);
        }
    }

    /**
     * 验证码校验
     *
     * @param model           封装用户的基本数据结构
     * @param requestCallback 共享接口
     */
    public static void verifyCode(UserCodeParam model, final RequestCallback<String> requestCallback) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/verify/code");
        // The model is flattened by JsonUtils2 into a query parameter map and sent on a no-cache
        // GET, so the code travels in the URL rather than in a body.
        HttpManager.getInstance().getNoCacheResult(url, JsonUtils2.toObjectMap(model), new ObjectParser<>(String.class), requestCallback);
    }

    /**
     * 绑定用户（用户注册）
     *
     * @param model           封装用户的基本数据结构
     * @param requestCallback 共享接口
     */
    public static void signUp(UserCodeParam model, final RequestCallback<String> requestCallback) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/signup");
        // Posts the model as JSON. register relies on this call and requests a token only once it
        // succeeds.
        HttpManager.getInstance().postJson(url, toJson(model), new ObjectParser<>(String.class), requestCallback);
    }

    /**
     * 注册新用户，成功后登录获取token
     *
     * @param usePhoneMode    true 使用手机，false 使用邮箱
     * @param realName        真实姓名
     * @param surName         姓氏
     * @param nickname        用户昵称
     * @param password        密码
     * @param mobile          手机号
     * @param areaCode        国家码
     * @param mailbox         邮箱账号
     * @param verifyCode      验证码
     * @param requestCallback 共享接口
     */
    public static void register(final boolean usePhoneMode,
                                final String realName,String surName,
                                final String nickname,
                                String password, String mobile, String areaCode,
                                String mailbox, String verifyCode, final RequestCallback<LoginBean> requestCallback) {

        // Fields are filled the same way as in changePassword, but with type "signup" and the
        // nickname and real name added.
        UserCodeParam param = new UserCodeParam();
        if (usePhoneMode) {
            param.mobile = mobile;
            param.countryCode = areaCode;
            param.logonMode = "mobile";
        } else {
            param.email = mailbox;
            param.logonMode = "mail";
        }
        param.securityCode = verifyCode;
        param.type = "signup";
        // The hashed password stays on param because the token request after signup reuses it
        // through toLoginParam.
        param.password = MD5Util.encrypByMd5(password);
        param.nickName = nickname;
        // The surname is appended with no separator: realName "Ann" and surName "Lee" give
        // "AnnLee", and a null surName gives "Ann". A null realName would turn into the text
        // "null".
        param.realName = realName + (surName == null?"":surName);
        signUp(param, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                // A signup failure is forwarded unchanged and no token request is made.
                requestCallback.onFailure(msg, status);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                // The signup reply is ignored. Success only triggers requestToken with the phone
                // number or email and the hashed password, so the caller gets the LoginBean from
                // the token call or that call's failure.
                requestToken(toLoginParam(param), requestCallback);
            }

        });
    }

    /**
     * 校验验证码
     * @param usePhoneMode    true 使用手机，false 使用邮箱
     * @param areaCode        国家码
     * @param phone           手机号
     * @param mailbox         邮箱账号
     * @param code            验证码
     * @param type            验证码类型
     */

    public static void verifyAccountCode(boolean usePhoneMode, String areaCode,
                                          String phone, String mailbox, String code,String type, RequestCallback<String> requestCallback) {
        // Builds the param the same way as updateSecurityWithCode, but sends it to the security
        // verify endpoint instead of the update endpoint.
        UserCodeParam param = new UserCodeParam();
        if (usePhoneMode) {
            param.mobile = phone;
            param.logonMode = "mobile";
            param.countryCode = areaCode;
        } else {
            param.logonMode = "mail";
            param.email = mailbox;
        }
        param.code = code;
        param.type = type;
        verifySecurity(param, requestCallback);
    }

    /**
     * 更新账号安全信息，成功后登录获取token
     *
     * @param model           封装用户的基本数据结构 /v3/api/auth/user/security/update
     *
     */
    public static void updateSecurity(final UserCodeParam model, final RequestCallback<LoginBean> requestCallback) {
        // This is the same endpoint as updateSecurityCode; the difference is that this method logs
        // in again after success.
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/security/update");
        HttpManager.getInstance().postJson(url, toJson(model), new ObjectParser<>(String.class), new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                requestCallback.onFailure(msg, status);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                // The update reply is discarded. The login uses model's account and password, so
                // model must already hold the hashed password, as changePassword sets it.
                requestToken(toLoginParam(model), requestCallback);
            }
        });
    }

    /**
     * 更新账号安全信息
     *
     * @param model           封装用户的基本数据结构 /v3/api/auth/user/security/update
     *
     */
    public static void updateSecurityCode(UserCodeParam model, final RequestCallback<String> requestCallback) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/security/update");
        HttpManager.getInstance().postJson(url, toJson(model), new ObjectParser<>(String.class), requestCallback);
    }

    /**
     * 忘记密码时，重设密码
     *
     * @param model           封装用户的基本数据结构
     *
     */
    public static void resetPassword(final UserCodeParam model, final RequestCallback<LoginBean> requestCallback) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/resetpwd");
        // RawParser keeps the reply as a raw String, and it goes unused because success moves
        // straight to requestToken.
        HttpManager.getInstance().postJson(url, toJson(model), RawParser.INSTANCE, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                requestCallback.onFailure(msg, status);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                requestToken(toLoginParam(model), requestCallback);
            }
        });

    }

    /**
     * 验证用户（验证通过才能修改手机号码或者邮件地址）
     *
     * @param model           封装用户的基本数据结构
     * @param requestCallback 共享接口
     */
    public static void verifySecurity(UserCodeParam model, final RequestCallback<String> requestCallback) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/security/verify");
        HttpManager.getInstance().postJson(url, toJson(model), new ObjectParser<>(String.class), requestCallback);
    }

    /**
     * 获取Access Token
     *
     * @param loginParam      封装用户的基本数据结构
     * @param requestCallback 共享接口
     */
    public static void requestToken(LoginParam loginParam, final RequestCallback<LoginBean> requestCallback) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/oauth2/token");
        // A form POST: JsonUtils2 flattens LoginParam into a string map. This endpoint serves both
        // the "password" grant built by toLoginParam and the "refresh_token" grant built by
        // refreshToken.
        HttpManager.getInstance().postFormWithResult(url, JsonUtils2.toStringMap(loginParam), new ObjectParser<>(LoginBean.class), requestCallback);
    }

    /**
     * 删除主账号 /v3/api/auth/user/unsubscribe
     *
     * @param code            验证码
     * @param mobile          电话号码
     * @param countryCode     国际区号
     * @param email           邮件地址
     * @param usePhoneMode    是否使用手机模式
     * @param requestCallback 共享接口
     */
    public static void unsubscribe(String code, String mobile, String countryCode, String email, boolean usePhoneMode,
                                         RequestCallback<String> requestCallback) {
        // The verification code goes in securityCode with type "unsubscribe", and the account
        // fields follow the same phone/mail split as the other flows.
        UserCodeParam param = new UserCodeParam();
        param.securityCode = code;
        param.type = "unsubscribe";
        if (usePhoneMode) {
            param.mobile = mobile;
            param.logonMode = "mobile";
            param.countryCode = countryCode;
        } else {
            param.email = email;
            param.logonMode = "mail";
        }
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/unsubscribe");
        HttpManager.getInstance().postJson(url, toJson(param), new ObjectParser<>(String.class), requestCallback);
    }

    /**
     * 注销退出
     * @param requestCallback
     */
    public static void logout(RequestCallback<String> requestCallback) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/logout");
        Map<String, String> param = new ArrayMap<>();
        // The push registration id is sent as the form field regId.
        param.put("regId",JPushHelper.getRegistrationId());
        HttpManager.getInstance().postFormWithResult(url,param,new ObjectParser<>(String.class),requestCallback);
    }

    /**
     * 获取用户成就
     * @param requestCallback
     */
    public static void getAchievementList(final RequestCallback<AchievementListBean> requestCallback) {
        // No parameters are sent; the badge list is read for the session user on the app API host.
        HttpManager.getInstance().getWithResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/badge/user_badge_list"), new ObjectParser<>(AchievementListBean.class), requestCallback);
    }

    /**
     * 获取成就详情
     * @param requestCallback
     */
    public static void getAchievementDetail(@NonNull String badgeId,RequestCallback<AchievementDetailBean> requestCallback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("badgeid", badgeId);
        // The badge id travels as a query parameter on a no-cache GET.
        HttpManager.getInstance().getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/badge/detail"), params, new ObjectParser<>(AchievementDetailBean.class), requestCallback);
    }

    /**
     * 获取用户留言
     * @param requestCallback
     */
    public static void getLeaveMessages(@NonNull String badgeId,final RequestCallback<List<LeaveMessageBean>> requestCallback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("badgeid", badgeId);
        HttpManager.getInstance().getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/badge/leave_msg"), params, new ListParser<>(LeaveMessageBean.class), requestCallback);
    }


    /**
     * 删除用户留言
     * @param requestCallback
     */
    public static void deleteLeaveMessages(@NonNull List<LeaveMessageBean> dataList, final RequestCallback<String> requestCallback) {
        Map<String, Object> bodyMap = new ArrayMap<>();
        bodyMap.put("userid", UserSessionStore.getInstance().getUid());
        // dataList must not be empty, because get(0) throws on an empty list. The badge id is
        // taken from the first entry only, so every entry is meant to belong to the same badge.
        bodyMap.put("badgeid", dataList.get(0).badgeId);
        // ids keep list order: entries with ids "7" and "9" give ["7","9"].
        String[] ids = new String[dataList.size()];
        for(int i=0;i<ids.length;i++){
            ids[i] = dataList.get(i).id;
        }
        bodyMap.put("ids", ids);
        // Same path as getLeaveMessages, but posted as JSON to delete.
        HttpManager.getInstance().postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/badge/leave_msg"), bodyMap, RawParser.INSTANCE, requestCallback);
    }


    /**
     * 获取版本
     * @param requestCallback
     */
    public static void checkAppVersion(final RequestCallback<UpdateVersionBean> requestCallback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/version/get_version");
        Map<String, Object> params = new HashMap<>();
        // type and build are fixed at "1", and version is the installed version name from
        // DisplayViewUtils.
        params.put("type","1");
        params.put("version",DisplayViewUtils.getVersionName());
        params.put("build", "1");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(UpdateVersionBean.class), requestCallback);
    }


    /**
     * 转化为字符串
     *
     * @param model
     * @return
     */
    private static String toJson(Object model) {
        // fastjson, so the params' fields go under their @JSONField names (security_code, nick_name)
        return com.alibaba.fastjson.JSON.toJSONString(model);
    }

    /**
     * 对象转换
     *
     * @param param
     * @return
     */
    private static LoginParam toLoginParam(UserCodeParam param) {
        // account prefers mobile when it is non-null and otherwise falls back to email. The
        // password is copied as is, already hashed by callers such as register and changePassword.
        LoginParam loginParam = new LoginParam();
        loginParam.grantType = "password";
        loginParam.account = param.mobile == null ? param.email : param.mobile;
        loginParam.password = param.password;
        return loginParam;
    }

    /** 上报用户信息变更 */
    private static void reportUserInfoChange(Map<String, Object> infoMap) {
        HashMap<String, Object> collectContent = new HashMap<>();
        Set<String> keys = infoMap.keySet();
        // avatar is checked first and returns right after, so a map holding avatar plus other
        // fields reports only upload_avatar. A null avatar value reports nothing at all.
        if(keys.contains("avatar")) {
            Object vAvatar = infoMap.get("avatar");
            if(vAvatar != null) {
                // The image URL is wrapped in a one-element array under "image".
                collectContent.put("image", new String[]{vAvatar.toString()});
                collectPrivacyEvent("upload_avatar", collectContent);
            }
            return;
        }
        // background follows the same pattern as avatar and also ends the method, so no
        // modify_user_info event is sent for it.
        if(keys.contains("background")) {
            Object vBackground = infoMap.get("background");
            if(vBackground != null) {
                collectContent.put("image", new String[]{vBackground.toString()});
                collectPrivacyEvent("upload_background", collectContent);
            }
            return;
        }
        // 其他信息
        if(keys.contains("real_name")) {
            // real_name moves to user_name and is removed from infoMap, which is the caller's own
            // map, not a copy.
            collectContent.put("user_name", infoMap.get("real_name"));
            infoMap.remove("real_name");
        }
        // Remaining values go as an array in the map's iteration order. {nick_name:"Bob"} gives
        // other_user_identity_info ["Bob"], while {real_name:"Ann"} alone empties the map, so only
        // user_name is sent.
        if(infoMap.size() > 0) {
            collectContent.put("other_user_identity_info", infoMap.values().toArray(new Object[infoMap.size()]));
        }
        // modify_user_info is posted for every non-image update, even when collectContent ends up
        // empty.
        collectPrivacyEvent("modify_user_info", collectContent);
    }

    // 获取隐私声明
    public static void getPrivacyLicence(RequestCallback<UserPrivacyLicenceBean> requestCallback) {
        // A GET on the privacy document path, parsed into UserPrivacyLicenceBean.
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/documents/privacy");
        HttpManager.getInstance().getWithResult(url, new ObjectParser<>(UserPrivacyLicenceBean.class), requestCallback);
    }

    // 获取隐私声明文本
    public static void getPrivacyDocument(String versionId, RequestCallback<String> requestCallback) {
        Map<String, String> params = new HashMap<>();
        // The same path as getPrivacyLicence, but posted as a form carrying the session token and
        // versionId, with the reply kept raw.
        params.put("token", UserSessionStore.getInstance().getToken());
        params.put("versionId", versionId);
        HttpManager.getInstance().postFormWithResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v3/documents/privacy"), params, RawParser.INSTANCE, requestCallback);
    }

    // The privacy statement under the name the registration screen calls.

    // A user action, such as going for a ride, collected as a privacy event.
    public static void reportUserAction(@NonNull String eventName, @NonNull Map<String, ?> content) {
        // Copies content into a new HashMap so the Map<String, ?> argument fits
        // collectPrivacyEvent's map, then delegates.
        collectPrivacyEvent(eventName, new HashMap<String, Object>(content));
    }

    /**
     * Same delegation as reportUserAction under another name.
     */
    public static void trackEvent(@NonNull String eventName, @NonNull Map<String, ?> content) {
        collectPrivacyEvent(eventName, new HashMap<String, Object>(content));
    }

    /**
     * Same delegation again; all three reach collectPrivacyEvent with identical arguments.
     */
    public static void updatePrivacyCollect(@NonNull String eventName, @NonNull Map<String, ?> content) {
        collectPrivacyEvent(eventName, new HashMap<String, Object>(content));
    }

    // 收集隐私行为
    public static void collectPrivacyEvent(@NonNull String eventName, @NonNull Map<String, ?> collectContent) {
        // Events are posted only on domestic builds with a logged-in session; otherwise they are
        // dropped without notice. The null callback means the outcome is never reported.
        if(AppConfig.isDomestic && !UserSessionStore.getInstance().isNotLoggedIn()) {
            Map<String, Object> params = new ArrayMap<>();
            params.put("event_name", eventName);
            params.put("collect_content", collectContent);
            HttpManager.getInstance().postJsonMap(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/privacy/user_privacy_collect"), params, RawParser.INSTANCE, null);
        }
    }

    /**
     * 刷新token
     * @param refreshToken 刷新token
     * @param isRetry 失败时是否重试一次
     */
    public static void refreshToken(final String refreshToken, boolean isRetry) {
        // If a refresh is already in flight, this call returns without a request, so callers learn
        // of the result only through the event posted below.
        if (LoginManager.getInstance().isRefreshing()) {
            Logger2.warn(TAG, "token refreshing");
            return;
        }
        Logger2.info(TAG, "do refresh token");
        // The flag is set before the request goes out, so any refresh started before the reply
        // arrives is turned away by the check above.
        LoginManager.getInstance().setRefreshing(true);
        LoginParam loginParam = new LoginParam();
        loginParam.grantType = "refresh_token";
        loginParam.refreshToken = refreshToken;

        String url = UrlApiConstant.buildAccountUrl("v3/api/oauth2/token");
        HttpManager.getInstance().postFormWithResult(url, JsonUtils2.toStringMap(loginParam), new ObjectParser<>(LoginBean.class),
                new RequestCallback<LoginBean>() {
                    @Override
                    public void onFailure(@NonNull String msg, int status) {
                        // The flag is cleared before the retry. Otherwise the retry would hit the
                        // in-flight guard and return without sending.
                        LoginManager.getInstance().setRefreshing(false);
                        // 刷新token失败
                        StatisticReporter.instance.reportRefreshToken("v3/api/oauth2/token", false);
                        if (isRetry) {
                            Logger2.warn(TAG, "retry refresh token");
                            // The retry passes false, so each original call makes at most one
                            // extra attempt.
                            refreshToken(refreshToken, false);
                        }
                    }

                    @Override
                    public void onResult(@NonNull ResultSupport<LoginBean> result) {
                        LoginBean body = result.getData();
                        // A reply with no data clears the flag but saves nothing, posts no event
                        // and reports no statistic.
                        if (body == null) {
                            LoginManager.getInstance().setRefreshing(false);
                            return;
                        }
                        Logger2.info(TAG, "refresh token success");
                        // The tokens are saved before the flag is cleared and the event is posted,
                        // so handlers of "eventRefreshTokenSuccess" find the new token already
                        // stored.
                        UserSessionStore.getInstance().saveToken(body.getToken(), body.getRefreshToken(), body.getTokenExpiresIn());
                        LoginManager.getInstance().setRefreshing(false);
                        EventBus.getDefault().post(new ActionMessage("eventRefreshTokenSuccess"));
                        StatisticReporter.instance.reportRefreshToken("v3/api/oauth2/token", true);
                    }
                });


    }

    public static void smbValidateGeetest(String account, String lotNumber,
                                          String captchaOutput, String passToken, String genTime, String captchaType,RequestCallback<String> callBack) {
        // Every captcha field goes into a JSON body, and captchaType is sent under the key
        // captcha_id.
        HashMap<String, Object> map = new HashMap();
        map.put("account", account);
        map.put("lot_number", lotNumber);
        map.put("captcha_output", captchaOutput);
        map.put("pass_token", passToken);
        map.put("gen_time", genTime);
        map.put("captcha_id", captchaType);
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/geetest4/validate");
        HttpManager.getInstance().postJsonMap(url, map, RawParser.INSTANCE, callBack);
    }


    /**
     * 获取用户成就
     * @param userid
     * @param compatCallback
     */
    public static void getUserAchievement(final String userid, final RequestCallback<UserAchievement> compatCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", userid);

        String url = "";
        // Domestic builds read from the community host; others use the app API badge path. Both
        // send the same user_id query parameter.
        if (AppConfig.isDomestic) {
            url = UrlApiConstant.buildCommunityUrl("api/user/achievement");
        } else {
            url = UrlApiConstant.buildAppApiUrl("v5/badge/user_achievement");
        }

        HttpManager.getInstance().getNoCacheResult(url, param, new ObjectParser<>(UserAchievement.class), compatCallback);
    }

    public static void getBlockCount(RequestCallback<Integer> compatCallback) {
        String url = UrlApiConstant.buildCommunityUrl("api/user/user_black_count");
        // The FieldParser keyed on "count" hands the caller only that field as an Integer.
        HttpManager.getInstance().getWithResult(url, new FieldParser<>("count",Integer.class), compatCallback);
    }

    public static void getBlockList(int page,int page_size,RequestCallback<BlockNewUserBean> compatCallback) {
        String url = UrlApiConstant.buildCommunityUrl("api/user/user_black_list");
        HashMap<String ,Object> param = new HashMap<>();
        // page and page_size travel as query parameters on a no-cache GET; their range and base
        // come from the caller.
        param.put("page",page);
        param.put("page_size",page_size);
        HttpManager.getInstance().getNoCacheResult(url, param, new ObjectParser<>(BlockNewUserBean.class), compatCallback);
    }

    public static void addToBlacklist(String userId,RequestCallback<String> compatCallback) {

        // The body is JSON built from the single key blackuserid. The wrapper forwards both
        // outcomes unchanged, so compatCallback must not be null.
        HttpManager.getInstance().postJson(UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl,
                "v41/niuyou/addblacklist"), JsonUtils2.toJson("blackuserid", userId), RawParser.INSTANCE, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                compatCallback.onFailure(msg, status);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> netResult) {

                compatCallback.onResult(netResult);

            }
        });
    }

    public static void changeFollowStatus(String userId,RequestCallback<Integer> compatCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        // The FieldParser keyed on "isfollow" returns only that field as an Integer.
        HttpManager.getInstance().postJsonMap(UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl,  "v41/niuyou/changefocusstatus"),
                params, new FieldParser<>("isfollow", Integer.class), compatCallback);
    }

    public static void removeFromBlacklist(String userId,RequestCallback<String> compatCallback) {
        HttpManager.getInstance().postJson(UrlApiConstant.buildCompatUrl(UrlApiConstant.currentAppApiBaseUrl,
                "v41/niuyou/unblack"), JsonUtils2.toJson("blackuserid", userId), RawParser.INSTANCE, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                compatCallback.onFailure(msg, status);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> netResult) {

                compatCallback.onResult(netResult);

            }
        });
    }


    public static void bindAccount(String phoneNumber, String countryCode, String email, String verifyCode, String logonMode, String sessionToken, String thirdType, RequestCallback<LoginBean> requestCallback) {
        String url = UrlApiConstant.buildAccountUrl("v3/api/auth/user/bind");
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // Optional fields are added only when non-empty. type is always "bind_account", and
        // logon_mode and third_type are always put, even when null. The reply is parsed as a
        // LoginBean.
        if (!TextUtils.isEmpty(phoneNumber)) {
            paramsMap.put("mobile", phoneNumber);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            paramsMap.put("country_code", countryCode);
        }
        if (!TextUtils.isEmpty(email)) {
            paramsMap.put("email", email);
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            paramsMap.put("code", verifyCode);
        }
        paramsMap.put("type", "bind_account");
        paramsMap.put("logon_mode", logonMode);
        if (!TextUtils.isEmpty(sessionToken)) {
            paramsMap.put("session_token", sessionToken);
        }
        paramsMap.put("third_type", thirdType);
        HttpManager.getInstance().postJsonMap(url, paramsMap,  new ObjectParser<>(LoginBean.class), requestCallback);
    }

    /**
     * 修改绑定成员昵称
     * @param sn 车辆sn码
     * @param renameUserId  被修改昵称的userid
     * @param nickName  昵称
     */
    public static void renameMember(String sn, String renameUserId, String nickName, RequestCallback<String> callback) {
        HashMap<String, Object> map = new HashMap();
        map.put("sn", sn);
        map.put("renameuserid", renameUserId);
        map.put("nickname", nickName);
        // The map is serialized by JsonUtils2.toJson and posted as a JSON string, unlike the
        // postJsonMap calls elsewhere.
        HttpManager.getInstance().postJson(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/users_bind/rename_member"), JsonUtils2.toJson(map),RawParser.INSTANCE, callback);
    }

    public static Flow<UserLocalBean> fetchLocalUser() {
        // Sends an empty parameter map and exposes the UserLocalBean reply as a Flow instead of
        // taking a callback.
        return OkHttpUtilExt.INSTANCE.getFlow(UrlApiConstant.buildCommunityUrl("api/user/update_city"), new HashMap(), new ObjectParser<>(UserLocalBean.class));
    }

    public static void uploadAvatar(String path, final RequestCallback<String> callback) {
        // Two steps: upload the image, then write its URL into the profile. A failure in either
        // step goes to callback.onFailure.
        ImageUtils.uploadImage(path, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                callback.onFailure(msg, status);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                String url = JsonUtils2.getString(result.getData(), "url");
                // Any query string is stripped: "a.jpg?sig=1" becomes "a.jpg". split runs on an
                // escaped "?" because the pattern is a regex.
                if (url.contains("?")) {
                    url = url.split("\\?")[0];
                }
                // Going through updateUserInfo means domestic builds also report upload_avatar
                // with this stripped URL.
                Map<String, Object> params = UserInfoParamBean.getInnerMap("avatar", url);
                // The result is prepared ahead of time, so on success the caller receives the
                // stripped image URL rather than the profile update reply.
                ResultSupport netResult = new ResultSupport<>();
                netResult.setData(url);
                AccountManager.updateUserInfo(params, new RequestCallback<String>() {
                    @Override
                    public void onFailure(@NonNull String msg, int status) {
                        callback.onFailure(msg, status);
                    }

                    @Override
                    public void onResult(@NonNull ResultSupport<String> result) {
                        callback.onResult(netResult);
                    }
                });

            }
        });

    }
}
