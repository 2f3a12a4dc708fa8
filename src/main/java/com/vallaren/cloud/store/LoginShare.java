package com.vallaren.cloud.store;

/**
 * The session store under the name the older screens use: the same "user_session" file as
 * UserSessionStore, with the names and short forms those screens call.
 */
public class LoginShare extends UserSessionStore {

    public static final LoginShare instance = new LoginShare();

    private LoginShare() {
    }

    public static LoginShare getInstance() {
        return instance;
    }

    public static LoginShare a() {
        return instance;
    }

    public static LoginShare C() {
        return instance;
    }

    public boolean isInExperienceMode() {
        return isExperienceMode();
    }

    public boolean isLogout() {
        return !isLogin();
    }

    public String getPhone() {
        return getMobile();
    }

    public String getUserName() {
        return getMobile();
    }

    public String getUsername() {
        return getMobile();
    }

    public String getUserAvatar() {
        return getHeadImg();
    }

    public void saveUserId(String userId) {
        setUid(userId);
    }

    // Short forms of the older screens.

    public String b() {
        return getToken();
    }

    public String u() {
        return getToken();
    }

    public String c() {
        return getUid();
    }

    public String d() {
        return getMobile();
    }

    public String e() {
        return getCountryCode();
    }

    public String f() {
        return getCountryCode();
    }

    public String g() {
        return getRealname();
    }

    public String h() {
        return getHeadImg();
    }

    public String i() {
        return getMobile();
    }

    public void j() {
        logout();
    }

    public boolean k() {
        return isExperienceMode();
    }

    public void a(String token) {
        setToken(token);
    }

    public void b(String uid) {
        setUid(uid);
    }

    public void c(String nickname) {
        setNickname(nickname);
    }

    public void d(String countryCode) {
        setCountryCode(countryCode);
    }

    public void e(String lastname) {
        setLastname(lastname);
    }

    public void f(String realname) {
        setRealname(realname);
    }

    public void g(String headImg) {
        setHeadImg(headImg);
    }

    public void h(String mobile) {
        setMobile(mobile);
    }
}
