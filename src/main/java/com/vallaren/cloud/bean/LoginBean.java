package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * The answer to a log-in or sign-up: the access token, the token that renews it, how long the access
 * token lasts (seconds), whether the account was just created, and the user.
 */
public class LoginBean implements Serializable {
    private String token;
    private String refresh_token;
    private long token_expires_in;
    private boolean sign;//是否为新注册
    private UserInfo user;

    public static class UserInfo implements Serializable {
        private String userId;
        private String countryCode;
        private String mobile;
        private String email;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refresh_token = refreshToken;
    }

    public long getTokenExpiresIn() {
        return token_expires_in;
    }

    public void setTokenExpiresIn(long tokenExpiresIn) {
        this.token_expires_in = tokenExpiresIn;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
