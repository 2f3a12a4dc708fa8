package com.vallaren.cloud.store;

/**
 * The session store under the name the older screens use: the same "user_session" file as
 * UserSessionStore.
 */
public class LoginShare extends UserSessionStore {

    public static final LoginShare instance = new LoginShare();

    private LoginShare() {
    }

    public static LoginShare getInstance() {
        return instance;
    }
}
