package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.utils.ActivityStack;

/**
 * What the vehicle location map shows (service points, branches, collected places) and whether
 * the customer service dialog was answered "don't show again", in the private
 * "service_collection_dialog" preferences file. Initialized once any of it was set.
 */
public class ServiceAndCollectionDialogShare {
    private static final String SHARE_NAME = "service_collection_dialog";
    private static final String KEY_INITIALIZED = "initialized";
    private static final String KEY_SERVICE = "serviceShown";
    private static final String KEY_BRANCHES = "branchesShown";
    private static final String KEY_COLLECTION = "collectionShown";
    private static final String KEY_CUS_SERVICE_DIALOG = "cusServiceDialogShown";

    private static final ServiceAndCollectionDialogShare instance = new ServiceAndCollectionDialogShare();

    private ServiceAndCollectionDialogShare() {
    }

    public static ServiceAndCollectionDialogShare getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).putBoolean(KEY_INITIALIZED, true).apply();
    }

    public boolean isInitialized() {
        return getPreferences().getBoolean(KEY_INITIALIZED, false);
    }

    public boolean isServiceShown() {
        return getPreferences().getBoolean(KEY_SERVICE, false);
    }

    public void setServiceShown(boolean shown) {
        put(KEY_SERVICE, shown);
    }

    public boolean isBranchesShown() {
        return getPreferences().getBoolean(KEY_BRANCHES, false);
    }

    public void setBranchesShown(boolean shown) {
        put(KEY_BRANCHES, shown);
    }

    public boolean isCollectionShown() {
        return getPreferences().getBoolean(KEY_COLLECTION, false);
    }

    public void setCollectionShown(boolean shown) {
        put(KEY_COLLECTION, shown);
    }

    public boolean isCusServiceDialogShown() {
        return getPreferences().getBoolean(KEY_CUS_SERVICE_DIALOG, false);
    }

    public void setCusServiceDialogShown(boolean shown) {
        put(KEY_CUS_SERVICE_DIALOG, shown);
    }
}
