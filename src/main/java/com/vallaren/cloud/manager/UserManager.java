package com.vallaren.cloud.manager;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.APPFeedBackDetailsBean;
import com.vallaren.cloud.bean.AppProblemFeedbackBean;
import com.vallaren.cloud.bean.LoginBean;
import com.vallaren.cloud.bean.RegisterBean;
import com.vallaren.cloud.bean.MyFeedbackListBean;
import com.vallaren.cloud.system.bean.UpdateVersionBean;
import com.vallaren.cloud.bean.UserExtraInfoBean;
import com.vallaren.cloud.system.licence.UserPrivacyLicenceBean;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.constant.LanguageConfig;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.ObtainValueParser;
import com.vallaren.cloud.utils.http.parser.OrigDataParser;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户相关接口集合.
 * <p>
 * 包含:登录、注册信息、修改用户信息、反馈、版本检测 等
 */
public class UserManager {
    public static final String TAG = UserManager.class.getSimpleName();

    /**
     * 注册时验证码类型
     */
    public static final String SIGNUP_TYPE = "signup";

    /**
     * 忘记密码验证码类型
     */
    public static final String RESET_PASSWORD_TYPE = "resetpassword";
    /**
     * 转移TYPE
     */
    public static final String TRANSFER_TYPE = "transfer";
    /**
     * 绑定type
     */
    public static final String UPDATE_TYPE = "update";
    /**
     * 丢失type
     */
    public static final String STOLEN_TYPE = "stolen";

    /**
     * 发送验证码
     *
     * @param isMobile    登录邮箱 or 手机 (true:mobile  false: email)
     * @param countryCode 国家代码 如: 86 或 1 等
     * @param mobile      手机号
     * @param email       邮箱
     * @param type        验证类型
     * @param callback    请求回调
     */
    public static void sendVerifyCode(boolean isMobile, String countryCode, String mobile, String email, String type, RequestDataCallback<String> callback) {

        // Only one channel is sent: the mobile path puts mobile and countryCode, the email path
        // puts email plus logonmode "mail", so a null argument for the unused channel is never
        // read.
        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "sendcode");
        Map<String, String> params = new HashMap<>();
        if (isMobile) { // MOBILE
            params.put("mobile", mobile);
            params.put("countryCode", countryCode);
        } else {
            params.put("email", email);
            params.put("logonmode", "mail");
        }
        params.put("type", type);

