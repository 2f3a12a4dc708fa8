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

    /**
     * The background image of the user's home page.
     */
    public String getBgImg() {
        return getString(KEY_BG_IMG);
    }

    public void setBgImg(String bgImg) {
        putString(KEY_BG_IMG, bgImg);
    }
}
