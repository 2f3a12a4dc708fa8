package com.vallaren.cloud.store;

/**
 * The session store under the names the user home ("zone") screens use: the same
 * "user_session" file as UserSessionStore.
 */
public class UserStore extends UserSessionStore {
    private static final String KEY_BG_IMG = "bgImg";

    private static final UserStore store = new UserStore();

    private UserStore() {
    }

    public static UserStore getInstance() {
        return store;
    }

    public static UserStore instance() {
        return store;
    }

    /**
     * Not signed in with an account (or only trying the app), so the zone's follow, comment and
     * report actions stay hidden.
     */
    public boolean isVisitor() {
        return isNotLoggedIn();
    }

    public boolean isRestrictedMode() {
        return isNotLoggedIn();
    }

    public boolean isRestricted() {
        return isNotLoggedIn();
    }

    public String getUserName() {
        return getNickname();
    }

    public String getName() {
        return getNickname();
    }

    public String getUserAvatar() {
        return getHeadImg();
    }

    public String getUserImg() {
        return getHeadImg();
    }

    public String getImg() {
        return getHeadImg();
    }

    public void setImg(String img) {
        setHeadImg(img);
    }

    public String getSex() {
        return getGender();
    }

    public String getDesc() {
        return getPersonalSignature();
    }

    public String getPhone() {
        return getMobile();
    }

    /**
     * The background image of the user's home page.
     */
    public void setBgImg(String bgImg) {
        putString(KEY_BG_IMG, bgImg);
    }
}