        // The raw response text is handed to the callback unparsed, which is why the callback is
        // typed to String.
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);

    }

    /**
     * 验证验证码是否有效
     *
     * @param isMobile    注册邮箱 or 手机 (true:mobile  false: email)
     * @param countryCode 国家代码 如: 86 或 1 等
     * @param mobile      手机号
     * @param email       邮箱
     * @param code        验证码
     * @param type        验证类型
     * @param callback    请求回调
     */
    public static void verifyCode(boolean isMobile, String countryCode, String mobile, String email, String code, String type, RequestDataCallback<String> callback) {

        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "verifycode");
        Map<String, String> params = new HashMap<>();
        if (isMobile) { // MOBILE
            params.put("mobile", mobile);
            params.put("countryCode", countryCode);
        } else {
            params.put("email", email);
            params.put("logonmode", "mail");
        }
        // The keys must match those sent by sendVerifyCode for the same account and type, or the
        // server has no code to compare against.
        params.put("code", code);
        params.put("type", type);

        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }

    /**
     * 注册
     *
     * @param isMobile    注册邮箱 or 手机 (true:mobile  false: email)
     * @param realName    用户真实姓名
     * @param lastName    用户姓
     * @param nickName    用户昵称
     * @param password    密码
     * @param mobile      手机号
     * @param countryCode 国家代码
     * @param email       注册邮箱
     * @param code        发送到注册邮箱或手机的验证码
     * @param callback    请求回调
     */
    public static void signUp(boolean isMobile, String realName, String lastName, String nickName, String password, String mobile, String countryCode, String email, String code, RequestDataCallback<LoginBean> callback) {

        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "signup");
        Map<String, String> params = new HashMap<>();
        if (isMobile) { // MOBILE
            params.put("mobile", mobile);
            params.put("countryCode", countryCode);
        } else {
            params.put("logonmode", "mail");
            params.put("email", email);
        }
        params.put("password", password);
        params.put("code", code);
        params.put("nickname", nickName);
        params.put("realname", realName);
        params.put("lastname", lastName);

        // On success the reply is parsed into a LoginBean, so a new account comes back already
        // logged in.
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(LoginBean.class), callback);
    }

    /**
     * 登录
     *
     * @param countryCode 国家代码
     * @param account     注册邮箱 or 手机
     * @param password    密码
     * @param callback    请求回调
     */
    public static void login(String countryCode, String account, String password, RequestDataCallback callback) {
        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "login");
        Map<String, String> params = new HashMap<>();
        params.put("countryCode", countryCode);
        params.put("account", account);
        params.put("password", password);

        // The account is sent as is with countryCode always present, with no mobile or email
        // branch; the server tells the two forms apart.
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(RegisterBean.class), callback);

    }

    /**
     * 退出登录
     *
     * @param token    用户token
     * @param callback 请求回调
     */
    public static void logout(String token, RequestDataCallback callback) {
        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "logout");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The push registration id goes along with the token; it is read at call time and may be
        // empty if push has not registered yet.
        String reqID = JPushInterface.getRegistrationID(MyApplication.mContext);
        params.put("regId", reqID);

        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }

    /**
     * 更改密码
     *
     * @param isMobile    注册邮箱 or 手机 (true:mobile  false: email)
     * @param countryCode 国家代码
     * @param mobile      手机号
     * @param email       注册邮箱
     * @param password    密码
     * @param code        验证码
     * @param token       登录token
     * @param callback    请求回调
     */
    public static void resetPassword(Boolean isMobile, String countryCode, String mobile, String email, String password, String code, String token, RequestDataCallback<LoginBean> callback) {

        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "resetpassword");
        Map<String, String> params = new HashMap<>();
        // isMobile is a boxed Boolean here, so passing null throws a NullPointerException on
        // unboxing.
        if (isMobile) { // MOBILE
            params.put("mobile", mobile);
            params.put("countryCode", countryCode);
        } else {
            params.put("logonmode", "mail");
            params.put("email", email);
        }
        params.put("password", password);
        params.put("code", code);
        params.put("token", token);
        // The type is fixed to RESET_PASSWORD_TYPE, so the code must have been requested with that
        // same type.
        params.put("type",RESET_PASSWORD_TYPE);


        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(LoginBean.class), callback);
    }

    /**
     * 更改用户邮箱或手机号
     *
     * @param isMobile    注册邮箱 or 手机 (true:mobile  false: email)
     * @param account     邮箱或手机
     * @param countryCode 国家代码
     * @param code        验证码
     * @param type        验证码类型(转移、注册等)
     * @param callback    请求回调
     */
    public static void updateAccount(boolean isMobile, String account, String countryCode, String code, String type, RequestDataCallback<String> callback) {

        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "updateaccount");
        Map<String, String> params = new HashMap<>();
        // The token is read from LoginShare at call time, so this only succeeds while a user is
        // logged in.
        params.put("token", LoginShare.getInstance().getToken());
        params.put("account", account);
        if (isMobile) { // MOBILE
            params.put("countryCode", countryCode);
        } else {
            params.put("logonmode", "mail");
        }
        params.put("type", type);
        params.put("code", code);
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }

    /**
     * 更新头像
     *
     * @param path     新头像地址的本地文件路径
     * @param callback 请求回调
     */
    public static void updateAvatar(String path, RequestDataCallback callback) {

        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "basicinfo/update");
        // The form map is empty and carries no token; only the file part is sent.
        Map<String, String> params = new HashMap<>();


        Map<String, String> fileParams = new HashMap<>();
        fileParams.put("headimg", path);

        // Only the "avatar" value is taken out of the reply and passed to the callback as a
        // String.
        OkhttpUtil.getInstance().postPictureMapWithBuilder(url, params, fileParams, new ObtainValueParser("avatar", String.class), callback);
    }

    /**
     * 更改昵称
     *
     * @param countryCode 国家代码
     * @param nickName    新昵称
     * @param callback    请求回调
     */
    public static void updateNickname(String countryCode, String nickName, RequestDataCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickName);
        // countryCode is left out entirely when null or empty, rather than sent as an empty value.
        if (countryCode != null && countryCode.length() > 0) {
            params.put("countryCode", countryCode);
        }
        updateBasicInfo(params, callback);
    }

    /**
     * 更改realName
     *
     * @param realName 用户真实姓名
     * @param callback 请求回调
     */
    public static void updateRealName(String realName, RequestDataCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("realname", realName);
        updateBasicInfo(params, callback);
    }

    public static void updateName(String countryCode, String firstName, String lastName, RequestDataCallback callback) {
        Map<String, String> params = new HashMap<>();
        // firstName goes to "realname" and lastName to "lastname".
        params.put("realname", firstName);
        params.put("lastname", lastName);
        // Unlike updateNickname, countryCode is always put here, even when null.
        params.put("countryCode", countryCode);
        updateBasicInfo(params, callback);
    }

    /**
     * 更改用户信息
     *
     * @param params   参数
     * @param callback 请求回调
     */
    public static void updateBasicInfo(Map<String, String> params, RequestDataCallback callback) {

        String token = LoginShare.getInstance().getToken();
        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "basicinfo/update");
        // This writes the token into the caller's map, so the map must be mutable and is changed
        // by the call.
        params.put("token", token);
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }

    /**
     * 更改、新增用户信息
     *
     * @param params   参数
     * @param callback 请求回调
     */
    public static void upsertExtraInfo(Map<String, String> params, RequestDataCallback callback) {

        String token = LoginShare.getInstance().getToken();
        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "extrainfo/upsert");
        // As in updateBasicInfo, the caller's map is mutated with the token and must be mutable.
        params.put("token", token);
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }

    /**
     * 获取用户的其他数据
     *
     * @param callback 请求回调
     */
    public static void getExtraInfo(RequestDataCallback<UserExtraInfoBean> callback) {

        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "extrainfo/getinfo");

        Map<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());

        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(UserExtraInfoBean.class), callback);

    }


    /**
     * 单/双位设置: the account's unit setting ("value" of the answer), kept by SettingShare.setUnitType. No file
     * names its path; "appv2/setting/getvalue" beside the other account calls is a guess.
     */
    public static void getUnitSetting(RequestDataCallback<Integer> callback) {
        String url = URLApiConstant.concat("https://account.vendor.example/appv2/", "setting/getvalue");
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser("value", Integer.class), callback);
    }

    /**
     * 重命名绑定用户
     *
     * @param sn           sn
     * @param renameUserId  renameUserid
     * @param nickName         别名
     * @param callback       callback
     */
    public static void renameBindUser(String sn, String renameUserId, String nickName, RequestDataCallback callback){
        String token = LoginShare.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        params.put("renameuserid", renameUserId);
        params.put("nickname", nickName);

        // This uses a different host from the account endpoints above.
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "userinfo/renamebinduser");
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }


    /**
     * 获取在线反馈分类
     *
     * @param callback 请求回调
     */
    public static void getFeedbackClasses(RequestDataCallback<List<AppProblemFeedbackBean>> callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "app/feedback/class");

        // A plain GET with no parameters; the reply is parsed as a list of AppProblemFeedbackBean.
        OkhttpUtil.getInstance().get2(url, new ListParser(AppProblemFeedbackBean.class), callback);

    }

    /**
     * 获取在线反馈详情
     *
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void getFeedbackDetail(Map<String, Object> params, RequestDataCallback callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "app/feedback/detail");

        // Goes through getWithNonce rather than postForm; the caller's map is the query.
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser(APPFeedBackDetailsBean.class), callback);

    }

    /**
     * 获取在线反馈列表
     *
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void getFeedbackList(Map<String, Object> params, RequestDataCallback callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "app/feedback/list");

        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser(MyFeedbackListBean.class), callback);

    }

    /**
     * 提交在线反馈
     *
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void commitFeedback(Map<String, String> params, RequestDataCallback callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "app/feedback/commit");

        // Posted as a form, not a GET; params go through unchanged with no token added here.
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);

    }

    /**
     * 检测版本
     *
     * @param callback 请求回调
     */
    public static void checkVersion(RequestDataCallback<UpdateVersionBean> callback) {

        String url = URLApiConstant.concat("https://app-api.vendor.example/", "checkversion/getversion");
        Map<String, Object> param = new HashMap<>();
        param.put("type", "1");
        // The version and build sent are fixed literals, not read from the installed package.
        param.put("version", "3.4.4");
        param.put("build", "1");

        OkhttpUtil.getInstance().getWithNonce(url, param, new ObjectParser(UpdateVersionBean.class), callback);

    }

    /**
     * 获取隐私协议地址
     */
    public static String getPrivacyUrl(Context context) {
        String url;
        // Overseas builds load the privacy page from the server with the current language; other
        // builds load a bundled asset file.
        if (Constants.IS_OVERSEAS) {
            StringBuilder builder = new StringBuilder(100);
            builder.append(URLApiConstant.concat("https://app-api.vendor.example/", "v3/documents/privacy/detail")).append("?")
                    .append("lang=").append(LanguageConfig.getLangCode()).append("&clientIdentifier=").append("Domestic");
            url = builder.toString();
        } else {
            url = "file:///android_asset/" + context.getResources().getString(R.string.lisencescale);
        }
        return url;
    }

    /**
     * 获取用户隐私协议
     *
     * @param callback 请求回调
     */
    public static void getPrivacyLicence(RequestDataCallback<UserPrivacyLicenceBean> callback) {

        String url = URLApiConstant.concat("https://app-api.vendor.example/", "v3/documents/privacy");
        Map<String, Object> param = new HashMap<>();
        param.put("token", LoginShare.getInstance().getToken());

        OkhttpUtil.getInstance().getWithNonce(url, param, new ObjectParser(UserPrivacyLicenceBean.class), callback);

    }

    /**
     * 提交隐私协议版本
     *
     * @param versionId    协议版本号
     * @param callback     请求回调
     */
    public static void submitPrivacyVersion(String versionId, RequestDataCallback callback) {
        Map<String,String> param = new HashMap<>();
        param.put("token", LoginShare.getInstance().getToken());
        param.put("versionId", versionId);

        // Same path as getPrivacyLicence, but POSTed to record the version the user accepted.
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "v3/documents/privacy");
        OkhttpUtil.getInstance().postForm(url, param, OrigDataParser.INSTANCE, callback);
    }

}
