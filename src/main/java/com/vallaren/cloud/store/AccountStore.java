package com.vallaren.cloud.store;

/**
 * The current car under the names the car link screens use: the same "car_share" file as
 * CarShareStore, and whether the account may use the car's functions.
 */
public class AccountStore extends CarShareStore {
    private static final AccountStore store = new AccountStore();

    private AccountStore() {
    }

    public static AccountStore getInstance() {
        return store;
    }

    public String getCarSku() {
        return getSkuName();
    }

    /**
     * Not signed in with an account, or only trying the app.
     */
    public boolean isRestrictedUser() {
        return UserSessionStore.getInstance().isNotLoggedIn();
    }
}
