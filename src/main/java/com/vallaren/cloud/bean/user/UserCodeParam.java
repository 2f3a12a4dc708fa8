/*
 * Carries the fields of a verification-code request, mapped to snake_case JSON keys by fastjson's
 * @JSONField. type takes a value from Type, naming the action the code is for, and logonMode takes
 * one from LogonMode, telling whether mobile or email identifies the user.
 */
package com.vallaren.cloud.bean.user;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class UserCodeParam {

    /**
     * These five fields share one declaration and keep their Java names as JSON keys.
     */
    public String mobile, email, code, password, type;
    @JSONField(name = "country_code")
    public String countryCode;
    @JSONField(name = "nick_name")
    public String nickName;
    @JSONField(name = "logon_mode")
    public String logonMode;
    @JSONField(name = "real_name")
    public String realName;
    @JSONField(name = "security_code")
    public String securityCode;

    public interface Type {
        /**
         * 注册
         */
        String SIGN_UP = "signup";
        /**
         * 登录
         */
        String LOGIN = "login";
        /**
         * 绑定
         */
        String BIND_ACCOUNT = "bind_account";
        /**
         * 重置密码
         */
        String RESET_PASSWORD = "reset_password";
        /**
         * 解绑
         */
        String UNBIND_DEVICE = "unbind_device";
        /**
         * 注销
         */
        String UNSUBSCRIBE = "unsubscribe";
        /**
         * 更新密码
         */
        String UPDATE_PASSWORD = "update_password";
        /**
         * 更新电话
         */
        String UPDATE_MOBILE = "update_mobile";
        /**
         * 转让
         */
        String TRANSFER = "transfer";
        /**
         * 更新email
         */
        String UPDATE_EMAIL = "update_email";
        /**
         * 安全验证
         */
        String SECURITY_VERIFY = "security_verify";
    }

    /**
     * EMAIL maps to "mail" rather than "email", so compare against the constant and not the word.
     */
    public interface LogonMode {
        String MOBILE = "mobile";
        String EMAIL = "mail";
    }
}
