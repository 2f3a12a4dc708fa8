/*
 * Stores the access and refresh tokens taken from TOKEN_ACCESS and TOKEN_REFRESH in the account
 * controller; the callback is never used.
 */
package com.vivo.car.networking.sdk.nearby.processor;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.sdk.nearby.api.account.CarAccountManager;
import com.vivo.car.networking.sdk.util.CarLog;
import car.networking.config.CarManagerProvider;

/**
 * 接收 token
 */
public final class TokenProcessor extends BaseProcessor {

    private static final String TAG = "TokenProcessor";

    @Override
    public void process(String str, Bundle extras, ResultCallback callback) throws RemoteException {
        // A null Bundle is ignored, while a Bundle missing either key passes null for that token
        // to updateAccount.
        if (extras == null) {
            return;
        }
        String accessToken = extras.getString("TOKEN_ACCESS");
        String refreshToken = extras.getString("TOKEN_REFRESH");
        CarLog.debug(TAG, "onGet Token");
        CarAccountManager accountManager = CarManagerProvider.getInstance().getAccountController();
        // Nothing is stored when no account controller is available.
        if (accountManager != null) {
            accountManager.updateAccount(accessToken, refreshToken);
        }
    }
}
